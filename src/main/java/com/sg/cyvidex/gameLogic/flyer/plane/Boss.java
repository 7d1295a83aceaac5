/*
 * Per-frame boss logic driven by update: hp, speed and fire rate grow with r, and shots go out
 * through GScene.shoot and GScene.aim.
 */
package com.sg.cyvidex.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.flyer.base.Flyer;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** Boss r: enters from the top, follows the plane along the top and fires fans and rings. */
public class Boss extends Flyer {
	int hpMax, r, shots;
	float fire = 3;

	public Boss(TextureRegion reg, int r) {
		this.r = r;
		hp = hpMax = 600 + 400 * r;
		init(reg, 240, -reg.getRegionHeight() / 2f);
	}

	public int getHpMax() {
		return hpMax;
	}

	public int getTranformHp() {
		return (int) (hpMax * 0.4f);
	}

	public void update(float dt, UserPlane u) {
		time += dt;
		// Descends at 70 px/s until its centre reaches y 120, firing nothing meanwhile.
		if (cy() < 120) {
			moveBy(0, 70 * dt);
			return;
		}
		float s = (60 + 15 * r) * dt;
		// Chases the plane's x swayed by up to 90 px, moving at most s per frame.
		moveBy(MathUtils.clamp(u.cx() + MathUtils.sin(time) * 90 - cx(), -s, s), 0);
		setX(MathUtils.clamp(getX(), 0, GMain.GAME_WIDTH - getWidth()));
		if ((fire -= dt) <= 0) {
			// For r = 2 a volley comes every 1.6 s, or every 0.96 s at 40% hp or less; every
			// fourth volley is a ring of 12.
			fire = (2.2f - 0.3f * r) * (hp <= getTranformHp() ? 0.6f : 1);
			if (++shots % 4 == 0) {
				int n = 8 + 2 * r;
				for (int i = 0; i < n; i++) {
					GScene.shoot(cx(), cy(), i * MathUtils.PI2 / n, 160 + 20 * r, true, 0);
				}
			} else {
				GScene.aim(cx(), getY() + getHeight(), r + 1, 0.25f, 0.03f * r, 180 + 20 * r);
			}
		}
	}
}
