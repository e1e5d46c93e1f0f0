package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import Xa.H_2;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

/**
 * Holds fixed resolution inputs; only the creation extras change from call to call.
 */
public final class ScopedViewModelFactory implements i0_2 {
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
    public final g0_2 b(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // A new parameter holder is built on each call, so extras from one request never carry
        // into the next.
        org.koin.androidx.viewmodel.parameter.AndroidParametersHolder parameters = new org.koin.androidx.viewmodel.parameter.AndroidParametersHolder(this.parameters, extras);
        H_2 instanceFactory = new H_2(27, parameters);
        return (g0_2) scope.a(qualifier, instanceFactory, kClass);
    }
}
