package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import Aa.PictureViewModel;
import Aa.z_2;

import Ea.PhraseDocumentViewModel;
import Ea.WordsPhrasesViewModel;

import F7.A_2;
import kotlin.jvm.internal.Lambda;

import Fa.PicturesViewModel;

import K2.G_2;

import Ka.K_2;

import La.SearchViewModel;

import Ma.LanguageViewModel;

import Oa.VideoViewModel;

import Pa.E0_2;
import Pa.F0;
import Pa.O0_2;
import Pa.P0_2;
import Pa.Q0_2;
import Pa.U0_2;
import Pa.X0_2;
import Pa.Y0_2;
import Pa.Z0_2;
import Pa.b1;
import Pa.e1_2;
import Pa.g1_2;
import Pa.h1_2;
import Pa.j1_2;
import Pa.m_2;
import Pa.n1_2;
import Pa.o_2;
import Pa.s_2;
import Pa.t1_2;
import Pa.u1_2;

import Qa.AnalyticsTracker;

import Sa.AudioStateListener;
import Sa.AudioStateTracker;
import Sa.ExoAudioListener;
import Sa.PlayerEventListener;

import Ta.C_2;
import Ta.ContentInstaller;
import Ta.ContentUpdateManager;
import Ta.ContentUpdateWorkerDependency;

import Wa.CatalogService;
import Wa.CellularMonitor;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.ClipboardManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.internal.measurement.P;

import j4.r_2;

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

import app.content3.A0;
import app.content3.F1_2;
import app.content3.G1_2;
import app.content3.H1_2;
import app.content3.W0_2;
import app.content3.d1_2;
import app.content3.g0_2;
import app.content3.h0_2;
import app.content3.k1_2;
import app.content3.l1_2;
import app.content3.m1_2;
import app.content3.p0_2;
import app.content3.q0_2;
import app.content3.s0_2;
import app.content3.t0_2;
import app.content3.u_2;
import app.content3.v_2;
import app.content3.x1_2;
import app.content3.y1_2;
import app.content3.z0_2;

import app.content.uninstall.W_2;
import app.content.uninstall.d0_2;
import app.content.uninstall.o0_2;

import s7.t_2;

import app.galdara.AudioPlayer;
import app.galdara.B_2;
import app.galdara.L_2;
import app.galdara.O;
import app.galdara.S_2;
import app.galdara.T_2;
import app.galdara.U_2;
import app.galdara.w_2;

import w9.q_2;

import app.grammar.i0_2;

/**
 * Koin module bodies; {@code index} selects which module's definitions are declared.
 */
public final class KoinModules extends Lambda implements Function1 {
    /**
     * Each constant's index picks one branch of the switch in a(); the field name plays no part in
     * that choice. Every constant passes arity 1 to the superclass, which matches a() taking its
     * single module argument.
     */
    public static final KoinModules factoryModule = new KoinModules(1, 1);
    public static final KoinModules singletonModule = new KoinModules(1, 2);
    public static final KoinModules dataModule = new KoinModules(1, 3);
    public static final KoinModules mediaModule = new KoinModules(1, 4);
    public static final KoinModules contentModule = new KoinModules(1, 5);
    public static final KoinModules workerModule = new KoinModules(1, 6);
    /**
     * This constant is declared last but carries index 0, so it runs case 0 of a(). The order of
     * these fields has no effect on dispatch.
     */
    public static final KoinModules systemServicesModule = new KoinModules(1, 0);
    /**
     * Set once at construction and read on every call to a(), so a given instance always declares
     * the same set of definitions.
     */
    public final int index;

    /**
     * Only arity goes to the superclass; index is kept here. Any int is accepted, and values
     * outside 0 to 5 fall through to the default branch of a().
     */
    public KoinModules(int arity, int index) {
        super(arity);
        this.index = index;
    }

    /**
     * Body for index 3. It registers a run of singletons that all share one h1_2 holder, then
     * singletons that each bind one extra type, then one qualified factory per worker class. Every
     * definition uses the same scope qualifier, and each one ends with at least one key in
     * module.d built from bound type, def.c and def.a. It returns Unit.INSTANCE, the same value every
     * branch of a() returns.
     */
    private final Object buildDataModule(Object o) {
        // An argument that is not a yb.a_2 throws ClassCastException here, before any definition
        // is registered.
        yb.a_2 module = (yb.a_2) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // One holder is created per call and handed to z_2 and to every KoinDefinition below, so
        // all of those definitions share this one object. Calling the method twice gives two
        // separate holders.
        h1_2 holder = new h1_2();
        z_2 holderDefinition = new z_2(16, holder);
        Ab.b_2 scopeHolder = Bb.a_2.c;
        ub.c_2 kind = ub.c_2.Singleton;
        A_2 reflection = F7.z_2.a;
        // Singletons in this class go through P.p, and factories go through j2.a_2.n.
        wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(g1_2.class), null, holderDefinition, kind), module);
        // Read once and reused for every singleton below. When it is set, each singleton is also
        // added to module.c. Factories in this method are never added to module.c, whatever this
        // flag holds.
        boolean allowOverride = module.a;
        if (allowOverride) {
            module.c.add(singleDefinition);
        }
        // The same type is listed twice. Both entries are appended to def.f, so it grows by 2
        // (from 0 to 2 when it starts empty). The loop below then puts the same key twice. Because
        // HashMap.put replaces an existing entry, module.d ends up with one entry for g1_2.
        KClass[] types = {reflection.b(g1_2.class), reflection.b(g1_2.class)};
        ub.b_2 def = singleDefinition.a;
        Collection collection = (Collection) def.f;
        // Sized to the old list plus the new types, e.g. 0 + 2 = 2, so the appends below do not
        // resize it. A fresh list is built instead of adding to def.f in place, and def.f is then
        // pointed at it.
        ArrayList _types = new ArrayList<>(collection.size() + types.length);
        _types.addAll(collection);
        t_2.E(_types, types);
        def.f = _types;
        HashMap mappings = module.d;
        for (KClass type : types) {
            // The key combines the bound type with def.c and def.a. Two definitions that bind the
            // same type stay apart in module.d only if one of those two values differs; otherwise
            // the later put replaces the earlier one.
            String name = r_2.m(type, def.c, def.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, singleDefinition);
        }
        // Uses the same holder as the g1_2 definition but a different second argument. That
        // argument, not the position in this method, distinguishes these definitions; the values
        // run 7 to 14 and then restart at 2.
        KoinDefinition definition2 = new KoinDefinition(holder, 7);
        wb.b_2 singleWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(hb.a_2.class), null, definition2, kind), module);
        if (allowOverride) {
            module.c.add(singleWrapper);
        }
        KClass[] types2 = {reflection.b(hb.a_2.class), reflection.b(hb.a_2.class)};
        ub.b_2 def2 = singleWrapper.a;
        Collection collection2 = (Collection) def2.f;
        ArrayList _types2 = new ArrayList<>(collection2.size() + types2.length);
        _types2.addAll(collection2);
        t_2.E(_types2, types2);
        def2.f = _types2;
        for (KClass type : types2) {
            String name = r_2.m(type, def2.c, def2.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, singleWrapper);
        }
        KoinDefinition definition3 = new KoinDefinition(holder, 8);
        wb.b_2 connectivityWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(ConnectivityManager.class), null, definition3, kind), module);
        if (allowOverride) {
            module.c.add(connectivityWrapper);
        }
        KClass[] types3 = {reflection.b(ConnectivityManager.class), reflection.b(ConnectivityManager.class)};
        ub.b_2 def3 = connectivityWrapper.a;
        Collection collection3 = (Collection) def3.f;
        ArrayList _types3 = new ArrayList<>(collection3.size() + types3.length);
        _types3.addAll(collection3);
        t_2.E(_types3, types3);
        def3.f = _types3;
        for (KClass type : types3) {
            String name = r_2.m(type, def3.c, def3.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, connectivityWrapper);
        }
        KoinDefinition definition4 = new KoinDefinition(holder, 9);
        wb.b_2 activityWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(ActivityManager.class), null, definition4, kind), module);
        if (allowOverride) {
            module.c.add(activityWrapper);
        }
        KClass[] types4 = {reflection.b(ActivityManager.class), reflection.b(ActivityManager.class)};
        ub.b_2 def4 = activityWrapper.a;
        Collection collection4 = (Collection) def4.f;
        ArrayList _types4 = new ArrayList<>(collection4.size() + types4.length);
        _types4.addAll(collection4);
        t_2.E(_types4, types4);
        def4.f = _types4;
        for (KClass type : types4) {
            String name = r_2.m(type, def4.c, def4.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, activityWrapper);
        }
        KoinDefinition definition5 = new KoinDefinition(holder, 10);
        wb.b_2 powerWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(PowerManager.class), null, definition5, kind), module);
        if (allowOverride) {
            module.c.add(powerWrapper);
        }
        KClass[] types5 = {reflection.b(PowerManager.class), reflection.b(PowerManager.class)};
        ub.b_2 def5 = powerWrapper.a;
        Collection collection5 = (Collection) def5.f;
        ArrayList _types5 = new ArrayList<>(collection5.size() + types5.length);
        _types5.addAll(collection5);
        t_2.E(_types5, types5);
        def5.f = _types5;
        for (KClass type : types5) {
            String name = r_2.m(type, def5.c, def5.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, powerWrapper);
        }
        KoinDefinition definition6 = new KoinDefinition(holder, 11);
        wb.b_2 notificationWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(NotificationManager.class), null, definition6, kind), module);
        if (allowOverride) {
            module.c.add(notificationWrapper);
        }
        KClass[] types6 = {reflection.b(NotificationManager.class), reflection.b(NotificationManager.class)};
        ub.b_2 def6 = notificationWrapper.a;
        Collection collection6 = (Collection) def6.f;
        ArrayList _types6 = new ArrayList<>(collection6.size() + types6.length);
        _types6.addAll(collection6);
        t_2.E(_types6, types6);
        def6.f = _types6;
        for (KClass type : types6) {
            String name = r_2.m(type, def6.c, def6.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, notificationWrapper);
        }
        KoinDefinition definition7 = new KoinDefinition(holder, 12);
        wb.b_2 telephonyWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(TelephonyManager.class), null, definition7, kind), module);
        if (allowOverride) {
            module.c.add(telephonyWrapper);
        }
        KClass[] types7 = {reflection.b(TelephonyManager.class), reflection.b(TelephonyManager.class)};
        ub.b_2 def7 = telephonyWrapper.a;
        Collection collection7 = (Collection) def7.f;
        ArrayList _types7 = new ArrayList<>(collection7.size() + types7.length);
        _types7.addAll(collection7);
        t_2.E(_types7, types7);
        def7.f = _types7;
        for (KClass type : types7) {
            String name = r_2.m(type, def7.c, def7.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, telephonyWrapper);
        }
        KoinDefinition definition8 = new KoinDefinition(holder, 13);
        wb.b_2 inputWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(InputMethodManager.class), null, definition8, kind), module);
        if (allowOverride) {
            module.c.add(inputWrapper);
        }
        KClass[] types8 = {reflection.b(InputMethodManager.class), reflection.b(InputMethodManager.class)};
        ub.b_2 def8 = inputWrapper.a;
        Collection collection8 = (Collection) def8.f;
        ArrayList _types8 = new ArrayList<>(collection8.size() + types8.length);
        _types8.addAll(collection8);
        t_2.E(_types8, types8);
        def8.f = _types8;
        for (KClass type : types8) {
            String name = r_2.m(type, def8.c, def8.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, inputWrapper);
        }
        KoinDefinition definition9 = new KoinDefinition(holder, 14);
        wb.b_2 clipboardWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(ClipboardManager.class), null, definition9, kind), module);
        if (allowOverride) {
            module.c.add(clipboardWrapper);
        }
        KClass[] types9 = {reflection.b(ClipboardManager.class), reflection.b(ClipboardManager.class)};
        ub.b_2 def9 = clipboardWrapper.a;
        Collection collection9 = (Collection) def9.f;
        ArrayList _types9 = new ArrayList<>(collection9.size() + types9.length);
        _types9.addAll(collection9);
        t_2.E(_types9, types9);
        def9.f = _types9;
        for (KClass type : types9) {
            String name = r_2.m(type, def9.c, def9.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, clipboardWrapper);
        }
        // The second argument drops back to 2 here, so these values do not follow registration
        // order.
        KoinDefinition definition10 = new KoinDefinition(holder, 2);
        wb.b_2 uiModeWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(UiModeManager.class), null, definition10, kind), module);
        if (allowOverride) {
            module.c.add(uiModeWrapper);
        }
        KClass[] types10 = {reflection.b(UiModeManager.class), reflection.b(UiModeManager.class)};
        ub.b_2 def10 = uiModeWrapper.a;
        Collection collection10 = (Collection) def10.f;
        ArrayList _types10 = new ArrayList<>(collection10.size() + types10.length);
        _types10.addAll(collection10);
        t_2.E(_types10, types10);
        def10.f = _types10;
        for (KClass type : types10) {
            String name = r_2.m(type, def10.c, def10.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, uiModeWrapper);
        }
        KoinDefinition definition11 = new KoinDefinition(holder, 3);
        wb.b_2 clientWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(G_2.class), null, definition11, kind), module);
        if (allowOverride) {
            module.c.add(clientWrapper);
        }
        KClass[] types11 = {reflection.b(G_2.class), reflection.b(G_2.class)};
        ub.b_2 def11 = clientWrapper.a;
        Collection collection11 = (Collection) def11.f;
        ArrayList _types11 = new ArrayList<>(collection11.size() + types11.length);
        _types11.addAll(collection11);
        t_2.E(_types11, types11);
        def11.f = _types11;
        for (KClass type : types11) {
            String name = r_2.m(type, def11.c, def11.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, clientWrapper);
        }
        KoinDefinition definition12 = new KoinDefinition(holder, 4);
        // This is the unqualified singleton for q_2. The factory below registers the same type
        // under a qualifier, and the two mapping keys differ only in def.c.
        wb.b_2 httpWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(q_2.class), null, definition12, kind), module);
        if (allowOverride) {
            module.c.add(httpWrapper);
        }
        KClass[] types12 = {reflection.b(q_2.class), reflection.b(q_2.class)};
        ub.b_2 def12 = httpWrapper.a;
        Collection collection12 = (Collection) def12.f;
        ArrayList _types12 = new ArrayList<>(collection12.size() + types12.length);
        _types12.addAll(collection12);
        t_2.E(_types12, types12);
        def12.f = _types12;
        for (KClass type : types12) {
            String name = r_2.m(type, def12.c, def12.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, httpWrapper);
        }
        // The qualifier string becomes part of the mapping key. A request has to name it exactly
        // to get this factory instead of the unqualified q_2 singleton above.
        Ab.b_2 longDownloadQualifier = new Ab.b_2("OkHttpLongDownload");
        KoinDefinition definition13 = new KoinDefinition(holder, 5);
        ub.c_2 factoryKind = ub.c_2.Factory;
        // Factory kind, registered through j2.a_2.n. It never goes into module.c, unlike the
        // singletons.
        wb.b_2 longHttpWrapper = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(q_2.class), longDownloadQualifier, definition13, factoryKind), module);
        KClass[] types13 = {reflection.b(q_2.class), reflection.b(q_2.class)};
        ub.b_2 def13 = longHttpWrapper.a;
        Collection collection13 = (Collection) def13.f;
        ArrayList _types13 = new ArrayList<>(collection13.size() + types13.length);
        _types13.addAll(collection13);
        t_2.E(_types13, types13);
        def13.f = _types13;
        for (KClass type : types13) {
            String name = r_2.m(type, def13.c, def13.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, longHttpWrapper);
        }
        // Qualified like the q_2 factory, but this one stays a singleton, so there is one e4.r_2
        // per scope under this name.
        Ab.b_2 playerQualifier = new Ab.b_2("ExoPlayerOneShotPlayer");
        KoinDefinition definition14 = new KoinDefinition(holder, 6);
        wb.b_2 playerWrapper = P.p(new ub.b_2(scopeHolder, reflection.b(e4.r_2.class), playerQualifier, definition14, kind), module);
        if (allowOverride) {
            module.c.add(playerWrapper);
        }
        // Built element by element instead of with an initializer, but it still holds the same
        // type twice. As with the arrays above, only one key survives in module.d.
        KClass primaryType = reflection.b(e4.r_2.class);
        KClass named = reflection.b(e4.r_2.class);
        KClass[] types14 = new KClass[2];
        types14[0] = primaryType;
        types14[1] = named;
        ub.b_2 def14 = playerWrapper.a;
        Collection collection14 = (Collection) def14.f;
        ArrayList _types14 = new ArrayList<>(collection14.size() + types14.length);
        _types14.addAll(collection14);
        t_2.E(_types14, types14);
        def14.f = _types14;
        for (KClass type : types14) {
            String name = r_2.m(type, def14.c, def14.a);
            Intrinsics.checkNotNullParameter(name, "mapping");
            mappings.put(name, playerWrapper);
        }
        // From here each singleton binds exactly one extra type through s7.n_2.h0, and that bound
        // type differs from the registered class. For example, a lookup by Pa.b_2 resolves to the
        // Pa.e_2 singleton.
        ServiceDefinitions appEnvironmentDefinition = ServiceDefinitions.I;
        wb.b_2 environmentSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Pa.e_2.class), null, appEnvironmentDefinition, kind), module);
        if (allowOverride) {
            module.c.add(environmentSingle);
        }
        KClass environmentKey = reflection.b(Pa.b_2.class);
        ub.b_2 def15 = environmentSingle.a;
        def15.f = s7.n_2.h0((Collection) def15.f, environmentKey);
        String environmentName = r_2.m(environmentKey, def15.c, def15.a);
        Intrinsics.checkNotNullParameter(environmentName, "mapping");
        mappings.put(environmentName, environmentSingle);
        ServiceDefinitions appDefaultDefinition = ServiceDefinitions.J;
        wb.b_2 defaultSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Pa.h_2.class), null, appDefaultDefinition, kind), module);
        if (allowOverride) {
            module.c.add(defaultSingle);
        }
        KClass defaultKey = reflection.b(Pa.g.class);
        ub.b_2 def16 = defaultSingle.a;
        def16.f = s7.n_2.h0((Collection) def16.f, defaultKey);
        String defaultName = r_2.m(defaultKey, def16.c, def16.a);
        Intrinsics.checkNotNullParameter(defaultName, "mapping");
        mappings.put(defaultName, defaultSingle);
        ServiceDefinitions foregroundTrackerDefinition = ServiceDefinitions.K;
        wb.b_2 foregroundSingle = P.p(new ub.b_2(scopeHolder, reflection.b(m_2.class), null, foregroundTrackerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(foregroundSingle);
        }
        KClass foregroundKey = reflection.b(Pa.l_2.class);
        ub.b_2 def17 = foregroundSingle.a;
        def17.f = s7.n_2.h0((Collection) def17.f, foregroundKey);
        String foregroundName = r_2.m(foregroundKey, def17.c, def17.a);
        Intrinsics.checkNotNullParameter(foregroundName, "mapping");
        mappings.put(foregroundName, foregroundSingle);
        ServiceDefinitions appStateDefinition = ServiceDefinitions.L;
        wb.b_2 appStateSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Pa.r_2.class), null, appStateDefinition, kind), module);
        if (allowOverride) {
            module.c.add(appStateSingle);
        }
        KClass appStateKey = reflection.b(o_2.class);
        ub.b_2 def18 = appStateSingle.a;
        def18.f = s7.n_2.h0((Collection) def18.f, appStateKey);
        String appStateName = r_2.m(appStateKey, def18.c, def18.a);
        Intrinsics.checkNotNullParameter(appStateName, "mapping");
        mappings.put(appStateName, appStateSingle);
        ServiceDefinitions contentLoaderDefinition = ServiceDefinitions.M;
        wb.b_2 loaderSingle = P.p(new ub.b_2(scopeHolder, reflection.b(E0_2.class), null, contentLoaderDefinition, kind), module);
        if (allowOverride) {
            module.c.add(loaderSingle);
        }
        KClass loaderKey = reflection.b(s_2.class);
        ub.b_2 def19 = loaderSingle.a;
        def19.f = s7.n_2.h0((Collection) def19.f, loaderKey);
        String loaderName = r_2.m(loaderKey, def19.c, def19.a);
        Intrinsics.checkNotNullParameter(loaderName, "mapping");
        mappings.put(loaderName, loaderSingle);
        ServiceDefinitions appMetaDefinition = ServiceDefinitions.N;
        wb.b_2 metaSingle = P.p(new ub.b_2(scopeHolder, reflection.b(O0_2.class), null, appMetaDefinition, kind), module);
        if (allowOverride) {
            module.c.add(metaSingle);
        }
        KClass metaKey = reflection.b(F0.class);
        ub.b_2 def20 = metaSingle.a;
        def20.f = s7.n_2.h0((Collection) def20.f, metaKey);
        String metaName = r_2.m(metaKey, def20.c, def20.a);
        Intrinsics.checkNotNullParameter(metaName, "mapping");
        mappings.put(metaName, metaSingle);
        ServiceDefinitions preferencesDefinition = ServiceDefinitions.O;
        wb.b_2 prefsSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Q0_2.class), null, preferencesDefinition, kind), module);
        if (allowOverride) {
            module.c.add(prefsSingle);
        }
        KClass prefsKey = reflection.b(P0_2.class);
        ub.b_2 def21 = prefsSingle.a;
        def21.f = s7.n_2.h0((Collection) def21.f, prefsKey);
        String prefsName = r_2.m(prefsKey, def21.c, def21.a);
        Intrinsics.checkNotNullParameter(prefsName, "mapping");
        mappings.put(prefsName, prefsSingle);
        ServiceDefinitions cmsFileObtainerDefinition = ServiceDefinitions.P;
        wb.b_2 cmsFileSingle = P.p(new ub.b_2(scopeHolder, reflection.b(X0_2.class), null, cmsFileObtainerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(cmsFileSingle);
        }
        KClass cmsFileKey = reflection.b(U0_2.class);
        ub.b_2 def22 = cmsFileSingle.a;
        def22.f = s7.n_2.h0((Collection) def22.f, cmsFileKey);
        String cmsFileName = r_2.m(cmsFileKey, def22.c, def22.a);
        Intrinsics.checkNotNullParameter(cmsFileName, "mapping");
        mappings.put(cmsFileName, cmsFileSingle);
        ServiceDefinitions stringObtainerDefinition = ServiceDefinitions.Q;
        wb.b_2 stringSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Z0_2.class), null, stringObtainerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(stringSingle);
        }
        KClass stringKey = reflection.b(Y0_2.class);
        ub.b_2 def23 = stringSingle.a;
        def23.f = s7.n_2.h0((Collection) def23.f, stringKey);
        String stringName = r_2.m(stringKey, def23.c, def23.a);
        Intrinsics.checkNotNullParameter(stringName, "mapping");
        mappings.put(stringName, stringSingle);
        ServiceDefinitions notificationChannelDefinition = ServiceDefinitions.R;
        wb.b_2 notificationSingle = P.p(new ub.b_2(scopeHolder, reflection.b(e1_2.class), null, notificationChannelDefinition, kind), module);
        if (allowOverride) {
            module.c.add(notificationSingle);
        }
        KClass notificationKey = reflection.b(b1.class);
        ub.b_2 def24 = notificationSingle.a;
        def24.f = s7.n_2.h0((Collection) def24.f, notificationKey);
        String notificationName = r_2.m(notificationKey, def24.c, def24.a);
        Intrinsics.checkNotNullParameter(notificationName, "mapping");
        mappings.put(notificationName, notificationSingle);
        ServiceDefinitions spotlightDatabaseDefinition = ServiceDefinitions.S;
        wb.b_2 spotlightDbSingle = P.p(new ub.b_2(scopeHolder, reflection.b(n1_2.class), null, spotlightDatabaseDefinition, kind), module);
        if (allowOverride) {
            module.c.add(spotlightDbSingle);
        }
        KClass spotlightDbKey = reflection.b(j1_2.class);
        ub.b_2 def25 = spotlightDbSingle.a;
        def25.f = s7.n_2.h0((Collection) def25.f, spotlightDbKey);
        String spotlightDbName = r_2.m(spotlightDbKey, def25.c, def25.a);
        Intrinsics.checkNotNullParameter(spotlightDbName, "mapping");
        mappings.put(spotlightDbName, spotlightDbSingle);
        ServiceDefinitions spotlightStorageHelperDefinition = ServiceDefinitions.T;
        wb.b_2 spotlightHelperSingle = P.p(new ub.b_2(scopeHolder, reflection.b(u1_2.class), null, spotlightStorageHelperDefinition, kind), module);
        if (allowOverride) {
            module.c.add(spotlightHelperSingle);
        }
        KClass spotlightHelperKey = reflection.b(t1_2.class);
        ub.b_2 def26 = spotlightHelperSingle.a;
        def26.f = s7.n_2.h0((Collection) def26.f, spotlightHelperKey);
        String spotlightHelperName = r_2.m(spotlightHelperKey, def26.c, def26.a);
        Intrinsics.checkNotNullParameter(spotlightHelperName, "mapping");
        mappings.put(spotlightHelperName, spotlightHelperSingle);
        // This qualifier goes into the Qa.g definition and, through def.c, into the Qa.f_2 key
        // below. A request for Qa.f_2 without this qualifier builds a different key and does not
        // match.
        Ab.b_2 firebaseQualifier = new Ab.b_2("FirebaseAnalytics");
        ServiceDefinitions firebaseDefinition = ServiceDefinitions.U;
        wb.b_2 firebaseSingle = P.p(new ub.b_2(scopeHolder, reflection.b(Qa.g.class), firebaseQualifier, firebaseDefinition, kind), module);
        if (allowOverride) {
            module.c.add(firebaseSingle);
        }
        KClass firebaseKey = reflection.b(Qa.f_2.class);
        ub.b_2 def27 = firebaseSingle.a;
        def27.f = s7.n_2.h0((Collection) def27.f, firebaseKey);
        String firebaseName = r_2.m(firebaseKey, def27.c, def27.a);
        Intrinsics.checkNotNullParameter(firebaseName, "mapping");
        mappings.put(firebaseName, firebaseSingle);
        ServiceDefinitions analyticsTrackerDefinition = ServiceDefinitions.V;
        wb.b_2 trackerSingle = P.p(new ub.b_2(scopeHolder, reflection.b(AnalyticsTracker.class), null, analyticsTrackerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(trackerSingle);
        }
        KClass trackerKey = reflection.b(Qa.i_2.class);
        ub.b_2 def28 = trackerSingle.a;
        def28.f = s7.n_2.h0((Collection) def28.f, trackerKey);
        String trackerName = r_2.m(trackerKey, def28.c, def28.a);
        Intrinsics.checkNotNullParameter(trackerName, "mapping");
        mappings.put(trackerName, trackerSingle);
        ServiceDefinitions exoAudioListenerDefinition = ServiceDefinitions.W;
        wb.b_2 audioListenerSingle = P.p(new ub.b_2(scopeHolder, reflection.b(ExoAudioListener.class), null, exoAudioListenerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(audioListenerSingle);
        }
        KClass audioListenerKey = reflection.b(PlayerEventListener.class);
        ub.b_2 def29 = audioListenerSingle.a;
        def29.f = s7.n_2.h0((Collection) def29.f, audioListenerKey);
        String audioListenerName = r_2.m(audioListenerKey, def29.c, def29.a);
        Intrinsics.checkNotNullParameter(audioListenerName, "mapping");
        mappings.put(audioListenerName, audioListenerSingle);
        ServiceDefinitions contentDownloadManagerDefinition = ServiceDefinitions.X;
        wb.b_2 downloadManagerSingle = P.p(new ub.b_2(scopeHolder, reflection.b(ContentUpdateManager.class), null, contentDownloadManagerDefinition, kind), module);
        if (allowOverride) {
            module.c.add(downloadManagerSingle);
        }
        KClass downloadManagerKey = reflection.b(ContentInstaller.class);
        ub.b_2 def30 = downloadManagerSingle.a;
        def30.f = s7.n_2.h0((Collection) def30.f, downloadManagerKey);
        String downloadManagerName = r_2.m(downloadManagerKey, def30.c, def30.a);
        Intrinsics.checkNotNullParameter(downloadManagerName, "mapping");
        mappings.put(downloadManagerName, downloadManagerSingle);
        ServiceDefinitions cellularMonitorDefinition = ServiceDefinitions.Y;
        wb.b_2 cellularMonitorSingle = P.p(new ub.b_2(scopeHolder, reflection.b(CellularMonitor.class), null, cellularMonitorDefinition, kind), module);
        if (allowOverride) {
            module.c.add(cellularMonitorSingle);
        }
        KClass cellularMonitorKey = reflection.b(CatalogService.class);
        ub.b_2 def31 = cellularMonitorSingle.a;
        def31.f = s7.n_2.h0((Collection) def31.f, cellularMonitorKey);
        String cellularMonitorName = r_2.m(cellularMonitorKey, def31.c, def31.a);
        Intrinsics.checkNotNullParameter(cellularMonitorName, "mapping");
        mappings.put(cellularMonitorName, cellularMonitorSingle);
        ServiceDefinitions audioStateTrackerDefinition = ServiceDefinitions.Z;
        // Factory instead of singleton, so each AudioStateListener lookup gets a new
        // AudioStateTracker. Like every factory here, it is never added to module.c.
        wb.b_2 audioStateWrapper = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(AudioStateTracker.class), null, audioStateTrackerDefinition, factoryKind), module);
        KClass audioStateKey = reflection.b(AudioStateListener.class);
        ub.b_2 def32 = audioStateWrapper.a;
        def32.f = s7.n_2.h0((Collection) def32.f, audioStateKey);
        String audioStateName = r_2.m(audioStateKey, def32.c, def32.a);
        Intrinsics.checkNotNullParameter(audioStateName, "mapping");
        mappings.put(audioStateName, audioStateWrapper);
        ServiceDefinitions installerDefinition0 = ServiceDefinitions.a0;
        // Also a factory, so every C_2 lookup builds a new ContentUpdateWorkerDependency.
        wb.b_2 installerWrapper0 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(ContentUpdateWorkerDependency.class), null, installerDefinition0, factoryKind), module);
        KClass installerKey0 = reflection.b(C_2.class);
        ub.b_2 def33 = installerWrapper0.a;
        def33.f = s7.n_2.h0((Collection) def33.f, installerKey0);
        String installerName0 = r_2.m(installerKey0, def33.c, def33.a);
        Intrinsics.checkNotNullParameter(installerName0, "mapping");
        mappings.put(installerName0, installerWrapper0);
        ServiceDefinitions installerDefinition = ServiceDefinitions.b0;
        // Each worker gets a type qualifier made from its own class. Every worker binds K2.s_2, so
        // this qualifier is the only part of the key that keeps their module.d entries apart. If
        // two workers used the same class here, the later put would replace the earlier one.
        Ab.c_2 factoryName = new Ab.c_2(reflection.b(CheckForContentUpdatesWorker.class));
        ub.b_2 kDefinition34 = new ub.b_2(scopeHolder, reflection.b(CheckForContentUpdatesWorker.class), factoryName, installerDefinition, factoryKind);
        wb.b_2 installerWrapper = j2.a_2.n(kDefinition34, module);
        // K2.s_2 is the bound type shared by every worker factory in this method and in the
        // default branch of a().
        KClass installerKey = reflection.b(K2.s_2.class);
        ub.b_2 def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        String installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // The variables from the CheckForContentUpdatesWorker block are reassigned for each later
        // worker. Each block has to set factoryName, kDefinition34, installerWrapper,
        // installerKey, def34 and installerName afresh, or the previous worker's value carries
        // over.
        KoinDefinitionFactory koinDefinitionFactory = KoinDefinitionFactory.y;
        factoryName = new Ab.c_2(reflection.b(UpdateRemoteConfigurationWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(UpdateRemoteConfigurationWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.z;
        factoryName = new Ab.c_2(reflection.b(DeleteCmsFilesWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(DeleteCmsFilesWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.A;
        factoryName = new Ab.c_2(reflection.b(DownloadAllContentWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(DownloadAllContentWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.B;
        factoryName = new Ab.c_2(reflection.b(DownloadCmsFilesWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(DownloadCmsFilesWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.C;
        factoryName = new Ab.c_2(reflection.b(DownloadUninstalledLogosPicturesSceneImagesWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(DownloadUninstalledLogosPicturesSceneImagesWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.D;
        factoryName = new Ab.c_2(reflection.b(InstallDocumentWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(InstallDocumentWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.E;
        factoryName = new Ab.c_2(reflection.b(InstallLanguageWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(InstallLanguageWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.F;
        factoryName = new Ab.c_2(reflection.b(InstallSceneWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(InstallSceneWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.G;
        factoryName = new Ab.c_2(reflection.b(InstallVideoWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(InstallVideoWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        koinDefinitionFactory = KoinDefinitionFactory.H;
        factoryName = new Ab.c_2(reflection.b(UninstallContentWorker.class));
        kDefinition34 = new ub.b_2(scopeHolder, reflection.b(UninstallContentWorker.class), factoryName, koinDefinitionFactory, factoryKind);
        installerWrapper = j2.a_2.n(kDefinition34, module);
        installerKey = reflection.b(K2.s_2.class);
        def34 = installerWrapper.a;
        def34.f = s7.n_2.h0((Collection) def34.f, installerKey);
        installerName = r_2.m(installerKey, def34.c, def34.a);
        Intrinsics.checkNotNullParameter(installerName, "mapping");
        mappings.put(installerName, installerWrapper);
        // Every branch of a() returns this same value.
        return Unit.INSTANCE;
    }

    /**
     * Declares the definitions for this.index into the module passed as o. Index 3 is handled in
     * buildDataModule. Index 6, and any value not listed, goes to default.
     */
    @Override
    public final Object invoke(Object o) {
        switch (index) {
            // Index 0: one singleton bound as T_2, two factories bound as AudioPlayer and O, then
            // factories with no binding in this method.
            case 0: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.y;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Singleton;
                A_2 reflection = F7.z_2.a;
                wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(U_2.class), null, definition, kind), module);
                // Only the singleton checks this flag. The factories in this branch never go into
                // module.c.
                if (module.a) {
                    module.c.add(singleDefinition);
                }
                KClass primaryType = reflection.b(T_2.class);
                ub.b_2 def = singleDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.d;
                mappings.put(name, singleDefinition);
                ServiceDefinitions definition2 = ServiceDefinitions.z;
                ub.c_2 kind2 = ub.c_2.Factory;
                // Factory kind, so each AudioPlayer lookup builds a new B_2.
                wb.b_2 factoryDefinition = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(B_2.class), null, definition2, kind2), module);
                KClass primaryType2 = reflection.b(AudioPlayer.class);
                ub.b_2 def2 = factoryDefinition.a;
                def2.f = s7.n_2.h0((Collection) def2.f, primaryType2);
                String name2 = r_2.m(primaryType2, def2.c, def2.a);
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, factoryDefinition);
                ServiceDefinitions definition3 = ServiceDefinitions.A;
                wb.b_2 factoryDefinition2 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(S_2.class), null, definition3, kind2), module);
                KClass primaryType3 = reflection.b(O.class);
                ub.b_2 def3 = factoryDefinition2.a;
                def3.f = s7.n_2.h0((Collection) def3.f, primaryType3);
                String name3 = r_2.m(primaryType3, def3.c, def3.a);
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, factoryDefinition2);
                ServiceDefinitions definition4 = ServiceDefinitions.B;
                // Unlike the blocks above, no s7.n_2.h0 binding or module.d put follows these
                // calls in this method.
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(sa.c_2.class), null, definition4, kind2), module);
                ServiceDefinitions definition5 = ServiceDefinitions.C;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(w_2.class), null, definition5, kind2), module);
                ServiceDefinitions definition6 = ServiceDefinitions.D;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(L_2.class), null, definition6, kind2), module);
                ServiceDefinitions definition7 = ServiceDefinitions.E;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(ta.o_2.class), null, definition7, kind2), module);
                ServiceDefinitions definition8 = ServiceDefinitions.F;
                ub.b_2 kDefinition7 = new ub.b_2(scopeHolder, reflection.b(ua.g.class), null, definition8, kind2);
                // Registered directly with module.a and a new wb.a_2, with no binding after it.
                module.a(new wb.a_2(kDefinition7));
                return Unit.INSTANCE;
            }

            case 1: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.G;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Factory;
                A_2 reflection = F7.z_2.a;
                // This case wraps the definition itself and registers it before binding. The
                // binding then updates def.f on that same wb.a_2, since def is
                // factoryDefinition.a.
                ub.b_2 kDefinition = new ub.b_2(scopeHolder, reflection.b(S9.b_2.class), null, definition, kind);
                wb.b_2 factoryDefinition = new wb.a_2(kDefinition);
                module.a(factoryDefinition);
                KClass primaryType = reflection.b(S9.a_2.class);
                ub.b_2 def = factoryDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                module.d.put(name, factoryDefinition);
                return Unit.INSTANCE;
            }

            // Index 2 holds a single singleton, R9.c_2, bound as R9.b_2.
            case 2: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ServiceDefinitions definition = ServiceDefinitions.H;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Singleton;
                A_2 reflection = F7.z_2.a;
                wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(R9.c_2.class), null, definition, kind), module);
                if (module.a) {
                    module.c.add(singleDefinition);
                }
                KClass primaryType = reflection.b(R9.b_2.class);
                ub.b_2 def = singleDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                module.d.put(name, singleDefinition);
                return Unit.INSTANCE;
            }

            case 3: {
                // Index 3 is handled in buildDataModule, with the same argument and return value
                // as the inline cases.
                return buildDataModule(o);
            }

            // Index 4: five singletons, each bound to one ia type and each added to module.c when
            // module.a is set.
            case 4: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                KoinDefinitionFactory definition = KoinDefinitionFactory.I;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Singleton;
                A_2 reflection = F7.z_2.a;
                wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(ia.c_2.class), null, definition, kind), module);
                boolean allowOverride = module.a;
                if (allowOverride) {
                    module.c.add(singleDefinition);
                }
                KClass primaryType = reflection.b(ia.a_2.class);
                ub.b_2 def = singleDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.d;
                mappings.put(name, singleDefinition);
                KoinDefinitionFactory definition2 = KoinDefinitionFactory.J;
                wb.b_2 singleDefinition2 = P.p(new ub.b_2(scopeHolder, reflection.b(ia.f_2.class), null, definition2, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition2);
                }
                KClass primaryType2 = reflection.b(ia.d_2.class);
                ub.b_2 def2 = singleDefinition2.a;
                def2.f = s7.n_2.h0((Collection) def2.f, primaryType2);
                String name2 = r_2.m(primaryType2, def2.c, def2.a);
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, singleDefinition2);
                KoinDefinitionFactory definition3 = KoinDefinitionFactory.K;
                wb.b_2 singleDefinition3 = P.p(new ub.b_2(scopeHolder, reflection.b(ia.m_2.class), null, definition3, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition3);
                }
                KClass primaryType3 = reflection.b(ia.h_2.class);
                ub.b_2 def3 = singleDefinition3.a;
                def3.f = s7.n_2.h0((Collection) def3.f, primaryType3);
                String name3 = r_2.m(primaryType3, def3.c, def3.a);
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, singleDefinition3);
                KoinDefinitionFactory definition4 = KoinDefinitionFactory.L;
                wb.b_2 singleDefinition4 = P.p(new ub.b_2(scopeHolder, reflection.b(ia.p_2.class), null, definition4, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition4);
                }
                KClass primaryType4 = reflection.b(ia.n_2.class);
                ub.b_2 def4 = singleDefinition4.a;
                def4.f = s7.n_2.h0((Collection) def4.f, primaryType4);
                String name4 = r_2.m(primaryType4, def4.c, def4.a);
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, singleDefinition4);
                KoinDefinitionFactory definition5 = KoinDefinitionFactory.M;
                wb.b_2 singleDefinition5 = P.p(new ub.b_2(scopeHolder, reflection.b(ia.s_2.class), null, definition5, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition5);
                }
                KClass primaryType5 = reflection.b(ia.q_2.class);
                ub.b_2 def5 = singleDefinition5.a;
                def5.f = s7.n_2.h0((Collection) def5.f, primaryType5);
                String name5 = r_2.m(primaryType5, def5.c, def5.a);
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, singleDefinition5);
                return Unit.INSTANCE;
            }

            // Index 5: fifteen singletons, each binding one type. The KoinDefinitionFactory
            // entries run T to b0 and then N to S, so their letters do not follow registration
            // order.
            case 5: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                KoinDefinitionFactory definition = KoinDefinitionFactory.T;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Singleton;
                A_2 reflection = F7.z_2.a;
                wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(pa.i_2.class), null, definition, kind), module);
                boolean allowOverride = module.a;
                if (allowOverride) {
                    module.c.add(singleDefinition);
                }
                KClass primaryType = reflection.b(pa.a_2.class);
                ub.b_2 def = singleDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.d;
                mappings.put(name, singleDefinition);
                KoinDefinitionFactory definition2 = KoinDefinitionFactory.U;
                wb.b_2 singleDefinition2 = P.p(new ub.b_2(scopeHolder, reflection.b(pa.p_2.class), null, definition2, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition2);
                }
                KClass primaryType2 = reflection.b(pa.j_2.class);
                ub.b_2 def2 = singleDefinition2.a;
                def2.f = s7.n_2.h0((Collection) def2.f, primaryType2);
                String name2 = r_2.m(primaryType2, def2.c, def2.a);
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, singleDefinition2);
                KoinDefinitionFactory definition3 = KoinDefinitionFactory.V;
                wb.b_2 singleDefinition3 = P.p(new ub.b_2(scopeHolder, reflection.b(u_2.class), null, definition3, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition3);
                }
                KClass primaryType3 = reflection.b(pa.q_2.class);
                ub.b_2 def3 = singleDefinition3.a;
                def3.f = s7.n_2.h0((Collection) def3.f, primaryType3);
                String name3 = r_2.m(primaryType3, def3.c, def3.a);
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, singleDefinition3);
                KoinDefinitionFactory definition4 = KoinDefinitionFactory.W;
                wb.b_2 singleDefinition4 = P.p(new ub.b_2(scopeHolder, reflection.b(app.content3.O.class), null, definition4, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition4);
                }
                KClass primaryType4 = reflection.b(v_2.class);
                ub.b_2 def4 = singleDefinition4.a;
                def4.f = s7.n_2.h0((Collection) def4.f, primaryType4);
                String name4 = r_2.m(primaryType4, def4.c, def4.a);
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, singleDefinition4);
                KoinDefinitionFactory definition5 = KoinDefinitionFactory.X;
                wb.b_2 singleDefinition5 = P.p(new ub.b_2(scopeHolder, reflection.b(g0_2.class), null, definition5, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition5);
                }
                KClass primaryType5 = reflection.b(pa.P.class);
                ub.b_2 def5 = singleDefinition5.a;
                def5.f = s7.n_2.h0((Collection) def5.f, primaryType5);
                String name5 = r_2.m(primaryType5, def5.c, def5.a);
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, singleDefinition5);
                KoinDefinitionFactory definition6 = KoinDefinitionFactory.Y;
                wb.b_2 singleDefinition6 = P.p(new ub.b_2(scopeHolder, reflection.b(p0_2.class), null, definition6, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition6);
                }
                KClass primaryType6 = reflection.b(h0_2.class);
                ub.b_2 def6 = singleDefinition6.a;
                def6.f = s7.n_2.h0((Collection) def6.f, primaryType6);
                String name6 = r_2.m(primaryType6, def6.c, def6.a);
                Intrinsics.checkNotNullParameter(name6, "mapping");
                mappings.put(name6, singleDefinition6);
                KoinDefinitionFactory definition7 = KoinDefinitionFactory.Z;
                wb.b_2 singleDefinition7 = P.p(new ub.b_2(scopeHolder, reflection.b(s0_2.class), null, definition7, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition7);
                }
                KClass primaryType7 = reflection.b(q0_2.class);
                ub.b_2 def7 = singleDefinition7.a;
                def7.f = s7.n_2.h0((Collection) def7.f, primaryType7);
                String name7 = r_2.m(primaryType7, def7.c, def7.a);
                Intrinsics.checkNotNullParameter(name7, "mapping");
                mappings.put(name7, singleDefinition7);
                KoinDefinitionFactory definition8 = KoinDefinitionFactory.a0;
                wb.b_2 singleDefinition8 = P.p(new ub.b_2(scopeHolder, reflection.b(z0_2.class), null, definition8, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition8);
                }
                KClass primaryType8 = reflection.b(t0_2.class);
                ub.b_2 def8 = singleDefinition8.a;
                def8.f = s7.n_2.h0((Collection) def8.f, primaryType8);
                String name8 = r_2.m(primaryType8, def8.c, def8.a);
                Intrinsics.checkNotNullParameter(name8, "mapping");
                mappings.put(name8, singleDefinition8);
                KoinDefinitionFactory definition9 = KoinDefinitionFactory.b0;
                wb.b_2 singleDefinition9 = P.p(new ub.b_2(scopeHolder, reflection.b(W0_2.class), null, definition9, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition9);
                }
                KClass primaryType9 = reflection.b(A0.class);
                ub.b_2 def9 = singleDefinition9.a;
                def9.f = s7.n_2.h0((Collection) def9.f, primaryType9);
                String name9 = r_2.m(primaryType9, def9.c, def9.a);
                Intrinsics.checkNotNullParameter(name9, "mapping");
                mappings.put(name9, singleDefinition9);
                KoinDefinitionFactory definition10 = KoinDefinitionFactory.N;
                wb.b_2 singleDefinition10 = P.p(new ub.b_2(scopeHolder, reflection.b(pa.b1.class), null, definition10, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition10);
                }
                KClass primaryType10 = reflection.b(app.content3.X0_2.class);
                ub.b_2 def10 = singleDefinition10.a;
                def10.f = s7.n_2.h0((Collection) def10.f, primaryType10);
                String name10 = r_2.m(primaryType10, def10.c, def10.a);
                Intrinsics.checkNotNullParameter(name10, "mapping");
                mappings.put(name10, singleDefinition10);
                KoinDefinitionFactory definition11 = KoinDefinitionFactory.O;
                wb.b_2 singleDefinition11 = P.p(new ub.b_2(scopeHolder, reflection.b(k1_2.class), null, definition11, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition11);
                }
                KClass primaryType11 = reflection.b(d1_2.class);
                ub.b_2 def11 = singleDefinition11.a;
                def11.f = s7.n_2.h0((Collection) def11.f, primaryType11);
                String name11 = r_2.m(primaryType11, def11.c, def11.a);
                Intrinsics.checkNotNullParameter(name11, "mapping");
                mappings.put(name11, singleDefinition11);
                KoinDefinitionFactory definition12 = KoinDefinitionFactory.P;
                wb.b_2 singleDefinition12 = P.p(new ub.b_2(scopeHolder, reflection.b(m1_2.class), null, definition12, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition12);
                }
                KClass primaryType12 = reflection.b(l1_2.class);
                ub.b_2 def12 = singleDefinition12.a;
                def12.f = s7.n_2.h0((Collection) def12.f, primaryType12);
                String name12 = r_2.m(primaryType12, def12.c, def12.a);
                Intrinsics.checkNotNullParameter(name12, "mapping");
                mappings.put(name12, singleDefinition12);
                KoinDefinitionFactory definition13 = KoinDefinitionFactory.Q;
                wb.b_2 singleDefinition13 = P.p(new ub.b_2(scopeHolder, reflection.b(x1_2.class), null, definition13, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition13);
                }
                KClass primaryType13 = reflection.b(pa.n1_2.class);
                ub.b_2 def13 = singleDefinition13.a;
                def13.f = s7.n_2.h0((Collection) def13.f, primaryType13);
                String name13 = r_2.m(primaryType13, def13.c, def13.a);
                Intrinsics.checkNotNullParameter(name13, "mapping");
                mappings.put(name13, singleDefinition13);
                KoinDefinitionFactory definition14 = KoinDefinitionFactory.R;
                wb.b_2 singleDefinition14 = P.p(new ub.b_2(scopeHolder, reflection.b(F1_2.class), null, definition14, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition14);
                }
                KClass primaryType14 = reflection.b(y1_2.class);
                ub.b_2 def14 = singleDefinition14.a;
                def14.f = s7.n_2.h0((Collection) def14.f, primaryType14);
                String name14 = r_2.m(primaryType14, def14.c, def14.a);
                Intrinsics.checkNotNullParameter(name14, "mapping");
                mappings.put(name14, singleDefinition14);
                KoinDefinitionFactory definition15 = KoinDefinitionFactory.S;
                wb.b_2 singleDefinition15 = P.p(new ub.b_2(scopeHolder, reflection.b(H1_2.class), null, definition15, kind), module);
                if (allowOverride) {
                    module.c.add(singleDefinition15);
                }
                KClass primaryType15 = reflection.b(G1_2.class);
                ub.b_2 def15 = singleDefinition15.a;
                def15.f = s7.n_2.h0((Collection) def15.f, primaryType15);
                String name15 = r_2.m(primaryType15, def15.c, def15.a);
                Intrinsics.checkNotNullParameter(name15, "mapping");
                mappings.put(name15, singleDefinition15);
                return Unit.INSTANCE;
            }

            // Reached for index 6 and for any index outside 0 to 5. It registers one singleton,
            // Ha.e_2, and then only factories, including the view models and three workers.
            default: {
                yb.a_2 module = (yb.a_2) o;
                Intrinsics.checkNotNullParameter(module, "$this$module");
                ModuleDefinitions definition = ModuleDefinitions.I;
                Ab.b_2 scopeHolder = Bb.a_2.c;
                ub.c_2 kind = ub.c_2.Singleton;
                A_2 reflection = F7.z_2.a;
                // The only singleton in this branch, so it is the only definition here that can go
                // into module.c.
                wb.b_2 singleDefinition = P.p(new ub.b_2(scopeHolder, reflection.b(Ha.e_2.class), null, definition, kind), module);
                if (module.a) {
                    module.c.add(singleDefinition);
                }
                KClass primaryType = reflection.b(Ha.a_2.class);
                ub.b_2 def = singleDefinition.a;
                def.f = s7.n_2.h0((Collection) def.f, primaryType);
                String name = r_2.m(primaryType, def.c, def.a);
                Intrinsics.checkNotNullParameter(name, "mapping");
                HashMap mappings = module.d;
                mappings.put(name, singleDefinition);
                ModuleDefinitions definition2 = ModuleDefinitions.T;
                ub.c_2 kind2 = ub.c_2.Factory;
                wb.b_2 factoryDefinition = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(ra.w_2.class), null, definition2, kind2), module);
                KClass primaryType2 = reflection.b(ra.q_2.class);
                ub.b_2 def2 = factoryDefinition.a;
                def2.f = s7.n_2.h0((Collection) def2.f, primaryType2);
                String name2 = r_2.m(primaryType2, def2.c, def2.a);
                Intrinsics.checkNotNullParameter(name2, "mapping");
                mappings.put(name2, factoryDefinition);
                ModuleDefinitions definition3 = ModuleDefinitions.X;
                wb.b_2 factoryDefinition2 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(app.content.uninstall.G_2.class), null, definition3, kind2), module);
                KClass primaryType3 = reflection.b(ra.C_2.class);
                ub.b_2 def3 = factoryDefinition2.a;
                def3.f = s7.n_2.h0((Collection) def3.f, primaryType3);
                String name3 = r_2.m(primaryType3, def3.c, def3.a);
                Intrinsics.checkNotNullParameter(name3, "mapping");
                mappings.put(name3, factoryDefinition2);
                ModuleDefinitions definition4 = ModuleDefinitions.Y;
                wb.b_2 factoryDefinition3 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(W_2.class), null, definition4, kind2), module);
                KClass primaryType4 = reflection.b(ra.P.class);
                ub.b_2 def4 = factoryDefinition3.a;
                def4.f = s7.n_2.h0((Collection) def4.f, primaryType4);
                String name4 = r_2.m(primaryType4, def4.c, def4.a);
                Intrinsics.checkNotNullParameter(name4, "mapping");
                mappings.put(name4, factoryDefinition3);
                ModuleDefinitions definition5 = ModuleDefinitions.Z;
                wb.b_2 factoryDefinition4 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(o0_2.class), null, definition5, kind2), module);
                KClass primaryType5 = reflection.b(d0_2.class);
                ub.b_2 def5 = factoryDefinition4.a;
                def5.f = s7.n_2.h0((Collection) def5.f, primaryType5);
                String name5 = r_2.m(primaryType5, def5.c, def5.a);
                Intrinsics.checkNotNullParameter(name5, "mapping");
                mappings.put(name5, factoryDefinition4);
                ModuleDefinitions definition6 = ModuleDefinitions.a0;
                wb.b_2 factoryDefinition5 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(org.jw.jwlanguage.feature.backup.a_2.class), null, definition6,
                        kind2), module);
                KClass primaryType6 = reflection.b(va.f_2.class);
                ub.b_2 def6 = factoryDefinition5.a;
                def6.f = s7.n_2.h0((Collection) def6.f, primaryType6);
                String name6 = r_2.m(primaryType6, def6.c, def6.a);
                Intrinsics.checkNotNullParameter(name6, "mapping");
                mappings.put(name6, factoryDefinition5);
                ModuleDefinitions definition7 = ModuleDefinitions.b0;
                wb.b_2 factoryDefinition6 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(va.u_2.class), null, definition7, kind2), module);
                KClass primaryType7 = reflection.b(va.p_2.class);
                ub.b_2 def7 = factoryDefinition6.a;
                def7.f = s7.n_2.h0((Collection) def7.f, primaryType7);
                String name7 = r_2.m(primaryType7, def7.c, def7.a);
                Intrinsics.checkNotNullParameter(name7, "mapping");
                mappings.put(name7, factoryDefinition6);
                // KoinDefinition.y and .z sit between ModuleDefinitions entries. Which object
                // supplies a definition has no effect on its key, which depends only on types,
                // def.c and def.a.
                KoinDefinition definition8 = KoinDefinition.y;
                wb.b_2 factoryDefinition7 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(i0_2.class), null, definition8, kind2), module);
                KClass primaryType8 = reflection.b(za.g0_2.class);
                ub.b_2 def8 = factoryDefinition7.a;
                def8.f = s7.n_2.h0((Collection) def8.f, primaryType8);
                String name8 = r_2.m(primaryType8, def8.c, def8.a);
                Intrinsics.checkNotNullParameter(name8, "mapping");
                mappings.put(name8, factoryDefinition7);
                KoinDefinition definition9 = KoinDefinition.z;
                wb.b_2 factoryDefinition8 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(Aa.w_2.class), null, definition9, kind2), module);
                KClass primaryType9 = reflection.b(Aa.t_2.class);
                ub.b_2 def9 = factoryDefinition8.a;
                def9.f = s7.n_2.h0((Collection) def9.f, primaryType9);
                String name9 = r_2.m(primaryType9, def9.c, def9.a);
                Intrinsics.checkNotNullParameter(name9, "mapping");
                mappings.put(name9, factoryDefinition8);
                ModuleDefinitions definition10 = ModuleDefinitions.y;
                wb.b_2 factoryDefinition9 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(Ia.S_2.class), null, definition10, kind2), module);
                KClass primaryType10 = reflection.b(Ia.P.class);
                ub.b_2 def10 = factoryDefinition9.a;
                def10.f = s7.n_2.h0((Collection) def10.f, primaryType10);
                String name10 = r_2.m(primaryType10, def10.c, def10.a);
                Intrinsics.checkNotNullParameter(name10, "mapping");
                mappings.put(name10, factoryDefinition9);
                ModuleDefinitions definition11 = ModuleDefinitions.z;
                wb.b_2 factoryDefinition10 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(Ka.P.class), null, definition11, kind2), module);
                KClass primaryType11 = reflection.b(K_2.class);
                ub.b_2 def11 = factoryDefinition10.a;
                def11.f = s7.n_2.h0((Collection) def11.f, primaryType11);
                String name11 = r_2.m(primaryType11, def11.c, def11.a);
                Intrinsics.checkNotNullParameter(name11, "mapping");
                mappings.put(name11, factoryDefinition10);
                ModuleDefinitions definition13 = ModuleDefinitions.A;
                // From here through VideoViewModel, apart from PhraseDocumentViewModel, these
                // factories get no binding or module.d put in this method.
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(ra.t0_2.class), null, definition13, kind2), module);
                ModuleDefinitions definition14 = ModuleDefinitions.B;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(xa.y_2.class), null, definition14, kind2), module);
                ModuleDefinitions definition15 = ModuleDefinitions.C;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(ya.j_2.class), null, definition15, kind2), module);
                ModuleDefinitions definition16 = ModuleDefinitions.D;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(za.v_2.class), null, definition16, kind2), module);
                ModuleDefinitions definition17 = ModuleDefinitions.E;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(PictureViewModel.class), null, definition17, kind2), module);
                ModuleDefinitions definition18 = ModuleDefinitions.F;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Da.o_2.class), null, definition18, kind2), module);
                ModuleDefinitions definition19 = ModuleDefinitions.G;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Da.c0_2.class), null, definition19, kind2), module);
                ModuleDefinitions definition20 = ModuleDefinitions.H;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Ea.t0_2.class), null, definition20, kind2), module);
                ModuleDefinitions definition21 = ModuleDefinitions.J;
                // Registered directly through module.a, like the last entry of case 0, with no
                // bound type after it.
                ub.b_2 kDefinition11 = new ub.b_2(scopeHolder, reflection.b(PhraseDocumentViewModel.class), null, definition21, kind2);
                module.a(new wb.a_2(kDefinition11));
                ModuleDefinitions definition22 = ModuleDefinitions.K;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(WordsPhrasesViewModel.class), null, definition22, kind2), module);
                ModuleDefinitions definition23 = ModuleDefinitions.L;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Fa.h0_2.class), null, definition23, kind2), module);
                ModuleDefinitions definition24 = ModuleDefinitions.M;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Fa.k1_2.class), null, definition24, kind2), module);
                ModuleDefinitions definition25 = ModuleDefinitions.N;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(PicturesViewModel.class), null, definition25, kind2), module);
                ModuleDefinitions definition26 = ModuleDefinitions.O;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Ga.A_2.class), null, definition26, kind2), module);
                ModuleDefinitions definition27 = ModuleDefinitions.P;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(SearchViewModel.class), null, definition27, kind2), module);
                ModuleDefinitions definition28 = ModuleDefinitions.Q;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(LanguageViewModel.class), null, definition28, kind2), module);
                ModuleDefinitions definition29 = ModuleDefinitions.R;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(Na.n_2.class), null, definition29, kind2), module);
                ModuleDefinitions definition30 = ModuleDefinitions.S;
                j2.a_2.r(new ub.b_2(scopeHolder, reflection.b(VideoViewModel.class), null, definition30, kind2), module);
                ModuleDefinitions definition31 = ModuleDefinitions.U;
                // Same pattern as the workers in buildDataModule: a factory, a qualifier made from
                // the worker's own class, and a binding to K2.s_2. The distinct qualifiers keep
                // these three K2.s_2 keys apart in module.d.
                Ab.c_2 workerName = new Ab.c_2(reflection.b(InstallOrUpgradeAppWorker.class));
                wb.b_2 factoryDefinition13 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(InstallOrUpgradeAppWorker.class), workerName, definition31, kind2), module);
                KClass primaryType26 = reflection.b(K2.s_2.class);
                ub.b_2 def14 = factoryDefinition13.a;
                def14.f = s7.n_2.h0((Collection) def14.f, primaryType26);
                String name14 = r_2.m(primaryType26, def14.c, def14.a);
                Intrinsics.checkNotNullParameter(name14, "mapping");
                mappings.put(name14, factoryDefinition13);
                ModuleDefinitions definition32 = ModuleDefinitions.V;
                Ab.c_2 workerName2 = new Ab.c_2(reflection.b(InstallPrimaryAndTargetLanguagesWorker.class));
                wb.b_2 factoryDefinition14 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(InstallPrimaryAndTargetLanguagesWorker.class), workerName2,
                        definition32, kind2), module);
                KClass primaryType27 = reflection.b(K2.s_2.class);
                ub.b_2 def15 = factoryDefinition14.a;
                def15.f = s7.n_2.h0((Collection) def15.f, primaryType27);
                String name15 = r_2.m(primaryType27, def15.c, def15.a);
                Intrinsics.checkNotNullParameter(name15, "mapping");
                mappings.put(name15, factoryDefinition14);
                ModuleDefinitions definition33 = ModuleDefinitions.W;
                Ab.c_2 workerName3 = new Ab.c_2(reflection.b(RebuildSearchDatabasesWorker.class));
                wb.b_2 factoryDefinition15 = j2.a_2.n(new ub.b_2(scopeHolder, reflection.b(RebuildSearchDatabasesWorker.class), workerName3, definition33, kind2),
                        module);
                KClass primaryType28 = reflection.b(K2.s_2.class);
                ub.b_2 def16 = factoryDefinition15.a;
                def16.f = s7.n_2.h0((Collection) def16.f, primaryType28);
                String name16 = r_2.m(primaryType28, def16.c, def16.a);
                Intrinsics.checkNotNullParameter(name16, "mapping");
                mappings.put(name16, factoryDefinition15);
                return Unit.INSTANCE;
            }
        }
    }
}
