/*
 * Gathers many orderings in one Comparator, with the integer fixed at construction choosing which
 * applies. The modes cover map entries by String key, FileInfo by language code, version or
 * display name, File objects by the value stripAppPath returns, document, scene and element text,
 * metrics by ranking time or access count, web link sort order, Long values, and quiz and chapter
 * states by their order fields. The compared objects must have the type the mode expects, or the
 * cast throws ClassCastException. Any mode without its own case, such as 6, 7, 14 or 17, falls to
 * the ChapterState ordering.
 */
package app.analytics;



import app.insets.FileSizeKt;
import kotlin.jvm.internal.Intrinsics;


import app.content2.ChapterState;
import org.jw.jwlanguage.data.model.publication.DocumentLanguage;
import app.content2.ElementLanguage;
import app.content2.ElementMetric;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.WebLinkType;
import app.content2.QuizState;
import app.content2.SceneLanguage;
import app.content2.Sentence;
import app.content2.SentenceTagPair;


import java.io.File;
import java.util.Comparator;
import java.util.Map;



public final class AnalyticsSortComparator implements Comparator {
    /**
     * Selects the ordering in compare; it cannot change after construction.
     */
    public final int kt_pages2;

    public AnalyticsSortComparator(int i) {
        this.kt_pages2 = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Most cases use Kotlin compareValues, which treats null as less than any value, so null
        // fields sort first in ascending order.
        switch (this.kt_pages2) {
            case 0:
                // Modes 0 and 1 are identical; AnalyticsEvent.toString uses 0 for event attributes
                // and 1 for common attributes.
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues((String) ((Map.Entry) obj).getKey(), (String) ((Map.Entry) obj2).getKey());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FileInfo) obj).languageCode, ((FileInfo) obj2).languageCode);
            // A null versionNbr throws. Versions compare by number, so "9" sorts before "10".
            case 3: {
                String versionNbr = ((FileInfo) obj).versionNbr;
                Intrinsics.checkNotNull(versionNbr);
                String versionNbr2 = ((FileInfo) obj2).versionNbr;
                Intrinsics.checkNotNull(versionNbr2);
                return org.jw.mobile.android.core.JwCoreExtensionsKt.compareToVersion(versionNbr, versionNbr2);
            }
            // Same ordering as mode 3, including the throw on a null versionNbr.
            case 4: {
                String versionNbr = ((FileInfo) obj).versionNbr;
                Intrinsics.checkNotNull(versionNbr);
                String versionNbr2 = ((FileInfo) obj2).versionNbr;
                Intrinsics.checkNotNull(versionNbr2);
                return org.jw.mobile.android.core.JwCoreExtensionsKt.compareToVersion(versionNbr, versionNbr2);
            }
            case 5:
                // Orders files by the strings stripAppPath returns rather than by File's own
                // ordering.
                return kotlin.comparisons.ComparisonsKt.compareValues(FileSizeKt.stripAppPath((File) obj), FileSizeKt.stripAppPath((File) obj2));
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DocumentLanguage) obj).getDocumentName(), ((DocumentLanguage) obj2).getDocumentName());
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SceneLanguage) obj).sceneName, ((SceneLanguage) obj2).sceneName);
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ElementLanguage) obj).textContent, ((ElementLanguage) obj2).textContent);
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FileInfo) obj).displayName, ((FileInfo) obj2).displayName);
            case 12:
                // The operands are swapped, so rankingDatetime sorts in descending order: larger
                // values come first and nulls come last.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ElementMetric) obj2).rankingDatetime, ((ElementMetric) obj).rankingDatetime);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((WebLinkType) obj).getSortOrder(), ((WebLinkType) obj2).getSortOrder());
            // Metrics in ascending accessCount order: least used first.
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues(((org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj).getAccessCount(), ((org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj2).getAccessCount());
            // Same ordering as mode 15.
            case 16:
                return kotlin.comparisons.ComparisonsKt.compareValues(((org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj).getAccessCount(), ((org.jw.jwlanguage.data.model.publication.ContentEntityMetric) obj2).getAccessCount());
            case 18:
                // Unboxes both values, so a null element throws NullPointerException instead of
                // sorting first.
                return Long.compare((Long) obj, (Long) obj2);
            case 19:
                // Orders quiz states by Sentence.order; a null content throws, while a null order
                // sorts first.
                Sentence sentence = ((QuizState) obj).content;
                Intrinsics.checkNotNull(sentence);
                Integer num = sentence.order;
                Sentence sentence2 = ((QuizState) obj2).content;
                Intrinsics.checkNotNull(sentence2);
                return kotlin.comparisons.ComparisonsKt.compareValues(num, sentence2.order);
            default:
                // ChapterState entries sort by their pair's tagOrder; a null content throws, while
                // a null tagOrder sorts first.
                SentenceTagPair sentenceTagPair = ((ChapterState) obj).content;
                Intrinsics.checkNotNull(sentenceTagPair);
                Integer num2 = sentenceTagPair.tagOrder;
                SentenceTagPair sentenceTagPair2 = ((ChapterState) obj2).content;
                Intrinsics.checkNotNull(sentenceTagPair2);
                return kotlin.comparisons.ComparisonsKt.compareValues(num2, sentenceTagPair2.tagOrder);
        }
    }
}
