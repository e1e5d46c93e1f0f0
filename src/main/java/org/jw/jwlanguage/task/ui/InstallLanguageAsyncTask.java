/*
 * Installs one language, given by code, while a progress dialog is shown. The background step
 * submits the install through TaskExecutor and blocks for the returned task id. It then waits on
 * that intent task when the id is positive and queues an analytics event at LOW priority. The
 * dialog is dismissed in onPostExecute.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import java.util.concurrent.Callable;

import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.LanguageInstalledAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.task.PriorityRunnable;
import org.jw.jwlanguage.task.TaskExecutor;
import org.jw.jwlanguage.task.TaskPriority;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.view.dialog.DialogUtils;
import org.jw.jwlanguage.fragment.dialog.ProgressDialogFragment;

public class InstallLanguageAsyncTask extends AsyncTask<Void, Void, Void> {
   private ProgressDialogFragment dialogFragment;
   private String languageCode;

   public InstallLanguageAsyncTask(String languageCode) {
      this.languageCode = languageCode;
   }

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
      Integer taskId = 0;
      try {
         taskId = TaskExecutor.INSTANCE.executeAndWait(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
               // LanguageState is read here, on the executor thread at the moment the callable
               // runs, to decide whether the code is installed as the primary or the target
               // language.
               return LanguageState.INSTANCE.isPrimaryLanguageInstalling()
                  ? DataManagerFactory.INSTANCE.getIntentTaskManager().installPrimaryLanguage(languageCode)
                  : DataManagerFactory.INSTANCE.getIntentTaskManager().installTargetLanguage(languageCode);
            }
         });
      } catch (Exception e) {
         JWLLogger.logException(e);
      }

      // A null or non-positive id, including the 0 left after an exception, skips the wait.
      if (taskId != null && taskId > 0) {
         AppUtils.waitForIntentTaskToFinish(taskId, 60, 1);
      }

      // Queued on every run, even when the install threw or gave no task id, because the steps
      // above only log failures and never return early.
      TaskExecutor.INSTANCE.fireAndForget(new PriorityRunnable() {
         @Override
         public TaskPriority getPriority() {
            return TaskPriority.LOW;
         }

         @Override
         public void run() {
            JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(LanguageInstalledAnalyticsEvent.create(languageCode));
         }
      });

      return null;
   }

   @Override
   protected void onPostExecute(Void aVoid) {
      DialogUtils.dismissDialog(dialogFragment);
   }
}
