/*
 * Shows the achievement screen: a background with side and top/bottom panels sliding in, a stats
 * block (completed/total achievements, kills, total crystals, score), a clipped, drag- and
 * fling-scrollable list with one row per achievement, and a back button. init() must run its steps
 * in order, because initRes() creates the groups and atlases that every draw method uses. Claiming
 * an award clears and rebuilds the whole list and saves the record. run() is called each frame to
 * apply and decay the fling velocity and refresh the crystal count. dispose() clears the UI layer,
 * resets the screen id and unloads the three atlases. The static drawTeach() shows a tutorial hint
 * bubble that needs no open instance.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionSlice;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GClipGroup;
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

public class GAchievement extends GScreen {

    /**
     * Loaded in initRes() and unloaded in dispose(), so they are valid only while this screen is
     * open.
     */
    TextureAtlas selectAtlas, selectBgAtlas, achievementAtlas;
    Group topGroup, bottomgGroup, fontGroup, achieveListGroup;
    GClipGroup gClipGroup;
    /**
     * Set in the constructor and cleared in dispose(), so code elsewhere can tell whether this
     * screen exists.
     */
    public static GAchievement me;
    /**
     * w is the height of one list row, 70 units; all row positions and scroll bounds are multiples
     * of it.
     */
    int completedAchNum, allAchCount, w = 70;
    GNumSprite getNumSprite;
    /**
     * Vertical fling velocity set by the gesture listener; run() moves the list by it and decays
     * it each frame.
     */
    float groupOY;
    Image[] kuangImages;
    boolean isget;
    int selectId;

    public GAchievement() {
        me = this;
    }

    @Override
    public void init() {
        // The screen id is ACHIVEMENT_ID while this screen is open; dispose() sets it back to -1.
        GMain.setScreenId(GMain.ACHIVEMENT_ID);
        initRes();
        drawBg();
        drawFontBg();
        drawAchieveMenuList();
        drawBottomButton();
        GUITools.addAchtolayer();
    }

    /**
     * allAchCount must be known before drawAchieveMenuList(), which sizes kuangImages from it.
     */
    void initRes() {
        topGroup = new Group();
        bottomgGroup = new Group();
        gClipGroup = new GClipGroup();
        achieveListGroup = new Group();
        selectAtlas = GAssetsManager.getTextureAtlas("ui/select_plane.pack");
        selectBgAtlas = GAssetsManager.getTextureAtlas("ui/menu_bg.pack");
        achievementAtlas = GAssetsManager.getTextureAtlas("ui/achievement.pack");
        allAchCount = GAchieveData.getDataLength();
        completedAchNum = GAchieveData.getCompletedCount();
    }

    void drawBg() {
        Image imgbgImage = new Image(selectBgAtlas.findRegion("001"));
        imgbgImage.setPosition(0, 0);
        GStage.addToLayer(GLayer.ui, imgbgImage);

        Image leftImage = new Image(selectAtlas.findRegion("003"));
        // A scale of -1 on x mirrors the shared side image so it can serve as the left panel.
        leftImage.setScaleX(-1);
        leftImage.setPosition(0, 0);
        // Both side panels slide 17 units toward the centre over 0.5 s.
        leftImage.addAction(Actions.moveBy(17, 0, 0.5f));
        GStage.addToLayer(GLayer.ui, leftImage);

        Image rightImage = new Image(selectAtlas.findRegion("003"));
        rightImage.setPosition(GMain.GAME_WIDTH, 0);
        rightImage.addAction(Actions.moveBy(-17, 0, 0.5f));
        GStage.addToLayer(GLayer.ui, rightImage);

        Image topBgImage = new Image(selectAtlas.findRegion("001"));
        // The top background starts 168 units off its final place; moving the group by 168 lands
        // it at y = 0.
        topBgImage.setPosition(0, -168);
        topGroup.addActor(topBgImage);
        Image bottomBgImage = new Image(selectAtlas.findRegion("002"));
        // The bottom group starts at the screen edge and slides in 192 units, in step with the
        // back button in drawBottomButton().
        bottomgGroup.setPosition(0, GMain.screenHeight);
        bottomgGroup.addActor(bottomBgImage);
        Image tiltleImage = new Image(achievementAtlas.findRegion("001"));
        tiltleImage.setPosition(5, topBgImage.getY() + 10);
        topGroup.addActor(tiltleImage);
        topGroup.addAction(Actions.moveBy(0, 168, 0.5f));
        GStage.addToLayer(GLayer.ui, topGroup);
        bottomgGroup.addAction(Actions.moveBy(0, -192, 0.5f));
        GStage.addToLayer(GLayer.ui, bottomgGroup);
    }

    void drawFontBg() {
        fontGroup = new Group();
        Image titleImage = new Image(achievementAtlas.findRegion("002"));
        titleImage.setPosition(103, 110);
        // Shows progress as a "completed/total" string, for example "3/20".
        GNumSprite gNumSprite = new GNumSprite(achievementAtlas.findRegion("003"), completedAchNum + "/" + allAchCount, "/", -10, 0);
        gNumSprite.setPosition(253, 135);
        int killNum = GPlayData.getKillNum();
        int getMoney = GPlayData.getTotalCrystal();
        int score = GPlayData.getScore();
        GNumSprite killGNumSprite = new GNumSprite(achievementAtlas.findRegion("003"), killNum, "/", -10, 0);
        // Kept in a field, unlike the other numbers, because run() updates it each frame with the
        // current crystal total.
        getNumSprite = new GNumSprite(achievementAtlas.findRegion("003"), getMoney, "/", -10, 0);
        GNumSprite scoreNumSprite = new GNumSprite(achievementAtlas.findRegion("003"), score, "/", -10, 0);
        killGNumSprite.setPosition(135, 190);
        getNumSprite.setPosition(135, 215);
        scoreNumSprite.setPosition(135, 240);

        fontGroup.addActor(titleImage);
        Image fontBgImage = new Image(achievementAtlas.findRegion("014"));
        fontBgImage.setPosition(26, 186);
        fontGroup.addActor(gNumSprite);
        fontGroup.addActor(fontBgImage);
        fontGroup.addActor(killGNumSprite);
        fontGroup.addActor(getNumSprite);
        fontGroup.addActor(scoreNumSprite);
        GStage.addToLayer(GLayer.ui, fontGroup);
    }

    void drawAchieveMenuList() {
        // Only the part of the list inside this clip rectangle is drawn, so rows scrolled outside
        // it are hidden.
        gClipGroup.setClipArea(44, 265, 385, 415);
        // y = 262 is the list's top rest position; touchUp() and run() use it as the upper scroll
        // bound.
        achieveListGroup.setPosition(44, 262);
        achieveListGroup.setHeight(550);
        achieveListGroup.setWidth(388 + 42);
        // Sized once; each call to drawAchListInfo() refills it with new images.
        kuangImages = new Image[allAchCount];
        drawAchListInfo();

        gClipGroup.addActor(achieveListGroup);
        setGroupListner();
        GStage.addToLayer(GLayer.ui, gClipGroup);
    }

    void drawAchListInfo() {
        for (int i = 0; i < allAchCount; i++) {
            kuangImages[i] = new Image(achievementAtlas.findRegion("015"));
            // Row i sits at y = i * 70 + 6; row 3, for example, at 216, with its labels offset
            // from that.
            kuangImages[i].setPosition(0, i * w + 6);
            Label achInfo = GUITools.getText(GAchieveData.getData(i).getInfo(), Color.WHITE, 0.8f);
            achInfo.setPosition(70, i * w + 33 + 6);
            Label achName = GUITools.getText(GAchieveData.getData(i).getName(), Color.WHITE, 1f);
            achName.setPosition(65, i * w + 8 + 6);
            Label achGet = GUITools.getText("(" + GAchieveData.getData(i).getAwardInfo() + ")", Color.ORANGE, 0.8f);
            achGet.setPosition(175, i * w + 8 + 6);
            // The loop index is copied into a final local so the click listener can use it later.
            final int index = i;
            achieveListGroup.addActor(kuangImages[i]);
            // A row has one of three states: not completed shows only text, completed but
            // unclaimed adds a claim button, and claimed shows the "017" image.
            if (GAchieveData.getData(i).isCompleted()) {
                if (!GAchieveData.getData(i).isAward()) {
                    final Button getButton = GUI.creatButton(achievementAtlas.findRegion("018"));
                    getButton.setPosition(275, i * w + 10);
                    getButton.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                                 int button) {
                            getButton.setColor(Color.GRAY);
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            getButton.setColor(Color.WHITE);
                            super.touchUp(event, x, y, pointer, button);
                        }

                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Group.clear() also removes the group's listeners, which is why
                            // setGroupListner() is called again below after the rebuild.
                            achieveListGroup.clear();
                            GSound.playSound("crystal.ogg");
                            // The award text is read before addAward() so the toast can name the
                            // reward just granted.
                            String infoString = GAchieveData.getData(index).getAwardInfo();
                            GAchieveData.getData(index).addAward();
                            System.out.println("shiedNUm::" + GPlayData.getShield());
                            // Rebuilding the list turns the claimed row's button into the claimed
                            // image.
                            drawAchListInfo();
                            setGroupListner();
                            GUITools.drawToast(GStrRes.get.get() + infoString);
                            // Saves the record so the claimed award persists.
                            GRecord.writeRecord(0, null);
                            super.clicked(event, x, y);
                        }
                    });
                    achieveListGroup.addActor(getButton);
                } else {
                    Image passImage = new Image(achievementAtlas.findRegion("017"));
                    passImage.setPosition(290, i * w);
                    achieveListGroup.addActor(passImage);
                }
            }
            achieveListGroup.addActor(achInfo);
            achieveListGroup.addActor(achName);
            achieveListGroup.addActor(achGet);
        }
    }

    /**
     * Must be called again after every achieveListGroup.clear(), or the list stops responding to
     * drags.
     */
    void setGroupListner() {
        achieveListGroup.addListener(new ActorGestureListener() {
            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                // Only stores the velocity; the actual movement happens in run().
                groupOY = velocityY;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Dragging moves the list one-to-one with the finger, without bounds; touchUp()
                // corrects overshoot.
                achieveListGroup.setY(achieveListGroup.getY() + deltaY);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Snap the list back inside its scroll bounds
                if (achieveListGroup.getY() > 262) {
                    Action action = Actions.moveTo(44, 262, 0.3f);
                    achieveListGroup.addAction(action);
                } else if (achieveListGroup.getY() <= 262 - (allAchCount - 6) * w) {
                    Action action = Actions.moveTo(44, 262 - (allAchCount - 6) * w, 0.3f);
                    achieveListGroup.addAction(action);
                }
            }
        });
    }

    void drawBottomButton() {
        final Button backButton = GUI.creatButton(selectAtlas.findRegion("006"));
        // Starts 210 units beyond its final place and slides 192, ending at screenHeight - 66
        // together with the bottom bar.
        backButton.setPosition(15, GMain.screenHeight - 84 + 210);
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
                GSound.playSound("back.ogg");
                GTransition transition = GTransitionSlice.init(0.3f, 2, 240,
                        Interpolation.circleOut);
                // Leaving the screen leads to dispose(), which clears this screen's actors and
                // atlases.
                setScreen(GMain.menuScreen(), transition);
                super.clicked(event, x, y);
            }
        });
        backButton.addAction(Actions.moveBy(0, -192, 0.5f));
        GStage.addToLayer(GLayer.ui, backButton);
    }

    @Override
    public void run() {
        // Moves by velocity times frame time; a fling of 1000 moves about 16.7 units in a 1/60 s
        // frame.
        achieveListGroup.moveBy(0, groupOY * Gdx.graphics.getDeltaTime());
        // Decays the velocity by 10% per frame: 1000, 900, 810, and so on toward zero.
        groupOY = groupOY * 9 / 10;
        // Stops the fling once the list passes the top bound of 262 or the lower bound 265 -
        // (allAchCount - 7) * 70; with 10 achievements that lower bound is 55.
        if (achieveListGroup.getY() > 262) {
            groupOY = 0;
        } else if (achieveListGroup.getY() < 265 - (allAchCount - 7) * w) {
            groupOY = 0;
        }
        // Refreshed each frame so crystals gained from a claimed award show at once.
        getNumSprite.setNum(GPlayData.getTotalCrystal());
    }

    @Override
    public void dispose() {
        // Removes every actor on the UI layer, including any hint bubble drawn by drawTeach().
        GStage.clearLayer(GLayer.ui);
        // Undoes the id set in init().
        GMain.setScreenId(-1);
        me = null;
        GAssetsManager.unloadTextureAtlas("ui/select_plane.pack");
        GAssetsManager.unloadTextureAtlas("ui/menu_bg.pack");
        GAssetsManager.unloadTextureAtlas("ui/achievement.pack");
    }

    // Shows a tutorial hint bubble; tapping it opens the plane selection screen
    public static void drawTeach(String info) {
        // A null or empty message draws nothing.
        if (info != null && !info.equals("")) {
            final Group tishiGroup = new Group();
            GShapeSprite shapeSprite = new GShapeSprite();
            // The dark rectangle is placed in group coordinates at -480, -400 so it still covers
            // the area around the bubble after the group slides.
            shapeSprite.createRectangle(true, -480, -400, 1000, 1500);
            shapeSprite.setColor(0, 0, 0, 0.8f);
            tishiGroup.addActor(shapeSprite);
            tishiGroup.setPosition(480, GMain.screenHeight - 300);
            Image bgKuang = new Image(GMenu.publicAtlas.findRegion("014"));
            // With the origin at the far corner, the scale-up grows the frame out of that corner.
            bgKuang.setOrigin(bgKuang.getWidth(), bgKuang.getHeight());
            bgKuang.setScale(0);
            // The frame and its tail pop in after 0.1 s over 0.2 s; the text starts fading in at
            // 0.3 s, once they are full size.
            bgKuang.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.2f)));
            Image weibaImage = new Image(GMenu.publicAtlas.findRegion("001"));
            weibaImage.setPosition(bgKuang.getWidth() - 2, 135);
            weibaImage.setOrigin(weibaImage.getWidth(), weibaImage.getHeight());
            weibaImage.setScale(0);
            weibaImage.addAction(Actions.sequence(Actions.delay(0.1f), Actions.scaleTo(1, 1, 0.2f)));
            Image girlImage = new Image(GMenu.publicAtlas.findRegion("003-2"));
            girlImage.setPosition(170, 0);
            tishiGroup.addActor(girlImage);
            tishiGroup.addActor(bgKuang);
            Label infoLabel = GUITools.getText(info, Color.WHITE, 1f);
            infoLabel.setPosition(25, 48);
            infoLabel.setColor(1, 1, 1, 0);
            infoLabel.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeIn(0.1f)));
            tishiGroup.addActor(infoLabel);
            tishiGroup.addActor(weibaImage);
            // Slides the bubble from (480, screenHeight - 300) to (15, screenHeight - 600) over
            // 0.3 s.
            tishiGroup.addAction(Actions.sequence(Actions.moveTo(15, GMain.screenHeight - 600, 0.3f)));
            GStage.addToLayer(GLayer.ui, tishiGroup);
            // The listener is on the whole group, so a tap on the dark overlay also closes the
            // hint.
            tishiGroup.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    tishiGroup.remove();
                    GSound.playSound("button.ogg");
                    // Depends on GMagicalPlane.me being set when the hint is tapped.
                    GMagicalPlane.me.setScreen(GMain.selectPlaneScreen());
                    super.clicked(event, x, y);
                }
            });
        }
    }

}
