/*
 * A group that draws its children, and lets touches reach them, only inside a clip rectangle in
 * its own coordinates.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class GClipGroup extends Group {
	private final Rectangle clip = new Rectangle();

	public void setClipArea(float x, float y, float w, float h) {
		clip.set(x, y, w, h);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (isTransform())
			applyTransform(batch, computeTransform());
		// Flushing before and after keeps earlier and later batched draws out of the scissor.
		batch.flush();
		// With a zero-size area nothing is drawn.
		if (clipBegin(clip.x, clip.y, clip.width, clip.height)) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform())
			resetTransform(batch);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return clip.contains(x, y) ? super.hit(x, y, touchable) : null;
	}
}
