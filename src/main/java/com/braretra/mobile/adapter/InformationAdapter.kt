/*
 * Renders a list of information items in a RecyclerView, with one of three layouts chosen by how
 * many image URLs an item carries. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills in the title, a shortened date and the
 * images through Glide, then attaches a click handler. A click calls onNext with the item's uid
 * and opens one of two detail activities, passing the item id and its first image URL. setList and
 * addList change the shared mData list and notify the adapter, while onViewRecycled clears image
 * loads on holders that are being reused.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.braretra.mobile.R
import com.braretra.mobile.bean.InforMationData
import com.braretra.mobile.commond.ActivityManager
import com.braretra.mobile.commond.getDateToString
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.health.encyclopedias.ArticleDetilActivity
import com.braretra.mobile.health.information.InfromationDetilActivity
import com.braretra.mobile.mine.view.RoundImageView

import java.text.SimpleDateFormat
import java.util.Date

/**
 * mData is the list object the caller passed in, so setList and addList modify that same list.
 * onNext runs on every click, before any navigation starts.
 */
class InformationAdapter(
        var context: Context,
        var mData: MutableList<InforMationData>,
        var onNext: (uid: String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor context and reused for every inflation.
     */
    var mInflater = LayoutInflater.from(context);


    /**
     * Maps each type from getItemViewType to its layout and holder class. Unknown types fall back
     * to the no-image layout, so a holder is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            NEWS_IMG_TYPE -> Type3ViewHolder(mInflater.inflate(R.layout.item_information_type3, parent, false))
            NEWS_ONLY_ONE_IMG_TYPE -> Type2ViewHolder(mInflater.inflate(R.layout.item_information_type2, parent, false))
            NEWS_HAVE_NO_IMG_TYPE -> Type1ViewHolder(mInflater.inflate(R.layout.item_information_type1, parent, false))
            else -> Type1ViewHolder(mInflater.inflate(R.layout.item_information_type1, parent, false))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast in each branch below is valid because RecyclerView only binds a holder that was
        // created for the same view type.
        val data = mData[position]
        when (getItemViewType(position)) {
            NEWS_IMG_TYPE -> {
                holder as Type3ViewHolder
                if (!TextUtils.isEmpty(data.title)) {
                    holder.tv_content.text = data.title
                }
                // The formatted time must be at least ten characters long, or substring throws.
                // Its first five characters are compared with the year and dash of today's
                // yyyy-MM-dd string. If they match, only characters 5 to 9 (month and day) are
                // shown; otherwise the first ten are shown.
                val time = getDateToString(data.timeStamp);
                val timeNow = (SimpleDateFormat("yyyy-MM-dd")).format(Date());
                if (time.substring(0, 5) == timeNow.substring(0, 5)) {
                    holder.tv_time.text = time.substring(5, 10);
                } else {
                    holder.tv_time.text = time.substring(0, 10);
                }
                when {
                    // This branch is reached only with two or more URLs. Any count other than two
                    // loads the first three URLs into the three image views. Exactly two fills the
                    // first two views and hides the third.
                    data.imgUrl.size != 2 -> {
                        // Made visible again because a recycled holder may have had this view
                        // hidden by the two-image case.
                        holder.iv_information3.visibility = View.VISIBLE;
                        // Each load skips Glide's memory cache but caches on disk with the ALL
                        // strategy, and shows ic_load_normal while loading and on error.
                        Glide.with(context)
                                .asDrawable()
                                .load(data.imgUrl[0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.iv_information1)
                        Glide.with(context)
                                .asDrawable()
                                .load(data.imgUrl[1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.iv_information2)
                        Glide.with(context)
                                .asDrawable()
                                .load(data.imgUrl[2])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.iv_information3)
                    }
                   else -> {
                        Glide.with(context)
                                .asDrawable()
                                .load(data.imgUrl[0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.iv_information1)
                        Glide.with(context)
                                .asDrawable()
                                .load(data.imgUrl[1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(holder.iv_information2)
                        // INVISIBLE keeps the third slot's space in the layout instead of
                        // collapsing it as GONE would.
                        holder.iv_information3.visibility = View.INVISIBLE;
                    }
                }
                // The listener captures this position's data, so it is replaced each time a
                // recycled holder is bound.
                holder.rl_content.setOnClickListener {
                    onNext(data.uid)
                    val bundle = Bundle();
                    bundle.putString("id", data.id);
                    // The first image URL is sent to the detail screen under the key thumbImage.
                    bundle.putString("thumbImage",data.imgUrl[0]);
                    // A uid that starts with "e" opens ArticleDetilActivity; an empty uid or any
                    // other uid opens InfromationDetilActivity. Both start from ActivityManager's
                    // current activity rather than from this adapter's context.
                    if (!TextUtils.isEmpty(data.uid) && data.uid.startsWith("e")) {
                        ActivityManager.currentActivity().readyGo(
                                ArticleDetilActivity::class.java, bundle);
                    } else {
                        ActivityManager.currentActivity().readyGo(
                                InfromationDetilActivity::class.java, bundle);
                    }
                }
            }
            NEWS_ONLY_ONE_IMG_TYPE -> {
                holder as Type2ViewHolder
                if (!TextUtils.isEmpty(data.title)) {
                    holder.tv_content.text = data.title
                }
                val time = getDateToString(data.timeStamp);
                val timeNow = (SimpleDateFormat("yyyy-MM-dd")).format(Date());
                if (time.substring(0, 5) == timeNow.substring(0, 5)) {
                    holder.tv_time.text = time.substring(5, 10);
                } else {
                    holder.tv_time.text = time.substring(0, 10);
                }
                // Same cache and placeholder settings as the multi-image case, applied to the
                // single image view.
                Glide.with(context).asDrawable()
                        .load(data.imgUrl[0])
                        .error(R.mipmap.ic_load_normal)
                        .placeholder(R.mipmap.ic_load_normal)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_information)
                holder.rl_content.setOnClickListener {

                    onNext(data.uid)
                    val bundle = Bundle();
                    bundle.putString("id", data.id);
                    bundle.putString("thumbImage", data.imgUrl[0]);

                    if (!TextUtils.isEmpty(data.uid) && data.uid.startsWith("e")) {
                        ActivityManager.currentActivity().readyGo(
                                ArticleDetilActivity::class.java, bundle);
                    } else {
                        ActivityManager.currentActivity().readyGo(
                                InfromationDetilActivity::class.java, bundle);
                    }

                }

            }
            NEWS_HAVE_NO_IMG_TYPE -> {
                holder as Type1ViewHolder
                if (!TextUtils.isEmpty(data.title)) {
                    holder.tv_content.text = data.title
                }
                val time = getDateToString(data.timeStamp);
                val timeNow = (SimpleDateFormat("yyyy-MM-dd")).format(Date());
                if (time.substring(0, 5) == timeNow.substring(0, 5)) {
                    holder.tv_time.text = time.substring(5, 10);
                } else {
                    holder.tv_time.text = time.substring(0, 10);
                }
                // In the no-image layout the click target is ll_content, and thumbImage is passed
                // as an empty string because there is no URL to send.
                holder.ll_content.setOnClickListener {
                    onNext(data.uid)
                    val bundle = Bundle();
                    bundle.putString("id", data.id);
                    bundle.putString("thumbImage","");
                    if (!TextUtils.isEmpty(data.uid) && data.uid.startsWith("e")) {
                        ActivityManager.currentActivity().readyGo(
                                ArticleDetilActivity::class.java, bundle);
                    } else {
                        ActivityManager.currentActivity().readyGo(
                                InfromationDetilActivity::class.java, bundle);
                    }
                }
            }

        }

    }

    /**
     * Clears Glide requests on the image views of image holders, so a pending or finished load
     * cannot appear in a view that is reused for another row. No-image holders have nothing to
     * clear.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val type = holder.itemViewType;
        when (type) {
            NEWS_ONLY_ONE_IMG_TYPE -> {
                holder as Type2ViewHolder
                val imageView = holder.iv_information;
                if (imageView != null) {
                    Glide.with(context).clear(imageView);
                }
            }
            NEWS_IMG_TYPE -> {
                holder as Type3ViewHolder
                val imageView = holder.iv_information1;
                val imageView1 = holder.iv_information2;
                val imageView2 = holder.iv_information3;
                if (imageView != null) {
                    Glide.with(context).clear(imageView);
                }
                if (imageView1 != null) {
                    Glide.with(context).clear(imageView1);
                }
                if (imageView2 != null) {
                    Glide.with(context).clear(imageView2);
                }
            }
        }


    }

    /**
     * Replaces all contents and redraws the whole list, since every position may have changed.
     */
    fun setList(list: MutableList<InforMationData>) {
        mData.clear()
        mData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Appends the new items and notifies only the new range, which starts at the old size. For
     * example, 10 existing items plus 5 new ones gives start 10 and count 5.
     */
    fun addList(list: MutableList<InforMationData>) {
        mData.addAll(list)
        notifyItemRangeInserted(mData.size - list.size, list.size)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * A null or empty imgUrl gives the no-image type, exactly one URL gives the single-image type,
     * and two or more give the multi-image type.
     */
    override fun getItemViewType(position: Int): Int {
        val imgList = mData[position].imgUrl
        return when {
            imgList != null && !imgList.isEmpty() -> {
                if (mData[position].imgUrl.size == 1) {
                    NEWS_ONLY_ONE_IMG_TYPE
                } else {
                    NEWS_IMG_TYPE
                }
            }
            else -> NEWS_HAVE_NO_IMG_TYPE
        }
    }


    /**
     * 没有图片布局
     */
    inner class Type1ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        var tv_content = view.findViewById<TextView>(R.id.tv_content)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var ll_content = view.findViewById<LinearLayout>(R.id.ll_content);
    }

    /**
     * 只有一张图层局
     */
    inner class Type2ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The image view is the RoundImageView that onViewRecycled clears for this type.
         */
        var tv_content = view.findViewById<TextView>(R.id.tv_content)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var iv_information = view.findViewById<RoundImageView>(R.id.iv_information)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
    }

    /**
     * 多张图片布局
     */
    inner class Type3ViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds three image slots; onBindViewHolder fills two or three of them depending on the
         * URL count.
         */
        var tv_content = view.findViewById<TextView>(R.id.tv_content)
        var tv_time = view.findViewById<TextView>(R.id.tv_time)
        var iv_information1 = view.findViewById<RoundImageView>(R.id.iv_information1)
        var iv_information2 = view.findViewById<RoundImageView>(R.id.iv_information2)
        var iv_information3 = view.findViewById<RoundImageView>(R.id.iv_information3)
        var rl_content = view.findViewById<RelativeLayout>(R.id.rl_content)
    }

    companion object {
        /**
         * These values are the view types returned by getItemViewType and switched on in
         * onCreateViewHolder, onBindViewHolder and onViewRecycled.
         */
        private val NEWS_HAVE_NO_IMG_TYPE = 1;    // 无图新闻
        private val NEWS_ONLY_ONE_IMG_TYPE = 2; // 单图新闻
        private val NEWS_IMG_TYPE = 3;    // 多图新闻

    }
}
