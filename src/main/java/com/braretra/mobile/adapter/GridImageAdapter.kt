/*
 * Shows the picked media as a grid: one tile per item in mData, plus a trailing add tile while
 * mData holds fewer than selectMax items. mData is the list the caller passed in, so removals here
 * change the caller's list too, and getData returns that same list. The add tile's image calls
 * onAddPicClick. A media tile's delete icon removes its item and calls onDeletePicClick once the
 * list is empty. setSelectMax sends no change notice, so a new limit shows only after the next
 * refresh.
 */
package com.braretra.mobile.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.braretra.mobile.R
import com.braretra.mobile.utils.DisplayUtil
import com.luck.picture.lib.entity.LocalMedia

/**
 * 图片适配器
 */
class GridImageAdapter(var context: Context, var mData: MutableList<LocalMedia>) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    /**
     * View types returned by getItemViewType: TYPE_CAMERA marks the add tile and TYPE_PICTURE
     * marks a media tile.
     */
    companion object {
       const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }
    /**
     * 删除
     *
     * @param position 下标
     */
    fun delete(position: Int) {
        try {
            // NO_POSITION and indexes past the end are ignored. For example, with 3 items,
            // position 3 is the add tile and nothing is removed.
            if (position != RecyclerView.NO_POSITION && mData.size > position) {
                mData.removeAt(position)
                notifyItemRemoved(position)
                // A full list had no add tile; it comes back as the last row.
                if (mData.size == selectMax - 1) notifyItemInserted(mData.size)
                // Rebinds every row from the removed index on, so rows that moved up bind with
                // their new positions.
                notifyItemRangeChanged(position, mData.size)
            }
        } catch (e: Exception) {
            // Any exception from the removal or the notify calls is printed and swallowed.
            e.printStackTrace()
        }

    }

    /**
     * Optional; while it is null, add-tile taps and the empty-list event do nothing.
     */
    private var mOnAddPicClickListener: onAddPicClickListener? = null
    /**
     * Default limit of 9; getItemCount compares against it to decide whether the add tile is
     * shown.
     */
    private var selectMax = 9

    /**
     * onAddPicClick fires on a tap of the add tile's image. onDeletePicClick fires only when the
     * tile delete icon empties the list, never from delete().
     */
    interface onAddPicClickListener {
        fun onAddPicClick()
        fun onDeletePicClick()
    }
    /**
     * 设置选择的最大数
     *
     * @param selectMax 最大数
     */
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * A null or empty list is ignored. addAll does not cap at selectMax, so mData can pass the
     * limit, and then there is no add tile.
     */
    fun addList(list: List<LocalMedia>?) {
        if (list != null && list.isNotEmpty()) {
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun getData(): List<LocalMedia> {
        return mData
    }

    /**
     * With selectMax 9 and 4 items this returns 5, and the fifth row is the add tile. With 9 or
     * more items it returns mData.size.
     */
    override fun getItemCount(): Int {
        return if (mData.size < selectMax) {
            mData.size + 1
        } else {
            mData.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, viewGroup, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View)  : RecyclerView.ViewHolder(view) {
        var mImg: ImageView
        var tv_upload:TextView
        var mIvDel: ImageView
        var mIvadd:ImageView
        var cl: ConstraintLayout

        init {
            mImg = view.findViewById(R.id.fiv)
            tv_upload = view.findViewById(R.id.tv_upload)
            mIvDel = view.findViewById(R.id.iv_del)
            mIvadd = view.findViewById(R.id.iv_add)
            cl = view.findViewById(R.id.cl)
        }
    }

    /**
     * The add tile sits at index mData.size, a row that exists only while getItemCount adds one.
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == mData.size
    }

    /**
     * Both view types share one layout. The branches toggle which child views are visible and
     * attach the matching click handler.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val params =  viewHolder.cl.getLayoutParams();
        // Row height is (window width minus 50dp) / 3. For example, at 1080px wide with 50dp equal
        // to 150px, that is 930/3 = 310px. The context must be an Activity, or the cast throws.
        params.height = (DisplayUtil.getWindowsWidth(context as Activity) - DisplayUtil.dp2px(context, 50)) / 3;
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mIvadd.visibility = View.VISIBLE
            viewHolder.tv_upload.visibility = View.VISIBLE
            viewHolder.mIvDel.visibility = View.GONE
            viewHolder.mImg.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener!!.onAddPicClick()
                    }
                }

            })
        } else {
            viewHolder.mIvadd.visibility = View.GONE
            viewHolder.tv_upload.visibility = View.GONE
            viewHolder.mIvDel.visibility = View.VISIBLE
            viewHolder.mIvDel.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    /**
                     * 根据删除的position，在mData中进行调整
                     * position有移位变化
                     * 移位后的position
                     */
                    val adapterPosition = viewHolder.getAdapterPosition()
                    // Uses the holder's current adapter position, because earlier deletions shift
                    // rows after this click listener was created.
                    if (adapterPosition != RecyclerView.NO_POSITION && mData.size > adapterPosition) {
                        mData.removeAt(adapterPosition)
                        notifyItemRemoved(adapterPosition)
                        // A full list had no add tile; it comes back as the last row.
                        if (mData.size == selectMax - 1) notifyItemInserted(mData.size)
                        notifyItemRangeChanged(adapterPosition, mData.size)
                        if (mData.size == 0 && mOnAddPicClickListener != null) {
                            mOnAddPicClickListener!!.onDeletePicClick()
                        }
                    }
                }

            })
            // Shows compressPath when the media is compressed, otherwise path. Nothing is loaded
            // when path is empty.
            val media = mData[position]
            if (media != null && !TextUtils.isEmpty(media.path)) {
                val path: String?
                if (media.isCompressed) {
                    path = media.compressPath
                } else {
                    path = media.path
                }
               // Centre-crops into the tile, shows a colour placeholder while loading and caches
               // both source and resized data on disk.
               Glide.with(context)
                   .load(path) .centerCrop()
                       .placeholder(R.color.app_color_f6)
                   .diskCacheStrategy(DiskCacheStrategy.ALL)
                   .into(viewHolder.mImg)
            }
        }
    }

    fun setmOnAddPicClickListener(mOnAddPicClickListener: onAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener
    }
}
