package com.talvenix.mobile;

import com.talvenix.stub.StubServer;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host: the stand-in server runs on the port the app's settings name for
 * the whole test class (StubServer.running()), and every test gets a fresh sandbox. The app keeps
 * state in static fields (the logged-in user, singletons holding the Application, EventBus
 * subscribers), as one process does on a device, so each test gets classes of its own, as a
 * newly started process would.
 */
public class AppTestRunner extends RobolectricTestRunner {

    private static int sandboxes;

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        StubServer server = StubServer.start(StubServer.configuredPort());
        try {
            super.run(notifier);
        } finally {
            server.stop();
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the server is shared with the sandboxes; a configuration of its own keys a new sandbox
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.talvenix.stub")
                .doNotAcquireClass("com.talvenix.mobile.AppTestRunner$Process" + (++sandboxes))
                .build();
    }
}
