package app.content3;

/**
 * The catalog repository: the element ids that the scenes use, in no language. Its one query was
 * compiled into its caller, RebuildSearchDatabasesRoutine (CmsFileDao.ALL_CATALOG_KEYS), which only
 * resolves the instance, so the class keeps no members.
 */
public final class CatalogRepositoryImpl implements CatalogRepository {
}
