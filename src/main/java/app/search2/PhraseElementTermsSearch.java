package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

/**
 * Searches ElementVariantTable over firstText and secondText with one query and merges the hits
 * through getSearchEntryId. q copies the captured strings into a new instance per continuation.
 */
public final class PhraseElementTermsSearch extends x7.i_2 implements E7.n_2 {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public PhraseElementTermsSearch(String firstText, String query, String secondText, v7.d_2 continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object m(Object o, Object o2) {
        PhraseElementTermsSearch invokeSuspend = (PhraseElementTermsSearch) q((d9.z_2) o, (v7.d_2) o2);
        return invokeSuspend.t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new PhraseElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object t(Object obj) {
        String query = this.query;
        r7.a_2.e(obj);


        List list;
        // A failure in either table search is logged under the phrase label and yields s7.v_2.w,
        // so t never throws.
        try {
            // The argument 0 is passed to both tables. Only the other ElementVariantTable searches
            // differ from this one, in that number and in the log text.
            list = AudioServiceManager.Companion.getSearchEntryId(
                    new ElementVariantTable(firstText, 0).search(query),
                    new ElementVariantTable(secondText, 0).search(query));
        } catch (Exception e) {
            Hb.b_2.a.d(e, "Exception when searching phrase element terms");
            list = s7.v_2.w;
        }
        return list;
    }
}
