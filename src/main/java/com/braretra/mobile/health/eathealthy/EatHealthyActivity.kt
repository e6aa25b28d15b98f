/*
 * Shows a dietitian profile above a two-column grid of health categories, loaded through
 * EatHealthyViewModel. init wires the back button, builds the grid adapter and observes the view
 * model's error and data streams before asking for data. A successful load fills the header and
 * grid, while an error shows the no-network layout. Tapping a category logs an event and opens the
 * detail screen with the current dietitianId and that category's id.
 */
package com.braretra.mobile.health.eathealthy

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EatHelthyDataBean
import com.braretra.mobile.bean.HealthType
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityEatHealthyBinding
import com.braretra.mobile.health.eathealthy.viewmodel.EatHealthyViewModel

class EatHealthyActivity : BaseMvvmActivity<ActivityEatHealthyBinding, EatHealthyViewModel>() {
    override fun setLayoutId(): Int {
        return R.layout.activity_eat_healthy;
    }
    private lateinit var commentAdapter: BaseQuickAdapter<HealthType, BaseViewHolder>
    /**
     * Starts as "1" and is replaced by the id of each successful load, so a tap before any data
     * arrives sends "1".
     */
    var dietitianId="1"
    override fun init() {
        findViewById<View>(R.id.tv_back).onclick(mEventStream) {
            finish()
        }
        //评论adapter
        commentAdapter = object : BaseQuickAdapter<HealthType, BaseViewHolder>(R.layout.item_eathealthy){
            override fun convert(holder: BaseViewHolder, item: HealthType) {
            Glide.with(this@EatHealthyActivity)
                .load(item.imageUrl)
                .error(R.mipmap.ic_load_normal)
                .placeholder(R.mipmap.ic_load_normal)
                .into(holder.getView(R.id.iv))
                // The listener is set again on every bind, so a recycled row's image sends the id
                // of the item now shown, not an earlier one.
                holder.getView<ImageView>(R.id.iv).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        viewModel.buriedPoint("eat_button_click","入口点击-吃出健康页","click",null,item.typeName)
                        val bundle: Bundle? = Bundle()
                        bundle!!.putString("dietitianId", dietitianId)
                        bundle.putString("healthTypeId", item.id)
                        this@EatHealthyActivity.readyGo(
                            EathelthDetilectivity::class.java, bundle)
                    }


                })
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = commentAdapter
            itemAnimator = null
            layoutManager = GridLayoutManager(this@EatHealthyActivity, 2)
        }
        //加载异常显示无网络
        viewModel.isShowNetError.observe(this) {
            findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility=View.VISIBLE
            showToast(it)
        }
        //成功显示布局
        viewModel.data.observe(this) {
            findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility=View.GONE
            dietitianId=it.id
            Glide.with(this@EatHealthyActivity)
                .load(it.imgUrl)
                .into(findViewById(R.id.iv_head))
            // An empty field leaves the text already in the view, such as the layout default or an
            // earlier load's value.
            if (!TextUtils.isEmpty(it.name)) {
                findViewById<TextView>(R.id.tv_name).text = it.name
            }
            if (!TextUtils.isEmpty(it.levelName)) {
                findViewById<TextView>(R.id.tv_tag).text=it.levelName
            }
            if (!TextUtils.isEmpty(it.info)) {
                findViewById<TextView>(R.id.tv_info).text=it.info
            }
            //评论列表设置数据
            if (!it.healthTypes.isNullOrEmpty()) {
                commentAdapter.setList(it.healthTypes)
            }
        }
        // This first request comes after both observers are registered, so its result reaches
        // them.
        viewModel.getEathealthData()
        findViewById<Button>(R.id.bt_refrash).onclick(mEventStream) {
            viewModel.getEathealthData()
        }

    }

    override fun getview(): View {
        return findViewById(R.id.tv_back)
    }
}
