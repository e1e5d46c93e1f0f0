package app.content3;

/**
 * The translation (category names) repository as Koin hands it out; TranslationRepository is the implementation.
 */
public interface CategorySource {
}
