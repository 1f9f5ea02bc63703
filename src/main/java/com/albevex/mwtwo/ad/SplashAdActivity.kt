/*
 * Lets the user pick one of four lines, slides the option panel away, then gates entry to
 * MainActivity behind a loop of rewarded-ad dialogs. Tapping any line starts the same 300 ms slide
 * of llLayout. When that slide ends, llLayout is replaced by rlLayout1 and the unlock dialog
 * opens. Each confirm in that dialog shows a loading dialog and requests an ad through AdUtil. The
 * ad result either reopens the unlock dialog or, once num has passed 1, starts MainActivity and
 * finishes this screen. The num counter and the loadingDialog reference are shared across these
 * nested callbacks.
 */
package com.albevex.mwtwo.ad

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.drake.statusbar.immersive
import com.albevex.mwtwo.R
import com.albevex.mwtwo.base.EngineActivity
import com.albevex.mwtwo.databinding.ActivitySplashAdBinding
import com.albevex.mwtwo.splash.MainActivity
import com.albevex.mwtwo.splash.SerialConfig

class SplashAdActivity : EngineActivity<ActivitySplashAdBinding>(R.layout.activity_splash_ad) {
    /**
     * Holds only the most recent loading dialog; it is first assigned in showLoading, so calling
     * hideLoading before any showLoading throws because the lateinit property is still
     * uninitialized.
     */
    private lateinit var loadingDialog: Dialog

    private val lineStatus = listOf("顺畅", "超时", "超时", "超时")

    /**
     * Count of rewarded ads finished successfully; starts at 0 and is read both by the dialog
     * label and by the exit check in showUnlockDialog.
     */
    var num = 0
    override fun initView() {
        immersive(darkMode = true)

        // Animating translationX from 0 to the panel's measured width moves it right by its full
        // width, so by the end it has left its original bounds.
        binding.line1.setOnClickListener {

            // 创建滑动动画
            val slideOut = ObjectAnimator.ofFloat(binding.llLayout, "translationX", 0f, binding.llLayout.width.toFloat())

            // 设置动画持续时间（毫秒）
            slideOut.duration = 300

            // 滑动结束时执行
            slideOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Repeated taps can start several animators on the same panel; the first to
                    // end hides it, and this check makes later ones return so only one unlock
                    // dialog opens.
                    if (binding.llLayout.visibility == View.GONE) return
                    binding.llLayout.visibility = View.GONE  // 彻底隐藏
                    binding.rlLayout1.visibility = View.VISIBLE
                    // Resets the offset after hiding so the panel would sit back in place if it
                    // were made visible again.
                    binding.llLayout.translationX = 0f
                    showUnlockDialog()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            slideOut.start()
        }

        // Same handler as line1, including the guard against opening duplicate dialogs.
        binding.line2.setOnClickListener {

            // 创建滑动动画
            val slideOut = ObjectAnimator.ofFloat(binding.llLayout, "translationX", 0f, binding.llLayout.width.toFloat())

            // 设置动画持续时间（毫秒）
            slideOut.duration = 300

            // 滑动结束时执行
            slideOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (binding.llLayout.visibility == View.GONE) return
                    binding.llLayout.visibility = View.GONE  // 彻底隐藏
                    binding.rlLayout1.visibility = View.VISIBLE

                    binding.llLayout.translationX = 0f
                    showUnlockDialog()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            slideOut.start()

        }

        binding.line3.setOnClickListener {

            // 创建滑动动画
            val slideOut = ObjectAnimator.ofFloat(binding.llLayout, "translationX", 0f, binding.llLayout.width.toFloat())

            // 设置动画持续时间（毫秒）
            slideOut.duration = 300

            // 滑动结束时执行
            slideOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (binding.llLayout.visibility == View.GONE) return
                    binding.llLayout.visibility = View.GONE  // 彻底隐藏
                    binding.rlLayout1.visibility = View.VISIBLE

                    binding.llLayout.translationX = 0f
                    showUnlockDialog()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            slideOut.start()

        }

        binding.line4.setOnClickListener {

            // 创建滑动动画
            val slideOut = ObjectAnimator.ofFloat(binding.llLayout, "translationX", 0f, binding.llLayout.width.toFloat())

            // 设置动画持续时间（毫秒）
            slideOut.duration = 300

            // 滑动结束时执行
            slideOut.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (binding.llLayout.visibility == View.GONE) return
                    binding.llLayout.visibility = View.GONE  // 彻底隐藏
                    binding.rlLayout1.visibility = View.VISIBLE

                    binding.llLayout.translationX = 0f
                    showUnlockDialog()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            slideOut.start()

        }

    }

    /**
     * Builds a new dialog on every call; with cancelable false, back presses and outside touches
     * do not close it, so it only goes away through the ad callbacks.
     */
    internal fun showUnlockDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_unlock_trial, null)
        val alertDialog = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()

        // 设置背景为透明
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        // Label shows num against SerialConfig.adNum; with num at 1 it reads 1/ followed by that
        // value and the watch text.
        view.findViewById<TextView>(R.id.confirm).text = "$num/ ${SerialConfig.adNum} 观看"
        view.findViewById<TextView>(R.id.confirm).setOnClickListener {
            // 请求激励广告
            showLoading()
            // The loading dialog is shown before the request and hidden in both callbacks, so each
            // request pairs one showLoading with one hideLoading.
            AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {

                override fun onSuccess() {
                    hideLoading()
                    alertDialog.dismiss()

                    // From num 0, the first success sets num to 1 and the second sets it to 2,
                    // each reopening the dialog; the third success sees 2 > 1 and leaves, so three
                    // successes are needed whatever adNum shows.
                    if (num>1) {
                        gotoActivity()
                    } else {
                        num++
                        showUnlockDialog()
                    }
                }

                // num stays unchanged on failure and a new unlock dialog is opened so the user can
                // request again.
                override fun onFailure() {
                    hideLoading()
                    showUnlockDialog()
                }

            })
        }
        alertDialog.show()
    }

    fun gotoActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen from the back stack, so pressing back in MainActivity does
        // not return here.
        finish()
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    override fun initData() {
    }

    /**
     * Replaces loadingDialog on each call, so hideLoading dismisses only the newest one.
     */
    private fun showLoading() {
        // 每次调用都新建一个
        loadingDialog = Dialog(this).apply {
            setContentView(R.layout.dialog_loading)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setCancelable(false)
            show()
        }
    }

    internal fun hideLoading() {
        loadingDialog.dismiss()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashAdActivity::class.java))
        }
    }
}
