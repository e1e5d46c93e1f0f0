package app.ui;

import app.content2.VideoCardItem;
import app.search.SearchCriteria;
import app.parcelable.SearchReadyState;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One Function1 serves many callbacks that all capture query, and classId selects the body. obj's
 * expected type differs per case, so a mismatched argument throws ClassCastException.
 */
public final class SearchQueryUpdater extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final String query;

    public SearchQueryUpdater(String str, int i) {
        super(1);
        this.classId = i;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any classId not listed here, including negatives, takes the default branch and casts obj
        // to l8.m_2.
        switch (classId) {
            case 0:
                VideoCardItem videoCardItem = (VideoCardItem) obj;
                Intrinsics.checkNotNullParameter(videoCardItem, "it");
                // This returns true only when the item's content key id equals query.
                // Intrinsics.areEqual also accepts nulls.
                return Boolean.valueOf(Intrinsics.areEqual(videoCardItem.contentStatus.getKey().id, this.query));
            case 1:
                ReadyState readyState = (ReadyState) obj;
                Intrinsics.checkNotNullParameter(readyState, "it");
                String str = this.query;
                // Cases 1, 3 and 4 throw on a null query. The other cases pass query on unchecked.
                Intrinsics.checkNotNullParameter(str, "newSearchQuery");
                SearchBarUiState searchBarUiState = readyState.searchBarUiState;
                SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                // When the search bar is not a SearchState, the input is returned unchanged.
                // Otherwise the copy carries query inside its SearchState.
                return searchState != null ? ReadyState.copy$default(readyState, null, null, SearchState.copy$default(searchState, str, null, 30), false, null, null, null, false, false, false, null, false, false, false, false, null, 131063) : readyState;
            case 2:
                K0.t_2.e((K0.j_2) obj, this.query);
                return Unit.INSTANCE;
            case 3:
                SearchReadyState searchReadyState = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(searchReadyState, "it");
                String str3 = this.query;
                Intrinsics.checkNotNullParameter(str3, "searchQuery");
                // The search bar is reset first, and query is then written into a copy of the
                // search criteria.
                return SearchReadyState.copy$default(searchReadyState.resetSearchBar(), null, null, null, false, false, null, false, SearchCriteria.copy$default(searchReadyState.searchCriteria, str3, false, false, 510), null, null, null, null, null, null, 32511);
            case 4:
                SearchReadyState searchReadyState2 = (SearchReadyState) obj;
                Intrinsics.checkNotNullParameter(searchReadyState2, "it");
                String str2 = this.query;
                Intrinsics.checkNotNullParameter(str2, "newSearchQuery");
                SearchBarUiState searchBarUiState2 = searchReadyState2.searchBarUiState;
                SearchState searchState2 = searchBarUiState2 instanceof SearchState ? (SearchState) searchBarUiState2 : null;
                // This mirrors case 1 for SearchReadyState. Input without a SearchState is
                // returned as is.
                return searchState2 != null ? SearchReadyState.copy$default(searchReadyState2, null, null, null, false, false, SearchState.copy$default(searchState2, str2, null, 30), false, null, null, null, null, null, null, null, 32703) : searchReadyState2;
            case 5:
                K0.j_2 semanticsReceiver = (K0.j_2) obj;
                // Cases 5 and 8 make the same two calls.
                K0.t_2.e(semanticsReceiver, this.query);
                K0.t_2.f(semanticsReceiver, 5);
                return Unit.INSTANCE;
            case 6:
                K0.j_2 semanticsReceiver2 = (K0.j_2) obj;
                M7.w_2[] delegatedProperties = K0.t_2.a;
                semanticsReceiver2.h(K0.r_2.D, this.query);
                return Unit.INSTANCE;
            case 7:
                L7.g range = (L7.g) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                return W8.i_2.W0(this.query, range);
            case 8:
                K0.j_2 semanticsReceiver3 = (K0.j_2) obj;
                K0.t_2.e(semanticsReceiver3, this.query);
                K0.t_2.f(semanticsReceiver3, 5);
                return Unit.INSTANCE;
            case 9:
                // Cases 9 onward differ only in which of a, b and c are called, how often, and
                // which l8.j_2 values follow query.
                l8.m_2 functionScope = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope, "$this$function");
                functionScope.a(this.query, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 10:
                l8.m_2 functionScope2 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope2, "$this$function");
                functionScope2.a(this.query, l8.j_2.b);
                return Unit.INSTANCE;
            case 11:
                l8.m_2 functionScope3 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope3, "$this$function");
                functionScope3.a(this.query, l8.j_2.b);
                functionScope3.a(this.query, l8.j_2.b);
                return Unit.INSTANCE;
            case 12:
                l8.m_2 functionScope4 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope4, "$this$function");
                functionScope4.a(this.query, l8.j_2.b);
                functionScope4.c(this.query, l8.j_2.b);
                return Unit.INSTANCE;
            case 13:
                l8.m_2 functionScope5 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope5, "$this$function");
                functionScope5.a(this.query, l8.j_2.b);
                functionScope5.a(this.query, l8.j_2.b);
                functionScope5.c(this.query, l8.j_2.b);
                return Unit.INSTANCE;
            case 14:
                l8.m_2 functionScope6 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope6, "$this$function");
                functionScope6.c(this.query, l8.j_2.b);
                return Unit.INSTANCE;
            case 15:
                l8.m_2 functionScope7 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope7, "$this$function");
                functionScope7.a(this.query, l8.j_2.b, l8.j_2.b);
                functionScope7.b(B8.c_2.BOOLEAN);
                return Unit.INSTANCE;
            case 16:
                l8.m_2 functionScope8 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope8, "$this$function");
                functionScope8.c(this.query, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 17:
                l8.m_2 functionScope9 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope9, "$this$function");
                functionScope9.c(this.query, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 18:
                l8.m_2 functionScope10 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope10, "$this$function");
                functionScope10.a(this.query, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 19:
                l8.m_2 functionScope11 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope11, "$this$function");
                functionScope11.a(this.query, l8.j_2.b, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 20:
                l8.m_2 functionScope12 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope12, "$this$function");
                functionScope12.a(this.query, l8.j_2.b);
                functionScope12.a(this.query, l8.j_2.b);
                functionScope12.c(this.query, l8.j_2.a);
                return Unit.INSTANCE;
            case 21:
                l8.m_2 functionScope13 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope13, "$this$function");
                functionScope13.a(this.query, l8.j_2.b);
                functionScope13.a(this.query, l8.j_2.b);
                functionScope13.c(this.query, l8.j_2.a);
                return Unit.INSTANCE;
            case 22:
                l8.m_2 functionScope14 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope14, "$this$function");
                functionScope14.a(this.query, l8.j_2.b);
                functionScope14.a(this.query, l8.j_2.b);
                functionScope14.a(this.query, l8.j_2.b);
                functionScope14.b(B8.c_2.BOOLEAN);
                return Unit.INSTANCE;
            case 23:
                l8.m_2 functionScope15 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope15, "$this$function");
                functionScope15.a(this.query, l8.j_2.b, l8.j_2.b, l8.j_2.b, l8.j_2.b);
                return Unit.INSTANCE;
            case 24:
                l8.m_2 functionScope16 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope16, "$this$function");
                functionScope16.c(this.query, l8.j_2.b, l8.j_2.c);
                return Unit.INSTANCE;
            case 25:
                l8.m_2 functionScope17 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope17, "$this$function");
                functionScope17.c(this.query, l8.j_2.c);
                return Unit.INSTANCE;
            case 26:
                l8.m_2 functionScope18 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope18, "$this$function");
                functionScope18.a(this.query, l8.j_2.b, l8.j_2.c);
                return Unit.INSTANCE;
            case 27:
                l8.m_2 functionScope19 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope19, "$this$function");
                functionScope19.c(this.query, l8.j_2.a);
                return Unit.INSTANCE;
            default:
                l8.m_2 functionScope20 = (l8.m_2) obj;
                Intrinsics.checkNotNullParameter(functionScope20, "$this$function");
                functionScope20.a(this.query, l8.j_2.b);
                functionScope20.b(B8.c_2.BOOLEAN);
                return Unit.INSTANCE;
        }
    }
}
