package app.galdara

import app.util.OptionalValue
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** Rx steps over a flashcard page's OptionalValue stream: keep present values, then unwrap them. */
object FlashcardFunctions {
    @JvmField
    val SELECT = Predicate<Any> { (it as OptionalValue).present }

    @JvmField
    val TRANSFORM = Function<Any, Any> { (it as OptionalValue).value!! }
}
