package app.di;

import yb.a_2;

/**
 * Holds the options applied to systemServicesModule. They are built once, when the class
 * initializes.
 */
public abstract class ModuleSettings {
    public static final a_2 settings;

    static {


        KoinModules declarations = KoinModules.systemServicesModule;

        a_2 options = new a_2(false);

        // The module is applied before the field is published, so readers only ever see the
        // options after a(options) has run.
        declarations.a(options);
        settings = options;
    }

}
