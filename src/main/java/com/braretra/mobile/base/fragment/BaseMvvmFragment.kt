/*
 * Base fragment that builds its view binding and view model by reflection from the subclass's two
 * type arguments, then connects the view model's loading and token-invalid signals to a progress
 * dialog and to stored login state. onCreateView inflates the binding first. onActivityCreated
 * then creates the dialog and the view model, which relies on that binding already existing.
 * onResume and onPause keep isOnResume current and report to MobclickAgent.
 */
package com.braretra.mobile.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.braretra.mobile.R
import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.main.widget.ProgressLoading
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.ParameterizedType

/**
 * Description  基类Fragment
 */
abstract class BaseMvvmFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseLazyloadFragment() {

    lateinit var viewModel: VM
    lateinit var binding: V
    var isOnResume: Boolean = false

    /**进度框*/
    private var mProgressLoading: ProgressLoading ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 通过反射调用泛型Binding的静态inflate方法
        val method = genericTypeBinding().getMethod("inflate", LayoutInflater::class.java)
        // The binding class's static inflate(LayoutInflater) is invoked with a null receiver; if
        // that method is missing, getMethod throws.
        binding = method.invoke(null, layoutInflater) as V
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The dialog must exist before initViewModel, because the loading observer dereferences it
        // with !!.
        mProgressLoading = ProgressLoading(activity!!, R.style.LightProgressDialog)
        initViewModel()
        super.onActivityCreated(savedInstanceState)
    }

    private fun initViewModel() {
        viewModel = createViewModel()
        binding.lifecycleOwner = this
        viewModel ?: return
        // 页面数据初始化方法
        viewModel.apply {

            // 页面加载Loading弹窗管理
            getShowDialog(this@BaseMvvmFragment, Observer { isShow ->
                if (isShow) {
                    //loading弹窗
                    if (!mProgressLoading!!.isShowing) {
                        mProgressLoading?.showLoading()
                    }
                } else {
                    if (mProgressLoading != null) {
                        mProgressLoading?.hideLoading()
                    }
                }
            })

            // 监听token失效
            // One observer per fragment: fragments of one activity share the VM (a shared lambda can't observe twice)
            setOnTokenInvalid(this@BaseMvvmFragment, object : Observer<Boolean> { override fun onChanged(b: Boolean?) {
                // token失效，重置登录状态
                AppPrefsUtils.putBoolean("is_login", false)
                AppPrefsUtils.putString("Authorization", "")
                AppPrefsUtils.putString("id", "")
                AppPrefsUtils.putString("user_phone", "")
                AppPrefsUtils.putString("user_name", "")
                // The post comes after the prefs are cleared, so listeners read logged-out values.
                LiveEventBus.get<Boolean>("userInfo_update").post(true)
            } })

        }

    }

    /**
     * 创建VM对象
     */
    protected fun createViewModel(): VM {
        // The view model is scoped to the activity, so fragments hosted by one activity receive
        // the same instance.
        return ViewModelProviders.of(activity!!).get(genericTypeViewModel())
    }

    /**
     * 获取该类指定的泛型ViewModel的Class
     */
    @Suppress("UNCHECKED_CAST")
    fun genericTypeViewModel(): Class<VM> {
        // This works only when the runtime class directly extends BaseMvvmFragment with concrete
        // arguments. For example, X : BaseMvvmFragment<FooBinding, FooVM> gives index 1 = FooVM;
        // otherwise the cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[1] as Class<VM>
    }

    /**
     * 获取该子类指定的泛型ViewDataBinding的Class
     */
    @Suppress("UNCHECKED_CAST")
    fun genericTypeBinding(): Class<V> {
        val type = javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[0] as Class<V>
    }

    override fun onResume() {
        super.onResume()
        // isOnResume stays true only between onResume and onPause.
        isOnResume = true
        MobclickAgent.onResume(activity)
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
        MobclickAgent.onPause(activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        //隐藏进度条
        if (mProgressLoading!!.isShowing) {
            mProgressLoading!!.dismiss()
            mProgressLoading = null
        }
    }
}
