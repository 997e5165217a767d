/*
 * Part of the billing stand-in (the billing library is not served here): only what BillingManager calls.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A store that always connects and answers at once. A billing flow is unpaid (USER_CANCELED, no
 * purchase) unless a test has called {@link #setPaid(boolean)}; then it buys the product, which stays
 * owned until it is consumed.
 */
public class BillingClient {
	public static final class BillingResponseCode {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
	}

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	private static boolean paid;
	private static final List<Purchase> owned = new ArrayList<Purchase>();
	private static int tokens;

	private final PurchasesUpdatedListener listener;
	private boolean ready;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/** For tests only: whether the next billing flows are paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder enablePendingPurchases() {
			return this;
		}

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	/**
	 * Calls back before returning, unlike the Play Billing library, which connects in the
	 * background.
	 */
	public void startConnection(BillingClientStateListener stateListener) {
		ready = true;
		stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
	}

	public boolean isReady() {
		return ready;
	}

	public void endConnection() {
		ready = false;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		synchronized (owned) {
			return new Purchase.PurchasesResult(new ArrayList<Purchase>(owned));
		}
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
		List<SkuDetails> details = new ArrayList<SkuDetails>();
		for (String sku : params.getSkusList())
			details.add(new SkuDetails(sku));
		responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
	}

	/**
	 * Calls the listener before returning, unlike the Play Billing library, which reports the
	 * purchase later.
	 */
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		if (!paid) {
			BillingResult canceled = new BillingResult(BillingResponseCode.USER_CANCELED);
			listener.onPurchasesUpdated(canceled, null);
			return canceled;
		}
		Purchase purchase;
		synchronized (owned) {
			purchase = new Purchase(params.getSkuDetails().getSku(), "token" + ++tokens);
			owned.add(purchase);
		}
		BillingResult ok = new BillingResult(BillingResponseCode.OK);
		listener.onPurchasesUpdated(ok, Collections.singletonList(purchase));
		return ok;
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
		synchronized (owned) {
			for (Purchase purchase : owned)
				if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
					owned.remove(purchase);
					break;
				}
		}
		responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
	}
}
