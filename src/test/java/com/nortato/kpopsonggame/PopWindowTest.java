/*
 * Plays rounds to their end through GameDriver and checks what follows a death. It covers the
 * continue window with its length and kills, the coin revive and go-on, the shop when coins are
 * short, and the result window that saves only a new best for each mode. It also covers retry and
 * exit. Deaths are forced by shifting the world away from the player, and coin balances are set
 * directly.
 */
package com.nortato.kpopsonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.game.help.ImageFont;
import com.game.help.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** What follows a death: the continue, go-on and result dialogs, retry and the way back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class PopWindowTest {
	private GameDriver phone = new GameDriver();

	/** The player leaves the world. */
	private void die() {
		// Setting the world to 700, 0 makes the player leave the world; the 30 frames let the
		// death and its dialog appear.
		phone.game().getWorld().setPosition(700, 0);
		phone.frames(30);
	}

	private static void setCoins(int coins) {
		// updateCoin adds a difference, so passing the gap to the current count sets the balance
		// to exactly coins; e.g. from 20 to 100 it adds 80.
		MyUtils.updateCoin(coins - MyUtils.getCoin());
	}

	/** The texts of the number images in the window that shows that title. */
	private Array<String> numbers(String title) {
		Array<String> texts = new Array<String>();
		// The title image's parent is the window; each ImageFont in it keeps its shown text in the
		// field num, which is read by reflection.
		for (Actor actor : phone.image(title).getParent().getChildren())
			if (actor instanceof ImageFont)
				texts.add((String) ReflectionHelpers.getField(actor, "num"));
		return texts;
	}

	@Test
	public void continueShowsLengthAndKillsWithOnlyTheCoinRevive() {
		StageGame round = phone.play(R2.start_infinity);
		GameDriver.player(round).lenth = 300;
		round.num_kill = 2;
		die();
		assertEquals(new Array<String>(new String[] { "300", "2" }), numbers(R2.title_continue));
		assertNotNull(phone.image(R2.btn_revive_coins));
		assertNull(phone.image(R2.btn_revive_free));
	}

	@Test
	public void coinReviveTakesThirtyCoinsAndGoOnBringsThePlayerBackImmortalWithItsLength() {
		StageGame round = phone.play(R2.start_infinity);
		GameDriver.player(round).lenth = 300;
		die();
		setCoins(100);
		phone.tap(phone.image(R2.btn_revive_coins));
		// 100 - 30 = 70: the revive costs thirty coins, and the menu's static coin count must
		// match the saved one.
		assertEquals(70, MyUtils.getCoin());
		assertEquals(70, StageHead.coin_num);
		assertNull(phone.image(R2.title_continue));
		phone.touch(MotionEvent.ACTION_DOWN, phone.image(R2.btn_goon));
		phone.touch(MotionEvent.ACTION_UP, phone.image(R2.btn_goon));
		Snake revived = GameDriver.player(round);
		assertFalse(round.isGameOver);
		assertEquals(300, revived.lenth);
		// The revived snake is still immortal after 200 frames and has lost it by 250, so the
		// protection ends between the two.
		phone.frames(200);
		assertTrue(revived.isImmortal);
		phone.frames(50);
		assertFalse(revived.isImmortal);
	}

	@Test
	public void reviveWithoutCoinsTakesNothingAndOpensTheShopWhoseCloseComesBackToContinue() {
		phone.play(R2.start_infinity);
		die();
		// 29 is one short of the thirty-coin price, so the tap must take nothing and open the shop
		// instead.
		setCoins(29);
		phone.tap(phone.image(R2.btn_revive_coins));
		assertEquals(29, MyUtils.getCoin());
		assertNotNull(phone.image(R2.title_shop));
		assertNull(phone.image(R2.title_continue));
		phone.tap(phone.image(R2.btn_close));
		assertNull(phone.image(R2.title_shop));
		assertNotNull(phone.image(R2.title_continue));
	}

	@Test
	public void closingContinueShowsTheResultWhichSavesOnlyANewBest() {
		// The stored best equals the round's length, so the first result is a tie that must leave
		// it at 250.
		Settings.prefs.putInteger("score_endless", 250).flush();
		StageGame round = phone.play(R2.start_infinity);
		GameDriver.player(round).lenth = 250;
		die();
		phone.tap(phone.image(R2.btn_close));
		assertNull(phone.image(R2.title_continue));
		assertEquals(new Array<String>(new String[] { "250", "0" }), numbers(R2.title_over));
		assertEquals("a tie changes nothing", 250, Settings.prefs.getInteger("score_endless"));

		// Retry keeps the same round object, so its player is looked up again and given a length
		// of 400, which beats the best.
		phone.tap(phone.image(R2.btn_retry));
		GameDriver.player(round).lenth = 400;
		die();
		phone.tap(phone.image(R2.btn_close));
		assertEquals(400, Settings.prefs.getInteger("score_endless"));
	}

	@Test
	public void eachModeKeepsItsOwnBestAndHardOneForBothStyles() {
		StageGame round = phone.play(R2.start_infinity);
		Group root = round.getRoot();
		// The index into keys is the mode: an odd mode is the time style and a mode above 1 is
		// hard, so both hard modes share score_hard.
		String[] keys = { "score_endless", "score_time", "score_hard", "score_hard" };
		for (int mode = 0; mode < 4; mode++) {
			for (String key : keys)
				Settings.prefs.putInteger(key, 100);
			phone.game().setUserData("isTimeStyle", mode % 2 == 1);
			phone.game().setUserData("isHard", mode > 1);
			phone.game().setUserData("score", 500 + mode);
			phone.game().setUserData("kill", 0);
			// showResult is called directly and reads the mode and score from the user data set
			// above; e.g. mode 1 must save 501 under score_time and leave the other keys at 100.
			PopWindow.showResult(phone.game(), root);
			for (String key : new String[] { "score_endless", "score_time", "score_hard" })
				assertEquals(key, key.equals(keys[mode]) ? 500 + mode : 100, Settings.prefs.getInteger(key));
		}
	}

	@Test
	public void theThirdDeathOfAHardRoundGoesToTheResultWhoseRetryBringsFreshSkulls() {
		StageGame round = phone.play(R2.start_hard);
		Array<AcSkull> skulls = new Array<AcSkull>(round.skulls);
		setCoins(100);
		// Two deaths, each revived for thirty coins and resumed with go-on; the 100 coins cover
		// both.
		for (int death = 1; death <= 2; death++) {
			die();
			phone.tap(phone.image(R2.btn_revive_coins));
			phone.tap(phone.image(R2.btn_goon));
		}
		// The third death in a hard round skips the continue window and goes straight to the
		// result.
		die();
		assertNull(phone.image(R2.title_continue));
		assertNotNull(phone.image(R2.title_over));
		phone.tap(phone.image(R2.btn_retry));
		assertEquals(4, round.skulls.size);
		for (AcSkull skull : skulls)
			assertFalse(round.skulls.contains(skull, true));
	}

	@Test
	public void retryStartsAFreshTimeRoundThatAlsoEndsOnTheResult() {
		StageGame round = phone.play(R2.start_limit);
		Array<Snake> snakes = new Array<Snake>(round.snakes);
		// One second is left, and 65 frames run past it, so the round ends on its result.
		round.int_time = 1;
		phone.frames(65);
		phone.tap(phone.image(R2.btn_retry));
		assertSame(round, phone.stage());
		assertFalse(round.isGameOver);
		assertEquals(19, round.snakes.size);
		for (Snake snake : snakes)
			assertFalse(round.snakes.contains(snake, true));
		assertEquals("04:00", round.lab_time.getText().toString());
		assertEquals("Killed:0", phone.label("Killed:").getText().toString());

		round.int_time = 1;
		phone.frames(65);
		assertTrue(round.isGameOver);
		assertNull(phone.image(R2.title_continue));
		assertNotNull(phone.image(R2.title_over));
	}

	@Test
	public void exitGoesBackToTheMainMenuFromWhichANewRoundStarts() {
		StageGame round = phone.play(R2.start_infinity);
		die();
		phone.tap(phone.image(R2.btn_close));
		phone.tap(phone.image(R2.btn_exit));
		assertTrue(phone.stage() instanceof StageHead);
		assertNull(phone.image(R2.title_over));
		assertNotSame(round, phone.stage());

		StageGame again = phone.play(R2.start_hard);
		// The menu starts the next round on the same StageGame object, which must be reset: not
		// over, and with four skulls for hard.
		assertSame(round, again);
		assertFalse(again.isGameOver);
		assertEquals(4, again.skulls.size);
	}
}
