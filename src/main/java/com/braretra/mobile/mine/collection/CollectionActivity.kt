/*
 * Builds the "my collection" screen: two tabs, video and encyclopedia, backed by a two-page
 * ViewPager2. Selecting a tab moves the pager, and turning a page selects the matching tab. Each
 * tab uses a custom view whose text and indicator are restyled when selection changes. The manage
 * button toggles an edit mode and broadcasts the new state on LiveEventBus under "is_operation" to
 * any observer.
 */
package com.braretra.mobile.mine.collection

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.databinding.ActivityCollectionBinding
import com.braretra.mobile.mine.collection.fragment.EncyclopediasCollectionFragment
import com.braretra.mobile.mine.collection.fragment.VideoCollectionFragment
import com.braretra.mobile.mine.collection.viewmodel.CollectionViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 类: CollectionActivity
 *
 */
class CollectionActivity : BaseMvvmActivity<ActivityCollectionBinding, CollectionViewModel>() {
    /**
     * Edit-mode flag. It starts off and is flipped and posted on each manage click.
     */
    private var isOperation: Boolean = false

    /**
     * Hands the back TextView to the base class.
     */
    override fun getview(): View {
        return findViewById<TextView>(R.id.tv_back)
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_back).onclick(mEventStream) { finish() }
        initViewPager()
        findViewById<TextView>(R.id.tv_administration).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tracking event is sent on every click, before the mode changes.
                viewModel.buriedPoint(eventId = "myCollect_manage_click", eventDes = "管理点击-我的收藏", "click")
                // The label names the action the next click will perform: "取消" while editing, "管理"
                // otherwise.
                if (isOperation) {
                    findViewById<TextView>(R.id.tv_administration).text = "管理"
                } else {
                    findViewById<TextView>(R.id.tv_administration).text = "取消"
                }
                isOperation = !isOperation
                LiveEventBus.get<Boolean>("is_operation").post(isOperation)
            }
        })
    }

    private fun initViewPager() {
        // Page 0 is the video list and every other position is the encyclopedia list. The adapter
        // creates each fragment when the pager first needs it.
        findViewById<ViewPager2>(R.id.vp).adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    VideoCollectionFragment()
                } else {
                    EncyclopediasCollectionFragment()
                }
            }
        }
        // Tabs are added in the same order as the pages, so a tab's index equals its page
        // position.
        findViewById<TabLayout>(R.id.tabView).addTab(findViewById<TabLayout>(R.id.tabView).newTab().setText("视频"))
        findViewById<TabLayout>(R.id.tabView).addTab(findViewById<TabLayout>(R.id.tabView).newTab().setText("百科知识"))
        // Every tab gets a custom view here; updateTabTextView's non-null assertions depend on
        // this. The first added tab is already selected before the listener exists, so getTabView
        // styles index 0 as selected itself.
        for (i in 0 until 2) {
            findViewById<TabLayout>(R.id.tabView).getTabAt(i)?.customView = getTabView(i)
        }
        //TabLayout和ViewPager绑定，联动创建
        findViewById<TabLayout>(R.id.tabView).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    updateTabTextView(tab, false)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // setCurrentItem also triggers onPageSelected below. That selects this same
                    // tab again, which lands in the empty onTabReselected, so the loop stops.
                    findViewById<ViewPager2>(R.id.vp).setCurrentItem(tab.position, true)
                    updateTabTextView(tab, true)
                }
            }

        })
        findViewById<ViewPager2>(R.id.vp).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for both swipes and tab clicks, so the tab tracking event is logged either way
            // before the tab is selected.
            override fun onPageSelected(position: Int) {
                findViewById<TabLayout>(R.id.tabView)?.getTabAt(position)?.apply {
                    val typeName = if (position == 0) {
                        "视频"
                    } else {
                        "百科知识"
                    }
                    viewModel.buriedPoint(eventId = "myCollect_tabMenu_click", eventDes = "tab分类栏点击-我的收藏", "click", attParams = typeName)
                }?.select()
            }
        })
    }

    private fun getTabView(currentPosition: Int): View {
        // Inflated with no parent. The tab_item view acts as the selection indicator and is shown
        // only on the selected tab.
        val v = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val tv = v.findViewById<TextView>(R.id.tab_item_textview)
        val shape = v.findViewById<TextView>(R.id.tab_item)
        tv.text = if (currentPosition == 0) "视频" else "百科知识"
        if (currentPosition == 0) {
            shape.visibility = View.VISIBLE

            tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv.textSize = 22f
            tv.setTextColor(Color.parseColor("#333333"))
        } else {
            shape.visibility = View.INVISIBLE
            tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv.textSize = 20f
            tv.setTextColor(Color.parseColor("#666666"))

        }
        return v
    }

    /**
     * Keeps the same styles as getTabView: bold 22sp dark text with a visible indicator when
     * selected, normal 20sp grey text with a hidden indicator otherwise.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).textSize = 22f
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).setTextColor(Color.parseColor("#333333"))
            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.VISIBLE
        } else {
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).textSize = 20f
            tab.customView!!.findViewById<TextView>(R.id.tab_item_textview).setTextColor(Color.parseColor("#666666"))
            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_collection
    }
}
