/*
 * Builds a Koin Module once, at class initialization, by letting KoinModules.contentModule fill a
 * new Module.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class ModuleGroupThree {
    public static final Module module;

    static {
        KoinModules definition = KoinModules.contentModule;
        Module newModule = new Module(false);
        definition.invoke(newModule);
        module = newModule;
    }
}
