/*
 * Static helpers shared by the camera code: execute hands work to one cached thread pool, and a
 * single Timer slot holds the repeating focus task. Both timer methods are synchronized on the
 * class, so creating and cancelling cannot interleave and at most one focus timer exists at a
 * time.
 */
package com.talvenix.mobile.camera;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相机相关的后台任务：保存图片等放到线程池，定时对焦（扫描）用一个 Timer
 */
public class CameraThreadPool {

    private static final ExecutorService sThreadPool = Executors.newCachedThreadPool();
    private static Timer timerFocus;

    /**
     * 每隔 period 毫秒执行一次 runnable，替换之前的定时任务
     */
    static synchronized void createAutoFocusTimerTask(final Runnable runnable, long period) {
        // Cancelling first ensures a second call replaces the old task instead of leaving two
        // timers running.
        cancelAutoFocusTimer();
        // A daemon thread, so an uncancelled timer does not keep the process alive. With a period
        // of 2000 the first run comes after 2000 ms and then repeats every 2000 ms.
        timerFocus = new Timer("camera-focus", true);
        timerFocus.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runnable.run();
            }
        }, period, period);
    }

    public static synchronized void cancelAutoFocusTimer() {
        if (timerFocus != null) {
            timerFocus.cancel();
            timerFocus = null;
        }
    }

    public static void execute(Runnable runnable) {
        sThreadPool.execute(runnable);
    }
}
