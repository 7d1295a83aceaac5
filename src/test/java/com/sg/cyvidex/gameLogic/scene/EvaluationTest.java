/*
 * Plays whole careers through the evaluation screen on the simulated phone and checks what a win
 * leaves behind: the rank, the next plane unlocked, the achievements completed, and a saved record
 * that survives a restart. The first test wins stage 1 and follows the screen chain: evaluation,
 * upgrade, strengthen, back, next, then the magical plane bubble and plane selection. The second
 * test wins stages 2 to 5, passes the game and then wins a boss fight twice. Both tests set some
 * teach flags beforehand so those tutorial steps count as already done.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
	@Test
	public void aStageWinIsAppliedOnceCountedSavedAndLeadsToTheNewPlane() throws Exception {
		GPlayData.setIsTeached(7, true);
		GPlayData.setIsTeached(6, true);
		GPlayData.setIsTeached(8, true);
		Phone phone = Career.menu();
		Career.win(phone, 0, 1, 1200, 60, 90);
		// Half a second in, the first counted number lies strictly between 0 and 1200, so the
		// screen counts up instead of showing the total at once; one more second reaches the full
		// 1200 60 90.
		phone.run(0.5f);
		String[] half = Career.nums().split(" ");
		assertTrue(Career.nums(), Integer.parseInt(half[0]) > 0 && Integer.parseInt(half[0]) < 1200);
		phone.run(1);
		assertEquals("1200 60 90", Career.nums());
		assertTrue(Career.shows(phone, "第1关 通过！"));
		assertEquals(2, GPlayData.getRank());
		assertFalse(GMagicalPlane.isLocked[1]);
		assertTrue(GAchieveData.getData(3).isCompleted());

		// The rank and the plane lock are undone in memory only; a restart that reads back rank 2
		// and an open plane 1 shows the win was written to the record.
		GPlayData.setRank(1);
		GMagicalPlane.isLocked[1] = true;
		phone = phone.restart();
		assertEquals(2, GPlayData.getRank());
		assertFalse(GMagicalPlane.isLocked[1]);
		// Re-entering the evaluation and coming back from the strengthen screen must leave the
		// numbers and the rank unchanged, so the win is not applied a second time.
		phone.screen().setScreen(GMain.evaluationScreen());
		phone.until(GEvaluation.class);
		phone.run(1);
		phone.tap("upgrade");
		phone.until(GStrengthenPlane.class);
		phone.run(1);
		phone.tap("006");
		phone.until(GEvaluation.class);
		phone.run(0.2f);
		assertEquals("1200 60 90", Career.nums());
		assertEquals(2, GPlayData.getRank());
		phone.run(1);
		phone.tap("next");
		phone.until(GMagicalPlane.class);
		phone.run(1);
		assertTrue(Career.shows(phone, GStrRes.teach1.get()));
		phone.tap(240, 600);
		phone.until(GSelectPlane.class);
	}

	@Test
	public void laterStagesOpenTheirPlanesTheLastEndsTheGameAndABossPays() throws Exception {
		GPlayData.setIsTeached(7, true);
		GPlayData.setIsTeached(6, true);
		Phone phone = Career.menu();
		// Each stage win raises the rank to r + 1; the index is capped at 3, so r = 2 checks plane
		// 2 while r = 3 and r = 4 both check plane 3.
		for (int r = 2; r <= 4; r++) {
			Career.win(phone, 0, r, 1, 1, 1);
			assertEquals(r + 1, GPlayData.getRank());
			assertFalse(GMagicalPlane.isLocked[Math.min(r, 3)]);
		}
		phone.run(1);
		phone.tap("next");
		phone.until(GSelectStage.class);
		Career.win(phone, 0, 5, 1, 1, 1);
		assertEquals(5, GPlayData.getRank());
		assertTrue(GAchieveData.getData(6).isCompleted());
		phone.run(1);
		phone.tap("next");
		phone.until(GpassGameScreen.class);
		phone.run(1);
		phone.tap("skin");
		phone.until(GSelectPlane.class);
		assertEquals(1, GPlayData.getRank());

		int crystal = GPlayData.getCrystal();
		// A boss win with 300 20 50 adds 2000 crystals, and the third shown number becomes 50 +
		// 2000 = 2050; the rank stays 1, so boss wins do not advance stages.
		Career.win(phone, 1, 2, 300, 20, 50);
		phone.run(1.5f);
		assertEquals(crystal + 2000, GPlayData.getCrystal());
		assertEquals("300 20 2050", Career.nums());
		assertTrue(GAchieveData.getData(4).isCompleted());
		assertEquals(1, GPlayData.getRank());
		phone.tap("next");
		phone.until(GSelectBoss.class);
		Career.win(phone, 1, 2, 300, 20, 50);
		phone.run(1);
		phone.tap("menu");
		phone.until(GMenu.class);
	}
}
