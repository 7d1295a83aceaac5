/*
 * Draws numbers or short strings from one texture strip of equal-width glyphs, digits then the
 * extra characters; the text sets the actor's size, anchor shifts where the position points, and
 * draw walks the text cell by cell.
 */
package com.sg.cyvidex.core.exSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class GNumSprite extends Actor {
	private final TextureRegion region;
	private final String chars;
	private final int spacing;
	private final float cellW, cellH;
	private String text;
	private int anchor;

	public GNumSprite(TextureRegion r, String text, String extra, int spacing, int anchor) {
		region = r;
		chars = "0123456789" + extra;
		this.spacing = spacing;
		cellW = r.getRegionWidth() / (float) chars.length();
		cellH = r.getRegionHeight();
		this.anchor = anchor;
		setText(text);
		setTouchable(Touchable.disabled);
	}

	public GNumSprite(TextureRegion r, int num, String extra, int spacing, int anchor) {
		this(r, String.valueOf(num), extra, spacing, anchor);
	}

	public GNumSprite(TextureRegion r, int num, int spacing) {
		this(r, num, "", spacing, 0);
	}

	public GNumSprite(TextureRegion r, int num, int spacing, byte anchor) {
		this(r, num, "", spacing, anchor);
	}

	private void setText(String t) {
		text = t;
		// Spacing falls only between glyphs: three 11 px cells with spacing 2 give 3*13-2 = 37;
		// empty text gives 0.
		setSize(t.length() * (cellW + spacing) - (t.length() > 0 ? spacing : 0), cellH);
	}

	public void setNum(int num) {
		String t = String.valueOf(num);
		if (!t.equals(text))
			setText(t);
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	private float offX() {
		// anchor % 3 shifts by none, half or all of the width and anchor / 3 likewise for height,
		// so anchor 4 centres the text on its position.
		return -getWidth() * (anchor % 3) / 2;
	}

	private float offY() {
		return -getHeight() * (anchor / 3) / 2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float sx = getScaleX(), sy = getScaleY(), du = (region.getU2() - region.getU()) / chars.length();
		float x = getX() + offX() * sx, y = getY() + offY() * sy;
		for (int i = 0; i < text.length(); i++) {
			int k = chars.indexOf(text.charAt(i));
			if (k >= 0) {
				float u = region.getU() + du * k;
				// V2 and V are passed swapped, so each cell draws flipped vertically; characters
				// not in the strip draw nothing but still take a cell.
				batch.draw(region.getTexture(), x, y, cellW * sx, cellH * sy, u, region.getV2(), u + du, region.getV());
			}
			x += (cellW + spacing) * sx;
		}
	}
}
