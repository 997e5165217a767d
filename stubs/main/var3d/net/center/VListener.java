/*
 * Stand-in for the var3d framework's platform callbacks (outside code that no registry serves):
 * the methods that the game calls and AndroidLauncher implements, and the shop's products.
 */
package var3d.net.center;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface VListener {
	/** The shop's product ids, in the order of its four items. */
	String[] IOS_IAP_ITEMS = {"coins_100", "coins_300", "coins_800", "coins_2000"};
	/** The coins each product of IOS_IAP_ITEMS grants, same order. */
	int[] BUY_COINS = {100, 300, 800, 2000};

	void showAds();

	void hideAds();

	void wechatShare();

	boolean isVideoAvaiable();

	void playVideoAd();

	void playVideoAd(Runnable action);

	void share();

	void rate();

	void initAd();

	void showLeadBoard();

	void submitScore(int score, String leaderboardId);

	boolean isChinese();

	String getCommentKey();

	void commentLater();

	void commentNow();

	String getNickName();

	void onSignInFailed();

	void onSignInSucceeded();

	void gamePause(int levelCount, int s);

	void purchase(String sku, Actor a);

	/** Leaves the program. */
	void esc();

	void runOnUiThread(Runnable action);
}
