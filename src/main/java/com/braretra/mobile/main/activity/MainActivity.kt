/*
 * Hosts four tab fragments in fl_container and switches tabs by showing one fragment and hiding
 * the rest, then recolouring the bottom-bar labels. init reuses fragments the FragmentManager
 * already holds under tags tab0 to tab3 and adds only the missing ones. It then wires tab clicks
 * and several LiveEventBus events. It also asks MainViewModel for the latest version and the
 * marketing popup; their results drive the update dialog and the guide. colorTabs reads
 * currentPosition and selectedColor, so every change to either is followed by a colorTabs call.
 */
package com.braretra.mobile.main.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.utils.ApkUtil
import com.azhon.appupdate.utils.Constant
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.RecommendVideo
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.commond.getVersionName
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.CommunityFragment
import com.braretra.mobile.databinding.ActivityMainBinding
import com.braretra.mobile.health.HelthFragment
import com.braretra.mobile.home.HomeFragment
import com.braretra.mobile.home.video.VideoPlayActivity
import com.braretra.mobile.main.login.LogingActivity
import com.braretra.mobile.main.viewmodel.MainViewModel
import com.braretra.mobile.mine.MineFragment
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.MarketingDialogUtils
import com.braretra.mobile.utils.UpdateDialogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * 主页面：运动(0)、健康(1)、社区(2)、我的(3) under a bottom bar; fragments are added once and
 * shown / hidden.
 */
class MainActivity : BaseMvvmActivity<ActivityMainBinding, MainViewModel>() {

    private val fragments = arrayListOf<Fragment>()
    /**
     * Stays -1 until init has shown the first tab, so no label counts as selected before then.
     */
    private var currentPosition = -1
    private var selectedColor = "#1AAD19"
    private var updateDialogUtils: UpdateDialogUtils? = null

    override fun setLayoutId(): Int = R.layout.activity_main

    override fun init() {
        val fm = supportFragmentManager
        // After a recreation the FragmentManager has restored the old fragments, so taking them by
        // tag keeps exactly one fragment per tab.
        fragments.addAll(listOf(
            fm.findFragmentByTag("tab0") ?: HomeFragment(),
            fm.findFragmentByTag("tab1") ?: HelthFragment(),
            fm.findFragmentByTag("tab2") ?: CommunityFragment(),
            fm.findFragmentByTag("tab3") ?: MineFragment()
        ))
        // The first tab is shown from the start; the others are hidden.
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments not yet added are added, so restored ones are not attached a second time.
        fragments.forEachIndexed { index, fragment ->
            if (!fragment.isAdded) transaction.add(R.id.fl_container, fragment, "tab$index")
            if (index != 0) transaction.hide(fragment) else transaction.show(fragment)
        }
        // commitNow applies the show and hide at once, before the labels are coloured and before
        // any click can arrive.
        transaction.commitNow()
        currentPosition = 0
        colorTabs()
        tabs().forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }

        // observeSticky also delivers a theme posted before this screen existed. A missing themePO
        // keeps the current colour, while an empty colour string keeps the old value but still
        // recolours.
        LiveEventBus.get("theme", SplashBean::class.java).observeSticky(this, Observer {
            val theme = it.themePO ?: return@Observer
            if (!TextUtils.isEmpty(theme.exersizeSelectedColor)) selectedColor = theme.exersizeSelectedColor
            colorTabs()
        })
        // Every screen asks for the login screen through this event.
        LiveEventBus.get<Any>("to_loging").observe(this, Observer {
            readyGo(LogingActivity::class.java)
        })
        // The small player's end panel closes the play screen and hands on the recommended video.
        LiveEventBus.get("video_recommend", RecommendVideo::class.java).observe(this, Observer {
            readyGo(VideoPlayActivity::class.java, Bundle().apply { putString("videoId", it.videoId) })
        })

        initUpdateDialog()
        // Both dialog callbacks end in showGuide, so the guide follows the popup whichever way it
        // is closed.
        viewModel.marketingBeanData.observe(this, Observer {
            // The dialog opens the popup's page itself after onNext.
            MarketingDialogUtils(this).show(it.url, it.pictureUrl, it.name, { showGuide() }, { showGuide() })
        })
        // A true value shows the guide directly; false does nothing.
        viewModel.isShowMainGuide.observe(this, Observer { if (it) showGuide() })
        viewModel.getLatestVersion()
        viewModel.getshowMarketPopup()
    }

    /**
     * Label order matches fragments, so label i selects fragment i.
     */
    private fun tabs(): List<TextView> = listOf(binding.tvHome, binding.tvHealth, binding.tvCommunity, binding.tvMine)

    // Re-tapping the current tab tells its lists to scroll to top or refresh.
    private fun select(position: Int) {
        if (position == currentPosition) {
            LiveEventBus.get<Int>("current_postion").post(position)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // For example, select(2) from tab 0 shows fragment 2 and hides 0, 1 and 3. Hidden
        // fragments keep their state because they are never removed.
        fragments.forEachIndexed { index, fragment ->
            if (index == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
        currentPosition = position
        colorTabs()
    }

    private fun colorTabs() {
        // Each colour goes through Color.parseColor, which throws on a malformed string, so a
        // themed colour must be in a form it accepts, such as #RRGGBB.
        tabs().forEachIndexed { index, tab ->
            tab.setTextColor(Color.parseColor(if (index == currentPosition) selectedColor else "#333333"))
        }
    }

    // The guide ends with the community post button shown from now on.
    private fun showGuide() {
        // Stores the flag and also posts it, so screens already listening react at once.
        AppPrefsUtils.putBoolean("community_guide_is_show", true)
        LiveEventBus.get<Boolean>("community_guide_is_show").post(true)
    }

    private fun initUpdateDialog() {
        updateDialogUtils = UpdateDialogUtils(this)
        updateDialogUtils!!.setmOnClickListener(object : UpdateDialogUtils.onClickListener {
            override fun onUpdate(url: String?) {
                DownloadManager.getInstance(this@MainActivity)
                    .setConfiguration(UpdateConfiguration().setOnDownloadListener(object : OnDownloadListener {
                        override fun start() {}

                        override fun downloading(max: Int, progress: Int) {
                            // Gives a percentage, e.g. max 2000 and progress 500 give 500 / 2000 *
                            // 100 = 25. Float division keeps the fraction that Int division would
                            // drop to 0.
                            updateDialogUtils?.setProgress((progress.toFloat() / max * 100f).toInt())
                        }

                        override fun done(apk: File) {
                            // Hands the downloaded file to the installer, then closes the dialog
                            // if it is still showing.
                            ApkUtil.installApk(this@MainActivity, Constant.AUTHORITIES, apk)
                            if (updateDialogUtils?.isShowing() == true) updateDialogUtils?.dismiss()
                        }

                        override fun cancel() {}

                        override fun error(e: java.lang.Exception?) {}
                    }))
                    .setApkName("suwen_update.apk")
                    .setApkUrl(url)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .download()
            }

            override fun onCancle() {}

            override fun onCancleUpdate() {
                showToast("已取消更新")
                DownloadManager.getInstance(this@MainActivity).cancel()
            }
        })
        viewModel.versionBeanData.observe(this, Observer {
            // The dialog opens only when the response marks an update, carries a non-empty
            // version, and that version differs from the installed version name. Equal strings
            // mean no dialog.
            if (it.isUpdate && !TextUtils.isEmpty(it.version) && it.version != getVersionName(this)) {
                updateDialogUtils!!.show(1, it.version, it.versionDesc, it.platfromLink, it.isUpdate)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the dialog and drops the reference, so a later download callback finds null and
        // does nothing.
        updateDialogUtils?.relese()
        updateDialogUtils = null
    }
}
