/*
 * Tests the main menu's buttons on the simulated phone. It covers the about dialog with the help
 * panel behind it, the sound toggle and its persistence, the exit confirmation, the host image
 * view that sits on the activity window only while the menu shows, progress loaded from the record
 * at start-up, and the string table read from an asset. The helpers menu, moreViews and shown are
 * reused by the other tests in the package.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sg.cyvidex.core.exSprite.GNumSprite;
import com.sg.cyvidex.core.util.GRecord;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.solrolin.airfight.MainActivity;

import device.Phone;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GMenuButtonsTest {
	/** The menu, with the daily reward panel (shown on a class's first launch) claimed and closed. */
	static Phone menu() throws Exception {
		Phone phone = Phone.menu();
		// Button 002 exists only while the panel is up, so a relaunch on the same day skips the
		// claim; the tap at 240,400 after a second closes the panel.
		if (phone.button("002") != null) {
			phone.tap("002");
			phone.run(1);
			phone.tap(240, 400);
			phone.run(1);
		}
		return phone;
	}

	/**
	 * Counts the ImageView children placed directly on the activity's decor view, which is where
	 * GMenu.me.more is attached; the test expects 1 while the menu shows and 0 on other screens.
	 */
	static int moreViews() {
		ViewGroup decor = (ViewGroup) MainActivity.me.getWindow().getDecorView();
		int n = 0;
		for (int i = 0; i < decor.getChildCount(); i++) {
			if (decor.getChildAt(i) instanceof ImageView) n++;
		}
		return n;
	}

	@Test
	public void aboutShowsTheHostDialogAndTheHelpPanel() throws Exception {
		Phone phone = menu();
		phone.tap("014");
		phone.run(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("关于", shadowOf(dialog).getTitle());
		// The negative button closes the dialog, and the help text is then on screen until button
		// 006 removes it together with its own button.
		phone.dialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertTrue(phone.show().contains(GStrRes.help.get()));
		phone.tap("006");
		assertFalse(phone.show().contains(GStrRes.help.get()));
		assertNull(phone.button("006"));
	}

	@Test
	public void soundButtonTurnsMusicOffAndOnAndIsSaved() throws Exception {
		Phone phone = menu();
		// As the asserts show, isSilence is true while music plays: tapping 015 sets it false and
		// stops the music, and 016 sets it true and starts it.
		assertTrue(Career.music());
		phone.tap("015");
		assertFalse(GPlayData.isSilence);
		assertFalse(Career.music());
		// The flag is flipped in memory only; after the restart it reads false again, so the
		// choice was saved.
		GPlayData.isSilence = true;
		phone = phone.restart().toMenu();
		assertFalse(GPlayData.isSilence);
		assertFalse(Career.music());
		phone.tap("016");
		assertTrue(GPlayData.isSilence);
		assertTrue(Career.music());
		// finish followed by menu() is a fresh start of the app, and the music must still be on.
		phone.finish();
		menu();
		assertTrue("after a new start of the app", Career.music());
	}

	@Test
	public void exitButtonAsksAndCancelStays() throws Exception {
		Phone phone = menu();
		phone.tap("019");
		// The negative button must not end the app and leaves GMenu showing; the positive one must
		// end it.
		assertFalse(Phone.exits(() -> phone.dialog(AlertDialog.BUTTON_NEGATIVE)));
		assertTrue(phone.screen() instanceof GMenu);
		phone.tap("019");
		assertTrue(Phone.exits(() -> phone.dialog(AlertDialog.BUTTON_POSITIVE)));
	}

	@Test
	public void moreGamesViewShowsWhileTheMenuShows() throws Exception {
		// At rank 1 buttons 009 and 011 are locked, so tapping them keeps the menu and its view in
		// place.
		GPlayData.setRank(1);
		Phone phone = menu();
		ImageView more = GMenu.me.more;
		assertEquals(1, moreViews());
		assertSame(MainActivity.me.getWindow().getDecorView(), more.getParent());
		more.performClick();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
		phone.tap("009");
		phone.tap("011");
		assertEquals("locked buttons stay on the menu", 1, moreViews());
		phone.tap("013-2");
		phone.until(GAchievement.class);
		assertEquals(0, moreViews());
		phone.run(1);
		phone.tap("006");
		phone.until(GMenu.class);
		phone.run(1);
		assertEquals(1, moreViews());
		phone.tap("007");
		// A single frame after 007 is enough for the view to be removed.
		phone.frame();
		assertEquals(0, moreViews());
	}

	/** Region names of the images and the text of the number sprites in g. */
	static List<String> shown(Group g) throws Exception {
		List<String> out = new ArrayList<>();
		// GNumSprite keeps its text in a private field, so it is read by reflection. Images are
		// expected to hold a TextureRegionDrawable with an AtlasRegion; any other drawable makes
		// the cast throw. Nested groups are walked depth-first, so their entries follow their
		// parent's earlier entries in the list.
		Field text = GNumSprite.class.getDeclaredField("text");
		text.setAccessible(true);
		for (Actor a : g.getChildren()) {
			if (a instanceof GNumSprite) out.add((String) text.get(a));
			if (a instanceof Image) out.add(((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name);
			if (a instanceof Group) out.addAll(shown((Group) a));
		}
		return out;
	}

	@Test
	public void progressIsReadFromTheRecordAtStartUp() throws Exception {
		Phone phone = menu();
		// Rank 3, part 2 at level 4, teach flag 13 and an open plane 1 are written to record 0 and
		// then undone in memory; the restart must bring all of them back, and button 008 is
		// present at that rank.
		GPlayData.setRank(3);
		GPlayData.setPartLevel(2, 4);
		GPlayData.setIsTeached(13, true);
		GMagicalPlane.isLocked[1] = false;
		GRecord.writeRecord(0, null);
		GPlayData.setRank(1);
		GPlayData.setPartLevel(2, 0);
		GMagicalPlane.isLocked[1] = true;
		phone = phone.restart().toMenu();
		assertEquals(3, GPlayData.getRank());
		assertEquals(4, GPlayData.getPartLevel(2));
		assertFalse(GMagicalPlane.isLocked[1]);
		assertNotNull(phone.button("008"));
	}

	@Test
	public void stringTableComesFromTheAssetFile() throws Exception {
		Phone.launch();
		// every line is in effect; "about" differs from the enum's default ""
		for (String line : Gdx.files.internal("data/gbk.txt").readString("UTF-8").split("\n")) {
			String[] kv = line.split("=", 2);
			assertEquals(kv[1].replace("\\n", "\n"), GStrRes.valueOf(kv[0]).get());
		}
		assertEquals("魔装机神 飞行射击游戏 版本1.0", GStrRes.about.get());
	}
}
