/*
 * Checks, as a Callable, that every file in a list has a reachable remote URL, stopping at the
 * first failure. For each file it resolves the URL by blocking on RemoteUrlBlock on the IO
 * dispatcher. It then sends a HEAD request through a copy of the injected client with a two-second
 * connect timeout and requires status 200. A null or blank URL is logged and returns false, an
 * IOException returns false without logging, and any other exception is logged and returns false.
 * An empty list returns true.
 */
package app.cms.install;


import app.content2.FileInfo;
import app.core.SettingsKeysHost;


import kotlinx.coroutines.BuildersKt;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;



import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RemoteUrlCheck implements Callable<Boolean> {

    public final List<FileInfo> cmsFiles;
    public final Object pathResolver;
    public final Object httpClient;

    public static final RemoteUrlCheckCompanion Companion = new RemoteUrlCheckCompanion();

    public RemoteUrlCheck(final List<FileInfo> cmsFiles) {
        super();
        this.cmsFiles = cmsFiles;

        this.pathResolver = org.koin.java.KoinJavaComponent.inject(SettingsKeysHost.class);
        this.httpClient = org.koin.java.KoinJavaComponent.inject(OkHttpClient.class);
    }

    @Override
    public final Boolean call() {
        try {
            for (FileInfo cmsFile : this.cmsFiles) {
                String url =
                        (String) BuildersKt.runBlocking(
                                Dispatchers.getIO(),
                                new RemoteUrlBlock(
                                        this,
                                        cmsFile,
                                        null
                                )
                        );
                if (url == null || kotlin.text.StringsKt.isBlank(url)) {
                     timber.log.Timber.Forest.e(
                            new RuntimeException("Remote URL is invalid: "+cmsFile)
                    );
                     return Boolean.FALSE;
                }
                try {
                    // newBuilder makes a client that shares the injected client's settings; the
                    // connect timeout changes only in this copy, and the injected client is left
                    // as it was.
                    OkHttpClient.Builder clientBuilder =
                            ((OkHttpClient) ((kotlin.Lazy) httpClient).getValue()).newBuilder();
                    clientBuilder.connectTimeout(2, TimeUnit.SECONDS);
                    OkHttpClient clientWithTimeouts = clientBuilder.build();
                    Request.Builder requestBuilderOne = new Request.Builder();
                    requestBuilderOne.url(url);
                    // HEAD asks only for the status and headers, so reachability is checked
                    // without downloading the file.
                    requestBuilderOne.method("HEAD", null);

                    try (Response response = clientWithTimeouts.newCall(requestBuilderOne.build()).execute()) {
                        // Only exactly 200 passes, so other success codes such as 204 count as
                        // failure. try-with-resources closes the response on both paths.
                        if (response.code() != 200) {
                            return Boolean.FALSE;
                        }
                    }
                } catch (IOException e) {
                    return Boolean.FALSE;
                }
            }
        }catch (Exception e) {
            timber.log.Timber.Forest.e(e);
            return Boolean.FALSE;
        }
        return true;
    }
}
