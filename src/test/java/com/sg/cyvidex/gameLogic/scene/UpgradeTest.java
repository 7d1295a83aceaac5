/*
 * Checks part upgrades on GStrengthenPlane at rank 2. Each level costs crystals, being short of
 * them brings up the gem buy prompt, and part_max buys the top level only once EgamePay is paid.
 * Only the chosen part 2 changes; part 1 stays at level 0.
 */
package com.sg.cyvidex.gameLogic.scene;

import static org.junit.Assert.*;

import cn.egame.terminal.paysdk.EgamePay;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.game.GPlayData;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	@Test
	public void levelsCostCrystalsShortOnesOfferGemsAndTheTopLevelIsBought() throws Exception {
		GPlayData.setRank(2);
		Phone phone = Career.menu();
		assertEquals(500, GPlayData.getCrystal());
		phone.tap("010");
		phone.until(GStrengthenPlane.class);
		phone.run(1);
		phone.tap("part2");
		assertTrue(Career.shows(phone, "等级：0/5"));
		// The step from level 0 to 1 takes all 500 crystals, and the panel then asks 1000 for the
		// next level.
		phone.tap("part_up");
		assertEquals(1, GPlayData.getPartLevel(2));
		assertEquals(0, GPlayData.getCrystal());
		assertTrue(Career.shows(phone, "升级需要宝石X1000"));
		// With 0 crystals the gem prompt opens; closeup shuts it without a buy button left and
		// without changing the level.
		phone.tap("part_up");
		assertTrue(Career.shows(phone, GMessage.BUY_INFO[GMessage.GEM]));
		phone.tap("closeup");
		assertNull(phone.button("buy"));
		assertEquals(1, GPlayData.getPartLevel(2));
		GPlayData.addCrystal(1000);
		phone.tap("part_up");
		assertEquals(2, GPlayData.getPartLevel(2));
		assertEquals(0, GPlayData.getCrystal());

		// Unpaid, part_max leaves level 2; paid, it jumps to level 5, the top of the 0/5 range,
		// and shows the full-level text.
		phone.tap("part_max");
		phone.tap("buy");
		phone.run(1);
		assertEquals(2, GPlayData.getPartLevel(2));
		EgamePay.setPaid(true);
		phone.tap("part_max");
		phone.tap("buy");
		phone.run(1);
		assertEquals(5, GPlayData.getPartLevel(2));
		assertTrue(Career.shows(phone, "已满级"));
		assertEquals(0, GPlayData.getPartLevel(1));
		phone.tap("006");
		phone.until(GMenu.class);
	}
}
