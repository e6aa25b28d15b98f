/*
 * Renders a list of Data posts as feed rows, each with an avatar, name, time, an image preview,
 * text with an optional clickable topic prefix, and praise and comment counts. onBindViewHolder
 * chooses the image layout from the number of URLs and tags views with the bound Data, so that
 * delayed callbacks can tell whether the holder was rebound. After layout it runs checkEllipsData
 * to decide whether the "show all" label appears for text longer than seven lines. User actions go
 * to the listener set by setmOnClickListener, and image taps post an ImageData on the "image_data"
 * LiveEventBus channel before PicViewerActivity is opened.
 */
package com.braretra.mobile.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.braretra.mobile.R
import com.braretra.mobile.bean.Data
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.community.dynamic.TopicDetilActivity
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The context must be an Activity because it launches screens through readyGo and is passed to
 * Glide.with for every load. mData is the caller's own list object, so setList, addList and delete
 * also change that list.
 */
class DynamicAdapter(var context: Activity, var mData: MutableList<Data>) : RecyclerView.Adapter<DynamicAdapter.ViewHolder>() {

    /**
     * Stays null until setmOnClickListener is called, and every callback checks for null, so taps
     * before then do nothing.
     */
    private var mOnClickListener: onClickListener? = null
    /**
     * Scratch reference shared by all rows; it is meaningful only during a single checkEllipsData
     * call.
     */
    private var tempModel: Data? = null
    /**
     * The collapsed text height in lines; its zero-based index 6 is the line whose ellipsis count
     * is checked.
     */
    private val LINECOUNT = 7//最大行数
    private var ellCount = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Although declared nullable, a null item or a null timeStamp throws at the !! below, and
        // after that line data is treated as non-null.
        val data: Data? = mData[position]
        Glide.with(context)
                .load(data?.userImg)
                .error(R.mipmap.head_nor)
                .placeholder(R.mipmap.head_nor)
                .into(holder.iv_head)
        // A null or empty name writes "" explicitly so that a recycled holder does not keep the
        // previous row's name.
        if (!TextUtils.isEmpty(data?.name)) {
            holder.tv_name.text = data?.name
        } else {
            holder.tv_name.text = ""
        }
        holder.tv_time.text = com.braretra.mobile.commond.getTimeString(data?.timeStamp!!)
        val urls = data.imgUrl
        // The identity tag lets the asynchronous bitmap callback detect that this holder now shows
        // a different item.
        holder.ll_images.tag = data
        // There are three layouts: no URLs hides both image areas, exactly one uses
        // roundImageView, and two or more use the iv1 to iv3 strip.
        if (urls == null || urls.isEmpty()) {
            // 图片不显示
            holder.ll_images.visibility = View.GONE
            holder.roundImageView.visibility = View.GONE
        } else if (urls.size == 1) {
            // INVISIBLE keeps ll_images in the layout, taking space, and its height is later set
            // to the same value as the single image.
            holder.ll_images.visibility = View.INVISIBLE
            holder.roundImageView.visibility = View.VISIBLE
            holder.roundImageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The single image always opens the viewer at index 0 and passes a copy of the
                    // full URL list.
                    LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(), 0, userId = data.userId, dynamicId = data.id, name = data.name))
                    context.readyGo(PicViewerActivity::class.java)
                }

            })
            // The bitmap is first loaded only to read its dimensions, and the same URL is then
            // loaded again into the view with placeholders.
            Glide.with(context).asBitmap().load(urls[0]).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // If the holder was rebound before the bitmap arrived, the callback returns,
                    // so heights and the image are not applied to the wrong row.
                    if (holder.ll_images.tag !== data) return
                    val imgsWidth: Int = resource.width
                    val imgsHeight: Int = resource.height
                    val param: ViewGroup.LayoutParams = holder.roundImageView.layoutParams
                    val parm1: ViewGroup.LayoutParams = holder.ll_images.layoutParams
                    // Landscape, e.g. 800x600, gives 170dp; square, e.g. 500x500, gives 230dp;
                    // portrait, e.g. 600x900, gives 300dp. Both layout params objects are changed
                    // in place.
                    if (imgsWidth > imgsHeight) {
                        param.height = DisplayUtil.dp2px(context, 170)
                        parm1.height = DisplayUtil.dp2px(context, 170)
                    } else if (imgsWidth == imgsHeight) {
                        param.height = DisplayUtil.dp2px(context, 230)
                        parm1.height = DisplayUtil.dp2px(context, 230)
                    } else {
                        param.height = DisplayUtil.dp2px(context, 300)
                        parm1.height = DisplayUtil.dp2px(context, 300)
                    }
                    Glide.with(context)
                            .load(urls[0])
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(holder.roundImageView)
                }

            })
        } else {
            holder.ll_images.visibility = View.VISIBLE
            holder.roundImageView.visibility = View.GONE
            val param: ViewGroup.LayoutParams = holder.ll_images.layoutParams
            // The strip height is one third of the window width minus 50dp; e.g. a 1080px window
            // at density 3 gives (1080 - 150) / 3 = 310px.
            param.height = (DisplayUtil.getWindowsWidth(context) - DisplayUtil.dp2px(context, 50)) / 3
            if (urls.size == 2) {
                holder.iv2.visibility = View.VISIBLE
                // INVISIBLE instead of GONE keeps iv3's slot in the row when there are only two
                // images.
                holder.iv3.visibility = View.INVISIBLE
                holder.tv_imagenum.visibility = View.GONE
                Glide.with(context)
                        .load(urls[0])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.iv1)
                Glide.with(context)
                        .load(urls[1])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.iv2)
            } else {
                holder.iv2.visibility = View.VISIBLE
                holder.iv3.visibility = View.VISIBLE
                // With more than three images the overlay counts the hidden ones; e.g. 5 URLs
                // shows "+2".
                if (urls.size > 3) {
                    holder.tv_imagenum.visibility = View.VISIBLE
                    holder.tv_imagenum.text = "+" + (urls.size - 3)
                } else {
                    holder.tv_imagenum.visibility = View.GONE
                }
                Glide.with(context)
                        .load(urls[0])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.iv1)
                Glide.with(context)
                        .load(urls[1])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.iv2)
                Glide.with(context)
                        .load(urls[2])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .into(holder.iv3)
            }
            // Each thumbnail passes its own start index (0, 1 or 2), and the listeners are
            // reassigned on every bind so they capture the current item.
            holder.iv1.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(), 0, userId = data.userId, dynamicId = data.id, name = data.name))
                    context.readyGo(PicViewerActivity::class.java)
                }
            })
            holder.iv2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(), 1, userId = data.userId, dynamicId = data.id, name = data.name))
                    context.readyGo(PicViewerActivity::class.java)
                }
            })
            holder.iv3.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    LiveEventBus.get<Any>("image_data").post(ImageData(data.imgUrl!!.toMutableList(), 2, userId = data.userId, dynamicId = data.id, name = data.name))
                    context.readyGo(PicViewerActivity::class.java)
                }
            })
        }
        // This trims only one trailing newline and writes the result back into the stored Data, so
        // later binds see the trimmed text. content must be non-null here.
        if (data.content!!.endsWith("\n")) {
            data.content = data.content!!.substring(0, data.content!!.length - 1)
        }
        if (!TextUtils.isEmpty(data.topicInfo)) {
            // For example, topicInfo "abc" and content "hi" give "#abchi", and the span covers the
            // first 4 characters, "#abc".
            val topicTitle = "#" + data.topicInfo
            val ssb = SpannableString(topicTitle + data.content)
            // Tapping the topic prefix opens TopicDetilActivity with the item's topicId in the
            // bundle.
            val clickable = Clickable(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val bundle1 = Bundle()
                    bundle1.putString("topicId", data.topicId)
                    context.readyGo(TopicDetilActivity::class.java, bundle1)
                }
            }, true)
            ssb.setSpan(clickable, 0, topicTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.tv_dynamicContent.text = ssb
        } else {
            holder.tv_dynamicContent.text = data.content
        }
        // checkEllipsData reads the Data back from these tags.
        holder.tv_dynamicContent.tag = data
        holder.tv_showAll.tag = data
        // A null hasEllipsis means the item has not been measured yet, and a null layout means
        // lineCount is not usable yet, so the check is posted to run after the next layout pass.
        // Otherwise it runs at once.
        if (data.hasEllipsis == null || holder.tv_dynamicContent.layout == null) {
            holder.tv_dynamicContent.post(object : Runnable {
                override fun run() {
                    checkEllipsData(holder.tv_dynamicContent, holder.tv_showAll)
                }
            })
        } else {
            checkEllipsData(holder.tv_dynamicContent, holder.tv_showAll)
        }
        // Touches are handed to CustomLinkMovementMethod, and plain taps on the text are forwarded
        // to onClick with the item.
        holder.tv_dynamicContent.setOnTouchListener(CustomLinkMovementMethod())
        holder.tv_dynamicContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mOnClickListener != null)
                    mOnClickListener!!.onClick(data)
            }
        })
        // The icon is set on every bind so that a recycled row does not keep the previous praise
        // state.
        if (data.praise) {
            holder.tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_thumbsup_sel), null, null, null)
        } else {
            holder.tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.ic_thumbsup_nor), null, null, null)
        }
        // A count of zero shows a text label instead of a number; non-zero counts are formatted
        // through getnum.
        if (data.praiseNumber > 0) {
            holder.tv_praise_num.text = com.braretra.mobile.commond.getnum(data.praiseNumber).toString()
        } else {
            holder.tv_praise_num.text = "点赞"
        }
        if (data.commentsNumber > 0) {
            holder.tv_comments_num.text = com.braretra.mobile.commond.getnum(data.commentsNumber).toString()
        } else {
            holder.tv_comments_num.text = "评论"
        }
        //点赞
        holder.tv_praise_num.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (mOnClickListener != null) {
                    // Passes the requested new state, the inverse of the current one, and the
                    // position captured at bind time. delete rebinds the rows after a removal,
                    // which refreshes these captured positions.
                    mOnClickListener!!.onPraise(position, data.id, !data.praise)
                }
            }
        })
        //更多
        holder.iv_more.setOnClickListener { mOnClickListener?.onMore(data, position) }
        //分享
        holder.tv_share.setOnClickListener { mOnClickListener?.onShare(data) }
        //点击进入详情
        holder.rl_dynamic.setOnClickListener { mOnClickListener?.onClick(data) }
        //评论
        holder.tv_comments_num.setOnClickListener { mOnClickListener?.onCommment(data) }
    }

    /**
     * Clears the pending Glide requests on the four preview images so that loads still in flight
     * do not land on a holder that has been reused.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        val iv2 = holder.iv2 as ImageView
        val iv1 = holder.iv1 as ImageView
        val iv3 = holder.iv3 as ImageView
        val iv4 = holder.roundImageView as ImageView
        if (null != iv1) {
            Glide.with(context).clear(iv1)
        }
        if (null != iv2) {
            Glide.with(context).clear(iv2)
        }
        if (null != iv3) {
            Glide.with(context).clear(iv3)
        }
        if (null != iv4) {
            Glide.with(context).clear(iv4)
        }
    }

    /**
     * 检查是否有省略号
     */
    fun checkEllipsData(tv_content: TextView, tv_showAll: TextView) {
        // Reset so that a short text does not inherit the previous row's count.
        ellCount = 0
        tempModel = tv_content.tag as Data
        // The ellipsis count is read only when at least 7 lines exist. hasEllipsis becomes true if
        // line index 6 is ellipsized or there are more than 7 lines; e.g. 9 lines gives true, and
        // exactly 7 lines without an ellipsis gives false.
        if (tv_content.lineCount >= LINECOUNT) {
            ellCount = tv_content.layout.getEllipsisCount(LINECOUNT - 1)
        }
        tempModel!!.hasEllipsis = ellCount >= 1 || tv_content.lineCount > LINECOUNT
        if (tempModel!!.hasEllipsis == true) {
            // Only the true case changes maxLines, collapsing the text to 7 lines and showing the
            // "show all" label.
            tv_content.maxLines = LINECOUNT
            tv_showAll.visibility = View.VISIBLE
        } else {
            tv_showAll.visibility = View.GONE
        }
        // Writes the same Data object back into both tags after its hasEllipsis field has been
        // updated.
        tv_content.tag = tempModel
        tv_showAll.tag = tempModel
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Looks up every child view once per inflated row, so binding does not repeat findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_head: ImageView = view.findViewById(R.id.iv_head)
        var iv1: ImageView = view.findViewById(R.id.iv1)
        var iv2: ImageView = view.findViewById(R.id.iv2)
        var iv3: ImageView = view.findViewById(R.id.iv3)
        var tv_name: TextView = view.findViewById(R.id.tv_name)
        var tv_time: TextView = view.findViewById(R.id.tv_time)
        var tv_dynamicContent: TextView = view.findViewById(R.id.tv_dynamicContent)
        var ll_images: LinearLayout = view.findViewById(R.id.ll_images)
        var tv_praise_num: TextView = view.findViewById(R.id.tv_praise_num)
        var tv_comments_num: TextView = view.findViewById(R.id.tv_comments_num)
        var tv_share: TextView = view.findViewById(R.id.tv_share)
        var iv_more: ImageView = view.findViewById(R.id.iv_more)
        var tv_imagenum: TextView = view.findViewById(R.id.tv_imagenum)
        var rl_dynamic: RelativeLayout = view.findViewById(R.id.rl_dynamic)
        var tv_follow_state: TextView = view.findViewById(R.id.tv_follow_state)
        var tv_showAll: TextView = view.findViewById(R.id.tv_showAll)
        var roundImageView: ImageView = view.findViewById(R.id.roundImageView)
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced and the whole list is redrawn.
     */
    fun setList(list: MutableList<Data>?) {
        if (list != null) {
            mData.clear()
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun addList(list: MutableList<Data>) {
        mData.addAll(list)
        // The inserted range starts at the old size; e.g. 10 items plus 5 new ones notifies 5
        // inserts starting at index 10.
        notifyItemRangeInserted(mData.size - list.size, list.size)
    }

    /**
     * position must be within range or removeAt throws. The range change rebinds the rows that
     * moved up; e.g. deleting index 3 from 10 items rebinds indexes 3 to 8, which is 6 rows.
     */
    fun delete(position: Int) {
        mData.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mData.size - position)
    }

    /**
     * Receives all row actions; the adapter itself only forwards taps and does not change praise
     * or comment data.
     */
    interface onClickListener {
        /**
         * 点击条目
         */
        fun onClick(data: Data)

        /**
         * 点赞
         */
        fun onPraise(position: Int, id: String, isDoPraise: Boolean)

        /**
         * 点击更多
         */
        fun onMore(data: Data, position: Int)

        /**
         * 分享
         */
        fun onShare(data: Data)

        /**
         * 评论
         */
        fun onCommment(data: Data)
    }

    /**
     * Replaces any earlier listener, because only one is held at a time.
     */
    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }
}
