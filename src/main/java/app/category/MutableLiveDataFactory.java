/*
 * Supplies a new, empty MutableLiveData on each call, through one shared instance that takes no
 * arguments.
 */
package app.category;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates a new, empty live data holder.
public final class MutableLiveDataFactory extends Lambda implements Function0 {
    public static final MutableLiveDataFactory INSTANCE = new MutableLiveDataFactory(0);

    public MutableLiveDataFactory(int arity) {
        super(arity);
    }

    @Override public Object invoke() {
        return new MutableLiveData();
    }
}
