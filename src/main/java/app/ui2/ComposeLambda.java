/*
 * Packs nineteen numbered Compose bodies and a default into one two-argument lambda class. Each
 * instance carries a case number and three untyped slots, and m casts the slots and its own two
 * arguments to the types that case expects. Most cases receive a Composer and a Number of flags.
 * When the masked flags equal 2 and z() returns true, they call only M(); otherwise they emit UI
 * such as a screen top bar with a menu, a column, a box, a constraint-based deck row or a block of
 * text. Case 0 instead computes grid slots from a density and constraints, and case 18 applies a
 * scroll delta while tracking progress in a FloatRef. The caller must pair each case number with
 * slot values of the matching types, because a mismatch only appears as a ClassCastException when
 * m runs.
 */
package app.ui2;

import app.ui.HelpersChangedCallback;
import app.ui.MenuContent;
import app.ui.ToggleLambda;
import app.ui.SwitchLambda2;

import app.onboarding.ConstrainAsBlock;
import app.onboarding.ContentLambda2;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.platform.CompositionLocalsKt;

import app.content.ContentScreenCallbacks;
import app.content.PhrasesScreenCallbacks;
import app.content.ReadyDownloadedScreenState;

import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PictureDocumentState;
import app.pictures.PicturesScreenCallbacks;


import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.ButtonKt$Button$2$1;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;

import androidx.compose.ui.text.TextStyle;

import app.settings.ReadySettingsState;
import app.settings.SettingsScreenCallbacks;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;

import app.compose.StartLearningBottomSheetKt;
import app.compose.IconProvider;
import app.compose.ConstraintLambdas;

import app.downloads.StringKey;
import app.downloads.LocalizedStringDictionary;

import app.theme.AppTheme;
import app.theme.GrammarIcons;
import app.theme.TypographyKt;

import app.coroutines.BottomSheetKt;

import app.deck.DeckPreview;

import app.category2.CategoryScreenCallbacks;

import app.player.coroutines.UserCollectionsScreenCallbacks;


import androidx.compose.foundation.ScrollState;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.gestures.ScrollingLogic;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends kotlin.jvm.internal.Lambda with arity 2, so an instance can be passed wherever a
 * Function2 is expected. All state lives in four final fields that a constructor sets once, so an
 * instance runs the same branch of m with the same slot values every time.
 */
public final class ComposeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch of m. Values 0 through 18 have their own branches. Any other value,
     * negative ones included, runs the default branch, which builds the category screen top bar.
     * The DeckPreview constructor always stores 16 here.
     */
    public final int caseIndex;
    /**
     * The types of payload, context and content depend on caseIndex. For example, case 0 expects
     * padding values, a grid count holder and an arrangement. The title-bar cases expect a ready
     * state, a callbacks object and an androidx.compose.runtime.MutableState holder. Case 18 expects a kotlin.jvm.internal.Ref.FloatRef, a ScrollingLogic and its nested scroll scope.
     */
    public final Object payload;
    /**
     * Second slot. The MutableState and PaddingValues constructor stores its first argument here,
     * so for case 7 this field holds the colour state and payload holds the padding. Inside m the
     * field must be read as this.context, because the parameter of the same name hides it.
     */
    public final Object context;
    /**
     * Third slot. Depending on the case it holds a content lambda, a menu-expanded holder, a
     * TextAlign, an argument array or a deck. As with context, m reaches it only through
     * this.content.
     */
    public final Object content;

    /**
     * Always builds case 16. payload receives the androidx.compose.runtime.MutableState that the branch writes to on every pass,
     * context receives the androidx.constraintlayout.compose.ConstraintLayoutScope layout helper, and content receives the deck shown by the row.
     * helpersChanged is not stored.
     */
    public ComposeLambda(androidx.compose.runtime.MutableState contentTracker, androidx.constraintlayout.compose.ConstraintLayoutScope layoutScope, HelpersChangedCallback helpersChanged, DeckPreview deck) {
        // Passes arity 2 to kotlin.jvm.internal.Lambda, which matches the two arguments that m
        // accepts.
        super(2);
        // The case number is fixed here rather than taken from a parameter, so this constructor
        // can build no branch other than the deck row.
        this.caseIndex = 16;
        this.payload = contentTracker;
        this.context = layoutScope;
        // The deck supplies three things to case 16: the choice of icon, the label that serves as
        // both the icon description and the title text, and the phrase count shown under the
        // title.
        this.content = deck;
    }

    /**
     * Stores its first two arguments crosswise: the colour state goes to context and the padding
     * goes to payload. Case 7 reads them in exactly that arrangement, so swapping these two
     * assignments would make its casts throw. The index parameter lets this signature serve any
     * case whose slots have these types.
     */
    public ComposeLambda(androidx.compose.runtime.MutableState colorState, PaddingValues paddingValues, kotlin.jvm.functions.Function2 scaffoldContent, int index) {
        super(2);
        this.caseIndex = index;
        this.context = colorState;
        this.payload = paddingValues;
        this.content = scaffoldContent;
    }

    /**
     * General constructor for every case whose slots need no special arrangement. Each argument
     * goes to the slot of the same role, and nothing checks that the values fit the types the
     * chosen case later casts them to.
     */
    public ComposeLambda(Object payloadValue, Object contextValue, Object contentValue, int index) {
        super(2);
        this.caseIndex = index;
        this.payload = payloadValue;
        this.context = contextValue;
        this.content = contentValue;
    }

    /**
     * Both parameters shadow the fields of the same names. Inside m, a bare context or content
     * means the argument, and this.context or this.content means the field. For every case except
     * 0 and 18, the first argument is the androidx.compose.runtime.Composer composer and the second is a Number of flags.
     * Every case returns kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object m(Object context, Object content) {
        // Dispatches on the fixed case number. Every branch ends in its own return, so control
        // never falls through from one case into the next, and the default branch catches all
        // remaining values.
        switch (caseIndex) {
            // Case 0 computes the widths and offsets of fixed-count grid columns. It returns a
            // LazyGridSlots instead of Unit, and it neither takes nor touches a composer.
            case 0: {
                // Here the first argument is a Density that serves as the receiver for N. The
                // second is a Constraints, and its field a holds the packed long that the static
                // Constraints helpers read.
                androidx.compose.ui.unit.Density receiver = (androidx.compose.ui.unit.Density) context;
                long constraints = ((androidx.compose.ui.unit.Constraints) content).a;
                // When h on the constraints returns Integer.MAX_VALUE, the branch throws
                // IllegalArgumentException instead of computing slots. A caller must therefore
                // give this grid a finite value at that position.
                if (androidx.compose.ui.unit.Constraints.h(constraints) == Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.");
                } else {
                    // The layout direction is fixed to Ltr. Start and end padding are therefore
                    // resolved as left-to-right, and the same direction is passed to b when
                    // positions are filled in.
                    androidx.compose.ui.unit.LayoutDirection layoutDirection = androidx.compose.ui.unit.LayoutDirection.Ltr;
                    PaddingValues paddingValues = (PaddingValues) payload;
                    float startPadding = androidx.compose.foundation.layout.PaddingKt.calculateStartPadding(paddingValues, layoutDirection);
                    float endPadding = androidx.compose.foundation.layout.PaddingKt.calculateEndPadding(paddingValues, layoutDirection);
                    // The usable span is the value from h minus N applied to the sum of both
                    // paddings. Example: if h gives 341 and N of the summed paddings gives 36,
                    // availableWidth is 305.
                    int availableWidth = androidx.compose.ui.unit.Constraints.h(constraints) - receiver.N(endPadding + startPadding);
                    androidx.compose.foundation.layout.ColumnScope verticalArrangement = (androidx.compose.foundation.layout.ColumnScope) this.content;
                    // The gap between columns comes from a() on the object in this.content, passed
                    // through N. The same object later fills the position array through b.
                    int spaceBetween = receiver.N(verticalArrangement.a());
                    // The column count comes from the GridCells.Fixed held in this.context. A
                    // count of zero makes the division and the remainder below throw
                    // ArithmeticException.
                    int columns = ((androidx.compose.foundation.lazy.grid.GridCells.Fixed) this.context).a;
                    // Gaps are removed before splitting, and there are columns minus one of them.
                    // With 3 columns and a gap of 8, the 305 from above loses 16, which leaves
                    // 289.
                    int innerSize = availableWidth - ((columns - 1) * spaceBetween);
                    int baseSize = innerSize / columns;
                    // Integer division leaves a remainder that is spread so the sizes add up to
                    // innerSize exactly. Continuing the example, 289 / 3 gives a baseSize of 96
                    // and 289 % 3 gives a remainder of 1.
                    int remainder = innerSize % columns;
                    ArrayList sizes = new ArrayList(columns);
                    // Column i gets baseSize plus one when i is below remainder, so only the
                    // leading columns are widened. In the example the sizes are 97, 96 and 96,
                    // which sum to 289, and the list keeps column order.
                    for (int i = 0; i < columns; i++) {
                        sizes.add(Integer.valueOf((i < remainder ? 1 : 0) + baseSize));
                    }

                    // The sizes are copied into an int array. The same array is handed to b and
                    // returned as the slot sizes.
                    int[] childSizes = kotlin.collections.CollectionsKt.toIntArray(sizes);
                    // A fresh array of the same length receives the positions that b writes. It
                    // starts filled with zeros.
                    int[] outPositions = new int[childSizes.length];
                    // b receives availableWidth rather than innerSize, so the positions are laid
                    // out over the span that still includes the gaps between columns.
                    verticalArrangement.b(receiver, availableWidth, childSizes, layoutDirection, outPositions);
                    // The result pairs the size array with the position array that b has filled.
                    // Both arrays have one entry per column, in the same order.
                    return new androidx.compose.foundation.lazy.grid.LazyGridSlots(childSizes, outPositions);
                }
            }
            // Case 1 forwards three slots unchanged to CompositionLocalsKt.a: the
            // AndroidComposeView from payload, the UriHandler from context and the composable from
            // content. The literal 0 is passed as the last argument.
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                // This is the guard used by every composable branch in m. When the flags masked
                // with 3 equal 2 and z() returns true, only M() is called and nothing else in the
                // branch runs. Other branches use mask 11 instead of 3.
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The composer from the first argument is passed through, so whatever
                    // CompositionLocalsKt.a emits belongs to the same composition as this lambda.
                    CompositionLocalsKt.a(
                        (androidx.compose.ui.platform.AndroidComposeView) payload,
                        (UriHandler) this.context,
                        (androidx.compose.runtime.internal.ComposableLambda) this.content,
                        composer,
                        0
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 2 builds the content screen top bar from a content ReadyState, its callbacks
            // and a menu-expanded holder. Its guard masks the flags with 11.
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The title is taken straight from the screenTitle field. The back label is
                    // looked up under StringKey.COMMON_BACK in the state's primaryLanguageStrings.
                    app.content.ReadyState readyState = (app.content.ReadyState) payload;
                    String title = readyState.screenTitle;
                    String backTitle = readyState.primaryLanguageStrings.getLocalizedString(StringKey.COMMON_BACK);
                    ContentScreenCallbacks callbacks = (ContentScreenCallbacks) this.context;
                    // The holder is not read in this branch. It is handed to MenuContent together
                    // with the state and callbacks so the menu body can use it.
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    // AppTopBar receives the title, the back label and a remembered composable
                    // that wraps MenuContent with variant 1. The remaining arguments are the same
                    // ones that every other top-bar branch in m passes.
                    app.ui.AppTopBarKt.AppTopBar(
                        title,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            604852604,
                            new MenuContent(readyState, callbacks, menuExpanded, 1),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 3 is the phrases screen top bar. It takes its state, callbacks and holder from
            // the same slots as case 2, and MenuContent gets variant 2.
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ReadyDownloadedScreenState readyState = (ReadyDownloadedScreenState) payload;
                    // The title is read through getValue on commonWordsAvailable and cast to
                    // String, so it is fetched again each time this body runs. A non-String value
                    // makes the cast throw.
                    String screenTitle = (String) readyState.commonWordsAvailable.getValue();
                    // The back label uses the same COMMON_BACK key as the other top bars. It is
                    // read from this state's primaryLanguageLocalizedStrings.
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PhrasesScreenCallbacks callbacks = (PhrasesScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    // The call shape matches case 2 except for the title source, the composable
                    // key and the MenuContent variant.
                    app.ui.AppTopBarKt.AppTopBar(
                        screenTitle,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            853680382,
                            new MenuContent(readyState, callbacks, menuExpanded, 2),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 4 is the picture document top bar. It reads a PictureDocumentState and
            // PictureDocumentScreenCallbacks, and MenuContent gets variant 4.
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    PictureDocumentState readyState = (PictureDocumentState) payload;
                    // Here the title is the plain documentTitle field, not a value read through
                    // getValue.
                    String title = readyState.documentTitle;
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PictureDocumentScreenCallbacks callbacks = (PictureDocumentScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    app.ui.AppTopBarKt.AppTopBar(
                        title,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            395036408,
                            new MenuContent(readyState, callbacks, menuExpanded, 4),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 5 is the pictures screen top bar. It reads a pictures ReadyState and
            // PicturesScreenCallbacks, and MenuContent gets variant 5.
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.pictures.ReadyState readyState = (app.pictures.ReadyState) payload;
                    // The title is fetched through getValue on pictureTitle and cast to String,
                    // like the phrases bar.
                    String screenTitle = (String) readyState.pictureTitle.getValue();
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PicturesScreenCallbacks callbacks = (PicturesScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    app.ui.AppTopBarKt.AppTopBar(
                        screenTitle,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            -1646337024,
                            new MenuContent(readyState, callbacks, menuExpanded, 5),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 6 lays out a column that holds an optional header and then the composable from
            // content. payload and context are optional Function2 values, and either may be null.
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // Despite the variable name, this is a column measure policy with top
                    // arrangement and start alignment.
                    androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    // The node setup below recurs in every layout branch of m. It reads the key
                    // hash from P_2 and the locals map from m(), materialises the modifier and
                    // calls W. It then calls l with the node constructor when O is true, or f0
                    // otherwise. Last, it sets the measure policy, the locals, the key hash and
                    // the modifier through ComposeInterop.
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentRowScope = composer.m();
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, androidx.compose.ui.Modifier.Companion);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    // l receives the constructor from ComposeUiNode.Companion only on the O path.
                    // The other path calls f0 and passes no constructor.
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentRowScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when O is true or when the value from I()
                    // differs from the hash read from P_2, so an unchanged hash is not set again.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    // The modifier is set last, after the measure policy, the locals and the key
                    // hash, in the same order as the other layout branches.
                    app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Column content:
                    androidx.compose.runtime.internal.ComposableLambda navigationIconComposable;
                    // Each optional slot opens a group with its own literal key through S. The
                    // null path calls q(false) at once and yields no composable. The non-null path
                    // wraps the function and then calls q(false), so every path calls S once and
                    // q(false) once.
                    if (((kotlin.jvm.functions.Function2) this.payload) == null) {
                        composer.S(-373537744);
                        composer.q(false);
                        navigationIconComposable = null;
                    } else {
                        composer.S(-373537743);
                        // A non-null payload function is wrapped with M.c_2 using 1 and remembered
                        // with composableLambda under a fixed key.
                        navigationIconComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            620104160,
                            new M.c_2(1, (kotlin.jvm.functions.Function2) this.payload),
                            composer
                        );
                        composer.q(false);
                    }

                    // The variable starts as null, so the null path needs no assignment. Unlike
                    // the block above, a single q(false) after the if closes whichever S ran.
                    androidx.compose.runtime.internal.ComposableLambda actionsComposable = null;
                    if (((kotlin.jvm.functions.Function2) this.context) == null) {
                        composer.S(-373164163);
                    } else {
                        composer.S(-373164162);
                        // A non-null context function is wrapped with M.c_2 using 3 and remembered
                        // under its own key.
                        actionsComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            1965858367,
                            new M.c_2(3, (kotlin.jvm.functions.Function2) this.context),
                            composer
                        );
                    }

                    // This q(false) runs on both paths and closes the group that either S call
                    // opened.
                    composer.q(false);
                    // M.h_2.a receives both composables, either of which may be null, and the
                    // literal 6. It is called before the main content, so whatever it emits comes
                    // first among the column's children.
                    M.h_2.a(navigationIconComposable, actionsComposable, composer, 6);
                    // The composable from content is invoked with the composer and flags 0, inside
                    // the same column and after the header call.
                    Integer n1 = 0;
                    ((androidx.compose.runtime.internal.ComposableLambda) this.content).m(
                        composer,
                        n1
                    );
                    // q(true) follows the last child and pairs with the W call made before the
                    // node setup. The same pairing ends each layout block in m.
                    composer.q(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 7 provides a new local content colour and runs a ButtonKt$Button$2$1 body,
            // built from the padding in payload and the composable in content, under that local.
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The colour is read from the androidx.compose.runtime.MutableState holder in context on every pass, so a change
                    // to that holder produces a new colour scheme the next time this body runs.
                    androidx.compose.runtime.ProvidedValue colorScheme = ContentColorKt.getLocalContentColor().provides(androidx.compose.ui.graphics.Color.d(((androidx.compose.ui.graphics.Color) ((androidx.compose.runtime.MutableState) this.context).getValue()).a));
                    // The content is cast to ComposableLambda here, even though the matching
                    // constructor declares it only as a Function2, so a plain Function2 of another
                    // class makes this cast throw.
                    androidx.compose.runtime.internal.ComposableLambda scaffoldContent = (androidx.compose.runtime.internal.ComposableLambda) this.content;
                    PaddingValues scaffoldPadding = (PaddingValues) payload;
                    // CompositionLocalProvider receives the provided colour and the remembered
                    // body, so the colour applies only to what that body emits.
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(
                        colorScheme,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            -1699085201,
                            new ButtonKt$Button$2$1(scaffoldPadding, scaffoldContent),
                            composer
                        ),
                        composer,
                        56
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 8 builds a scrollable column from the Modifier in payload and the ScrollState
            // in context, then runs the column-scoped composable from content inside it.
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The extra vertical padding is taken from MenuKt's dropdown menu padding, and
                    // no horizontal padding is added.
                    float extraVerticalPadding = androidx.compose.material.MenuKt.getDropdownMenuVerticalPadding();
                    // Vertical padding is applied first, then IntrinsicKt.width (IntrinsicSize.Max) wraps it, then androidx.compose.foundation.ScrollKt.verticalScroll$default wraps the
                    // result with the ScrollState from context. Changing the order changes which wrapper
                    // sees the padding.
                    androidx.compose.ui.Modifier paddingWithScroll = androidx.compose.foundation.ScrollKt.verticalScroll$default(
                        androidx.compose.foundation.layout.IntrinsicKt.width(
                            app.ui.UiInterop.paddingSymmetric(
                                (androidx.compose.ui.Modifier) payload,
                                0.0f,
                                extraVerticalPadding,
                                1
                            ), androidx.compose.foundation.layout.IntrinsicSize.Max
                        ),
                        (ScrollState) this.context
                    );
                    // Top arrangement and start alignment. The node setup that follows uses the
                    // same sequence as case 6, but materialises the scrolled modifier rather than
                    // an empty Modifier.
                    androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentColumnScope = composer.m();
                    // The padding, width and scroll chain built above is what gets materialised
                    // and later set on the node, so the ScrollState applies to this column itself.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddingWithScroll);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentColumnScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Column content:
                    androidx.compose.foundation.layout.ColumnScope columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
                    // The composable from content takes a ColumnScope first, so it is called
                    // through l with ColumnScopeInstance, the composer and flags 6, and not
                    // through m.
                    Integer n2 = 6;
                    ((androidx.compose.runtime.internal.ComposableLambda) this.content).l(
                        columnScope,
                        composer,
                        n2
                    );
                    // Closes the column node once its single content call has returned.
                    composer.q(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 9 builds a box tagged with the layout id "border". It draws an
            // OutlinedTextFieldKt$outlineCutout$1 block built from the label size and padding,
            // then runs an optional composable from content inside the box.
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The layoutId is applied before drawWithContent, so the identifier and the
                    // draw block end up on one modifier chain.
                    androidx.compose.ui.Modifier borderModifierWithScroll = androidx.compose.ui.layout.LayoutIdKt.layoutId(androidx.compose.ui.Modifier.Companion, "border");
                    // The label size is read from the androidx.compose.runtime.MutableState in context on every pass and passed
                    // into the draw block together with the padding from payload.
                    long labelSize = ((androidx.compose.ui.geometry.Size) ((androidx.compose.runtime.MutableState) this.context).getValue()).a;
                    float strokeWidth = OutlinedTextFieldKt.access$getOutlinedTextFieldInnerPadding$p();
                    PaddingValues paddingValues = (PaddingValues) payload;
                    // The draw block captures the label size as it was read on this pass, so a
                    // later change in that MutableState reaches the drawing only after this body
                    // runs again.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.DrawModifierKt.drawWithContent(
                        borderModifierWithScroll,
                        new androidx.compose.material3.OutlinedTextFieldKt$outlineCutout$1(labelSize, paddingValues)
                    );
                    // The box policy aligns children to the top start, with true passed as the
                    // second argument to maybeCachedBoxMeasurePolicy.
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.Companion.getTopStart(),
                        true
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentBoxScope = composer.m();
                    // As in the other layout branches, the modifier is materialised before W, then
                    // set on the node after the measure policy and locals.
                    androidx.compose.ui.Modifier finalModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, modifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentBoxScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, finalModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Box content:
                    kotlin.jvm.functions.Function2 boxContent = (kotlin.jvm.functions.Function2) this.content;
                    // A null content still opens a group, with a different key from the non-null
                    // path, so both paths call S exactly once before the shared q(false).
                    if (boxContent == null) {
                        composer.S(719996434);
                    } else {
                        composer.S(-392416305);
                        boxContent.m(composer, 0);
                    }

                    // q(false) closes the content group and q(true) then closes the box. Reversing
                    // them would break the nesting that S and W opened.
                    composer.q(false);
                    composer.q(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 10 is the settings screen top bar. It reads a ReadySettingsState and
            // SettingsScreenCallbacks, and MenuContent gets variant 8.
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ReadySettingsState readyState = (ReadySettingsState) payload;
                    // The title is fetched through getValue on lazyValue and cast to String, so
                    // its cost is paid on the pass that first reads it.
                    String title = (String) readyState.lazyValue.getValue();
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    SettingsScreenCallbacks callbacks = (SettingsScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    app.ui.AppTopBarKt.AppTopBar(
                        title,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            420014052,
                            new MenuContent(readyState, callbacks, menuExpanded, 8),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 11 is the user collections top bar. It reads a player ReadyState and
            // UserCollectionsScreenCallbacks, and MenuContent gets variant 9.
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.player.coroutines.ReadyState readyState = (app.player.coroutines.ReadyState) payload;
                    // The title is read through getValue on lazyLabel.
                    String title = (String) readyState.lazyLabel.getValue();
                    // This state names its localized strings strings, not
                    // primaryLanguageLocalizedStrings, but the same COMMON_BACK key is looked up.
                    String backTitle = readyState.strings.getLocalizedString(StringKey.COMMON_BACK);
                    UserCollectionsScreenCallbacks callbacks = (UserCollectionsScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    app.ui.AppTopBarKt.AppTopBar(
                        title,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            -170864098,
                            new MenuContent(readyState, callbacks, menuExpanded, 9),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 12 runs a composable by name through the tooling ComposableInvoker. payload and
            // context supply the two strings it takes, and content supplies the argument array.
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // copyOf with the full length yields a copy of the same runtime type,
                    // so every element of content reaches invokeComposable. content must be a non-null
                    // Object[], or the cast or the copy throws.
                    Object[] emptyArgs = Arrays.copyOf((Object[]) this.content, ((Object[]) this.content).length);
                    // The composer is passed through, so the invoked composable joins this
                    // composition, and the copied array is passed as its trailing arguments.
                    androidx.compose.ui.tooling.ComposableInvoker.INSTANCE.invokeComposable(
                        (String) payload,
                        (String) this.context,
                        composer,
                        emptyArgs
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 13 shows the start-learning bottom sheet from a title String in payload, a
            // LocalizedStringDictionary in context and an IconProvider in content.
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    String title = (String) payload;
                    LocalizedStringDictionary dictionary = (LocalizedStringDictionary) this.context;
                    // The top section wraps a ToggleLambda built from the title, variant 29 and
                    // the dictionary, remembered under a fixed key.
                    androidx.compose.runtime.internal.ComposableLambda topSectionContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                        242284891,
                        new ToggleLambda(title, 29, dictionary),
                        composer
                    );
                    // The icon provider is used only for the last composable below, which is built
                    // from ContentLambda2 with the dictionary and variant 6.
                    IconProvider iconProvider = (IconProvider) this.content;
                    // Only the first and last composables carry data. Every parameter between them
                    // is given null, zero, 0.0f or false.
                    StartLearningBottomSheetKt.a(
                        topSectionContent,
                        null,
                        null,
                        null,
                        0,
                        false,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        0.0f,
                        0.0f,
                        0.0f,
                        0.0f,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            -12358443,
                            new ContentLambda2(dictionary, 6, iconProvider),
                            composer
                        ),
                        composer,
                        6,
                        1572864,
                        65534
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 14 lays out a padded column of up to three texts: a title from payload, an
            // optional subtitle from context and body text from content.
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    AppTheme theme = AppTheme.instance;
                    // The padding is the contentPadding of the padding set that
                    // AppTheme.currentPadding returns for this composer.
                    androidx.compose.ui.Modifier paddedModifier = app.compose.ComposeInterop.padding(
                        androidx.compose.ui.Modifier.Companion,
                        AppTheme.currentPadding(composer).contentPadding
                    );
                    // The column policy and the node setup repeat case 6. The difference is the
                    // padded modifier materialised below.
                    androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentColumnScope = composer.m();
                    // The padded modifier is what becomes the node's modifier, so the padding
                    // surrounds all three texts.
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentColumnScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Column content:
                    androidx.compose.ui.text.TextStyle titleStyle = androidx.compose.ui.text.TextStyle.a(
                        ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleLarge(),
                        ((androidx.compose.material3.ColorScheme) composer.k(androidx.compose.material3.ColorSchemeKt.getLocalColorScheme())).d(),
                        0L,
                        R0.k.B,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        16777210
                    );
                    // The title comes from payload and is drawn with the titleLarge style, recoloured
                    // from the androidx.compose.material3.ColorScheme local and given R0.k.B.
                    String title = (String) this.payload;
                    // The title call passes nulls and zeros for every option, so only the prepared
                    // style shapes it.
                    androidx.compose.material3.TextKt.b(
                        title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65534
                    );
                    // The group keyed here wraps only the subtitle check. It opens and closes on
                    // every pass whether or not the subtitle is drawn, and the q(false) after the
                    // if closes it.
                    composer.S(739631783);
                    // The cast accepts null, so a missing subtitle reaches the check below instead
                    // of throwing here.
                    String subtitle = (String) this.context;
                    // The subtitle is drawn only when context is non-null and kotlin.text.StringsKt.isBlank returns
                    // false for it. A null context skips it without throwing.
                    if (subtitle != null && !kotlin.text.StringsKt.isBlank(subtitle)) {
                        // The subtitle uses bodyMedium exactly as the typography local provides
                        // it, with no copy.
                        androidx.compose.ui.text.TextStyle subtitleStyle = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyMedium();
                        String _subtitle = subtitle;
                        androidx.compose.material3.TextKt.b(
                            _subtitle,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            subtitleStyle,
                            composer,
                            0,
                            0,
                            65534
                        );
                    }

                    // Closes the subtitle group before the body style is built, so the body text
                    // sits outside that group.
                    composer.q(false);
                    // The body style is read after the subtitle group and recoloured with the
                    // theme's secondaryText through TextStyle.a.
                    androidx.compose.ui.text.TextStyle bodyStyle = androidx.compose.ui.text.TextStyle.a(
                        ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyMedium(),
                        AppTheme.currentColors(composer).secondaryText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0,
                        0L,
                        null,
                        null,
                        null,
                        16777214
                    );
                    // The body text comes from content, cast to String, and uses the bodyMedium style in
                    // the theme's secondaryText colour.
                    androidx.compose.material3.TextKt.b(
                        (String) this.content,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyStyle,
                        composer,
                        0,
                        0,
                        65534
                    );
                    // Closes the column after the body text, its last child.
                    composer.q(true);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 15 shows a label from context, aligned by the TextAlign in content. A non-blank
            // payload adds main text beneath the label. The guard masks the flags with 11.
            case 15: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else if ((String) this.payload == null || kotlin.text.StringsKt.isBlank((String) this.payload)) {
                    // This branch runs when payload is null or kotlin.text.StringsKt.isBlank holds for it. Only the
                    // label from context is shown, in a row. A null payload never reaches the
                    // column branch, which draws payload as text.
                    composer.S(34013418);
                    // The row uses start arrangement and top alignment, and it holds the label as
                    // its only child.
                    androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(),
                        androidx.compose.ui.Alignment.Companion.getTop(),
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentRowScope = composer.m();
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, androidx.compose.ui.Modifier.Companion);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, rowMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentRowScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Row content:
                    androidx.compose.ui.text.TextStyle bodyStyle = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleLarge();
                    // fillMaxWidth with 1.0 lets the TextAlign take effect across the whole row
                    // width.
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // Despite the variable name, the text shown here is the label from context,
                    // not payload.
                    String _payload = (String) this.context;
                    androidx.compose.ui.text.style.TextAlign textAlign = (androidx.compose.ui.text.style.TextAlign) this.content;
                    androidx.compose.material3.TextKt.b(
                        _payload,
                        rowModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        textAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        bodyStyle,
                        composer,
                        48,
                        0,
                        65020
                    );
                    // q(true) closes the row node and q(false) then closes the group opened by S
                    // at the top of this branch, the reverse of the order in which they were
                    // opened.
                    composer.q(true);
                    composer.q(false);
                } else {
                    // This branch opens its group with a different key from the row branch and
                    // closes it with the same q(true) then q(false) pair.
                    composer.S(33458983);
                    androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentColumnScope = composer.m();
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, androidx.compose.ui.Modifier.Companion);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 outerApplier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(outerApplier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, columnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentColumnScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, modifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Column content:
                    androidx.compose.ui.text.TextStyle titleStyle = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getTitleLarge();
                    // One fillMaxWidth modifier is built and shared by both texts in the column.
                    androidx.compose.ui.Modifier matchParent = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
                    // The label is the same context value that the row branch shows, so it appears
                    // in either branch.
                    String label = (String) this.context;
                    androidx.compose.ui.text.style.TextAlign textAlign = (androidx.compose.ui.text.style.TextAlign) this.content;
                    androidx.compose.material3.TextKt.b(
                        label,
                        matchParent,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        textAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        48,
                        0,
                        65020
                    );
                    // Both texts share matchParent and textAlign. The label uses titleLarge and the main
                    // text uses bodySmall.
                    androidx.compose.ui.text.TextStyle mainTextStyle = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodySmall();
                    // Payload is known to be non-null and not blank here, because the else-if
                    // above routed every other value to the row.
                    String mainText = (String) this.payload;
                    androidx.compose.material3.TextKt.b(
                        mainText,
                        matchParent,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        textAlign,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        mainTextStyle,
                        composer,
                        48,
                        0,
                        65020
                    );
                    // Closes the column node and then this branch's group, in the same order as
                    // the row branch.
                    composer.q(true);
                    composer.q(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 16 lays out one deck row in a constraint layout. A circular icon box is
            // constrained by wrapCenterStartConstraints, and a text column is constrained by a
            // block built from the icon reference.
            case 16: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((androidx.compose.runtime.MutableState) payload).setValue(kotlin.Unit.INSTANCE);
                    // The write to the payload holder just above happens on every pass through
                    // this branch, before helper.reset() and before any reference is created.
                    androidx.constraintlayout.compose.ConstraintLayoutScope helper = (androidx.constraintlayout.compose.ConstraintLayoutScope) this.context;
                    // reset is called before the two createRef calls, so the references used below
                    // are created fresh after each reset.
                    helper.reset();

                    // This group encloses the whole row, from the icon box through the text
                    // column, and the final q(false) of the branch closes it.
                    composer.S(1362668914);
                    androidx.constraintlayout.compose.ConstraintLayoutScope scope = helper;
                    // Exactly two references are made. iconRef anchors the icon box and is also
                    // captured in the text column's constraint block, and textRef is used only for
                    // the text column.
                    androidx.constraintlayout.compose.ConstrainedLayoutReference iconRef = scope.createRef();
                    androidx.constraintlayout.compose.ConstrainedLayoutReference textRef = scope.createRef();
                    androidx.compose.ui.Modifier.Companion containerModifier = androidx.compose.ui.Modifier.Companion;
                    AppTheme theme = AppTheme.instance;
                    // The icon modifier is built from the inside out: a size from
                    // BottomSheetKt.iconSize, then a circle clip, then the background.
                    androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.draw.ClipKt.clip(
                        app.coroutines.JavaComposeBridge.size(
                            containerModifier,
                            BottomSheetKt.iconSize
                        ),
                        androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()
                    );
                    // The background uses the theme's iconBackground colour with a rectangle
                    // shape, and the circle clip applied first bounds it.
                    androidx.compose.ui.Modifier backgroundModifier = app.coroutines.JavaComposeBridge.background(
                        rowModifier,
                        AppTheme.currentColors(composer).iconBackground,
                        androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()
                    );
                    // constrainAs is applied last, so the constraints attach to the fully sized,
                    // clipped and coloured modifier.
                    androidx.compose.ui.Modifier iconModifier = scope.constrainAs(
                        backgroundModifier,
                        iconRef,
                        ConstraintLambdas.wrapCenterStartConstraints
                    );
                    // The icon box centres its child, with false passed to
                    // maybeCachedBoxMeasurePolicy.
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(
                        androidx.compose.ui.Alignment.Companion.getCenter(),
                        false
                    );
                    int compositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap currentBoxScope = composer.m();
                    // The node constructor and key-hash setter fetched for this box are kept in
                    // locals, and the text column below reuses them.
                    androidx.compose.ui.Modifier finalModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, iconModifier);
                    androidx.compose.ui.node.ComposeUiNode.Companion.getClass();
                    kotlin.jvm.functions.Function0 applier = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, boxMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, currentBoxScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    kotlin.jvm.functions.Function2 setComposableNodeCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), compositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, finalModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Box content:
                    float iconPadding = BottomSheetKt.iconPadding;
                    // The icon is sized square, with BottomSheetKt.iconPadding used for both width
                    // and height.
                    androidx.compose.ui.Modifier iconPaddingModifier = app.compose.ComposeInterop.size(
                        androidx.compose.ui.Modifier.Companion,
                        iconPadding,
                        iconPadding
                    );
                    // The deck is read from this.content, which only the DeckPreview constructor
                    // sets for this case.
                    DeckPreview deck = (DeckPreview) this.content;
                    // Picture books get pictureBookIcon and every other deck gets deckIcon. The
                    // deck label also serves as the icon's content description.
                    androidx.compose.ui.graphics.vector.ImageVector iconPainter = deck.isPictureBook ? GrammarIcons.pictureBookIcon : GrammarIcons.deckIcon;
                    String iconContentDescription = deck.label;
                    // The tint is a fixed colour built from a literal, not a theme colour, so it
                    // stays the same across themes.
                    long iconTint = androidx.compose.ui.graphics.ColorKt.Color(4294967295L);
                    // The icon, description, size modifier and tint are passed in the first four
                    // positions of IconKt.a.
                    androidx.compose.material3.IconKt.a(
                        iconPainter,
                        iconContentDescription,
                        iconPaddingModifier,
                        iconTint,
                        composer,
                        3456,
                        0
                    );
                    // Closes the icon box. S then opens the group that wraps the cached constraint
                    // block.
                    composer.q(true);
                    composer.S(-648740571);
                    // A new ConstrainAsBlock is built only when composer.f(iconRef) is true or
                    // composer.I() returns androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise, the object from I() is reused as
                    // is. The new object is passed to c0 before use.
                    boolean hasIconRefChanged = composer.f(iconRef);
                    Object modifier = composer.I();
                    if (hasIconRefChanged || modifier == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        modifier = new ConstrainAsBlock(
                            iconRef,
                            24
                        );
                        composer.c0(modifier);
                    }

                    // The value from I() is cast to Function1, so that slot must hold the
                    // ConstrainAsBlock stored on an earlier pass.
                    kotlin.jvm.functions.Function1 iconConstraints = (kotlin.jvm.functions.Function1) modifier;
                    // Closes the group opened just before the cached lookup, so the lookup and its
                    // possible store stay inside it.
                    composer.q(false);
                    // The text column is constrained through textRef by the cached block, which
                    // carries iconRef, so the text is placed relative to the icon.
                    androidx.compose.ui.Modifier finalContainerModifier = scope.constrainAs(
                        androidx.compose.ui.Modifier.Companion,
                        textRef,
                        iconConstraints
                    );
                    // A column policy with top arrangement and start alignment holds the two text
                    // lines.
                    androidx.compose.ui.layout.MeasurePolicy textColumnMeasurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(
                        androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(),
                        androidx.compose.ui.Alignment.Companion.getStart(),
                        composer,
                        0
                    );
                    int textCompositeKeyHash = composer.P_2;
                    androidx.compose.runtime.CompositionLocalMap textColumnScope = composer.m();
                    androidx.compose.ui.Modifier textColumnModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, finalContainerModifier);
                    // The text column reuses the node constructor and key-hash setter fetched for
                    // the icon box instead of asking ComposeUiNode.Companion again.
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    app.compose.ComposeInterop.set(composer, textColumnMeasurePolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
                    app.compose.ComposeInterop.set(composer, textColumnScope, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    // The key-hash check compares I() with the hash read for the text column, not
                    // the icon box's hash.
                    if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.I(), textCompositeKeyHash)) {
                        app.compose.ComposeInterop.setKeyHash(composer, textCompositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    app.compose.ComposeInterop.set(composer, textColumnModifier, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
                    // Text Column content:
                    androidx.compose.ui.text.TextStyle titleTextStyle = TypographyKt.titleMedium(composer);
                    // The label is drawn with titleMedium from TypographyKt. Unlike the other text
                    // calls in m, it passes 2 and 3 in two of the option positions.
                    androidx.compose.material3.TextKt.b(
                        deck.label,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        3,
                        0,
                        null,
                        titleTextStyle,
                        composer,
                        0,
                        3120,
                        55294
                    );
                    // This group wraps only the subtitle style computation and closes before the
                    // phrase count is drawn.
                    composer.S(395528124);
                    androidx.compose.ui.text.TextStyle subtitleStyle = ((Typography) composer.consume(androidx.compose.material3.TypographyKt.getLocalTypography())).getBodyMedium();
                    // The 12 sp value is passed in the third position of TextStyle.a, next to the
                    // captionText colour.
                    long subtitleLetterSpacing = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                    // The style copies bodyMedium with the captionText colour, the 12 sp value and
                    // TypographyKt.DefaultColor in the positions shown.
                    androidx.compose.ui.text.TextStyle subtitleTextStyle = androidx.compose.ui.text.TextStyle.a(
                        subtitleStyle,
                        AppTheme.currentColors(composer).captionText,
                        subtitleLetterSpacing,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0,
                        TypographyKt.DefaultColor,
                        null,
                        null,
                        null,
                        16646140
                    );
                    composer.q(false);
                    // The phrase count is shown below the label and passes 1 where the label
                    // passes 3.
                    androidx.compose.material3.TextKt.b(
                        deck.formattedPhraseCount,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        subtitleTextStyle,
                        composer,
                        0,
                        3072,
                        57342
                    );
                    // q(true) closes the text column and q(false) closes the group opened after
                    // reset, so the icon box, the cached block and the text column all sit inside
                    // that group.
                    composer.q(true);
                    composer.q(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Case 17 shows a context-menu column with the ContextMenuColors from payload and the
            // Modifier from context.
            case 17: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The SwitchLambda2 from content is not drawn directly. It only feeds the
                    // ContentLambda2 built below.
                    SwitchLambda2 switchContent = (SwitchLambda2) this.content;
                    androidx.compose.foundation.contextmenu.ContextMenuColors switchState = (androidx.compose.foundation.contextmenu.ContextMenuColors) payload;
                    // The column's content wraps a ContentLambda2 built from the switch content,
                    // variant 12 and the same colours, remembered under a fixed key.
                    androidx.compose.runtime.internal.ComposableLambda thumbSelectedComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                        1156688164,
                        new ContentLambda2(switchContent, 12, switchState),
                        composer
                    );
                    // The colours are passed both to the column and into its content, so both read
                    // the same instance.
                    androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt.ContextMenuColumn(
                        switchState,
                        (androidx.compose.ui.Modifier) this.context,
                        thumbSelectedComposable,
                        composer,
                        384, 0
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
            case 18: {
                // Case 18 takes two Numbers instead of a composer and flags. The first is the
                // target, and the second is read but its value is discarded.
                float currentTarget = ((Number) context).floatValue();
                ((Number) content).floatValue();
                // The FloatRef in payload carries progress between calls, so the same instance
                // must be kept for the whole run of calls.
                kotlin.jvm.internal.Ref.FloatRef state = (kotlin.jvm.internal.Ref.FloatRef) this.payload;
                // state.element holds the amount applied so far, so delta is only the part of the target
                // not yet applied.
                float delta = currentTarget - state.element;
                // reverseIfNeeded is applied once on the way in, to the delta, and once on the way
                // out, to the result of f, before anything is added to state.element.
                ScrollingLogic scrollingLogic = (ScrollingLogic) this.context;
                long offset = scrollingLogic.g(scrollingLogic.reverseIfNeeded(delta));
                // The scope in content supplies the ScrollingLogic it belongs to through this$0.
                // That object and its field h are passed to ScrollingLogic.a along with the offset
                // from g and 1.
                ScrollingLogic scopeOwner = ((androidx.compose.foundation.gestures.ScrollingLogic$nestedScrollScope$1) this.content).this$0;
                // The consumed amount is what f reports for the result of a, passed back through
                // reverseIfNeeded.
                float consumed = scrollingLogic.reverseIfNeeded(scrollingLogic.f(ScrollingLogic.a(scopeOwner, scopeOwner.h, offset, 1)));
                // Only the consumed amount is added, so any part that was not consumed is tried
                // again on the next call. For example, with state.element at 10 and a target of 25,
                // delta is 15. If 12 is consumed, state.element becomes 22, and a second call with 25
                // gives a delta of 3.
                state.element += consumed;
                // Returns Unit like the composable branches, but this case never touches a
                // composer.
                return kotlin.Unit.INSTANCE;
            }
            // The default branch serves every case number not listed above and builds the category
            // screen top bar, with MenuContent variant 11.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The category ReadyState, callbacks and holder come from the same slots that
                    // the other top bars use.
                    app.category2.ReadyState readyState = (app.category2.ReadyState) payload;
                    // As in case 2, the title is the plain screenTitle field, and the back label
                    // comes from primaryLanguageStrings.
                    String title = readyState.screenTitle;
                    String backTitle = readyState.primaryLanguageStrings.getLocalizedString(StringKey.COMMON_BACK);
                    CategoryScreenCallbacks callbacks = (CategoryScreenCallbacks) this.context;
                    androidx.compose.runtime.MutableState menuExpanded = (androidx.compose.runtime.MutableState) this.content;
                    // The call matches the other top bars in every argument except the title, the
                    // back label, the composable key and the MenuContent variant.
                    app.ui.AppTopBarKt.AppTopBar(
                        title,
                        null,
                        true,
                        backTitle,
                        androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(
                            878315072,
                            new MenuContent(readyState, callbacks, menuExpanded, 11),
                            composer
                        ),
                        0.0f,
                        null,
                        composer,
                        24960,
                        98
                    );
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
