/*
 * Keeps weak references to the most recently registered main and splash activities, so other code
 * can reach them without stopping them from being garbage collected. Each register call replaces
 * the earlier reference.
 */
package org.jw.jwlanguage.activity

import java.lang.ref.WeakReference

object CurrentActivity {
    private var mainActivityReference: WeakReference<MainActivity>? = null
    private var splashActivityReference: WeakReference<SplashActivity>? = null

    @Synchronized
    fun registerMainActivity(activity: MainActivity) {
        this.mainActivityReference = WeakReference<MainActivity>(activity)
    }

    @Synchronized
    fun registerSplashActivity(activity: SplashActivity) {
        this.splashActivityReference = WeakReference<SplashActivity>(activity)
    }

    @Synchronized
    fun getMainActivity(): MainActivity? {
        // This is null until registerMainActivity runs. After that, get() can still return null
        // once the activity has been collected.
        if (null == mainActivityReference)
            return null

        return mainActivityReference!!.get()
    }

    @Synchronized
    fun getSplashActivity(): SplashActivity? {
        if (null == splashActivityReference)
            return null

        return splashActivityReference!!.get()
    }

}
