package com.sg.cyvidex.gameLogic.flyer.plane;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.flyer.base.Flyer;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** The bomb: a formation flying up the screen; GScene hits everything while it runs. */
public class BombPlane extends Flyer {
	public static boolean needToShowWelfareGift;
	static float left;

	public static boolean isBomb() {
		return left > 0;
	}

	public static void initBomb() {
		left = 2 + GPlayData.getPartLevel(5);
		GSound.playSound("bomb.ogg");
		for (int i = 0; i < 5; i++) {
			BombPlane p = new BombPlane();
			p.init(GScene.region("bomb"), 48 + 96 * i, GMain.screenHeight + 60 + Math.abs(2 - i) * 60);
			p.vy = -(GMain.screenHeight + 300) / left;
			GStage.addToLayer(GLayer.sprite, p);
		}
	}

	/** Counts the bomb down (play time); at its end the welfare gift once when asked for. */
	public static void run(float dt) {
		if (left > 0 && (left -= dt) <= 0 && needToShowWelfareGift) {
			needToShowWelfareGift = false;
			GPlayUI.showBuyWelfareGift();
		}
	}

	public static void stop() {
		left = 0;
	}

	@Override
	public void act(float dt) {
		super.act(dt);
		moveBy(0, vy * dt);
		if (left <= 0) {
			remove();
		}
	}
}
