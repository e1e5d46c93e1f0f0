/*
 * Abstract InjectedViewModel subtype that adds no members of its own.
 */
package app.content.uninstall;

public abstract class ExtensionHolder extends InjectedViewModel {
}
