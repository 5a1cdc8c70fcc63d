/*
 * Shows the about screen. The title bar's back button finishes it, and the version row shows the
 * versionName read from the PackageManager for this app's own package. Two rows open
 * WebViewActivity, each with a localized title and a fixed document address.
 */
package com.talsavan.daily.baitao.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseActivity
import com.talsavan.daily.baitao.binding.ActivityAboutUsBinding

/**
 * Version of the installed package, the contact row, and the two agreement pages.
 */
class AboutUsActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutUsBinding

    companion object Launcher {

        fun start(context: Context) {
            val intent = Intent(context, AboutUsActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setBackClick { finish() }
        // Kotlin has no checked exceptions, so the NameNotFoundException that getPackageInfo
        // declares needs no catch here; the lookup is for this app's own package.
        binding.version.setRightText(packageManager.getPackageInfo(packageName, 0).versionName)
        // Same pages as the privacy dialog on first launch.
        binding.userAgreement.setOnClickListener {
            WebViewActivity.start(this, getString(R.string.user_agreement), "https://docs.qq.com/doc/DR1VuWHRoRm5TQ2dC")
        }
        binding.privacyPolicy.setOnClickListener {
            WebViewActivity.start(this, getString(R.string.privacy_policy), "https://docs.qq.com/doc/DR29IQ2JrdXJIbFBn")
        }
    }

}
