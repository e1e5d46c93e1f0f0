package app.category

import app.core.LanguageSettingsMigrator
import app.core.SetFlagSuspend
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

public suspend fun awaitRepositoryContinuation(viewModel: SceneViewModel) {
    // The settings Koin binds as app.core.ContentRepository (the view model's repository is the scene content's).
    val repository = org.koin.java.KoinJavaComponent.get<app.core.ContentRepository>(app.core.ContentRepository::class.java) as LanguageSettingsMigrator
    with(repository) {
        context.dataStore.edit(SetFlagSuspend(repository, null) as suspend (MutablePreferences) -> Unit)
    }
}
