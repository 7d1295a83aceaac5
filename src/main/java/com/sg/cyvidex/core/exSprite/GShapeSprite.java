/*
 * An actor drawn as a filled or 1 px outlined rectangle in its colour through GShapeTools; alpha
 * is multiplied in a shared scratch colour, and scale and rotation are ignored.
 */
package com.sg.cyvidex.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.sg.cyvidex.core.util.GShapeTools;

public class GShapeSprite extends Actor {
	private static final Color tmp = new Color();
	private boolean fill;

	public void createRectangle(boolean fill, float x, float y, float w, float h) {
		this.fill = fill;
		setBounds(x, y, w, h);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		tmp.set(getColor()).a *= parentAlpha;
		GShapeTools.drawRectangle(batch, tmp, getX(), getY(), getWidth(), getHeight(), fill);
	}
}
