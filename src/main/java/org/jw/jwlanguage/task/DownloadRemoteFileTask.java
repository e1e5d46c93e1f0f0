/*
 * Downloads a remote text file and returns its contents, optionally as an HTTP conditional
 * request. When a setting name is given, the Last-Modified value from the last successful download
 * is kept in App settings under that name and sent back as If-Modified-Since. An unchanged file
 * then gets 304 and the method returns null. Only a 200 response with a body that can be read
 * returns text; every other case returns null and is logged rather than thrown.
 */
package org.jw.jwlanguage.task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.JWLLogger;

public class DownloadRemoteFileTask implements Callable<String> {

    private String fileUrl = null;
    private String appSettingName = null;

    public static DownloadRemoteFileTask create( String fileUrl, String appSettingName ) {
        return new DownloadRemoteFileTask( fileUrl, appSettingName );
    }

    private DownloadRemoteFileTask( String fileUrl, String appSettingName ) {
        this.fileUrl = fileUrl;
        this.appSettingName = appSettingName;
    }

    @Override
    public String call() throws Exception {
        return downloadLatestFile();
    }

    /**
     * Seconds; this is not applied to the connection in this class.
     */
    public int getTimeoutSeconds() {
        return 30;
    }

    private String downloadLatestFile() {
        String fileText = null;
        // With an empty URL or no connectivity the method returns null without opening a
        // connection.
        if( !StringUtils.isEmpty( fileUrl ) && App.hasStealthyInternet() ) {
            boolean usesHttpCaching = StringUtils.isNotEmpty( appSettingName );
            String lastModified = null;
            if( usesHttpCaching ) {
                // "" is used when there was no earlier download, and that empty value is sent as
                // the header.
                lastModified = App.getSetting( appSettingName, "" );
            }
            // The part after the last slash, used only in log messages; for example,
            // ".../data/list.json" gives "list.json".
            String filename = fileUrl.substring( fileUrl.lastIndexOf( "/" ) + 1 );
            HttpURLConnection connection = null;
            try {
                URL url = new URL( fileUrl );
                connection = (HttpURLConnection) url.openConnection();
                if( usesHttpCaching ) {
                    connection.setRequestProperty( "If-Modified-Since", lastModified );
                }
                connection.connect();
                // 200 means the server sent a body, so it is read and returned.
                if( connection.getResponseCode() == HttpURLConnection.HTTP_OK ) { // There is a newer version of the page
                    JWLLogger.logInfo( "Found an updated version of '" + filename + "'" );
                    InputStream inputStream = connection.getInputStream();
                    fileText = AppUtils.readInputStream( inputStream );
                    // Last-Modified is saved only after the body was read; if the server sends no
                    // such header, null is stored.
                    if( usesHttpCaching && fileText != null ) {
                        lastModified = connection.getHeaderField( "Last-Modified" );
                        App.saveSetting( appSettingName, lastModified );
                    }
                } else if( usesHttpCaching && connection.getResponseCode() == HttpURLConnection.HTTP_NOT_MODIFIED ) { // The page hasn't changed since the last time it was downloaded
                } else if( connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND ) {
                    // 404 is logged as an exception so it is reported with more weight than other
                    // status codes.
                    JWLLogger.logException( new RuntimeException( "File '" + filename + "' couldn't be found; check the server to make sure it's published" ) );
                } else {
                    JWLLogger.logError( "Couldn't download file; connection response: " + connection.getResponseCode() );
                }
            } catch( IOException e ) {
                JWLLogger.logException( e );
            } finally {
                if( connection != null ) {
                    // Runs on every path, including IOException, so the connection is released.
                    connection.disconnect();
                }
            }
        }
        return fileText;
    }
}
