/*
 * Builds the community screen: a rounded banner carousel, a grid of up to three hot topics, and a
 * two-page pager of hot and followed feeds kept in step with a tab bar. initView sets up the
 * banner, then the LiveData and event-bus observers, then the topic adapter, pager and tabs, then
 * the click handlers. initData asks the view model for banner and topic lists, and the observers
 * later show or hide those sections and fill them. Taps and page changes log a tracking event
 * through viewModel.buriedPoint before they navigate or change state.
 */
package com.braretra.mobile.community

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.adapter.BannerImageAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.TopicBeanItem
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.setOnClickListener
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.SendDynamicActivity
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.dynamic.TopicListActivity
import com.braretra.mobile.community.fragment.FollowDynamicFragment
import com.braretra.mobile.community.fragment.HotDynamicFragment
import com.braretra.mobile.community.viewmodel.CommunityFragmentViewModel
import com.braretra.mobile.databinding.FragmentCommunityfragmentBinding
import com.braretra.mobile.main.search.SearchActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner

class CommunityFragment : BaseMvvmFragment<FragmentCommunityfragmentBinding, CommunityFragmentViewModel>() {
    /**
     * Assigned in initTabAndAdapter and read by the topicData observer, so it must be set before
     * any topic list is delivered or the lateinit access throws.
     */
    private lateinit var topicAdapter: BaseQuickAdapter<TopicBeanItem, BaseViewHolder>
    /**
     * Passes container so the root gets its layout params, with attachToRoot false so the fragment
     * machinery attaches the view itself.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_communityfragment,container,false)
    }

    override fun initView() {
        // The banner follows the fragment lifecycle and starts with an empty list, and the
        // bannerData observer later hands it its items.
        requireView().findViewById<Banner<BannerBeanItem, BannerImageAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)
            .setBannerRound(10f)
            .setAdapter(
                BannerImageAdapter(ArrayList(),activity!!,{
                    // The banner item value the adapter passes back is logged as attParams on each
                    // banner tap.
                    viewModel.buriedPoint("forum_banner_click", "banner点击-社区", "click", attParams = it)
                }, false))

        // Observers are registered before the topic adapter exists, which relies on no topic list
        // being delivered until initTabAndAdapter has run within this same call.
        initViewModel()
        initTabAndAdapter()

        initClick()

    }
    private fun initTabAndAdapter() {
        topicAdapter =
            object : BaseQuickAdapter<TopicBeanItem, BaseViewHolder>(R.layout.item_hottopic) {
                // Only the title text is clickable. A tap logs the topic id and opens the detail
                // screen with that id under "topicId".
                override fun convert(holder: BaseViewHolder, item: TopicBeanItem) {
                    Glide.with(context).load(item.imgUrl)
                        .into(holder.getView<ImageView>(R.id.iv_topic))
                    holder.getView<TextView>(R.id.tv_topic).text = item.title
                    holder.getView<TextView>(R.id.tv_topic).setOnClickListener {
                        viewModel.buriedPoint("forum_topic_click", "话题入口点击-社区", "click", attParams = item.id)
                        var bundle = Bundle()
                        bundle.putString("topicId", item.id)

                        activity!!.readyGo(TopicDetilActivity::class.java, bundle)
                    }
                }

            }


        requireView().findViewById<RecyclerView>(R.id.rc).adapter = topicAdapter

        // Three columns match the three-item cap in the topicData observer, so the topics fit in a
        // single row.
        requireView().findViewById<RecyclerView>(R.id.rc).layoutManager =
            GridLayoutManager(activity, 3)


        //viewpager2
        requireView().findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Pages live in the child fragment manager under this fragment's lifecycle. Position 0 is
        // the hot feed and any other position is the follow feed.
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter =
            object : FragmentStateAdapter(childFragmentManager, lifecycle) {

                override fun getItemCount(): Int {
                    return 2
                }

                override fun createFragment(position: Int): Fragment {
                    if (position==0){
                        return HotDynamicFragment()
                    }
                    return FollowDynamicFragment()
                }
            }

        //tablayout
        requireView().findViewById<TabLayout>(R.id.tabView).addTab(requireView().findViewById<TabLayout>(R.id.tabView).newTab().setText("热门"))
        // The tabs are added in the same order as the pages, so a tab index equals its page index,
        // which both sync listeners rely on.
        requireView().findViewById<TabLayout>(R.id.tabView).addTab(requireView().findViewById<TabLayout>(R.id.tabView).newTab().setText("关注"))
        //修改tab页的布局
        for (i in 0 until 2) {
            // Each tab's default content is replaced by a custom view. Tab 0 is built in the
            // selected style to match the tab that is selected at start.
            requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(i)?.customView = getTabView(i)
        }


        //tab 选中未选中回调
        requireView().findViewById<TabLayout>(R.id.tabView).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Restores the normal style on the tab that lost selection.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
               if (tab!=null){
                updateTabTextView(tab,false)

                }
            }

            // Left empty, so when the page callback calls select() on a tab that is already
            // selected, nothing more happens and the sync does not loop.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Moves the pager with a smooth scroll and then restyles the tab. Setting the pager to
            // the page it already shows fires no page callback.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab!=null){
                    requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab.position,true)
                    updateTabTextView(tab,true)
                }
            }

        })



        // Fires on swipes and on tab-driven page changes alike, so a tab tap also logs
        // "forum_topMenu_click". For example, page 1 logs "关注" and then selects tab 1.
        var onPageChangeCallback = object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                if(requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(position)!=null){
                    val title: String = if (position==0){
                        "热门"
                    } else{
                        "关注"
                    }
                    viewModel.buriedPoint("forum_topMenu_click", "顶栏点击-社区", "click", attParams = title)
                    var tab = requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(position)!!
                    tab.select()
                }

            }

        }
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun initViewModel() {
        // Each error message the view model emits is shown as a toast.
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)
        })
        // An empty list hides the whole banner, and a non-empty one shows it and replaces the
        // adapter's items.
        viewModel.bannerData.observe(this, Observer {
            if (it.isEmpty()){
                requireView().findViewById<Banner<BannerBeanItem, BannerImageAdapter>>(R.id.banner).visibility = View.GONE
            }else{
                requireView().findViewById<Banner<BannerBeanItem, BannerImageAdapter>>(R.id.banner).visibility = View.VISIBLE
                requireView().findViewById<Banner<BannerBeanItem, BannerImageAdapter>>(R.id.banner)
                    .adapter.setDatas(it)
            }
        })
        // Shows at most three topics. With 5 items subList(0, 3) keeps the first three, and 2
        // items are shown as they are. An empty list hides the topic section.
        viewModel.topicData.observe(this, Observer {
            if (it.isEmpty()){
                requireView().findViewById<RelativeLayout>(R.id.rl_topic).visibility = View.GONE
            }else{
                requireView().findViewById<RelativeLayout>(R.id.rl_topic).visibility = View.VISIBLE
                topicAdapter.setList(if (it.size >= 3) {
                    it.subList(0, 3)
                } else {
                    it
                })
            }
        })

        //banner改变通知
        LiveEventBus.get("community_banner_update",Boolean::class.java).observe(this, Observer {
            // Reloads both banner and topics whenever this event is posted, whatever its value.
            initData()
        })

        // Expands a scrolled-away app bar. The offset is reset to 0 and the bar is expanded with
        // animation only when the offset is non-zero, and only if the behavior really is an
        // AppBarLayout.Behavior.
        LiveEventBus.get("Community_restore", Boolean::class.java).observe(this, Observer {
            val params: CoordinatorLayout.LayoutParams =
                requireView().findViewById<AppBarLayout>(R.id.appbar).layoutParams as CoordinatorLayout.LayoutParams
            if (params.behavior is AppBarLayout.Behavior) {
                val behavior: AppBarLayout.Behavior =
                    params.behavior as AppBarLayout.Behavior
                if( behavior.topAndBottomOffset!=0){
                    behavior.topAndBottomOffset = 0
                    requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true, true)
                }

            }
        })
        // Shows the send button on any posted value, overriding the hidden state set from
        // preferences in initClick.
        LiveEventBus.get("community_guide_is_show",Boolean::class.java).observe(this, Observer {
            requireView().findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE
        })

    }

    /**
     * Both views share one listener, which tells them apart by comparing the clicked view with
     * fresh lookups of each view.
     */
    private fun initClick() {
        setOnClickListener(
            requireView().findViewById<ImageView>(R.id.iv_send),
            requireView().findViewById<RelativeLayout>(R.id.rl_search)
        ) {
            when (it) {
                requireView().findViewById<ImageView>(R.id.iv_send) -> {
                    viewModel.buriedPoint("forum_createButton_click", "发动态按钮点击-社区", "click")
                    // Without the "is_login" flag, a login request is posted on the event bus
                    // instead of opening the editor.
                    if (!AppPrefsUtils.getBoolean("is_login")){
                        LiveEventBus.get<Boolean>("to_loging").post(true)
                    }else{

                        // Opens the editor with module "1" and empty topic id and title, meaning
                        // no preset topic.
                        var bundle = Bundle()
                        bundle.putString("module", "1")
                        bundle.putString("topicId", "")
                        bundle.putString("topicTitle", "")

                        activity!!.readyGo(SendDynamicActivity::class.java, bundle)
                    }
                }
                requireView().findViewById<RelativeLayout>(R.id.rl_search) -> {
                    viewModel.buriedPoint("forum_search_click", "搜索点击-社区", "click")

                    activity!!.readyGo(SearchActivity::class.java)
                }
            }
        }
        // Logs the tap, then opens the topic list with type 1.
        requireView().findViewById<TextView>(R.id.tv_moretopic).onclick(mEventStream){
            viewModel.buriedPoint("forum_topicMore_click", "更多话题入口点击-社区", "click")
            var bundle = Bundle()
            bundle.putInt("type", 1)
            activity!!.readyGo(TopicListActivity::class.java,bundle)
        }


        // The send button starts hidden until the "community_guide_is_show" preference is true or
        // the matching bus event arrives.
        if (!AppPrefsUtils.getBoolean("community_guide_is_show")){
        requireView().findViewById<ImageView>(R.id.iv_send).visibility = View.GONE
        }else{
        requireView().findViewById<ImageView>(R.id.iv_send).visibility = View.VISIBLE

        }

    }
    override fun onSaveInstanceState(outState: Bundle) {

    }
     /**
      * Inflates with a null parent, so root layout params from the XML are dropped. Position 0
      * gets the selected look: bold, 22sp, #333333 and a visible indicator. Other positions get
      * the normal look: 20sp, #666666 and an invisible indicator that still keeps its space. These
      * values must stay equal to those in updateTabTextView.
      */
     private fun getTabView(currentPosition: Int):View {
        val view: View = LayoutInflater.from(activity!!).inflate(R.layout.tab_item, null)

        val textView: TextView = view.findViewById(R.id.tab_item_textview)
         val tab_item: TextView = view.findViewById(R.id.tab_item)
        textView.text =  if (currentPosition==0){
             "热门"
         }else{
             "关注"
         }
         if (currentPosition==0){
             textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

             textView.textSize = 22f
             textView.setTextColor(Color.parseColor("#333333"))
             tab_item.visibility = View.VISIBLE

         }else{
             tab_item.visibility = View.INVISIBLE
             textView.textSize = 20f
             textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
             textView.setTextColor(Color.parseColor("#666666"))

         }

        return view
    }
    /**
     * Needs the custom view set by getTabView, since a tab without one would make the non-null
     * assertions throw. It toggles the same font, size, colour and indicator values that
     * getTabView uses.
     */
    private fun  updateTabTextView(tab: TabLayout.Tab, isSelect:Boolean){
        if (isSelect){
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).apply {
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 22f
                setTextColor(Color.parseColor("#333333"))
            }
            tab.customView!!.findViewById<TextView>(R.id.tab_item).apply {
                visibility = View.VISIBLE
            }
        } else{
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).apply {
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textSize = 20f
                setTextColor(Color.parseColor("#666666"))
            }
            tab.customView!!.findViewById<TextView>(R.id.tab_item).apply {
                visibility = View.INVISIBLE
            }
        }


    }
    /**
     * Starts both requests. The results come back through the bannerData and topicData observers,
     * and the community_banner_update event calls this again to refresh.
     */
    override fun initData() {
        viewModel.getBannner()
        viewModel.getTopList()
    }


}
