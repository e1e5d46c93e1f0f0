/*
 * Describes a two-button confirmation prompt whose texts resolve later from a Context; both answer
 * callbacks default to doing nothing.
 */
package org.jw.mobile.android.core.model

data class UserConfirmationMessage(
    val title: StringResolver,
    val message: StringResolver,
    val positiveButtonText: StringResolver,
    val negativeButtonText: StringResolver,
    val onPositiveAnswer: () -> Unit = {},
    val onNegativeAnswer: () -> Unit = {}
)
