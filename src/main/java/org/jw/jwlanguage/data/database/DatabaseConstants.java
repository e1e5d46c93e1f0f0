/*
 * Holds SQL keywords, operators and punctuation as string fragments that are concatenated into SQL
 * text, along with a few numeric limits and default database file names. Fragments that join two
 * parts carry a space on each side, and statement openers carry only a trailing space. Function
 * names carry only a leading space, so a parenthesis can follow directly and callers can glue
 * pieces together without adding spaces.
 */
package org.jw.jwlanguage.data.database;

public class DatabaseConstants {
    public static final String EMPTY_STRING = "";
    public static final String SINGLE_QUOTE = "'";
    /**
     * SQLiteStatement bind indexes start at 1, while Cursor column indexes start at 0, which is
     * why the two first indexes differ.
     */
    public static final int FIRST_INDEX_SQL_PARAMETER = 1;
    public static final int FIRST_INDEX_SQL_RESULT = 0;
    /**
     * Equals SQLite's long-standing default cap on bound parameters in one statement; every IN
     * list built by DatabaseUtil uses one parameter per element, so a longer list would exceed
     * that cap in a single statement.
     */
    public static final int MAX_PARAMS_FOR_IN_CLAUSE = 999;
    public static final String EQUALS = " = ";
    public static final String NOT_EQUALS = " != ";
    public static final String LESS_THAN = " < ";
    public static final String GREATER_THAN = " > ";
    public static final String GREATER_THAN_OR_EQUAL_TO = " >= ";
    public static final String SELECT = "select ";
    public static final String UPDATE = "update ";
    public static final String DELETE_FROM = "delete from ";
    public static final String ALTER_TABLE = "alter table ";
    public static final String CREATE_TABLE = "create table ";
    public static final String CREATE_TABLE_IF_NOT_EXISTS = "create table if not exists ";
    public static final String CREATE_VIRTUAL_TABLE_IF_NOT_EXISTS = "create virtual table if not exists ";
    public static final String CREATE_INDEX_IF_NOT_EXISTS = "create index if not exists ";
    public static final String DROP_TABLE_IF_EXISTS = "drop table if exists ";
    public static final String DROP_TABLE = "drop table ";
    public static final String CREATE_VIEW = "create view ";
    public static final String DROP_VIEW_IF_EXISTS = "drop view if exists ";

    public static final String VALUES = " values ";
    public static final String SET = " set ";
    public static final String FROM = " from ";
    public static final String AS = " as ";
    public static final String WHERE = " where ";
    public static final String COMMA = ",";
    public static final String COMMA_SPACE = ", ";
    public static final String IN = " in ";
    public static final String NOT_IN = " not in ";
    public static final String LIKE = " like ";
    /**
     * SQL keywords are case-insensitive, so the upper-case GLOB mixes freely with the lower-case
     * fragments; GLOB matches case-sensitively with Unix-style wildcards, unlike LIKE.
     */
    public static final String GLOB = " GLOB ";
    public static final String MATCH = " match ";
    public static final String AND = " and ";
    public static final String OR = " or ";
    public static final String BETWEEN = " between ";
    public static final String JOIN = " join ";
    public static final String INNER_JOIN = " inner join ";
    public static final String ON = " on ";
    public static final String WITH = " with ";
    public static final String ORDER_BY = " order by ";
    public static final String DESC = " desc ";
    public static final String ASC = " asc ";
    public static final String REPLACE_INTO = "replace into ";
    public static final String INSERT_INTO = "insert into ";
    public static final String PARAM = "?";
    public static final String DISTINCT = " distinct";
    public static final String LIMIT = " limit ";
    /**
     * Function fragments like this one have no trailing space so LEFT_PAREN can follow directly,
     * e.g. MAX + "(" + "score" + ")" yields " max(score)".
     */
    public static final String MAX = " max";
    public static final String MIN = " min";
    /**
     * Starts a statement, so unlike COUNT_STAR it has no leading space.
     */
    public static final String SELECT_COUNT = "select count(*)";
    public static final String COUNT_STAR = " count(*) ";
    public static final String DEFAULT_FILE_NAME_USER_DB = "JwlUserData.sqlite";
    public static final String DEFAULT_FILE_NAME_PUBLICATION_DB = "JwlData.sqlite";
    public static final String PRAGMA = "PRAGMA ";
    public static final String HAVING = " having ";
    public static final String SEMICOLON = ";";
    public static final String RENAME_TO = " rename to ";
    public static final String ADD_COLUMN = " add column ";
    public static final String SPACE_1 = " ";
    public static final String CAST = "cast";
    public static final String AS_TEXT = "as text";
    public static final String TEXT = "TEXT";
    public static final String CHAR = "CHAR";
    public static final String VARCHAR = "VARCHAR";
    public static final String AVG = " avg";
    public static final String NOT_NULL = "NOT NULL";
    public static final String DEFAULT = "DEFAULT";
    public static final String IS_NULL = " is null ";
    public static final String IS_NOT_NULL = " is not null ";
    public static final String AUTOINCREMENT = "AUTOINCREMENT";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String ASTERISK = "*";
    public static final String INTEGER = "INTEGER";
    public static final String REAL = "REAL";
    public static final String PRIMARY_KEY = "PRIMARY KEY";
    public static final String VACUUM = "VACUUM";
    public static final String TABLE_INFO = "table_info";
    /**
     * SQLite's built-in schema table, which lists every table, index, view and trigger with its
     * type and name.
     */
    public static final String SQLITE_MASTER = "sqlite_master";
    /**
     * Suffixes for create virtual table: fts4 builds a full-text index, and fts4aux exposes the
     * term vocabulary of an existing fts4 table.
     */
    public static final String USING_FTS4 = " using fts4";
    public static final String USING_FTS4_AUX = " using fts4aux";
    public static final String TABLE = "table";
    /**
     * prefix, notindexed and tokenize are option names accepted in an fts4 table definition.
     */
    public static final String PREFIX = "prefix";
    public static final String NOT_INDEXED = "notindexed";
    public static final String TOKENIZE = "tokenize";
    public static final String UNIQUE = "UNIQUE";
    public static final String RIGHT_PAREN = ")";
    /**
     * Name of the FTS function that returns a text excerpt around matches.
     */
    public static final String SNIPPET = "snippet";
    public static final String LEFT_BRACKET = "[";
    public static final String RIGHT_BRACKET = "]";
    /**
     * The LIKE wildcard, matching any run of characters, including none.
     */
    public static final String WILDCARD = "%";
    public static final String LEFT_PAREN = "(";
    public static final String DOT = ".";
    public static final String GROUP_BY = " group by ";
    public static final String LENGTH = " length";
    public static final String SUM = "sum";
    public static final String TRIM = " trim";
}
