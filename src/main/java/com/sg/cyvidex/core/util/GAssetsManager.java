/*
 * Holds one AssetManager for texture atlases and a name-keyed cache of bitmap fonts from font/.
 * Atlases can be queued and stepped with update and getProgress, or fetched with getTextureAtlas,
 * which blocks until that one is loaded.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class GAssetsManager {
	private static final AssetManager manager = new AssetManager(new InternalFileHandleResolver());
	private static final ObjectMap<String, BitmapFont> fonts = new ObjectMap<String, BitmapFont>();

	public static void loadTextureAtlas(String path) {
		// Skips paths already queued or loaded.
		if (!manager.contains(path))
			manager.load(path, TextureAtlas.class);
	}

	public static TextureAtlas getTextureAtlas(String path) {
		loadTextureAtlas(path);
		TextureAtlas atlas = manager.finishLoadingAsset(path);
		Array<AtlasRegion> regions = atlas.getRegions();
		// Flips every region vertically once for the y-down camera; the first region's flag marks
		// that this was done, so later calls skip it.
		if (regions.size > 0 && !regions.first().isFlipY())
			for (AtlasRegion r : regions)
				r.flip(false, true);
		return atlas;
	}

	public static void unloadTextureAtlas(String path) {
		if (manager.contains(path))
			manager.unload(path);
	}

	public static BitmapFont getBitmapFont(String name) {
		BitmapFont f = fonts.get(name);
		if (f == null)
			fonts.put(name, f = new BitmapFont(Gdx.files.internal("font/" + name), true));
		return f;
	}

	public static void finishLoading() {
		manager.finishLoading();
	}

	/** lets the loader threads work for up to one frame's time */
	public static boolean update() {
		return manager.update(16);
	}

	public static float getProgress() {
		return manager.getProgress();
	}
}
