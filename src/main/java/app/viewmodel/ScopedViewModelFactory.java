package app.viewmodel;

import F7.l_2;

import M7.c_2;

import Xa.H_2;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

/**
 * Holds fixed resolution inputs; only the creation extras change from call to call.
 */
public final class ScopedViewModelFactory implements i0_2 {
    public final c_2 kClass;
    public final Cb.a_2 scope;
    public final Ab.a_2 qualifier;
    public final E7.a_2 parameters;

    public ScopedViewModelFactory(c_2 kClass, Cb.a_2 scope, Ab.a_2 qualifier, E7.a_2 parameters) {
        l_2.e(kClass, "kClass");
        l_2.e(scope, "scope");
        this.kClass = kClass;
        this.scope = scope;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    // Resolves the view model from the scope, passing the creation extras along with the parameters.
    @Override
    public final g0_2 b(Class cls, f2.c_2 extras) {
        // A new parameter holder is built on each call, so extras from one request never carry
        // into the next.
        pb.a_2 parameters = new pb.a_2(this.parameters, extras);
        H_2 instanceFactory = new H_2(27, parameters);
        return (g0_2) scope.a(qualifier, instanceFactory, kClass);
    }
}
