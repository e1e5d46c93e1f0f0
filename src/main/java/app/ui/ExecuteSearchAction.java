package app.ui;

import android.content.Intent;
import app.content.uninstall.BaseActivity;
import app.parcelable.SearchResultsScreenNavArgs;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jw.jwlanguage.feature.search.searchresults.SearchResultsActivity;

/**
 * The home screen's search (the app's lambda of the R8-merged SwitchLambda2, its case 0): the
 * search bar is cleared, then the search results screen opens with the query as its nav args.
 */
public final class ExecuteSearchAction extends Lambda implements Function1 {
    public final HomeViewModel viewModel;
    public final BaseActivity activity;

    public ExecuteSearchAction(HomeViewModel viewModel, BaseActivity activity) {
        super(1);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        String searchQuery = (String) arg;
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        // The state is cleared even when no activity is captured and no navigation happens.
        this.viewModel.dismissBanner();

        BaseActivity activity = this.activity;
        if (activity != null) {
            SearchResultsActivity.Companion.getClass();
            Intent intent = new Intent(activity, SearchResultsActivity.class);
            // The intent is limited to the app's package, so it resolves only within that package.
            intent.setPackage("org.jw.jwlanguage");

            SearchResultsScreenNavArgs navArgs = new SearchResultsScreenNavArgs(searchQuery);
            intent.putExtra("navArgs", navArgs);

            activity.startActivity(intent);
        }

        return Unit.INSTANCE;
    }
}
