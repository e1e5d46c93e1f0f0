package org.jw.mobile.android.core.model

import android.content.Context
import androidx.annotation.StringRes

/**
 *
 * Resolves to a locale-aware string when provided a proper context
 *
 * We don't want to save any untethered Context references, as it could lead to leaks
 *
 */
interface StringResolver {
    /**
     * The Context is passed on each call, so a resolver can be kept longer than any one Context.
     */
    fun resolve(context: Context): String

    companion object {
        fun createForPreformattedString(preformattedString: String) =
            object: StringResolver {
                override fun resolve(context: Context): String = preformattedString
            }

        fun createForResourceString(@StringRes stringId: Int) =
            object: StringResolver {
                override fun resolve(context: Context): String = context.getString(stringId)
            }

        fun createForResourceStringWithParameters(@StringRes stringId: Int, vararg stringArgs: Any?) =
            object: StringResolver {
                // With no arguments the plain overload is used, so the text is returned without
                // format processing and a literal % stays as written.
                override fun resolve(context: Context): String = if(stringArgs.any()) {
                        context.getString(stringId, *stringArgs)
                    } else {
                        context.getString(stringId)
                    }
            }
    }
}
