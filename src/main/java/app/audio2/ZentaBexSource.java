package app.audio2;

/**
 * The audio-sequence repository as AudioSequencesViewModel holds it; ZentaBexRepository is the
 * implementation.
 */
public interface ZentaBexSource extends DetailsBinding {
}
