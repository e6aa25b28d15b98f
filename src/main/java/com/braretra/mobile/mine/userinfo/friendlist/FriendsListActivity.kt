/*
 * Shows one user's follow list and fans list as two pages of a ViewPager2, with a TabLayout kept
 * in step with the pager. The user id comes from the intent. Selecting a tab moves the pager, and
 * swiping to a page selects its tab and logs a tracking event. Each tab's custom view switches
 * between a bold, 22sp, dark style with its underline shown and a normal, 20sp, grey style with
 * the underline hidden. The counts from the view model's two observed fields are written into the
 * tab labels, and both lists are reloaded on every resume.
 */
package com.braretra.mobile.mine.userinfo.friendlist

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.databinding.ActivityFriendsListBinding
import com.braretra.mobile.mine.userinfo.friendlist.fragment.FansListFragment
import com.braretra.mobile.mine.userinfo.friendlist.fragment.FollowListFragment
import com.braretra.mobile.mine.userinfo.friendlist.viewmodel.FriendsListViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_friends_list.*
import kotlinx.android.synthetic.main.tab_item.view.*

/**
 *
 * 关注和粉丝列表页面
 *
 *
 **/
class FriendsListActivity :
    BaseMvvmActivity<ActivityFriendsListBinding, FriendsListViewModel>() {

    /**
     * 用户的id
     */
    private lateinit var userId: String

    private var initialPosition =0

    override fun getview(): View {
        return findViewById(R.id.tv_back)
    }

    override fun init() {
        // When the extra is missing, userId holds the text "null" rather than null, because
        // toString on a null String? returns "null".
        userId=intent.getStringExtra("userId").toString()
        // The intent key is spelled "postion" and defaults to 0, the follow page. Only 0 and 1
        // have tabs, so the non-null tab lookups below need one of those values.
        initialPosition = intent.getIntExtra("postion", 0)
        vp.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return when {
                    // Page 0 is the follow list, and every other position is the fans list.
                    position == 0 -> FollowListFragment.newInstance(userId)
                    else -> FansListFragment.newInstance(userId)
                }
            }

            override fun getItemCount(): Int {
                return 2
            }

        }

        tabView.addTab(tabView.newTab().setText("关注"))
        tabView.addTab(tabView.newTab().setText("粉丝"))
        // The custom views replace the default tab text. getTabView styles a tab from
        // initialPosition, so the starting tab is drawn as selected before any listener exists.
        for (i in 0 until 2) {
            tabView.getTabAt(i)?.customView = getTabView(i)
        }

        tabView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {

                    vp.setCurrentItem(it.position, true)

                    // 改变 tab 字体和指示条
                    updateTabTextView(it, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabTextView(it, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes reach here, and the tab is then selected. That moves the pager to the page it
            // is already on, and selecting an already selected tab only calls the empty reselect
            // handler, so the two listeners do not call each other in a loop.
            override fun onPageSelected(position: Int) {
                tabView?.getTabAt(position)?.let {
                    var name = when(position){
                        0->"关注"
                        else->"粉丝"
                    }
                    viewModel.buriedPoint("followAndFans_tabMenu_click",
                        "tab分类点击-关注","click",null,name)
                    tabView.getTabAt(position)!!.select()
                }

            }
        })
        // The pager jumps without animation, then the matching tab is selected so that its
        // listener applies the selected style.
        vp.setCurrentItem(initialPosition, false)
        tabView.getTabAt(initialPosition)!!.select()

        // A count of 12 shows as "关注(12)". Tab 0 must already have its custom view from the loop
        // above.
        viewModel.foollowSize.observe(this, Observer {
            tabView.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).text =
                "关注(" + it + ")"
        })

        viewModel.fansSize.observe(this, Observer {
            tabView.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tab_item_textview).text =
                "粉丝(" + it + ")"
        })

        tv_back.onclick(mEventStream) {
            finish()
        }

        LiveEventBus.get("followstae_update", FollowState::class.java)
            .observe(this, Observer {
              // The lists are refetched only when the shown user matches the stored "id", meaning
              // the current user is viewing their own lists.
              if(userId==AppPrefsUtils.getString("id")){
                  viewModel.getFollowList(userId)
                  viewModel.getFansList(userId)
              }

            })


    }

    override fun onResume() {
        super.onResume()
        // Reads userId, which init must have set first, or the lateinit access throws.
        viewModel.getFollowList(userId)
        viewModel.getFansList(userId)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_friends_list
    }

    private fun getTabView(currentPosition: Int): View {
        // The layout is inflated with no parent, and TabLayout sizes it when it is set as the
        // tab's custom view.
        val v = LayoutInflater.from(this).inflate(R.layout.tab_item, null)
        val title = v.tab_item_textview
        val underline = v.tab_item
        title.text = when (currentPosition) {
            0 -> "关注"
            else -> "粉丝"
        }
        if (currentPosition == initialPosition) {
            underline.visibility = View.VISIBLE
            title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            title.textSize = 22f
            title.setTextColor(Color.parseColor("#333333"))
        } else {
            underline.visibility = View.INVISIBLE
            title.textSize = 20f
            title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            title.setTextColor(Color.parseColor("#666666"))
        }

        return v
    }

    @SuppressLint("ResourceType")
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        if (isSelect) {
            val textview =
                tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
            textview.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textview.textSize = 22f
            textview.setTextColor(Color.parseColor("#333333"))

            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.VISIBLE
        } else {
            val textview =
                tab.customView!!.findViewById<TextView>(R.id.tab_item_textview)
            textview.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textview.setTextColor(Color.parseColor("#666666"))
            textview.textSize = 20f
            tab.customView!!.findViewById<TextView>(R.id.tab_item).visibility = View.INVISIBLE
        }
    }
}
