/*
 * Builds paths for script files under data/ and opens paths as internal, read-only app files.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class GRes {
	public static String getScriptPath(String name) {
		return "data/" + name;
	}

	public static FileHandle openFileHandle(String path) {
		return Gdx.files.internal(path);
	}
}
