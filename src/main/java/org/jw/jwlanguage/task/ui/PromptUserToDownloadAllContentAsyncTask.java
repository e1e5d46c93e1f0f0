/*
 * Works out in the background whether to offer downloading all content, and shows that dialog on
 * the UI thread. params needs at least two entries: params[1] is the target language code, and
 * both are passed to getAvailableContentSize.
 */
package org.jw.jwlanguage.task.ui;

import android.os.AsyncTask;

import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.dialog.DownloadAllContentDialogFragment;

public class PromptUserToDownloadAllContentAsyncTask extends AsyncTask<String, Void, Integer> {
   private String targetLanguageCode;

   @Override
   protected Integer doInBackground(String... params) {
      targetLanguageCode = params[1];

      Integer availableContentSize;
      // Offline or with the screen off the result is -1, so no dialog appears and the user is not
      // marked as prompted.
      if (App.isDisconnectedFromInternet() || !AppUtils.isScreenOn()) {
         availableContentSize = -1;
      } else {
         // Marked before the size is fetched, so a size of 0 still counts as prompted even though
         // no dialog shows.
         AppUtils.acknowledgeUserHasBeenPromptedToDownloadAllContent(targetLanguageCode);
         availableContentSize = DataManagerFactory.INSTANCE.getPublicationManager().getAvailableContentSize(params[0], params[1]);
      }

      return availableContentSize;
   }

   @Override
   protected void onPostExecute(Integer availableContentSizeInMegabytes) {
      super.onPostExecute(availableContentSizeInMegabytes);

      if (availableContentSizeInMegabytes > 0) {
         DownloadAllContentDialogFragment.create(targetLanguageCode, availableContentSizeInMegabytes).show();
      }
   }
}
