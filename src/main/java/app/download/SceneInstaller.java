package app.download;

import app.core.LazyHolder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.InstallSceneWorker;

import app.content3.ContentRepository;
import app.content3.ContentRepository3;
import app.content3.MarkContentState;
import app.insets.JsonConfigKt;
import app.logging.Logger3;

public final class SceneInstaller {

    /**
     * Builds one install request per content key, enqueues them all and waits for them to finish.
     */
    public static Object installScenesBlocking(SceneInstaller installer, Set contentKeys, DownloadAllContentJob job) {
        long timeout = InstallSceneWorker.TIMEOUT;
        installer.getClass();
        Iterable iterable = (Iterable) contentKeys;
        ArrayList pairs = new ArrayList<>();
        Iterator it = iterable.iterator();
        Object result;
        while (true) {
            boolean hasNext = it.hasNext();
            // result is reset on every pass. With an empty set, or when no key serializes, the
            // method returns null and nothing is enqueued.
            result = null;
            if (!hasNext) {
                break;
            }
            // Each request carries the shared "InstallSceneWork" tag and a name made of the key id
            // and a timestamp. The wait below tracks exactly those names.
            String[] strings = new String[2];
            strings[0] = "InstallSceneWork";
            ContentKey contentKey = (ContentKey) it.next();
            String workName = strings[1] = "InstallSceneWork-Blocking-" + contentKey.id + "-" + Instant.now();
            SceneInstaller companion = InstallSceneWorker.Companion;
            List tagsList = s7.o_2.s(strings);
            companion.getClass();
            K2.w_2 request = enqueueSceneInstall(tagsList, contentKey, timeout);
            // A key whose serialization failed yields no request and is dropped. The remaining
            // keys still run.
            if (request != null) {
                result = new r7.k(workName, request);
            }
            if (result != null) {
                pairs.add(result);
            }
        }
        if (!pairs.isEmpty()) {
            ArrayList workNames = new ArrayList<>(s7.p_2.z(pairs, 10));
            for (r7.k pair : (ArrayList<r7.k>) pairs) {
                workNames.add((String) pair.w);
            }
            ArrayList requests = new ArrayList<>(s7.p_2.z(pairs, 10));
            for (r7.k pair : (ArrayList<r7.k>) pairs) {
                requests.add((K2.w_2) pair.x);
            }
            Object workManagerLazy = InstallSceneWorker.serviceKey;
            ((K2.G_2) ((r7.h_2) workManagerLazy).getValue()).a(requests).F();
            // Waits on every per-key name, with the same timeout that the workers get in their
            // input data.
            result = android.support.v4.media.session.b_2.r((K2.G_2) ((r7.h_2) workManagerLazy).getValue(),
                    T2.o_2.m(workNames).f(), timeout, "InstallSceneWorker", job);
        }
        return result;
    }

    /**
     * Builds the request without enqueuing it. Returns null, after logging, when the key cannot be
     * serialized or serializes to a blank string.
     */
    public static K2.w_2 enqueueSceneInstall(List tags, ContentKey contentKey, long timeout) {
        String contentKeySerialized;
        try {
            t9.c_2 jsonFormat = JsonConfigKt.jsonFormat;
            jsonFormat.getClass();
            contentKeySerialized = jsonFormat.d(ContentKey.Companion.serializer(), contentKey);
        } catch (Throwable th) {
            Logger3.INSTANCE.logThrowable(th);
            contentKeySerialized = null;
        }
        if (contentKeySerialized != null && !W8.q_2.s0(contentKeySerialized)) {
            K2.H_2 builder = (K2.v_2) android.support.v4.media.session.b_2.p(new K2.v_2(InstallSceneWorker.class), tags).f();
            Set set = s7.n_2.y0(new LinkedHashSet<>());
            K2.d_2 constraints = new K2.d_2(2, false, false, false, false, -1L, -1L, set);
            builder.c.j = constraints;
            K2.H_2 retryBuilder = (K2.v_2) builder.e(1, 1L, TimeUnit.MINUTES);
            HashMap map = new HashMap<>();
            // The worker gets the serialized key and its timeout through this input data.
            map.put("contentKeySerialized", contentKeySerialized);
            int i = X8.a_2.z;
            map.put("timeoutSeconds", X8.a_2.x(timeout, X8.c_2.SECONDS));
            K2.h_2 inputData = new K2.h_2(map);
            K2.h_2.f(inputData);
            retryBuilder.c.e = inputData;
            return (K2.w_2) retryBuilder.b();
        }
        Logger3.INSTANCE.logError("Serialized ContentKey was null or blank: " + contentKey);
        return null;
    }

    /**
     * Keys that are not scenes are ignored. With no unfinished scene files, a MarkContentState for
     * the key is handed to the repository's scope. Otherwise a request tagged only
     * "InstallSceneWork" is enqueued, and the method does not wait for it.
     */
    public static void installSceneIfMissing(SceneInstaller installer, ContentKey contentKey) {
        long timeout = InstallSceneWorker.TIMEOUT;
        installer.getClass();
        F7.l_2.e(contentKey, "contentKey");
        if (contentKey.isScene()) {
            Object repositoryLazy = InstallSceneWorker.sceneDaoKey;
            if (((ContentRepository3) (ContentRepository) ((r7.h_2) repositoryLazy).getValue()).getUnfinishedSceneFiles(contentKey).isEmpty()) {
                ContentRepository3 repository = (ContentRepository3) (ContentRepository) ((r7.h_2) repositoryLazy).getValue();
                repository.getClass();
                d9.B_2.v(((LazyHolder) ((r7.h_2) repository.scopeHolderLazy).getValue()).getScope(), null, null,
                        new MarkContentState(repository, contentKey, null), 3);
            } else {
                K2.w_2 request = enqueueSceneInstall(j6.q_2.j("InstallSceneWork"), contentKey, timeout);
                if (request != null) {
                    InstallSceneWorker.Companion.getClass();
                    ((K2.G_2) ((r7.h_2) InstallSceneWorker.serviceKey).getValue()).b(request);
                }
            }
        }
    }
}
