// Move this function into src/main/java/app/support/work/AppSupportKt.kt (Java callers call
// AppSupportKt.resolveDataStore) once app.core.StringResolver and app.downloads.LocalizedStringDictionary
// are in the build. Until then both files make up the one AppSupportKt class (JvmMultifileClass).

@file:JvmName("AppSupportKt")
@file:JvmMultifileClass

package app.support.work

/**
 * The current language's strings from [resolver]: the dictionary its translate() reads, for the
 * language code that the ValueSource binding (the LanguageRepository) holds.
 */
fun resolveDataStore(resolver: app.core.StringResolver): app.downloads.LocalizedStringDictionary =
    resolver.getTranslations((org.koin.java.KoinJavaComponent.get<Any>(app.content3.ValueSource::class.java) as app.content3.LanguageRepository).languageCode)
