package org.jw.jwlanguage.feature.usercollections

import android.os.Bundle
import androidx.activity.compose.setContent
import app.content.uninstall.ViewModelActivity
import app.player.coroutines.UserCollectionsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UserCollectionsActivity : ViewModelActivity<UserCollectionsViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Set before setContent so the screen never sees an unassigned view model.
		viewModel = getViewModel<UserCollectionsViewModel>()
		setContent {
			// This screen gets no dismiss callback; back is its only exit.
			UserCollectionsScreen(
				viewModel = viewModel,
				onBackPressed = { finish() }
			)
		}
	}

	companion object
}
