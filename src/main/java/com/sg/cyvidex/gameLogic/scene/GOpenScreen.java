/*
 * Shows the opening screen: init loads three texture atlases, sets sound from the player's silence
 * flag, and places a background, an animated plane and logo particles on the UI layer. A click
 * anywhere on the group switches to the menu screen. dispose clears the UI layer and unloads the
 * same three atlases, so loading and unloading must stay paired.
 */
package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.action.exAction.GSimpleAction;
import com.sg.cyvidex.core.exSprite.particle.GParticleSprite;
import com.sg.cyvidex.core.exSprite.particle.GParticleSystem;
import com.sg.cyvidex.core.transitions.GTransition;
import com.sg.cyvidex.core.transitions.GTransitionRotationScale;
import com.sg.cyvidex.core.util.GAssetsManager;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GLayerGroup;
import com.sg.cyvidex.core.util.GScreen;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.core.util.GStage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GUITools;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class GOpenScreen extends GScreen {

	Group group;
	TextureAtlas openaAtlas;
	TextureAtlas openBgAtlas;
	TextureAtlas menuAtlas;
	static GLayerGroup logGroup;

	@Override
	public void init() {
		// 加载资源
		openaAtlas = GAssetsManager.getTextureAtlas("ui/open.pack");
		openBgAtlas = GAssetsManager.getTextureAtlas("ui/openbg.pack");
		menuAtlas = GAssetsManager.getTextureAtlas("ui/menu.pack");

		// When isSilence is false, sound is paused and silenced; when it is true, silence is
		// lifted and the menu music starts.
		if (!GPlayData.isSilence) {
			GSound.pause();
			GSound.setSilence(true);
		} else {
			GSound.setSilence(false);
			GSound.initMusic("bgm_menu.ogg");
			GSound.playMusic();
		}

		Image bg = new Image(openBgAtlas.findRegion("0"));

		group = new Group();
		logGroup = new GLayerGroup();

		group.addActor(bg);

		Image plane = new Image(openaAtlas.findRegion("0"));

		plane.setScale(0.3f);
		// The plane starts centred on (800, -200) at 30% scale. After 0.5 s it grows to full size
		// while moving to be centred on (240, 400) over 0.6 s, with exp5In speeding up toward the
		// end.
		plane.setPosition(800 - plane.getWidth() / 2, -200 - plane.getHeight() / 2);
		plane.addAction(Actions.sequence(Actions.delay(0.5f), Actions.parallel(
				Actions.scaleTo(1, 1, 0.6f, Interpolation.exp5In), Actions.moveTo(240 - plane.getWidth() / 2, 400 - plane.getHeight() / 2, 0.6f, Interpolation.exp5In))));

		group.addActor(plane);
		// The listener is on the whole group, so clicking either the background or the plane
		// leaves for the menu.
		group.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GSound.playSound("sure.ogg");
				GTransition t = GTransitionRotationScale.init(0.2f, 0);
				GOpenScreen.this.setScreen(GMain.menuScreen(), t);
				super.clicked(event, x, y);
			}

		});

		GStage.addToLayer(GLayer.ui, group);

		drawLogo();

	}

	void drawLogo() {
		logGroup.setPosition(25, 27);
		logGroup.setPause(false);

		GParticleSystem ps = GScene.getParticleSystem("ui_logo");
		ps = GScene.getParticleSystem("ui_guangyun");

		ps.setLoop(true);
		Action action = GUITools.getAction(ps, 295, 120, null, 0);

		final Group logopar = new Group();

		// The logo action first adds the looping particles, then logGroup is hidden after a 0.01 s
		// delay.
		logGroup.addAction(Actions.sequence(getLogoAction(logopar), Actions.delay(0.01f), Actions.visible(false)));

		GStage.addToLayer(GLayer.ui, logGroup);
		GStage.addToLayer(GLayer.ui, logopar);

		logGroup.addAction(action);
	}

	Action getLogoAction(final Group group) {
		return GSimpleAction.simpleAction(new GSimpleAction.ActInterface() {
			@Override
			public boolean act(float delta, Actor actor) {
				// The logo effect goes under the passed group, while the prompt goes straight onto
				// the UI layer at height screenHeight - 150.
				GParticleSprite p = GScene.getParticleSystem("ui_logo5").create(240, 400);
				p.setLoop(true);

				group.addActor(p);

				GParticleSystem ps = GScene.getParticleSystem("ui_touchcontinue");

				GParticleSprite pt = ps.create(240, GMain.screenHeight - 150);

				pt.setLoop(true);

				GStage.addToLayer(GLayer.ui, pt);
				return true;
			}
		});
	}

	@Override
	public void run() {

	}

	@Override
	public void dispose() {
		// This removes everything that init and drawLogo put on the UI layer.
		GStage.clearLayer(GLayer.ui);

		GAssetsManager.unloadTextureAtlas("ui/open.pack");

		GAssetsManager.unloadTextureAtlas("ui/openbg.pack");

		GAssetsManager.unloadTextureAtlas("ui/menu.pack");
		GMain.setScreenId(-1);
	}

}
