package app.search;

import java.util.ArrayList;

import app.content3.LanguageRepository;
import app.content3.ValueSource;

/**
 * Computes one value derived from a SearchCriteria, chosen by kind. Kind 0 is the length check, 1
 * the language codes, 2 the trimmed query, and any other value the wildcard query.
 */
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
                // The query needs at least 3 characters after trimming, e.g. "ab" gives false and
                // "abc" gives true.
                return Boolean.valueOf(((String) this.criteria.trimmedQuery.getValue()).length() >= 3);
            case 1: {
                SearchCriteria searchCriteria = this.criteria;
                // A disabled language leaves a null in its slot, so the list has one or two
                // entries before filtering.
                Iterable languageCodes = s7.m_2.F(new String[]{searchCriteria.includePrimaryLanguage ? ((LanguageRepository) p5.a_2.v(ValueSource.class, null, null, 6)).getLanguageCode() : null, searchCriteria.includeTargetLanguage ? ((LanguageRepository) p5.a_2.v(ValueSource.class, null, null, 6)).getRegionCode() : null});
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
                return W8.i_2.g1(this.criteria.query).toString();
            default:
                SearchCriteria searchCriteria2 = this.criteria;
                // Exact-match queries, and queries that pass the "%" check, are returned
                // unchanged.
                if (searchCriteria2.exactMatch || W8.q_2.q0((String) searchCriteria2.trimmedQuery.getValue(), "%", false)) {
                    return (String) searchCriteria2.trimmedQuery.getValue();
                }
                return ((String) searchCriteria2.trimmedQuery.getValue() + "%");
        }
    }
}
