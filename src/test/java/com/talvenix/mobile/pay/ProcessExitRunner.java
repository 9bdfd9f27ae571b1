package com.talvenix.mobile.pay;

import com.talvenix.mobile.AppTestRunner;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * AppTestRunner for a test in which the app ends its process: the app's System.exit is recorded
 * in {@link #exitStatus} (shared with the sandboxes) instead of ending the test JVM, and the JVM's
 * handler of uncaught exceptions, which the app may replace, is put back after the class.
 */
public class ProcessExitRunner extends AppTestRunner {

    public static volatile Integer exitStatus;

    public ProcessExitRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            super.run(notifier);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
            exitStatus = null;
        }
    }

    public static void exit(int status) {
        exitStatus = status;
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new ExitInterceptor());
        return all;
    }

    /** Sends System.exit to {@link #exit}; Robolectric makes it by name, so public with no arguments. */
    public static class ExitInterceptor extends Interceptor {

        public ExitInterceptor() {
            super(new MethodRef(System.class, "exit"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (theClass, value, params) -> {
                exit((Integer) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ProcessExitRunner.class, "exit", MethodType.methodType(void.class, int.class));
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(ProcessExitRunner.class.getName())
                // calls out of instrumented classes only are intercepted
                .addInstrumentedClass("com.talvenix.mobile.MobileApplication")
                .build();
    }
}
