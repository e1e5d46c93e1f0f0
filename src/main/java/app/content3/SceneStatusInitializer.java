package app.content3;

import app.data.lesson.ScenePairDao;
import app.content2.ScenePairView;
import app.downloads.ContentState;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.support.work.AppSupportKt;
import app.util.Logger3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Loads the content state of every scene in the current language pair into the repository's
 * pendingRequests, then logs the time taken.
 */
public final class SceneStatusInitializer extends x7.i_2 implements E7.n_2 {
    public final ContentRepository3 this$0;

    public SceneStatusInitializer(ContentRepository3 downloadsInitializer, v7.d_2 continuation) {
        super(2, continuation);
        this.this$0 = downloadsInitializer;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // Each call builds a fresh task through q and runs its body once with unit.
        SceneStatusInitializer task = (SceneStatusInitializer) q((d9.z_2) obj, (v7.d_2) obj2);
        r7.A_2 unit = r7.A_2.a;
        task.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        return new SceneStatusInitializer(this.this$0, continuation);
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        long nanoTime = System.nanoTime();
        LanguagePair.Companion.getClass();
        LanguagePair languagePair = LanguagePairProvider.currentLanguagePair();
        ContentRepository3 contentRepository3 = this.this$0;
        contentRepository3.getClass();
        ScenePairDao scenePairDao = AppSupportKt.emptyDatabaseHandler();
        ArrayList scenePairs = scenePairDao.listByLanguages(languagePair.primaryLanguageCode, languagePair.targetLanguageCode);
        ArrayList arrayList = new ArrayList();
        for (ScenePairView scenePairView : (ArrayList<ScenePairView>) scenePairs) {
            F7.l_2.b(scenePairView);
            ContentState contentState = contentRepository3.getContentState(scenePairView);
            // Scenes whose state is null are left out.
            if (contentState != null) {
                arrayList.add(contentState);
            }
        }
        // Keep only the first state per content key
        HashSet hashSet = new HashSet();
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            if (hashSet.add(((ContentState) obj2).getContentKey())) {
                arrayList2.add(obj2);
            }
        }
        Iterable<ContentState> iterableY0 = (Iterable<ContentState>) s7.n_2.y0(arrayList2);
        // Map capacity has a floor of 16, so even three states allocate 16.
        int iP = s7.B_2.p(s7.p_2.z(iterableY0, 10));
        if (iP < 16) {
            iP = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iP);
        for (ContentState contentState2 : iterableY0) {
            linkedHashMap.put(contentState2.getContentKey(), contentState2);
        }
        // Overwrites pending entries that have the same content keys. Entries under other keys
        // stay.
        contentRepository3.pendingRequests.putAll(linkedHashMap);
        // Converts nanoseconds to milliseconds, e.g. 2,500,000 ns is 2.5 ms. The log then
        // truncates that to the int 2.
        double dB = p3.b_2.b((System.nanoTime() - nanoTime) / 1000000.0d);
        Logger3.INSTANCE.log(j2.a_2.i((int) ((Number) Double.valueOf(dB)).doubleValue(), "Took ", "[ms] to initialize all scene content statuses"));
        return r7.A_2.a;
    }
}
