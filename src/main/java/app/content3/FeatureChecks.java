package app.content3;

import android.database.Cursor;

import app.content2.LanguagePairView;
import app.data.lesson.PairQueries;
import app.data.lesson.ScenePairDao;
import app.downloads.LanguagePair;
import app.downloads.LanguagePairProvider;
import app.downloads2.ActivityMode;
import challenge.ChallengeType;
import org.jw.jwlanguage.data.model.publication.DocumentPairView;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import timber.log.Timber;

/**
 * The checks the featured items (FeaturedItemsFilter, through ProviderFactory) and the home
 * suggestions (RecommendationBuilder) make before they offer a feature card.
 */
public final class FeatureChecks {
    private FeatureChecks() {
    }

    /**
     * True as soon as one picture document of the current language pair is available for download,
     * as ProviderFactory's scene check is for scenes.
     */
    public static boolean hasAvailablePictureDocuments(ContentRepository2 repository) {
        for (DocumentPairView pair : repository.getDocumentPairs(LanguagePairProvider.currentLanguagePair(), FileStatus.AVAILABLE)) {
            if (pair.getPictureBook()) {
                return true;
            }
        }
        return false;
    }

    /** True when the current language pair has sentence tags, so the sentences feature has content. */
    public static boolean hasSentences(TutorialRepository repository) {
        LanguagePair languagePair = LanguagePairProvider.currentLanguagePair();
        return !TutorialRepository.buildSentenceTagPairs(languagePair).isEmpty();
    }

    /**
     * The pair of two languages (vLanguagePair), or null when a code is blank, there is no row, or
     * the query fails.
     */
    public static LanguagePairView findLanguagePair(String primaryLanguageCode, String targetLanguageCode) {
        if (primaryLanguageCode == null || primaryLanguageCode.trim().isEmpty() || targetLanguageCode == null || targetLanguageCode.trim().isEmpty()) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = new ScenePairDao(null, true, 1).database.rawQuery(PairQueries.selectLanguagePair, new String[]{primaryLanguageCode, targetLanguageCode});
            if (cursor.moveToNext()) {
                return PairQueries.languagePairFromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** The challenge a learning activity runs (as the scene screen maps it); null for the audio lesson. */
    public static ChallengeType challengeTypeOf(ActivityMode activityMode) {
        switch (activityMode.ordinal()) {
            case 0:
                return ChallengeType.FLASHCARD;
            case 2:
                return ChallengeType.LISTEN;
            case 3:
                return ChallengeType.LOOK;
            case 4:
                return ChallengeType.MATCH;
            default:
                return null;
        }
    }
}
