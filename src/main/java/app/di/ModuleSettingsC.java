package app.di;

import yb.a_2;

/**
 * Same pattern as ModuleSettings, applied to singletonModule.
 */
public abstract class ModuleSettingsC {
    public static final a_2 settings;

    static {


        KoinModules declarations = KoinModules.singletonModule;

        a_2 options = new a_2(false);

        // Applied first, then published, as in ModuleSettings.
        declarations.a(options);
        settings = options;
    }

}
