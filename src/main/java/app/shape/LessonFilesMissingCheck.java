package app.shape;

import java.util.Arrays;

import app.cms.install.CmsFilesInstalledCheck;
import app.content2.FileInfo;
import app.content2.LessonElement;
import app.content3.ContentRepository4;
import app.util.OptionalValue;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Lazy;

/**
 * Combines [Boolean enabled, OptionalValue of the current LessonElement] into true when the
 * lesson is enabled, an element is present, and its source and target text files are not both
 * installed.
 */
public final class LessonFilesMissingCheck implements Function<Object[], Boolean> {

    @Override
    public Boolean apply(Object[] values) {
        if (values.length != 2) {
            throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
        }
        boolean enabled = (Boolean) values[0];
        LessonElement element = (LessonElement) ((OptionalValue) values[1]).value;
        if (!enabled || element == null) {
            return false;
        }
        return !filesInstalled(element);
    }

    // False unless both the source and the target file are found and the check reports them
    // installed.
    private static boolean filesInstalled(LessonElement element) {
        @SuppressWarnings("unchecked")
        ContentRepository4 repository = ((Lazy<ContentRepository4>) element.chapterService).getValue();
        FileInfo sourceFile = repository.findItemById(element.textOrder);
        if (sourceFile == null) {
            return false;
        }
        FileInfo targetFile = repository.findItemById(element.targetTextOrder);
        if (targetFile == null) {
            return false;
        }
        return new CmsFilesInstalledCheck(Arrays.asList(sourceFile, targetFile)).call();
    }
}
