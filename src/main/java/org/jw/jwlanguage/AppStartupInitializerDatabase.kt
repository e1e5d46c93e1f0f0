package org.jw.jwlanguage

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import app.audio2.ContentService
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

/**
 * [Initializer] for [ContentService].
 */
@Keep
class AppStartupInitializerDatabase : Initializer<ContentService>, KoinComponent {
    override fun dependencies() = listOf(AppStartupInitializerJwlFileSystemService::class.java)
    override fun create(context: Context) = get<ContentService>()
    override fun getKoin(): Koin = GlobalContext.get()
}
