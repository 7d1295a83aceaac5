/*
 * A pooled particle that lives one second, growing to 1.5 times its size while fading out, drawn
 * centred on its position with its system's region.
 */
package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool.Poolable;

public class GParticleSprite extends Actor implements Poolable {
	private static final float LIFE = 1;
	private final GParticleSystem system;
	private boolean loop;
	private float time;

	GParticleSprite(GParticleSystem system) {
		this.system = system;
		setTouchable(Touchable.disabled);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (time >= LIFE) {
			if (loop) {
				// Looping wraps the clock, e.g. 1.02 s becomes 0.02 s, so the fade starts over.
				time %= LIFE;
			} else {
				remove();
				// Removed from its parent before going back to the pool, whose free() calls reset
				// below.
				system.pool.free(this);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		TextureRegion r = system.region;
		if (r == null)
			return;
		// At time 0.5 the alpha is halved and the scale is 1.25.
		float p = Math.min(time / LIFE, 1), w = r.getRegionWidth(), h = r.getRegionHeight(), s = 1 + p / 2;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha * (1 - p));
		batch.draw(r, getX() - w / 2, getY() - h / 2, w / 2, h / 2, w, h, s * getScaleX(), s * getScaleY(), getRotation());
	}

	@Override
	public void reset() {
		time = 0;
		clearActions();
		clearListeners();
		setScale(1);
		setRotation(0);
		setColor(Color.WHITE);
		setVisible(true);
	}
}
