package locale

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The locale the app's resources are shown in: the first of the configuration's locales. */
fun Context.getAppLocale(): Locale =
    ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
