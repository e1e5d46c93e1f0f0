/*
 * Supplies one value from the owning CmsDatabaseSync's repository each time invoke runs, and the
 * kind given at construction decides which value. Every call goes through the owner's
 * contextService Lazy and asks the repository again, so each result reflects the repository's
 * state at call time.
 */
package app.cms.sync;

import app.content2.LanguagePairView;
import app.content3.LanguageRepository;
import app.content3.ValueSource;
import app.data.lesson.PairQueries;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

/**
 * Reads a value from the owner's {@link LanguageRepository}: the language code (kind 0), whether the
 * current language pair's target is romanized (kind 1), or the region code (any other kind).
 */
public final class DatabaseStateSupplier extends Lambda implements Function0 {
    public final CmsDatabaseSync owner;
    public final int kind;

    public DatabaseStateSupplier(CmsDatabaseSync cmsDatabaseSync, int i) {
        // The Kotlin Lambda base takes the arity, which is zero here to match Function0.
        super(0);
        this.kind = i;
        this.owner = cmsDatabaseSync;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((LanguageRepository) ((ValueSource) ((kotlin.Lazy) this.owner.contextService).getValue())).getLanguageCode();
            case 1:
                LanguageRepository languageRepository = (LanguageRepository) ((ValueSource) ((kotlin.Lazy) this.owner.contextService).getValue());
                LanguagePairView currentLanguagePair = PairQueries.findLanguagePair(languageRepository.getLanguageCode(), languageRepository.getRegionCode());
                // When no language pair matches the codes, the result is false rather than null,
                // so this kind always returns a Boolean.
                return Boolean.valueOf(currentLanguagePair != null && currentLanguagePair.isTargetRomanized);
            default:
                return ((LanguageRepository) ((ValueSource) ((kotlin.Lazy) this.owner.contextService).getValue())).getRegionCode();
        }
    }
}
