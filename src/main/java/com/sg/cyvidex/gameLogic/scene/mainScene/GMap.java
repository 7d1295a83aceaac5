/*
 * Stores the game-mode byte and builds the scrolling background: two screen-high copies of one
 * region, the second placed one screen before the first, in a group whose y grows by 60 units a
 * second and wraps modulo screenHeight.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GStage;

/** Game mode (0 stage, 1 boss) and the scrolling background of the map layer. */
public class GMap {
	static byte mode;
	static Group map;

	public static void setGameMode(byte m) {
		mode = m;
	}

	public static byte getGameMode() {
		return mode;
	}

	public static void setMapVisible(boolean b) {
		map.setVisible(b);
	}

	static void init(TextureRegion r) {
		map = new Group() {
			@Override
			public void act(float dt) {
				super.act(dt);
				// With screenHeight 800, a y of 790 after 0.5 s becomes 820 % 800 = 20.
				setY((getY() + 60 * dt) % GMain.screenHeight);
			}
		};
		for (int i = 0; i < 2; i++) {
			Image im = new Image(r);
			im.setBounds(0, -i * GMain.screenHeight, GMain.GAME_WIDTH, GMain.screenHeight);
			map.addActor(im);
		}
		GStage.addToLayer(GLayer.map, map);
	}
}
