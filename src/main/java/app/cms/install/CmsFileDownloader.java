/*
 * Downloads one CMS file over HTTP into local storage as a Callable that returns whether it
 * succeeded, keeping the file's status in step. call resolves the remote URL by blocking on a
 * coroutine on the IO dispatcher, marks the file DOWNLOADING or INSTALLING, and writes the
 * response body to the cache path when downloadOnly is set or to the data path otherwise. It then
 * marks the file READY_FOR_INSTALL or INSTALLED. An IOException along the way resets the status to
 * AVAILABLE and yields false, while a null or blank URL yields false without touching the status.
 * Dependencies come lazily from Koin, and the HTTP client is chosen on first use by
 * LazyDownloadClient.
 */
package app.cms.install;

import app.compose.content.ContentUtils;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.FileSupport;
import org.jw.jwlanguage.data.model.publication.FileType;
import app.content3.ArchiveFileStore;
import app.content3.ContentRepository4;
import app.core.CmsFileStorage;
import app.core.SettingsKeysHost;
import kotlin.jvm.internal.Intrinsics;


import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function2;



import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;




import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class CmsFileDownloader implements Callable<Boolean> {
    public final FileInfo cmsFile;
    public final boolean downloadOnly;
    /**
     * Handed, with cmsFileId, to the ProgressInterceptor that LazyDownloadClient builds for the
     * long-download client, which is only requested for MP4 video files.
     */
    public final Function2 callback;
    public final int cmsFileId;
    public final Object pathResolver;
    public final Object statusStore;
    /**
     * Resolved on the first getValue(), which runs LazyDownloadClient in mode 1, so the client
     * used depends on the file's type.
     */
    public final kotlin.Lazy httpClient;

    public CmsFileDownloader(
            FileInfo cmsFile,
            boolean downloadOnly,
            Function2 callback
    ) {
        super();
        Intrinsics.checkNotNullParameter(cmsFile, "cmsFile");
        this.cmsFile = cmsFile;
        this.downloadOnly = downloadOnly;
        this.callback = callback;
        this.pathResolver = org.koin.java.KoinJavaComponent.inject(
                SettingsKeysHost.class);
        this.statusStore = org.koin.java.KoinJavaComponent.inject(
                ArchiveFileStore.class);
        this.httpClient = kotlin.LazyKt.lazy(
                new LazyDownloadClient(this, 1)
        );
        this.cmsFileId = cmsFile.cmsFileId;
    }

    @Override
    public final Boolean call() {

        try {
            // runBlocking blocks the calling thread until CmsFileUrlBlock completes on the IO
            // dispatcher.
            String url = (String) BuildersKt.runBlocking(
                    Dispatchers.getIO(),
                    new CmsFileUrlBlock(this, null)
            );

            boolean succeeded;
            // A null or blank URL skips the request and every status update, and returns false.
            if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
                final long startTime = System.nanoTime();
                boolean isDownloadOnly = this.downloadOnly;
                try {
                    // The status changes before the request is sent; the IOException handler below
                    // sets it back to AVAILABLE if anything after this point fails with an
                    // IOException.
                    updateStatus(
                            isDownloadOnly ? FileStatus.DOWNLOADING : FileStatus.INSTALLING
                    );

                    OkHttpClient client = (OkHttpClient) this.httpClient.getValue();

                    Request.Builder requestBuilder = new Request.Builder();

                    requestBuilder.url(url);

                    // Attaches the FileInfo to the request under the key Object.class, so code
                    // that sees the request, such as an interceptor, can tell which file it
                    // belongs to.
                    requestBuilder.tag(Object.class, cmsFile);

                    final Response response = client.newCall(requestBuilder.build()).execute();
                    Throwable responseError = null;
                    try {
                        // Any non-2xx response throws IOException. A 404 is also logged as an
                        // error, but only for files that are not VIDEO_MP4.
                        if (!response.isSuccessful()) {
                            boolean isVideo = cmsFile.fileType == FileType.VIDEO_MP4;

                            if (!isVideo && response.code() == 404) {
                                timber.log.Timber.Forest.e(
                                        new RuntimeException("HTTP_404 for '" + url + "' for CmsFile: " + cmsFile)
                                );
                            }

                            throw new IOException("Error response from URL '" + url + "': " + response);
                        }

                        // Creates the parent directory of the target path as resolved through
                        // FileSupport's settings host: the cache path for download-only runs, the
                        // data path otherwise.
                        if (isDownloadOnly) {
                            String localDirectory = FileSupport
                                    .getSettingsKeysHost(FileInfo.Companion)
                                    .buildCachePath(cmsFile);

                            ContentUtils.ensureParentDirectory(
                                    new File(
                                            localDirectory
                                    )
                            );
                        } else {
                            String localDirectory = FileSupport
                                    .getSettingsKeysHost(FileInfo.Companion)
                                    .buildDataPath(cmsFile);

                            ContentUtils.ensureParentDirectory(
                                    new File(
                                            localDirectory
                                    )
                            );
                        }

                        final File localFile;
                        if (isDownloadOnly) {
                            localFile = (new File(
                                    ((CmsFileStorage) ((kotlin.Lazy) pathResolver).getValue()).buildCachePath(cmsFile)
                            ));
                        } else {
                            localFile = (new File(
                                    ((CmsFileStorage) ((kotlin.Lazy) pathResolver).getValue()).buildDataPath(cmsFile)
                            ));
                        }

                        // Whatever is already at the target, file or directory, is deleted first,
                        // and the stream opens with append false, so the result holds only this
                        // response body.
                        ContentUtils.deleteRecursively(localFile);
                        localFile.createNewFile();
                        BufferedSink sink = Okio.buffer(
                                Okio.sink(
                                        new FileOutputStream(localFile, false)
                                )
                        );
                        Throwable sinkError = null;

                        try {
                            BufferedSource source = response.body().source();
                            Intrinsics.checkNotNullParameter(source, "source");

                            // Reads at most 8192 bytes at a time into the sink's buffer and emits
                            // complete segments to the file after each read, so the whole body is
                            // never held in memory. -1 marks the end of the body.
                            while (source.read(sink.getBuffer(), 8192L) != -1L) {
                                sink.emitCompleteSegments();
                            }
                        } catch (Throwable e) {
                            sinkError = e;
                            throw e;
                        } finally {
                            // closeFinally closes the sink, flushing what remains. If an error is
                            // already pending, a failure while closing is added to it as
                            // suppressed.
                            kotlin.io.CloseableKt.closeFinally(sink, sinkError);
                        }
                        updateStatus(
                                this.downloadOnly
                                        ? FileStatus.READY_FOR_INSTALL
                                        : FileStatus.INSTALLED
                        );
                        succeeded = true;
                    } catch (Throwable e) {
                        responseError = e;
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(response, responseError);
                    }

                } catch (IOException e) {
                    this.updateStatus(FileStatus.AVAILABLE);
                    succeeded = false;
                }

                final long elapsedNanos = System.nanoTime() - startTime;

                return succeeded;
            } else {
                return Boolean.FALSE;
            }
        } catch (Throwable e) {
            // Throwables other than the caught IOException, including any from runBlocking, are
            // rethrown unchanged even when checked, although call() declares no exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Sets the status on the in-memory FileInfo first and then stores it by id. A failure while
     * storing is logged and swallowed, so the stored status can then differ from the in-memory
     * one.
     */
    public final void updateStatus(FileStatus status) {
        FileInfo cmsFile = this.cmsFile;

        try {
            cmsFile.fileStatus = status;
            ArchiveFileStore store = (ArchiveFileStore) ((kotlin.Lazy) statusStore).getValue();
            Integer cmsFileId = cmsFile.cmsFileId;
            ((ContentRepository4) store).updateStatusById(cmsFileId, status);
        } catch (Exception e) {
            timber.log.Timber.Forest.e(
                    e, "Failed to update FileStatus of CmsFile: " +
                    cmsFile.getLabel()
            );
        }

    }

    // Rethrows any throwable without wrapping it or declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
