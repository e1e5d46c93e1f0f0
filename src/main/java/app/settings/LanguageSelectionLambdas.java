package app.settings;

import com.google.android.gms.internal.measurement.N1_2;
import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.media.AudioSpeed;
import app.media.DownloadOverCellularLimit;
import app.deck.ThemeOption;
import app.content2.LanguageItem;
import app.messages.ConfirmationModalMessage;
import constraints.ConstraintDebug;

/**
 * One-argument lambdas selected by variant. The constant names and case numbers are the only link
 * between them, so each case must stay at the number its constant passes.
 */
public final class LanguageSelectionLambdas extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER = new LanguageSelectionLambdas(1, 0);
    public static final LanguageSelectionLambdas ITEM_SELECTED_HANDLER = new LanguageSelectionLambdas(1, 1);
    public static final LanguageSelectionLambdas ENABLED_TOGGLE_HANDLER = new LanguageSelectionLambdas(1, 2);
    public static final LanguageSelectionLambdas VISIBILITY_HANDLER = new LanguageSelectionLambdas(1, 3);
    public static final LanguageSelectionLambdas DOWNLOAD_STATE_HANDLER = new LanguageSelectionLambdas(1, 4);
    public static final LanguageSelectionLambdas ROUTE_HANDLER = new LanguageSelectionLambdas(1, 5);
    public static final LanguageSelectionLambdas ITEM_CHANGE_HANDLER = new LanguageSelectionLambdas(1, 6);
    public static final LanguageSelectionLambdas ITEM_CLEAR_HANDLER = new LanguageSelectionLambdas(1, 7);
    public static final LanguageSelectionLambdas FLAG_HANDLER = new LanguageSelectionLambdas(1, 8);
    public static final LanguageSelectionLambdas ITEM_LABEL_HANDLER = new LanguageSelectionLambdas(1, 9);
    public static final LanguageSelectionLambdas ITEM_DETAIL_HANDLER = new LanguageSelectionLambdas(1, 10);
    public static final LanguageSelectionLambdas ITEM_ACTION_HANDLER = new LanguageSelectionLambdas(1, 11);

    public static final LanguageSelectionLambdas SPREAD_CONSTRAINTS = new LanguageSelectionLambdas(1, 12);
    public static final LanguageSelectionLambdas WRAP_CONSTRAINTS = new LanguageSelectionLambdas(1, 13);
    public static final LanguageSelectionLambdas TEXT_OR_EMPTY_GETTER = new LanguageSelectionLambdas(1, 14);
    public static final LanguageSelectionLambdas SUBTITLE_OR_EMPTY_GETTER = new LanguageSelectionLambdas(1, 15);
    public static final LanguageSelectionLambdas WRAP_LABEL_CONSTRAINTS = new LanguageSelectionLambdas(1, 16);
    public static final LanguageSelectionLambdas WRAP_SECONDARY_CONSTRAINTS = new LanguageSelectionLambdas(1, 17);
    public static final LanguageSelectionLambdas CONFIRM_ERASE_DIALOG = new LanguageSelectionLambdas(1, 18);
    public static final LanguageSelectionLambdas CONFIRM_UPDATE_DIALOG = new LanguageSelectionLambdas(1, 19);
    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER_SECONDARY = new LanguageSelectionLambdas(1, 20);
    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER_TERTIARY = new LanguageSelectionLambdas(1, 21);

    public final int variant;

    public LanguageSelectionLambdas(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }


    /**
     * Returns unit or a value taken from obj; obj's runtime type must match the case's cast or
     * ClassCastException is thrown.
     */
    @Override
    public final Object a(final Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (variant) {

            // Cases 9 to 11 and case 1 only pass the item to F7.l_2.e and return unit.
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LanguageItem) obj, "it");
                return unit;

            case 10:
                LanguageItem item = (LanguageItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
                return unit;

            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LanguageItem) obj, "it");
                return unit;

            // Used as the item value getter of the primary radio list; returns languageName
            // unchanged.
            case 0: // ITEM_VALUE_GETTER

                LanguageItem item0 = (LanguageItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item0, "it");
                return item0.languageName;

            case 1: // ITEM_SELECTED_HANDLER
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LanguageItem) obj, "it");
                return unit;

            // Unboxing throws NullPointerException on null; the value itself is discarded.
            case 2:
                ((Boolean) obj).booleanValue();
                return unit;

            case 3:
                ((Boolean) obj).booleanValue();
                return unit;

            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DownloadOverCellularLimit) obj, "it");
                return unit;

            case 5:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ThemeOption) obj, "it");
                return unit;

            case 6:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AudioSpeed) obj, "it");
                return unit;

            case 7:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AudioSpeed) obj, "it");
                return unit;

            case 8:

                ((Boolean) obj).booleanValue();
                return unit;

            // Binds d and f to the reference's c and e, and e to d, all with margin 0, then sets
            // the "spread" dimension through e1.k.
            case 12:

                e1.b_2 obj2 = (e1.b_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "$this$constrainAs");

                float c = 0;

                e1.c_2 btnRef = obj2.c;

                J.u_2.I(obj2.d, btnRef.c, c, 6);
                J.u_2.I(obj2.f, btnRef.e, c, 6);
                N1_2.J0(obj2.e, btnRef.d, c, 6);

                obj2.b(
                        new e1.k(null, "spread") );
                return unit;

            // Unlike 12, binds f, e and g, and sets both dimensions to "wrap" through
            // ConstraintDebug.setDimensions.
            case 13:

                e1.b_2 obj3 = (e1.b_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj3, "$this$constrainAs");


                float c3 = 0;

                e1.c_2 ref = obj3.c;

                J.u_2.I(obj3.f, ref.e, c3, 6);
                N1_2.J0(obj3.e, ref.d, c3, 6);
                N1_2.J0(obj3.g, ref.f, c3, 6);

                ConstraintDebug.setDimensions(null, "wrap", obj3, null, "wrap");

                return unit;

            // Returns the label, or "" when obj or its label is null, so the result is never null.
            case 14:

                String modalMess = "";
                AudioSpeed selectiveStrategy = (AudioSpeed) obj;

                if(selectiveStrategy != null)
                {
                   String modalMess2 = selectiveStrategy.label;
                   if(modalMess2 != null)return modalMess2;
                }

                return modalMess;

            // Same logic as 14 under its own variant number.
            case 15:

                String modalMess3 = "";
                AudioSpeed strategy = (AudioSpeed) obj;
                if(strategy != null)
                {
                    String modalMess2 = strategy.label;
                    if(modalMess2 != null)return modalMess2;
                }

                return modalMess3;

            // Same bindings as 13, but sets the dimension with e1.k directly; 17 is identical.
            case 16:

                e1.b_2 obj4 = (e1.b_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj4, "$this$constrainAs");


                float c4 = 0;

                e1.c_2 Ref = obj4.c;


                J.u_2.I(obj4.f, Ref.e, c4, 6);
                N1_2.J0(obj4.e, Ref.d, c4, 6);
                N1_2.J0(obj4.g, Ref.f, c4, 6);

                obj4.b(new e1.k(null,"wrap"));

                return unit;

            case 17:

                e1.b_2 extra = (e1.b_2) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extra, "$this$constrainAs");


                float c5 = 0;

                e1.c_2 Ref1 = extra.c;


                J.u_2.I(extra.f, Ref1.e, c5, 6);
                N1_2.J0(extra.e, Ref1.d, c5, 6);
                N1_2.J0(extra.g, Ref1.f, c5, 6);

                extra.b(new e1.k(null,"wrap"));

                return unit;

            // Builds the erase confirmation from the primary-language strings: title, tag, null,
            // body, confirm label and cancel label, in that order.
            case 18:

                ReadySettingsState it2 = (ReadySettingsState) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");

                ConfirmationModalMessage.Companion.getClass();

                LocalizedStringDictionary dictionary = it2.primaryLanguageLocalizedStrings;

                return it2.withModalMessage(new ConfirmationModalMessage(
                        dictionary.getLocalizedString( AppStringKey.COMMON_ARE_YOU_SURE),
                        "ConfirmEraseContentAndReinstallApp",
                        null,
                        dictionary.getLocalizedString(AppStringKey.HIDDEN_REINSTALL),
                        dictionary.getLocalizedString(AppStringKey.COMMON_YES),
                        dictionary.getLocalizedString(AppStringKey.COMMON_CANCEL)));

            // Unlike 18, also calls withBlockingOverlay(false), applied after the modal is
            // attached.
            case 19:

                ReadySettingsState it3 = (ReadySettingsState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "it");

                ConfirmationModalMessage.Companion.getClass();

                LocalizedStringDictionary dictionary1 = it3.primaryLanguageLocalizedStrings;
                String string = dictionary1.getLocalizedString(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE);

                return it3.withModalMessage(new ConfirmationModalMessage(
                        string,
                        "ConfirmUpdateToLatestAppVersionInGooglePlay",
                        null,
                        dictionary1.getLocalizedString(AppStringKey.UPGRADE_AVAILABLE),
                        dictionary1.getLocalizedString(AppStringKey.COMMON_UPDATE),
                        dictionary1.getLocalizedString(AppStringKey.COMMON_LATER)))
                        .withBlockingOverlay(false);

            // Cases 0 and 20 and the default all return languageName; the default also covers 21
            // and any unknown variant.
            case 20:
                LanguageItem item3 = (LanguageItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item3, "it");
                return item3.languageName;

            default:
                LanguageItem item4 = (LanguageItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item4, "it");
                return item4.languageName;


        }

    }

}
