/*
 * Part of the billing stand-in (the billing library is not served here): only what BillingManager calls.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult result);

	void onBillingServiceDisconnected();
}
