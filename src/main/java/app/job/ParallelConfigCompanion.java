package app.job;

/**
 * ParallelConfig's companion: it holds nothing.
 */
public final class ParallelConfigCompanion {
}
