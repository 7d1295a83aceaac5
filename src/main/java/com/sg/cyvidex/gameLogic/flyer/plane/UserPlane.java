/*
 * Per-frame player plane logic: update counts down guard and shield, keeps the shield effect on
 * the plane and fires volleys whose power and width come from part levels; hurt, reborn and the
 * shield methods change that state from outside.
 */
package com.sg.cyvidex.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.gameLogic.flyer.base.Flyer;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** The player's plane: dragged, fires by itself; guard and shield are seconds left. */
public class UserPlane extends Flyer {
	public float guard, shield;
	float fire;
	GParticleSprite fx;

	public UserPlane(TextureRegion r) {
		// Starts centred at x 240, 120 px above the bottom.
		init(r, 240, GMain.screenHeight - 120);
		hp = 1;
	}

	/**
	 * While guard or shield lasts the plane can't be hit.
	 */
	public boolean canHit() {
		return hp > 0 && guard <= 0 && shield <= 0;
	}

	public void drag(float dx, float dy) {
		if (hp > 0) {
			setCenter(MathUtils.clamp(cx() + dx, getWidth() / 2, GMain.GAME_WIDTH - getWidth() / 2),
					MathUtils.clamp(cy() + dy, getHeight() / 2, GMain.screenHeight - getHeight() / 2));
		}
	}

	public void update(float dt) {
		if (hp <= 0) {
			return;
		}
		if (guard > 0) {
			guard -= dt;
			// Blinks every 1/8 s: guard 1.9 gives 15, full alpha; 1.8 gives 14, alpha 0.4.
			getColor().a = guard > 0 && (int) (guard * 8) % 2 == 0 ? 0.4f : 1;
		}
		if (shield > 0 && (shield -= dt) <= 0) {
			resetShield();
		}
		if (fx != null) {
			fx.setPosition(cx(), cy());
		}
		if ((fire -= dt) <= 0) {
			boolean burst = GPlayData.getCurBurstTime() > 0;
			fire = burst ? 0.12f : 0.15f;
			// Part 2 at level 3 gives power 22.
			int p = 10 + 4 * GPlayData.getPartLevel(2);
			// Part 1 at level 3 gives 2 side pairs, 3 in burst, so 5 or 7 bullets a volley.
			int n = (GPlayData.getPartLevel(1) + 1) / 2 + (burst ? 1 : 0);
			float a = -MathUtils.PI / 2;
			GScene.shoot(cx(), getY(), a, 900, false, p);
			for (int i = 1; i <= n; i++) {
				// Each pair sits 14 px further out and fans 0.06 rad wider.
				GScene.shoot(cx() - 14 * i, getY() + 10, a - 0.06f * i, 900, false, p);
				GScene.shoot(cx() + 14 * i, getY() + 10, a + 0.06f * i, 900, false, p);
			}
		}
	}

	/** Hit: one life less; none left: the reborn offer. */
	public void hurt() {
		GPlayData.setLife(GPlayData.getLife() - 1);
		GMain.dialog.vibrator(new long[] { 0, 100 }, -1);
		GPlayUI.drawPlaneLives();
		GScene.explode(cx(), cy());
		GScene.clearEnemyBullet();
		if (GPlayData.getLife() > 0) {
			// Survivors get 2 s of guard, during which canHit is false.
			guard = 2;
		} else {
			hp = 0;
			setVisible(false);
			// The last life pauses the game and hides the plane until reborn.
			GScene.pauseGame(true);
			GPlayUI.showBuyReborn();
		}
	}

	public void reborn() {
		hp = 1;
		guard = 2;
		setVisible(true);
		setCenter(240, GMain.screenHeight - 120);
	}

	public void resetShield() {
		shield = 0;
		if (fx != null) {
			fx.remove();
			fx = null;
		}
		GMap.setMapVisible(true);
	}

	/** For s + part 4's level seconds enemy bullets turn into crystals. */
	public void setChangeCrystalTime(int s) {
		// s = 5 with part 4 at level 2 gives 7 s.
		shield = s + GPlayData.getPartLevel(4);
	}

	public void updateShieldEffect() {
		// Made once; update keeps it on the plane and resetShield removes it.
		if (fx == null) {
			fx = GScene.addParticle("shield", GScene.getPEffectFG(), cx(), cy(), true);
		}
	}
}
