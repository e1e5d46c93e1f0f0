/*
 * Holds fixed build settings and derives the flavor, tester and debug flags from them.
 */
package org.jw.jwlanguage.util

import android.os.Build

object BuildConfigUtil {
    const val buildNumber: Int = 139
    const val isReleaseBuild: Boolean = true
    const val isCrashReportingEnabled: Boolean = true
    const val isAnalyticsEnabled: Boolean = true

    /**
     * With the current constants this yields "Production"; only a QA flavor with a non-blank
     * tester name would add " (name)".
     */
    val formattedBuildDescription: String
        get() = String.format("%s%s",
                if (isFlavorProd) "Production" else "QA",
                if (hasQATester) " (" + qaTesterName + ")" else "")

    /**
     * Both sides are literals, so isFlavorQA is false, isFlavorProd is true, and hasQATester is
     * false.
     */
    val isFlavorQA: Boolean = "Prod".equals("QA", ignoreCase = true)
    val isFlavorProd: Boolean = "Prod".equals("Prod", ignoreCase = true)
    val hasQATester: Boolean = isFlavorQA && !qaTesterName.isBlank()
    const val qaTesterName: String = ""
    const val isDeprecated: Boolean = false

    @JvmStatic
    val isDebug: Boolean
        get() = !isReleaseBuild

    // Before Lollipop, widgets take no tint of their own.
    @JvmStatic
    val isLegacySDK: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}
