/*
 * Reads publication element rows from a database view, filtered by a primary and a target language
 * code, and turns each row into a PublicationElementView through its builder. It can fetch one
 * element, list a publication's elements (or every element when no publication ID is given), list
 * them behind an added image element, run a word-based LIKE search, and count rows. Each query
 * takes the readable database from the PublicationDatabase singleton, binds its arguments as "?"
 * parameters, and closes the cursor in a finally block. Exceptions go to JWLExceptionUtils.handle,
 * and the method then returns what it has so far: null, a possibly partial list, or 0. The only
 * shared state is the static SQL strings and one lazily created instance.
 */
package org.jw.jwlanguage.data.publication.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.publication.dao.PublicationElementDAO;
import org.jw.jwlanguage.data.publication.database.PublicationDatabase;
import org.jw.jwlanguage.data.publication.database.table.PublicationElementViewTableAttribute;
import org.jw.jwlanguage.data.publication.impl.ElementType;
import org.jw.jwlanguage.data.publication.impl.PublicationElementView;
import org.jw.jwlanguage.data.publication.impl.PublicationElementViewBuilder;
import org.jw.jwlanguage.util.JWLExceptionUtils;
import org.jw.jwlanguage.util.JWLLogger;

/**
 * Holds no per-instance state; every method builds its SQL from the static strings below, so the
 * single instance from getInstance serves all callers.
 */
public class DefaultPublicationElementDAO implements PublicationElementDAO {

    /**
     * The instance is created when SingletonHolder is first touched, which happens on the first
     * call here; JVM class initialization runs that only once.
     */
    public static PublicationElementDAO getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The column order here fixes the cursor indexes 0 to 16 that every row-mapping block reads,
     * so adding or moving a column means updating all three mappers. The two bracketed names are
     * quoted as SQLite identifiers. The language codes are not selected; mappers copy them from
     * the caller's arguments.
     */
    static protected final String SELECT_ALL_FROM_VPUBLICATION_ELEMENT =
            "select " +
            PublicationElementViewTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() + ", [" +
            PublicationElementViewTableAttribute.COLUMN_ORDER.getAttributeValue() + "], [" +
            PublicationElementViewTableAttribute.COLUMN_TYPE.getAttributeValue() + "], " +
            PublicationElementViewTableAttribute.COLUMN_CATEGORY_ORDER.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_CATEGORY_NAME.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PUB_ID.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PUB_NAME.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_SECONDARY_TEXT_CONTENT.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_TARGET_TEXT_CONTENT.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_ROMANIZED_TEXT_CONTENT.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PRIMARY_START_TIME.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PRIMARY_DURATION.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_PRIMARY_AUDIO_FILE_NAME.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_TARGET_START_TIME.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_TARGET_DURATION.getAttributeValue() + ", " +
            PublicationElementViewTableAttribute.COLUMN_TARGET_AUDIO_FILE_NAME.getAttributeValue() + " from " +
            PublicationElementViewTableAttribute.TABLE.getAttributeValue();

    /**
     * Binds two parameters in this order: primary language code, then target language code.
     */
    static protected final String SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG =
            SELECT_ALL_FROM_VPUBLICATION_ELEMENT + " where " +
                    PublicationElementViewTableAttribute.COLUMN_PRIMARY_LANG_CODE.getAttributeValue() + " = ? and " +
                    PublicationElementViewTableAttribute.COLUMN_TARGET_LANG_CODE.getAttributeValue() + " = ?";

    /**
     * Adds a third parameter, the publication ID, after the two language codes.
     */
    static protected final String SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG_AND_PUB_ID =
            SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG + " and " +
                    PublicationElementViewTableAttribute.COLUMN_PUB_ID.getAttributeValue() + " = ?";

    /**
     * Adds a third parameter, the publication element ID, after the two language codes.
     */
    static protected final String SELECT_BY_PRIMARY_LANG_AND_TARGET_LANG_AND_PUB_ELEMENT_ID =
            SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG + " and " +
            PublicationElementViewTableAttribute.COLUMN_PUB_ELEMENT_ID.getAttributeValue() + " = ?";

    /**
     * Uses the same language filter as the row queries, so the count matches the number of rows
     * getPublicationElements returns with an empty publication ID.
     */
    static protected final String SELECT_COUNT_BY_PRIMARY_AND_TARGET_LANGUAGE =
            "select count(*) from " +
            PublicationElementViewTableAttribute.TABLE.getAttributeValue() + " where " +
            PublicationElementViewTableAttribute.COLUMN_PRIMARY_LANG_CODE.getAttributeValue() + " = ? and " +
            PublicationElementViewTableAttribute.COLUMN_TARGET_LANG_CODE.getAttributeValue() + " = ?";


    /**
     * Private so that getInstance is the only way to obtain a DAO.
     */
    private DefaultPublicationElementDAO() {
        // nothing to do
    }

    @Override
    public PublicationElementView getPublicationElementView(String publicationElementID, String primaryLanguageCode, String secondaryLanguageCode) {
        // Stays null when no row matches or the query fails, so callers must check for null.
        PublicationElementView publicationElementView = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDb = PublicationDatabase.getInstance().getReadableDatabase();
            cursor = readableDb.rawQuery(
                    SELECT_BY_PRIMARY_LANG_AND_TARGET_LANG_AND_PUB_ELEMENT_ID,
                    new String[]{primaryLanguageCode, secondaryLanguageCode, publicationElementID});

            // Loops over every matching row, so if several rows share the element ID the last one
            // read is returned.
            while (cursor.moveToNext()) {
                // The type column holds an ElementType ordinal; a value outside the enum's range
                // throws, the exception is handled below, and null is returned.
                publicationElementView = PublicationElementViewBuilder.createNewPublicationElementView()
                        .withPublicationElementID(cursor.getString(0))
                        .withOrder(cursor.getInt(1))
                        .withType(ElementType.values()[cursor.getInt(2)])
                        .withCategoryOrder(cursor.getInt(3))
                        .withCategoryName(cursor.getString(4))
                        .withPublicationID(cursor.getString(5))
                        .withPublicationName(cursor.getString(6))
                        .withPrimaryLanguageCode(primaryLanguageCode)
                        .withTargetLanguageCode(secondaryLanguageCode)
                        .withPrimaryTextContent(cursor.getString(7))
                        .withSecondaryTextContent(cursor.getString(8))
                        .withTargetTextContent(cursor.getString(9))
                        .withRomanizedTextContent(cursor.getString(10))
                        .withPrimaryStartTime(cursor.getInt(11))
                        .withPrimaryDuration(cursor.getInt(12))
                        .withPrimaryAudioFileName(cursor.getString(13))
                        .withTargetStartTime(cursor.getInt(14))
                        .withTargetDuration(cursor.getInt(15))
                        .withTargetAudioFileName(cursor.getString(16))
                        .create();
            }
        } catch (Exception e) {
            // Errors are reported here and not rethrown; the caller only sees the null result.
            JWLExceptionUtils.handle(e);
        } finally {
            // Runs even when rawQuery threw, in which case cursor is still null here.
            PublicationDatabase.closeCursor(cursor);
        }

        return publicationElementView;
    }

    /**
     * Passing a null or empty publicationID lists the elements of every publication for the
     * language pair.
     */
    @Override
    public List<PublicationElementView> getPublicationElements(String publicationID, String primaryLanguageCode, String secondaryLanguageCode) {
        List<PublicationElementView> publicationElements = new ArrayList<>();

        Cursor cursor = null;
        try {
            String sql;
            String[] args;
            // isNotEmpty is false for both null and "", so either one picks the two-parameter
            // query.
            if (StringUtils.isNotEmpty(publicationID)) {
                sql = SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG_AND_PUB_ID;
                // The order must match the placeholders: languages first, then the publication ID.
                args = new String[] {primaryLanguageCode, secondaryLanguageCode, publicationID};
            }
            else
            {
                sql = SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG;
                args = new String[] {primaryLanguageCode, secondaryLanguageCode};
            }
            SQLiteDatabase readableDb = PublicationDatabase.getInstance().getReadableDatabase();
            cursor = readableDb.rawQuery(sql, args);

            // The SQL has no ORDER BY, so rows arrive in whatever order SQLite returns them.
            while (cursor.moveToNext()) {
                PublicationElementView pubEleView = PublicationElementViewBuilder.createNewPublicationElementView()
                        .withPublicationElementID(cursor.getString(0))
                        .withOrder(cursor.getInt(1))
                        .withType(ElementType.values()[cursor.getInt(2)])
                        .withCategoryOrder(cursor.getInt(3))
                        .withCategoryName(cursor.getString(4))
                        .withPublicationID(cursor.getString(5))
                        .withPublicationName(cursor.getString(6))
                        .withPrimaryLanguageCode(primaryLanguageCode)
                        .withTargetLanguageCode(secondaryLanguageCode)
                        .withPrimaryTextContent(cursor.getString(7))
                        .withSecondaryTextContent(cursor.getString(8))
                        .withTargetTextContent(cursor.getString(9))
                        .withRomanizedTextContent(cursor.getString(10))
                        .withPrimaryStartTime(cursor.getInt(11))
                        .withPrimaryDuration(cursor.getInt(12))
                        .withPrimaryAudioFileName(cursor.getString(13))
                        .withTargetStartTime(cursor.getInt(14))
                        .withTargetDuration(cursor.getInt(15))
                        .withTargetAudioFileName(cursor.getString(16))
                        .create();
                // Rows added before a failure stay in the list, so an error can return a partial
                // result.
                publicationElements.add(pubEleView);
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }

        return publicationElements;
    }

    /**
     * Returns the same elements as getPublicationElements, with one made-up Image element put in
     * front of them.
     */
    @Override
    public List<PublicationElementView> getPublicationElementsWithPublicationImage(String publicationID, String primaryLanguageCode, String secondaryLanguageCode) {
        List<PublicationElementView> publicationElements = new ArrayList<>();
        try {
            List<PublicationElementView> elements = getPublicationElements(publicationID, primaryLanguageCode, secondaryLanguageCode);
            // With no elements, no image element is added and an empty list comes back.
            if (!elements.isEmpty()) {
                // The first element supplies the category and publication fields. If publicationID
                // was empty the list spans several publications, yet only the first one's
                // publication gets the image element.
                PublicationElementView firstElementView = elements.get(0);
                // The added element uses the publication ID as its element ID, order -1, empty
                // text and file names, and zero start times and durations.
                publicationElements.add(PublicationElementViewBuilder.createNewPublicationElementView()
                        .withPublicationElementID(firstElementView.getPublicationId())
                        .withOrder(-1)
                        .withType(ElementType.Image)
                        .withCategoryOrder(firstElementView.getCategoryOrder())
                        .withCategoryName(firstElementView.getCategoryName())
                        .withPublicationID(firstElementView.getPublicationId())
                        .withPublicationName(firstElementView.getPublicationName())
                        .withPrimaryLanguageCode(primaryLanguageCode)
                        .withTargetLanguageCode(secondaryLanguageCode)
                        .withPrimaryTextContent("")
                        .withSecondaryTextContent("")
                        .withTargetTextContent("")
                        .withRomanizedTextContent("")
                        .withPrimaryStartTime(0)
                        .withPrimaryDuration(0)
                        .withPrimaryAudioFileName("")
                        .withTargetStartTime(0)
                        .withTargetDuration(0)
                        .withTargetAudioFileName("")
                        .create());
                // The real elements follow the image element in the order getPublicationElements
                // returned them.
                publicationElements.addAll(elements);
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        }
        return publicationElements;
    }

    /**
     * An empty query, or one that starts with a space when exactMatch is false, produces no SQL
     * and returns an empty list.
     */
    @Override
    public List<PublicationElementView> searchPublicationElements(String searchQuery, String primaryLanguageCode, String secondaryLanguageCode, boolean exactMatch) {
        List<PublicationElementView> publicationElements = new ArrayList<>();
        // Returns either null or a two-item array: the SQL string, then its parameter list.
        Object[] searchQueryElements = transformSearchQuery(searchQuery, primaryLanguageCode, secondaryLanguageCode, exactMatch);
        if (searchQueryElements != null && searchQueryElements.length >= 2) {
            // The SQL text is stored in a variable named python; it is plain SQLite SQL.
            String python = (String) searchQueryElements[0];
            //noinspection unchecked
            List<String> parameters = (List< String>) searchQueryElements[1];
            Cursor cursor = null;
            try {
                SQLiteDatabase readableDb = PublicationDatabase.getInstance().getReadableDatabase();
                long start = System.currentTimeMillis();
                // The search terms are bound as parameters, with their LIKE wildcards already in
                // the parameter values.
                cursor = readableDb.rawQuery(python, parameters.toArray(new String[parameters.size()]));
                long duration = System.currentTimeMillis() - start;
                // Logs the query time, the SQL and the bound values at debug level.
                JWLLogger.logDebug(duration + "ms to execute search query " + (exactMatch ? "with exact match " : "") + "'" + python + "' with parameters: " + StringUtils.join(parameters.toArray(), ", "));

                // The row mapping matches getPublicationElements; rows are capped at 1000 by the
                // SQL's limit.
                while (cursor.moveToNext()) {
                    PublicationElementView publicationElementView = PublicationElementViewBuilder.createNewPublicationElementView()
                            .withPublicationElementID(cursor.getString(0))
                            .withOrder(cursor.getInt(1))
                            .withType(ElementType.values()[cursor.getInt(2)])
                            .withCategoryOrder(cursor.getInt(3))
                            .withCategoryName(cursor.getString(4))
                            .withPublicationID(cursor.getString(5))
                            .withPublicationName(cursor.getString(6))
                            .withPrimaryLanguageCode(primaryLanguageCode)
                            .withTargetLanguageCode(secondaryLanguageCode)
                            .withPrimaryTextContent(cursor.getString(7))
                            .withSecondaryTextContent(cursor.getString(8))
                            .withTargetTextContent(cursor.getString(9))
                            .withRomanizedTextContent(cursor.getString(10))
                            .withPrimaryStartTime(cursor.getInt(11))
                            .withPrimaryDuration(cursor.getInt(12))
                            .withPrimaryAudioFileName(cursor.getString(13))
                            .withTargetStartTime(cursor.getInt(14))
                            .withTargetDuration(cursor.getInt(15))
                            .withTargetAudioFileName(cursor.getString(16))
                            .create();
                    publicationElements.add(publicationElementView);
                }
            } catch (Exception e) {
                // Elements mapped before a failure are still returned.
                JWLExceptionUtils.handle(e);
            } finally {
                PublicationDatabase.closeCursor(cursor);
            }
        }

        return publicationElements;
    }

    /**
     * Builds the search SQL as a list of OR'd LIKE tests on the primary text column. Example: "red
     * car" with exactMatch false gives parameters [primary, target, "red%", "%red%", "car%"] and
     * three LIKE tests. "red car" with exactMatch true gives "red car%" and "%red car%". Returns
     * null when the query is null or empty.
     */
    private Object[] transformSearchQuery(String searchQuery, String primaryLanguageCode, String secondaryLanguageCode, boolean exactMatch) {
        Object[] searchItems = null;
        if (!StringUtils.isEmpty(searchQuery)) {
            String[] splits;
            if (exactMatch) {
                // With exactMatch the whole query, spaces included, is one term.
                splits = new String[] {searchQuery};
            }
            else {
                // A limit of 0 drops trailing empty strings, but a leading space gives an empty
                // first token, for example " red" becomes ["", "red"].
                splits = searchQuery.split(" ", 0);
            }
            // An empty first token makes the method return null, so no search runs for such input.
            if (splits.length >= 1 && !StringUtils.isEmpty(splits[0])) {
                List<String> parameters = new ArrayList<>();
                parameters.add(primaryLanguageCode);
                parameters.add(secondaryLanguageCode);

                String python = SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG;

                // Only the first term is matched both as a prefix and as a substring; later terms
                // get only a prefix match.
                String firstSearch = splits[0];
                if (!firstSearch.isEmpty()) {
                    python += " and (";
                    python += PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + " like ?";
                    parameters.add(splits[0] + "%");
                    python += " or " + PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + " like ?";
                    parameters.add("%" + splits[0] + "%");
                    if (splits.length > 1) {
                        for (int i = 1; i < splits.length; ++i) {
                            // Double spaces give empty tokens, for example "red  car" becomes
                            // ["red", "", "car"]; these are skipped so no empty pattern gets
                            // bound.
                            if (!splits[i].isEmpty()) {
                                python += " or " + PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + " like ?";
                                if (exactMatch) {
                                    parameters.add("%" + splits[i] + "%");
                                } else {
                                    parameters.add(splits[i] + "%");
                                }
                            }
                        }
                    }
                    // The closing parenthesis keeps the OR tests grouped, so they stay ANDed with
                    // the language filter.
                    python += ")";
                    python += " limit 1000";
                }
                // Parameter order follows placeholder order: the two language codes, then one
                // value per LIKE test.
                searchItems = new Object[] {python, parameters};
            }
        }
        return searchItems;
    }

    /**
     * Also returns a SQL string and parameter list, but builds them another way. With exactMatch
     * it adds only a prefix test on the whole query. Otherwise each non-empty word becomes its own
     * substring test, so "red car" gives "%red%" and "%car%" joined by or. A leading space is
     * rejected by the same first-token check as in transformSearchQuery.
     */
    private Object[] transformSearchQuery2(String searchQuery, String primaryLanguageCode, String secondaryLanguageCode, boolean exactMatch) {
        Object[] searchItems = null;
        if (!StringUtils.isEmpty(searchQuery)) {
            String[] splits;
            if (exactMatch) {
                splits = new String[] {searchQuery};
            }
            else {
                splits = searchQuery.split(" ", 0);
            }
            if (splits.length >= 1 && !StringUtils.isEmpty(splits[0])) {
                List<String> parameters = new ArrayList<>();
                parameters.add(primaryLanguageCode);
                parameters.add(secondaryLanguageCode);

                String python = SELECT_ALL_BY_PRIMARY_LANG_AND_TARGET_LANG;

                python += " and (";
                // Puts " or " before every test except the first, so skipped empty words do not
                // leave a dangling "or".
                boolean addOr = false;
                if (exactMatch)
                {
                    python += PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + " like ?";
                    parameters.add(splits[0] + "%");
                }
                else {
                    for (String split : splits)
                    {
                        if (StringUtils.isEmpty(split)) continue;
                        if (addOr)
                            python += " or ";
                        python += PublicationElementViewTableAttribute.COLUMN_PRIMARY_TEXT_CONTENT.getAttributeValue() + " like ?";
                        parameters.add("%" + split + "%");
                        addOr = true;
                    }
                }
                python += ")";
                python += " limit 1000";
                searchItems = new Object[] { python, parameters};
            }
        }
        return searchItems;
    }

    /**
     * Returns 0 both when there are no rows and when the query fails.
     */
    @Override
    public int getPublicationElementCount(String primaryLanguageCode, String secondaryLanguageCode) {
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase readableDb = PublicationDatabase.getInstance().getReadableDatabase();
            cursor = readableDb.rawQuery(SELECT_COUNT_BY_PRIMARY_AND_TARGET_LANGUAGE, new String[]{primaryLanguageCode, secondaryLanguageCode});
            // count(*) always yields one row, so this reads it whenever the query succeeds.
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            JWLExceptionUtils.handle(e);
        } finally {
            PublicationDatabase.closeCursor(cursor);
        }
        return count;
    }

    /**
     * Nested holder class; the JVM initializes it, and so creates INSTANCE, on first use in
     * getInstance.
     */
    private static class SingletonHolder {
        public static final PublicationElementDAO INSTANCE = new DefaultPublicationElementDAO();
    }
}
