/*
 * Passes the URI this activity was opened with to the app's own launch intent, which runs in a new
 * or reset task, then reports RESULT_OK and closes.
 */
package org.jw.jwlanguage.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.content.uninstall.BaseActivity
import platform.getPackageInfoCompat

class RestoreCollectionsBackupFileActivity : BaseActivity() {

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Nothing is started when the intent has no data; the result and finish below still run.
        intent.data?.also { file ->
            packageManager
                .getLaunchIntentForPackage(
                    getPackageInfoCompat(this).packageName
                )!!
                .setPackage(null)
                .setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
                .setData(file)
                .also { startActivity(it) }
        }

        setResult(Activity.RESULT_OK)

        // Closes this activity and the ones under it in its task that share its affinity.
        finishAffinity()
    }
}
