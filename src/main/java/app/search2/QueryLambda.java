/*
 * Lazy initializer for SearchState's two derived query strings, picking its task by the id given
 * at construction. Id 0 trims searchQuery. Any other id reads trimmedQuery and makes sure the
 * result ends with one trailing percent sign.
 */
package app.search2;

public final class QueryLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    // Fields
    private final int $r8$classId;
    final /* synthetic */ SearchState state;

    // Constructor
    public QueryLambda(SearchState searchState, int i) {
        super(0);
        this.$r8$classId = i;
        this.state = searchState;
    }

    // Execution
    @Override
    public final Object invoke() {
        SearchState state = this.state;
        switch ($r8$classId) {
            case 0:
                return kotlin.text.StringsKt.trim((CharSequence) state.searchQuery).toString();
            default:
                // This forces trimmedQuery if it has not run yet. For example, "cat" becomes
                // "cat%", "cat%" stays as is, and an empty trimmed query gives "%".
                boolean endsWith = ((String) state.trimmedQuery.getValue()).endsWith("%");
                kotlin.Lazy trimmed = state.trimmedQuery;
                if (endsWith) {
                    return (String) trimmed.getValue();
                } else {
                    return ((String) trimmed.getValue() + "%");
                }
        }
    }
}
