package app.modules;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.content.uninstall.BaseActivity;
import app.adapter.CompositeAdapter;
import app.aliases.ReceiverClass;
import app.annotations.AnnotationSet;
import app.capture.CapturedTypes;
import app.compose.SimpleMenuItem;
import app.composition.LocalKey;
import app.downloads2.ActivityMode;
import app.content.ContentEntry;
import app.content2.LanguageItem;
import app.coroutine.DefinitionScope;
import app.debug.ConstraintDebug;
import app.deck.DeckPreview;
import app.declarations.AnnotationBearer;
import app.declarations.AudioServiceHolder;
import app.declarations.AudioServiceManager;
import app.declarations.ClassDescriptorSource;
import app.declarations.Descriptor;
import app.declarations.ModalityKind;
import app.declarations.ValueDescriptor;
import app.declarations.ViewModelFlowCoroutine;
import app.definitions.DefinitionQualifier;
import app.draw.DrawContext;
import app.draw.DrawContextHolder;
import app.events.DispatchEvent;
import app.events.EventDispatcher;
import app.focus.JsonHolder;
import app.focus.JsonValue;
import app.jsonnames.NameMapping;
import app.settings.LanguageItemLaunchHandler;
import app.layout.NodeElement;
import app.lazy.CoroutineDescriptor;
import app.lazy.CoroutineDescriptorData;
import app.lazy.CoroutineHolder;
import app.lazy.CoroutineOwner;
import app.lazy.CoroutineUtils;
import app.locals.LocalRegistry;
import app.logging.Logger;
import app.lookup.LookupRecorder;
import app.names.FqNameHolder;
import app.nodes.AudioServicePlayer;
import app.nodes.DeclarationNode;
import app.nodes.FunctionDeclaration;
import app.nodes.LanguageStateProvider;
import app.nodes.ReceiverParam;
import app.nodes.TypeWrapperSource;
import app.nodes.UnderlyingConstructor;
import app.nodes.ValueDescriptorFunction;
import app.playback.CardPagerAdapter;
import app.player.PlayerHandle;
import app.projections.ProjectionCache;
import app.qualifiers.ShadowBitmap;
import app.qualifiers.ShadowConfig;
import app.qualifiers.ShadowRenderer;
import app.qualifiers.ShadowValue;
import app.reflection.ReflectionCache;
import app.registry.ClassLookup;
import app.registry.Registry;
import app.resolution.DescriptorFactory;
import app.resolution.ModuleContext;
import app.resolution.ScopeDescriptorHolder;
import app.resolution.ScopeProvider;
import app.resolvers.NameHolder;
import app.resolvers.TypeResolver;
import app.results.ResultSink;
import app.scheduling.DelayedTask;
import app.scopes.ScopeHolder;
import app.selection.ContentSelection;
import app.sources.ClassDescriptorHolder;
import app.sources.PackageSource;
import app.sources.SourceClass;
import app.storage.LockedStorage;
import app.storage.StorageProvider;
import app.suggestion.Cache;
import app.timing.TimeSpanUnit;
import app.timing.WorkConfig;
import app.typeparams.TypeParameterSource;
import app.types.DefaultType;
import app.types.TypeReference;
import app.types.TypeWrapper;
import app.ui3.UiHelpers;
import app.workers.DeleteWorkerCompanion;
import app.workers.DownloadWorkerCompanion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;

import org.jw.jwlanguage.data.model.ContentKey;
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;

/**
 * One zero-argument function whose behaviour is chosen by kind. Receiver and argument are untyped
 * and each branch casts them, so a kind paired with the wrong objects fails with
 * ClassCastException only when invoked, not when built.
 */
public final class DispatchLambda extends Lambda implements Function0 {
   public final int kind;
   public final Object receiver;
   public final Object argument;

   public DispatchLambda(CoroutineOwner owner, PackageSource packageSource, Ref.ObjectRef descriptorRef) {
      super(0);
      this.kind = 19;
      this.receiver = owner;
      this.argument = descriptorRef;
   }

   public DispatchLambda(Function1 callback, ActivityMode mode) {
      super(0);
      this.kind = 9;
      this.receiver = (Lambda) callback;
      this.argument = mode;
   }

   public DispatchLambda(Function1 callback, ContentEntry entry) {
      super(0);
      this.kind = 4;
      this.receiver = (Lambda) callback;
      this.argument = entry;
   }

   public DispatchLambda(Function1 callback, DeckPreview preview) {
      super(0);
      this.kind = 12;
      this.receiver = (Lambda) callback;
      this.argument = preview;
   }

   public DispatchLambda(Function1 callback, String text) {
      super(0);
      this.kind = 11;
      this.receiver = (Lambda) callback;
      this.argument = text;
   }

   /**
    * No check ties kind to the types here. The caller must pass the receiver and argument that the
    * matching branch in invoke casts to.
    */
   public DispatchLambda(Object receiver, int kind, Object argument) {
      super(0);
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      ReceiverParam substitutedReceiver = null;
      DeclarationNode result = null;
      Unit unit = Unit.INSTANCE;
      Object receiver = this.receiver;
      Object argument = this.argument;
      // Only 0 to 24 have their own branches. Any other kind runs the default JSON-names branch.
      switch (this.kind) {
         case 0: {
            CoroutineDescriptor descriptor = (CoroutineDescriptor) receiver;
            ScopeHolder scope = descriptor.context;
            ModuleContext components = (ModuleContext) scope.components;
            LockedStorage storage = components.storage;
            CapturedTypes capturedTypes = components.capturedTypes;
            ShadowConfig shadowConfig = components.shadowConfig;
            DelayedTask delayedTask = components.delayedTask;
            ReflectionCache reflectionCache = components.reflectionCache;
            ClassLookup classLookup = components.classLookup;
            TypeResolver typeResolver = components.typeResolver;
            ProjectionCache projectionCache = components.projectionCache;
            TypeResolver secondaryTypeResolver = components.secondaryTypeResolver;
            Object multiRoleHelper = components.multiRoleHelper;
            ProjectionCache secondaryProjectionCache = components.secondaryProjectionCache;
            CompositeAdapter compositeAdapter = components.compositeAdapter;
            Registry registry = components.registry;
            AudioServiceManager audioServiceManager = components.audioServiceManager;
            LookupRecorder lookupRecorder = components.lookupRecorder;
            AudioServicePlayer module = components.module;
            Cache cache = components.cache;
            ShadowRenderer shadowRenderer = components.shadowRenderer;
            Logger logger = components.logger;
            ShadowBitmap shadowBitmap = components.shadowBitmap;
            DescriptorFactory descriptorFactory = components.descriptorFactory;
            Registry secondaryRegistry = components.secondaryRegistry;
            // Builds a new context holding the same component references. The argument order
            // follows the constructor, not the read order above, so capturedTypes and shadowConfig
            // go near the end.
            ModuleContext copiedComponents = new ModuleContext(storage, delayedTask, reflectionCache, classLookup, typeResolver, projectionCache, secondaryTypeResolver, multiRoleHelper, secondaryProjectionCache, compositeAdapter, registry, audioServiceManager, lookupRecorder, module, cache, shadowRenderer, logger, shadowBitmap, descriptorFactory, capturedTypes, shadowConfig, secondaryRegistry);
            Object lazyValue = scope.lazyValue;
            ScopeDescriptorHolder parameterResolver = (ScopeDescriptorHolder) scope.parameterResolver;
            // The copied scope keeps the original parameter resolver and lazy value. Only the
            // component container object is new.
            ScopeHolder copiedScope = new ScopeHolder(copiedComponents, parameterResolver, (Lazy) lazyValue);
            ValueDescriptor containingDeclaration = descriptor.getContainingDeclaration();
            Intrinsics.checkNotNullExpressionValue(containingDeclaration, "getContainingDeclaration(...)");
            ClassDescriptorSource classDescriptor = (ClassDescriptorSource) argument;
            SourceClass sourceClass = descriptor.sourceClass;
            // The copy reuses this descriptor's containing declaration and source class but takes
            // its class descriptor from the argument.
            return new CoroutineDescriptor(copiedScope, containingDeclaration, sourceClass, classDescriptor);
         }
         case 1: {
            int marker = WorkConfig.marker;
            Data inputData = ((WorkerParameters) receiver).mInputData;
            DeleteWorkerCompanion companion = DeleteCmsFilesWorker.Companion;
            // Falls back to 30 seconds per file when timeoutSeconds is not in the input data, so 4
            // files give 120. Java evaluates the default first, which forces the lazy file list
            // even when the key is present.
            long timeout = UiHelpers.saturatedDurationOf(inputData.getLong("timeoutSeconds", ((List) ((DeleteCmsFilesWorker) argument).lazyFiles.getValue()).size() * 30L), TimeSpanUnit.SECONDS);
            return new WorkConfig(timeout);
         }
         case 2: {
            int marker = WorkConfig.marker;
            Data inputData = ((WorkerParameters) receiver).mInputData;
            DownloadWorkerCompanion companion = DownloadCmsFilesWorker.Companion;
            // Same rule as delete, at 60 seconds per file: 3 files give 180 unless timeoutSeconds
            // is set.
            long timeout = UiHelpers.saturatedDurationOf(inputData.getLong("timeoutSeconds", ((List) ((DownloadCmsFilesWorker) argument).lazyFiles.getValue()).size() * 60L), TimeSpanUnit.SECONDS);
            return new WorkConfig(timeout);
         }
         case 3: {
            // Copies the constructor with its receivers substituted through the owner's underlying type
            Object shared = LanguageStateProvider.SHARED;
            LanguageStateProvider provider = (LanguageStateProvider) receiver;
            StorageProvider storageProvider = provider.storageProvider;
            UnderlyingConstructor original = (UnderlyingConstructor) argument;
            AnnotationSet annotations = ((TypeParameterSource) original).getAnnotations();
            FunctionDeclaration declaration = (FunctionDeclaration) original;
            int kindCode = declaration.getKind();
            // Checks the kind code before it is passed into the copy.
            ConstraintDebug.checkKind("getKind(...)", kindCode);
            AudioServiceHolder owner = provider.owner;
            ViewModelFlowCoroutine source = ((TypeWrapperSource) owner).getSource();
            Intrinsics.checkNotNullExpressionValue(source, "getSource(...)");
            AudioServiceHolder sameOwner = provider.owner;
            FunctionDeclaration copy = new LanguageStateProvider(storageProvider, sameOwner, original, provider, annotations, kindCode, source);
            LanguageStateProvider.SHARED.getClass();
            ReceiverClass ownerClass = (ReceiverClass) owner;
            TypeWrapper substitutor;
            // Without a target class there is no substitutor. The branch then returns null and the
            // copy built above is discarded.
            if (ownerClass.getTargetClass() == null) {
               substitutor = null;
            } else {
               substitutor = TypeWrapper.create(ownerClass.getUnderlyingType());
            }

            if (substitutor != null) {
               // A missing extension receiver leaves substitutedReceiver null, and null is what
               // initialize receives.
               ReceiverParam receiverParameter = declaration.receiverParameter;
               if (receiverParameter != null) {
                  substitutedReceiver = receiverParameter.substitute(substitutor);
                  result = substitutedReceiver;
               }

               List contextReceivers = declaration.getContextReceiverParameters();
               Intrinsics.checkNotNullExpressionValue(contextReceivers, "getContextReceiverParameters(...)");
               Iterable iterable = (Iterable) contextReceivers;
               // Uses the list size as the capacity when it is a collection, otherwise 10.
               int capacity = CollectionsKt.collectionSizeOrDefault(iterable, 10);
               ArrayList substitutedContextReceivers = new ArrayList<>(capacity);
               for (ReceiverParam parameter : (Iterable<ReceiverParam>) iterable) {
                  substitutedContextReceivers.add(parameter.substitute(substitutor));
               }

               ValueDescriptorFunction ownerFunction = (ValueDescriptorFunction) owner;
               List typeParameters = ownerFunction.getTypeParameters();
               List parameters = provider.getParameters();
               TypeReference resultType = provider.resultType;
               // resultType must already be set on the provider. A null here throws before
               // initialize runs.
               Intrinsics.checkNotNull(resultType);
               copy.initialize(null, substitutedReceiver, substitutedContextReceivers, typeParameters, parameters, resultType, ModalityKind.FINAL, ownerFunction.visibility);
               // Replaces any receiver stored in result, so with a substitutor the method always
               // returns the copy.
               result = copy;
            }

            return result;
         }
         case 4: {
            ContentKey contentKey = ((ContentEntry) argument).contentKey;
            ((Function1) (Lambda) receiver).invoke(contentKey);
            return unit;
         }
         case 5: {
            ContentKey contentKey = ((ContentSelection) argument).contentKey;
            ((Function1) receiver).invoke(contentKey);
            return unit;
         }
         case 6: {
            ((LanguageItemLaunchHandler) receiver).handle((LanguageItem) argument);
            return unit;
         }
         case 7: {
            ((LanguageItemLaunchHandler) receiver).handle((LanguageItem) argument);
            return unit;
         }
         case 8: {
            ((Function0) receiver).invoke();
            ((SimpleMenuItem) argument).onSelected.invoke();
            return unit;
         }
         case 9: {
            ((Function1) (Lambda) receiver).invoke((ActivityMode) argument);
            return unit;
         }
         case 10: {
            ((EventDispatcher) receiver).listener.onEvent((DispatchEvent) argument);
            return unit;
         }
         case 11: {
            ((Function1) (Lambda) receiver).invoke((String) argument);
            return unit;
         }
         case 12: {
            ((Function1) (Lambda) receiver).invoke((DeckPreview) argument);
            return unit;
         }
         case 13: {
            // Resolves the class named by the argument among the module's builtin types and
            // returns its default type.
            DefaultType defaultType = ((ModuleContext) ((ScopeHolder) receiver).components).module.builtinTypes.findClass(((NameHolder) argument).name).getDefaultType();
            Intrinsics.checkNotNullExpressionValue(defaultType, "getDefaultType(...)");
            return defaultType;
         }
         case 14: {
            // Same as kind 15, except the annotations are read from an annotation bearer instead
            // of passed directly.
            AnnotationSet annotations = ((AnnotationBearer) argument).getAnnotations();
            ScopeHolder scope = (ScopeHolder) receiver;
            Intrinsics.checkNotNullParameter(scope, "<this>");
            Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
            ModuleContext components = (ModuleContext) scope.components;
            // The first call forces the scope's lazy qualifiers, and later calls reuse that value.
            ShadowValue value = (ShadowValue) ((Lazy) scope.qualifiersLazy).getValue();
            return components.shadowRenderer.combine(value, annotations);
         }
         case 15: {
            ScopeHolder scope = (ScopeHolder) receiver;
            Intrinsics.checkNotNullParameter(scope, "<this>");
            AnnotationSet annotations = (AnnotationSet) argument;
            Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
            ModuleContext components = (ModuleContext) scope.components;
            ShadowValue value = (ShadowValue) ((Lazy) scope.qualifiersLazy).getValue();
            return components.shadowRenderer.combine(value, annotations);
         }
         case 16: {
            Object shared = CoroutineHolder.SHARED;
            ScopeHolder scope = ((ScopeProvider) receiver).scope;
            ClassDescriptorHolder holder = (ClassDescriptorHolder) argument;
            return new CoroutineHolder(scope, holder);
         }
         case 17: {
            ((DrawContextHolder) receiver).listener.accept((DrawContext) argument);
            return unit;
         }
         case 18: {
            DelayedTask delayedTask = ((ModuleContext) ((ScopeHolder) receiver).components).delayedTask;
            FqNameHolder packageFqName = ((CoroutineDescriptorData) argument).owner.fqName;
            delayedTask.getClass();
            // Only checks that the package name is non-null and always returns null.
            Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
            return null;
         }
         case 19: {
            ModuleContext components = (ModuleContext) ((CoroutineOwner) receiver).context.components;
            Descriptor descriptor = (Descriptor) ((Ref.ObjectRef) argument).element;
            components.secondaryTypeResolver.getClass();
            // Only checks that the referenced descriptor is non-null and always returns null.
            Intrinsics.checkNotNullParameter(descriptor, "descriptor");
            return null;
         }
         case 20: {
            JsonValue value = ((JsonHolder) argument).currentValue();
            ((Ref.ObjectRef) receiver).element = value;
            return unit;
         }
         case 21: {
            DefinitionScope scope = CoroutineUtils.baseActivityScope((BaseActivity) receiver);
            KClass playerClass = Reflection.factory.getOrCreateKotlinClass(PlayerHandle.class);
            return scope.resolve((DefinitionQualifier) argument, null, playerClass);
         }
         case 22: {
            // Falls back to a descriptor built from the enum constants
            EnumSerializer serializer = (EnumSerializer) receiver;
            // A descriptor set on the serializer wins. When it is null, a new one is built on
            // every call and is not stored back.
            PluginGeneratedSerialDescriptor descriptor = serializer.overriddenDescriptor;
            if (descriptor == null) {
               Enum[] values = serializer.values;
               int length = values.length;
               String serialName = (String) argument;
               // Gets one element per constant, in the array's order, named by Enum.name(), and
               // none of them are optional.
               descriptor = new EnumDescriptor(serialName, length);
               for (Enum value : values) {
                  descriptor.addElement(value.name(), false);
               }
            }

            return descriptor;
         }
         case 23: {
            ((ResultSink) receiver).deliver(argument);
            return unit;
         }
         case 24: {
            LocalKey local = LocalRegistry.defaultLocal;
            Object value = CardPagerAdapter.currentValueOf((NodeElement) argument, local);
            ((Ref.ObjectRef) receiver).element = value;
            return unit;
         }
         default: {
            // Maps alternative JSON names (lowercased for case-insensitive enums) to element indices
            LinkedHashMap map = new LinkedHashMap<>();
            Map names = map;
            Json json = (Json) argument;
            // Lowercasing applies only when case-insensitive enum decoding is on and the
            // descriptor is an enum. Other kinds keep names as written.
            boolean caseInsensitive = json.configuration.decodeEnumsCaseInsensitive;
            SerialDescriptor descriptor = (SerialDescriptor) receiver;
            boolean lowercase;
            if (caseInsensitive && Intrinsics.areEqual(descriptor.getKind(), SerialKind.ENUM.INSTANCE)) {
               lowercase = true;
            } else {
               lowercase = false;
            }

            NameMapping.checkNaming(descriptor, json);
            int count = descriptor.getElementsCount();

            for (int index = 0; index < count; ++index) {
               Iterable annotations = (Iterable) descriptor.getElementAnnotations(index);
               ArrayList jsonNamesList = new ArrayList<>();
               for (Object annotation : annotations) {
                  if (annotation instanceof JsonNames) {
                     jsonNamesList.add(annotation);
                  }
               }

               // Yields null unless exactly one JsonNames annotation is present, so zero or
               // several add no alternatives for that element.
               JsonNames jsonNames = (JsonNames) CollectionsKt.singleOrNull(jsonNamesList);
               if (jsonNames != null) {
                  String[] alternatives = jsonNames.names();
                  if (alternatives != null) {
                     for (String name : alternatives) {
                        if (lowercase) {
                           // Locale.ROOT keeps the mapping the same regardless of the device
                           // locale.
                           name = name.toLowerCase(Locale.ROOT);
                           Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                        }

                        NameMapping.putName(map, descriptor, name, index);
                     }
                  }
               }

               String elementName;
               // The element's own name is added only in lowercase mode. Otherwise only
               // alternative names are mapped.
               if (lowercase) {
                  elementName = descriptor.getElementName(index).toLowerCase(Locale.ROOT);
                  Intrinsics.checkNotNullExpressionValue(elementName, "toLowerCase(...)");
               } else {
                  elementName = null;
               }

               if (elementName != null) {
                  NameMapping.putName(map, descriptor, elementName, index);
               }
            }

            // Returns the shared empty map when no names were added. Otherwise the LinkedHashMap
            // keeps insertion order.
            return names.isEmpty() ? EmptyMap.INSTANCE : names;
         }
      }
   }
}
