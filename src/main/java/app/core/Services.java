package app.core;

public abstract class Services {
    /**
     * As a static field, the value is obtained once when Services is first initialised and is
     * shared by every caller.
     */
    public static final Object downloadStatus = p5.a_2.G(DownloadStatus.class, null, 6);
}
