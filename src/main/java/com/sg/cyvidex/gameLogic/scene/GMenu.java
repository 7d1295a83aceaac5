/*
 * Builds and runs the main menu screen from libGDX scene2d actors on the ui layer, plus a native
 * Android ImageView laid over the activity's decor view. init must call initRes first, because it
 * loads the atlases and creates the groups that every draw method uses. After the bar, buttons,
 * logo, badge and dim mask are built, getToday sets the streak day; init then either opens the
 * daily reward panel or resumes the paused logo group. Static state (teachGroup, logGroup,
 * mengSprite, publicAtlas, today, isAward) is shared with the static tutorial helpers, which send
 * each dismissal or hotspot tap onward by tutorial id.
 */
package com.sg.cyvidex.gameLogic.scene;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bx.airbattle.zzl.egame.R;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.solrolin.airfight.MainActivity;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GLayerGroup;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.flyer.plane.BombPlane;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.util.Calendar;

public class GMenu extends GScreen {
	/**
	 * Set by the constructor and cleared in dispose; static tutorial code reaches the live menu
	 * through it, as drawTeach does for id 0 with GMenu.me.clearGet().
	 */
	public static GMenu me;
	/**
	 * Loaded in initRes; dispose unloads these three, while the static publicAtlas stays loaded
	 * for the tutorial overlays.
	 */
	TextureAtlas menuAtlas, menuBgAtlas, getAtlas;
	public static TextureAtlas publicAtlas;
	Group getGroup, groupNotice;
	/**
	 * groupMenu holds the three centre buttons; bottomGroup is the sliding top bar with its
	 * buttons and badge.
	 */
	GLayerGroup groupMenu, bottomGroup;
	/**
	 * Static so the tutorial 13 dismissal in drawTeach can unpause it without a menu instance.
	 */
	static GLayerGroup logGroup;

	/**
	 * Half-transparent full-screen black mask behind the daily reward panel and the about panel;
	 * each of them shows it and their close paths hide it.
	 */
	static GShapeSprite mengSprite;
	Image[] daysGetImages;
	/**
	 * Region name prefixes in the get atlas, one per streak slot; drawGet reads entry today and
	 * appends "-2".
	 */
	String[] daysGetNames = { "005", "006", "007", "008", "009", "010", "011" };
	/**
	 * Prize names for the random day-6 reward, in the same order as the shield, bomb and life
	 * grants chosen by infoID.
	 */
	String[] secretGet = { GStrRes.shield1.get(), GStrRes.bomb1.get(), GStrRes.life1.get() };
	/**
	 * Chooses between the cg screen and the magical plane screen when the centre start button is
	 * clicked.
	 */
	public static boolean isShowCg = false;
	/**
	 * Streak index kept by getToday in the range 0 to 7; drawGet uses it for the number of stamped
	 * slots and for the reward case.
	 */
	public static int today = 0;
	/**
	 * Static, so it holds the date from when the class was initialised, not the moment getToday
	 * runs.
	 */
	public static Calendar c = Calendar.getInstance();
	/**
	 * Stored date compared by checkDay; the month is 1-based, because checkDay adds 1 to
	 * Calendar.MONTH before comparing.
	 */
	public static int lastYear = 2014, lastMonth = 2, lastDay = 17;
	/**
	 * isAward is true when the stored date is today, and drawGet also sets it once the panel is
	 * built; isShowTeach is not read in this class.
	 */
	static boolean isAward, isShowTeach;
	/**
	 * The single current tutorial overlay; drawUITeach and the screen-taking drawTeach remove the
	 * previous one before replacing it.
	 */
	static Group teachGroup;
	Group aboutGroup;
	/**
	 * Native view created with MainActivity.me, so the activity must exist before the menu is
	 * constructed; it is attached in drawBottom and detached when leaving through start, top,
	 * upgrade or dispose.
	 */
	ImageView more = new ImageView(MainActivity.me);
	TextView about = new TextView(MainActivity.me);
	static Group tempGroup;

	int shangweilingquNum = 22;

	public GMenu() {
		me = this;
	}

	@Override
	public void init() {
		GMain.setScreenId(GMain.MENU_ID);
		// Must come first: every later draw call reads the atlases and the groupMenu, logGroup and
		// bottomGroup objects created here.
		initRes();
		drawCenterMenuButton();
		drawBottom();
		drawLogo();
		drawAchNum();
		// drawMeng runs before drawGet and drawAbout, so the mask sits above the menu but below
		// the reward and about panels added after it.
		drawMeng();
		// Updates today and isAward before the branch below reads isAward.
		getToday();

		// No reward panel this time; logGroup has been paused since drawLogo and is resumed either
		// by dismissing tutorial 13 or by the delayed action below.
		if (isAward) {
			// Tutorial 13 is shown only once the player's rank is at least 2 and it has not been
			// seen.
			if (!GPlayData.getIsTeached(13) && GPlayData.getRank() >= 2) {

				drawTeach(this, 13, new String[] { GStrRes.teach9.get() },
						null);
			} else {
				// Waits 0.8 s, the same delay as the centre buttons' fade-in, then unpauses the
				// logo group; returning true ends the action after one call.
				groupMenu.addAction(Actions.sequence(Actions.delay(0.8f),
						GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

							@Override
							public boolean act(float delta, Actor actor) {
								logGroup.setPause(false);
								return true;
							}
						})));
			}
		} else {
			// Shows the reward panel; the logo group stays paused until clearGet runs from the
			// reward dialog's dismissal.
			drawGet();
		}
		drawAbout();

		GUITools.initAchGroup();
	}

	/**
	 * Marks purchase slots 3 and 4 as bought, unlocks magical plane 3 and adds 10 bombs, 10
	 * shields and 50000 crystals.
	 */
	public void settestdata() {
		GMessage.isBuyed[3] = true;
		GMagicalPlane.isLocked[3] = false;
		GMessage.isBuyed[4] = true;

		GPlayData.setBomb(GPlayData.getBomb() + 10);
		GPlayData.setShield(GPlayData.getShield() + 10);
		GPlayData.addCrystal(50000);
	}

	/**
	 * Nothing per frame; the menu is driven only by scene2d actions and listeners.
	 */
	@Override
	public void run() {

	}

	void drawLogo() {
		logGroup.setPosition(25, 27);
		// Starts paused; init's delayed action, clearGet or the tutorial 13 dismissal unpauses it
		// later.
		logGroup.setPause(true);
		GParticleSystem logo5 = GScene.getParticleSystem("ui_logo");
		GParticleSystem par = GScene.getParticleSystem("ui_guangyun");
		par.setLoop(true);

		Action actionGuangyun = GUITools.getAction(par, 295, 120, null,
				0);
		Action actionLogo5 = GUITools.getAction(logo5, 240, 400, null, 0);
		Group logopar = new Group();

		// First spawns the looping ui_logo5 particle into logopar, then hides logGroup itself 0.01
		// s later; logopar is a separate group on the ui layer, so the particle stays visible.
		logGroup.addAction(Actions.sequence(getLogoAction(logopar), Actions.delay(0.01f),
				Actions.visible(false)));
		GStage.addToLayer(GLayer.ui, logGroup);
		GStage.addToLayer(GLayer.ui, logopar);

		// Added after the sequence, so the looping glow runs alongside it rather than after it.
		logGroup.addAction(actionGuangyun);
	}

	/**
	 * Returns an action that, on its first act call, creates a looping ui_logo5 particle at (240,
	 * 400) inside group; returning true ends the action, so only one particle is made.
	 */
	Action getLogoAction(final Group group) {

		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {

			@Override
			public boolean act(float delta, Actor actor) {
				GParticleSprite logoSprite = GScene.getParticleSystem(
						"ui_logo5").create(240,
						400);
				logoSprite.setLoop(true);
				group.addActor(logoSprite);
				return true;
			}
		});
	}

	void drawBottom() {
		Image bottomImage = new Image(menuAtlas.findRegion("012"));
		// Centred on x 240 and placed at screenHeight, just above the top edge in y-up
		// coordinates; the moveBy below slides it down by the bar's height into view.
		bottomGroup.setPosition(240 - bottomImage.getWidth() / 2,
				GMain.screenHeight);
		// The bar image is added to bottomGroup last, so it draws over the buttons; disabling its
		// touch lets taps reach the buttons beneath.
		bottomImage.setTouchable(Touchable.disabled);

		final Button start = GUI.creatButton(menuAtlas.findRegion("013-2"));
		start.setPosition(bottomImage.getWidth() / 2 - start.getWidth() / 2, 5);
		start.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Grey while pressed and white on release, the press feedback repeated on each
				// image button in this class.
				start.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				start.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				GTransition t = GTransitionRotationScale.init(0.5f, 0);
				// This bar button leads to the achievement screen with a 0.5 s rotation-scale
				// transition.
				setScreen(GMain.achievementScreen(), t);
				super.clicked(event, x, y);
			}

		});

		bottomGroup.addActor(start);
		// Render code runs off the Android UI thread, so the native view is built and attached
		// through a Handler on the main looper.
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			@Override
			public void run() {
				more.setImageBitmap(BitmapFactory.decodeResource(MainActivity.me.getResources(),
						R.drawable.gc_more_game));
				more.setScaleType(ImageView.ScaleType.CENTER);
				ViewGroup view = (ViewGroup) MainActivity.me.getWindow().getDecorView();
				view.addView(more);
				more.setPadding(0, 0, 0, 0);
				// 96 by 96 frame parameters with no gravity set, so the view sits at the top-left
				// of the decor view.
				more.setLayoutParams(new FrameLayout.LayoutParams(96, 96));
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						EgamePay.moreGame(MainActivity.me);
					}
				});
			}
		});

		Button sound;
		// The two region pairs are passed in swapped order when isSilence is set, so the same
		// button starts on the other pair of images.
		if (!GPlayData.isSilence) {
			sound = GUI
					.creatButton(menuAtlas.findRegion("016"), menuAtlas.findRegion("016-2"),
							menuAtlas.findRegion("015"), menuAtlas.findRegion("015-2"));
		} else {
			sound = GUI
					.creatButton(menuAtlas.findRegion("015"), menuAtlas.findRegion("015-2"),
							menuAtlas.findRegion("016"), menuAtlas.findRegion("016-2"));
		}
		sound.setPosition(23, 25);
		bottomGroup.addActor(sound);
		sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				// Flips the stored flag, passes GSound the opposite value, then saves through
				// GRecord.writeRecord(0, null), as the reward code also does.
				GPlayData.isSilence = !GPlayData.isSilence;
				if (GPlayData.isSilence) {
					GSound.setSilence(false);
				} else {
					GSound.setSilence(true);
				}
				GRecord.writeRecord(0, null);
				super.clicked(event, x, y);
			}
		});
		final Button about = GUI.creatButton(menuAtlas.findRegion("014"));
		about.setPosition(230, 25);
		about.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				about.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				about.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// aboutGroup is read at click time; it is created by drawAbout at the end of init,
				// after this listener is attached.
				GMain.dialog.about();
				aboutGroup.setVisible(true);
				mengSprite.setVisible(true);
				// Grows the panel to full scale over 0.5 s around the origin set in drawAbout.
				aboutGroup.addAction(Actions.scaleTo(1, 1, 0.5f));
				GSound.playSound("button.ogg");
				super.clicked(event, x, y);
			}
		});
		bottomGroup.addActor(about);

		GParticleSystem par2 = GScene.getParticleSystem("ui_fanguang");
		// Three sparkles on the bar: one at full size at (140, 65) and two at 0.8 scale near the
		// left and right ends.
		Action fanguang = GUITools.getAction(par2, 140, 65, bottomGroup, 0);
		Action fanguang2 = GUITools.getAction(par2, 40, 80, 0.8f, 0.8f, bottomGroup, 0);
		Action fanguang3 = GUITools.getAction(par2, 245, 80, 0.8f, 0.8f, bottomGroup, 0);
		// The three fire together, then there is a 3 s pause; a repeat count of -1 repeats forever
		// in libGDX.
		Action fanguangs = Actions.repeat(-1,
				Actions.sequence(Actions.parallel(fanguang, fanguang2, fanguang3), Actions.delay(3)));
		// The sparkles start only after the 0.8 s slide into view has finished.
		bottomGroup.addAction(Actions.sequence(
				Actions.moveBy(0, -bottomImage.getHeight(), 0.8f), fanguangs));

		drawAchNum();
		bottomGroup.addActor(bottomImage);
		GStage.addToLayer(GLayer.ui, bottomGroup);
	}

	void drawCenterMenuButton() {

		// Lifts the whole button group 20 px; the delayed action at the end moves it 5 px back
		// down while fading in.
		groupMenu.setPosition(0, 20);
		Image imgGridImage = new Image(menuAtlas.findRegion("002"));
		imgGridImage.setPosition(30, 510);
		// The grid image starts fully transparent, then fades in over 0.4 s while rising 10 px.
		imgGridImage.setColor(1, 1, 1, 0);
		imgGridImage.addAction(Actions.fadeIn(0.4f));
		imgGridImage.addAction(Actions.moveBy(0, 10, 0.4f));
		GStage.addToLayer(GLayer.ui, imgGridImage);
		final Button startButton = GUI.creatButton(menuAtlas.findRegion("007"));
		startButton.setPosition(30, 250);
		startButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				startButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				startButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				// Mode 0 is set before the screen change; the top button uses mode 1.
				GMap.setGameMode((byte) 0);
				GTransition t = GTransitionRotationScale.init(0.2f, 0);
				if (isShowCg) {
					setScreen(GMain.cgScreen(), t);
				} else {
					setScreen(GMain.magicalPlaneScreen(), t);
				}
				super.clicked(event, x, y);
				// Leaving the menu, so the native view is removed on the UI thread; the locked
				// branches of the other buttons return before reaching this.
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					@Override
					public void run() {
						ViewGroup view = (ViewGroup) MainActivity.me.getWindow().getDecorView();
						view.removeView(more);
					}
				});

			}

		});
		groupMenu.addActor(startButton);

		final Button top;
		// The locked look, region 009, is used while the rank is at most 1 and achievement 3 is
		// incomplete; the click handler repeats the same test at tap time.
		if (GPlayData.getRank() <= 1 && !GAchieveData.getData(3).isCompleted()) {
			top = GUI.creatButton(menuAtlas.findRegion("009"));
		} else {
			top = GUI.creatButton(menuAtlas.findRegion("008"));
		}
		top.setPosition(150, 362);
		top.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				top.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				top.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				GMap.setGameMode((byte) 1);
				if (GPlayData.getRank() <= 1 && !GAchieveData.getData(3).isCompleted()) {
					GUITools.drawToast(GStrRes.locked.get());
					return;
				} else {
					// When unlocked, the next screen is reached through GLoad's loading group with
					// type 1 instead of a direct setScreen.
					GLoad.initLoadingGroup(1, GMenu.this);
				}

				super.clicked(event, x, y);
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					@Override
					public void run() {
						ViewGroup view = (ViewGroup) MainActivity.me.getWindow().getDecorView();
						view.removeView(more);
					}
				});

			}

		});
		groupMenu.addActor(top);

		final Button upgrade;
		if (GPlayData.getRank() <= 1 && !GAchieveData.getData(3).isCompleted()) {
			upgrade = GUI.creatButton(menuAtlas.findRegion("011"));
		} else {
			upgrade = GUI.creatButton(menuAtlas.findRegion("010"));
		}
		upgrade.setPosition(150, 470);
		upgrade.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				if (GPlayData.getRank() <= 1 && !GAchieveData.getData(3).isCompleted()) {
					GUITools.drawToast(GStrRes.locked.get());
					return;
				} else {
					GTransition t = GTransitionRotationScale.init(0.5f, 0);

					// Cleared for a normal visit; the tutorial 7 hotspot in setTouachArea sets it
					// true before opening the same screen from the evaluation screen.
					GStrengthenPlane.isEvalution = false;
					GMenu.this.setScreen(GMain.upgradeScreen(), t);
				}
				super.clicked(event, x, y);
				Handler h = new Handler(Looper.getMainLooper());
				h.post(new Runnable() {
					@Override
					public void run() {
						ViewGroup view = (ViewGroup) MainActivity.me.getWindow().getDecorView();
						view.removeView(more);
					}
				});
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				upgrade.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				upgrade.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

		});

		groupMenu.addActor(upgrade);
		// After 0.8 s the group fades toward full alpha and moves down 5 px over 0.4 s.
		Action act = Actions.parallel(Actions.fadeIn(0.4f), Actions.moveBy(0, -5, 0.4f));
		Action action = Actions.sequence(act);
		groupMenu.addAction(Actions.sequence(Actions.delay(0.8f), action));
		GStage.addToLayer(GLayer.ui, groupMenu);

	}

	void initRes() {
		// Static because the static tutorial helpers draw their boxes, girl and tail from it.
		publicAtlas = GAssetsManager.getTextureAtlas("ui/ui_public.pack");
		menuAtlas = GAssetsManager.getTextureAtlas("ui/menu.pack");
		menuBgAtlas = GAssetsManager.getTextureAtlas("ui/menu_bg.pack");
		getAtlas = GAssetsManager.getTextureAtlas("ui/get.pack");
		groupMenu = new GLayerGroup();

		getGroup = new Group();
		// Recreated on each init, so the static reference always points at a group on the current
		// stage.
		logGroup = new GLayerGroup();
		bottomGroup = new GLayerGroup();
		GUITools.initpulicImage();
		Image imgbgImage = new Image(menuBgAtlas.findRegion("001"));
		imgbgImage.setPosition(0, 0);

		// Starts the menu music as resources are set up.
		GSound.initMusic("bgm_menu.ogg");
		GSound.playMusic();

		GStage.addToLayer(GLayer.ui, imgbgImage);

		final Button exit = GUI.creatButton(menuAtlas.findRegion("019"));
		// Right-aligned with a 10 px margin and placed just below the bottom edge at y = -height;
		// moving up by height + 10 over 0.5 s leaves it at y 10.
		exit.setPosition(GMain.GAME_WIDTH - exit.getWidth() - 10, -exit.getHeight());
		exit.addAction(Actions.moveBy(0, exit.getHeight() + 10, 0.5f));
		exit.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

				exit.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				exit.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("button.ogg");
				// The exit tap is handed straight to MainActivity.me.exit().
				MainActivity.me.exit();

				super.clicked(event, x, y);
			}

		});
		GStage.addToLayer(GLayer.ui, exit);

	}

	void drawAbout() {

		aboutGroup = new Group();
		aboutGroup.setVisible(false);
		aboutGroup.setHeight(448);
		aboutGroup.setWidth(320);

		// Centres the 320 by 448 panel; for example, with a game width of 480 its x is (480 - 320)
		// / 2 = 80.
		aboutGroup.setPosition((GMain.GAME_WIDTH - aboutGroup.getWidth()) / 2,
				(GMain.screenHeight - aboutGroup.getHeight()) / 2);
		// Scaling origin used by the about button's scaleTo; it is in the group's local
		// coordinates.
		aboutGroup.setOrigin(240, GMain.screenHeight / 2);

		Image backImage = new Image(menuAtlas.findRegion("020"));
		// The background region is drawn at double size to fill the panel.
		backImage.setScale(2.0f);
		backImage.setPosition(0, 0);
		aboutGroup.addActor(backImage);
		Image helpName = new Image(menuAtlas.findRegion("023"));
		helpName.setPosition(40, 3);
		aboutGroup.addActor(helpName);

		Image fengeLine = new Image(menuAtlas.findRegion("021"));
		// Divider under the help heading; the second divider reuses this width for centring at y
		// 227, under the about heading.
		fengeLine.setPosition((aboutGroup.getWidth() - fengeLine.getWidth()) / 2, 38);
		Label helplLabel = GUITools.getText(GStrRes.help.get(), Color.WHITE, 0.9f);
		helplLabel.setPosition(20, 43);

		aboutGroup.addActor(helplLabel);

		Image fenImage = new Image(menuAtlas.findRegion("021"));
		Image aboutName = new Image(menuAtlas.findRegion("022"));
		aboutName.setPosition(40, 192);
		aboutGroup.addActor(aboutName);
		fenImage.setPosition((aboutGroup.getWidth() - fengeLine.getWidth()) / 2, 227);
		Label aboutLabel = GUITools.getText("", Color.WHITE, 0.9f);
		aboutLabel.setPosition(20, 234);

		final Button backButton = GUI.creatButton(publicAtlas.findRegion("006"));
		// Back button at the panel's top-right corner in y-up coordinates.
		backButton.setPosition(aboutGroup.getWidth() - backButton.getWidth(),
				aboutGroup.getHeight() - backButton.getHeight());
		backButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				backButton.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				backButton.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Closing hides the panel and the mask but leaves its scale as it is; the about
				// button scales it to 1 again.
				aboutGroup.setVisible(false);
				mengSprite.setVisible(false);
				super.clicked(event, x, y);
			}

		});

		aboutGroup.addActor(backButton);

		aboutGroup.addActor(aboutLabel);
		aboutGroup.addActor(fengeLine);
		aboutGroup.addActor(fenImage);
		GStage.addToLayer(GLayer.ui, aboutGroup);
	}

	void drawMeng() {
		mengSprite = new GShapeSprite();
		// Covers the whole game area at 50% black; hidden until a panel shows it.
		mengSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		mengSprite.setVisible(false);
		mengSprite.setColor(0, 0, 0, 0.5f);
		GStage.addToLayer(GLayer.ui, mengSprite);
	}

	private void drawGet() {
		// Shows the mask behind the reward panel; clearGet hides it again.
		mengSprite.setVisible(true);
		daysGetImages = new Image[7];
		Image gettedImage = null;
		Image bgImage = new Image(getAtlas.findRegion("001"));
		bgImage.setPosition(15, 40);

		getGroup.setWidth(GMain.GAME_WIDTH);
		getGroup.setHeight(GMain.screenHeight);
		// Origin at the centre, so the scale-from-0 opening below grows out of the middle.
		getGroup.setOrigin(getGroup.getWidth() / 2, getGroup.getHeight() / 2);
		getGroup.addActor(bgImage);

		// The slots form a three-column grid: slots before today get the collected stamp at x =
		// i%3*150+50, y = i/3*170+230, so slot 4 lands at (200, 400); the slot equal to today gets
		// a highlight background and today's "-2" region.
		for (int i = 0; i < daysGetNames.length; i++) {
			if (i < today) {
				gettedImage = new Image(getAtlas.findRegion("012"));
				if (i < today) {
					gettedImage.setPosition(i % 3 * 150 + 50, i / 3 * 170 + 230);
				} else {
					gettedImage.setPosition(175, i / 3 * 170 + 230);
				}
			} else if (i <= today) {
				Image todayBgImage;
				Image currentDay = new Image(getAtlas.findRegion(daysGetNames[today] + "-2"));
				// Slot 6 uses the wider 004 background at a fixed x instead of a grid column.
				if (i != 6) {
					todayBgImage = new Image(getAtlas.findRegion("003"));
					todayBgImage.setPosition(i % 3 * 150 + 38 - 5, i / 3 * 170 + 160 - 10);
					currentDay.setPosition(i % 3 * 150 + 40, i / 3 * 170 + 160);

				} else {
					todayBgImage = new Image(getAtlas.findRegion("004"));
					todayBgImage.setPosition(35, i / 3 * 170 + 166 - 10);
					currentDay.setPosition(91, i / 3 * 170 + 163);
				}
				getGroup.addActor(todayBgImage);
				getGroup.addActor(currentDay);
			}
			// gettedImage still holds the last stamp on later passes; adding an actor already in
			// the group only moves it to the end of the children.
			if (gettedImage != null) {
				getGroup.addActor(gettedImage);
			}
		}

		Button getAwardButton = GUI.creatButton(getAtlas.findRegion("002"),
				getAtlas.findRegion("002-2"));
		getAwardButton.setPosition(165, 680);
		getAwardButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				GSound.playSound("sure.ogg");
				String[] infoString = null;
				int infoID = 0;
				// With today 7 every slot is stamped and none is highlighted, and this switch
				// grants a random 500 to 1000 crystals in case 7.
				switch (today) {
				case 0:
					GPlayData.addCrystal(500);
					infoString = new String[] { GStrRes.gift1.get() + "X500" };
					break;
				case 1:
					GPlayData.addBomb();
					GPlayData.addShield();
					infoString = new String[] { GStrRes.gift2.get(), GStrRes.gift3.get() };
					break;
				case 2:
					GPlayData.addCrystal(1000);
					infoString = new String[] { GStrRes.gift1.get() + "X1000" };
					break;
				case 3:
					GPlayData.addBomb();
					GPlayData.addShield();
					GPlayData.addLife();
					infoString = new String[] { GStrRes.gift4.get(), GStrRes.gift3.get(),
							GStrRes.life1.get() };
					break;
				case 4:
					GPlayData.addCrystal(1500);
					infoString = new String[] { GStrRes.gift1.get() + "X1500" };
					break;
				case 5:
					GPlayData.addCrystal(2000);
					infoString = new String[] { GStrRes.gift1.get() + "X2000" };
					break;
				case 6:
					// MathUtils.random(0, 2) is inclusive, so each of the three prizes can be
					// drawn.
					infoID = MathUtils.random(0, 2);
					infoString = new String[] { GStrRes.gift5.get() + secretGet[infoID] + "\u951f\u65a4\u62f7" };
					// Each inner case shows the dialog, saves and returns by itself, so the common
					// tail after the outer switch is skipped for day 6.
					switch (infoID) {
					case 0:
						GPlayData.addShield();
						// Tutorial id 0 is the reward dialog; its dismissal calls clearGet to
						// close this panel.
						drawTeach(GMenu.this, 0, infoString, null);
						GRecord.writeRecord(0, null);
						super.clicked(event, x, y);
						return;
					case 1:
						GPlayData.addBomb();
						drawTeach(GMenu.this, 0, infoString, null);
						GRecord.writeRecord(0, null);
						super.clicked(event, x, y);
						return;
					case 2:
						GPlayData.addLife();
						drawTeach(GMenu.this, 0, infoString, null);
						GRecord.writeRecord(0, null);
						super.clicked(event, x, y);
						return;
					default:
						drawTeach(GMenu.this, 0, infoString, null);
						GRecord.writeRecord(0, null);
						super.clicked(event, x, y);
						return;
					}
				case 7:
					// Inclusive range, so the day-7 prize is between 500 and 1000 crystals.
					int money = MathUtils.random(500, 1000);
					infoString = new String[] { GStrRes.gift1.get() + money };
					GPlayData.addCrystal(money);
					break;
				}

				drawTeach(GMenu.this, 0, infoString, null);
				GRecord.writeRecord(0, null);
				super.clicked(event, x, y);
			}
		});
		// The panel starts at scale 0 and grows to 1 over 0.5 s around its centre origin.
		getGroup.setScale(0);
		getGroup.addActor(getAwardButton);
		getGroup.addAction(Actions.scaleTo(1, 1, 0.5f));
		// Marks the reward as shown; getToday clears isAward and works it out again on each init.
		isAward = true;
		GUITools.addBigButtonPaticle(getAwardButton, getGroup);
		GStage.addToLayer(GLayer.ui, getGroup);
	}

	/**
	 * Shrinks the reward panel to 0 while fading it out over 0.5 s, resumes the logo group and
	 * hides the mask; the panel stays on the stage at scale 0.
	 */
	void clearGet() {
		Action alphaAction = Actions.alpha(0, 0.5f);

		Action action = Actions.parallel(Actions.scaleTo(0, 0, 0.5f), alphaAction);
		getGroup.addAction(action);
		logGroup.setPause(false);
		mengSprite.setVisible(false);
	}

	@Override
	public void dispose() {
		// Removes every actor from the ui layer, including the static tutorial overlay if it is
		// still showing.
		GStage.clearLayer(GLayer.ui);
		// publicAtlas is not unloaded here and stays available to the static tutorial helpers.
		GAssetsManager.unloadTextureAtlas("ui/menu.pack");
		GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
		GAssetsManager.unloadTextureAtlas("ui/get.pack");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				((ViewGroup) MainActivity.me.getWindow().getDecorView()).removeView(more);
			}
		});

		// Resets the screen id and clears me; GMenu.me is null after this, and drawTeach's id 0
		// handler depends on it.
		GMain.setScreenId(-1);
		me = null;

	}

	/**
	 * Advances the daily streak. One day after the stored date moves today up by one; from 6
	 * upward it becomes today % 2 + 6, so it goes 6, 7, 6, 7 (8 becomes 6). The same day sets
	 * isAward and keeps the streak. Any other gap, including a negative one, resets to 0 without
	 * setting isAward.
	 */
	static void getToday() {
		// Cleared first so that only the same-day result sets it; this method reads the stored
		// date but does not update it.
		isAward = false;
		if (checkDay(c, lastYear, lastMonth, lastDay) == 1) {
			today++;
			if (today >= 6) {
				today = today % 2 + 6;
			}

		} else if (checkDay(c, lastYear, lastMonth, lastDay) == 0) {

			isAward = true;
		} else {
			today = 0;
		}
	}

	// Days from the given date to the calendar's date; 100 when they are too far apart.
	static int checkDay(Calendar c, int lastYear, int lastMonth, int lastDay) {
		int currentYear = c.get(Calendar.YEAR), currentMonth = c.get(Calendar.MONTH) + 1, currentDay = c
				.get(Calendar.DAY_OF_MONTH);
		// Two or more calendar years apart counts as too far, whatever the months are.
		if (currentYear - lastYear >= 2) {
			return 100;
		}
		// Month gap across years; for stored 2013-12-31 and a current date of 2014-1-1 it is 12 +
		// 1 - 12 = 1.
		int tempMonth = (currentYear - lastYear) * 12 + currentMonth - lastMonth;
		// Two or more months apart returns 100; a negative gap falls through and gives a negative
		// day count.
		if (tempMonth >= 2) {
			return 100;
		}
		int days;

		// Uses the length of the stored month, the only month end crossed when the gap is one
		// month; continuing the example, 1*31 + 1 - 31 = 1 day.
		if (lastMonth == 1 || lastMonth == 3 || lastMonth == 5 || lastMonth == 7 || lastMonth == 8
				|| lastMonth == 10 || lastMonth == 12) {
			days = tempMonth * 31 + currentDay - lastDay;
			return days;
		}

		if (lastMonth == 4 || lastMonth == 6 || lastMonth == 8 || lastMonth == 9 || lastMonth == 11) {
			days = tempMonth * 30 + currentDay - lastDay;
			return days;
		}

		// February counts as 28 days here; for stored 2014-2-28 and a current date of 2014-3-1 the
		// result is 28 + 1 - 28 = 1.
		days = tempMonth * 28 + currentDay - lastDay;
		return days;
	}

	static void drawTeach(final GScreen screen, final int teachId, String[] info, final Group group) {
		// The current overlay is removed even when this tutorial was already seen and the method
		// returns early.
		if (teachGroup != null) {
			teachGroup.remove();
		}
		if (GPlayData.getIsTeached(teachId)) {
			return;
		}
		teachGroup = new Group();

		GShapeSprite shapeSprite = new GShapeSprite();
		// The group starts at (480, 248), so this 80% black rectangle begins at the world origin
		// and stays larger than the screen after the group moves.
		shapeSprite.createRectangle(true, -480, -248,
				1000, 1500);
		shapeSprite.setColor(0, 0, 0, 0.8f);

		teachGroup.addActor(shapeSprite);
		teachGroup.setPosition(480, 248);
		Image bgKuang = new Image(publicAtlas.findRegion("014"));
		// The box and its tail scale up from 0 around their top-right corners, after 0.5 s and
		// over 0.2 s.
		bgKuang.setOrigin(bgKuang.getWidth(), bgKuang.getHeight());
		bgKuang.setScale(0);
		bgKuang.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));
		Image weibaImage = new Image(publicAtlas.findRegion("001"));
		weibaImage.setPosition(bgKuang.getWidth() - 2, 135);
		weibaImage.setOrigin(weibaImage.getWidth(), weibaImage.getHeight());
		weibaImage.setScale(0);
		weibaImage.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(1, 1, 0.2f)));

		Image girlImage = new Image(publicAtlas.findRegion("003-2"));
		girlImage.setPosition(170, 0);

		teachGroup.addActor(girlImage);
		teachGroup.addActor(bgKuang);

		if (info == null) {
			info = new String[1];
			info[0] = "swip your  younger sister";
		}
		Label infoLabel;
		SequenceAction seqAction = Actions.sequence();
		// Centres the lines on y 68 in steps of 30; for 3 lines h is 30, giving y 38, 68 and 98.
		int h = (info.length - 1) * 15;
		for (int i = 0; i < info.length; i++) {
			infoLabel = GUITools.getText(info[i], Color.WHITE, 1);
			infoLabel.setPosition(25, 68 - h + i * 30);
			infoLabel.setColor(1, 1, 1, 0);
			infoLabel.addAction(Actions.sequence(Actions.delay(0.9f), Actions.fadeIn(0.1f)));
			teachGroup.addActor(infoLabel);
		}
		teachGroup.addActor(weibaImage);
		// After 0.5 s the group moves to (15, screenHeight minus the girl's height) over 0.3 s,
		// putting the girl's top at the top edge.
		teachGroup.addAction(Actions.sequence(Actions.delay(0.5f),
				Actions.moveTo(15, GMain.screenHeight - girlImage.getHeight(), 0.3f), seqAction));

		GStage.addToLayer(GLayer.ui, teachGroup);
		// Any tap on the overlay dismisses it; the large rectangle catches taps outside the box.
		teachGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				teachGroup.remove();
				switch (teachId) {
				case 0:
					// Closes the reward panel, then chains tutorial 13 under the same rank and
					// seen test that init uses.
					GMenu.me.clearGet();
					if (!GPlayData.getIsTeached(13)
							&& GPlayData.getRank() >= 2) {
						drawTeach(GMenu.me, 13,
								new String[] { GStrRes.teach9.get() }, null);
					}

					break;
				case 1:
					((GMagicalPlane) screen).kuangGroup.addAction(GMagicalPlane.me.getPauseAction(0.5f));
					break;
				case 2:
					((GMagicalPlane) screen).setScreen(GMain.selectPlaneScreen());
					GMagicalPlane.isShowMagic = false;
					break;
				case 6:
					GMagicalPlane.isShowMagic = true;
					((GEvaluation) screen).setScreen(GMain.magicalPlaneScreen());
					break;
				case 7:
					// Ids 7 and 8 chain into the hotspot tutorials and pass the same group on.
					drawUITeach(7, group);
					break;
				case 8:
					drawUITeach(8, group);
					break;
				case 13:
					logGroup.setPause(false);
					break;
				}
				GSound.playSound("button.ogg");
				// Marks this tutorial as seen, then sets id 0 back to unseen, so the reward dialog
				// can show again on a later day.
				GPlayData.setIsTeached(teachId, true);
				GPlayData.setIsTeached(0, false);
				super.clicked(event, x, y);
			}
		});
	}

	public static void drawTeach(int id) {
		// Unlike the overload above, this marks the id seen as soon as it is shown and does not
		// remove an earlier overlay.
		if (!GPlayData.getIsTeached(id)) {
			teachGroup = new Group();
			GPlayData.setIsTeached(id, true);
		} else {
			return;
		}
		GShapeSprite sprite = new GShapeSprite();
		sprite.createRectangle(true, -480, -200, 1000,
				1500);
		sprite.setColor(0, 0, 0, 0.4f);
		teachGroup.addActor(sprite);

		Image dialogBg;
		Label label;
		float h;
		String[] teachInfo = null;
		// Only the ids listed below set teachInfo, which is read after the switch. Ids 3, 9, 10,
		// 11 and 20 close on any touch; ids 4 and 5 grant a shield or a bomb and wait for a tap on
		// the hotspot.
		switch (id) {
		case 3:

			teachInfo = new String[] { GStrRes.teach10.get(), GStrRes.teach11.get() };
			GScene.pauseGame(true);
			teachGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					teachGroup.remove();
					GScene.pauseGame(false);
					return super.touchDown(event, x, y, pointer, button);
				}

			});

			break;
		case 4:
			GPlayData.addShield();
			GScene.pauseGame(true);
			teachInfo = new String[] { GStrRes.teach13.get() };
			// The hotspot is at the shield button near the top-right; id 5 uses the bomb button
			// near the top-left.
			setTouachArea(448, GMain.screenHeight - 32, 4, null);
			break;
		case 5:
			teachInfo = new String[] { GStrRes.teach12.get() };
			GPlayData.addBomb();
			GScene.pauseGame(true);
			setTouachArea(33, GMain.screenHeight - 32, 5, null);
			break;
		case 9:
			teachInfo = new String[] { GStrRes.teach14.get(), GStrRes.teach15.get() };
			GScene.pauseGame(true);
			teachGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					teachGroup.remove();
					// After dismissal a message of type 3 is sent; the game resumes on either ok
					// or cancel.
					GMessage.send(new PayTip.PayHandler() {

						@Override
						public void ok() {
							GScene.pauseGame(false);
						}

						@Override
						public void cancel() {
							GScene.pauseGame(false);
						}
					}, 3);
					return super.touchDown(event, x, y, pointer, button);
				}
			});
			break;

		case 10:

			teachInfo = new String[] { GStrRes.teach16.get(), GStrRes.teach17.get() };
			GScene.pauseGame(true);
			teachGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GScene.pauseGame(false);
					teachGroup.remove();
					return super.touchDown(event, x, y, pointer, button);
				}

			});

			break;
		case 11:

			teachInfo = new String[] { GStrRes.teach18.get(), GStrRes.teach19.get() };
			GScene.pauseGame(true);
			teachGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GScene.pauseGame(false);
					teachGroup.remove();
					return super.touchDown(event, x, y, pointer, button);
				}

			});

			break;
		case 20:

			teachInfo = new String[] { "\u951f\u65a4\u62f7\u559c\u951f\u65a4\u62f7\u951f\ufffd500\u951f\u65a4\u62f7\u77f3\u951f\u65a4\u62f7" };
			GScene.pauseGame(true);
			teachGroup.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					GScene.pauseGame(false);
					teachGroup.remove();
					return super.touchDown(event, x, y, pointer, button);
				}

			});

			break;

		}
		dialogBg = new Image(publicAtlas.findRegion("003"));
		dialogBg.setPosition(5, -200);
		// The dialog slides up from y -200 to y 5 over 0.3 s.
		dialogBg.addAction(Actions.moveTo(5, 5, 0.3f));
		teachGroup.addActor(dialogBg);
		// For 2 lines h is 130 - 30 = 100, so the lines sit at y 100 and 122 and appear after 0.5
		// s.
		h = 130 - teachInfo.length * 15;
		for (int i = 0; i < teachInfo.length; i++) {
			label = GUITools.getText(teachInfo[i], Color.WHITE, 1);
			label.setPosition(155, i * 22 + h);
			label.setVisible(false);
			label.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(true)));
			teachGroup.addActor(label);
		}

		GStage.addToLayer(GLayer.ui, teachGroup);

	}

	/**
	 * Hotspot tutorials chain through their taps: 8 leads to 9, which leads to 12, which opens the
	 * evaluation screen; 7 returns from the evaluation screen to the upgrade screen. Each call
	 * replaces the current overlay.
	 */
	static void drawUITeach(int id, Group group) {
		if (teachGroup != null) {
			teachGroup.remove();
		}
		teachGroup = new Group();
		GShapeSprite shapeSprite = new GShapeSprite();
		shapeSprite.createRectangle(true, -480, -200,
				1000, 1500);
		shapeSprite.setColor(0, 0, 0, 0.3f);

		teachGroup.addActor(shapeSprite);
		if (id == 9) {
			// Adds the part info group to the overlay, so it draws above the 30% mask.
			teachGroup.addActor(GStrengthenPlane.me.partInfoGroup);
		}
		switch (id) {
		case 4:
			GScene.pauseGame(true);
			setTouachArea(340, 140, 4, group);
			break;

		case 5:
			GScene.pauseGame(true);
			setTouachArea(391, GMain.screenHeight - 42, 5, group);
			break;

		case 8:
			GStrengthenPlane.buttonGroups[1].setVisible(false);
			// Adding the caller's group moves it into the overlay above the mask; id 7 does the
			// same.
			teachGroup.addActor(group);
			setTouachArea(340, 140, 8, group);
			break;
		case 12:
			// A copy of the back button is drawn above the mask, under the id 12 hotspot.
			Button button = GUI.creatButton(GStrengthenPlane.me.selectAtlas.findRegion("006"));
			button.setPosition(5, GMain.screenHeight - 60);
			teachGroup.addActor(button);
			setTouachArea(45, GMain.screenHeight - 34, 12, group);
			break;
		case 7:
			teachGroup.addActor(group);
			setTouachArea(95, GMain.screenHeight - 50, 7, group);
			break;

		case 9:
			setTouachArea(391, GMain.screenHeight - 135, 9, group);
			break;
		}
		GStage.addToLayer(GLayer.ui, teachGroup);

	}

	/**
	 * Adds a pulsing marker chosen by id and a 92 by 64 touch area centred on (x, y) to
	 * teachGroup; a touch there runs that tutorial's action.
	 */
	static void setTouachArea(final int x, final int y, final int id, final Group group) {
		GParticleSprite sprite = null;

		if (id == 4 || id == 5) {
			GParticleSystem par = GScene.getParticleSystem("tishi");

			sprite = par.create(teachGroup, x, y);
			sprite.setLoop(true);
		}
		if (id == 7) {
			GParticleSystem par = GScene.getParticleSystem("ui_tishi2");
			sprite = par.create(teachGroup, x, y);
		}
		if (id == 8) {
			GParticleSystem par = GScene.getParticleSystem("ui_tishi1");
			// Marker offsets are +3, +10 for id 8 and +8 on x for ids 9 and 12.
			sprite = par.create(teachGroup, x + 3, y + 10);
		}

		if (id == 9 || id == 12) {
			GParticleSystem par = GScene.getParticleSystem("ui_tishi3");
			sprite = par.create(teachGroup, x + 8, y);
		}

		Actor actorTouch = new Actor();
		actorTouch.setWidth(92);
		actorTouch.setHeight(64);
		// Centres the hotspot; for (448, screenHeight - 32) its corner is at (402, screenHeight -
		// 64).
		actorTouch.setPosition(x - actorTouch.getWidth() / 2, y - actorTouch.getHeight() / 2);
		actorTouch.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				switch (id) {
				case 4:
					GPlayUI.shield();
					GScene.pauseGame(false);
					teachGroup.remove();
					break;
				case 5:
					GPlayUI.bomb();
					GScene.pauseGame(false);
					teachGroup.remove();
					BombPlane.needToShowWelfareGift = true;
					break;
				case 8:
					// Ids 8 and 9 leave the overlay in place; the drawUITeach call that follows
					// removes it and draws the next step.
					GStrengthenPlane.me.touchLis(1);
					drawUITeach(9, group);
					break;
				case 9:
					GStrengthenPlane.me.drawLevelUp(1);
					GStrengthenPlane.buttonGroups[1].setScale(1, 1);
					GStrengthenPlane.partId = -1;
					GStrengthenPlane.me.drawPartsInfo();
					GStrengthenPlane.partBgImage.setVisible(false);
					drawUITeach(12, group);
					break;
				case 12:
					GEvaluation.isRank = false;
					GStrengthenPlane.me.setScreen(GMain.evaluationScreen());
					teachGroup.remove();
					// Marks id 12 seen here, because drawUITeach never marks the tutorials it
					// draws.
					GPlayData.setIsTeached(12, true);
					break;
				case 7:
					GStrengthenPlane.isEvalution = true;

					GEvaluation.me.setScreen(GMain.upgradeScreen());
					GStrengthenPlane.partId = -1;

					break;
				}

				return super.touchDown(event, x, y, pointer, button);
			}

		});
		teachGroup.addActor(actorTouch);
		teachGroup.addActor(sprite);

		GStage.addToLayer(GLayer.ui, teachGroup);
	}

	public void setScreen() {
		setScreen(null);
	}

	public void drawAchNum() {

		// Drawn only while there are unclaimed achievement awards; the badge sits on the bar at
		// (185, -5) with the count drawn over a circle.
		if (GAchieveData.getAwardCount() != 0) {

			groupNotice = new Group();
			groupNotice.setPosition(185, -5);

			Image imageCircle = new Image(menuAtlas.findRegion("1"));
			groupNotice.addActor(imageCircle);

			GNumSprite numSprite = new GNumSprite(menuAtlas.findRegion("2"),
					GAchieveData.getAwardCount(), -3, (byte) 4);
			numSprite.setPosition(15, 15);
			groupNotice.addActor(numSprite);
			bottomGroup.addActor(groupNotice);
		}
	}

}
