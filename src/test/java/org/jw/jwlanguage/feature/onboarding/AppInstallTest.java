package org.jw.jwlanguage.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.database.ContentDao;
import app.onboarding.InstallCancelled;
import app.onboarding.InstallSucceeded;

import java.util.List;

import org.jw.jwlanguage.testing.FreshAppRunner;
import org.jw.jwlanguage.testing.ScreenNodes;
import org.jw.jwlanguage.testing.ShippedContentKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A first launch's install screen: an install whose work is cancelled shows the reinstall message; started again, it
 * installs the shipped manifest and complete.zip into the publication database and moves on to onboarding.
 */
@RunWith(FreshAppRunner.class)
public class AppInstallTest {

    @Test
    public void theInstallScreenInstallsTheShippedContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AppInstallActivity.class).putExtra("isUpgrade", false);
        try (ActivityController<AppInstallActivity> cancelled = Robolectric.buildActivity(AppInstallActivity.class, intent).create()) {
            WorkManager.getInstance(context).cancelAllWorkByTag(InstallOrUpgradeAppWorker.class.getName());
            ShippedContentKt.awaitValue(() -> cancelled.get().getViewModel().installState.getValue(), state -> state instanceof InstallCancelled);
            cancelled.start().resume().visible();
            String reinstall = "Please delete this app, restart your device, and try again.";
            assertEquals(List.of(reinstall), ScreenNodes.awaitText(cancelled.get(), reinstall));
        }
        try (ActivityController<AppInstallActivity> controller = Robolectric.buildActivity(AppInstallActivity.class, intent).create()) {
            // onCreate's view model enqueued the worker; WorkManager runs it on its own threads. (The screen is not
            // made visible: its progress animation never lets Robolectric's main looper go idle.)
            WorkInfo info = null;
            for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(200)) {
                ShadowLooper.idleMainLooper();
                List<WorkInfo> infos = WorkManager.getInstance(context)
                        .getWorkInfosByTag(InstallOrUpgradeAppWorker.class.getName()).get();
                info = infos.stream().filter(i -> i.getState() != WorkInfo.State.CANCELLED).findFirst().orElse(null);
                if (info != null && info.getState().isFinished()) break;
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !(controller.get().getViewModel().installState.getValue() instanceof InstallSucceeded); Thread.sleep(100)) {
                ShadowLooper.idleMainLooper();
            }
            assertEquals(new InstallSucceeded(false), controller.get().getViewModel().installState.getValue());
            controller.start().resume().visible();
            ShadowLooper.idleMainLooper();
            assertEquals(OnboardingActivity.class.getName(), Shadows.shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // The shipped languages and documents are in the publication database.
        assertEquals("[e, f, s]", new ContentDao(null, false).masterLanguages().keySet().toString());
        assertTrue(ContentDao.findDocumentIds(false).size() >= 2);
    }
}
