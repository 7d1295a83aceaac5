/*
 * Robolectric walk through the career screens that presses back on each one and asserts where it
 * lands. Rank 2 and several teach flags are set before the menu opens, and each helper waits for
 * its target screen and then runs one second.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {
	static void back(Phone phone, Class<? extends GScreen> to) {
		phone.back();
		phone.until(to);
		phone.run(1);
	}

	static void tap(Phone phone, String button, Class<? extends GScreen> to) {
		phone.tap(button);
		phone.until(to);
		phone.run(1);
	}

	@Test
	public void eachCareerScreenGoesBackAsTheBackKeyRuleSays() throws Exception {
		GPlayData.setRank(2);
		for (int id : new int[] { 1, 3, 4, 5, 10, 11 })
			GPlayData.setIsTeached(id, true);
		Phone phone = Career.menu();
		GMenu.isShowCg = false;
		tap(phone, "013-2", GAchievement.class);
		back(phone, GMenu.class);
		// Back on the menu stays on the menu.
		back(phone, GMenu.class);
		tap(phone, "007", GMagicalPlane.class);
		tap(phone, "go", GSelectPlane.class);
		back(phone, GMenu.class);
		tap(phone, "007", GMagicalPlane.class);
		tap(phone, "go", GSelectPlane.class);
		tap(phone, "go", GSelectStage.class);
		back(phone, GSelectPlane.class);
		back(phone, GMenu.class);
		tap(phone, "008", GSelectBoss.class);
		back(phone, GMenu.class);
		tap(phone, "010", GStrengthenPlane.class);
		// With teach 7 unset, back leaves the upgrade screen where it is; once teach 7 is set,
		// back reaches the menu.
		back(phone, GStrengthenPlane.class);
		GPlayData.setIsTeached(7, true);
		back(phone, GMenu.class);

		GPlayData.setIsTeached(6, true);
		Career.win(phone, 0, 2, 1, 1, 1);
		phone.run(1);
		back(phone, GEvaluation.class);
		tap(phone, "yes", GMenu.class);
		tap(phone, "007", GMagicalPlane.class);
		tap(phone, "go", GSelectPlane.class);
		tap(phone, "go", GSelectStage.class);
		tap(phone, "stage3", GMainScene.class);
		phone.run(1);
		assertFalse(GScene.isGamePause());
		// During play, back pauses the game instead of leaving the screen.
		phone.back();
		phone.run(1);
		assertTrue(GScene.isGamePause());
	}
}
