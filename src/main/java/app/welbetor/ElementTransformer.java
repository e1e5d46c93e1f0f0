/*
 * Exposes CoroutineCallable.instance as the interface constant Companion, fixed when the interface
 * initializes.
 */
package app.welbetor;

public interface ElementTransformer {
    public static final CoroutineCallable Companion = CoroutineCallable.instance;
}
