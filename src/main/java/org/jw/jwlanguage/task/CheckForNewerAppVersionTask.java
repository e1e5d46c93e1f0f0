/*
 * Works out whether a newer app release exists by comparing the running version number with the
 * newest published one. call() returns true at once if an earlier run already recorded an upgrade
 * in App. Otherwise getLatestAndroidVersion looks for the latest number in three places in turn:
 * the remote configuration, then the store web page, then the local configuration. It stops at the
 * first non-null answer. Both numbers go through normalizeVersionString so that a plain string
 * comparison orders them numerically, and a detected upgrade is logged and stored with
 * App.setUpgradeAvailable.
 */
package org.jw.jwlanguage.task;

import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.jw.jwlanguage.App;
import org.jw.jwlanguage.Constants;
import org.jw.jwlanguage.service.file.ContentUpdatePipeline;
import org.jw.jwlanguage.util.AppUtils;
import org.jw.jwlanguage.util.DynamicConfiguration;
import org.jw.jwlanguage.util.JWLLogger;

public class CheckForNewerAppVersionTask implements Callable<Boolean> {

    /**
     * Splits on literal dots, since an unescaped "." regex would match every character, and
     * left-pads each part with spaces to width 4. For example, "1.9.3" becomes "   1   9   3" and
     * "1.10.2" becomes "   1  10   2". At index 6 the space (32) sorts before '1' (49), so 1.9.3
     * orders below 1.10.2, while an unpadded comparison would put "1.9" after "1.10". Parts longer
     * than four characters are not padded.
     */
    private static String normalizeVersionString( String sourceStr) {
        String[] sourceArray = Pattern.compile(".", Pattern.LITERAL).split( sourceStr );
        StringBuilder sb = new StringBuilder();
        for( String aSourceArray : sourceArray ) {
            sb.append( String.format( "%4s", aSourceArray ) );
        }
        return sb.toString();
    }

    /**
     * Seconds; call() multiplies this by 1000 to get the millisecond timeout for the store page
     * fetch.
     */
    public int getTimeoutSeconds() {
        return 10;
    }

    /**
     * @return {@code true} means an upgrade is available
     * @throws java.lang.Exception
     */
    @Override
    public Boolean call() throws Exception {
        // An interrupted thread gets false without any lookup.
        if( !Thread.currentThread().isInterrupted() ) {
            boolean upgradeAvailable = false;
            try {
                // An upgrade already recorded by an earlier run is reported without touching the
                // network.
                if( App.isUpgradeAvailable() ) {
                    return true;
                }
                long startTime = System.currentTimeMillis();
                String thisVersionNbr = App.getVersionNumberWithoutBuildNumber();
                String latestVersionNbr = getLatestAndroidVersion();
                // Either number missing means no comparison is possible, so no upgrade is
                // reported.
                if( StringUtils.isEmpty( thisVersionNbr ) || StringUtils.isEmpty( latestVersionNbr ) ) {
                    return false;
                }
                // use normalized version strings to ensure all digits get factored in
                String thisVersionNbrNormalized = normalizeVersionString(thisVersionNbr);
                String latestVersionNbrNormalized = normalizeVersionString(latestVersionNbr);
                // Only a current version that sorts strictly below the latest counts as an
                // upgrade; equal numbers, or a current version above the latest, give false.
                upgradeAvailable = thisVersionNbrNormalized.compareTo(latestVersionNbrNormalized) < 0;
                if( upgradeAvailable ) {
                    JWLLogger.logWarning( "App version is old: current version is '" + thisVersionNbr + "' and the latest version is '" + latestVersionNbr + "'; current content version: " + ContentUpdatePipeline.getContentVersion() );
                    App.setUpgradeAvailable( true );
                }
                JWLLogger.logInfo( "Took " + AppUtils.formatMillis( System.currentTimeMillis() - startTime ) + " to finish " + this.getClass().getSimpleName() );
            } catch( Exception e ) {
                // The exception is logged, not rethrown; the method then returns whatever
                // upgradeAvailable held at that point, normally false.
                JWLLogger.logException(e);
            }

            return upgradeAvailable;
        }
        return false;
    }

    private String getLatestAndroidVersion() {
        String latestAndroidVersion = null;
        try {
          // Fallback chain: each source is asked only when the one before it returned null.
          if (null == (latestAndroidVersion = getLatestAndroidVersionsFromCMS())) {
            if (null == (latestAndroidVersion = getLatestAndroidVersionFromPlayStore())) {
              latestAndroidVersion = getLatestAndroidVersionsFromLocalFile();
            }
          }
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
        return latestAndroidVersion;
    }

    private String getLatestAndroidVersionsFromCMS() {
        try {
          // A null config or any exception yields null, which lets the store page be tried next.
          DynamicConfiguration cmsVersions = AppUtils.getRemoteConfig();
          if (cmsVersions != null) {
            return cmsVersions.getProdVersion();
          }
        } catch (Exception e) {
            JWLLogger.logException(e);
        }
        return null;
    }


    private String getLatestAndroidVersionFromPlayStore() {
        String versionNumber = null;
        try {
            // When App.hasStealthyInternet() is false nothing is fetched and null is returned, so
            // the local file is used.
            if( App.hasStealthyInternet() ) {
                URL url = new URL( Constants.APP_URL_HTTPS );
                int timeout = getTimeoutSeconds() * 1000;
                Document document = Jsoup.parse( url, timeout );
                // The text of the first non-null element carrying itemprop="softwareVersion" is
                // taken as the version.
                Elements softwareVersionElements = document.getElementsByAttributeValue( "itemprop", "softwareVersion" );
                Iterator<Element> iterator = softwareVersionElements.iterator();
                while( iterator.hasNext() ) {
                    Element element = iterator.next();
                    if( element != null ) {
                        versionNumber = element.text();
                        break;
                    }
                }
                if( StringUtils.isEmpty( versionNumber ) ) {
                    // Thrown into the catch below, which logs it and returns null so the chain
                    // falls through to the local file.
                    throw new RuntimeException( "Couldn't find the version number for attribute 'itemprop' and value 'softwareVersion'" );
                }
            }
        } catch( Exception e ) {
            JWLLogger.logException(e);
            versionNumber = null;
        }
        return versionNumber;
    }

    /**
     * This is the last source; null here makes call() return false.
     */
    private String getLatestAndroidVersionsFromLocalFile() {
        try {
          DynamicConfiguration localVals = AppUtils.getLocalConfig();
          if (localVals != null) {
            return localVals.getProdVersion();
          }
        } catch (Exception e) {
          JWLLogger.logException(e);
        }
        return null;
    }
}
