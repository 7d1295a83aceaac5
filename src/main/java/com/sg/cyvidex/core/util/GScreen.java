/*
 * A screen: init when set, run every frame before the stage renders, dispose when replaced;
 * setScreen forwards to the game.
 */
package com.sg.cyvidex.core.util;

import com.sg.cyvidex.core.transitions.GTransition;

public abstract class GScreen {
	public abstract void init();

	public abstract void run();

	public abstract void dispose();

	public void setScreen(GScreen s) {
		GDirectedGame.game.setScreen(s);
	}

	public void setScreen(GScreen s, GTransition t) {
		GDirectedGame.game.setScreen(s, t);
	}
}
