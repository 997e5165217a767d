/*
 * Starts the game on Android and links it to Google Play billing. Purchases requested by the game
 * go to BillingManager on the UI thread, and consumed purchases come back through the
 * BillingUpdatesListener callbacks to grant the item in the game. Messages from billing are shown
 * as long toasts. The other platform hooks for ads, video, sharing, rating, leaderboards, comments
 * and sign-in have empty bodies or fixed returns.
 */
package com.nortato.kpopsonggame;

import android.os.Bundle;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.List;

import var3d.net.center.android.VAndroidLauncher;

public class AndroidLauncher extends VAndroidLauncher implements BillingUpdatesListener {
	private BillingManager billingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new SnakeGame(this), config);
		// Made once the game exists: purchases still owned are consumed and granted at once.
		billingManager = new BillingManager(this);
	}

	/**
	 * The billing connection is ended before the activity itself is torn down.
	 */
	@Override
	protected void onDestroy() {
		billingManager.destroy();
		super.onDestroy();
	}

	@Override
	public void onBillingClientSetupFinished() {
	}

	@Override
	public void onPurchasesUpdated(List<Purchase> purchases) {
	}

	/**
	 * BillingManager calls this once a consume request answers, passing the SKU of the consumed
	 * purchase.
	 */
	@Override
	public void onPurchasesConsumed(BillingResult result, final String sku) {
		// The coins are granted on libGDX's thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SnakeGame.onBuySuccess(sku);
			}
		});
	}

	@Override
	public void onPurchaseInfo(String info) {
		Toast.makeText(this, info, Toast.LENGTH_LONG).show();
	}

	@Override
	public void showAds() {
	}

	@Override
	public void hideAds() {
	}

	@Override
	public void wechatShare() {

	}

	/**
	 * Always reports that no video ad is available.
	 */
	@Override
	public boolean isVideoAvaiable() {
		return false;
	}

	@Override
	public void playVideoAd() {

	}

	@Override
	public void share() {
	}

	@Override
	public void rate() {
	}

	@Override
	public void initAd() {
	}

	@Override
	public void showLeadBoard() {
	}

	@Override
	public void submitScore(int score, String leaderboardId) {
	}

	@Override
	public boolean isChinese() {
		return false;
	}

	@Override
	public void playVideoAd(Runnable action) {
	}

	@Override
	public String getCommentKey() {
		return null;
	}

	@Override
	public void commentLater() {
	}

	@Override
	public String getNickName() {
		return "";
	}

	@Override
	public void commentNow() {
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void gamePause(int levelCount, int s) {
		
	}

	/**
	 * Called from the game; the billing flow needs the Android activity, so it is launched on the
	 * UI thread.
	 */
	@Override
	public void purchase(final String sku, Actor a) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				billingManager.launchPurchaseFlow(sku);
			}
		});
	}

}
