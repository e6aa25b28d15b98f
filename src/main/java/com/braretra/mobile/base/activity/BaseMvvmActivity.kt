/*
 * Adds a data binding and a ViewModel to BaseActivity, reading both classes by reflection from the
 * subclass's type arguments. onCreate runs in a fixed order: the base setup, then the binding is
 * inflated and becomes the content view, then the ViewModel is created and observed. Only then
 * does init() run, so subclasses can use both binding and viewModel there.
 */
package com.braretra.mobile.base.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.braretra.mobile.base.viewmodel.BaseViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent

import java.lang.reflect.ParameterizedType

/**
 * 抽象的MVVM基类，泛型为DataBinding+ViewModel类型
 */
abstract class BaseMvvmActivity<V : ViewDataBinding,VM : BaseViewModel> : BaseActivity() {
    lateinit var binding: V

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDataBinding()
        initViewModel()
        init()
    }

    private fun initDataBinding() {
        // Calls the binding class's static inflate(LayoutInflater), hence the null receiver. Its
        // root replaces the layout that BaseActivity set from setLayoutId.
        val method = genericTypeBinding().getMethod("inflate",LayoutInflater::class.java)
        try {
            binding = method.invoke(null,layoutInflater) as V
        }catch (ex:Throwable){
            throw ex
        }
        setContentView(binding.root)
    }

    private fun initViewModel() {
        viewModel = createViewModel()
        binding.setLifecycleOwner(this)

        viewModel.getShowDialog(this, Observer {
            if(it) this. showLoading() else this. hideLoading()
        })

        // On an invalid token, the stored login state and user fields are reset and
        // userInfo_update is posted with true.
        viewModel.setOnTokenInvalid(this, Observer {
            AppPrefsUtils.putBoolean("is_login",false)
            AppPrefsUtils.putString("Authorization","")
            AppPrefsUtils.putString("id","")
            AppPrefsUtils.putString("user_phone","")
            AppPrefsUtils.putString("user_name","")

            LiveEventBus.get<Boolean>("userInfo_update").post(true)
        })
    }

    /**
     * 创建ViewModel
     *
     */
    protected fun createViewModel(): VM {
        return ViewModelProviders.of(this).get(genericTypeViewModel())
    }

    /**
     * 获取DataBinding的泛型类型
     */
    fun genericTypeBinding(): Class<V> {
        // Works only when the concrete class directly extends BaseMvvmActivity with concrete
        // types. For example, BaseMvvmActivity<FooBinding, FooViewModel> gives FooBinding at index
        // 0 and FooViewModel at index 1; otherwise a cast fails.
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>
    }

    fun genericTypeViewModel(): Class<VM> {
        return (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
