/*
 * Builds one Koin Module when the class loads, filled by running KoinModules.workerModule's invoke
 * on it.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class AppModules {

    public static final Module appModule;

    static {
        KoinModules modules = KoinModules.workerModule;
        Module module = new Module(false);
        modules.invoke(module);
        appModule = module;
    }
}
