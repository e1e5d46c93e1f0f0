/*
 * Shows the settings screen: Koin supplies the LanguageViewModel, which is stored in the inherited
 * viewModel property before UiHelpers.SettingsRoute is composed with it.
 */
package org.jw.jwlanguage.feature.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.screens.UiHelpers
import app.content.uninstall.ViewModelActivity
import app.settings.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

class SettingsActivity : ViewModelActivity<LanguageViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModel = getKoinViewModel<LanguageViewModel>()
		setContent { UiHelpers.SettingsRoute(viewModel) }

	}

	companion object
}
