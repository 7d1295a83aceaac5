/*
 * Checks plane and stage selection: only unlocked planes can be chosen, only stages up to the
 * current rank open, and choosing a stage loads GMainScene in mode 0. The setup opens plane 1 at
 * rank 2 and marks teach flag 1 done, and the CG is skipped by clearing GMenu.isShowCg.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaneStageTest {
	@Test
	public void onlyOpenPlanesAndTheCurrentStageCanBeChosenThenStageModeLoads() throws Exception {
		GPlayData.setRank(2);
		GMagicalPlane.isLocked[1] = false;
		GPlayData.setIsTeached(1, true);
		Phone phone = Career.menu();
		GMenu.isShowCg = false;
		phone.tap("007");
		phone.until(GMagicalPlane.class);
		phone.run(1);
		phone.tap("go");
		phone.until(GSelectPlane.class);
		phone.run(1);
		// The tap at 125,520 hits a locked plane: the locked text shows and the current plane
		// stays 0; the tap at 355,280 selects the unlocked plane 1.
		phone.tap(125, 520);
		assertTrue(Career.shows(phone, GStrRes.locked.get()));
		assertEquals(0, GPlayData.getCurPlane());
		phone.tap(355, 280);
		assertEquals(1, GPlayData.getCurPlane());
		phone.tap("go");
		phone.until(GSelectStage.class);
		phone.run(1);
		assertTrue(Career.shows(phone, "已通关"));
		// The mode is set to 1 before choosing; after loading it reads 0, so picking a stage
		// switches to mode 0.
		GMap.setGameMode((byte) 1);
		// stage3 lies above rank 2 and stays locked, leaving GSelectStage showing; stage2 goes
		// through GLoad into the game.
		phone.tap("stage3");
		assertTrue(Career.shows(phone, GStrRes.locked.get()));
		phone.run(1);
		assertTrue(phone.screen() instanceof GSelectStage);
		phone.tap("stage2");
		assertTrue(phone.screen() instanceof GLoad);
		phone.until(GMainScene.class);
		phone.run(1.5f);
		assertEquals(0, GMap.getGameMode());
		assertEquals(2, GPlayData.getRank());
	}
}
