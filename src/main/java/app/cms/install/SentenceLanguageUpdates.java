package app.cms.install;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import app.data.lesson.CmsFileDao;
import app.db.sqlite.SqliteHelpers;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import timber.log.Timber;

/**
 * The sentence-language update step of DatabaseWriteTask's sentence phase: the name of each
 * SentenceLanguage row (sentenceId, languageCode) is set to the given one (a blank name is stored as
 * NULL, as the insert step does). Rows with a blank id or code are skipped. With the DAO's
 * useTransactions all updates run in one transaction; a failure is logged.
 */
public final class SentenceLanguageUpdates {
    public static final String UPDATE_SENTENCE_LANGUAGE = "update SentenceLanguage set sentenceName = ? where sentenceId = ? and languageCode = ?";

    private SentenceLanguageUpdates() {
    }

    public static void updateSentenceLanguages(CmsFileDao dao, List rows) {
        if (rows == null || rows.isEmpty()) {
            return;
        }
        SQLiteDatabase database = dao.database;
        boolean useTransactions = dao.useTransactions;
        SQLiteStatement statement = null;
        try {
            if (useTransactions) {
                SqliteHelpers.beginTransaction(database);
            }
            statement = database.compileStatement(UPDATE_SENTENCE_LANGUAGE);
            for (Object item : rows) {
                SentenceLanguage row = (SentenceLanguage) item;
                if (row == null || StringUtils.isBlank(row.getSentenceId()) || StringUtils.isBlank(row.getLanguageCode())) {
                    continue;
                }
                statement.clearBindings();
                if (StringUtils.isNotBlank(row.getSentenceName())) {
                    statement.bindString(1, row.getSentenceName());
                } else {
                    statement.bindNull(1);
                }
                statement.bindString(2, row.getSentenceId());
                statement.bindString(3, row.getLanguageCode());
                statement.executeUpdateDelete();
            }
            if (useTransactions) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (useTransactions) {
                SqliteHelpers.endTransaction(database, statement);
            } else if (statement != null) {
                statement.close();
            }
        }
    }
}
