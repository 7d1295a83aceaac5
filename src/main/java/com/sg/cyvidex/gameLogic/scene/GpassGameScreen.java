/*
 * Shows a full-screen story image with four lines of text and one button, and moves on to the
 * plane-selection screen when the button is clicked. init loads the two texture atlases and then
 * builds the scene, so drawCg relies on those fields already being set. Everything is put in one
 * group on the ui layer. dispose clears that layer and unloads both atlases, and run does nothing
 * each frame.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

public class GpassGameScreen extends GScreen {
	TextureAtlas cgAtlas;
	TextureAtlas cgButtonAtlas;

	@Override
	public void init() {
		cgAtlas = GAssetsManager.getTextureAtlas("ui/cg.pack");
		cgButtonAtlas = GAssetsManager.getTextureAtlas("ui/cgbutton.pack");
		drawCg();
	}

	void drawCg() {
		Group cgGroup = new Group();
		Image img = new Image(cgAtlas.findRegion("3"));
		cgGroup.addActor(img);

		final Button goButton = GUI.creatButton(cgButtonAtlas.findRegion("skin"));
		// The button's right edge sits 10 px inside GAME_WIDTH, so a 100 px wide button in a 480
		// px game lands at x = 370; y is measured from screenHeight rather than from the game
		// height.
		goButton.setPosition(GMain.GAME_WIDTH - (goButton.getWidth() + 10), GMain.screenHeight-60);
		goButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Greying on press and restoring white on release gives tap feedback; the super
				// calls keep ClickListener's pressed state so clicked still fires.
				goButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				goButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GTransition transition = GTransitionRotationScale.init(0.2f, 0);
				// The rank is set before GMain.selectPlaneScreen() is called, so it is already 1
				// when that screen is built.
				GPlayData.setRank(1);
				setScreen(GMain.selectPlaneScreen(), transition);
				super.clicked(event, x, y);
			}
		});
		cgGroup.addActor(goButton);

		GUITools.getWordAction(new String[]{GStrRes.cg8.get(), GStrRes.cg9.get(),
						GStrRes.cg10.get(), GStrRes.cg11.get()},
				Color.BLACK, 0.1f, cgGroup, 20, 200, 40, 1f);

		GStage.addToLayer(GLayer.ui, cgGroup);
	}


	@Override
	public void run() {}

	@Override
	public void dispose() {
		// The layer is cleared first so no image still uses atlas regions once the atlases are
		// unloaded.
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/cg.pack");
		GAssetsManager.unloadTextureAtlas("ui/cgbutton.pack");
	}
}
