/*
 * Shows the home screen: a themed app bar, a search row, and a row of tabs paired with a page of
 * content for each tab. The sticky "theme" event delivers a SplashBean. That bean styles the app
 * bar and then goes to initViewModel, which registers the network-error, tab-list and
 * "current_postion" observers. The first non-empty tab list builds the TabLayout and the
 * ViewPager2 once, guarded by isLoad. onResume and onHiddenChanged keep asking the view model for
 * tabs until that happens. Tab selection and page swipes drive each other, and both restyle the
 * tabs' custom views from the same bean.
 */
package com.braretra.mobile.home

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.HomeFragmentTabBeanItem
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentHomeBinding
import com.braretra.mobile.home.hometabfragment.QuickExerciseFragment
import com.braretra.mobile.home.hometabfragment.VideoFragment
import com.braretra.mobile.home.viewmodel.HomeFragmentViewModel
import com.braretra.mobile.main.search.SearchActivity
import com.braretra.mobile.mine.personalhomepage.AppBarStateChangeListener
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeFragmentViewModel>() {


    /**
     * Becomes true once the tabs and pager are built, and blocks a second build. An empty tab list
     * sets it back to false, so onResume, onHiddenChanged or the retry button fetch again.
     */
    private var isLoad = false

    override fun initView() {
        // observeSticky also hands over a theme posted before this fragment subscribed. Each
        // delivery runs initViewModel again with that bean.
        LiveEventBus.get("theme", SplashBean::class.java).observeSticky(this, object : Observer<SplashBean> {
            override fun onChanged(bean: SplashBean) {
                if (bean.themePO != null){
                    when{
                        !TextUtils.isEmpty(bean.themePO!!.firstPageIcon) ->{
                            // Glide.with(this) ties the request to this fragment's lifecycle. The
                            // image replaces the app bar background only once it has loaded.
                            Glide.with(this@HomeFragment).asDrawable().load(bean.themePO!!.firstPageIcon).into(object : CustomTarget<Drawable>() {
                                override fun onLoadCleared(placeholder: Drawable?) {}

                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appbar)
                                    appBarLayout.background = resource
                                }
                            })
                        }
                    }
                    when{
                        // Color.parseColor throws IllegalArgumentException on a malformed colour
                        // string, so the theme's colour fields must be valid colour strings.
                        !TextUtils.isEmpty(bean.themePO!!.exersizeHeaderColor) ->{
                            requireView().findViewById<TextView>(R.id.tv_serch_title).setTextColor(Color.parseColor(bean.themePO!!.exersizeHeaderColor))
                        }
                    }
                }else{
                    // This branch runs only when there is no theme at all. A theme whose fields
                    // are empty skips both branches and leaves the current background and title
                    // colour as they are.
                    requireView().findViewById<AppBarLayout>(R.id.appbar).background = activity!!.getDrawable(R.drawable.appbar_shape)
                    requireView().findViewById<TextView>(R.id.tv_serch_title).setTextColor(Color.parseColor("#333333"))
                }

                // The same bean goes on to the tab styling, so the tabs match the app bar.
                initViewModel(bean)
            }

        })
        requireView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    // When collapsed, the search row is INVISIBLE, so it keeps its space.
                    // Intermediate states leave its visibility unchanged.
                    State.EXPANDED -> requireView().findViewById<RelativeLayout>(R.id.rl_sportserch).visibility = View.VISIBLE
                    State.COLLAPSED -> requireView().findViewById<RelativeLayout>(R.id.rl_sportserch).visibility = View.INVISIBLE
                    else -> {
                    }
                }
            }
        })

        // Retry button shown on the no-network panel. A successful reload reaches the tabList
        // observer.
        requireView().findViewById<Button>(R.id.bt_refrash).onclick(compositeDisposable = mEventStream) {
            viewModel.getTab()
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_search).onclick(compositeDisposable = mEventStream) {
            // Logs the search click through the view model before opening SearchActivity.
            viewModel.buriedPoint("sport_search_click", "搜索点击-运动", "click")
            activity!!.readyGo(SearchActivity::class.java)
        }
    }
    override fun getContentView(inflater: LayoutInflater,container: ViewGroup?): View {
            // attachToRoot is false: container only supplies layout params, and the fragment
            // machinery attaches the view.
            return LayoutInflater.from(context).inflate(R.layout.fragment_home, container, false) as View
    }

    fun initViewModel(splashBean: SplashBean){

        // The error panel and the content (search row, tabs, pager) are exclusive: one is VISIBLE
        // and the other GONE.
        viewModel.isShowNetError.observe(this, object : Observer<Boolean>{
            override fun onChanged(b: Boolean) {
                if (b){
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_sportserch).visibility = View.GONE
                    requireView().findViewById<TabLayout>(R.id.tabView).visibility = View.GONE
                    requireView().findViewById<ViewPager2>(R.id.vp).visibility = View.GONE
                }else{
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_sportserch).visibility = View.VISIBLE
                    requireView().findViewById<TabLayout>(R.id.tabView).visibility = View.VISIBLE
                    requireView().findViewById<ViewPager2>(R.id.vp).visibility = View.VISIBLE
                }
            }
        })
        viewModel.tabList.observe(this, object : Observer<List<HomeFragmentTabBeanItem>> {

            override fun onChanged(list: List<HomeFragmentTabBeanItem>) {
                // An empty list counts as a failed load. A toast is shown and isLoad is reset so
                // that a later call to getTab can build the tabs.
                if (list.isEmpty()) {
                    isLoad = false
                    activity!!.showToast("数据获取失败，请稍后再试")
                } else {
                    // Only the first non-empty list builds the UI. Later emissions are ignored,
                    // even if they differ, because the TabLayout would otherwise get duplicate
                    // tabs.
                    if (!isLoad) {
                        isLoad = true
                        initTableAndPager(list,splashBean)
                    }
                }
            }
        })

        LiveEventBus.get("current_postion", Int::class.java).observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // Only position 0, and only while this fragment is resumed, scrolls the app bar
                // back open.
                if (integer != null && integer == 0) {
                    if(isOnResume){
                        val mBehavior = (requireView().findViewById<AppBarLayout>(R.id.appbar).layoutParams as CoordinatorLayout.LayoutParams).behavior
                        if (mBehavior is AppBarLayout.Behavior) {
                            val topAndBottomOffset = mBehavior.topAndBottomOffset
                            // An offset of 0 means the bar is already fully expanded. Otherwise
                            // the offset is reset and setExpanded(true, true) animates the bar
                            // open.
                            if (topAndBottomOffset != 0) {
                                mBehavior.topAndBottomOffset = 0
                                requireView().findViewById<AppBarLayout>(R.id.appbar).setExpanded(true,true)
                            }
                        }
                    }

                }
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers a fragment that is shown or hidden, which does not get onResume on each switch;
        // it retries the fetch until the tabs exist.
        if (!hidden && !isLoad) {
            viewModel.getTab()
        }
    }

    /**
     * Retries on each resume until a tab list has been built.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            viewModel.getTab()
        }
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }


    /**
     * The listeners are attached after the tabs are added, so adding tabs does not fire
     * onTabSelected. That means no page switch and no analytics event during setup. Tab 0 is drawn
     * as selected by getTabView instead.
     */
    private fun initTableAndPager(tabs: List<HomeFragmentTabBeanItem>,splashBean: SplashBean) {

        for (tab in tabs) {
            requireView().findViewById<TabLayout>(R.id.tabView).addTab(requireView().findViewById<TabLayout>(R.id.tabView).newTab().setText(tab.name))
        }


        // Tab i was added from tabs[i] in the loop above, so the indices line up. This relies on
        // the TabLayout being empty beforehand, which the isLoad guard ensures.
        for (i in 0 until tabs.size) {
            if (requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(i) != null) {
                requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(i)?.customView = getTabView(i, tabs[i].name,splashBean)
            }
        }

        requireView().findViewById<ViewPager2>(R.id.vp).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Using childFragmentManager and this fragment's lifecycle scopes the pages to this
        // fragment. Page 0 is a QuickExerciseFragment and every other page is a VideoFragment;
        // both get their tab's id. For example, three tabs give pages 0 quick exercise, 1 video
        // and 2 video.
        requireView().findViewById<ViewPager2>(R.id.vp).adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    QuickExerciseFragment.newInstance(tabs[position].id)
                } else {
                    VideoFragment.newInstance(tabs[position].id)
                }

            }
        }
        requireView().findViewById<TabLayout>(R.id.tabView).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Empty body: tapping the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, false,splashBean)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The bounds check keeps tabs[tab.position] inside the list before the pager moves
                // (smooth scroll), the tab is restyled and the click is logged with that tab's id.
                if (tab != null && tab.position < tabs.size) {
                    requireView().findViewById<ViewPager2>(R.id.vp).setCurrentItem(tab.position,true)
                    updateTabTextView(tab, true,splashBean)
                    viewModel.buriedPoint("sport_topMenu_click", "顶栏点击-运动", "click", attParams = tabs[tab.position].id)
                }
            }
        })

        requireView().findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe selects the matching tab. That tab's onTabSelected then sets the pager to
            // the page it already shows.
            override fun onPageSelected(position: Int) {
                if (requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(position) != null && position < tabs.size) {
                    requireView().findViewById<TabLayout>(R.id.tabView).getTabAt(position)?.select()
                }
            }

        })
    }

    /**
     * Builds a tab's custom view from tab_item. Position 0 starts selected: 22f bold text and a
     * VISIBLE marker. Other positions get 20f normal text and an INVISIBLE marker, which keeps the
     * widths steady. Theme colours are used when present, with fixed fallbacks.
     */
    private fun getTabView(currentPosition: Int, title: String,splashBean: SplashBean): View {
        val v = LayoutInflater.from(activity).inflate(R.layout.tab_item, null)
        val tv = v.findViewById<TextView>(R.id.tab_item_textview)
        // The TextView here only serves as the marker, through its background.
        val img = v.findViewById<TextView>(R.id.tab_item)
        tv.text = title
        if (currentPosition == 0) {
            tv.textSize = 22f
            // The marker colour is read only when the selected text colour is set. Without that
            // colour, btn_nor and the fallback text colour are used even if the theme has an icon
            // colour.
            if (splashBean.themePO != null && !TextUtils.isEmpty(splashBean.themePO!!.exersizeSelectedColor)){
                tv.setTextColor(Color.parseColor(splashBean.themePO!!.exersizeSelectedColor))
                img.background = selectedIconBackground(splashBean.themePO!!.exersizeSelectedIconColor)
            }else{
                img.background = activity!!.getDrawable(R.drawable.btn_nor)
                tv.setTextColor(Color.parseColor("#333333"))
            }
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            img.visibility = View.VISIBLE
        } else {
            tv.textSize = 20f
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            if (splashBean.themePO != null && !TextUtils.isEmpty(splashBean.themePO!!.exersizeClassColor)){
                tv.setTextColor(Color.parseColor(splashBean.themePO!!.exersizeClassColor))
            }else{
                tv.setTextColor(Color.parseColor("#666666"))
            }
            img.visibility = View.INVISIBLE
        }

        return v
    }

    /** The selected tab's marker: tab_selshape in the theme's icon colour, or btn_nor without one. */
    private fun selectedIconBackground(iconColor: String): Drawable? {
        if (TextUtils.isEmpty(iconColor)) return activity!!.getDrawable(R.drawable.btn_nor)
        // tab_selshape must be a GradientDrawable, or the cast throws ClassCastException.
        val  gradientDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.tab_selshape) as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(iconColor))
        return gradientDrawable
    }

    /**
     * Mirrors the styling in getTabView for both states; a change in one must be made in the
     * other. customView!! is safe only because initTableAndPager gives every tab a custom view.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean,splashBean: SplashBean) {
        if (isSelect) {
            val tv = tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
            val img = tab.customView!!.findViewById<TextView>(R.id.tab_item)
            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.textSize = 22f
            if (splashBean.themePO != null && !TextUtils.isEmpty(splashBean.themePO!!.exersizeSelectedColor)){
                tv.setTextColor(Color.parseColor(splashBean.themePO!!.exersizeSelectedColor))
                img.background = selectedIconBackground(splashBean.themePO!!.exersizeSelectedIconColor)
            }else{
                img.background = activity!!.getDrawable(R.drawable.btn_nor)
                tv.setTextColor(Color.parseColor("#333333"))
            }
            img.visibility = View.VISIBLE
        } else {
            val tv = tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
            val img = tab.customView!!.findViewById<TextView>(R.id.tab_item)
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            if (splashBean.themePO != null && !TextUtils.isEmpty(splashBean.themePO!!.exersizeClassColor)){
                tv.setTextColor(Color.parseColor(splashBean.themePO!!.exersizeClassColor))
            }else{
                tv.setTextColor(Color.parseColor("#666666"))
            }
            tv.textSize = 20f
            img.visibility = View.INVISIBLE
        }
    }
}
