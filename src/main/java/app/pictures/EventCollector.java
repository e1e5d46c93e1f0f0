package app.pictures;

import app.ui.IndexedMapper;

/**
 * Collects each emitted value and applies it to the document view model's state through an
 * IndexedMapper.
 */
public final class EventCollector extends x7.i_2 implements E7.n_2 {
    public Object L$0;
    public final PictureDocumentViewModel this$0;

    public EventCollector(PictureDocumentViewModel pictureDocumentViewModel, v7.d_2 continuation) {
        super(2, continuation);
        this.this$0 = pictureDocumentViewModel;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        EventCollector eventCollector = (EventCollector) q((Y8.b_2) obj, (v7.d_2) obj2);
        r7.A_2 unit = r7.A_2.a;
        eventCollector.t(unit);
        return unit;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        EventCollector eventCollector = new EventCollector(this.this$0, continuation);
        // Stores the emitted value so t can read it after the instance is created.
        eventCollector.L$0 = obj;
        return eventCollector;
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        Y8.b_2 it = (Y8.b_2) this.L$0;
        IndexedMapper fn = new IndexedMapper(it, 25);
        this.this$0.applyStateTransform(fn);
        return r7.A_2.a;
    }
}
