/*
 * Splash ad contract: load into a container with a listener, release, and keep click and full-ad
 * flags.
 */
package com.galravex.pdftool.ad

import android.content.Context
import android.view.ViewGroup
import com.galravex.pdftool.utils.AdResultListener

interface SplashAd {
    fun initAd(activity : Context,view : ViewGroup,listener : AdResultListener)
    var isClick : Boolean
    fun releaseAd()
    var fullAd : Boolean
}
