package bx.airbattle.zzl.egame;

import static org.junit.Assert.assertEquals;

import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GOpenScreen;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void startsFromTheLauncherToTheMenu() throws Exception {
		Phone phone = Phone.launch();
		phone.run(2);
		System.out.print(phone.show());
		assertEquals(GOpenScreen.class, phone.screen().getClass());
		phone.tap(240, 600);
		phone.run(1);
		System.out.print(phone.show());
		assertEquals(GMenu.class, phone.screen().getClass());
	}
}
