package app.download;

import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;

/**
 * Enqueues one picture download and returns without waiting for it.
 */
public final class UninstalledPicturesDownloader {
    public static void enqueue(UninstalledPicturesDownloader downloader) {
        long timeout = DownloadUninstalledLogosPicturesSceneImagesWorker.TIMEOUT;
        downloader.getClass();
        // The timestamp suffix gives each call a work name distinct from earlier calls.
        String workName = "DownloadUninstalledLogosPicturesSceneImagesWork-" + Instant.now();
        K2.G_2 value = (K2.G_2) ((r7.h_2) DownloadUninstalledLogosPicturesSceneImagesWorker.downloadServiceLazy).getValue();
        K2.H_2 builder = (K2.v_2) ((K2.v_2) new K2.v_2(DownloadUninstalledLogosPicturesSceneImagesWorker.class).a(workName)).f();
        Set set = s7.n_2.y0(new LinkedHashSet<>());
        K2.d_2 constraints = new K2.d_2(2, false, false, false, false, -1L, -1L, set);
        builder.c.j = constraints;
        K2.H_2 retryBuilder = (K2.v_2) builder.e(1, 1L, TimeUnit.MINUTES);
        HashMap map = new HashMap<>();
        int i = X8.a_2.z;
        // The worker's timeout goes into the input data under "timeoutSeconds", converted with
        // seconds as the unit.
        map.put("timeoutSeconds", X8.a_2.x(timeout, X8.c_2.SECONDS));
        K2.h_2 inputData = new K2.h_2(map);
        K2.h_2.f(inputData);
        retryBuilder.c.e = inputData;
        value.b((K2.w_2) retryBuilder.b());
    }
}
