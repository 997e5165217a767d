/*
 * Exercises the main menu through taps and keys. It covers the settings dialog's check boxes and
 * what they switch and save, the rules guide, and the skin list read from the skin asset. It also
 * covers buying and selecting skins, the skin list's doubled drag, the daily gift's countdown and
 * login streak, and the back key. Sound and music are checked through Robolectric shadows read by
 * reflection, and anything that must survive a restart is checked by building a new driver.
 */
package com.nortato.kpopsonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.help.ImageFont;
import com.game.help.MyScrollPane;
import com.game.help.MyUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/** The main menu's settings, rules, skins, daily gift and back key. */
@RunWith(RobolectricTestRunner.class)
public class StageHeadTest {
	private GameDriver phone = new GameDriver();

	private static int soundsPlayed() {
		// The audio object's sound pool is shadowed by Robolectric, whose playedSounds list grows
		// with each sound played, so comparing sizes tells whether a tap made a sound.
		Object soundPool = ReflectionHelpers.getField(Gdx.audio, "soundPool");
		return ((List<?>) ReflectionHelpers.getField(Shadow.extract(soundPool), "playedSounds")).size();
	}

	private static boolean musicPlays() {
		// The audio object keeps each music it created in its musics field; any one playing
		// counts.
		for (Music music : (List<Music>) ReflectionHelpers.getField(Gdx.audio, "musics"))
			if (music.isPlaying())
				return true;
		return false;
	}

	private static String text(ImageFont font) {
		return ReflectionHelpers.getField(font, "num");
	}

	/** The settings' boxes in their order: music, sound, left, right and the preview. */
	private Array<CheckBox> openSettings() {
		phone.tap(phone.image(R2.btn_set));
		Array<CheckBox> boxes = new Array<CheckBox>();
		for (Actor actor : phone.image(R2.title_set).getParent().getChildren())
			if (actor instanceof CheckBox)
				boxes.add((CheckBox) actor);
		return boxes;
	}

	@Test
	public void settingsBoxesShowAndSwitchSoundAndMusicAndOkCloses() {
		Array<CheckBox> boxes = openSettings();
		assertTrue(boxes.get(0).isChecked());
		assertTrue(boxes.get(1).isChecked());
		phone.tap(boxes.get(1));
		assertFalse(phone.game().isSound());
		int played = soundsPlayed();
		phone.tap(boxes.get(0));
		assertFalse(phone.game().isMusic());
		assertEquals("with sound off a button plays nothing", played, soundsPlayed());
		phone.tap(phone.image(R2.btn_ok));
		assertNull(phone.image(R2.title_set));
		phone.play(R2.start_infinity);
		assertFalse("with music off a round starts silent", musicPlays());

		// After a restart both boxes read off, so sound and music were saved.
		phone = new GameDriver();
		boxes = openSettings();
		assertFalse(boxes.get(0).isChecked());
		assertFalse(boxes.get(1).isChecked());
		// Sound is switched back on first, so the tap on the music box must add exactly one played
		// sound.
		phone.tap(boxes.get(1));
		played = soundsPlayed();
		phone.tap(boxes.get(0));
		assertEquals(played + 1, soundsPlayed());
		phone.tap(phone.image(R2.btn_ok));
		phone.play(R2.start_infinity);
		assertTrue(musicPlays());
	}

	@Test
	public void leftAndRightBoxesArePairedSavedAndPlaceTheNextRoundsControls() {
		Array<CheckBox> boxes = openSettings();
		CheckBox left = boxes.get(2), right = boxes.get(3), preview = boxes.get(4);
		// Left starts checked together with the preview; a tap on right unchecks both of them and
		// saves isLeftTool as false.
		assertTrue(left.isChecked() && !right.isChecked() && preview.isChecked());
		phone.tap(right);
		assertTrue(!left.isChecked() && right.isChecked() && !preview.isChecked());
		phone.tap(right);
		assertTrue("a tap on the checked box keeps it", right.isChecked() && !left.isChecked());
		assertFalse(phone.game().save.getBoolean("isLeftTool", true));
		phone.tap(phone.image(R2.btn_ok));

		StageGame round = phone.play(R2.start_infinity);
		// With right chosen, the touchpad sits in the right half of the 1280-wide stage and the
		// speed-up button in the left half.
		assertTrue(round.touchpad.getX() > 640);
		assertTrue(phone.image(R2.gameui_speedup).getX() < 640);
	}

	@Test
	public void rulesShowTheGuideAndATapAnywhereClosesThem() {
		phone.tap(phone.image(R2.btn_rule));
		Image guide = phone.image(R2.guide);
		assertNotNull(guide);
		Group window = guide.getParent();
		// A tap at 20, 20 inside the window's corner must close the guide.
		Vector2 corner = window.localToStageCoordinates(new Vector2(20, 20));
		phone.touch(MotionEvent.ACTION_DOWN, corner.x, corner.y);
		phone.touch(MotionEvent.ACTION_UP, corner.x, corner.y);
		phone.frames(30);
		assertNull(phone.image(R2.guide));
	}

	@Test
	public void skinsListTheSkinAssetAndATapSelectsAFreeSkinForTheDialogAndTheNextRound() {
		phone.tap(phone.image(R2.btn_skin));
		DialogSkin dialog = phone.find(DialogSkin.class);
		Group grid = (Group) phone.find(MyScrollPane.class).getActor();
		// Each line of the internal file skin is name,price; grid item i shows line i's name in
		// its label and its price in its ImageFont.
		String[] skins = Gdx.files.internal("skin").readString().split("\n");
		assertEquals(36, grid.getChildren().size);
		for (int i = 0; i < 36; i++) {
			Group item = (Group) grid.getChildren().get(i);
			String[] skin = skins[i].split(",");
			assertEquals(skin[0], GameDriver.find(item, var3d.net.center.VLabel.class).getText().toString());
			assertEquals(skin[1], text(GameDriver.find(item, ImageFont.class)));
			// An item's last child is visible just when its price is "0"; the purchase test below
			// sees it appear once a priced skin is bought.
			assertEquals(skin[1].equals("0"), item.getChildren().peek().isVisible());
		}
		// Tapping grid item 1 stores selectSnake 2, so the stored number is the item index plus
		// one; the dialog's icon then shows image/skin2_head.png.
		phone.tap(grid.getChildren().get(1));
		assertEquals(2, phone.game().save.getInteger("selectSnake"));
		Image head = (Image) dialog.icon.getChildren().peek();
		assertSame(phone.game().getTextureRegion("image/skin2_head.png").getTexture(),
				((TextureRegionDrawable) head.getDrawable()).getRegion().getTexture());
		phone.tap(phone.image(R2.btn_close));
		assertNull(phone.find(DialogSkin.class));

		StageGame round = phone.play(R2.start_infinity);
		// The choice carries into the next round, where the player snake's id is 2.
		assertEquals(2, GameDriver.player(round).id);
	}

	@Test
	public void aPricedSkinIsBoughtWithEnoughCoinsAndStaysOwnedElseTheShopOpens() {
		MyUtils.updateCoin(10 - MyUtils.getCoin());
		phone.tap(phone.image(R2.btn_skin));
		Group grid = (Group) phone.find(MyScrollPane.class).getActor();
		// Item 3 costs 50, as 70 - 20 below shows, so with 10 coins the tap buys nothing and opens
		// the shop.
		Group gold = (Group) grid.getChildren().get(3);
		ImageFont coins = null;
		// The last ImageFont directly in the skin dialog is its coin display.
		for (Actor actor : phone.find(DialogSkin.class).getChildren())
			if (actor instanceof ImageFont)
				coins = (ImageFont) actor;
		phone.tap(gold);
		assertNotNull(phone.image(R2.title_shop));
		assertEquals(10, MyUtils.getCoin());
		assertFalse(gold.getChildren().peek().isVisible());
		phone.tap(phone.image(R2.btn_close));

		// 10 + 60 = 70; one frame lets the dialog's coin display catch up with the saved count.
		MyUtils.updateCoin(60);
		phone.frame();
		assertEquals("70", text(coins));
		// The first tap buys for 50, leaving 20, and shows the item's last child; the second tap
		// on the owned skin costs nothing and selects skin 4.
		phone.tap(gold);
		assertEquals(20, MyUtils.getCoin());
		assertEquals("20", text(coins));
		assertTrue(gold.getChildren().peek().isVisible());
		assertEquals("buying does not select", 0, phone.game().save.getInteger("selectSnake", 0));
		phone.tap(gold);
		assertEquals(20, MyUtils.getCoin());
		assertEquals(4, phone.game().save.getInteger("selectSnake"));

		// After a restart item 3 still shows as owned, so the purchase was saved.
		phone = new GameDriver();
		phone.tap(phone.image(R2.btn_skin));
		grid = (Group) phone.find(MyScrollPane.class).getActor();
		assertTrue(((Group) grid.getChildren().get(3)).getChildren().peek().isVisible());
	}

	@Test
	public void aDragScrollsTheSkinListTwiceAsFar() {
		phone.tap(phone.image(R2.btn_skin));
		MyScrollPane pane = phone.find(MyScrollPane.class);
		Vector2 centre = pane.localToStageCoordinates(new Vector2(pane.getWidth() / 2, pane.getHeight() / 2));
		// Two moves, 10 and then 100 pixels up, must leave the pane scrolled about 200, twice the
		// second move.
		phone.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
		phone.touch(MotionEvent.ACTION_MOVE, centre.x, centre.y + 10);
		phone.touch(MotionEvent.ACTION_MOVE, centre.x, centre.y + 110);
		assertEquals("touches land on whole pixels", 200, pane.getScrollY(), 3);
	}

	@Test
	public void theDailyGiftCountsDownPaysItsAmountAndHidesAfterTheFourthClaim() throws InterruptedException {
		StageHead menu = (StageHead) phone.stage();
		assertTrue(menu.textCollect.isVisible());
		int coins = MyUtils.getCoin();
		phone.tap(phone.image(R2.btn_gift));
		// With day 1 of the streak and no claims yet, the gift pays getDamonds(1, 0); the claim is
		// counted, the collect text hides and a two-hour countdown starts.
		assertEquals(coins + RewardDefine.getDamonds(1, 0), MyUtils.getCoin());
		assertEquals(MyUtils.getCoin(), StageHead.coin_num);
		assertEquals(1, Settings.prefs.getInteger("last_reward_num"));
		assertFalse(menu.textCollect.isVisible());
		assertEquals("02:00:00", text(menu.num_time));
		// A real second passes, so after 60 frames the countdown reads one second less.
		Thread.sleep(1100);
		phone.frames(60);
		assertEquals("01:59:59", text(menu.num_time));

		// Backdating the last claim by two hours and restarting makes the gift collectable again,
		// now priced at claim 1.
		Settings.prefs.putLong("last_reward_time", System.currentTimeMillis() - 2 * 3600 * 1000).flush();
		menu = (StageHead) (phone = new GameDriver()).stage();
		assertTrue(menu.textCollect.isVisible());
		assertEquals("" + RewardDefine.getDamonds(1, 1), text(menu.num_reward));

		// With three claims made and the last one long ago, the fourth claim pays getDamonds(1, 3)
		// and hides the whole gift group.
		Settings.prefs.putInteger("last_reward_num", 3).putLong("last_reward_time", 0).flush();
		menu = (StageHead) (phone = new GameDriver()).stage();
		coins = MyUtils.getCoin();
		phone.tap(phone.image(R2.btn_gift));
		assertEquals(coins + RewardDefine.getDamonds(1, 3), MyUtils.getCoin());
		assertFalse(menu.rewardGroup.isVisible());
	}

	@Test
	public void theLoginStreakGrowsOnTheNextDayAndRestartsAfterAMissedDay() {
		long day = 24 * 3600 * 1000L;
		// A last login a day and a half ago must turn a streak of 4 into 5.
		Settings.prefs.putLong("last_login_time", System.currentTimeMillis() - day - day / 2)
				.putInteger("continue_login_days", 4).putInteger("last_reward_num", 2).flush();
		StageHead menu = (StageHead) (phone = new GameDriver()).stage();
		assertEquals(5, Settings.prefs.getInteger("continue_login_days"));
		// The shown reward pairs the new streak with claim 0, even though last_reward_num was 2
		// before the restart.
		assertEquals("" + RewardDefine.getDamonds(5, 0), text(menu.num_reward));

		// Three days back misses a day, so the streak restarts at 1.
		Settings.prefs.putLong("last_login_time", System.currentTimeMillis() - 3 * day).flush();
		menu = (StageHead) (phone = new GameDriver()).stage();
		assertEquals(1, Settings.prefs.getInteger("continue_login_days"));
		assertEquals("" + RewardDefine.getDamonds(1, 0), text(menu.num_reward));
	}

	@Test
	public void theBackKeyLeavesFromTheMenuButNotFromARound() {
		StageGame round = phone.play(R2.start_infinity);
		// During a round the back key changes neither the stage nor the activity; on the menu its
		// key-down alone finishes the activity.
		phone.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		phone.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		assertSame(round, phone.stage());
		assertFalse(phone.activity.isFinishing());

		phone = new GameDriver();
		phone.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(phone.activity.isFinishing());
	}
}
