package com.dalnovia.myandroid.listactivities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs what the screens' timers post to the main thread until the condition holds, for 12 s at most,
 * past the location screen's 10 s retry. */
final class Wait {
	static void until(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 12000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
