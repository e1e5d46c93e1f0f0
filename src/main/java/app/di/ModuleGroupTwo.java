package app.di;

public abstract class ModuleGroupTwo {
    public static final yb.a_2 module;

    static {
        KoinModules definition = KoinModules.mediaModule;
        // Published only after mediaModule has filled it. A throw there fails class
        // initialization.
        yb.a_2 newModule = new yb.a_2(false);
        definition.a(newModule);
        module = newModule;
    }
}
