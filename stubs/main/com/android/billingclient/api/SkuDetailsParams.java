/*
 * Part of the billing stand-in (the billing library is not served here): only what BillingManager calls.
 */
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
	private List<String> skus;

	public static Builder newBuilder() {
		return new Builder();
	}

	List<String> getSkusList() {
		return skus;
	}

	public static class Builder {
		private final SkuDetailsParams params = new SkuDetailsParams();

		public Builder setSkusList(List<String> skus) {
			params.skus = skus;
			return this;
		}

		/**
		 * Type ignored, unlike in the library.
		 */
		public Builder setType(String type) {
			return this;
		}

		public SkuDetailsParams build() {
			return params;
		}
	}
}
