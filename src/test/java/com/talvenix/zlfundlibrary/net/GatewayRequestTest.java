/*
 * Starts the stub server once for the class, points the library at it before each test and sends
 * gateway requests built by CommonRetrofitBuilder. Each answer passes through
 * CommonBodyParserCallBack into a Recorder. send blocks until either callback has fired, so each
 * test reads its results right after the call. The tests cover a good SMS round trip, a body that
 * does not fit the model and a refusal from the server.
 */
package com.talvenix.zlfundlibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talvenix.stub.StubServer;
import com.talvenix.zlfundlibrary.LibrarySetting;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A gateway request through CommonRetrofitBuilder to the stand-in server, read back through the
 * library's own body parser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GatewayRequestTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server pick a free port, read back with port() when the URL is built.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        LibrarySetting.init(RuntimeEnvironment.getApplication(),
                "http://127.0.0.1:" + server.port() + "/OpenAPI.do");
    }

    /** Records what the parser hands to its view. */
    static class Recorder implements IViewCallback<BaseBean> {
        BaseBean data;
        Exception error;
        /**
         * Set by either callback; the wait loop in send ends on it.
         */
        boolean done;

        @Override
        public void onPresentSuccess(BaseBean data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onPresentFailure(Exception error) {
            this.error = error;
            done = true;
        }
    }

    private Recorder send(String bizCode, String... keyValues) throws InterruptedException {
        Recorder recorder = new Recorder();
        // The empty braces make an anonymous subclass, whose generic superclass keeps BaseBean
        // readable through reflection.
        return send(recorder, new CommonBodyParserCallBack<BaseBean>(recorder) {
        }, bizCode, keyValues);
    }

    private Recorder send(Recorder recorder, CommonBodyParserCallBack<?> parser, String bizCode,
            String... keyValues) throws InterruptedException {
        CommonRetrofitBuilder builder = new CommonRetrofitBuilder();
        // keyValues alternate name and value; an odd count runs past the end of the array.
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addParam(keyValues[i], keyValues[i + 1]);
        }
        builder.setBizCode(bizCode).build().enqueue(parser);
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s, idling the main looper each time so callbacks posted
        // to it run on the test thread.
        while (!recorder.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer for " + bizCode, recorder.done);
        return recorder;
    }

    @Test
    public void smsCodeSentByTheServerIsAcceptedBack() throws Exception {
        // Each test uses its own mobile number because the server and its SMS codes last for the
        // whole class.
        Recorder sent = send("3011", "mobileno", "13900000011", "smsbizcode", "001");
        assertNotNull(sent.data);
        assertEquals("000000", sent.data.getRstcode());

        // The code the server generated for this mobile, sent back so 3013 checks a real code.
        String code = server.lastSmsCode("13900000011");
        Recorder checked = send("3013", "mobileno", "13900000011", "authcode", code, "smsbizcode", "001");
        assertEquals("000000", checked.data.getRstcode());
    }

    /** A model whose rstcode is a list, where the server sends a string. */
    static class CodeAsList {
        List<String> rstcode;
    }

    @Test
    public void bodyOfAnotherShapeReachesOnErrorAndNotSuccess() throws Exception {
        Recorder recorder = new Recorder();
        // The string rstcode cannot be read into List<String>, so the failure callback gets an
        // IOException and success is never called.
        send(recorder, new CommonBodyParserCallBack<CodeAsList>(recorder) {
        }, "3011", "mobileno", "13900000013", "smsbizcode", "001");
        assertNull(recorder.data);
        assertTrue(recorder.error instanceof IOException);
    }

    @Test
    public void serverRefusalReachesOnErrorWithItsMessage() throws Exception {
        // A code is sent first, so 3013 refuses the mismatched "000000x" and its message arrives
        // through FundException.
        send("3011", "mobileno", "13900000012", "smsbizcode", "001");
        Recorder checked = send("3013", "mobileno", "13900000012", "authcode", "000000x", "smsbizcode", "001");
        assertTrue(checked.error instanceof FundException);
        assertEquals("验证码错误", checked.error.getMessage());
    }
}
