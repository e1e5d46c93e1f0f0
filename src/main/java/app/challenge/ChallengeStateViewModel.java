/*
 * Holds a result and three counts as LiveData, each paired with a Lazy that returns that same
 * LiveData through ChallengeStateSupplier. The counts start at 0, and the result starts with no
 * value. The mode is stored as given and not read within this class.
 */
package app.challenge;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import kotlin.LazyKt;
import kotlin.Lazy;


public final class ChallengeStateViewModel extends ViewModel {
    public final MutableLiveData firstCountData;
    public final Lazy firstCount;
    public final int mode;
    public final MutableLiveData resultData;
    public final MutableLiveData secondCountData;
    public final MutableLiveData thirdCountData;

    public ChallengeStateViewModel(int mode) {
        this.mode = mode;

        this.firstCountData = new MutableLiveData(0);
        // The supplier reads the field only when the Lazy is first accessed. Creating it in any
        // order during construction therefore still returns the instance assigned here.
        this.firstCount = LazyKt.lazy(new ChallengeStateSupplier(this, 1));

        this.secondCountData = new MutableLiveData(0);
        this.thirdCountData = new MutableLiveData(0);

        this.secondCount = LazyKt.lazy(new ChallengeStateSupplier(this, 2));

        this.thirdCount = LazyKt.lazy(new ChallengeStateSupplier(this, 3));
        // With no initial value, this LiveData's getValue returns null until something is posted.
        this.resultData = new MutableLiveData();
        this.result = LazyKt.lazy(new ChallengeStateSupplier(this, 0));
    }

    public final Lazy result;
    public final Lazy secondCount;
    public final Lazy thirdCount;
}
