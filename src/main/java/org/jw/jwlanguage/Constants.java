/*
 * Holds the app's shared constants: punctuation and separator strings, date-format patterns, HTTP
 * header names, limits, delays, animation values, link tokens and the full text of the legal
 * notices. Every field is public static final and set from a literal, so javac copies each value
 * into the classes that read it. A changed value therefore reaches a caller only after that caller
 * is recompiled, and code guarded by a false boolean here may be dropped from the caller. There is
 * no instance state and there are no methods.
 */
package org.jw.jwlanguage;

public class Constants {

    public static final String AMPERSAND = "&";
    public static final String APP_NAME = "JW Language";
    public static final String ASTERISK = "*";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String COMMA_SPACE = ", ";
    /**
     * As a regular expression, for example in String.split, a dot matches any character, so
     * "a.b".split(DOT) returns an empty array; quote or escape it to split on the dot itself.
     */
    public static final String DOT = ".";
    public static final String DOUBLE_QUOTE = "\"";
    public static final String EMPTY_STRING = "";
    public static final String EQUALS = "=";
    public static final String EXCLAMATION_POINT = "!";
    public static final String HYPHEN = "-";
    public static final String NULL = "null";
    public static final String PERCENT = "%";
    /**
     * As a regular expression the pipe is an empty alternation, so "a|b".split(PIPE) gives three
     * one-character strings, a, | and b, instead of two; escape it to split on the pipe.
     */
    public static final String PIPE = "|";
    public static final String POUND = "#";
    public static final String QUESTION_MARK = "?";
    public static final String SINGLE_QUOTE = "'";
    public static final String SLASH = "/";
    public static final String SPACE_1 = " ";
    public static final String TAB = "\t";
    public static final String UNDERSCORE = "_";
    public static final String UTF_8 = "UTF-8";
    /**
     * SimpleDateFormat pattern for a fixed 17-digit stamp: a four-digit year, then two digits each
     * for month, day, 24-hour hour, minute and second, then three for milliseconds. Because the
     * widths are fixed and there are no separators, sorting the strings sorts them by time. Case
     * matters: MM is month and mm is minute, and HH runs 0–23 while hh runs 1–12.
     */
    public static final String DECK_CREATED_DATE_FORMAT = "yyyyMMddHHmmssSSS";
    public static final char LOCALE_DELIMITER = '_';
    /**
     * Has no leading dot, unlike MERGED_FILE_SUFFIX, so a file name needs DOT between the base
     * name and this extension.
     */
    public static final String COLLECTION_BACKUP_FILE_EXTENSION = "jwlanguage";
    /**
     * If converted to bytes with KB_DIVISOR twice, 250 × 1024 × 1024 = 262,144,000, which fits in
     * an int; any value above 2047 would overflow an int in that product.
     */
    public static final int MINIMUM_DISK_SPACE_FOR_APP_INSTALL_MBS = 250;
    public static final String ENGLISH = "e";
    public static final String SUPPRESS_UNNECESSARY_SAFE_CALL = "UNNECESSARY_SAFE_CALL";

    public static final int HELP_VIEWED = -1;
    /**
     * Standard HTTP conditional-request pair: a client sends back the Last-Modified value it
     * received as If-Modified-Since, and a server whose resource is unchanged may answer 304 Not
     * Modified with no body.
     */
    public static final String HTTP_HEADER_IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String HTTP_HEADER_LAST_MODIFIED = "Last-Modified";
    public static final String METRICS_DATE_FORMAT = "yyyyMMddHHmmss";
    public static final String BACKUP_FILE_DATE_FORMAT = "yyyy-MM-dd";
    public static final String USER_JSON_ELEMENT_NAME_SCHEMA_VERSION = "schemaVersion";
    /**
     * Android reserves RESULT_OK (-1) and RESULT_CANCELED (0) for activity results, and user codes
     * start at RESULT_FIRST_USER (1). A value of 10 lies in that user range, so it never equals
     * either built-in code.
     */
    public static final int RESULT_ERROR = 10;

    /**
     * The tokens include their braces, so a plain String.replace on a link template swaps out the
     * whole token and cannot hit the bare word elsewhere in the text. A template without the token
     * is returned unchanged.
     */
    public static final String WEB_LINK_TOKEN_MEPS_CODE_TARGET = "{targetMepsCode}";
    public static final String WEB_LINK_TOKEN_MEPS_CODE_PRIMARY = "{primaryMepsCode}";
    public static final String PLATFORM_NAME = "Android";
    public static final String JW_ORG_LOCALE_PARAM = "wtlocale";

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque), so 0.26f draws at about a quarter opacity.
     * The f suffix is required because a double literal does not assign to a float.
     */
    public static final float AUDIO_LESSON_SHUFFLE_ALPHA_DORMANT = 0.26f;
    public static final float AUDIO_SEQUENCE_ITEM_ALPHA_DORMANT = 0.26f;
    public static final int SCENE_AUDIO_LINGER_DELAY = 500;

    public static final String APP_PACKAGE_NAME = "org.jw.jwlanguage";
    public static final String PKG_QUALIFIER = "package:";
    public static final String CLIPBOARD_NEW_LINE = "\n";
    public static final String NEW_LINE = "\n";
    /**
     * Integer conversion for String.format: String.format(BASIC_NUMBER_FORMAT, 7) gives "7", while
     * a Double argument throws IllegalFormatConversionException. The default locale may also
     * supply non-Latin digits.
     */
    public static final String BASIC_NUMBER_FORMAT = "%d";
    public static final int CAROUSEL_SIZE_MAX = 5;
    public static final int COLLECTION_NAME_MAX_LENGTH = 50;
    /**
     * {0} is a java.text.MessageFormat argument slot. A number passed there gets grouping, so 1234
     * becomes 1,234, while a String argument prints as is. The text has no apostrophes, which
     * MessageFormat would treat as quote marks.
     */
    public static final String COPYRIGHT_TEXT = "© {0} Watch Tower Bible and Tract Society of Pennsylvania";
    public static final String THIRD_PARTY_LICENSE_HEADING = "THIRD PARTY LICENSES";
    public static final String TERMS_OF_USE =
            "TERMS OF USE\n\n" +
                    "The following points cover proper use of JW Language and answer questions you may have. " +
                    "The License Agreement grants you permission to use JW Language under certain conditions. " +
                    "You must comply with these conditions under copyright law. By installing and using this app " +
                    "you indicate your acceptance of the terms of use and license agreement.\n\n" +
                    "YOUR USE OF JW LANGUAGE\n\n" +
                    "1. What constitutes proper use? JW Language has been designed to download, organize, and display " +
                    "Watch Tower’s electronic publications for your personal, non-commercial use only. Hence, you may " +
                    "not post any portion of Watch Tower’s electronic publications on the Internet or on any other " +
                    "electronic network or use the publications commercially or in exchange for money—even if no profit " +
                    "is involved. Modification of the JW Language app is not permitted.\n\n" +
                    "2. May I write software or another app that uses the program or data from JW Language? No. " +
                    "You may not use any part of the JW Language app, software, or its data to write another app or " +
                    "software product, whether this is done in exchange for money or not.";
    public static final String PRIVACY_POLICY =
            "Watchtower Bible and Tract Society of New York, Inc., collects information on how you use this " +
                    "application so that we can improve our software and deliver a better experience. To do this, " +
                    "we use unique device identifiers to identify your computer or mobile device. This application " +
                    "also logs information such as your operating system and IP address.\n\n" +
                    "This application does not collect any personal information.\n\n" +
                    "Watchtower Bible and Tract Society of New York, Inc., does not allow advertising companies to " +
                    "collect data through our service for ad targeting. We do not share data collected by this " +
                    "application with other organizations for any purpose.\n\n" +
                    "This privacy policy was last updated on 10/5/2014. Our privacy policy may change from time to " +
                    "time. If we make any material changes to our policies, we will place a prominent notice within " +
                    "the application.";
    /**
     * Each section heading ends with a single newline so its body follows directly below it, while
     * sections are separated by two newlines.
     */
    public static final String LICENSE_AGREEMENT =
            "This is an agreement between you and Watch Tower Bible and Tract Society of Pennsylvania " +
                    "(“Watch Tower”) for use of JW Language. JW Language includes the computer software along " +
                    "with its indexes (the “SOFTWARE”), electronic publications, text, articles, images, videos, " +
                    "and multimedia compilations which are separately copyrighted by Watch Tower (the “WORKS”), and " +
                    "the electronic documentation. (collectively the “PRODUCT”). By installing or otherwise using this " +
                    "PRODUCT, you are agreeing to the terms of this Agreement. If you do not agree to its terms, " +
                    "do not install or use the software.\n\n" +
                    "COPYRIGHT.\n" +
                    "The PRODUCT is owned by Watch Tower and is protected by United States of America (“U.S.A.”) " +
                    "copyright laws, international copyright treaties, and other intellectual property laws and treaties. " +
                    "You may not copy the PRODUCT, which includes the SOFTWARE and WORKS except as specifically provided " +
                    "in this Agreement.\n\n" +
                    "GRANT OF LICENSE.\n" +
                    "Watch Tower grants you the non-transferable right to use personally the PRODUCT, including " +
                    "the SOFTWARE and WORKS. Subject to restrictions set forth in this Agreement, you may install " +
                    "the PRODUCT, including the SOFTWARE and WORKS onto your personally-owned devices. Any WORKS " +
                    "you copy shall be for your own personal, non-commercial use.\n\n" +
                    "RESTRICTIONS ON USE.\n" +
                    "You may not do any of the following: Sell the PRODUCT including the SOFTWARE or the WORKS; " +
                    "post all or any portion of the PRODUCT including the SOFTWARE or the WORKS on the Internet " +
                    "or on any other electronic network; duplicate for distribution all or any portion of the " +
                    "PRODUCT on any kind of storage device; alter the SOFTWARE; reverse engineer, reverse assemble, " +
                    "reverse compile, disassemble, or decompile the SOFTWARE; sublicense or lease the SOFTWARE; " +
                    "use the SOFTWARE with other access programs; use or call subroutines provided by the " +
                    "SOFTWARE to create new or derivative works, or apps, including utilities; remove or obscure " +
                    "Watch Tower’s copyright and/or trademark notices; or use the PRODUCT, including the SOFTWARE " +
                    "or WORKS for any commercial purpose.\n\n" +
                    "LIMITED WARRANTY.\n" +
                    "Watch Tower warrants that the SOFTWARE will perform substantially in accordance with " +
                    "its electronic documentation.\n\n" +
                    "DISCLAIMER.\n" +
                    "EXCEPT FOR THE LIMITED WARRANTY SET FORTH ABOVE, THE SOFTWARE AND THE ELECTRONIC " +
                    "DOCUMENTATION ARE PROVIDED TO YOU IN “AS IS” CONDITION WITHOUT WARRANTY OF ANY KIND, " +
                    "EXPRESS OR IMPLIED, INCLUDING, BUT NOT LIMITED TO, WARRANTIES OF PERFORMANCE, " +
                    "MERCHANTABILITY, AND FITNESS FOR A PARTICULAR PURPOSE. " +
                    "YOU BEAR ALL THE RISK RELATING TO QUALITY AND PERFORMANCE OF THE SOFTWARE. " +
                    "YOU ASSUME COMPLETE RESPONSIBILITY FOR THE SELECTION AND INSTALLATION OF THE SOFTWARE. " +
                    "SOME JURISDICTIONS DO NOT ALLOW THE EXCLUSION OF IMPLIED WARRANTIES, SO SOME PORTION OF THE " +
                    "STATED EXCLUSIONS MAY NOT APPLY TO YOU. THIS LIMITED WARRANTY GIVES YOU SPECIFIC LEGAL RIGHTS, " +
                    "AND YOU MAY HAVE OTHER RIGHTS THAT VARY AMONG JURISDICTIONS. " +
                    "WATCH TOWER DOES NOT WARRANT THAT THE WORKS ARE IDENTICAL TO WATCH TOWER’S PUBLICATIONS.\n\n" +
                    "LIMITATION OF LIABILITY.\n" +
                    "In no event will Watch Tower be liable for any lost profits or any damages, including direct, " +
                    "indirect, incidental, special, consequential, or any other type of damages, arising out of " +
                    "this Agreement or the use of the SOFTWARE even if Watch Tower has been advised of the " +
                    "possibility of such damages. Because some jurisdictions do not allow the exclusion or " +
                    "limitations of liability for consequential or incidental damages, the foregoing limitations " +
                    "may not apply to you.\n\n" +
                    "TERM AND TERMINATION.\n" +
                    "This Agreement is effective until terminated by you or Watch Tower. " +
                    "Your rights under this Agreement will terminate automatically without notice from Watch Tower " +
                    "if you fail to comply with any term(s) of the Agreement. Upon termination of this Agreement, " +
                    "you shall cease all use of the PRODUCT and its app, destroy all copies, full or partial, of " +
                    "the PRODUCT and uninstall and delete the SOFTWARE from all devices or other storage medium.\n\n" +
                    "THIRD PARTY ACKNOWLEDGEMENTS:\n" +
                    "Portions of the SOFTWARE include or utilize third party software and other copyrighted material. " +
                    "Acknowledgements, licensing terms, and disclaimers for such material are contained in the " +
                    "electronic documentation for the SOFTWARE, and your use of such material is governed by " +
                    "their respective terms.\n\n" +
                    "OTHER PROVISIONS.\n" +
                    "The terms of this Agreement will govern any upgrades provided by Watch Tower that replace " +
                    "and/or supplement the original PRODUCT, unless such upgrade is accompanied by a separate " +
                    "license in which case the terms of that license agreement will govern. " +
                    "This Agreement shall be governed by and construed according to the laws of the state of New York, " +
                    "U.S.A., without regard to conflict of law’s provisions. Any legal action relating to this Agreement " +
                    "shall be brought in a state or federal court having jurisdiction in the state of New York, U.S.A. " +
                    "Should any provision of this Agreement be held to be void, invalid, unenforceable, or illegal " +
                    "by a court of competent jurisdiction, the validity or enforceability of the other provisions " +
                    "shall not be affected thereby. Failure of Watch Tower to enforce any provision of this " +
                    "Agreement shall not constitute or be construed as a waiver of such provision or waiver of " +
                    "the right to enforce such provision. This Agreement constitutes the entire agreement " +
                    "between you and Watch Tower concerning the PRODUCT.";
    /**
     * A positive duration given to a Material Snackbar is read as milliseconds, so this is four
     * seconds and CHALLENGE_SNACKBAR_DURATION is one second. The library's named lengths are zero
     * or negative, so these values cannot collide with them.
     */
    public static final int SNACKBAR_LENGTH_EXTRA_LONG = 4000;
    public static final boolean DISPLAY_DOCUMENT_SIZE_PRECISELY = true;
    public static final String MERGED_FILE_SUFFIX = ".merged";

    public static final int MAX_NBR_RECENT_DOCUMENTS_HOME = 8;
    public static final int MAX_NBR_PICTURE_DOCUMENTS_TRY_SOMETHING_NEW = 8;
    public static final int MAX_NBR_DOCUMENTS_PER_CATEGORY_WORDS_PHRASES = -1;
    public static final int MAX_NBR_DOCUMENTS_PER_CATEGORY_HOME = 2;
    public static final boolean DOWNLOAD_CATEGORY_LOGOS = false;
    public static final boolean DOWNLOAD_CATEGORY_ICONS = false;

    public static final int CHALLENGE_HINT_DELAY = 8;
    public static final int FEATURED_ITEM_MAX_DISPLAY_COUNT = 3;
    public static final int CHALLENGE_SNACKBAR_DURATION = 1000;
    public static final int SEARCH_QUERY_THRESHOLD_FOR_RECENTS = 0;
    /**
     * Binary kilobyte: 1536 / KB_DIVISOR is 1 in integer division, while 1536 / (double)
     * KB_DIVISOR is 1.5, so a fractional size needs the floating-point form.
     */
    public static final int KB_DIVISOR = 1024;
    public static final String LEFT_PAREN = "(";
    public static final String RIGHT_PAREN = ")";
    public static final String LEFT_BRACKET = "[";
    public static final String RIGHT_BRACKET = "]";
    /**
     * Matches the View property that ObjectAnimator maps to setAlpha and getAlpha. The name is
     * resolved by reflection, so a misspelling fails at run time, not at compile time.
     */
    public static final String ALPHA = "alpha";
    public static final int MAX_SEARCH_RESULTS = 1000;
    public static final int CHALLENGE_LISTEN_AUTO_PLAY_DELAY = 500;
    public static final int JSON_SCHEMA_VERSION = 2;

    /**
     * The Chinese tags use a hyphen and a script subtag, the form Locale.forLanguageTag parses.
     * The Filipino value uses an underscore, the form Locale.toString produces. Each must
     * therefore be compared with a string built in that same form.
     */
    public static final String BCP_47_LOCALE_CHINESE_SIMPLIFIED = "zh-Hans";
    public static final String BCP_47_LOCALE_CHINESE_TRADITIONAL = "zh-Hant";
    public static final String BCP_47_LOCALE_FILIPINO = "fil_PH";

    /**
     * The id query parameter repeats APP_PACKAGE_NAME, so the two must change together.
     */
    public static final String APP_URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=org.jw.jwlanguage";

    public static final String JW_ORG_HELP_URL = "http://www.jw.org/finder?docid=802013067";
    public static final String JW_ORG_ANDROID_HELP_URL = "http://www.jw.org/en/online-help/jw-language/android/";

    public static final String MIME_TYPE_TEXT_HTML = "text/html";
}
