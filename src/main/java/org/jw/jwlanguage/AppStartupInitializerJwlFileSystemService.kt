/*
 * Startup initializer at the head of the eager chain. It has no dependencies and fetches
 * SettingsKeysHost from Koin's global container.
 */
package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.core.SettingsKeysHost
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * [Initializer] for [SettingsKeysHost]; it has no dependencies.
 */
@Keep
class AppStartupInitializerJwlFileSystemService : Initializer<SettingsKeysHost>, KoinComponent {
    /**
     * The explicitly typed empty list is what makes this initializer run before all the others.
     */
    override fun dependencies() = listOf<Class<out Initializer<*>>>()
    override fun create(context: Context) = get<SettingsKeysHost>()
    override fun getKoin(): Koin = GlobalContext.get()
}
