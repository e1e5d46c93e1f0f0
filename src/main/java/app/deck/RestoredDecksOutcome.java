package app.deck;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.koin.java.KoinJavaComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Set;

import app.content2.LanguagePairView;

import app.content3.ValueSource;
import app.content3.LanguageRepository;
import app.content3.LanguagePairs;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;

/**
 * The results of a content restoration operation, summarizing the recently restored deck collection.
 * <p>
 * Instances of this class are {@link Parcelable} and comparable.
 * </p>
 */
public final class RestoredDecksOutcome implements Parcelable, Comparable<RestoredDecksOutcome> {

    /**
     * Must read the fields in the order writeToParcel writes them: version string, decks restored,
     * phrases skipped. The language sets are not parcelled.
     */
    public static final Parcelable.Creator<RestoredDecksOutcome> CREATOR = new ParcelCreator(1);

    /**
     * The version information of the backup file that was used for restoration.
     */
    public final String backupFileContentVersion;

    /**
     * The number of decks that were successfully restored from the backup.
     */
    public int nbrDecksRestored;

    /**
     * The number of phrases that were skipped during the restoration process.
     */
    public int nbrPhrasesSkipped;

    /**
     * Lazily injected repository used to look up languages.
     */
    public final Object lazyResources = KoinJavaComponent.inject(ValueSource.class);

    /**
     * Lazily created set, not read by this class.
     */
    public final Lazy lazyLanguagesSet;

    /**
     * Lazy-initialized set containing the language identifiers represented in this restoration outcome.
     */
    public final Lazy lazyLanguagesSetAlt;

    /**
     * Constructs a new instance of {@code RestoredDecksOutcome}.
     *
     * @param nbrDecksRestored Number of decks restored
     * @param nbrPhrasesSkipped Number of phrases skipped
     * @param backupFileContentVersion Version information of the backup file
     */
    public RestoredDecksOutcome(int nbrDecksRestored, int nbrPhrasesSkipped, String backupFileContentVersion) {
        Intrinsics.checkNotNullParameter(backupFileContentVersion, "backupFileContentVersion");
        // Both factories yield empty LinkedHashSets, and only the second set is read by
        // getLanguages. Until something adds to that set, languageCount is 0 and buildSummary
        // takes the zero branch.
        this.lazyLanguagesSet = LazyKt.lazy(LinkedHashSetFactory.EMPTY_FIRST);
        this.lazyLanguagesSetAlt = LazyKt.lazy(LinkedHashSetFactory.EMPTY_SECOND);
        this.backupFileContentVersion = backupFileContentVersion;
        this.nbrDecksRestored = nbrDecksRestored;
        this.nbrPhrasesSkipped = nbrPhrasesSkipped;
    }

    /**
     * Retrieves the set of unique language identifiers present in the restored content.
     *
     * @return The set of language keys
     */
    public final Set getLanguages() {
        return (Set)this.lazyLanguagesSetAlt.getValue();
    }

    /**
     * Compares this instance with another {@code RestoredDecksOutcome} for ordering,
     * using three property selectors in turn.
     *
     * @param other The other {@code RestoredDecksOutcome} to compare against
     * @return A negative integer, zero, or a positive integer as this instance is
     *         less than, equal to, or greater than the specified instance
     */
    public int compareTo(RestoredDecksOutcome other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int byVersion = ComparisonsKt.compareValues(this.backupFileContentVersion, other.backupFileContentVersion);
        if (byVersion != 0) {
            return byVersion;
        }
        int byDecks = Integer.compare(this.nbrDecksRestored, other.nbrDecksRestored);
        return byDecks != 0 ? byDecks : Integer.compare(this.nbrPhrasesSkipped, other.nbrPhrasesSkipped);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Generates a localized summary of the restoration operation.
     * <p>
     * The summary format varies based on the number of decks restored and the
     * languages involved, with special handling for different language scenarios.
     * </p>
     *
     * @param dictionary String dictionary for localized messages
     * @return A human-readable summary of the restoration outcome
     */
    public final String buildSummary(LocalizedStringDictionary dictionary) {
        String groupName = null;
        // The same lazy value is cast to both LanguageRepository and ValueSource, so it must
        // implement both.
        String currentLanguage = ((LanguageRepository)((Lazy)this.lazyResources).getValue()).getRegionCode();
        int languageCount = this.getLanguages().size();
        boolean containsCurrent = this.getLanguages().contains(currentLanguage);
        // No decks or no languages yields the plural message with {0} replaced by "0". An outcome
        // with decks but an empty language set therefore reports zero.
        if (this.nbrDecksRestored < 1 || languageCount < 1) {
            return StringsKt.replace(dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL), "{0}", "0", false);
        } else {
            // A group name is looked up only when exactly one language was restored. It pairs the
            // repository language code with that language, and a null or empty target name leaves
            // groupName null.
            if (this.getLanguages().size() == 1) {
                ValueSource repository = (ValueSource)((Lazy)this.lazyResources).getValue();
                String languageCode = ((LanguageRepository)((Lazy)this.lazyResources).getValue()).getLanguageCode();
                String onlyLanguage = (String)CollectionsKt.first((Iterable)this.getLanguages());
                LanguagePairView languagePair = LanguagePairs.findLanguagePair((LanguageRepository)repository, languageCode, onlyLanguage);
                if (languagePair != null) {
                    String targetName = languagePair.targetLanguageName;
                    if (targetName != null && targetName.length() != 0) {
                        groupName = targetName;
                    }
                }
            }

            // One deck gives the generic singular text when the restored languages include the
            // current region code or no usable name was found. Otherwise the name goes into {0}.
            if (this.nbrDecksRestored == 1) {
                if (containsCurrent || groupName == null || StringsKt.isBlank(groupName)) {
                    return dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_SINGULAR);
                } else {
                    return StringsKt.replace(dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_SINGULAR_OTHER_LANGUAGE), "{0}", groupName, false);
                }
            } else if (languageCount == 1) {
                if (containsCurrent || groupName == null || StringsKt.isBlank(groupName)) {
                    return StringsKt.replace(dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL), "{0}", String.valueOf(this.nbrDecksRestored), false);
                } else {
                    String message = StringsKt.replace(dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL_OTHER_LANGUAGE), "{0}", String.valueOf(this.nbrDecksRestored), false);
                    return StringsKt.replace(message, "{1}", groupName, false);
                }
            } else {
                // Several languages: {0} is the deck count and {1} the language count. Example: 5
                // decks across 2 languages gives {0}=5, {1}=2.
                String message = StringsKt.replace(dictionary.getLocalizedString(AppStringKey.BACKUP_RESTORE_SUCCESSFUL_PLURAL_MULTIPLE_LANGUAGES), "{0}", String.valueOf(this.nbrDecksRestored), false);
                return StringsKt.replace(message, "{1}", String.valueOf(languageCount), false);
            }
        }
    }

    /**
     * The language sets and lazy resources take no part in equality. hashCode uses the same three
     * fields.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RestoredDecksOutcome)) {
            return false;
        } else {
            RestoredDecksOutcome otherOutcome = (RestoredDecksOutcome)other;
            if (!Intrinsics.areEqual(this.backupFileContentVersion, otherOutcome.backupFileContentVersion)) {
                return false;
            } else if (this.nbrDecksRestored != otherOutcome.nbrDecksRestored) {
                return false;
            } else {
                return this.nbrPhrasesSkipped == otherOutcome.nbrPhrasesSkipped;
            }
        }
    }

    /**
     * nbrDecksRestored and nbrPhrasesSkipped are mutable. Changing them after insertion into a
     * hash-based collection breaks lookup.
     */
    public int hashCode() {
        int result = this.backupFileContentVersion.hashCode();
        result = ((result * 31) + Integer.hashCode(this.nbrDecksRestored)) * 31;
        return result + Integer.hashCode(this.nbrPhrasesSkipped);
    }

    public String toString() {
        return "RestoredDecksOutcome(backupFileContentVersion=" + this.backupFileContentVersion + ", nbrDecksRestored=" + this.nbrDecksRestored + ", nbrPhrasesSkipped=" + this.nbrPhrasesSkipped + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.backupFileContentVersion);
        out.writeInt(this.nbrDecksRestored);
        out.writeInt(this.nbrPhrasesSkipped);
    }
}
