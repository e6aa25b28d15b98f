/*
 * Shows a healthy-eating detail screen: it reads two ids from the launching intent, asks the view
 * model for the type detail and the ingredient lists, and renders what comes back. init wires the
 * back button, builds both list adapters and registers the LiveData observers before it fires the
 * two requests, so each emission finds its adapter or view ready. Recommended rows keep a per-item
 * show flag that a tap flips and rebinds. The advice text collapses to four lines behind a fold
 * toggle tracked by isOpen, and the share button logs an event before opening a share dialog built
 * from both ids.
 */
package com.braretra.mobile.health.eathealthy

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.NotRecommended
import com.braretra.mobile.bean.Recommended
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityEathelthDetilectivityBinding
import com.braretra.mobile.health.eathealthy.viewmodel.EathelthDetileViewModel
import kotlinx.android.synthetic.main.activity_eathelth_detilectivity.*

class EathelthDetilectivity : BaseMvvmActivity<ActivityEathelthDetilectivityBinding, EathelthDetileViewModel>() {
    // Fold state of the advice text; false means collapsed, and each tap on tv_fold flips it after
    // the label and maxLines are set.
    var isOpen = false
    private lateinit var notRecommendedAdpter:BaseQuickAdapter<NotRecommended,BaseViewHolder>
    lateinit var recommendAdapter: BaseQuickAdapter<Recommended, BaseViewHolder>
    // Both ids are sent to selectHealthDetail and also form the share path, in the order
    // healthTypeId then dietitianId.
    var dietitianId: String = ""
    var healthTypeId: String = ""
    override fun init() {


        tv_back.onclick(mEventStream) {
            finish()
        }
        // getStringExtra gives null when the extra is absent, and toString then turns it into the
        // text "null" rather than leaving the field empty.
        dietitianId = intent.getStringExtra("dietitianId").toString()
        healthTypeId = intent.getStringExtra("healthTypeId").toString()

        // The adapters must exist before the observers in initViewModel call setList on them,
        // because they are lateinit.
        initAdapter()
        initViewModel()
        // The requests go out only after the observers are registered, so their results are
        // delivered to views that are already bound.
        viewModel.selectHealthDetail(dietitianId, healthTypeId)
        viewModel.ingredients(healthTypeId)


    }

    private fun initAdapter() {
         // Each row shows one recommended ingredient, and its reason text is expanded or hidden
         // according to the item's own show flag.
         recommendAdapter = object : BaseQuickAdapter<Recommended, BaseViewHolder>(R.layout.item_recommended) {
            override fun convert(holder: BaseViewHolder, item: Recommended) {


                Glide.with(this@EathelthDetilectivity).load(item.ingredientsImg).into(holder.getView<ImageView>(R.id.iv_food))
                if (!TextUtils.isEmpty(item.ingredientsName)) holder.getView<TextView>(R.id.tv_ingredientsName)
                        .setText(item.ingredientsName)
                if (!TextUtils.isEmpty(item.typeMember)) holder.getView<TextView>(R.id.tv_typeMember)
                        .setText(item.typeMember)
                if (!TextUtils.isEmpty(item.nutrients)) holder.getView<TextView>(R.id.tv_nutrients)
                        .setText(item.nutrients)
                if (!TextUtils.isEmpty(item.intake)) holder.getView<TextView>(R.id.tv_intake).setText(item.intake)
                if (!TextUtils.isEmpty(item.reason)) holder.getView<TextView>(R.id.tv_reason).setText(item.reason)
                // show decides both whether the reason is visible and which icon tv_open displays,
                // so the two always change together.
                if (item.show) {
                    holder.getView<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_open).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_colse,null), null)
                } else {
                    holder.getView<TextView>(R.id.tv_reason).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_open).setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.mipmap.ic_open,null), null)
                }
                holder.getView<TextView>(R.id.tv_open).setOnClickListener {
                    // The position is looked up again on each click because the list may have been
                    // replaced since binding; a result of -1 means the item is gone, so a toast is
                    // shown and nothing changes.
                    val itemPosition = recommendAdapter.getItemPosition(item)
                    if (itemPosition==-1){
                        this@EathelthDetilectivity.showToast("服务器错误,请稍后重试")
                        return@setOnClickListener
                    }
                    // The flag is changed on the item and setData rebinds that position, so
                    // convert runs again with the new state.
                    item.show = !item.show
                    recommendAdapter.setData(itemPosition, item)
                }
            }

        }
        rc_recommend.adapter = recommendAdapter
        // With no item animator, the per-row rebind from setData runs without the default change
        // animation.
        rc_recommend.itemAnimator = null
        rc_recommend.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        // Not-recommended rows have no expand state; they bind only an image, a name and a reason.
        notRecommendedAdpter = object : BaseQuickAdapter<NotRecommended, BaseViewHolder>(R.layout.item_notrecommended) {
            override fun convert(holder: BaseViewHolder, item: NotRecommended) {
                Glide.with(this@EathelthDetilectivity).load(item.ingredientsImg).into(holder.getView<ImageView>(R.id.iv_food))
                if (!TextUtils.isEmpty(item.ingredientsName)) holder.getView<TextView>(R.id.tv_ingredientsName)
                        .setText(item.ingredientsName)
                if (!TextUtils.isEmpty(item.reason)) holder.getView<TextView>(R.id.tv_reason).setText(item.reason)


            }

        }

        rc_notRecommended.adapter = notRecommendedAdpter
        rc_notRecommended.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rc_notRecommended.itemAnimator = null
    }

    private fun initViewModel() {

        // Network errors are delivered as messages and shown directly as toasts.
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
        })
        // Each emission refreshes the title, description and advice, and it also re-registers the
        // share click so that the share uses the latest typeName.
        viewModel.info.observe(this, Observer {
            if (!TextUtils.isEmpty(it.typeName)) {
                tv_title.text = it.typeName
                tv_typeName.text = it.typeName
            }

            if (!TextUtils.isEmpty(it.typeInfo)) {
                tv_typeInfo.text = it.typeInfo
            }

            if (!TextUtils.isEmpty(it.advice)) {


                tv_advice.text = it.advice
                // Long advice is collapsed to four lines with a toggle
                if (tv_advice.lineCount>4){

                    // For example, advice that wraps to six lines is cut to four with an ellipsis,
                    // and tv_fold appears so the reader can expand it.
                    tv_advice.maxLines=4

                    tv_advice.ellipsize = TextUtils.TruncateAt.END
                    tv_fold.visibility=View.VISIBLE
                    tv_fold.text="查看全文"

                }else{
                    tv_fold.visibility=View.GONE
                }

                // Expanding sets maxLines to Integer.MAX_VALUE to show every line, and collapsing
                // restores the limit of four.
                tv_fold.setOnClickListener {
                    if(!isOpen){
                        tv_fold.text="收起"
                        tv_advice.maxLines=Integer.MAX_VALUE
                    }else{
                        tv_fold.text="查看全文"
                        tv_advice.maxLines=4

                    }
                    isOpen=!isOpen
                }



            }

            tv_share.onclick(mEventStream) {

                // A tracking event is sent before the dialog opens, carrying the type name of the
                // emitted info.
                viewModel.buriedPoint("eat_detail_shareButton_click", "分享按钮点击-栏目页", "click", null, it.typeName)
                this@EathelthDetilectivity.showShareDialog("https://seller.example/#/eating/" + healthTypeId + "/" + dietitianId,it.typeName.toString())


            }
        })
        // Each emission replaces the whole list through setList rather than appending to it.
        viewModel.recommendedData.observe(this, Observer {
            recommendAdapter.setList(it)

        })
        viewModel.notRecommendedData.observe(this, Observer {
            notRecommendedAdpter.setList(it)

        })

    }

    // Returns the back button as the view that the base activity asks for.
    override fun getview(): View? {
       return tv_back
    }


    // The layout that the base activity inflates and binds for this screen.
    override fun setLayoutId() = R.layout.activity_eathelth_detilectivity
}
