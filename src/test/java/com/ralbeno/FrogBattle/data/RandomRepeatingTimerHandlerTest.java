/*
 * Tests RandomRepeatingTimerHandler by hand, without an engine. advance adds seconds to a fake
 * clock and passes the same step to onUpdate, and the callback records the clock at each firing.
 */
package com.ralbeno.FrogBattle.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RandomRepeatingTimerHandlerTest {
	private final List<Float> firedAt = new ArrayList<Float>();
	private float now;

	private RandomRepeatingTimerHandler timer(float min, float max, boolean autoReset) {
		return new RandomRepeatingTimerHandler(min, max, autoReset, () -> firedAt.add(now));
	}

	private void advance(RandomRepeatingTimerHandler timer, float seconds) {
		now += seconds;
		timer.onUpdate(seconds);
	}

	@Test
	public void eachDelayIsWithinMinAndMax() {
		RandomRepeatingTimerHandler timer = timer(0.15f, 0.5f, true);
		// 20000 steps of 1 ms make 20 s, so delays of at most 0.5 s give more than 40 firings. The
		// gap bounds allow slack for the 1 ms step and for float rounding.
		for (int i = 0; i < 20000; i++)
			advance(timer, 0.001f);
		assertTrue(firedAt.size() > 40);
		float last = 0;
		for (float time : firedAt) {
			assertTrue(time - last >= 0.149f && time - last < 0.502f);
			last = time;
		}
	}

	@Test
	public void overshootIsCarriedToTheNextDelay() {
		RandomRepeatingTimerHandler timer = timer(1, 1, true);
		// With a 1 s delay, one update of 2.5 s fires twice and keeps the extra 0.5 s, so only 0.5
		// s more fires the third time.
		advance(timer, 2.5f);
		assertEquals(2, firedAt.size());
		advance(timer, 0.5f);
		assertEquals(3, firedAt.size());
	}

	@Test
	public void oneShotFiresOnceUntilReset() {
		RandomRepeatingTimerHandler timer = timer(1, 1, false);
		// After the one-shot timer fires at 1 s, five more seconds give nothing. reset starts a
		// fresh 1 s wait, so it fires only after both halves.
		advance(timer, 1.5f);
		advance(timer, 5);
		assertEquals(1, firedAt.size());
		timer.reset();
		advance(timer, 0.5f);
		assertEquals(1, firedAt.size());
		advance(timer, 0.5f);
		assertEquals(2, firedAt.size());
	}

	@Test
	public void boundsOfZeroOrLessAreRefused() {
		// A minimum of 0 and a maximum below zero are both refused with IllegalStateException.
		assertThrows(IllegalStateException.class, () -> timer(0, 1, true));
		assertThrows(IllegalStateException.class, () -> timer(1, -1, true));
	}
}
