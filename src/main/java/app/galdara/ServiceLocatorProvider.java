/*
 * A Kotlin Function0 used as a lazy initializer. Each invoke looks up one type in the Koin root
 * scope of the global context, picked by the classId fixed at construction. It resolves again on
 * every call, so any caching is left to a wrapping lazy, as in GaldaRaViewModelHolder. Ids 3 and 5
 * both resolve CatalogService, and any id outside 0 to 7 resolves ViewStateSource.
 */
package app.galdara;
import org.koin.core.scope.Scope;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;

import app.audio2.DatabaseHelperB;
import app.content3.ArchiveFileStore;
import app.core.ContentRepository;
import app.core.LazyHolder;
import app.core.SettingsKeysHost;
import app.network.CatalogService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

// Resolves one dependency from the root scope, chosen by classId.
public final class ServiceLocatorProvider extends Lambda implements Function0 {
    public final int classId;

    public ServiceLocatorProvider(KoinComponent koinComponent, int classId) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Id 0 must resolve to an AudioServiceHolderImpl, since GaldaRaViewModelHolder
                // casts the result to that type.
                Scope scopeHolder = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass = Reflection.getOrCreateKotlinClass(AudioServiceHolder.class);
                // The result is untyped, and callers cast it: GaldaRaViewModelHolder casts id 0's
                // result to AudioControllerHolder, so that binding must produce a compatible
                // object.
                return scopeHolder.get(kClass, null, null);
            case 1:
                Scope scopeHolder2 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass2 = Reflection.getOrCreateKotlinClass(ContentRepository.class);
                return scopeHolder2.get(kClass2, null, null);
            case 2:
                Scope scopeHolder3 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass3 = Reflection.getOrCreateKotlinClass(SettingsKeysHost.class);
                return scopeHolder3.get(kClass3, null, null);
            case 3:
                Scope scopeHolder4 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass4 = Reflection.getOrCreateKotlinClass(CatalogService.class);
                return scopeHolder4.get(kClass4, null, null);
            case 4:
                Scope scopeHolder5 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass5 = Reflection.getOrCreateKotlinClass(LazyHolder.class);
                return scopeHolder5.get(kClass5, null, null);
            case 5:
                Scope scopeHolder6 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass6 = Reflection.getOrCreateKotlinClass(CatalogService.class);
                return scopeHolder6.get(kClass6, null, null);
            case 6:
                Scope scopeHolder7 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass7 = Reflection.getOrCreateKotlinClass(ArchiveFileStore.class);
                return scopeHolder7.get(kClass7, null, null);
            case 7:
                Scope scopeHolder8 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass8 = Reflection.getOrCreateKotlinClass(DatabaseHelperB.class);
                return scopeHolder8.get(kClass8, null, null);
            default:
                Scope scopeHolder9 = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                KClass kClass9 = Reflection.getOrCreateKotlinClass(ViewStateSource.class);
                return scopeHolder9.get(kClass9, null, null);
        }
    }
}
