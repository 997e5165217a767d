/*
 * Wraps the Play Billing client for one-time in-app items, which are consumed as soon as they are
 * owned so each can be bought again. Requests go through executeServiceRequest, which reconnects
 * first when the service is down. Owned purchases found at setup and new purchases reported to
 * onPurchasesUpdated both pass through handlePurchase to consumeAsync. Outcomes reach the activity
 * through BillingUpdatesListener, which the activity must implement.
 */
package com.nortato.kpopsonggame;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

	private static final String TAG = "BillingManager";

	private BillingClient billingClient;
	private boolean serviceConnected = false;
	private boolean displayAds = true;
	private BillingUpdatesListener listener;
	private Activity activity;

	public BillingManager(Activity activity) {
		this.activity = activity;

		// The activity doubles as the listener; a failed cast is rethrown with a message naming
		// the activity.
		try {
			listener = (BillingUpdatesListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement BillingUpdatesListener.");
		}

		billingClient = BillingClient.newBuilder(activity)
				.enablePendingPurchases().setListener(this).build();

		// After the first successful connection, purchases left unconsumed from earlier sessions
		// are consumed, and then the listener is told that setup is done.
		startServiceConnection(new Runnable() {
			@Override
			public void run() {
				queryPurchases();
				listener.onBillingClientSetupFinished();
			}
		});
	}

	private void startServiceConnection(final Runnable executeOnSuccess) {
		// 用Google Play的結帳服務來啟動連線
		billingClient.startConnection(new BillingClientStateListener() {

			@Override
			public void onBillingSetupFinished(BillingResult result) {
				final int responseCode = result.getResponseCode();
				Log.i(TAG, "Billing setup finished. Response code: "
						+ responseCode);

				// Only an OK setup marks the service connected and runs the waiting request; on
				// any other code the request is dropped without notice.
				if (responseCode == BillingClient.BillingResponseCode.OK) {
					serviceConnected = true;
					if (executeOnSuccess != null) {
						executeOnSuccess.run();
					}
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				Log.i(TAG, "Billing service disconnected");
				serviceConnected = false;
			}
		});
	}

	/**
	 * A request made while disconnected runs only if the reconnect succeeds.
	 */
	private void executeServiceRequest(final Runnable runnable) {
		if (serviceConnected) {
			runnable.run();
		} else {
			// 如果服务還沒連線，就先連線
			startServiceConnection(runnable);
		}
	}

	private void queryPurchases() {
		// Runs a synchronous query of owned in-app items; a null list is skipped.
		Purchase.PurchasesResult result = billingClient
				.queryPurchases(BillingClient.SkuType.INAPP);

		List<Purchase> purchases = result.getPurchasesList();

		if (purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult,
			List<Purchase> purchases) {
		int responseCode = billingResult.getResponseCode();
		// Each purchase is consumed before the listener hears of the update. A user cancel is only
		// logged, and any other error shows a message.
		if (responseCode == BillingClient.BillingResponseCode.OK
				&& purchases != null) {
			for (Purchase purchase : purchases) {
				handlePurchase(purchase);
			}
			listener.onPurchasesUpdated(purchases);
		} else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
			Log.i(TAG, "User canceled.");
		} else {
			listener.onPurchaseInfo("The error while purchasing. Please check if you have a valid card or your balance is sufficient for making the purchase and retry");
		}
	}

	private void handlePurchase(Purchase purchase) {
		// Only purchases in the PURCHASED state are consumed; others wait until a later update or
		// query reports them as purchased.
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			consumeAsync(purchase);
		}
	}

	public boolean shouldDisplayAds() {
		return displayAds;
	}

	public void destroy() {
		// Only a ready client is ended and cleared; otherwise the field keeps the client.
		if (billingClient != null && billingClient.isReady()) {
			billingClient.endConnection();
			billingClient = null;
		}
	}

	public void consumeAsync(final Purchase purchase) {
		ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult,
					String purchaseToken) {
				// Runs for each consume response and passes the purchase's SKU; from then on
				// shouldDisplayAds returns false.
				listener.onPurchasesConsumed(billingResult, purchase.getSku());
				displayAds = false;
			}
		};

		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				ConsumeParams consumeParams = ConsumeParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken()).build();

				billingClient.consumeAsync(consumeParams, onConsumeListener);
			}
		});
	}

	public void launchPurchaseFlow(final String sku) {
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				List<String> skuList = new ArrayList<>();

				skuList.add(sku);

				SkuDetailsParams.Builder params = SkuDetailsParams
						.newBuilder();

				params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

				billingClient.querySkuDetailsAsync(params.build(),
						new SkuDetailsResponseListener() {
							@Override
							public void onSkuDetailsResponse(
									BillingResult billingResult,
									List<SkuDetails> skuDetailsList) {
								// Only the first SKU detail returned is used to start the flow; a
								// non-OK code or an empty list shows a network error message
								// instead.
								if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
										&& skuDetailsList.size() > 0) {

									BillingFlowParams purchaseParams = BillingFlowParams
											.newBuilder()
											.setSkuDetails(skuDetailsList.get(0))
											.build();

									billingClient.launchBillingFlow(activity,
											purchaseParams);
								} else {
									listener.onPurchaseInfo("Ooops, error happened. Please check your network connection and try again");
								}
							}
						});
			}
		});
	}
}
