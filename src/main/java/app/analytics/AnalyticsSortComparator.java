package app.analytics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.insets.FileSizeKt;
import kotlin.jvm.internal.Intrinsics;


import entities.AccessedItem;
import app.content2.ChapterState;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import app.content2.ElementLanguage;
import app.content2.ElementMetric;
import app.content2.FileInfo;
import app.content2.HelpCategory;
import app.content2.QuizState;
import app.content2.SceneLanguage;
import app.content2.Sentence;
import app.content2.SentenceTagPair;

import items.PositionedItem;

import java.io.File;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import prefetch.PrefetchTask;

import views.ViewElevation;
import views.ViewStateRegistry;

/**
 * One comparator for many element types, chosen by kt_pages2. Each case casts its operands, so a
 * mismatched type throws ClassCastException.
 */
public final class AnalyticsSortComparator implements Comparator {
    public final int kt_pages2;

    public AnalyticsSortComparator(int i) {
        this.kt_pages2 = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kt_pages2) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FileInfo) obj).languageCode, ((FileInfo) obj2).languageCode);
            // A null versionNbr throws. Versions compare as strings, so "10" sorts before "9".
            case 3: {
                String versionNbr = ((FileInfo) obj).versionNbr;
                Intrinsics.checkNotNull(versionNbr);
                String versionNbr2 = ((FileInfo) obj2).versionNbr;
                Intrinsics.checkNotNull(versionNbr2);
                return kotlin.comparisons.ComparisonsKt.compareValues(versionNbr, versionNbr2);
            }
            case 4: {
                String versionNbr = ((FileInfo) obj).versionNbr;
                Intrinsics.checkNotNull(versionNbr);
                String versionNbr2 = ((FileInfo) obj2).versionNbr;
                Intrinsics.checkNotNull(versionNbr2);
                return kotlin.comparisons.ComparisonsKt.compareValues(versionNbr, versionNbr2);
            }
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(FileSizeKt.stripAppPath((File) obj), FileSizeKt.stripAppPath((File) obj2));
            case 6:
                return ((androidx.viewpager.widget.c_2) obj).b - ((androidx.viewpager.widget.c_2) obj2).b;
            case 7:
                // Subtraction assumes positions small enough not to overflow int.
                return ((PositionedItem) obj).position - ((PositionedItem) obj2).position;
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DocumentLanguage) obj).documentName, ((DocumentLanguage) obj2).documentName);
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SceneLanguage) obj).sceneName, ((SceneLanguage) obj2).sceneName);
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ElementLanguage) obj).textContent, ((ElementLanguage) obj2).textContent);
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FileInfo) obj).fileName, ((FileInfo) obj2).fileName);
            case 12:
                // The operands are swapped, so the newest rankingDatetime comes first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ElementMetric) obj2).rankingDatetime, ((ElementMetric) obj).rankingDatetime);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((HelpCategory) obj).order, ((HelpCategory) obj2).order);
            case 14:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                RecyclerView recyclerView = task.recyclerView;
                // Tasks that have a recyclerView sort before tasks without one.
                if ((recyclerView == null ? 1 : 0) != (task2.recyclerView == null ? 1 : 0)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    // Among matching tasks, immediate ones come first, then higher velocity, then
                    // smaller distance.
                    boolean immediate = task.immediate;
                    if (immediate == task2.immediate) {
                        int velocityDiff = task2.velocity - task.velocity;
                        if (velocityDiff != 0) {
                            return velocityDiff;
                        }
                        int i = task.distance - task2.distance;
                        return i;
                    } else if (immediate) {
                        return -1;
                    }
                }
                // This is reached when only the second task has a recyclerView or only the second
                // is immediate. The first task then sorts after it.
                break;
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AccessedItem) obj).accessCount, ((AccessedItem) obj2).accessCount);
            case 16:
                return kotlin.comparisons.ComparisonsKt.compareValues(((AccessedItem) obj).accessCount, ((AccessedItem) obj2).accessCount);
            case 17:
                WeakHashMap weakHashMap = ViewStateRegistry.viewMap;
                float elevation = ViewElevation.getZ((View) obj);
                float elevation2 = ViewElevation.getZ((View) obj2);
                // Higher Z comes first, so views nearer the viewer lead.
                if (elevation > elevation2) {
                    return -1;
                }
                return elevation < elevation2 ? 1 : 0;
            case 18:
                // Unboxing a null Long throws NullPointerException.
                return Long.compare((Long) obj, (Long) obj2);
            case 19:
                Sentence sentence = ((QuizState) obj).content;
                // A null content throws. Sentences are ordered by their order field.
                Intrinsics.checkNotNull(sentence);
                Integer num = sentence.order;
                Sentence sentence2 = ((QuizState) obj2).content;
                Intrinsics.checkNotNull(sentence2);
                return kotlin.comparisons.ComparisonsKt.compareValues(num, sentence2.order);
            default:
                SentenceTagPair sentenceTagPair = ((ChapterState) obj).content;
                Intrinsics.checkNotNull(sentenceTagPair);
                Integer num2 = sentenceTagPair.tagOrder;
                SentenceTagPair sentenceTagPair2 = ((ChapterState) obj2).content;
                Intrinsics.checkNotNull(sentenceTagPair2);
                return kotlin.comparisons.ComparisonsKt.compareValues(num2, sentenceTagPair2.tagOrder);
        }
        return 1;
    }
}
