package app.audio2;

/**
 * The CMS manifest repository as Koin hands it out; ManifestRepository is the implementation.
 */
public interface DatabaseHelperA {
}
