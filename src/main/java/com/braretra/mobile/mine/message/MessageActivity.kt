/*
 * Shows the message hub: three unread badges for likes, system messages and comments, plus entries
 * to their detail screens and to settings. The view model's LiveData counts drive the badges. The
 * callbacks of getpraiseNoreadNum and getCommentMessageNum refill praiseIdList and commentIdList,
 * which are passed as "idList" when opening PraiseInfoActivity and CommentMessageActivity. Counts
 * are reloaded on every onResume and whenever a "message_num_update" event arrives on
 * LiveEventBus.
 */
package com.braretra.mobile.mine.message

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.databinding.ActivityMessageBinding
import com.braretra.mobile.mine.message.viewmodel.MessageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity :BaseMvvmActivity<ActivityMessageBinding, MessageViewModel>() {


    // Holds the ids from the latest getpraiseNoreadNum callback; the list is cleared and refilled
    // rather than replaced, so only the most recent result is kept.
    private var  praiseIdList = ArrayList<String>()
    var commentIdList = ArrayList<String>()
    override fun setLayoutId(): Int =  R.layout.activity_message

    override fun init() {

        // All three badge observers apply the same rule: a count of zero or less hides the badge,
        // 1 to 99 shows the number (42 shows "42"), and anything above 99 (150, say) shows "99+".
        viewModel.praiseNoreadNum.observe(this, Observer {

            if(it>0)
            {
                tv_thumbsup_num.visibility= View.VISIBLE
                if(it>99){
                    tv_thumbsup_num.setText("99+")


                }else{
                    tv_thumbsup_num.setText(it.toString())

                }
            }else{
                tv_thumbsup_num.visibility= View.GONE

            }
        })
        viewModel.systemMessage_Num.observe(this, Observer {

            if(it>0)
            {
                tv_systemmessage_num.visibility= View.VISIBLE
                if(it>99){
                    tv_systemmessage_num.setText("99+")


                }else{
                    tv_systemmessage_num.setText(it.toString())

                }
            }else{
                tv_systemmessage_num.visibility= View.GONE

            }
        })
        viewModel.commentMessage_Num.observe(this, Observer {

            if(it>0)
            {
                tv_comment_num.visibility= View.VISIBLE
                if(it>99){
                    tv_comment_num.setText("99+")


                }else{
                    tv_comment_num.setText(it.toString())

                }
            }else{
                tv_comment_num.visibility= View.GONE

            }
        })
        // Every entry except back logs a click event through buriedPoint before navigating.
        tv_notice.onclick(mEventStream) {
            viewModel.buriedPoint("myMessage_notice_click","通知入口点击-我的消息","click")

            readyGo(SystemMessageActivity::class.java)
        }
        tv_back.onclick(mEventStream) {
            finish()
        }
        tv_comment.onclick(mEventStream) {
            viewModel.buriedPoint("myMessage_comment_click","评论入口点击-我的消息","click")

            // The id list is read when the click happens, so the detail screen gets whatever ids
            // the most recent comment count callback stored.
            val bundle = Bundle()
            bundle.putStringArrayList("idList",commentIdList)
            readyGo(CommentMessageActivity::class.java, bundle)
        }
        iv_setting.onclick(mEventStream) {
            viewModel.buriedPoint("myMessage_setting_click","设置点击-我的消息","click")

            readyGo(MessageSettingActivity::class.java)
        }
        tv_thumbsup.onclick(mEventStream) {
            viewModel.buriedPoint("myMessage_like_click","收到的赞入口点击-我的消息","click")

            val bundle = Bundle()
            bundle.putStringArrayList("idList",praiseIdList)
            readyGo(PraiseInfoActivity::class.java, bundle)

        }
        // 0 refreshes the system message count, anything else refreshes the comment count
        LiveEventBus.get("message_num_update", Int::class.java).observe(this, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                // A null payload is handled like a nonzero one and refreshes the comment count and
                // its id list.
                if(t!=null){
                    if(t==0){
                        viewModel.getSystemMessageNum()


                    }else{
                        viewModel.getCommentMessageNum(){

                            commentIdList.clear()
                            commentIdList.addAll(it)

                        }
                    }
                }else{
                    viewModel.getCommentMessageNum(){

                        commentIdList.clear()
                        commentIdList.addAll(it)

                    }
                }
            }

        })
    }
    override fun getview(): View? {
        return rl
    }

    // Runs each time the screen returns to the foreground, so badges and id lists are reloaded
    // after a detail screen closes.
    override fun onResume() {
        super.onResume()
        viewModel.getSystemMessageNum()
        viewModel.getpraiseNoreadNum(){

            praiseIdList.clear()
            praiseIdList.addAll(it)

        }
        viewModel.getCommentMessageNum(){

            commentIdList.clear()
            commentIdList.addAll(it)

        }


    }
}
