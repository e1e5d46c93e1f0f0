/*
 * Exception naming the missing file's id, which may be null.
 */
package org.jw.jwlanguage.data.exception

class MissingFileException(val fileId: String?, message: String? = null) : Exception(message)
