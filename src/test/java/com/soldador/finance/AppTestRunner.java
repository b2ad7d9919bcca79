/*
 * Customises the Robolectric runner in two ways. The stub.backend package is loaded by the
 * ordinary class loader rather than by each sandbox. Before each test, the backend is started and
 * reset, and the application's user static is cleared.
 */
package com.soldador.finance;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stub.backend.Backend;

/**
 * Runs the app under Robolectric against the stub backend, started once in this JVM and loaded
 * outside the sandboxes so that every test sees the same server; its state is reset for each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Without doNotAcquirePackage each sandbox would get its own copy of Backend's statics,
        // and so a separate server.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stub.backend")
                .build();
    }

    @Override
    protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, FrameworkMethod method, java.lang.reflect.Method bootstrappedMethod) throws Throwable {
        // start is called for every test; reset clears earlier tests' state before the sandbox
        // sets up the app.
        Backend.start().reset();
        // The user field is cleared after super.beforeTest, and reflectively through the sandbox
        // loader, because the app's classes are the sandbox's own copies.
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // the logged-in user is a static of the app: each test starts logged out, as a new process does
        sandbox.getRobolectricClassLoader().loadClass("com.soldador.finance.base.CustomApplication")
                .getField("user").set(null, null);
    }
}
