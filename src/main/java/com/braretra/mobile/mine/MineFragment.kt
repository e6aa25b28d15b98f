/*
 * Shows the user's own profile screen: avatar, name, follow and fan counts, a VIP badge, an
 * unread-message badge, and rows that open other screens. initView connects view model LiveData to
 * view updates and sets click handlers that mostly record an event through buriedPoint and then
 * either open an activity or, when the "is_login" preference is false, post true on the
 * "to_loging" bus channel. setData runs on resume, when the fragment is shown again, and on the
 * "userInfo_update" bus event. It switches between the logged-in and logged-out layouts and, when
 * logged in, asks the view model for user info and message count. Those results come back through
 * the observers into setView and the badge.
 */
package com.braretra.mobile.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FrgmentMineBinding
import com.braretra.mobile.mine.collection.CollectionActivity
import com.braretra.mobile.mine.drafts.DraftsActivity
import com.braretra.mobile.mine.feedback.FeedbackActivity
import com.braretra.mobile.mine.message.MessageActivity
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.setting.SettingActivity
import com.braretra.mobile.mine.userinfo.PersonalDataActivity
import com.braretra.mobile.mine.userinfo.friendlist.FriendsListActivity
import com.braretra.mobile.mine.watchhistory.WatchHistoryActivity
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.frgment_mine.view.*

class MineFragment : BaseMvvmFragment<FrgmentMineBinding, MineFregmentViewModel>() {
    override fun initView() {
        // Each value posted to isShowNetError is shown as a toast through the host activity.
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)
        })

        // Results of getUserInfo, started in setData, arrive here and are drawn by setView.
        viewModel.userInfo.observe(this, Observer {
            setView(it)
        })

        viewModel.messageNum.observe(this, Observer {
            // Badge rule: zero or less hides it, 1 to 99 shows the number, above 99 shows "99+".
            // For example, 5 shows "5", 150 shows "99+" and 0 hides the badge.
            if (it > 0) {
                requireView().tv_thumbsup_num.visibility = VISIBLE
                if (it > 99) {
                    requireView().tv_thumbsup_num.text = "99+"
                } else {
                    requireView().tv_thumbsup_num.text = it.toString()
                }
            } else {
                requireView().tv_thumbsup_num.visibility = GONE
            }
        })

        //我的收藏
        requireView().tv_collection.onclick(mEventStream) {
            // Most row handlers below follow this pattern: record the click with an event key, a
            // label and "click", then check the is_login preference before opening a screen.
            viewModel.buriedPoint(
                "my_myCollectButton_click",
                "我的收藏点击-我的",
                "click"
            )
            // When logged out, no screen opens; true is posted on "to_loging" for whichever
            // listener starts login.
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                activity!!.readyGo(CollectionActivity::class.java)
            }

        }

        //消息
        requireView().tv_message.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_myMessage_click",
                "我的消息点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                // activity?.let skips the launch when there is no host activity, while the
                // activity!! rows would throw in that case.
                activity?.let { it1 -> it1.readyGo(MessageActivity::class.java) }
            }

        }

        //意见反馈
        requireView().tv_feedback.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_feedback_click",
                "意见反馈点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                activity?.let { it1 -> it1.readyGo(FeedbackActivity::class.java) }
            }
        }

        //观看历史
        requireView().tv_watch_history.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_myWatchHistoryButton_click",
                "观看历史点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                activity!!.readyGo(WatchHistoryActivity::class.java)
            }
        }

        //草稿
        requireView().tv_drafts.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_myBoxButton_click",
                "草稿箱点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                activity?.let { it1 -> it1.readyGo(DraftsActivity::class.java) }
            }
        }

        // Tapping the name opens HomepageActivity with type 0 and an empty id, with no event and
        // no login check; setData hides the name when logged out.
        requireView().tv_name.onclick(mEventStream) {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("id", "")
            activity!!.readyGo(HomepageActivity::class.java, bundle)
        }

        //用户页
        requireView().tv_home_page.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_uesrPageButton_click",
                "个人主页点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                // Same bundle as the name and avatar taps, but only after the login check.
                val bundle = Bundle()
                bundle.putInt("type", 0)
                bundle.putString("id", "")
                activity!!.readyGo(HomepageActivity::class.java, bundle)
            }
        }
        //关注列表
        requireView().tv_follow.onclick(mEventStream) {
            // The follow and fan rows skip the login check. They pass "postion" and the stored
            // "id" preference as userId; setData hides these views when logged out.
            viewModel.buriedPoint(
                "my_followAndFans_click",
                "关注/粉丝点击-我的",
                "click"
            )
            val bundle = Bundle()
            bundle.putInt("postion", 0)
            bundle.putString("userId", AppPrefsUtils.getString("id"))
            activity!!.readyGo(FriendsListActivity::class.java, bundle)
        }

        // Tapping the count opens the same list as the label but records no event.
        requireView().tv_follow_num.onclick(mEventStream) {
            val bundle = Bundle()
            bundle.putInt("postion", 0)
            bundle.putString("userId", AppPrefsUtils.getString("id"))
            activity!!.readyGo(FriendsListActivity::class.java, bundle)
        }
        //粉丝列表
        requireView().tv_fans.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_followAndFans_click",
                "关注/粉丝点击-我的",
                "click"
            )
            val bundle = Bundle()
            // postion 1 selects the fans side, where the follow rows pass 0.
            bundle.putInt("postion", 1)
            bundle.putString("userId", AppPrefsUtils.getString("id"))
            activity!!.readyGo(FriendsListActivity::class.java, bundle)
        }

        requireView().tv_fans_num.onclick(mEventStream) {
            val bundle = Bundle()
            bundle.putInt("postion", 1)
            bundle.putString("userId", AppPrefsUtils.getString("id"))
            activity!!.readyGo(FriendsListActivity::class.java, bundle)
        }

        //个人资料
        requireView().tv_personal_data.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_myProfile_click",
                "个人资料点击-我的",
                "click"
            )
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
            } else {
                activity?.let { it1 -> it1.readyGo(PersonalDataActivity::class.java) }
            }

        }

        // This button posts to "to_loging" unconditionally; setData shows it only when logged out.
        requireView().bt_login.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_loginButton_click",
                "登录按钮点击-我的",
                "click"
            )
            LiveEventBus.get<Boolean>("to_loging").post(true)
        }

        requireView().iv_head.onclick(mEventStream) {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("id", "")
            activity!!.readyGo(HomepageActivity::class.java, bundle)
        }

        //设置
        requireView().tv_setting.onclick(mEventStream) {
            viewModel.buriedPoint(
                "my_setting_click",
                "设置点击-我的",
                "click"
            )
            // Settings opens whatever the login state.
            activity?.let { it1 -> it1.readyGo(SettingActivity::class.java) }

        }

        //消息数更新时刷新消息数
        LiveEventBus.get("message_num_update", Int::class.java).observe(this, Observer {
            // The bus payload is ignored and serves only as a trigger; fetching only when logged
            // in keeps the badge hidden for a logged-out user.
            if (AppPrefsUtils.getBoolean("is_login")) {
                viewModel.getMessageNum()
            }
        })
        //用户信息刷新
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            // Runs the whole login check, layout switch and fetch again.
            setData()
        })

    }



    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the layout in step with a login or logout done on
        // another screen.
        setData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Fragments switched with hide and show get no onResume, so this covers the fragment
        // reappearing.
        if (!hidden) {
            setData()
        }
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false, so the returned view is the layout root rather than the
        // container.
        return LayoutInflater.from(context).inflate(R.layout.frgment_mine, container, false)

    }

    fun setView(info: UserInfo) {
        // head_nor shows while the image loads and when loading fails; the request is tied to this
        // fragment's lifecycle.
        Glide.with(this).load(info.pictureUrl)
            .placeholder(R.mipmap.head_nor)  //占位图
            .error(R.mipmap.head_nor)
            .into(requireView().iv_head)
        // A null or empty nickname clears the name instead of leaving earlier text.
        if (!info.nickName.isNullOrEmpty()) {
            requireView().tv_name.text = info.nickName
        } else {
            requireView().tv_name.text = ""
        }

        //关注人数
        requireView().tv_follow_num.text = getnum(info.followNumber)
        //粉丝人数
        requireView().tv_fans_num.text = getnum(info.fansNumber)
        // Only vip equal to 1 shows the badge; any other value hides it.
        if (info.vip == 1) {
            requireView().iv_vip.visibility = VISIBLE
        } else {
            requireView().iv_vip.visibility = GONE
        }
    }

    //如果用户登录 设置数据
    private fun setData() {
        // The logged-in branch does not make iv_vip or the message badge visible; their visibility
        // is set later by setView and the messageNum observer once the fetches return.
        if (AppPrefsUtils.getBoolean("is_login")) {
            viewModel.getUserInfo()
            viewModel.getMessageNum()
            requireView().tv_follow.visibility = VISIBLE
            requireView().iv_head.visibility = VISIBLE
            requireView().tv_name.visibility = VISIBLE
            requireView().tv_follow_num.visibility = VISIBLE
            requireView().tv_fans.visibility = VISIBLE
            requireView().tv_fans_num.visibility = VISIBLE
            requireView().tv_toLoging.visibility = GONE
            requireView().bt_login.visibility = GONE
        } else {
            // The logged-out branch also hides the VIP and message badges, which could otherwise
            // keep values from an earlier session.
            requireView().iv_head.visibility = GONE
            requireView().tv_name.visibility = GONE
            requireView().tv_follow.visibility = GONE
            requireView().tv_follow_num.visibility = GONE
            requireView().tv_fans.visibility = GONE
            requireView().tv_fans_num.visibility = GONE
            requireView().iv_vip.visibility = GONE
            requireView().tv_thumbsup_num.visibility = GONE
            requireView().tv_toLoging.visibility = VISIBLE
            requireView().bt_login.visibility = VISIBLE
        }
    }

}
