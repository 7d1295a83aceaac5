/*
 * Routes Back and Menu key releases from GStage's listener to one listener; keyUp returns true
 * only when the key was handled, so other keys pass on.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.Input.Keys;

public class GDevice {
	private static GDeviceKeyListener listener;

	public static void setDeviceKeyListener(GDeviceKeyListener l) {
		listener = l;
	}

	static boolean keyUp(int key) {
		if (listener == null)
			return false;
		if (key == Keys.BACK && listener.catchBack)
			listener.runBackKey();
		else if (key == Keys.MENU && listener.catchMenu)
			listener.runMenuKey();
		else
			return false;
		return true;
	}

	public static abstract class GDeviceKeyListener {
		/**
		 * Each flag decides whether its key is taken at all.
		 */
		final boolean catchBack, catchMenu;

		public GDeviceKeyListener(boolean catchBack, boolean catchMenu) {
			this.catchBack = catchBack;
			this.catchMenu = catchMenu;
		}

		public abstract void runBackKey();

		public abstract void runMenuKey();
	}
}
