package app.di;

import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.ext.KClassExtKt;

/**
 * The steps Koin's module DSL (single, factory) takes to register a definition, for the module
 * bodies written out in Java (KoinModules).
 */
final class KoinDsl {
    private KoinDsl() {
    }

    /** Registers the definition as a singleton under its primary type. */
    static SingleInstanceFactory single(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /** Registers the definition as a factory (a new instance per lookup) under its primary type. */
    static FactoryInstanceFactory factory(BeanDefinition definition, Module module) {
        FactoryInstanceFactory factory = new FactoryInstanceFactory(definition);
        module.indexPrimaryType(factory);
        return factory;
    }

    /** The message Koin gives when a definition parameter of the type is missing. */
    static String noValueFoundMessage(Class<?> type) {
        return "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(type)) + "'";
    }
}
