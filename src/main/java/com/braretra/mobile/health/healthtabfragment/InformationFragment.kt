/*
 * Shows a paged list of health articles for one category id inside a RecyclerView, with
 * pull-to-refresh and load-more handled by a MySmartRefreshLayout. Every request goes through the
 * view model's getInformationList with the id and the current page. Results and errors come back
 * through the data and isShowNetError observers. Those observers ignore any result whose id
 * differs from this fragment's. The page field is the shared state between the refresh callbacks,
 * the retry button and both observers. A bus event on "current_postion" with value 1 scrolls the
 * list back to the top, or refreshes it when it is already at the top.
 */
package com.braretra.mobile.health.healthtabfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.braretra.mobile.R
import com.braretra.mobile.adapter.InformationAdapter
import com.braretra.mobile.base.fragment.BaseMvvmFragment
import com.braretra.mobile.commond.onRefreshListener
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.FragmentInformationBinding
import com.braretra.mobile.health.healthtabfragment.viewmodel.InformationViewModel
import com.braretra.mobile.home.video.view.MySmartRefreshLayout
import com.braretra.mobile.main.widget.FastScrollLinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 健康科普
 */
class InformationFragment : BaseMvvmFragment<FragmentInformationBinding, InformationViewModel>() {
    /**
     * Category id read from the arguments in onCreate; it is sent with each request and used to
     * filter observer results.
     */
    private var id = ""
    /**
     * The page last requested, starting at 1; refresh and retry reset it to 1, and load-more
     * raises it by one.
     */
    private var page = 1
    private lateinit var informationAdapter: InformationAdapter

    companion object {
        /**
         * Stores the id under the "id" key, which onCreate reads back, so the fragment must be
         * built through this method.
         */
        fun newInstance(id: String): InformationFragment {
            val bundle = Bundle()
            bundle.putString("id", id);
            val fragment = InformationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no arguments bundle was set.
        id = arguments!!.getString("id").toString()
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LayoutInflater.from(context).inflate(R.layout.fragment_information, container, false)
    }

    override fun initView() {

        // The adapter starts empty; its click callback passes the item's attribute params to
        // buriedPoint as a click event.
        informationAdapter = InformationAdapter(activity!!, ArrayList()) {
            viewModel.buriedPoint(
                "health_healthNews_click",
                "文章内容入口点击-健康",
                "click", attParams = it
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rvView).adapter = informationAdapter
        requireView().findViewById<RecyclerView>(R.id.rvView).layoutManager =
            FastScrollLinearLayoutManager(RecyclerView.VERTICAL, activity, 0.02f)
        // The first lambda runs on pull-to-refresh and the second on load-more.
        requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
            .onRefreshListener({
                page = 1
                viewModel.getInformationList(id, page)
                //通知banner刷新
                LiveEventBus.get<Boolean>("helth_banner_update").post(true)
            }, {
                page++
                viewModel.getInformationList(id, page)
            })
        viewModel.isShowNetError.observe(this, Observer {
            if (it.id == id) {
                // This rolls back a failed load-more so the next attempt asks for the same page;
                // for example, page 2 goes to 3, the request fails, page drops back to 2, and the
                // next load-more requests 3 again.
                if (page > 1) page--
                activity!!.showToast(it.error)
                // With nothing loaded yet, the no-network layout is shown; otherwise the spinners
                // stop and the existing rows stay visible.
                if (informationAdapter.mData.size == 0) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefresh()
                    requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore()
                }
            }

        })
        viewModel.data.observe(this, Observer {
            if (it.id == id) {
                requireView().findViewById<RelativeLayout>(R.id.rl_no_netwoke).visibility =
                    View.GONE
                requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                    .finishRefresh()
                // Page 1 replaces the whole list, and any later page is appended to it.
                if (page == 1) {
                    //初始化或刷新列表
                    informationAdapter.setList(it.rows.toMutableList())
                } else {
                    //加载更多
                    informationAdapter.addList(it.rows.toMutableList())
                }
                //没有数据提示
                if (informationAdapter.mData.size > 0) {
                    requireView().findViewById<ImageView>(R.id.iv_no_data).visibility = View.GONE
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_no_data).visibility = View.VISIBLE
                }
                // A null or empty page ends loading with the no-more-data state, which stops
                // further load-more attempts.
                if (it.rows.isNullOrEmpty()) {
                    requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishRefreshWithNoMoreData()
                } else {
                    requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                        .finishLoadMore()
                }
            }
        })
        // Initial load of page 1.
        viewModel.getInformationList(id, page)

        // The retry button on the no-network layout starts again from page 1.
        requireView().findViewById<Button>(R.id.bt_refrash)
            .onclick(mEventStream, {
                page = 1
                viewModel.getInformationList(id, page)
            })
        LiveEventBus.get("current_postion", Int::class.java)
            .observe(this, Observer {
                // Acts only for value 1, and only when rows are loaded and the fragment is
                // resumed. If the list can still scroll up, it smooth-scrolls to row 0; otherwise
                // it calls autoRefresh. In both cases it then posts true on "helth_restore".
                if (it == 1) {
                    if (informationAdapter.mData.size > 0 && isOnResume) {
                        //不在顶部时先滚动到顶部
                        if (requireView().findViewById<RecyclerView>(R.id.rvView)
                                .canScrollVertically(-1)
                        ) {
                            requireView().findViewById<RecyclerView>(R.id.rvView)
                                .smoothScrollToPosition(
                                    0
                                )
                        } else {
                            requireView().findViewById<MySmartRefreshLayout>(R.id.smartRefreshLayout)
                                .autoRefresh() // 如果列表不能滚动，则列表刷新
                        }
                        LiveEventBus.get<Boolean>("helth_restore").post(true)
                    }
                }
            })

    }
}
