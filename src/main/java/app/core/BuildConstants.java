/*
 * Holds one boolean constant, computed once when the class initializes, from a Kotlin blank-string
 * check.
 */
package app.core;

import kotlin.text.StringsKt;

public abstract class BuildConstants {
    public static final boolean blankLiteralCheck = !StringsKt.isBlank("");
}
