package com.sg.cyvidex.gameLogic.flyer.plane;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.flyer.base.Flyer;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** Comes down, drifting toward the plane's column, and shoots at it; r = stage. */
public class EnemyPlane extends Flyer {
	float fire;
	int r;

	public void init(TextureRegion reg, float x, float y, int r) {
		init(reg, x, y);
		this.r = r;
		hp = 20 + 15 * r;
		vy = 80 + 10 * r;
		fire = 1.5f + MathUtils.random();
	}

	/** false once off the screen */
	public boolean update(float dt, UserPlane u) {
		vx = MathUtils.clamp((u.cx() - cx()) * 2, -80, 80);
		if ((fire -= dt) <= 0 && getY() > 0 && getY() < GMain.screenHeight * 0.6f) {
			fire = 3.6f - 0.4f * r;
			GScene.aim(cx(), getY() + getHeight(), r < 4 ? 1 : 3, 0.2f, 0.45f - 0.07f * r, 200 + 25 * r);
		}
		return move(dt);
	}
}
