package app.di;

/**
 * Never instantiated. The module is built once, when the class is first initialized.
 */
public abstract class ModuleGroupOne {
    public static final yb.a_2 module;

    static {
        KoinModules definition = KoinModules.dataModule;
        // Published only after dataModule has filled it. A throw there fails class initialization.
        yb.a_2 newModule = new yb.a_2(false);
        definition.a(newModule);
        module = newModule;
    }
}
