/*
 * Checks that the boss and upgrade buttons on the menu stay locked until the first stage is done.
 * Completing achievement 3 and coming back through the achievement screen lets 008 open
 * GSelectBoss. Raising the rank to 2 then shows the teach9 bubble, whose dismissal sets teach flag
 * 13, after which 010 opens GStrengthenPlane.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMenuLocksTest {
	/**
	 * A round trip through the achievement screen brings the menu back after a state change; the
	 * 1.5 s run lets it settle before the next taps.
	 */
	static void viaAchievements(Phone phone) {
		phone.tap("013-2");
		phone.until(GAchievement.class);
		phone.run(1);
		phone.tap("006");
		phone.until(GMenu.class);
		phone.run(1.5f);
	}

	@Test
	public void bossAndUpgradeOpenAfterTheFirstStage() throws Exception {
		Phone phone = GMenuButtonsTest.menu();
		phone.tap("009");
		// While locked, 009 shows the locked text and 011 leaves GMenu in place.
		assertTrue(phone.show().contains(GStrRes.locked.get()));
		phone.tap("011");
		assertTrue(phone.screen() instanceof GMenu);
		GAchieveData.complete(3);
		viaAchievements(phone);
		assertFalse(phone.show().contains(GStrRes.teach9.get()));
		phone.tap("008");
		phone.until(GSelectBoss.class);
		// The rank is raised while the boss screen shows, so teach9 appears only once the menu is
		// shown again.
		GPlayData.setRank(2);
		phone.back();
		phone.until(GMenu.class);
		phone.run(1.5f);
		assertTrue(phone.show().contains(GStrRes.teach9.get()));
		phone.tap(240, 400);
		assertTrue(GPlayData.getIsTeached(13));
		phone.tap("010");
		phone.until(GStrengthenPlane.class);
	}
}
