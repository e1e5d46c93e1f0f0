/*
 * Lists bundled libraries, each with an apache2 flag and a license URL, and builds the license
 * URLs to show: the Apache 2.0 URL once, then the URL of each entry whose apache2 flag is false.
 */
package org.jw.jwlanguage

/**
 * Third party libraries used by this application.
 */
enum class ThirdPartyLibrary(val apache2: Boolean, val licenseUrl: String) {

    ANDROID_SVG(true, "http://bigbadaboom.github.io/androidsvg/"),

    APACHE_2_0(true, "http://www.apache.org/licenses/LICENSE-2.0"),

    APP_CENTER(false, "https://github.com/microsoft/appcenter-sdk-android/blob/develop/license.txt"),

    CAROUSEL_VIEW(true, "https://github.com/sayyam/carouselview/blob/master/LICENSE"),

    CIRCLE_PROGRESS(true, "https://github.com/lzyzsd/CircleProgress"),

    COMMONS_IO(true, "http://www.apache.org/licenses/"),

    COMMONS_LANG(true, "http://www.apache.org/licenses/"),

    FACEBOOK_DEVICE_YEAR_CLASS(false, "https://github.com/facebook/device-year-class/blob/master/LICENSE"),

    GLIDE(false, "https://github.com/bumptech/glide/blob/master/LICENSE"),

    OK_HTTP(true, "http://square.github.io/okhttp/#license"),

    RX_ANDROID(true, "https://github.com/ReactiveX/RxAndroid/blob/2.x/LICENSE"),

    RX_JAVA(true, "https://github.com/ReactiveX/RxJava/blob/2.x/LICENSE"),

    SPOTLIGHT(true, "https://github.com/wooplr/Spotlight/blob/master/LICENSE"),

    FLOW_LAYOUT(true, "https://github.com/ApmeM/android-flowlayout#copyrights");

    companion object {

        private const val APACHE_2_0_LICENSE_URL = "http://www.apache.org/licenses/LICENSE-2.0"

        /**
         * Returns the Apache 2.0 license URL followed by the license URLs
         * of all libraries that are not Apache 2.0 licensed.
         */
        fun getAllLicenseUrls(): List<String> {
            // Seeding with the constant and then adding only entries flagged false, in declaration
            // order, keeps Apache-flagged entries (APACHE_2_0 included) from adding duplicates;
            // with the current entries APP_CENTER, FACEBOOK_DEVICE_YEAR_CLASS and GLIDE qualify,
            // so the list holds four URLs.
            return mutableListOf<String>(APACHE_2_0_LICENSE_URL).apply {
                addAll(values().filter { ! it.apache2 }.map { it.licenseUrl })
            }
        }
    }

}
