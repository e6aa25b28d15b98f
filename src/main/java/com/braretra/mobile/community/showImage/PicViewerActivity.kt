/*
 * Shows a list of image URLs in a full-screen pager and offers saving, sharing and reporting
 * through a bottom dialog. The data arrives as a sticky event, which `initImage` turns into the
 * pager, its page indicator and the tap and long-press handlers. `currentUrl` always follows the
 * selected page, so the download option saves the picture on screen. `dowloadDialog` is shared by
 * the tap handler, `showDialog` and `onDestroy`: a tap only closes the activity while no dialog is
 * showing.
 */
package com.braretra.mobile.community.showImage

import android.Manifest
import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.braretra.mobile.R
import com.braretra.mobile.adapter.ImagePagerAdapter
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.bean.ImageData
import com.braretra.mobile.commond.buriedPoint
import com.braretra.mobile.commond.readyGo
import com.braretra.mobile.commond.savePhoto
import com.braretra.mobile.commond.showToast
import com.braretra.mobile.community.dynamic.ReportActivity
import com.braretra.mobile.main.widget.ViewPagerFixed
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.NetWorkUtils
import com.braretra.mobile.utils.QQLoginUtils
import com.braretra.mobile.utils.ShareUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.android.synthetic.main.activity_picviewer.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.utils.AnimatorHelper

class PicViewerActivity : AppCompatActivity() {

    /**
     * URL of the page now on screen; it stays empty until the first event with a non-empty list
     * arrives.
     */
    private var currentUrl: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picviewer)
        // A sticky observer also receives the last `ImageData` posted before this activity
        // started, which is how the caller hands over the images; an empty or null list leaves the
        // screen blank.
        LiveEventBus.get("image_data", ImageData::class.java).observeSticky(this, Observer {
            if (it.data != null && !it.data.isEmpty()) {
                currentUrl = it.data[it.postion]
                initImage(it.data, it.postion, it.isShowPostion,it.isShowMore,it.userId,it.dynamicId,it.name)
            }
        })


    }

    /**
     * `index` must be a valid position in `data`. `showPostion` turns the "n/total" indicator on,
     * and `isShowMore` shows the button that opens the dialog.
     */
    private fun initImage(data: MutableList<String>, index: Int, showPostion: Boolean, isShowMore: Boolean, userId: String, dynamicId: String, name: String?) {
        viewpager.setAdapter(ImagePagerAdapter(this, data, isShowMore, onclick = {
            if (dowloadDialog == null || !dowloadDialog!!.isShown) {
                // A tap closes the viewer only when no dialog exists or the last one is hidden.
                finish()
            }
        }, onLongClick = {
            showDialog(data, userId,dynamicId,name)
        }))
        // Passing false jumps straight to the starting page with no scroll animation.
        viewpager.setCurrentItem(index, false)
        if (showPostion) {
            // The indicator is 1-based: `index` 2 of 5 images shows "3/5".
            tv_indicator.setText("${index + 1}/${data.size}")
        }
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (showPostion) {
                    tv_indicator.setText("${position + 1}/${data.size}")
                }
                // Keeps `currentUrl` in step with the pager so a later download saves the visible
                // image.
                currentUrl = data[position]
            }
        })
        tv_back.setOnClickListener {
            finish()
        }
        if (isShowMore) {
            // The "more" button stays hidden unless `isShowMore` is set, but a long press opens
            // the same dialog either way.
            ic_load.setVisibility(View.VISIBLE)
            ic_load.setOnClickListener {
                showDialog(data, userId,dynamicId,name)
            }
        }
    }

    private fun doLoadImage(url: String) {
        // Without a network, a toast is shown and nothing is requested or saved.
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!)) {
            showToast("网络错误，请检查网络")
            return
        }
        // Both storage permissions must be granted, and saving only starts when `allGranted` is
        // true.
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).request(object : RequestCallback {
            override fun onResult(allGranted: Boolean, grantedList: MutableList<String>?, deniedList: MutableList<String>?) {
                //如果存储空间权限通过
                if (allGranted) {
                    // `savePhoto` runs on a background thread, so each result toast is posted back
                    // through `uiThread`.
                    this@PicViewerActivity.doAsync {
                        this@PicViewerActivity.savePhoto(this@PicViewerActivity, url) {
                            if (it) {
                                uiThread {
                                    this@PicViewerActivity.showToast("图片保存成功")
                                }
                            } else {
                                uiThread {
                                    this@PicViewerActivity.showToast("图片保存失败")
                                }
                            }
                        }
                    }

                } else {
                    this@PicViewerActivity.showToast("保存失败，未授权相应权限")
                }
            }

        })

    }

    private var dowloadDialog: DialogLayer? = null
    /**
     * Each call builds and shows a new dialog and replaces the reference in `dowloadDialog`. The
     * share link and title come from `dynamicId` and `name`, and the thumbnail comes from the
     * first image.
     */
    fun showDialog(data: MutableList<String>, userId: String, dynamicId: String, name: String?) {
        var webUrl = "https://seller.app.example/#/dynamic/" + dynamicId
        // With no name the title is just "动态" (dynamic); otherwise it becomes "<name>的动态".
        var title = if (TextUtils.isEmpty(name)) {
            "动态"
        } else {
            name + "的动态"
        }
        var thumbImage = ""
        if (!data.isEmpty()) {
            // Adds query parameters to the first image URL asking for a resized variant 180 pixels
            // wide at quality 40; with an empty list the thumbnail stays an empty string.
            thumbImage = data.get(0) + "?x-oss-process=image/auto-orient,1/resize,m_lfit,w_180,limit_0/quality,q_40"
        }
        // The dialog sits at the bottom of the screen with a dimmed background, slides in and out,
        // and closes on an outside touch.
        dowloadDialog = AnyLayer.dialog(this)
                .contentView(R.layout.dialog_image_load)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnimator(object : Layer.AnimatorCreator {
                    override fun createInAnimator(content: View): Animator? {
                        return AnimatorHelper.createBottomInAnim(content)
                    }

                    override fun createOutAnimator(content: View): Animator? {
                        return AnimatorHelper.createBottomOutAnim(content)
                    }


                })
        // Only the view ids listed after this lambda get the click handler, and each branch
        // records a tracking event before acting.
        dowloadDialog!!.onClick({ anyLayer, v ->
                    when (v.id) {
                        R.id.tv_download -> {
                            buriedPoint("picBrowser_moreButton_button_click","分享渠道点击-分享组件","click",null,"保存图片")
                            // Saves `currentUrl` rather than anything from `data`, so the page
                            // shown when the dialog opened is the one saved.
                            doLoadImage(currentUrl)
                            anyLayer.dismiss()
                        }
                        R.id.tv_cancle -> {
                            anyLayer.dismiss()
                        }
                        R.id.tv_share_wechat -> {
                            buriedPoint("picBrowser_moreButton_shareButton_click","分享渠道点击-分享组件","click",null,"微信")
                            anyLayer.dismiss()
                            ShareUtils.shareUrlToWechate(this@PicViewerActivity, SendMessageToWX.Req.WXSceneSession, webUrl, title, thumbImage)
                        }
                        R.id.tv_share_wechat_moments -> {
                            buriedPoint("picBrowser_moreButton_shareButton_click","分享渠道点击-分享组件","click",null,"朋友圈")
                            anyLayer.dismiss()
                            ShareUtils.shareUrlToWechate(this@PicViewerActivity, SendMessageToWX.Req.WXSceneTimeline, webUrl, title, thumbImage)
                        }
                        R.id.tv_share_qq -> {
                            buriedPoint("picBrowser_moreButton_shareButton_click","分享渠道点击-分享组件","click",null,"QQ")
                            anyLayer.dismiss()
                            QQLoginUtils.shareToqq(title, webUrl, this@PicViewerActivity, thumbImage)
                        }
                        R.id.tv_share_link -> {
                            buriedPoint("picBrowser_moreButton_shareButton_click","分享渠道点击-分享组件","click",null,"链接")
                            anyLayer.dismiss()
                            ShareUtils.copyText(this@PicViewerActivity, webUrl)
                            this@PicViewerActivity.showToast("链接复制成功")
                        }
                        R.id.tv_report -> {
                            buriedPoint("picBrowser_moreButton_button_click","分享渠道点击-分享组件","click",null,"举报")
                            // A user who is not logged in is sent to login through the `to_loging`
                            // event instead of the report screen; the dialog closes in both cases.
                            if (!AppPrefsUtils.getBoolean("is_login")) {
                                LiveEventBus.get<Boolean>("to_loging").post(true)
                            } else {
                                val bundle = Bundle()
                                // The report bundle names the owner through `reverseInformerId`
                                // and the post through `id`, with type "3" and an empty image URL.
                                bundle.putString("type", "3")
                                bundle.putString("reverseInformerId", userId)
                                bundle.putString("id", dynamicId)
                                bundle.putString("imgUrl", "")
                                this@PicViewerActivity.readyGo(ReportActivity::class.java, bundle)
                            }
                            anyLayer.dismiss()
                        }

                    }
                }, R.id.tv_cancle, R.id.tv_download,R.id.tv_report,R.id.tv_share_wechat,R.id.tv_share_wechat_moments,R.id.tv_share_qq,R.id.tv_share_link)
                .show()
        // When the stored id equals the owner's `userId`, the report option becomes INVISIBLE. It
        // keeps its layout space, so the other options do not shift.
        if (AppPrefsUtils.getString("id") == userId){
            (dowloadDialog!!.getView(R.id.tv_report) as TextView).visibility = View.INVISIBLE
        }else{
            (dowloadDialog!!.getView(R.id.tv_report) as TextView).visibility = View.VISIBLE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        //在关闭此页面时，强制关闭保存图片对话框
        dowloadDialog?.let {
            it.dismiss()
            dowloadDialog = null
        }
    }
}
