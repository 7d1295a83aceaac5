/*
 * Builds the plane-choice screen and provides static layout helpers that other screens reuse. init
 * draws the shared frame, lays out four plane cards in a two-by-two grid, and puts one highlight
 * image on the card whose index equals GPlayData's current plane. Tapping an unlocked card stores
 * that plane, and the two buttons leave through go, either forward to the rank screen or back to
 * the menu. Every helper adds to the ui layer, and frame loads two atlases that free unloads, so a
 * screen drawn with frame should call free in its dispose.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;

/**
 * Plane choice (id 2). Also holds the layout helpers the magic plane, stage and boss screens share.
 */
public class GSelectPlane extends GScreen {
	public static GSelectPlane me;
	/**
	 * Card captions indexed by plane number; card reads NAMES[i], so i must stay within 0..3.
	 */
	static final String[] NAMES = { "雷电一号", "雷电二号", "雷电三号", "魔装机神" };

	public GSelectPlane() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.SELECT_PLANE_ID);
		TextureAtlas a = frame("选择战机");
		// 212 x 232 is the 200 x 220 card plus 6 on each side, which is why the highlight is
		// placed 6 left of and 6 above a card's position.
		final Image light = add(new Image(a.findRegion("light")), 0, 0);
		light.setSize(212, 232);
		for (int i = 0; i < 4; i++) {
			final int k = i;
			// Column i % 2 and row i / 2: plane 3 lands at x 25 + 230 = 255, y 170 + 240 = 410.
			final Group g = add(card(a, i, 200, 220), 25 + i % 2 * 230, 170 + i / 2 * 240);
			if (i == GPlayData.getCurPlane()) {
				light.setPosition(g.getX() - 6, g.getY() - 6);
			}
			tap(g, new Runnable() {
				@Override
				public void run() {
					// A locked plane only shows the toast; the stored choice and the highlight
					// stay where they were.
					if (GMagicalPlane.isLocked[k]) {
						GUITools.drawToast(GStrRes.locked.get());
						return;
					}
					GSound.playSound("button.ogg");
					GPlayData.setCurPlane(k);
					light.setPosition(g.getX() - 6, g.getY() - 6);
				}
			});
		}
		tap(add(GUI.creatButton(a.findRegion("go")), 310, GMain.screenHeight - 80), new Runnable() {
			@Override
			public void run() {
				go(GSelectPlane.this, GMain.selectRankScreen(), false);
			}
		});
		tap(add(GUI.creatButton(a.findRegion("006")), 5, GMain.screenHeight - 60), new Runnable() {
			@Override
			public void run() {
				go(GSelectPlane.this, GMain.menuScreen(), true);
			}
		});
	}

	@Override
	public void run() {
	}

	@Override
	public void dispose() {
		me = null;
		free();
	}

	/** Background, top and bottom bars and the title; returns ui/select_plane.pack. */
	static TextureAtlas frame(String title) {
		TextureAtlas a = GAssetsManager.getTextureAtlas("ui/select_plane.pack");
		add(new Image(GAssetsManager.getTextureAtlas("ui/menu_bg.pack").findRegion("001")), 0, 0);
		add(new Image(a.findRegion("001")), 0, 0);
		Image bottom = add(new Image(a.findRegion("002")), 0, 0);
		bottom.setY(GMain.screenHeight - bottom.getHeight());
		add(GUITools.getText(title, Color.WHITE, 1.5f), 30, 40);
		return a;
	}

	/** Plane i in a w x h frame; a locked plane is dimmed. */
	static Group card(TextureAtlas a, int i, float w, float h) {
		Group g = new Group();
		g.setSize(w, h);
		Image f = new Image(a.findRegion("kuang"));
		f.setSize(w, h);
		// The plane image is square, with side equal to the smaller of width minus 20 and height
		// minus 60: a 200 x 220 card gives min(180, 160) = 160, centred at x 20.
		float s = Math.min(w - 20, h - 60);
		Image p = new Image(a.findRegion("plane" + i));
		p.setBounds((w - s) / 2, 12, s, s);
		Label l = GUITools.getText(NAMES[i], Color.WHITE, 1);
		l.setPosition((w - l.getPrefWidth()) / 2, h - 40);
		g.addActor(f);
		g.addActor(p);
		g.addActor(l);
		if (GMagicalPlane.isLocked[i]) {
			f.setColor(Color.DARK_GRAY);
			p.setColor(Color.DARK_GRAY);
		}
		return g;
	}

	/**
	 * Positions the actor, puts it on the ui layer and returns it with its own type, so a call can
	 * chain straight into tap or a setter.
	 */
	static <T extends Actor> T add(T a, float x, float y) {
		a.setPosition(x, y);
		GStage.addToLayer(GLayer.ui, a);
		return a;
	}

	/** Runs r on a click; the actor shows grey while pressed. */
	static <T extends Actor> T tap(final T a, final Runnable r) {
		a.addListener(new ClickListener() {
			final Color c = new Color();

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Saving at press time keeps a colour that was set earlier, such as lock's dark
				// grey, instead of resetting it to white.
				c.set(a.getColor());
				a.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				a.setColor(c);
				// The colour is restored before super.touchUp, which is where ClickListener calls
				// clicked, so r runs with the original colour already back.
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				r.run();
			}
		});
		return a;
	}

	/** A locked control: dimmed, and a tap only says so. */
	static void lock(Actor a) {
		// The actor is dimmed before tap is attached, so the press handler restores dark grey
		// rather than the normal colour.
		a.setColor(Color.DARK_GRAY);
		tap(a, new Runnable() {
			@Override
			public void run() {
				GUITools.drawToast(GStrRes.locked.get());
			}
		});
	}

	static void go(GScreen from, GScreen to, boolean back) {
		GSound.playSound(back ? "back.ogg" : "sure.ogg");
		from.setScreen(to, back ? GTransitionSlice.init(0.3f, 2, 240, Interpolation.circleOut)
				: GTransitionRotationScale.init(0.5f, 0));
	}

	/**
	 * Undoes frame: empties the ui layer, sets the screen id to -1 and unloads the two atlases
	 * that frame loads.
	 */
	static void free() {
		GStage.clearLayer(GLayer.ui);
		GMain.setScreenId(-1);
		GAssetsManager.unloadTextureAtlas("ui/select_plane.pack");
		GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
	}
}
