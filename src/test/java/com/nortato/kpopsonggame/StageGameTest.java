/*
 * Starts rounds from the menu's mode buttons and checks their play frame by frame. It covers the
 * starting snakes, beans and HUD, touchpad steering with the world scrolling under a centred head,
 * eating and speed-up. It also covers kills and death beans, the rank board, the countdown, skulls
 * and leaving the world. Snakes, beans and skulls are read from the round's fields, and positions
 * are set directly to force collisions.
 */
package com.nortato.kpopsonggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import var3d.net.center.VLabel;

/** A round in each mode, started from the main menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StageGameTest {
	private GameDriver phone = new GameDriver();

	private static Snake ai(StageGame round) {
		for (Snake snake : round.snakes)
			if (snake.isAI)
				return snake;
		return null;
	}

	/**
	 * Beans sit in cells of a map; this walks every cell and counts the beans of one type.
	 */
	private static int beans(StageGame round, int type) {
		int count = 0;
		for (Array<AcBean> cell : round.beans.values())
			for (AcBean bean : cell)
				if (bean.type == type)
					count++;
		return count;
	}

	/**
	 * The head's world position plus the world's offset, which is where the head lands on the
	 * stage.
	 */
	private static Vector2 onScreen(Snake snake, Group world) {
		return new Vector2(snake.getHeadX() + world.getX(), snake.getHeadY() + world.getY());
	}

	@Test
	public void endlessRoundStartsWithSnakesBeansAndHudWithoutTimer() {
		StageGame round = phone.play(R2.start_infinity);
		assertEquals(19, round.snakes.size);
		assertFalse(GameDriver.player(round).isAI);
		assertEquals(300, beans(round, AcBean.NORMAL_BEAN));
		assertTrue(round.skulls.isEmpty());
		assertNotNull(phone.label("Length:"));
		assertEquals("Killed:0", phone.label("Killed:").getText().toString());
		assertNotNull(phone.label("Leadboard"));
		assertNull(round.lab_time);
	}

	@Test
	public void touchpadTurnsThePlayerWhileTheWorldScrollsUnderTheCentredHead() {
		StageGame round = phone.play(R2.start_infinity);
		Group world = phone.game().getWorld();
		Vector2 pad = round.touchpad.localToStageCoordinates(new Vector2(round.touchpad.getWidth() / 2,
				round.touchpad.getHeight() / 2));
		// Pressing 100 to the right of the pad's centre steers right; 20 frames let the turn
		// settle before a single frame is measured.
		phone.touch(MotionEvent.ACTION_DOWN, pad.x + 100, pad.y);
		phone.frames(20);
		float worldX = world.getX(), worldY = world.getY();
		phone.frame();
		// An angle of -π/2 points right, and one frame moves the world 7 to the left while the
		// head stays at 640, 360, the centre of the 1280x720 stage.
		assertEquals(-Math.PI / 2, round.angle, 0.01);
		assertEquals(worldX - 7, world.getX(), 0.1);
		assertEquals(worldY, world.getY(), 0.1);
		assertEquals(new Vector2(640, 360), onScreen(GameDriver.player(round), world));
		phone.touch(MotionEvent.ACTION_UP, pad.x + 100, pad.y);
	}

	@Test
	public void aBeanReachedByTheHeadIsEatenAndTheLengthGrows() {
		StageGame round = phone.play(R2.start_infinity);
		Snake player = GameDriver.player(round);
		int length = player.lenth;
		AcBean bean = new AcBean(phone.game(), AcBean.NORMAL_BEAN);
		bean.setPosition(player.getHeadX(), player.getHeadY() + 60, com.badlogic.gdx.utils.Align.center);
		phone.game().getWorld().addActor(bean);
		// Bean cells are keyed by whole 300-unit cells as "cx" + "x" + "cy"; e.g. a bean at 650,
		// 920 goes in "2x3". The bean is added to its cell as well as to the world.
		round.beans.get((int) (player.getHeadX() / 300) + "x" + (int) ((player.getHeadY() + 60) / 300)).add(bean);
		phone.frames(40);
		assertTrue(player.lenth >= length + 3);
		assertEquals("Length:" + player.lenth, phone.label("Length:").getText().toString());
	}

	@Test
	public void speedUpByButtonOrKeyMovesTwiceAFrameAndShedsLengthOnlyAboveTheDefault() {
		StageGame round = phone.play(R2.start_infinity);
		Group world = phone.game().getWorld();
		Snake player = GameDriver.player(round);
		// Every bean is cleared so that nothing eaten during the speed-up changes the lengths
		// checked below.
		for (Array<AcBean> cell : round.beans.values())
			cell.clear();
		// Beans already on their way to the head land first.
		phone.frames(30);
		Image button = phone.image(R2.gameui_speedup);

		player.lenth = Snake.DEFAULT_LENGTH;
		phone.touch(MotionEvent.ACTION_DOWN, button);
		float y = world.getY();
		phone.frame();
		assertEquals("at the default length a speed-up is a plain move", y - 7, world.getY(), 0.1);

		// Above the default length each frame moves 14, twice the plain step of 7, and over these
		// 24 frames the length drops from 100 to 98.
		player.lenth = 100;
		phone.frames(23);
		y = world.getY();
		phone.frame();
		assertEquals(y - 14, world.getY(), 0.1);
		assertEquals(98, player.lenth);
		phone.touch(MotionEvent.ACTION_UP, button);

		y = world.getY();
		phone.frame();
		// After the release the step is back to 7; the K key then gives the same doubled step as
		// the button, and its release clears isSpeedUp.
		assertEquals(y - 7, world.getY(), 0.1);
		phone.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
		y = world.getY();
		phone.frame();
		assertEquals(y - 14, world.getY(), 0.1);
		phone.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_K);
		assertFalse(round.isSpeedUp);
	}

	@Test
	public void anAiHeadOnThePlayersBodyDiesLeavesBeansIsReplacedAndCounts() {
		StageGame round = phone.play(R2.start_infinity);
		Snake player = GameDriver.player(round);
		Snake ai = ai(round);
		// The body trails the head by seven moves a part.
		Vector2 body = player.bodys.get(2).getCenter();
		ai.setPosition(body.x, body.y);
		phone.frames(4);
		assertFalse(round.snakes.contains(ai, true));
		// The dead AI is replaced, so the count stays at 19, and the kill counts for the player.
		assertEquals(19, round.snakes.size);
		assertTrue(beans(round, AcBean.DEAD_BEAN) > 0);
		assertEquals(1, round.num_kill);
		assertEquals("Killed:1", phone.label("Killed:").getText().toString());
		assertFalse(round.isGameOver);

		// Death beans that nobody eats leave their bean cells too when they expire after 6 s.
		Array<AcBean> left = new Array<AcBean>();
		for (Array<AcBean> cell : round.beans.values())
			for (AcBean bean : cell)
				if (bean.type == AcBean.DEAD_BEAN)
					left.add(bean);
		// Six seconds at 60 frames each, plus 10 frames to spare.
		phone.frames(6 * 60 + 10);
		for (Array<AcBean> cell : round.beans.values())
			for (AcBean bean : left)
				assertFalse(cell.contains(bean, true));
	}

	@Test
	public void rankBoardShowsTheTenLongestWithThePlayerInRed() {
		StageGame round = phone.play(R2.start_infinity);
		Snake player = GameDriver.player(round);
		// A length of 5000 puts the player first; 65 frames give the board time to update.
		player.lenth = 5000;
		phone.frames(65);
		VLabel first = phone.stage().getRoot().findActor("rank_name0");
		assertEquals(player.lab_name.getText().toString(), first.getText().toString());
		assertEquals(Color.RED, first.getColor());
		int previous = Integer.MAX_VALUE;
		// The ten scores must not rise going down the board, and every row after the first is
		// white.
		for (int i = 0; i < 10; i++) {
			VLabel score = phone.stage().getRoot().findActor("rank_score" + i);
			int length = Integer.parseInt(score.getText().toString());
			assertTrue(length <= previous);
			previous = length;
			if (i > 0)
				assertEquals(Color.WHITE, score.getColor());
		}
	}

	@Test
	public void timeRoundCountsDownEachSecondAndEndsOnTheResultWithoutContinue() {
		StageGame round = phone.play(R2.start_limit);
		// After 35 frames the countdown has dropped one second from 04:00.
		phone.frames(35);
		assertEquals("03:59", round.lab_time.getText().toString());
		// Two seconds are left and 125 frames run past them; a time round ends on the result, with
		// no continue offered.
		round.int_time = 2;
		phone.frames(125);
		assertTrue(round.isGameOver);
		assertNotNull(phone.image(R2.title_over));
		assertNull(phone.image(R2.title_continue));
	}

	@Test
	public void hardRoundHasFourSkullsAndAHeadThatTouchesOneDies() {
		StageGame round = phone.play(R2.start_hard);
		assertEquals(4, round.skulls.size);
		Snake player = GameDriver.player(round);
		Snake ai = ai(round);
		// The AI is put 300 to the right of the player's head and a skull is centred on that spot,
		// so the AI dies on the skull and is replaced, keeping 19 snakes.
		ai.setPosition(player.getHeadX() + 300, player.getHeadY());
		AcSkull skull = round.skulls.first();
		skull.setPosition(player.getHeadX() + 300 - skull.getWidth() / 2, player.getHeadY() - skull.getHeight() / 2);
		phone.frames(4);
		assertFalse(round.snakes.contains(ai, true));
		assertEquals(19, round.snakes.size);
	}

	@Test
	public void aiProbesHitASkullOrABodyThatTheyPassNearItsEdge() {
		StageGame round = phone.play(R2.start_hard);
		AcSkull skull = round.skulls.first();
		Vector2 centre = skull.getCenter().cpy();
		float edge = skull.getHeight() / 2;
		// A 200-long segment that only grazes the skull's top edge, at centre y plus half its
		// height, counts as a hit; the same is checked along the top side of an AI's fourth body
		// part.
		assertTrue(skull.lineHit(new Vector2(centre.x - 100, centre.y + edge), new Vector2(centre.x + 100, centre.y + edge)));
		Snake ai = ai(round);
		SnakeBody part = ai.bodys.get(3);
		Vector2 middle = part.getCenter().cpy();
		float side = part.getHeight() / 2;
		assertTrue(ai.lineHit(new Vector2(middle.x - 100, middle.y + side), new Vector2(middle.x + 100, middle.y + side)));
	}

	@Test
	public void aPlayerThatLeavesTheWorldDiesAndIsOfferedToContinue() {
		StageGame round = phone.play(R2.start_infinity);
		Snake player = GameDriver.player(round);
		// The same world shift forces the player out; 30 frames let the death play out before the
		// checks.
		phone.game().getWorld().setPosition(700, 0);
		phone.frames(30);
		assertTrue(round.isGameOver);
		assertFalse(round.snakes.contains(player, true));
		assertNotNull(phone.image(R2.title_continue));
	}
}
