package org.jw.jwlanguage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.jw.jwlanguage.service.task.TaskService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The older start: SplashActivity runs its startup work and routes to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashRoutesToMainActivity() throws InterruptedException {
        // As the host does, binding TaskService hands the service's binder to the activity.
        Application app = RuntimeEnvironment.getApplication();
        Intent serviceIntent = TaskService.Companion.createIntent(app);
        TaskService service = Robolectric.buildService(TaskService.class, serviceIntent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            serviceIntent, new ComponentName(app, TaskService.class), service.onBind(serviceIntent));

        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity activity = controller.get();
            Intent next = null;
            // Startup runs on the io scheduler; its outcome comes back on the main looper.
            for (int i = 0; i < 600 && next == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(next);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // MainActivity reads the outcome to pick its first screen.
            assertTrue(next.hasExtra(SplashActivity.IntentExtraOutcome));
            SplashActivity.SplashActivityOutcome.valueOf(next.getStringExtra(SplashActivity.IntentExtraOutcome));
        }
    }
}
