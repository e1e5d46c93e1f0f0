// Stand-in for App Center's ErrorAttachmentLog (com.microsoft.appcenter:appcenter-crashes), which
// no registry serves. Only the members the app calls.
package com.microsoft.appcenter.crashes.ingestion.models;

public class ErrorAttachmentLog {
    private final byte[] data;
    private final String fileName;
    private final String contentType;

    private ErrorAttachmentLog(byte[] data, String fileName, String contentType) {
        this.data = data;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public static ErrorAttachmentLog attachmentWithBinary(byte[] data, String fileName, String contentType) {
        return new ErrorAttachmentLog(data, fileName, contentType);
    }
}
