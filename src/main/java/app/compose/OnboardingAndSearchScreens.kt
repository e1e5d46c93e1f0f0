@file:JvmName("AppScreens")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.ChooseTargetLanguageViewModel
import kotlinx.coroutines.flow.StateFlow

// Screens that the compiled code calls (R8 had put them in Glide's package, as com.bumptech.glide.d_2.*);
// their bodies were not kept, so each is the plainest screen that shows the state it is handed.

/**
 * Onboarding over [viewModel]'s language state: the primary-language choice, then the target-language choice and
 * its install button, each sending the screen's callbacks (LanguageChoiceAction.callbacks); once the languages are
 * installed (the view model's one-shot event) home opens.
 */
@Composable
fun OnboardingScreen(viewModel: ChooseTargetLanguageViewModel) {
    @Suppress("UNCHECKED_CAST")
    val state by (viewModel.languageListSource as StateFlow<Any?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val event by (viewModel.selectedLanguageValue as StateFlow<Any?>).collectAsState()
    val activity = androidx.compose.ui.platform.LocalContext.current as? android.app.Activity
    val callbacks = androidx.compose.runtime.remember(viewModel) { app.onboarding.LanguageChoiceAction.callbacks(viewModel) }
    androidx.compose.runtime.LaunchedEffect(event) {
        if ((event as? app.challenge.ChallengeEvent)?.getContentIfNotHandled() != null && activity != null) {
            app.parcelable.AppLauncher.launchHome(activity)
            activity.finish()
        }
    }
    @Suppress("UNCHECKED_CAST")
    when (val s = state) {
        is app.onboarding.ChoosePrimaryLanguageState -> LanguageChoice(
            s.`chooseTitle$delegate`.value as String, s.primaryLanguageItems, s.selectedPrimaryLanguageItem,
            callbacks.onPrimaryLanguageSelected as (Any?) -> Unit, s.`nextLabel$delegate`.value as String,
            s.`hasSelectedLanguage$delegate`.value as Boolean, callbacks.onNavigateToTargetLanguageSelection as () -> Unit,
        )
        is app.onboarding.ChooseTargetLanguageState -> LanguageChoice(
            s.targetLanguageLazy.value as String, s.targetLanguageItems, s.selectedTargetLanguageItem,
            callbacks.onTargetLanguageSelected as (Any?) -> Unit, s.searchLazy.value as String,
            s.selectedLanguageLazy.value as Boolean, callbacks.installPrimaryAndTargetLanguage as () -> Unit,
        )
        else -> Text(text = state.toString(), modifier = Modifier.padding(16.dp))
    }
}

/** A titled list of languages, the selected one marked, with the step's button under it. */
@Composable
private fun LanguageChoice(title: String, languages: List<*>, selected: Any?, onSelect: (Any?) -> Unit, buttonLabel: String, buttonEnabled: Boolean, onButton: () -> Unit) {
    androidx.compose.foundation.layout.Column {
        Text(text = title, modifier = Modifier.padding(16.dp))
        for (language in languages) {
            val item = language as app.content2.LanguageItem
            Text(
                text = (if (language == selected) "✓ " else "") + item.languageName + " (" + item.languageNativeName + ")",
                modifier = Modifier.fillMaxWidth().clickable { onSelect(language) }.padding(16.dp),
            )
        }
        androidx.compose.material3.Button(onClick = onButton, enabled = buttonEnabled, modifier = Modifier.padding(16.dp)) {
            Text(text = buttonLabel)
        }
    }
}

/**
 * The search bar's suggestions (app.search2.Suggestion): a heading's title, then a row per suggestion: a suggested
 * document's name, a tap handing it to [onResultAction]; an earlier query's or a suggested word's term, a tap handing
 * the term to [onResultClick].
 */
@Composable
fun SearchSuggestionList(modifier: Modifier, results: kotlinx.collections.immutable.ImmutableList<*>, onResultClick: (Any?) -> Unit, onResultAction: (Any?) -> Unit) {
    LazyColumn(modifier = modifier.background(androidx.compose.material3.MaterialTheme.colorScheme.surface)) {
        items(results.toList()) { result ->
            val row = Modifier.fillMaxWidth().padding(16.dp)
            when (result) {
                is app.search2.SuggestionHeading -> Text(text = result.displayTitle, style = androidx.compose.material3.MaterialTheme.typography.titleSmall, modifier = row)
                is app.search2.SuggestedDocument -> Text(text = result.documentPairView.documentName.orEmpty(), modifier = Modifier.clickable { onResultAction(result) }.then(row))
                else -> {
                    val term = (result as? app.search2.SuggestedRecentQuery)?.searchTerm ?: (result as app.search2.SuggestedSearchTerm).searchTerm
                    Text(text = term, modifier = Modifier.clickable { onResultClick(term) }.then(row))
                }
            }
        }
    }
}

/** A language row: its name and native name; a tap hands the language to [selection] when it is a callback. */
@Composable
fun LanguageRow(modifier: Modifier, strings: app.downloads.LocalizedStringDictionary, language: app.content2.LanguageItem, selection: Any?) {
    androidx.compose.foundation.layout.Column(
        modifier = modifier.fillMaxWidth().clickable {
            @Suppress("UNCHECKED_CAST")
            (selection as? (Any?) -> Unit)?.invoke(language)
        }.padding(16.dp),
    ) {
        Text(text = language.languageName ?: "")
        language.languageNativeName?.let { Text(text = it) }
    }
}
