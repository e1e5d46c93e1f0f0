package app.challenge;
import timber.log.Timber;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.Lazy;

import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.content2.FileInfo;
import app.cms.install.CmsFileRequestKt;
import app.content3.ArchiveFileStore;
import org.jw.jwlanguage.data.model.publication.FileType;

/**
 * Loads the SVG picture of the factory's element: an SVG or SVGZ file that is not ready is
 * installed first, as CacheClearCoroutine does for PNG files. Any other file type, a file that is
 * still not ready, or a failing read gives null.
 */
public final class SvgLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChallengeImageFactory imageFactory;

    public SvgLoadTask(ChallengeImageFactory imageFactory, Continuation continuation) {
        super(2, continuation);
        this.imageFactory = imageFactory;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SvgLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SvgLoadTask(this.imageFactory, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ArchiveFileStore store = (ArchiveFileStore) ((Lazy) this.imageFactory.fileCache).getValue();
        FileInfo fileInfo = store.findItemByCmsId(this.imageFactory.imageSource.pictureFileId);
        if (fileInfo == null || (fileInfo.fileType != FileType.SVG && fileInfo.fileType != FileType.SVGZ)) {
            return null;
        }
        if (!fileInfo.isReady()) {
            try {
                CmsFileRequestKt.createRequest(fileInfo).call();
            } catch (Exception e) {
                Timber.Forest.e(e);
            }
            fileInfo = store.findItemById(Integer.valueOf(fileInfo.cmsFileId));
            if (fileInfo == null || !fileInfo.isReady()) {
                return null;
            }
        }
        File file = (File) store.getFileByCmsId(fileInfo.fileId).value;
        if (file == null) {
            return null;
        }
        // SVG.getFromInputStream reads gzipped (SVGZ) files as well.
        try (InputStream input = new FileInputStream(file)) {
            return SVG.getFromInputStream(input);
        } catch (Exception e) {
            Timber.Forest.e(e);
            return null;
        }
    }
}
