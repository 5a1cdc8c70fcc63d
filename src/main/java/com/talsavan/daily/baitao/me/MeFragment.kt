/*
 * Drives the "me" screen. onCreateView inflates the view binding. onViewCreated then logs a
 * page-show event, builds one shared click listener, attaches it to the tappable rows and icons,
 * and fills in the avatar and user name. The listener compares the clicked view against binding
 * fields and, on a match, logs an analytics event where one is defined and opens the matching
 * screen, the share chooser or the cache-clearing action. The binding must be set before
 * onViewCreated runs, and initClickListener must run before bindClickListeners because the
 * lateinit listener is read there.
 */
package com.talsavan.daily.baitao.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cy.htt.app.R
import com.talsavan.daily.baitao.base.BaseFragment
import com.talsavan.daily.baitao.binding.MeFragmentBinding
import com.talsavan.daily.baitao.init.AnalyticsHelper
import com.talsavan.daily.baitao.login.BindNumberActivity
import com.talsavan.daily.baitao.show.ShowOrderUserActivity
import com.talsavan.daily.baitao.util.CacheManager
import com.talsavan.daily.baitao.util.UserSession
import java.util.Random

class MeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before the
     * view is inflated.
     */
    private lateinit var binding: MeFragmentBinding
    /**
     * A single instance built by initClickListener and shared by all views, so one when-block
     * handles every tap.
     */
    private lateinit var clickListener: View.OnClickListener

    private val bannerImages = arrayListOf(
        R.drawable.banner_pic,
        R.drawable.banner_pic,
        R.drawable.banner_pic
    )
    // 随机生成指定长度的字符串
    private fun randomString(length: Int): String {
        // Builds the result one character at a time, each drawn independently and uniformly from
        // the 63-character alphabet below; a length of 8 gives an 8-character string.
        val result = StringBuilder()
        val base = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz_"
        // A new Random is created on each call, so results are not reproducible between calls.
        val random = Random()
        for (i in 0 until length) {
            // nextInt(63) returns 0..62. For example, a draw of 26 picks '0', since A-Z occupy
            // indices 0..25.
            val number = random.nextInt(base.length)
            result.append(base[number])
        }
        return result.toString()
    }
    // 初始化点击监听器
    private fun initClickListener() {
        // Views are matched by reference against the binding fields. A clicked view with no
        // matching branch falls through the when-block and does nothing.
        clickListener = View.OnClickListener { v ->
            when {
                // Each icon and its label share one branch, so tapping either one logs the same
                // event and opens the same screen.
                v == binding.cashText || v == binding.cashLabelText -> {
                    AnalyticsHelper.trackEvent("p_me_with_balance_click")
                    //跳转提现
                    WithdrawalApplyActivity.start(requireContext())
                }

                v == binding.topLayoutBinding.participationRecordIcon || v == binding.topLayoutBinding.participationRecordText -> {
                    //跳转参与记录
                    AnalyticsHelper.trackEvent("p_me_par_record_click")
                    ParticipationRecordActivity.start(requireContext())
                }

                v == binding.topLayoutBinding.winningRecordIcon || v == binding.topLayoutBinding.winningRecordText -> {
                    AnalyticsHelper.trackEvent("p_me_re_record_click")
                    //跳转获奖记录
                    WinningRecordActivity.start(requireContext())
                }

                v == binding.topLayoutBinding.collectionIcon || v == binding.topLayoutBinding.collectionText -> {
                    AnalyticsHelper.trackEvent("p_me_collect_click")
                    //跳转收藏
                    MyCollectionsActivity.start(requireContext())
                }

                v == binding.topLayoutBinding.unboxingIcon || v == binding.topLayoutBinding.unboxingText -> {
                    AnalyticsHelper.trackEvent("me_share_order_click")
                    //跳转晒单
                    ShowOrderUserActivity.enter(requireContext())
                }

                v == binding.bindNumberItem -> {
                    AnalyticsHelper.trackEvent("me_bind_phone_click")
                    BindNumberActivity.start(requireContext())
                }

                v == binding.shareItem -> {
                    AnalyticsHelper.trackEvent("share_app_click")
                    shareApp("share")
                }

                v == binding.feedBackItem -> {
                    AnalyticsHelper.trackEvent("feedback_click")
                    AdviceActivity.start(requireContext())

                }

                v == binding.customerServiceItem -> {
                    // Opens the web chat page in WebViewActivity with an empty title. Unlike most
                    // rows, this one logs no analytics event.
                    WebViewActivity.start(requireContext(),"","https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID")
                }

                v == binding.clearCacheItem -> {
                    // Clears the cache first and then re-reads the size, so the row shows the
                    // post-clear total instead of the value set in onResume.
                    CacheManager.clearCache(requireContext())
                    binding.clearCacheItem.setRightText(CacheManager.getTotalCacheSize(requireContext()))
                }

                v == binding.aboutItem -> {
                    AboutUsActivity.start(requireContext())
                }

                v == binding.exitText -> {
                    AnalyticsHelper.trackEvent("log_out_click")
                    // Only finishes the hosting activity; nothing in UserSession is cleared here.
                    requireActivity().finish()
                }
            }
        }
    }

    // 绑定点击监听器
    private fun bindClickListeners() {
        // Holds the nested top-layout binding in a local to shorten the repeated accesses below.
        val topLayout = binding.topLayoutBinding

        binding.cashText.setOnClickListener(clickListener)
        binding.cashLabelText.setOnClickListener(clickListener)
        topLayout.participationRecordIcon.setOnClickListener(clickListener)
        topLayout.participationRecordText.setOnClickListener(clickListener)
        topLayout.winningRecordIcon.setOnClickListener(clickListener)
        topLayout.winningRecordText.setOnClickListener(clickListener)
        topLayout.collectionIcon.setOnClickListener(clickListener)
        topLayout.collectionText.setOnClickListener(clickListener)
        topLayout.unboxingIcon.setOnClickListener(clickListener)
        topLayout.unboxingText.setOnClickListener(clickListener)

        binding.bindNumberItem.setOnClickListener(clickListener)
        binding.shareItem.setOnClickListener(clickListener)
        binding.feedBackItem.setOnClickListener(clickListener)
        binding.customerServiceItem.setOnClickListener(clickListener)
        binding.clearCacheItem.setOnClickListener(clickListener)
        binding.aboutItem.setOnClickListener(clickListener)
        binding.exitText.setOnClickListener(clickListener)
        binding.nameText.setOnClickListener(clickListener)
    }

    /**
     * 加载用户的基本信息。
     *
     * 显示默认头像，并从UserSession中获取用户名显示在界面上
     * 如果用户名为空，随机生成一个以"用户"开头的用户名，并保存到UserSession中
     * 以避免重复生成
     */
    private fun loadUserInfo() {
        // 设置用户的头像
        binding.headIconImage.setImageResource(R.drawable.ic_avatar)

        // 获取用户名
        val userName = UserSession.getUserName()

        // 如果用户名为空，进行随机生成
        if (TextUtils.isEmpty(userName)) {
            // 生成一个以"用户"开头的用户名
            binding.nameText.text ="用户".plus(randomString(8))
            // 避免重复生成，保存随机生成的用户名到UserSession中
            UserSession.setUserName(binding.nameText.text.toString())
        } else {
            // 如果用户名存在，则设置到界面上
            binding.nameText.text = userName
        }
    }

    // 分享应用
    private fun shareApp(title: String) {
        // The title parameter is only the chooser's heading. The shared text is the share_app_text
        // resource, with the app name passed in as its format argument.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text, getString(R.string.app_name)))
        // Wrapping the intent in a chooser shows the system picker even when the user has set a
        // default share target.
        startActivity(Intent.createChooser(intent, title))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = MeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, including when the view is recreated after returning from
        // the back stack.
        AnalyticsHelper.trackEvent("page_me_show")
        initClickListener()
        bindClickListeners()
        // Runs after the listeners are attached, so the name text is filled in last.
        loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the size shown reflects any caching done while other screens
        // were open.
        binding.clearCacheItem.setRightText(CacheManager.getTotalCacheSize(requireContext()))
    }

    companion object {

        /**
         * Takes no arguments. All setup happens in the lifecycle callbacks.
         */
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }
}
