package app.category;

import app.audio2.ChallengeCreator;
import app.content3.EventBus;
import app.core.StringResolver;
import app.network.CatalogService;

/**
 * Each static field is assigned once, during class initialization, through the same lookup call
 * with its own type.
 */
public abstract class ServiceLocator {

    public static final LanguageSelectionHandlers Companion = new LanguageSelectionHandlers();

    public static final Object langService = p5.a_2.G(StringResolver.class, null, 6);

    public static final Object pageRepository = p5.a_2.G(EventBus.class, null, 6);

    public static final Object cacheService = p5.a_2.G(ChallengeCreator.class, null, 6);

    public static final Object tabService = p5.a_2.G(CatalogService.class, null, 6);
}
