/*
 * Drives the shop under Robolectric. Each test opens it from the coin bar and taps the first buy
 * button, then checks the coins, the saved has_buy flag, the toast and the remove-ads offer, once
 * for an unpaid purchase and once for a paid one.
 */
package com.nortato.kpopsonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.game.help.MyUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop's buy buttons, through the activity's billing. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherBillingTest {
	private GameDriver phone = new GameDriver();

	/**
	 * BillingClient.setPaid is a static switch, so it is reset after each test; otherwise a paid
	 * state would carry into the next test.
	 */
	@After
	public void unpaid() {
		BillingClient.setPaid(false);
	}

	@Test
	public void anUnpaidPurchaseLeavesTheCoinsAndShowsNothing() {
		int coins = MyUtils.getCoin();
		phone.tap(phone.image(R2.coin_bar));
		phone.tap(phone.image(R2.btn_buy1));
		assertEquals(coins, MyUtils.getCoin());
		assertEquals(coins, StageHead.coin_num);
		assertFalse(Settings.prefs.getBoolean("has_buy", false));
		assertNull(ShadowToast.getTextOfLatestToast());

		phone.activity.onPurchaseInfo("Try again");
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPaidPurchaseOfTheSecondItemAddsItsCoinsOnceAndEndsTheRemoveAdsOffer() {
		int coins = MyUtils.getCoin();
		phone.tap(phone.image(R2.coin_bar));
		assertNotNull(phone.image(R2.word_removead));
		BillingClient.setPaid(true);
		phone.tap(phone.image(R2.btn_buy1));
		// Frames run so the purchase's result is applied before the coin checks.
		phone.frames(60);
		assertEquals(coins + 300, MyUtils.getCoin());
		assertEquals(coins + 300, StageHead.coin_num);
		assertTrue(Settings.prefs.getBoolean("has_buy", false));
		phone.tap(phone.image(R2.btn_close));
		phone.tap(phone.image(R2.coin_bar));
		assertNull(phone.image(R2.word_removead));

		// A fresh driver restarts the activity, and the balance must still be exactly 300 up, so
		// the consumed purchase is not granted again on start-up.
		phone = new GameDriver();
		assertEquals("a consumed purchase is not granted again", coins + 300, MyUtils.getCoin());
	}
}
