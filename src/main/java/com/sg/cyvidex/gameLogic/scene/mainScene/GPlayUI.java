/*
 * Builds and drives the play-screen HUD: score and crystal counters, bomb and shield buttons with
 * their counts, a pause button, the boss health bar, the transform-time bar, the remaining-lives
 * icons and a dark mask, all placed on the ui layer. initRes queues the two atlases that init
 * later fetches, so it has to run first. After init, run re-reads GPlayData on each call and
 * updates the counters and both bars. The static helpers (bomb, shield, initPause and the buy
 * prompts) share the static atlases, mask and groups; most pause the game, then undo the pause
 * when their panel or handler finishes. destroy clears the ui layer and unloads the atlases.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GScreenShakeAction;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GClipGroup;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.flyer.plane.BombPlane;
import com.sg.cyvidex.gameLogic.flyer.plane.Boss;
import com.sg.cyvidex.gameLogic.flyer.plane.UserPlane;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.FreeGemGift;
import com.sg.cyvidex.gameLogic.scene.PayTip;

public class GPlayUI {

	public final static int SUPPLY_SHIELD = 0;
	public final static int SUPPLY_BOMB = 1;
	public final static int SUPPLY_REBORN = 2;
	/**
	 * Single instance, created when the class loads; init fills it with actors for each play
	 * session.
	 */
	private static GPlayUI ui = new GPlayUI();

	public static final int SUPPLY_GIFTS = 3;
	public static final int PAUSE_GIFTS = 4;
	
	static TextureAtlas pauseAtlas, playAtlas;
	static String[] supplyInfoStrings = new String[]{"001", "002", "020", "031", "031"};
	static TextureAtlas evaluateAtlas;
	public static GShapeSprite gShapeMask;// 半透明遮罩
	public static GScreen screen;
	public static GNumSprite gSpriteScore, gSpriteCrystal, gSpriteShield, gSpriteBomb;
	public static boolean isBuyGift, isRebornGifts;
	public static byte isFirstReborn;
	static boolean isShowBossHp, isShowPay, isTransforming;// 是否显示boss霸体和变身时间条
	public static Group tishiGroup;//提示新手的
	static Group lifeGroup;//飞机生命
	
	GClipGroup bossHpClipGroup;// 裁剪boss的生命
	GClipGroup transTimeClipGroup;// 变身时间
	/**
	 * Rebuilt on each initPause; the resume button and showPause both reach it through this static
	 * field.
	 */
	static Group pauseGroup;
	Group bossHpGroup;// boss血条组合
	Image  transformKuang;// 变身条外框
	Image bossHpImage, bossHpImage2, bossHpKuang;// boss血条和图片和外框
	
	int midHp;
	boolean isHpAction;// boss出现时要执行一次血条动画
	
	public static GPlayUI getUI(){
		// Every call sets the current screen id to the play screen.
		GMain.screenId = GMain.PLAYUI_ID;
		return ui;
	}
	
	/**
	 * The atlases must be fetched before ui() and drawHpAndTransTime, which read regions from
	 * playAtlas. lifeGroup must exist before drawPlaneLives runs.
	 */
	public void init(GScreen screen){
		pauseAtlas = GAssetsManager.getTextureAtlas("ui/pause.pack");
		playAtlas = GAssetsManager.getTextureAtlas("ui/play.pack");
		isHpAction = true;
		
		lifeGroup = new Group();
		GScene.pauseGame(false);
		
		GPlayUI.screen = screen;
		ui();
		
		gShapeMask = new GShapeSprite();
		// Covers the full game width and screen height in 80% opaque black; it stays hidden until
		// a pause or prompt shows it.
		gShapeMask.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.screenHeight);
		gShapeMask.setColor(0, 0, 0, 0.8f);
		gShapeMask.setVisible(false);
		
		drawHpAndTransTime();
		drawPlaneLives();
		GStage.addToLayer(GLayer.ui, bossHpGroup);
		GStage.addToLayer(GLayer.ui, lifeGroup);
		
		drawTishi();
		GStage.addToLayer(GLayer.ui, gShapeMask);
		GUITools.addAchtolayer();
	}
	
	public static void initRes(){
		GAssetsManager.loadTextureAtlas("ui/pause.pack");
		GAssetsManager.loadTextureAtlas("ui/play.pack");
	}
	
	/**
	 * 画boss血条和变身条
	 * */
	void drawHpAndTransTime(){
		// The boss bar has two images: "2" (bossHpImage2) sits at 66,47 in bossHpGroup, and "2-2"
		// (bossHpImage) is only added to the clip group by getAction. The frame goes straight onto
		// the ui layer rather than into bossHpGroup.
		bossHpGroup = new Group();
		bossHpKuang = new Image(playAtlas.findRegion("1"));
		bossHpKuang.setPosition(11, 46);
		bossHpKuang.setVisible(false);
		
		bossHpImage = new Image(playAtlas.findRegion("2-2"));
		bossHpImage2 = new Image(playAtlas.findRegion("2"));
		bossHpImage2.setPosition(66, 47);
		bossHpImage2.setVisible(false);
		
		// The clip group is sized to the "2-2" image, so clip widths used later are fractions of
		// that image's width.
		bossHpClipGroup = new GClipGroup();
		bossHpClipGroup.setPosition(66, 47);
		bossHpClipGroup.setWidth(bossHpImage.getWidth());
		bossHpClipGroup.setHeight(bossHpImage.getHeight());
		bossHpClipGroup.setVisible(false);

		bossHpGroup.addActor(bossHpImage2);
		bossHpGroup.addActor(bossHpClipGroup);
		
		GStage.addToLayer(GLayer.ui, bossHpKuang);
		
		transformKuang = new Image(playAtlas.findRegion("3"));
		transformKuang.setPosition(110, GMain.screenHeight - 30);
		Image transPro = new Image(playAtlas.findRegion("4"));
		
		// The transform bar image lives inside its clip group, so narrowing the clip area shortens
		// the visible bar from the right.
		transTimeClipGroup = new GClipGroup();
		transTimeClipGroup.setVisible(false);
		transTimeClipGroup.setPosition(163, GMain.screenHeight - 27);
		transTimeClipGroup.setWidth(transPro.getWidth());
		transTimeClipGroup.setHeight(transPro.getHeight());
		transTimeClipGroup.addActor(transPro);
		
		GStage.addToLayer(GLayer.ui, transformKuang);
		GStage.addToLayer(GLayer.ui, transTimeClipGroup);
	}
	
	/**
	 *  boss的血条分两段从0涨满
	 * */
	GSimpleAction getAction(final float time, final GClipGroup group){
		// Fills the boss bar in two equal halves of time. In the first half, bossHpImage2 is moved
		// into the clip group and revealed from 0 to full width. For example, with time 2 and
		// repeat 0.5, the clip width is width*0.5/1, which is half. In the second half, that image
		// goes back to bossHpGroup as a fully shown base, the "2-2" image fills the clip group,
		// and it is revealed again from the left.
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;
			
			@Override
			public boolean act(float delta, Actor actor) {
				boolean isFinish = false;
				repeat += delta;
				if(repeat <= time/2){
					// The parent check makes the setup run once, on the first frame of the first
					// half.
					if(bossHpImage2.getParent() != group){
						bossHpKuang.setVisible(true);
						bossHpImage2.setVisible(true);
						bossHpImage2.setPosition(0, 0);
						drawPlaneLives();
						group.addActor(bossHpImage2);
					}
					
					group.setClipArea(0, 0, group.getWidth() * repeat / (time/2), group.getHeight());
				}else{
					if(bossHpImage2.getParent() == group){
						bossHpImage2.setPosition(66, 47);
						bossHpGroup.addActor(bossHpImage2);
						
						group.addActor(bossHpImage);

						// addActor appended bossHpImage2 after the clip group; swapping puts it
						// back first, so the clip group is drawn above it.
						bossHpGroup.swapActor(bossHpImage2, group);
					}
					// The clip width is held at 1 pixel or more.
					float w = group.getWidth() * (repeat - time/2) / (time/2);
					if(w < 1){
						w = 1;
					}
					group.setClipArea(0, 0, w, group.getHeight());
				}
				// repeat is reset so the same action can run again. Reaching full time also pauses
				// the game and sound when no shield is left, and offers one.
				if(repeat>=time){
					repeat = 0;
					isFinish = true;
					if(GPlayData.getShield() <= 0) {
						GScene.pauseGame(true);
						GSound.pause();
						showBuySheild();
					}
				}
				return isFinish;
			}
		});
	}

	/**
	 * Lays out the top score/crystal row, the pause button, and the bomb and shield buttons with
	 * their count sprites. Each count sprite is placed at a fixed offset from its button or icon.
	 */
	private void ui(){
		Image imgScore = new Image(playAtlas.findRegion("10"));
		Image imgMedal = new Image(playAtlas.findRegion("9"));
		
		final Button btnPause = GUI.creatButton(playAtlas.findRegion("13-2"));
		Button btnBomb = GUI.creatButton(playAtlas.findRegion("5"));
		Button btnShierld = GUI.creatButton(playAtlas.findRegion("7"));
		
		gSpriteScore = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getScore(), -3);
		gSpriteCrystal = new GNumSprite(playAtlas.findRegion("12"), GPlayData.getTotalCrystal(), -3);
		gSpriteBomb = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getBomb(), 0, (byte)0);
		gSpriteShield = new GNumSprite(playAtlas.findRegion("11"), GPlayData.getShield(), 0, (byte)6);
		
		imgScore.setPosition(1, 0);
		gSpriteScore.setPosition(imgScore.getX() + 65, 13);
		imgMedal.setPosition(171, 0);
		gSpriteCrystal.setPosition(imgMedal.getX() + 65, 13);

		btnPause.setPosition(426, 0);
		btnBomb.setPosition(6, GMain.screenHeight - 65);
		btnShierld.setPosition(383, GMain.screenHeight - 65);
		
		gSpriteBomb.setPosition(btnBomb.getX() + 55, GMain.screenHeight - 25);
		gSpriteShield.setPosition(btnShierld.getX() + 40, GMain.screenHeight - 25);
		
		GStage.addToLayer(GLayer.ui, imgScore);
		GStage.addToLayer(GLayer.ui, imgMedal);
		GStage.addToLayer(GLayer.ui, gSpriteScore);
		GStage.addToLayer(GLayer.ui, gSpriteCrystal);
		GStage.addToLayer(GLayer.ui, btnPause);
		GStage.addToLayer(GLayer.ui, btnBomb);
		GStage.addToLayer(GLayer.ui, btnShierld);
		GStage.addToLayer(GLayer.ui, gSpriteBomb);
		GStage.addToLayer(GLayer.ui, gSpriteShield);
		
		// Grays the pause button while it is pressed. On click, it plays a sound and opens the
		// pause panel.
		btnPause.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				btnPause.setColor(Color.GRAY);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				btnPause.setColor(Color.WHITE);
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("pause.mp3");
				initPause();
				super.clicked(event, x, y);
			}
		});
		
		// Acts on press, not on release: touchDown fires the bomb and returns true to claim the
		// touch, without calling the ClickListener's own touchDown.
		btnBomb.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				bomb();
				return true;
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		
		// The shield is also used on press.
		btnShierld.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				shield();
				return true;
			}
		});		
	}
	
	/**
	 * Does nothing, apart from the sound, while a bomb is already running. With no bombs left, it
	 * pauses the game (but not the sound) and opens the bomb purchase prompt.
	 */
	public static void bomb(){
		GSound.playSound("sure.ogg");
		if(!BombPlane.isBomb()){
			if(GPlayData.getBomb() > 0){
				// Shows the bomb hint when the last bomb is spent past rank 1. For example, with 1
				// bomb at rank 2 the count drops to 0 and the hint appears, matching drawTishi's
				// start rule.
				if(GPlayData.getBomb() == 1 && GPlayData.getRank() > 1) {
					tishiGroup.setVisible(true);
				}
				GPlayData.setBomb(GPlayData.getBomb()-1);
				BombPlane.initBomb();
				GPlayData.addBombUse();
			}else{
				GScene.pauseGame(true);
				showBuyBomb();
			}
		}
	}
	
	/**
	 * 弹起新手引导  火球
	 * */
	static void drawTishi(){
		tishiGroup = new Group();
		if(GPlayData.getBomb() == 0 && GPlayData.getRank() > 1) {
			tishiGroup.setVisible(true);
		}else {
			tishiGroup.setVisible(false);
		}
		Image image = new Image(playAtlas.findRegion("026"));
		image.setPosition(3, GMain.screenHeight - 105);
		GParticleSystem system = GScene.getParticleSystem("tishi");
		GParticleSprite sprite = system.create(tishiGroup, 33, GMain.screenHeight - 32);
		sprite.setLoop(true);
		tishiGroup.addActor(sprite);
		tishiGroup.addActor(image);
		GStage.addToLayer(GLayer.ui, tishiGroup);
	}
	
	/**
	 * With a shield in stock, uses one: shakes the sprite layer for 0.5 s, hides the map, calls
	 * setChangeCrystalTime(1) and updateShieldEffect on the user plane, and plays a burst at its
	 * position. With none left, it pauses both the game and the sound, then prompts a purchase.
	 */
	public static void shield(){
		GSound.playSound("shield.ogg");
		if(GPlayData.getShield() > 0){
			GPlayData.reduceShield();
			Action action = GScreenShakeAction.screenShake(0.5f, GLayer.sprite);
			UserPlane user = GScene.getUserPlane();
			GMap.setMapVisible(false);
			user.addAction(action);
			user.setChangeCrystalTime(1);
			user.updateShieldEffect();
			
			GScene.addParticle("useshield", GScene.getPEffectFG(), user.getX(), user.getY(), false);
		}else{
			GScene.pauseGame(true);
			GSound.pause();
			showBuySheild();
		}
	}
	
	/**
	 * <br>加载关卡
	 * */
	public static void missionStart(){
		int x = 240;
		int y = GMain.screenHeight / 2 - 50;
		Group group = GScene.getPEffectFS();
		GScene.addParticle("mission", group, x, y, false);
		
		// Game mode 0 shows the normal rank; any other mode shows the boss rank.
		int i = GMap.getGameMode()==0?GPlayData.getRank():GPlayData.getBossRank();
		GNumSprite rankNum = new GNumSprite(playAtlas.findRegion("14"), i, -15);
		rankNum.setScale(0.2f);
		rankNum.setAnchor(4);
		// The number starts transparent at 0.2 scale, 150 below its final spot. After 0.1 s it
		// rises 150 while fading in and growing to full size over 0.5 s, holds for 1.1 s, slides
		// 300 right in 0.5 s, and is then removed (2.2 s in total).
		rankNum.setColor(1, 1, 1, 0);
		rankNum.setPosition(430 - 90, y-150);
		group.addActor(rankNum);
		
		SequenceAction action = Actions.sequence();
		action.addAction(Actions.delay(0.1f));
		action.addAction(Actions.parallel(Actions.moveBy(0, 150, 0.5f, Interpolation.pow3Out), Actions.fadeIn(0.5f), Actions.scaleTo(1, 1, 0.5f)));
		action.addAction(Actions.delay(1.1f));
		action.addAction(Actions.moveBy(300, 0, 0.5f));
		action.addAction(Actions.removeActor());
		rankNum.addAction(action);
	}
	
	/**
	 * Returns the boss bar to its pre-animation layout. This lets getAction's first-half branch
	 * detect that bossHpImage2 is outside the clip group and replay the fill.
	 */
	void resetHpPro(){
		bossHpImage2.setPosition(66, 47);
		bossHpImage2.setVisible(false);
		bossHpGroup.addActor(bossHpImage2);
		bossHpClipGroup.removeActor(bossHpImage);
	}
	
	/**
	 * Syncs all four counters with GPlayData, then updates the bars. The transform bar width is
	 * proportional to the remaining burst time; for example, a 200-wide bar with 3 of 10 left
	 * gives 60.
	 */
	public void run(){
		gSpriteScore.setNum(GPlayData.getScore());
		gSpriteCrystal.setNum(GPlayData.getCrystal());
		gSpriteBomb.setNum(GPlayData.getBomb());
		gSpriteShield.setNum(GPlayData.getShield());

		isShowBossHp = GPlayData.getBoss() != null;
		isTransforming = GPlayData.getCurBurstTime() > 0;
		float trantime = GPlayData.getCurBurstTime();
		float rwidth = transTimeClipGroup.getWidth() * trantime / GPlayData.getBurstTime();
		if(rwidth < 1){
			rwidth = 1;
		}
		
		if(isShowBossHp){
			// isHpAction marks a boss that has not yet been animated. The reset plus a 4 s delay
			// and a 2 s two-phase fill are queued once, then the flag is cleared until the boss
			// disappears.
			if(isHpAction){
				resetHpPro();
				Action a1 = Actions.delay(4);
				Action a2 = getAction(2, bossHpClipGroup);
				bossHpClipGroup.addAction(Actions.sequence(a1,a2));
				drawPlaneLives();// 此处是用来将飞机生命出现在血条之后而写的
				isHpAction = false;
			}
			// The frame's visibility is set only by getAction and the no-boss branch, so it
			// appears when the fill animation starts.
			bossHpClipGroup.setVisible(true);
			
			Boss b = GPlayData.getBoss();
			// The bar has two phases split at the transform HP. Above it, the clip shows the share
			// of HP between transform HP and max. For example, with max 1000, transform 400 and hp
			// 700, it shows 300/600, which is half.
			if(b.getHp() > b.getTranformHp()){
				float f = bossHpClipGroup.getWidth() * (b.getHp() - b.getTranformHp())/ (b.getHpMax() -  b.getTranformHp());
				if(f<1) {
					f = 1;
				}
				bossHpClipGroup.setClipArea(0, 0, f, bossHpClipGroup.getHeight());
			}else{
				// At or below the transform HP, bossHpImage2 is shown in the clip group, scaled
				// against the transform HP alone. For example, hp 200 of 400 gives half width.
				float f = b.getHp() * bossHpClipGroup.getWidth() / b.getTranformHp();
				if(f < 1){
					f = 1;
				}
				if(bossHpImage2.getParent() != bossHpClipGroup){
					bossHpImage2.setPosition(0, 0);
					bossHpClipGroup.addActor(bossHpImage2);
				}
				bossHpClipGroup.setClipArea(0, 0, f, bossHpClipGroup.getHeight());
			}
		}else{
			// The lives are redrawn only when a boss bar had been set up, which moves them back
			// from the 30-pixel boss offset. isHpAction is then re-armed for the next boss.
			if(!isHpAction){
				drawPlaneLives();// 处理boss血条之后没有了boss之后，再将飞机生命设置为最上层
			}
			bossHpKuang.setVisible(false);
			bossHpClipGroup.setVisible(false);
			isHpAction = true;
		}
		if(isTransforming){
			transformKuang.setVisible(true);
			transTimeClipGroup.setClipArea(0, 0, rwidth, transTimeClipGroup.getHeight());
			transTimeClipGroup.setVisible(true);
		}else{
			transformKuang.setVisible(false);
			transTimeClipGroup.setVisible(false);
		}
	}
	
	/**
	 * Makes the sprite transparent, then fades it in over t*0.2 seconds; for example, t=5 gives 1
	 * s.
	 */
	static void addNumAction(GNumSprite gSprite, int t, int max){
		gSprite.setColor(1, 1, 1, 0);
		gSprite.addAction(Actions.fadeIn(t*0.2f));
	}
	
	/**
	 * Counts the sprite linearly from startNum to endNum over time seconds, truncating to int. For
	 * example, 0 to 100 over 2 s shows 25 at 0.5 s. The final frame sets endNum exactly, and a
	 * negative difference counts down.
	 */
	public static Action changeNumAction(final GNumSprite gNumSprite, final int startNum, final int endNum, final float time){
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float runTime;
			int cha = endNum - startNum;
			
			@Override
			public boolean act(float delta, Actor actor) {
				boolean isEnd = false;
				runTime += delta;
				if(runTime>=time){
					gNumSprite.setNum(endNum);
					isEnd = true;
				}else{
					int num = (int)(startNum+cha*runTime/time);
					gNumSprite.setNum(num);
				}
				return isEnd;
			}
		});
	}
	
	public static void initPause(){
		// Opens the panel only when the game is not already paused and the plane is alive, so
		// repeated taps or a dead plane do not stack panels.
		if(!GScene.isGamePause() && GScene.getUserPlane().getHp() > 0){
			pauseGroup = new Group();

			pauseGroup.setPosition(0, 150);
			pauseGroup.setWidth(GMain.GAME_WIDTH);
			pauseGroup.setHeight(415);
			pauseGroup.setOrigin(pauseGroup.getWidth() / 2, pauseGroup.getHeight() / 2);
			// The panel starts at scale 0 around its centre, so showPause can pop it open.
			pauseGroup.setScale(0);
			
			final Button btnGift = GUI.creatButton(pauseAtlas.findRegion("007"));
			btnGift.setPosition(240-btnGift.getWidth()/2, 0);
			btnGift.addListener(new ClickListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					btnGift.setColor(Color.GRAY);
					return super.touchDown(event, x, y, pointer, button);
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					btnGift.setColor(Color.WHITE);
					super.touchUp(event, x, y, pointer, button);
				}
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					GSound.playSound("beep.ogg");
					GStage.addToLayer(GLayer.ui, new FreeGemGift());
					super.clicked(event, x, y);
				}
			});
		 
			// Button 0 resumes, 1 returns to the menu, and 2 toggles sound; they stack at y 100,
			// 180 and 260, with the gift button at 0.
			for(int i=0; i<3; i++){
				Button btn;
				if(i == 2){
					// For the sound button, the four region arguments are passed in swapped order
					// depending on the current isSilence value.
					if(!GPlayData.isSilence){
						btn = GUI.creatButton(pauseAtlas.findRegion("00"+(i+1)+"-3"), pauseAtlas.findRegion("00"+(i+1)+"-4"),
								pauseAtlas.findRegion("00"+(i+1)), pauseAtlas.findRegion("00"+(i+1)+"-2"));
					}else{
						btn = GUI.creatButton(pauseAtlas.findRegion("00"+(i+1)), pauseAtlas.findRegion("00"+(i+1)+"-2"),
								pauseAtlas.findRegion("00"+(i+1)+"-3"), pauseAtlas.findRegion("00"+(i+1)+"-4"));
					}
				}else{
					btn = GUI.creatButton(pauseAtlas.findRegion("00"+(i+1)));
				}
				btn.setPosition(240-btn.getWidth()/2, 100+80*i);
				final int idx = i;
				final Button btAdd = btn;
				btn.addListener(new ClickListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						btAdd.setColor(Color.GRAY);
						return super.touchDown(event, x, y, pointer, button);
					}
					
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						btAdd.setColor(Color.WHITE);
						super.touchUp(event, x, y, pointer, button);
					}
					
					@Override
					public void clicked(InputEvent event, float x, float y) {
						GSound.playSound("beep.ogg");
						switch (idx) {
						// Resume reverses the pause by hiding the mask, unpausing, resuming sound
						// and removing the panel.
						case 0:
							gShapeMask.setVisible(false);
							GScene.pauseGame(false);
							GSound.resume();
							pauseGroup.setVisible(false);
							pauseGroup.remove();
							break;
						case 1: screen.setScreen(GMain.menuScreen()); break;
						case 2:
							// Only flips the flag; the panel stays open.
							GPlayData.isSilence = !GPlayData.isSilence;
							break;
						}
						super.clicked(event, x, y);
					}
				});
				
				pauseGroup.addActor(btn);
			}
			pauseGroup.addActor(btnGift);

			GStage.addToLayer(GLayer.ui, pauseGroup);
			
			showPause();
		}
	}
 
    /**
     * Scales the panel to full size with an elastic ease over 0.3 s, then pauses the game and
     * sound. The pause is deferred until the scale-up completes, and clearActions drops any
     * earlier pop still queued.
     */
    private static void showPause(){        
            SequenceAction action = new SequenceAction();
            action.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.elasticOut));
            action.addAction(Actions.run(new Runnable() {                   
                    @Override
                    public void run() {
                            GScene.pauseGame(true);
                            GSound.pause();
                    }
            }));
            pauseGroup.clearActions();
            pauseGroup.addAction(action);

            gShapeMask.setVisible(true);
            pauseGroup.setVisible(true);
            GStage.addToLayer(GLayer.ui, pauseGroup);
            
    }
	
	/**
	 * Sends a bomb purchase handler to GMessage with its id. Both outcomes unpause and hide the
	 * mask, but neither resumes sound, because bomb() never pauses it.
	 */
	static void showBuyBomb(){
		PayTip.PayHandler handler = new PayTip.PayHandler() {
			@Override
			public void ok() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}

			@Override
			public void cancel() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}				
		};
		GMessage.send(handler, 6);
	}
	
	/**
	 * Used by shield() and getAction, which pause the sound as well. Both outcomes therefore
	 * resume it along with the game.
	 */
	public static void showBuySheild() {
		PayTip.PayHandler handler = new PayTip.PayHandler() {
			@Override
			public void ok() {
				GScene.pauseGame(false);
				GSound.resume();
				gShapeMask.setVisible(false);
			}

			@Override
			public void cancel() {
				GScene.pauseGame(false);
				GSound.resume();
				gShapeMask.setVisible(false);
			}
		};
		GMessage.send(handler, 7);
	}

	/**
	 * On accept, sets isRebornGifts and unpauses. On cancel, it clears all bullets, keeps the game
	 * paused, returns to the menu, reads record slot 0 and shows a level-failed notice.
	 */
	public static void showBuyReborn() {
		PayTip.PayHandler handler = new PayTip.PayHandler() {
			@Override
			public void ok() {
				isRebornGifts = true;
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}
			
			@Override
			public void cancel() {
				GScene.clearEnemyBullet();
				GScene.clearUserBullet();
				GScene.pauseGame(true);
				gShapeMask.setVisible(false);
				screen.setScreen(GMain.menuScreen());					
				GRecord.readRecord(0, null);
				
				GUITools.drawTishi("挑战关卡失败！", (byte) 3);
			}
		};		
		GMessage.send(handler, 8);
	}

	/**
	 * Unlike the bomb, shield and reborn prompts, this one pauses the game itself before sending
	 * its handler.
	 */
	public static void showBuyWelfareGift() {
		GScene.pauseGame(true);
		PayTip.PayHandler handler = new PayTip.PayHandler() {
			@Override
			public void ok() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}

			@Override
			public void cancel() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}
		};  
		GMessage.send(handler, 1);
	}
	
	public static void showgGemGift() {
		PayTip.PayHandler handler = new PayTip.PayHandler() {
			@Override
			public void ok() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}

			@Override
			public void cancel() {
				GScene.pauseGame(false);
				gShapeMask.setVisible(false);
			}
		};  
		GMessage.send(handler, 2);
	}
	
	/**
	 * Opens the free-gem panel directly, without pausing or a purchase handler.
	 */
	public static void showgFreeGemGift() {
		GStage.addToLayer(GLayer.ui, new FreeGemGift());
	}
	
    /**
     * Rebuilds the icons from scratch on each call: one per remaining life, 2 pixels apart. They
     * are shifted 30 down to y 80 while a boss exists, and sit at y 50 otherwise.
     */
    public static void drawPlaneLives() {
    	if(lifeGroup.getChildren().size > 0){
    		lifeGroup.clear();
    	}
    	
    	float f = GPlayData.getBoss() != null ?30:0;
    	lifeGroup.setPosition(10, 50+f);
		for(int i=0;i<GPlayData.getLife();i++){
			// The region name comes from the current plane; for example, plane 1 gives "023-2".
			Image livePlane = new Image(playAtlas.findRegion("0"+(22+GPlayData.getCurPlane())+"-2"));
			livePlane.setPosition(i*(livePlane.getWidth() + 2), 0);
			livePlane.setOrigin(livePlane.getWidth() / 2, livePlane.getHeight() / 2);
			lifeGroup.addActor(livePlane);
		}
	}
	
    /**
     * <br>开关面板关闭后进行倒计时
     * @param time 持续的时间
     * @param group 倒计时结束后要移除的组合，可为null
     * */
    public static GSimpleAction getCountAction(final float time, final Group group){
    	return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			float repeat;

			@Override
			public boolean act(float delta, Actor actor) {
				boolean isFinish = false;
				if(repeat == 0){
					GScene.addParticle("ui_countdown", GLayer.ui.getGroup(), 240, GMain.screenHeight/2, false);
					GSound.playSound("count.ogg");
				}
					
				gShapeMask.setColor(0, 0, 0, 0.8f - (repeat/time)/2);
				
				repeat += delta;
				if(repeat>=time){
					isFinish = true;
					gShapeMask.setColor(0, 0, 0, 0.8f);
					gShapeMask.setVisible(false);
					GScene.pauseGame(false);
					GSound.resume();
					if(group!=null){
						group.remove();
					}
					actor.remove();
				}
				return isFinish;
			}
		});
    }
    
	/**
	 * Clears every ui actor, then unloads both atlases. finishLoading blocks until the asset queue
	 * is processed. Clearing the boss keeps the next session's run from showing a boss bar at
	 * once.
	 */
	public void destroy() {
		GStage.clearLayer(GLayer.ui);
		
		GAssetsManager.unloadTextureAtlas("ui/pause.pack");
		GAssetsManager.unloadTextureAtlas("ui/play.pack");
		GAssetsManager.finishLoading(); 
		
		GPlayData.setBoss(null);
		
		playAtlas = null;
		
		GMain.setScreenId(-1);
	}
}
