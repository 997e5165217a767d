package com.nortato.kpopsonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.help.MyUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the program as a phone does: the loading stage, then the main menu. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	@Test
	public void startsToTheMainMenuWithASavedGuestNameAndTheCoins() throws ReflectiveOperationException {
		GameDriver phone = new GameDriver();
		StageHead menu = (StageHead) phone.stage();
		assertNotNull(phone.image(R2.start_infinity));
		assertNotNull(phone.image(R2.start_limit));
		assertNotNull(phone.image(R2.start_hard));
		String name = menu.lab_nicName.getText().toString();
		// The name is "Guest" followed by seven digits.
		assertTrue(name, name.matches("Guest\\d{7}"));
		// A fresh install starts with 20 coins.
		assertEquals(20, StageHead.coin_num);
		assertEquals(20, MyUtils.getCoin());
		// The loading bar is as long as the loading is done: whole, now that the menu is loaded.
		Field load = var3d.net.center.VGame.class.getDeclaredField("stageLoad"), bar = StageLoad.class.getDeclaredField("spr_top");
		// These private fields are read by reflection, so renaming either one breaks the test.
		load.setAccessible(true);
		bar.setAccessible(true);
		StageLoad loading = (StageLoad) load.get(phone.game());
		// One act of 1/60 s brings the bar up to date.
		loading.act(1 / 60f);
		assertEquals(1f, ((Sprite) bar.get(loading)).getScaleX(), 0);

		// A second start must read the saved name, not make a new one.
		GameDriver again = new GameDriver();
		assertEquals(name, ((StageHead) again.stage()).lab_nicName.getText().toString());
	}
}
