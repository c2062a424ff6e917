/*
 * Posts a task to the main thread's queue after a delay; each call makes a new Handler, and
 * nothing here can cancel a posted task.
 */
package com.symera.symera;

import android.os.Handler;
import android.os.Looper;

public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    // Runs the task on the main thread after the delay.
    public void schedule(Runnable task, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMs);
    }
}
