/*
 * Shared helpers for the main-scene tests. game sets lives, bombs, shields, rank, boss rank and
 * mode on the menu and then loads GMainScene. taught sets the in-game tutorial flags, prompt spots
 * a buy panel by its text, bullets counts live bullets by side, and until steps frames up to a
 * limit.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.flyer.bullet.Bullet;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMainScene;

import device.Phone;

import java.util.function.BooleanSupplier;

class Play {
	/** From the menu into a game of that mode and stage (or boss), music off. */
	static Phone game(int mode, int rank, boolean taught) throws Exception {
		Phone phone = Phone.menu();
		taught(taught);
		GPlayData.isSilence = false;
		GPlayData.setRank(rank);
		// The rank and the boss rank get the same value, so either mode plays number rank.
		GPlayData.setBossRank(rank);
		GPlayData.setShield(3);
		GPlayData.setBomb(3);
		GPlayData.setLife(3);
		GMap.setGameMode((byte) mode);
		load(phone);
		return phone;
	}

	static Phone game(int mode, int rank) throws Exception {
		return game(mode, rank, true);
	}

	static void load(Phone phone) {
		// Starts loading from whatever screen is current and waits until GMainScene takes over.
		GLoad.initLoadingGroup(0, phone.screen());
		phone.until(GMainScene.class);
	}

	/**
	 * Teach ids 3, 4, 5, 9, 10 and 11 are the ones whose bubbles the control tests expect during
	 * play; true marks them seen so play runs without them.
	 */
	static void taught(boolean b) {
		for (int i : new int[] { 3, 4, 5, 9, 10, 11 })
			GPlayData.setIsTeached(i, b);
	}

	static boolean prompt(Phone phone, int id) {
		// Only the first 10 characters of the buy text are matched, and a shorter entry would make
		// substring throw.
		return phone.show().contains(GMessage.BUY_INFO[id].substring(0, 10));
	}

	static int bullets(boolean enemy) {
		int n = 0;
		for (Bullet b : GScene.bullets)
			if (b.enemy == enemy) n++;
		return n;
	}

	static void until(Phone phone, BooleanSupplier c) {
		// Stops at 1800 frames, then fails with the screen's text as the message if the condition
		// still does not hold.
		for (int i = 0; i < 1800 && !c.getAsBoolean(); i++)
			phone.frame();
		if (!c.getAsBoolean()) throw new AssertionError(phone.show());
	}
}
