package app.galdara;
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
        // An arity of 0 matches Function0.
        super(0);
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        // This resolves again on every call. Callers wrap it in a lazy, so resolution happens once
        // per lazy.
        switch (this.classId) {
            case 0:
                // Id 0 must resolve to an AudioServiceHolderImpl, since GaldaRaViewModelHolder
                // casts the result to that type.
                Bb.a_2 scopeHolder = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass = Reflection.getOrCreateKotlinClass(AudioServiceHolder.class);
                return scopeHolder.b.a(null, null, kClass);
            case 1:
                Bb.a_2 scopeHolder2 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass2 = Reflection.getOrCreateKotlinClass(ContentRepository.class);
                return scopeHolder2.b.a(null, null, kClass2);
            case 2:
                Bb.a_2 scopeHolder3 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass3 = Reflection.getOrCreateKotlinClass(SettingsKeysHost.class);
                return scopeHolder3.b.a(null, null, kClass3);
            case 3:
                Bb.a_2 scopeHolder4 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass4 = Reflection.getOrCreateKotlinClass(CatalogService.class);
                return scopeHolder4.b.a(null, null, kClass4);
            case 4:
                Bb.a_2 scopeHolder5 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass5 = Reflection.getOrCreateKotlinClass(LazyHolder.class);
                return scopeHolder5.b.a(null, null, kClass5);
            case 5:
                Bb.a_2 scopeHolder6 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass6 = Reflection.getOrCreateKotlinClass(CatalogService.class);
                return scopeHolder6.b.a(null, null, kClass6);
            case 6:
                Bb.a_2 scopeHolder7 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass7 = Reflection.getOrCreateKotlinClass(ArchiveFileStore.class);
                return scopeHolder7.b.a(null, null, kClass7);
            case 7:
                Bb.a_2 scopeHolder8 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass8 = Reflection.getOrCreateKotlinClass(DatabaseHelperB.class);
                return scopeHolder8.b.a(null, null, kClass8);
            default:
                Bb.a_2 scopeHolder9 = (Bb.a_2) GlobalContext.INSTANCE.get().x;
                KClass kClass9 = Reflection.getOrCreateKotlinClass(ViewStateSource.class);
                return scopeHolder9.b.a(null, null, kClass9);
        }
    }
}
