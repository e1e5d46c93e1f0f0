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

    /**
     * Makes the definition also found under [type], as Koin's `bind` does: adds it to the
     * definition's secondary types and maps the type's index key to the factory in the module.
     */
    static void bind(org.koin.core.instance.InstanceFactory<?> factory, Module module, Class<?> type) {
        kotlin.reflect.KClass<?> kClass = Reflection.getOrCreateKotlinClass(type);
        BeanDefinition<?> def = factory.getBeanDefinition();
        def.setSecondaryTypes(kotlin.collections.CollectionsKt.plus(def.getSecondaryTypes(), kClass));
        module.getMappings().put(org.koin.core.definition.BeanDefinitionKt.indexKey(kClass, def.getQualifier(), def.getScopeQualifier()), factory);
    }

    /** The message Koin gives when a definition parameter of the type is missing. */
    static String noValueFoundMessage(Class<?> type) {
        return "No value found for type '" + KClassExtKt.getFullName(Reflection.getOrCreateKotlinClass(type)) + "'";
    }
}
