/*
 * Shows the setup screen on which the user picks a primary language and then a target language
 * from a LanguageAdapter list. createBundle builds the arguments, and unpackBundle and packBundle
 * carry the title, parent name and primary-selection flag through recreation. onCreateView builds
 * the list, onStart calls loadPage to choose the step header from which languages are still
 * missing, and onDestroyView unregisters the adapter from the file-progress and connectivity
 * singletons. isSelectingPrimary is shared by these steps and is cleared once a primary language
 * is chosen.
 */
package org.jw.jwlanguage.fragment;

import android.app.FragmentManager;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.activity.MainActivity;
import org.jw.jwlanguage.adapter.LanguageAdapter;
import org.jw.jwlanguage.adapter.SubtleLineDivider;
import org.jw.jwlanguage.data.publication.database.table.LocalizationTableKey;
import org.jw.jwlanguage.listener.LanguageSelectionListener;
import org.jw.jwlanguage.service.file.FileServiceProgressDelegate;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.InternetConnectivityMonitor;

public class LanguageFragment extends BaseFragment implements LanguageSelectionListener {
    /**
     * Used as the fragment tag when the back link re-opens this screen through
     * MainActivity.showPage.
     */
    public static String TAG = LanguageFragment.class.getSimpleName();

    private String title;
    private String parentName;
    /**
     * When true, loadPage shows step 1 even if a primary language already exists; it is read from
     * the "primary" key and reset by primaryLanguageSelected.
     */
    boolean isSelectingPrimary = false;
    private LanguageAdapter languageAdapter;

    public static Bundle createBundle(String parent, boolean isSelectingPrimary) {
        Bundle bundle = new Bundle();

        // The title is the translated primary-language prompt whatever isSelectingPrimary is.
        bundle.putString("title", AppUtils.getTranslatedString(LocalizationTableKey.CHOOSE_PRIMARY_LANGUAGE));
        // StringUtils.isNotEmpty is false for both null and "", so createBundle(null, true) stores
        // "JW Language" as the parent.
        bundle.putString("parent", !StringUtils.isNotEmpty(parent) ? "JW Language" : parent );
        bundle.putBoolean("primary", isSelectingPrimary);

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setRootView(super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_language));

        RecyclerView recyclerView = (RecyclerView) getRootView().findViewById(R.id.language_recycler_view);
        // this tells the recycler view that the content doesn't change the layout size of the RecyclerView
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new SubtleLineDivider());
        // single-column grid, i.e. a vertical list
        recyclerView.setLayoutManager(new GridLayoutManager(getMainActivity(), 1, GridLayoutManager.VERTICAL, false));

        // loadPage and refresh use this field, so they depend on this view having been created
        // first.
        languageAdapter = new LanguageAdapter(LanguageAdapter.LanguageMode.STARTUP, getMainActivity(), isSelectingPrimary, getMainActivity());
        recyclerView.setAdapter(languageAdapter);

        return getRootView();
    }

    @Override
    protected void unpackBundle(Bundle savedInstanceState) {
        Bundle bundle = this.getArgumentsOrSavedInstanceState(savedInstanceState);

        // A null or empty bundle leaves the fields at their defaults: title and parentName null,
        // isSelectingPrimary false.
        if(bundle != null && !bundle.isEmpty()) {
            title = bundle.getString("title");
            parentName = bundle.getString("parent");
            isSelectingPrimary = bundle.getBoolean("primary");
        }

        super.unpackBundle(savedInstanceState);
    }

    @Override
    protected void packBundle(Bundle outState) {
        if(outState != null) {
            // These keys match createBundle and unpackBundle, so a recreated fragment reads back
            // the same values.
            outState.putString("title", title);
            outState.putString("parent", parentName);
            outState.putBoolean("primary", isSelectingPrimary);
        }

        super.packBundle(outState);
    }
    @Override
    public void onStart() {
        super.onStart();

        this.loadPage();
    }

    @Override
    public void onDestroyView() {
        // Removes the adapter from both singletons so they stop calling it once its views are
        // gone.
        FileServiceProgressDelegate.getInstance().unregisterListener(languageAdapter);
        InternetConnectivityMonitor.getInstance().unregisterListener(languageAdapter);

        super.onDestroyView();
    }

    public void refresh() {
        // Does nothing if called before onCreateView has built the adapter.
        if(languageAdapter != null) {
            languageAdapter.refresh();
        }
    }

    private void loadPage() {
        // loadPage picks one of three states: step 1 while choosing a primary or when none exists,
        // step 2 with a back link when a primary exists but no target, otherwise both layouts
        // hidden. For example, with a primary set, no target and isSelectingPrimary false, the
        // step 2 branch runs.
        LinearLayout backLayout = (LinearLayout) getRootView().findViewById(R.id.backLayout);
        LinearLayout setupLayout = (LinearLayout) getRootView().findViewById(R.id.setupLayout);
        ImageView stepImage = (ImageView) getRootView().findViewById(R.id.stepImage);
        TextView stepText = (TextView) getRootView().findViewById(R.id.stepText);
        // Step 2 or not... depending upon where we came from
        if (isSelectingPrimary || !App.getLanguageState().hasPrimaryLanguage()) {
            backLayout.setVisibility(View.GONE);
            stepImage.setImageResource(R.drawable.icon_step1_on);
            stepText.setText(AppUtils.getTranslatedString(LocalizationTableKey.CHOOSE_PRIMARY_LANGUAGE));
            languageAdapter.notifyDataSetChanged();
        } else if (!App.getLanguageState().hasTargetLanguage()){
            backLayout.setVisibility(View.VISIBLE);
            backLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Back cancels the pending selection in the adapter, then pops the back stack;
                    // with an empty back stack it opens a new LanguageFragment for primary
                    // selection, reusing parentName.
                    languageAdapter.onLanguageCancelClicked(null);
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        MainActivity.showPage(fragmentManager, LanguageFragment.class, TAG, LanguageFragment.createBundle(parentName, true), false, true, "Home");
                    }

                }
            });

            stepImage.setImageResource(R.drawable.icon_step2_on);
            stepText.setText(AppUtils.getTranslatedString(LocalizationTableKey.CHOOSE_TARGET_LANGUAGE));
            languageAdapter.notifyDataSetChanged();
        } else if (setupLayout != null) {
            backLayout.setVisibility(View.GONE);
            setupLayout.setVisibility(View.GONE);
        }

        // Runs after every branch, including when no branch matched.
        getMainActivity().toggleActionBar();
    }

    @Override
    public void primaryLanguageSelected(String old, String val) {
        // Later loadPage calls then fall through to the target-language or finished state.
        isSelectingPrimary = false;
    }

    @Override
    public void targetLanguageSelected(String old, String val) {
    }
}
