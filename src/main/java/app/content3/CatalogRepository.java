package app.content3;

/**
 * The catalog repository as Koin hands it out (RebuildSearchDatabasesWorker's catalogRepository,
 * SearchDependencyLookup index 2); CatalogRepositoryImpl is the implementation.
 */
public interface CatalogRepository {
}
