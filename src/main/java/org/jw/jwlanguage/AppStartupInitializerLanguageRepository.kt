/*
 * Startup initializer that fetches LanguageRepository from Koin's global container once the app
 * preferences initializer has run.
 */
package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.content3.LanguageRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * [Initializer] for [LanguageRepository].
 */
@Keep
class AppStartupInitializerLanguageRepository : Initializer<LanguageRepository>, KoinComponent {
    /**
     * Its position in the chain sits between app preferences and the network info provider.
     */
    override fun dependencies() = listOf(AppStartupInitializerJwlAppPreferences::class.java)
    override fun create(context: Context) = get<LanguageRepository>()
    override fun getKoin(): Koin = GlobalContext.get()
}
