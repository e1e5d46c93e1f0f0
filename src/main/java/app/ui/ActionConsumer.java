package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.measure.MeasureHelper;
import app.measure.MeasureUtils;
import kotlin.jvm.internal.Lambda;
import app.semantics.FunctionBuilder;

/**
 * Applies measureHelper to the FunctionBuilder it receives, through MeasureUtils.apply. All 26
 * branches, default included, make the same call, so any classId behaves identically, even a
 * negative or out-of-range one.
 */
public final class ActionConsumer extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final MeasureHelper measureHelper;

    public ActionConsumer(MeasureHelper measureHelper, int i) {
        super(1);
        this.classId = i;
        this.measureHelper = measureHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 1:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 2:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 3:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 4:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 5:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 6:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 7:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 8:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 9:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 10:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 11:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 12:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 13:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 14:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 15:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 16:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 17:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 18:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 19:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 20:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 21:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 22:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 23:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            case 24:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
            default:
                MeasureUtils.apply((FunctionBuilder) obj, this.measureHelper);
                break;
        }
        return Unit.INSTANCE;
    }
}
