package app.di;

public abstract class AppModules {

    /**
     * The module is assigned only after KoinModules has filled it.
     */
    public static final yb.a_2 appModule;

    static {
        KoinModules modules = KoinModules.INSTANCE;
        // Built once, during static initialisation of this class.
        yb.a_2 module = new yb.a_2(false);
        modules.invoke(module);
        appModule = module;
    }
}
