/*
 * Installs pending content updates off the UI thread, optionally behind a progress dialog.
 * onPreExecute shows the dialog only when the constructor flag is true. doInBackground submits the
 * install to the shared TaskExecutor, blocks until it returns a task id, then waits on that intent
 * task. onPostExecute dismisses the dialog.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class InstallContentUpdatesAsyncTask extends AsyncTask<Void, Void, Void> {
   private ProgressDialogFragment dialogFragment;
   /**
    * Set once by the constructor and read in onPreExecute; when false, no dialog is created and
    * dialogFragment stays null through onPostExecute.
    */
   private boolean promptUserIfNeeded = true;

   public InstallContentUpdatesAsyncTask(boolean promptUserIfNeeded) {
      this.promptUserIfNeeded = promptUserIfNeeded;
   }

   @Override
   protected void onPreExecute() {
      if (promptUserIfNeeded) {
         dialogFragment = ProgressDialogFragment.create(
            ProgressDialogFragment.Purpose.INSTALL_UPDATES,
            DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
            true);
         dialogFragment.show();
      }
   }

   @Override
   protected Void doInBackground(Void... params) {
      long start = System.currentTimeMillis();

      // Stays 0 when the call throws, which skips the wait below; a null or non-positive id
      // returned by the install skips it as well.
      Integer installContentTaskId = 0;
      try {
         installContentTaskId = TaskExecutor.INSTANCE.executeAndWait(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
               return DataManagerFactory.INSTANCE.getIntentTaskManager().installContentUpdates();
            }
         });
      } catch (Exception e) {
         JWLLogger.logException(e);
      }

      if (installContentTaskId != null && installContentTaskId > 0) {
         AppUtils.waitForIntentTaskToFinish(installContentTaskId, 60, 2);
      }

      // The logged time spans both the submission and the wait on the intent task.
      long end = System.currentTimeMillis();
      JWLLogger.logInfo("Took " + (end - start) + "[ms] to for content updates to finish");

      return null;
   }

   @Override
   protected void onPostExecute(Void aVoid) {
      DialogUtils.dismissDialog(dialogFragment);
   }
}
