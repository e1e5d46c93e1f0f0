/*
 * Supplies Koin module bodies: each object is a one-argument Kotlin lambda whose invoke takes a
 * Koin Module and declares into it the singleton and factory definitions picked by its fixed
 * index. Definitions are built one way: a BeanDefinition in the root scope is wrapped by
 * KoinDsl.single, KoinDsl.factory or a FactoryInstanceFactory given to module.indexPrimaryType.
 * Most singletons join getEagerInstances() when the module is created at start. Most definitions
 * get extra lookup types, appended to the definition and keyed into module.getMappings() through
 * BeanDefinitionKt.indexKey. Only the passed Module changes, and a later put with an equal key
 * replaces the earlier one.
 */
package app.di;

import org.koin.core.module.Module;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import androidx.work.ListenableWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;


import app.content.PhraseDocumentViewModel;
import app.content.WordsPhrasesViewModel;

import kotlin.jvm.internal.Lambda;

import app.pictures.PicturesViewModel;




import app.settings.LanguageViewModel;

import app.video.VideoViewModel;


import app.analytics.AnalyticsTracker;

import app.audio.AudioStateListener;
import app.audio.AudioStateTracker;
import app.audio.ExoAudioListener;
import app.audio.PlayerEventListener;

import app.elbenix.ContentInstaller;
import app.elbenix.ContentUpdateManager;
import app.elbenix.ContentUpdateWorkerDependency;

import app.network.CatalogService;
import app.network.CellularMonitor;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;



import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.jw.jwlanguage.feature.onboarding.InstallOrUpgradeAppWorker;
import org.jw.jwlanguage.feature.onboarding.InstallPrimaryAndTargetLanguagesWorker;
import org.jw.jwlanguage.feature.search.domain.RebuildSearchDatabasesWorker;
import org.jw.jwlanguage.global.content.CheckForContentUpdatesWorker;
import org.jw.jwlanguage.global.content.UpdateRemoteConfigurationWorker;
import org.jw.jwlanguage.global.task.DeleteCmsFilesWorker;
import org.jw.jwlanguage.global.task.DownloadAllContentWorker;
import org.jw.jwlanguage.global.task.DownloadCmsFilesWorker;
import org.jw.jwlanguage.global.task.DownloadUninstalledLogosPicturesSceneImagesWorker;
import org.jw.jwlanguage.global.task.InstallDocumentWorker;
import org.jw.jwlanguage.global.task.InstallLanguageWorker;
import org.jw.jwlanguage.global.task.InstallSceneWorker;
import org.jw.jwlanguage.global.task.InstallVideoWorker;
import org.jw.jwlanguage.global.task.UninstallContentWorker;




import app.galdara.AudioPlayer;



/**
 * Koin module bodies; {@code index} selects which module's definitions are declared.
 */
public final class KoinModules extends Lambda implements Function1 {
    /**
     * Arity 1 tells the Kotlin Lambda base class that invoke takes one argument, the Module. Index
     * 1 selects the branch that declares only the FeaturedItemDao factory and binds it as
     * FeaturedItemDaoContract. Invoking this object therefore writes two keys into
     * module.getMappings(): one from indexPrimaryType and one from the binding.
     */
    public static final KoinModules factoryModule = new KoinModules(1, 1);
    /**
     * Index 2 selects the branch holding the single CmsFileIndex singleton. Each static object
     * here is built once, when KoinModules is first initialized, and shared by every caller. Since
     * invoke only reads index, the same object can fill any number of modules.
     */
    public static final KoinModules singletonModule = new KoinModules(1, 2);
    /**
     * Index 3 is routed through the switch to buildDataModule, the largest set: Android system
     * service singletons, two OkHttpClient definitions, an ExoPlayer, app core singletons and
     * eleven worker factories.
     */
    public static final KoinModules dataModule = new KoinModules(1, 3);
    /**
     * Index 4 selects five singletons from app.audio2, each with one bound type. Only the index
     * ties a field to a branch; the field name plays no part in which definitions are declared.
     */
    public static final KoinModules mediaModule = new KoinModules(1, 4);
    /**
     * Index 5 selects sixteen singletons from app.content3. Fifteen of them check the
     * created-at-start flag, and the catalog repository singleton does not.
     */
    public static final KoinModules contentModule = new KoinModules(1, 5);
    /**
     * Index 6 has no case label of its own and is handled by the default branch, which also
     * catches any index outside 0 to 5.
     */
    public static final KoinModules workerModule = new KoinModules(1, 6);
    /**
     * Index 0 selects the first case. That case registers audio controller, audio player and view
     * model definitions, not Android system services, which come from index 3. Declaring this
     * field last has no effect, since no constructor reads another field.
     */
    public static final KoinModules systemServicesModule = new KoinModules(1, 0);
    /**
     * Set once in the constructor and read only by the switch in invoke. It is public and final,
     * so other code can see which branch an instance runs but cannot change it.
     */
    public final int index;

    /**
     * Passes arity to kotlin.jvm.internal.Lambda, which reports it as the function's parameter
     * count; every instance above uses 1, matching Function1. The index is not range-checked, so a
     * value such as 7 or -1 still builds an object whose invoke runs the default branch.
     */
    public KoinModules(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /**
     * Body for index 3. It registers a run of singletons that all share one h1_2 holder, then
     * singletons that each bind one extra type, then one qualified factory per worker class. Every
     * definition uses the same scope qualifier, and each one ends with at least one key in
     * module.getMappings() built from bound type, def.c and def.a. It returns Unit.INSTANCE, the same value every
     * branch of a() returns.
     */
    private final Object buildDataModule(Object o) {
        // An argument that is not a Module throws ClassCastException here, before any definition
        // is registered.
        Module module = (Module) o;
        // The cast above lets a null argument through, so null first fails here, with
        // "$this$module" named as the parameter. At that point nothing has been declared into any
        // module.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // The LazyHolder singleton comes first; the AnalyticsTracker definition below reads it
        // back from Koin.
        Function2 holderDefinition = ServiceDefinitions2Kt.getLAZY_HOLDER_SINGLE();
        // Every BeanDefinition in this method takes this root scope qualifier, so every definition
        // lands in the root scope and the third part of each indexKey is the same. Only the bound
        // type and the qualifier can tell two keys apart.
        Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
        // Shared by every singleton block below, while factory blocks use factoryKind, declared
        // later. The kind is stored in the BeanDefinition, while the choice of wrapper comes from
        // calling KoinDsl.single or KoinDsl.factory.
        Kind kind = Kind.Singleton;
        // Singletons in this class go through KoinDsl.single, and factories go through KoinDsl.factory.
        InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.LazyHolder.class), null, holderDefinition, kind, CollectionsKt.emptyList()), module);
        // Holds the module's created-at-start flag, read once and reused by every singleton block
        // in this method, so a flag that changed midway would not be seen. When it is true, each
        // checked singleton is also placed in getEagerInstances(), which Koin creates at start
        // instead of on first lookup. When it is false, those singletons stay lazy.
        boolean allowOverride = module.get_createdAtStart();
        if (allowOverride) {
            // The cast relies on KoinDsl.single returning a SingleInstanceFactory. The same cast
            // follows each singleton registration below, and no factory result ever reaches one.
            module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
        }
        // The same type is listed twice. Both entries are appended to def.f, so it grows by 2
        // (from 0 to 2 when it starts empty). The loop below then puts the same key twice. Because
        // HashMap.put replaces an existing entry, module.getMappings() ends up with one entry for g1_2.
        KClass[] types = {Reflection.getOrCreateKotlinClass(app.core.LazyHolder.class), Reflection.getOrCreateKotlinClass(app.core.LazyHolder.class)};
        // def is the definition the registered instance factory holds, so writing secondary types
        // on it changes the bound types that factory reports.
        BeanDefinition def = singleDefinition.getBeanDefinition();
        // The current secondary types are read as a plain Collection so that they can be copied
        // ahead of the new entries.
        Collection collection = (Collection) def.getSecondaryTypes();
        // Capacity is the old size plus the array length, so the list never has to grow while it
        // is filled. With an empty start and the two-element array, capacity is 0 + 2 = 2.
        ArrayList _types = new ArrayList<>(collection.size() + types.length);
        _types.addAll(collection);
        // The definition was built with CollectionsKt.emptyList(), an immutable list whose add
        // throws UnsupportedOperationException. The new types are therefore appended, in array
        // order, to this fresh ArrayList.
        CollectionsKt.addAll(_types, types);
        // The new list replaces the old one as a whole. Anything that kept a reference to the
        // previous list still sees the previous contents.
        def.setSecondaryTypes(_types);
        // This is the module's own HashMap, fetched once and reused by every put in this method.
        // Each put changes the module directly, and no later step copies entries in.
        HashMap mappings = module.getMappings();
        // One pass per array element, so two passes here. Both passes compute the same key,
        // because both elements are the same KClass.
        for (KClass type : types) {
            // The key combines the bound type with def.c and def.a. Two definitions that bind the
            // same type stay apart in module.getMappings() only if one of those two values differs; otherwise
            // the later put replaces the earlier one.
            String name = BeanDefinitionKt.indexKey(type, def.getQualifier(), def.getScopeQualifier());
            // indexKey builds the string from the type, the definition's qualifier and its scope
            // qualifier. Setting secondary types changes neither qualifier, so running
            // setSecondaryTypes before or after this call gives the same key.
            Intrinsics.checkNotNullParameter(name, "mapping");
            // The bound type equals the registered class and the qualifier is null, so this key is
            // the one indexKey gives for the primary type. The put points that primary key at
            // singleDefinition instead of adding a separate lookup.
            mappings.put(name, singleDefinition);
        }
        // This AnalyticsTracker is app.util.AnalyticsTracker. The imported
        // app.analytics.AnalyticsTracker is registered much later in this method. They are
        // different KClass values, so their keys never collide even though the simple names match.
        Function2 definition2 = ServiceDefinitions2Kt.getANALYTICS_TRACKER_SINGLE();
        InstanceFactory singleWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.util.AnalyticsTracker.class), null, definition2, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) singleWrapper);
        }
        // As with LazyHolder, this array names the registered class twice. The block adds two
        // secondary-type entries and writes one key, which matches the primary key.
        KClass[] types2 = {Reflection.getOrCreateKotlinClass(app.util.AnalyticsTracker.class), Reflection.getOrCreateKotlinClass(app.util.AnalyticsTracker.class)};
        BeanDefinition def2 = singleWrapper.getBeanDefinition();
        Collection collection2 = (Collection) def2.getSecondaryTypes();
        ArrayList _types2 = new ArrayList<>(collection2.size() + types2.length);
        _types2.addAll(collection2);
        CollectionsKt.addAll(_types2, types2);
        def2.setSecondaryTypes(_types2);
        for (KClass type : types2) {
            String name = BeanDefinitionKt.indexKey(type, def2.getQualifier(), def2.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, singleWrapper);
        }
        // From here to UiModeManager, each block registers one Android system service class as an
        // unqualified singleton. The Function2 from ServiceDefinitions2Kt builds the instance, and
        // the class passed to BeanDefinition is what callers look it up by.
        Function2 definition3 = ServiceDefinitions2Kt.getCONNECTIVITY_MANAGER_SINGLE();
        InstanceFactory connectivityWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ConnectivityManager.class), null, definition3, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) connectivityWrapper);
        }
        KClass[] types3 = {Reflection.getOrCreateKotlinClass(ConnectivityManager.class), Reflection.getOrCreateKotlinClass(ConnectivityManager.class)};
        BeanDefinition def3 = connectivityWrapper.getBeanDefinition();
        Collection collection3 = (Collection) def3.getSecondaryTypes();
        ArrayList _types3 = new ArrayList<>(collection3.size() + types3.length);
        _types3.addAll(collection3);
        CollectionsKt.addAll(_types3, types3);
        def3.setSecondaryTypes(_types3);
        for (KClass type : types3) {
            String name = BeanDefinitionKt.indexKey(type, def3.getQualifier(), def3.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, connectivityWrapper);
        }
        // ActivityManager follows the same sequence: build the definition, register it, mark it
        // eager if the flag is set, append the class twice as secondary types, then put its key
        // twice.
        Function2 definition4 = ServiceDefinitions2Kt.getACTIVITY_MANAGER_SINGLE();
        InstanceFactory activityWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ActivityManager.class), null, definition4, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) activityWrapper);
        }
        KClass[] types4 = {Reflection.getOrCreateKotlinClass(ActivityManager.class), Reflection.getOrCreateKotlinClass(ActivityManager.class)};
        BeanDefinition def4 = activityWrapper.getBeanDefinition();
        Collection collection4 = (Collection) def4.getSecondaryTypes();
        ArrayList _types4 = new ArrayList<>(collection4.size() + types4.length);
        _types4.addAll(collection4);
        CollectionsKt.addAll(_types4, types4);
        def4.setSecondaryTypes(_types4);
        for (KClass type : types4) {
            String name = BeanDefinitionKt.indexKey(type, def4.getQualifier(), def4.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, activityWrapper);
        }
        // With the flag false, the PowerManager singleton is built only when first requested.
        // Nothing in this method creates an instance; it only records how to make one.
        Function2 definition5 = ServiceDefinitions2Kt.getPOWER_MANAGER_SINGLE();
        InstanceFactory powerWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(PowerManager.class), null, definition5, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) powerWrapper);
        }
        KClass[] types5 = {Reflection.getOrCreateKotlinClass(PowerManager.class), Reflection.getOrCreateKotlinClass(PowerManager.class)};
        BeanDefinition def5 = powerWrapper.getBeanDefinition();
        Collection collection5 = (Collection) def5.getSecondaryTypes();
        ArrayList _types5 = new ArrayList<>(collection5.size() + types5.length);
        _types5.addAll(collection5);
        CollectionsKt.addAll(_types5, types5);
        def5.setSecondaryTypes(_types5);
        for (KClass type : types5) {
            String name = BeanDefinitionKt.indexKey(type, def5.getQualifier(), def5.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, powerWrapper);
        }
        // The key here is indexKey(NotificationManager, null, root scope). It differs from the
        // other system service keys only in the class.
        Function2 definition6 = ServiceDefinitions2Kt.getNOTIFICATION_MANAGER_SINGLE();
        InstanceFactory notificationWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(NotificationManager.class), null, definition6, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) notificationWrapper);
        }
        KClass[] types6 = {Reflection.getOrCreateKotlinClass(NotificationManager.class), Reflection.getOrCreateKotlinClass(NotificationManager.class)};
        BeanDefinition def6 = notificationWrapper.getBeanDefinition();
        Collection collection6 = (Collection) def6.getSecondaryTypes();
        ArrayList _types6 = new ArrayList<>(collection6.size() + types6.length);
        _types6.addAll(collection6);
        CollectionsKt.addAll(_types6, types6);
        def6.setSecondaryTypes(_types6);
        for (KClass type : types6) {
            String name = BeanDefinitionKt.indexKey(type, def6.getQualifier(), def6.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, notificationWrapper);
        }
        // Locals such as telephonyWrapper and def7 are used only inside this block. Reordering
        // whole blocks changes the order of puts but not the final keys, unless two blocks produce
        // the same key, in which case the later put wins.
        Function2 definition7 = ServiceDefinitions2Kt.getTELEPHONY_MANAGER_SINGLE();
        InstanceFactory telephonyWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(TelephonyManager.class), null, definition7, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) telephonyWrapper);
        }
        KClass[] types7 = {Reflection.getOrCreateKotlinClass(TelephonyManager.class), Reflection.getOrCreateKotlinClass(TelephonyManager.class)};
        BeanDefinition def7 = telephonyWrapper.getBeanDefinition();
        Collection collection7 = (Collection) def7.getSecondaryTypes();
        ArrayList _types7 = new ArrayList<>(collection7.size() + types7.length);
        _types7.addAll(collection7);
        CollectionsKt.addAll(_types7, types7);
        def7.setSecondaryTypes(_types7);
        for (KClass type : types7) {
            String name = BeanDefinitionKt.indexKey(type, def7.getQualifier(), def7.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, telephonyWrapper);
        }
        // Because its kind is Singleton, a lookup by InputMethodManager in the root scope gets the
        // same instance each time.
        Function2 definition8 = ServiceDefinitions2Kt.getINPUT_METHOD_MANAGER_SINGLE();
        InstanceFactory inputWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InputMethodManager.class), null, definition8, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) inputWrapper);
        }
        KClass[] types8 = {Reflection.getOrCreateKotlinClass(InputMethodManager.class), Reflection.getOrCreateKotlinClass(InputMethodManager.class)};
        BeanDefinition def8 = inputWrapper.getBeanDefinition();
        Collection collection8 = (Collection) def8.getSecondaryTypes();
        ArrayList _types8 = new ArrayList<>(collection8.size() + types8.length);
        _types8.addAll(collection8);
        CollectionsKt.addAll(_types8, types8);
        def8.setSecondaryTypes(_types8);
        for (KClass type : types8) {
            String name = BeanDefinitionKt.indexKey(type, def8.getQualifier(), def8.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, inputWrapper);
        }
        // The array again lists the class twice. A list that starts empty ends as
        // [ClipboardManager, ClipboardManager].
        Function2 definition9 = ServiceDefinitions2Kt.getCLIPBOARD_MANAGER_SINGLE();
        InstanceFactory clipboardWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ClipboardManager.class), null, definition9, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) clipboardWrapper);
        }
        KClass[] types9 = {Reflection.getOrCreateKotlinClass(ClipboardManager.class), Reflection.getOrCreateKotlinClass(ClipboardManager.class)};
        BeanDefinition def9 = clipboardWrapper.getBeanDefinition();
        Collection collection9 = (Collection) def9.getSecondaryTypes();
        ArrayList _types9 = new ArrayList<>(collection9.size() + types9.length);
        _types9.addAll(collection9);
        CollectionsKt.addAll(_types9, types9);
        def9.setSecondaryTypes(_types9);
        for (KClass type : types9) {
            String name = BeanDefinitionKt.indexKey(type, def9.getQualifier(), def9.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, clipboardWrapper);
        }
        // UiModeManager is the last Android system service singleton in this run; the next block
        // binds a WorkManager type instead.
        Function2 definition10 = ServiceDefinitions2Kt.getUI_MODE_MANAGER_SINGLE();
        InstanceFactory uiModeWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(UiModeManager.class), null, definition10, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) uiModeWrapper);
        }
        KClass[] types10 = {Reflection.getOrCreateKotlinClass(UiModeManager.class), Reflection.getOrCreateKotlinClass(UiModeManager.class)};
        BeanDefinition def10 = uiModeWrapper.getBeanDefinition();
        Collection collection10 = (Collection) def10.getSecondaryTypes();
        ArrayList _types10 = new ArrayList<>(collection10.size() + types10.length);
        _types10.addAll(collection10);
        CollectionsKt.addAll(_types10, types10);
        def10.setSecondaryTypes(_types10);
        for (KClass type : types10) {
            String name = BeanDefinitionKt.indexKey(type, def10.getQualifier(), def10.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, uiModeWrapper);
        }
        // getCONNECTIVITY_CHECKER_SINGLE supplies the instance, but the class registered and bound
        // is androidx.work.WorkManager. A lookup for WorkManager runs this definition, and no key
        // from this block names any other type.
        Function2 definition11 = ServiceDefinitions2Kt.getCONNECTIVITY_CHECKER_SINGLE();
        InstanceFactory clientWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(androidx.work.WorkManager.class), null, definition11, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) clientWrapper);
        }
        KClass[] types11 = {Reflection.getOrCreateKotlinClass(androidx.work.WorkManager.class), Reflection.getOrCreateKotlinClass(androidx.work.WorkManager.class)};
        BeanDefinition def11 = clientWrapper.getBeanDefinition();
        Collection collection11 = (Collection) def11.getSecondaryTypes();
        ArrayList _types11 = new ArrayList<>(collection11.size() + types11.length);
        _types11.addAll(collection11);
        CollectionsKt.addAll(_types11, types11);
        def11.setSecondaryTypes(_types11);
        for (KClass type : types11) {
            String name = BeanDefinitionKt.indexKey(type, def11.getQualifier(), def11.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, clientWrapper);
        }
        Function2 definition12 = ServiceDefinitions2Kt.getHTTP_CLIENT_SINGLE();
        // This is the unqualified singleton for OkHttpClient. The factory below registers the same type
        // under a qualifier, and the two mapping keys differ only in def.c.
        InstanceFactory httpWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), null, definition12, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) httpWrapper);
        }
        // Within this method, no other block writes this null-qualifier OkHttpClient key. An
        // unqualified OkHttpClient lookup in the root scope therefore reaches only httpWrapper.
        KClass[] types12 = {Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class)};
        BeanDefinition def12 = httpWrapper.getBeanDefinition();
        Collection collection12 = (Collection) def12.getSecondaryTypes();
        ArrayList _types12 = new ArrayList<>(collection12.size() + types12.length);
        _types12.addAll(collection12);
        CollectionsKt.addAll(_types12, types12);
        def12.setSecondaryTypes(_types12);
        for (KClass type : types12) {
            String name = BeanDefinitionKt.indexKey(type, def12.getQualifier(), def12.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, httpWrapper);
        }
        // The qualifier string becomes part of the mapping key. A request has to name it exactly
        // to get this factory instead of the unqualified OkHttpClient singleton above.
        Qualifier longDownloadQualifier = new StringQualifier("OkHttpLongDownload");
        // getLONG_HTTP_CLIENT_FACTORY builds a new OkHttpClient on each qualified lookup, because
        // the kind used below is Factory.
        Function2 definition13 = ServiceDefinitions2Kt.getLONG_HTTP_CLIENT_FACTORY();
        // factoryKind is declared here and reused by the ExoAudioListener factory, the
        // ContentUpdateWorkerDependency factory and every worker factory later in this method.
        Kind factoryKind = Kind.Factory;
        // Factory kind, registered through KoinDsl.factory. It never goes into module.getEagerInstances(), unlike the
        // singletons.
        InstanceFactory longHttpWrapper = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), longDownloadQualifier, definition13, factoryKind, CollectionsKt.emptyList()), module);
        // The qualified factory gets the same duplicated-array treatment. Its keys carry the
        // StringQualifier, so they stay separate from the singleton's keys even though type and
        // scope match.
        KClass[] types13 = {Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class)};
        BeanDefinition def13 = longHttpWrapper.getBeanDefinition();
        Collection collection13 = (Collection) def13.getSecondaryTypes();
        ArrayList _types13 = new ArrayList<>(collection13.size() + types13.length);
        _types13.addAll(collection13);
        CollectionsKt.addAll(_types13, types13);
        def13.setSecondaryTypes(_types13);
        for (KClass type : types13) {
            String name = BeanDefinitionKt.indexKey(type, def13.getQualifier(), def13.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, longHttpWrapper);
        }
        // Qualified like the OkHttpClient factory, but this one stays a singleton, so there is one androidx.media3.exoplayer.ExoPlayer
        // per scope under this name.
        Qualifier playerQualifier = new StringQualifier("ExoPlayerOneShotPlayer");
        // getPLAYER_SINGLE builds the ExoPlayer. The "ExoPlayerOneShotPlayer" qualifier is in
        // every key this block writes, so an unqualified ExoPlayer lookup finds nothing here.
        Function2 definition14 = ServiceDefinitions2Kt.getPLAYER_SINGLE();
        InstanceFactory playerWrapper = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(androidx.media3.exoplayer.ExoPlayer.class), playerQualifier, definition14, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) playerWrapper);
        }
        // Built element by element instead of with an initializer, but it still holds the same
        // type twice. As with the arrays above, only one key survives in module.getMappings().
        KClass primaryType = Reflection.getOrCreateKotlinClass(androidx.media3.exoplayer.ExoPlayer.class);
        KClass named = Reflection.getOrCreateKotlinClass(androidx.media3.exoplayer.ExoPlayer.class);
        // The array is filled index by index, 0 then 1. It ends equal to the initializer arrays
        // above, and its length of 2 sizes the list the same way.
        KClass[] types14 = new KClass[2];
        types14[0] = primaryType;
        types14[1] = named;
        BeanDefinition def14 = playerWrapper.getBeanDefinition();
        Collection collection14 = (Collection) def14.getSecondaryTypes();
        ArrayList _types14 = new ArrayList<>(collection14.size() + types14.length);
        _types14.addAll(collection14);
        CollectionsKt.addAll(_types14, types14);
        def14.setSecondaryTypes(_types14);
        for (KClass type : types14) {
            String name = BeanDefinitionKt.indexKey(type, def14.getQualifier(), def14.getScopeQualifier());
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, playerWrapper);
        }
        // From here each singleton binds exactly one extra type through CollectionsKt.plus, and that bound
        // type differs from the registered class. For example, a lookup by app.core.AppConfig resolves to the
        // app.core.DeviceTypeChecker singleton.
        ServiceDefinitions appEnvironmentDefinition = ServiceDefinitions.deviceTypeCheckerDefinition;
        // From here the definitions come from ServiceDefinitions fields instead of
        // ServiceDefinitions2Kt getters. BeanDefinition takes either one as its definition
        // argument, so the registration steps are unchanged.
        InstanceFactory environmentSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.DeviceTypeChecker.class), null, appEnvironmentDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) environmentSingle);
        }
        // AppConfig is the one extra type for the DeviceTypeChecker singleton; the variable name
        // has no bearing on which class is used.
        KClass environmentKey = Reflection.getOrCreateKotlinClass(app.core.AppConfig.class);
        BeanDefinition def15 = environmentSingle.getBeanDefinition();
        // CollectionsKt.plus returns a new list with the element appended and leaves the old list
        // as it was. Starting from an empty list, this yields [AppConfig], and unlike the arrays
        // above, no type is added twice.
        def15.setSecondaryTypes(CollectionsKt.plus((Collection) def15.getSecondaryTypes(), environmentKey));
        // The key uses AppConfig with a null qualifier and the root scope. It differs from the
        // DeviceTypeChecker primary key, so a lookup by either class reaches environmentSingle.
        String environmentName = BeanDefinitionKt.indexKey(environmentKey, def15.getQualifier(), def15.getScopeQualifier());
        Intrinsics.checkNotNullParameter(environmentName, "mapping");
        // If an earlier block had written this same AppConfig key, this put replaces that entry.
        mappings.put(environmentName, environmentSingle);
        // app.core.AnalyticsProvider is registered here and bound as app.core.Constants. It is a
        // different class from app.analytics.AnalyticsProvider, which is used as a bound type
        // further down, so the keys do not collide.
        ServiceDefinitions appDefaultDefinition = ServiceDefinitions.analyticsProviderDefinition;
        InstanceFactory defaultSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.AnalyticsProvider.class), null, appDefaultDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) defaultSingle);
        }
        KClass defaultKey = Reflection.getOrCreateKotlinClass(app.core.Constants.class);
        BeanDefinition def16 = defaultSingle.getBeanDefinition();
        def16.setSecondaryTypes(CollectionsKt.plus((Collection) def16.getSecondaryTypes(), defaultKey));
        String defaultName = BeanDefinitionKt.indexKey(defaultKey, def16.getQualifier(), def16.getScopeQualifier());
        Intrinsics.checkNotNullParameter(defaultName, "mapping");
        mappings.put(defaultName, defaultSingle);
        // ForegroundTracker's singleton is also reachable as ActivityCallbacks. Both keys point to
        // the same SingleInstanceFactory, so both lookups return one shared instance.
        ServiceDefinitions foregroundTrackerDefinition = ServiceDefinitions.foregroundTrackerDefinition;
        InstanceFactory foregroundSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.ForegroundTracker.class), null, foregroundTrackerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) foregroundSingle);
        }
        KClass foregroundKey = Reflection.getOrCreateKotlinClass(app.core.ActivityCallbacks.class);
        BeanDefinition def17 = foregroundSingle.getBeanDefinition();
        def17.setSecondaryTypes(CollectionsKt.plus((Collection) def17.getSecondaryTypes(), foregroundKey));
        String foregroundName = BeanDefinitionKt.indexKey(foregroundKey, def17.getQualifier(), def17.getScopeQualifier());
        Intrinsics.checkNotNullParameter(foregroundName, "mapping");
        mappings.put(foregroundName, foregroundSingle);
        // AppStateHolder gets exactly one extra type, StringBase, through the same plus-and-put
        // steps.
        ServiceDefinitions appStateDefinition = ServiceDefinitions.appStateHolderDefinition;
        InstanceFactory appStateSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.AppStateHolder.class), null, appStateDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) appStateSingle);
        }
        KClass appStateKey = Reflection.getOrCreateKotlinClass(app.core.StringBase.class);
        BeanDefinition def18 = appStateSingle.getBeanDefinition();
        def18.setSecondaryTypes(CollectionsKt.plus((Collection) def18.getSecondaryTypes(), appStateKey));
        String appStateName = BeanDefinitionKt.indexKey(appStateKey, def18.getQualifier(), def18.getScopeQualifier());
        Intrinsics.checkNotNullParameter(appStateName, "mapping");
        mappings.put(appStateName, appStateSingle);
        // The LanguageSettingsMigrator singleton is bound as app.core.ContentRepository. Case 5
        // binds a different class, app.content3.ContentRepository, so the two keys stay apart.
        ServiceDefinitions contentLoaderDefinition = ServiceDefinitions.languageSettingsMigratorDefinition;
        InstanceFactory loaderSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.LanguageSettingsMigrator.class), null, contentLoaderDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) loaderSingle);
        }
        KClass loaderKey = Reflection.getOrCreateKotlinClass(app.core.ContentRepository.class);
        BeanDefinition def19 = loaderSingle.getBeanDefinition();
        def19.setSecondaryTypes(CollectionsKt.plus((Collection) def19.getSecondaryTypes(), loaderKey));
        String loaderName = BeanDefinitionKt.indexKey(loaderKey, def19.getQualifier(), def19.getScopeQualifier());
        Intrinsics.checkNotNullParameter(loaderName, "mapping");
        mappings.put(loaderName, loaderSingle);
        // Because it is a singleton, one ViewModelState object answers every lookup by
        // ViewModelState or by ContentLoader in the root scope.
        ServiceDefinitions appMetaDefinition = ServiceDefinitions.viewModelStateDefinition;
        InstanceFactory metaSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.ViewModelState.class), null, appMetaDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) metaSingle);
        }
        KClass metaKey = Reflection.getOrCreateKotlinClass(app.core.ContentLoader.class);
        BeanDefinition def20 = metaSingle.getBeanDefinition();
        def20.setSecondaryTypes(CollectionsKt.plus((Collection) def20.getSecondaryTypes(), metaKey));
        String metaName = BeanDefinitionKt.indexKey(metaKey, def20.getQualifier(), def20.getScopeQualifier());
        Intrinsics.checkNotNullParameter(metaName, "mapping");
        mappings.put(metaName, metaSingle);
        // The class registered is app.core.AppEnvironment, built by appEnvironmentDefinition and
        // bound as AppEnvironmentContract.
        ServiceDefinitions preferencesDefinition = ServiceDefinitions.appEnvironmentDefinition;
        InstanceFactory prefsSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.AppEnvironment.class), null, preferencesDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) prefsSingle);
        }
        KClass prefsKey = Reflection.getOrCreateKotlinClass(app.core.AppEnvironmentContract.class);
        BeanDefinition def21 = prefsSingle.getBeanDefinition();
        def21.setSecondaryTypes(CollectionsKt.plus((Collection) def21.getSecondaryTypes(), prefsKey));
        String prefsName = BeanDefinitionKt.indexKey(prefsKey, def21.getQualifier(), def21.getScopeQualifier());
        Intrinsics.checkNotNullParameter(prefsName, "mapping");
        mappings.put(prefsName, prefsSingle);
        // CmsFileStorage is the only singleton in this method with two extra types.
        // ServiceConnectionOwner is added by hand below, and SettingsKeysHost is passed to
        // KoinDsl.bind.
        ServiceDefinitions cmsFileObtainerDefinition = ServiceDefinitions.cmsFileStorageDefinition;
        InstanceFactory cmsFileSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.CmsFileStorage.class), null, cmsFileObtainerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) cmsFileSingle);
        }
        KClass cmsFileKey = Reflection.getOrCreateKotlinClass(app.core.ServiceConnectionOwner.class);
        BeanDefinition def22 = cmsFileSingle.getBeanDefinition();
        def22.setSecondaryTypes(CollectionsKt.plus((Collection) def22.getSecondaryTypes(), cmsFileKey));
        String cmsFileName = BeanDefinitionKt.indexKey(cmsFileKey, def22.getQualifier(), def22.getScopeQualifier());
        Intrinsics.checkNotNullParameter(cmsFileName, "mapping");
        mappings.put(cmsFileName, cmsFileSingle);
        // KoinDsl.bind receives the same instance factory and module after the
        // ServiceConnectionOwner put. By then, def22's secondary types already hold
        // ServiceConnectionOwner.
        KoinDsl.bind(cmsFileSingle, module, app.core.SettingsKeysHost.class);
        // CachedStringResolver is bound as StringResolver. A lookup by StringResolver returns the
        // cached implementation's single instance.
        ServiceDefinitions stringObtainerDefinition = ServiceDefinitions.cachedStringResolverDefinition;
        InstanceFactory stringSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.CachedStringResolver.class), null, stringObtainerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) stringSingle);
        }
        KClass stringKey = Reflection.getOrCreateKotlinClass(app.core.StringResolver.class);
        BeanDefinition def23 = stringSingle.getBeanDefinition();
        def23.setSecondaryTypes(CollectionsKt.plus((Collection) def23.getSecondaryTypes(), stringKey));
        String stringName = BeanDefinitionKt.indexKey(stringKey, def23.getQualifier(), def23.getScopeQualifier());
        Intrinsics.checkNotNullParameter(stringName, "mapping");
        mappings.put(stringName, stringSingle);
        // NotificationChannelHelper is bound as AppDefaults; both keys point at
        // notificationSingle.
        ServiceDefinitions notificationChannelDefinition = ServiceDefinitions.notificationChannelHelperDefinition;
        InstanceFactory notificationSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.NotificationChannelHelper.class), null, notificationChannelDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) notificationSingle);
        }
        KClass notificationKey = Reflection.getOrCreateKotlinClass(app.core.AppDefaults.class);
        BeanDefinition def24 = notificationSingle.getBeanDefinition();
        def24.setSecondaryTypes(CollectionsKt.plus((Collection) def24.getSecondaryTypes(), notificationKey));
        String notificationName = BeanDefinitionKt.indexKey(notificationKey, def24.getQualifier(), def24.getScopeQualifier());
        Intrinsics.checkNotNullParameter(notificationName, "mapping");
        mappings.put(notificationName, notificationSingle);
        // The ServiceHolder singleton comes from serviceHolderDefinition and is bound as
        // MarkerInterface.
        ServiceDefinitions spotlightDatabaseDefinition = ServiceDefinitions.serviceHolderDefinition;
        InstanceFactory spotlightDbSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.ServiceHolder.class), null, spotlightDatabaseDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) spotlightDbSingle);
        }
        KClass spotlightDbKey = Reflection.getOrCreateKotlinClass(app.core.MarkerInterface.class);
        BeanDefinition def25 = spotlightDbSingle.getBeanDefinition();
        def25.setSecondaryTypes(CollectionsKt.plus((Collection) def25.getSecondaryTypes(), spotlightDbKey));
        String spotlightDbName = BeanDefinitionKt.indexKey(spotlightDbKey, def25.getQualifier(), def25.getScopeQualifier());
        Intrinsics.checkNotNullParameter(spotlightDbName, "mapping");
        mappings.put(spotlightDbName, spotlightDbSingle);
        // SpotlightHelper is bound as ObserveFlagsAction. It is the last unqualified app.core
        // singleton before the qualified Firebase one.
        ServiceDefinitions spotlightStorageHelperDefinition = ServiceDefinitions.spotlightHelperDefinition;
        InstanceFactory spotlightHelperSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.core.SpotlightHelper.class), null, spotlightStorageHelperDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) spotlightHelperSingle);
        }
        KClass spotlightHelperKey = Reflection.getOrCreateKotlinClass(app.core.ObserveFlagsAction.class);
        BeanDefinition def26 = spotlightHelperSingle.getBeanDefinition();
        def26.setSecondaryTypes(CollectionsKt.plus((Collection) def26.getSecondaryTypes(), spotlightHelperKey));
        String spotlightHelperName = BeanDefinitionKt.indexKey(spotlightHelperKey, def26.getQualifier(), def26.getScopeQualifier());
        Intrinsics.checkNotNullParameter(spotlightHelperName, "mapping");
        mappings.put(spotlightHelperName, spotlightHelperSingle);
        // This qualifier goes into the app.analytics.FirebaseAnalyticsProvider definition and, through def.c, into the app.analytics.OverlayHolder key
        // below. A request for app.analytics.OverlayHolder without this qualifier builds a different key and does not
        // match.
        Qualifier firebaseQualifier = new StringQualifier("FirebaseAnalytics");
        // firebaseAnalyticsProviderDefinition builds the FirebaseAnalyticsProvider. Only lookups
        // that pass the "FirebaseAnalytics" qualifier reach it, whether by its own class or by
        // OverlayHolder.
        ServiceDefinitions firebaseDefinition = ServiceDefinitions.firebaseAnalyticsProviderDefinition;
        // A qualified singleton is still added to getEagerInstances() when the flag is set. The
        // qualifier affects lookup keys, not when the instance is created.
        InstanceFactory firebaseSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.analytics.FirebaseAnalyticsProvider.class), firebaseQualifier, firebaseDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) firebaseSingle);
        }
        KClass firebaseKey = Reflection.getOrCreateKotlinClass(app.analytics.OverlayHolder.class);
        BeanDefinition def27 = firebaseSingle.getBeanDefinition();
        def27.setSecondaryTypes(CollectionsKt.plus((Collection) def27.getSecondaryTypes(), firebaseKey));
        String firebaseName = BeanDefinitionKt.indexKey(firebaseKey, def27.getQualifier(), def27.getScopeQualifier());
        Intrinsics.checkNotNullParameter(firebaseName, "mapping");
        mappings.put(firebaseName, firebaseSingle);
        // app.analytics.AnalyticsTracker is bound as app.analytics.AnalyticsProvider. Its
        // definition is analyticsTrackerDefinition from ServiceDefinitions, separate from the
        // getter used for app.util.AnalyticsTracker at the top.
        ServiceDefinitions analyticsTrackerDefinition = ServiceDefinitions.analyticsTrackerDefinition;
        InstanceFactory trackerSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, analyticsTrackerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) trackerSingle);
        }
        KClass trackerKey = Reflection.getOrCreateKotlinClass(app.analytics.AnalyticsProvider.class);
        BeanDefinition def28 = trackerSingle.getBeanDefinition();
        def28.setSecondaryTypes(CollectionsKt.plus((Collection) def28.getSecondaryTypes(), trackerKey));
        String trackerName = BeanDefinitionKt.indexKey(trackerKey, def28.getQualifier(), def28.getScopeQualifier());
        Intrinsics.checkNotNullParameter(trackerName, "mapping");
        mappings.put(trackerName, trackerSingle);
        // audioStateTrackerDefinition builds the AudioStateTracker singleton. The same instance is
        // returned for lookups by PlayerEventListener.
        ServiceDefinitions exoAudioListenerDefinition = ServiceDefinitions.audioStateTrackerDefinition;
        InstanceFactory audioListenerSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(AudioStateTracker.class), null, exoAudioListenerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) audioListenerSingle);
        }
        KClass audioListenerKey = Reflection.getOrCreateKotlinClass(PlayerEventListener.class);
        BeanDefinition def29 = audioListenerSingle.getBeanDefinition();
        def29.setSecondaryTypes(CollectionsKt.plus((Collection) def29.getSecondaryTypes(), audioListenerKey));
        String audioListenerName = BeanDefinitionKt.indexKey(audioListenerKey, def29.getQualifier(), def29.getScopeQualifier());
        Intrinsics.checkNotNullParameter(audioListenerName, "mapping");
        mappings.put(audioListenerName, audioListenerSingle);
        // ContentUpdateManager is bound as app.elbenix.ContentInstaller. The default branch
        // registers app.content.uninstall.ContentInstaller, a different class, as a factory, so
        // neither key replaces the other.
        ServiceDefinitions contentDownloadManagerDefinition = ServiceDefinitions.contentUpdateManagerDefinition;
        InstanceFactory downloadManagerSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ContentUpdateManager.class), null, contentDownloadManagerDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) downloadManagerSingle);
        }
        KClass downloadManagerKey = Reflection.getOrCreateKotlinClass(ContentInstaller.class);
        BeanDefinition def30 = downloadManagerSingle.getBeanDefinition();
        def30.setSecondaryTypes(CollectionsKt.plus((Collection) def30.getSecondaryTypes(), downloadManagerKey));
        String downloadManagerName = BeanDefinitionKt.indexKey(downloadManagerKey, def30.getQualifier(), def30.getScopeQualifier());
        Intrinsics.checkNotNullParameter(downloadManagerName, "mapping");
        mappings.put(downloadManagerName, downloadManagerSingle);
        // CellularMonitor is bound as CatalogService and is the last singleton in this method;
        // only factories follow.
        ServiceDefinitions cellularMonitorDefinition = ServiceDefinitions.cellularMonitorDefinition;
        InstanceFactory cellularMonitorSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(CellularMonitor.class), null, cellularMonitorDefinition, kind, CollectionsKt.emptyList()), module);
        if (allowOverride) {
            module.getEagerInstances().add((SingleInstanceFactory) cellularMonitorSingle);
        }
        KClass cellularMonitorKey = Reflection.getOrCreateKotlinClass(CatalogService.class);
        BeanDefinition def31 = cellularMonitorSingle.getBeanDefinition();
        def31.setSecondaryTypes(CollectionsKt.plus((Collection) def31.getSecondaryTypes(), cellularMonitorKey));
        String cellularMonitorName = BeanDefinitionKt.indexKey(cellularMonitorKey, def31.getQualifier(), def31.getScopeQualifier());
        Intrinsics.checkNotNullParameter(cellularMonitorName, "mapping");
        mappings.put(cellularMonitorName, cellularMonitorSingle);
        // exoAudioListenerDefinition builds ExoAudioListener objects. This block and the next use
        // factoryKind, so neither is ever added to getEagerInstances().
        ServiceDefinitions audioStateTrackerDefinition = ServiceDefinitions.exoAudioListenerDefinition;
        // Factory instead of singleton, so each AudioStateListener lookup gets a new
        // ExoAudioListener.
        InstanceFactory audioStateWrapper = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ExoAudioListener.class), null, audioStateTrackerDefinition, factoryKind, CollectionsKt.emptyList()), module);
        // AudioStateTracker above is registered under different classes. A lookup for
        // AudioStateListener reaches this factory, not that singleton.
        KClass audioStateKey = Reflection.getOrCreateKotlinClass(AudioStateListener.class);
        BeanDefinition def32 = audioStateWrapper.getBeanDefinition();
        def32.setSecondaryTypes(CollectionsKt.plus((Collection) def32.getSecondaryTypes(), audioStateKey));
        String audioStateName = BeanDefinitionKt.indexKey(audioStateKey, def32.getQualifier(), def32.getScopeQualifier());
        Intrinsics.checkNotNullParameter(audioStateName, "mapping");
        mappings.put(audioStateName, audioStateWrapper);
        // ContentUpdateWorkerDependency is an unqualified factory bound as ContentUpdateWorkflow.
        // Each lookup by either type creates a new object.
        ServiceDefinitions installerDefinition0 = ServiceDefinitions.contentUpdateWorkerDependencyDefinition;
        InstanceFactory installerWrapper0 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(ContentUpdateWorkerDependency.class), null, installerDefinition0, factoryKind, CollectionsKt.emptyList()), module);
        KClass installerKey0 = Reflection.getOrCreateKotlinClass(app.elbenix.ContentUpdateWorkflow.class);
        BeanDefinition def33 = installerWrapper0.getBeanDefinition();
        def33.setSecondaryTypes(CollectionsKt.plus((Collection) def33.getSecondaryTypes(), installerKey0));
        String installerName0 = BeanDefinitionKt.indexKey(installerKey0, def33.getQualifier(), def33.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName0, "mapping");
        mappings.put(installerName0, installerWrapper0);
        ServiceDefinitions installerDefinition = ServiceDefinitions.checkForContentUpdatesWorkerDefinition;
        // Each worker gets a type qualifier made from its own class. Every worker binds ListenableWorker, so
        // this qualifier is the only part of the key that keeps their module.getMappings() entries apart. If
        // two workers used the same class here, the later put would replace the earlier one.
        Qualifier factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(CheckForContentUpdatesWorker.class));
        // The worker's class serves both as the primary type and, wrapped in a TypeQualifier, as
        // the qualifier. Both the primary key and the ListenableWorker key therefore carry that
        // qualifier.
        BeanDefinition kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(CheckForContentUpdatesWorker.class), factoryName, installerDefinition, factoryKind, CollectionsKt.emptyList());
        InstanceFactory installerWrapper = KoinDsl.factory(kDefinition34, module);
        // ListenableWorker is the bound type shared by every worker factory in this method and in the
        // default branch of a().
        KClass installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        BeanDefinition def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        // Example: for CheckForContentUpdatesWorker, the key is indexKey(ListenableWorker,
        // TypeQualifier(CheckForContentUpdatesWorker), root scope). The next block gives the same
        // type and scope but a different qualifier.
        String installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // From here, the worker definitions come from KoinDefinitionFactory. The same locals are
        // reassigned in every block, so each block must finish its put before the next one
        // overwrites factoryName, kDefinition34, installerWrapper, def34 and installerName.
        KoinDefinitionFactory koinDefinitionFactory = KoinDefinitionFactory.updateRemoteConfigurationWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(UpdateRemoteConfigurationWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(UpdateRemoteConfigurationWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        // Reassigning installerWrapper does not touch the map. The previous worker's factory stays
        // in module.getMappings() under its own key.
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        // getOrCreateKotlinClass on the same class gives an equal KClass each time, so every
        // worker block binds the same ListenableWorker type.
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // DeleteCmsFilesWorker follows the identical pattern. A new worker needs a whole block of
        // its own, with its class in both the TypeQualifier and the primary type.
        koinDefinitionFactory = KoinDefinitionFactory.deleteCmsFilesWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(DeleteCmsFilesWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(DeleteCmsFilesWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.downloadAllContentWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(DownloadAllContentWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(DownloadAllContentWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.downloadCmsFilesWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(DownloadCmsFilesWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(DownloadCmsFilesWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // The definition is downloadUninstalledMediaWorkerDefinition, while the qualifier and
        // primary type both come from DownloadUninstalledLogosPicturesSceneImagesWorker.
        koinDefinitionFactory = KoinDefinitionFactory.downloadUninstalledMediaWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(DownloadUninstalledLogosPicturesSceneImagesWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(DownloadUninstalledLogosPicturesSceneImagesWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.installDocumentWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallDocumentWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallDocumentWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.installLanguageWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallLanguageWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallLanguageWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.installSceneWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallSceneWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallSceneWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.installVideoWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallVideoWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallVideoWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // UninstallContentWorker is the eleventh and last worker here. After it, the map holds
        // eleven ListenableWorker keys from this method, told apart only by their TypeQualifier.
        koinDefinitionFactory = KoinDefinitionFactory.uninstallContentWorkerDefinition;
        factoryName = new TypeQualifier(Reflection.getOrCreateKotlinClass(UninstallContentWorker.class));
        kDefinition34 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(UninstallContentWorker.class), factoryName, koinDefinitionFactory, factoryKind, CollectionsKt.emptyList());
        installerWrapper = KoinDsl.factory(kDefinition34, module);
        installerKey = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
        def34 = installerWrapper.getBeanDefinition();
        def34.setSecondaryTypes(CollectionsKt.plus((Collection) def34.getSecondaryTypes(), installerKey));
        installerName = BeanDefinitionKt.indexKey(installerKey, def34.getQualifier(), def34.getScopeQualifier());
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // Function1 must return an Object, so this returns Unit.INSTANCE. Every branch of invoke
        // returns the same value, which tells callers nothing beyond normal completion.
        return Unit.INSTANCE;
    }

    /**
     * Takes the Module as its single argument and dispatches on index. Each branch casts,
     * null-checks, declares its definitions into that module and returns Unit.INSTANCE. A
     * non-Module argument fails with ClassCastException before any definition is declared.
     */
    @Override
    public final Object invoke(Object o) {
        // The switch lists 0 to 5; 6 and every other value fall to default. Each branch returns,
        // so none falls through into the next.
        switch (index) {
            // Case 0 mixes one singleton with factories, and only the first three definitions get
            // an extra bound type.
            case 0: {
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.audioControllerHolderDefinition;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                // AudioControllerHolder is the only singleton in this branch, so it is the only
                // one that can be added to getEagerInstances().
                InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.galdara.AudioControllerHolder.class), null, definition, kind, CollectionsKt.emptyList()), module);
                // The flag is read directly here instead of through a local, since this branch
                // checks it only once.
                if (module.get_createdAtStart()) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
                }
                // The local named primaryType holds the bound type AudioServiceHolder, not the
                // class registered above.
                KClass primaryType = Reflection.getOrCreateKotlinClass(app.galdara.AudioServiceHolder.class);
                BeanDefinition def = singleDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.getMappings();
                mappings.put(name, singleDefinition);
                // From here, every definition in this branch uses Kind.Factory, so AudioPlayer and
                // each later class give a new object per lookup.
                ServiceDefinitions definition2 = ServiceDefinitions.audioPlayerDefinition;
                Kind kind2 = Kind.Factory;
                InstanceFactory factoryDefinition = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(AudioPlayer.class), null, definition2, kind2, CollectionsKt.emptyList()), module);
                // ViewStateSource is the bound type for the AudioPlayer factory, so a lookup by
                // ViewStateSource also creates a new AudioPlayer each time.
                KClass primaryType2 = Reflection.getOrCreateKotlinClass(app.galdara.ViewStateSource.class);
                BeanDefinition def2 = factoryDefinition.getBeanDefinition();
                def2.setSecondaryTypes(CollectionsKt.plus((Collection) def2.getSecondaryTypes(), primaryType2));
                String name2 = BeanDefinitionKt.indexKey(primaryType2, def2.getQualifier(), def2.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, factoryDefinition);
                ServiceDefinitions definition3 = ServiceDefinitions.sessionAudioControllerDefinition;
                InstanceFactory factoryDefinition2 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.galdara.SessionAudioController.class), null, definition3, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType3 = Reflection.getOrCreateKotlinClass(app.galdara.AudioServiceListener.class);
                BeanDefinition def3 = factoryDefinition2.getBeanDefinition();
                def3.setSecondaryTypes(CollectionsKt.plus((Collection) def3.getSecondaryTypes(), primaryType3));
                String name3 = BeanDefinitionKt.indexKey(primaryType3, def3.getQualifier(), def3.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, factoryDefinition2);
                // The next four factories, GaldaRaViewModelHolder through AudioSequencesViewModel,
                // are reachable only by their own class. Their KoinDsl.factory results are
                // dropped, so no binding can be applied to them here.
                ServiceDefinitions definition4 = ServiceDefinitions.galdaRaViewModelHolderDefinition;
                // Unlike the blocks above, no CollectionsKt.plus binding or module.getMappings() put follows these
                // calls in this method.
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.galdara.GaldaRaViewModelHolder.class), null, definition4, kind2, CollectionsKt.emptyList()), module);
                ServiceDefinitions definition5 = ServiceDefinitions.galdaRaViewModelDefinition;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.galdara.GaldaRaViewModel.class), null, definition5, kind2, CollectionsKt.emptyList()), module);
                ServiceDefinitions definition6 = ServiceDefinitions.lessonViewModelDefinition;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.galdara.LessonViewModel.class), null, definition6, kind2, CollectionsKt.emptyList()), module);
                ServiceDefinitions definition7 = ServiceDefinitions.audioSequencesViewModelDefinition;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.zentabex.AudioSequencesViewModel.class), null, definition7, kind2, CollectionsKt.emptyList()), module);
                ServiceDefinitions definition8 = ServiceDefinitions.zentaBexViewModelDefinition;
                // ZentaBexViewModel's definition is wrapped in a FactoryInstanceFactory by hand
                // instead of through KoinDsl.factory. Koin's module.indexPrimaryType then stores
                // the key for its primary type, null qualifier and root scope.
                BeanDefinition kDefinition7 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio3.ZentaBexViewModel.class), null, definition8, kind2, CollectionsKt.emptyList());
                // Registered directly with module.get_createdAtStart() and a new FactoryInstanceFactory, with no binding after it.
                module.indexPrimaryType(new FactoryInstanceFactory(kDefinition7));
                // Returns once the nine definitions of this branch are declared.
                return Unit.INSTANCE;
            }

            // Case 1 declares one factory, with no singleton and so no created-at-start check.
            case 1: {
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.featuredItemDaoDefinition;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Factory;
                // This case wraps the definition itself and registers it before binding. The
                // binding then updates def.f on that same FactoryInstanceFactory, since def is
                // factoryDefinition.a.
                BeanDefinition kDefinition = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(featureditem.db.FeaturedItemDao.class), null, definition, kind, CollectionsKt.emptyList());
                // The factory is built here rather than by KoinDsl.factory. The indexPrimaryType
                // call on the next line is what makes it findable by FeaturedItemDao.
                InstanceFactory factoryDefinition = new FactoryInstanceFactory(kDefinition);
                module.indexPrimaryType(factoryDefinition);
                KClass primaryType = Reflection.getOrCreateKotlinClass(featureditem.db.FeaturedItemDaoContract.class);
                BeanDefinition def = factoryDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                // The key is built from FeaturedItemDaoContract, the null qualifier and the root
                // scope. The primary key put by indexPrimaryType is not touched, so both lookups
                // lead to factoryDefinition.
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                module.getMappings().put(name, factoryDefinition);
                return Unit.INSTANCE;
            }

            // Index 2 holds a single singleton, app.cache.CmsFileIndex, bound as app.cache.InstallOptions.
            case 2: {
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.cmsFileIndexDefinition;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                // With the flag true, CmsFileIndex is queued in getEagerInstances() before its
                // binding is added. The set holds the same instance factory object, so the later
                // binding is still visible through it.
                InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.cache.CmsFileIndex.class), null, definition, kind, CollectionsKt.emptyList()), module);
                if (module.get_createdAtStart()) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
                }
                // InstallOptions becomes the one bound type; a list that starts empty becomes
                // [InstallOptions].
                KClass primaryType = Reflection.getOrCreateKotlinClass(app.cache.InstallOptions.class);
                BeanDefinition def = singleDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                module.getMappings().put(name, singleDefinition);
                return Unit.INSTANCE;
            }

            case 3: {
                // Passes the raw argument on. The cast and null check happen inside
                // buildDataModule, so case 3 rejects bad input the same way as the other branches.
                return buildDataModule(o);
            }

            // Index 4: five singletons, each bound to one ia type and each added to module.c when
            // module.get_createdAtStart() is set.
            case 4: {
                // This branch uses KoinDefinitionFactory.serviceDefinition10 to
                // serviceDefinition14, one per singleton and in that order.
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                KoinDefinitionFactory definition = KoinDefinitionFactory.serviceDefinition10;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio2.ZentaBexRepository.class), null, definition, kind, CollectionsKt.emptyList()), module);
                // The flag is read once into this local and reused by all five blocks in this
                // branch.
                boolean allowOverride = module.get_createdAtStart();
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
                }
                KClass primaryType = Reflection.getOrCreateKotlinClass(app.audio2.DetailsBinding.class);
                BeanDefinition def = singleDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.getMappings();
                mappings.put(name, singleDefinition);
                // ChallengeManager is bound as ChallengeCreator.
                KoinDefinitionFactory definition2 = KoinDefinitionFactory.serviceDefinition11;
                InstanceFactory singleDefinition2 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio2.ChallengeManager.class), null, definition2, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition2);
                }
                KClass primaryType2 = Reflection.getOrCreateKotlinClass(app.audio2.ChallengeCreator.class);
                BeanDefinition def2 = singleDefinition2.getBeanDefinition();
                def2.setSecondaryTypes(CollectionsKt.plus((Collection) def2.getSecondaryTypes(), primaryType2));
                String name2 = BeanDefinitionKt.indexKey(primaryType2, def2.getQualifier(), def2.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, singleDefinition2);
                KoinDefinitionFactory definition3 = KoinDefinitionFactory.serviceDefinition12;
                InstanceFactory singleDefinition3 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio2.ElementMetricDao.class), null, definition3, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition3);
                }
                // Here the bound type is ElementMetricDao itself, the same class as the one
                // registered. The list gains ElementMetricDao, and the put writes the key that
                // matches the primary one, so no new lookup type results.
                KClass primaryType3 = Reflection.getOrCreateKotlinClass(app.audio2.ElementMetricDao.class);
                BeanDefinition def3 = singleDefinition3.getBeanDefinition();
                def3.setSecondaryTypes(CollectionsKt.plus((Collection) def3.getSecondaryTypes(), primaryType3));
                String name3 = BeanDefinitionKt.indexKey(primaryType3, def3.getQualifier(), def3.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, singleDefinition3);
                // ManifestRepository is bound as DatabaseHelperA, and ElementMetricStore below is
                // bound as DatabaseHelperB. The two helper types are separate classes with
                // separate keys.
                KoinDefinitionFactory definition4 = KoinDefinitionFactory.serviceDefinition13;
                InstanceFactory singleDefinition4 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio2.ManifestRepository.class), null, definition4, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition4);
                }
                KClass primaryType4 = Reflection.getOrCreateKotlinClass(app.audio2.DatabaseHelperA.class);
                BeanDefinition def4 = singleDefinition4.getBeanDefinition();
                def4.setSecondaryTypes(CollectionsKt.plus((Collection) def4.getSecondaryTypes(), primaryType4));
                String name4 = BeanDefinitionKt.indexKey(primaryType4, def4.getQualifier(), def4.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, singleDefinition4);
                KoinDefinitionFactory definition5 = KoinDefinitionFactory.serviceDefinition14;
                InstanceFactory singleDefinition5 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.audio2.ElementMetricStore.class), null, definition5, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition5);
                }
                KClass primaryType5 = Reflection.getOrCreateKotlinClass(app.audio2.DatabaseHelperB.class);
                BeanDefinition def5 = singleDefinition5.getBeanDefinition();
                def5.setSecondaryTypes(CollectionsKt.plus((Collection) def5.getSecondaryTypes(), primaryType5));
                String name5 = BeanDefinitionKt.indexKey(primaryType5, def5.getQualifier(), def5.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, singleDefinition5);
                return Unit.INSTANCE;
            }

            // Case 5 declares only singletons, all unqualified and in the root scope, and each
            // gets exactly one extra bound type.
            case 5: {
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // serviceDefinition21 to serviceDefinition28 come first, then
                // defaultServiceDefinition, then serviceDefinition15 to serviceDefinition20. The
                // order affects only the order of puts, since every key here names a different
                // type.
                KoinDefinitionFactory definition = KoinDefinitionFactory.serviceDefinition21;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ElementRepository.class), null, definition, kind, CollectionsKt.emptyList()), module);
                // Every block in this branch checks this flag except the catalog repository block.
                boolean allowOverride = module.get_createdAtStart();
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
                }
                KClass primaryType = Reflection.getOrCreateKotlinClass(app.content3.ElementRepositoryProvider.class);
                BeanDefinition def = singleDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.getMappings();
                mappings.put(name, singleDefinition);
                // TranslationRepository is bound as CategorySource.
                KoinDefinitionFactory definition2 = KoinDefinitionFactory.serviceDefinition22;
                InstanceFactory singleDefinition2 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.TranslationRepository.class), null, definition2, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition2);
                }
                KClass primaryType2 = Reflection.getOrCreateKotlinClass(app.content3.CategorySource.class);
                BeanDefinition def2 = singleDefinition2.getBeanDefinition();
                def2.setSecondaryTypes(CollectionsKt.plus((Collection) def2.getSecondaryTypes(), primaryType2));
                String name2 = BeanDefinitionKt.indexKey(primaryType2, def2.getQualifier(), def2.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, singleDefinition2);
                KoinDefinitionFactory definition3 = KoinDefinitionFactory.serviceDefinition23;
                InstanceFactory singleDefinition3 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ContentRepository4.class), null, definition3, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition3);
                }
                KClass primaryType3 = Reflection.getOrCreateKotlinClass(app.content3.ArchiveFileStore.class);
                BeanDefinition def3 = singleDefinition3.getBeanDefinition();
                def3.setSecondaryTypes(CollectionsKt.plus((Collection) def3.getSecondaryTypes(), primaryType3));
                String name3 = BeanDefinitionKt.indexKey(primaryType3, def3.getQualifier(), def3.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, singleDefinition3);
                KoinDefinitionFactory definition4 = KoinDefinitionFactory.serviceDefinition24;
                InstanceFactory singleDefinition4 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.FlashcardRepository.class), null, definition4, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition4);
                }
                KClass primaryType4 = Reflection.getOrCreateKotlinClass(app.content3.EventBus.class);
                BeanDefinition def4 = singleDefinition4.getBeanDefinition();
                def4.setSecondaryTypes(CollectionsKt.plus((Collection) def4.getSecondaryTypes(), primaryType4));
                String name4 = BeanDefinitionKt.indexKey(primaryType4, def4.getQualifier(), def4.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, singleDefinition4);
                KoinDefinitionFactory definition5 = KoinDefinitionFactory.serviceDefinition25;
                InstanceFactory singleDefinition5 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ContentRepository2.class), null, definition5, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition5);
                }
                KClass primaryType5 = Reflection.getOrCreateKotlinClass(app.content3.MediaRepository.class);
                BeanDefinition def5 = singleDefinition5.getBeanDefinition();
                def5.setSecondaryTypes(CollectionsKt.plus((Collection) def5.getSecondaryTypes(), primaryType5));
                String name5 = BeanDefinitionKt.indexKey(primaryType5, def5.getQualifier(), def5.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, singleDefinition5);
                // ElementRepository2 is bound as ElementStore. The first block registered
                // app.content3.ElementRepository, a different class, bound as
                // ElementRepositoryProvider.
                KoinDefinitionFactory definition6 = KoinDefinitionFactory.serviceDefinition26;
                InstanceFactory singleDefinition6 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ElementRepository2.class), null, definition6, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition6);
                }
                KClass primaryType6 = Reflection.getOrCreateKotlinClass(app.content3.ElementStore.class);
                BeanDefinition def6 = singleDefinition6.getBeanDefinition();
                def6.setSecondaryTypes(CollectionsKt.plus((Collection) def6.getSecondaryTypes(), primaryType6));
                String name6 = BeanDefinitionKt.indexKey(primaryType6, def6.getQualifier(), def6.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name6, "mapping");
                mappings.put(name6, singleDefinition6);
                KoinDefinitionFactory definition7 = KoinDefinitionFactory.serviceDefinition27;
                InstanceFactory singleDefinition7 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ExcludedContentRepository.class), null, definition7, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition7);
                }
                KClass primaryType7 = Reflection.getOrCreateKotlinClass(app.content3.ContentCache.class);
                BeanDefinition def7 = singleDefinition7.getBeanDefinition();
                def7.setSecondaryTypes(CollectionsKt.plus((Collection) def7.getSecondaryTypes(), primaryType7));
                String name7 = BeanDefinitionKt.indexKey(primaryType7, def7.getQualifier(), def7.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name7, "mapping");
                mappings.put(name7, singleDefinition7);
                KoinDefinitionFactory definition8 = KoinDefinitionFactory.serviceDefinition28;
                InstanceFactory singleDefinition8 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.FeaturedItemRepository.class), null, definition8, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition8);
                }
                KClass primaryType8 = Reflection.getOrCreateKotlinClass(app.content3.ItemsViewModel.class);
                BeanDefinition def8 = singleDefinition8.getBeanDefinition();
                def8.setSecondaryTypes(CollectionsKt.plus((Collection) def8.getSecondaryTypes(), primaryType8));
                String name8 = BeanDefinitionKt.indexKey(primaryType8, def8.getQualifier(), def8.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name8, "mapping");
                mappings.put(name8, singleDefinition8);
                // LanguageRepository takes defaultServiceDefinition and is bound as ValueSource.
                KoinDefinitionFactory definition9 = KoinDefinitionFactory.defaultServiceDefinition;
                InstanceFactory singleDefinition9 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.LanguageRepository.class), null, definition9, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition9);
                }
                KClass primaryType9 = Reflection.getOrCreateKotlinClass(app.content3.ValueSource.class);
                BeanDefinition def9 = singleDefinition9.getBeanDefinition();
                def9.setSecondaryTypes(CollectionsKt.plus((Collection) def9.getSecondaryTypes(), primaryType9));
                String name9 = BeanDefinitionKt.indexKey(primaryType9, def9.getQualifier(), def9.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name9, "mapping");
                mappings.put(name9, singleDefinition9);
                KoinDefinitionFactory definition10 = KoinDefinitionFactory.serviceDefinition15;
                InstanceFactory singleDefinition10 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.DataSpeedRepository.class), null, definition10, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition10);
                }
                KClass primaryType10 = Reflection.getOrCreateKotlinClass(app.content3.StoragePaths.class);
                BeanDefinition def10 = singleDefinition10.getBeanDefinition();
                def10.setSecondaryTypes(CollectionsKt.plus((Collection) def10.getSecondaryTypes(), primaryType10));
                String name10 = BeanDefinitionKt.indexKey(primaryType10, def10.getQualifier(), def10.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name10, "mapping");
                mappings.put(name10, singleDefinition10);
                // ContentRepository3 is bound as app.content3.ContentRepository, not the
                // app.core.ContentRepository from index 3. The packages differ, so the two keys
                // never coincide.
                KoinDefinitionFactory definition11 = KoinDefinitionFactory.serviceDefinition16;
                InstanceFactory singleDefinition11 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ContentRepository3.class), null, definition11, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition11);
                }
                KClass primaryType11 = Reflection.getOrCreateKotlinClass(app.content3.ContentRepository.class);
                BeanDefinition def11 = singleDefinition11.getBeanDefinition();
                def11.setSecondaryTypes(CollectionsKt.plus((Collection) def11.getSecondaryTypes(), primaryType11));
                String name11 = BeanDefinitionKt.indexKey(primaryType11, def11.getQualifier(), def11.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name11, "mapping");
                mappings.put(name11, singleDefinition11);
                KoinDefinitionFactory definition12 = KoinDefinitionFactory.serviceDefinition17;
                InstanceFactory singleDefinition12 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.TutorialRepository.class), null, definition12, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition12);
                }
                KClass primaryType12 = Reflection.getOrCreateKotlinClass(app.content3.ObserveContentAction.class);
                BeanDefinition def12 = singleDefinition12.getBeanDefinition();
                def12.setSecondaryTypes(CollectionsKt.plus((Collection) def12.getSecondaryTypes(), primaryType12));
                String name12 = BeanDefinitionKt.indexKey(primaryType12, def12.getQualifier(), def12.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name12, "mapping");
                mappings.put(name12, singleDefinition12);
                // The catalog repository that the search rebuild resolves (SearchDependencyLookup 2).
                InstanceFactory catalogSingle = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.CatalogRepositoryImpl.class), null, ServiceDefinitions2Kt.getCATALOG_REPOSITORY_SINGLE(), kind, CollectionsKt.emptyList()), module);
                // The catalog singleton is never added to getEagerInstances(), whatever the
                // created-at-start flag, so Koin builds it on first lookup. Its definition comes
                // from a ServiceDefinitions2Kt getter, unlike the KoinDefinitionFactory fields
                // around it.
                BeanDefinition catalogDef = catalogSingle.getBeanDefinition();
                KClass catalogType = Reflection.getOrCreateKotlinClass(app.content3.CatalogRepository.class);
                // CatalogRepositoryImpl gains CatalogRepository as its bound type.
                catalogDef.setSecondaryTypes(CollectionsKt.plus((Collection) catalogDef.getSecondaryTypes(), catalogType));
                // The key is built and stored in one expression, skipping the
                // checkNotNullParameter step the other blocks use; the map entry has the same
                // form.
                mappings.put(BeanDefinitionKt.indexKey(catalogType, catalogDef.getQualifier(), catalogDef.getScopeQualifier()), catalogSingle);
                // ContentSyncManager is bound as ObserveLoadingAction, and from here the blocks
                // check the created-at-start flag again.
                KoinDefinitionFactory definition13 = KoinDefinitionFactory.serviceDefinition18;
                InstanceFactory singleDefinition13 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ContentSyncManager.class), null, definition13, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition13);
                }
                KClass primaryType13 = Reflection.getOrCreateKotlinClass(app.content3.ObserveLoadingAction.class);
                BeanDefinition def13 = singleDefinition13.getBeanDefinition();
                def13.setSecondaryTypes(CollectionsKt.plus((Collection) def13.getSecondaryTypes(), primaryType13));
                String name13 = BeanDefinitionKt.indexKey(primaryType13, def13.getQualifier(), def13.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name13, "mapping");
                mappings.put(name13, singleDefinition13);
                KoinDefinitionFactory definition14 = KoinDefinitionFactory.serviceDefinition19;
                InstanceFactory singleDefinition14 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.ContentManager.class), null, definition14, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition14);
                }
                KClass primaryType14 = Reflection.getOrCreateKotlinClass(app.content3.VideoContentDao.class);
                BeanDefinition def14 = singleDefinition14.getBeanDefinition();
                def14.setSecondaryTypes(CollectionsKt.plus((Collection) def14.getSecondaryTypes(), primaryType14));
                String name14 = BeanDefinitionKt.indexKey(primaryType14, def14.getQualifier(), def14.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name14, "mapping");
                mappings.put(name14, singleDefinition14);
                KoinDefinitionFactory definition15 = KoinDefinitionFactory.serviceDefinition20;
                InstanceFactory singleDefinition15 = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content3.PublicationLinkProvider.class), null, definition15, kind, CollectionsKt.emptyList()), module);
                if (allowOverride) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition15);
                }
                KClass primaryType15 = Reflection.getOrCreateKotlinClass(app.content3.Cacheable.class);
                BeanDefinition def15 = singleDefinition15.getBeanDefinition();
                def15.setSecondaryTypes(CollectionsKt.plus((Collection) def15.getSecondaryTypes(), primaryType15));
                String name15 = BeanDefinitionKt.indexKey(primaryType15, def15.getQualifier(), def15.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name15, "mapping");
                mappings.put(name15, singleDefinition15);
                // Returns after sixteen singletons and their sixteen bound-type keys are declared.
                return Unit.INSTANCE;
            }

            // Reached for index 6 and for any index outside 0 to 5. It registers one singleton,
            // search.SearchIndexer, and then only factories, including the view models and three workers.
            default: {
                // The default branch serves index 6 and any unlisted index alike.
                Module module = (Module) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // KoinDefinition fields supply most definitions in this branch.
                // search.SearchIndexer is registered as a singleton and bound as
                // search.DatabaseProvider.
                KoinDefinition definition = KoinDefinition.searchServiceFactory;
                Qualifier scopeHolder = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                // SearchIndexer is the only singleton here that is checked against the
                // created-at-start flag.
                InstanceFactory singleDefinition = KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(search.SearchIndexer.class), null, definition, kind, CollectionsKt.emptyList()), module);
                if (module.get_createdAtStart()) {
                    module.getEagerInstances().add((SingleInstanceFactory) singleDefinition);
                }
                KClass primaryType = Reflection.getOrCreateKotlinClass(search.DatabaseProvider.class);
                BeanDefinition def = singleDefinition.getBeanDefinition();
                def.setSecondaryTypes(CollectionsKt.plus((Collection) def.getSecondaryTypes(), primaryType));
                String name = BeanDefinitionKt.indexKey(primaryType, def.getQualifier(), def.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.getMappings();
                mappings.put(name, singleDefinition);
                // From here, Kind.Factory applies to every KoinDsl.factory call, so each of those
                // lookups yields a new object.
                KoinDefinition definition2 = KoinDefinition.helperFactory;
                Kind kind2 = Kind.Factory;
                // ContentUninstaller2 is bound as AllContentUninstaller. The next block registers
                // ContentUninstaller, a different class, bound as ContentUninstallerApi.
                InstanceFactory factoryDefinition = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.uninstall.ContentUninstaller2.class), null, definition2, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType2 = Reflection.getOrCreateKotlinClass(app.content.uninstall.AllContentUninstaller.class);
                BeanDefinition def2 = factoryDefinition.getBeanDefinition();
                def2.setSecondaryTypes(CollectionsKt.plus((Collection) def2.getSecondaryTypes(), primaryType2));
                String name2 = BeanDefinitionKt.indexKey(primaryType2, def2.getQualifier(), def2.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, factoryDefinition);
                KoinDefinition definition3 = KoinDefinition.settingsFactory;
                InstanceFactory factoryDefinition2 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.uninstall.ContentUninstaller.class), null, definition3, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType3 = Reflection.getOrCreateKotlinClass(app.content.uninstall.ContentUninstallerApi.class);
                BeanDefinition def3 = factoryDefinition2.getBeanDefinition();
                def3.setSecondaryTypes(CollectionsKt.plus((Collection) def3.getSecondaryTypes(), primaryType3));
                String name3 = BeanDefinitionKt.indexKey(primaryType3, def3.getQualifier(), def3.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, factoryDefinition2);
                // DownloadViewModel gets two extra types: DownloadController by hand, and
                // DownloadEvent through KoinDsl.bind.
                KoinDefinition definition4 = KoinDefinition.repositoryFactory;
                InstanceFactory factoryDefinition3 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.uninstall.DownloadViewModel.class), null, definition4, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType4 = Reflection.getOrCreateKotlinClass(app.content.uninstall.DownloadController.class);
                BeanDefinition def4 = factoryDefinition3.getBeanDefinition();
                def4.setSecondaryTypes(CollectionsKt.plus((Collection) def4.getSecondaryTypes(), primaryType4));
                String name4 = BeanDefinitionKt.indexKey(primaryType4, def4.getQualifier(), def4.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, factoryDefinition3);
                // This call comes after the DownloadController put, so def4 already lists
                // DownloadController when KoinDsl.bind receives the factory.
                KoinDsl.bind(factoryDefinition3, module, app.content.uninstall.DownloadEvent.class);
                KoinDefinition definition5 = KoinDefinition.controllerFactory;
                // This ContentInstaller is app.content.uninstall.ContentInstaller, registered as a
                // factory. It gets InstallController by hand, and DocumentStore is then passed to
                // KoinDsl.bind.
                InstanceFactory factoryDefinition4 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.uninstall.ContentInstaller.class), null, definition5, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType5 = Reflection.getOrCreateKotlinClass(app.content.uninstall.InstallController.class);
                BeanDefinition def5 = factoryDefinition4.getBeanDefinition();
                def5.setSecondaryTypes(CollectionsKt.plus((Collection) def5.getSecondaryTypes(), primaryType5));
                String name5 = BeanDefinitionKt.indexKey(primaryType5, def5.getQualifier(), def5.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, factoryDefinition4);
                KoinDsl.bind(factoryDefinition4, module, app.content.uninstall.DocumentStore.class);
                KoinDefinition definition6 = KoinDefinition.backupFactory;
                // BackupManager from org.jw.jwlanguage.feature.backup is bound as BackupComponent
                // from app.backup.
                InstanceFactory factoryDefinition5 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(org.jw.jwlanguage.feature.backup.BackupManager.class), null, definition6,
                        kind2, CollectionsKt.emptyList()), module);
                KClass primaryType6 = Reflection.getOrCreateKotlinClass(app.backup.BackupComponent.class);
                BeanDefinition def6 = factoryDefinition5.getBeanDefinition();
                def6.setSecondaryTypes(CollectionsKt.plus((Collection) def6.getSecondaryTypes(), primaryType6));
                String name6 = BeanDefinitionKt.indexKey(primaryType6, def6.getQualifier(), def6.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name6, "mapping");
                mappings.put(name6, factoryDefinition5);
                KoinDefinition definition7 = KoinDefinition.defaultFactory;
                // BackupRestorer is bound as BackupRestoreService; each lookup by either type
                // builds a new BackupRestorer.
                InstanceFactory factoryDefinition6 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.backup.BackupRestorer.class), null, definition7, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType7 = Reflection.getOrCreateKotlinClass(app.backup.BackupRestoreService.class);
                BeanDefinition def7 = factoryDefinition6.getBeanDefinition();
                def7.setSecondaryTypes(CollectionsKt.plus((Collection) def7.getSecondaryTypes(), primaryType7));
                String name7 = BeanDefinitionKt.indexKey(primaryType7, def7.getQualifier(), def7.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name7, "mapping");
                mappings.put(name7, factoryDefinition6);
                // The metrics store that BackupRestorer resolves.
                KoinDsl.single(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.metrics.MetricsStore.class), null, ServiceDefinitions2Kt.getMETRICS_STORE_SINGLE(), kind, CollectionsKt.emptyList()), module);
                // The TtsManager and RecommendationBuilder definitions sit between KoinDefinition entries. Which object
                // supplies a definition has no effect on its key, which depends only on types,
                // def.c and def.a.
                Function2 definition8 = ServiceDefinitions2Kt.getTTS_MANAGER_FACTORY();
                // The TtsManager factory is bound as TtsController, so every TtsController lookup
                // creates a new TtsManager.
                InstanceFactory factoryDefinition7 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.grammar.TtsManager.class), null, definition8, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType8 = Reflection.getOrCreateKotlinClass(app.grammar.TtsController.class);
                BeanDefinition def8 = factoryDefinition7.getBeanDefinition();
                def8.setSecondaryTypes(CollectionsKt.plus((Collection) def8.getSecondaryTypes(), primaryType8));
                String name8 = BeanDefinitionKt.indexKey(primaryType8, def8.getQualifier(), def8.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name8, "mapping");
                mappings.put(name8, factoryDefinition7);
                // RecommendationBuilder is bound as RecommendationSource, built by a Function2
                // from ServiceDefinitions2Kt.
                Function2 definition9 = ServiceDefinitions2Kt.getRECOMMENDATION_BUILDER_FACTORY();
                InstanceFactory factoryDefinition8 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.ui.RecommendationBuilder.class), null, definition9, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType9 = Reflection.getOrCreateKotlinClass(app.ui.RecommendationSource.class);
                BeanDefinition def9 = factoryDefinition8.getBeanDefinition();
                def9.setSecondaryTypes(CollectionsKt.plus((Collection) def9.getSecondaryTypes(), primaryType9));
                String name9 = BeanDefinitionKt.indexKey(primaryType9, def9.getQualifier(), def9.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name9, "mapping");
                mappings.put(name9, factoryDefinition8);
                // PlaceholderSearchItem is bound as SearchItem, so each SearchItem lookup yields a
                // new PlaceholderSearchItem.
                KoinDefinition definition10 = KoinDefinition.stateHolderFactory;
                InstanceFactory factoryDefinition9 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.search.PlaceholderSearchItem.class), null, definition10, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType10 = Reflection.getOrCreateKotlinClass(app.search.SearchItem.class);
                BeanDefinition def10 = factoryDefinition9.getBeanDefinition();
                def10.setSecondaryTypes(CollectionsKt.plus((Collection) def10.getSecondaryTypes(), primaryType10));
                String name10 = BeanDefinitionKt.indexKey(primaryType10, def10.getQualifier(), def10.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name10, "mapping");
                mappings.put(name10, factoryDefinition9);
                // SearchSuggestionsProvider is bound as GraphicsUtils. This is the last factory in
                // this branch with a bound type before the workers.
                KoinDefinition definition11 = KoinDefinition.languageSelectionFactory;
                InstanceFactory factoryDefinition10 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.search2.SearchSuggestionsProvider.class), null, definition11, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType11 = Reflection.getOrCreateKotlinClass(app.search2.GraphicsUtils.class);
                BeanDefinition def11 = factoryDefinition10.getBeanDefinition();
                def11.setSecondaryTypes(CollectionsKt.plus((Collection) def11.getSecondaryTypes(), primaryType11));
                String name11 = BeanDefinitionKt.indexKey(primaryType11, def11.getQualifier(), def11.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name11, "mapping");
                mappings.put(name11, factoryDefinition10);
                // sessionViewModelFactory supplies app.content.uninstall.WorkflowHostActivity as a
                // plain factory, reachable only by that class.
                KoinDefinition definition13 = KoinDefinition.sessionViewModelFactory;
                // From here through VideoViewModel, apart from PhraseDocumentViewModel, these
                // factories get no binding or module.getMappings() put in this method.
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.uninstall.WorkflowHostActivity.class), null, definition13, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition14 = KoinDefinition.onboardingViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.category2.CategoryViewModel.class), null, definition14, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition15 = KoinDefinition.profileViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.challenge.ChallengeViewModel2.class), null, definition15, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition16 = KoinDefinition.tokenViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.grammar.GrammarViewModel2.class), null, definition16, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition17 = KoinDefinition.mediaViewModelFactory;
                // HomeViewModel is reachable only by its own class, through the primary key
                // written when it is registered.
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.ui.HomeViewModel.class), null, definition17, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition18 = KoinDefinition.flagViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.onboarding.InstallOrUpgradeAppViewModel.class), null, definition18, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition19 = KoinDefinition.welcomeViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.onboarding.ChooseTargetLanguageViewModel.class), null, definition19, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition20 = KoinDefinition.countViewModelFactory;
                // app.content.SearchViewModel here and app.parcelable.SearchViewModel further down
                // are different classes, so each factory keeps its own primary key.
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.content.SearchViewModel.class), null, definition20, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition21 = KoinDefinition.translationViewModelFactory;
                // Registered directly through module.get_createdAtStart(), like the last entry of case 0, with no
                // bound type after it.
                BeanDefinition kDefinition11 = new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(PhraseDocumentViewModel.class), null, definition21, kind2, CollectionsKt.emptyList());
                // The FactoryInstanceFactory is created inline and kept in no local. Only
                // indexPrimaryType ever sees it, so nothing later in this branch can add types to
                // it.
                module.indexPrimaryType(new FactoryInstanceFactory(kDefinition11));
                KoinDefinition definition22 = KoinDefinition.optionViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(WordsPhrasesViewModel.class), null, definition22, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition23 = KoinDefinition.pageCountViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.pictures.ElementsViewModel.class), null, definition23, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition24 = KoinDefinition.bookViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.pictures.PictureDocumentViewModel.class), null, definition24, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition25 = KoinDefinition.flagStateViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(PicturesViewModel.class), null, definition25, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition26 = KoinDefinition.nameViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.category.SceneViewModel.class), null, definition26, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition27 = KoinDefinition.listViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.parcelable.SearchViewModel.class), null, definition27, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition28 = KoinDefinition.searchViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(LanguageViewModel.class), null, definition28, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition29 = KoinDefinition.userCollectionsViewModelFactory;
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(app.player.coroutines.UserCollectionsViewModel.class), null, definition29, kind2, CollectionsKt.emptyList()), module);
                KoinDefinition definition30 = KoinDefinition.uriViewModelFactory;
                // VideoViewModel is the last of the view model factories declared without extra
                // types.
                KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(VideoViewModel.class), null, definition30, kind2, CollectionsKt.emptyList()), module);
                // installWorkerFactory supplies InstallOrUpgradeAppWorker, the first of three
                // workers in this branch.
                KoinDefinition definition31 = KoinDefinition.installWorkerFactory;
                // Same pattern as the workers in buildDataModule: a factory, a qualifier made from
                // the worker's own class, and a binding to ListenableWorker. The distinct qualifiers keep
                // these three ListenableWorker keys apart in module.getMappings().
                Qualifier workerName = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallOrUpgradeAppWorker.class));
                // The worker class serves both as the primary type and, through workerName, as the
                // qualifier.
                InstanceFactory factoryDefinition13 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallOrUpgradeAppWorker.class), workerName, definition31, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType26 = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
                BeanDefinition def14 = factoryDefinition13.getBeanDefinition();
                def14.setSecondaryTypes(CollectionsKt.plus((Collection) def14.getSecondaryTypes(), primaryType26));
                String name14 = BeanDefinitionKt.indexKey(primaryType26, def14.getQualifier(), def14.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name14, "mapping");
                // Counting index 3, fourteen worker factories are bound to ListenableWorker, and
                // each key is told apart only by its TypeQualifier.
                mappings.put(name14, factoryDefinition13);
                KoinDefinition definition32 = KoinDefinition.languagesWorkerFactory;
                // InstallPrimaryAndTargetLanguagesWorker gets its own TypeQualifier, so its
                // ListenableWorker key differs from the previous worker's only in that qualifier.
                Qualifier workerName2 = new TypeQualifier(Reflection.getOrCreateKotlinClass(InstallPrimaryAndTargetLanguagesWorker.class));
                InstanceFactory factoryDefinition14 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(InstallPrimaryAndTargetLanguagesWorker.class), workerName2,
                        definition32, kind2, CollectionsKt.emptyList()), module);
                KClass primaryType27 = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
                BeanDefinition def15 = factoryDefinition14.getBeanDefinition();
                def15.setSecondaryTypes(CollectionsKt.plus((Collection) def15.getSecondaryTypes(), primaryType27));
                String name15 = BeanDefinitionKt.indexKey(primaryType27, def15.getQualifier(), def15.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name15, "mapping");
                mappings.put(name15, factoryDefinition14);
                KoinDefinition definition33 = KoinDefinition.rebuildSearchWorkerFactory;
                // RebuildSearchDatabasesWorker is the third and last worker here, built the same
                // way with its own qualifier.
                Qualifier workerName3 = new TypeQualifier(Reflection.getOrCreateKotlinClass(RebuildSearchDatabasesWorker.class));
                InstanceFactory factoryDefinition15 = KoinDsl.factory(new BeanDefinition(scopeHolder, Reflection.getOrCreateKotlinClass(RebuildSearchDatabasesWorker.class), workerName3, definition33, kind2, CollectionsKt.emptyList()),
                        module);
                KClass primaryType28 = Reflection.getOrCreateKotlinClass(ListenableWorker.class);
                BeanDefinition def16 = factoryDefinition15.getBeanDefinition();
                def16.setSecondaryTypes(CollectionsKt.plus((Collection) def16.getSecondaryTypes(), primaryType28));
                String name16 = BeanDefinitionKt.indexKey(primaryType28, def16.getQualifier(), def16.getScopeQualifier());
                Intrinsics.checkNotNullParameter(name16, "mapping");
                mappings.put(name16, factoryDefinition15);
                // Returns the same Unit.INSTANCE as every other branch, once all the definitions
                // in this branch are in the module.
                return Unit.INSTANCE;
            }
        }
    }
}
