/*
 * Runs search tasks on one lazily created background thread that keeps at most one task waiting. A
 * burst of searches therefore runs only the task in progress and the latest request.
 */
package com.talvenix.mobile.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 搜索工具类
 */

public class SearchUtil {

    /**
     * Created once under the class lock; search reassigns it to that same instance on every call.
     */
    private static ThreadPoolExecutor singleThreadExecutor;

    public static void search(Runnable runnable) {
        singleThreadExecutor = getSingleThreadExecutor();
        singleThreadExecutor.execute(runnable);
    }

    private static ThreadPoolExecutor getSingleThreadExecutor() {
        if (singleThreadExecutor == null) {
            synchronized (SearchUtil.class) {
                // With core size 0 and a maximum of 1, the thread exits after 60 idle seconds and
                // is recreated for the next task.
                if (singleThreadExecutor == null) {
                    // 队列已满时丢弃排队中的任务，只保留最新的任务
                    singleThreadExecutor = new ThreadPoolExecutor(
                            0,
                            1,
                            60,
                            TimeUnit.SECONDS,
                            new LinkedBlockingDeque<Runnable>(1),
                            runnable -> {
                                // Each thread gets a fixed name so it can be identified in thread
                                // dumps.
                                Thread thread = new Thread(runnable);
                                thread.setName("DB文件搜索线程");
                                return thread;
                            },
                            (r, e) -> {
                                // Rejection happens when the thread is busy and the one queue slot
                                // is full: the waiting task is dropped and the new one takes its
                                // slot, so with A running and B queued, C replaces B.
                                e.getQueue().clear();
                                e.execute(r);
                            }
                    );
                }
            }
        }
        return singleThreadExecutor;
    }
}
