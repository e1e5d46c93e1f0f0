/*
 * Startup initializer that fetches AppEnvironmentContract from Koin's global container once the
 * database initializer has run.
 */
package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.core.AppEnvironmentContract
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

@Keep
class AppStartupInitializerJwlAppPreferences : Initializer<AppEnvironmentContract>, KoinComponent {
    /**
     * androidx.startup creates the database first and only then calls create here.
     */
    override fun dependencies() = listOf(AppStartupInitializerDatabase::class.java)
    override fun create(context: Context) = get<AppEnvironmentContract>()
    override fun getKoin(): Koin = GlobalContext.get()
}
