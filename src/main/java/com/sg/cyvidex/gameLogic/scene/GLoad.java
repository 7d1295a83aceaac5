/*
 * Shows a black loading screen with a bar that fills while GAssetsManager loads the queued
 * atlases, then opens the screen chosen by next. initLoadingGroup() with no arguments queues the
 * start-up data and leads to the title screen. The two-argument form switches to this screen and,
 * for type 0, also queues the game atlas. run() advances loading each frame and moves on once
 * loading has reported done on two frames.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;

/** Loading screen: a progress bar while the queued atlases load, then the next screen. */
public class GLoad extends GScreen {
	static final String[] COMMON = { "ui/ui_public.pack", "ui/open.pack", "ui/openbg.pack", "ui/menu.pack",
			"ui/menu_bg.pack", "ui/get.pack" };
	/** -1 title screen, 0 game, 1 boss list */
	static int next = -1;
	GShapeSprite bar;
	int frames;
	float barY;

	@Override
	public void init() {
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		bg.setColor(0, 0, 0, 1);
		GStage.addToLayer(GLayer.ui, bg);
		barY = GMain.screenHeight * 0.7f;
		GShapeSprite frame = new GShapeSprite();
		// The outline is 2 px larger than the 360 by 16 bar on each side, starting at x 58, 2 px
		// left of the bar.
		frame.createRectangle(false, 58, barY - 2, 364, 20);
		GStage.addToLayer(GLayer.ui, frame);
		bar = new GShapeSprite();
		bar.setColor(Color.ORANGE);
		GStage.addToLayer(GLayer.ui, bar);
		Label l = GUITools.getText("加载中...", Color.WHITE, 1);
		l.setPosition(240 - l.getWidth() / 2, barY - 40);
		GStage.addToLayer(GLayer.ui, l);
		// Reset here so each visit waits for its own extra frame.
		frames = 0;
	}

	/** Start-up: record, string table and the common atlases, then the title screen. */
	public static void initLoadingGroup() {
		GRecord.readRecord(0, null);
		GStrRes.loadStrRes(GStrRes.Decode.gbk);
		for (String s : COMMON) {
			GAssetsManager.loadTextureAtlas(s);
		}
		next = -1;
	}

	/** From the given screen to the loading screen, then type 0 the game, 1 the boss list. */
	public static void initLoadingGroup(int type, GScreen from) {
		from.setScreen(GMain.loadScreen());
		next = type;
		// Only the game needs extra loading; type 1 just passes through to the boss list.
		if (type == 0) {
			GPlayUI.initRes();
			GAssetsManager.loadTextureAtlas("game/game.pack");
		}
	}

	@Override
	public void run() {
		boolean done = GAssetsManager.update();
		// The bar width is progress times 360, e.g. half loaded gives 180.
		bar.createRectangle(true, 60, barY, 360 * GAssetsManager.getProgress(), 16);
		// frames is incremented only when done is true, so done must hold on two frames and the
		// full bar is drawn at least once before leaving.
		if (done && frames++ > 0) {
			// next 0 opens the game, 1 the boss list, and any other value the title screen.
			setScreen(next == 0 ? GMain.gameScreen() : next == 1 ? GMain.selectBossScreen() : GMain.openScreen());
		}
	}

	@Override
	public void dispose() {
		GStage.clearLayer(GLayer.ui);
	}
}
