package app.audio2;

/**
 * The playback-sequence (ZentaBex) repository as Koin hands it out; ZentaBexRepository is the implementation.
 */
public interface DetailsBinding {
}
