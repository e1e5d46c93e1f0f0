package org.jw.jwlanguage.testing;

import androidx.work.impl.WorkManagerImpl;

import org.koin.core.context.GlobalContext;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric test creates App anew, and App starts Koin and hands WorkManager Koin's worker factory; the
 * test before it left both set up in the same sandbox, so this clears them first (Robolectric finds this plugin
 * through META-INF/services).
 */
public final class KoinReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        GlobalContext.INSTANCE.stopKoin();
        WorkManagerImpl.setDelegate(null);
    }
}
