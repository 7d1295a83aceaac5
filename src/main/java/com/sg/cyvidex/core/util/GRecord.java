/*
 * Saves and loads files named record plus an id in local storage through a handler; a null handler
 * means the game handler, which writes play data, messages, achievements, plane locks and dates in
 * one fixed order and reads them back in that same order.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMenu;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class GRecord {
	public interface RecordHandler {
		void write(DataOutputStream out) throws IOException;

		void read(DataInputStream in) throws IOException;
	}

	private static final RecordHandler GAME = new RecordHandler() {
		public void write(DataOutputStream out) throws IOException {
			GPlayData.write(out);
			GMessage.writeMessageData(out);
			GAchieveData.write(out);
			for (boolean b : GMagicalPlane.isLocked)
				out.writeBoolean(b);
			Calendar c = GMenu.c;
			// Writing also copies today's date from GMenu.c into the last-date fields; MONTH is
			// zero-based, hence the + 1.
			GMenu.lastYear = c.get(Calendar.YEAR);
			GMenu.lastMonth = c.get(Calendar.MONTH) + 1;
			GMenu.lastDay = c.get(Calendar.DAY_OF_MONTH);
			out.writeInt(GMenu.today);
			out.writeInt(GMenu.lastYear);
			out.writeInt(GMenu.lastMonth);
			out.writeInt(GMenu.lastDay);
		}

		public void read(DataInputStream in) throws IOException {
			GPlayData.read(in);
			GMessage.readMessageData(in);
			GAchieveData.read(in);
			// Reads as many flags as the array holds, so its length must match the one saved.
			for (int i = 0; i < GMagicalPlane.isLocked.length; i++)
				GMagicalPlane.isLocked[i] = in.readBoolean();
			GMenu.today = in.readInt();
			GMenu.lastYear = in.readInt();
			GMenu.lastMonth = in.readInt();
			GMenu.lastDay = in.readInt();
		}
	};

	private static FileHandle file(int id) {
		return Gdx.files.local("record" + id);
	}

	public static void writeRecord(int id, RecordHandler h) {
		DataOutputStream out = new DataOutputStream(file(id).write(false));
		try {
			(h == null ? GAME : h).write(out);
		} catch (IOException e) {
			// Write failures are rethrown, while read failures below are only logged and values
			// read before the failure stay set.
			throw new GdxRuntimeException(e);
		} finally {
			StreamUtils.closeQuietly(out);
		}
	}

	public static void readRecord(int id, RecordHandler h) {
		FileHandle f = file(id);
		if (!f.exists()) {
			// A missing file loads nothing; only the game handler then sets GMenu.isShowCg.
			if (h == null)
				GMenu.isShowCg = true;
			return;
		}
		DataInputStream in = new DataInputStream(f.read());
		try {
			(h == null ? GAME : h).read(in);
		} catch (IOException e) {
			Gdx.app.error("GRecord", "bad record " + id, e);
		} finally {
			StreamUtils.closeQuietly(in);
		}
	}
}
