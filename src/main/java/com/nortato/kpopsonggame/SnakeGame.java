/*
 * Sets up the game: it sizes the view from Settings, keeps a static instance for global access,
 * and registers two fonts before opening the loading and head stages. onBuySuccess records a
 * purchase and credits the coins that go with it.
 */
package com.nortato.kpopsonggame;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.help.MyUtils;

import var3d.net.center.VGame;
import var3d.net.center.VListener;
import var3d.net.center.freefont.FreeBitmapFont;
import var3d.net.center.freefont.FreePaint;

public class SnakeGame extends VGame {
	
	public static SnakeGame mGame;
	public SnakeGame(VListener listener){
        super(listener);
		mGame = this;
		
    	setSize(Settings.WIDTH, Settings.HEIGHT);
        
        setDefaultFontSize(30);
	}
	public static SnakeGame getMyGame() { return mGame; } 
	/**
	 * Relies on the constructor having set mGame. The purchase flag is written only once. An id
	 * not found in IOS_IAP_ITEMS leaves buy_coin at -1, so no coins are credited.
	 */
	public static void onBuySuccess(String productId) {
		if (!Settings.prefs.getBoolean("has_buy", false)){
			Settings.prefs.putBoolean("has_buy", true);
			Settings.prefs.flush();
		}				
		mGame.var3dListener.hideAds();
		int buy_coin = -1;
		for (int i=0; i<VListener.IOS_IAP_ITEMS.length; i++) {
			if (productId.equals(VListener.IOS_IAP_ITEMS[i])) {
				buy_coin = i;
				break;
			}
		}
		// BUY_COINS is indexed in parallel with IOS_IAP_ITEMS.
		if (buy_coin > -1) MyUtils.updateCoin(VListener.BUY_COINS[buy_coin]);
	}
	@Override
	public Group getWorld() {
		return world;
	}
	@Override
	public void setWorld(Group world) {
		this.world = world;
	}
	@Override
	public void init() {
        setFont("font1",new FreeBitmapFont(var3dListener, new FreePaint(40)));
        setFont("font2",new FreeBitmapFont(var3dListener, new FreePaint(20)));
        
        setStageLoad("StageLoad");
        
        setStage("StageHead", 0);
	}
}
