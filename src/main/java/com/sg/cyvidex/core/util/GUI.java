/*
 * Makes a button from regions: up, then down, then checked and checkedDown only when four are
 * given, so a third alone is ignored.
 */
package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class GUI {
	public static Button creatButton(TextureRegion... r) {
		ButtonStyle s = new ButtonStyle();
		s.up = new TextureRegionDrawable(r[0]);
		if (r.length > 1)
			s.down = new TextureRegionDrawable(r[1]);
		if (r.length > 3) {
			s.checked = new TextureRegionDrawable(r[2]);
			s.checkedDown = new TextureRegionDrawable(r[3]);
		}
		return new Button(s);
	}
}
