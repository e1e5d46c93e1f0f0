/*
 * Holds one lesson element's texts, language codes, ordering values and the ids, sizes, URLs and
 * status of its audio, video and picture files, and can be written to an Android Parcel. Each
 * instance also gets two Koin-injected lazy services and two lazy content keys, built only when
 * first read; here chapterService is read in hasResource to find the file for a text order and
 * check whether it is installed. getDownloadSize and getTotalSize add up file sizes and convert
 * the sum with TextAndSizeUtils.toKilobytes. Ordering uses five keys, while equals, hashCode and
 * writeToParcel cover every data field and none of the injected or lazy ones.
 */
package app.content2;

import org.koin.java.KoinJavaComponent;

import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.ArraysKt;

import org.jw.jwlanguage.data.model.publication.ElementType;

import org.jw.jwlanguage.data.model.publication.FileStatus;

import kotlin.LazyKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.cms.install.CmsFilesInstalledCheck;

import app.content3.ContentRepository4;
import app.downloads.ParcelableFactory;
import kotlin.Lazy;
import app.network.CatalogService;
import app.util.TextAndSizeUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single element of a lesson with its texts and its audio, video and picture files.
 */
public final class LessonElement implements Comparable<LessonElement>, Parcelable {

    /**
     * Android finds this static CREATOR by name to rebuild instances, and what it reads must
     * follow the exact field order and encodings used in writeToParcel.
     */
    public static final Parcelable.Creator<LessonElement> CREATOR = new ParcelableFactory(5);

    public final String lessonId;

    public final String documentId;
    public final int documentOrder;
    public final String documentName;

    public final String elementId;

    public final int elementOrder;

    public final String primaryLanguageCode;

    public final String primaryTextContent;
    public final String secondaryTextContent;

    public final int textOrder;

    public final String elementTag;
    public final int audioFileSize;
    public final String audioFileRemoteUrl;
    public final String audioFileLocalUrl;

    public final String audioFileId;
    public final int elementLevel;

    public final String targetLanguageCode;

    public final String targetTextContent;
    public final String romanizedTextContent;

    public final String targetAuxiliaryTextContent;
    public final String romanizedAuxiliaryTextContent;

    public final int targetTextOrder;

    public final String targetTextStyle;

    public final int videoFileSize;
    public final String videoFileRemoteUrl;
    public final String videoFileLocalUrl;

    public final String videoFileId;
    public final int downloadPriority;

    public final int sortOrder;

    public final String pictureFileId;

    public final String pictureFileRemoteUrl;

    public final String pictureFileLocalUrl;
    public final FileStatus pictureFileStatus;
    public final int pictureFileOrder;

    public final boolean isLocked;
    /**
     * The two services are typed Object. hasResource later casts chapterService to Lazy
     * holding an ContentRepository4, so whatever KoinContext returns for it must be one.
     */
    public final Object audioService;
    public final Object chapterService;

    public final Lazy lazyPrimary;
    public final Lazy lazyLocalized;

    public final ElementType elementType;

    public LessonElement(
            String lessonId,
            String documentId,
            int documentOrder,
            String documentName,
            String elementId,
            int elementOrder,
            ElementType elementType,
            String primaryLanguageCode,
            String primary,
            String secondary,
            int textOrder,
            String elementTag,
            int audioFileSize,
            String audioFileUrl,
            String audioFileLocalUrl,
            String audioFileId,
            int elementLevel,
            String targetLanguageCode,
            String target,
            String romanizedTarget,
            String auxiliaryTarget,
            String romanizedAuxiliaryTarget,
            int targetTextOrder,
            String targetTextStyle,
            int videoFileSize,
            String videoFileUrl,
            String videoFileLocalUrl,
            String videoFileId,
            int downloadPriority,
            int sortOrder,
            String pictureFileId,
            String pictureFileUrl,
            String pictureFileLocalUrl,
            FileStatus pictureFileStatus,
            int pictureFileOrder,
            boolean isLocked
    ) {
        this.lessonId = lessonId;
        this.documentId = documentId;
        this.documentOrder = documentOrder;
        this.documentName = documentName;
        this.elementId = elementId;
        this.elementOrder = elementOrder;
        this.elementType = elementType;
        this.primaryLanguageCode = primaryLanguageCode;
        this.primaryTextContent = primary;
        this.secondaryTextContent = secondary;
        this.textOrder = textOrder;
        this.elementTag = elementTag;
        this.audioFileSize = audioFileSize;
        this.audioFileRemoteUrl = audioFileUrl;
        this.audioFileLocalUrl = audioFileLocalUrl;
        this.audioFileId = audioFileId;
        this.elementLevel = elementLevel;
        this.targetLanguageCode = targetLanguageCode;
        this.targetTextContent = target;
        this.romanizedTextContent = romanizedTarget;
        this.targetAuxiliaryTextContent = auxiliaryTarget;
        this.romanizedAuxiliaryTextContent = romanizedAuxiliaryTarget;
        this.targetTextOrder = targetTextOrder;
        this.targetTextStyle = targetTextStyle;
        this.videoFileSize = videoFileSize;
        this.videoFileRemoteUrl = videoFileUrl;
        this.videoFileLocalUrl = videoFileLocalUrl;
        this.videoFileId = videoFileId;
        this.downloadPriority = downloadPriority;
        this.sortOrder = sortOrder;
        this.pictureFileId = pictureFileId;
        this.pictureFileRemoteUrl = pictureFileUrl;
        this.pictureFileLocalUrl = pictureFileLocalUrl;
        this.pictureFileStatus = pictureFileStatus;
        this.pictureFileOrder = pictureFileOrder;
        this.isLocked = isLocked;
        // Koin's inject returns a Lazy, so nothing is resolved here; the lookup happens on the
        // first getValue, which for chapterService is in hasResource.
        this.audioService = KoinJavaComponent.inject(CatalogService.class);
        this.chapterService = KoinJavaComponent.inject(ContentRepository4.class);
        // Kotlin's lazy runs the ContentKeyProvider once, on first getValue, not while the
        // constructor runs.
        this.lazyPrimary = LazyKt.lazy(new ContentKeyProvider(this));
        // The lambda reads documentId, both language codes and the picture flag only when the key
        // is first needed; all of them come from final fields that are already set, so the key is
        // the same whenever it is built.
        this.lazyLocalized = LazyKt.lazy(() -> org.jw.jwlanguage.data.model.ContentKey.Companion.createDocument(this.documentId, this.primaryLanguageCode, this.targetLanguageCode, isPictureElement()));
    }

    /**
     * Builds a new element with every data field of the given one and only isLocked replaced. The
     * copy gets fresh injected lazies and lazy keys from the constructor, so nothing already
     * computed on the source is reused. Example: copying an unlocked element with true gives one
     * that matches in every field but isLocked, so equals returns false.
     */
    public static LessonElement copy(LessonElement element, boolean isLocked) {
        String videoFileId = element.videoFileId;
        String audioFileId = element.audioFileId;
        ElementType elementType = element.elementType;
        String primary = element.primaryTextContent;
        String secondary = element.secondaryTextContent;
        String target = element.targetTextContent;
        String romanizedTarget = element.romanizedTextContent;
        String auxiliaryTarget = element.targetAuxiliaryTextContent;
        String romanizedAuxiliaryTarget = element.romanizedAuxiliaryTextContent;
        String pictureFileId = element.pictureFileId;
        String pictureFileUrl = element.pictureFileRemoteUrl;
        String pictureFileLocalUrl = element.pictureFileLocalUrl;
        FileStatus pictureFileStatus = element.pictureFileStatus;
        return new LessonElement(
                element.lessonId,
                element.documentId,
                element.documentOrder,
                element.documentName,
                element.elementId,
                element.elementOrder,
                elementType,
                element.primaryLanguageCode,
                primary,
                secondary,
                element.textOrder,
                element.elementTag,
                element.audioFileSize,
                element.audioFileRemoteUrl,
                element.audioFileLocalUrl,
                audioFileId,
                element.elementLevel,
                element.targetLanguageCode,
                target,
                romanizedTarget,
                auxiliaryTarget,
                romanizedAuxiliaryTarget,
                element.targetTextOrder,
                element.targetTextStyle,
                element.videoFileSize,
                element.videoFileRemoteUrl,
                element.videoFileLocalUrl,
                videoFileId,
                element.downloadPriority,
                element.sortOrder,
                pictureFileId,
                pictureFileUrl,
                pictureFileLocalUrl,
                pictureFileStatus,
                element.pictureFileOrder,
                isLocked
        );
    }

    @Override
    public int compareTo(LessonElement other) {
        // compareValuesBy applies the five accessors in the listed order and returns the first
        // non-zero result, so later keys only break ties. Fields outside these five are ignored,
        // so elements that differ elsewhere can compare as 0 while equals is false, and a sorted
        // set keeps only one of them.
        return ComparisonsKt.compareValuesBy(
                this,
                other,
                PropertyAccessor.lessonElementOrder,
                PropertyAccessor.lessonElementId,
                PropertyAccessor.lessonDocumentId,
                PropertyAccessor.lessonPrimaryLanguageCode,
                PropertyAccessor.lessonTargetLanguageCode
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LessonElement)) {
            return false;
        }
        LessonElement element = (LessonElement) other;
        // Compares every data field, the enums by identity and the strings null-safely; the
        // services and lazy keys are left out, so a copy with the same data is equal. hashCode
        // must keep using this same set of fields.
        return Intrinsics.areEqual(lessonId, element.lessonId)
                && Intrinsics.areEqual(documentId, element.documentId)
                && documentOrder == element.documentOrder
                && Intrinsics.areEqual(documentName, element.documentName)
                && Intrinsics.areEqual(elementId, element.elementId)
                && elementOrder == element.elementOrder
                && elementType == element.elementType
                && Intrinsics.areEqual(primaryLanguageCode, element.primaryLanguageCode)
                && Intrinsics.areEqual(primaryTextContent, element.primaryTextContent)
                && Intrinsics.areEqual(secondaryTextContent, element.secondaryTextContent)
                && textOrder == element.textOrder
                && Intrinsics.areEqual(elementTag, element.elementTag)
                && audioFileSize == element.audioFileSize
                && Intrinsics.areEqual(audioFileRemoteUrl, element.audioFileRemoteUrl)
                && Intrinsics.areEqual(audioFileLocalUrl, element.audioFileLocalUrl)
                && Intrinsics.areEqual(audioFileId, element.audioFileId)
                && elementLevel == element.elementLevel
                && Intrinsics.areEqual(targetLanguageCode, element.targetLanguageCode)
                && Intrinsics.areEqual(targetTextContent, element.targetTextContent)
                && Intrinsics.areEqual(romanizedTextContent, element.romanizedTextContent)
                && Intrinsics.areEqual(targetAuxiliaryTextContent, element.targetAuxiliaryTextContent)
                && Intrinsics.areEqual(romanizedAuxiliaryTextContent, element.romanizedAuxiliaryTextContent)
                && targetTextOrder == element.targetTextOrder
                && Intrinsics.areEqual(targetTextStyle, element.targetTextStyle)
                && videoFileSize == element.videoFileSize
                && Intrinsics.areEqual(videoFileRemoteUrl, element.videoFileRemoteUrl)
                && Intrinsics.areEqual(videoFileLocalUrl, element.videoFileLocalUrl)
                && Intrinsics.areEqual(videoFileId, element.videoFileId)
                && downloadPriority == element.downloadPriority
                && sortOrder == element.sortOrder
                && Intrinsics.areEqual(pictureFileId, element.pictureFileId)
                && Intrinsics.areEqual(pictureFileRemoteUrl, element.pictureFileRemoteUrl)
                && Intrinsics.areEqual(pictureFileLocalUrl, element.pictureFileLocalUrl)
                && pictureFileStatus == element.pictureFileStatus
                && pictureFileOrder == element.pictureFileOrder
                && isLocked == element.isLocked;
    }

    /**
     * Size of the audio (optional) and video files that are not installed yet.
     */
    public final long getDownloadSize(boolean includeAudio) {
        // Starts at zero and adds a file's size only when its status lookup is not INSTALLED; the
        // int sizes are added into a long, so the sum cannot overflow int.
        long downloadSize = 0L;
        if (includeAudio) {
            // Audio is counted only when includeAudio is true, and each check creates its own
            // lookup object.
            ElementTypeLookup companion = new ElementTypeLookup();
            String audioFileId = this.audioFileId;
            if (companion.fromValue(audioFileId) != FileStatus.INSTALLED) {
                downloadSize += audioFileSize;
            }
        }

        // Video is checked on every call, whatever includeAudio is. Example: includeAudio true,
        // audio not installed with size 300, video installed with size 900: the sum is 300, and
        // that goes to toKilobytes.
        ElementTypeLookup companion = new ElementTypeLookup();
        String videoFileId = this.videoFileId;
        if (companion.fromValue(videoFileId) != FileStatus.INSTALLED) {
            downloadSize += videoFileSize;
        }
        return TextAndSizeUtils.toKilobytes(downloadSize);
    }

    public final long getTotalSize(boolean includeAudio) {
        // Counts sizes whatever their install status. Example: includeAudio false and video size
        // 2048 give toKilobytes(2048); with true and audio size 512 it gives toKilobytes(2560).
        long totalSize = includeAudio ? audioFileSize : 0L;
        totalSize += videoFileSize;
        return TextAndSizeUtils.toKilobytes(totalSize);
    }

    /**
     * Checks whether the file for the text or target text order is installed.
     */
    public final boolean hasResource(boolean primary) {
        // Stays false when no file is found for the chosen order.
        boolean result = false;
        // The cast to Lazy and then to ContentRepository4 throws ClassCastException if the
        // injected object is of another type.
        ContentRepository4 archiveFileStore = (ContentRepository4) ((Lazy) chapterService).getValue();
        // true picks textOrder and false picks targetTextOrder, and the chosen int is boxed for
        // findItemById.
        Integer orderId = primary ? textOrder : targetTextOrder;
        FileInfo fileInfo = archiveFileStore.findItemById(orderId);
        // A file that is found is wrapped in a one-item list, and the installed check's answer
        // becomes the result.
        if (fileInfo != null) {
            result = new CmsFilesInstalledCheck(java.util.Collections.singletonList(fileInfo)).call();
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds fields with the multiply-by-31 step in the same order equals compares them, so
        // equal elements hash equal, and a field added to equals must be added here too. Fields
        // hashed without a null check, such as elementType, the text contents and the picture
        // fields, must be non-null or a NullPointerException is thrown.
        int result = lessonId == null ? 0 : lessonId.hashCode();
        result = result * 31 + (documentId == null ? 0 : documentId.hashCode());
        result = result * 31 + documentOrder;
        result = result * 31 + (documentName == null ? 0 : documentName.hashCode());
        result = result * 31 + (elementId == null ? 0 : elementId.hashCode());
        result = result * 31 + elementOrder;
        result = result * 31 + this.elementType.hashCode();
        result = result * 31 + (primaryLanguageCode == null ? 0 : primaryLanguageCode.hashCode());
        result = result * 31 + primaryTextContent.hashCode();
        result = result * 31 + secondaryTextContent.hashCode();
        result = result * 31 + textOrder;
        result = result * 31 + (elementTag == null ? 0 : elementTag.hashCode());
        result = result * 31 + audioFileSize;
        result = result * 31 + (audioFileRemoteUrl == null ? 0 : audioFileRemoteUrl.hashCode());
        result = result * 31 + (audioFileLocalUrl == null ? 0 : audioFileLocalUrl.hashCode());
        result = result * 31 + (audioFileId == null ? 0 : audioFileId.hashCode());
        result = result * 31 + elementLevel;
        result = result * 31 + (targetLanguageCode == null ? 0 : targetLanguageCode.hashCode());
        result = result * 31 + targetTextContent.hashCode();
        result = result * 31 + romanizedTextContent.hashCode();
        result = result * 31 + targetAuxiliaryTextContent.hashCode();
        result = result * 31 + romanizedAuxiliaryTextContent.hashCode();
        result = result * 31 + targetTextOrder;
        result = result * 31 + (targetTextStyle == null ? 0 : targetTextStyle.hashCode());
        result = result * 31 + videoFileSize;
        result = result * 31 + (videoFileRemoteUrl == null ? 0 : videoFileRemoteUrl.hashCode());
        result = result * 31 + (videoFileLocalUrl == null ? 0 : videoFileLocalUrl.hashCode());
        result = result * 31 + (videoFileId == null ? 0 : videoFileId.hashCode());
        result = result * 31 + downloadPriority;
        result = result * 31 + sortOrder;
        result = result * 31 + pictureFileId.hashCode();
        result = result * 31 + pictureFileRemoteUrl.hashCode();
        result = result * 31 + pictureFileLocalUrl.hashCode();
        result = result * 31 + pictureFileStatus.hashCode();
        result = result * 31 + pictureFileOrder;
        return result * 31 + Boolean.hashCode(isLocked);
    }

    @Override
    public String toString() {
        // Shows only seven fields as name=value joined by ", " with no prefix or suffix; limit -1
        // turns truncation off, so the "..." marker is never added. Example:
        // "primaryTextContent=Hi, elementOrder=2, elementId=e1, ...".
        return ArraysKt.joinToString(new String[]
                        {
                                "primaryTextContent=" + primaryTextContent,
                                "elementOrder=" + elementOrder,
                                "elementId=" + elementId,
                                "elementType=" + elementType,
                                "documentId=" + documentId,
                                "primaryLanguageCode=" + primaryLanguageCode,
                                "targetLanguageCode=" + targetLanguageCode
                        }, ", ", "", "", -1, "...", null);
    }

    public final boolean isPictureElement() {
        // Supplies the picture flag that lazyLocalized passes when building the document key.
        return ElementType.Picture == elementType;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes fields in the same order as the constructor's parameters; the reader must consume
        // them in exactly this order and with the same types, or every later field is misread.
        out.writeString(lessonId);
        out.writeString(documentId);
        out.writeInt(documentOrder);
        out.writeString(documentName);
        out.writeString(elementId);
        out.writeInt(elementOrder);
        // Enums are written by constant name rather than ordinal, so elementType and
        // pictureFileStatus must be non-null here, and the reader has to map each name back to a
        // constant.
        out.writeString(elementType.name());
        out.writeString(primaryLanguageCode);
        out.writeString(primaryTextContent);
        out.writeString(secondaryTextContent);
        out.writeInt(textOrder);
        out.writeString(elementTag);
        out.writeInt(audioFileSize);
        out.writeString(audioFileRemoteUrl);
        out.writeString(audioFileLocalUrl);
        out.writeString(audioFileId);
        out.writeInt(elementLevel);
        out.writeString(targetLanguageCode);
        out.writeString(targetTextContent);
        out.writeString(romanizedTextContent);
        out.writeString(targetAuxiliaryTextContent);
        out.writeString(romanizedAuxiliaryTextContent);
        out.writeInt(targetTextOrder);
        out.writeString(targetTextStyle);
        out.writeInt(videoFileSize);
        out.writeString(videoFileRemoteUrl);
        out.writeString(videoFileLocalUrl);
        out.writeString(videoFileId);
        out.writeInt(downloadPriority);
        out.writeInt(sortOrder);
        out.writeString(pictureFileId);
        out.writeString(pictureFileRemoteUrl);
        out.writeString(pictureFileLocalUrl);
        out.writeString(pictureFileStatus.name());
        out.writeInt(pictureFileOrder);
        // The boolean goes out as 1 for locked and 0 otherwise; the injected services and lazy
        // keys are not written at all.
        out.writeInt(isLocked ? 1 : 0);
    }
}
