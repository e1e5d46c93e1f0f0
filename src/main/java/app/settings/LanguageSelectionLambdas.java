/*
 * Packs many small one-argument callbacks into one Function1 class, where each of the 22 shared
 * instances picks an invoke branch by variant. Some branches return an item's languageName or an
 * audio speed label, some add ConstraintLayout links to a ConstrainScope, and two build a
 * confirmation modal onto a ReadySettingsState. The rest only check or unbox their argument and
 * return Unit. Instances hold no state beyond variant, so one of them can be shared by any number
 * of callers.
 */
package app.settings;

import app.downloads.LocalizedStringDictionary;
import org.jw.jwlanguage.data.model.AppStringKey;
import app.media.AudioSpeed;
import app.media.DownloadOverCellularLimit;
import app.deck.ThemeOption;
import app.content2.LanguageItem;
import app.messages.ConfirmationModalMessage;

public final class LanguageSelectionLambdas extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Returns the item's languageName; LanguageSelectionContent uses it as the value getter for
     * RadioButtonList.
     */
    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER = new LanguageSelectionLambdas(1, 0);
    /**
     * Variants 1 to 11 only check or unbox the argument and return Unit, so these instances do
     * nothing beyond rejecting a null or mistyped argument.
     */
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

    /**
     * Variants 12, 13, 16 and 17 link a ConstrainScope to its parent with zero margins.
     */
    public static final LanguageSelectionLambdas SPREAD_CONSTRAINTS = new LanguageSelectionLambdas(1, 12);
    public static final LanguageSelectionLambdas WRAP_CONSTRAINTS = new LanguageSelectionLambdas(1, 13);
    /**
     * Variants 14 and 15 run identical code: an AudioSpeed's label, or "" when the speed or its
     * label is null.
     */
    public static final LanguageSelectionLambdas TEXT_OR_EMPTY_GETTER = new LanguageSelectionLambdas(1, 14);
    public static final LanguageSelectionLambdas SUBTITLE_OR_EMPTY_GETTER = new LanguageSelectionLambdas(1, 15);
    public static final LanguageSelectionLambdas WRAP_LABEL_CONSTRAINTS = new LanguageSelectionLambdas(1, 16);
    public static final LanguageSelectionLambdas WRAP_SECONDARY_CONSTRAINTS = new LanguageSelectionLambdas(1, 17);
    /**
     * Variants 18 and 19 each return a new state built from a ReadySettingsState with a
     * confirmation modal attached.
     */
    public static final LanguageSelectionLambdas CONFIRM_ERASE_DIALOG = new LanguageSelectionLambdas(1, 18);
    public static final LanguageSelectionLambdas CONFIRM_UPDATE_DIALOG = new LanguageSelectionLambdas(1, 19);
    /**
     * Variant 20 and the default branch, reached by 21, return languageName just like variant 0.
     */
    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER_SECONDARY = new LanguageSelectionLambdas(1, 20);
    public static final LanguageSelectionLambdas ITEM_VALUE_GETTER_TERTIARY = new LanguageSelectionLambdas(1, 21);

    /**
     * Fixed at construction; any value that no case names, including 21, runs the default branch.
     */
    public final int variant;

    /**
     * Every shared instance passes arity 1 to match Function1.
     */
    public LanguageSelectionLambdas(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }


    /**
     * An argument of the wrong type throws ClassCastException, and a null passed to a checked
     * branch makes checkNotNullParameter throw.
     */
    @Override
    public final Object invoke(final Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;

        switch (variant) {

            // Cases 9 to 11 and case 1 only pass the item to Intrinsics.checkNotNullParameter and return unit.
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

            case 0: // ITEM_VALUE_GETTER

                LanguageItem item0 = (LanguageItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item0, "it");
                return item0.languageName;

            case 1: // ITEM_SELECTED_HANDLER
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((LanguageItem) obj, "it");
                return unit;

            // A null argument throws NullPointerException on unboxing; a non-null value is read
            // and discarded.
            case 2:
                ((Boolean) obj).booleanValue();
                return unit;

            case 3:
                ((Boolean) obj).booleanValue();
                return unit;

            case 4:
                // Only checks that the DownloadOverCellularLimit is non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((DownloadOverCellularLimit) obj, "it");
                return unit;

            case 5:

                // Only checks that the ThemeOption is non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ThemeOption) obj, "it");
                return unit;

            case 6:

                // Variants 6 and 7 only check that the AudioSpeed is non-null.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AudioSpeed) obj, "it");
                return unit;

            case 7:

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AudioSpeed) obj, "it");
                return unit;

            case 8:

                ((Boolean) obj).booleanValue();
                return unit;

            case 12:

                androidx.constraintlayout.compose.ConstrainScope obj2 = (androidx.constraintlayout.compose.ConstrainScope) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "$this$constrainAs");

                float c = 0;

                androidx.constraintlayout.compose.ConstrainedLayoutReference btnRef = obj2.getParent();

                // The top, bottom and start edges are linked to the parent but the end is not, so
                // the element's horizontal position comes from its start edge alone.
                app.compose.ComposeInterop.linkTo(obj2.getTop(), btnRef.getTop(), c);
                app.compose.ComposeInterop.linkTo(obj2.getBottom(), btnRef.getBottom(), c);
                app.compose.ComposeInterop.linkTo(obj2.getStart(), btnRef.getStart(), c);

                // fillToConstraints makes the height span the parent's full top-to-bottom range
                // set by the links above.
                obj2.setHeight(androidx.constraintlayout.compose.Dimension.Companion.getFillToConstraints());
                return unit;

            case 13:

                androidx.constraintlayout.compose.ConstrainScope obj3 = (androidx.constraintlayout.compose.ConstrainScope) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj3, "$this$constrainAs");


                float c3 = 0;

                androidx.constraintlayout.compose.ConstrainedLayoutReference ref = obj3.getParent();

                // The bottom, start and end edges are linked, with no top link, so the element
                // sits at the parent's bottom and is centered between start and end.
                app.compose.ComposeInterop.linkTo(obj3.getBottom(), ref.getBottom(), c3);
                app.compose.ComposeInterop.linkTo(obj3.getStart(), ref.getStart(), c3);
                app.compose.ComposeInterop.linkTo(obj3.getEnd(), ref.getEnd(), c3);

                // Passes "wrap" for both dimensions through ComposeInterop.setSize.
                app.compose.ComposeInterop.setSize(obj3, "wrap", "wrap");

                return unit;

            case 14:

                String noLabel = "";
                AudioSpeed speed = (AudioSpeed) obj;

                // A null speed and a null label both fall through to ""; a speed whose label is
                // "1.5x" returns "1.5x".
                if(speed != null)
                {
                   String label = speed.label;
                   if(label != null)return label;
                }

                return noLabel;

            case 15:

                String emptyLabel = "";
                AudioSpeed audioSpeed = (AudioSpeed) obj;
                if(audioSpeed != null)
                {
                    String label = audioSpeed.label;
                    if(label != null)return label;
                }

                return emptyLabel;

            case 16:

                androidx.constraintlayout.compose.ConstrainScope obj4 = (androidx.constraintlayout.compose.ConstrainScope) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj4, "$this$constrainAs");


                float c4 = 0;

                androidx.constraintlayout.compose.ConstrainedLayoutReference Ref = obj4.getParent();


                // Uses the same bottom, start and end links as variant 13, but only the height is
                // set to wrap content here; the width keeps its default.
                app.compose.ComposeInterop.linkTo(obj4.getBottom(), Ref.getBottom(), c4);
                app.compose.ComposeInterop.linkTo(obj4.getStart(), Ref.getStart(), c4);
                app.compose.ComposeInterop.linkTo(obj4.getEnd(), Ref.getEnd(), c4);

                obj4.setHeight(androidx.constraintlayout.compose.Dimension.Companion.getWrapContent());

                return unit;

            case 17:

                androidx.constraintlayout.compose.ConstrainScope extra = (androidx.constraintlayout.compose.ConstrainScope) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(extra, "$this$constrainAs");


                float c5 = 0;

                androidx.constraintlayout.compose.ConstrainedLayoutReference Ref1 = extra.getParent();


                // Identical to variant 16.
                app.compose.ComposeInterop.linkTo(extra.getBottom(), Ref1.getBottom(), c5);
                app.compose.ComposeInterop.linkTo(extra.getStart(), Ref1.getStart(), c5);
                app.compose.ComposeInterop.linkTo(extra.getEnd(), Ref1.getEnd(), c5);

                extra.setHeight(androidx.constraintlayout.compose.Dimension.Companion.getWrapContent());

                return unit;

            case 18:

                ReadySettingsState it2 = (ReadySettingsState) obj;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "it");

                // Only refers to the Companion; the modal itself is built by the constructor call
                // below.
                ConfirmationModalMessage.Companion.getClass();

                LocalizedStringDictionary dictionary = it2.primaryLanguageLocalizedStrings;

                // Every visible string comes from the primary-language dictionary; the literal
                // second argument is passed alongside them, with null as the third argument.
                return it2.withModalMessage(new ConfirmationModalMessage(
                        dictionary.getLocalizedString( AppStringKey.COMMON_ARE_YOU_SURE),
                        "ConfirmEraseContentAndReinstallApp",
                        null,
                        dictionary.getLocalizedString(AppStringKey.HIDDEN_REINSTALL),
                        dictionary.getLocalizedString(AppStringKey.COMMON_YES),
                        dictionary.getLocalizedString(AppStringKey.COMMON_CANCEL)));

            case 19:

                ReadySettingsState it3 = (ReadySettingsState) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it3, "it");

                ConfirmationModalMessage.Companion.getClass();

                LocalizedStringDictionary dictionary1 = it3.primaryLanguageLocalizedStrings;
                // The first modal string is looked up from BACKUP_RESTORE_ERROR_NEWER_FILE, and
                // the other three from the upgrade, update and later keys.
                String string = dictionary1.getLocalizedString(AppStringKey.BACKUP_RESTORE_ERROR_NEWER_FILE);

                // Unlike variant 18, the state returned by withModalMessage is then passed false
                // through withBlockingOverlay.
                return it3.withModalMessage(new ConfirmationModalMessage(
                        string,
                        "ConfirmUpdateToLatestAppVersionInGooglePlay",
                        null,
                        dictionary1.getLocalizedString(AppStringKey.UPGRADE_AVAILABLE),
                        dictionary1.getLocalizedString(AppStringKey.COMMON_UPDATE),
                        dictionary1.getLocalizedString(AppStringKey.COMMON_LATER)))
                        .withBlockingOverlay(false);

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
