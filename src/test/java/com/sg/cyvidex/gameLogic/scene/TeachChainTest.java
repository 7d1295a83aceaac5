/*
 * Follows the tutorial chain after the first win. The evaluation shows teach20, a tap near the
 * bottom opens GStrengthenPlane with teach18, part 1 is chosen and upgraded once, and the way back
 * leads to the evaluation. From there teach1 shows on the evaluation and on GMagicalPlane. At the
 * end teach flags 6, 7, 8 and 12 must all be set.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachChainTest {
	@Test
	public void theFirstEvaluationTeachesAnUpgradeThenShowsTheNewPlane() throws Exception {
		Phone phone = Career.menu();
		// Taps on bottom buttons are given as h minus an offset, so they follow the screen height.
		int h = GMain.screenHeight;
		Career.win(phone, 0, 1, 100, 10, 0);
		phone.run(2);
		assertTrue(Career.shows(phone, GStrRes.teach20.get()));
		phone.tap(240, 600);
		phone.run(0.5f);
		phone.tap(95, h - 50);
		phone.until(GStrengthenPlane.class);
		phone.run(2);
		assertTrue(Career.shows(phone, GStrRes.teach18.get()));
		phone.tap(240, 600);
		phone.run(0.5f);
		phone.tap(340, 140);
		phone.run(0.5f);
		assertEquals(1, GStrengthenPlane.partId);
		// One upgrade of part 1 spends the whole crystal count here, leaving level 1 and 0
		// crystals.
		phone.tap(391, h - 135);
		assertEquals(1, GPlayData.getPartLevel(1));
		assertEquals(0, GPlayData.getCrystal());
		phone.run(0.5f);
		phone.tap(45, h - 34);
		phone.until(GEvaluation.class);
		phone.run(2);
		assertTrue(Career.shows(phone, GStrRes.teach1.get()));
		phone.tap(240, 600);
		phone.until(GMagicalPlane.class);
		phone.run(1);
		assertTrue(Career.shows(phone, GStrRes.teach1.get()));
		for (int id : new int[] { 6, 7, 8, 12 })
			assertTrue("teach " + id, GPlayData.getIsTeached(id));
	}
}
