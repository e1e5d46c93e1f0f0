/*
 * Lists the kinds of element with a numeric id and two flags. The companion builds the flashcard
 * list from the flag, keeps a fixed list of searchable phrase kinds, and maps ids back to kinds.
 */
package org.jw.jwlanguage.data.model.publication

/**
 * The "type" of [Element] being used
 *
 */
enum class ElementType(val id: Int, val isFlashcard: Boolean, val isChild: Boolean) {
    Unknown(0, false, false),
    Title(1, true, false),
    Description(2, false, true),
    Heading(3, true, false),
    HeadingWithoutTranslation(4, false, false),
    Paragraph(5, true, true),
    Example(6, true, true),
    Picture(7, true, false),
    Spacer(8, false, false),
    DocumentLogo(9, false, false);

    companion object {
        val flashcardTypes = values().filter{ it.isFlashcard }
        val searchablePhraseTypes = listOf(Heading, Paragraph, Example)
        /**
         * A null or unmatched id falls back to Unknown, so valueOfId(42) gives Unknown rather than
         * null.
         */
        fun valueOfId(id: Int?) = values().find { it.id == id } ?: Unknown
    }
}
