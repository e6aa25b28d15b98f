/*
 * Shows paged article search results in a pull-to-refresh list. A sticky "search_keyword" event
 * sets the keyword and requests page 1, while refresh and load-more ask the view model for page 1
 * or the next page. Results from searchInformationResultData replace the list on page 1 and append
 * on later pages, and an empty result stops paging. Errors from isShowNetError end both loading
 * indicators and show the no-data image. The shared page field is read when results arrive, so it
 * must still hold the page that was requested.
 */
package com.braretra.mobile.main.search.tabfragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.InformationAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.bean.InforMationData
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.databinding.FragmentSearcharticleBinding
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.main.search.tabfragment.videmodel.SearchArticleResultViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SearchArticleResultFragment :
    BaseMvvmFragment<FragmentSearcharticleBinding, SearchArticleResultViewModel>() {
    private lateinit var informationAdapter: InformationAdapter
    private var page = 1
    private var keyword = ""

    override fun initView() {
        initAdapter()
        initViewModel()
    }

    private fun initAdapter() {
        // Each item click passes its callback argument as attParams to buriedPoint with a fixed
        // event id, label and type; getActivity()!! throws if the fragment is detached.
        informationAdapter = InformationAdapter(getActivity()!!, ArrayList<InforMationData>()) {
            viewModel.buriedPoint(
                "search_searchPage_newsTab_news_click",
                "资讯点击-资讯tab-搜索页面",
                "click",
                attParams = it
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_article).layoutManager = LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_article).adapter = informationAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_article).itemAnimator = null
        // The first callback restarts at page 1 and the second moves to the next page, both with
        // the current keyword.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).onRefreshListener({
            page = 1
            viewModel.getSearchResult(keyword, page)
        }, {
            page++
            viewModel.getSearchResult(keyword, page)
        })
    }

    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            // Offline, a load-more gets only this error, so the page it raised goes back. A failed
            // request also posts an empty list, which ends paging and keeps the page.
            if (page > 1 && !viewModel.checkNetWork()) {
                page--
            }
            requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.VISIBLE
        })
        viewModel.searchInformationResultData.observe(this, Observer {
            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            // A null or empty response marks no more data, so a load-more past the last page stops
            // further paging.
            if (it.isNullOrEmpty()) {
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishRefreshWithNoMoreData()
            } else {
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            // Page 1 replaces the list so a new keyword or refresh drops old results; for example,
            // page 3 is appended after pages 1 and 2.
            if (page == 1) {
                informationAdapter.setList(it.toMutableList())
            } else {
                informationAdapter.addList(it.toMutableList())
            }
            // This checks the adapter's total count, not this response, so an empty later page
            // keeps the earlier items and hides the no-data image.
            if (informationAdapter.mData.size == 0) {
                requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.iv_nodata).visibility = View.GONE
            }
        })
        // observeSticky also delivers the last keyword posted before this fragment subscribed, so
        // a tab created after the search still loads it.
        LiveEventBus.get("search_keyword", String::class.java)
            .observeSticky(this, Observer<String> {
                keyword = it
                page = 1
                viewModel.getSearchResult(keyword, page)
            })
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_searcharticle, container, false)
    }
}
