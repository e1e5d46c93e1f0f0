/*
 * Builds one Koin Module at class load by applying KoinModules.singletonModule's declarations to a
 * fresh module, then publishes it as settings.
 */
package app.di;

import org.koin.core.module.Module;

public abstract class ModuleSettingsC {
    public static final Module settings;

    static {


        KoinModules declarations = KoinModules.singletonModule;

        Module options = new Module(false);

        declarations.invoke(options);
        settings = options;
    }

}
