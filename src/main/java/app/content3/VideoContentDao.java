package app.content3;

/**
 * The video content manager as Koin hands it out; ContentManager is the implementation.
 */
public interface VideoContentDao {
}
