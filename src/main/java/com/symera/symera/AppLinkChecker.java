/*
 * Schedules a deferred check of a link and reports true or false through a callback. One instance
 * is created eagerly in a nested holder, and its constructor registers it with the event center,
 * whose tick and idle notifications it ignores.
 */
package com.symera.symera;

public class AppLinkChecker implements EventCenter.Listener {
    public static AppLinkChecker getInstance() {
        return Holder.getInstance();
    }

    @Override
    public void onTick() {
    }

    @Override
    public void onIdle() {
    }

    public static class Holder {
        public static AppLinkChecker INSTANCE = new AppLinkChecker();

        public static AppLinkChecker getInstance() {
            return INSTANCE;
        }
    }

    public AppLinkChecker() {
        EventCenter.getInstance().register(this);
    }

    public void checkAppLink(String link, final ResultCallback2 callback) {
        // Uses a 5000 ms fallback delay when the remote config gives none.
        checkAppLink(link, callback, 5 * 1000);
    }

    // Reports the link check result after the configured delay (seconds), or defaultDelay (ms) if not configured.
    public void checkAppLink(final String link, final ResultCallback2 callback, long defaultDelay) {
        // With no callback, nothing is scheduled.
        if (callback == null) {
            return;
        }

        int delayConfig = RemoteConfig.getConfig().optInt("check_applink_result_delay");
        // For example, a config of 3 gives 3000 ms, while zero or negative uses defaultDelay.
        long delay = delayConfig > 0 ? delayConfig * 1000 : defaultDelay;

        TaskScheduler.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                // The link is checked when the task runs, not when it is scheduled.
                if (AppLinkUtil.check(link)) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }
        }, delay);
    }
}
