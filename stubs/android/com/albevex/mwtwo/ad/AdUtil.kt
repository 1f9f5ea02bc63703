// Stands in for the ad network SDK (not available): a rewarded ad fills (onSuccess, the reward)
// unless a test has switched fill off (onFailure); a feed ad is a plain placeholder view.
package com.albevex.mwtwo.ad

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

object AdUtil {

    interface AdListener {
        fun onSuccess()
        fun onFailure()
    }

    /** Whether ad requests fill; only tests switch it off. */
    var fill = true

    /** Reports the rewarded ad's outcome, posted on the main thread. */
    fun requestRewardAd(activity: Activity, listener: AdListener) {
        val filled = fill
        Handler(activity.mainLooper).post {
            if (filled) listener.onSuccess() else listener.onFailure()
        }
    }

    /** Adds one placeholder ad view to the container. */
    fun requestFeedsAd(activity: Activity, container: ViewGroup) {
        val ad = TextView(activity).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        }
        val height = (80 * activity.resources.displayMetrics.density).toInt()
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
