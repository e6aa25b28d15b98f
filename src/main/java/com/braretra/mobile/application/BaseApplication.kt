/*
 * Stores itself in instance. Only in the app's main process, it configures LiveEventBus and
 * initializes LitePal, and it starts push, analytics and crash reporting once the is_agree
 * preference is true. getProcessName supplies the current process name for the main-process check.
 */
package com.braretra.mobile.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import cn.jpush.android.api.JPushInterface

import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import org.litepal.LitePal

open class BaseApplication : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate, so it is null until the application has been created.
         */
        var instance: Application? = null

    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // 只在主进程中初始化
        if (packageName == getProcessName(this)) {
            // 设置该库是否支持在 App 前后台共用一个 Topic 的消息
            LiveEventBus.config()
                    .lifecycleObserverAlwaysActive(true)
                    .autoClear(true) // true 代表 Topic 没人订阅了会自动销毁

            LitePal.initialize(this)

            // The third-party SDKs below start only when is_agree is true; otherwise this launch
            // runs without them.
            if (AppPrefsUtils.getBoolean("is_agree")) {
                // 极光推送
                JPushInterface.setDebugMode(false)
                JPushInterface.init(this)

                // 友盟统计
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
                //选择AUTO基本类型数据, 基础指标将被自动统计, 包括: 启动、更新、页面访问、事件。
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

                //腾讯bugly
                CrashReport.initCrashReport(applicationContext,"YOUR_BUGLY_APP_ID", false)
            }
        }
    }


    /**
     * Scans the running processes for the entry whose pid matches this one and returns its name.
     * With no list or no match it returns null, which never equals packageName, so onCreate then
     * skips all setup.
     */
    private fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningApps = am.runningAppProcesses
        if (runningApps != null) {
            for (procInfo in runningApps) {
                if (procInfo.pid == Process.myPid()) {
                    if (procInfo.processName != null) {
                        return procInfo.processName
                    }
                }
            }
        }
        return null
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
