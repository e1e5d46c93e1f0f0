/*
 * Checks that the combined license URL list puts the Apache license first, exactly once, followed
 * by the other three libraries' own URLs in a fixed order.
 */
package org.jw.jwlanguage

import org.junit.Assert.assertEquals
import org.junit.Test

class ThirdPartyLibraryTest {

    @Test
    fun licenseUrlsListApacheOnceThenOnlyTheOtherLicences() {
        assertEquals(
            listOf(
                "http://www.apache.org/licenses/LICENSE-2.0",
                ThirdPartyLibrary.APP_CENTER.licenseUrl,
                ThirdPartyLibrary.FACEBOOK_DEVICE_YEAR_CLASS.licenseUrl,
                ThirdPartyLibrary.GLIDE.licenseUrl
            ),
            ThirdPartyLibrary.getAllLicenseUrls()
        )
    }
}
