package app.content3;

/**
 * The element-pair repository as Koin hands it out; ElementRepository2 is the implementation.
 */
public interface ElementStore {
}
