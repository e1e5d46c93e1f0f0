package locale

import android.content.Context
import app.support.work.getDisplayLocale
import java.util.Locale

/** The locale the app's resources are shown in: the first of the configuration's locales. */
fun Context.getAppLocale(): Locale = this.getDisplayLocale()
