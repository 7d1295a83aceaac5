/*
 * The app listener: keeps the current GScreen, swaps screens with an optional transition, and each
 * frame runs update services, then the screen, then the stage.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.sg.cyvidex.core.transitions.GTransition;

public abstract class GDirectedGame implements ApplicationListener {
	public static GDirectedGame game;
	private GScreen screen;

	public GDirectedGame() {
		game = this;
	}

	public void setScreen(GScreen s) {
		setScreen(s, GTransition.pending);
	}

	public void setScreen(GScreen s, GTransition t) {
		// Cleared first so a pending transition serves one screen change only.
		GTransition.pending = null;
		if (screen != null)
			screen.dispose();
		screen = s;
		if (s != null) {
			s.init();
			if (t != null)
				t.start();
		}
	}

	public GScreen getScreen() {
		return screen;
	}

	@Override
	public void render() {
		// Frame time is capped at 1/30 s: a 0.1 s stall counts as 0.033 s.
		float dt = Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f);
		GStage.runUpdateServices(dt);
		if (screen != null)
			screen.run();
		GStage.render(dt);
	}

	@Override
	public void resize(int width, int height) {
		GStage.resize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		setScreen(null, null);
	}
}
