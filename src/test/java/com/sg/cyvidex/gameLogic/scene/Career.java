package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.util.GLayer;
import com.sg.cyvidex.core.util.GSound;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.mainScene.GMap;

import device.Phone;

import java.lang.reflect.Field;

/** Shared steps of the career tests. */
public class Career {
	/** The menu, its daily gift (500 crystals) claimed, the bubbles closed (the second one: boss challenge
	 * open) and sound off (under Robolectric a looping MediaPlayer's messages double every loop). */
	public static Phone menu() throws Exception {
		Phone phone = Phone.menu();
		if (phone.button("002") != null) {
			phone.tap("002");
			phone.run(2);
			phone.tap(240, 700);
			phone.run(1);
		}
		if (!GPlayData.getIsTeached(13) && GPlayData.getRank() >= 2) {
			phone.tap(240, 700);
			phone.run(1);
		}
		if (GPlayData.isSilence) phone.tap("015");
		return phone;
	}

	/** First start: the menu's start button, the CG skipped, the magic-plane screen. */
	public static void throughCg(Phone phone) {
		phone.tap("007");
		phone.until(GCgScreen.class);
		phone.run(1);
		phone.tap("skin");
		phone.until(GMagicalPlane.class);
		phone.run(1.5f);
	}

	/** A win as GMainScene reports it: the figures, then the evaluation through the current screen. */
	static GEvaluation win(Phone phone, int mode, int rank, int score, int kill, int crystal) {
		GMap.setGameMode((byte) mode);
		if (mode == 0) GPlayData.setRank(rank);
		else GPlayData.setBossRank(rank);
		GEvaluation.isRank = true;
		GEvaluation.lastScore = score;
		GEvaluation.lastKill = kill;
		GEvaluation.lastCrystal = crystal;
		phone.screen().setScreen(GMain.evaluationScreen());
		return phone.until(GEvaluation.class);
	}

	static boolean shows(Phone phone, String text) {
		return phone.show().contains("\"" + text + "\"");
	}

	/** The numbers shown on the ui layer. */
	static String nums() throws Exception {
		StringBuilder s = new StringBuilder();
		nums(GLayer.ui.getGroup(), s);
		return s.toString().trim();
	}

	static void nums(Actor a, StringBuilder s) throws Exception {
		if (a instanceof GNumSprite) {
			s.append(num((GNumSprite) a)).append(' ');
		} else if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) nums(c, s);
		}
	}

	/** The number a sprite shows. */
	public static String num(GNumSprite s) throws Exception {
		Field f = GNumSprite.class.getDeclaredField("text");
		f.setAccessible(true);
		return (String) f.get(s);
	}

	public static boolean music() throws Exception {
		Field f = GSound.class.getDeclaredField("music");
		f.setAccessible(true);
		return ((Music) f.get(null)).isPlaying();
	}
}
