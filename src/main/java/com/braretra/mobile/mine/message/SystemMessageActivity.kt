/*
 * Lists the stored notification messages newest first, marks unread ones as read once they load,
 * and offers a management mode for selecting and deleting messages. The view model's data LiveData
 * fills the adapter. A bus event "message_num_update" carrying 0 asks for a reload. Each message
 * holds its own isOperation and isCheck flags. The activity's isOperation and isSellcteAll mirror
 * the mode and the select-all checkbox. The item click, the select-all row and the delete button
 * each recompute the delete button's color and enabled state.
 */
package com.braretra.mobile.mine.message

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivitySystemMessageBinding
import com.braretra.mobile.db.MyNotificationMessage
import com.braretra.mobile.main.activity.ProtocolActivity
import com.braretra.mobile.mine.message.viewmodel.SystemMessageViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

import org.json.JSONObject

class SystemMessageActivity : BaseMvvmActivity<ActivitySystemMessageBinding, SystemMessageViewModel>() {
    override fun setLayoutId(): Int {
        return R.layout.activity_system_message
    }

    /**
     * Management mode flag. It is copied into every message on each load and on each toggle, so
     * convert can show or hide the row checkbox.
     */
    private var isOperation = false
    /**
     * True when every listed item is checked. Row clicks set it by counting checked items, and the
     * select-all row flips it.
     */
    var isSellcteAll = false
    /**
     * Reused buffer of messages removed by the last delete. It is cleared at the start of each
     * confirmed delete.
     */
    var selecterData = mutableListOf<MyNotificationMessage>()

    override fun getview(): View? {
        return findViewById<RelativeLayout>(R.id.rl_tilte)
    }
    /**
     * Built in init. Every click handler reads and changes its data list directly.
     */
    lateinit var adpter: BaseQuickAdapter<MyNotificationMessage, BaseViewHolder>
    override fun init() {
        adpter = object : BaseQuickAdapter<MyNotificationMessage, BaseViewHolder>(R.layout.item_systemmessage) {
            override fun convert(holder: BaseViewHolder, item: MyNotificationMessage) {
                // Title and content are only written when non-empty.
                holder.getView<TextView>(R.id.text_time).text = getTimeString(item.time)
                if (!TextUtils.isEmpty(item.notificationTitle)) {
                    holder.getView<TextView>(R.id.tv_title).text = item.notificationTitle
                }
                if (!TextUtils.isEmpty(item.notificationContent)) {
                    holder.getView<TextView>(R.id.tv_content).text = item.notificationContent
                }
                if (item.isOperation) {
                    holder.getView<ImageView>(R.id.item_check).visibility = View.VISIBLE
                } else {
                    holder.getView<ImageView>(R.id.item_check).visibility = View.GONE
                }
                // Only the exact string "{}" hides the link. Any other value is parsed as JSON,
                // and the link shows only when webUrl is non-empty. optString returns an empty
                // string for a missing key.
                if (item.notificationExtras == "{}") {
                    holder.getView<TextView>(R.id.tv_next).visibility = View.GONE
                } else {
                    val result = JSONObject(item.notificationExtras)
                    val webUrl = result.optString("webUrl")
                    if (!TextUtils.isEmpty(webUrl)) {
                        val webTitle = result.optString("webTitle")
                        holder.getView<TextView>(R.id.tv_next).visibility = View.VISIBLE
                        // Opens ProtocolActivity with the extras' webUrl and webTitle under the
                        // bundle keys "url" and "title".
                        holder.getView<TextView>(R.id.tv_next).setOnClickListener {
                            val bundle = Bundle()
                            bundle.putString("url", webUrl)
                            bundle.putString("title", webTitle)
                            this@SystemMessageActivity.readyGo(ProtocolActivity::class.java, bundle);
                        }
                    } else {
                        holder.getView<TextView>(R.id.tv_next).visibility = View.GONE
                    }
                }

                // The checkbox's selected state follows item.isCheck.
                holder.getView<ImageView>(R.id.item_check).isSelected = item.isCheck
                // Row clicks do nothing outside management mode.
                holder.getView<RelativeLayout>(R.id.rl_item).setOnClickListener {
                    if (item.isOperation) {
                        item.isCheck = !item.isCheck
                        // Writes the toggled item back at its own position so only that row
                        // rebinds.
                        adpter.setData(adpter.getItemPosition(item), item)
                        // Counts checked items to set the bottom bar. For example, with 5 items: 5
                        // checked turns select-all on and enables delete; 2 checked enables delete
                        // with select-all off; 0 checked turns both off.
                        var i = 0
                        for (message in adpter.data) {
                            if (message.isCheck) {
                                i++
                            }
                        }
                        if (i > 0) {
                            this@SystemMessageActivity.findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#FF4C00"))
                            this@SystemMessageActivity.findViewById<TextView>(R.id.tv_cancle).isEnabled = true
                            if (i == adpter.data.size) {
                                isSellcteAll = true
                                this@SystemMessageActivity.findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_checked)
                            } else {
                                isSellcteAll = false
                                this@SystemMessageActivity.findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                            }
                        } else {
                            isSellcteAll = false
                            this@SystemMessageActivity.findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                            this@SystemMessageActivity.findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                            this@SystemMessageActivity.findViewById<TextView>(R.id.tv_cancle).isEnabled = false
                        }

                    }
                }
            }

        }

        findViewById<RecyclerView>(R.id.rvView).adapter = adpter
        // Turns off item animations, so setData and notifyDataSetChanged redraw rows in place.
        findViewById<RecyclerView>(R.id.rvView).itemAnimator = null
        findViewById<RecyclerView>(R.id.rvView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewModel.data.observe(this, object : Observer<List<MyNotificationMessage>> {
            override fun onChanged(data: List<MyNotificationMessage>?) {
                // A null emission is ignored and leaves the list and read flags as they were.
                if (data != null) {
                    if (data.size > 0) {
                        // Copies the current mode into fresh data, so a reload during management
                        // mode keeps checkboxes visible.
                        for (message in data) {
                            message.isOperation = isOperation
                        }
                        // Reverses storage order for display. For example, [A, B, C] shows as C,
                        // B, A.
                        adpter.setList(data.reversed())
                    } else {
                        adpter.setList(data)
                    }
                    // The empty view is set on every emission and shows only when the list is
                    // empty.
                    adpter.setEmptyView(getEmptyView(this@SystemMessageActivity, R.mipmap.ic_nomessage))
                    // 标为已读
                    if (data.size > 0) {
                        for (message in data) {
                            // Runs after the list is displayed. Each unread message is set to read
                            // = 1 and saved on its own; messages already read are not saved again.
                            if (message.read==0) {
                                message.read = 1
                                message.save()
                            }
                        }
                    }
                }
            }
        })
        // First load. It runs after the observer is attached, so the result reaches the adapter.
        viewModel.getMessageData()
        findViewById<TextView>(R.id.tv_back).setOnClickListener {
            finish()
        }

        LiveEventBus.get("message_num_update",Int::class.java).observe(this,object :Observer<Int>{
            override fun onChanged(it: Int?) {
                // Other values on this bus key are ignored; only 0 triggers a reload.
                if (it !=null&&it==0) {
                    viewModel.getMessageData()
                }
            }

        })

        // Toggles management mode and pushes the new flag into every listed message before
        // refreshing all rows.
        findViewById<TextView>(R.id.tv_administration).setOnClickListener {
            viewModel.buriedPoint("myMessage_notice_manage_click", "管理点击-观看历史", "click")
            isOperation = !isOperation
            if (!adpter.data.isEmpty()) {
                for (message in adpter.data) {
                    message.isOperation = isOperation
                }
                adpter.notifyDataSetChanged()
            }
            // Entering the mode shows the bottom bar with an unchecked select-all icon and a
            // disabled delete button. Leaving it clears every isCheck and isSellcteAll.
            if (isOperation) {
                findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                findViewById<TextView>(R.id.tv_administration).text = "取消"
                findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tv_cancle).isEnabled = false
            } else {
                isSellcteAll = false
                findViewById<TextView>(R.id.tv_administration).text = "管理"
                findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE
                if (!adpter.data.isEmpty()) {
                    for (message in adpter.data) {
                        message.isCheck = false
                    }
                    adpter.notifyDataSetChanged()
                }
            }

        }
        // With an empty list this only shows a toast. Otherwise the icon and delete button are set
        // for the state being switched to, and then every item gets the new check value.
        findViewById<RelativeLayout>(R.id.rl_check).setOnClickListener {
            if (adpter.data.size == 0) {
                showToast("暂无系统通知消息")
            } else {
                // When isSellcteAll is true, this click unchecks everything, so delete is
                // disabled; otherwise it checks everything and enables delete.
                if (isSellcteAll) {
                    findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                    findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(R.id.tv_cancle).isEnabled = false
                } else {
                    findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_checked)
                    findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#FF4C00"))
                    findViewById<TextView>(R.id.tv_cancle).isEnabled = true
                }
                isSellcteAll = !isSellcteAll
                if (!adpter.data.isEmpty()) {
                    for (message in adpter.data) {
                        message.isCheck = isSellcteAll
                    }
                    adpter.notifyDataSetChanged()
                }
            }

        }
        findViewById<TextView>(R.id.tv_cancle).onclick(mEventStream){
            // The deletion runs only in the confirm callback. The cancel callback is empty, so
            // cancelling keeps the selection.
            showConfirmDialog("删除通知消息","是否删除通知消息","确定","取消",{
                selecterData.clear()
                // Each checked message is deleted from storage and collected as it is visited.
                for (message in adpter.data) {
                    if (message.isCheck) {
                        message.delete()
                        selecterData.add(message)
                    }
                }
                // Removal happens after the loop, because removing from adpter.data while
                // iterating it would throw ConcurrentModificationException.
                adpter.data.removeAll(selecterData)
                adpter.notifyDataSetChanged()
                // After deleting, nothing is checked, so the select-all icon and delete button go
                // back to their unchecked, disabled look.
                findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_check_nor)
                findViewById<TextView>(R.id.tv_cancle).setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(R.id.tv_cancle).isEnabled = false
            },{

            })
        }
    }

}
