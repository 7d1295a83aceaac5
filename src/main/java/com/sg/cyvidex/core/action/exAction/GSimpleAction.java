/*
 * Wraps a callback as a scene2d action: each frame act passes delta and the owning actor to it,
 * and the action ends once it returns true.
 */
package com.sg.cyvidex.core.action.exAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GSimpleAction extends Action {
	private ActInterface act;

	public interface ActInterface {
		boolean act(float delta, Actor actor);
	}

	public static GSimpleAction simpleAction(ActInterface a) {
		GSimpleAction s = new GSimpleAction();
		s.act = a;
		return s;
	}

	@Override
	public boolean act(float delta) {
		return act.act(delta, actor);
	}
}
