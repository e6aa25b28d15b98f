/*
 * Runs a settings screen that shows account actions only to logged-in users, shows and clears the
 * cache size, and checks for a newer app version. All taps go through one shared click handler to
 * the view model, which sends results back through observed LiveData. Logout messages close the
 * screen on success, and version data opens the update dialog. The dialog's update button starts
 * an APK download whose progress feeds the same dialog and whose completion launches the
 * installer. initUpdateDialog must run before a version result can arrive, and onDestroy releases
 * the dialog.
 */
package com.braretra.mobile.mine.setting

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import com.azhon.appupdate.utils.ApkUtil
import com.azhon.appupdate.utils.Constant
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.getVersionName
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.setOnClickListener
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivitySettingBinding
import com.braretra.mobile.mine.setting.viewmodel.SettingActivityViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.DataCleanManager
import com.braretra.mobile.utils.UpdateDialogUtils
import kotlinx.android.synthetic.main.activity_setting.*
import java.io.File

class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingActivityViewModel>() {

    /**
     * Created in initUpdateDialog and cleared in onDestroy; the download listener uses safe calls
     * so it does nothing once this is null.
     */
    private var updateDialogUtils: UpdateDialogUtils? =null
    override fun setLayoutId(): Int =R.layout.activity_setting
    override fun getview(): View = tv_back
    override fun init() {
        initUpdateDialog()
        // The login flag is read once in init, so the account and logout rows keep this visibility
        // until the screen is recreated.
        if (AppPrefsUtils.getBoolean("is_login")) {
            tv_account.visibility = View.VISIBLE
            tv_logout.visibility = View.VISIBLE
        }
        else{
            tv_account.visibility = View.GONE
            tv_logout.visibility = View.GONE
        }
        // Every logout message is toasted, but only the exact success string finishes the
        // activity; any other text leaves the user on this screen.
        viewModel.isLogoutHint.observe(this,androidx.lifecycle.Observer {
            showToast(it)
            if (it == "退出登录成功"){
                finish()
            }
        })
        setOnClickListener(tv_eliminate,tv_back,tv_logout,tv_about,tv_account,tv_version) {
            when (it) {
                tv_back->{
                    finish()
                }
                tv_eliminate->{
                    // The shown text doubles as state: once it reads "0K", a tap skips the cache
                    // deletion and only shows the toast.
                    if (tv_eliminate_num.text == "0K"){
                        showToast("缓存已清除")
                    }
                    else{
                        DataCleanManager.clearAllCache(this)
                        showToast("缓存已清除")
                        // Writing "0K" here sends later taps to the first branch without
                        // re-measuring the cache.
                        tv_eliminate_num.setText("0K")
                    }
                }

                tv_about-> //关于我们
                {
                    viewModel.buriedPoint("setting_about_click", "关于我们点击-设置", "click")
                    readyGo(AboutActivity::class.java)
                }

                tv_version-> { //版本更新点击从此处开始
                    viewModel.buriedPoint("setting_update_click", "版本更新点击-设置", "click")
                    viewModel.getLatestVersion()
                }

                tv_logout-> //退出登录
                {
                    viewModel.buriedPoint("setting_logout_click", "退出登录点击-设置", "click")
                    // Logout runs only from the confirm action; the cancel lambda is empty, so
                    // dismissing changes nothing.
                    showConfirmDialog("退出登录","确认退出登录","确认","取消",{
                        viewModel.logout()
                    },{})
                }

                tv_account->{
                    viewModel.buriedPoint("setting_accountAndSafe_click", "账号与安全点击-设置", "click")
                    readyGo(AccountActivity::class.java)
                }
            }
        }
        var version = getVersionName(this)
        if (!TextUtils.isEmpty(version)) {
            tv_version_name.setText("版本${version}")
        }
        // The cache size is measured once at start and replaced only by the clear action above.
        tv_eliminate_num.setText( DataCleanManager.getCathFileSIze(this))

    }

    private fun initUpdateDialog(){
        updateDialogUtils=UpdateDialogUtils(this)
        updateDialogUtils!!.setmOnClickListener(object: UpdateDialogUtils.onClickListener{
            override fun onUpdate(url: String?) {
                var apk_name = "suwen_update.apk"
                DownloadManager.getInstance(this@SettingActivity)
                    .setConfiguration(UpdateConfiguration().setOnDownloadListener(
                        object : OnDownloadListener {
                            override fun start() {
                            }

                            override fun downloading(max: Int, progress: Int) {
                                // The division is done in float so small ratios survive, e.g.
                                // progress 512 of max 2048 gives 25.0, and the dialog gets 25.
                                val percent = progress.toFloat() / max * 100f
                                updateDialogUtils?.setProgress( percent.toInt())
                            }

                            override fun done(apk: File) {
                                // The installer is launched before the dialog is dismissed, and
                                // dismiss is skipped if the dialog is already closed.
                                ApkUtil.installApk(this@SettingActivity, Constant.AUTHORITIES, apk)
                                if (updateDialogUtils?.isShowing() == true) {
                                    updateDialogUtils?.dismiss()
                                }
                            }

                            override fun cancel() {
                            }

                            override fun error(e: java.lang.Exception?) {
                            }
                        }))
                    .setApkName(apk_name)
                    .setApkUrl(url)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .download()
            }

            override fun onCancle() {

            }

            override fun onCancleUpdate() {
                this@SettingActivity.showToast("已取消更新")
                // Cancels the download on the same DownloadManager instance that onUpdate
                // configured.
                DownloadManager.getInstance(this@SettingActivity).cancel()
            }
        })

        // Any non-empty server version that differs as a string from the local one opens the
        // dialog, whether it is higher or lower; equal or empty versions give the up-to-date
        // toast.
        viewModel.versionBeanData.observe(this, Observer {
            //判断版本号是否一致
            if (!TextUtils.isEmpty(it.version) && it.version != getVersionName(this)
            ) {
                updateDialogUtils!!.show(1,it.version, it.versionDesc, it.platfromLink,it.isUpdate)
            } else {
                showToast("已是最新版本，无需更新")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing and then nulling the dialog means late download callbacks find null and skip
        // their progress and dismiss calls.
        if (updateDialogUtils!= null) {
            updateDialogUtils!!.relese()
            updateDialogUtils = null
        }
    }

}
