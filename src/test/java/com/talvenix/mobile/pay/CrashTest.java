/*
 * Starts a thread that throws, waits for the app's crash handling to finish, then checks three
 * effects: the recorded exit status is 0, this process was killed, and the first line logged under
 * the app's tag names the thread and starts with the exception's message followed by CRLF.
 */
package com.talvenix.mobile.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.talvenix.mobile.MobileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** With MobileApplication as the app, a crash on any thread is logged and ends the process. */
@RunWith(ProcessExitRunner.class)
@Config(application = MobileApplication.class)
public class CrashTest {

    @Test
    public void aCrashIsLoggedAndEndsTheProcess() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("账户数据损坏");
        }, "worker");
        worker.start();
        worker.join();
        // The exit status may not be recorded yet when join returns, so poll every 50 ms up to 100
        // times (about five seconds) and stop as soon as one appears.
        for (int i = 0; i < 100 && ProcessExitRunner.exitStatus == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(Integer.valueOf(0), ProcessExitRunner.exitStatus);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowLog.getLogsForTag("MobileApplication").get(0).msg
                .startsWith("Thread[worker] crash! exception is:账户数据损坏\r\n"));
    }
}
