package app.content.uninstall;

import org.jw.jwlanguage.data.model.ContentKey;

/**
 * Runs ContentInstaller.performContentInstall for the owner's pendingKey when invoked.
 */
public final class ContentKeyRunner extends x7.i_2 implements E7.n_2 {
    public final ContentInstaller owner;

    public ContentKeyRunner(ContentInstaller contentInstaller, v7.d_2 continuation) {
        super(2, continuation);
        this.owner = contentInstaller;
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        return new ContentKeyRunner(this.owner, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        // m builds a fresh instance through q and runs that one, so this object is never reused.
        ContentKeyRunner continuation = (ContentKeyRunner)
                this.q((d9.z_2) obj, (v7.d_2) obj2);
        r7.A_2 unit = r7.A_2.a;
        continuation.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        r7.a_2.e(obj);
        ContentInstaller contentInstaller = this.owner;
        ContentKey contentKey = contentInstaller.pendingKey;
        // pendingKey must be set before this runs. A null key throws rather than installing.
        if (contentKey == null) {
            F7.l_2.h("contentKey");
            throw null;
        } else {
            ContentInstaller.performContentInstall(contentInstaller, contentKey);
            return r7.A_2.a;
        }
    }
}
