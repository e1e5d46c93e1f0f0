/*
 * Computes one derived value of a SearchCriteria, picked by kind. SearchCriteria wraps one
 * instance per kind in a kotlin Lazy, so each value is built on its first read and then reused.
 * Kind 0 checks that the trimmed query has at least three characters, kind 1 collects language
 * codes, kind 2 trims the query, and any other kind builds the wildcard query. Kinds 0 and 3 read
 * the trimmedQuery lazy, so they depend on kind 2.
 */
package app.search;

import java.util.ArrayList;

import app.content3.LanguageRepository;
import app.content3.ValueSource;

public final class CriteriaValue extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final SearchCriteria criteria;

    public CriteriaValue(SearchCriteria criteria, int kind) {
        super(0);
        this.kind = kind;
        this.criteria = criteria;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((String) this.criteria.trimmedQuery.getValue()).length() >= 3);
            case 1: {
                SearchCriteria searchCriteria = this.criteria;
                // Each flag that is off contributes null, which filterNotNull drops. With both
                // flags off, the result is an empty list.
                Iterable languageCodes = kotlin.collections.ArraysKt.filterNotNull(new String[]{searchCriteria.includePrimaryLanguage ? ((LanguageRepository) org.koin.java.KoinJavaComponent.get(ValueSource.class)).getLanguageCode() : null, searchCriteria.includeTargetLanguage ? ((LanguageRepository) org.koin.java.KoinJavaComponent.get(ValueSource.class)).getRegionCode() : null});
                // Keep only the non-blank codes
                ArrayList list = new ArrayList<>();
                for (Object code : languageCodes) {
                    if (!kotlin.text.StringsKt.isBlank((String) code)) {
                        list.add(code);
                    }
                }
                return list;
            }
            case 2:
                return kotlin.text.StringsKt.trim((CharSequence) this.criteria.query).toString();
            default:
                SearchCriteria searchCriteria2 = this.criteria;
                // Example: query " cat " gives "cat%". Both "ca%t" and an exact-match query come
                // back unchanged, so a % already in the query is never doubled.
                if (searchCriteria2.exactMatch || kotlin.text.StringsKt.contains((String) searchCriteria2.trimmedQuery.getValue(), "%", false)) {
                    return (String) searchCriteria2.trimmedQuery.getValue();
                }
                return ((String) searchCriteria2.trimmedQuery.getValue() + "%");
        }
    }
}
