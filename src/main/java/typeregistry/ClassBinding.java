/*
 * Pairs a key class and a value class with a BindingFactory; the constructor stores all three as
 * given, nulls included, in final fields.
 */
package typeregistry;

import app.binding.BindingFactory;

public final class ClassBinding {
    public final Class keyType;
    public final Class valueType;
    public final BindingFactory factory;

    public ClassBinding(Class keyType, Class valueType, BindingFactory factory) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.factory = factory;
    }
}
