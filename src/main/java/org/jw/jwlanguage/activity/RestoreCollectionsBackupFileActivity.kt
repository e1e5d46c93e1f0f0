/*
 * Passes the backup file URI from the incoming intent either to the running main activity or to a
 * relaunch of the app, then closes at once. The main-activity path is only taken when the app is
 * visible, and the restore is posted to the main thread 250 ms later.
 */
package org.jw.jwlanguage.activity

import android.net.Uri
import android.os.Bundle

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import org.jw.jwlanguage.App
import org.jw.jwlanguage.restoreBackupFile

class RestoreCollectionsBackupFileActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Intent from backup file selection
        intent.data?.let { uri ->
            val mainActivity: MainActivity? = App.currentMainActivity
            if (App.isAppVisibleToUser && mainActivity != null) {
                AndroidSchedulers.mainThread().scheduleDirect(
                    {
                        mainActivity.restoreBackupFile(uri, analyticsService)
                    },
                    250,
                    TimeUnit.MILLISECONDS
                )
            } else {
                startActivity(App.resumeOrRelaunchApp(uri))
            }
        }
        // The activity always finishes with RESULT_OK, even when the intent carries no URI.
        setResult(RESULT_OK)
        finish()
    }
}
