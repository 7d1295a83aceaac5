/*
 * Checks that on a first start, 007 passes through GCgScreen showing cg1 and lands on
 * GMagicalPlane, clearing GMenu.isShowCg. After a restart, 007 goes straight to GMagicalPlane,
 * which shows the cleared flag was saved.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMenuStartTest {
	@Test
	public void firstStartShowsTheCgThenTheMagicPlaneLaterStartsGoStraightThere() throws Exception {
		Phone phone = GMenuButtonsTest.menu();
		assertTrue(GMenu.isShowCg);
		phone.tap("007");
		phone.until(GCgScreen.class);
		phone.run(1);
		assertTrue(phone.show().contains(GStrRes.cg1.get()));
		phone.until(GMagicalPlane.class);
		assertFalse(GMenu.isShowCg);
		phone = phone.restart().toMenu();
		phone.tap("007");
		assertTrue(phone.screen() instanceof GMagicalPlane);
	}
}
