/*
 * Drives the search screen from a single EditText whose text decides which of the history list,
 * suggestion list or result pager is visible. search() is the only way into results: it records
 * the keyword in searched, saves it, posts it and builds the pager on first use. The text watcher
 * leaves result mode whenever the text moves away from searched. The suggestion observer checks
 * searched, so a late reply never covers the results. The view model supplies history, suggestions
 * and network errors.
 */
package com.braretra.mobile.main.search

import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.EasyWatcher
import com.braretra.mobile.bean.SearchHistory
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivitySearchBinding
import com.braretra.mobile.main.search.tabfragment.SearchArticleResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchDynamicResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchUserResultFragment
import com.braretra.mobile.main.search.tabfragment.SearchVideoResultFragment
import com.braretra.mobile.main.search.viewmodel.SearchViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_search.*

/**
 * 搜索：a keyword searched from et_search (or a history / suggestion row) is saved to the history
 * and posted on "search_keyword" (sticky, so result tabs created later still get it); the tabs and
 * pager show from the first search on. Typing shows the suggestions, an empty box the history.
 * Pages: 0 all, 1 video, 2 article, 3 dynamic, 4 user, the values "page_chage" carries.
 */
class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, SearchViewModel>() {
    // Array order gives the pager positions, so titles[i] labels the fragment createFragment
    // builds for position i.
    private val titles = arrayOf("全部", "视频", "资讯", "动态", "用户")
    // Holds the keyword whose results are showing, or null while the user is typing or the box is
    // empty.
    private var searched: String? = null
    private val historyAdapter = KeywordAdapter()
    private val suggestionAdapter = KeywordAdapter()

    // One row layout serves both lists; the two adapters differ only in their data.
    private class KeywordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_keyword) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_keyword, item)
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_search

    override fun init() {
        binding.tabView.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // trim drops surrounding spaces, so a box of only spaces searches nothing.
                search(v.text.toString().trim())
                true
            } else false
        }
        rc_history.layoutManager = LinearLayoutManager(this)
        rc_history.adapter = historyAdapter
        rc_suggestion.layoutManager = LinearLayoutManager(this)
        rc_suggestion.adapter = suggestionAdapter
        historyAdapter.setOnItemClickListener { _, _, position -> search(historyAdapter.data[position]) }
        suggestionAdapter.setOnItemClickListener { _, _, position -> search(suggestionAdapter.data[position]) }
        tv_clear_history.setOnClickListener { viewModel.deleteHistory() }
        viewModel.historyData.observe(this, Observer {
            // Puts the list's last entry first and removes repeats. For example, a, b, c, a
            // reverses to a, c, b, a and becomes a, c, b, so each keyword stays at its latest
            // place.
            historyAdapter.setList(it.map { history -> history.content }.reversed().distinct())
        })
        viewModel.keywordList.observe(this, Observer {
            // A reply for earlier typing can arrive after a search; it is dropped so suggestions
            // do not cover the results.
            if (searched != null) return@Observer
            suggestionAdapter.setList(it)
            rc_suggestion.visibility = View.VISIBLE
            ll_history.visibility = View.GONE
        })
        binding.etSearch.addTextChangedListener(object : EasyWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString().trim()
                // search() calls setText, which fires this watcher; returning here keeps the
                // results it has just shown.
                if (text == searched) return
                // Any other edit leaves result mode, so the next suggestion reply is shown again.
                searched = null
                binding.tabView.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                if (TextUtils.isEmpty(text)) {
                    rc_suggestion.visibility = View.GONE
                    ll_history.visibility = View.VISIBLE
                    viewModel.getHistory()
                } else {
                    viewModel.getKeywordList(text)
                }
            }
        })
        viewModel.getHistory()
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
        })
        // "查看更多" in the all tab switches to the page of that kind.
        LiveEventBus.get("page_chage", Int::class.java).observe(this, Observer {
            // The value is a pager index, 1 to 4 for the kinds in titles.
            binding.viewPager.currentItem = it
        })
    }

    private fun search(keyword: String) {
        // Empty keywords, from the box or from a list row, are ignored and not saved.
        if (TextUtils.isEmpty(keyword)) return
        searched = keyword
        binding.etSearch.setText(keyword)
        // Puts the cursor at the end of the new text.
        binding.etSearch.setSelection(keyword.length)
        rc_suggestion.visibility = View.GONE
        ll_history.visibility = View.GONE
        SearchHistory(keyword).save()
        LiveEventBus.get<String>("search_keyword").post(keyword)
        // The adapter and tab mediator are built only once; later searches only post the new
        // keyword.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = titles.size
                override fun createFragment(position: Int): Fragment = when (position) {
                    1 -> SearchVideoResultFragment()
                    2 -> SearchArticleResultFragment()
                    3 -> SearchDynamicResultFragment()
                    4 -> SearchUserResultFragment()
                    else -> SearchResultFragment()
                }
            }
            // attach links tab labels to pages and must run after the adapter is set, which is why
            // it sits inside this first-search branch.
            TabLayoutMediator(binding.tabView, binding.viewPager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
        binding.tabView.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
    }
}
