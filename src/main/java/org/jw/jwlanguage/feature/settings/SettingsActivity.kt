package org.jw.jwlanguage.feature.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.ui.ComposeLambda4
import app.content.uninstall.ViewModelActivity
import app.settings.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel as getKoinViewModel

class SettingsActivity : ViewModelActivity<LanguageViewModel>() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Assign the view model before setContent, because the screen reads it on first
		// composition.
		viewModel = getKoinViewModel<LanguageViewModel>()
		setContent { ComposeLambda4(22, this@SettingsActivity).invoke(currentComposer, 0) }

	}

	companion object
}
