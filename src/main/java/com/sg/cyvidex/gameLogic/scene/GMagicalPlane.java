/*
 * Shows the three parts and the mech built from them, each in its own card, with a lock label on
 * each locked card and a purchase button while the mech is locked. isLocked is shared with
 * GEvaluation, which clears entries 1 to 3 as those stages are passed. After a purchase reports
 * success, drawPlanes() rebuilds the cards from isLocked. The go button leads to plane selection,
 * and on entry the screen shows either the news of a newly opened plane or its first tutorial.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

/**
 * Magic plane screen (id 5): the mech's three parts (planes 0..2) and the mech (plane 3) in frames.
 */
public class GMagicalPlane extends GScreen {
	public static GMagicalPlane me;
	/**
	 * Plane 0 starts open; GEvaluation.result() opens index r when stage r (1 to 3) is passed.
	 */
	public static boolean[] isLocked = { false, true, true, true };
	/** Set by teach 6 once a plane has opened: shows the news here. */
	public static boolean isShowMagic;
	public Group kuangGroup;
	TextureAtlas atlas, magicAtlas;

	public GMagicalPlane() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.MAGIC_PALNE_ID);
		atlas = GSelectPlane.frame("魔装机神");
		magicAtlas = GAssetsManager.getTextureAtlas("ui/magic.pack");
		kuangGroup = new Group();
		GStage.addToLayer(GLayer.ui, kuangGroup);
		drawPlanes();
		GSelectPlane.tap(GSelectPlane.add(GUI.creatButton(magicAtlas.findRegion("go")), 160, GMain.screenHeight - 110),
				new Runnable() {
					@Override
					public void run() {
						GSelectPlane.go(GMagicalPlane.this, GMain.selectPlaneScreen(), false);
					}
				});
		// The flag is consumed here, so the news shows once: teach1 while the mech is still
		// locked, teach8 otherwise.
		if (isShowMagic) {
			isShowMagic = false;
			GAchievement.drawTeach(isLocked[3] ? GStrRes.teach1.get() : GStrRes.teach8.get());
		} else {
			GMenu.drawTeach(this, 1, new String[] { GStrRes.teach3.get(), GStrRes.teach4.get() }, null);
		}
	}

	/** Parts in a row, the mech below; locked ones dim with their lock label, a buy button on the mech. */
	void drawPlanes() {
		// Clears the old cards first, so redrawing after a purchase does not stack duplicates.
		kuangGroup.clearChildren();
		for (int i = 0; i < 4; i++) {
			boolean mech = i == 3;
			Group g = GSelectPlane.card(atlas, i, mech ? 300 : 140, mech ? 270 : 180);
			// The parts go in one row at x 15, 170 and 325 with y 175; the larger mech card sits
			// at x 90, y 375.
			g.setPosition(mech ? 90 : 15 + 155 * i, mech ? 375 : 175);
			kuangGroup.addActor(g);
			if (isLocked[i]) {
				// The lock text comes from the string keys rank0 to rank3, chosen by plane index.
				Label l = GUITools.getText(GStrRes.valueOf("rank" + i).get(), Color.RED, 1);
				// Centred in the card using the label's preferred width.
				l.setPosition((g.getWidth() - l.getPrefWidth()) / 2, mech ? 80 : 55);
				g.addActor(l);
			}
		}
		if (isLocked[3]) {
			Button buy = GUI.creatButton(magicAtlas.findRegion("unlock"));
			buy.setPosition(180, 505);
			kuangGroup.addActor(GSelectPlane.tap(buy, new Runnable() {
				@Override
				public void run() {
					GSound.playSound("button.ogg");
					// The handler's ok() redraws the cards from isLocked; cancel leaves them as
					// they are.
					GMessage.send(new PayTip.PayHandler() {
						@Override
						public void ok() {
							drawPlanes();
						}

						@Override
						public void cancel() {
						}
					}, GMessage.MAGICPLANE);
				}
			}));
		}
	}

	/** Waits t seconds, then teach 2 (its dismissal goes on to the plane choice). */
	public Action getPauseAction(float t) {
		return Actions.sequence(Actions.delay(t), Actions.run(new Runnable() {
			@Override
			public void run() {
				GMenu.drawTeach(GMagicalPlane.this, 2,
						new String[] { GStrRes.teach5.get(), GStrRes.teach6.get(), GStrRes.teach7.get() }, null);
			}
		}));
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		me = null;
		// Calls GSelectPlane.free(), paired with the GSelectPlane.frame() call in init, then
		// unloads the magic atlas.
		GSelectPlane.free();
		GAssetsManager.unloadTextureAtlas("ui/magic.pack");
	}
}
