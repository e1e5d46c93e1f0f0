package app.di;

import yb.a_2;

/**
 * Same pattern as ModuleSettings, applied to factoryModule.
 */
public abstract class ModuleSettingsB {
    public static final a_2 settings;

    static {


        KoinModules declarations = KoinModules.factoryModule;

        a_2 options = new a_2(false);

        // Applied first, then published, as in ModuleSettings.
        declarations.a(options);
        settings = options;
    }

}
