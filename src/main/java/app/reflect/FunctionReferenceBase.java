/*
 * Abstract CallableReference also typed as ReflectedCallable; its constructor passes all five
 * values unchanged.
 */
package app.reflect;

import app.ui.screens.ReflectedCallable;

public abstract class FunctionReferenceBase extends CallableReference implements ReflectedCallable {
    public FunctionReferenceBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }
}
