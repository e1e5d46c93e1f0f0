/*
 * Pairs a class with a TypeHandler; both final fields are stored as given, without checks.
 */
package typeregistry;

import app.binding.TypeHandler;

public final class ClassHandler {
    public final Class type;
    public final TypeHandler handler;

    public ClassHandler(Class type, TypeHandler handler) {
        this.type = type;
        this.handler = handler;
    }
}
