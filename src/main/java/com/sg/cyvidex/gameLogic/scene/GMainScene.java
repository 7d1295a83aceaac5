/*
 * Runs a fight. init builds the scene and its UI and starts the mission; run() advances both each
 * frame by the frame time. A win sets GEvaluation.isRank and switches to the result screen, so the
 * result is applied there once.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

/** The game screen (id 7, set by GPlayUI.getUI). */
public class GMainScene extends GScreen {

	@Override
	public void init() {
		GScene.init();
		GPlayUI.getUI().init(this);
		GPlayUI.missionStart();
		GScene.start();
	}

	@Override
	public void run() {
		GScene.run(Gdx.graphics.getDeltaTime());
		GPlayUI.getUI().run();
		if (GScene.isWin()) {
			GEvaluation.isRank = true;
			setScreen(GMain.evaluationScreen());
		}
	}

	@Override
	public void dispose() {
		// The UI is destroyed before the scene is disposed, the reverse of the order in init.
		GPlayUI.getUI().destroy();
		GScene.dispose();
	}
}
