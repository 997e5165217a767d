/*
 * Checks two MyUtils helpers: the hours, minutes and seconds text a countdown shows for a count of
 * seconds, and the rectangle where two rectangles overlap.
 */
package com.game.help;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

/** The countdown's time text and the overlap of two rectangles. */
public class MyUtilsTest {
	@Test
	public void hoursOfTenOrMoreAreShownInTheCountdown() {
		// 12 * 3600 + 5 = 43205 seconds, which must read as twelve hours, no minutes and five
		// seconds.
		assertEquals("12:00:05", MyUtils.getTimeFormatHour(12 * 3600 + 5));
	}

	@Test
	public void theOverlapOfARectangleReachingPastTheOtherStaysInsideBoth() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		assertEquals(new Rectangle(2, 0, 3, 10), MyUtils.Intersect(a, new Rectangle(2, -5, 3, 20)));
		assertEquals(new Rectangle(0, 2, 10, 3), MyUtils.Intersect(a, new Rectangle(-5, 2, 20, 3)));
		assertEquals(new Rectangle(0, 0, 10, 10), MyUtils.Intersect(a, new Rectangle(-5, -5, 20, 20)));
	}
}
