package app.ui;

import app.actions.ActionHandler;
import app.cards.ContentCard;
import app.content.ElementCollectionCallbacks;
import app.content.ElementCollectionCoroutine;
import app.content.LoadDocumentCoroutine;
import app.content.PhraseCollectionScreenCallbacks;
import app.coroutines.WindowSettings;
import app.deck.DeckPreview;
import app.downloads.ContentState;
import app.downloads.ContentType;
import app.downloads.LocalizedStringDictionary;
import app.downloads.StringKey;
import app.parcelable.SearchResultsCallbacks;
import app.parcelable.SearchSourceStep;
import app.downloads2.DocumentCard;
import app.pictures.PictureCollectionCoroutine;
import app.pictures.PictureCollectionScreenCallbacks;
import app.pictures.PictureDocumentCoroutine;
import app.pictures.PictureDocumentScreenCallbacks;
import app.search2.SearchBarUiState;
import app.search2.SearchState;
import app.theme.AppTheme;
import app.ui4.UiHelpers;

import android.net.Uri;

import androidx.compose.foundation.layout.FillElement;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Holds several two-argument bodies in one object, and classId picks which one runs. The five
 * Object fields hold different types for each classId, and m casts them to match. A new caller
 * must pass a classId and arguments that agree with the casts in that case, or m throws
 * ClassCastException. Any classId above 7 other than 8 falls through to the default body.
 */
public final class ContentSlotLambda extends F7.n_2 implements E7.n_2 {

    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Object state;
    public final Object scope;
    public final Object target;
    public final Object host;
    public final Object extra;

    /**
     * This constructor always sets classId 0, so its arguments must fit case 0. state is written
     * with unit, scope must be an e1.h_2, target a ScreenState, host a HomeScreenCallbacks, and
     * extra a WindowSettings.
     */
    public ContentSlotLambda(S.X_2 mutableState, e1.h_2 constraintScope, ToggleLambda toggleLambda, ScreenState screenState, HomeScreenCallbacks homeScreenCallbacks, WindowSettings windowSettings) {
        super(2);
        this.classId = 0;
        this.state = mutableState;
        this.scope = constraintScope;
        this.target = screenState;
        this.host = homeScreenCallbacks;
        this.extra = windowSettings;
    }

    @Override
    public final Object m(Object p1, Object p2) {
        e0.m_2 modifierCompanion = e0.m_2.w;
        S.Q_2 empty = S.l_2.a;
        Object extra = this.extra;
        Object host = this.host;
        Object target = this.target;
        Object scope = this.scope;
        Object state = this.state;
        r7.A_2 unit = r7.A_2.a;
        switch (this.classId) {
            case 0:
                S.p_2 composer = (S.p_2) p1;
                // The body runs unless p2 & 11 equals 2 and composer.z() is true; in that case
                // composer.M() runs instead. For example, p2 = 6 gives 6 & 11 = 2, so the skip
                // path can apply, while p2 = 7 gives 3 and the body always runs.
                if ((((Number) p2).intValue() & 11) != 2 || !composer.z()) {
                    ((S.X_2) state).setValue(unit);
                    e1.h_2 constraintScope = (e1.h_2) scope;
                    // This throws NullPointerException if scope is null, before any composer call
                    // is made.
                    constraintScope.getClass();
                    constraintScope.d();
                    // Each composer.S(...) in this body is closed by a composer.q(false) on every
                    // path, including when the guarded block is skipped. Keep the calls paired
                    // when adding or removing a branch.
                    composer.S(1525080114);
                    e1.h_2 refScope = (e1.h_2) constraintScope.c().x;
                    // The four refs are handed out in call order. The first places the tab
                    // content, the second the suggestion overlay, the third the suggestion list,
                    // and the fourth the updating indicator. Reordering these calls changes which
                    // element gets which constraint.
                    e1.c_2 createRef = refScope.b();
                    e1.c_2 createRef2 = refScope.b();
                    e1.c_2 createRef3 = refScope.b();
                    e1.c_2 createRef4 = refScope.b();
                    e0.p_2 constrainAs = e1.h_2.a(modifierCompanion, createRef, ConstrainBlocks.CONSTRAIN_ONE);
                    z.w_2 rememberBoxMeasurePolicy = z.v_2.a(z.l_2.c, e0.b_2.H, composer, 0);
                    int i = composer.P_2;
                    S.h0_2 currentContext = composer.m();
                    e0.p_2 materialize = e0.a_2.d(composer, constrainAs);
                    D0.j_2.a.getClass();
                    D0.n_2 nodeConstructor = D0.i_2.b;
                    composer.W();
                    if (composer.O) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.f0();
                    }
                    S.d_2.R(D0.i_2.f, composer, rememberBoxMeasurePolicy);
                    S.d_2.R(D0.i_2.e, composer, currentContext);
                    D0.h_2 nodeSetter = D0.i_2.i;
                    // The setter runs on the first insert, when composer.O is true, or when the
                    // stored value no longer equals i.
                    if (composer.O || !F7.l_2.a(composer.I(), i)) {
                        p3.b_2.p(i, composer, i, nodeSetter);
                    }
                    S.d_2.R(D0.i_2.c, composer, materialize);
                    ScreenState screenState = (ScreenState) target;
                    M.Y2_2.a(screenState.selectedTab.labelRes, null, 0L, 0L, null, null, a0.c_2.c(2042843006, new ComposeLambda(screenState, 1, (HomeScreenCallbacks) host), composer), composer, 1572864);
                    DownloadStatus downloadStatus = DownloadStatus.Downloaded;
                    DownloadStatus downloadStatus2 = screenState.selectedTab;
                    WindowSettings windowSettings = (WindowSettings) extra;
                    // Only the Downloaded tab shows the downloaded list together with the
                    // bulk-delete flag. Every other tab value shows the all-content list, which
                    // also receives the window settings.
                    if (downloadStatus2 == downloadStatus) {
                        composer.S(1559792160);
                        com.bumptech.glide.c_2.y(screenState.downloadedTab, (HomeScreenCallbacks) host, screenState.bulkContentDeleteInFlight, composer, 0);
                        composer.q(false);
                    } else {
                        composer.S(1560125627);
                        com.bumptech.glide.c_2.x(screenState.allTab, (HomeScreenCallbacks) host, windowSettings, composer, 0);
                        composer.q(false);
                    }
                    // This q(true) closes the box node opened above, after both tab branches have
                    // emitted their content into it.
                    composer.q(true);
                    SearchBarUiState searchBarUiState = screenState.searchBarUiState;
                    // A null searchBarUiState fails instanceof, as does any state that is not a
                    // SearchState, so either case leaves the suggestions null.
                    SearchState searchState = searchBarUiState instanceof SearchState ? (SearchState) searchBarUiState : null;
                    Y8.b_2 searchSuggestions = searchState != null ? searchState.searchSuggestions : null;
                    composer.S(464923847);
                    // The overlay and list are emitted only for a non-null, non-empty suggestion
                    // list. An empty list shows nothing, just as null does.
                    if (searchSuggestions != null && !searchSuggestions.isEmpty()) {
                        e0.p_2 constrainAs2 = e1.h_2.a(modifierCompanion, createRef2, ConstrainBlocks.CONSTRAIN_TWO);
                        com.bumptech.glide.d_2.a(constrainAs2, false, 0.0f, 0L, (E7.a_2) ((HomeScreenCallbacks) host).onSearchBarClosed, false, composer, 48);
                        e0.p_2 modifier = com.bumptech.glide.d_2.a0(constraintScope, windowSettings, createRef3, composer);
                        composer.S(464964997);
                        boolean changed = composer.f(host);
                        Object rememberedValue = composer.I();
                        // The ActionHandler is rebuilt only when host changes or nothing has been
                        // stored yet. Otherwise the same instance is reused across runs.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ActionHandler(1, (HomeScreenCallbacks) host);
                            composer.c0(rememberedValue);
                        }
                        E7.k function1 = (E7.k) rememberedValue;
                        composer.q(false);
                        com.bumptech.glide.d_2.g(modifier, searchSuggestions, (E7.k) ((HomeScreenCallbacks) host).onExecuteSearch, function1, composer, 0);
                    }
                    composer.q(false);
                    composer.S(464971801);
                    // The indicator follows derivedStateSecond alone. The label only decides what
                    // text it carries.
                    if (((Boolean) screenState.derivedStateSecond.getValue()).booleanValue()) {
                        e0.p_2 constrainAs3 = e1.h_2.a(modifierCompanion, createRef4, ConstrainBlocks.CONSTRAIN_THREE);
                        // The label is null when no content update installation is in flight, so
                        // the indicator can show without text.
                        String updatingLabel = screenState.contentUpdateInstallationInFlight ? screenState.primaryLanguageLocalizedStrings.getLocalizedString(StringKey.COMMON_UPDATING) : null;
                        com.bumptech.glide.c_2.c(constrainAs3, updatingLabel, false, false, composer, 0, 12);
                    }
                    composer.q(false);
                    composer.q(false);
                } else {
                    composer.M();
                }
                return unit;
            // Cases 1 to 4 and case 6 share one shape. scope is an i9.e_2 and target is the screen
            // callbacks. state is the source S.X_2, extra is the result S.X_2, and host is the
            // M.z1. Only the coroutine class differs between them.
            case 1:
                DeckPreview contentCategory = (DeckPreview) p1;
                String name = (String) p2;
                F7.l_2.e(contentCategory, "userCollection");
                M.z1 hostState = (M.z1) host;
                PhraseCollectionScreenCallbacks callbacks = (PhraseCollectionScreenCallbacks) target;
                S.X_2 resultState = (S.X_2) extra;
                S.X_2 sourceState = (S.X_2) state;
                // The null last argument is passed the same way for every coroutine built in this
                // method.
                LoadDocumentCoroutine loadDocumentCoroutine = new LoadDocumentCoroutine(callbacks, contentCategory, name, sourceState, hostState, resultState, null);
                d9.B_2.v((i9.e_2) scope, null, null, loadDocumentCoroutine, 3);
                return unit;
            case 2:
                DeckPreview deck = (DeckPreview) p1;
                String docTitle = (String) p2;
                F7.l_2.e(deck, "userCollection");
                M.z1 hostState2 = (M.z1) host;
                ElementCollectionCallbacks callbacks2 = (ElementCollectionCallbacks) target;
                S.X_2 resultState2 = (S.X_2) extra;
                S.X_2 sourceState2 = (S.X_2) state;
                ElementCollectionCoroutine elementCollectionCoroutine = new ElementCollectionCoroutine(callbacks2, deck, docTitle, sourceState2, hostState2, resultState2, null);
                d9.B_2.v((i9.e_2) scope, null, null, elementCollectionCoroutine, 3);
                return unit;
            case 3:
                DeckPreview deck2 = (DeckPreview) p1;
                String docTitle2 = (String) p2;
                F7.l_2.e(deck2, "userCollection");
                M.z1 hostState3 = (M.z1) host;
                PictureCollectionScreenCallbacks callbacks3 = (PictureCollectionScreenCallbacks) target;
                S.X_2 resultState3 = (S.X_2) extra;
                S.X_2 sourceState3 = (S.X_2) state;
                PictureCollectionCoroutine pictureCollectionCoroutine = new PictureCollectionCoroutine(callbacks3, deck2, docTitle2, sourceState3, hostState3, resultState3, null);
                d9.B_2.v((i9.e_2) scope, null, null, pictureCollectionCoroutine, 3);
                return unit;
            case 4:
                DeckPreview deck3 = (DeckPreview) p1;
                String docTitle3 = (String) p2;
                F7.l_2.e(deck3, "userCollection");
                M.z1 hostState4 = (M.z1) host;
                PictureDocumentScreenCallbacks callbacks4 = (PictureDocumentScreenCallbacks) target;
                S.X_2 resultState4 = (S.X_2) extra;
                S.X_2 sourceState4 = (S.X_2) state;
                PictureDocumentCoroutine pictureDocumentCoroutine = new PictureDocumentCoroutine(callbacks4, deck3, docTitle3, sourceState4, hostState4, resultState4, null);
                d9.B_2.v((i9.e_2) scope, null, null, pictureDocumentCoroutine, 3);
                return unit;
            case 5:
                S.p_2 composer2 = (S.p_2) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer2.z()) {
                    // state must hold a Boolean here. That value alone drives the visibility
                    // passed on, and the enter and exit transitions are rebuilt on every run.
                    boolean booleanValue = ((Boolean) ((S.X_2) state).getValue()).booleanValue();
                    s.t_2 defaultEnter = s.o_2.a();
                    t.S_2 spring = t.c_2.o(400.0f, null, 5);
                    Object exitNone = s.u_2.b;
                    app.flow.A_2 transitionData = new app.flow.A_2(new s.v_2(0.0f, spring), null, false, null, 62);
                    s.u_2 exitTransition = new s.u_2(transitionData);
                    S.X_2 visibleState = (S.X_2) target;
                    LocalizedStringDictionary strings = (LocalizedStringDictionary) extra;
                    E0.W0_2 uiController = (E0.W0_2) scope;
                    androidx.compose.animation.a_2.b(booleanValue, null, defaultEnter, exitTransition, null, a0.c_2.c(-1364208963, new ComposeLambda3(uiController, visibleState, (E7.a_2) host, strings), composer2), composer2, 200064);
                } else {
                    composer2.M();
                }
                return unit;
            case 6:
                DeckPreview deck4 = (DeckPreview) p1;
                String docTitle4 = (String) p2;
                F7.l_2.e(deck4, "userCollection");
                SearchResultsCallbacks callbacks5 = (SearchResultsCallbacks) target;
                S.X_2 resultState5 = (S.X_2) extra;
                S.X_2 sourceState5 = (S.X_2) state;
                M.z1 hostState5 = (M.z1) host;
                // SearchSourceStep takes sourceState first, unlike the other coroutine cases, so
                // the argument order here differs from theirs on purpose.
                SearchSourceStep searchContentCoroutine = new SearchSourceStep(sourceState5, callbacks5, deck4, docTitle4, hostState5, resultState5, null);
                d9.B_2.v((i9.e_2) scope, null, null, searchContentCoroutine, 3);
                return unit;
            case 7:
                S.p_2 composer3 = (S.p_2) p1;
                // This case masks p2 with 3 rather than 11. For example, p2 = 6 gives 6 & 3 = 2,
                // while p2 = 10 also gives 2.
                if ((((Number) p2).intValue() & 3) != 2 || !composer3.z()) {
                    // The fields pass through in a fixed order: scope as t.L_2, then state, then
                    // target as app.playback.D0_2, then host as e0.p_2, then extra as a0.b_2.
                    M.l1_2.a((t.L_2) scope, (S.X_2) state, (app.playback.D0_2) target, (e0.p_2) host, (a0.b_2) extra, composer3, 48);
                } else {
                    composer3.M();
                }
                return unit;
            // Case 8 and the default body are line-for-line the same. The only differences are
            // that case 8 reads a ContentCard from scope and passes 17 and 6, while the default
            // reads a DocumentCard and passes 24 and 7. A change to one should be mirrored in the
            // other.
            case 8: {
                S.p_2 composer4 = (S.p_2) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer4.z()) {
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    B0.K_2 measurePolicy = z.q_2.e(e0.b_2.w, false);
                    int i2 = composer4.P_2;
                    S.h0_2 currentContext2 = composer4.m();
                    e0.p_2 materialized = e0.a_2.d(composer4, fillElement);
                    D0.j_2.a.getClass();
                    D0.n_2 nodeConstructor2 = D0.i_2.b;
                    composer4.W();
                    if (composer4.O) {
                        composer4.l(nodeConstructor2);
                    } else {
                        composer4.f0();
                    }
                    D0.h_2 setMeasurePolicy = D0.i_2.f;
                    S.d_2.R(setMeasurePolicy, composer4, measurePolicy);
                    D0.h_2 setCompositionContext = D0.i_2.e;
                    S.d_2.R(setCompositionContext, composer4, currentContext2);
                    D0.h_2 nodeSetter2 = D0.i_2.i;
                    if (composer4.O || !F7.l_2.a(composer4.I(), i2)) {
                        p3.b_2.p(i2, composer4, i2, nodeSetter2);
                    }
                    D0.h_2 setModifier = D0.i_2.c;
                    S.d_2.R(setModifier, composer4, materialized);
                    // A second box node is opened inside the first, and both are closed by the two
                    // q(true) calls at the end of this case.
                    z.w_2 rememberBoxMeasurePolicy2 = z.v_2.a(z.l_2.c, e0.b_2.H, composer4, 0);
                    int i3 = composer4.P_2;
                    S.h0_2 currentContext3 = composer4.m();
                    e0.p_2 materialize2 = e0.a_2.d(composer4, modifierCompanion);
                    composer4.W();
                    if (composer4.O) {
                        composer4.l(nodeConstructor2);
                    } else {
                        composer4.f0();
                    }
                    S.d_2.R(setMeasurePolicy, composer4, rememberBoxMeasurePolicy2);
                    S.d_2.R(setCompositionContext, composer4, currentContext3);
                    if (composer4.O || !F7.l_2.a(composer4.I(), i3)) {
                        p3.b_2.p(i3, composer4, i3, nodeSetter2);
                    }
                    S.d_2.R(setModifier, composer4, materialize2);
                    // state must be a ContentKey, target the title String, host a ContentState,
                    // and extra an E7.k.
                    ContentKey contentKey = (ContentKey) state;
                    ContentType mediaType = contentKey.contentType;
                    ContentCard contentCard = (ContentCard) scope;
                    Uri uri = contentCard.logoFileUri;
                    String title = (String) target;
                    // The image fills the outer box, and title is also handed on to the content
                    // slot below.
                    UiHelpers.contentImage(fillElement, null, 0L, null, mediaType, uri, title, null, composer4, 262150, 142);
                    AppTheme appTheme = AppTheme.instance;
                    float horizontal = AppTheme.currentPadding(composer4).horizontal;
                    float vertical = AppTheme.currentPadding(composer4).vertical;
                    float horizontal2 = AppTheme.currentPadding(composer4).horizontal;
                    // The padding is read from the current theme on each run. The arguments go in
                    // this order: horizontal, vertical, vertical, horizontal.
                    e0.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(fillElement, horizontal, vertical, AppTheme.currentPadding(composer4).vertical, horizontal2);
                    composer4.T(-2033384074);
                    t.c_2.p(0, 0, null, 7);
                    composer4.T(-270254335);
                    composer4.q(false);
                    Z0.b_2 density = (Z0.b_2) composer4.k(E0.s0_2.f);
                    composer4.T(-492369756);
                    Object rememberedValue2 = composer4.I();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = j2.a_2.f(density, composer4);
                    }
                    composer4.q(false);
                    e1.l_2 measureHelper = (e1.l_2) rememberedValue2;
                    composer4.T(-492369756);
                    Object rememberedValue3 = composer4.I();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = j2.a_2.d(composer4);
                    }
                    composer4.q(false);
                    e1.h_2 constraintScope2 = (e1.h_2) rememberedValue3;
                    composer4.T(-492369756);
                    Object rememberedValue4 = composer4.I();
                    if (rememberedValue4 == empty) {
                        // The Boolean state starts as false and is shared by the measure policy
                        // and the toggle, so both see the same flag.
                        rememberedValue4 = S.d_2.K(Boolean.FALSE, S.Q_2.B);
                        composer4.c0(rememberedValue4);
                    }
                    composer4.q(false);
                    S.X_2 mutableState = (S.X_2) rememberedValue4;
                    composer4.T(-492369756);
                    Object rememberedValue5 = composer4.I();
                    if (rememberedValue5 == empty) {
                        rememberedValue5 = j2.a_2.e(constraintScope2, composer4);
                    }
                    composer4.q(false);
                    e1.j_2 layoutOptions = (e1.j_2) rememberedValue5;
                    composer4.T(-492369756);
                    Object rememberedValue6 = composer4.I();
                    if (rememberedValue6 == empty) {
                        // The state created here starts at unit. The measure policy and the
                        // content slot both receive it, so they work on one shared instance.
                        rememberedValue6 = S.d_2.K(unit, S.Q_2.y);
                        composer4.c0(rememberedValue6);
                    }
                    composer4.q(false);
                    S.X_2 remeasureState = (S.X_2) rememberedValue6;
                    // The trailing 17 must match the ones given to ToggleLambda and
                    // ActionConsumer, and it goes with the 6 passed to ContentSlotLambdaScope.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(remeasureState, measureHelper, layoutOptions, mutableState, 17);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 17);
                    e0.p_2 semantics = K0.l_2.a(paddedModifier, false, new ActionConsumer(measureHelper, 17));
                    ContentState contentState = (ContentState) host;
                    B0.a0_2.a(semantics, a0.c_2.b(composer4, new ContentSlotLambdaScope(remeasureState, constraintScope2, toggleLambda, contentState, title, (E7.k) extra, contentCard, 6)), slotMeasurePolicy, composer4, 48);
                    composer4.q(false);
                    composer4.q(true);
                    composer4.q(true);
                } else {
                    composer4.M();
                }
                return unit;
            }
            default:
                S.p_2 composer5 = (S.p_2) p1;
                if ((((Number) p2).intValue() & 11) != 2 || !composer5.z()) {
                    // This is the default body, and it mirrors case 8 for a DocumentCard taken
                    // from scope.
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    B0.K_2 measurePolicy = z.q_2.e(e0.b_2.w, false);
                    int i2 = composer5.P_2;
                    S.h0_2 currentContext2 = composer5.m();
                    e0.p_2 materialized = e0.a_2.d(composer5, fillElement);
                    D0.j_2.a.getClass();
                    D0.n_2 nodeConstructor2 = D0.i_2.b;
                    composer5.W();
                    if (composer5.O) {
                        composer5.l(nodeConstructor2);
                    } else {
                        composer5.f0();
                    }
                    D0.h_2 setMeasurePolicy = D0.i_2.f;
                    S.d_2.R(setMeasurePolicy, composer5, measurePolicy);
                    D0.h_2 setCompositionContext = D0.i_2.e;
                    S.d_2.R(setCompositionContext, composer5, currentContext2);
                    D0.h_2 nodeSetter2 = D0.i_2.i;
                    if (composer5.O || !F7.l_2.a(composer5.I(), i2)) {
                        p3.b_2.p(i2, composer5, i2, nodeSetter2);
                    }
                    D0.h_2 setModifier = D0.i_2.c;
                    S.d_2.R(setModifier, composer5, materialized);
                    z.w_2 rememberBoxMeasurePolicy2 = z.v_2.a(z.l_2.c, e0.b_2.H, composer5, 0);
                    int i3 = composer5.P_2;
                    S.h0_2 currentContext3 = composer5.m();
                    e0.p_2 materialize2 = e0.a_2.d(composer5, modifierCompanion);
                    composer5.W();
                    if (composer5.O) {
                        composer5.l(nodeConstructor2);
                    } else {
                        composer5.f0();
                    }
                    S.d_2.R(setMeasurePolicy, composer5, rememberBoxMeasurePolicy2);
                    S.d_2.R(setCompositionContext, composer5, currentContext3);
                    if (composer5.O || !F7.l_2.a(composer5.I(), i3)) {
                        p3.b_2.p(i3, composer5, i3, nodeSetter2);
                    }
                    S.d_2.R(setModifier, composer5, materialize2);
                    ContentKey contentKey = (ContentKey) state;
                    ContentType mediaType = contentKey.contentType;
                    DocumentCard documentCard = (DocumentCard) scope;
                    Uri uri = documentCard.logoFileUri;
                    String title = (String) target;
                    UiHelpers.contentImage(fillElement, null, 0L, null, mediaType, uri, title, null, composer5, 262150, 142);
                    AppTheme appTheme = AppTheme.instance;
                    float horizontal = AppTheme.currentPadding(composer5).horizontal;
                    float vertical = AppTheme.currentPadding(composer5).vertical;
                    float horizontal2 = AppTheme.currentPadding(composer5).horizontal;
                    e0.p_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(fillElement, horizontal, vertical, AppTheme.currentPadding(composer5).vertical, horizontal2);
                    composer5.T(-2033384074);
                    t.c_2.p(0, 0, null, 7);
                    composer5.T(-270254335);
                    composer5.q(false);
                    Z0.b_2 density = (Z0.b_2) composer5.k(E0.s0_2.f);
                    composer5.T(-492369756);
                    Object rememberedValue2 = composer5.I();
                    if (rememberedValue2 == empty) {
                        rememberedValue2 = j2.a_2.f(density, composer5);
                    }
                    composer5.q(false);
                    e1.l_2 measureHelper = (e1.l_2) rememberedValue2;
                    composer5.T(-492369756);
                    Object rememberedValue3 = composer5.I();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = j2.a_2.d(composer5);
                    }
                    composer5.q(false);
                    e1.h_2 constraintScope2 = (e1.h_2) rememberedValue3;
                    composer5.T(-492369756);
                    Object rememberedValue4 = composer5.I();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = S.d_2.K(Boolean.FALSE, S.Q_2.B);
                        composer5.c0(rememberedValue4);
                    }
                    composer5.q(false);
                    S.X_2 mutableState = (S.X_2) rememberedValue4;
                    composer5.T(-492369756);
                    Object rememberedValue5 = composer5.I();
                    if (rememberedValue5 == empty) {
                        rememberedValue5 = j2.a_2.e(constraintScope2, composer5);
                    }
                    composer5.q(false);
                    e1.j_2 layoutOptions = (e1.j_2) rememberedValue5;
                    composer5.T(-492369756);
                    Object rememberedValue6 = composer5.I();
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = S.d_2.K(unit, S.Q_2.y);
                        composer5.c0(rememberedValue6);
                    }
                    composer5.q(false);
                    S.X_2 remeasureState = (S.X_2) rememberedValue6;
                    // The trailing 24 must match the ones given to ToggleLambda and
                    // ActionConsumer, and it goes with the 7 passed to ContentSlotLambdaScope.
                    SlotMeasurePolicy slotMeasurePolicy = new SlotMeasurePolicy(remeasureState, measureHelper, layoutOptions, mutableState, 24);
                    ToggleLambda toggleLambda = new ToggleLambda(mutableState, layoutOptions, 24);
                    e0.p_2 semantics = K0.l_2.a(paddedModifier, false, new ActionConsumer(measureHelper, 24));
                    ContentState contentState2 = (ContentState) host;
                    B0.a0_2.a(semantics, a0.c_2.b(composer5, new ContentSlotLambdaScope(remeasureState, constraintScope2, toggleLambda, contentState2, title, (E7.k) extra, documentCard, 7)), slotMeasurePolicy, composer5, 48);
                    composer5.q(false);
                    composer5.q(true);
                    composer5.q(true);
                } else {
                    composer5.M();
                }
                return unit;
        }
    }

    /**
     * This constructor takes the coroutine scope first, but it stores the arguments into the same
     * fields that m reads for cases 1 to 4 and case 6.
     */
    public ContentSlotLambda(i9.e_2 coroutineScope, Object target, S.X_2 state, M.z1 host, S.X_2 extra, int classId) {
        super(2);
        this.classId = classId;
        this.scope = coroutineScope;
        this.target = target;
        this.state = state;
        this.host = host;
        this.extra = extra;
    }

    /**
     * This constructor has the same fields in a different argument order. The classId passed in
     * decides how m interprets them.
     */
    public ContentSlotLambda(Object scope, S.X_2 state, Object target, Object host, Object extra, int classId) {
        super(2);
        this.classId = classId;
        this.scope = scope;
        this.state = state;
        this.target = target;
        this.host = host;
        this.extra = extra;
    }

    /**
     * This constructor takes the arguments in field order. Cases 5, 7, 8 and the default must get
     * the types their casts in m expect.
     */
    public ContentSlotLambda(Object state, Object scope, Object target, Object host, Object extra, int classId) {
        super(2);
        this.classId = classId;
        this.state = state;
        this.scope = scope;
        this.target = target;
        this.host = host;
        this.extra = extra;
    }
}
