/*
 * Runs the launch screen: a one-second countdown fills the progress bar, then the privacy dialogs
 * run if consent is not yet stored, and then the phone-state permission is checked.
 * startSplashTimer hands off to showPrivacyDialog or directly to checkPermissions.
 * checkPermissions fills missingPermissions, which requestOrProceed reads. Either a permission
 * request or proceedToMain follows. MainActivity opens once the request is answered, whether it
 * was granted or denied. Declining the second privacy step finishes the activity without reaching
 * MainActivity.
 */
package com.talsavan.daily.baitao.launch

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talsavan.daily.baitao.MainActivity
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.ActivitySplashBinding
import com.talsavan.daily.baitao.init.AnalyticsHelper
import com.talsavan.daily.baitao.popup.PrivacyStep1Dialog
import com.talsavan.daily.baitao.popup.PrivacyStep2Dialog
import com.talsavan.daily.baitao.util.UserSession
import com.talsavan.daily.baitao.view.ConfirmDialog

class SplashActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the timer starts, which matters because both timer callbacks
     * write to binding.progressBar.
     */
    private lateinit var binding: ActivitySplashBinding

    /**
     * Empty means nothing is left to request; checkPermissions is its only writer in this class.
     */
    private val missingPermissions = ArrayList<String>()

    override fun finish() {
        super.finish()
        // Passing 0 for both animations makes the switch away from the splash screen happen
        // without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back is ignored on the splash screen
    }

    /**
     * Called after the request made in requestOrProceed; a denial still leads into MainActivity,
     * so the permission never blocks entry.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            grantResults.forEach {

            }
        }
        // This path and proceedToMain are alternatives: one of them runs, depending on whether a
        // request was needed.
        MainActivity.start(this@SplashActivity)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentStatusBar()
        AnalyticsHelper.trackEvent("p_splash_show")
        // After this, the flow continues about one second later in the timer's onFinish.
        initSplash()
    }

    private fun checkPermissions() {
        // Collect the permissions that are not granted yet
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE)
        }

        requestOrProceed()
    }

    /**
     * A 1000 ms countdown ticking every 50 ms gives up to 20 progress updates before onFinish.
     */
    private fun startSplashTimer() {
        // Countdown whose ticks update the progress bar
        object : CountDownTimer(1000, 50) {
            /**
             * The bar runs from 0 to 2000, twice the elapsed milliseconds; with 400 ms left the
             * progress is (1000 - 400) * 2 = 1200.
             */
            override fun onTick(millisUntilFinished: Long) {
                // Progress grows as the countdown runs out
                binding.progressBar.progress = (1000 - millisUntilFinished) * 2f
            }

            override fun onFinish() {
                // Complete progress before moving to next state
                binding.progressBar.progress = 2000f
                // The stored flag makes this check pass on later launches, so the dialogs appear
                // only until the user agrees once.
                if (!UserSession.isPrivacyAccepted()) {
                    // 显示隐私条款对话框
                    showPrivacyDialog {
                        // 用户同意后的回调
                        UserSession.setPrivacyAccepted(true)
                        // The flag is stored first, so consent is remembered even if the
                        // permission prompt is then dismissed.
                        checkPermissions()
                    }
                } else {
                    // 如果已经同意过隐私，直接检查权限
                    checkPermissions()
                }
            }
        }.start()
    }

    private fun requestOrProceed() {
        // Request code 0 here is the value onRequestPermissionsResult checks.
        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                0
            )
        } else {
            // With no system prompt there is no permission callback, so navigation has to happen
            // here.
            proceedToMain()
        }
    }

    /**
     * Calling finish after starting MainActivity removes the splash screen from the back stack.
     */
    private fun proceedToMain() {
        MainActivity.start(this@SplashActivity)
        finish()

    }

    /**
     * 处理隐私授权流程 (步骤1)
     */
    private fun showPrivacyDialog(onAgreed: Runnable) {
        // Agreeing runs onAgreed. Declining opens step 2, which can loop back here or end the
        // activity.
        PrivacyStep1Dialog(this) { accepted ->
            if (accepted) {
                onAgreed.run()
            } else {
                // Continuing from step 2 shows step 1 again; only its close action ends the app.
                showPermissionDialog { showPrivacyDialog(onAgreed) }
            }
        }.show()
    }

    /**
     * 显示必备权限说明对话框 (步骤2)
     */
    private fun showPermissionDialog(onContinue: Runnable) {
        // This dialog is the only exit from the privacy flow that does not lead to MainActivity.
        PrivacyStep2Dialog(this) { accepted ->
            if (accepted) {
                onContinue.run()
            } else {
                finish()
            }
        }.show()
    }

    private fun initSplash() {

        val dialog = ConfirmDialog(this) // 初始化对话框

        startSplashTimer()
    }

}
