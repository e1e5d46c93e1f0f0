package org.jw.jwlanguage.testing;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Runs each test of a class in a sandbox of its own, as a first launch runs in a fresh process. The app keeps Koin lookups
 * in static fields (e.g. AudioInjections' lazies, which the DAOs' database lookups read); in the sandbox that
 * earlier tests share they still hold those tests' objects and databases, which KoinReset cannot clear.
 */
public final class FreshAppRunner extends RobolectricTestRunner {
    public FreshAppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A configuration no other test has gives this test its own sandbox (and class loader).
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(getTestClass().getName() + "$FreshApp$" + method.getName())
                .build();
    }
}
