package app.content3;

/**
 * The content-document repository as Koin hands it out; ContentRepository2 is the implementation.
 */
public interface MediaRepository {
}
