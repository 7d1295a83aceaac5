/*
 * Launches the app under Robolectric and expects the loading screen first. It then waits for the
 * title screen, taps it, waits for the menu, idles 3 s and checks that no further intent was
 * started.
 */
package bx.airbattle.zzl.egame;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GOpenScreen;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsFromTheLauncherThroughLoadingAndTitleToTheMenu() throws Exception {
		Phone phone = Phone.launch(true);
		assertTrue(phone.screen() instanceof GLoad);
		phone.until(GOpenScreen.class);
		phone.tap(240, 600);
		phone.until(GMenu.class);
		Phone.idle(3);
		assertNull("the tapped countdown starts the game once", Phone.nextIntent());
	}
}
