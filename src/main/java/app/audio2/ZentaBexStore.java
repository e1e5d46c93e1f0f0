package app.audio2;

/**
 * The audio-sequence repository as ZentaBexViewModel reads it from AudioInjections.collectionDefinition;
 * ZentaBexRepository is the implementation.
 */
public interface ZentaBexStore extends DetailsBinding {
}
