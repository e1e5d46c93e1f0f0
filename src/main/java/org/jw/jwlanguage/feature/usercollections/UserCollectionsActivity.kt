/*
 * Shows the user collections screen: a UserCollectionsViewModel is obtained from Koin, kept in the
 * inherited viewModel property and passed to renderUserCollectionsScreen. The view model must be
 * assigned before setContent, since the content reads it.
 */
package org.jw.jwlanguage.feature.usercollections

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.util.renderUserCollectionsScreen
import app.content.uninstall.ViewModelActivity
import app.player.coroutines.UserCollectionsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

class UserCollectionsActivity : ViewModelActivity<UserCollectionsViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		viewModel = getKoinViewModel<UserCollectionsViewModel>()
		setContent { renderUserCollectionsScreen(viewModel) }

	}

	companion object
}
