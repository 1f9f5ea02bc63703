/*
 * Starts SplashAdActivity with the package's launch intent, taps a line to raise the unlock
 * dialog, then drives rewarded ads, whose outcome AdUtil.fill controls. Three watched ads start
 * MainActivity and finish the splash. When no ad is filled, the dialog returns with its count
 * unchanged. tearDown restores fill, since AdUtil is shared by every test.
 */
package com.albevex.mwtwo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.albevex.mwtwo.ad.AdUtil
import com.albevex.mwtwo.ad.SplashAdActivity
import com.albevex.mwtwo.homepage.HomePageFragment
import com.albevex.mwtwo.splash.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashUnlockTest {

    @Before
    fun setUp() = TestSupport.useServer()

    @After
    fun tearDown() {
        // Restores the default so a false set in one test does not affect the next.
        AdUtil.fill = true
    }

    /** Starts the manifest's launcher and taps a line; returns it with the unlock dialog up. */
    private fun openUnlockDialog(): SplashAdActivity {
        val context = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry, as a real app start would provide
        // it.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(SplashAdActivity::class.java, launch).setup().get()
        activity.binding.line2.performClick()
        // Lets 400 ms of posted work from the tap run. llLayout is then expected to be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(android.view.View.GONE, activity.binding.llLayout.visibility)
        return activity
    }

    private fun confirmButton(): TextView = ShadowDialog.getLatestDialog().findViewById(R.id.confirm)

    @Test
    fun threeRewardedAdsOpenTheMainScreen() {
        val activity = openUnlockDialog()
        // The label reads 0/ 3, 1/ 3 and 2/ 3 before each tap. The third watched ad starts the
        // main screen.
        for (watched in 0 until 3) {
            assertEquals("$watched/ 3 观看", confirmButton().text.toString())
            confirmButton().performClick()
            TestSupport.idleUntil { true }
        }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)

        // Built from the intent the splash started. Only the home fragment is visible.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestSupport.idleUntil { true }
        val home = main.supportFragmentManager.fragments.single { it.isVisible }
        assertTrue(home is HomePageFragment)
    }

    @Test
    fun withoutAnAdTheDialogComesBackWithTheCountUnchanged() {
        val activity = openUnlockDialog()
        // Set after the dialog is up, so only the ad request goes unfilled.
        AdUtil.fill = false
        confirmButton().performClick()
        TestSupport.idleUntil { true }
        assertEquals("0/ 3 观看", confirmButton().text.toString())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
