/*
 * Plays one looping music track and cached sound effects from sound/, with playback gated on
 * GPlayData.isSilence being true.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.sg.cyvidex.gameLogic.game.GPlayData;

public class GSound {
	private static Music music;
	private static String musicName;
	/** the app the music and sounds were made by: a new start of the app makes them anew */
	private static Audio audio;
	private static final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public static void initMusic(String name) {
		// Same track under the same audio backend: nothing to do.
		if (name.equals(musicName) && audio == Gdx.audio)
			return;
		if (audio != Gdx.audio)
			sounds.clear();
		audio = Gdx.audio;
		if (music != null)
			music.dispose();
		music = Gdx.audio.newMusic(Gdx.files.internal("sound/" + name));
		music.setLooping(true);
		musicName = name;
	}

	public static void playMusic() {
		if (GPlayData.isSilence && music != null)
			music.play();
	}

	public static void pause() {
		if (music != null)
			music.pause();
	}

	public static void resume() {
		playMusic();
	}

	public static void setSilence(boolean s) {
		// setSilence(true) clears the flag and stops the music; setSilence(false) sets it, and
		// playMusic then starts the track.
		GPlayData.isSilence = !s;
		if (s && music != null)
			music.stop();
		playMusic();
	}

	public static void playSound(String name) {
		if (!GPlayData.isSilence)
			return;
		Sound s = sounds.get(name);
		if (s == null)
			sounds.put(name, s = Gdx.audio.newSound(Gdx.files.internal("sound/" + name)));
		s.play();
	}
}
