/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor stores a
 * selector and one captured object, and invoke switches on the selector to run the matching body
 * against the argument and that object. The bodies cover type resolution (signature lookup,
 * annotation mapping, type-argument expansion, reflective annotation collection), graphics-layer
 * setup and border drawing, dependency-module registration, flow and observable wiring in view
 * models, and string formatting for collections, maps and serial descriptors. The selector and the
 * captured object never change after construction, so an instance runs the same body on every
 * call. Selector 28 hands off to drawShadowLayer, and the default branch handles every selector
 * not listed.
 */
package app.graphics.shadow;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.compose.ui.draw.ShadowGraphicsLayerElement;
import animcolor.ColorComponents;
import annotationmap.AnnotationMapper;
import annotations.AnnotationSet;
import app.galdara.AudioFlashcardFragment;
import app.galdara.GaldaRaFilter;
import app.galdara.LessonMatchFilter;
import app.galdara.LessonViewModel;
import binary.AnnotationsAndConstants;
import binary.MemberSignature;
import border.RoundedBorderDraw;
import app.playback.ShadowCache;
import border.ShadowController;
import border.ShadowControllerBase;
import app.playback.ShadowNode;
import border.ShadowNoop;
import bridge.AnnotationCollector;
import bridge.MethodRecorder;
import app.bridge.SharedHolder;
import channels.CompletionSignal;
import app.elbenix.ContentInstaller;
import elbenix.ContentUpdateFlow;
import app.elbenix.ContentUpdateManager;
import collections.BaseCollection;
import collections.BaseMap;
import collections.CollectionOps;
import collections.IterableOps;
import colorspace.ColorSpace;
import colorspace.ColorSpaces;
import content.ContentItem;
import contextutil.ContextUtils;
import app.core.AppStateHolder;
import core.AppStateSource;
import app.core.MarkerInterface;
import app.core.ServiceHolder;
import app.core.SettingsMapper;
import corners.CornerRadiusUtils;
import coroutines.CoroutineDispatchers;
import coroutines.DispatcherHolder;
import coroutines.ErrorHandler;
import app.deck.Card;
import app.deck.Deck;
import definitions.BeanDefinition;
import definitions.Kind;
import descriptorimpl.FunctionModel;
import descriptorimpl.ValueParameterModel;
import descriptorimpl.VariableModel;
import descriptors.AnnotatedDeclaration;
import descriptors.CallableMember;
import descriptors.CallableModel;
import descriptors.EntityType;
import descriptors.ModuleDescriptor;
import di.ModuleDefinition;
import diqualifier.Qualifier;
import diregistry.ScopeRegistry;
import disposables.DisposableSet;
import drawcache.DrawContext;
import drawcontext.CanvasDrawContext;
import drawing.DrawResult;
import drawscope.DrawParams;
import drawscope.DrawScopeDefaults;
import drawscope.DrawScopeImpl;
import drawscope.DrawStyle;
import drawscope.FillStyle;
import drawscope.Stroke;
import elements.ElementRepository;
import elements.ElementRepositoryImpl;
import enhancement.TypeArgument;
import enhancement.TypeArgumentContext;
import errors.UnexpectedCaseException;
import flow.FlowModel;
import flow.FlowOps;
import flow.FlowSource;
import flow.OnEachFlow;
import flow.StateFlowWrapper;
import flow.StateModel;
import geometry.PackedSize;
import geometry.Rect2;
import geometry.RoundRect;
import geometry.SizeUtils;
import graphics.BlendModeKey;
import graphics.CanvasHolder;
import graphics.ColorFilterApi29;
import graphics.ColorFilterHolder;
import graphics.ColorValue;
import graphics.DrawCommand;
import graphics.DrawPathCommand;
import graphics.DrawRectCommand;
import graphics.GraphicsUtils;
import graphics.ImageHolder;
import graphics.LanguageStateProvider;
import graphics.LayerScope;
import graphics.PathBase;
import graphics.PathBuilder;
import graphics.QueuedAction;
import graphics.ViewModelFlowCoroutine;
import helpers.UiHelpers;
import imagedraw.CachedImageDraw;
import input.EventDispatcher;
import input.InputEvent;
import instances.InstanceFactory;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javalazy.CoroutineBinding;
import javalazy.CoroutineEntry;
import javalazy.CoroutineState;
import javalazy.IndexedLambda;
import javalazy.MethodFilterHolder;
import javalazy.SignatureUtils;
import javaresolve.FragmentProvider;
import javaresolve.RawTypeModel;
import javaresolve.ResolveSettings;
import javastructure.Classifier;
import javastructure.ClassifierType;
import javastructure.JavaAnnotation;
import javastructure.JavaClassModel;
import javastructure.JavaType;
import javastructure.JavaTypeParameter;
import javastructure.ReflectClassUtils;
import javastructure.ReflectMethod;
import javastructure.ValueParameter;
import jvmmapping.ClassMapping;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KClass;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import lambdas.RectDrawLambda;
import lazyjava.JavaComponents;
import lazyjava.LazyAnnotations;
import app.content2.LessonElement;
import loading.ShadowState;
import mapping.Mapper;
import names.ClassIdentifier;
import names.QualifiedName;
import names.SimpleName;
import names.SpecialNames;
import app.rx.internal.LambdaObserver;
import app.util.OptionalValue;
import org.jw.jwlanguage.data.model.ContentKey;
import reflection.ClassFactory;
import reflection.ReflectionHolder;
import reflectload.AnnotationSource;
import reflectload.ReflectKotlinClass;
import resolve.ModuleUtils;
import resolvecontext.ResolverContext;
import rxcallbacks.ErrorConsumer;
import rxcore.BufferConfig;
import rxcore.ObservableBase;
import rxfunctions.Validation;
import rxops.ObservableCombine;
import rxops.ObservableFilter;
import rxops.ObservableOp;
import scheduler.DefaultScheduler;
import serial.DescriptorHolder;
import serial.SerialBuilder;
import app.serialization.ScopeRunner;
import app.settings.SwitchableFlow;
import app.shape.MultiRoleHelper;
import shared.DrawTransform;
import shared.RefreshAction;
import app.state.SwitchingLambda;
import subjects.Subject;
import app.content3.EvictPhraseCacheAction;
import app.content3.EvictPictureCacheAction;
import app.content3.LanguageRepository;
import sync.SyncViewModel;
import app.content3.UpdateStatesAction;
import app.numeric.StringUtils;
import typecheck.ClassicTypeContext;
import typecheck.ProjectionOps;
import typecheck.TypeRefiner;
import typemarkers.TypeMarker;
import typeresolve.TypeParameterResolver;
import types.KotlinType;
import types.TaskCallback;
import types.TypeFactory;
import types.TypeProvider;
import app.ui.DelegatingFlow;
import units.Density;
import units.DpUtils;
import units.LayoutDirection;
import util.CornerOps;
import util.OffsetUtils;
import util.RoundRectChecks;
import work.WorkConfig;

/**
 * Single-argument function whose body is chosen by {@code switchId}; {@code captured} is the object
 * that body works on.
 */
public final class DispatchingFunction extends Lambda implements Function1 {

    /**
     * Selects the body that invoke runs. Values 0 to 28 pick a listed case. Any other value,
     * including a negative one, falls to the default branch, which casts the captured object to
     * ShadowController.
     */
    public final int switchId;
    /**
     * The one object the chosen body reads or acts on. The runtime type it needs depends on
     * switchId. A non-null object of the wrong type is not checked here and fails with
     * ClassCastException only when invoke casts it.
     */
    public final Object captured;

    public DispatchingFunction(int switchId, Object captured) {
        // Passing 1 to the Kotlin Lambda base records an arity of one, which matches the Function1
        // interface this class implements.
        super(1);
        this.switchId = switchId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Bodies that act only by side effect return this Unit. Other bodies return a Boolean, a
        // list, a descriptor, a string, a color value or null, so callers must know which selector
        // they built.
        Unit unit = Unit.INSTANCE;
        switch (this.switchId) {
            case 0: {
                // The receiver is only null-checked. The answer comes from whether the signature
                // computed for the captured function model is a key in
                // SpecialSignatures.signatures, so every receiver gets the same result.
                Intrinsics.checkNotNullParameter((CallableMember) receiver, "it");
                return SpecialSignatures.signatures.containsKey(
                        SignatureUtils.computeSignature((FunctionModel) this.captured));
            }
            case 1: {
                // Finds the package fragment for fqName in the map held by the captured
                // SharedHolder. The result is the value of an entry whose key is fqName itself or
                // fqName's parent, or null when neither key is present.
                QualifiedName fqName = (QualifiedName) receiver;
                Intrinsics.checkNotNull(fqName);
                Object packageFragments = ((SharedHolder) this.captured).value;
                // A LinkedHashMap keeps the source map's iteration order, and the closest-match
                // search below relies on that order to break ties.
                Map result = new LinkedHashMap<>();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) packageFragments).entrySet()) {
                    QualifiedName key = (QualifiedName) entry.getKey();
                    // An exact match is always kept, and any other key is kept only if it equals
                    // fqName's parent. A root name has no parent, so it is compared against null,
                    // and because the key was already checked non-null, only an exact match
                    // survives. For example, with fqName a.b.c and keys a.b.c, a.b and a, the
                    // first two are kept.
                    if (!fqName.equals(key)) {
                        Intrinsics.checkNotNullParameter(key, "packageName");
                        if (!Intrinsics.areEqual(fqName.isRoot() ? null : fqName.parent(), key)) {
                            continue;
                        }
                    }
                    result.put(entry.getKey(), entry.getValue());
                }

                // Turning an empty result into null skips the search, so the method returns null
                // when no key matched.
                if (result.isEmpty()) {
                    result = null;
                }

                Object value = null;
                if (result != null) {
                    // Picks the kept entry whose key is nearest to fqName. Nearness is the string
                    // length of the name OffsetUtils.distance returns, and the smallest length
                    // wins.
                    Iterator iterator = ((Iterable) result.entrySet()).iterator();
                    Object closest;
                    if (!iterator.hasNext()) {
                        closest = null;
                    } else {
                        closest = iterator.next();
                        // When only one entry survived, it is returned without computing any
                        // distance.
                        if (iterator.hasNext()) {
                            int length = OffsetUtils.distance((QualifiedName) ((Map.Entry) closest).getKey(), fqName)
                                    .asString().length();
                            do {
                                Object candidate = iterator.next();
                                int candidateLength = OffsetUtils
                                        .distance((QualifiedName) ((Map.Entry) candidate).getKey(), fqName)
                                        .asString().length();
                                // Only a strictly shorter length replaces the current pick, so on
                                // a tie the entry met first in insertion order wins.
                                if (length > candidateLength) {
                                    closest = candidate;
                                    length = candidateLength;
                                }
                            } while (iterator.hasNext());
                        }
                    }

                    Map.Entry entry = (Map.Entry) closest;
                    if (entry != null) {
                        value = entry.getValue();
                    }
                }

                return value;
            }
            case 2: {
                // Calls onError on the captured ErrorHandler with Unit as its argument, then
                // returns Unit.
                Throwable it = (Throwable) receiver;
                ((ErrorHandler) this.captured).onError(unit);
                return unit;
            }
            case 3:
                // Applies the captured Mapper to the receiver and expects a WorkConfig back, then
                // wraps that config's config value through CoroutineDispatchers.wrap. If the
                // mapper returns any other type, the cast throws ClassCastException.
                return CoroutineDispatchers.wrap(((WorkConfig) ((Mapper) this.captured).apply(receiver)).config);
            case 4: {
                JavaAnnotation annotation = (JavaAnnotation) receiver;
                // Converts one Java annotation through AnnotationMapper.mapAnnotation. It passes
                // along the captured LazyAnnotations' context and its skipped value unchanged.
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                SimpleName name = AnnotationMapper.NAME;
                LazyAnnotations annotations = (LazyAnnotations) this.captured;

                return AnnotationMapper.mapAnnotation(annotations.context, annotation, annotations.skipped);
            }
            case 5: {
                JavaTypeParameter typeParameter = (JavaTypeParameter) receiver;
                Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");

                TypeParameterResolver resolver = (TypeParameterResolver) this.captured;
                // A type parameter that is missing from the captured resolver's indices map yields
                // null. Only a known parameter gets a CoroutineBinding descriptor.
                Number index = (Integer) ((LinkedHashMap) resolver.indices).get(typeParameter);
                Object descriptor = null;
                if (index != null) {
                    int intValue = index.intValue();
                    ResolverContext context = (ResolverContext) resolver.context;
                    Intrinsics.checkNotNullParameter(context, "<this>");

                    JavaComponents components = (JavaComponents) context.components;
                    Object lazyQualifiers = context.lazyQualifiers;
                    // Builds a new context from the parent's components and its lazy qualifiers
                    // together with this resolver. ContextUtils.withAnnotations then adds the
                    // owning declaration's annotations to it.
                    ResolverContext c = new ResolverContext(components, resolver, (Lazy) lazyQualifiers);

                    AnnotatedDeclaration containingDeclaration = (AnnotatedDeclaration) resolver.owner;
                    ResolverContext childForClassOrPackage = ContextUtils.withAnnotations(c,
                            containingDeclaration.getAnnotations());

                    // The binding's position is the parameter's stored index shifted by the
                    // resolver's indexOffset. For example, index 1 with indexOffset 2 gives
                    // position 3.
                    int position = resolver.indexOffset + intValue;
                    descriptor = new CoroutineBinding(childForClassOrPackage, typeParameter, position,
                            containingDeclaration);
                }

                return descriptor;
            }
            case 6: {
                LayerScope scope = (LayerScope) receiver;
                // Copies the captured shadow element onto the graphics layer. Only the elevation
                // is multiplied by the scope's density; the shape, the clip flag and both shadow
                // colors are copied as they are.
                ShadowGraphicsLayerElement element = (ShadowGraphicsLayerElement) this.captured;

                float elevation = element.w;
                scope.setShadowElevation(scope.getDensity() * elevation);
                scope.setShape(element.x);
                scope.setClip(element.y);
                scope.setAmbientShadowColor(element.z);
                scope.setSpotShadowColor(element.A);
                return unit;
            }

            case 7: {
                // Returns true for a method that passes the captured filter and is not an
                // Object-style member declared on an interface. A method the filter rejects is
                // always false.
                ReflectMethod m = (ReflectMethod) receiver;
                Intrinsics.checkNotNullParameter(m, "m");

                boolean replaceable;
                // The filter is a Kotlin Function1 that must return a Boolean. Any other return
                // type fails at the cast before the interface check is reached.
                if ((Boolean) ((Function1) ((MethodFilterHolder) this.captured).filter).invoke(m)) {
                    Class declaringClass = ((Method) m.getMember()).getDeclaringClass();
                    Intrinsics.checkNotNullExpressionValue(declaringClass, "getDeclaringClass(...)");

                    int objectMember;
                    // Only methods declared on an interface are tested against the Object members.
                    // A class's own equals, hashCode or toString goes straight to objectMember 0
                    // and so stays replaceable.
                    if (declaringClass.isInterface()) {
                        String methodName = m.getName().asString();
                        int hashCode = methodName.hashCode();
                        boolean isObjectMethod;
                        // The name's hash is only a quick pre-check. Each branch confirms the
                        // match with a string comparison, so a different name with a colliding
                        // hash is never misclassified.
                        if (hashCode != -1776922004) {
                            if (hashCode == -1295482945) {
                                if (!methodName.equals("equals")) {
                                    isObjectMethod = false;
                                } else {
                                    // equals counts as the Object member only when it has exactly
                                    // one parameter whose type is a class named java.lang.Object.
                                    // singleOrNull gives null for zero or several parameters, and
                                    // that leads to false.
                                    ValueParameter parameter = (ValueParameter) CollectionOps.singleOrNull(m.getValueParameters());
                                    JavaType parameterType;
                                    if (parameter != null) {
                                        parameterType = parameter.type;
                                    } else {
                                        parameterType = null;
                                    }
                                    ClassifierType classifierType = null;
                                    if (parameterType instanceof ClassifierType) {
                                        classifierType = (ClassifierType) parameterType;
                                    }
                                    if (classifierType == null) {
                                        isObjectMethod = false;
                                    } else {
                                        Classifier classifier = classifierType.classifier;
                                        if (classifier instanceof JavaClassModel) {
                                            isObjectMethod = ((JavaClassModel) classifier).getFqName().asString()
                                                    .equals("java.lang.Object");
                                        } else {
                                            isObjectMethod = false;
                                        }
                                    }
                                }
                            } else if (hashCode != 147696667 || !methodName.equals("hashCode")) {
                                isObjectMethod = false;
                            } else {
                                // hashCode, like toString below, matches only when it declares no
                                // parameters. An overload taking arguments is treated as an
                                // ordinary method.
                                isObjectMethod = ((ArrayList) m.getValueParameters()).isEmpty();
                            }
                        } else if (!methodName.equals("toString")) {
                            isObjectMethod = false;
                        } else {
                            isObjectMethod = ((ArrayList) m.getValueParameters()).isEmpty();
                        }
                        if (isObjectMethod) {
                            objectMember = 1;
                        } else {
                            objectMember = 0;
                        }
                    } else {
                        objectMember = 0;
                    }
                    // objectMember 1 marks an Object-style interface member, which makes the
                    // method not replaceable. Every other method that passed the filter is
                    // replaceable.
                    if (objectMember == 0) {
                        replaceable = true;
                    } else {
                        replaceable = false;
                    }
                } else {
                    replaceable = false;
                }
                return replaceable;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((TypeRefiner) receiver, "it");

                // The refiner is only null-checked. The result is a fresh CoroutineEntry built
                // from the captured state's context, the state itself, its Java class, whether it
                // has an owner, and its main scope.
                CoroutineState state = (CoroutineState) this.captured;
                ResolverContext v = state.context;

                boolean hasOwner = state.owner != null;

                JavaClassModel jClass = state.jClass;
                CoroutineEntry mainScope = state.mainScope;

                return new CoroutineEntry(v, state, jClass, hasOwner, mainScope);
            }

            case 9: {
                Intrinsics.checkNotNullParameter((TypeRefiner) receiver, "kotlinTypeRefiner");
                // Runs ModuleUtils.validate on the captured module descriptor when one is present.
                // It always returns null, whatever the refiner passed in.
                ModuleDescriptor moduleDescriptor = (ModuleDescriptor) this.captured;

                if (moduleDescriptor == null) {
                    moduleDescriptor = null;
                }

                if (moduleDescriptor != null) {
                    ModuleUtils.validate(moduleDescriptor);
                }

                return null;
            }

            case 10: {
                LayerScope scope = (LayerScope) receiver;
                // Copies every layer property from the captured parameters onto the scope.
                // Properties that have a setter go through it, while cameraDistance and
                // compositingStrategy are written directly and mark their own mutatedFields bits.
                LanguageStateProvider params = (LanguageStateProvider) this.captured;

                scope.setScaleX(params.scaleX);
                scope.setScaleY(params.scaleY);
                scope.setAlpha(params.alpha);
                scope.setTranslationX(params.translationX);
                scope.setTranslationY(params.translationY);
                scope.setShadowElevation(params.shadowElevation);
                scope.setRotationX(params.rotationX);
                scope.setRotationY(params.rotationY);
                scope.setRotationZ(params.rotationZ);
                float cameraDistance = params.cameraDistance;
                // This field is written directly rather than through a setter, so bit 0x800 of
                // mutatedFields is set here by hand. The bit is set only when the value actually
                // changes, and writing the same distance again leaves the mask untouched.
                if (scope.cameraDistance != cameraDistance) {
                    scope.mutatedFields |= 0x800;
                    scope.cameraDistance = cameraDistance;
                }
                scope.setTransformOrigin(params.transformOrigin);
                scope.setShape(params.shape);
                scope.setClip(params.clip);
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    scope.mutatedFields |= 0x20000;
                }
                scope.setAmbientShadowColor(params.ambientShadowColor);
                scope.setSpotShadowColor(params.spotShadowColor);
                int compositingStrategy = params.compositingStrategy;
                // Strategies are compared with GraphicsUtils.sameStrategy rather than ==. As with
                // cameraDistance, bit 0x8000 is set only when the strategy really changes.
                if (!GraphicsUtils.sameStrategy(scope.compositingStrategy, compositingStrategy)) {
                    scope.mutatedFields |= 0x8000;
                    scope.compositingStrategy = compositingStrategy;
                }
                return unit;
            }

            case 11: {
                TypeArgument argument = (TypeArgument) receiver;
                Intrinsics.checkNotNullParameter(argument, "it");

                // Expands a type argument into one TypeArgument for each parameter of its type's
                // constructor, pairing those parameters with the type's own arguments by position.
                // The result is null when the argument has no type or its type has no constructor.
                TypeArgumentContext context = (TypeArgumentContext) this.captured;
                boolean strict = context.strict;
                TypeMarker type = argument.type;

                // In strict mode a non-Kotlin type throws IllegalArgumentException, with a message
                // naming the type and its class. A raw type returns null at once, so no arguments
                // are produced for it.
                if (strict && type != null) {
                    if (!(type instanceof KotlinType)) {
                        StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ");
                        Class typeClass = type.getClass();
                        String message = com.google.android.gms.internal.measurement.P
                                .g(ReflectionHolder.factory, typeClass, builder).toString();
                        throw new IllegalArgumentException(message);
                    }

                    if (type instanceof RawTypeModel) {
                        return null;
                    }
                }

                Object arguments = null;
                if (type != null) {
                    TaskCallback constructor = ClassicTypeContext.INSTANCE.typeConstructor(type);
                    if (constructor != null) {
                        List parameters = constructor.getParameters();
                        Intrinsics.checkNotNullExpressionValue(parameters, "getParameters(...)");
                        Iterable parameterIterable = (Iterable) parameters;
                        // Reading arguments still needs a KotlinType even in non-strict mode, so
                        // any other type fails here with the same message.
                        if (!(type instanceof KotlinType)) {
                            StringBuilder builder = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                    .append(type).append(", ");
                            Class typeClass = type.getClass();
                            String message = com.google.android.gms.internal.measurement.P
                                    .g(ReflectionHolder.factory, typeClass, builder).toString();
                            throw new IllegalArgumentException(message);
                        }

                        Iterable typeArguments = (Iterable) ((KotlinType) type).getArguments();
                        Iterator parameterIterator = parameterIterable.iterator();
                        Iterator argumentIterator = typeArguments.iterator();

                        // The capacity is the smaller of the two sizes that sizeOrDefault reports,
                        // each with 10 as its default. It only presizes the list and does not
                        // limit it.
                        int capacity = Math.min(IterableOps.sizeOrDefault(parameterIterable, 10),
                                IterableOps.sizeOrDefault(typeArguments, 10));
                        ArrayList destination = new ArrayList<>(capacity);

                        // Pairing stops at the shorter of the two sequences. For example, three
                        // declared parameters with two actual arguments give a list of two.
                        while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                            Object declarationParameter = parameterIterator.next();
                            TypeProvider projection = (TypeProvider) argumentIterator.next();
                            EntityType typeParameter = (EntityType) declarationParameter;

                            boolean starProjection = ProjectionOps.isStarProjection(projection);
                            QualifiersByElementType qualifiers = argument.qualifiers;
                            TypeArgument result;
                            // A star projection keeps no type, only the outer argument's
                            // qualifiers and the parameter. Any other projection keeps its
                            // projected type, and the outer qualifiers are merged with defaults
                            // the qualifier resolver draws from that type's annotations.
                            if (starProjection) {
                                result = new TypeArgument(null, qualifiers, typeParameter);
                            } else {
                                KotlinType projectedType = ProjectionOps.getType(projection);
                                JavaComponents components =
                                        (JavaComponents) ((ResolverContext) context.lazyJavaContext).components;
                                AnnotationSet annotations = projectedType.getAnnotations();
                                QualifiersByElementType merged =
                                        components.qualifierResolver.extractDefaultQualifiers(qualifiers, annotations);
                                result = new TypeArgument(projectedType, merged, typeParameter);
                            }
                            destination.add(result);
                        }
                        arguments = destination;
                    }
                }

                return arguments;
            }
            case 12: {
                // Returns the type of the receiver's value parameter at the position stored in the
                // captured parameter model's index. An index past the end of the receiver's
                // parameter list makes get throw.
                CallableModel callable = (CallableMember) receiver;
                Intrinsics.checkNotNullParameter(callable, "it");
                KotlinType type = ((VariableModel) (ValueParameterModel) callable.getValueParameters()
                        .get(((ValueParameterModel) this.captured).index)).getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                return type;
            }

            case 13: {
                ContentItem it = (ContentItem) receiver;
                Intrinsics.checkNotNullParameter(it, "it");
                ContentKey key = (ContentKey) this.captured;
                // Intrinsics.areEqual treats two null keys as equal, so an item without a key
                // matches a null captured key.
                return Intrinsics.areEqual(it.contentKey, key);
            }

            case 14: {
                // Walks the receiver's class by reflection. Each declared method, constructor and
                // field is reported with its annotations to an AnnotationCollector built on the
                // captured loader state, and the result wraps memberAnnotations,
                // propertyAnnotations and propertyConstants together.
                ReflectKotlinClass kotlinClass = (ReflectKotlinClass) receiver;
                Intrinsics.checkNotNullParameter(kotlinClass, "kotlinClass");

                ShadowState shadowState = (ShadowState) this.captured;
                // getClass() here only makes the body fail fast with NullPointerException if the
                // captured state is null.
                shadowState.getClass();

                HashMap memberAnnotations = new HashMap<>();
                HashMap propertyAnnotations = new HashMap<>();
                HashMap propertyConstants = new HashMap<>();

                // memberAnnotations and propertyAnnotations are handed to the collector, which can
                // fill them as members are visited. propertyConstants is returned as it was
                // created here.
                AnnotationCollector visitor = new AnnotationCollector(shadowState, memberAnnotations, propertyAnnotations);

                Class klass = kotlinClass.klass;
                Intrinsics.checkNotNullParameter(klass, "klass");

                // getDeclaredMethods returns only the class's own methods, in no guaranteed order,
                // so inherited members are never recorded by this walk.
                Method[] declaredMethods = klass.getDeclaredMethods();
                Intrinsics.checkNotNullExpressionValue(declaredMethods, "getDeclaredMethods(...)");

                for (Method method : declaredMethods) {
                    SimpleName name = SimpleName.identifier(method.getName());
                    // The signature is a parenthesised run of each parameter type's desc, in
                    // declaration order, followed by the return type's desc. Members are recorded
                    // under this name-plus-signature pair, so overloads stay apart.
                    StringBuilder signatureBuilder = new StringBuilder("(");
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                    for (Class parameterType : parameterTypes) {
                        Intrinsics.checkNotNull(parameterType);
                        signatureBuilder.append(ReflectClassUtils.desc(parameterType));
                    }

                    StringBuilder withParameters = signatureBuilder.append(")");
                    Class returnType = method.getReturnType();
                    Intrinsics.checkNotNullExpressionValue(returnType, "getReturnType(...)");
                    String signature = withParameters.append(ReflectClassUtils.desc(returnType)).toString();
                    Intrinsics.checkNotNullExpressionValue(signature, "toString(...)");

                    // Each method gets its own recorder keyed by name and signature. All of its
                    // annotations and parameter annotations are reported before visitEnd closes
                    // that recorder.
                    MethodRecorder methodVisitor = visitor.visitMethod(name, signature);

                    Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
                    Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "getDeclaredAnnotations(...)");
                    for (Annotation annotation : declaredAnnotations) {
                        Intrinsics.checkNotNull(annotation);
                        Class annotationType = ClassMapping.javaClass(ClassMapping.annotationClass(annotation));
                        ClassIdentifier annotationClassId = ReflectClassUtils.classId(annotationType);
                        AnnotationSource source = new AnnotationSource(annotation);
                        // A method annotation goes to the loader behind the recorder's owning
                        // collector, which appends it to the recorder's own annotation list. When
                        // the loader returns a visitor, the annotation's arguments are walked
                        // through it, and null skips that walk.
                        RefreshAction argumentVisitor = ((ShadowState) ((AnnotationCollector) methodVisitor.owner).loader)
                                .loadAnnotation(annotationClassId, source, (ArrayList) methodVisitor.annotations);
                        if (argumentVisitor != null) {
                            UiHelpers.visitAnnotationArguments(argumentVisitor, annotation, annotationType);
                        }
                    }

                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    Intrinsics.checkNotNullExpressionValue(parameterAnnotations, "getParameterAnnotations(...)");
                    Annotation[][] annotationArrays = (Annotation[][]) parameterAnnotations;
                    int length = annotationArrays.length;
                    // Parameter annotations are reported with the parameter's position as
                    // getParameterAnnotations gives it, starting at 0, with no shift for methods.
                    for (int index = 0; index < length; index++) {
                        Annotation[] annotationArray = annotationArrays[index];
                        Intrinsics.checkNotNull(annotationArray);
                        for (Annotation annotation : annotationArray) {
                            Class annotationType = ClassMapping.javaClass(ClassMapping.annotationClass(annotation));
                            RefreshAction argumentVisitor = methodVisitor.visitParameterAnnotation(index,
                                    ReflectClassUtils.classId(annotationType), new AnnotationSource(annotation));
                            if (argumentVisitor != null) {
                                UiHelpers.visitAnnotationArguments(argumentVisitor, annotation, annotationType);
                            }
                        }
                    }

                    methodVisitor.visitEnd();
                }

                Constructor[] declaredConstructors = klass.getDeclaredConstructors();
                Intrinsics.checkNotNullExpressionValue(declaredConstructors, "getDeclaredConstructors(...)");

                // Constructors are recorded under the special INIT name, with a signature that
                // always ends in )V after their parameter descriptors.
                for (Constructor constructor : declaredConstructors) {
                    SimpleName initName = SpecialNames.INIT;
                    Intrinsics.checkNotNull(constructor);
                    StringBuilder signatureBuilder = new StringBuilder("(");
                    Class[] constructorParams = constructor.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(constructorParams, "getParameterTypes(...)");
                    for (Class parameterType : constructorParams) {
                        Intrinsics.checkNotNull(parameterType);
                        signatureBuilder.append(ReflectClassUtils.desc(parameterType));
                    }
                    String constructorSignature = signatureBuilder.append(")V").toString();
                    Intrinsics.checkNotNullExpressionValue(constructorSignature, "toString(...)");

                    MethodRecorder annotationVisitor = visitor.visitMethod(initName, constructorSignature);

                    Annotation[] constructorAnnotations = constructor.getDeclaredAnnotations();
                    Intrinsics.checkNotNullExpressionValue(constructorAnnotations, "getDeclaredAnnotations(...)");
                    for (Annotation annotation : constructorAnnotations) {
                        Intrinsics.checkNotNull(annotation);
                        Class annotationType = ClassMapping.javaClass(ClassMapping.annotationClass(annotation));
                        ClassIdentifier annotationClassId = ReflectClassUtils.classId(annotationType);
                        AnnotationSource source = new AnnotationSource(annotation);
                        RefreshAction argumentVisitor = ((ShadowState) ((AnnotationCollector) annotationVisitor.owner).loader)
                                .loadAnnotation(annotationClassId, source, (ArrayList) annotationVisitor.annotations);
                        if (argumentVisitor != null) {
                            UiHelpers.visitAnnotationArguments(argumentVisitor, annotation, annotationType);
                        }
                    }

                    Annotation[][] parameterAnnotations = constructor.getParameterAnnotations();
                    Intrinsics.checkNotNull(parameterAnnotations);
                    if (parameterAnnotations.length != 0) {
                        // Synthetic leading parameters carry no annotations, so indices are shifted.
                        int shift = constructor.getParameterTypes().length - parameterAnnotations.length;
                        // For example, four parameter types but only three annotation arrays give
                        // a shift of 1, so the annotations in array 0 are reported for parameter
                        // 1.
                        int length = parameterAnnotations.length;
                        for (int index = 0; index < length; index++) {
                            Annotation[] annotationArray = parameterAnnotations[index];
                            Intrinsics.checkNotNull(annotationArray);
                            for (Annotation annotation : annotationArray) {
                                Class annotationType = ClassMapping.javaClass(ClassMapping.annotationClass(annotation));
                                RefreshAction argumentVisitor = annotationVisitor.visitParameterAnnotation(index + shift,
                                        ReflectClassUtils.classId(annotationType), new AnnotationSource(annotation));
                                if (argumentVisitor != null) {
                                    UiHelpers.visitAnnotationArguments(argumentVisitor, annotation, annotationType);
                                }
                            }
                        }
                    }

                    annotationVisitor.visitEnd();
                }

                // Only fields declared by this class are visited, as with methods. Fields get no
                // recorder and are collected straight into the collector's fieldAnnotations map.
                Field[] declaredFields = klass.getDeclaredFields();
                Intrinsics.checkNotNullExpressionValue(declaredFields, "getDeclaredFields(...)");

                for (Field field : declaredFields) {
                    SimpleName name = SimpleName.identifier(field.getName());
                    Class fieldType = field.getType();
                    Intrinsics.checkNotNullExpressionValue(fieldType, "getType(...)");
                    String desc = ReflectClassUtils.desc(fieldType);
                    Intrinsics.checkNotNullParameter(desc, "desc");
                    String nameString = name.asString();
                    Intrinsics.checkNotNullExpressionValue(nameString, "asString(...)");
                    // The key is the field name, a # sign and the type's desc. For example, a
                    // field named count is keyed as count# followed by its type's desc.
                    String sig = nameString + "#" + desc;
                    MemberSignature signature = new MemberSignature(sig);
                    ArrayList values = new ArrayList<>();
                    Annotation[] fieldAnnotations = field.getDeclaredAnnotations();
                    Intrinsics.checkNotNullExpressionValue(fieldAnnotations, "getDeclaredAnnotations(...)");
                    for (Annotation annotation : fieldAnnotations) {
                        Intrinsics.checkNotNull(annotation);
                        Class annotationType = ClassMapping.javaClass(ClassMapping.annotationClass(annotation));
                        ClassIdentifier annotationClassId = ReflectClassUtils.classId(annotationType);
                        AnnotationSource source = new AnnotationSource(annotation);
                        // Field annotations go straight to the collector's loader and are appended
                        // to that field's own fresh list instead of a recorder's list.
                        RefreshAction argumentVisitor = ((ShadowState) visitor.loader)
                                .loadAnnotation(annotationClassId, source, values);
                        if (argumentVisitor != null) {
                            UiHelpers.visitAnnotationArguments(argumentVisitor, annotation, annotationType);
                        }
                    }

                    // A field is stored on fieldAnnotations only when at least one of its
                    // annotations was kept, so unannotated fields add no entries.
                    if (!values.isEmpty()) {
                        ((HashMap) visitor.fieldAnnotations).put(signature, values);
                    }
                }

                return new AnnotationsAndConstants(memberAnnotations, propertyAnnotations, propertyConstants);
            }

            case 15: {
                Throwable throwable = (Throwable) receiver;
                ((CompletionSignal) this.captured).signal();
                return unit;
            }
            case 16: {
                ModuleDefinition module = (ModuleDefinition) receiver;
                Intrinsics.checkNotNullParameter(module, "$this$module");

                Context context = (Context) this.captured;
                // Registers a singleton definition in the module under the root scope qualifier.
                // The definition is typed as Application and produced by a SwitchingLambda over
                // the captured Context.
                SwitchingLambda definition = new SwitchingLambda(5, context);
                Qualifier rootQualifier = ScopeRegistry.ROOT;
                Kind kind = Kind.Singleton;
                ClassFactory factory = ReflectionHolder.factory;
                KClass applicationClass = factory.getKotlinClass(Application.class);

                InstanceFactory provide = com.google.android.gms.internal.measurement.P
                        .p(new BeanDefinition(rootQualifier, applicationClass, null, definition, kind), module);
                // The factory is queued for eager creation only when the module itself is marked
                // eager.
                if (module.eager) {
                    module.eagerFactories.add(provide);
                }

                KClass contextClass = factory.getKotlinClass(Context.class);
                BeanDefinition bean = provide.definition;
                // Adds Context to the definition's secondary types and stores the same factory
                // under a mapping key built from Context, the qualifier and the scope qualifier.
                // The one singleton can then also be found under a Context key.
                bean.secondaryTypes = CollectionOps.plus((Collection) bean.secondaryTypes, contextClass);
                String mapping = OffsetUtils.mappingKey(contextClass, bean.qualifier, bean.scopeQualifier);
                Intrinsics.checkNotNullParameter(mapping, "mapping");
                module.mappings.put(mapping, provide);
                return unit;
            }

            case 17: {
                Card card = (Card) receiver;
                // True when the captured deck holds a card whose element has both the same
                // instructionAudioId and the same audioId as the receiver's element. The
                // receiver's element and both its ids must be non-null, or the checks throw.
                Intrinsics.checkNotNullParameter(card, "it");

                LessonElement element = card.element;
                Intrinsics.checkNotNull(element);

                String instructionAudioId = element.instructionAudioId;
                Intrinsics.checkNotNull(instructionAudioId);

                String audioId = element.audioId;
                Intrinsics.checkNotNull(audioId);

                Deck deck = (Deck) this.captured;
                deck.getClass();

                Object match = null;
                // The search stops at the first match. A deck card with a null element fails the
                // first comparison against the non-null id, so its audioId is never read.
                for (Card other : (LinkedList<Card>) deck.cards) {
                    LessonElement otherElement = other.element;
                    if (Intrinsics.areEqual(otherElement != null ? otherElement.instructionAudioId : null, instructionAudioId)
                            && Intrinsics.areEqual(other.element.audioId, audioId)) {
                        match = other;
                        break;
                    }
                }

                return match != null ? true : false;
            }

            case 18: {
                // Starts three independent collectors in the view model's dispatcher scope, each
                // running on the default dispatcher. The throwable passed in is not read.
                Throwable throwable = (Throwable) receiver;

                SyncViewModel viewModel = (SyncViewModel) this.captured;

                ContentUpdateFlow updates = ((ContentUpdateManager) (ContentInstaller) ((Lazy) viewModel.contentManager)
                        .getValue()).updates();
                FlowSource states = ((AppStateSource) (AppStateHolder) ((Lazy) viewModel.stateHolder).getValue()).states();
                // First collector: content updates combined with the app states, passed through a
                // DelegatingFlow, drive phrase-cache eviction.
                FlowModel phraseFlow = FlowOps.combine(updates, new DelegatingFlow(states, 9));
                EvictPhraseCacheAction evictPhrases = new EvictPhraseCacheAction(viewModel, null);
                OnEachFlow phraseCacheFlow = new OnEachFlow(phraseFlow, evictPhrases);
                viewModel.getDispatchers().getClass();
                DefaultScheduler dispatcher = DispatcherHolder.DEFAULT;
                FlowOps.launchIn(FlowOps.flowOn(phraseCacheFlow, dispatcher), viewModel.getDispatchers().getScope());

                // Second collector: the repository's languages combined with content updates drive
                // picture-cache eviction. It uses the same dispatcher and scope as the first.
                FlowModel pictureFlow = FlowOps.combine(((LanguageRepository) viewModel.getLanguageRepository()).languages(),
                        ((ContentUpdateManager) (ContentInstaller) ((Lazy) viewModel.contentManager).getValue()).updates());
                EvictPictureCacheAction evictPictures = new EvictPictureCacheAction(viewModel, null);
                OnEachFlow pictureCacheFlow = new OnEachFlow(pictureFlow, evictPictures);
                viewModel.getDispatchers().getClass();
                FlowOps.launchIn(FlowOps.flowOn(pictureCacheFlow, dispatcher), viewModel.getDispatchers().getScope());

                // Third collector: the element repository's elementStates value is read once at
                // this point, wrapped in a StateFlowWrapper and a SwitchableFlow tied to the view
                // model, and its emissions run UpdateStatesAction.
                StateModel lessonElementStates = (StateModel) ((ElementRepositoryImpl) (ElementRepository)
                        ((Lazy) viewModel.elementRepository).getValue()).elementStates.getValue();
                StateFlowWrapper stateFlow = new StateFlowWrapper(lessonElementStates);
                SwitchableFlow switchableFlowState = new SwitchableFlow(stateFlow, viewModel, 6);
                UpdateStatesAction updateStates = new UpdateStatesAction(viewModel, null);
                OnEachFlow stateUpdateFlow = new OnEachFlow(switchableFlowState, updateStates);
                viewModel.getDispatchers().getClass();
                FlowOps.launchIn(FlowOps.flowOn(stateUpdateFlow, dispatcher), viewModel.getDispatchers().getScope());

                return unit;
            }
            case 19: {
                // Formats element i of the captured descriptor as name: serialName. For example,
                // an element named id whose descriptor's serial name is kotlin.Int gives id:
                // kotlin.Int. An index outside the arrays throws ArrayIndexOutOfBoundsException.
                int i = ((Number) receiver).intValue();
                DescriptorHolder holder = (DescriptorHolder) this.captured;
                return holder.elementNames[i] + ": " + holder.elementDescriptors[i].getSerialName();
            }
            case 20: {
                InputEvent event = (InputEvent) receiver;
                EventDispatcher dispatcher = (EventDispatcher) this.captured;

                // The event goes to the captured dispatcher first, then to its optional listener.
                // A null listener is skipped without error.
                dispatcher.dispatch(event);
                Lambda listener = dispatcher.listener;
                if (listener != null) {
                    ((Function1) listener).invoke(event);
                }

                return unit;
            }
            case 21: {
                ColorComponents components = (ColorComponents) receiver;
                // Clamps lightness and alpha to 0..1 and both chroma components to -0.5..0.5. It
                // then builds an Oklab color from them and converts that color into the captured
                // color space, returning it as a ColorValue.
                float lightness = components.lightness;
                float alphaMin = 0.0F;
                if (lightness < 0.0F) {
                    lightness = 0.0F;
                }
                float alphaMax = 1.0F;
                if (lightness > 1.0F) {
                    lightness = 1.0F;
                }
                float greenRed = components.greenRed;
                // The locals blueYellow, blueYellowClamped, alphaMin and alphaMax start out as
                // bounds. Each is replaced by the component when the component lies inside that
                // bound, so they end up holding clamped values. For example, blueYellow 0.7 gives
                // 0.5 and alpha -0.1 gives 0.
                float blueYellow = -0.5F;
                if (greenRed < -0.5F) {
                    greenRed = -0.5F;
                }
                float blueYellowClamped = 0.5F;
                if (greenRed > 0.5F) {
                    greenRed = 0.5F;
                }
                float rawBlueYellow = components.blueYellow;
                // Every check is a plain comparison, so a NaN component fails all of them and
                // reaches the color builder unchanged.
                if (!(rawBlueYellow < -0.5F)) {
                    blueYellow = rawBlueYellow;
                }
                if (!(blueYellow > 0.5F)) {
                    blueYellowClamped = blueYellow;
                }
                float alpha = components.alpha;
                if (!(alpha < 0.0F)) {
                    alphaMin = alpha;
                }
                long converted = ColorValue.convert(GraphicsUtils.color(lightness, greenRed, blueYellowClamped,
                        !(alphaMin > 1.0F) ? alphaMin : alphaMax, ColorSpaces.OKLAB), (ColorSpace) this.captured);
                return new ColorValue(converted);
            }

            case 22:
                // The receiver is compared to the captured collection by identity. When the
                // collection contains itself, the element prints as (this Collection) instead of
                // recursing into its own toString.
                return receiver == (BaseCollection) this.captured ? "(this Collection)" : String.valueOf(receiver);

            case 23: {
                Map.Entry entry = (Map.Entry) receiver;
                Intrinsics.checkNotNullParameter(entry, "it");

                BaseMap map = (BaseMap) this.captured;
                map.getClass();

                StringBuilder builder = new StringBuilder();
                Object key = entry.getKey();
                // Either side of the entry that is the captured map itself, by identity, prints as
                // (this Map). This keeps a self-referencing map from recursing. For example, key a
                // with value 1 gives a=1.
                StringBuilder keyString = builder.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return keyString.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }

            case 24: {
                // Only null-checks the builder and the captured runner, since getClass throws
                // NullPointerException on null. No elements are added to the descriptor being
                // built.
                Intrinsics.checkNotNullParameter((SerialBuilder) receiver, "$this$buildSerialDescriptor");
                ((ScopeRunner) this.captured).getClass();
                return unit;
            }

            case 25: {
                int index = ((Number) receiver).intValue();
                PluginGeneratedSerialDescriptor descriptor = (PluginGeneratedSerialDescriptor) this.captured;
                // Uses the same name: serialName format as selector 19. The left part is read from
                // the descriptor's array e at the index, and the right part from
                // getElementDescriptor for that index.
                return descriptor.e[index] + ": " + descriptor.getElementDescriptor(index).getSerialName();
            }

            case 26: {
                OptionalValue optionalElement = (OptionalValue) receiver;
                Intrinsics.checkNotNullParameter(optionalElement, "optionalElement");

                // An empty optional leaves all four flashcard views exactly as they were, and Unit
                // is still returned.
                LessonElement element = (LessonElement) optionalElement.value;

                if (element != null) {
                    AudioFlashcardFragment fragment = (AudioFlashcardFragment) this.captured;

                    // reversed swaps the roles. When set, the primary and secondary views show the
                    // target text and transcription, while the target and romanized views show the
                    // native ones. When clear, it is the other way round.
                    boolean reversed = fragment.getViewModel().display.reversed;
                    boolean showSecondary = fragment.getViewModel().display.showSecondary;

                    TextView primaryView = fragment.audioFlashcardTextPrimary;
                    // Each view access repeats the same check. An unbound view throws through
                    // throwUninitializedPropertyAccess with the property's name, before any later
                    // view is touched.
                    if (primaryView == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextPrimary");
                        throw null;
                    }
                    String nativeText = element.nativeText;
                    String targetText = element.targetText;
                    primaryView.setText(reversed ? targetText : nativeText);

                    TextView secondaryView = fragment.audioFlashcardTextSecondary;
                    if (secondaryView == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextSecondary");
                        throw null;
                    }
                    String nativeTranscription = element.nativeTranscription;
                    String targetTranscription = element.targetTranscription;
                    secondaryView.setText(reversed ? targetTranscription : nativeTranscription);

                    // The secondary row shows whenever its text is not blank, except that in
                    // reversed mode it also needs showSecondary. The romanized row follows the
                    // mirror rule and needs showSecondary only in normal mode.
                    int secondaryVisible;
                    if (reversed) {
                        if (!showSecondary) {
                            secondaryVisible = 0;
                        } else {
                            TextView view = fragment.audioFlashcardTextSecondary;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextSecondary");
                                throw null;
                            }
                            CharSequence text = view.getText();
                            Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                            if (StringUtils.isBlank(text)) {
                                secondaryVisible = 0;
                            } else {
                                secondaryVisible = 1;
                            }
                        }
                    } else {
                        TextView view = fragment.audioFlashcardTextSecondary;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextSecondary");
                            throw null;
                        }
                        CharSequence text = view.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        if (StringUtils.isBlank(text)) {
                            secondaryVisible = 0;
                        } else {
                            secondaryVisible = 1;
                        }
                    }
                    View secondaryRow = fragment.audioFlashcardTextSecondary;
                    if (secondaryRow == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextSecondary");
                        throw null;
                    }
                    // Visibility 8 hides the row and 0 shows it, matching Android's View.GONE and
                    // View.VISIBLE.
                    secondaryRow.setVisibility(secondaryVisible == 0 ? 8 : 0);

                    TextView targetView = fragment.audioFlashcardTextTarget;
                    if (targetView == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextTarget");
                        throw null;
                    }
                    targetView.setText(!reversed ? targetText : nativeText);

                    TextView romanizedView = fragment.audioFlashcardTextRomanized;
                    if (romanizedView == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextRomanized");
                        throw null;
                    }
                    romanizedView.setText(!reversed ? targetTranscription : nativeTranscription);

                    int romanizedVisible;
                    if (reversed) {
                        TextView view = fragment.audioFlashcardTextRomanized;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextRomanized");
                            throw null;
                        }
                        CharSequence text = view.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        if (StringUtils.isBlank(text)) {
                            romanizedVisible = 0;
                        } else {
                            romanizedVisible = 1;
                        }
                    } else if (!showSecondary) {
                        romanizedVisible = 0;
                    } else {
                        TextView view = fragment.audioFlashcardTextRomanized;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextRomanized");
                            throw null;
                        }
                        CharSequence text = view.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        if (StringUtils.isBlank(text)) {
                            romanizedVisible = 0;
                        } else {
                            romanizedVisible = 1;
                        }
                    }
                    View romanizedRow = fragment.audioFlashcardTextRomanized;
                    if (romanizedRow == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextRomanized");
                        throw null;
                    }
                    romanizedRow.setVisibility(romanizedVisible != 0 ? 0 : 8);

                    TextView contentValue = fragment.audioFlashcardTextPrimary;
                    if (contentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextPrimary");
                        throw null;
                    }
                    // Padding pairs each text with the row below it. When the lower row is
                    // visible, the upper view drops its bottom padding and the lower view drops
                    // its top padding. For example, with dimensionPx 16 and the secondary row
                    // shown, primary gets 16,16,16,0 and secondary gets 16,0,16,16.
                    int padding = fragment.dimensionPx;
                    contentValue.setPadding(padding, padding, padding, secondaryVisible != 0 ? 0 : padding);

                    contentValue = fragment.audioFlashcardTextSecondary;
                    if (contentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextSecondary");
                        throw null;
                    }
                    padding = fragment.dimensionPx;
                    contentValue.setPadding(padding, secondaryVisible != 0 ? 0 : padding, padding, padding);

                    contentValue = fragment.audioFlashcardTextTarget;
                    if (contentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextTarget");
                        throw null;
                    }
                    padding = fragment.dimensionPx;
                    // The target and romanized views follow the same rule, keyed on
                    // romanizedVisible instead of secondaryVisible.
                    contentValue.setPadding(padding, padding, padding, romanizedVisible != 0 ? 0 : padding);

                    contentValue = fragment.audioFlashcardTextRomanized;
                    if (contentValue == null) {
                        Intrinsics.throwUninitializedPropertyAccess("audioFlashcardTextRomanized");
                        throw null;
                    }
                    padding = fragment.dimensionPx;
                    contentValue.setPadding(padding, romanizedVisible != 0 ? 0 : padding, padding, padding);
                }

                return unit;
            }

            case 27: {
                Throwable e = (Throwable) receiver;

                // Subscribes to a combined stream of the service's settings and the refresh
                // subject. Results are observed on the view model's scheduler, filtered and handed
                // to a LessonMatchFilter, and the subscription is kept in the view model's
                // disposables. The throwable passed in is not read.
                LessonViewModel viewModel = (LessonViewModel) this.captured;

                DisposableSet cleanupCollector = viewModel.disposables;
                Subject serviceSubject = ((ServiceHolder) (MarkerInterface) ((Lazy) viewModel.serviceLazy).getValue()).subject;
                serviceSubject.getClass();
                // The settings branch wraps the service subject, maps it through SettingsMapper,
                // and passes it through two more ObservableOp stages built with the arguments 0
                // and 2.
                ObservableOp serviceSource = new ObservableOp(serviceSubject, 1);
                SettingsMapper mapper = SettingsMapper.INSTANCE;
                ObservableFilter mapped = new ObservableFilter(serviceSource, mapper, 1);
                ObservableOp distinct = new ObservableOp(mapped, 0);
                ObservableOp settingsSource = new ObservableOp(distinct, 2);
                Subject refreshSubject = viewModel.refreshSubject;
                refreshSubject.getClass();
                // Sources are listed with settings first and refresh second. The combiner receives
                // their latest values in this order.
                ObservableBase[] sources = {settingsSource, new ObservableOp(refreshSubject, 0)};
                MultiRoleHelper combiner = new MultiRoleHelper(19);
                int bufferSize = BufferConfig.BUFFER_SIZE;
                // bufferSize must be positive or verifyPositive rejects it, and the combiner is
                // given twice that value. For example, 128 would give 256.
                Validation.verifyPositive("bufferSize", bufferSize);
                ObservableCombine combined = new ObservableCombine(sources, combiner, bufferSize << 1);
                ObservableOp combinedSource = new ObservableOp(combined, 0);
                GaldaRaFilter filter = GaldaRaFilter.INSTANCE;
                ObservableBase observable = new ObservableFilter(combinedSource, filter, 0)
                        .observeOn(viewModel.observeScheduler);
                LessonMatchFilter onNext = new LessonMatchFilter(viewModel);
                ErrorConsumer onError = Validation.ERROR_HANDLER;
                LambdaObserver cleanup = new LambdaObserver(onNext, onError);
                observable.subscribe(cleanup);
                // The observer is subscribed first and only then added to the view model's
                // disposables.
                cleanupCollector.add(cleanup);
                return unit;
            }

            case 28:
                // The drawing body runs in drawShadowLayer, which returns the DrawResult from
                // scope.onDraw.
                return drawShadowLayer(receiver);

            default: {
                // Any selector not listed treats the receiver as a PackedSize. It asks the
                // captured controller's invalidator to invalidate only while the controller is
                // enabled.
                long packed = ((PackedSize) receiver).packedValue;
                ShadowControllerBase controller = (ShadowController) this.captured;

                if (controller.enabled) {
                    controller.invalidator.invalidate();
                }
                return unit;
            }
        }
    }

    // Chooses how the node's outline is drawn as a border: generic paths are rendered once into a cached bitmap.
    private final Object drawShadowLayer(Object receiver) {
        // Any throwable, checked or not, is passed through sneakyThrow, so callers receive the
        // original exception object unchanged.
        try {
            DrawContext scope = (DrawContext) receiver;
            ShadowNode node = (ShadowNode) this.captured;
            float radius = node.radius;
            DrawResult result;
            // A border is drawn only when the density-scaled radius is not negative and both sides
            // of the drawing area are positive. Otherwise ShadowNoop is drawn, so an empty area
            // draws nothing visible.
            if (scope.getDensity() * radius >= 0.0F && SizeUtils.minDimension(scope.params.getSize()) > 0.0F) {
                float strokeWidth;
                // A zero radius gives a one-pixel stroke. Otherwise the density-scaled radius is
                // rounded up to whole pixels, so 1.5 at density 2 gives 3.
                if (DpUtils.same(node.radius, 0.0F)) {
                    strokeWidth = 1.0F;
                } else {
                    float nodeRadius = node.radius;
                    strokeWidth = (float) Math.ceil(scope.getDensity() * nodeRadius);
                }
                float minDimension = SizeUtils.minDimension(scope.params.getSize());
                float two = 2;
                // The width is capped at half the smaller side, rounded up. For example, size 10
                // by 5 with a stroke of 4 gives min(4, ceil(2.5)) = 3, so halfWidth is 1.5.
                float width = Math.min(strokeWidth, (float) Math.ceil(minDimension / two));
                float halfWidth = width / two;
                // Strokes are centred on their path, so the rectangle starts halfWidth in from the
                // top-left and shrinks by the full width. In the 10 by 5 example topLeft is
                // 1.5,1.5 and borderSize is 7 by 2.
                long topLeft = CornerRadiusUtils.of(halfWidth, halfWidth);
                long borderSize = OffsetUtils.pack(SizeUtils.width(scope.params.getSize()) - width,
                        SizeUtils.height(scope.params.getSize()) - width);
                float doubleWidth = width * two;
                boolean fillArea;
                // When twice the width exceeds the smaller side, fillArea is set. In the 10 by 5
                // example 6 exceeds 5, so the rectangle case fills the whole area instead of
                // stroking it.
                if (doubleWidth > SizeUtils.minDimension(scope.params.getSize())) {
                    fillArea = true;
                } else {
                    fillArea = false;
                }
                DrawCommand outline = node.drawCommands.createOutline(scope.params.getSize(),
                        scope.params.getLayoutDirection(), scope);
                // Three outline kinds are handled: a general path, a rounded rectangle carried by
                // QueuedAction, and a plain rectangle. Any other kind throws
                // UnexpectedCaseException.
                if (outline instanceof DrawPathCommand) {
                    ViewModelFlowCoroutine brush = node.shadowColor;
                    DrawPathCommand pathOutline = (DrawPathCommand) outline;
                    // With fillArea the path goes straight to an IndexedLambda draw. Otherwise the
                    // border is rendered into the node's cached bitmap below.
                    if (!fillArea) {
                        int imageConfig;
                        ColorFilterHolder colorFilter;
                        // A brush color becomes a color filter with mode 5, using the API 29
                        // filter where available and a PorterDuffColorFilter below that. In that
                        // case the bitmap is requested with config 1; with no brush it uses config
                        // 0 and no filter.
                        if (brush != null) {
                            long color = brush.color;
                            colorFilter = new ColorFilterHolder(color, 5,
                                    Build.VERSION.SDK_INT >= 29 ? ColorFilterApi29.INSTANCE.create(color, 5)
                                    : new PorterDuffColorFilter(GraphicsUtils.toArgb(color),
                                            GraphicsUtils.toPorterDuffMode(5)));
                            imageConfig = 1;
                        } else {
                            imageConfig = 0;
                            colorFilter = null;
                        }
                        PathBuilder outlinePath = pathOutline.path;
                        Rect2 bounds = outlinePath.getBounds();
                        // The node creates its one ShadowCache lazily. Its path, image, canvas and
                        // draw scope are then reused on later draws instead of being rebuilt each
                        // time.
                        if (node.cache == null) {
                            node.cache = new ShadowCache();
                        }
                        ShadowCache pathCache = node.cache;
                        Intrinsics.checkNotNull(pathCache);
                        PathBase path = pathCache.path;
                        if (path == null) {
                            path = GraphicsUtils.createPath();
                            pathCache.path = path;
                        }
                        PathBuilder builder = (PathBuilder) path;
                        // The cached path is reset before use, then set to the outline's bounds
                        // rectangle combined with the outline path through op with operation 0.
                        builder.reset();
                        PathBase.addRect(path, bounds);
                        builder.op(builder, outlinePath, 0);
                        Ref.ObjectRef imageRef = new Ref.ObjectRef();
                        // The image size is the bounds rounded up to whole pixels. It is packed
                        // with the width in the high 32 bits and the height in the low 32 bits,
                        // which is how the later shifts and masks read it.
                        long imageSize = UiHelpers.intSize((int) (float) Math.ceil(bounds.getWidth()),
                                (int) (float) Math.ceil(bounds.getHeight()));
                        ShadowCache imageCache = node.cache;
                        Intrinsics.checkNotNull(imageCache);
                        ImageHolder image = imageCache.image;
                        CanvasHolder canvas = imageCache.canvas;
                        BlendModeKey currentConfig;
                        if (image != null) {
                            int config = image.config();
                            currentConfig = new BlendModeKey(config);
                        } else {
                            currentConfig = null;
                        }
                        int compatible;
                        // compatible is 0 when there is no cached image. For a cached image it is
                        // 1 when sameMode finds its config equal to 0, or when the config equals
                        // the requested imageConfig, and 0 otherwise.
                        if (currentConfig == null ? true : !BlendModeKey.sameMode(currentConfig.value, 0)) {
                            BlendModeKey existingConfig;
                            if (image != null) {
                                int config = image.config();
                                existingConfig = new BlendModeKey(config);
                            } else {
                                existingConfig = null;
                            }
                            if ((existingConfig == null || imageConfig != existingConfig.value ? 0 : 1) == 0) {
                                compatible = 0;
                            } else {
                                compatible = 1;
                            }
                        } else {
                            compatible = 1;
                        }
                        if (image != null && canvas != null) {
                            // drawWidth is the requested width taken from the high half of
                            // imageSize. For example, a cached 100 by 40 bitmap still serves a 90
                            // by 40 request, while a request 101 wide forces a new image.
                            float drawWidth = (int) (imageSize >> 32);
                            Bitmap bitmap = image.bitmap;
                            // The cached bitmap is reused unless the outline bounds are larger than
                            // it or its config is incompatible. A new image always gets a new canvas,
                            // and both are stored in the cache.
                            if (drawWidth > bitmap.getWidth()
                                    || (int) (0xffffffffL & imageSize) > bitmap.getHeight()
                                    || compatible == 0) {
                                image = GraphicsUtils.createImage((int) (imageSize >> 32),
                                        (int) (0xffffffffL & imageSize), imageConfig);
                                imageCache.image = image;
                                canvas = imageCache.canvas = GraphicsUtils.createCanvas(image);
                            }
                        } else {
                            image = GraphicsUtils.createImage((int) (imageSize >> 32),
                                    (int) (0xffffffffL & imageSize), imageConfig);
                            imageCache.image = image;
                            canvas = imageCache.canvas = GraphicsUtils.createCanvas(image);
                        }
                        DrawScopeImpl drawScope = imageCache.drawScope;
                        if (drawScope == null) {
                            drawScope = new DrawScopeImpl();
                            imageCache.drawScope = drawScope;
                        }
                        long size = UiHelpers.toSize(imageSize);
                        LayoutDirection layoutDirection = scope.params.getLayoutDirection();
                        DrawParams params = drawScope.params;
                        Density previousDensity = params.density;
                        LayoutDirection previousDirection = params.layoutDirection;
                        CanvasHolder previousCanvas = params.canvas;
                        long previousSize = params.size;
                        // The shared draw scope's density, layout direction, canvas and size are
                        // pointed at the cached canvas for this render. Their previous values are
                        // saved here and put back after the drawing steps.
                        params.density = scope;
                        params.layoutDirection = layoutDirection;
                        params.canvas = canvas;
                        params.size = size;
                        canvas.save();
                        // Before the border is drawn, a rectangle the full size of the bitmap is
                        // drawn in black with canvas state saved.
                        DrawScopeDefaults.drawRect(drawScope, ColorValue.BLACK, size, 0.0F, null, 58);
                        // Translating by the negated bounds origin moves the outline so its bounds
                        // start at the bitmap's origin. For example, bounds starting at 12,8 are
                        // shifted by -12,-8.
                        float dx = -bounds.left;
                        float dy = -bounds.top;
                        CanvasDrawContext drawContext = drawScope.drawContext;
                        ((DrawTransform) drawContext.transform).translate(dx, dy);
                        float scaleX;
                        float scaleY;
                        long pivot;
                        long savedSize;
                        Throwable error;
                        try {
                            // The outline is stroked at twice the border width. Because the stroke
                            // is centred, it paints a band one border width deep on each side of
                            // the outline.
                            DrawScopeDefaults.drawPath(drawScope, pathOutline.path, brush, 0.0F,
                                    new Stroke(doubleWidth, 0.0F, 0, 0, 30), 52);
                            float scopeWidth = SizeUtils.width(drawScope.getSize());
                            float one = 1;
                            // The scale factors add one pixel across each dimension, so a
                            // 100-pixel width scales by 1.01, and scaling is about the scope's
                            // centre. The combined cached path is then drawn under this scale.
                            scaleX = (scopeWidth + one) / SizeUtils.width(drawScope.getSize());
                            scaleY = (SizeUtils.height(drawScope.getSize()) + one) / SizeUtils.height(drawScope.getSize());
                            pivot = drawScope.getCenter();
                            savedSize = drawContext.getSize();
                            drawContext.getCanvas().save();
                        } catch (Throwable thrown) {
                            error = thrown;
                            ((DrawTransform) drawContext.transform).translate(-dx, -dy);
                            throw error;
                        }
                        try {
                            ((DrawTransform) drawContext.transform).scale(scaleX, scaleY, pivot);
                            DrawScopeDefaults.drawPath(drawScope, path, brush, 0.0F, null, 28);
                        } catch (Throwable thrown) {
                            try {
                                drawContext.getCanvas().restore();
                                drawContext.setSize(savedSize);
                                throw thrown;
                            } catch (Throwable restoreError) {
                                error = restoreError;
                                ((DrawTransform) drawContext.transform).translate(-dx, -dy);
                                throw error;
                            }
                        }
                        // On the normal path the same steps unwind in the same order: the nested
                        // save and size, then the translation, then the outer save and the
                        // draw-scope parameters.
                        try {
                            drawContext.getCanvas().restore();
                            drawContext.setSize(savedSize);
                        } catch (Throwable thrown) {
                            error = thrown;
                            ((DrawTransform) drawContext.transform).translate(-dx, -dy);
                            throw error;
                        }
                        ((DrawTransform) drawContext.transform).translate(-dx, -dy);
                        canvas.restore();
                        params.density = previousDensity;
                        params.layoutDirection = previousDirection;
                        params.canvas = previousCanvas;
                        params.size = previousSize;
                        // prepareToDraw asks Android to prepare the bitmap before it is shown. The
                        // image then reaches CachedImageDraw through a Ref, together with the
                        // bounds, the image size and the color filter.
                        image.bitmap.prepareToDraw();
                        imageRef.element = image;
                        return scope.onDraw(new CachedImageDraw(bounds, imageRef, imageSize, colorFilter));
                    }
                    result = scope.onDraw(new IndexedLambda(pathOutline, 12, brush));
                } else if (outline instanceof QueuedAction) {
                    ViewModelFlowCoroutine brush = node.shadowColor;
                    RoundRect roundRect = ((QueuedAction) outline).roundRect;
                    // A rounded rectangle that RoundRectChecks.isSimple accepts is drawn directly
                    // by RoundedBorderDraw, using the computed inset, border size and stroke.
                    // Other rounded rectangles are built as a path in the cache.
                    if (RoundRectChecks.isSimple(roundRect)) {
                        Stroke stroke = new Stroke(width, 0.0F, 0, 0, 30);
                        result = scope.onDraw(new RoundedBorderDraw(fillArea, brush, roundRect.topLeftRadius,
                                halfWidth, width, topLeft, borderSize, stroke));
                    } else {
                        if (node.cache == null) {
                            node.cache = new ShadowCache();
                        }
                        ShadowCache pathCache = node.cache;
                        Intrinsics.checkNotNull(pathCache);
                        PathBase path = pathCache.path;
                        if (path == null) {
                            path = GraphicsUtils.createPath();
                            pathCache.path = path;
                        }
                        PathBuilder builder = (PathBuilder) path;
                        builder.reset();
                        PathBase.addRoundRect(builder, roundRect);
                        // Without fillArea, an inner rounded rectangle inset by width on every
                        // side, with each corner radius shrunk by width, is combined with the
                        // outer one through op 0. For example, a 100 by 60 shape with width 4
                        // gives an inner rectangle from 4,4 to 96,56.
                        if (!fillArea) {
                            PathBuilder innerPath = GraphicsUtils.createPath();
                            float innerRight = roundRect.getWidth() - width;
                            float innerBottom = roundRect.getHeight() - width;
                            long topLeftRadius = CornerOps.shrink(roundRect.topLeftRadius, width);
                            long topRightRadius = CornerOps.shrink(roundRect.topRightRadius, width);
                            long bottomLeftRadius = CornerOps.shrink(roundRect.bottomLeftRadius, width);
                            long bottomRightRadius = CornerOps.shrink(roundRect.bottomRightRadius, width);
                            PathBase.addRoundRect(innerPath, new RoundRect(width, width, innerRight, innerBottom,
                                    topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius));
                            builder.op(builder, innerPath, 0);
                        }
                        result = scope.onDraw(new IndexedLambda(builder, 13, brush));
                    }
                } else {
                    if (!(outline instanceof DrawRectCommand)) {
                        throw new UnexpectedCaseException(10);
                    }
                    ViewModelFlowCoroutine brush = node.shadowColor;
                    // A plain rectangle is filled over the full size from offset 0 when fillArea
                    // is set. Otherwise it is stroked at width over borderSize, starting from the
                    // topLeft inset.
                    long offset = fillArea ? 0L : topLeft;
                    long rectSize = fillArea ? scope.params.getSize() : borderSize;
                    DrawStyle style = fillArea ? FillStyle.INSTANCE : new Stroke(width, 0.0F, 0, 0, 30);
                    result = scope.onDraw(new RectDrawLambda(brush, offset, rectSize, style, 1));
                }
            } else {
                result = scope.onDraw(ShadowNoop.INSTANCE);
            }
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds the selector-9 function over moduleDescriptor. The fragment provider, type factory
     * and settings arguments are not kept by this object.
     */
    public DispatchingFunction(ModuleDescriptor moduleDescriptor, FragmentProvider fragmentProvider,
            TypeFactory typeFactory, ResolveSettings settings) {
        super(1);
        this.switchId = 9;
        this.captured = moduleDescriptor;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is. The RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
