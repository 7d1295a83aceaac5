/*
 * Builds a full-screen popup that grants free crystals: a half-transparent black overlay, a
 * centred frame with a slowly spinning light behind it, a chest icon and an OK button with a
 * particle effect. Clicking OK removes the popup from GLayer.ui, unpauses the game, adds 500
 * crystals and then shows tutorial step 20 through GMenu. The popup is expected to sit on
 * GLayer.ui, because its button removes it from that layer by name and nothing else in this class
 * takes it down.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GShapeSprite;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.core.util.GUI;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class FreeGemGift extends Group {
    public FreeGemGift() {
        setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);

        GShapeSprite mengSprite = new GShapeSprite();
        // The overlay spans the whole game area so the scene behind is dimmed at 50% alpha.
        mengSprite.createRectangle(true, 0, 0, GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
        mengSprite.setColor(0, 0, 0, 0.5f);
        addActor(mengSprite);

        TextureAtlas atlas = GAssetsManager.getTextureAtlas("ui/newpay.pack");

        final Image frameImg = new Image(atlas.findRegion("di"));
        float frameX = (GMain.GAME_WIDTH - frameImg.getWidth()) / 2f;
        // The frame is centred horizontally and set 90 units off the vertical centre; the light,
        // icon and button below are placed relative to this frame.
        float frameY = (GMain.GAME_HEIGHT - frameImg.getHeight()) / 2f - 90;
        frameImg.setPosition(frameX, frameY);
        addActor(frameImg);

        Image light = new Image(atlas.findRegion("6"));
        // Centres the light on the frame, shifted 20 units on y, so it sits behind the chest icon.
        light.setPosition(
                (frameImg.getWidth() - light.getWidth()) / 2f + frameX,
                (frameImg.getHeight() - light.getHeight()) / 2f + frameY - 20
        );
        // The origin must be at the image's centre, or the endless rotation would swing the light
        // around its corner instead of spinning it in place.
        light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
        // One full turn every 10 seconds, repeated until the popup is removed.
        light.addAction(Actions.forever(Actions.rotateBy(360, 10)));
        addActor(light);

        Image iconImg = new Image(atlas.findRegion("freebaoxiang"));
        iconImg.setPosition(
                (GMain.GAME_WIDTH - iconImg.getWidth()) / 2f,
                frameImg.getY()
        );
        addActor(iconImg);

        final Button okButton = GUI.creatButton(atlas.findRegion("ok"));
        // The button straddles the frame's far edge: 20 units inside the frame's top y plus its
        // height.
        okButton.setPosition(
                (GMain.GAME_WIDTH - okButton.getWidth()) / 2f,
                frameImg.getY() + frameImg.getHeight() - 20
        );
        okButton.addListener(new ClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Gray tint while pressed, restored to white on release, as pressed-state
                // feedback.
                okButton.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                okButton.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removes the popup before the reward and tutorial, so tutorial step 20 is drawn
                // without the popup over it.
                GStage.removeActor(GLayer.ui, FreeGemGift.this);
                GScene.pauseGame(false);
                GPlayData.addCrystal(500);
                GMenu.drawTeach(20);
                super.clicked(event, x, y);
            }
        });
        addActor(okButton);

        // Attaches the "ui_strengthen" particle effect to the OK button inside this group; the two
        // numbers are passed as they stand.
        GUITools.addActorPaticle(okButton, "ui_strengthen", this, 2.2f, 1.5f);
    }
}
