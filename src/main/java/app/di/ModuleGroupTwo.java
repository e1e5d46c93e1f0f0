/*
 * Builds a Koin Module once, at class initialization, by letting KoinModules.mediaModule fill a
 * new Module.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class ModuleGroupTwo {
    public static final Module module;

    static {
        KoinModules definition = KoinModules.mediaModule;
        Module newModule = new Module(false);
        definition.invoke(newModule);
        module = newModule;
    }
}
