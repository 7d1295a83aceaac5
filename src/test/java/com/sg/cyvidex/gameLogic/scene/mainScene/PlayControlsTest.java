/*
 * Tests the in-game controls. The bomb clears every enemy on screen for about two seconds, the
 * shield hides the map, removes enemy bullets and shakes the sprite layer, and with none left
 * either button pauses the game and offers a buy. It also covers the pause panel's buttons and the
 * order of the tutorial bubbles when play starts untaught.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.gameLogic.flyer.plane.BombPlane;
import com.sg.cyvidex.gameLogic.flyer.plane.EnemyPlane;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMenu;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayControlsTest {
	static int onScreen() {
		int n = 0;
		// Counts only enemies whose y is above 0.
		for (EnemyPlane e : GScene.enemies)
			if (e.getY() > 0) n++;
		return n;
	}

	@Test
	public void aBombHitsEveryEnemyForItsTimeAndWithoutBombsOneIsOffered() throws Exception {
		Phone phone = Play.game(0, 1);
		Play.until(phone, () -> onScreen() > 1);
		// The bomb must destroy every enemy counted on screen, so the kill count reaches at least
		// the old kills plus that number.
		int bombs = GPlayData.getBomb(), kills = GPlayData.getKillNum() + onScreen();
		phone.tap("5");
		assertEquals(bombs - 1, GPlayData.getBomb());
		assertTrue(BombPlane.isBomb());
		assertEquals(0, onScreen());
		assertTrue(GPlayData.getKillNum() >= kills);
		// A second tap while the bomb runs must not use another bomb.
		phone.tap("5");
		assertEquals(bombs - 1, GPlayData.getBomb());
		// The bomb is still active after 1.8 s and over by 2.0 s.
		phone.run(1.8f);
		assertTrue(BombPlane.isBomb());
		phone.run(0.2f);
		assertFalse(BombPlane.isBomb());
		GPlayData.setBomb(0);
		phone.tap("5");
		assertTrue(GScene.isGamePause());
		assertTrue(Play.prompt(phone, 6));
		phone.tap("closeup");
		assertFalse(GScene.isGamePause());
	}

	@Test
	public void aShieldShakesHidesTheMapAndTurnsBulletsToCrystals() throws Exception {
		Phone phone = Play.game(0, 1);
		Play.until(phone, () -> Play.bullets(true) > 0);
		int shields = GPlayData.getShield(), items = GScene.items.size;
		phone.tap("7");
		assertEquals(shields - 1, GPlayData.getShield());
		assertFalse(GMap.map.isVisible());
		assertEquals(0, Play.bullets(true));
		// Item count growth is the sign that bullets were turned into items.
		assertTrue(GScene.items.size > items);
		Group g = GLayer.sprite.getGroup();
		boolean shook = false;
		// Any non-zero offset of the group during 12 frames counts as a shake; after one more
		// second the offset is back to 0 and the map is visible.
		for (int i = 0; i < 12; i++, phone.frame())
			shook |= g.getX() != 0 || g.getY() != 0;
		assertTrue(shook);
		phone.run(1);
		assertTrue(GMap.map.isVisible() && g.getX() == 0 && g.getY() == 0);
		GPlayData.setShield(0);
		phone.tap("7");
		assertTrue(GScene.isGamePause());
		assertTrue(Play.prompt(phone, 7));
		phone.tap("closeup");
		assertFalse(GScene.isGamePause());
	}

	@Test
	public void thePausePanelResumesSwitchesSoundGivesGemsAndLeaves() throws Exception {
		Phone phone = Play.game(0, 1);
		phone.tap("13-2");
		phone.run(0.5f);
		assertTrue(GScene.isGamePause());
		phone.tap("001");
		assertFalse(GScene.isGamePause());
		phone.tap("13-2");
		phone.run(0.5f);
		// The same spot at 240,445 flips isSilence on and off.
		phone.tap(240, 445);
		assertTrue(GPlayData.isSilence);
		phone.tap(240, 445);
		assertFalse(GPlayData.isSilence);
		int crystal = GPlayData.getCrystal();
		// 007 then ok adds 500 crystals and sets teach flag 20; the tap at 240,600 closes the
		// bubble and the game resumes.
		phone.tap("007");
		phone.tap("ok");
		assertEquals(crystal + 500, GPlayData.getCrystal());
		assertTrue(GPlayData.getIsTeached(20));
		phone.run(1);
		phone.tap(240, 600);
		assertFalse(GScene.isGamePause());
		phone.tap("002");
		phone.until(GMenu.class);
		assertFalse(GScene.isGamePause());
	}

	/**
	 * Waits for the pause a bubble causes, gives it a second to appear, then checks its teach flag
	 * and text.
	 */
	static void bubble(Phone phone, int id, GStrRes text) {
		Play.until(phone, GScene::isGamePause);
		phone.run(1);
		assertTrue(GPlayData.getIsTeached(id));
		assertTrue(phone.show().contains(text.get()));
	}

	@Test
	public void eachPlayBubbleShowsOnceAndPointsAtItsButton() throws Exception {
		// With teach flags cleared the bubbles come in a fixed order: 3, 4, 5, then buy prompt 1,
		// then 10, 9, and after reloading, 11. Each is dismissed by tapping the button it points
		// at or the middle of the screen.
		Phone phone = Play.game(0, 1, false);
		int h = GMain.screenHeight;
		bubble(phone, 3, GStrRes.teach10);
		phone.tap(240, 400);
		assertFalse(GScene.isGamePause());
		bubble(phone, 4, GStrRes.teach13);
		int n = GPlayData.getShield();
		phone.tap(448, h - 32);
		assertEquals(n - 1, GPlayData.getShield());
		assertTrue(GScene.getUserPlane().shield > 0);
		bubble(phone, 5, GStrRes.teach12);
		n = GPlayData.getBomb();
		phone.tap(33, h - 32);
		assertEquals(n - 1, GPlayData.getBomb());
		assertTrue(BombPlane.isBomb() && !GScene.isGamePause());
		Play.until(phone, GScene::isGamePause);
		assertTrue(Play.prompt(phone, 1));
		phone.tap("closeup");
		bubble(phone, 10, GStrRes.teach16);
		phone.tap(240, 400);
		bubble(phone, 9, GStrRes.teach14);
		phone.tap(240, 400);
		phone.run(1);
		assertTrue(GScene.isGamePause());
		phone.tap("closeup");
		phone.until(GEvaluation.class);
		Play.load(phone);
		bubble(phone, 11, GStrRes.teach18);
		phone.tap(240, 400);
		assertFalse(GScene.isGamePause());
		// A reload at rank 1 that runs 13 s without a pause shows that each bubble is shown only
		// once.
		GPlayData.setRank(1);
		Play.load(phone);
		phone.run(13);
		assertFalse(GScene.isGamePause());
	}
}
