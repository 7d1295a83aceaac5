/*
 * Jitters a layer's group by up to 6 px per axis each frame for time seconds, then restores it.
 */
package com.sg.cyvidex.core.action.exAction;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.sg.cyvidex.core.util.GLayer;

public class GScreenShakeAction extends Action {
	private Group group;
	private float time, elapsed, dx, dy;

	public static Action screenShake(float time, GLayer layer) {
		GScreenShakeAction a = new GScreenShakeAction();
		a.time = time;
		a.group = layer.getGroup();
		return a;
	}

	/**
	 * Moves by the change from the last offset, so offsets never add up: (4, -2) then (0, 0) nets
	 * zero.
	 */
	private void shift(float x, float y) {
		group.moveBy(x - dx, y - dy);
		dx = x;
		dy = y;
	}

	@Override
	public boolean act(float delta) {
		elapsed += delta;
		if (elapsed >= time) {
			shift(0, 0);
			return true;
		}
		shift(MathUtils.random(-6, 6), MathUtils.random(-6, 6));
		return false;
	}

	@Override
	public void restart() {
		shift(0, 0);
		elapsed = 0;
	}

	@Override
	public void setActor(Actor actor) {
		// Detaching early still undoes the offset.
		if (actor == null)
			shift(0, 0);
		super.setActor(actor);
	}
}
