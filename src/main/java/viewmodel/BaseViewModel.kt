package viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Base of the view models that hold RxJava subscriptions: those added to [disposables] are
 * disposed when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel() {
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
