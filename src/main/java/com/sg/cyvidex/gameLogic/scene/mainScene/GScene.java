/*
 * Runs one play session in static state. init loads game.pack, frees leftovers, seeds the random
 * generator, builds the map, sprite groups, player and a full-screen drag actor, and records the
 * starting score, kills and crystals. run cuts each frame into steps. Each step moves the plane,
 * spawns waves until total enemies have appeared and then one boss, and resolves hits, shield
 * conversion and pickups. After the boss dies, it waits winTime before setting won with the
 * figures GEvaluation shows. dispose frees the pools and layers and unloads the atlas.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GPool;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.flyer.base.FlyerType;
import com.sg.cyvidex.gameLogic.flyer.bullet.Bullet;
import com.sg.cyvidex.gameLogic.flyer.item.Item;
import com.sg.cyvidex.gameLogic.flyer.plane.BombPlane;
import com.sg.cyvidex.gameLogic.flyer.plane.Boss;
import com.sg.cyvidex.gameLogic.flyer.plane.EnemyPlane;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMenu;

/** The play: waves of enemies, then the boss; pooled flyers on the sprite layer. */
public class GScene {
	static final ObjectMap<String, GParticleSystem> particles = new ObjectMap<String, GParticleSystem>();
	static final Array<EnemyPlane> enemies = new Array<EnemyPlane>();
	static final Array<Bullet> bullets = new Array<Bullet>();
	static final Array<Item> items = new Array<Item>();
	static GPool<EnemyPlane> enemyPool;
	static GPool<Bullet> bulletPool;
	static GPool<Item> itemPool;
	static TextureAtlas atlas;
	static TextureRegion rEnemy, rBullet, rEBullet, rCrystal, rPower;
	static Group fly, fg, fs;
	static UserPlane user;
	static Boss boss;
	static boolean pause, won;
	// barState: 1 once the boss came
	static int rank, total, spawned, power, barState, score0, kill0, crystal0;
	/**
	 * wave counts down to the next spawn; winTime counts down from 2 after the boss dies.
	 */
	static float time, wave, winTime;

	public static void init() {
		atlas = GAssetsManager.getTextureAtlas("game/game.pack");
		rEnemy = region("enemy");
		rBullet = region("bullet");
		rEBullet = region("ebullet");
		rCrystal = region("crystal");
		rPower = region("power");
		enemyPool = GPool.get(FlyerType.enemy, true);
		bulletPool = GPool.get(FlyerType.bullet, true);
		itemPool = GPool.get(FlyerType.item, true);
		// nothing of a game left undisposed (activity restarted) stays
		clear();
		// A fixed seed makes the random draws start from the same point in every game.
		MathUtils.random.setSeed(1);
		GMap.init(region("map"));
		fly = new Group();
		fg = new Group();
		fs = new Group();
		fs.setTouchable(Touchable.disabled);
		user = new UserPlane(region("plane" + GPlayData.getCurPlane()));
		fly.addActor(user);
		Actor touch = new Actor();
		touch.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		touch.addListener(new InputListener() {
			float lx, ly;

			@Override
			public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
				lx = x;
				ly = y;
				// Returning true is what makes scene2d send the following touchDragged events to
				// this listener.
				return true;
			}

			@Override
			public void touchDragged(InputEvent e, float x, float y, int pointer) {
				if (!pause) {
					// Moves the plane by the drag delta; the last point updates even while paused,
					// so resuming does not make the plane jump.
					user.drag(x - lx, y - ly);
				}
				lx = x;
				ly = y;
			}
		});
		GStage.addToLayer(GLayer.sprite, fly);
		GStage.addToLayer(GLayer.sprite, fg);
		// Added after fly and fg so that, as the later child, it is hit first and catches touches
		// over the flyers.
		GStage.addToLayer(GLayer.sprite, touch);
		GStage.addToLayer(GLayer.ui, fs);
		won = false;
		rank = GMap.mode == 0 ? GPlayData.getRank() : GPlayData.getBossRank();
		// Stage mode spawns 10 + 5 x rank enemies, so 20 at rank 2; boss mode spawns none, so the
		// boss comes 2.5 s into play.
		total = GMap.mode == 0 ? 10 + 5 * rank : 0;
		spawned = power = barState = 0;
		time = winTime = 0;
		wave = 2.5f;
		score0 = GPlayData.getScore();
		kill0 = GPlayData.getKillNum();
		crystal0 = GPlayData.getTotalCrystal();
	}

	/** In-play teaching at the start of stages 1 and 2 */
	public static void start() {
		if (GMap.mode == 0 && rank < 3) {
			GMenu.drawTeach(rank == 1 ? 3 : 11);
		}
	}

	public static void dispose() {
		clear();
		GStage.clearLayer(GLayer.map);
		GStage.clearLayer(GLayer.sprite);
		// Unpauses so neither the flag nor the layer groups start the next game paused.
		pauseGame(false);
		GAssetsManager.unloadTextureAtlas("game/game.pack");
	}

	/** Frees the flyers; no boss, burst or bomb left. */
	static void clear() {
		// Frees every pooled object first, then empties the lists so none of them still points at
		// a freed flyer.
		GPool.freeAll();
		enemies.clear();
		bullets.clear();
		items.clear();
		boss = null;
		GPlayData.setBoss(null);
		GPlayData.setCurBurstTime(0);
		BombPlane.stop();
	}

	public static TextureRegion region(String name) {
		return atlas.findRegion(name);
	}

	public static void pauseGame(boolean b) {
		pause = b;
		GLayer.map.getGroup().setPause(b);
		GLayer.sprite.getGroup().setPause(b);
	}

	public static boolean isGamePause() {
		return pause;
	}

	/** The boss beaten, its explosion over and no prompt open. */
	public static boolean isWin() {
		return won && !pause;
	}

	public static UserPlane getUserPlane() {
		return user;
	}

	public static Group getPEffectFG() {
		return fg;
	}

	public static Group getPEffectFS() {
		return fs;
	}

	public static GParticleSystem getParticleSystem(String name) {
		GParticleSystem p = particles.get(name);
		if (p == null) {
			particles.put(name, p = new GParticleSystem(name));
		}
		return p;
	}

	public static GParticleSprite addParticle(String name, Group g, float x, float y, boolean loop) {
		GParticleSprite s = getParticleSystem(name).create(g, x, y);
		s.setLoop(loop);
		return s;
	}

	public static void explode(float x, float y) {
		addParticle("explode", fg, x, y, false);
		GSound.playSound("explode.ogg");
	}

	public static void clearEnemyBullet() {
		clearBullet(true);
	}

	public static void clearUserBullet() {
		clearBullet(false);
	}

	static void clearBullet(boolean enemy) {
		// Walks backwards so removeIndex does not skip the element that slides into the freed
		// slot.
		for (int i = bullets.size - 1; i >= 0; i--) {
			if (bullets.get(i).enemy == enemy) {
				bulletPool.free(bullets.removeIndex(i));
			}
		}
	}

	public static void shoot(float x, float y, float a, float speed, boolean enemy, int power) {
		// only pooled objects: FlyerType sizes each pool for the peak in play
		if (bulletPool.getFree() > 0) {
			// With no free bullet, the shot is simply skipped.
			Bullet b = bulletPool.obtain();
			b.init(enemy ? rEBullet : rBullet, x, y);
			b.enemy = enemy;
			b.power = power;
			// The angle is in radians: a = 0 gives vx = speed and vy = 0.
			b.vx = MathUtils.cos(a) * speed;
			b.vy = MathUtils.sin(a) * speed;
			fly.addActor(b);
			bullets.add(b);
		}
	}

	/** n enemy bullets spread apart, aimed at the plane give or take jitter (radians). */
	public static void aim(float x, float y, int n, float spread, float jitter, float speed) {
		// Centres the fan on the aim: with n = 3 and spread 0.2, the shots leave at the aim angle
		// minus 0.2, plus 0 and plus 0.2, all shifted by a single jitter draw.
		float a = MathUtils.atan2(user.cy() - y, user.cx() - x) + MathUtils.random(-jitter, jitter) - spread * (n - 1) / 2;
		for (int i = 0; i < n; i++) {
			shoot(x, y, a + i * spread, speed, true, 0);
		}
	}

	/** An item falling from (x, y), or one flying to the plane (toPlane) */
	static void drop(float x, float y, int type, boolean toPlane) {
		if (itemPool.getFree() > 0) {
			Item it = itemPool.obtain();
			it.init(type == 0 ? rCrystal : rPower, x, y);
			it.type = type;
			// A flying item's velocity is its whole offset to the plane; a falling item drifts
			// sideways between -40 and 40 while moving at 120.
			it.vx = toPlane ? user.cx() - x : MathUtils.random(-40, 40);
			it.vy = toPlane ? user.cy() - y : 120;
			fly.addActorAt(0, it);
			items.add(it);
		}
	}

	/** Called every frame; the play moves only while not paused, in steps of at most 1/30 s. */
	public static void run(float dt) {
		// dt is capped at 2 s, which is at most 60 steps; a 0.05 s frame runs a 1/30 s step and
		// then a 0.0167 s one, and a pause stops any remaining steps.
		for (dt = Math.min(dt, 2); dt > 0 && !pause; dt -= 1 / 30f) {
			step(Math.min(dt, 1 / 30f));
		}
	}

	static void step(float dt) {
		time += dt;
		UserPlane u = user;
		u.update(dt);
		BombPlane.run(dt);
		boolean bomb = BombPlane.isBomb(), hurt = false;
		if (bomb) {
			clearEnemyBullet();
		}
		float burst = GPlayData.getCurBurstTime();
		if (burst > 0) {
			GPlayData.setCurBurstTime(Math.max(0, burst - dt));
		}
		// These calls repeat on every step after 4 s and 12 s; whether a teach shows again is up
		// to GMenu.drawTeach.
		if (GMap.mode == 0 && rank == 1) {
			if (time > 4) {
				GMenu.drawTeach(4);
			}
			if (time > 12) {
				GMenu.drawTeach(5);
			}
		}
		if (spawned < total) {
			if ((wave -= dt) <= 0) {
				wave = 2.6f;
				// Spawns up to 3 + rank / 2 enemies per wave (4 at rank 3), never past total;
				// spawned grows only for enemies actually obtained, so a drained pool delays the
				// rest.
				for (int n = Math.min(3 + rank / 2, total - spawned), i = 0; i < n && enemyPool.getFree() > 0; i++, spawned++) {
					EnemyPlane e = enemyPool.obtain();
					// y values of -30, -80 and -130 stagger the members of a wave.
					e.init(rEnemy, MathUtils.random(40, 440), -30 - 50 * i, rank);
					fly.addActor(e);
					enemies.add(e);
				}
			}
		} else if (barState == 0 && enemies.size == 0 && time > 2.5f) {
			// Reached only once every enemy has spawned and gone; barState 1 limits this to one
			// boss per game.
			boss = new Boss(region("boss" + rank), rank);
			fly.addActor(boss);
			GPlayData.setBoss(boss);
			barState = 1;
		}
		if (boss != null) {
			boss.update(dt, u);
			if (bomb) {
				// A bomb drains an eighth of max hp per second plus 1 per step: with hpMax 800 and
				// a 1/30 s step, that is 3 + 1 = 4.
				boss.hp -= (int) (boss.getHpMax() * dt / 8) + 1;
			}
			if (boss.hp <= 0) {
				// The boss is removed here, so the loops below see boss as null for the rest of
				// this step.
				bossDie();
			}
		}
		for (int i = enemies.size - 1; i >= 0; i--) {
			EnemyPlane e = enemies.get(i);
			// An enemy whose update returns false is freed with no score or drop.
			if (!e.update(dt, u)) {
				enemyPool.free(enemies.removeIndex(i));
			} else if (bomb && e.getY() > 0) {
				kill(i);
			} else if (u.canHit() && e.hit(u.cx(), u.cy(), 8)) {
				// hurt is only flagged here and applied once at the end, so several hits in one
				// step cost a single hurt call.
				hurt = true;
				kill(i);
			}
		}
		for (int i = bullets.size - 1; i >= 0; i--) {
			Bullet b = bullets.get(i);
			boolean gone = !b.move(dt);
			if (gone) {
				// off the screen
			} else if (b.enemy) {
				if (u.shield > 0) {
					// While the shield is up, each enemy bullet turns into a falling crystal.
					drop(b.cx(), b.cy(), 0, false);
					gone = true;
				} else if (u.canHit() && b.hit(u.cx(), u.cy(), 6)) {
					gone = hurt = true;
				}
			} else {
				// A user bullet stops at the first enemy it hits, searching from the end of the
				// list, and reaches the boss only if it hit no enemy.
				for (int j = enemies.size - 1; j >= 0 && !gone; j--) {
					EnemyPlane e = enemies.get(j);
					if (e.hit(b.cx(), b.cy(), 0)) {
						gone = true;
						if ((e.hp -= b.power) <= 0) {
							kill(j);
						}
					}
				}
				if (!gone && boss != null && boss.hit(b.cx(), b.cy(), 0)) {
					gone = true;
					// hp is clamped at 0; for a bullet kill, bossDie runs at the boss check on the
					// next step.
					boss.hp = Math.max(0, boss.hp - b.power);
				}
			}
			if (gone) {
				bulletPool.free(bullets.removeIndex(i));
			}
		}
		for (int i = items.size - 1; i >= 0; i--) {
			Item it = items.get(i);
			// A picked item falls through to be freed, as does one whose update returns false.
			if (u.getHp() > 0 && it.hit(u.cx(), u.cy(), 24)) {
				pick(it.type);
			} else if (it.update(dt, u.cx(), u.cy())) {
				continue;
			}
			itemPool.free(items.removeIndex(i));
		}
		// The > 0 guard makes this fire only once, on the step where the countdown crosses zero.
		if (winTime > 0 && (winTime -= dt) <= 0) {
			GEvaluation.lastScore = GPlayData.getScore() - score0;
			GEvaluation.lastKill = GPlayData.getKillNum() - kill0;
			GEvaluation.lastCrystal = GPlayData.getTotalCrystal() - crystal0;
			won = true;
			if (GMap.mode == 0 && rank == 1) {
				GMenu.drawTeach(9);
			}
		}
		if (hurt) {
			u.hurt();
		}
	}

	static void kill(int i) {
		EnemyPlane e = enemies.removeIndex(i);
		explode(e.cx(), e.cy());
		// Gives 100 x rank points; each kill drops one crystal, a second crystal half the time and
		// a power item one time in five.
		GPlayData.addScore(100 * rank);
		GPlayData.addKill();
		GAchieveData.check();
		drop(e.cx(), e.cy(), 0, false);
		if (MathUtils.randomBoolean()) {
			drop(e.cx() + 10, e.cy(), 0, false);
		}
		if (MathUtils.randomBoolean(0.2f)) {
			drop(e.cx(), e.cy() - 10, 1, false);
		}
		enemyPool.free(e);
	}

	static void bossDie() {
		for (int i = 0; i < 12; i++) {
			drop(boss.cx() + MathUtils.random(-60, 60), boss.cy() + MathUtils.random(-40, 40), 0, true);
		}
		explode(boss.cx(), boss.cy());
		GPlayData.addScore(5000 * rank);
		GPlayData.addKill();
		GAchieveData.check();
		GPlayData.setBoss(null);
		boss.remove();
		boss = null;
		clearEnemyBullet();
		winTime = 2;
	}

	static void pick(int type) {
		if (type == 0) {
			// Crystal value grows with part 0's level: level 3 gives 40.
			GPlayData.addCrystal(10 + 10 * GPlayData.getPartLevel(0));
			return;
		}
		GMenu.drawTeach(10);
		// Every third power item resets the count and fills the burst timer from
		// GPlayData.getBurstTime.
		if (++power >= 3) {
			power = 0;
			GPlayData.setCurBurstTime(GPlayData.getBurstTime());
		}
	}
}
