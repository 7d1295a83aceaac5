/*
 * Drives the game through Phone under Robolectric and checks what it gets from its host: queries
 * to SendMsgServer at start and at exit, a false server reply switching payment off, and the
 * host's service, dialogs, toast and vibrator. The server reply and MainActivity.allowPayment are
 * statics shared by every test in the JVM, so they are reset after each test.
 */
package com.solrolin.airfight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.GStrRes;
import com.sg.cyvidex.gameLogic.scene.PayTip;
import com.solrolin.airfight.sms.BootService;

import device.Phone;
import device.SendMsgServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostTest {
	/**
	 * The false-reply test leaves both statics off; without this reset, later tests would start
	 * with payment disabled.
	 */
	@After
	public void replyTrue() {
		SendMsgServer.reply = "true";
		MainActivity.allowPayment = true;
	}

	/** Frames until the server has had the query of that type (the request runs on another thread). */
	static void awaitQuery(Phone phone, String type) {
		// The trailing '&' makes the type match exactly, so type -3 does not also match a query
		// whose type is -30.
		String q = "&v=1.0&type=" + type + "&";
		// Each frame also idles the main looper, which gives the request thread time to reach the
		// server, for at most 3000 frames.
		for (int i = 0; i < 3000 && !SendMsgServer.queries.stream().anyMatch(s -> s.contains(q)); i++)
			phone.frame();
		// On failure the message lists every recorded query.
		assertTrue(SendMsgServer.queries.toString(), SendMsgServer.queries.stream().anyMatch(s -> s.contains(q)));
	}

	static String message(Dialog d) {
		return shadowOf((android.app.AlertDialog) d).getMessage().toString();
	}

	@Test
	public void logsInAtStartAndOutOnExit() throws Exception {
		// Queries accumulate across tests in the static list, so clearing it first means only this
		// launch is checked.
		SendMsgServer.queries.clear();
		Phone phone = Phone.menu();
		awaitQuery(phone, "-3");
		// True only if the exit path calls System.exit; Phone.exits stops that call, so the
		// activity survives to be checked.
		assertTrue(Phone.exits(() -> {
			GMain.dialog.exit();
			Phone.idle(0);
		}));
		assertTrue(phone.activity.isFinishing());
		awaitQuery(phone, "-2");
	}

	@Test
	public void falseReplyTurnsPaymentOff() throws Exception {
		// Set before launch, so the very first reply the game gets is false.
		SendMsgServer.reply = "false";
		Phone phone = Phone.menu();
		// The reply arrives on another thread, so frames run until the flag drops.
		for (int i = 0; i < 3000 && MainActivity.allowPayment; i++)
			phone.frame();
		assertFalse(MainActivity.allowPayment);
		final boolean[] cancelled = { false };
		GMessage.send(new PayTip.PayHandler() {
			public void ok() {
				fail();
			}

			public void cancel() {
				cancelled[0] = true;
			}
		}, GMessage.GEM);
		phone.frame();
		phone.tap("buy");
		phone.frame();
		assertTrue(cancelled[0]);
		// With payment off, tapping buy answers cancel directly: no result dialog is shown and the
		// prompt is removed.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(phone.button("buy"));
	}

	@Test
	public void hostServicesReachTheActivity() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		Phone phone = Phone.menu();
		assertEquals(BootService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		phone.tap("002");
		phone.tap(240, 400);
		phone.run(1);
		phone.tap("014");
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("开发商"));
		GMain.dialog.help();
		Phone.idle(0);
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The help dialog is expected second-to-last among the shown dialogs, with the dialog
		// checked above still last.
		assertEquals(GStrRes.help.get(), message(shown.get(shown.size() - 2)));
		assertTrue(message(shown.get(shown.size() - 1)).startsWith("开发商"));
		GMain.dialog.getToast("提示", 0);
		Phone.idle(0);
		assertEquals("提示", ShadowToast.getTextOfLatestToast());
		// Under the Android API a repeat of -1 plays the pattern once.
		GMain.dialog.vibrator(new long[] { 0, 100 }, -1);
		Vibrator v = (Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertArrayEquals(new long[] { 0, 100 }, shadowOf(v).getPattern());
	}
}
