/*
 * Lists five bosses as buttons. A boss is playable when its number is below the current stage
 * rank, or all of them are once achievement 6 (passing stage five) is complete. Choosing one
 * stores the boss number, switches the map to boss mode and goes through the loading screen into
 * the game; locked buttons are passed to GSelectPlane.lock instead.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

import static com.sg.cyvidex.gameLogic.scene.GSelectPlane.add;
import static com.sg.cyvidex.gameLogic.scene.GSelectPlane.tap;

/**
 * Boss challenge (id 4): boss k is open once stage k is passed (all after the game is finished).
 */
public class GSelectBoss extends GScreen {
	public static GSelectBoss me;

	public GSelectBoss() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.SELECT_BOSS_ID);
		TextureAtlas a = GSelectPlane.frame("Boss挑战");
		// Achievement 6 is the one GAchieveData.check() completes once passRank reaches 5.
		boolean all = GAchieveData.getData(6).isCompleted();
		for (int i = 1; i <= 5; i++) {
			// Copied to a final local so the listener keeps this button's boss number.
			final int k = i;
			Button b = add(GUI.creatButton(a.findRegion("boss" + i)), 90, 88 + i * 92);
			// E.g. with rank 3, bosses 1 and 2 are open; rank stops at 5, so boss 5 needs
			// achievement 6.
			if (all || i < GPlayData.getRank()) {
				tap(b, new Runnable() {
					@Override
					public void run() {
						GSound.playSound("sure.ogg");
						GPlayData.setBossRank(k);
						GMap.setGameMode((byte) 1);
						// Type 0 queues the game atlas and then starts the game screen, which runs
						// in the boss mode set above.
						GLoad.initLoadingGroup(0, GSelectBoss.this);
					}
				});
			} else {
				GSelectPlane.lock(b);
			}
		}
		tap(add(GUI.creatButton(a.findRegion("006")), 5, GMain.screenHeight - 60), new Runnable() {
			@Override
			public void run() {
				GSelectPlane.go(GSelectBoss.this, GMain.menuScreen(), true);
			}
		});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		me = null;
		GSelectPlane.free();
	}
}
