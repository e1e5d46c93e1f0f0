/*
 * Shows the results of a text search over publication elements as a vertical list, with a match
 * count and a switch for exact-phrase matching. Arguments arrive in a Bundle built by createBundle
 * and read in unpackBundle, and packBundle writes the same keys back so the fragment can be
 * rebuilt. Each search packs the stored search string, the saved exact-match setting and the
 * current primary and target languages into a SearchCriteria and runs it on an AsyncSearchTask.
 * The task validates the criteria and queries in the background, then on the UI thread reports any
 * error, sets the count text, refreshes the list and hides the progress view.
 */
package org.jw.jwlanguage.fragment;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.adapter.PublicationElementViewAdapter;
import org.jw.jwlanguage.analytics.JWLAnalyticsUtils;
import org.jw.jwlanguage.analytics.event.SearchQueryAnalyticsEvent;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;
import org.jw.jwlanguage.util.LegacyStyleUtil;

public class SearchResultsFragment extends PublicationFragment {
    public static String TAG = SearchResultsFragment.class.getSimpleName();

    private String title;
    private String searchString;
    private TextView occurrences;

    public SearchResultsFragment() {
        super();
    }

    /**
     * Builds the argument Bundle under the same four keys that unpackBundle reads; a null or empty
     * parent is replaced with a fixed default name.
     */
    public static Bundle createBundle(String parent, String title, String searchString, String currentElementId) {
        Bundle args = new Bundle();
        args.putString("parent", StringUtils.isNotEmpty(parent) ? parent : "JW Language");
        args.putString("title", title);
        args.putString("searchString", searchString);
        args.putString("currentElementId", currentElementId);
        return args;
    }

    @Override
    protected int getRootViewID() {
        return R.layout.fragment_search_results;
    }

    @Override
    protected void onCreateViewHelper(Bundle savedInstanceState) {
        // Sets up the widgets, the list and the switch, then runs the first search, so the list is
        // filled once the view exists.
        ProgressBar progressBar = (ProgressBar) getRootView().findViewById(R.id.progress_bar_indeterminate);
        LegacyStyleUtil.adjustLegacyStyle(getMainActivity(), progressBar);
        occurrences = (TextView) getRootView().findViewById(R.id.occurrencesTextView);
        occurrences.setTextAppearance(getMainActivity(), R.style.JwlText_Search_Options);

        Point point = calculatePoint();
        recyclerView = (RecyclerView) getRootView().findViewById(R.id.publication_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(lineDivider);
        // The adapter starts with an empty list; results arrive later through refresh in
        // onPostExecuteUpdateUI.
        publicationElementViewAdapter = PublicationElementViewAdapter.createForSearchResults(getMainActivity(), point, this, parentName, new ArrayList<PublicationElementView>());
        recyclerView.setAdapter(publicationElementViewAdapter);

        SwitchCompat matchExact = (SwitchCompat) getRootView().findViewById(R.id.matchExactSwitch);
        matchExact.setText(AppUtils.getTranslatedString(LocalizationTableKey.MATCH_PHRASE));
        matchExact.setTextAppearance(getMainActivity(), R.style.JwlText_Search_Options);
        // The switch is set from the saved setting before its listener is attached, so this
        // initial setChecked does not toggle the setting or start a search.
        matchExact.setChecked(App.getSetting("matchExact", false));
        matchExact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The setting must be toggled before performSearch, because performSearch reads it
                // back from App.getSetting to build the criteria.
                App.toggleSetting("matchExact");
                performSearch();
            }
        });

        fragmentProgress = (ViewGroup) getRootView().findViewById(R.id.fragmentProgress);
        getMainActivity().getPublicationToolbarWidget().setPublicationToolbarListener(this);

        performSearch();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        // Fields are set only when a non-empty Bundle comes from the arguments or saved state;
        // otherwise they keep their current values.
        Bundle incomingBundle = getArgumentsOrSavedInstanceState(savedInstanceState);
        if (incomingBundle != null && !incomingBundle.isEmpty()) {
            parentName = incomingBundle.getString("parent");
            title = incomingBundle.getString("title");
            searchString = incomingBundle.getString("searchString");
            setCurrentElementId(incomingBundle.getString("currentElementId"));
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outBundle){
        // Writes the same keys unpackBundle reads, so title, search string, parent and current
        // element survive the fragment being recreated.
        if (outBundle != null) {
            outBundle.putString("parent", parentName);
            outBundle.putString("title", title);
            outBundle.putString("searchString", searchString);
            outBundle.putString("currentElementId", getCurrentElementId());
        }

        super.packBundle(outBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        reset();
    }

    @Override
    public boolean isTrackingPageViewDuration() {
        return false;
    }

    /**
     * Reads the exact-match setting and languages at call time, so a toggle or language change
     * takes effect on the next search; every call starts a new task.
     */
    private void performSearch() {
        SearchCriteria searchCriteria = new SearchCriteria(
                searchString,
                App.getSetting("matchExact", false),
                App.getLanguageState().getPrimaryLanguageCode(),
                App.getLanguageState().getTargetLanguageCode()
        );
        new AsyncSearchTask().execute(searchCriteria);
    }

    /**
     * Holds the inputs for one search and checks that both languages are set before the query
     * runs.
     */
    private class SearchCriteria {
        private String searchToken = null;
        private boolean exactMatch = false;
        private String primaryLanguage = null;
        private String targetLanguage = null;

        public SearchCriteria(String searchToken, boolean exactMatch, String primaryLanguage, String targetLanguage) {
            setSearchToken(searchToken);
            setExactMatch(exactMatch);
            setPrimaryLanguage(primaryLanguage);
            setTargetLanguage(targetLanguage);
        }

        /**
         * Only the two language codes are checked, not the search token; a null, empty or
         * whitespace-only code throws an Exception whose message is the translated prompt to
         * choose that language.
         */
        public void validate() throws Exception {
            if (getPrimaryLanguage() == null || getPrimaryLanguage().trim().isEmpty()) {
                throw new Exception(AppUtils.getTranslatedString(LocalizationTableKey.CHOOSE_PRIMARY_LANGUAGE));
            }
            if (getTargetLanguage() == null || getTargetLanguage().trim().isEmpty()) {
                throw new Exception(AppUtils.getTranslatedString(LocalizationTableKey.CHOOSE_TARGET_LANGUAGE));
            }
        }

        @Override
        public String toString() {
            return "SearchCriteria{" +
                    "searchToken='" + searchToken + '\'' +
                    ", exactMatch=" + exactMatch +
                    ", primaryLanguage='" + primaryLanguage + '\'' +
                    ", targetLanguage='" + targetLanguage + '\'' +
                    '}';
        }

        public String getSearchToken() {
            return searchToken;
        }

        public void setSearchToken(String searchToken) {
            // Trims surrounding whitespace from the token; a null token is stored as null.
            this.searchToken = (searchToken != null) ? searchToken.trim().replaceAll("'", "'") : searchToken;
        }

        public boolean isExactMatch() {
            return exactMatch;
        }

        public void setExactMatch(boolean exactMatch) {
            this.exactMatch = exactMatch;
        }

        public String getPrimaryLanguage() {
            return primaryLanguage;
        }

        public void setPrimaryLanguage(String primaryLanguage) {
            this.primaryLanguage = primaryLanguage;
        }

        public String getTargetLanguage() {
            return targetLanguage;
        }

        public void setTargetLanguage(String targetLanguage) {
            this.targetLanguage = targetLanguage;
        }
    }

    private class AsyncSearchTask extends AsyncTask<SearchCriteria, Void, List<PublicationElementView>> {
        /**
         * Set in doInBackground when validation fails and read in onPostExecuteUpdateUI, which
         * passes the error message from the background thread to the UI thread.
         */
        private String invalidSearchCriteriaMessage = null;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the search: stops any playing audio and shows the
            // progress view, which onPostExecuteUpdateUI hides again.
            App.stopAudio();
            showHideProgress(true);
        }

        @Override
        protected List<PublicationElementView> doInBackground(SearchCriteria... params) {
            List<PublicationElementView> searchResults;

            // Missing or null criteria give an empty result list instead of an error.
            if (params == null || params.length < 1 || params[0] == null) {
                searchResults = new ArrayList<>();
            } else {
                SearchCriteria searchCriteria = params[0];
                try {
                    searchCriteria.validate();
                } catch (Exception e) {
                    // A validation failure is logged and returns an empty list at once, so no
                    // predefined deck, analytics event or query happens for it.
                    invalidSearchCriteriaMessage = e.getMessage();
                    JWLLogger.logException(e);
                    return new ArrayList<>();
                }

                String searchStr = searchCriteria.getSearchToken();
                // A token starting with '#' also creates a predefined deck
                if (searchStr.startsWith("#")) {
                    AppUtils.createPredefinedDeck(searchStr);
                }
                // Each search that passes validation is recorded with its token and exact-match
                // flag before the query runs.
                JWLAnalyticsUtils.getAnalyticsRecorder().recordEvent(SearchQueryAnalyticsEvent.create(searchStr, searchCriteria.isExactMatch()));

                searchResults = DataManagerFactory.getPublicationManager().searchPublicationElements(
                        searchStr,
                        searchCriteria.getPrimaryLanguage(),
                        searchCriteria.getTargetLanguage(),
                        searchCriteria.isExactMatch());

            }
            return searchResults;
        }

        @Override
        protected void onPostExecute(List<PublicationElementView> publicationElementViews) {
            super.onPostExecute(publicationElementViews);

            onPostExecuteUpdateUI(publicationElementViews);
        }

        protected void onPostExecuteUpdateUI(List<PublicationElementView> publicationElementViewRecords) {
            // With no root view the task ends here, leaving the widgets, the adapter and the
            // progress view unchanged.
            if (getRootView() == null) return;

            if (invalidSearchCriteriaMessage == null) {
            }

            // The error alert needs a host activity; with none, the count and list are still
            // updated below.
            if (getMainActivity() != null && invalidSearchCriteriaMessage != null) {
                App.showAlert(getMainActivity(),
                        AppUtils.getTranslatedString(LocalizationTableKey.COMMON_ERROR), invalidSearchCriteriaMessage,
                        AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OK));
            }

            String nbrOccurrencesText = AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OCCURRENCES);
            // An invalid search always shows a count of zero.
            int size = (invalidSearchCriteriaMessage != null) ? 0 : publicationElementViewRecords.size();
            // Exactly one result uses the singular string; any other count replaces "{0}" in the
            // plural template with "%d" and formats it, so a template like "{0} results" with 3
            // results reads "3 results", and 0 results reads "0 results".
            String occurrencesStatement = String.format("%s", size == 1 ? AppUtils.getTranslatedString(LocalizationTableKey.COMMON_OCCURRENCE) : String.format(nbrOccurrencesText.replace("{0}", "%d"), size));
            occurrences.setText(occurrencesStatement);
            // The adapter shows the new list in place of the previous results; after a failed
            // validation the list is empty.
            publicationElementViewAdapter.refresh(publicationElementViewRecords);

            showHideProgress(false);
            reset();
        }
    }
}
