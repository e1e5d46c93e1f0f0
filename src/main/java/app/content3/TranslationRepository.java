/*
 * Provides category data. getLanguageTree fetches a CategoryNode tree for the current language
 * settings through a lazily created SearchTask, collectNodes flattens such a tree into a list, and
 * findSentence reads one translation row from the scene database. The constructor merges the
 * language stream, the content-update flow and the app state, and runs SentenceCacheEvictor on
 * each emission.
 */
package app.content3;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import timber.log.Timber;

import org.koin.core.context.GlobalContext;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.data.lesson.LessonQueries;
import app.ui.DelegatingFlow;
import app.content2.CategoryNode;
import app.content2.CategoryTranslation;
import kotlinx.coroutines.flow.StateFlow;
import app.core.AppStateHolder;
import app.core.LazyHolder;
import app.audio2.AudioInjections;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateStateFlow;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class TranslationRepository implements CategorySource, KoinComponent {
    public Object tag;
    public Object extra;
    public Object attachment;
    /**
     * Lazy ValueSource from Koin; every read in this class casts it to LanguageRepository.
     */
    public final Object settingsLazy;
    /**
     * Lazily created SearchTask whose getOrCompute serves getLanguageTree.
     */
    public final Lazy sentenceCacheLazy;

    public TranslationRepository() {
        LazyThreadSafetyMode lazyThreadMode = LazyThreadSafetyMode.SYNCHRONIZED;
        Lazy viewModelLazy = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.core.LazyHolder.class));
        Lazy contentInstallerLazy = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.elbenix.ContentUpdateManager.class));
        Lazy appStateLazy = LazyKt.lazy(lazyThreadMode, new KoinLookup(app.core.AppStateHolder.class));
        this.settingsLazy = LazyKt.lazy(lazyThreadMode, new KoinLookup(ValueSource.class));
        this.sentenceCacheLazy = LazyKt.lazy(ProviderFactory.SEARCH_TASK);

        // Reading settingsLazy here resolves the ValueSource during construction, so its
        // assignment must come first.
        Flow v1 = ((LanguageRepository) ((Lazy) settingsLazy).getValue()).getLanguageStream();

        ContentUpdateStateFlow b = ((ContentUpdateManager) contentInstallerLazy.getValue()).getUpdateStateFlow();

        DelegatingFlow c = new DelegatingFlow(((AppStateHolder) appStateLazy.getValue()).getStateFlow(), 8);

        Flow v2 = FlowKt.merge(v1, b, c);

        SentenceCacheEvictor clearContinuation = new SentenceCacheEvictor(this, null);

        Flow flow = FlowKt.onEach(v2, clearContinuation);

        // flowOn runs the merged upstream, including the evictor step, on Dispatchers.Default.
        // launchIn starts collecting at once in the scope from getViewModel.
        FlowKt.launchIn(FlowKt.flowOn(flow, Dispatchers.getDefault()), ((LazyHolder) viewModelLazy.getValue()).getViewModel());
    }

    /**
     * Appends categories depth first, parent before children. The root contributes nothing, and
     * neither does a node without a category or, when isPublished is true, one whose
     * includeDocuments is false, but their children are still visited. Example: root, child A
     * (includeDocuments false), grandchild A1 (true): isPublished true yields A1 only, false
     * yields A then A1.
     */
    public static void collectNodes(CategoryNode item, ArrayList sentences, boolean isPublished) {
        if (item == null) {
            return;
        }
        if (!item.isRoot && (!isPublished || item.includeDocuments)) {
            CategoryTranslation category = item.category;
            if (category != null) {
                sentences.add(category);
            }
        }

        ArrayList children = item.children;
        if (children != null) {
            for (CategoryNode child : (ArrayList<CategoryNode>) children) {
                collectNodes(child, sentences, isPublished);
            }
        }
    }

    /**
     * Returns the first matching row, or null when any argument is blank, rejected by StringUtils.isBlank,
     * absent, or when the query fails.
     */
    public final CategoryTranslation findSentence(String document, String target, String language) {
        Cursor c = null;
        CategoryTranslation result = null;
        if (document != null && !StringsKt.isBlank(document) && target != null && !StringsKt.isBlank(target)
                && language != null && !StringsKt.isBlank(language)) {
            SQLiteDatabase db = AudioInjections.getDatabase().getSceneDatabase(true);
            if (!org.apache.commons.lang3.StringUtils.isBlank(document) && !org.apache.commons.lang3.StringUtils.isBlank(target) && !org.apache.commons.lang3.StringUtils.isBlank(language)) {
                try {
                    c = db.rawQuery(LessonQueries.SELECT_ONE, new String[]{document, target, language});
                    // Only the first row is read, through LessonQueries.fromCursor; further
                    // matches are ignored.
                    if (c.moveToNext()) {
                        result = LessonQueries.fromCursor(c);
                    }
                } catch (Exception e) {
                    Timber.e(e);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null until a language pair is set. Otherwise the tree comes from SearchTask keyed by
     * the language code and the region code, so repeated calls with unchanged settings use the
     * same key.
     */
    public final CategoryNode getLanguageTree() {
        Object settings = this.settingsLazy;
        if (!((LanguageRepository) ((Lazy) settings).getValue()).hasLanguagePair()) {
            return null;
        }
        String primaryLanguageCode = ((LanguageRepository) ((Lazy) settings).getValue()).getLanguageCode();
        String targetLanguage = ((LanguageRepository) ((Lazy) settings).getValue()).getRegionCode();
        Object result = ((SearchTask) this.sentenceCacheLazy.getValue()).getOrCompute(
                new CategoryCacheKey(primaryLanguageCode, targetLanguage));
        return (CategoryNode) result;
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
