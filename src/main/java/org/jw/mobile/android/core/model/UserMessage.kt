/*
 * Describes a message for the user as a resolvable string plus a severity, a display type and a
 * callback for when the user acknowledges it. The companion factories pair each severity with its
 * matching display type, so callers pick one factory instead of combining the two enums by hand.
 */
package org.jw.mobile.android.core.model

data class UserMessage(
    val message: StringResolver,
    val severity: Severity,
    val displayType: DisplayType,
    val onUserAcknowledged: () -> Unit = {}
) {
    companion object {
        /**
         * Takes no callback, so the acknowledgement action stays the default no-op.
         */
        fun createInformativeSnackbar(message: StringResolver): UserMessage {
            return UserMessage(message, Severity.Informative, DisplayType.Snackbar)
        }

        fun createWarningDialog(message: StringResolver,
                                onUserAcknowledged: () -> Unit = {}): UserMessage {
            return UserMessage(message, Severity.Warning, DisplayType.WarningDialog, onUserAcknowledged)
        }

        fun createErrorDialog(message: StringResolver,
                              onUserAcknowledged: () -> Unit = {}): UserMessage {
            return UserMessage(message, Severity.Error, DisplayType.ErrorDialog, onUserAcknowledged)
        }
    }

    enum class Severity {
        Informative,
        Warning,
        Error
    }

    enum class DisplayType {
        Snackbar,
        WarningDialog,
        ErrorDialog
    }
}
