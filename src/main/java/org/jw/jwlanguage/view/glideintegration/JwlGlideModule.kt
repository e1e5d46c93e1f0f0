/*
 * Supplies the app's Glide module, with manifest scanning for other Glide modules turned off.
 */
package org.jw.jwlanguage.view.glideintegration

import com.bumptech.glide.module.AppGlideModule

class JwlGlideModule: AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
