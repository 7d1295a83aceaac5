/*
 * Shows the result of the last fight. Only on the first init after a win does it apply that result
 * through result(): stage progress and unlocks in stage mode, boss crystals in boss mode, then
 * achievements and a save. GMainScene sets isRank before switching here, and init() clears it at
 * once, so coming back to this screen later shows the numbers without applying them again. Three
 * buttons lead to upgrading, the menu, or onward, and for onward click() chooses between the win
 * screen, the magic plane screen and the stage or boss list.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;

import static com.sg.cyvidex.gameLogic.scene.GSelectPlane.add;

/**
 * Result of the last fight (id 8). With isRank the result is applied once: progress, unlocks,
 * rewards, achievements and the record.
 */
public class GEvaluation extends GScreen {
	public static GEvaluation me;
	public static boolean isRank;
	public static int lastScore, lastKill, lastCrystal;
	// the stage passed by the last result (0 in boss mode), and whether it opened a plane
	static int passed;
	static boolean opened;
	TextureAtlas atlas;

	public GEvaluation() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.EVALUATION_ID);
		atlas = GAssetsManager.getTextureAtlas("ui/evaluation.pack");
		// count keeps the flag after it has been cleared: when true, each number counts up from 0
		// over 1 s; otherwise it shows its final value at once.
		boolean count = isRank;
		if (isRank) {
			isRank = false;
			result();
		}
		add(new Image(atlas.findRegion("frame")), 20, 130);
		// passed was set by result(); stage mode shows the stage number, and boss mode shows a
		// fixed line.
		Label t = GUITools.getText(GMap.getGameMode() == 1 ? "BOSS挑战成功！" : "第" + passed + "关 通过！",
				Color.YELLOW, 1.5f);
		add(t, 240 - t.getWidth() / 2, 170);
		String[] names = { "得分", "击落", "宝石" };
		int[] v = { lastScore, lastKill, lastCrystal };
		for (int i = 0; i < 3; i++) {
			add(GUITools.getText(names[i], Color.WHITE, 1.2f), 70, 270 + i * 90);
			GNumSprite n = new GNumSprite(atlas.findRegion("num"), count ? 0 : v[i], -2);
			if (count) {
				n.addAction(GPlayUI.changeNumAction(n, 0, v[i], 1f));
			}
			add(n, 190, 265 + i * 90);
		}
		// the upgrade button has a group of its own: teach 7 lifts it above the dim layer
		final Group up = new Group(), bar = new Group();
		button("upgrade", 30, up, 1);
		button("menu", 175, bar, 2);
		button("next", 320, bar, 0);
		GStage.addToLayer(GLayer.ui, bar);
		GStage.addToLayer(GLayer.ui, up);
		GUITools.addAchtolayer();
		// a frame later: the upgrade tutorial's last step removes the teach group after opening this screen
		bar.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				if (!GPlayData.getIsTeached(7)) {
					GMenu.drawTeach(GEvaluation.this, 7, new String[] { GStrRes.teach2.get(), GStrRes.teach20.get(),
							GStrRes.teach21.get() }, up);
				} else {
					GMenu.drawTeach(GEvaluation.this, 6, new String[] { GStrRes.teach1.get() }, null);
				}
			}
		}));
	}

	static void result() {
		if (GMap.getGameMode() == 0) {
			// r is the stage just cleared; e.g. clearing stage 2 unlocks plane 2 if it was locked,
			// sets rank 3 and raises passRank to at least 2.
			int r = passed = GPlayData.getRank();
			// opened is true only when this clear actually unlocked a plane, so click() sends the
			// player to the magic plane screen only then.
			opened = r <= 3 && GMagicalPlane.isLocked[r];
			if (r <= 3) {
				GMagicalPlane.isLocked[r] = false;
			}
			// Rank stops at 5, the last stage; clearing stage 5 leads click() to the win screen.
			if (r < 5) {
				GPlayData.setRank(r + 1);
			}
			GPlayData.setPassRank(r);
		} else {
			passed = 0;
			opened = false;
			// The boss reward scales with the boss number; e.g. boss 3 gives 3000 crystals, which
			// are also added to the shown crystal count.
			int c = 1000 * GPlayData.getBossRank();
			GPlayData.addCrystal(c);
			lastCrystal += c;
			GPlayData.addBossWin();
		}
		// Achievements are checked after the counters change and before the save, so new
		// completions are saved with them.
		GAchieveData.check();
		GRecord.writeRecord(0, null);
	}

	void button(String name, float x, Group g, final int id) {
		Button b = GUI.creatButton(atlas.findRegion(name));
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click(id);
			}
		});
		// All three buttons share one row, 82 px above the bottom of the screen.
		b.setPosition(x, GMain.screenHeight - 82);
		g.addActor(b);
	}

	/**
	 * id 0 is next, 1 upgrade and 2 menu.
	 */
	void click(int id) {
		GSound.playSound("sure.ogg");
		if (id == 1) {
			GStrengthenPlane.isEvalution = true;
			setScreen(GMain.upgradeScreen());
		} else if (id == 2) {
			setScreen(GMain.menuScreen());
		} else if (passed == 5) {
			setScreen(GMain.winScreen());
		} else if (opened) {
			// Cleared so the news is shown only once; GMagicalPlane reads isShowMagic and resets
			// it.
			opened = false;
			GMagicalPlane.isShowMagic = true;
			setScreen(GMain.magicalPlaneScreen());
		} else {
			setScreen(GMap.getGameMode() == 0 ? GMain.selectRankScreen() : GMain.selectBossScreen());
		}
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		GStage.clearLayer(GLayer.ui);
		GAssetsManager.unloadTextureAtlas("ui/evaluation.pack");
		// The screen id is reset and me is cleared together, so GUITools.exitListener no longer
		// picks this screen.
		GMain.setScreenId(-1);
		me = null;
	}
}
