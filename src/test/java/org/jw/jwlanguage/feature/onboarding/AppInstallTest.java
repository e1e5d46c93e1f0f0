package org.jw.jwlanguage.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.database.ContentDao;
import app.onboarding.InstallSucceeded;

import java.util.List;

import org.jw.jwlanguage.testing.FreshAppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A first launch's install screen installs the shipped manifest and complete.zip into the publication database. */
@RunWith(FreshAppRunner.class)
public class AppInstallTest {

    @Test
    public void theInstallScreenInstallsTheShippedContent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AppInstallActivity.class).putExtra("isUpgrade", false);
        try (ActivityController<AppInstallActivity> controller = Robolectric.buildActivity(AppInstallActivity.class, intent).create()) {
            // onCreate's view model enqueued the worker; WorkManager runs it on its own threads. (The screen is not
            // made visible: its progress animation never lets Robolectric's main looper go idle.)
            WorkInfo info = null;
            for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(200)) {
                ShadowLooper.idleMainLooper();
                List<WorkInfo> infos = WorkManager.getInstance(context)
                        .getWorkInfosByTag(InstallOrUpgradeAppWorker.class.getName()).get();
                info = infos.isEmpty() ? null : infos.get(0);
                if (info != null && info.getState().isFinished()) break;
            }
            assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                    && !(controller.get().getViewModel().installState.getValue() instanceof InstallSucceeded); Thread.sleep(100)) {
                ShadowLooper.idleMainLooper();
            }
            assertEquals(new InstallSucceeded(false), controller.get().getViewModel().installState.getValue());
        }
        // The shipped languages and documents are in the publication database.
        assertEquals("[e, f, s]", new ContentDao(null, false).masterLanguages().keySet().toString());
        assertTrue(ContentDao.findDocumentIds(false).size() >= 2);
    }
}
