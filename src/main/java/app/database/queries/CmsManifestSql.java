/*
 * Holds the SQL text for the CmsManifestVersion table, built once at class load from the
 * CmsManifestVersionTable column names, plus two helpers that use it. readManifestVersion turns
 * one row into a CmsManifestVersion and maps the stored status text to a ManifestMergeState. The
 * row's five columns must follow the order of SELECT_MANIFEST_BY_ID. updateVersionStatus runs
 * UPDATE_VERSION_STATUS in its own transaction on the database returned by AudioInjections, and it
 * logs and swallows any failure.
 */
package app.database.queries;

import java.util.Arrays;

import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.audio2.AudioInjections;
import app.data.lesson.BaseDao;
import app.database.schema.CmsManifestVersionTable;
import app.deck.ManifestMergeState;
import app.db.sqlite.SqliteHelpers;

import java.util.Iterator;

import org.jw.jwlanguage.data.model.user.CmsManifestVersion;

public final class CmsManifestSql extends BaseDao {
   public static final String INSERT_MANIFEST;
   public static final String SELECT_MANIFEST_BY_ID;
   public static final String UPDATE_REMOTE_DIRECTORY;
   public static final String UPDATE_VERSION_STATUS;

   /**
    * Only database and writable reach BaseDao; the flags argument is not read, and 0 is passed in
    * its place.
    */
   public CmsManifestSql(SQLiteDatabase database, boolean writable, int flags) {
      super(database, writable, 0); // CmsManifestVersion is a table of the user database
   }

   /**
    * Columns are read by position, so the cursor must come from a query whose select list matches
    * SELECT_MANIFEST_BY_ID: version id, manifest id, version number, remote directory, status.
    */
   public static CmsManifestVersion readManifestVersion(Cursor cursor) {
      int manifestVersionId = cursor.getInt(0);
      int manifestId = cursor.getInt(1);
      String versionNbr = cursor.getString(2);
      String remoteDirectory = cursor.getString(3);
      String versionStatus = cursor.getString(4);
      ManifestMergeState mergeState = null;
      // Linear search over every ManifestMergeState; the first one whose natural key equals the
      // stored status text is used.
      Iterator iterator = Arrays.asList(ManifestMergeState.values()).iterator();
      while (iterator.hasNext()) {
         ManifestMergeState candidate = (ManifestMergeState) iterator.next();
         if (candidate.getNaturalKey().equals(versionStatus)) {
            mergeState = candidate;
            break;
         }
      }
      // unknown status values map to ERROR
      if (mergeState == null) {
         mergeState = ManifestMergeState.ERROR;
      }
      return new CmsManifestVersion(manifestVersionId, manifestId, versionNbr, remoteDirectory, mergeState);
   }

   /**
    * Does nothing for ids below 1 or for a status that StringUtils.isBlank rejects (null, empty or
    * whitespace only). For example, an id of 0 or a status of "  " returns without touching the
    * database.
    */
   public final void updateVersionStatus(String versionStatus, int manifestVersionId) {
      if (manifestVersionId >= 1 && !org.apache.commons.lang3.StringUtils.isBlank(versionStatus)) {
         SQLiteStatement statement = null;
         SQLiteDatabase database = null;
         try {
            // Uses the database from AudioInjections, not the one this DAO was constructed with.
            database = AudioInjections.getDatabase().getElementDatabase(true);
            database.beginTransaction();
            statement = database.compileStatement(UPDATE_VERSION_STATUS);
            statement.bindString(1, versionStatus);
            statement.bindLong(2, manifestVersionId);
            statement.executeUpdateDelete();
            // Under SQLiteDatabase rules, a transaction ended without this call is rolled back, so
            // the update only sticks when nothing above threw.
            database.setTransactionSuccessful();
         } catch (Exception e) {
            // Failures are logged and not rethrown, so callers cannot tell whether the status
            // changed.
            Timber.e(e);
         } finally {
            // Runs on both paths; database or statement may still be null here if
            // getElementDatabase or compileStatement threw.
            SqliteHelpers.endTransaction(database, statement);
         }
      }
   }

   static {
      // manifestVersionId is written literally in every statement, while the other column names
      // come from each column's sqlName.
      CmsManifestVersionTable manifestIdColumn = CmsManifestVersionTable.COLUMN_MANIFEST_ID;
      CmsManifestVersionTable versionNbrColumn = CmsManifestVersionTable.COLUMN_VERSION_NBR;
      CmsManifestVersionTable remoteDirectoryColumn = CmsManifestVersionTable.COLUMN_REMOTE_DIRECTORY;
      CmsManifestVersionTable versionStatusColumn = CmsManifestVersionTable.COLUMN_VERSION_STATUS;
      // This column order defines the positions 0 to 4 that readManifestVersion reads. The filter
      // is on the manifest id column, not manifestVersionId, so one query can return several
      // version rows.
      SELECT_MANIFEST_BY_ID = new StringBuilder("select manifestVersionId, ").append(manifestIdColumn.sqlName).append(", ")
              .append(versionNbrColumn.sqlName).append(", ")
              .append(remoteDirectoryColumn.sqlName).append(", ")
              .append(versionStatusColumn.sqlName).append(" from CmsManifestVersion").append(" where ")
              .append(manifestIdColumn.sqlName).append(" = ?").toString();
      // The four placeholders bind manifest id, version number, remote directory and status, in
      // that order; manifestVersionId is not in the column list.
      INSERT_MANIFEST = "insert into CmsManifestVersion(" + manifestIdColumn.sqlName + ", " + versionNbrColumn.sqlName + ", " + remoteDirectoryColumn.sqlName + ", " + versionStatusColumn.sqlName + ") values (?, ?, ?, ?);";
      // Placeholder 1 is the new status and placeholder 2 the manifestVersionId, matching the
      // binds in updateVersionStatus.
      UPDATE_VERSION_STATUS = "update CmsManifestVersion set " + versionStatusColumn.sqlName + " = ? where manifestVersionId = ?";
      // Same two-placeholder shape as UPDATE_VERSION_STATUS, with the remote directory as the
      // first value.
      UPDATE_REMOTE_DIRECTORY = "update CmsManifestVersion set " + remoteDirectoryColumn.sqlName + " = ? where manifestVersionId = ?";
   }
}
