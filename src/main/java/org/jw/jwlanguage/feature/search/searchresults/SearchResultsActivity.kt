/*
 * Shows search results for arguments handed over in the launching intent. The
 * SearchResultsScreenNavArgs stored under "navArgs" become the Koin parameter for building the
 * SearchViewModel, and SearchResultsScreen is then rendered from that view model.
 */
package org.jw.jwlanguage.feature.search.searchresults

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.SearchResultsScreen
import app.content.uninstall.ViewModelActivity
import app.parcelable.SearchResultsScreenNavArgs
import app.parcelable.SearchViewModel
import androidx.core.os.BundleCompat
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel
import org.koin.core.parameter.parametersOf

class SearchResultsActivity : ViewModelActivity<SearchViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Both !! operators make a launch without extras, or without a "navArgs" parcelable, fail
		// here with a NullPointerException.
		val navArgs = BundleCompat.getParcelable(intent.extras!!, "navArgs", SearchResultsScreenNavArgs::class.java)!!
		viewModel = getKoinViewModel<SearchViewModel> { parametersOf(navArgs) }

		setContent { SearchResultsScreen(viewModel) }

	}

	companion object
}
