package app.grammar

/** One word segment of a sentence: [start] inclusive, [end] exclusive, and its [text]. */
class WordSpan(@JvmField val start: Int, @JvmField val end: Int, @JvmField val text: String?)
