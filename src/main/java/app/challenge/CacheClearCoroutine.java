package app.challenge;

import app.content2.FileInfo;
import app.cms.install.CmsFileBatchInstaller;
import app.cms.install.CmsFileRequestKt;
import app.content3.ArchiveFileStore;

/**
 * Runs the install request for one file, then looks that file up in the archive store by its
 * cmsFileId.
 */
public final class CacheClearCoroutine extends x7.i_2 implements E7.n_2 {
    public final FileInfo cacheKey;
    public final ChallengeImageFactory imageFactory;

    public CacheClearCoroutine(FileInfo fileInfo, v7.d_2 continuation, ChallengeImageFactory imageFactory) {
        super(2, continuation);
        this.cacheKey = fileInfo;
        this.imageFactory = imageFactory;
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        d9.z_2 coroutineScope = (d9.z_2) obj;
        v7.d_2 continuation = (v7.d_2) obj2;
        return ((CacheClearCoroutine) q(coroutineScope, continuation)).t(r7.A_2.a);
    }

    @Override
    public final v7.d_2 q(Object obj, v7.d_2 continuation) {
        // Each call creates a fresh instance that shares the same file and factory.
        CacheClearCoroutine coroutine = new CacheClearCoroutine(this.cacheKey, continuation, this.imageFactory);
        return coroutine;
    }

    @Override
    public final Object t(Object obj) {
        FileInfo fileInfo = this.cacheKey;
        r7.a_2.e(obj);
        // A failing request is only logged. The lookup below still runs, so it returns whatever
        // the store already holds, possibly nothing.
        try {
            CmsFileBatchInstaller.Companion.getClass();
            CmsFileRequestKt.createRequest(fileInfo).call();
        } catch (Exception e) {
            Hb.b_2.a.c(e);
        }
        // This lookup uses cmsFileId, whereas createImageView looks files up by fileId.
        return ((ArchiveFileStore) ((r7.h_2) this.imageFactory.fileCache).getValue()).findItemById(new Integer(fileInfo.cmsFileId));
    }
}
