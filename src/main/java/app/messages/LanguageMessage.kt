package app.messages

/** One-shot message that text-to-speech cannot read the named (target) language. */
class LanguageMessage(@JvmField val languageName: String)
