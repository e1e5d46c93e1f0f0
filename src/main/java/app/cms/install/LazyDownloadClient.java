/*
 * Supplies a CmsFileDownloader with either the HTTP client it downloads with or the Koin
 * parameters used to build that client. Any mode other than 0 picks the client: for a file whose
 * isVideoMp4 is true it requests the client named OkHttpLongDownload and passes a mode-0 instance,
 * whose parameters are 10, 3600 and a ProgressInterceptor tied to the owner's file id and
 * callback. Every other file gets the default OkHttpClient.
 */
package app.cms.install;

import app.core.ProgressInterceptor;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;




import okhttp3.OkHttpClient;

public final class LazyDownloadClient extends Lambda implements Function0 {
    // 0: builds the parameters for the long-download client, 1: resolves the HTTP client
    public final int mode;
    public final CmsFileDownloader owner;

    public LazyDownloadClient(CmsFileDownloader owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(
                        10L,
                        3600L,
                        new ProgressInterceptor(owner.cmsFileId, owner.callback)
                );
            default:
                if ((Boolean) owner.cmsFile.isVideoMp4.getValue()) {
                    return (OkHttpClient) org.koin.java.KoinJavaComponent.get(
                            OkHttpClient.class,
                            org.koin.core.qualifier.QualifierKt.named("OkHttpLongDownload"),
                            new LazyDownloadClient(owner, 0)
                    );
                }

                return (OkHttpClient) org.koin.java.KoinJavaComponent.get(OkHttpClient.class);
        }
    }
}
