/*
 * Startup initializer that creates ElementMetricDao from Koin during eager bootstrapping, after
 * the SettingsKeysHost initializer.
 */
package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.audio2.ElementMetricDao
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * [Initializer] for [ElementMetricDao].
 */
@Keep
class AppStartupInitializerDatabase : Initializer<ElementMetricDao>, KoinComponent {
    override fun dependencies() = listOf(AppStartupInitializerJwlFileSystemService::class.java)
    override fun create(context: Context) = get<ElementMetricDao>()
    /**
     * Koin must already be started, since every get resolves from its global context.
     */
    override fun getKoin(): Koin = GlobalContext.get()
}
