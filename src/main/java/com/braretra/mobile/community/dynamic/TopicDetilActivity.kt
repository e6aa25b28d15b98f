/*
 * Shows one topic's detail page: a collapsing header filled from the view model's topic data, and
 * two tabs backed by a two-page ViewPager2 holding the newest and hot fragments for the same topic
 * id. init reads the topic id first, registers the LiveData observers, builds the tabs and pager,
 * wires the app bar and buttons, and then requests the detail. Data flows from getTopicDetil into
 * the topicDetil or isShowNetError observers, which fill the header or show the error layer. The
 * id and cached title fields are shared by the pager adapter, the observers and the share action.
 */
package com.braretra.mobile.community.dynamic

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.TopicDetilViewModel
import com.braretra.mobile.community.fragment.TopicDetilHotTabFragment
import com.braretra.mobile.community.fragment.TopicDetilNewestTabFragment
import com.braretra.mobile.databinding.ActivityTopicDetilBinding
import com.braretra.mobile.mine.personalhomepage.AppBarStateChangeListener
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import jp.wasabeef.glide.transformations.BlurTransformation

class TopicDetilActivity : BaseMvvmActivity<ActivityTopicDetilBinding, TopicDetilViewModel>() {
    /**
     * Assigned in init before the pager is built, because createFragment reads it when it builds
     * either page.
     */
    private lateinit var id: String
    /**
     * Caches the last non-empty topic title so the collapsed toolbar and the share dialog can use
     * it after the observer has run.
     */
    private var title = ""
    override fun setLayoutId(): Int {
        return R.layout.activity_topic_detil
    }

    override fun init() {
        // This must run first: initTabAndAdapter, the refresh button and the share link all read
        // id, and reading a lateinit property before it is set throws.
        id = intent.getStringExtra("topicId").toString()
        initViewModel()
        initTabAndAdapter()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar!!.setNavigationOnClickListener {
            finish()
        }
        val appbar = findViewById<AppBarLayout>(R.id.appbar)
        // IDLE and EXPANDED both restore the full header, so only a fully collapsed bar moves the
        // title into tv_topic.
        appbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.IDLE -> {
                        findViewById<TextView>(R.id.tv_topic).text = ""
                        findViewById<RoundImageView>(R.id.ro).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                    }
                    State.COLLAPSED -> {
                        findViewById<TextView>(R.id.tv_topic).text = title
                        // INVISIBLE rather than GONE keeps each header view's space, so the
                        // header's layout size stays the same while it collapses.
                        findViewById<RoundImageView>(R.id.ro).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_tag).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tv_content).visibility = View.INVISIBLE
                    }
                    State.EXPANDED -> {
                        findViewById<TextView>(R.id.tv_topic).text = ""
                        findViewById<RoundImageView>(R.id.ro).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_tag).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                    }
                    else -> {}
                }
            }

        })
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }
        // Observers are already registered by initViewModel, so this first result reaches the
        // header or the error layer.
        viewModel.getTopicDetil(id)

        // A refresh reloads the header through the view model and posts true on the
        // topicdetil_refrash bus key for any observer of that key.
        findViewById<Button>(R.id.bt_refrash).onclick(mEventStream) {
            viewModel.getTopicDetil(id)
            LiveEventBus.get<Boolean>("topicdetil_refrash").post(true)
        }
    }

    private fun initTabAndAdapter() {
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        findViewById<ViewPager2>(R.id.viewPager).adapter = object : FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            override fun getItemCount(): Int {
                return 2
            }

            // Pages are chosen by index: 0 is the newest fragment and any other index is the hot
            // one; getItemCount limits this to 0 and 1.
            override fun createFragment(position: Int): Fragment {
                return if (position == 0)
                    TopicDetilNewestTabFragment.newInstance(
                        id
                    )
                else
                    TopicDetilHotTabFragment.newInstance(
                        id
                    )

            }
        }
        findViewById<TabLayout>(R.id.tabView).apply {
            addTab(newTab().setText("最新"))
            addTab(newTab().setText("热门"))
        }
        // Replaces the default tab content with inflated views; updateTabTextView dereferences
        // customView with !!, so this must run before the listener below can fire.
        for (i in 0..1) {
            val tab = findViewById<TabLayout>(R.id.tabView).getTabAt(i)
            if (tab != null) {
                tab.customView = getTabView(i)
            }
        }
        findViewById<TabLayout>(R.id.tabView).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabTextView(tab, false) }//未选中
            }

            // Selecting a tab moves the pager; the pager callback then selects the same tab again,
            // which reaches onTabReselected and does nothing, so the two listeners do not loop.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position, true)
                    updateTabTextView(tab, true) //选中
                }
            }
        })

        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // Guards the !! below; with two tabs and two pages, a page index without a tab
                // returns here.
                if (findViewById<TabLayout>(R.id.tabView).getTabAt(position) == null) return
                val tb = if (position == 0) "最新" else "热门"
                // Each page change reports the tab's label through buriedPoint, including changes
                // made by swiping.
                viewModel.buriedPoint("forum_topicDetail_tabMenu_click", "tab分类栏点击-话题详情", "click",
                    null, tb)
                findViewById<TabLayout>(R.id.tabView).getTabAt(position)!!.select()
            }
        })
    }

    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
            findViewById<RelativeLayout>(R.id.rl_data_erro).visibility = View.VISIBLE
            // Only this exact message text counts as a network failure and shows the refresh
            // button; any other message shows the general error image without a retry.
            if (it == "网络错误,请检查网络") {
                findViewById<ImageView>(R.id.iv_no_netwoke).visibility = View.VISIBLE
                findViewById<Button>(R.id.bt_refrash).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_erro).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_no_netwoke).visibility = View.GONE
                findViewById<Button>(R.id.bt_refrash).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_erro).visibility = View.VISIBLE
            }
        })
        // Each emission hides the error layer and rebuilds the header; the click listeners below
        // are set again each time, so they use the latest topic.
        viewModel.topicDetil.observe(this, {
            findViewById<RelativeLayout>(R.id.rl_data_erro).visibility = View.GONE

            // An empty title or description keeps the previous text and the cached title, so share
            // and the collapsed bar keep using the older value.
            if (!TextUtils.isEmpty(it.title)) {
                findViewById<TextView>(R.id.tv_title).text = it.title
                title = it.title
            }
            // The same image is loaded twice: blurred with radius 25 and sampling 3 as the header
            // background, and plain with a fallback icon in the round avatar.
            Glide.with(this@TopicDetilActivity).asBitmap()
                .load(it.imgUrl)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
                .into(findViewById(R.id.iv_topic_bg))

            Glide.with(this@TopicDetilActivity).load(it.imgUrl)
                .error(R.mipmap.ic_load_normal)
                .placeholder(R.mipmap.ic_load_normal).into(findViewById(R.id.ro))

            if (!TextUtils.isEmpty(it.topDescribe)) {
                findViewById<TextView>(R.id.tv_content).text = it.topDescribe
            }
            findViewById<TextView>(R.id.tv_participants_num).text = "${getnum(it.joinNum)}人参与"
            findViewById<TextView>(R.id.tv_discuss_num).text = "${getnum(it.discussNum)}条讨论"
            findViewById<TextView>(R.id.tv_hot_num).text = "${getnum(it.hot)}热度"


            findViewById<ImageView>(R.id.iv_participate).onclick(mEventStream) {
                viewModel.buriedPoint(
                    "forum_topicDetail_createButton_click",
                    "发动态按钮点击-话题详情",
                    "click"
                )
                // Users who are not logged in only trigger the to_loging bus event; otherwise
                // SendDynamicActivity opens with module "1" and this topic's id and title.
                if (!AppPrefsUtils.getBoolean("is_login")) {//判断是否登录
                    LiveEventBus.get<Boolean>("to_loging").post(true)//需要去登录
                } else {
                    val bundle = Bundle()
                    bundle.putString("module", "1")
                    bundle.putString("topicId", it.id)
                    bundle.putString("topicTitle", it.title)
                    readyGo(SendDynamicActivity::class.java, bundle)
                }
            }
            var minImg=""
            if(!TextUtils.isEmpty(it.imgUrl)){
                // Appends image-processing query parameters asking for a width of 180 and quality
                // 40; with an empty imgUrl, minImg stays empty.
                minImg=it.imgUrl+"?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
            }
            // Shares a link built from the id field, the cached title and the reduced image.
            findViewById<ImageView>(R.id.iv_share).onclick(mEventStream) {
                showShareDialog("https://seller.shop.example/#/topic/${id}",title,minImg)
            }
        })
    }

    /**
     * Inflating with a null parent means the root layout's own layout params are not applied.
     */
    private fun getTabView(currentPosition: Int): View {
        val v =
            LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val tv = v.findViewById<TextView>(R.id.tab_item_textview)
        val tvline = v.findViewById<TextView>(R.id.tab_item)
        tv.text = if (currentPosition == 0) "最新" else "热门"
        // Position 0 starts in the selected style (bold, 22sp, dark, underline shown), since the
        // first tab added to an empty TabLayout becomes selected; position 1 starts unselected.
        if (currentPosition == 0) {
            tvline.visibility = View.VISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.textSize = 22F
            tv.setTextColor(Color.parseColor("#333333"))
        } else {
            tvline.visibility = View.INVISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.setTextColor(Color.parseColor("#666666"))
            tv.textSize = 20F
        }
        return v
    }

    /**
     * Switches one tab between the two styles used by getTabView; it needs the custom view set in
     * initTabAndAdapter.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val tv = tab.customView!!
                .findViewById<TextView>(R.id.tab_item_textview)
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.textSize = 22F
            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.VISIBLE
            tv!!.setTextColor(Color.parseColor("#333333"))
        } else {
            val tv = tab.customView!!
                .findViewById<TextView>(R.id.tab_item_textview)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.textSize = 20F
            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.INVISIBLE
            tv!!.setTextColor(Color.parseColor("#666666"))
        }
    }
}
