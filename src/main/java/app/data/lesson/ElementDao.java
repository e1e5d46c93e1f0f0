/*
 * Reads Element rows: single lookups, a map from element to document, and a search for elements
 * that resemble a given one. The search loads the source with findById, then runs up to ten
 * queries through queryList, each allowing a wider word count range and excluding every ID already
 * returned, until enough matches are found. Rows become Element objects through fromCursor, which
 * reads columns in SELECT_ALL order. Query failures are logged and give empty or partial results
 * rather than exceptions.
 */
package app.data.lesson;

import kotlin.text.StringsKt;
import timber.log.Timber;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.content2.Element;
import app.content2.ElementIds;
import app.db.sqlite.SqliteHelpers;
import org.apache.commons.lang3.StringUtils;

/** Data access object for element content. */
public final class ElementDao extends BaseDao {

    /**
     * fromCursor reads this column order by index, so SELECT_BY_ID and any query given to
     * queryList must keep it.
     */
    public static final String SELECT_ALL = "select elementId, documentId, elementOrder, elementType, pictureFileId, wordCount, caps, punctuation from Element";
    public static final String SELECT_IDS_DOCUMENTS = "select elementId, documentId from Element";
    public static final String SELECT_BY_DOCUMENT = "select elementId from Element where documentId = ?";
    public static final String SELECT_PICTURE_IDS = "select elementId from Element where pictureFileId is not null ";
    public static final String SELECT_BY_ID = SELECT_ALL + " where elementId = ?";
    public static final String INSERT_OR_REPLACE = "replace into Element(elementId, documentId, elementOrder, elementType, pictureFileId, wordCount, caps, punctuation) values (?, ?, ?, ?, ?, ?, ?, ?)";
    public static final String UPDATE = "update Element set documentId = ?, elementOrder = ?, elementType = ?, pictureFileId = ?, wordCount = ?, caps = ?, punctuation = ? where elementId = ?";
    public static final String DELETE = "delete from Element where elementId = ?";

    /**
     * Query elements visually similar to one element: same caps and
     * punctuation, and a word count range that widens on each retry.
     *
     * @param includeElementIds Optional set of element IDs allowed in results.
     * @param elementId Element ID used as the source sample.
     * @param limit Maximum number of related rows to return.
     * @param imagesOnly When true, only elements with picture files are returned.
     * @param excludeElementIds Element IDs to exclude.
     * @param punctuationOnly When true and the source has punctuation, only elements
     *                        with the same punctuation are considered.
     * @return Related elements ordered by word count.
     */
    public ArrayList<Element> findSimilarElements(
            Set<String> includeElementIds,
            String elementId,
            int limit,
            boolean imagesOnly,
            Set<String> excludeElementIds,
            boolean punctuationOnly
    ) {
        ArrayList<Element> result = new ArrayList<>();
        // An empty ID or a limit below 1 returns an empty list without querying.
        if (org.apache.commons.lang3.StringUtils.isEmpty(elementId) || limit < 1) {
            return result;
        }

        Element sourceElement = findById(elementId);
        if (sourceElement == null) {
            return result;
        }

        // excludeElementIds must not be null; it is copied, so the caller's set is left unchanged,
        // and the source ID is added so the source never matches itself.
        Set<String> excludedElementIds = new HashSet<>(excludeElementIds);
        excludedElementIds.add(elementId);

        long start = System.currentTimeMillis();
        int remaining = limit;
        int maxRetries = 10;
        boolean useIncludeFilter = includeElementIds != null && !includeElementIds.isEmpty();
        // The word count window starts at exactly the source's count and widens by one on each
        // side per pass, with the lower bound never below 1; for example, 5 gives 5 to 5, then 4
        // to 6, then 3 to 7.
        int wordRetryMin = sourceElement.wordCount;
        int wordRetryMax = sourceElement.wordCount;
        String punctuation = sourceElement.punctuation;
        int punctuationLength = (punctuation != null) ? punctuation.length() : 0;

        int attempts = 0;
        while (result.size() < limit && maxRetries-- > 0) {
            attempts++;
            // Punctuation is matched only when requested and the source has some; caps are matched
            // only when the source's caps are not blank.
            boolean searchPunctuation = (punctuationOnly && punctuationLength > 0);
            String caps = sourceElement.caps;
            boolean searchCaps = StringUtils.isNotBlank(caps);

            // Elements of type 8 are excluded from the results.
            List<Long> filterValues = Collections.singletonList(Integer.valueOf(8).longValue());
            // The same excluded type as text, because every parameter is bound as a string.
            List<String> filterValuesStr = Collections.singletonList(Integer.toString(8));
            StringBuilder sqlBuilder = new StringBuilder(" where ");
            List<String> filterArgs = new ArrayList<>(filterValues.size());
            for (Long value : filterValues) {
                filterArgs.add(String.valueOf(value.longValue()));
            }
            String[] filterArgArray = filterArgs.toArray(new String[0]);
            // One "?" placeholder per excluded element type.
            String placeholders = new String(new char[filterArgArray.length - 1]).replace("\0", "?,").concat("?");
            // elementType is cast to text so it is compared as text with the string parameters.
            sqlBuilder.append("cast(elementType as text) not in (" + placeholders + ")");
            String sql = sqlBuilder.append(" and ").toString();
            // The include filter is added only for a non-empty set, so a null or empty
            // includeElementIds means no restriction.
            if (useIncludeFilter) {
                sql = sql + SqliteHelpers.buildInClause("elementId", new ArrayList<>(includeElementIds), true) + " and ";
            }
            // The excluded set grows on each pass, so this clause gets longer with every retry.
            sql = sql + SqliteHelpers.buildInClause("elementId", new ArrayList<>(excludedElementIds), false);
            sql = SELECT_ALL + sql;
            if (searchPunctuation) {
                sql = sql + " and punctuation = ?";
            }

            sql = sql + " and wordCount between ? and ?";
            if (searchCaps) {
                sql = sql + " and caps = ?";
            }

            if (imagesOnly) {
                sql = sql + " and pictureFileId is not null ";
            }

            sql = sql + " order by wordCount";
            sql = sql + " limit ?";

            // Parameters are appended in the order the clauses above appear: type, include IDs,
            // excluded IDs, punctuation, word bounds, caps, limit. Moving a clause means moving
            // its parameter too.
            List<String> params = new ArrayList<>();
            params.addAll(filterValuesStr);
            if (useIncludeFilter) {
                params.addAll(includeElementIds);
            }

            params.addAll(excludedElementIds);
            if (searchPunctuation) {
                params.add(punctuation);
            }

            params.add(Integer.toString(wordRetryMin));
            params.add(Integer.toString(wordRetryMax));
            if (searchCaps) {
                params.add(caps);
            }

            // The limit is only what is still missing, so a pass never pushes the total past
            // limit; for example, limit 5 with 3 found asks for 2.
            params.add(Integer.toString(remaining));
            String[] rawParams = params.toArray(new String[0]);
            try {
                List<Element> queryResult = queryList(sql, rawParams);
                // Each pass is appended after the earlier ones, so the list is ordered by word
                // count within a pass but not across passes.
                result.addAll(queryResult);
            } catch (Exception e) {
                Object[] p = new Object[1];
                // Parameters are joined one per line for the log message.
                p[0] = String.join("\n\t", rawParams);
                Timber.e(
                        e,
                        "Exception when selecting elements with params: %s", p
                );
            }

            remaining = limit - result.size();

            // IDs collected from the result join the exclusion set, so the wider window of the
            // next pass does not return them again.
            excludedElementIds.addAll(ElementIds.collectElementIds(result));
            wordRetryMin = Math.max(1, wordRetryMin - 1);
            wordRetryMax++;
        }

        // Logs the time taken, the number of matches and how many queries ran.
        long duration = System.currentTimeMillis() - start;
        String msg = "Took " + duration +
                "[ms] to find " + result.size() +
                " visually similar elements using " + attempts + " queries";
        Timber.i(msg);
        return result;
    }



    /**
     * Runs any query whose columns follow SELECT_ALL, binding selectionArgs in order; a failure is
     * logged and returns the rows mapped so far.
     */
    public ArrayList<Element> queryList(String sql, String[] selectionArgs) {
        ArrayList<Element> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, selectionArgs);
            while (cursor.moveToNext()) {
                Element item = fromCursor(cursor);
                result.add(item);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Load all element identifiers and their owning document
     * identifiers.
     *
     * @return Map of element ID to document ID.
     */
    public ConcurrentHashMap<String, String> getElementDocumentIds() {
        ConcurrentHashMap<String, String> result = new ConcurrentHashMap<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_IDS_DOCUMENTS, null);
            while (cursor.moveToNext()) {
                String elementId = cursor.getString(0);
                String documentId = cursor.getString(1);
                // ConcurrentHashMap rejects null keys and values, so a row with a null ID throws;
                // the catch logs it, and the map keeps only the rows read before that row. A
                // repeated elementId keeps the last documentId read.
                result.put(elementId, documentId);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Find a single element by identifier.
     *
     * @param id Element identifier.
     * @return Matching element, or null when not found.
     */
    public Element findById(String id) {
        // An empty ID returns null without a query; otherwise null means no row or a logged query
        // error.
        if (org.apache.commons.lang3.StringUtils.isEmpty(id)) {
            return null;
        }
        Element result = null;
        String[] selectionArgs = { id };
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(SELECT_BY_ID, selectionArgs);
            if (cursor.moveToNext()) {
                result = fromCursor(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Build [Element] from a row using the SELECT_ALL column order.
     *
     * @param cursor Positioned cursor.
     * @return Mapped element.
     */
    public static Element fromCursor(Cursor cursor) {
        // Columns are read by position as in SELECT_ALL, and the last Element argument is passed
        // as null.
        String elementId = cursor.getString(0);
        String documentId = cursor.getString(1);
        int elementorder = cursor.getInt(2);
        int elementType = cursor.getInt(3);
        String pictureFileId = cursor.getString(4);
        int wordCount = cursor.getInt(5);
        String caps = cursor.getString(6);
        String punctuation = cursor.getString(7);
        return new Element(elementId, documentId, elementorder, elementType,
                pictureFileId, wordCount, caps, punctuation, null);
    }

    public ElementDao(SQLiteDatabase database, boolean useTransactions, int databaseKind) {
        // databaseKind is passed through, so with a null database kind 1 opens the scene database
        // and any other kind opens the element database.
        super(database, useTransactions, databaseKind);
    }
}
