@file:JvmName("d_2")
@file:JvmMultifileClass

package com.bumptech.glide

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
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

// Screens that the compiled code calls as com.bumptech.glide.d_2.*; their bodies were not kept, so
// each is the plainest screen that shows the state it is handed.

/** The target language choice of onboarding: the languages of [viewModel], the selected one marked. */
@Composable
fun c(viewModel: ChooseTargetLanguageViewModel) {
    @Suppress("UNCHECKED_CAST")
    val languages by (viewModel.languageListSource as StateFlow<Any?>).collectAsState()
    @Suppress("UNCHECKED_CAST")
    val selected by (viewModel.selectedLanguageValue as StateFlow<Any?>).collectAsState()
    val rows = (languages as? Iterable<*>)?.toList() ?: listOf(languages)
    LazyColumn {
        items(rows) { language ->
            Text(
                text = (if (language == selected) "✓ " else "") + language.toString(),
                modifier = Modifier.fillMaxWidth().clickable { viewModel.selectedLanguageValue.value = language }.padding(16.dp),
            )
        }
    }
}

/** Search results: one row per result; a tap sends it to [onResultClick], a long press to [onResultAction]. */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun g(modifier: Modifier, results: kotlinx.collections.immutable.ImmutableList<*>, onResultClick: (Any?) -> Unit, onResultAction: (Any?) -> Unit) {
    LazyColumn(modifier = modifier) {
        items(results.toList()) { result ->
            Text(
                text = result.toString(),
                modifier = Modifier.fillMaxWidth()
                    .combinedClickable(onLongClick = { onResultAction(result) }, onClick = { onResultClick(result) })
                    .padding(16.dp),
            )
        }
    }
}

/** A language row: its name and native name; a tap hands the language to [selection] when it is a callback. */
@Composable
fun b(modifier: Modifier, strings: app.downloads.LocalizedStringDictionary, language: app.content2.LanguageItem, selection: Any?) {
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
