/*
 * Lists the kinds of value a stored user preference can hold.
 */
package org.jw.mobile.android.core.user

enum class JwUserPreferenceValueType {
    BooleanValue,
    IntValue,
    StringValue
}
