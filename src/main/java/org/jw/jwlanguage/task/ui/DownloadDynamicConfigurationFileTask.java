/*
 * Fetches a configuration file over HTTP as a Callable and returns its text only when the server
 * reports it changed. It sends the stored Last-Modified value as If-Modified-Since. It returns
 * null on a blank URL, no network, a 304 reply or an IOException. After reading a body it stores
 * the response's Last-Modified value in user preferences for the next call.
 */
package org.jw.jwlanguage.task.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.data.model.user.UserPreference;
import org.jw.jwlanguage.data.repository.RepositoryFactory;
import org.jw.jwlanguage.util.AppUtils;

import timber.log.Timber;

public class DownloadDynamicConfigurationFileTask implements Callable<String> {

    private String fileUrl;
    private final UserPreference userPreference = UserPreference.LAST_MODIFIED_ANDROID_CONFIG;

    private DownloadDynamicConfigurationFileTask(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public static DownloadDynamicConfigurationFileTask create(String fileUrl) {
        return new DownloadDynamicConfigurationFileTask(fileUrl);
    }

    @Override
    public String call() throws Exception {
        if (StringUtils.isBlank(this.fileUrl)) {
            return null;
        }

        if (!App.networkInfo.isConnected()) {
            Timber.d("Aborting because device is disconnected");
            return null;
        }

        String lastModifiedCachedDate = RepositoryFactory.INSTANCE.getUserPreferenceRepository().getUserPreferenceAsString(userPreference);

        ResponseBody responseBody = null;
        InputStream inputStream = null;
        try {
            Request.Builder requestBuilder = new Request.Builder()
                .url(fileUrl);
            requestBuilder.addHeader("If-Modified-Since", lastModifiedCachedDate);

            OkHttpClient httpClient = AppUtils.buildOkHttpClient(10, 10);
            Request request = requestBuilder.build();
            Response response = httpClient.newCall(request).execute();
            responseBody = response.body();

            // Returns early when the file has not been modified since the Last-Modified date
            if (response.code() == 304) {
                return null;
            }

            // Any other unsuccessful code becomes an IOException, which the catch below turns into
            // a null result instead of an exception.
            if (!response.isSuccessful()) throw new IOException("Unexpected response code: " + response.code());

            String lastModifiedDate = response.header("Last-Modified");
            Timber.i("Found an updated dynamic configuration file last modified on: " + lastModifiedDate);

            String contents = null;
            if (responseBody != null) {
                inputStream = responseBody.byteStream();
                contents = AppUtils.readInputStream(inputStream);
                // Saves the last modified date of the new file locally so the app does not download unnecessarily
                if (contents != null) {
                    RepositoryFactory.INSTANCE.getUserPreferenceRepository().saveUserPreference(this.userPreference, lastModifiedDate);
                }
            }
            return contents;
        } catch (IOException e) {
            Timber.e(e, "IOException when downloading dynamic configuration file");
        } finally {
            // The stream is closed before the body, and the body is closed on every exit path,
            // including the early 304 return.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
            if (responseBody != null) {
                responseBody.close();
            }
        }
        return null;
    }
}
