/*
 * Draws rectangles by stretching a 1x1 white texture, made on first use, in the given colour; the
 * batch's colour is put back afterwards.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public class GShapeTools {
	private static Texture white;

	public static void drawRectangle(Batch b, Color c, float x, float y, float w, float h, boolean fill) {
		if (white == null) {
			Pixmap p = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			p.setColor(Color.WHITE);
			p.fill();
			white = new Texture(p);
			p.dispose();
		}
		float old = b.getPackedColor();
		b.setColor(c);
		if (fill) {
			b.draw(white, x, y, w, h);
		} else {
			// An outline is four 1 px strips inside the edges of the bounds.
			b.draw(white, x, y, w, 1);
			b.draw(white, x, y + h - 1, w, 1);
			b.draw(white, x, y, 1, h);
			b.draw(white, x + w - 1, y, 1, h);
		}
		b.setPackedColor(old);
	}
}
