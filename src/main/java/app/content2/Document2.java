/*
 * Immutable record of a document with a primary-language file and a target-language file, each
 * with its own FileStatus, revision and file name. Instances sort by order alone, compare equal
 * only when all fourteen fields match, and travel through a Parcel field by field. The ContentKey
 * is built on first request from documentId and pictureBook plus the language and region codes of
 * a LanguageRepository fetched from Koin, then cached for the life of the instance.
 */
package app.content2;

import org.jw.jwlanguage.data.model.publication.FileStatus;

import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.comparisons.ComparisonsKt;

import android.os.Parcel;
import android.os.Parcelable;

import app.downloads.ParcelableFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import org.jw.jwlanguage.data.model.ContentKey;

public final class Document2 implements Comparable<Document2>, Parcelable {
    /**
     * Unparcelling is delegated to ParcelableFactory with selector 4; the values have to be read
     * back in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<Document2> CREATOR = new ParcelableFactory(4);
    public final String uniqueId;
    public final String documentId;
    public final int order;
    public final String documentName;
    public final String description;
    public final FileStatus primaryFileStatus;
    public final int primaryRevision;
    public final String primaryFileName;
    public final String primaryFilePath;
    public final FileStatus targetFileStatus;
    public final int targetRevision;
    public final String targetFileName;
    public final boolean pictureBook;
    public final long lastModified;
    /**
     * Holds the ContentKey once computed; it is not part of equals, hashCode or the parcel, so an
     * unparcelled copy builds its own.
     */
    public final Lazy contentKeyLazy;

    public Document2(String uniqueId, String documentId, int order, String documentName, String description, FileStatus primaryFileStatus, int primaryRevision, String primaryFileName, String primaryFilePath, FileStatus targetFileStatus, int targetRevision, String targetFileName, boolean pictureBook, long lastModified) {
        // Only the two FileStatus values are checked for null; every String field may be null, and
        // equals, hashCode and writeToParcel allow for that.
        Intrinsics.checkNotNullParameter(primaryFileStatus, "primaryFileStatus");
        Intrinsics.checkNotNullParameter(targetFileStatus, "targetFileStatus");
        this.uniqueId = uniqueId;
        this.documentId = documentId;
        this.order = order;
        this.documentName = documentName;
        this.description = description;
        this.primaryFileStatus = primaryFileStatus;
        this.primaryRevision = primaryRevision;
        this.primaryFileName = primaryFileName;
        this.primaryFilePath = primaryFilePath;
        this.targetFileStatus = targetFileStatus;
        this.targetRevision = targetRevision;
        this.targetFileName = targetFileName;
        this.pictureBook = pictureBook;
        this.lastModified = lastModified;
        // Runs on the first getContentKey call, not here, so Koin must hold a LanguageRepository
        // by then; the codes read at that moment stay fixed even if the repository's language
        // later changes.
        this.contentKeyLazy = LazyKt.lazy(() -> { app.content3.LanguageRepository languages = (app.content3.LanguageRepository) org.koin.java.KoinJavaComponent.get(app.content3.LanguageRepository.class); return ContentKey.Companion.createDocument(this.documentId, languages.getLanguageCode(), languages.getRegionCode(), this.pictureBook); });
    }

    public final ContentKey getContentKey() {
        return (ContentKey) this.contentKeyLazy.getValue();
    }

    @Override
    public final int compareTo(Document2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by order alone, ascending: order 2 against order 5 gives a negative result. Two
        // documents with the same order compare as 0 even when equals is false, so a sorted set
        // would keep only one of them.
        return ComparisonsKt.compareValues(this.order, other.order);
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Document2)) {
            return false;
        }
        Document2 document2 = (Document2) obj;
        // Enums are compared by identity, which is exact for enum constants; Strings go through
        // areEqual so two nulls count as equal.
        return Intrinsics.areEqual(this.uniqueId, document2.uniqueId) && Intrinsics.areEqual(this.documentId, document2.documentId) && this.order == document2.order && Intrinsics.areEqual(this.documentName, document2.documentName) && Intrinsics.areEqual(this.description, document2.description) && this.primaryFileStatus == document2.primaryFileStatus && this.primaryRevision == document2.primaryRevision && Intrinsics.areEqual(this.primaryFileName, document2.primaryFileName) && Intrinsics.areEqual(this.primaryFilePath, document2.primaryFilePath) && this.targetFileStatus == document2.targetFileStatus && this.targetRevision == document2.targetRevision && Intrinsics.areEqual(this.targetFileName, document2.targetFileName) && this.pictureBook == document2.pictureBook && this.lastModified == document2.lastModified;
    }

    public final int hashCode() {
        String uniqueId = this.uniqueId;
        // Each step multiplies the running value by 31 and adds the next field's hash, with 0 for
        // a null String, in the same field order equals uses, so equal documents hash alike.
        int uniqueIdHash = (uniqueId == null ? 0 : uniqueId.hashCode()) * 31;
        String documentId = this.documentId;
        int orderHash = (((uniqueIdHash + (documentId == null ? 0 : documentId.hashCode())) * 31) + Integer.hashCode(this.order)) * 31;
        String documentName = this.documentName;
        int documentNameHash = (orderHash + (documentName == null ? 0 : documentName.hashCode())) * 31;
        String description = this.description;
        int primaryFileStatusHash = (this.primaryFileStatus.hashCode() + ((documentNameHash + (description == null ? 0 : description.hashCode())) * 31)) * 31;
        int primaryRevisionHash = ((primaryFileStatusHash) + Integer.hashCode(this.primaryRevision)) * 31;
        String primaryFileName = this.primaryFileName;
        int primaryFileNameHash = (primaryRevisionHash + (primaryFileName == null ? 0 : primaryFileName.hashCode())) * 31;
        String primaryFilePath = this.primaryFilePath;
        int targetFileStatusHash = (this.targetFileStatus.hashCode() + ((primaryFileNameHash + (primaryFilePath == null ? 0 : primaryFilePath.hashCode())) * 31)) * 31;
        int targetRevisionHash = ((targetFileStatusHash) + Integer.hashCode(this.targetRevision)) * 31;
        String targetFileName = this.targetFileName;
        return Long.hashCode(this.lastModified) + (((targetRevisionHash + (targetFileName != null ? targetFileName.hashCode() : 0)) * 31) + Boolean.hashCode(this.pictureBook)) * 31;
    }

    public final String toString() {
        // Limit -1 means no truncation, so all six parts are joined with " | "; uniqueId,
        // revisions, file names, path and lastModified are left out.
        return kotlin.collections.CollectionsKt.joinToString(java.util.Arrays.asList("documentId=" + this.documentId, "documentName=" + this.documentName, "pictureBook=" + this.pictureBook, "primaryFileStatus=" + this.primaryFileStatus, "targetFileStatus=" + this.targetFileStatus, "status=" + this.targetFileStatus), " | ", "", "", -1, "...", null);
    }

    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.uniqueId);
        out.writeString(this.documentId);
        out.writeInt(this.order);
        out.writeString(this.documentName);
        out.writeString(this.description);
        // Statuses are written as name() strings, so renaming a FileStatus constant changes what
        // is stored in the parcel.
        out.writeString(this.primaryFileStatus.name());
        out.writeInt(this.primaryRevision);
        out.writeString(this.primaryFileName);
        out.writeString(this.primaryFilePath);
        out.writeString(this.targetFileStatus.name());
        out.writeInt(this.targetRevision);
        out.writeString(this.targetFileName);
        out.writeInt(this.pictureBook ? 1 : 0);
        out.writeLong(this.lastModified);
    }
}
