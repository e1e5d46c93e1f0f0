package app.ui2;

import app.ui.HelpersChangedCallback;
import app.ui.MenuContent;
import app.ui.ToggleLambda;
import app.ui.SwitchLambda2;

import app.onboarding.ConstrainAsBlock;
import app.onboarding.ContentLambda2;

import B0.K_2;

import E0.h0_2;
import E0.s0_2;

import app.content.ContentScreenCallbacks;
import app.content.PhrasesScreenCallbacks;
import app.content.ReadyDownloadedScreenState;

import app.pictures.PictureDocumentScreenCallbacks;
import app.pictures.PictureDocumentState;
import app.pictures.PicturesScreenCallbacks;

import M.A3_2;
import M.K1_2;
import M.T_2;
import M.Y_2;
import M.a0_2;
import M.c1_2;
import M.g0_2;
import M.l1_2;
import M.y3_2;
import M.z3;

import M0.I_2;

import app.settings.ReadySettingsState;
import app.settings.SettingsScreenCallbacks;

import S.X_2;
import S.k0_2;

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

import s7.F_2;

import app.playback.D0_2;

import z.O;
import z.U_2;
import z.V_2;

import w.A0;

import androidx.compose.foundation.layout.FillElement;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One two-argument callback class whose behavior is picked by caseIndex. The three fields hold a
 * different set of typed values for each case, and m casts them back. A field stored with the
 * wrong type for its case fails with ClassCastException only when m runs, not at construction.
 */
public final class ComposeLambda extends F7.n_2 implements E7.n_2 {
    /**
     * Cases 0 to 18 have their own branch. Every other value, negative or above 18, falls into the
     * default branch.
     */
    public final int caseIndex;
    /**
     * The types of payload, context and content depend on caseIndex. For example, case 0 expects
     * padding values, a grid count holder and an arrangement. The title-bar cases expect a ready
     * state, a callbacks object and an X_2 holder. Case 18 expects an F7.v_2, a w.D0_2 and an A0.
     */
    public final Object payload;
    public final Object context;
    public final Object content;

    /**
     * Always builds case 16. payload receives the X_2 that the branch writes to on every pass,
     * context receives the e1.h_2 layout helper, and content receives the deck shown by the row.
     * helpersChanged is not stored.
     */
    public ComposeLambda(X_2 contentTracker, e1.h_2 layoutScope, HelpersChangedCallback helpersChanged, DeckPreview deck) {
        super(2);
        this.caseIndex = 16;
        this.payload = contentTracker;
        this.context = layoutScope;
        this.content = deck;
    }

    /**
     * The colour holder goes into context and the padding goes into payload, the opposite of the
     * generic constructor's order. Cases 7 and 9 read them that way round, so those cases must be
     * built through this constructor or with the arguments swapped to match.
     */
    public ComposeLambda(X_2 colorState, O paddingValues, E7.n_2 scaffoldContent, int index) {
        super(2);
        this.caseIndex = index;
        this.context = colorState;
        this.payload = paddingValues;
        this.content = scaffoldContent;
    }

    /**
     * Generic form for every case except 16. The argument order here is payload, context, content.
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
     * 0 and 18, the first argument is the S.p_2 composer and the second is a Number of flags.
     * Every case returns r7.A_2.a.
     */
    @Override
    public final Object m(Object context, Object content) {
        // Each case reads the fields in a fixed role. Adding a case means choosing a new index
        // below the default and building it with matching field types.
        switch (caseIndex) {
            case 0: {
                Z0.b_2 receiver = (Z0.b_2) context;
                long constraints = ((Z0.a_2) content).a;
                // A maximum width of Integer.MAX_VALUE means the parent gave no bound. Dividing an
                // unbounded width among columns has no meaning, so this throws instead of
                // measuring.
                if (Z0.a_2.h(constraints) == Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.");
                } else {
                    Z0.k layoutDirection = Z0.k.Ltr;
                    O paddingValues = (O) payload;
                    // Start and end padding are resolved for Ltr, and the same fixed direction is
                    // passed to the arrangement below, so both sides agree on which edge is start.
                    float startPadding = androidx.compose.foundation.layout.a_2.d(paddingValues, layoutDirection);
                    float endPadding = androidx.compose.foundation.layout.a_2.c(paddingValues, layoutDirection);
                    // The horizontal padding is subtracted once, as a sum converted to whole
                    // pixels through receiver.N, before the gaps between columns are removed.
                    int availableWidth = Z0.a_2.h(constraints) - receiver.N(endPadding + startPadding);
                    z.h_2 verticalArrangement = (z.h_2) this.content;
                    int spaceBetween = receiver.N(verticalArrangement.a());
                    int columns = ((B.a_2) this.context).a;
                    // Only columns - 1 gaps exist between columns, so the space left for cells is
                    // the available width minus those gaps.
                    int innerSize = availableWidth - ((columns - 1) * spaceBetween);
                    // columns must be at least 1. Zero makes this division throw
                    // ArithmeticException, and a negative count makes the ArrayList constructor
                    // below throw. For example, availableWidth 1000 with 3 columns and a spacing
                    // of 10 gives innerSize 980, baseSize 326 and remainder 2.
                    int baseSize = innerSize / columns;
                    int remainder = innerSize % columns;
                    ArrayList sizes = new ArrayList(columns);
                    for (int i = 0; i < columns; i++) {
                        // The leftover pixels go one each to the first remainder columns, so the
                        // sizes always add up to innerSize. In the example above, this gives 327,
                        // 327 and 326.
                        sizes.add(Integer.valueOf((i < remainder ? 1 : 0) + baseSize));
                    }

                    int[] childSizes = s7.n_2.t0(sizes);
                    int[] outPositions = new int[childSizes.length];
                    // The arrangement fills outPositions in place, and it must receive the same
                    // width and sizes that were just computed so the positions line up with the
                    // cells.
                    verticalArrangement.b(receiver, availableWidth, childSizes, layoutDirection, outPositions);
                    return new B.t_2(childSizes, outPositions);
                }
            }
            case 1: {
                S.p_2 composer = (S.p_2) context;
                // The body is skipped and only composer.M() runs when the flags masked with 3
                // equal 2 and composer.z() is true. Any other flag value emits the content.
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    s0_2.a(
                        (E0.y_2) payload,
                        (h0_2) this.context,
                        (a0.b_2) this.content,
                        composer,
                        0
                    );
                }
                return r7.A_2.a;
            }
            case 2: {
                S.p_2 composer = (S.p_2) context;
                // This case masks with 11 rather than 3, so bit 3 must also be clear for the skip.
                // For example, flags 2 give 2 & 11 = 2 and allow the skip, while flags 10 give 10
                // & 11 = 10 and always emit.
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.content.ReadyState readyState = (app.content.ReadyState) payload;
                    String title = readyState.screenTitle;
                    // The back label is looked up under StringKey.COMMON_BACK in the ready state's
                    // primary language strings, the same key every title-bar case uses.
                    String backTitle = readyState.primaryLanguageStrings.getLocalizedString(StringKey.COMMON_BACK);
                    ContentScreenCallbacks callbacks = (ContentScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    // The last MenuContent argument selects its variant and must match the state
                    // and callbacks types passed with it. The title-bar cases use 1, 2, 4, 5, 8, 9
                    // and 11.
                    p5.a_2.b(
                        title,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 3: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ReadyDownloadedScreenState readyState = (ReadyDownloadedScreenState) payload;
                    // The title comes from getValue() cast to String. A holder that yields any
                    // other type throws here during composition.
                    String screenTitle = (String) readyState.commonWordsAvailable.getValue();
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PhrasesScreenCallbacks callbacks = (PhrasesScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        screenTitle,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 4: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    PictureDocumentState readyState = (PictureDocumentState) payload;
                    String title = readyState.documentTitle;
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PictureDocumentScreenCallbacks callbacks = (PictureDocumentScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        title,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 5: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.pictures.ReadyState readyState = (app.pictures.ReadyState) payload;
                    String screenTitle = (String) readyState.pictureTitle.getValue();
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    PicturesScreenCallbacks callbacks = (PicturesScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        screenTitle,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 6: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    z.w_2 rowMeasurePolicy = z.v_2.a(
                        z.l_2.c,
                        e0.b_2.H,
                        composer,
                        0
                    );
                    // Every node block in this method follows the same order: read the hash and
                    // scope, W(), then l(applier) or f0() depending on composer.O, then the
                    // measure policy, scope, hash and modifier setters, then the content, and
                    // q(true) after the content. Keep new blocks in this shape.
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentRowScope = composer.m();
                    e0.p_2 modifier = e0.a_2.d(composer, e0.m_2.w);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, rowMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentRowScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    // The hash setter runs when composer.O is true or when composer.I() differs
                    // from compositeKeyHash, so an unchanged hash is not written again.
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, modifier);
                    // Column content:
                    a0.b_2 navigationIconComposable;
                    // The navigation icon is built only when payload is non-null. Otherwise
                    // M.h_2.a receives null. Each branch uses its own key in S, so the two shapes
                    // are not confused across passes.
                    if (((E7.n_2) this.payload) == null) {
                        composer.S(-373537744);
                        composer.q(false);
                        navigationIconComposable = null;
                    } else {
                        composer.S(-373537743);
                        navigationIconComposable = a0.c_2.c(
                            620104160,
                            new M.c_2(1, (E7.n_2) this.payload),
                            composer
                        );
                        composer.q(false);
                    }

                    a0.b_2 actionsComposable = null;
                    // Actions are built only when context is non-null. Unlike the block above, the
                    // closing q(false) is shared after the if.
                    if (((E7.n_2) this.context) == null) {
                        composer.S(-373164163);
                    } else {
                        composer.S(-373164162);
                        actionsComposable = a0.c_2.c(
                            1965858367,
                            new M.c_2(3, (E7.n_2) this.context),
                            composer
                        );
                    }

                    // This single q(false) balances whichever S call ran just above. Moving it
                    // into one branch leaves the other branch unbalanced.
                    composer.q(false);
                    M.h_2.a(navigationIconComposable, actionsComposable, composer, 6);
                    Integer n1 = 0;
                    ((a0.b_2) this.content).m(
                        composer,
                        n1
                    );
                    // Closes the row opened by W() above. Content invoked after this line would be
                    // placed outside the row.
                    composer.q(true);
                }
                return r7.A_2.a;
            }
            case 7: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // The colour is read from the X_2 holder in context on every pass, so a change
                    // to that holder produces a new colour scheme the next time this body runs.
                    k0_2 colorScheme = g0_2.a.a(l0.u_2.d(((l0.u_2) ((X_2) this.context).getValue()).a));
                    a0.b_2 scaffoldContent = (a0.b_2) this.content;
                    // payload holds the padding here because the colour-holder constructor swaps
                    // the order.
                    O scaffoldPadding = (O) payload;
                    S.d_2.a(
                        colorScheme,
                        a0.c_2.c(
                            -1699085201,
                            new T_2(scaffoldPadding, scaffoldContent, 1),
                            composer
                        ),
                        composer,
                        56
                    );
                }
                return r7.A_2.a;
            }
            case 8: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    float extraVerticalPadding = l1_2.d;
                    // Vertical padding is applied first, then a_2.m wraps it, then F_2.t wraps the
                    // result with the D0_2 from context. Changing the order changes which wrapper
                    // sees the padding.
                    e0.p_2 paddingWithScroll = F_2.t(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.a_2.i(
                                (e0.p_2) payload,
                                0.0f,
                                extraVerticalPadding,
                                1
                            )
                        ),
                        (D0_2) this.context
                    );
                    z.w_2 columnMeasurePolicy = z.v_2.a(
                        z.l_2.c,
                        e0.b_2.H,
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentColumnScope = composer.m();
                    e0.p_2 modifier = e0.a_2.d(composer, paddingWithScroll);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, columnMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentColumnScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, modifier);
                    // Column content:
                    z.x_2 columnScope = z.x_2.a;
                    // The column content receives the column scope and the fixed flag value 6.
                    Integer n2 = 6;
                    ((a0.b_2) this.content).l(
                        columnScope,
                        composer,
                        n2
                    );
                    composer.q(true);
                }
                return r7.A_2.a;
            }
            case 9: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    e0.p_2 borderModifierWithScroll = androidx.compose.ui.layout.a_2.c(e0.m_2.w, "border");
                    // The border colour is read from the X_2 in context on every pass and passed
                    // into the draw block together with the padding from payload.
                    long borderColor = ((k0.e_2) ((X_2) this.context).getValue()).a;
                    float strokeWidth = K1_2.a;
                    O paddingValues = (O) payload;
                    e0.p_2 modifier = androidx.compose.ui.draw.a_2.c(
                        borderModifierWithScroll,
                        new C.v_2(3, borderColor, paddingValues)
                    );
                    K_2 boxMeasurePolicy = z.q_2.e(
                        e0.b_2.w,
                        true
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentBoxScope = composer.m();
                    e0.p_2 finalModifier = e0.a_2.d(composer, modifier);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, boxMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentBoxScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, finalModifier);
                    // Box content:
                    E7.n_2 boxContent = (E7.n_2) this.content;
                    // The box content in this.content is optional. The two branches use different
                    // S keys, and the single q(false) below closes either one.
                    if (boxContent == null) {
                        composer.S(719996434);
                    } else {
                        composer.S(-392416305);
                        boxContent.m(composer, 0);
                    }

                    // The group from S closes before the box node, matching the reverse order in
                    // which they were opened.
                    composer.q(false);
                    composer.q(true);
                }
                return r7.A_2.a;
            }
            case 10: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ReadySettingsState readyState = (ReadySettingsState) payload;
                    String title = (String) readyState.lazyValue.getValue();
                    String backTitle = readyState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_BACK);
                    SettingsScreenCallbacks callbacks = (SettingsScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        title,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 11: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.player.coroutines.ReadyState readyState = (app.player.coroutines.ReadyState) payload;
                    String title = (String) readyState.lazyLabel.getValue();
                    String backTitle = readyState.strings.getLocalizedString(StringKey.COMMON_BACK);
                    UserCollectionsScreenCallbacks callbacks = (UserCollectionsScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        title,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 12: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    // copyOf with length 0 always yields an empty array of the same runtime type,
                    // so no element of content reaches Y0.a_2.c. content must still be a non-null
                    // Object[], or the cast or the copy throws.
                    Object[] emptyArgs = Arrays.copyOf((Object[]) this.content, 0);
                    Y0.a_2.c(
                        (String) payload,
                        (String) this.context,
                        composer,
                        emptyArgs
                    );
                }
                return r7.A_2.a;
            }
            case 13: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    String title = (String) payload;
                    LocalizedStringDictionary dictionary = (LocalizedStringDictionary) this.context;
                    // The top section and the body both receive the same dictionary from context.
                    // The title goes only to the top section, and the icon provider only to the
                    // body.
                    a0.b_2 topSectionContent = a0.c_2.c(
                        242284891,
                        new ToggleLambda(title, 29, dictionary),
                        composer
                    );
                    IconProvider iconProvider = (IconProvider) this.content;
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
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
            case 14: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    AppTheme theme = AppTheme.instance;
                    e0.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.g(
                        e0.m_2.w,
                        AppTheme.currentPadding(composer).contentPadding
                    );
                    z.w_2 columnMeasurePolicy = z.v_2.a(
                        z.l_2.c,
                        e0.b_2.H,
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentColumnScope = composer.m();
                    e0.p_2 modifier = e0.a_2.d(composer, paddedModifier);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, columnMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentColumnScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, modifier);
                    // Column content:
                    I_2 titleStyle = I_2.a(
                        ((z3) composer.k(A3_2.b)).f,
                        ((Y_2) composer.k(a0_2.a)).d(),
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
                    // The title comes from payload and is drawn with the z3.f style, recoloured
                    // from the Y_2 local and given R0.k.B.
                    String title = (String) this.payload;
                    y3_2.b(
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
                    // This S is paired with the q(false) below, which runs whether or not the
                    // subtitle is drawn.
                    composer.S(739631783);
                    String subtitle = (String) this.context;
                    // The subtitle is drawn only when context is non-null and W8.q_2.s0 returns
                    // false for it. A null context skips it without throwing.
                    if (subtitle != null && !W8.q_2.s0(subtitle)) {
                        I_2 subtitleStyle = ((z3) composer.k(A3_2.b)).j;
                        String _subtitle = subtitle;
                        y3_2.b(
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

                    composer.q(false);
                    I_2 bodyStyle = I_2.a(
                        ((z3) composer.k(A3_2.b)).j,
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
                    // The body text comes from content, cast to String, and uses the z3.j style in
                    // the theme's secondaryText colour.
                    y3_2.b(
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
                    composer.q(true);
                }
                return r7.A_2.a;
            }
            case 15: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else if ((String) this.payload == null || W8.q_2.s0((String) this.payload)) {
                    // This branch runs when payload is null or W8.q_2.s0 holds for it. Only the
                    // label from context is shown, in a row. A null payload never reaches the
                    // column branch, which draws payload as text.
                    composer.S(34013418);
                    V_2 rowMeasurePolicy = U_2.a(
                        z.l_2.a,
                        e0.b_2.F,
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentRowScope = composer.m();
                    e0.p_2 modifier = e0.a_2.d(composer, e0.m_2.w);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, rowMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentRowScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, modifier);
                    // Row content:
                    I_2 bodyStyle = ((z3) composer.k(A3_2.b)).f;
                    // The text fills the available size, so textAlign from content takes effect
                    // across the full width.
                    FillElement rowModifier = androidx.compose.foundation.layout.c_2.a;
                    String _payload = (String) this.context;
                    X0.i_2 textAlign = (X0.i_2) this.content;
                    y3_2.b(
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
                    // The row node closes before the S group, in the reverse order of opening. The
                    // column branch closes in the same order.
                    composer.q(true);
                    composer.q(false);
                } else {
                    // A different S key from the row branch keeps the two layouts apart when
                    // payload switches between blank and non-blank.
                    composer.S(33458983);
                    z.w_2 columnMeasurePolicy = z.v_2.a(
                        z.l_2.c,
                        e0.b_2.H,
                        composer,
                        0
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentColumnScope = composer.m();
                    e0.p_2 modifier = e0.a_2.d(composer, e0.m_2.w);
                    D0.j_2.a.getClass();
                    D0.n_2 outerApplier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(outerApplier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, columnMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentColumnScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, modifier);
                    // Column content:
                    I_2 titleStyle = ((z3) composer.k(A3_2.b)).f;
                    FillElement matchParent = androidx.compose.foundation.layout.c_2.a;
                    String label = (String) this.context;
                    X0.i_2 textAlign = (X0.i_2) this.content;
                    y3_2.b(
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
                    // Both texts share matchParent and textAlign. The label uses z3.f and the main
                    // text uses z3.l.
                    I_2 mainTextStyle = ((z3) composer.k(A3_2.b)).l;
                    String mainText = (String) this.payload;
                    y3_2.b(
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
                    composer.q(true);
                    composer.q(false);
                }
                return r7.A_2.a;
            }
            case 16: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    ((X_2) payload).setValue(r7.A_2.a);
                    // The write to the payload holder just above happens on every pass through
                    // this branch, before helper.d() and before any reference is created.
                    e1.h_2 helper = (e1.h_2) this.context;
                    helper.d();

                    composer.S(1362668914);
                    e1.h_2 scope = (e1.h_2) helper.c().x;
                    // The first reference is for the icon box and the second for the text column.
                    // The text constraints below are built from iconRef, so both must come from
                    // the same scope in this order.
                    e1.c_2 iconRef = scope.b();
                    e1.c_2 textRef = scope.b();
                    e0.m_2 containerModifier = e0.m_2.w;
                    AppTheme theme = AppTheme.instance;
                    e0.p_2 rowModifier = com.bumptech.glide.d_2.q(
                        androidx.compose.foundation.layout.c_2.g(
                            containerModifier,
                            BottomSheetKt.iconSize
                        ),
                        G.f_2.a
                    );
                    e0.p_2 backgroundModifier = androidx.compose.foundation.a_2.a(
                        rowModifier,
                        AppTheme.currentColors(composer).iconBackground,
                        l0.K_2.a
                    );
                    e0.p_2 iconModifier = e1.h_2.a(
                        backgroundModifier,
                        iconRef,
                        ConstraintLambdas.wrapCenterStartConstraints
                    );
                    K_2 boxMeasurePolicy = z.q_2.e(
                        e0.b_2.A,
                        false
                    );
                    int compositeKeyHash = composer.P_2;
                    S.h0_2 currentBoxScope = composer.m();
                    e0.p_2 finalModifier = e0.a_2.d(composer, iconModifier);
                    D0.j_2.a.getClass();
                    D0.n_2 applier = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, boxMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentBoxScope);
                    D0.h_2 setComposableNodeCompositeKeyHash = D0.i_2.i;
                    if (composer.O || !F7.l_2.a(composer.I(), compositeKeyHash)) {
                        p3.b_2.p(compositeKeyHash, composer, compositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, finalModifier);
                    // Box content:
                    float iconPadding = BottomSheetKt.iconPadding;
                    e0.p_2 iconPaddingModifier = androidx.compose.foundation.layout.c_2.h(
                        e0.m_2.w,
                        iconPadding,
                        iconPadding
                    );
                    DeckPreview deck = (DeckPreview) this.content;
                    // Picture books get their own icon. The deck label is used both as the icon's
                    // content description and as the title text.
                    r0.f_2 iconPainter = deck.isPictureBook ? GrammarIcons.pictureBookIcon : GrammarIcons.deckIcon;
                    String iconContentDescription = deck.label;
                    long iconTint = l0.u_2.d;
                    c1_2.a(
                        iconPainter,
                        iconContentDescription,
                        iconPaddingModifier,
                        iconTint,
                        composer,
                        3456,
                        0
                    );
                    composer.q(true);
                    composer.S(-648740571);
                    // A new ConstrainAsBlock is built only when composer.f(iconRef) is true or
                    // composer.I() returns S.l_2.a. Otherwise, the object from I() is reused as
                    // is. The new object is passed to c0 before use.
                    boolean hasIconRefChanged = composer.f(iconRef);
                    Object modifier = composer.I();
                    if (hasIconRefChanged || modifier == S.l_2.a) {
                        modifier = new ConstrainAsBlock(
                            iconRef,
                            24
                        );
                        composer.c0(modifier);
                    }

                    E7.k iconConstraints = (E7.k) modifier;
                    composer.q(false);
                    e0.p_2 finalContainerModifier = e1.h_2.a(
                        e0.m_2.w,
                        textRef,
                        iconConstraints
                    );
                    z.w_2 textColumnMeasurePolicy = z.v_2.a(
                        z.l_2.c,
                        e0.b_2.H,
                        composer,
                        0
                    );
                    // The applier and the hash setter fetched for the icon box are reused for the
                    // text column, which follows the same node order as the box.
                    int textCompositeKeyHash = composer.P_2;
                    S.h0_2 textColumnScope = composer.m();
                    e0.p_2 textColumnModifier = e0.a_2.d(composer, finalContainerModifier);
                    composer.W();
                    if (composer.O) {
                        composer.l(applier);
                    } else {
                        composer.f0();
                    }

                    S.d_2.R(D0.i_2.f, composer, textColumnMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, textColumnScope);
                    if (composer.O || !F7.l_2.a(composer.I(), textCompositeKeyHash)) {
                        p3.b_2.p(textCompositeKeyHash, composer, textCompositeKeyHash, setComposableNodeCompositeKeyHash);
                    }

                    S.d_2.R(D0.i_2.c, composer, textColumnModifier);
                    // Text Column content:
                    I_2 titleTextStyle = TypographyKt.titleMedium(composer);
                    // The deck label is the title, using the titleMedium style.
                    y3_2.b(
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
                    composer.S(395528124);
                    I_2 subtitleStyle = ((z3) composer.k(A3_2.b)).j;
                    long subtitleLetterSpacing = p5.a_2.E(12);
                    I_2 subtitleTextStyle = I_2.a(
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
                    // The phrase count is shown under the title, in the theme's captionText
                    // colour.
                    y3_2.b(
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
                    composer.q(true);
                    composer.q(false);
                }
                return r7.A_2.a;
            }
            case 17: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 3) == 2 && composer.z()) {
                    composer.M();
                } else {
                    SwitchLambda2 switchContent = (SwitchLambda2) this.content;
                    v.b_2 switchState = (v.b_2) payload;
                    a0.b_2 thumbSelectedComposable = a0.c_2.c(
                        1156688164,
                        new ContentLambda2(switchContent, 12, switchState),
                        composer
                    );
                    v.n_2.a(
                        switchState,
                        (e0.p_2) this.context,
                        thumbSelectedComposable,
                        composer,
                        384
                    );
                }
                return r7.A_2.a;
            }
            case 18: {
                // This is not a composable case. Both arguments are Numbers, and only the first,
                // the current target, is used. The second is still unboxed and throws if it is not
                // a Number.
                float currentTarget = ((Number) context).floatValue();
                ((Number) content).floatValue();
                F7.v_2 state = (F7.v_2) this.payload;
                // state.w holds the amount applied so far, so delta is only the part of the target
                // not yet applied.
                float delta = currentTarget - state.w;
                w.D0_2 animationState = (w.D0_2) this.context;
                long offset = animationState.g(animationState.c(delta));
                w.D0_2 nextAnimationState = ((A0) this.content).a;
                float consumed = animationState.c(animationState.f(w.D0_2.a(nextAnimationState, nextAnimationState.h, offset, 1)));
                // Only the consumed amount is added, so any part that was not consumed is tried
                // again on the next call. For example, with state.w at 10 and a target of 25,
                // delta is 15. If 12 is consumed, state.w becomes 22, and a second call with 25
                // gives a delta of 3.
                state.w += consumed;
                return r7.A_2.a;
            }
            // Reached for every caseIndex without a branch above, not only 19. Here, payload must
            // be an app.category2.ReadyState, and MenuContent gets variant 11.
            default: {
                S.p_2 composer = (S.p_2) context;
                if ((((Number) content).intValue() & 11) == 2 && composer.z()) {
                    composer.M();
                } else {
                    app.category2.ReadyState readyState = (app.category2.ReadyState) payload;
                    String title = readyState.screenTitle;
                    String backTitle = readyState.primaryLanguageStrings.getLocalizedString(StringKey.COMMON_BACK);
                    CategoryScreenCallbacks callbacks = (CategoryScreenCallbacks) this.context;
                    X_2 menuExpanded = (X_2) this.content;
                    p5.a_2.b(
                        title,
                        null,
                        true,
                        backTitle,
                        a0.c_2.c(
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
                return r7.A_2.a;
            }
        }
    }
}
