/*
 * Plays the game's purchase prompts and checks how each one ends. A prompt goes out through
 * GMessage with a handler that records "ok" or "cancel", and tapping buy reaches EgamePay, whose
 * paid flag decides success or failure. Each test then checks the result dialog's text, the
 * handler's answers, the items granted, and whether those survive a restart. The paid flag is
 * static, so it is cleared after every test.
 */
package com.solrolin.airfight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import cn.egame.terminal.paysdk.EgamePay;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.GPlayData;
import com.sg.cyvidex.gameLogic.scene.GLoad;
import com.sg.cyvidex.gameLogic.scene.GMagicalPlane;
import com.sg.cyvidex.gameLogic.scene.GMainScene;
import com.sg.cyvidex.gameLogic.scene.GMenu;
import com.sg.cyvidex.gameLogic.scene.GStrengthenPlane;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;
import com.sg.cyvidex.gameLogic.scene.PayTip;

import device.Phone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * JUnit makes a new instance for each test, so this starts empty. Each answer adds a word and
	 * a space, so "ok cancel " records both the answers and their order.
	 */
	StringBuilder answers = new StringBuilder();

	@After
	public void unpaid() {
		// Without this, a test that set paid would make later purchases succeed.
		EgamePay.setPaid(false);
	}

	/** A prompt as the game's screens show it, on the ui layer. */
	void prompt(Phone phone, int id) {
		GMessage.send(new PayTip.PayHandler() {
			public void ok() {
				answers.append("ok ");
			}

			public void cancel() {
				answers.append("cancel ");
			}
		}, id);
		// The frame puts the prompt on the stage; tap("buy") cannot find the button before it.
		phone.frame();
	}

	static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert dialog has been shown during this test.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	@Test
	public void unpaidPurchaseFailsAndCancels() throws Exception {
		Phone phone = Phone.menu();
		int crystal = GPlayData.getCrystal();
		prompt(phone, GMessage.GEM);
		phone.tap("buy");
		phone.frame();
		// The -1 is EgamePay.ERROR_UNPAID, which is what pay reports while paid is false.
		assertEquals("道具TOOL5支付失败 错误代码:-1", dialog());
		assertEquals("cancel ", answers.toString());
		assertEquals(crystal, GPlayData.getCrystal());
		// A failed purchase also removes the prompt.
		assertNull(phone.button("buy"));
	}

	@Test
	public void paidPurchaseGrantsSavesAndAnswersOk() throws Exception {
		Phone phone = Phone.menu();
		EgamePay.setPaid(true);
		int crystal = GPlayData.getCrystal(), bomb = GPlayData.getBomb();
		prompt(phone, GMessage.GEM);
		phone.tap("buy");
		phone.frame();
		assertEquals("道具TOOL5支付成功", dialog());
		assertTrue(phone.show().contains("获得宝石X10000"));
		prompt(phone, GMessage.GET_BOMB);
		phone.tap("buy");
		phone.frame();
		assertEquals("道具TOOL2支付成功", dialog());
		assertEquals("ok ok ", answers.toString());
		// Gems add 10000 and bombs add 10; for example, 0 crystals become 10000.
		assertEquals(crystal + 10000, GPlayData.getCrystal());
		assertEquals(bomb + 10, GPlayData.getBomb());
		// The stats are zeroed in memory before the restart, so they can only come back if the
		// purchase saved them.
		GPlayData.addCrystal(-GPlayData.getCrystal());
		GPlayData.setBomb(0);
		phone = phone.restart();
		// Gives the restarted game time to load its saved data.
		phone.run(3);
		assertEquals(crystal + 10000, GPlayData.getCrystal());
		assertEquals(bomb + 10, GPlayData.getBomb());
	}

	@Test
	public void boughtItemSucceedsWithoutPaying() throws Exception {
		Phone phone = Phone.menu();
		// With the plane already marked bought, its prompt answers ok without calling payment,
		// shows no dialog and unlocks plane 3.
		GMessage.isBuyed[GMessage.MAGICPLANE] = true;
		GMagicalPlane.isLocked[3] = true;
		prompt(phone, GMessage.MAGICPLANE);
		phone.tap("buy");
		phone.frame();
		assertNull(dialog());
		assertEquals("ok ", answers.toString());
		assertFalse(GMagicalPlane.isLocked[3]);
		// The same flag on GET_BOMB does not skip payment: with paid false, that prompt still
		// fails and answers cancel.
		GMessage.isBuyed[GMessage.GET_BOMB] = true;
		prompt(phone, GMessage.GET_BOMB);
		phone.tap("buy");
		phone.frame();
		assertEquals("道具TOOL2支付失败 错误代码:-1", dialog());
		assertEquals("ok cancel ", answers.toString());
	}

	@Test
	public void closeButtonCancelsAndRemovesThePrompt() throws Exception {
		Phone phone = Phone.menu();
		prompt(phone, GMessage.GET_SHIERD);
		// Closing needs no payment call, so no dialog appears and the answer is cancel.
		phone.tap("closeup");
		assertEquals("cancel ", answers.toString());
		assertNull(phone.button("buy"));
		assertNull(dialog());
	}

	@Test
	public void failedRebornOffersItAgainAndPaidRebornRevives() throws Exception {
		Phone phone = Phone.menu();
		// Starts level 0 and waits for the main scene, then one more second so the player's plane
		// exists.
		GLoad.initLoadingGroup(0, phone.screen());
		phone.until(GMainScene.class);
		phone.run(1);
		// At one life, a hurt brings up the revive prompt.
		GPlayData.setLife(1);
		GScene.getUserPlane().hurt();
		phone.frame();
		phone.tap("buy");
		phone.frame();
		assertEquals("道具TOOL4支付失败 错误代码:-1", dialog());
		// After a failed payment, the prompt stays and play remains in the main scene, so the
		// player can pay again.
		assertNotNull(phone.button("buy"));
		assertTrue(phone.screen() instanceof GMainScene);
		EgamePay.setPaid(true);
		phone.tap("buy");
		phone.frame();
		// A paid revive sets life to 4, shows the plane and unpauses the game.
		assertEquals(4, GPlayData.getLife());
		assertTrue(GScene.getUserPlane().isVisible());
		assertFalse(GScene.isGamePause());
		GPlayData.setLife(1);
		GScene.getUserPlane().hurt();
		phone.frame();
		// Closing the second revive prompt ends the level and returns to the menu with its failure
		// text.
		phone.tap("closeup");
		phone.until(GMenu.class);
		assertTrue(phone.show().contains("挑战关卡失败！"));
	}

	@Test
	public void paidTopLevelOfAPartIsKept() throws Exception {
		Phone phone = Phone.menu();
		phone.screen().setScreen(GMain.upgradeScreen());
		phone.until(GStrengthenPlane.class);
		phone.tap("part2");
		phone.tap("part_max");
		// Closing the prompt without paying leaves part 2 at level 0.
		phone.tap("closeup");
		assertEquals(0, GPlayData.getPartLevel(2));
		EgamePay.setPaid(true);
		phone.tap("part_max");
		phone.tap("buy");
		phone.frame();
		assertEquals("道具TOOL8支付成功", dialog());
		assertTrue(phone.show().contains("等级：5/5"));
		// The level is reset in memory, so level 5 after the restart must come from saved data.
		GPlayData.setPartLevel(2, 0);
		phone = phone.restart();
		phone.run(3);
		assertEquals(5, GPlayData.getPartLevel(2));
	}
}
