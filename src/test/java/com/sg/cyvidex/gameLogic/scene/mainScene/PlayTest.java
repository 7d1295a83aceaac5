/*
 * Tests a stage in play: drag movement, scoring, the 15 kills before the boss, the boss hp bar and
 * the evaluation figures afterward. It also covers power-item bursts, the boss firing faster below
 * its transform hp, boss mode, and the pools that flyers come from and are freed back to, whose
 * figures are written to local files when the phone finishes.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.cyvidex.core.util.GPool;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.gameLogic.flyer.base.FlyerType;
import com.sg.cyvidex.gameLogic.flyer.item.Item;
import com.sg.cyvidex.gameLogic.flyer.plane.Boss;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMenu;

import com.sg.cyvidex.gameLogic.scene.Career;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Test
	public void aStageIsPlayedFromWavesToItsBossAndTheEvaluation() throws Exception {
		Phone phone = Play.game(0, 1);
		int k = GPlayData.getKillNum(), s = GPlayData.getScore(), c = GPlayData.getCrystal();
		UserPlane u = GScene.getUserPlane();
		float x = u.getX(), y = u.getY();
		// A drag of -40, -50 moves the plane by exactly -40, -50, within 0.1.
		phone.drag(240, 500, 200, 450);
		assertEquals(x - 40, u.getX(), 0.1f);
		assertEquals(y - 50, u.getY(), 0.1f);
		assertTrue(Play.bullets(false) > 0);
		Play.until(phone, () -> GPlayData.getKillNum() > k + 3 && GPlayData.getCrystal() > c);
		// Each kill adds 100 points; for example, 4 kills add 400.
		assertEquals(100 * (GPlayData.getKillNum() - k), GPlayData.getScore() - s);
		assertEquals("" + GPlayData.getScore(), Career.num(GPlayUI.gSpriteScore));
		assertEquals("" + GPlayData.getCrystal(), Career.num(GPlayUI.gSpriteCrystal));
		Play.until(phone, () -> GPlayData.getBoss() != null);
		// The boss appears after exactly 15 kills; lastKill of 16 includes the boss.
		assertEquals(k + 15, GPlayData.getKillNum());
		phone.run(6.5f);
		assertTrue(GPlayUI.getUI().bossHpClipGroup.isVisible() && GPlayUI.getUI().bossHpKuang.isVisible());
		phone.until(GEvaluation.class);
		assertEquals(2, GPlayData.getRank());
		assertEquals(GPlayData.getScore() - s, GEvaluation.lastScore);
		assertEquals(16, GEvaluation.lastKill);
	}

	@Test
	public void powerItemsStartABurstThatRunsOutAndTheNextGameStartsClean() throws Exception {
		Phone phone = Play.game(0, 1);
		UserPlane u = GScene.getUserPlane();
		// Chases the last type 1 item by dragging sideways whenever it is more than 20 units off
		// the plane's centre, for up to 1800 frames or until a burst starts.
		for (int i = 0; i < 1800 && GPlayData.getCurBurstTime() == 0; i++) {
			Item p = null;
			for (Item it : GScene.items)
				if (it.type == 1) p = it;
			if (p != null && Math.abs(p.cx() - u.cx()) > 20) phone.drag(240, 500, 240 + p.cx() - u.cx(), 500);
			else phone.frame();
		}
		assertTrue(GPlayData.getCurBurstTime() > 4);
		phone.frame();
		assertTrue(GPlayUI.getUI().transTimeClipGroup.isVisible());
		// After running the burst time, the burst is at 0 and its timer bar is hidden.
		phone.run(GPlayData.getBurstTime());
		assertEquals(0, GPlayData.getCurBurstTime(), 0);
		assertFalse(GPlayUI.getUI().transTimeClipGroup.isVisible());
		assertNotNull(GPlayData.getBoss());
		// A new game must start with no boss, no enemies and no bullets.
		Play.game(0, 1);
		assertTrue(GPlayData.getBoss() == null && GScene.enemies.size + GScene.bullets.size == 0);
	}

	/** Volleys of a new boss 1 over 20 s at that hp. */
	static int shots(int hp) {
		Boss b = new Boss(GScene.region("boss1"), 1);
		b.setY(200);
		b.hp = hp;
		int n = 0;
		// 600 updates of 1/30 s make 20 s; only updates that add bullets are counted, so the
		// result counts volleys, not bullets. Enemy bullets are cleared afterward so the next call
		// starts empty.
		for (int i = 0; i < 600; i++) {
			int before = GScene.bullets.size;
			b.update(1 / 30f, GScene.getUserPlane());
			if (GScene.bullets.size > before) n++;
		}
		GScene.clearEnemyBullet();
		return n;
	}

	@Test
	public void belowItsTransformHpABossFiresFaster() throws Exception {
		Play.game(0, 1);
		Boss b = new Boss(GScene.region("boss1"), 1);
		assertEquals(1000, b.getHpMax());
		assertEquals(400, b.getTranformHp());
		// hp 401, just above the transform hp of 400, gives 9 volleys; at 400 the boss gives 15.
		assertEquals(9, shots(401));
		assertEquals(15, shots(400));
	}

	@Test
	public void bossModeBringsOnlyTheChosenBossThenTheEvaluation() throws Exception {
		Phone phone = Play.game(1, 1);
		// The rank is changed after loading, so the evaluation leaving it at 3 shows that a boss
		// win does not raise it.
		GPlayData.setRank(3);
		GPlayData.setShield(0);
		GPlayData.isSilence = true;
		// While the shield prompt 7 pauses the game the music is off, and closeup turns it back
		// on.
		GSound.playMusic();
		Play.until(phone, () -> GPlayData.getBoss() != null);
		// In boss mode no wave enemies are spawned, and the only extra kill is the boss.
		assertEquals(0, GScene.spawned);
		int k = GPlayData.getKillNum();
		Play.until(phone, GScene::isGamePause);
		phone.frame();
		assertTrue(GPlayUI.getUI().bossHpKuang.isVisible() && Play.prompt(phone, 7));
		assertFalse(Career.music());
		phone.tap("closeup");
		assertTrue(Career.music());
		GPlayData.isSilence = false;
		phone.until(GEvaluation.class);
		assertEquals(k + 1, GPlayData.getKillNum());
		assertEquals(3, GPlayData.getRank());
	}

	@Test
	public void poolsTakeFlyersBackAndTheirFiguresAreWrittenAtTheEnd() throws Exception {
		Phone phone = Play.game(0, 1);
		GPool<?>[] pools = { GPool.get(FlyerType.enemy), GPool.get(FlyerType.bullet), GPool.get(FlyerType.item) };
		int e = pools[0].getFree(), b = pools[1].getFree(), i = pools[2].getFree(), k = GPlayData.getKillNum();
		Play.until(phone, () -> GPlayData.getKillNum() > k + 3 && GScene.items.size > 0);
		// Each pool's free count drops by exactly the number of its flyers in play.
		assertEquals(e - GScene.enemies.size, pools[0].getFree());
		assertEquals(b - GScene.bullets.size, pools[1].getFree());
		assertEquals(i - GScene.items.size, pools[2].getFree());
		phone.tap("13-2");
		phone.run(0.5f);
		phone.tap("002");
		phone.until(GMenu.class);
		// After leaving to the menu, 30 enemies and 80 items are free again.
		assertEquals(30, pools[0].getFree());
		assertEquals(80, pools[2].getFree());
		phone.finish();
		// finish writes GPoolInfo.txt and GParticleInfo.txt to local storage with a line per pool
		// and particle type.
		String s = Gdx.files.local("GPoolInfo.txt").readString();
		assertTrue(s, s.contains("EnemyPlane  ___  ") && s.contains("Bullet  ___  ") && s.contains("Item  ___  "));
		s = Gdx.files.local("GParticleInfo.txt").readString();
		assertTrue(s, s.contains("explode  ___  "));
	}

	@Test
	public void anObjectMadeForAnEmptyPoolIsHandedOutOnceAfterFreeAll() {
		GPool<Actor> pool = GPool.get(Actor.class, 2, true);
		pool.obtain();
		pool.obtain();
		GPool.freeAll();
		// After freeAll, two obtains must return different objects, so no object is handed out
		// twice.
		assertNotSame(pool.obtain(), pool.obtain());
	}
}
