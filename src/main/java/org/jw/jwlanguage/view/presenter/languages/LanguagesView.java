/*
 * Builds the language-choice screen inside a given container. It inflates the layout, wires a
 * single-column vertical RecyclerView to the adapter held by the view model, and sets up a banner
 * asking the user to choose a language. The banner appears only while the shared LanguageState
 * lacks a primary and a target language. Its text depends on whether the view model is in initial
 * primary selection. During initial target selection it also names the primary language already
 * chosen, with a tap area that sends the presenter back to primary selection. toggleVisibility
 * later shows or hides the inflated container.
 */
package org.jw.jwlanguage.view.presenter.languages;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.R;
import org.jw.jwlanguage.data.DataManagerFactory;
import org.jw.jwlanguage.data.database.publication.table.AppStringKey;
import org.jw.jwlanguage.data.model.publication.LanguagePairView;
import org.jw.jwlanguage.data.model.ui.LanguageState;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.view.decoration.SubtleLineDivider;

public class LanguagesView extends View {
	private ViewGroup languagesViewContainer;
	private LanguagesViewModel viewModel;

	public LanguagesView(Context context, ViewGroup viewContainer, final LanguagesPresenter presenter, LanguagesViewModel viewModel) {
		super(context);
		this.viewModel = viewModel;
		// Inflates with viewContainer as parent and attaches the result, so the lookups below
		// search that container for the inflated views.
		LayoutInflater.from(context).inflate(R.layout.languages_view, viewContainer);
		languagesViewContainer = (ViewGroup) viewContainer.findViewById(R.id.languagesViewContainer);

		RecyclerView recyclerView = (RecyclerView) languagesViewContainer.findViewById(R.id.languagesRecyclerView);
		// A GridLayoutManager with a span count of 1 lays the languages out as a single vertical
		// list.
		recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
		recyclerView.addItemDecoration(new SubtleLineDivider(context));
		recyclerView.setAdapter(viewModel.getLanguagesRecyclerViewAdapter());
		recyclerView.setHasFixedSize(true);

		LinearLayout chooseLanguageBannerLayout = (LinearLayout) languagesViewContainer.findViewById(R.id.chooseLanguageBannerLayout);
		TextView chooseLanguageBannerText = (TextView) languagesViewContainer.findViewById(R.id.chooseLanguageBannerText);
        ViewGroup chooseLanguageBannerImageLayout = (ViewGroup) languagesViewContainer.findViewById(R.id.chooseLanguageBannerImageLayout);

		boolean selectingInitialPrimary = viewModel.currentSelectionType() == LanguagesViewModel.SelectionType.INITIAL_PRIMARY;
        // Once LanguageState holds both a primary and a target language, the banner is hidden with
        // GONE and none of the banner setup below runs.
        boolean showBanner = !LanguageState.INSTANCE.hasPrimaryAndTargetLanguage();
		chooseLanguageBannerLayout.setVisibility(showBanner ? View.VISIBLE : View.GONE);

		if (showBanner) {
			AppUtils.setElevation(chooseLanguageBannerLayout, R.dimen.choose_language_banner_elevation);
			// The image part, which names the chosen primary language, is shown only when the view
			// model is in INITIAL_TARGET selection; for any other selection type it is hidden by
			// the visibility call after this block.
			boolean showBannerImage = !selectingInitialPrimary && viewModel.currentSelectionType() == LanguagesViewModel.SelectionType.INITIAL_TARGET;
			if (showBannerImage) {
				TextView chooseLanguageBannerImageText = (TextView) languagesViewContainer.findViewById(R.id.chooseLanguageBannerImageText);
				// The {0} placeholder is blanked out because the language name goes into its own
				// TextView below, not into this sentence.
				String languageHasBeenChosen = AppUtils.getTranslatedString(AppStringKey.PRIMARY_LANGUAGE_DESCRIPTION).replace("{0}", "");
				chooseLanguageBannerImageText.setText(languageHasBeenChosen);

				TextView chooseLanguageBannerImageTextLanguageName = (TextView) languagesViewContainer.findViewById(R.id.chooseLanguageBannerImageTextLanguageName);
				// A non-blank temporary primary code wins; otherwise the stored primary code or
				// locale is used.
				String primaryLanguageCode = LanguageState.INSTANCE.getTemporaryPrimaryLanguageCode();
				if (StringUtils.isBlank(primaryLanguageCode)) {
					primaryLanguageCode = LanguageState.INSTANCE.getPrimaryLanguageCodeOrLocale();
				}
				String primaryLanguageName = null;
				if (StringUtils.isNotBlank(primaryLanguageCode)) {
					// Looks up the pair whose primary and target codes are both this code and
					// takes its primary name; with no match or a blank code the name stays null
					// and its TextView is set to GONE.
					LanguagePairView primaryLanguagePairView = DataManagerFactory.INSTANCE.getPublicationManager().getTargetLanguage(primaryLanguageCode, primaryLanguageCode);
					if (primaryLanguagePairView != null) {
						primaryLanguageName = primaryLanguagePairView.getPrimaryLanguageName();
					}
				}
				chooseLanguageBannerImageTextLanguageName.setText(primaryLanguageName);
				chooseLanguageBannerImageTextLanguageName.setVisibility(StringUtils.isNotBlank(primaryLanguageName) ? View.VISIBLE : View.GONE);

                chooseLanguageBannerImageLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.onGoBackToInitialPrimaryLanguageSelection();
                    }
                });
			}

            // Sits outside the if so that the image layout is explicitly hidden whenever
            // showBannerImage is false.
            chooseLanguageBannerImageLayout.setVisibility(showBannerImage ? View.VISIBLE : View.GONE);

			// Asks for the primary language during initial primary selection and for the target
			// language for every other selection type.
			String chooseLanguageText = selectingInitialPrimary ? AppUtils.getTranslatedString(AppStringKey.CHOOSE_PRIMARY_LANGUAGE) : AppUtils.getTranslatedString(AppStringKey.CHOOSE_TARGET_LANGUAGE);
			chooseLanguageBannerText.setText(chooseLanguageText);
		}
	}

	public LanguagesViewModel getViewModel() {
		return viewModel;
	}

	/**
	 * Has an effect only once the constructor has found the container; expects a View visibility
	 * constant such as VISIBLE or GONE.
	 */
	public void toggleVisibility(int visibility) {
		if(languagesViewContainer != null) {
			languagesViewContainer.setVisibility(visibility);
		}
	}
}
