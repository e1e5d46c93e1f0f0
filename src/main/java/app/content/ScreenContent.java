/*
 * A Function4 that renders either a whole screen body or one lazy-list item, picked by caseIndex:
 * the first constructor sets 0, the second 2 and the third 1. The fields hold different types per
 * case, so each branch casts them back to what its constructor stored. Case 0 reads the
 * ContentActionValue in screenState, maps its ordinal through ContentActionSwitchMap, and draws a
 * header plus a shelf, add-to-shelf or element panel. Case 1 draws one reorderable downloaded-item
 * row with a divider. Case 2 draws one search Section by its runtime type, followed by a divider.
 * Callbacks built in the branches capture navigator, screenState and the sheet state, and some
 * also capture pendingState.
 */
package app.content;

import app.pictures.SelectionCallback;
import data.ShelfState;
import handlers.SearchCallbackLambda;
import java.util.List;
import app.ui.ContentSlotLambda;
import app.content.DownloadedItemContent;
import app.downloads2.ElementItem;
import navigation.Navigator;
import screens.ElementScreen;
import search.DocumentSectionLambda;
import search.ElementSectionLambda;
import search.PictureSectionLambda;
import search.SceneSectionLambda;
import search.SearchCallbacks;
import search.SearchState;
import sections.ActionSection;
import sections.DocumentSection;
import sections.ElementSection;
import sections.HeadingSection;
import sections.PictureSection;
import sections.SceneSection;
import sections.Section;
import sections.TextSection;
import sections.ViewAllSection;
import status.ContentStatusState;
import ui.ScreenComposables;
import app.coroutines.WindowSettings;

// Case 0 is the screen body chosen by the current action, cases 1 and 2 are lazy-list item content.
public final class ScreenContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * 0 for the screen body, 1 for downloaded items, any other value for search sections; set only
     * by the chosen constructor.
     */
    public final int caseIndex;
    /**
     * WindowSettings in cases 0 and 2, but the List of DownloadedItemContent in case 1.
     */
    public final Object scope;
    /**
     * ContentRepository in cases 0 and 1, the List of Section in case 2.
     */
    public final Object items;
    public final androidx.compose.runtime.MutableState screenState;
    public final Navigator navigator;
    /**
     * The SheetState that every created callback receives; case 0 uses this field rather than the
     * SheetState passed to r.
     */
    public final androidx.compose.material3.SheetState snackbarStateEmitter;
    /**
     * Passed on only to ContentSlotLambda, ItemContentLambda and SelectionCallback.
     */
    public final androidx.compose.runtime.MutableState pendingState;
    /**
     * SoftwareKeyboardController in case 0, ProgressHolder in case 1, SearchState in case 2.
     */
    public final Object viewModel;
    /**
     * ProgressHolder in case 0, ReorderableLazyListState in case 1, SearchCallbacks in case 2.
     */
    public final Object state;

    /**
     * For case 0, scope is the WindowSettings and items the ContentRepository. viewModel is the
     * androidx.compose.ui.platform.SoftwareKeyboardController handed to phrase actions, and state is the ProgressHolder.
     */
    public ScreenContent(WindowSettings scope, ContentRepository items, androidx.compose.runtime.MutableState screenState, Navigator navigator, androidx.compose.ui.platform.SoftwareKeyboardController viewModel, ProgressHolder state, androidx.compose.material3.SheetState snackbarState, androidx.compose.runtime.MutableState pendingState) {
        super(4);
        this.caseIndex = 0;
        this.scope = scope;
        this.items = items;
        this.screenState = screenState;
        this.navigator = navigator;
        this.viewModel = viewModel;
        this.state = state;
        this.snackbarStateEmitter = snackbarState;
        this.pendingState = pendingState;
    }

    /**
     * Builds the search-section item renderer; the list must hold one Section per lazy index.
     */
    public ScreenContent(List list, SearchCallbacks callbacks, WindowSettings scope, SearchState searchState, Navigator navigator, androidx.compose.runtime.MutableState screenState, androidx.compose.material3.SheetState snackbarState, androidx.compose.runtime.MutableState pendingState) {
        super(4);
        this.caseIndex = 2;
        this.items = list;
        this.state = callbacks;
        this.scope = scope;
        this.viewModel = searchState;
        this.navigator = navigator;
        this.screenState = screenState;
        this.snackbarStateEmitter = snackbarState;
        this.pendingState = pendingState;
    }

    /**
     * Builds the downloaded-item renderer; the list is read by index, and the repository's element
     * items decide which row gets no divider.
     */
    public ScreenContent(List list, org.burnoutcrew.reorderable.ReorderableLazyListState s, ContentRepository repository, ProgressHolder progress, Navigator navigator, androidx.compose.runtime.MutableState screenState, androidx.compose.material3.SheetState snackbarState, androidx.compose.runtime.MutableState pendingState) {
        super(4);
        this.caseIndex = 1;
        this.scope = list;
        this.state = s;
        this.items = repository;
        this.viewModel = progress;
        this.navigator = navigator;
        this.screenState = screenState;
        this.snackbarStateEmitter = snackbarState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object r(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.foundation.layout.ColumnScope s = (androidx.compose.foundation.layout.ColumnScope) obj;
                androidx.compose.material3.SheetState snackbar = (androidx.compose.material3.SheetState) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                // Both arguments are null-checked, but the SheetState argument is not used after
                // this.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "$this$Screen");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snackbar, "it");
                // The shortcut needs bit 0x80 set and bits 0x200 and 0x01 clear. Changed 0x80
                // qualifies, 0x81 or 0x280 do not, and only then is composer.z consulted.
                if ((changed & 0x281) == 128 && composer.z()) {
                    composer.M();
                } else {
                    androidx.compose.runtime.MutableState screenStateState = screenState;
                    ContentActionValue value = (ContentActionValue) screenStateState.getValue();
                    int actionIndex;
                    // A null action becomes -1, which matches none of the branches below and
                    // renders nothing.
                    if (value == null) {
                        actionIndex = -1;
                    } else {
                        // The ordinal is translated through ContentActionSwitchMap, so the branch
                        // depends on that table's entries rather than on declaration order.
                        actionIndex = ContentActionSwitchMap.$SwitchMap$content$ContentActionValue[value.ordinal()];
                    }
                    androidx.compose.material3.SheetState snackbarStateEmitter = this.snackbarStateEmitter;
                    ProgressHolder progressState = (ProgressHolder) state;
                    Navigator navigatorLocal = navigator;
                    ContentRepository repository = (ContentRepository) items;
                    // Index 1 draws the shelf panel, 2 the add-to-shelf panel and 3 the element
                    // screen; any other index draws nothing. Each branch starts with composer.S
                    // under its own key and ends with composer.q(false).
                    if (actionIndex != 1) {
                        if (actionIndex != 2) {
                            if (actionIndex != 3) {
                                composer.S(-538204775);
                                composer.q(false);
                            } else {
                                composer.S(-539216708);
                                ScreenComposables.screenHeader(null, composer, 0);
                                ContentStatusState statusState = repository.statusState;
                                ElementItem elementItem = repository.elementItem;
                                androidx.compose.ui.platform.SoftwareKeyboardController viewModelLocal = (androidx.compose.ui.platform.SoftwareKeyboardController) viewModel;
                                // PhraseActionLambda variant 2 and ScreenActionLambda variant 1
                                // are the element screen's actions; the shelf branch uses
                                // PhraseActionLambda variant 1, the add-to-shelf branch
                                // ScreenActionLambda variant 0.
                                PhraseActionLambda phraseAction = new PhraseActionLambda(navigatorLocal, viewModelLocal, progressState, snackbarStateEmitter, screenStateState, 2);
                                ScreenActionLambda screenAction = new ScreenActionLambda(navigatorLocal, progressState, snackbarStateEmitter, screenStateState, 1);
                                // Takes the repository's status state and the element item's
                                // details, with the WindowSettings held in scope.
                                ElementScreen.content((WindowSettings) scope, statusState, elementItem.details, phraseAction, screenAction, composer, 0);
                                composer.q(false);
                            }
                        } else {
                            composer.S(-540011021);
                            ScreenComposables.screenHeader(null, composer, 0);
                            // A new ScreenActionLambda is created on every call of this branch
                            // rather than remembered.
                            ScreenComposables.addToShelfPanel(repository.addToShelf, new ScreenActionLambda(navigatorLocal, progressState, snackbarStateEmitter, screenStateState, 0), composer, 0);
                            composer.q(false);
                        }
                    } else {
                        composer.S(-542121904);
                        ScreenComposables.screenHeader(null, composer, 0);
                        ShelfState shelf = repository.shelf;
                        androidx.compose.ui.platform.SoftwareKeyboardController viewModelLocal = (androidx.compose.ui.platform.SoftwareKeyboardController) viewModel;
                        PhraseActionLambda phraseAction = new PhraseActionLambda(navigatorLocal, viewModelLocal, progressState, snackbarStateEmitter, screenStateState, 1);
                        androidx.compose.runtime.MutableState pendingLocal = pendingState;
                        // The shelf branch is the only one in case 0 that passes pendingState on,
                        // through ContentSlotLambda.
                        ContentSlotLambda slot = new ContentSlotLambda(navigatorLocal, progressState, pendingLocal, snackbarStateEmitter, screenStateState, 1);
                        H7.a_2.n((WindowSettings) scope, shelf, phraseAction, slot, composer, 0);
                        composer.q(false);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    // Bits 0x6 come from the caller when set; otherwise dirty gains 4 if
                    // composer.f on the item scope returns true and 2 if not.
                    dirty = (composer.f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    // Bits 0x30 are filled with 32 or 16 from composer.d on the index only when
                    // the caller left them empty.
                    dirty |= composer.d(index) ? 32 : 16;
                }
                // Any dirty value with bits 0x80, 0x10 and 0x02 set and 0x01 clear reaches this
                // test; changed 0x80 plus 2 and 16 gives 0x92 = 146.
                if ((dirty & 0x93) == 146 && composer.z()) {
                    composer.M();
                } else {
                    // The item comes from the list held in scope for this case; an out-of-range
                    // index makes get throw.
                    DownloadedItemContent item = (DownloadedItemContent) ((List) this.scope).get(index);
                    composer.S(-769685632);
                    Navigator navigatorLocal = navigator;
                    ProgressHolder progressState = (ProgressHolder) viewModel;
                    androidx.compose.material3.SheetState snackbarStateEmitter = this.snackbarStateEmitter;
                    androidx.compose.runtime.MutableState pendingLocal = pendingState;
                    androidx.compose.runtime.MutableState screenStateLocal = screenState;
                    // ItemContentLambda becomes the row content and carries the item, the
                    // ProgressHolder from viewModel, and the shared navigator and states.
                    androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(-739125583, new ItemContentLambda(item, progressState, navigatorLocal, screenStateLocal, snackbarStateEmitter, pendingLocal), composer);
                    // Only bits 0x2 to 0x8 of dirty are forwarded, ORed with 0x180000; for
                    // example, dirty 0x92 becomes 0x180002.
                    ScreenComposables.downloadedItemRow(scope, (org.burnoutcrew.reorderable.ReorderableLazyListState) state, item, null, null, false, content, composer, dirty & 0xe | 0x180000);
                    composer.S(-163303516);
                    // no divider after the last item
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(item, kotlin.collections.CollectionsKt.last(((ContentRepository) items).elementItem.items))) {
                        androidx.compose.material3.DividerKt.HorizontalDivider(null, 0L, 0.0F, 0.0F, composer, 0, 15);
                    }
                    composer.q(false);
                    composer.q(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                int index = ((Number) obj2).intValue();
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                int changed = ((Number) obj4).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((((changed & 0x30) == 0 ? dirty | (composer.d(index) ? 32 : 16) : dirty) & 0x93) == 146 && composer.z()) {
                    composer.M();
                } else {
                    // Each index yields one Section, and its runtime type picks the composable.
                    // Types are tested in the order below, so a section matching an earlier
                    // instanceof never reaches a later one.
                    Section section = (Section) ((List) items).get(index);
                    composer.S(-205861120);
                    if (section instanceof TextSection) {
                        composer.S(-206058901);
                        ScreenComposables.textSection((TextSection) section, composer, 0);
                        composer.q(false);
                    } else {
                        // View-all sections hand callbacks.onViewAll straight through, without a
                        // remembered wrapper.
                        boolean isViewAll = section instanceof ViewAllSection;
                        SearchCallbacks callbacks = (SearchCallbacks) state;
                        if (isViewAll) {
                            composer.S(-205858393);
                            ScreenComposables.viewAllSection((ViewAllSection) section, (kotlin.jvm.functions.Function1) callbacks.onViewAll, composer, 0);
                            composer.q(false);
                        } else {
                            boolean isHeading = section instanceof HeadingSection;
                            // androidx.compose.runtime.Composer.Companion.getEmpty() marks a slot with nothing stored yet. Each lambda below is
                            // built on first use and rebuilt whenever one of its keys reports a
                            // change.
                            Object emptyState = androidx.compose.runtime.Composer.Companion.getEmpty();
                            if (isHeading) {
                                composer.S(-205420425);
                                HeadingSection heading = (HeadingSection) section;
                                composer.S(409021588);
                                // Heading clicks are keyed only on callbacks, since this
                                // SearchCallbackLambda is built without the section.
                                boolean changedCallbacks = composer.f(callbacks);
                                Object remembered = composer.I();
                                if (changedCallbacks || remembered == emptyState) {
                                    remembered = new SearchCallbackLambda(6, callbacks);
                                    composer.c0(remembered);
                                }
                                kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) remembered;
                                composer.q(false);
                                ScreenComposables.headingSection(heading, onClick, composer, 0);
                                composer.q(false);
                            } else if (section instanceof DocumentSection) {
                                composer.S(-203497588);
                                DocumentSection doc = (DocumentSection) section;
                                composer.S(409086219);
                                // Both key checks are joined with non-short-circuit |, so each
                                // runs on every pass.
                                boolean changedSection = composer.f(callbacks) | composer.f((Object) section);
                                Object remembered = composer.I();
                                if (changedSection || remembered == emptyState) {
                                    DocumentSection doc2 = (DocumentSection) section;
                                    remembered = new DocumentSectionLambda(callbacks, 0, doc2);
                                    composer.c0(remembered);
                                }
                                kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) remembered;
                                composer.q(false);
                                ScreenComposables.documentSection((WindowSettings) this.scope, doc, onClick, composer, 0);
                                composer.q(false);
                            } else {
                                boolean isPicture = section instanceof PictureSection;
                                androidx.compose.runtime.MutableState pendingLocal = pendingState;
                                Navigator navigatorLocal = navigator;
                                Object onItemClickLocal = callbacks.onItemClick;
                                androidx.compose.material3.SheetState snackbarLocal = snackbarStateEmitter;
                                androidx.compose.runtime.MutableState screenStateLocal = screenState;
                                SearchState searchState = (SearchState) viewModel;
                                if (isPicture) {
                                    composer.S(-202739576);
                                    // The picture, scene and element branches all read the same
                                    // status state from SearchState.
                                    final ContentStatusState statusState = searchState.statusState;
                                    PictureSection picture = (PictureSection) section;
                                    composer.S(409116777);
                                    boolean changedPicture = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedFirst = composer.I();
                                    if (changedPicture || rememberedFirst == emptyState) {
                                        PictureSection picture2 = (PictureSection) section;
                                        // Variant 0 becomes the first action and variant 1 the
                                        // second; both are keyed on callbacks and this section.
                                        rememberedFirst = new PictureSectionLambda(callbacks, picture2, 0);
                                        composer.c0(rememberedFirst);
                                    }
                                    kotlin.jvm.functions.Function1 firstAction = (kotlin.jvm.functions.Function1) rememberedFirst;
                                    composer.q(false);
                                    composer.S(409127022);
                                    boolean changedPicture2 = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedSecond = composer.I();
                                    if (changedPicture2 || rememberedSecond == emptyState) {
                                        PictureSection picture3 = (PictureSection) section;
                                        rememberedSecond = new PictureSectionLambda(callbacks, picture3, 1);
                                        composer.c0(rememberedSecond);
                                    }
                                    kotlin.jvm.functions.Function1 secondAction = (kotlin.jvm.functions.Function1) rememberedSecond;
                                    composer.q(false);
                                    // SelectionCallback variant 3 is created anew on every call,
                                    // not remembered.
                                    SelectionCallback selection = new SelectionCallback(navigatorLocal, screenStateLocal, snackbarLocal, pendingLocal, 3);
                                    ScreenComposables.pictureSection((WindowSettings) this.scope, statusState, picture, (kotlin.jvm.functions.Function1) onItemClickLocal, firstAction, secondAction, selection, composer, 0);
                                    composer.q(false);
                                } else if (section instanceof SceneSection) {
                                    composer.S(-200719337);
                                    final ContentStatusState statusState = searchState.statusState;
                                    SceneSection scene = (SceneSection) section;
                                    composer.S(409181729);
                                    boolean changedScene = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedFirst = composer.I();
                                    if (changedScene || rememberedFirst == emptyState) {
                                        SceneSection scene2 = (SceneSection) section;
                                        rememberedFirst = new SceneSectionLambda(callbacks, scene2, 0);
                                        composer.c0(rememberedFirst);
                                    }
                                    kotlin.jvm.functions.Function1 firstAction = (kotlin.jvm.functions.Function1) rememberedFirst;
                                    composer.q(false);
                                    composer.S(409191726);
                                    boolean changedScene2 = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedSecond = composer.I();
                                    if (changedScene2 || rememberedSecond == emptyState) {
                                        SceneSection scene3 = (SceneSection) section;
                                        rememberedSecond = new SceneSectionLambda(callbacks, scene3, 1);
                                        composer.c0(rememberedSecond);
                                    }
                                    kotlin.jvm.functions.Function1 secondAction = (kotlin.jvm.functions.Function1) rememberedSecond;
                                    composer.q(false);
                                    // Scene sections use SelectionCallback variant 4, again built
                                    // on every call.
                                    SelectionCallback selection = new SelectionCallback(navigatorLocal, screenStateLocal, snackbarLocal, pendingLocal, 4);
                                    ScreenComposables.sceneSection((WindowSettings) this.scope, statusState, scene, (kotlin.jvm.functions.Function1) onItemClickLocal, firstAction, secondAction, selection, composer, 0);
                                    composer.q(false);
                                } else if (section instanceof ElementSection) {
                                    composer.S(-198714288);
                                    final ContentStatusState statusState = searchState.statusState;
                                    ElementSection element = (ElementSection) section;
                                    composer.S(409244425);
                                    boolean changedElement = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedFirst = composer.I();
                                    if (changedElement || rememberedFirst == emptyState) {
                                        ElementSection element2 = (ElementSection) section;
                                        // Unlike the picture and scene branches, here variant 1 is
                                        // the first action and variant 0 the second.
                                        rememberedFirst = new ElementSectionLambda(callbacks, element2, 1);
                                        composer.c0(rememberedFirst);
                                    }
                                    kotlin.jvm.functions.Function1 firstAction = (kotlin.jvm.functions.Function1) rememberedFirst;
                                    composer.q(false);
                                    composer.S(409254670);
                                    boolean changedElement2 = composer.f(callbacks) | composer.f((Object) section);
                                    Object rememberedSecond = composer.I();
                                    if (changedElement2 || rememberedSecond == emptyState) {
                                        ElementSection element3 = (ElementSection) section;
                                        rememberedSecond = new ElementSectionLambda(callbacks, element3, 0);
                                        composer.c0(rememberedSecond);
                                    }
                                    kotlin.jvm.functions.Function1 secondAction = (kotlin.jvm.functions.Function1) rememberedSecond;
                                    composer.q(false);
                                    // Element sections receive no WindowSettings, and their
                                    // SelectionCallback uses variant 2.
                                    ScreenComposables.elementSection(statusState, element, (kotlin.jvm.functions.Function1) onItemClickLocal, firstAction, secondAction, new SelectionCallback(navigatorLocal, screenStateLocal, snackbarLocal, pendingLocal, 2), composer, 0);
                                    composer.q(false);
                                } else if (section instanceof ActionSection) {
                                    composer.S(-196812810);
                                    // Action sections pass callbacks.onAction through directly.
                                    ScreenComposables.actionSection((ActionSection) section, (kotlin.jvm.functions.Function1) callbacks.onAction, composer, 0);
                                    composer.q(false);
                                } else {
                                    // Any other Section type draws nothing, but still gets the
                                    // divider below.
                                    composer.S(-196436005);
                                    composer.q(false);
                                }
                            }
                        }
                    }
                    // Runs after every section that is not skipped, including the last and
                    // unmatched ones, whereas the downloaded list omits the divider after its
                    // final item.
                    androidx.compose.material3.DividerKt.HorizontalDivider(null, 0L, 0.0F, 0.0F, composer, 0, 15);
                    composer.q(false);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
