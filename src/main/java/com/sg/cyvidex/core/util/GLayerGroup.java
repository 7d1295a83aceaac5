/*
 * A layer group whose pause stops its children acting while drawing goes on.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GLayerGroup extends Group {
	private boolean pause;

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	@Override
	public void act(float delta) {
		if (!pause)
			super.act(delta);
	}
}
