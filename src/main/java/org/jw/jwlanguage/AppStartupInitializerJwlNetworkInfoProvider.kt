/*
 * Startup initializer that App.onCreate triggers directly. It fetches CatalogService from Koin
 * after the language repository initializer, and so after the whole chain, has run.
 */
package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.network.CatalogService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * [Initializer] for [CatalogService].
 */
@Keep
class AppStartupInitializerJwlNetworkInfoProvider : Initializer<CatalogService>, KoinComponent {
    /**
     * Initializing this component first pulls in the language repository initializer and
     * everything it depends on.
     */
    override fun dependencies() = listOf(AppStartupInitializerLanguageRepository::class.java)
    override fun create(context: Context) = get<CatalogService>()
    override fun getKoin(): Koin = GlobalContext.get()
}
