package app.search2;

import app.search.fts.DocumentSearchTable;
import java.util.List;

/**
 * Runs one document-terms search and hands both tables' hits to getSearchEntryId. q builds a fresh
 * copy for each continuation, and m runs that copy's t.
 */
public final class DocumentTermsSearch extends x7.i_2 implements E7.n_2 {

    // Fields
    public final String documentText;
    public final String query;
    public final String otherText;

    // Constructor
    public DocumentTermsSearch(String documentText, String query, String otherText, v7.d_2 continuation) {
        super(2, continuation);
        this.documentText = documentText;
        this.query = query;
        this.otherText = otherText;
    }

    @Override
    public final Object m(Object o, Object o2) {
        DocumentTermsSearch invokeSuspend = (DocumentTermsSearch) q((d9.z_2) o, (v7.d_2) o2);
        return invokeSuspend.t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object o, v7.d_2 continuation) {
        return new DocumentTermsSearch(documentText, query, otherText, continuation);
    }

    @Override
    public final Object t(Object obj) {
        String query = this.query;
        r7.a_2.e(obj);


        List list;
        // Any exception from either table search is logged, and s7.v_2.w is returned instead, so t
        // never throws.
        try {
            // Both tables get the same query and the same 0 argument. The documentText result
            // always goes first.
            list = AudioServiceManager.Companion.getSearchEntryId(
                    new DocumentSearchTable(documentText, 0).search(query),
                    new DocumentSearchTable(otherText, 0).search(query));
        } catch (Exception e) {
            Hb.b_2.a.d(e, "Exception when searching document terms");
            list = s7.v_2.w;
        }
        return list;
    }
}
