/*
 * Shows one encyclopedia article chosen by the "id" intent extra: the view model fetches its
 * details and the page renders the title, date, read count, collect state and HTML body in a
 * WebView. init reads the extras, wires the scroll, collect, share and refresh handlers, and calls
 * initViewModel so the observers are attached before the first getArticleDetil request. Collect
 * and cancel results update the local collect flag and count and post "article_update" on the
 * event bus. The detail observer and both collect observers share the fields collecte and num.
 */
package com.braretra.mobile.health.encyclopedias

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.ArticleDetilBean
import com.braretra.mobile.commond.getDateToString
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.showShareDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.databinding.ActivityArticleDetilBinding
import com.braretra.mobile.health.encyclopedias.viewmodel.ArticleDetilViewModel
import com.braretra.mobile.utils.AppPrefsUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_article_detil.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 百科文章详情
 */
class ArticleDetilActivity : BaseMvvmActivity<ActivityArticleDetilBinding, ArticleDetilViewModel>() {
    private lateinit var id: String
    var title: String = ""
    /**
     * Mirrors the server's collect flag. A tap on the collect button reads it to choose between
     * cancelling and collecting.
     */
    var collecte: Boolean = false
    private var coverPictureUrl: String = ""
    /**
     * Local collection count, seeded from each detail response and then moved by one on each
     * successful collect or cancel without refetching.
     */
    var num = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_article_detil
    }

    override fun getview(): View {
        return tv_back
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // A missing extra becomes the text "null" here, because toString is called on a nullable
        // value.
        id = intent.getStringExtra("id").toString()
        coverPictureUrl = intent.getStringExtra("thumbImage").toString()
        tv_back.onclick(mEventStream) {
            finish()
        }
        // The back bar shows the article title only after a downward scroll past 300; it is
        // cleared only at the very top. Scrolling up from 500 to 200 therefore keeps the title
        // showing.
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY == 0) {
                tv_back.text = ""
            }
            if (scrollY > oldScrollY && scrollY > 300) {
                tv_back.text = title
            }
        })
        initViewModel()
        rl_collection.setOnClickListener {
            viewModel.buriedPoint("wiki_content_collectButton_click", "收藏按钮点击-百科详情", "click")
            // Logged-out users get a login request on the event bus, and no collect call is made.
            if (!AppPrefsUtils.getBoolean("is_login")) {
                LiveEventBus.get<Boolean>("to_loging").post(true)
                return@setOnClickListener

            }
            if (collecte) {
                //取消收藏
                viewModel.cancleCollectionArticle(id)
            } else {
                viewModel.collectionArticle(id)
            }
        }
        viewModel.getArticleDetil(id)
        // Any "userInfo_update" event refetches the article, so the collect state shown is read
        // again from the server.
        LiveEventBus.get("userInfo_update", Boolean::class.java).observe(this, Observer {
            viewModel.getArticleDetil(id)
        })
        bt_refrash.onclick(mEventStream) {
            viewModel.getArticleDetil(id)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        viewModel.isShowNetError.observe(this, Observer {
            showToast(it)
            // Only this exact message shows the no-network panel; any other error is shown as a
            // toast only.
            if (it == "网络错误，请稍后重试") {
                rl_no_netwoke.visibility = View.VISIBLE
            }
        })
        viewModel.data.observe(this, Observer { bean: ArticleDetilBean ->
            rl_no_netwoke.visibility = View.GONE
            if (!TextUtils.isEmpty(bean.title)) {
                title = bean.title
                tv_title.text = bean.title
            }
            var date = getDateToString(bean.timeStamp)
            var today = SimpleDateFormat("yyyy-MM-dd").format(Date())
            // The first four characters are compared as the year. When they match the current
            // year, characters 5 to 9 are kept, which for a yyyy-MM-dd string drops the year and
            // its dash. The date string must be at least 10 characters long, or substring throws.
            var d = date.substring(0, 4)
            var td = today.substring(0, 4)
            if (d == td) {
                date = date.substring(5, 10)
                tv_time.text = date
            } else {
                tv_time.text = date
            }
            tv_num.text = getnum(bean.readingNumber) + "次阅读"

            // A count of zero or less shows the label instead of a number.
            if (bean.collectionNumber > 0) {
                tv_collotionnum.text=getnum(bean.collectionNumber).toString()
            } else {
                tv_collotionnum.text="收藏"
            }
            collecte=bean.collect
            num = bean.collectionNumber
            if (bean.collect) {
                tv_collotionnum.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_collection_sel,null),null,null,null)
            } else {
                tv_collotionnum.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_collection,null),null,null,null)
            }
            // The WebView settings are reapplied on every detail emission, but only when there is
            // body HTML to load.
            if (!TextUtils.isEmpty(bean.content)) {
                content.getSettings().setJavaScriptEnabled(false)
                content.getSettings().setSupportMultipleWindows(true)
                content.getSettings().setBlockNetworkImage(false)
                content.getSettings().setDisplayZoomControls(false)
                content.getSettings().setAllowFileAccess(true)
                content.getSettings().setDomStorageEnabled(true)
                content.getSettings().setDefaultTextEncodingName("utf-8")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, so http resources may load inside the
                    // page.
                    content.getSettings().setMixedContentMode(0)

                }

                var text:String
                // Tables with a fixed width of 450 are widened to 100%. In both branches every img
                // tag gets full width and auto height, so the content fits the screen width.
                if (bean.content.contains("<table width=\"450\"",false))
                {
                    text = bean.content.replace("<table width=\"450\" ","<table width=\"100%\"",false)
                    text=text.replace("<img", "<img style=\"width:100%;height:auto\"",false)
                    content.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)


                }else{
                    text = bean.content.replace("<img", "<img style=\"width:100%;height:auto\"",false)
                    content.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
                }





            }
            // The share handler is re-registered on each emission, so it always uses the latest
            // title.
            rl_share.onclick(mEventStream){
                viewModel.buriedPoint("wiki_content_shareButton_click","分享按钮点击-百科详情","click")
                var imageUrl="";
                if (!TextUtils.isEmpty(coverPictureUrl)) {
                    // A resize and quality query is appended to the cover URL. An empty cover
                    // leaves the share image empty.
                    imageUrl= coverPictureUrl + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
                }
                showShareDialog("https://seller.shop.example/#/articleencyclo/$id",title,imageUrl)
            }
        })
        viewModel.collectionArticleSuccess.observe(this, Observer {
            if (it) {
                collecte=true
                // The count is incremented locally to avoid a refetch, and it can drift from the
                // server if other users collect the article meanwhile.
                num += 1
                showToast("收藏成功")
                tv_collotionnum.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_collection_sel,null),null,null,null)
                tv_collotionnum.text=num.toString()
                LiveEventBus.get<Boolean>("article_update").post(true)
            }
        })
        viewModel.cancleCollectionArticleSuccess.observe(this, Observer {
            if (it) {
                collecte=false
                num -= 1
                showToast("取消收藏成功")
                tv_collotionnum.setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.mipmap.ic_collection,null),null,null,null)

                LiveEventBus.get<Boolean>("article_update").post(true)
                // After the decrement, a count of zero or less brings back the label, matching the
                // display rule used for the detail response.
                if (num>0){
                    tv_collotionnum.text=getnum(num).toString()

                }else{
                    tv_collotionnum.text="收藏"
                }
            }
        })
    }
}
