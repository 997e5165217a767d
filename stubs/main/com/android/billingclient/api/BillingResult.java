/*
 * Part of the billing stand-in (the billing library is not served here): only what BillingManager calls.
 */
package com.android.billingclient.api;

public class BillingResult {
	private final int responseCode;

	BillingResult(int responseCode) {
		this.responseCode = responseCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
