/*
 * Callbacks through which BillingManager reports setup completion, purchase updates, consumed SKUs
 * and user-facing messages to the activity.
 */
package com.nortato.kpopsonggame;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingUpdatesListener {

	void onBillingClientSetupFinished();

	void onPurchasesUpdated(List<Purchase> purchases);

	void onPurchasesConsumed(BillingResult result, String sku);

	void onPurchaseInfo(String info);
}
