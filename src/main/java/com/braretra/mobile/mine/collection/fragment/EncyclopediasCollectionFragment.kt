/*
 * Shows the user's saved encyclopedia articles in a paged list and lets them remove several saves
 * at once. Loading starts in initData, and the refresh layout calls it again: a pull reloads page
 * 1 and a load-more asks for the next page. The collectionList observer either replaces or appends
 * rows. An "is_operation" event switches the list into a selectable mode, where rows and a
 * select-all control set each item's isCheck. The cancel button collects the checked items into
 * selecterData, and the success observer later removes those same items. initView builds the
 * adapter before it registers the observers that use it.
 */
package com.braretra.mobile.mine.collection.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.EncyclopediasCollection
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentEncyclopediascollectionBinding
import com.braretra.mobile.health.encyclopedias.ArticleDetilActivity
import com.braretra.mobile.mine.collection.fragment.viewmodel.EncyclopediasCollectionViewModel
import com.braretra.mobile.mine.view.RoundImageView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_encyclopediascollection.*

class EncyclopediasCollectionFragment :
    BaseMvvmFragment<FragmentEncyclopediascollectionBinding, EncyclopediasCollectionViewModel>() {

    // Created in initAdapter; lateinit, so nothing may touch it before initView has run
    // initAdapter.
    private lateinit var adapter: BaseQuickAdapter<EncyclopediasCollection, BaseViewHolder>
    // State of the select-all control; it is reset to false whenever selection mode ends.
    private var isSellcteAll = false
    // The items included in the last cancel request, kept so the success observer removes exactly
    // those rows.
    private var selecterData = mutableListOf<EncyclopediasCollection>()
    // The page to request next; 1 means the response replaces the list instead of being appended.
    var page = 1
    // Last value received on "is_operation"; it is copied onto every newly loaded item so pages
    // that arrive in selection mode still show their selectors.
    var isOperation = false
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_encyclopediascollection, container, false)
    }

    override fun initView() {
        initAdapter()
        initViewModel()
        // The controls are styled from the old flag before it flips: with isSellcteAll false, the
        // icon turns checked, cancel is enabled, then the flag becomes true and every item is
        // checked.
        rl_encyclopediascheck.setOnClickListener {
            // An empty list gets a toast and the select-all state is left unchanged.
            if (adapter.data.size == 0) {
                activity!!.showToast("百科知识收藏列表为空，请先收藏百科")
                return@setOnClickListener
            }
            if (isSellcteAll) {
                iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
                tv_collectionCancle.setTextColor(Color.parseColor("#999999"))
                tv_collectionCancle.isEnabled = false
            } else {
                iv_encyclopediascheck.setImageResource(R.mipmap.ic_checked)
                tv_collectionCancle.setTextColor(Color.parseColor("#FF4C00"))
                tv_collectionCancle.isEnabled = true
            }
            isSellcteAll = !isSellcteAll
            if (!adapter.data.isNullOrEmpty()) {
                adapter.data.forEach {
                    it.isCheck = isSellcteAll
                }
                adapter.notifyDataSetChanged()
            }

        }
        // Cancelling needs confirmation; the second lambda leaves the dialog's negative choice
        // with no action.
        tv_collectionCancle.onclick(mEventStream, {
            activity!!.showConfirmDialog(
                "取消收藏", "是否取消收藏该百科", "确定", "取消",
                {
                    // Cleared first so selecterData holds only this batch, not items from an
                    // earlier request that failed.
                    selecterData.clear()
                    mutableListOf<String>().apply {
                        adapter.data.forEach {
                            if (it.isCheck) {
                                add(it.id)
                                selecterData.add(it)
                            }
                        }
                    }.run {
                        // Sends only the ids; the result comes back through
                        // cancleColloectionSuccess.
                        viewModel.cancleCollectionArticlList(this)
                    }
                },
                { })
        })
    }

    private fun initAdapter() {
        adapter =
            object : BaseQuickAdapter<EncyclopediasCollection, BaseViewHolder>(R.layout.item_encyclopediascollection) {
                override fun convert(holder: BaseViewHolder, item: EncyclopediasCollection) {
                    // An isDelete of "0" shows the full article row; any other value shows the
                    // deleted-article placeholder.
                    if (item.isDelete == "0") {
                        holder.getView<TextView>(R.id.tv_erro).visibility = View.GONE
                        holder.getView<ImageView>(R.id.iv_erro).visibility = View.GONE
                        holder.getView<TextView>(R.id.tv_readnum).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_collectionnum).visibility = View.VISIBLE
                        holder.getView<TextView>(R.id.tv_indextitle).text = item.title
                        holder.getView<TextView>(R.id.tv_indextitle)
                            .setTextColor(Color.parseColor("#333333"))
                        // The fallback image is used both while loading and when the load fails.
                        Glide.with(context!!).load(item.coverPictureUrl)
                            .error(R.mipmap.ic_load_normal)
                            .placeholder(R.mipmap.ic_load_normal)
                            .into(holder.getView<ImageView>(R.id.iv_indeximg))
                        holder.getView<TextView>(R.id.tv_readnum).text =
                            "${getnum(item.readingNumber)}次阅读"
                        holder.getView<TextView>(R.id.tv_collectionnum).text =
                            "${getnum(item.collectionNumber)}次收藏"
                    } else {
                        holder.getView<TextView>(R.id.tv_erro).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.iv_erro).visibility = View.VISIBLE
                        // INVISIBLE keeps the counters' space in the layout, unlike the GONE used
                        // for the error views in the other branch.
                        holder.getView<TextView>(R.id.tv_readnum).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.tv_collectionnum).visibility = View.INVISIBLE
                        holder.getView<TextView>(R.id.tv_indextitle).setTextColor(Color.parseColor("#999999"))
                        holder.getView<TextView>(R.id.tv_indextitle).text = "原资讯已删除"
                    }
                    // The selector is shown only in selection mode, but its selected state is
                    // bound on every pass, so rows keep their checks when the mode is toggled.
                    if (item.isOperation) {
                        holder.getView<ImageView>(R.id.item_sel).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.item_sel).visibility = View.GONE
                    }
                    holder.getView<ImageView>(R.id.item_sel).isSelected = item!!.isCheck
                    // In selection mode a tap toggles the check; otherwise it opens the article,
                    // and only if it is not deleted.
                    holder.getView<RelativeLayout>(R.id.item_encyclopediasroot).setOnClickListener {
                        if (item.isOperation) {
                            item.isCheck = !item.isCheck
                            // Writes the item back at its own position so that row is rebound with
                            // the new selector state.
                            adapter.setData(adapter.getItemPosition(item), item)
                            // Counts the checked items to restyle the bottom bar, e.g. 2 of 3
                            // checked enables cancel with the select-all icon unchecked, and 3 of
                            // 3 shows it checked.
                            var num = 0
                            adapter.data.forEach {
                                if (it.isCheck)
                                    num++
                            }
                            if (num > 0) {
                                tv_collectionCancle.setTextColor(Color.parseColor("#FF4C00"))
                                tv_collectionCancle.isEnabled = true
                                if (num == adapter.data.size)
                                    iv_encyclopediascheck.setImageResource(R.mipmap.ic_checked)
                                else
                                    iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
                            } else {
                                iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
                                tv_collectionCancle.setTextColor(Color.parseColor("#999999"))
                                tv_collectionCancle.isEnabled = false
                            }
                        } else {
                            if (item.isDelete == "0") {
                                // ArticleDetilActivity receives the article id and cover URL under
                                // the keys "id" and "thumbImage".
                                val bundle = Bundle()
                                bundle.putString("id", item.id)
                                bundle.putString("thumbImage", item.coverPictureUrl)
                                activity!!.readyGo(ArticleDetilActivity::class.java, bundle)
                            }
                        }
                    }

                }

                // Clears any Glide request on a recycled row so a late image cannot appear in the
                // reused view.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    val img = holder.getViewOrNull<RoundImageView>(R.id.iv_indeximg)
                    if (img != null)
                        Glide.with(context).clear(img)
                }
            }
        // Shown by the adapter whenever its list is empty.
        adapter.setEmptyView(getEmptyView(activity!!, R.mipmap.ic_nocollection))
        rc.adapter = adapter
        rc.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        // Pull-to-refresh restarts at page 1 and resets the bottom bar, because the reloaded items
        // come back unchecked; load-more only advances page.
        sm.onRefreshListener({
            page = 1
            viewModel.getEncyclopediasCollectionList(page)
            iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
            tv_collectionCancle.setTextColor(Color.parseColor("#999999"))
            tv_collectionCancle.isEnabled = false
        }, {
            page++
            viewModel.getEncyclopediasCollectionList(page)
        })
    }

    private fun initViewModel() {
        viewModel.collectionList.observe(this, Observer {
            // Every response ends the refresh spinner, whatever it holds.
            sm.finishRefresh()
            if (it.isNullOrEmpty()) {
                // A null or empty page is taken as the end of the data, so no further loads are
                // offered.
                sm.finishRefreshWithNoMoreData()
            } else {
                sm.finishLoadMore()
                it.forEach { data ->
                    data.isOperation = isOperation
                }
            }
            // Page 1 replaces the list; later pages are appended, so page must already have been
            // moved by the refresh callbacks.
            if (page == 1) {
                adapter.setList(it)
            } else {
                adapter.addData(it!!)
            }
        })
        viewModel.isShowNetError.observe(this, Observer {
            activity!!.showToast(it)
        })
        viewModel.cancleColloectionSuccess.observe(this, Observer {
            if (it) {
                activity!!.showToast("取消收藏成功")
                // Removes by equality with the items captured when cancel was confirmed, then
                // resets the bottom bar to its disabled state.
                adapter.data.removeAll(selecterData)
                adapter.notifyDataSetChanged()
                iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
                tv_collectionCancle.setTextColor(Color.parseColor("#999999"))
                tv_collectionCancle.isEnabled = false
            } else {
                // On failure the rows and their checks stay as they were, so the user can retry.
                activity!!.showToast("取消收藏失败，请稍后重试")
            }
        })
        // Toggles selection mode on all loaded rows; entering shows the bottom bar with nothing
        // active, leaving hides it and clears every check and the select-all flag.
        LiveEventBus.get("is_operation", Boolean::class.java).observe(this, Observer {
            isOperation = it
            if (!adapter.data.isNullOrEmpty()) {
                adapter.data.forEach { data ->
                    data.isOperation = it
                }
                adapter.notifyDataSetChanged()
            }
            if (isOperation) {
                rl_collectionbottom.visibility = View.VISIBLE
                iv_encyclopediascheck.setImageResource(R.mipmap.ic_check_nor)
                tv_collectionCancle.setTextColor(Color.parseColor("#999999"))
                tv_collectionCancle.isEnabled = false
            } else {
                isSellcteAll = false
                rl_collectionbottom.visibility = View.GONE
                if (!adapter.data.isNullOrEmpty()) {
                    adapter.data.forEach { data ->
                        data.isCheck = false
                    }
                    adapter.notifyDataSetChanged()
                }
            }

        })
        // Another screen signals a change, so the list is reloaded from the first page.
        LiveEventBus.get("article_update", Boolean::class.java).observe(this, Observer {
            page=1
            viewModel.getEncyclopediasCollectionList(page)
        })
    }

    // First load; page is still 1 here unless a refresh already ran.
    override fun initData() {
        viewModel.getEncyclopediasCollectionList(page)
    }
}
