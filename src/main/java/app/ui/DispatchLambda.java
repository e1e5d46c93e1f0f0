/*
 * Packs many single-argument callbacks into one Function1 class, chosen by a fixed case index.
 * Each case reads the same three captured slots as different types. The callbacks cover
 * navigation-drawer clicks, lazy list and grid content, text-field edits, selection and text
 * drawing, layout placement, graphics-layer animation, effect registration, error reporting,
 * drag-and-drop hit testing, focus search and scroll cancellation. The typed constructors fix the
 * index and fill the slots in the order their case reads them. The generic constructor takes the
 * index from the caller. invoke casts the argument and the slots for the chosen case, so a slot
 * holding the wrong type fails only when invoked. Most cases return Unit, but some return a
 * handle, an event, a traversal result or a Boolean.
 */
package app.ui;

import android.content.Intent;
import android.view.DragEvent;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.compose.ui.text.input.EditProcessor;

import app.adapter.CompositeAdapter;
import app.animation.AnimationSpec;
import app.animation.FloatDecay;
import app.backpress.BackPressedRegistry;
import app.content.uninstall.BaseActivity;
import app.callbacks.OnBackPressedCallback;
import app.challenge.ChallengeViewModel;
import app.channels.ErrorHandler;
import app.channels.Sentinel;
import app.compose.ComposableLambda;
import app.concurrent.ContinuationCanceller;
import app.concurrent.CoroutineBuilders;
import app.constraints.ConstrainedLayoutReference;
import app.constraints.ConstraintScope;
import app.constraints.Dimension;
import app.constraints.HorizontalAnchor;
import app.context.ErrorSink;
import app.core.Unit;
import app.draganddrop.DragAndDropNode;
import app.drawing.CanvasDrawUtils;
import app.drawing.DrawStyle;
import app.drawing.DrawStyles;
import app.errors.ErrorReport;
import app.events.BaseEvent;
import app.events.DismissedEvent;
import app.events.ExpandedEvent;
import app.events.OtherEvent;
import app.events.SelectedEvent;
import app.focus.FocusDirection;
import app.functions.Function0;
import app.functions.Function1;
import app.geometry.Rect2;
import app.gestures.DraggableState;
import app.gestures.Orientation;
import app.gestures.ScrollAnimationState;
import app.gestures.ScrollLayoutInfo;
import app.graphics.Brush;
import app.graphics.Canvas;
import app.graphics.Color;
import app.graphics.GraphicsLayerScope;
import app.graphics.Shadow;
import app.graphics.TransformOrigin;
import app.handles.ComponentHandle;
import app.hittest.NodeBounds;
import app.immutable.ImmutableList;
import app.lambdas.ActionLambda;
import app.content2.LanguageItem;
import ui.overlay.ConstraintHelper;
import app.layouts.Alignment;
import app.layouts.AlignmentScope;
import app.layouts.OffsetScope;
import app.layouts.ToolbarScope;
import app.lazygrid.LazyGridScope;
import app.lazylist.LazyListScope;
import app.material.DrawerContext;
import app.material.DrawerValue;
import app.material.NavDrawerState;
import app.material.ScrollingState;
import app.ui.util.ComposeUiUtilKt;
import app.measure.MeasureScope;
import app.measure.Placeable;
import app.measure.PlacementScope;
import app.nodes.DragAndDropNodes;
import app.nodes.DragTraversalEvent;
import app.nodes.DragTraversalResult;
import app.paint.SelectionPaint;
import app.painting.Tag;
import app.platform.DragAndDropManager;
import app.platform.DragAndDropOwner;
import app.popup.ComposeDialog;
import app.reflect.FloatRef;
import app.reflect.Intrinsics;
import app.reflect.Lambda;
import app.reflect.LongRef;
import app.reflect.ObjectRef;
import app.ui.screens.PropertyReference;
import app.ui.screens.UiHelpers;
import app.resources.LocalResource;
import app.resources.ResourceRef;
import app.runtime.CompositionEvent;
import app.runtime.MutableState;
import app.saveable.DisposableKeyRegistry;
import app.saveable.ObserverHandle;
import app.saveable.ObserverRegistration;
import app.scope.CoroutineScope;
import app.scope.ErrorFormatter;
import app.select.SelectionHandle;
import app.select.SelectionRegistry;
import app.selection.SelectionDragState;
import app.selection.TextLayoutSnapshot;
import app.selection.ValueChangeCallback;
import app.semantics.FunctionBuilder;
import app.semantics.FunctionKt;
import app.semantics.FunctionName;
import app.semantics.SemanticsProperty;
import app.settings.SettingsLauncherKt;
import app.settings.TargetLanguageSelectionUiState;
import app.shapes.OffsetUtils;
import app.shapes.Rects;
import app.style.TextDecoration;
import app.style.TextForegroundUnset;
import app.text.AnnotatedString;
import app.text.ParagraphBounds;
import app.text.ParagraphLayoutInfo;
import app.text.TextLayoutInput;
import app.text.TextRange;
import app.text.TextStyle;
import app.text.input.OffsetMapping;
import app.text.input.TextChangeListener;
import app.text.input.TextFieldValue;
import app.transition.AnimatedFloat;
import app.transition.ScaleState;
import app.unit.Density;
import app.unit.IntSize;
import app.unit.LayoutDirection;
import app.util.ConstraintDebug;
import app.util.CornerRadiusUtils;
import app.coroutines.BottomSheetKt;
import app.coroutines.ThemeMappings;
import app.coroutines.WindowSettings;
import app.window.WindowSizeClass;
import challenge.ChallengeSnapshot;
import org.jw.jwlanguage.feature.settings.SettingsActivity;
import org.jw.jwlanguage.feature.usercollections.UserCollectionsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Single-argument lambda whose behaviour is selected by {@code caseIndex}; the three captured values
 * are interpreted differently by each case.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke and is final, so an instance keeps one behaviour for its
     * lifetime; any value outside 0 to 26 runs the default toolbar-placement branch.
     */
    public final int caseIndex;
    /**
     * The three slots are untyped: each case casts them to its own types, so a mismatch between
     * caseIndex and what was stored surfaces as a ClassCastException only on invoke.
     */
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;

    /**
     * Fixes case 13; the name parameter is not stored, and the dialog, parent composition and
     * layout direction fill slots 1, 2 and 3 as case 13 reads them.
     */
    public DispatchLambda(ComposeDialog dialog, Function0 parentComposition, String name, LayoutDirection layoutDirection) {
        // Declares an arity of one to the Lambda base, matching the single argument of invoke.
        super(1);
        this.caseIndex = 13;
        this.captured1 = dialog;
        this.captured2 = parentComposition;
        this.captured3 = layoutDirection;
    }

    /**
     * Casts the argument to the type the current case expects, runs that case, and returns either
     * Unit or the case-specific result.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (this.caseIndex) {
            // Handles a navigation-drawer click by the concrete item type; the activity may be
            // null, in which case the activity-starting branches do nothing while the coroutine
            // branches still launch with a null activity.
            case 0:
                SortableItem navDrawerItem = (SortableItem) arg;
                Intrinsics.checkNotNullParameter(navDrawerItem, "navDrawerItem");
                boolean z = navDrawerItem instanceof UserCollectionsItem;
                BaseActivity activity = (BaseActivity) this.captured1;
                if (z) {
                    if (activity != null) {
                        UserCollectionsActivity.Companion.getClass();
                        Intent intent = new Intent(activity, UserCollectionsActivity.class);
                        // Restricting the intent to a package keeps the explicit activity start
                        // from resolving to a component outside that package.
                        intent.setPackage("org.jw.jwlanguage");
                        activity.startActivity(intent);
                    }
                } else {
                    boolean z2 = navDrawerItem instanceof WordsAndPhrasesItem;
                    CoroutineScope coroutineScope = (CoroutineScope) this.captured2;
                    if (z2) {
                        // Phrases, pictures, grammar and help navigation run as coroutines in the
                        // captured scope, so the click returns before that work finishes.
                        CoroutineBuilders.launch(coroutineScope, null, null, new OpenPhrasesCoroutine(activity, null), 3);
                    } else if (navDrawerItem instanceof PicturesItem) {
                        CoroutineBuilders.launch(coroutineScope, null, null, new OpenPicturesCoroutine(activity, null), 3);
                    } else if (navDrawerItem instanceof Grammar) {
                        CoroutineBuilders.launch(coroutineScope, null, null, new OpenGrammarCoroutine(activity, null), 3);
                    } else if (navDrawerItem instanceof SettingsItem) {
                        if (activity != null) {
                            SettingsActivity.Companion.getClass();
                            SettingsLauncherKt.startSettings(activity);
                        }
                    } else if (navDrawerItem instanceof HelpItem && !((HomeViewModel) this.captured3).isBusy()) {
                        CoroutineBuilders.launch(coroutineScope, null, null, new OpenHelpCoroutine(activity, null), 3);
                    }
                }
                return Unit.INSTANCE;
            // Unlike case 0, every item goes to a RefreshLoopTask launched in the scope from slot
            // 2, together with the callbacks and drawer state.
            case 1:
                SortableItem navDrawerItem2 = (SortableItem) arg;
                Intrinsics.checkNotNullParameter(navDrawerItem2, "navDrawerItem");
                RefreshLoopTask refreshLoopTask = new RefreshLoopTask((HomeScreenCallbacks) this.captured1, navDrawerItem2, (NavDrawerState) this.captured3, null);
                CoroutineBuilders.launch((CoroutineScope) this.captured2, null, null, refreshLoopTask, 3);
                return Unit.INSTANCE;
            // Builds lazy column content whose item width depends on the window size class: a
            // mapped index of 1 or 2 gives 264, anything else gives 248. A null WindowSettings or
            // a null size class maps to -1, so 248 is used. For example, a size class mapping to 2
            // yields 264.
            case 2:
                LazyListScope LazyColumn = (LazyListScope) arg;
                Intrinsics.checkNotNullParameter(LazyColumn, "$this$null");
                float f = BottomSheetKt.iconSize;
                WindowSettings windowSettings = (WindowSettings) this.captured1;
                WindowSizeClass sizeClass = windowSettings != null ? windowSettings.sizeClass : null;
                int ordinal = sizeClass == null ? -1 : ThemeMappings.sizeClassIndices[sizeClass.ordinal()];
                List list = (ImmutableList) this.captured2;
                LazyColumn.items(list.size(), new ListItemMapper(list, 0), new ListItemMapper(list, 1), new ComposableLambda(new ListItemContent(list, (ordinal == 1 || ordinal == 2) ? 264.0f : 248.0f, (HomeScreenCallbacks) this.captured3), -632812321, true));
                return Unit.INSTANCE;
            // Fills a vertical grid with one entry per list element; slot 2 supplies an
            // AnimationSpec and slot 3 a callback, both passed to each item's content.
            case 3:
                LazyGridScope LazyVerticalGrid = (LazyGridScope) arg;
                Intrinsics.checkNotNullParameter(LazyVerticalGrid, "$this$LazyVerticalGrid");
                List list2 = (ImmutableList) this.captured1;
                LazyVerticalGrid.items(list2.size(), new ListItemMapper(list2, 14), new ListItemMapper(list2, 15), new ComposableLambda(new SettingsScreenContent(list2, (AnimationSpec) this.captured2, (Function1) this.captured3, 3), 699646206, true));
                return Unit.INSTANCE;
            // Stores the full TextFieldValue first, then compares only its text with the previous
            // text state. The callback in slot 1 fires only when the text changed, so a cursor or
            // selection move on unchanged text, such as "ab" to "ab", does not notify it.
            case 4:
                TextFieldValue newValue = (TextFieldValue) arg;
                ((MutableState) this.captured2).setValue(newValue);
                MutableState mutableState = (MutableState) this.captured3;
                String str = (String) mutableState.getValue();
                AnnotatedString annotatedString = newValue.annotatedString;
                boolean z4 = !Intrinsics.areEqual(str, annotatedString.text);
                // The text state is written even when unchanged, so the next comparison is against
                // the latest text.
                mutableState.setValue(annotatedString.text);
                if (z4) {
                    ((Function1) this.captured1).invoke(annotatedString.text);
                }
                return Unit.INSTANCE;
            // Draws the selection highlight under the text and then paints the text, but only once
            // a layout snapshot exists.
            case 5:
                CanvasDrawUtils canvasDrawUtils = (CanvasDrawUtils) arg;
                SelectionDragState selectionDragState = (SelectionDragState) this.captured1;
                TextLayoutSnapshot layoutSnapshot = selectionDragState.getLayoutSnapshot();
                if (layoutSnapshot != null) {
                    Canvas canvas = canvasDrawUtils.getDrawContext().getCanvas();
                    long j = ((TextRange) selectionDragState.startHandle.getValue()).packedValue;
                    long j2 = ((TextRange) selectionDragState.endHandle.getValue()).packedValue;
                    long j3 = selectionDragState.lastPosition;
                    // Chooses which range to highlight. A non-collapsed start-handle range is
                    // drawn in the last-position colour. If the start range is collapsed and the
                    // end range is not, the end range is drawn in the paragraph colour at reduced
                    // alpha. If both are collapsed, the field's own selection is drawn if it is
                    // non-collapsed. Each range goes through offsetMapping first, and a range that
                    // maps to equal offsets draws nothing.
                    boolean startCollapsed = TextRange.isCollapsed(j);
                    OffsetMapping offsetMapping = (OffsetMapping) this.captured3;
                    TextLayoutInput textLayoutInput = layoutSnapshot.input;
                    ParagraphLayoutInfo paragraphLayoutInfo = textLayoutInput.paragraph;
                    SelectionPaint selectionPaint = selectionDragState.paint;
                    if (startCollapsed) {
                        if (TextRange.isCollapsed(j2)) {
                            long j4 = ((TextFieldValue) this.captured2).selection;
                            if (!TextRange.isCollapsed(j4)) {
                                selectionPaint.setColor(j3);
                                int transformOffset = offsetMapping.transformOffset(TextRange.getMin(j4));
                                int transformOffset2 = offsetMapping.transformOffset(TextRange.getMax(j4));
                                if (transformOffset != transformOffset2) {
                                    canvas.drawPath(textLayoutInput.getPathForRange(transformOffset, transformOffset2), selectionPaint);
                                }
                            }
                        } else {
                            long color = paragraphLayoutInfo.paragraphStyle.getColor();
                            Color color2 = new Color(color);
                            // A paragraph colour equal to 16 is treated as absent, so
                            // Color.Unspecified is used as the base colour.
                            if (color == 16) {
                                color2 = null;
                            }
                            long colorValue = color2 != null ? color2.value : Color.Unspecified;
                            // Scales the base colour's alpha to a fifth; an alpha of 1.0 becomes
                            // 0.2.
                            selectionPaint.setColor(Color.copy(colorValue, Color.getAlpha(colorValue) * 0.2f));
                            int transformOffset3 = offsetMapping.transformOffset(TextRange.getMin(j2));
                            int transformOffset4 = offsetMapping.transformOffset(TextRange.getMax(j2));
                            if (transformOffset3 != transformOffset4) {
                                canvas.drawPath(textLayoutInput.getPathForRange(transformOffset3, transformOffset4), selectionPaint);
                            }
                        }
                    } else {
                        selectionPaint.setColor(j3);
                        int transformOffset5 = offsetMapping.transformOffset(TextRange.getMin(j));
                        int transformOffset6 = offsetMapping.transformOffset(TextRange.getMax(j));
                        if (transformOffset5 != transformOffset6) {
                            canvas.drawPath(textLayoutInput.getPathForRange(transformOffset5, transformOffset6), selectionPaint);
                        }
                    }
                    Rect2 rect2 = null;
                    // The packed layout size holds the width in the high 32 bits and the height in
                    // the low 32 bits, as the shifts and masks below extract.
                    long j5 = textLayoutInput.selection;
                    ParagraphBounds paragraphBounds = textLayoutInput.bounds;
                    // Clip only when the text overflows its bounds and the overflow mode is not 3.
                    boolean z5 = (((int) (j5 >> 32)) < paragraphBounds.width || paragraphBounds.isEllipsized || ((int) (j5 & 4294967295L)) < paragraphBounds.height)
                            && !UiHelpers.intsEqual(paragraphLayoutInfo.maxLines, 3);
                    if (z5) {
                        // Clips to a rectangle from the origin with the packed width and height;
                        // save comes before the clip so that restore removes it again.
                        rect2 = Rects.fromOffsetAndSize(0L, OffsetUtils.pack((int) (j5 >> 32), (int) (j5 & 4294967295L)));
                        canvas.save();
                        Canvas.clipRect(canvas, rect2);
                    }
                    TextStyle textStyle = paragraphLayoutInfo.paragraphStyle.textStyle;
                    TextDecoration textDecoration = textStyle.textDecoration;
                    // Null decoration, shadow and draw style fall back to none, no shadow and
                    // fill, so painting always receives non-null styles.
                    if (textDecoration == null) {
                        textDecoration = TextDecoration.NONE;
                    }
                    Shadow shadow = textStyle.shadow;
                    if (shadow == null) {
                        shadow = Shadow.None;
                    }
                    DrawStyle drawStyle = textStyle.drawStyle;
                    if (drawStyle == null) {
                        drawStyle = DrawStyles.Fill;
                    }
                    // Restore runs on both the normal and the throwing path, keeping every save
                    // paired with a restore; the throwable is rethrown unchanged.
                    try {
                        Brush brush = textStyle.foreground.getBrush();
                        TextForegroundUnset textForegroundUnset = TextForegroundUnset.INSTANCE;
                        if (brush != null) {
                            // A brush foreground paints with its own alpha, or 1.0 when the
                            // foreground is unset; otherwise the colour path uses the foreground
                            // colour, or Unspecified when unset.
                            ParagraphBounds.paintWithBrush(paragraphBounds, canvas, brush, textStyle.foreground != textForegroundUnset ? textStyle.foreground.getAlpha() : 1.0f, shadow, textDecoration, drawStyle);
                        } else {
                            ParagraphBounds.paintWithColor(paragraphBounds, canvas, textStyle.foreground != textForegroundUnset ? textStyle.foreground.getColor() : Color.Unspecified, shadow, textDecoration, drawStyle);
                        }
                        if (z5) {
                            canvas.restore();
                        }
                    } catch (Throwable th) {
                        if (z5) {
                            canvas.restore();
                        }
                        throw th;
                    }
                }
                return Unit.INSTANCE;
            // Applies a batch of edit commands through the EditProcessor. The listener is read
            // from the ObjectRef on each call, so a listener assigned later still takes effect. It
            // gets null as its first argument. onValueChange in slot 2 runs in every call, whether
            // or not a listener is set.
            case 6:
                List editCommands = (List) arg;
                ObjectRef objectRef = (ObjectRef) this.captured3;
                TextChangeListener textChangeListener = (TextChangeListener) objectRef.element;
                TextFieldValue textFieldValue = ((EditProcessor) this.captured1).apply(editCommands);
                if (textChangeListener != null) {
                    textChangeListener.onChange(null, textFieldValue);
                }
                ((ValueChangeCallback) this.captured2).onValueChange(textFieldValue);
                return Unit.INSTANCE;
            // Builds lazy column content with one item per list element; slots 2 and 3 are passed
            // to each item's content.
            case 7:
                LazyListScope LazyColumn2 = (LazyListScope) arg;
                Intrinsics.checkNotNullParameter(LazyColumn2, "$this$LazyColumn");
                List list3 = (ImmutableList) this.captured1;
                LazyColumn2.items(list3.size(), new ListItemMapper(list3, 20), new ListItemMapper(list3, 21), new ComposableLambda(new SettingsScreenContent(list3, (Function1) this.captured2, this.captured3, 5), -632812321, true));
                return Unit.INSTANCE;
            // Places the content offset by the scroll position along the scroll orientation only,
            // rounding to whole pixels. Right-to-left layouts map the stored offset through the
            // scale's positionOf, while left-to-right uses requireOffset directly. For example, a
            // vertical offset of 12.6 places at y 13 and x 0.
            case 8:
                Placeable layout = (Placeable) arg;
                boolean isRtlDirection = ((MeasureScope) this.captured1).isRtlDirection();
                ScrollingState scrollingState = (ScrollingState) this.captured2;
                float offset;
                if (isRtlDirection) {
                    offset = scrollingState.scrollState.getScale().positionOf(scrollingState.scrollState.offsetState.getValue());
                } else {
                    offset = scrollingState.scrollState.requireOffset();
                }
                Orientation orientation = scrollingState.orientation;
                float f2 = orientation == Orientation.Horizontal ? offset : 0.0f;
                float f3 = orientation == Orientation.Vertical ? offset : 0.0f;
                Placeable.placeRelative(layout, (PlacementScope) this.captured3, ComposeUiUtilKt.roundToIntValue(f2), ComposeUiUtilKt.roundToIntValue(f3));
                return Unit.INSTANCE;
            // Sets the semantics name from slot 1 and adds a click action only while the drawer's
            // current value is Open; a closed drawer gets the name without the action.
            case 9:
                FunctionBuilder semantics = (FunctionBuilder) arg;
                PropertyReference[] propertyReferenceArr = FunctionKt.properties;
                SemanticsProperty functionNameKey = FunctionName.functionNameKey;
                PropertyReference property = FunctionKt.properties[2];
                String str2 = (String) this.captured1;
                functionNameKey.set(semantics, str2);
                DrawerContext drawerContext = (DrawerContext) this.captured3;
                if (((DrawerValue) drawerContext.state.valueState.getValue()) == DrawerValue.Open) {
                    FunctionKt.addClickAction(semantics, new ActionLambda(drawerContext, 17, (CoroutineScope) this.captured2));
                }
                return Unit.INSTANCE;
            // Scale X and Y both come from the ScaleState in slot 2, alpha reuses the scale value
            // of the ScaleState in slot 3, and the transform origin comes from the state in slot
            // 1.
            case 10:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) arg;
                ScaleState scaleState = (ScaleState) this.captured2;
                graphicsLayer.setScaleX(((Number) scaleState.scale.getValue()).floatValue());
                graphicsLayer.setScaleY(((Number) scaleState.scale.getValue()).floatValue());
                graphicsLayer.setAlpha(((Number) ((ScaleState) this.captured3).scale.getValue()).floatValue());
                graphicsLayer.setTransformOrigin(((TransformOrigin) ((MutableState) this.captured1).getValue()).packedValue);
                return Unit.INSTANCE;
            // Pins the top to the reference's top with 4 as both link values, and stretches start
            // and end between the parent's edges with no margin. The width is Wrap when the
            // language is already found in the selection state, is not installed, or is not fully
            // downloaded. Otherwise it is Fixed. For example, an installed, fully downloaded
            // language that is not found gets Fixed.
            case 11:
                ConstraintScope constrainAs = (ConstraintScope) arg;
                Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
                ConstrainedLayoutReference constrainedLayoutReference = (ConstrainedLayoutReference) this.captured1;
                ConstraintHelper.linkTo(constrainAs.top, constrainedLayoutReference.top, 4, 4);
                ConstrainedLayoutReference parent = constrainAs.parent;
                HorizontalAnchor parentStart = parent.start;
                app.compose.ComposeInterop.linkTo(constrainAs.start, parentStart, 0.0F);
                HorizontalAnchor parentEnd = parent.end;
                app.compose.ComposeInterop.linkTo(constrainAs.end, parentEnd, 0.0F);
                ConstraintDebug.setDimensions(null, "wrap", constrainAs, null, "wrap");
                TargetLanguageSelectionUiState targetLanguageSelectionUiState = (TargetLanguageSelectionUiState) this.captured2;
                targetLanguageSelectionUiState.getClass();
                LanguageItem languageItem = (LanguageItem) this.captured3;
                Intrinsics.checkNotNullParameter(languageItem, "targetLanguageItem");
                Dimension dimension = (targetLanguageSelectionUiState.findLanguageItem(languageItem) || !((Boolean) languageItem.isInstalled.getValue()).booleanValue() || !languageItem.isFullyDownloaded()) ? Dimension.Wrap : Dimension.Fixed;
                PropertyReference property2 = ConstraintScope.properties[2];
                constrainAs.widthDimension.setValue(property2, dimension);
                return Unit.INSTANCE;
            // Runs once per frame with a frame time. The first call stores the time, and later
            // calls store the decay value at the elapsed time since then. For example, times 1000
            // then 1016 evaluate the decay at 16. A stored start of 0 counts as not yet started.
            case 12:
                long longValue = ((Number) arg).longValue();
                LongRef longRef = (LongRef) this.captured1;
                long j6 = longRef.element;
                if (j6 == 0) {
                    longRef.element = longValue;
                } else {
                    FloatDecay floatDecay = (FloatDecay) this.captured3;
                    float valueAt = floatDecay.valueAt(longValue - j6, floatDecay.initialValue);
                    FloatRef floatRef = (FloatRef) this.captured2;
                    floatRef.element = valueAt;
                }
                return Unit.INSTANCE;
            // Adds the dialog view to the window manager before setting its content with the
            // parent composition and layout direction. It returns a ComponentHandle of kind 7
            // wrapping the dialog as the effect's result.
            case 13:
                CompositionEvent CompositionEvent = (CompositionEvent) arg;
                ComposeDialog composeDialog = (ComposeDialog) this.captured1;
                WindowManager.LayoutParams params = composeDialog.layoutParams;
                composeDialog.windowManager.addView(composeDialog, params);
                LayoutDirection layoutDirection = (LayoutDirection) this.captured3;
                composeDialog.setContent((Function0) this.captured2, layoutDirection);
                return new ComponentHandle(7, composeDialog);
            // Routes each event type to its optional callback; a null callback skips the event,
            // and OtherEvent or any unmatched type triggers nothing.
            case 14:
                BaseEvent baseEvent = (BaseEvent) arg;
                if (baseEvent instanceof SelectedEvent) {
                    Function1 onSelected = (Function1) this.captured1;
                    if (onSelected != null) {
                        onSelected.invoke(baseEvent);
                    }
                } else if (baseEvent instanceof DismissedEvent) {
                    Function1 onDismissed = (Function1) this.captured2;
                    if (onDismissed != null) {
                        onDismissed.invoke(baseEvent);
                    }
                } else if (baseEvent instanceof ExpandedEvent) {
                    Function1 onExpanded = (Function1) this.captured3;
                    if (onExpanded != null) {
                        onExpanded.invoke(baseEvent);
                    }
                } else {
                    boolean z6 = baseEvent instanceof OtherEvent;
                }
                return Unit.INSTANCE;
            // Rewrites events to carry a tag. A SelectedEvent is rebuilt with the tag from slot 1.
            // An ExpandedEvent keeps its ref and takes the tag from slot 2 for local resources, or
            // from slot 3 otherwise. A null tag, or any other event type, returns the event
            // unchanged.
            case 15:
                BaseEvent baseEvent2 = (BaseEvent) arg;
                if (baseEvent2 instanceof SelectedEvent) {
                    Tag deleteTag = (Tag) this.captured1;
                    baseEvent2 = (SelectedEvent) baseEvent2;
                    if (deleteTag != null) {
                        baseEvent2.getClass();
                        baseEvent2 = new SelectedEvent(deleteTag);
                    }
                } else if (baseEvent2 instanceof ExpandedEvent) {
                    ExpandedEvent expanded = (ExpandedEvent) baseEvent2;
                    baseEvent2 = expanded;
                    ResourceRef ref = expanded.ref;
                    if (ref.kind instanceof LocalResource) {
                        Tag deleteTag2 = (Tag) this.captured2;
                        if (deleteTag2 != null) {
                            baseEvent2 = new ExpandedEvent(deleteTag2, ref);
                        }
                    } else {
                        Tag deleteTag3 = (Tag) this.captured3;
                        if (deleteTag3 != null) {
                            baseEvent2 = new ExpandedEvent(deleteTag3, ref);
                        }
                    }
                }
                return baseEvent2;
            // Registers an observer under a key in the registry. A key that is already active
            // throws IllegalArgumentException. Otherwise the key moves from pending to active, and
            // the returned registration holds what is needed to undo it.
            case 16:
                CompositionEvent effectScope = (CompositionEvent) arg;
                DisposableKeyRegistry disposableKeyRegistry = (DisposableKeyRegistry) this.captured1;
                Object state = this.captured2;
                if (disposableKeyRegistry.active.containsKey(state)) {
                    throw new IllegalArgumentException(("Key " + state + " was used multiple times ").toString());
                }
                disposableKeyRegistry.pending.remove(state);
                Map map = disposableKeyRegistry.active;
                ObserverHandle observerHandle = (ObserverHandle) this.captured3;
                map.put(state, observerHandle);
                return new ObserverRegistration(observerHandle, disposableKeyRegistry, state);
            // Adds the back-pressed callback tied to the lifecycle owner's lifetime and returns a
            // ComponentHandle of kind 11 wrapping that callback.
            case 17:
                CompositionEvent effectScope2 = (CompositionEvent) arg;
                BackPressedRegistry backPressedRegistry = (BackPressedRegistry) this.captured1;
                LifecycleOwner owner = (LifecycleOwner) this.captured2;
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) this.captured3;
                backPressedRegistry.addCallback(owner, onBackPressedCallback);
                return new ComponentHandle(11, onBackPressedCallback);
            // Does nothing when slot 1 still holds the UNSET sentinel. Otherwise it formats an
            // error report from the handler's scope and that value, and passes the report to the
            // selection callback's sink only when formatting produced one.
            case 18:
                Throwable th2 = (Throwable) arg;
                Object obj5 = this.captured1;
                if (obj5 != Sentinel.UNSET) {
                    ErrorHandler errorHandler = (ErrorHandler) this.captured2;
                    ErrorSink errorSink = ((SelectionHandle) (SelectionRegistry) this.captured3).selectionCallback;
                    ErrorReport errorReport = ErrorFormatter.format(errorHandler.scope, obj5, null);
                    if (errorReport != null) {
                        CoroutineBuilders.handleException(errorReport, errorSink);
                    }
                }
                return Unit.INSTANCE;
            // Visits drag-and-drop nodes, considering only those registered with the manager. The
            // first one whose bounds contain the drag event's position is stored in the ObjectRef,
            // and the walk stops. Any node that is unregistered or missed lets the walk continue.
            case 19:
                DragTraversalEvent event = (DragTraversalEvent) arg;
                DragAndDropNode dragAndDropNode = (DragAndDropNode) event;
                if (((DragAndDropManager) ((DragAndDropOwner) DragAndDropNodes.requireOwner((DragAndDropNode) this.captured2)).getDragAndDropManager()).registeredTargets.contains(dragAndDropNode)) {
                    DragEvent dragEvent = (DragEvent) ((CompositeAdapter) this.captured3).target;
                    if (NodeBounds.contains(dragAndDropNode, CornerRadiusUtils.Offset(dragEvent.getX(), dragEvent.getY()))) {
                        ((ObjectRef) this.captured1).element = event;
                        return DragTraversalResult.CancelTraversal;
                    }
                }
                return DragTraversalResult.ContinueTraversal;
            // Formats an error report from the function and value in slots 1 and 2, and hands it
            // to the sink in slot 3 only when one is produced.
            case 20:
                Throwable th3 = (Throwable) arg;
                ErrorReport errorReport2 = ErrorFormatter.format((Function1) this.captured1, this.captured2, null);
                if (errorReport2 != null) {
                    CoroutineBuilders.handleException(errorReport2, (ErrorSink) this.captured3);
                }
                return Unit.INSTANCE;
            // Returns false without searching when the direction equals the one being dispatched.
            // Landing on the root focus node throws IllegalStateException. Otherwise it returns
            // whatever the lambda in slot 3 reports for the direction.
            case 21:
                FocusDirection focusDirection = (FocusDirection) arg;
                boolean areEqual = Intrinsics.areEqual(focusDirection, (FocusDirection) this.captured1);
                boolean z7 = false;
                if (!areEqual) {
                    androidx.compose.ui.focus.FocusOwnerImpl focusOwner = (androidx.compose.ui.focus.FocusOwnerImpl) this.captured2;
                    if (Intrinsics.areEqual(focusDirection, focusOwner.getRootFocusNode$ui_release())) {
                        throw new IllegalStateException("Focus search landed at the root.");
                    }
                    z7 = ((Boolean) ((Function1) (Lambda) this.captured3).invoke(focusDirection)).booleanValue();
                }
                return Boolean.valueOf(z7);
            // Any null animated value falls back to its neutral value: alpha and scale 1.0, and a
            // centred transform origin. With no animations, the layer is left unchanged.
            case 22:
                GraphicsLayerScope graphicsLayer2 = (GraphicsLayerScope) arg;
                AnimatedFloat animatedFloat = (AnimatedFloat) this.captured1;
                graphicsLayer2.setAlpha(animatedFloat != null ? ((Number) animatedFloat.getValue()).floatValue() : 1.0f);
                AnimatedFloat animatedFloat2 = (AnimatedFloat) this.captured2;
                graphicsLayer2.setScaleX(animatedFloat2 != null ? ((Number) animatedFloat2.getValue()).floatValue() : 1.0f);
                graphicsLayer2.setScaleY(animatedFloat2 != null ? ((Number) animatedFloat2.getValue()).floatValue() : 1.0f);
                AnimatedFloat animatedFloat3 = (AnimatedFloat) this.captured3;
                graphicsLayer2.setTransformOrigin(animatedFloat3 != null ? ((TransformOrigin) animatedFloat3.getValue()).packedValue : TransformOrigin.Center);
                return Unit.INSTANCE;
            // Applies a scroll delta with a sign of -1, or +1 when the draggable is reversed, then
            // converts the consumed amount back with the same sign. If less was consumed than
            // requested, the continuation is cancelled. For example, requesting 10 and consuming 6
            // cancels with "6.0 < 10.0".
            case 23:
                float f4 = ((Number) arg).floatValue();
                DraggableState draggableState = (DraggableState) this.captured1;
                float sign;
                if (draggableState.reverseDirection) {
                    sign = 1.0f;
                } else {
                    sign = -1.0f;
                }
                float f5 = sign * f4;
                ScrollLayoutInfo scrollLayoutInfo = draggableState.layoutInfo;
                long units = scrollLayoutInfo.toUnits(scrollLayoutInfo.toRaw(f5));
                ScrollLayoutInfo scrollLayoutInfo2 = ((ScrollAnimationState) this.captured3).layout;
                float f6 = scrollLayoutInfo.toFloat(scrollLayoutInfo.toUnits(ScrollLayoutInfo.performScroll(scrollLayoutInfo2, scrollLayoutInfo2.units, units, 1))) * sign;
                if (Math.abs(f6) < Math.abs(f4)) {
                    String msg = "Scroll animation cancelled because scroll was not consumed (" + f6 + " < " + f4 + ")";
                    ContinuationCanceller continuationCanceller = (ContinuationCanceller) this.captured2;
                    CancellationException cancellationException = new CancellationException(msg);
                    cancellationException.initCause(null);
                    continuationCanceller.cancel(cancellationException);
                }
                return Unit.INSTANCE;
            // The boolean argument is only checked for non-null before the challenge snapshot and
            // feedback list are passed on to play feedback animations.
            case 24:
                ((Boolean) arg).getClass();
                ArrayList feedbackList = (ArrayList) this.captured3;
                ((ChallengeViewModel) this.captured1).playFeedbackAnimations((ChallengeSnapshot) this.captured2, feedbackList);
                return Unit.INSTANCE;
            // Computes the offset by applying the alignment function to the measure scope. x comes
            // from the high 32 bits and y from the low 32 bits. The reverse flag chooses a plain
            // place, and otherwise placement goes through a layer.
            case 25:
                Placeable placeable = (Placeable) arg;
                AlignmentScope alignmentScope = (AlignmentScope) this.captured1;
                long j7 = ((IntSize) alignmentScope.alignmentLines.invoke((MeasureScope) this.captured2)).packedValue;
                boolean z8 = alignmentScope.reverse;
                PlacementScope placementScope = (PlacementScope) this.captured3;
                if (z8) {
                    Placeable.place(placeable, placementScope, (int) (j7 >> 32), (int) (j7 & 4294967295L));
                } else {
                    Placeable.placeWithLayer(placeable, placementScope, (int) (j7 >> 32), (int) (j7 & 4294967295L), null, 12);
                }
                return Unit.INSTANCE;
            // Rounds the scope's x and y offsets to pixels with the measure scope's density. The
            // reverse flag places with a layer, and otherwise without one; both are relative, so
            // they mirror in right-to-left layouts.
            case 26:
                Placeable placeable2 = (Placeable) arg;
                OffsetScope offsetScope = (OffsetScope) this.captured1;
                boolean z9 = offsetScope.reverse;
                Density density = (MeasureScope) this.captured3;
                PlacementScope placementScope2 = (PlacementScope) this.captured2;
                if (z9) {
                    Placeable.placeRelativeWithLayer(placeable2, placementScope2, density.roundToPx(offsetScope.x), density.roundToPx(offsetScope.y));
                } else {
                    Placeable.placeRelative(placeable2, placementScope2, density.roundToPx(offsetScope.x), density.roundToPx(offsetScope.y));
                }
                return Unit.INSTANCE;
            // Handles every index not matched above. The toolbar content goes at its alignment's
            // start for the current layout direction and its top, both rounded to pixels.
            default:
                Placeable placeable3 = (Placeable) arg;
                ToolbarScope toolbarScope = (ToolbarScope) this.captured3;
                Alignment alignment = toolbarScope.alignment;
                MeasureScope measureScope = (MeasureScope) this.captured2;
                int startPx = measureScope.roundToPx(alignment.getStart(measureScope.getLayoutDirection()));
                int topPx = measureScope.roundToPx(toolbarScope.alignment.getTop());
                Placeable.placeRelative(placeable3, (PlacementScope) this.captured1, startPx, topPx);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes case 1 and stores the scope in slot 2, the callbacks in slot 1 and the drawer state in
     * slot 3, matching the casts in that case.
     */
    public DispatchLambda(CoroutineScope coroutineScope, HomeScreenCallbacks homeScreenCallbacks, NavDrawerState navDrawerState) {
        super(1);
        this.caseIndex = 1;
        this.captured2 = coroutineScope;
        this.captured1 = homeScreenCallbacks;
        this.captured3 = navDrawerState;
    }

    /**
     * Fixes case 21 and stores the direction being dispatched, the focus owner and the search
     * lambda in slots 1, 2 and 3.
     */
    public DispatchLambda(FocusDirection dispatchedFocusDirection, androidx.compose.ui.focus.FocusOwnerImpl currentRoot, Function1 lambda) {
        super(1);
        this.caseIndex = 21;
        this.captured1 = dispatchedFocusDirection;
        this.captured2 = currentRoot;
        this.captured3 = (Lambda) lambda;
    }

    /**
     * Takes the case index from the caller, so the three values must match the types the chosen
     * case casts them to.
     */
    public DispatchLambda(Object obj, Object obj2, Object targetState, int i) {
        super(1);
        this.caseIndex = i;
        this.captured1 = obj;
        this.captured2 = obj2;
        this.captured3 = targetState;
    }

    /**
     * Fixes case 9 and stores the name in slot 1, the scope in slot 2 and the drawer context in
     * slot 3, matching that case's reads.
     */
    public DispatchLambda(String str, DrawerContext drawerContext, CoroutineScope coroutineScope) {
        super(1);
        this.caseIndex = 9;
        this.captured1 = str;
        this.captured3 = drawerContext;
        this.captured2 = coroutineScope;
    }
}
