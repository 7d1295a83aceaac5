/*
 * Plays a first start from the menu into stage 1 and lets enemies take all lives. Each hit costs
 * one life, vibrates the phone, leaves a guard period with the plane alive, and removes a life
 * icon. At zero lives the game pauses with buy prompt 8, and cancelling returns to the menu with
 * the failure text and the lives back at their start value.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GSelectPlane;
import com.sg.cyvidex.gameLogic.scene.GSelectStage;

import com.sg.cyvidex.gameLogic.scene.Career;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First start: the user's way into stage 1. */
@RunWith(RobolectricTestRunner.class)
public class PlayLivesTest {
	@Test
	public void hitsCostLivesThenTheRebornOfferAndItsCancelGoesToTheMenu() throws Exception {
		Play.taught(true);
		Phone phone = Career.menu();
		Career.throughCg(phone);
		phone.tap(240, 700);
		phone.run(2);
		phone.tap(240, 700);
		phone.until(GSelectPlane.class);
		phone.run(1);
		phone.tap("go");
		phone.until(GSelectStage.class);
		phone.run(1);
		phone.tap("stage1");
		phone.until(GMainScene.class);
		int lives = GPlayData.getLife();
		UserPlane u = GScene.getUserPlane();
		// Dragging the plane up from the bottom to near the top puts it in the way of enemies and
		// their fire.
		phone.drag(240, 780, 240, 150);
		Play.until(phone, () -> GPlayData.getLife() < lives);
		assertEquals(lives - 1, GPlayData.getLife());
		assertTrue(shadowOf(phone.activity.getVibrator()).isVibrating());
		// After a hit, guard is above 0 and canHit is false while hp stays above 0.
		assertTrue(u.guard > 0 && !u.canHit() && u.getHp() > 0);
		assertEquals(lives - 1, GPlayUI.lifeGroup.getChildren().size);
		Play.until(phone, () -> GPlayData.getLife() == 0);
		assertEquals(0, u.getHp());
		assertTrue(GScene.isGamePause());
		assertTrue(Play.prompt(phone, 8));
		phone.tap("closeup");
		phone.until(GMenu.class);
		phone.run(1);
		assertTrue(phone.show().contains("挑战关卡失败！"));
		assertEquals(lives, GPlayData.getLife());
	}
}
