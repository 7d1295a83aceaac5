/*
 * Builds shared scene2d UI pieces on the stage's ui layer: text labels, a fading toast, message
 * panels, particle helpers, a typewriter text effect, the achievement popup and the back-to-menu
 * dialog. Every label comes from getText, which uses the zx.fnt bitmap font. The achievement popup
 * is one static group, created lazily and reused, and GAchieveData.complete() reaches it through
 * showAch(). The panel and popup builders load the ui_public atlas into GMenu.publicAtlas before
 * they take regions from it.
 */
package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GDirectedGame;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class GUITools {
	/**
	 * Created once by initAchGroup and reused for every popup; achLabel is the text inside it.
	 */
	static Group achGroup;
	static Label achLabel;

	/** A label in zx.fnt, sized to its text at that scale. */
	public static Label getText(String s, Color c, float scale) {
		Label l = new Label(s, new Label.LabelStyle(GAssetsManager.getBitmapFont("zx.fnt"), c));
		l.setFontScale(scale);
		// pack() sizes the label to its scaled text, which callers use for centring and padding.
		l.pack();
		return l;
	}

	/** A short message that rises and fades from the middle of the screen. */
	public static void drawToast(String s) {
		Group g = new Group();
		Label l = getText(s, Color.WHITE, 1);
		// Adds 20 px of padding on each side and 8 px above and below the text.
		float w = l.getWidth() + 40, h = l.getHeight() + 16;
		GShapeSprite bg = new GShapeSprite();
		bg.createRectangle(true, 0, 0, w, h);
		bg.setColor(0, 0, 0, 0.7f);
		l.setPosition(20, 8);
		g.addActor(bg);
		g.addActor(l);
		g.setPosition((GMain.GAME_WIDTH - w) / 2, (GMain.screenHeight - h) / 2);
		g.setTouchable(Touchable.disabled);
		// Moves by -50 in y over 1.5 s while fading out over the last 0.7 s (after a 0.8 s delay),
		// then removes itself from the stage.
		g.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -50, 1.5f),
				Actions.sequence(Actions.delay(0.8f), Actions.fadeOut(0.7f))), Actions.removeActor()));
		GStage.addToLayer(GLayer.ui, g);
	}

	/** Dimmed screen + frame "tishi"+frame of ui_public + centred text; the caller adds it to the ui layer. */
	static Group panel(String s, int frame) {
		// Loads the atlas into GMenu.publicAtlas before findRegion reads from it.
		initpulicImage();
		Group g = new Group();
		g.setSize(GMain.GAME_WIDTH, GMain.screenHeight);
		GShapeSprite m = new GShapeSprite();
		m.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		m.setColor(0, 0, 0, 0.6f);
		// The dim rectangle is child 0 and the frame child 1, which exitDialog relies on when it
		// reads getChild(1).
		g.addActor(m);
		Image f = new Image(GMenu.publicAtlas.findRegion("tishi" + frame));
		f.setPosition((GMain.GAME_WIDTH - f.getWidth()) / 2, (GMain.screenHeight - f.getHeight()) / 2);
		g.addActor(f);
		Label l = getText(s, Color.WHITE, 1);
		l.setAlignment(Align.center);
		// The text is centred inside the frame, starting 20 px in from its low edge and 80 px
		// shorter than the frame, which leaves 60 px free at the far edge.
		l.setBounds(f.getX(), f.getY() + 20, f.getWidth(), f.getHeight() - 80);
		g.addActor(l);
		GStage.addToLayer(GLayer.ui, g);
		return g;
	}

	/** A message panel; type 1 success, 2 and 3 failure frames. A tap closes it. */
	public static void drawTishi(String s, byte type) {
		final Group g = panel(s, type);
		// The listener sits on the whole group, so a tap anywhere on it closes the panel.
		g.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				g.remove();
				GSound.playSound("button.ogg");
				super.clicked(event, x, y);
			}
		});
	}

	public static Action getAction(GParticleSystem ps, float x, float y, Group g, int index) {
		return getAction(ps, x, y, 1, 1, g, index);
	}

	/** When run, creates the effect at (x, y) in g at that child index (g null: in the acting group). */
	public static Action getAction(final GParticleSystem ps, final float x, final float y, final float sx,
			final float sy, final Group g, final int index) {
		// Position, scale and target are captured now, but the particle is created only when the
		// action runs; returning true ends the action after that one step.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				GParticleSprite p = ps.create(x, y);
				p.setScale(sx, sy);
				(g == null ? (Group) actor : g).addActorAt(index, p);
				return true;
			}
		});
	}

	/** A looping effect centred behind actor a, which must be a child of g. */
	public static void addActorPaticle(Actor a, String effect, Group g, float sx, float sy) {
		GParticleSprite p = GScene.getParticleSystem(effect).create(a.getX() + a.getWidth() / 2,
				a.getY() + a.getHeight() / 2);
		p.setLoop(true);
		p.setScale(sx, sy);
		// addActorBefore puts the effect just below a in g's draw order, so it shows behind the
		// actor.
		g.addActorBefore(a, p);
	}

	public static void addBigButtonPaticle(Button b, Group g) {
		addActorPaticle(b, "ui_bigbutton", g, 1, 1);
	}

	/** Typewriter: line i at (x, y + i * lineHeight) grows one character every interval, line after line. */
	public static void getWordAction(final String[] lines, Color c, final float interval, Group g, float x, float y,
			float lineHeight, float scale) {
		final Label[] ls = new Label[lines.length];
		for (int i = 0; i < lines.length; i++) {
			ls[i] = getText(lines[i], c, scale);
			// The label is built with its full text and then emptied, so the typing starts from
			// nothing.
			ls[i].setText("");
			ls[i].setPosition(x, y + i * lineHeight);
			g.addActor(ls[i]);
		}
		g.addAction(GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float t;

			@Override
			public boolean act(float delta, Actor actor) {
				// k is how many characters should be visible in total; each line takes up to its
				// own length and passes the rest on. E.g. lines "ab" and "cde" at k = 3 show "ab"
				// and "c".
				int k = (int) ((t += delta) / interval);
				for (int i = 0; i < lines.length; i++) {
					// Clamped: a line not yet reached (k negative) shows nothing, and a finished
					// line shows its whole text.
					ls[i].setText(lines[i].substring(0, Math.max(0, Math.min(k, lines[i].length()))));
					k -= lines[i].length();
				}
				// After the loop, k is the total minus all line lengths, so it turns non-negative
				// once every character is shown, which ends the action.
				return k >= 0;
			}
		}));
	}

	public static void initpulicImage() {
		GMenu.publicAtlas = GAssetsManager.getTextureAtlas("ui/ui_public.pack");
	}

	/** The hidden achievement popup. */
	public static void initAchGroup() {
		initpulicImage();
		achGroup = new Group();
		Image bg = new Image(GMenu.publicAtlas.findRegion("ach"));
		achGroup.setSize(bg.getWidth(), bg.getHeight());
		achGroup.addActor(bg);
		achLabel = getText("", Color.YELLOW, 1);
		achLabel.setAlignment(Align.center);
		achLabel.setBounds(0, 0, bg.getWidth(), bg.getHeight());
		achGroup.addActor(achLabel);
		achGroup.setTouchable(Touchable.disabled);
		// Starts hidden and untouchable, so adding it to the layer shows nothing until showAch
		// runs.
		achGroup.setVisible(false);
	}

	public static void addAchtolayer() {
		// Builds the popup on first use; later calls add the same group to the ui layer again.
		if (achGroup == null) {
			initAchGroup();
		}
		GStage.addToLayer(GLayer.ui, achGroup);
	}

	/** Slides the popup in from the top with the achievement's name, and out ~2 s later. */
	static void showAch(String name) {
		addAchtolayer();
		// h is the popup height plus 20, so starting at y = 20 - h places it fully outside the top
		// edge, and moving by h brings it to y 20.
		float h = achGroup.getHeight() + 20;
		achLabel.setText("达成成就：" + name);
		// Clearing pending actions restarts the slide when a second achievement arrives while one
		// is still showing.
		achGroup.clearActions();
		achGroup.setPosition((GMain.GAME_WIDTH - achGroup.getWidth()) / 2, 20 - h);
		achGroup.setVisible(true);
		// Slides in over 0.3 s, holds for 2 s, slides back over 0.3 s, then hides.
		achGroup.addAction(Actions.sequence(Actions.moveBy(0, h, 0.3f), Actions.delay(2),
				Actions.moveBy(0, -h, 0.3f), Actions.visible(false)));
	}

	/** Type 1: "back to the menu?" with yes / no. */
	public static void exitDialog(int type) {
		Group g = panel("返回主菜单？", 0);
		// Child 1 of the panel is the frame image, used to place the buttons along its top.
		Actor f = g.getChild(1);
		Button yes = GUI.creatButton(GMenu.publicAtlas.findRegion("yes"));
		Button no = GUI.creatButton(GMenu.publicAtlas.findRegion("no"));
		float y = f.getY() + f.getHeight() - yes.getHeight() - 15;
		// The yes button ends at x 230 and the no button starts at 250, leaving a 20 px gap around
		// x 240.
		yes.setPosition(230 - yes.getWidth(), y);
		no.setPosition(250, y);
		yes.addListener(exitListener(g, true));
		no.addListener(exitListener(g, false));
		g.addActor(yes);
		g.addActor(no);
	}

	static ClickListener exitListener(final Group g, final boolean yes) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				g.remove();
				if (yes) {
					// On the result screen GEvaluation.me is the screen to leave from; otherwise
					// it is the game's current screen.
					GScreen s = GMain.screenId == GMain.EVALUATION_ID ? GEvaluation.me : GDirectedGame.game.getScreen();
					s.setScreen(GMain.menuScreen());
				}
				super.clicked(event, x, y);
			}
		};
	}
}
