package org.jw.jwlanguage.feature.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

import org.jw.jwlanguage.data.database.publication.PublicationDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** A first launch's install screen installs the shipped manifest and complete.zip into the publication database. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallTest {

    @Test
    public void theInstallScreenInstallsTheShippedContent() throws Exception {
        ShadowLog.stream = System.out;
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
        }
        String path = PublicationDatabase.Companion.getDatabaseFileName();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor languages = db.rawQuery("SELECT COUNT(*) FROM Language", null);
             Cursor documents = db.rawQuery("SELECT COUNT(*) FROM Document", null)) {
            languages.moveToFirst();
            documents.moveToFirst();
            assertEquals(3, languages.getInt(0));
            assertTrue(documents.getInt(0) >= 2);
        }
    }
}
