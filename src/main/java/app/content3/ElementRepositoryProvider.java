package app.content3;

/**
 * The element repository as Koin hands it out; ElementRepository is the implementation.
 */
public interface ElementRepositoryProvider {
}
