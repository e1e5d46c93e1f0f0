/*
 * One-argument checks, one per shared constant and chosen by ruleIndex: invoke casts its argument
 * to the type the rule expects and returns a Boolean. Number and flag rules accept any value of
 * the right type, text rules reject blank strings, and rules 8 and 9 require a long above zero. An
 * argument of the wrong type throws ClassCastException instead of returning false, and every rule
 * throws on null.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsValidator extends Lambda implements Function1 {
    /**
     * The constants use indexes 0 to 14 in order; index 14 has no case of its own and runs the
     * default text rule.
     */
    public static final SettingsValidator VALID_NUMBER = new SettingsValidator(1, 0);
    public static final SettingsValidator NON_BLANK_TEXT = new SettingsValidator(1, 1);
    public static final SettingsValidator FLAG_TRUE_1 = new SettingsValidator(1, 2);
    public static final SettingsValidator FLAG_TRUE_2 = new SettingsValidator(1, 3);
    public static final SettingsValidator NON_BLANK_TEXT_2 = new SettingsValidator(1, 4);
    public static final SettingsValidator NON_BLANK_TEXT_3 = new SettingsValidator(1, 5);
    public static final SettingsValidator FLAG_TRUE_3 = new SettingsValidator(1, 6);
    public static final SettingsValidator FLAG_TRUE_4 = new SettingsValidator(1, 7);
    public static final SettingsValidator POSITIVE_LONG_1 = new SettingsValidator(1, 8);
    public static final SettingsValidator POSITIVE_LONG_2 = new SettingsValidator(1, 9);
    public static final SettingsValidator FLAG_TRUE_5 = new SettingsValidator(1, 10);
    public static final SettingsValidator FLAG_TRUE_6 = new SettingsValidator(1, 11);
    public static final SettingsValidator FLAG_TRUE_7 = new SettingsValidator(1, 12);
    public static final SettingsValidator FLAG_TRUE_8 = new SettingsValidator(1, 13);
    public static final SettingsValidator NON_BLANK_TEXT_4 = new SettingsValidator(1, 14);
    /**
     * Indexes outside 0 to 13 all fall to the default, the non-blank text rule.
     */
    public final int ruleIndex;

    public SettingsValidator(int arity, int ruleIndex) {
        this.ruleIndex = ruleIndex;
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        switch (ruleIndex) {
            case 0:
                {
                    ((Number) o).floatValue();
                    return Boolean.TRUE;
                }
            // Text rules return the negation of StringsKt.isBlank on the string. Cases 4, 5 and default
            // behave the same.
            case 1:
                {
                    String s = (String) o;
                    Intrinsics.checkNotNullParameter(s, "it");
                    // Example: "" and "   " give false, while " a " gives true.
                    return !kotlin.text.StringsKt.isBlank(s);
                }
            case 2:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 3:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 4:
                {
                    String s = (String) o;
                    Intrinsics.checkNotNullParameter(s, "it");
                    return !kotlin.text.StringsKt.isBlank(s);
                }
            case 5:
                {
                    String s = (String) o;
                    Intrinsics.checkNotNullParameter(s, "it");
                    return !kotlin.text.StringsKt.isBlank(s);
                }
            case 6:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 7:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 8:
                // Example: 5 passes, 0 and -3 fail; a Double 0.9 becomes 0 through longValue and
                // fails.
                return ((Number) o).longValue() > 0L;
            case 9:
                return ((Number) o).longValue() > 0L;
            case 10:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 11:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 12:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            case 13:
                {
                    ((Boolean) o).getClass();
                    return Boolean.TRUE;
                }
            default:
                {
                    // Serves NON_BLANK_TEXT_4 and any index with no case of its own.
                    String s = (String) o;
                    Intrinsics.checkNotNullParameter(s, "it");
                    return !kotlin.text.StringsKt.isBlank(s);
                }
        }
    }
}
