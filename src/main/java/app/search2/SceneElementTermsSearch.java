package app.search2;

import app.search.fts.ElementVariantTable;
import java.util.List;

/**
 * Searches ElementVariantTable with 3 for both texts and combines the hits with getSearchEntryId.
 * q rebuilds the instance with the same captured strings for each continuation.
 */
public final class SceneElementTermsSearch extends x7.i_2 implements E7.n_2 {

    // Fields
    public final String firstText;
    public final String query;
    public final String secondText;

    // Constructor
    public SceneElementTermsSearch(String firstText, String query, String secondText, v7.d_2 continuation) {
        super(2, continuation);
        this.firstText = firstText;
        this.query = query;
        this.secondText = secondText;
    }

    @Override
    public final Object m(Object o, Object o2) {
        SceneElementTermsSearch invokeSuspend = (SceneElementTermsSearch) q((d9.z_2) o, (v7.d_2) o2);
        return invokeSuspend.t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new SceneElementTermsSearch(firstText, query, secondText, continuation);
    }

    @Override
    public final Object t(Object obj) {
        String query = this.query;
        r7.a_2.e(obj);


        List list;
        // A thrown exception is logged with the scene label and turned into s7.v_2.w, so callers
        // always receive a List.
        try {
            // The argument 3 appears twice and must stay paired. The firstText search result is
            // always the first argument.
            list = AudioServiceManager.Companion.getSearchEntryId(
                    new ElementVariantTable(firstText, 3).search(query),
                    new ElementVariantTable(secondText, 3).search(query));
        } catch (Exception e) {
            Hb.b_2.a.d(e, "Exception when searching scene element terms");
            list = s7.v_2.w;
        }
        return list;
    }
}
