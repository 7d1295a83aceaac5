/*
 * Follows the first visit to the magical plane. After the CG, the rank texts and teach3 show, and
 * taps lead through teach5 to plane selection; a later visit does not repeat teach3. Buying plane
 * 3 through unlock and buy does nothing while EgamePay is unpaid. After setPaid(true) it unlocks
 * the plane, completes achievement 8, hides the rank3 text and removes the unlock button.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import cn.egame.terminal.paysdk.EgamePay;
import com.sg.cyvidex.gameLogic.game.GAchieveData;
import com.sg.cyvidex.gameLogic.game.GStrRes;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagicPlaneTest {
	@Test
	public void firstVisitTeachesThenTheMechIsBoughtOnlyWhenPaid() throws Exception {
		Phone phone = Career.menu();
		Career.throughCg(phone);
		for (String s : new String[] { GStrRes.rank1.get(), GStrRes.rank2.get(), GStrRes.rank3.get(), GStrRes.teach3.get() })
			assertTrue(s, Career.shows(phone, s));
		phone.tap(240, 700);
		phone.run(2);
		assertTrue(Career.shows(phone, GStrRes.teach5.get()));
		phone.tap(240, 700);
		phone.until(GSelectPlane.class);
		phone.run(1);

		phone.tap("006");
		phone.until(GMenu.class);
		phone.run(1);
		phone.tap("007");
		phone.until(GMagicalPlane.class);
		phone.run(1);
		assertFalse(Career.shows(phone, GStrRes.teach3.get()));
		// Without payment, plane 3 stays locked and its rank3 text stays shown.
		phone.tap("unlock");
		phone.tap("buy");
		phone.run(1);
		assertTrue(GMagicalPlane.isLocked[3]);
		assertTrue(Career.shows(phone, GStrRes.rank3.get()));
		EgamePay.setPaid(true);
		phone.tap("unlock");
		phone.tap("buy");
		phone.run(1);
		assertFalse(GMagicalPlane.isLocked[3]);
		assertTrue(GAchieveData.getData(8).isCompleted());
		assertFalse(Career.shows(phone, GStrRes.rank3.get()));
		assertNull(phone.button("unlock"));
	}
}
