/*
 * Implements one Function1 that serves twenty-six unrelated one-argument callbacks, choosing its
 * body by switchId and casting the two captured values, outer and extra, to whatever types that
 * branch expects. The branches cover these jobs: looking up a class for a resolver package
 * fragment, completing a future from a Deferred, parameter and nullability lookups, and flashcard
 * deck language checks. Others return registration handles for observers and insets listeners, or
 * handle drawing, scroll and velocity, a lazy grid, and challenge screen updates. The object keeps
 * no state of its own; each call only mutates the captured objects, and a switchId paired with
 * wrongly typed captures fails with ClassCastException. Any throwable, checked or not, leaves
 * invoke through rethrowUnchecked without wrapping.
 */
package app.coroutine;

import android.view.View;

import app.animation.AnimationEntry;
import app.animation.CollectionHolder;
import app.animation.EmptyResult;
import app.animation.ObserverNode;
import app.animation.ScopeBlock;
import app.animation.StateHolder;
import app.animation.SubscriptionHandle;
import app.arrays.Cleanup;
import app.challenge.AudioPlayerControls;
import app.challenge.ChallengeElementsAdapter;
import app.challenge.ChallengeScoreboardFragment;
import app.challenge.ChallengeStreams;
import app.challenge.ChallengeViewModel;
import challenge.AnswerMark;
import challenge.ChallengeAnswerViewItem;
import challenge.ChallengeItem;
import challenge.ChallengeSnapshot;
import challenge.ChallengeType;
import challenge.ResponseState;
import app.galdara.SwitchRunnable;
import app.channels.Channel;
import app.collections.ItemVector;
import app.collections.immutable.DateRange;
import app.compose.actions.BoundAction;
import app.compose.actions.RequestOwner;
import app.compose.lambda.ComposableLambda;
import app.compose.locals.DimensionValue;
import app.compose.locals.VelocityDefaults;
import app.compose.node.DrawScope;
import app.compose.node.NodeLocals;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.ProviderKey;
import app.concurrent.TaskHolder;
import app.concurrent.TaskRef;
import app.coroutines.CompletedExceptionally;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.Deferred;
import app.coroutines.Incomplete;
import app.coroutines.StartMode;
import app.coroutines.scope.ContextScope;
import app.download.SizeSource;
import app.content.uninstall.WaitingOnUserConfirmationWithSize;
import app.drag.DragCallbacks;
import app.drag.DragDelegate;
import app.drag.DragHost;
import app.errors.IllegalStateException2;
import app.events.ChallengeEvent;
import app.flashcards.CardItem;
import app.deck.Deck;
import app.deck.DeckPreview;
import app.geometry.OffsetMath;
import app.gestures.FlingState;
import app.gestures.Orientation;
import app.gestures.PendingRequest;
import app.gestures.ScrollAnimation;
import app.gestures.ScrollConfig;
import app.gestures.ScrollDefaults;
import app.gestures.ScrollHolder;
import app.gestures.ScrollOffset;
import app.gestures.ScrollScope;
import app.gestures.ScrollState;
import app.gestures.VelocityValue;
import app.graphics.DrawPathCommand;
import app.graphics.DrawScopeHolder;
import app.graphics.LayerNode;
import app.graphics.PathBuilder;
import app.graphics.PathStyle;
import app.graphics.canvas.CanvasDrawUtils;
import app.input.PointerChange;
import app.insets.ViewListener;
import app.insets.ViewTagHolder;
import app.interaction.Interaction;
import app.interaction.InteractionTracker;
import app.koin.KoinContext;
import app.layout.TextDrawer;
import app.layout.TextParams;
import app.content2.LessonElement;
import app.logging.Logger3;
import app.pointer.DragController;
import app.adapter.CompositeAdapter;
import app.reflect.annotations.AnnotationUtils;
import app.graphics.shadow.DispatchingFunction;
import app.reflect.annotations.TargetKind;
import app.reflect.builtins.AnnotationNames;
import app.reflect.builtins.BuiltInNames;
import app.reflect.classinfo.ClassInfo;
import app.reflect.components.ResolverComponents;
import app.reflect.context.ResolverContext;
import app.reflect.descriptor.ClassDescriptor;
import app.reflect.descriptor.Resolution;
import app.reflect.deserialize.ResolvedClass;
import app.reflect.deserialize.ResolverServices;
import app.reflect.finder.ClassFinder;
import app.reflect.header.ClassHeader;
import app.reflect.holders.ClassHolder;
import app.reflect.java.ClassIdMapper;
import app.reflect.java.JavaClassRef;
import app.reflect.kind.MetadataKind;
import app.reflect.kotlintype.KotlinType;
import app.reflect.loader.ClassLoaderSource;
import app.reflect.metadata.JvmMetadataVersion;
import app.reflect.name.ClassId;
import app.reflect.name.FqName;
import app.reflect.name.Name;
import app.reflect.params.NullabilityContext;
import app.reflect.params.ParameterList;
import app.reflect.params.ParameterSpec;
import app.reflect.params.TypeContext;
import descriptors.PackageFragment;
import app.reflect.resolve.ClassResolver;
import app.reflect.typeannotations.TypeAnnotations;
import app.reflect.types.TypeBase;
import app.content3.FlashcardRepository;
import app.content3.LanguageWarmupCoroutine;
import app.rx.android.MainSchedulers;
import app.rx.core.ResultObserver;
import app.rx.core.TaskScheduler;
import app.rx.disposables.DisposableBag;
import app.rx.disposables.DisposableRef;
import app.rx.disposables.DisposableSlot;
import app.rx.handlers.ResultHandler;
import app.rx.internal.DisposableSlots;
import app.rx.observeon.MainThreadObserver;
import app.rx.internal.CallbackObserver;
import app.rx.schedulers.SchedulerPool;
import app.rx.single.SchedulingObserver;
import app.rx.single.SourceTask;
import app.rx.subjects.EventSubject;
import app.snapshot.SnapshotList;
import app.category.DeferredTask;
import app.numeric.StringUtils;
import app.ui.SettingsScreenContent;
import app.category2.CategoryConstants;
import app.category2.CategoryScreenCallbacks;
import app.category2.ReadyState;
import app.messages.ConfirmationMessageFactory;
import app.messages.ConfirmationModalMessage;
import app.pictures.ListItemLookup;
import app.ui.util.ComposeUiUtilKt;
import app.ui2.LazyGridScope;
import app.ui4.UiHelpers;
import app.unit.Velocity;
import app.util.QueueUtils;
import app.velocity.AxisVelocityTracker;
import app.velocity.VelocityTracker;
import app.velocity.util.VelocityTracking;
import app.view.ViewInsets;
import app.view.ViewInsetsApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Single-argument lambda whose behaviour is selected by {@code switchId}.
 */
public final class CoroutineBlock extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke. Any value outside 0 to 24 falls to the default branch, which
     * treats the argument as a ProviderKey and the captures as a ViewTagHolder and a View.
     */
    public final int switchId;
    /**
     * First captured value, whose type depends on switchId: for example a GaldaRaViewModel for
     * branch 0, a TaskHolder for branch 1, an ObserverNode for branches 9 to 11.
     */
    public final Object outer;
    /**
     * Second captured value, cast per branch like outer. For branch 4 it is the fallback
     * ParameterSpec array; for branch 1 it is the Deferred whose outcome is delivered.
     */
    public final Object extra;

    public CoroutineBlock(Object outer, int switchId, Object extra) {
        // The Kotlin Lambda base takes the arity; 1 matches the single argument of invoke.
        super(1);
        this.switchId = switchId;
        this.outer = outer;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        // The whole switch is wrapped so that any throwable, including a checked cause thrown in
        // branch 1, escapes through rethrowUnchecked unchanged.
        try {
            // Shared locals: zeroValue replaces NaN in branch 16, result is the default false
            // answer for branches 5 and 6, resolution stays null in branch 0 unless a class is
            // found, and unit is returned by the side-effect branches.
            float zeroValue = 0.0F;
            boolean result = false;
            Resolution resolution = null;
            Unit unit = Unit.INSTANCE;
            Object extraValue = extra;
            Object outerValue = outer;
            switch (this.switchId) {
                case 0: {
                    // Branch 0 resolves the class named by the request inside the view model's
                    // package fragment and returns a Resolution, or null when no matching class is
                    // found.
                    PlaybackState request = (PlaybackState) value;
                    Intrinsics.checkNotNullParameter(request, "request");
                    GaldaRaViewModel viewModel = (GaldaRaViewModel) outerValue;
                    FqName packageName = viewModel.packageFragment.fqName;
                    Name fqName = request.name;
                    // The ClassId joins the fragment's package FqName with the requested name. It
                    // drives the Kotlin-class lookup and, later, the class-loader fallback.
                    ClassId classId = new ClassId(packageName, fqName);
                    ResolverContext context = (ResolverContext) extraValue;
                    ResolverContext ownerContext = viewModel.context;
                    ResolverComponents components = (ResolverComponents) context.components;
                    JavaClassRef javaClass = request.javaClass;
                    CompositeAdapter adapter;
                    // With a Java class reference, the lookup loads that class by its fully
                    // qualified name through the finder's class loader and reads its metadata.
                    // Without one, the finder searches by ClassId. Either way adapter ends null
                    // when nothing is found.
                    if (javaClass != null) {
                        // checkNotNullParameter throws if the resolver configuration is null; the
                        // value is not used otherwise here.
                        Intrinsics.checkNotNullParameter(((ResolverComponents) ownerContext.components).classResolver.getServices().configuration, "<this>");
                        JvmMetadataVersion metadataVersion = JvmMetadataVersion.INSTANCE;
                        ClassFinder finder = components.classFinder;
                        // getClass on the finder throws NullPointerException if it is null, before
                        // any lookup starts.
                        finder.getClass();
                        Intrinsics.checkNotNullParameter(metadataVersion, "jvmMetadataVersion");
                        String className = javaClass.getFqName().asString();
                        Class foundClass = KoinContext.findClass(finder.classLoader, className);
                        if (foundClass != null) {
                            ClassInfo classInfo = UiHelpers.readClassMetadata(foundClass);
                            if (classInfo != null) {
                                adapter = new CompositeAdapter(classInfo);
                            } else {
                                adapter = null;
                            }
                        } else {
                            adapter = null;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(((ResolverComponents) ownerContext.components).classResolver.getServices().configuration, "<this>");
                        JvmMetadataVersion metadataVersion = JvmMetadataVersion.INSTANCE;
                        adapter = components.classFinder.findKotlinClass(classId, metadataVersion);
                    }
                    ClassInfo info;
                    if (adapter != null) {
                        info = (ClassInfo) adapter.target;
                    } else {
                        info = null;
                    }
                    ClassId infoClassId;
                    if (info != null) {
                        infoClassId = ClassIdMapper.getClassId(info.klass);
                    } else {
                        infoClassId = null;
                    }
                    // A found class goes on only if its relative name's parent is root and it is
                    // not local, so nested or local matches skip the block and branch 0 returns
                    // null. A null infoClassId also goes on, toward the class-loader fallback.
                    if (infoClassId == null || infoClassId.relativeClassName.parent().isRoot() && !infoClassId.local) {
                        // unitKind starts as NotFound. It becomes Found only when metadata of kind
                        // CLASS both resolves and deserializes, and NonClassResult when the header
                        // reports any other kind.
                        LookupResult unitKind = NotFound.INSTANCE;
                        if (info != null) {
                            ClassHeader header = info.header;
                            MetadataKind kind = MetadataKind.CLASS;
                            if ((MetadataKind) header.kind == kind) {
                                ClassResolver resolver = ((ResolverComponents) ownerContext.components).classResolver;
                                resolver.getClass();
                                ResolvedClass resolvedClass = resolver.resolveClass(info);
                                Resolution localResolution;
                                // A null ResolvedClass or a null deserialized result leaves
                                // unitKind as NotFound, so the class-loader fallback below still
                                // runs.
                                if (resolvedClass == null) {
                                    localResolution = null;
                                } else {
                                    ResolverServices services = resolver.getServices();
                                    ClassId classIdValue = ClassIdMapper.getClassId(info.klass);
                                    localResolution = services.classDeserializer.deserializeClass(classIdValue, resolvedClass);
                                }
                                if (localResolution != null) {
                                    unitKind = new Found(localResolution);
                                }
                            } else {
                                unitKind = NonClassResult.INSTANCE;
                            }
                        }
                        // Found yields its resolution. NonClassResult yields null with no
                        // fallback. NotFound tries the fallback. Any other LookupResult subtype
                        // throws.
                        if (unitKind instanceof Found) {
                            resolution = ((Found) unitKind).resolution;
                        } else if (!(unitKind instanceof NonClassResult)) {
                            if (!(unitKind instanceof NotFound)) {
                                throw new IllegalStateException2(10);
                            }
                            // When the request carried no Java class, a JVM binary name is built
                            // from the ClassId and loaded through the loader source. Example:
                            // package a.b and relative name Outer.Inner give a.b.Outer$Inner; in
                            // the root package the result is just Outer$Inner.
                            if (javaClass == null) {
                                ClassLoaderSource loaderSource = components.classLoaderSource;
                                loaderSource.getClass();
                                FqName packageName2 = classId.getPackageFqName();
                                Intrinsics.checkNotNullExpressionValue(packageName2, "getPackageFqName(...)");
                                String relativeName = StringUtils.replace(classId.getRelativeClassName().asString(), '.', '$');
                                String binaryName = !packageName2.isRoot() ? packageName2.asString() + "." + relativeName : relativeName;
                                Class foundClass2 = KoinContext.findClass((ClassLoader) loaderSource.classLoader, binaryName);
                                if (foundClass2 != null) {
                                    javaClass = new JavaClassRef(foundClass2);
                                } else {
                                    javaClass = null;
                                }
                            }
                            FqName packageName3;
                            if (javaClass != null) {
                                packageName3 = javaClass.getFqName();
                            } else {
                                packageName3 = null;
                            }
                            // The fallback descriptor is made only for a class whose FqName parent
                            // equals the fragment's package, so a class under any other package
                            // gives null. Example: fragment a.b accepts a.b.Foo but not a.b.c.Foo.
                            if (packageName3 != null && !packageName3.isRoot()) {
                                FqName parent = packageName3.parent();
                                PackageFragment fragment = viewModel.packageFragment;
                                if (Intrinsics.areEqual(parent, fragment.fqName)) {
                                    // The descriptor gets the calling context rather than the view
                                    // model's own context, with a null last argument.
                                    LazyClassDescriptor descriptor = new LazyClassDescriptor(context, fragment, javaClass, null);
                                    // getClass here only forces a null check on the class tracker;
                                    // nothing is registered with it in this branch.
                                    components.classTracker.getClass();
                                    resolution = descriptor;
                                }
                            }
                        }
                    }
                    return resolution;
                }
                case 1: {
                    // Branch 1 copies a finished Deferred's outcome into the holder's future: a
                    // null error means success, otherwise cancellation or failure.
                    Throwable error = (Throwable) value;
                    TaskHolder holder = (TaskHolder) outerValue;
                    if (error != null) {
                        // CancellationException maps to cancel(true); any other throwable becomes
                        // the future's exception. attemptedSetting is set before every attempt,
                        // whether or not the future accepts it.
                        if (error instanceof CancellationException) {
                            holder.attemptedSetting = true;
                            TaskRef taskRef = holder.future;
                            // tag, future and cancellationFuture are cleared only when the
                            // delegate accepts the call. A missing future, or one already
                            // complete, leaves all three untouched.
                            if (taskRef != null && taskRef.delegate.cancel(true)) {
                                holder.tag = null;
                                holder.future = null;
                                holder.cancellationFuture = null;
                            }
                        } else {
                            holder.attemptedSetting = true;
                            TaskRef taskRef = holder.future;
                            if (taskRef != null && taskRef.delegate.setException(error)) {
                                holder.tag = null;
                                holder.future = null;
                                holder.cancellationFuture = null;
                            }
                        }
                    } else {
                        // Without an error the Deferred must already be complete. An Incomplete
                        // state throws IllegalStateException, and a CompletedExceptionally state
                        // throws its cause, which the outer catch passes on as is.
                        Object state = ((Deferred) extraValue).getState();
                        if (state instanceof Incomplete) {
                            throw new IllegalStateException("This job has not completed yet");
                        }
                        if (state instanceof CompletedExceptionally) {
                            throw ((CompletedExceptionally) state).cause;
                        }
                        // The state goes through unboxState, and that value is what the future
                        // receives.
                        Object unwrapped = CoroutineDispatchers.unboxState(state);
                        holder.attemptedSetting = true;
                        TaskRef taskRef = holder.future;
                        if (taskRef != null && taskRef.delegate.set(unwrapped)) {
                            holder.tag = null;
                            holder.future = null;
                            holder.cancellationFuture = null;
                        }
                    }
                    return unit;
                }
                case 2: {
                    TextDrawer drawer = (TextDrawer) value;
                    // Branches 2 and 3 differ only in where the layer block comes from, a
                    // DrawScopeHolder or a LayerNode; both place the text params at 0,0 with that
                    // block.
                    Function1 block = ((DrawScopeHolder) extraValue).layerBlock;
                    TextDrawer.place(drawer, (TextParams) outerValue, 0, 0, block, 4);
                    return unit;
                }
                case 3: {
                    TextDrawer drawer = (TextDrawer) value;
                    DispatchingFunction function = ((LayerNode) extraValue).layerBlock;
                    TextDrawer.place(drawer, (TextParams) outerValue, 0, 0, function, 4);
                    return unit;
                }
                case 4: {
                    // Branch 4 maps a parameter index to a ParameterSpec: first the list's byIndex
                    // entry, then the captured array, then ParameterSpec.empty.
                    int index = ((Number) value).intValue();
                    ParameterList list = (ParameterList) outerValue;
                    ParameterSpec spec;
                    // A null list, or no entry for this index, falls through to the array lookup
                    // instead of returning null.
                    if (list != null) {
                        spec = (ParameterSpec) list.byIndex.get(index);
                        if (spec != null) {
                            return spec;
                        }
                    }
                    // Bounds check on the array. Example: with three specs, index 2 returns
                    // specs[2], while index 3 or -1 returns ParameterSpec.empty.
                    if (index >= 0) {
                        ParameterSpec[] specs = (ParameterSpec[]) extraValue;
                        if (index <= specs.length - 1) {
                            return specs[index];
                        }
                    }
                    spec = ParameterSpec.empty;
                    return spec;
                }
                case 5: {
                    // Branch 5 decides whether a type is treated as carrying nullability
                    // information, returning true or the default false.
                    Intrinsics.checkNotNullParameter(value, "$this$extractNullability");
                    NullabilityContext nullability = (NullabilityContext) extraValue;
                    TypeContext typeContext = (TypeContext) outerValue;
                    TypeBase typeBase = (TypeBase) value;
                    if (typeBase instanceof ClassHolder) {
                        ClassHolder holder = (ClassHolder) typeBase;
                    }
                    boolean isMarker = typeBase instanceof TypeParameterMarker;
                    ResolverContext resolverContext = (ResolverContext) typeContext.context;
                    // A type parameter marker returns true when it is marked, or when the target
                    // kind is type-parameter bounds. An unmarked marker under any other target
                    // falls through to the annotation check.
                    if (isMarker) {
                        ((ResolverComponents) resolverContext.components).nullabilitySettings.getClass();
                        if (((TypeParameterMarker) typeBase).marked) {
                            result = true;
                            return result;
                        }
                        TargetKind targetKind = TargetKind.TYPE_PARAMETER_BOUNDS;
                        if ((TargetKind) typeContext.targetKind == targetKind) {
                            result = true;
                            return result;
                        }
                    }
                    // Without a type in the nullability context the answer stays false.
                    TypeAnnotations annotations = nullability.type;
                    if (annotations != null) {
                        KotlinType kotlinType = (KotlinType) annotations;
                        Name name = BuiltInNames.baseName;
                        ClassDescriptor descriptor = kotlinType.getConstructor().getDescriptor();
                        // The annotation target is inspected only when the type's class descriptor
                        // is a built-in; otherwise the result stays false.
                        if (descriptor != null && BuiltInNames.findBuiltIn(descriptor) != null) {
                            ((ResolverComponents) resolverContext.components).annotationResolver.getClass();
                            // The TARGET argument is turned into enum entry names. The loop
                            // returns true at the first name equal to TYPE and false once the list
                            // runs out. Example: FIELD and TYPE give true, FIELD alone gives
                            // false, an empty list gives false.
                            Object annotationValue = AnnotationUtils.findArgument(typeBase, AnnotationNames.TARGET);
                            if (annotationValue != null) {
                                ArrayList list = AnnotationUtils.toEnumNames(annotationValue, false);
                                if (!list.isEmpty()) {
                                    Iterator iterator = list.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            return result;
                                        }
                                    } while (!Intrinsics.areEqual((String) iterator.next(), "TYPE"));
                                    ((ResolverComponents) resolverContext.components).nullabilitySettings.getClass();
                                    result = true;
                                }
                            }
                        }
                    }
                    return result;
                }
                case 6: {
                    // Branch 6 checks whether a card may go into the captured deck, and along the
                    // way fills in deck languages that are still empty. It returns true only when
                    // the card passes every check below.
                    CardItem card = (CardItem) value;
                    Intrinsics.checkNotNullParameter(card, "it");
                    LessonElement element = card.element;
                    if (element != null) {
                        FlashcardRepository repository = (FlashcardRepository) outerValue;
                        repository.getClass();
                        DeckPreview preview = (DeckPreview) extraValue;
                        // A card without an element, a null preview, a deck id mismatch or an id
                        // below 1 returns false with no side effects.
                        if (preview != null) {
                            int ordinal = card.deckId;
                            int deckId = preview.id;
                            if (deckId == ordinal && ordinal >= 1) {
                                // The deck is reread through the DAO, so the blank-language test
                                // uses the stored values, not those of the captured preview.
                                DeckPreview preview2 = repository.toPreview(FlashcardRepository.getDao().findDeck(ordinal));
                                String currentFront;
                                if (preview2 != null) {
                                    currentFront = preview2.frontLanguage;
                                } else {
                                    currentFront = null;
                                }
                                String currentBack;
                                if (preview2 != null) {
                                    currentBack = preview2.backLanguage;
                                } else {
                                    currentBack = null;
                                }
                                String elementFront = element.frontLanguage;
                                String newFront;
                                // A language is copied from the element only when the stored one
                                // is null or blank and the element's is non-blank. Example: a
                                // stored front of en and a blank back, with element languages es
                                // and fr, give newFront null and newBack fr.
                                if (currentFront != null && !StringUtils.isBlank(currentFront) || elementFront == null || StringUtils.isBlank(elementFront)) {
                                    newFront = null;
                                } else {
                                    newFront = elementFront;
                                }
                                String elementBack = element.backLanguage;
                                String newBack;
                                if (currentBack != null && !StringUtils.isBlank(currentBack) || elementBack == null || StringUtils.isBlank(elementBack)) {
                                    newBack = null;
                                } else {
                                    newBack = elementBack;
                                }
                                // Only when at least one language is new does this happen: the
                                // deck is loaded, its non-null fields patched and written back, a
                                // warmup coroutine launched on the IO dispatcher, and the deck
                                // loaded again.
                                if (newFront != null && !StringUtils.isBlank(newFront) || newBack != null && !StringUtils.isBlank(newBack)) {
                                    Logger3.INSTANCE.debug("Deck " + ordinal + " will be updated with languages: " + newFront + " / " + newBack);
                                    Deck deck = repository.loadDeck(ordinal);
                                    if (deck != null) {
                                        if (newFront != null) {
                                            deck.frontLanguage = newFront;
                                        }
                                        if (newBack != null) {
                                            deck.backLanguage = newBack;
                                        }
                                        FlashcardRepository.getDao().updateDecks(Collections.singletonList(deck));
                                        CoroutineDispatchers.launch(repository.getDispatchers().io(), null, null, new LanguageWarmupCoroutine(repository, null), 3);
                                        repository.loadDeck(deck.id);
                                    }
                                }
                                // Acceptance is judged against the captured preview, so languages
                                // written just above do not count for this call. Example: preview
                                // front en and back null, element es and fr: es matches neither,
                                // so a warning is logged and the result is false.
                                boolean elementReversed = element.isReversed();
                                // A mismatch in the reversed flag returns false without logging.
                                if (preview.reversed == elementReversed) {
                                    String deckFront = preview.frontLanguage;
                                    boolean frontMatches = Intrinsics.areEqual(elementFront, deckFront);
                                    String deckBack = preview.backLanguage;
                                    int frontAccepted;
                                    // Each element language passes if it equals either deck
                                    // language in either position, so a card whose front and back
                                    // are swapped relative to the deck still passes.
                                    if (!frontMatches && !Intrinsics.areEqual(elementFront, deckBack)) {
                                        frontAccepted = 0;
                                    } else {
                                        frontAccepted = 1;
                                    }
                                    int backAccepted;
                                    if (!Intrinsics.areEqual(elementBack, deckFront) && !Intrinsics.areEqual(elementBack, deckBack)) {
                                        backAccepted = 0;
                                    } else {
                                        backAccepted = 1;
                                    }
                                    // The warning is logged when either side fails; true needs
                                    // both sides to pass.
                                    if (frontAccepted == 0 || backAccepted == 0) {
                                        Logger3.INSTANCE.warn("Deck '" + preview.name + "' (" + deckId
                                                + ") only accepts cards whose language is " + deckFront + " or " + deckBack);
                                    }
                                    if (frontAccepted != 0 && backAccepted != 0) {
                                        result = true;
                                    }
                                }
                            }
                        }
                    }
                    return result;
                }
                case 7: {
                    ProviderKey key = (ProviderKey) value;
                    // Branch 7 appends the entry to the holder's entries, marks the holder active
                    // and returns a BoundAction tied to that holder and entry.
                    StateHolder holder = (StateHolder) outerValue;
                    ItemVector entries = holder.entries;
                    AnimationEntry entry = (AnimationEntry) extraValue;
                    entries.add(entry);
                    Boolean active = Boolean.TRUE;
                    holder.active.setValue(active);
                    return new BoundAction(holder, 6, entry);
                }
                case 8: {
                    ProviderKey key = (ProviderKey) value;
                    // Branch 8 launches a ScopeBlock for the observer node in the captured scope
                    // with StartMode.UNDISPATCHED, and returns an EmptyResult instead of a
                    // BoundAction.
                    StartMode mode = StartMode.UNDISPATCHED;
                    ObserverNode scopeNode = (ObserverNode) extraValue;
                    ScopeBlock block = new ScopeBlock(scopeNode, null);
                    CoroutineDispatchers.launch((ContextScope) outerValue, null, mode, block, 1);
                    return new EmptyResult();
                }
                case 9: {
                    ProviderKey key = (ProviderKey) value;
                    // Branches 9 and 11 add the extra object to one of the node's snapshot lists,
                    // listeners or handlers, then return a BoundAction over node and object.
                    // Branch 10 only wraps the subscription handle and adds it nowhere.
                    ObserverNode node = (ObserverNode) outerValue;
                    SnapshotList list = node.listeners;
                    ObserverNode node2 = (ObserverNode) extraValue;
                    list.add(node2);
                    return new BoundAction(node, 7, node2);
                }
                case 10: {
                    ProviderKey key = (ProviderKey) value;
                    ObserverNode node = (ObserverNode) outerValue;
                    SubscriptionHandle handle = (SubscriptionHandle) extraValue;
                    return new BoundAction(node, 8, handle);
                }
                case 11: {
                    ProviderKey key = (ProviderKey) value;
                    ObserverNode node = (ObserverNode) outerValue;
                    SnapshotList list = node.handlers;
                    CollectionHolder holder = (CollectionHolder) extraValue;
                    list.add(holder);
                    return new BoundAction(node, 9, holder);
                }
                case 12: {
                    DrawScope scope = (DrawScope) value;
                    // Content is drawn first so that the path is painted over it; branch 13 does
                    // the same with a PathBuilder instead of a DrawPathCommand's path.
                    scope.drawContent();
                    CanvasDrawUtils.drawPath(scope, ((DrawPathCommand) outerValue).path, (PathStyle) extraValue, 0.0F, null, 60);
                    return unit;
                }
                case 13: {
                    DrawScope scope = (DrawScope) value;
                    scope.drawContent();
                    CanvasDrawUtils.drawPath(scope, (PathBuilder) outerValue, (PathStyle) extraValue, 0.0F, null, 60);
                    return unit;
                }
                case 14: {
                    Throwable error = (Throwable) value;
                    // Branch 14 releases the interaction whatever throwable it receives, null
                    // included.
                    Interaction interaction = (Interaction) extraValue;
                    ((InteractionTracker) outerValue).release(interaction);
                    return unit;
                }
                case 15: {
                    // Branch 15 likewise ignores the throwable and drops the pending request from
                    // the owner's queue.
                    Throwable error = (Throwable) value;
                    ((RequestOwner) outerValue).queue.remove((PendingRequest) extraValue);
                    return unit;
                }
                case 16: {
                    // Branch 16 feeds the pointer change into the tracker, computes a velocity,
                    // resets the tracker and sends the result to the scroll scope's channel.
                    PointerChange event = (PointerChange) value;
                    VelocityTracker tracker = (VelocityTracker) outerValue;
                    VelocityTracking.addPointerInput(tracker, event);
                    CompositionLocalKey key = VelocityDefaults.viewConfiguration;
                    ScrollScope scope = (ScrollScope) extraValue;
                    // The maximum fling velocity from the current view configuration local is
                    // packed into both axes of one long.
                    float maxVelocity = ((DimensionValue) NodeLocals.currentValueOf(scope, key)).getMaximumFlingVelocity();
                    long maximum = UiHelpers.packFloats(maxVelocity, maxVelocity);
                    // A maximum that is not positive on both axes is rejected by
                    // throwIllegalArgument, which throws, so the following throw null is not
                    // reached.
                    if (!(Velocity.getX(maximum) > 0.0F) || !(Velocity.getY(maximum) > 0.0F)) {
                        ComposeUiUtilKt.throwIllegalArgument("maximumVelocity should be a positive value. You specified=" + Velocity.format(maximum));
                        throw null;
                    }
                    // Each axis velocity is computed with that axis's maximum before the samples
                    // are cleared, so the reset below must stay after both calculations.
                    float maxX = Velocity.getX(maximum);
                    AxisVelocityTracker xAxis = tracker.xTracker;
                    float velocityX = xAxis.calculateVelocity(maxX);
                    float maxY = Velocity.getY(maximum);
                    AxisVelocityTracker yAxis = tracker.yTracker;
                    long velocity = UiHelpers.packFloats(velocityX, yAxis.calculateVelocity(maxY));
                    // Clearing the samples and zeroing index and lastTime leaves both axis
                    // trackers empty for the next input.
                    Cleanup.clear(xAxis.samples, null);
                    xAxis.index = 0;
                    Cleanup.clear(yAxis.samples, null);
                    yAxis.index = 0;
                    tracker.lastTime = 0L;
                    Channel channel = scope.channel;
                    // Without a channel the computed velocity is dropped. With one, NaN components
                    // become 0 before sending. Example: a velocity of (NaN, 240) is sent as (0,
                    // 240).
                    if (channel != null) {
                        ScrollConfig config = ScrollDefaults.DEFAULT;
                        long sanitized = UiHelpers.packFloats(Float.isNaN(Velocity.getX(velocity)) ? 0.0F : Velocity.getX(velocity),
                                !Float.isNaN(Velocity.getY(velocity)) ? Velocity.getY(velocity) : zeroValue);
                        channel.trySend(new ScrollOffset(sanitized));
                    }
                    return unit;
                }
                case 17: {
                    // Branch 17 turns a drag offset into a single-axis delta and writes the
                    // adjusted value straight into the animatable's offset state.
                    long offset = ((VelocityValue) value).value;
                    ScrollState state = (ScrollState) extraValue;
                    // Reverse direction negates both components before the axis is picked.
                    // Example: offset (3, 10) gives -10 when vertical and reversed, and 3 when
                    // horizontal and not reversed.
                    long scaled = OffsetMath.times(offset, state.reverseDirection ? -1.0F : 1.0F);
                    Orientation orientation = state.orientation;
                    ScrollConfig config = ScrollDefaults.DEFAULT;
                    float delta = orientation == Orientation.Vertical ? OffsetMath.getY(scaled) : OffsetMath.getX(scaled);
                    DragHost host = ((DragCallbacks) outerValue).host;
                    DragDelegate delegate = host.delegate;
                    // The host's adjusted value, not the raw delta, is stored, and the velocity
                    // state is reset to 0.
                    float adjusted = host.adjust(delta);
                    DragHost animatable = delegate.host;
                    animatable.offsetState.setFloatValue(adjusted);
                    animatable.velocityState.setFloatValue(0.0F);
                    return unit;
                }
                case 18: {
                    long offset = ((VelocityValue) value).value;
                    long axisOffset;
                    // Branch 18 copies the offset with one component set to 0, passing a different
                    // copy flag for horizontal and non-horizontal animations.
                    if (((ScrollAnimation) extraValue).orientation == Orientation.Horizontal) {
                        axisOffset = OffsetMath.copy(offset, 0.0F, 1);
                    } else {
                        axisOffset = OffsetMath.copy(offset, 0.0F, 2);
                    }
                    ScrollAnimation anim = ((ScrollHolder) outerValue).animation;
                    // mode is set to 1 before dispatch, so both paths below see it.
                    anim.mode = 1;
                    DragController controller = anim.dragController;
                    // The drag controller is used only while the scroll state is dragging or
                    // flinging; otherwise the delta is applied directly from lastPosition.
                    if (controller != null && (anim.scrollState.isDragging() || anim.scrollState.isFlinging())) {
                        controller.dispatch(axisOffset, anim.mode, anim.pointerType);
                    } else {
                        ScrollAnimation.dispatchDelta(anim, anim.lastPosition, axisOffset, 1);
                    }
                    return unit;
                }
                case 19: {
                    ((Number) value).longValue();
                    // Branch 19 passes the accumulated delta to the callback. The field is zeroed
                    // before the callback runs, so anything added during the callback is kept for
                    // the next call. Example: a pendingDelta of 12.5 is passed as 12.5 and the
                    // field becomes 0.
                    FlingState fling = (FlingState) outerValue;
                    float delta = fling.pendingDelta;
                    fling.pendingDelta = 0.0F;
                    Float boxedDelta = delta;
                    ((Function1) extraValue).invoke(boxedDelta);
                    return unit;
                }
                case 20: {
                    // Branch 20 fills a lazy grid: one item per model, with key and content-type
                    // lookups over the same models, followed by a single header item.
                    LazyGridScope scope = (LazyGridScope) value;
                    Intrinsics.checkNotNullParameter(scope, "$this$LazyVerticalGrid");
                    ReadyState state = (ReadyState) outerValue;
                    DateRange models = state.items;
                    int size = models.size();
                    ListItemLookup keyLookup = new ListItemLookup(models, 5);
                    ListItemLookup typeLookup = new ListItemLookup(models, 6);
                    CategoryScreenCallbacks callbacks = (CategoryScreenCallbacks) extraValue;
                    SettingsScreenContent content = new SettingsScreenContent(models, state, callbacks, 7);
                    scope.items(size, keyLookup, typeLookup, new ComposableLambda(content, 699646206, true));
                    LazyGridScope.item(scope, null, null, CategoryConstants.HEADER, 7);
                    return unit;
                }
                case 21: {
                    // Branch 21 returns a copy of the ready state that carries a confirmation
                    // modal. The modal is built from the state's context, the size, the message
                    // key ConfirmDownloadOverCellular and the content key's id.
                    ReadyState state = (ReadyState) value;
                    Intrinsics.checkNotNullParameter(state, "it");
                    ConfirmationMessageFactory factory = ConfirmationModalMessage.Companion;
                    // outer must be a WaitingOnUserConfirmationWithSize; any other SizeSource
                    // fails with ClassCastException here.
                    BigDecimal sizeMBs = ((WaitingOnUserConfirmationWithSize) (SizeSource) outerValue).size;
                    factory.getClass();
                    return state.copyWithMessage(ConfirmationModalMessage.create(ConfirmationMessageFactory.build(state.context, sizeMBs, "ConfirmDownloadOverCellular"), ((ContentKey) extraValue).id));
                }
                case 22: {
                    // Branch 22 first runs the activity's queued operations, then stores the new
                    // response state on the answer item and schedules a follow-up runnable for
                    // that item on the background scheduler.
                    ResponseState responseState = (ResponseState) value;
                    Intrinsics.checkNotNullParameter(responseState, "it");
                    QueueUtils.processQueueOperations(((ChallengeScoreboardFragment) outerValue).requireActivity());
                    ChallengeAnswerViewItem answerItem = (ChallengeAnswerViewItem) extraValue;
                    answerItem.setResponseState(responseState);
                    SchedulerPool.background.scheduleDirect(new SwitchRunnable(7, answerItem));
                    return unit;
                }
                case 23: {
                    // Branch 23 stops the animation on each listed item, sets its answer mark,
                    // flags the adapter for refresh and emits a ChallengeEvent.
                    List animatedItems = (List) value;
                    Intrinsics.checkNotNullParameter(animatedItems, "animatedItems");
                    boolean finished = ((ChallengeSnapshot) outerValue).challenge.isFinished();
                    for (ChallengeItem item : (List<ChallengeItem>) animatedItems) {
                        item.setAnimating(false);
                        AnswerMark mark = AnswerMark.NEVER;
                        // Marks depend on the challenge. Once it is finished, correctly answered
                        // items get NEVER and all others NONE; while it is unfinished every item
                        // gets NEVER. Example: a finished challenge with one right and one wrong
                        // item marks them NEVER and NONE.
                        if (finished) {
                            if (item.getResponseState() == ResponseState.ANSWERED_CORRECTLY) {
                                item.setAnswerMark(mark);
                                continue;
                            }
                            item.setAnswerMark(AnswerMark.NONE);
                            continue;
                        }
                        item.setAnswerMark(mark);
                    }
                    ChallengeElementsAdapter adapter = ((ChallengeViewModel) extraValue).state.adapter;
                    // A missing adapter skips the refresh flag, but the event is still emitted.
                    if (adapter != null) {
                        adapter.needsRefresh = true;
                    }
                    EventSubject streams = ChallengeStreams.completed;
                    ChallengeEvent event = new ChallengeEvent(unit);
                    ChallengeStreams.events.onNext(event);
                    return unit;
                }
                case 24: {
                    // Branch 24 runs the controls' deferred task on the background scheduler and
                    // hands its result to a ResultHandler on the main thread. Only after the
                    // subscription succeeds is the callback observer added to the captured
                    // DisposableBag, so a failure leaves the bag unchanged.
                    ChallengeType type = (ChallengeType) value;
                    AudioPlayerControls controls = (AudioPlayerControls) extraValue;
                    DeferredTask task = new DeferredTask(5, controls);
                    SourceTask handler = new SourceTask(1, task);
                    TaskScheduler scheduler = SchedulerPool.background;
                    Objects.requireNonNull(scheduler, "scheduler is null");
                    TaskScheduler mainScheduler = MainSchedulers.mainThread();
                    ResultHandler resultHandler = new ResultHandler(type, 28, controls);
                    CallbackObserver observer = new CallbackObserver(resultHandler);
                    try {
                        // The observer chain is built from the inside out: the callback observer,
                        // then a main-thread observer around it, then the scheduling observer that
                        // runs the source task.
                        ResultObserver mainObserver = new MainThreadObserver(observer, mainScheduler);
                        try {
                            SchedulingObserver schedulingObserver = new SchedulingObserver(mainObserver, handler);
                            // onSubscribe runs before scheduling, so downstream already holds the
                            // scheduling observer when the task can start.
                            mainObserver.onSubscribe(schedulingObserver);
                            // The handle returned by scheduleDirect is stored in the scheduling
                            // observer's task slot.
                            DisposableRef scheduled = scheduler.scheduleDirect(schedulingObserver);
                            DisposableSlot slot = schedulingObserver.task;
                            slot.getClass();
                            DisposableSlots.replace(slot, scheduled);
                        } catch (NullPointerException npe) {
                            throw npe;
                        } catch (Throwable error) {
                            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
                            Throwable wrapped = new NullPointerException("subscribeActual failed");
                            wrapped.initCause(error);
                            throw wrapped;
                        }
                    } catch (NullPointerException npe) {
                        throw npe;
                    } catch (Throwable error) {
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(error);
                        Throwable wrapped = new NullPointerException("subscribeActual failed");
                        wrapped.initCause(error);
                        throw wrapped;
                    }
                    ((DisposableBag) outerValue).add(observer);
                    return unit;
                }
                default: {
                    ProviderKey key = (ProviderKey) value;
                    // The default branch reference-counts registrations of the holder's insets
                    // listener on the view, so only the first one installs it.
                    ViewTagHolder holder = (ViewTagHolder) outerValue;
                    int attachCount = holder.attachCount;
                    View view = (View) extraValue;
                    // With a count of 0, the listener becomes the view's animation listener and,
                    // if the view is already attached, insets are requested again. It is then
                    // added as the attach-state and apply listener. Example: two registrations
                    // install it once and leave attachCount at 2.
                    if (attachCount == 0) {
                        WeakHashMap cache = ViewInsets.cache;
                        ViewListener listener = holder.insetsListener;
                        ViewInsetsApi.setAnimationListener(view, listener);
                        if (view.isAttachedToWindow()) {
                            view.requestApplyInsets();
                        }
                        view.addOnAttachStateChangeListener(listener);
                        ViewInsets.setApplyListener(view, listener);
                    }
                    holder.attachCount++;
                    // The returned BoundAction is tied to the holder and the view.
                    return new BoundAction(holder, 10, view);
                }
            }
        } catch (Throwable undeclared) {
            // The throw here exists only for the compiler: rethrowUnchecked never returns, it
            // throws the caught throwable itself.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown with its own
        // type and no wrapping; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
