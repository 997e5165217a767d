/*
 * Part of the billing stand-in (the billing library is not served here): only what BillingManager calls.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
	public static final class PurchaseState {
		public static final int PURCHASED = 1;
	}

	public static class PurchasesResult {
		private final List<Purchase> purchases;

		PurchasesResult(List<Purchase> purchases) {
			this.purchases = purchases;
		}

		public List<Purchase> getPurchasesList() {
			return purchases;
		}
	}

	private final String sku, token;

	Purchase(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public String getPurchaseToken() {
		return token;
	}

	/**
	 * Never PENDING here, unlike the library's purchases.
	 */
	public int getPurchaseState() {
		return PurchaseState.PURCHASED;
	}
}
