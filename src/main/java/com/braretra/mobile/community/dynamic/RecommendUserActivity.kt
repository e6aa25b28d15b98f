/*
 * Shows a full-window list of recommended users, each row carrying one post's text, an optional
 * topic link, its pictures and a follow button, with data coming from RecommendUserViewModel. init
 * sizes the window, builds the adapter, attaches the observers, and only then asks the view model
 * for page data, which either replaces or extends the adapter list. Follow and unfollow results
 * are re-posted on the followstae_update LiveEventBus key, and a listener on that same key patches
 * the matching row's follow flag and fan count. This way the list reacts to its own taps and to
 * any other poster of that key the same way. Picture taps post an ImageData on image_data and then
 * launch PicViewerActivity, and recycled rows have their Glide loads cleared.
 */
package com.braretra.mobile.community.dynamic

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.braretra.mobile.R
import com.braretra.mobile.base.activity.BaseMvvmActivity
import com.braretra.mobile.bean.FollowState
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.bean.RecommendUserBeanItem
import com.braretra.mobile.commond.getnum
import com.braretra.mobile.commond.onclick
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.showConfirmDialog
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.viewmodel.RecommendUserViewModel
import com.braretra.mobile.community.showImage.PicViewerActivity
import com.braretra.mobile.databinding.ActivityRecommendUserBinding
import com.braretra.mobile.mine.personalhomepage.HomepageActivity
import com.braretra.mobile.mine.view.RoundImageView
import com.braretra.mobile.utils.Clickable
import com.braretra.mobile.utils.CustomLinkMovementMethod
import com.braretra.mobile.utils.DisplayUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_recommend_user.*

class RecommendUserActivity :
    BaseMvvmActivity<ActivityRecommendUserBinding, RecommendUserViewModel>() {
    // Assigned in initAdapter; every observer in initModel reads it, so it must be set before any
    // of them can fire.
    private lateinit var recommendAdapter: BaseQuickAdapter<RecommendUserBeanItem, BaseViewHolder>
    // Page number sent to getRecommendUserInfo; while it is 1, the data observer replaces the list
    // instead of appending to it.
    var page = 1

    override fun setLayoutId(): Int {
        return R.layout.activity_recommend_user
    }

    // initAdapter runs before initModel because the observers dereference the lateinit adapter,
    // which throws if read before assignment; the request goes out last so its result reaches an
    // attached observer.
    override fun init() {
        // Forces the window to fill the screen in both directions, whatever size the theme gives
        // it.
        val attrs = this.window.attributes
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        this.window.attributes = attrs
        initAdapter()
        initModel()
        view_back.onclick(mEventStream) { finish() }
        iv_close.onclick(mEventStream) { finish() }
        viewModel.getRecommendUserInfo(page)
    }

    private fun initModel() {
        // The emitted value is used directly as the toast text.
        viewModel.isShowNetError.observe(this) {
            showToast(it)
        }
        // With page 1 the rows are replaced, for example on the first load; any other page appends
        // them below the current rows.
        viewModel.recommendUserData.observe(this) {
            if (page == 1){
                recommendAdapter.setList(it)
            }else{
                recommendAdapter.addData(it)
            }
        }
        // The emitted value is the followed user's id, and an empty string means failure; the id
        // is broadcast rather than applied here, so the bus listener below is the only place rows
        // get updated.
        viewModel.isAddFollowSuccess.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update")
                    .post(FollowState(it, true))
            } else {
                showToast("关注失败，请稍后重试")
            }
        }
        // Unlike the follow case, an empty result here is dropped without any message.
        viewModel.isCancleFollowSuccess.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                LiveEventBus.get<FollowState>("followstae_update")
                    .post(FollowState(it, false))
            }
        }
        // Applies a follow change to the list; the event's id is compared with each row's userId.
        LiveEventBus.get("followstae_update", FollowState::class.java).observe(this) {
            if (recommendAdapter.data.size > 0) {
                var pos1 = -1
                // Linear scan that stops at the first match; if the id appears in rows 2 and 5,
                // only row 2 is updated, and an unknown id leaves pos1 at -1 so nothing changes.
                for (i in 0..recommendAdapter.data.size - 1) {
                    if (recommendAdapter.data[i].userId == it.id) {
                        pos1 = i
                        break
                    }
                }
                if (pos1 >= 0) {
                    val recommendUserBeanItem = recommendAdapter.data[pos1]
                    // The local count is adjusted without a refetch: following a user shown with
                    // 10 fans displays 11, and unfollowing afterwards displays 10 again.
                    recommendUserBeanItem.focus = it.isFollow
                    if (it.isFollow) {
                        recommendUserBeanItem.fansNumber = recommendUserBeanItem.fansNumber + 1
                    } else {
                        recommendUserBeanItem.fansNumber = recommendUserBeanItem.fansNumber - 1
                    }
                    // Rebinds only that row, so convert redraws its button style and fan text from
                    // the updated item.
                    recommendAdapter.setData(pos1, recommendUserBeanItem)
                }
            }
        }
    }

    private fun initAdapter() {
        // Binds one row per RecommendUserBeanItem; since rows are reused, each branch below sets
        // visibility both ways so a row never keeps the state of a previous item.
        recommendAdapter = object :
            BaseQuickAdapter<RecommendUserBeanItem, BaseViewHolder>(R.layout.item_recommenduser_dynamic) {
            override fun convert(holder: BaseViewHolder, item: RecommendUserBeanItem) {
                holder.getView<TextView>(R.id.tv_nickname).text = item.nickName
                item.apply {
                    Glide.with(context)
                        .load(pictureUrl)
                        .error(R.mipmap.head_nor)
                        .placeholder(R.mipmap.head_nor)
                        .into(holder.getView(R.id.civ_icon))
                    // Only the value 1 shows the badge; any other value hides it.
                    if (item.vip == 1) {
                        holder.getView<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
                    } else {
                        holder.getView<ImageView>(R.id.iv_vip).visibility = View.GONE
                    }
                    holder.getView<TextView>(R.id.tv_fans).text =
                        "粉丝:" + getnum(item.fansNumber)
                }
                // Avatar tap opens the homepage screen with type 1 and the row's userId.
                holder.getView<ImageView>(R.id.civ_icon).setOnClickListener {
                    //打开个人主页
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putString("id", item.userId)
                    readyGo(
                        HomepageActivity::class.java,
                        bundle
                    )
                }
                // The comment label and the whole row (rl_root, below) both open the same detail
                // screen with the post's dynamicId.
                holder.getView<TextView>(R.id.tv_comment).setOnClickListener {
                    //打开动态详情
                    val bundle = Bundle()
                    bundle.putString("id", item.dynamicId)
                    readyGo(
                        DynamicDetailsActivity::class.java,
                        bundle
                    )
                }
                //话题
                item.apply {
                    val tvSingleContent = holder.getView<TextView>(R.id.tv_content)
                    if (!TextUtils.isEmpty(item.topicInfo)) {
                        // The text becomes "#" plus topic plus content; with topic "abc" and
                        // content "hello" it reads "#abchello", and the clickable span covers
                        // indices 0 to 4, which is just "#abc".
                        var contents = "#" + item.topicInfo + item.content
                        val cs = SpannableString(contents)
                        cs.setSpan(
                            Clickable(
                                View.OnClickListener {
                                    //打开话题详情
                                    val bundle = Bundle()
                                    bundle.putString("topicId", item.topicId)
                                    readyGo(
                                        TopicDetilActivity::class.java,
                                        bundle
                                    )
                                }, true
                            ), 0, "#${item.topicInfo}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvSingleContent?.text = cs
                        // A fully transparent highlight keeps the tapped topic span from showing a
                        // coloured box.
                        tvSingleContent?.highlightColor = Color.parseColor("#00000000")
                    } else {
                        // Without a topic, content is required to be non-null, because !! throws a
                        // NullPointerException on null.
                        val content = item.content!!
                        tvSingleContent?.text = content
                    }
                    tvSingleContent?.setOnTouchListener(CustomLinkMovementMethod())
                }
                item.apply {
                    // Not followed shows the green "+关注" style; followed shows the grey "已关注"
                    // style.
                    if (!item.focus) {
                        holder.getView<TextView>(R.id.tv_follw).background =
                            getDrawable(R.drawable.tv_follow_sel_shape)
                        holder.getView<TextView>(R.id.tv_follw).text = "+关注"
                        holder.getView<TextView>(R.id.tv_follw).setTextColor(Color.parseColor("#1AAD19"))
                    } else {
                        holder.getView<TextView>(R.id.tv_follw).background =
                            getDrawable(R.drawable.tv_follw_nor_shape)
                        holder.getView<TextView>(R.id.tv_follw).text = "已关注"
                        holder.getView<TextView>(R.id.tv_follw).setTextColor(Color.parseColor("#666666"))
                    }
                }
                // Unfollowing asks for confirmation first and calls cancelFollow only on the
                // confirm action; following calls addFollow straight away. Either result comes
                // back through the view model observers.
                holder.getView<TextView>(R.id.tv_follw).setOnClickListener {
                    item.apply {
                        if (item.focus) {
                            this@RecommendUserActivity.showConfirmDialog(
                                "取消关注",
                                "是否取消关注" + item.nickName,
                                "确定", "取消", { viewModel.cancelFollow(item.userId) }, {}
                            )
                        } else {
                            viewModel.addFollow(item.userId)
                        }
                    }
                }

                //图片列表
                if (TextUtils.isEmpty(item.dynamicPictureUrl)) {
                    // No pictures: both the three-image row and the single large image are hidden,
                    // so the row collapses.
                    holder.getView<LinearLayout>(R.id.ll_images).visibility = View.GONE
                    holder.getView<ImageView>(R.id.img).visibility = View.GONE
                } else {
                    // A comma means several pictures, which split into a URL list shared by the
                    // loads and the tap handlers below.
                    if (item.dynamicPictureUrl.contains(",")) {
                        val urls = item.dynamicPictureUrl.split(",").toMutableList()
                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.VISIBLE
                        holder.getView<ImageView>(R.id.img).visibility = View.GONE
                        //图片行高度取屏宽减去边距后的三分之一
                        val params1 = holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                        // Row height is a third of the leftover width; if getWindowsWidth returns
                        // 1080 and dp2px(context, 50) returns 150, the height is (1080 - 150) / 3
                        // = 310.
                        params1.height =
                            (DisplayUtil.getWindowsWidth(
                                this@RecommendUserActivity
                            ) - DisplayUtil.dp2px(context, 50)) / 3
                        // With two URLs, iv3 is INVISIBLE instead of GONE, so it still takes up
                        // its slot and the first two images keep the same width as in a
                        // three-image row.
                        if (urls.size == 2) {
                            //两张
                            holder.getView<RoundImageView>(R.id.iv2).visibility = View.VISIBLE
                            //第三张隐藏
                            holder.getView<RoundImageView>(R.id.iv3).visibility = View.INVISIBLE
                            holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE

                            Glide.with(context)
                                .load(urls[0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<RoundImageView>(R.id.iv1))
                            Glide.with(context)
                                .load(urls[1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<RoundImageView>(R.id.iv2))
                        } else {
                            holder.getView<RoundImageView>(R.id.iv2).visibility = View.VISIBLE
                            holder.getView<RoundImageView>(R.id.iv3).visibility = View.VISIBLE
                            // Only three thumbnails are shown; with 5 URLs the badge reads "+2",
                            // and with exactly 3 it is hidden.
                            if (urls.size > 3) {
                                //超过3张显示张数
                                holder.getView<TextView>(R.id.tv_imagenum).visibility = View.VISIBLE
                                holder.getView<TextView>(R.id.tv_imagenum).text =
                                    "+${urls.size - 3}"
                            } else {
                                holder.getView<TextView>(R.id.tv_imagenum).visibility = View.GONE
                            }
                            Glide.with(context)
                                .load(urls[0])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<RoundImageView>(R.id.iv1))
                            Glide.with(context)
                                .load(urls[1])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<RoundImageView>(R.id.iv2))
                            Glide.with(context)
                                .load(urls[2])
                                .error(R.mipmap.ic_load_normal)
                                .placeholder(R.mipmap.ic_load_normal)
                                .into(holder.getView<RoundImageView>(R.id.iv3))

                        }
                        // Each thumbnail posts the full URL list and its own index, 0 to 2, on
                        // image_data before starting PicViewerActivity, which is launched without
                        // a bundle.
                        holder.getView<RoundImageView>(R.id.iv1).setOnClickListener {
                            //查看图片
                            LiveEventBus.get<ImageData>("image_data")
                                .post(
                                    ImageData(
                                        data = urls,
                                        postion = 0,
                                        userId = item.userId,
                                        dynamicId = item.dynamicId,
                                        name = item.nickName
                                    )
                                )
                            readyGo(PicViewerActivity::class.java)
                        }
                        holder.getView<RoundImageView>(R.id.iv2).setOnClickListener {
                            LiveEventBus.get<ImageData>("image_data")
                                .post(
                                    ImageData(
                                        data = urls,
                                        postion = 1,
                                        userId = item.userId,
                                        dynamicId = item.dynamicId,
                                        name = item.nickName
                                    )
                                )
                            readyGo(PicViewerActivity::class.java)
                        }
                        holder.getView<RoundImageView>(R.id.iv3).setOnClickListener {
                            LiveEventBus.get<ImageData>("image_data")
                                .post(
                                    ImageData(
                                        data = urls,
                                        postion = 2,
                                        userId = item.userId,
                                        dynamicId = item.dynamicId,
                                        name = item.nickName
                                    )
                                )
                            readyGo(PicViewerActivity::class.java)
                        }
                    } else {
                        // Single picture: the grid row is INVISIBLE rather than GONE because its
                        // height is also set in the size callback below, so both views get the
                        // same height.
                        holder.getView<LinearLayout>(R.id.ll_images).visibility = View.INVISIBLE
                        holder.getView<ImageView>(R.id.img).visibility = View.VISIBLE
                        // The viewer always gets a one-element list with index 0.
                        holder.getView<ImageView>(R.id.img).setOnClickListener {
                            var urls = mutableListOf<String>()
                            urls.add(item.dynamicPictureUrl)
                            //查看图片
                            LiveEventBus.get<ImageData>("image_data")
                                .post(
                                    ImageData(
                                        data = urls,
                                        postion = 0,
                                        userId = item.userId,
                                        dynamicId = item.dynamicId,
                                        name = item.nickName
                                    )
                                )
                            readyGo(PicViewerActivity::class.java)
                        }
                        // First loads the picture as a Bitmap only to read its size; the returned
                        // target is stored in the row's tag under R.id.img so onViewRecycled can
                        // cancel it before a late callback resizes a reused row.
                        holder.itemView.setTag(R.id.img, Glide.with(context).asBitmap().load(item.dynamicPictureUrl)
                            .into(object : SimpleTarget<Bitmap?>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap?>?
                                ) {
                                    // bitmapH holds the width and bitmapV holds the height.
                                    val bitmapH: Int = resource.width
                                    val bitmapV: Int = resource.height
                                    //按图片宽高调整控件高度
                                    val params = holder.getView<ImageView>(R.id.img).layoutParams
                                    val params1 =
                                        holder.getView<LinearLayout>(R.id.ll_images).layoutParams
                                    // A 1200×800 picture takes the first branch (170 dp), 800×800
                                    // takes the second (230 dp), and 800×1200 falls to the last
                                    // (300 dp).
                                    when {
                                        bitmapH > bitmapV -> {
                                            //宽大于高，高度170
                                            params.height = DisplayUtil.dp2px(context, 170)
                                            params1.height = DisplayUtil.dp2px(context, 170)
                                        }
                                        bitmapH == bitmapV -> {
                                            //宽高相等，高度230
                                            params.height = DisplayUtil.dp2px(context, 230)
                                            params1.height = DisplayUtil.dp2px(context, 230)
                                        }
                                        else -> {
                                            //宽小于高，高度300
                                            params.height = DisplayUtil.dp2px(context, 300)
                                            params1.height = DisplayUtil.dp2px(context, 300)
                                        }
                                    }
                                    // A second load puts the picture into the ImageView, with
                                    // placeholder and error images, after the heights are set.
                                    Glide.with(context)
                                        .load(item.dynamicPictureUrl)
                                        .error(R.mipmap.ic_load_normal)
                                        .placeholder(R.mipmap.ic_load_normal)
                                        .into(holder.getView<ImageView>(R.id.img))
                                }
                            }))
                    }
                }
                // Tapping anywhere else on the row also opens the post detail screen.
                holder.getView<RelativeLayout>(R.id.rl_root).setOnClickListener {
                    //打开动态详情
                    val bundle = Bundle()
                    bundle.putString("id", item.dynamicId)
                    readyGo(
                        DynamicDetailsActivity::class.java,
                        bundle
                    )
                }
            }

            // Stops all Glide loads on the reused row so stale images or size callbacks cannot
            // land on the next item.
            override fun onViewRecycled(holder: BaseViewHolder) {
                super.onViewRecycled(holder)
                val ivs2 = holder.getViewOrNull<RoundImageView>(R.id.iv2)
                val ivs1 = holder.getViewOrNull<RoundImageView>(R.id.iv1)
                val ivs3 = holder.getViewOrNull<RoundImageView>(R.id.iv3)
                val iv = holder.getViewOrNull<ImageView>(R.id.img)
                ivs1?.let { Glide.with(context).clear(it) }
                ivs2?.let { Glide.with(context).clear(it) }
                ivs3?.let { Glide.with(context).clear(it) }
                iv?.let { Glide.with(context).clear(it) }
                (holder.itemView.getTag(R.id.img) as? SimpleTarget<*>)?.let { Glide.with(context).clear(it) }
                holder.itemView.setTag(R.id.img, null)
            }

        }
        rvView.adapter = recommendAdapter
        rvView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // No item animator, so the setData rebind after a follow change redraws the row in place
        // with no change animation.
        rvView.itemAnimator = null
    }
}
