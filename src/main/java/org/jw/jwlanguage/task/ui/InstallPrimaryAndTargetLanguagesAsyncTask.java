/*
 * Installs the temporary primary and target languages together behind a progress dialog. Unlike
 * the single-language tasks, the install is handed to TaskExecutor as an IMMEDIATE-priority
 * runnable with no task id to wait on. doInBackground therefore polls LanguageState through
 * keepWaiting until both languages are set or the time limit passes, and onPostExecute then
 * dismisses the dialog.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class InstallPrimaryAndTargetLanguagesAsyncTask extends AsyncTask<Void, Void, Void> {
   private ProgressDialogFragment dialogFragment;

   @Override
   protected void onPreExecute() {
      dialogFragment = ProgressDialogFragment.create(
         ProgressDialogFragment.Purpose.INSTALL_LANGUAGE,
         DataManagerFactory.INSTANCE.getPublicationManager().getTranslatedString(AppStringKey.COMMON_PLEASE_WAIT),
         true);
      dialogFragment.show();
   }

   @Override
   protected Void doInBackground(Void... params) {
      TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
         @Override
         public TaskPriority getPriority() {
            return TaskPriority.IMMEDIATE;
         }

         @Override
         public void run() {
            // The temporary codes are read when the runnable runs, not when this task starts, so
            // changes to LanguageState in between are picked up.
            DataManagerFactory.INSTANCE.getIntentTaskManager().installPrimaryAndTargetLanguage(
               LanguageState.INSTANCE.getTemporaryPrimaryLanguageCode(),
               LanguageState.INSTANCE.getTemporaryTargetLanguageCode());
         }
      });

      // Polls every 500 ms for up to 120 seconds; the loop, and the dialog, end once both languages
      // are set or the time is up.
      int waitTime = 0;
      while (keepWaiting() && (waitTime < 120000)) {
         AppUtils.wait(500);
         waitTime += 500;
      }

      return null;
   }

   /**
    * True while LanguageState lacks either language; the loop exits on the first poll at which
    * both are present.
    */
   private boolean keepWaiting() {
      return !LanguageState.INSTANCE.hasPrimaryAndTargetLanguage();
   }

   @Override
   protected void onPostExecute(Void aVoid) {
      DialogUtils.dismissDialog(dialogFragment);
   }
}
