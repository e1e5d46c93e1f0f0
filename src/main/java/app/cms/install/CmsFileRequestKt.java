/*
 * Builds a CmsFileBatchInstaller for a single file by wrapping it in a one-element list and
 * passing fixed arguments false, null and 30.
 */
package app.cms.install;

import app.content2.FileInfo;
import kotlin.jvm.internal.Intrinsics;



import java.util.List;

public final class CmsFileRequestKt {

    public static CmsFileBatchInstaller createRequest(FileInfo cmsFile){
        Intrinsics.checkNotNullParameter(cmsFile, "cmsFile");
        List cmsFiles = kotlin.collections.CollectionsKt.listOf(cmsFile);

        return new CmsFileBatchInstaller(
                cmsFiles,
                false,
                null
                , 30
        );
    }
}
