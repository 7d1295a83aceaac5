/*
 * Slides the ui group in from slices * sliceWidth px to one side, alternating right and left on
 * each use through a shared counter.
 */
package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GTransitionSlice extends GTransition {
	private static int count;
	private final int width;

	private GTransitionSlice(float duration, int width, Interpolation i) {
		super(duration, i);
		this.width = width;
	}

	public static GTransition init(float duration, int slices, int sliceWidth, Interpolation i) {
		return new GTransitionSlice(duration, slices * sliceWidth, i);
	}

	@Override
	Action animate(Group g) {
		// With 4 slices of 120 px the first use starts at x 480, the next at -480.
		g.setX(count++ % 2 == 0 ? width : -width);
		return Actions.moveTo(0, 0, duration, interpolation);
	}
}
