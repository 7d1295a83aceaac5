/*
 * Builds the stage-choice screen on GSelectPlane's frame with five stage buttons. Stages below the
 * saved rank get a passed label, the stage equal to rank gets a pulsing highlight and starts play,
 * and later stages are locked. start sets game mode 0 before handing this screen to GLoad, and
 * dispose calls GSelectPlane.free to unload the atlases that frame loaded.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

import static com.sg.cyvidex.gameLogic.scene.GSelectPlane.add;
import static com.sg.cyvidex.gameLogic.scene.GSelectPlane.tap;

/**
 * Stage choice (id 3): passed stages, the current one (= rank, the only playable) and locked ones.
 */
public class GSelectStage extends GScreen {
	public static GSelectStage me;

	public GSelectStage() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.SELECT_RANK_ID);
		TextureAtlas a = GSelectPlane.frame("选择关卡");
		int rank = GPlayData.getRank();
		for (int i = 1; i <= 5; i++) {
			// Rows are 92 apart: stage 1 sits at y 180 and stage 5 at y 548.
			float y = 88 + i * 92;
			if (i == rank) {
				Image light = add(new Image(a.findRegion("light")), 82, y - 8);
				light.setSize(316, 92);
				// Fades to 0.3 alpha and back, half a second each way, until the actor is removed.
				light.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.5f), Actions.alpha(1, 0.5f))));
			}
			Button b = add(GUI.creatButton(a.findRegion("stage" + i)), 90, y);
			if (i < rank) {
				add(GUITools.getText("已通关", Color.GREEN, 1), 395, y + 28);
			} else if (i == rank) {
				tap(b, new Runnable() {
					@Override
					public void run() {
						start();
					}
				});
			} else {
				GSelectPlane.lock(b);
			}
		}
		// Starts play whichever row is highlighted; a rank above 5 leaves every row marked passed,
		// so this button is then the only way to start.
		tap(add(GUI.creatButton(a.findRegion("go")), 310, GMain.screenHeight - 80), new Runnable() {
			@Override
			public void run() {
				start();
			}
		});
		tap(add(GUI.creatButton(a.findRegion("006")), 5, GMain.screenHeight - 60), new Runnable() {
			@Override
			public void run() {
				GSelectPlane.go(GSelectStage.this, GMain.selectPlaneScreen(), true);
			}
		});
	}

	void start() {
		GSound.playSound("sure.ogg");
		GMap.setGameMode((byte) 0);
		GLoad.initLoadingGroup(0, this);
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
