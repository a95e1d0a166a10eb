/*
 * Waits in tests for a condition and fails with an assertion if it still doesn't hold when the
 * time runs out.
 */
package com.mm.awallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test helper: runs the main looper in 10 ms steps until done holds (answers come back from worker threads). */
public final class MainLooper {
    public static void until(BooleanSupplier done) throws InterruptedException {
        until(5000, done);
    }

    public static void until(long millis, BooleanSupplier done) throws InterruptedException {
        // Each pass gives worker threads 10 ms of real time and then runs 10 ms of main-looper
        // tasks, so the 5000 ms default allows at most 500 passes.
        for (long waited = 0; waited < millis && !done.getAsBoolean(); waited += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
