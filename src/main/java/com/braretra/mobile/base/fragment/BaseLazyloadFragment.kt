/*
 * Drives subclass setup from the fragment lifecycle: onCreateView takes its view from
 * getContentView, onActivityCreated then calls initView, and onResume or onHiddenChanged call
 * lazyLoad, which runs initData at most once per instance. mEventStream gathers subscriptions for
 * the fragment's whole life and is cleared in onDestroy.
 */
package com.braretra.mobile.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Fragment基类: initView once the view (and BaseMvvmFragment's viewModel) exist, initData the first
 * time the fragment is shown.
 */
abstract class BaseLazyloadFragment : Fragment() {

    var mEventStream: CompositeDisposable = CompositeDisposable()
        protected set

    /**
     * Set false on the first visible load and never reset, so when the view is recreated initView
     * runs again but initData does not.
     */
    private var isFirstLoad = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getContentView(inflater, container)
    }

    abstract fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initView()

    // First load, run once when the fragment first becomes visible.
    open fun initData() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a resumed fragment loads here; a fragment shown before it resumes waits for
        // onResume.
        if (isResumed) lazyLoad()
    }

    private fun lazyLoad() {
        if (isFirstLoad && !isHidden) {
            isFirstLoad = false
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions but leaves the container usable, unlike dispose.
        mEventStream.clear()
    }
}
