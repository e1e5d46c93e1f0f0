/*
 * Android ViewModel factory that resolves view models from a Koin scope instead of constructing
 * them. It holds the target class, the scope, an optional qualifier and an optional parameter
 * supplier. On each create call it wraps those parameters together with the creation extras and
 * asks the scope for an instance of kClass.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ScopedViewModelFactory implements ViewModelProvider.Factory {
    public final kotlin.reflect.KClass kClass;
    public final org.koin.core.scope.Scope scope;
    public final org.koin.core.qualifier.Qualifier qualifier;
    public final kotlin.jvm.functions.Function0 parameters;

    public ScopedViewModelFactory(kotlin.reflect.KClass kClass, org.koin.core.scope.Scope scope, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kClass, "kClass");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "scope");
        this.kClass = kClass;
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the view model from the scope, passing the creation extras along with the parameters.
    @Override
    public final ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        org.koin.viewmodel.factory.AndroidParametersHolder parameters = new org.koin.viewmodel.factory.AndroidParametersHolder(this.parameters, extras);
        // The scope takes a parameters supplier, so the holder built above is wrapped in a lambda
        // that returns that same holder on every call.
        kotlin.jvm.functions.Function0 instanceFactory = () -> parameters;
        return (ViewModel) scope.get(kClass, qualifier, instanceFactory);
    }
}
