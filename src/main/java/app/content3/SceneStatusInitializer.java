/*
 * Suspending task that loads the content state of every scene pair for the current language pair
 * into the pendingRequests map of a ContentRepository3. It lists the pairs and converts each
 * through getContentState, dropping nulls and repeated content keys. It then keys the rest by
 * content key, merges them in with putAll and logs the elapsed time.
 */
package app.content3;

import kotlin.collections.MapsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

import app.data.lesson.ScenePairDao;
import app.content2.ScenePairView;
import app.downloads.ContentState;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.support.work.AppSupportKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

public final class SceneStatusInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentRepository3 this$0;

    public SceneStatusInitializer(ContentRepository3 downloadsInitializer, Continuation continuation) {
        super(2, continuation);
        this.this$0 = downloadsInitializer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope and continuation go through q and the result is cast back to this type;
        // invokeSuspend then runs with Unit, and its return value is dropped.
        SceneStatusInitializer task = (SceneStatusInitializer) q((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SceneStatusInitializer(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long nanoTime = System.nanoTime();
        LanguagePair.Companion.getClass();
        LanguagePair languagePair = LanguagePairProvider.currentLanguagePair();
        ContentRepository3 contentRepository3 = this.this$0;
        contentRepository3.getClass();
        ScenePairDao scenePairDao = AppSupportKt.emptyDatabaseHandler();
        ArrayList scenePairs = scenePairDao.listByLanguages(languagePair.primaryLanguageCode, languagePair.targetLanguageCode);
        ArrayList arrayList = new ArrayList();
        for (ScenePairView scenePairView : (ArrayList<ScenePairView>) scenePairs) {
            // A null entry in the DAO result throws here and aborts the whole initialization.
            Intrinsics.checkNotNull(scenePairView);
            ContentState contentState = contentRepository3.getContentState(scenePairView);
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
        Iterable<ContentState> iterableY0 = (Iterable<ContentState>) CollectionsKt.toSet(arrayList2);
        int iP = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterableY0, 10));
        // Example: 10 states give a map capacity of 14, which is raised to the floor of 16.
        if (iP < 16) {
            iP = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(iP);
        for (ContentState contentState2 : iterableY0) {
            linkedHashMap.put(contentState2.getContentKey(), contentState2);
        }
        // putAll replaces entries whose content key already exists and keeps all others, so
        // pending requests for other keys survive.
        contentRepository3.pendingRequests.putAll(linkedHashMap);
        // Elapsed nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000 ns become 2.5
        // before the call; the int cast in the message then drops the fraction.
        double dB = p3.b_2.b((System.nanoTime() - nanoTime) / 1000000.0d);
        Timber.e("Took " + (int) ((Number) Double.valueOf(dB)).doubleValue() + "[ms] to initialize all scene content statuses");
        return Unit.INSTANCE;
    }
}
