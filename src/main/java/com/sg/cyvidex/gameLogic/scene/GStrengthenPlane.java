/*
 * Builds the part-upgrade screen: six part buttons in a two-column grid, a highlight and an info
 * panel for the selected part, and a back button. Every button goes through click by id: 0 to 5
 * select a part through touchLis, 6 levels it up with crystals, 7 sends message 10 + partId, and
 * any other id leaves the screen. drawPartsInfo rebuilds the panel from GPlayData after each
 * selection or level change, and run rewrites the crystal label only when the count differs from
 * the cached one.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

/**
 * Upgrade screen (id 6): six parts, each levelled 0..5 with crystals or bought at the top level.
 */
public class GStrengthenPlane extends GScreen {
	public static GStrengthenPlane me;
	/**
	 * The selected part, or -1 for none; init resets it because the static field outlives a
	 * screen.
	 */
	public static int partId = -1;
	public static Group[] buttonGroups;
	public static Image partBgImage;
	/**
	 * When true, back returns to the evaluation screen and the teach-8 bubble may show.
	 */
	public static boolean isEvalution;
	public Group partInfoGroup;
	public TextureAtlas selectAtlas;
	static final String[] INFO = { "拾取宝石获得更多宝石", "增加僚机的子弹", "提升子弹的威力",
			"延长暴走攻击的时间", "延长护盾转化子弹的时间", "延长机甲风暴的时间" };
	Label crystalLabel;
	/**
	 * The last count shown; starting at -1 makes the first run write the label for any
	 * non-negative count.
	 */
	int crystal = -1;

	public GStrengthenPlane() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.STRENGHTEN_PLANE_ID);
		// init loads select_plane.pack and menu_bg.pack itself; these are the same two atlases
		// that GSelectPlane.free unloads in dispose.
		selectAtlas = GAssetsManager.getTextureAtlas("ui/select_plane.pack");
		partId = -1;
		Group ui = GLayer.ui.getGroup();
		ui.addActor(new Image(GAssetsManager.getTextureAtlas("ui/menu_bg.pack").findRegion("001")));
		text(ui, "战机强化", Color.WHITE, 1.5f, 20, 20);
		crystalLabel = text(ui, "", Color.YELLOW, 1.2f, 260, 25);
		partBgImage = new Image(selectAtlas.findRegion("part_light"));
		partBgImage.setVisible(false);
		ui.addActor(partBgImage);
		buttonGroups = new Group[6];
		for (int i = 0; i < 6; i++) {
			Group g = buttonGroups[i] = new Group();
			Button b = button(g, "part" + i, 0, 0, i);
			// Two columns 200 apart and rows 130 apart: part 5 sits at x 265, y 345.
			g.setBounds(65 + i % 2 * 200, 85 + i / 2 * 130, b.getWidth(), b.getHeight());
			// The origin is at the centre so the 1.1 scale in touchLis grows the button evenly
			// around its middle.
			g.setOrigin(b.getWidth() / 2, b.getHeight() / 2);
			ui.addActor(g);
		}
		ui.addActor(partInfoGroup = new Group());
		button(ui, "006", 5, GMain.screenHeight - 60, 8);
		if (isEvalution && !GPlayData.getIsTeached(8)) {
			// a highlighted copy of part 1 that teach 8 shows above its dim layer
			Group t = new Group();
			Image l = new Image(selectAtlas.findRegion("part_light"));
			center(l, 1);
			t.addActor(l);
			Image p = new Image(selectAtlas.findRegion("part1"));
			p.setPosition(buttonGroups[1].getX(), buttonGroups[1].getY());
			t.addActor(p);
			GMenu.drawTeach(this, 8, new String[] { GStrRes.teach18.get(), GStrRes.teach19.get() }, t);
		}
	}

	Label text(Group g, String s, Color c, float scale, float x, float y) {
		Label l = GUITools.getText(s, c, scale);
		l.setPosition(x, y);
		g.addActor(l);
		return l;
	}

	Button button(Group g, String name, float x, float y, final int id) {
		Button b = GUI.creatButton(selectAtlas.findRegion(name));
		b.setPosition(x, y);
		b.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click(id);
			}
		});
		g.addActor(b);
		return b;
	}

	void click(int id) {
		if (id < 6) {
			GSound.playSound("button.ogg");
			touchLis(id);
		} else if (id == 6) {
			drawLevelUp(partId);
		} else if (id == 7) {
			// Relies on partId being set, which holds because buttons 6 and 7 exist only in the
			// panel drawn for a selected part.
			GMessage.send(null, 10 + partId);
		} else {
			GSound.playSound("back.ogg");
			if (isEvalution) {
				GEvaluation.isRank = false;
				setScreen(GMain.evaluationScreen());
			} else {
				setScreen(GMain.menuScreen());
			}
		}
	}

	void center(Actor a, int i) {
		Group g = buttonGroups[i];
		// Centres a on part i's group: a 100-wide image on a 120-wide group at x 65 goes to x 75.
		a.setPosition(g.getX() + (g.getWidth() - a.getWidth()) / 2, g.getY() + (g.getHeight() - a.getHeight()) / 2);
	}

	public void touchLis(int i) {
		partId = i;
		for (Group g : buttonGroups) {
			g.setScale(1);
		}
		buttonGroups[i].setVisible(true);
		buttonGroups[i].setScale(1.1f);
		center(partBgImage, i);
		partBgImage.setVisible(true);
		drawPartsInfo();
	}

	public void drawPartsInfo() {
		// Clearing first keeps repeated calls from stacking panels and their buttons.
		partInfoGroup.clear();
		if (partId < 0) {
			return;
		}
		int h = GMain.screenHeight, l = GPlayData.getPartLevel(partId);
		Image f = new Image(selectAtlas.findRegion("part_info"));
		f.setPosition(10, h - 330);
		partInfoGroup.addActor(f);
		text(partInfoGroup, GMessage.BUY_NAME[10 + partId], Color.YELLOW, 1.3f, 30, h - 315);
		text(partInfoGroup, INFO[partId], Color.WHITE, 1, 30, h - 270);
		text(partInfoGroup, "等级：" + l + "/5", Color.WHITE, 1, 30, h - 230);
		// The next level costs (level + 1) x 500, so level 2 costs 1500; at level 5 a fixed text
		// replaces the cost.
		text(partInfoGroup, l < 5 ? "升级需要" + GStrRes.crystal.get() + (l + 1) * 500 : "已满级", Color.WHITE, 1, 30, h - 190);
		button(partInfoGroup, "part_max", 326, h - 250, 7);
		button(partInfoGroup, "part_up", 326, h - 165, 6);
	}

	public void drawLevelUp(int i) {
		// Levels up only when the level is under 5 and there are enough crystals; otherwise it
		// shows a toast or sends message 9 and spends nothing.
		int l = GPlayData.getPartLevel(i), c = (l + 1) * 500;
		if (l >= 5) {
			GUITools.drawToast("已经是最高等级！");
		} else if (GPlayData.getCrystal() < c) {
			GMessage.send(null, 9);
		} else {
			GSound.playSound("sure.ogg");
			GPlayData.addCrystal(-c);
			GPlayData.setPartLevel(i, l + 1);
			// The record is written right after both the crystal and level changes.
			GRecord.writeRecord(0, null);
			GUITools.drawToast("强化成功!");
			drawPartsInfo();
		}
	}

	public void drawLevelMax(int i) {
		// Sets level 5 directly and spends no crystals, then saves and redraws.
		GPlayData.setPartLevel(i, 5);
		GRecord.writeRecord(0, null);
		drawPartsInfo();
	}

	@Override
	public void run() {
		if (crystal != GPlayData.getCrystal()) {
			crystalLabel.setText(GStrRes.crystal.get() + (crystal = GPlayData.getCrystal()));
		}
	}

	@Override
	public void dispose() {
		me = null;
		GSelectPlane.free();
	}
}
