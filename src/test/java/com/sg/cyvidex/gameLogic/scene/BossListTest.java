/*
 * Two Robolectric checks of the boss list. At rank 3, boss 3 is locked, shows the locked toast and
 * stays on the list, while boss 2 starts play in mode 1 with boss rank 2 and leaves the stage rank
 * untouched. With achievements 3 and 6 complete, boss 5 opens even at rank 1.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossListTest {
	@Test
	public void aBossOpensOncePassedAndLoadsBossMode() throws Exception {
		GPlayData.setRank(3);
		Phone phone = Career.menu();
		phone.tap("008");
		phone.until(GSelectBoss.class);
		phone.run(1);
		phone.tap("boss3");
		assertTrue(Career.shows(phone, GStrRes.locked.get()));
		phone.run(1);
		assertTrue(phone.screen() instanceof GSelectBoss);
		phone.tap("boss2");
		phone.until(GMainScene.class);
		phone.run(1.5f);
		assertEquals(1, GMap.getGameMode());
		assertEquals(2, GPlayData.getBossRank());
		assertEquals(3, GPlayData.getRank());
	}

	@Test
	public void afterTheEndingEveryBossIsOpen() throws Exception {
		Phone phone = Career.menu();
		GAchieveData.complete(3);
		GAchieveData.complete(6);
		GPlayData.setRank(1);
		phone.tap("008");
		phone.until(GSelectBoss.class);
		phone.run(1);
		phone.tap("boss5");
		phone.until(GMainScene.class);
		assertEquals(5, GPlayData.getBossRank());
	}
}
