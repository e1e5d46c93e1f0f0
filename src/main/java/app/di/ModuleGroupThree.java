package app.di;

public abstract class ModuleGroupThree {
    public static final yb.a_2 module;

    static {
        KoinModules definition = KoinModules.contentModule;
        // Published only after contentModule has filled it. A throw there fails class
        // initialization.
        yb.a_2 newModule = new yb.a_2(false);
        definition.a(newModule);
        module = newModule;
    }
}
