package app.pictures;

import app.downloads2.ActivityMode;

/**
 * Both branches build a task from the same callbacks, stateEmitter and state, and pass it with
 * scope to d9.B_2.v. They return unit at once, without waiting on that task.
 */
public final class CreateCollectionLambda extends F7.n_2 implements E7.k {

    public final int index;
    public final i9.e_2 scope;
    public final PictureCollectionScreenCallbacks callbacks;
    public final M.z1 stateEmitter;
    public final S.X_2 state;

    public CreateCollectionLambda(i9.e_2 coroutineScope, PictureCollectionScreenCallbacks pictureCollectionScreenCallbacks, M.z1 stateEmitter2, S.X_2 mutableState, int i) {
        super(1);
        this.index = i;
        this.scope = coroutineScope;
        this.callbacks = pictureCollectionScreenCallbacks;
        this.stateEmitter = stateEmitter2;
        this.state = mutableState;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.index) {
            case 0:
                ActivityMode learningActivity = (ActivityMode) obj;
                // An empty or blank collection name is passed on as-is. Only null is rejected by
                // the check below.
                F7.l_2.e(learningActivity, "learningActivity");
                SelectLearningActivityTask action = new SelectLearningActivityTask(this.callbacks, learningActivity, this.stateEmitter, this.state, null);
                d9.B_2.v(this.scope, null, null, action, 3);
                return r7.A_2.a;
            default:
                String newUserCollectionName = (String) obj;
                F7.l_2.e(newUserCollectionName, "newUserCollectionName");
                LoadLearningDataTask task = new LoadLearningDataTask(this.callbacks, newUserCollectionName, this.stateEmitter, this.state, null);
                d9.B_2.v(this.scope, null, null, task, 3);
                return r7.A_2.a;
        }
    }
}
