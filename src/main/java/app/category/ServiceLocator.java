/*
 * Holds four Koin lazy injections as static fields; each dependency is resolved from Koin on the
 * first access to its lazy, not when this class loads.
 */
package app.category;

import app.audio2.ChallengeCreator;
import app.content3.EventBus;
import app.core.StringResolver;
import app.network.CatalogService;

public abstract class ServiceLocator {

    public static final Object Companion = new Object();

    public static final Object langService = org.koin.java.KoinJavaComponent.inject(StringResolver.class);

    public static final Object pageRepository = org.koin.java.KoinJavaComponent.inject(EventBus.class);

    public static final Object cacheService = org.koin.java.KoinJavaComponent.inject(ChallengeCreator.class);

    public static final Object tabService = org.koin.java.KoinJavaComponent.inject(CatalogService.class);
}
