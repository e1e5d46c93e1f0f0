package app.search2;

import app.search.fts.DocumentSearchTable;
import java.util.List;

/**
 * Uses DocumentSearchTable with 1, while the document-terms search uses 0 on the same table type.
 * Otherwise the flow is identical: two searches, one merge.
 */
public final class SentencePermutationTermsSearch extends x7.i_2 implements E7.n_2 {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public SentencePermutationTermsSearch(String firstText, String query, String secondText, v7.d_2 continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object m(Object o, Object o2) {
        SentencePermutationTermsSearch invokeSuspend = (SentencePermutationTermsSearch) q((d9.z_2) o, (v7.d_2) o2);
        return invokeSuspend.t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new SentencePermutationTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object t(Object obj) {
        String query = this.query;
        r7.a_2.e(obj);


        List list;
        // Any exception is logged under the sentence permutation label and replaced by s7.v_2.w,
        // so t itself never throws.
        try {
            // Both searches use the same query string and the same 1. The result for firstText is
            // passed before the one for secondText.
            list = AudioServiceManager.Companion.getSearchEntryId(
                    new DocumentSearchTable(firstText, 1).search(query),
                    new DocumentSearchTable(secondText, 1).search(query));
        } catch (Exception e) {
            Hb.b_2.a.d(e, "Exception when searching sentence permutation terms");
            list = s7.v_2.w;
        }
        return list;
    }
}
