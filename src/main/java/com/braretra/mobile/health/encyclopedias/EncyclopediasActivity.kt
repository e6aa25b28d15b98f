/*
 * Shows two linked vertical lists: a tab list of top-level categories and a content list of
 * sections, where each section holds a two-column grid of subcategory cards. init wires the back
 * and refresh buttons, builds the adapters, registers the LiveData observers, then asks the view
 * model for tab and content data. Tapping a tab highlights it and smooth-scrolls the content list
 * to the same index. Dragging the content list does the reverse, highlighting the tab of the first
 * visible section, or of the last one at the bottom. The two directions share scrollerfromClick,
 * mManager and each tab item's isCheck flag.
 */
package com.braretra.mobile.health.encyclopedias

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EncyclopediasContentBeanItem
import com.braretra.mobile.bean.EncyclopediasTabBeanItem
import com.braretra.mobile.bean.SonType
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityEncyclopediasBinding
import com.braretra.mobile.health.encyclopedias.viewmodel.EncyclopediasViewModel
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.TopSmoothScroller

class EncyclopediasActivity : BaseMvvmActivity<ActivityEncyclopediasBinding, EncyclopediasViewModel>() {
    override fun setLayoutId(): Int = R.layout.activity_encyclopedias

    override fun getview(): View = findViewById<TextView>(R.id.tv_back)

    private lateinit var tabAdapter: BaseQuickAdapter<EncyclopediasTabBeanItem, BaseViewHolder>
    private lateinit var contentAdapter: BaseQuickAdapter<EncyclopediasContentBeanItem, BaseViewHolder>
    /**
     * True while the current content scroll comes from a tab tap (and at start), so onScrolled
     * leaves the highlight alone. Any touch on the content list sets it to false.
     */
    private var scrollerfromClick: Boolean = true
    /**
     * Index of the last tapped tab, used as the target position in the content list.
     */
    var mCurPosition: Int = 0
    /**
     * Layout manager of the content list, shared with the tab click handler (to start the scroll)
     * and the scroll listener (to read visible positions).
     */
    private lateinit var mManager: LinearLayoutManager

    override fun init() {
        val tvEncyclopediasBack = findViewById<TextView>(R.id.tv_back)
        tvEncyclopediasBack.onclick(mEventStream) { finish() }
        // Adapters must exist before the observers registered next call setList on these lateinit
        // fields.
        initAdapter()
        initViewModel()
        viewModel.getEncyclopediasTab()
        viewModel.getEncyclopediasContent()
        val button = findViewById<Button>(R.id.bt_refrash)
        // Retry re-sends both requests; a successful tab result hides the error layout again.
        button.onclick(mEventStream){
            viewModel.getEncyclopediasTab()
            viewModel.getEncyclopediasContent()
        }
    }

    //初始化适配器
    private fun initAdapter() {
        mManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        contentAdapter = object :
            BaseQuickAdapter<EncyclopediasContentBeanItem, BaseViewHolder>(R.layout.item_encyclopediascontent) {
            // Each bind creates a new inner adapter and GridLayoutManager for this section's
            // nested list, so nothing carries over between recycled section rows.
            override fun convert(holder: BaseViewHolder, item: EncyclopediasContentBeanItem) {
                if (!TextUtils.isEmpty(item.fatherName)) {
                    holder.getView<TextView>(R.id.rv_tab_name).text = item.fatherName
                }
                val encyclopediasCentAdapter = object :
                    BaseQuickAdapter<SonType, BaseViewHolder>(R.layout.item_encyclopedias) {
                    override fun convert(holder: BaseViewHolder, item: SonType) {
                        if (!TextUtils.isEmpty(item.name)) {
                            holder.getView<TextView>(R.id.tv_content_name)
                                .text = item.name
                        }
                        // The same image is used both while loading and when loading fails.
                        Glide.with(this@EncyclopediasActivity)
                            .load(item.imgUrl).error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal).into(holder.getView<ImageView>(R.id.iv_content))
                        holder.getView<RelativeLayout>(R.id.rl_item_all).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Cards without an id do nothing. Otherwise the click is logged
                                // with the id as attParams, then the detail screen opens with the
                                // id under the key "id".
                                if (!TextUtils.isEmpty(item.id)) {
                                    viewModel.buriedPoint(
                                        "wiki_2Menu_click",
                                        eventDes = "\u53f3\u4fa7\u4e8c\u7ea7\u5206\u7c7b\u5165\u53e3\u70b9\u51fb-\u5065\u5eb7\u767e\u79d1",
                                        reportRule = "click",
                                        attParams = item.id
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("id", item.id)
                                    this@EncyclopediasActivity.readyGo(EncyclopediasDetilAtivity::class.java, bundle)
                                }
                            }
                        })
                    }

                    // Cancels any pending Glide load for a recycled card so a late image does not
                    // land in a view that is reused for another item.
                    override fun onViewRecycled(holder: BaseViewHolder) {
                        super.onViewRecycled(holder)
                        val viewOrNull = holder.getViewOrNull<RoundImageView>(R.id.iv_content)
                        if(viewOrNull!=null){
                            Glide.with(context).clear(viewOrNull)
                        }
                    }
                }
                val recyclerView = holder.getView<RecyclerView>(R.id.rc_encyclopedias)
                recyclerView.adapter = encyclopediasCentAdapter
                recyclerView.layoutManager= GridLayoutManager(context,2)
                // A null or empty sonTypes leaves the new grid adapter with no items.
                if(item.sonTypes.isNullOrEmpty().not()){
                    encyclopediasCentAdapter.setList(item.sonTypes!!)
                }
            }
        }
        val rcContent = findViewById<RecyclerView>(R.id.rc_content)
        rcContent.adapter = contentAdapter
        rcContent.layoutManager=mManager
        tabAdapter = object :
            BaseQuickAdapter<EncyclopediasTabBeanItem, BaseViewHolder>(R.layout.item_encyclopediastab) {
            override fun convert(holder: BaseViewHolder, item: EncyclopediasTabBeanItem) {
                // Fake bold is set on the tab text's Paint, so it must be turned back off in the
                // unchecked branch, since holders are reused.
                val paint = holder.getView<TextView>(R.id.tv_tab).paint
                // Checked tab: tag hidden, check marker shown, 20sp white-backed green bold text.
                // Unchecked: tag shown, marker hidden, 18sp grey text on a light grey background.
                if (item.isCheck) {
                    holder.getView<TextView>(R.id.iv_tag).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_check).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_tab).textSize = 20F
                    holder.getView<TextView>(R.id.tv_tab )
                        .setBackgroundColor(Color.parseColor("#ffffff"))
                    holder.getView<TextView>(R.id.tv_tab )
                        .setTextColor(Color.parseColor("#1AAD19"))
                    paint.setFakeBoldText(true)
                } else {
                    holder.getView<TextView>(R.id.iv_tag).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_check).visibility = View.GONE
                    holder.getView<TextView>(R.id.tv_tab).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.tv_tab).textSize = 18F
                    paint.setFakeBoldText(false)
                    holder.getView<TextView>(R.id.tv_tab )
                        .setBackgroundColor(Color.parseColor("#F9F9F9"))
                    holder.getView<TextView>(R.id.tv_tab )
                        .setTextColor(Color.parseColor("#666666"))
                    holder.getView<TextView>(R.id.tv_check)
                        .visibility = View.GONE
                }
                if (!TextUtils.isEmpty(item.title)) {
                    holder.getView<TextView>(R.id.tv_tab).text = item.title
                }
                holder.getView<TextView>(R.id.tv_tab)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            viewModel.buriedPoint(
                                "wiki_1Menu_click",
                                eventDes = "\u5de6\u4fa7\u4e00\u7ea7\u5206\u7c7b\u5165\u53e3\u70b9\u51fb-\u5065\u5eb7\u767e\u79d1",
                                reportRule = "click",
                                attParams = item.id
                            )
                            // Taps are ignored while the content list is dragging or settling, so
                            // a tap cannot compete with a scroll that is already moving the
                            // highlight.
                            if (findViewById<RecyclerView>(R.id.rc_content).scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                for (encyclopediasTabBeanItem in tabAdapter.data) {
                                    encyclopediasTabBeanItem.isCheck = false
                                }
                                // Exactly one tab is checked after this loop. Setting
                                // scrollerfromClick before the scroll starts keeps onScrolled from
                                // changing the highlight during this programmatic scroll.
                                item.isCheck = true
                                scrollerfromClick = true
                                tabAdapter.notifyDataSetChanged()
                                val topSmoothScroller = TopSmoothScroller(context as Activity )
                                // Tab index and content index are taken to be the same. For
                                // example, tapping the third tab gives position 2, and the content
                                // list scrolls to section 2.
                                mCurPosition=tabAdapter.getItemPosition(item)
                                topSmoothScroller.targetPosition=mCurPosition
                                mManager.startSmoothScroll(topSmoothScroller)

                            }
                        }
                    })
            }
        }
        //设置分野类型适配器
        var binding=findViewById<RecyclerView>(R.id.rc_tab)
        binding.adapter=tabAdapter
        binding.layoutManager=LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        //-------------------左右联动-------------------

        findViewById<RecyclerView>(R.id.rc_content).setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                scrollerfromClick=false
                return false
            }
        })
        findViewById<RecyclerView>(R.id.rc_content).addOnScrollListener(object :RecyclerView.OnScrollListener() {

            // Positions in the content list are used directly as tab indices, so the tab and
            // content lists are expected to line up one to one.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!scrollerfromClick) {
                    val first: Int = mManager.findFirstVisibleItemPosition()
                    // -1 is RecyclerView.NO_POSITION, returned when no content item is visible.
                    if (first != -1) {
                        // While the list can still scroll down, the first visible section sets the
                        // highlight. For example, if section 3 is at the top, tab 3 is checked and
                        // the tab list scrolls to it.
                        if(findViewById<RecyclerView>(R.id.rc_content).canScrollVertically(1)){
                            findViewById<RecyclerView>(R.id.rc_tab).smoothScrollToPosition(first)
                            for (bean in tabAdapter.data) {
                                bean.isCheck = false
                            }
                            tabAdapter.data[first].isCheck = true
                        tabAdapter.notifyDataSetChanged()
                            }else{
                            findViewById<RecyclerView>(R.id.rc_tab).smoothScrollToPosition(mManager.findLastVisibleItemPosition())
                            for (bean in tabAdapter.data) {
                                bean.isCheck = false
                            }
                            tabAdapter.data[ mManager.findLastVisibleItemPosition()].isCheck = true
                            tabAdapter.notifyDataSetChanged()
                        }

                    }
                }
            }
        })
    }
    //初始化ViewModel
    private fun initViewModel() {
        // A network error shows the error layout and a toast containing the message emitted by the
        // view model.
        this.viewModel.isShowNetError.observe(this, Observer {
            findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility=View.VISIBLE
            this.showToast(it) })
            // New tab data hides the error layout. The first tab is marked checked before setList
            // so the list starts with a highlight. An empty list leaves the adapter unchanged.
            viewModel.tabData.observe(this, Observer {
                findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility=View.GONE
                if(it.isNotEmpty()){
                    it[0].isCheck=true
                    tabAdapter.setList(it) }
            })
            // An empty content result keeps whatever sections were shown before.
            viewModel.contentData.observe(this, Observer {
                if(it.isNotEmpty()){
                    contentAdapter.setList(it) }
            })
    }
}
