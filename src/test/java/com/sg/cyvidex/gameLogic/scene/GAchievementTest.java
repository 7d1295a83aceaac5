/*
 * Checks the achievement flow. Kills and score reach their thresholds, GAchieveData.check marks
 * the achievements completed and a notice appears, and the achievement screen lists the figures.
 * One reward is claimed there for 500 crystals, and the claim is shown to persist through a record
 * read.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GAchievementTest {
	@Test
	public void achievementsAreShownClaimedOnceAndSaved() throws Exception {
		Phone phone = GMenuButtonsTest.menu();
		// 100 kills are enough for achievement 0, whose name appears in the notice half a second
		// after check.
		for (int i = 0; i < 100; i++) GPlayData.addKill();
		GAchieveData.check();
		phone.run(0.5f);
		assertTrue(phone.show().contains("达成成就：" + GAchieveData.getData(0).getName()));
		GPlayData.addScore(50000);
		GAchieveData.check();
		assertTrue(GAchieveData.getData(2).isCompleted());
		assertFalse(GAchieveData.getData(1).isCompleted());
		phone.tap("013-2");
		GAchievement screen = phone.until(GAchievement.class);
		phone.run(1);
		// The expected figures are the 100 kills, the total crystals, the 50000 score and 2/9,
		// with achievements 0 and 2 completed.
		assertTrue(GMenuButtonsTest.shown(screen.fontGroup).containsAll(List.of("100", "" + GPlayData.getTotalCrystal(), "50000", "2/9")));
		int crystal = GPlayData.getCrystal();
		phone.tap("018");
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertTrue(GMenuButtonsTest.shown(screen.achieveListGroup).contains("017"));
		assertTrue(phone.show().contains(GStrRes.get.get() + GStrRes.crystal.get() + 500));
		// The expected y of button 018 is 2 * 70 + 10 = 150.
		assertEquals("row 0 has no claim button left", 2 * 70 + 10, phone.button("018").getY(), 0);
		assertEquals(1, GAchieveData.getAwardCount());
		// The 500 crystals are removed in memory only; reading record 0 brings them back, which
		// proves the claim was saved together with the award flag.
		GPlayData.addCrystal(-500);
		GRecord.readRecord(0, null);
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertTrue(GAchieveData.getData(0).isAward());
		phone.tap("006");
		phone.until(GMenu.class);
		assertTrue(GMenuButtonsTest.shown(GMenu.me.groupNotice).contains("1"));
	}
}
