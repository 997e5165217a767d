package com.nortato.kpopsonggame;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.scenes.scene2d.Actor;

import var3d.net.center.android.VAndroidLauncher;

public class AndroidLauncher extends VAndroidLauncher {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new SnakeGame(this), config);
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

	@Override
	public void purchase(String sku, Actor a) {
		
	}

}
