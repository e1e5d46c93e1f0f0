package app.content3;

/**
 * The content catalog (scene and phrase files) as Koin hands it out; ContentRepository3 is the implementation.
 */
public interface ContentRepository {
}
