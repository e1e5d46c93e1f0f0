/*
 * Reads one JSON element by checking the lexer's next token byte: two values give booleans, one
 * recurses through ElementReader via the DeepRecursiveScope, one gives null.
 */
package app.json

import kotlin.DeepRecursiveScope
import kotlinx.serialization.json.JsonElement

class ReadElementContinuation(private val reader: ElementReader) {
    suspend operator fun invoke(source: DeepRecursiveScope<Unit, JsonElement>): JsonElement {
        val lexer = reader.lexer
        val token = lexer.u()
        if (token == 1.toByte()) return reader.readBoolean(true)
        if (token == 0.toByte()) return reader.readBoolean(false)
        if (token == 6.toByte()) {
            return ElementReader.readElement(reader, source)
        }
        if (token == 8.toByte()) return reader.readNull()
        // Any other token ends here, so invoke returns only for the four handled values.
        lexer.fail("Can't begin reading element, unexpected token")
    }
}
