/*
 * Plays the opening story: a picture, a skip button and seven text lines typed out by
 * GUITools.getWordAction, after which it moves to the magic plane screen. init() clears
 * GMenu.isShowCg and saves the record before anything plays, so the story counts as seen even if
 * it is skipped or left early.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

/** The intro story, shown once; then the magic plane screen. */
public class GCgScreen extends GScreen {
	static final float INTERVAL = 0.1f;

	@Override
	public void init() {
		GMenu.isShowCg = false;
		GRecord.writeRecord(0, null);
		TextureAtlas cgAtlas = GAssetsManager.getTextureAtlas("ui/cg.pack");
		Group cgGroup = new Group();
		cgGroup.addActor(new Image(cgAtlas.findRegion("1")));

		Button skip = GUI.creatButton(GAssetsManager.getTextureAtlas("ui/cgbutton.pack").findRegion("skin"));
		skip.setPosition(GMain.GAME_WIDTH - (skip.getWidth() + 10), GMain.screenHeight - 60);
		// Both the skip button and the timed action call next(), and either one can come first.
		GSelectPlane.tap(skip, new Runnable() {
			@Override
			public void run() {
				next();
			}
		});
		cgGroup.addActor(skip);

		String[] lines = { GStrRes.cg1.get(), GStrRes.cg2.get(), GStrRes.cg3.get(), GStrRes.cg4.get(),
				GStrRes.cg5.get(), GStrRes.cg6.get(), GStrRes.cg7.get() };
		GUITools.getWordAction(lines, Color.BLACK, INTERVAL, cgGroup, 20, 200, 40, 1f);
		// Total characters times INTERVAL is how long the typing takes; e.g. 150 characters at 0.1
		// s take 15 s, then 2 s more pass before next().
		int n = 0;
		for (String s : lines) {
			n += s.length();
		}
		// Leaves the last line on screen for 2 s before moving on.
		cgGroup.addAction(Actions.sequence(Actions.delay(n * INTERVAL + 2), GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				next();
				return true;
			}
		})));
		GStage.addToLayer(GLayer.ui, cgGroup);
	}

	void next() {
		setScreen(GMain.magicalPlaneScreen(), GTransitionRotationScale.init(0.2f, 0));
	}

	@Override
	public void run() {}

	@Override
	public void dispose() {
		// Clears the ui layer and unloads the two atlases loaded in init.
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/cg.pack");
		GAssetsManager.unloadTextureAtlas("ui/cgbutton.pack");
	}
}
