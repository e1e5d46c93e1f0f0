/*
 * Joins lists or arrays of integers and strings into one string with a delimiter, defaulting to
 * "|", and splits such strings back into lists. Each single-argument method passes the default
 * delimiter to its two-argument overload. Joining null or empty input gives "", and parsing null
 * or empty input gives an empty mutable list, so a round trip of an empty list stays empty.
 * Parsing splits with StringUtils.split, which treats the delimiter as a set of characters and
 * merges runs of them, so empty tokens never appear.
 */
package org.jw.jwlanguage.util;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains utilities for delimited strings.
 */
public class DelimitedStringUtil {

    private static final String DEFAULT_DELIMITER = "|";

    // Integer methods

    public static String createForIntegers(List<Integer> collection) {
        return createForIntegers(DEFAULT_DELIMITER, collection);
    }

    /**
     * For example, [1, 2, 3] gives "1|2|3"; StringUtils.join writes a null element as an empty
     * string.
     */
    public static String createForIntegers(String delimiter, List<Integer> collection) {
        if (collection != null && !collection.isEmpty()) {
            return StringUtils.join(collection.toArray(new Integer[collection.size()]), delimiter);
        }

        return "";
    }

    // String methods

    public static String createForStrings(List<String> collection) {
        return createForStrings(DEFAULT_DELIMITER, collection);
    }

    public static String createForStrings(String delimiter, List<String> collection) {
        if (collection != null && !collection.isEmpty()) {
            return StringUtils.join(collection, delimiter);
        }

        return "";
    }

    /**
     * A null or empty varargs array gives "".
     */
    public static String createForStrings(String... values) {
        return createForStrings(DEFAULT_DELIMITER, values);
    }

    /**
     * Takes the array whole, so the call above resolves here without varargs wrapping.
     */
    private static String createForStrings(String delimiter, String... values) {
        if (values != null && values.length > 0) {
            return StringUtils.join(values, delimiter);
        }

        return "";
    }

    // Integer methods

    public static List<Integer> parseIntegers(String delimitedString) {
        return parseIntegers(DEFAULT_DELIMITER, delimitedString);
    }

    /**
     * For example, "1||2" gives [1, 2] because split merges the adjacent delimiters. A token that
     * is not a plain integer, including one with surrounding spaces, makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static List<Integer> parseIntegers(String delimiter, String delimitedString) {
        List<Integer> collection = new ArrayList<Integer>();

        if (StringUtils.isNotEmpty(delimitedString)) {
            String[] values = StringUtils.split(delimitedString, delimiter);

            if (values.length > 0) {
                for (String value : values) {
                    if (StringUtils.isNotEmpty(value)) {
                        collection.add(Integer.parseInt(value));
                    }
                }
            }
        }

        return collection;
    }

    // String methods

    public static List<String> parseStrings(String delimitedString) {
        return parseStrings(DEFAULT_DELIMITER, delimitedString);
    }

    /**
     * Unlike parseIntegers, a whitespace-only input is rejected up front and yields an empty list;
     * other tokens are kept as they are, spaces included.
     */
    public static List<String> parseStrings(String delimiter, String delimitedString) {
        List<String> collection = new ArrayList<String>();

        if (StringUtils.isNotBlank(delimitedString)) {
            String[] values = StringUtils.split(delimitedString, delimiter);

            if (values.length > 0) {
                for (String value : values) {
                    if (StringUtils.isNotEmpty(value)) {
                        collection.add(value);
                    }
                }
            }
        }

        return collection;
    }
}
