/*
 * Base for the app's activities. It locks the screen to portrait, sets the layout from setLayoutId
 * and registers the activity with ActivityManager. It styles the status bar through ImmersionBar
 * and owns a ProgressLoading dialog behind showLoading and hideLoading. onDestroy undoes this by
 * dismissing a showing dialog, clearing mEventStream and unregistering the activity.
 */
package com.braretra.mobile.base.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.gyf.immersionbar.ImmersionBar
import com.braretra.mobile.R
import com.braretra.mobile.base.view.IBaseView
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.main.widget.ProgressLoading

import io.reactivex.disposables.CompositeDisposable

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity(),IBaseView{

    /**
     * Subscriptions added here are cleared in onDestroy, and clear leaves the container usable.
     * Only subclasses may replace it; other code can only read it.
     */
    var mEventStream: CompositeDisposable = CompositeDisposable()
        protected set

    private var mProgressLoading: ProgressLoading? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        ActivityManager.addActivity(this)
        statusBaySetting()
        mProgressLoading = ProgressLoading(this, R.style.LightProgressDialog)
    }

    /**
     * Whatever value is requested, portrait is applied, so neither subclasses nor callers can
     * change the orientation.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun showLoading() {
        // The isShowing check keeps a second call from showing the dialog again. mProgressLoading
        // is non-null only after onCreate.
        if (!mProgressLoading!!.isShowing()) {
            mProgressLoading?.showLoading()
        }
    }
    override fun hideLoading() {
        mProgressLoading?.hideLoading()
    }

    override fun showEmpty() {

    }


    protected abstract fun setLayoutId(): Int

    // Declared here so that calls to init() resolve to this class, not to FragmentActivity's private init().
    abstract override fun init()

    override fun onDestroy() {
        super.onDestroy()
        if (mProgressLoading!!.isShowing()) {
            mProgressLoading!!.dismiss()
            mProgressLoading = null
        }

        mEventStream.clear()
        ActivityManager.removeActivity(this)
    }

    open fun statusBarColor(): Int {
        return R.color.clarity
    }

    open fun isDarkFont(): Boolean {
        return true
    }

    open fun getview(): View? {
        return null
    }

    open fun statusBaySetting() {
        // The bar is set up when the lifecycle dispatches ON_CREATE rather than at once, and it
        // reads the overridable statusBarColor, isDarkFont and getview at that point.
        lifecycle.addObserver(object :LifecycleObserver{
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreate(){
                ImmersionBar.with(this@BaseActivity)
                        .statusBarColor(statusBarColor())
                        .statusBarDarkFont(isDarkFont())
                        .titleBarMarginTop(getview())
                        .init()
            }
        })
    }


}
