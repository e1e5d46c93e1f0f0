package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

/**
 * Same shape as the other ElementVariantTable searches, but both tables are built with 1. The
 * firstText hits are passed before the secondText hits.
 */
public final class PictureElementTermsSearch extends x7.i_2 implements E7.n_2 {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public PictureElementTermsSearch(String firstText, String query, String secondText, v7.d_2 continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object m(Object o, Object o2) {
        PictureElementTermsSearch invokeSuspend = (PictureElementTermsSearch) q((d9.z_2) o, (v7.d_2) o2);
        return invokeSuspend.t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new PictureElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object t(Object obj) {
        String query = this.query;
        r7.a_2.e(obj);


        List list;
        // Exceptions from constructing or searching either table are logged and replaced by
        // s7.v_2.w rather than rethrown to the caller.
        try {
            // Both tables must get the same second argument. If one is changed alone, the two
            // result sets are searched differently.
            list = AudioServiceManager.Companion.getSearchEntryId(
                    new ElementVariantTable(firstText, 1).search(query),
                    new ElementVariantTable(secondText, 1).search(query));
        } catch (Exception e) {
            Hb.b_2.a.d(e, "Exception when searching picture element terms");
            list = s7.v_2.w;
        }
        return list;
    }
}
