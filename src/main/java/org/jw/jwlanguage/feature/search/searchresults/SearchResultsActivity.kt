package org.jw.jwlanguage.feature.search.searchresults

import android.os.Bundle
import androidx.activity.compose.setContent
import app.content.uninstall.ViewModelActivity
import app.parcelable.SearchResultsScreenNavArgs
import app.parcelable.SearchViewModel
import app.support.work.getParcelableCompat
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SearchResultsActivity : ViewModelActivity<SearchViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Both the extras bundle and the "navArgs" entry must be present. If either is missing,
		// this throws before the view model exists.
		val navArgs = intent.extras!!.getParcelableCompat("navArgs", SearchResultsScreenNavArgs::class.java)!!
		// The nav args reach the view model as a Koin parameter, not through saved state.
		viewModel = getViewModel<SearchViewModel> { parametersOf(navArgs) }

		setContent {
			SearchResultsScreen(
				onDismiss = { finish() },
				onBackPressed = { finish() },
				viewModel = viewModel
			)
		}
	}

	companion object
}
