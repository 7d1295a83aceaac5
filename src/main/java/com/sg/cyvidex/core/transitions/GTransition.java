/*
 * Screen transitions that animate the ui layer's group. Making one stores it in pending, which the
 * next setScreen(s) without a transition takes; start drops any running transition, resets the
 * group, runs the subclass animation and resets again.
 */
package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.sg.cyvidex.core.util.GLayer;

public abstract class GTransition {
	public static GTransition pending;
	private static Action running;
	final float duration;
	final Interpolation interpolation;

	GTransition(float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
		pending = this;
	}

	abstract Action animate(Group g);

	public void start() {
		final Group g = GLayer.ui.getGroup();
		if (running != null)
			g.removeAction(running);
		reset(g);
		g.addAction(running = new SequenceAction(animate(g), Actions.run(new Runnable() {
			public void run() {
				reset(g);
			}
		})));
	}

	/**
	 * Restores position, scale and rotation so an interrupted transition leaves nothing behind.
	 */
	static void reset(Group g) {
		g.setPosition(0, 0);
		g.setScale(1);
		g.setRotation(0);
	}
}
