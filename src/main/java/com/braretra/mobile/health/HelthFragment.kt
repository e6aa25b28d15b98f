/*
 * Shows a health section screen: a rounded image banner, three entry points that log a click event
 * and open an activity, and a tab strip paired with a ViewPager2 of InformationFragment pages.
 * initView wires the banner and clicks, then initViewModel subscribes to the view model's LiveData
 * and two LiveEventBus channels. onResume and onHiddenChanged request banner and tab data while
 * isLoad is false. The first non-empty tab list builds tabs and pager once, and tab selection and
 * page selection then drive each other.
 */
package com.braretra.mobile.health

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.adapter.BannerImageAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.BannerBeanItem
import com.braretra.mobile.bean.HelthTab
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentHelthBinding
import com.braretra.mobile.health.eathealthy.EatHealthyActivity
import com.braretra.mobile.health.encyclopedias.EncyclopediasActivity
import com.braretra.mobile.health.healthtabfragment.InformationFragment
import com.braretra.mobile.health.viewmodel.HelthFragmentViewModel
import com.braretra.mobile.main.search.SearchActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import androidx.viewpager2.adapter.FragmentStateAdapter
import kotlinx.android.synthetic.main.fragment_helth.*

/**
 * 健康板块
 */
class HelthFragment: BaseMvvmFragment<FragmentHelthBinding, HelthFragmentViewModel>() {

    override fun initView() {
        (banner as Banner<BannerBeanItem, BannerImageAdapter>).apply {
            addBannerLifecycleObserver(this@HelthFragment)
            // Corner radius works out to 10f.
            setBannerRound(20f / 2)
            // The adapter starts with an empty list and is filled by the bannerData observer; each
            // click logs the clicked url as the attribute parameter.
            setAdapter(BannerImageAdapter(mutableListOf(),activity!!,{url->
                viewModel.buriedPoint("health_banner_click", "banner点击-健康",
                    "click", attParams = url)
            }, false))
        }
        iv_eathelthy.onclick(this@HelthFragment.mEventStream, {
            viewModel.buriedPoint("health_eat_click", "吃出健康入口点击-健康",
                "click")
            activity!!.readyGo(EatHealthyActivity::class.java)
        })
        iv_encyclopedias.onclick(this@HelthFragment.mEventStream, {
            viewModel.buriedPoint("health_wiki_click", "健康百科入口点击-健康",
                "click")
            activity!!.readyGo(EncyclopediasActivity::class.java)
        })

        rl_search.onclick(this@HelthFragment.mEventStream, {
            viewModel.buriedPoint("health_search_click", "搜索点击-健康",
                "click")
            activity!!.readyGo(SearchActivity::class.java)
        })
        initViewModel()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_helth,container,false)
    }

    // State is deliberately not saved
    override fun onSaveInstanceState(outState: Bundle) {
    }

    // Stays true once tabs and pager are built, which keeps them from being built twice and stops
    // onResume and onHiddenChanged from fetching again.
    private var isLoad = false
    private fun initViewModel(){

        viewModel.isShowNetError.observe(this, Observer {
           // Each value posted to isShowNetError is shown as a toast.
           activity!!.showToast(it)
        })

        viewModel.bannerData.observe(this, Observer {
            // An empty banner list hides the banner completely instead of showing an empty
            // carousel.
            if (it.isEmpty()) banner.visibility = View.GONE else {
                banner.visibility = View.VISIBLE
                banner.adapter.setDatas(it)
            }
        })
        viewModel.helthTabData.observe(this, Observer {
          // Only the first non-empty list builds the tabs; later non-empty lists are ignored. An
          // empty list clears isLoad, so the next resume or show fetches both data sets again.
          if(it.size>0) {
              if (!isLoad) {
                  isLoad = true
                  initTableAndPager(it)
              }
          }else{
              isLoad=false
          }
        })

        // An external update event refetches only the banner; the tabs are left as they are.
        LiveEventBus.get("helth_banner_update",Boolean::class.java).observe(this, Observer {
            viewModel.getBannner()
        })
        // On a restore event the app bar is moved back to fully expanded, but only when its
        // behavior's offset is nonzero, so an app bar already at the top is left alone.
        LiveEventBus.get("helth_restore",Boolean::class.java).observe(this, Observer {
            (appbar.layoutParams as CoordinatorLayout.LayoutParams).let { lp->
                if(lp.behavior is AppBarLayout.Behavior){
                    (lp.behavior as AppBarLayout.Behavior).let {
                        if(it.topAndBottomOffset!=0){
                            it.topAndBottomOffset=0
                            appbar.setExpanded(true,true)
                        }
                    }
                }
            }
        })
    }

    // Tabs with a blank name are not added.
    private fun initTableAndPager(tabs : List<HelthTab>){
        tabs.forEach {
            if (!TextUtils.isEmpty(it.name))
                tabView.addTab(tabView.newTab().setText(it.name))
        }
        // Custom views are assigned by list index. If a blank name was skipped, there are fewer
        // tabs than list entries, and getTabAt returns null for the trailing indices, which the
        // safe call absorbs.
        for(i in 0 until tabs.size){
            tabView.getTabAt(i)?.customView = getTabView(i,tabs[i].name)
        }

        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        // The page count is the full list size, with one InformationFragment per HelthTab id.
        viewPager.adapter= object:FragmentStateAdapter(childFragmentManager,lifecycle){
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int)=
                InformationFragment.newInstance(tabs[position].id)


            }

        //联动
        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }
            override fun onTabUnselected(tab: TabLayout.Tab?) {tab?.let { updateTabTextView(it,false) } }
            // A tapped tab scrolls the pager smoothly to the same index and restyles the tab as
            // selected.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    if (tab.position<tabs.size){
                        viewPager.setCurrentItem(position, true)
                        updateTabTextView(tab, true)
                    }


                }
            }
        }
        )

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe logs the page's tab id and selects the matching tab, so a swipe and a tap
            // both end with the same tab and page.
            override fun onPageSelected(position: Int) {
                tabView?.getTabAt(position)?.apply {
                    if (position<tabs.size){
                        viewModel.buriedPoint("health_tabMenu_click", "内容分类栏点击-健康",
                            "click", attParams=tabs[position].id)
                        select()
                    }
                }
            }
        })
    }

    // Expects the custom view from getTabView; the !! throws for a tab without one. Selected means
    // bold 22f dark text with the indicator view visible, otherwise normal 20f grey text with the
    // indicator kept in layout but hidden.
    private fun updateTabTextView(tab: TabLayout.Tab,  isSelect: Boolean) {
        if (isSelect) {
            (tab.customView!!.findViewById<View>(R.id.tab_item_textview) as TextView).apply {
                this.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 22f
                setTextColor(Color.parseColor("#333333"))
            }
            (tab.customView!!.findViewById<View>(R.id.tab_item) as TextView).visibility = View.VISIBLE

        } else {
            (tab.customView!!.findViewById<View>(R.id.tab_item_textview) as TextView).apply {
                this.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                setTextColor(Color.parseColor("#666666"))
                textSize = 20f
            }
            (tab.customView!!.findViewById<View>(R.id.tab_item) as TextView).visibility = View.INVISIBLE
        }

    }

    // The first tab added starts out selected, and the selection listener is registered only after
    // these views exist, so position 0 gets the selected look here.
    private fun getTabView( currentPosition: Int, title: String?): View{
        // The view is inflated without a parent, so the root's layout attributes are not applied.
        val v: View = LayoutInflater.from(activity).inflate(R.layout.tab_item, null)
        val view = v.findViewById<View>(R.id.tab_item_textview) as TextView
        val view1 = v.findViewById<View>(R.id.tab_item) as TextView
        view.text = title

        if (currentPosition==0){
            view1.visibility = View.VISIBLE
            view.textSize = 22f
            view.setTextColor(Color.parseColor("#333333"))
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }else{
            view.textSize = 20f
            view1.visibility = View.INVISIBLE
            view.setTextColor(Color.parseColor("#666666"))
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
        return v
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fetches data when the fragment becomes visible and the tabs have not been built yet.
        if(!hidden&&!isLoad){
            viewModel.getBannner()
            viewModel.getHelThTab()
        }
    }

    override fun onResume() {
        super.onResume()
        // Same check as onHiddenChanged, which covers the first display and a return after an
        // empty tab list.
        if(!isLoad){
            viewModel.getBannner()
            viewModel.getHelThTab()
        }


    }


    override fun onDestroy() {
        super.onDestroy()
    }
}
