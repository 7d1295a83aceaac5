/*
 * Owns a named region from particle/particle.pack and a pool keeping up to 20 spare sprites for
 * it; create hands out a positioned sprite that returns itself to the pool when it dies, and every
 * system is listed so saveAllFreeMin can report pool use.
 */
package com.sg.cyvidex.core.exSprite.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.sg.cyvidex.core.util.GAssetsManager;

public class GParticleSystem {
	private static final Array<GParticleSystem> systems = new Array<GParticleSystem>();
	private static final int MAX = 20;
	final String name;
	final TextureRegion region;
	boolean loop;
	/**
	 * Lowest free count seen just before an obtain; 0 means the pool ran dry and new sprites were
	 * made.
	 */
	private int freeMin = MAX;
	final Pool<GParticleSprite> pool = new Pool<GParticleSprite>(MAX, MAX) {
		@Override
		protected GParticleSprite newObject() {
			return new GParticleSprite(GParticleSystem.this);
		}
	};

	public GParticleSystem(String name) {
		this.name = name;
		region = GAssetsManager.getTextureAtlas("particle/particle.pack").findRegion(name);
		// Makes 10 sprites ahead of use.
		pool.fill(MAX / 2);
		systems.add(this);
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public GParticleSprite create(float x, float y) {
		freeMin = Math.min(freeMin, pool.getFree());
		GParticleSprite p = pool.obtain();
		p.setPosition(x, y);
		p.setLoop(loop);
		return p;
	}

	public GParticleSprite create(Group g, float x, float y) {
		GParticleSprite p = create(x, y);
		g.addActor(p);
		return p;
	}

	public static void saveAllFreeMin() {
		FileHandle file = Gdx.files.local("GParticleInfo.txt");
		// Overwrites the file, then appends one name, freeMin and 20 line per system.
		file.writeString("\r\n_________GParticle__________\r\n\r\n", false);
		for (GParticleSystem s : systems)
			file.writeString(s.name + "  ___  " + s.freeMin + " / " + MAX + "\r\n", true);
	}
}
