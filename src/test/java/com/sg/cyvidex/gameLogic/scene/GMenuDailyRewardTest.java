/*
 * Tests the daily reward panel on the menu, which depends on the static calendar GMenu.c that the
 * test sets in place of the clock. The first test claims on one day for 500 crystals, relaunches
 * on the same day without a panel, and checks the saved last date; the next day brings one bomb
 * and one shield. streakRules checks checkDay's day gaps and how getToday moves today and isAward.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMenuDailyRewardTest {
	@Test
	public void dailyRewardFollowsTheCalendarDayAndIsSaved() throws Exception {
		GMenu.c.set(2025, Calendar.JANUARY, 31);
		Phone phone = Phone.menu();
		phone.tap("002");
		phone.run(1);
		assertEquals(500, GPlayData.getCrystal());
		assertTrue(phone.show().contains(GStrRes.gift1.get() + "X500"));
		phone.tap(240, 400);
		// The crystals are removed in memory only; a same-day relaunch shows no panel and restores
		// 500 from the record.
		GPlayData.addCrystal(-500);
		phone = phone.restart().toMenu();
		assertNull("same day: no panel", phone.button("002"));
		assertEquals(500, GPlayData.getCrystal());
		assertEquals(2025, GMenu.lastYear);
		// lastMonth is stored 1-based, while Calendar months start at 0.
		assertEquals(1, GMenu.lastMonth);
		assertEquals(31, GMenu.lastDay);

		// Adding one day to the last day of a month rolls the calendar into the next month.
		GMenu.c.add(Calendar.DAY_OF_MONTH, 1);
		phone = phone.restart().toMenu();
		int bomb = GPlayData.getBomb(), shield = GPlayData.getShield();
		phone.tap("002");
		assertEquals(bomb + 1, GPlayData.getBomb());
		assertEquals(shield + 1, GPlayData.getShield());
		assertEquals(500, GPlayData.getCrystal());
		phone.run(1);
		phone.tap(240, 400);
		phone = phone.restart().toMenu();
		assertNull(phone.button("002"));
		assertEquals(1, GMenu.today);
	}

	/**
	 * Takes a 1-based month, converts it for Calendar and returns checkDay's result against the
	 * last claim. Consecutive days across a year or month end give 1, two days apart give 2, and a
	 * jump over more than a month gives 100 instead of the real gap.
	 */
	static int day(int y, int m, int d, int lastY, int lastM, int lastD) {
		GMenu.c.set(y, m - 1, d);
		return GMenu.checkDay(GMenu.c, lastY, lastM, lastD);
	}

	@Test
	public void streakRules() {
		assertEquals(1, day(2025, 1, 1, 2024, 12, 31));
		assertEquals(1, day(2025, 5, 1, 2025, 4, 30));
		assertEquals(1, day(2025, 3, 1, 2025, 2, 28));
		assertEquals(2, day(2025, 3, 2, 2025, 2, 28));
		assertEquals(100, day(2025, 3, 1, 2025, 1, 31));
		// Starting from today 5 with the award taken, each loop moves the calendar one day past
		// lastDay (month index 4 is the 1-based month 5) and expects today to go 6, 7 and then
		// back to 6, with isAward cleared. The test advances lastDay itself.
		GMenu.isAward = true;
		GMenu.today = 5;
		GMenu.lastYear = 2025;
		GMenu.lastMonth = 5;
		GMenu.lastDay = 1;
		int[] streak = { 6, 7, 6 };
		for (int t : streak) {
			GMenu.c.set(2025, 4, GMenu.lastDay + 1);
			GMenu.getToday();
			assertEquals(t, GMenu.today);
			assertFalse(GMenu.isAward);
			GMenu.lastDay++;
		}
		// The calendar still sits on lastDay, so this counts as the same day: the award stays
		// taken and today stays 6. A two-day gap then resets today to 0.
		GMenu.getToday();
		assertTrue("same day", GMenu.isAward);
		assertEquals(6, GMenu.today);
		GMenu.c.set(2025, 4, GMenu.lastDay + 2);
		GMenu.getToday();
		assertEquals(0, GMenu.today);
		assertFalse(GMenu.isAward);
	}
}
