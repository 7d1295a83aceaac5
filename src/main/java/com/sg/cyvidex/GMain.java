/*
 * Boots the game by fitting the 480x848 portrait design to the device screen, installing a
 * black-bar stage border and opening the loading screen. It also maps the Android back key to an
 * action for each screen. Screens record where they are through setScreenId, and the back-key
 * handler switches on that shared static to pick which factory builds the next screen. On shutdown
 * it saves the pool minimums before the base disposal runs.
 */
package com.sg.cyvidex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GDevice;
import com.sg.cyvidex.core.util.GDirectedGame;
import com.sg.cyvidex.core.util.GPool;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GShapeTools;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.DialogIntereface;
import com.sg.cyvidex.gameLogic.scene.GAchievement;
import com.sg.cyvidex.gameLogic.scene.GCgScreen;
import com.sg.cyvidex.gameLogic.scene.GEvaluation;
import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GOpenScreen;
import com.sg.cyvidex.gameLogic.scene.GSelectBoss;
import com.sg.cyvidex.gameLogic.scene.GSelectPlane;
import com.sg.cyvidex.gameLogic.scene.GSelectStage;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;
import com.sg.cyvidex.gameLogic.scene.GpassGameScreen;
import com.sg.cyvidex.gameLogic.scene.mainScene.GPlayUI;

public class GMain extends GDirectedGame
{
    public static DialogIntereface dialog;

	/**
	 * Fixed design size; init keeps this width and derives the height from the device's aspect
	 * ratio.
	 */
	public final static int GAME_WIDTH=480;
	public final static int GAME_HEIGHT=848;
	/**
	 * Logical height set by init when it fits the width, rounded to the nearest int.
	 */
	public static int screenHeight;

	public static GMain me;

	/**
	 * Read by the back-key handler; -1 matches no case, so Back does nothing until a screen sets
	 * an id.
	 */
	public static int screenId=-1;
	public static boolean isDebug = false;

    /*是否测试*/
    public final static boolean   isTest=false;
    //测试类型
    public final static int  testType=GMain.TEST_MAP;
    /*测试射击*/
    public final static int TEST_SHOOTER=0;
    /*测试粒子*/
    public final static int TEST_PARTICLE=1;
    /*测试地图编辑器*/
    public final static int TEST_MAP=2;

    public static GScreen shooterTestScreen;
    public static GScreen mapEditorScreen;

    /**
     * Values for setScreenId, each picking one branch of the back-key switch; they must stay
     * distinct, since duplicate case labels do not compile.
     */
    public final static byte MENU_ID=1;

    public final static byte SELECT_PLANE_ID=2;

    public final static byte SELECT_RANK_ID=3;

    public final static byte SELECT_BOSS_ID=4;

    public final static byte ACHIVEMENT_ID=0;
    
    public final static byte MAGIC_PALNE_ID=5;
   
    public final static byte STRENGHTEN_PLANE_ID=6;
    
    public final static byte PLAYUI_ID=7;
    public final static byte EVALUATION_ID=8;
    
	/**
	 * Each factory builds a new screen on every call; planeScreen and selectPlaneScreen both build
	 * a GSelectPlane.
	 */
	public static GScreen menuScreen()
	{
		return new GMenu();
	}

	public static GScreen gameScreen(){
		return new GMainScene();
	}

    public static GScreen loadScreen(){
        return new GLoad();
    }
    
    public static GScreen upgradeScreen()
	{
		return new GStrengthenPlane();
	}
    public static GScreen planeScreen(){
    	return new GSelectPlane();
    }

    public static GScreen achievementScreen(){
        return new GAchievement();
    }

    public static GScreen selectPlaneScreen(){
        return new GSelectPlane();
    }
    public static GScreen selectRankScreen(){
        return new GSelectStage();
    }

    public static GScreen selectBossScreen(){
        return new GSelectBoss();
    }
    
    public static GScreen magicalPlaneScreen()
    {
    	return new GMagicalPlane();
    }
    
    public static GScreen evaluationScreen(){
    	return new GEvaluation();
    }

    public static GScreen cgScreen(){
        return new GCgScreen();
    }

    public static GScreen openScreen(){
    	return new GOpenScreen();
    }
    
    public static GScreen winScreen(){
    	return new GpassGameScreen();	
    }
    private void init()
	{
		// Example: a 1080x1920 screen gives a ratio of 0.5625, so height = 480 / 0.5625 = 853.33
		// and screenHeight = 853, with x and y left at 0.
		float designWidth = GMain.GAME_WIDTH;
		float designHeight = GMain.GAME_HEIGHT;
		boolean isLandScape = designWidth / designHeight > 1;
		float designScale = 0;
		float x = 0;
		float y = 0;
		boolean isRatioFixed = true;
		float width = 0;
		float height = 0;
		float viewPortWidth = Gdx.graphics.getWidth();
		float viewPortHeight = Gdx.graphics.getHeight();
		float sdWHRatio = viewPortWidth / viewPortHeight;
		// designScale is 0, so any positive ratio enters this block, and with a portrait design
		// only the second branch's condition holds.
		if (isRatioFixed && sdWHRatio != designScale)
		{

			if ((isLandScape && sdWHRatio > designScale)
					|| (!isLandScape && sdWHRatio < designScale))
			{
				height = GAME_HEIGHT;
				width = height * sdWHRatio;
				x = (GAME_WIDTH - width) / 2;
			}
			else if ((isLandScape && sdWHRatio < designScale)
					|| (!isLandScape && sdWHRatio > designScale))
			{
				width = GAME_WIDTH;
				height = width / sdWHRatio;
				y = 0;
				// Adding 0.5 before the int cast rounds to the nearest pixel instead of
				// truncating.
				screenHeight = (int) (height + 0.5f);
			}
		} else
		{
			height = GAME_HEIGHT;
			width = GAME_WIDTH;
		}

		final Color color = Color.BLACK;

		// Each border callback fills the band before 0 and the band past GAME_WIDTH or GAME_HEIGHT
		// with a black bar of size -x or -y, which is positive when the offset is negative.
		GStage.init(width, height, x, y, new GStage.StageBorder()
		{
			
			@Override
			public void drawVerticalBorder(SpriteBatch batch, float height, float x)
			{
				GShapeTools.drawRectangle(batch, color, x, 0, -x, height, true);
				GShapeTools.drawRectangle(batch, color, GMain.GAME_WIDTH, 0, -x, height, true);
			}

			@Override
			public void drawHorizontalBorder(SpriteBatch batch, float width, float y)
			{
				GShapeTools.drawRectangle(batch, color, 0, y, width, -y, true);
				GShapeTools.drawRectangle(batch, color, 0, GMain.GAME_HEIGHT, width, -y, true);
			}
		});

	}

    public static void setScreenId(int id){
        screenId = id;
    }

	@Override
	public void create()
	{

		GDevice.setDeviceKeyListener(new GDevice.GDeviceKeyListener(true, true){

			@Override
			public void runMenuKey()
			{

			}

			@Override
			public void runBackKey()
			{
                // Configured before the switch so that whichever setScreen call follows uses this
                // slice transition.
                GTransitionSlice.init(0.3f, 2, 240, Interpolation.circleOut);
               // Most sub-screens return to the menu, but stage select returns to plane select;
               // the menu itself and unknown ids ignore Back.
               switch (screenId){
                   case ACHIVEMENT_ID:
                       GAchievement.me.setScreen(menuScreen());
                       break;
                   case MENU_ID:
                       break;
                   case SELECT_PLANE_ID:

                       GSelectPlane.me.setScreen(menuScreen());
                       break;
                   case SELECT_RANK_ID:

                       GSelectStage.me.setScreen(selectPlaneScreen());
                       break;
                   case SELECT_BOSS_ID:
                       GSelectBoss.me.setScreen(menuScreen());
                       break;
                   case STRENGHTEN_PLANE_ID:
                	   // Back only acts once GPlayData reports flag 7 as taught; until then the
                	   // key is swallowed.
                	   if(GPlayData.getIsTeached(7)){
                		   GStrengthenPlane.me.setScreen(menuScreen());
                	   }
                       break;
                   case EVALUATION_ID:
                	   if(GPlayData.getIsTeached(7)){
                		   GUITools.exitDialog(1);
                	   }
                       break;
                   case PLAYUI_ID:
                	   // During play, Back opens the pause state instead of leaving the screen.
                	   GPlayUI.initPause();
                       break;
                   default:
                       break;

               }
			}
		});

		// init must run before the first screen is set so that GStage already has its size and
		// border.
		init();
        this.setScreen(loadScreen());

		GLoad.initLoadingGroup();
		
		// Without this, the OS handles Back itself and runBackKey would never receive it.
		Gdx.input.setCatchBackKey(true);
	}

    @Override
	public void dispose()
	{
		System.out.println("############## gmain dispose");
        // Pool minimums are saved while the pools still exist, before super.dispose tears the game
        // down.
        GPool.saveAllFreeMin();
        GParticleSystem.saveAllFreeMin();
		super.dispose();
	}


}
