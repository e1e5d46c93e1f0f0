/*
 * Builds a Koin Module once, at class initialization, by letting KoinModules.dataModule fill a new
 * Module.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class ModuleGroupOne {
    public static final Module module;

    static {
        KoinModules definition = KoinModules.dataModule;
        Module newModule = new Module(false);
        definition.invoke(newModule);
        module = newModule;
    }
}
