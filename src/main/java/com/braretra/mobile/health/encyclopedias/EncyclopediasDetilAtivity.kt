/*
 * Shows one encyclopedia category: its name and HTML introduction on top and a paged list of its
 * articles below, all loaded through the view model with the id taken from the intent. init reads
 * the id, wires the back and retry buttons, builds the adapter, registers observers, then requests
 * the detail and the first page. The page field is shared by every path that loads articles, and
 * the list observer uses it to decide whether results replace or extend the list. Load-more moves
 * page forward, while article or user-info update events reset it to 1.
 */
package com.braretra.mobile.health.encyclopedias

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.Article
import com.braretra.mobile.commond.getEmptyView
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityEncyclopediasDetilAtivityBinding
import com.braretra.mobile.health.encyclopedias.viewmodel.EncyclopediasDetilViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class EncyclopediasDetilAtivity :
    BaseMvvmActivity<ActivityEncyclopediasDetilAtivityBinding, EncyclopediasDetilViewModel>() {

    private lateinit var articleAdapter: BaseQuickAdapter<Article, BaseViewHolder>
    private lateinit var id: String
    /**
     * Page 1 means the next list result replaces the adapter contents; any higher page appends.
     */
    private var page = 1
    private var isOpen = false
    override fun getview(): View {
        return findViewById<TextView>(R.id.tv_back)
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_encyclopedias_detil_ativity
    }

    override fun init() {
        // If the extra is missing, the null turns into the text "null" here rather than throwing,
        // and that text is sent as the id.
        id = intent.getStringExtra("id").toString()
        findViewById<TextView>(R.id.tv_back).onclick(mEventStream, { finish() }) //返回
        // Retry requests the detail and the current page again without resetting page.
        findViewById<Button>(R.id.bt_refrash).onclick(mEventStream, {
            viewModel.selectOneEncyTypeById(id)//获取百科详情
            viewModel.getArticleList(page, id)
        })
        // initAdapter must come first because the list observer writes to articleAdapter, a
        // lateinit field.
        initAdapter()
        initViewModel()

        viewModel.selectOneEncyTypeById(id)//获取百科详情
        viewModel.getArticleList(page, id)
    }

    // 文章列表
    private fun initAdapter() {
        articleAdapter = object : BaseQuickAdapter<Article, BaseViewHolder>(R.layout.item_article) {
            override fun convert(holder: BaseViewHolder, item: Article) {
                if (!TextUtils.isEmpty(item.title)) {
                    holder.getView<TextView>(R.id.tv_title).text = item.title
                }
                Glide.with(context).load(item.coverPictureUrl)
                    .error(R.mipmap.ic_load_normal)
                    .placeholder(R.mipmap.ic_load_normal)
                    .into(holder.getView<ImageView>(R.id.imageView))
                holder.getView<TextView>(R.id.tv_readnum).text = "${getnum(item.readingNumber)}次阅读"
                holder.getView<TextView>(R.id.tv_collectionnum).text =
                    "${getnum(item.collectionNumber)}次收藏"
                // Tapping a row records a click event with the article uid, then opens
                // ArticleDetilActivity with its id and cover URL.
                holder.getView<View>(R.id.root_layout).onclick(mEventStream, {

                    viewModel.buriedPoint("wiki_2Menu_contentList_click", "文章入口点击-二级百科页", "click", null, item.uid)
                    val bundle = Bundle()
                    bundle.putString("id", item.id)
                    bundle.putString("thumbImage", item.coverPictureUrl)
                    readyGo(ArticleDetilActivity::class.java, bundle)
                })
            }
        }
        findViewById<RecyclerView>(R.id.rvView).adapter = articleAdapter
        findViewById<RecyclerView>(R.id.rvView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // This view shows whenever the adapter holds no items, such as after an empty first page.
        articleAdapter.setEmptyView(getEmptyView(this, R.mipmap.ic_nodata))
        // The first callback, for pull-to-refresh, does nothing; the second, for load-more,
        // increments page before requesting, so the result is appended.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({

        }, {
            page += 1
            viewModel.getArticleList(page, id)
        })
    }

    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, {
            showToast(it)
            // Only this exact message reveals the no-network layout; other errors just toast. The
            // layout is hidden again when a detail arrives.
            if (it == "网络错误，请稍后重试") {
                findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.VISIBLE
            }
        })
        viewModel.introduceBean.observe(this, {
            findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility = View.GONE
            if (!TextUtils.isEmpty(it.name)) {
                findViewById<TextView>(R.id.tv_title).text = it.name
                findViewById<TextView>(R.id.tv_introducetitle).text = "${it.name}-百科介绍"
            }
            var spannedtext: Spanned
            if (!TextUtils.isEmpty(it.content)) {
                // The two-argument fromHtml exists from API 24; older devices use the
                // single-argument form.
                spannedtext = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(it.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(it.content)
                }
                findViewById<TextView>(R.id.tv_content).text = spannedtext
            }
        })

        viewModel.articleListData.observe(this, {
            // For example, after two load-mores page is 3, so a new list is added below the
            // existing rows rather than replacing them.
            if (page == 1) {
                articleAdapter.setList(it)
            } else {
                articleAdapter.addData(it)
            }
            // A null or empty page ends paging with no more data, stopping further load-more;
            // otherwise only the loading indicator is closed.
            if (it == null || it.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
        })

        //文章更新时刷新文章列表
        LiveEventBus.get("article_update", Boolean::class.java).observe(this, {
            // Resetting to page 1 makes the observer replace the whole list with fresh data.
            page = 1
            viewModel.getArticleList(page, id)
        })
        //用户信息更新时刷新文章列表
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, {
            page = 1
            viewModel.getArticleList(page, id)
        })
    }
}
