/*
 * Backs an image grid capped at selectMax entries (9 by default). While the list is below the cap,
 * one extra add tile follows the last item. getItemCount and isShowAddItem together make the row
 * at index mData.size the add tile, and removals re-signal that row when a full list drops below
 * the cap. A tap on the add tile calls onAddPicClick. A tap on an item's delete icon removes the
 * item, reports type 2 items through onDeletePicClick first, and calls onNodata once the list is
 * empty. The list handed in is the one the adapter keeps, so getData and the caller share it; only
 * addList and the removals notify.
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
import com.braretra.mobile.bean.MyLocalMedia
import com.braretra.mobile.utils.DisplayUtil

class ContinueEditingImageAdapter(var context: Context, mData: MutableList<MyLocalMedia>) : RecyclerView.Adapter<ContinueEditingImageAdapter.ViewHolder>() {
    /**
     * Assigned from the constructor argument in the init block at the end of the class.
     */
    var mData: MutableList<MyLocalMedia>
    /**
     * Same removal steps as the delete-icon handler, but without the listener callbacks.
     * NO_POSITION and out-of-range indexes are ignored. Example with the cap at 9: deleting index
     * 4 of 9 items leaves 8, removes row 4, inserts the add tile at row 8, and refreshes rows from
     * 4 on.
     */
    fun delete(position: Int) {
        try {
            if (position != RecyclerView.NO_POSITION && mData.size > position) {
                mData.removeAt(position)
                notifyItemRemoved(position)
                // A full list had no add tile; it comes back as the last row.
                if (mData.size == selectMax - 1) notifyItemInserted(mData.size)
                // The rows after the removed one have shifted, so they are rebound with their new
                // positions.
                notifyItemRangeChanged(position, mData.size)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private var selectMax = 9
    /**
     * Nothing is notified here, so the row count only changes on the next refresh.
     */
    fun setSelectMax(selectMax: Int) {
        this.selectMax = selectMax
    }

    /**
     * Null or empty input is ignored. The cap is not checked, so once the list reaches selectMax
     * or more, getItemCount drops the add tile.
     */
    fun addList(list: List<MyLocalMedia>?) {
        if (list != null && list.size > 0) {
            mData.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    fun getData(): MutableList<MyLocalMedia> {
        return mData
    }

    override fun getItemCount(): Int {
        // Example: 3 items with the cap at 9 give 4 rows, the last being the add tile; 9 items
        // give 9 rows and no tile.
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

    /**
     * Both view types inflate the same layout; onBindViewHolder switches between the add and
     * delete controls.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.gv_filter_image, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * A position equal to the size only exists while the list is below the cap, because otherwise
     * getItemCount equals the size.
     */
    private fun isShowAddItem(position: Int): Boolean {
        return position == mData.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mImg: ImageView
        var mIvDel: ImageView
        var tv_upload: TextView
        var mIvadd: ImageView
        var cl: ConstraintLayout

        init {
            mImg = view.findViewById(R.id.fiv)
            mIvDel = view.findViewById(R.id.iv_del)
            tv_upload = view.findViewById(R.id.tv_upload)
            mIvadd = view.findViewById(R.id.iv_add)
            cl = view.findViewById(R.id.cl)
        }
    }

    override fun onBindViewHolder(viewHolder: ContinueEditingImageAdapter.ViewHolder, position: Int) {
        val lp: ViewGroup.LayoutParams = viewHolder.cl.layoutParams
        // Cell height is the window width minus 50 dp, split in three. context must be an Activity
        // or this cast fails.
        lp.height = (DisplayUtil.getWindowsWidth(context as Activity) - DisplayUtil.dp2px(context, 50)) / 3
        if (getItemViewType(position) == TYPE_CAMERA) {
            viewHolder.mIvadd.visibility = View.VISIBLE
            viewHolder.tv_upload.visibility = View.VISIBLE
            viewHolder.mIvDel.visibility = View.GONE
            viewHolder.mImg.setOnClickListener {
                mOnAddPicClickListener?.onAddPicClick()
            }
        } else {
            viewHolder.mIvadd.visibility = View.GONE
            viewHolder.tv_upload.visibility = View.GONE
            viewHolder.mIvDel.visibility = View.VISIBLE
            viewHolder.mIvDel.setOnClickListener(View.OnClickListener {
                // adapterPosition may be NO_POSITION while the holder is being rebound
                val index = viewHolder.adapterPosition
                // Only type 2 items are reported to the listener, and this happens before they are
                // removed.
                if (index != RecyclerView.NO_POSITION && mData.size > index && mData[index].type == 2) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener!!.onDeletePicClick(mData[index])
                    }
                }
                if (index != RecyclerView.NO_POSITION && mData.size > index) {
                    mData.removeAt(index)
                    notifyItemRemoved(index)
                    // A full list had no add tile; it comes back as the last row.
                    if (mData.size == selectMax - 1) notifyItemInserted(mData.size)
                    notifyItemRangeChanged(index, mData.size)
                    if (mData.size == 0) {
                        if (mOnAddPicClickListener != null) {
                            mOnAddPicClickListener!!.onNodata()
                        }
                    }
                }
            })
            // Type 1 items load the compressed path when one was made. An item with no media or an
            // empty path gets no load.
            if (mData[position].type == 1) {
                val localMedia = mData[position].localMedia
                if (localMedia == null || TextUtils.isEmpty(localMedia.path)) {
                    return
                }
                val path = if (localMedia.isCompressed) {
                    localMedia.compressPath
                } else {
                    localMedia.path
                }
                //Glide 加载图片简单用法
                Glide.with(context).load(path).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.mImg)
            } else {
                // Other types load localMedia.path directly, with no compression check.
                Glide.with(context).load(mData[position].localMedia.path).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.mImg)
            }
        }
    }

    /**
     * One listener at a time; until it is set, taps on the add tile and the callbacks do nothing.
     */
    private var mOnAddPicClickListener: onAddPicClickListener? = null

    interface onAddPicClickListener {
        fun onAddPicClick()
        fun onDeletePicClick(localMedia: MyLocalMedia)
        fun onNodata()
    }

    fun setmOnAddPicClickListener(mOnAddPicClickListener: onAddPicClickListener) {
        this.mOnAddPicClickListener = mOnAddPicClickListener
    }

    companion object {
        const val TYPE_CAMERA = 1
        const val TYPE_PICTURE = 2
    }

    init {
        this.mData = mData
    }
}
