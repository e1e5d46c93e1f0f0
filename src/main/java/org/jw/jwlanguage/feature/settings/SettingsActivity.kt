package org.jw.jwlanguage.feature.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import app.content.uninstall.ViewModelActivity
import app.settings.LanguageViewModel as SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SettingsActivity : ViewModelActivity<SettingsViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Assign the view model before setContent, because the screen reads it on first
		// composition.
		viewModel = getViewModel<SettingsViewModel>()
		setContent {
			LanguageScreen(
				onDismiss = { finish() },
				onBackPressed = { finish() },
				viewModel = viewModel
			)
		}
	}

	companion object
}
