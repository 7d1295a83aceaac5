/*
 * Grows the ui group from nothing to full size while turning it from -degrees back to 0, linearly,
 * about x 240 at mid-height.
 */
package com.sg.cyvidex.core.transitions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.sg.cyvidex.GMain;

public class GTransitionRotationScale extends GTransition {
	private final int degrees;

	private GTransitionRotationScale(float duration, int degrees) {
		super(duration, Interpolation.linear);
		this.degrees = degrees;
	}

	public static GTransition init(float duration, int degrees) {
		return new GTransitionRotationScale(duration, degrees);
	}

	@Override
	Action animate(Group g) {
		g.setOrigin(240, GMain.screenHeight / 2f);
		g.setScale(0);
		g.setRotation(-degrees);
		// With degrees 360, halfway through the group is at scale 0.5 and rotation -180.
		return Actions.parallel(Actions.scaleTo(1, 1, duration, interpolation), Actions.rotateTo(0, duration, interpolation));
	}
}
