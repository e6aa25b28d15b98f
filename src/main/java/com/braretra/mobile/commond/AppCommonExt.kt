/*
 * Gathers top-level Kotlin extension helpers used across the app's screens. Most dialogs are built
 * with AnyLayer in one pattern: inflate a layout, register click ids whose handler runs the
 * caller's lambda and dismisses, fill in texts, then show. The report and share dialogs also call
 * buriedPoint, which serializes an event with Gson and posts it through ServiceApi using execute,
 * the io-to-main-thread subscription helper. Other helpers turn timestamps into short relative
 * labels, build PictureSelector styles, wire SmartRefreshLayout callbacks, throttle clicks into a
 * CompositeDisposable and page a ViewPager2 with an animated fake drag. The only shared state is
 * the preferences written by the permission and analytics code.
 */
package com.braretra.mobile.commond

import android.Manifest
import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.braretra.mobile.R
import com.braretra.mobile.application.BaseApplication
import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.base.network.services.ApiCallBack
import com.braretra.mobile.base.network.services.ApiManager
import com.braretra.mobile.base.network.services.BaseFunc
import com.braretra.mobile.base.network.services.BaseFuncT
import com.braretra.mobile.base.network.services.ServiceApi
import com.braretra.mobile.bean.BuriedPointData
import com.braretra.mobile.utils.AppPrefsUtils
import com.braretra.mobile.utils.NetWorkUtils
import com.braretra.mobile.utils.QQLoginUtils
import com.braretra.mobile.utils.ShareUtils
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.ScreenUtils
import com.permissionx.guolindev.PermissionX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer
import per.goweii.anylayer.utils.AnimatorHelper

/**
 * Activity显示确定/取消对话框，并监听
 */
fun Activity.showConfirmDialog(title: String, content: String,sureStr:String? = null, cancelStr:String? = null, onSure: () -> Unit,onCancle:()->Unit,isSplash:Boolean = false,isTogether_play:Boolean = false) {
  // Tapping outside or pressing back does not close this dialog, so one of the two buttons is the
  // only way out. Custom texts replace the layout defaults only when they are non-null. Each color
  // flag works only together with its custom text, so isTogether_play without sureStr changes
  // nothing, and isSplash without cancelStr changes nothing.
  AnyLayer.dialog(this)
    .contentView(R.layout.dialog_confirm)
    .backgroundDimDefault()
    .gravity(Gravity.CENTER)
    .cancelableOnTouchOutside(false)
    .cancelableOnClickKeyBack(false)
    .onClick(object : Layer.OnClickListener {
      override fun onClick(anyLayer: Layer, v: View) {
        when (v.id) {
          R.id.tvConfirmCancel -> onCancle()
          R.id.tvConfirmSure->onSure()
        }
        // Dismiss runs after the callback for either button, so a callback that opens another
        // dialog does so while this one is still showing.
        anyLayer.dismiss()
      }

    }, R.id.tvConfirmCancel, R.id.tvConfirmSure)
    .bindData(object : Layer.DataBinder {
      override fun bindData(it: Layer) {
        it.getView<TextView>(R.id.tvTitle)!!.setText(title)
        it.getView<TextView>(R.id.tvContent)!!.setText(content)
        if (sureStr!=null ) {
            it.getView<TextView>(R.id.tvConfirmSure)!!.setText(sureStr)
            if(isTogether_play) {
              it.getView<TextView>(R.id.tvConfirmSure)!!.setTextColor(Color.parseColor("#1AAD19"))
            }
        }
        if (cancelStr!=null) {
          it.getView<TextView>(R.id.tvConfirmCancel)!!.setText(cancelStr)
          if (isSplash) {
            it.getView<TextView>(R.id.tvConfirmCancel)!!.setTextColor(Color.parseColor("#333333"))
          }
        }


      }
    })
    .show()
}

/**
 * Requests only READ_PHONE_STATE, through PermissionX bound to the activity argument; the receiver
 * Activity is not used by the body. On denial onFail runs first and the "is_refuse" preference is
 * written afterwards, so code inside onFail that reads that flag still sees its previous value.
 */
fun Activity.initpermission(activity : FragmentActivity,onGet: () -> Unit,onFail: () -> Unit)
{
  PermissionX.init(activity)
    .permissions(
      Manifest.permission.READ_PHONE_STATE
    ).request { allGranted, grantedList, deniedList ->
      if (allGranted) {

        onGet()

      } else {
        onFail()
        AppPrefsUtils.putBoolean("is_refuse",true)
      }
    }
}

/**
 * Values below 10000, negatives included, come back unchanged. Larger ones are divided by 10000 as
 * a Float, cut to one decimal digit without rounding, and suffixed with 万. So 12345 gives 1.2345,
 * cut to "1.2万"; 20000 gives "2.0", kept as "2.0万"; 19999 gives 1.9999, cut to "1.9万".
 */
fun getnum(content:Int):String
{
  if (content < 10000) {
    return content.toString()
  }
  else
  {
    var nums_str = (content/10000f).toString()
    var index = nums_str.indexOf(".")
    // The length check covers a string that ends in the dot; otherwise cutting at index + 2 keeps
    // exactly one digit after it.
    if (index != -1 && index+1 != nums_str.length) {
      nums_str = nums_str.substring(0,index + 2)
    }
    return nums_str + "万"
  }
}


/**
 * Activity显示提示对话框，并监听确定
 */
fun Activity.showNoteDialog(title: String, content: String, sureStr:String? = null, onSure: () -> Unit) {
  // This dialog does not configure outside-touch or back-key cancelling, so both follow AnyLayer's
  // defaults, unlike the confirm dialog, which disables them.
  AnyLayer.dialog(this)
      .contentView(R.layout.dialog_note)
      .backgroundDimDefault()
      .gravity(Gravity.CENTER)
      .onClick(object : Layer.OnClickListener {
          override fun onClick(anyLayer: Layer, v: View) {
              when (v.id) {
                  R.id.tvConfirm -> onSure()
              }
              anyLayer.dismiss()
          }

      }, R.id.tvConfirm)
      .bindData(object : Layer.DataBinder {
          override fun bindData(it: Layer) {
              // Content is always set; the button text changes only when sureStr is given.
              it.getView<TextView>(R.id.tvContent)!!.setText(content)
              if (sureStr!=null ) {
                  it.getView<TextView>(R.id.tvConfirm)!!.setText(sureStr)
              }
        if (title != null) {
          it.getView<TextView>(R.id.tvTitle)!!.setText(title)

        }


          }
      })
      .show()
}

/**
 * Bottom sheet that slides in and out from the bottom and closes on an outside touch. The report
 * row shows the caller's content text. Tapping it records a "more_button_click" event that carries
 * the same text, then runs onSure and dismisses; cancel only dismisses.
 */
fun Activity.showReportDialog( content:String, onSure: () -> Unit) {
  AnyLayer.dialog(this)
      .contentView(R.layout.dailog_report)
      .backgroundDimDefault()
      .gravity(Gravity.BOTTOM)
      .cancelableOnTouchOutside(true)
      .contentAnimator(object : Layer.AnimatorCreator {
        override fun createInAnimator(content: View): Animator {
          return AnimatorHelper.createBottomInAnim(content)
        }

        override fun createOutAnimator(content: View): Animator {
          return AnimatorHelper.createBottomOutAnim(content)
        }
      })
      .onClick(object : Layer.OnClickListener {
          override fun onClick(anyLayer: Layer, v: View) {
              when (v.id) {
            R.id.tv_report ->{
              buriedPoint("more_button_click", "按钮点击-“更多”弹框组件","click",attParams = content)
              onSure()
              anyLayer.dismiss()
            }
            R.id.tv_cancel->{
              anyLayer.dismiss()
            }
          }

          }

      }, R.id.tv_report, R.id.tv_cancel)
      .bindData(object : Layer.DataBinder {
          override fun bindData(it: Layer) {
            it.getView<TextView>(R.id.tv_report)!!.setText(content)

          }
      })
      .show()
}

fun Activity.showDeleteOrReportDialog( isDelete:Boolean,attParams: String,onDelete: () -> Unit,onReport:()->Unit){
  // The layer is kept in a variable because its views are changed after show() below; the click
  // listener and show() are chained onto it as a separate step.
  val deleteOrReportDialog: DialogLayer = AnyLayer.dialog(this)
    .contentView(R.layout.dialog_deleteorrepotr)
    .backgroundDimDefault()
    .gravity(Gravity.BOTTOM)
    .cancelableOnTouchOutside(true)
    .contentAnimator(object : Layer.AnimatorCreator {
      override fun createInAnimator(content: View): Animator {
        return AnimatorHelper.createBottomInAnim(content)
      }

      override fun createOutAnimator(content: View): Animator {
        return AnimatorHelper.createBottomOutAnim(content)
      }
    })
  deleteOrReportDialog.onClick(object : Layer.OnClickListener {
      override fun onClick(anyLayer: Layer, v: View) {
        when (v.id) {
          // For both delete and report, the dialog is dismissed before the callback runs.
          R.id.tv_delete ->{
            anyLayer.dismiss()
            onDelete()
          }
          R.id.tv_cancel->{
            anyLayer.dismiss()
          }
          R.id.tv_report->{
            anyLayer.dismiss()
            onReport()
          }
        }

      }

    }, R.id.tv_cancel, R.id.tv_delete, R.id.tv_report)
    .show()
  // Only one of the two action rows is visible. isDelete picks which one, and attParams becomes
  // its label, so a single text argument serves both modes. The views are looked up on the shown
  // layer, and each !! throws if the layout lacks that id.
  if (isDelete) {
    deleteOrReportDialog.getView<TextView>(R.id.tv_delete)!!.setText(attParams)
    deleteOrReportDialog.getView<TextView>(R.id.tv_delete)!!.visibility = View.VISIBLE
    deleteOrReportDialog.getView<TextView>(R.id.tv_report)!!.visibility = View.GONE
  }else{
    deleteOrReportDialog.getView<TextView>(R.id.tv_report)!!.setText(attParams)
    deleteOrReportDialog.getView<TextView>(R.id.tv_delete)!!.visibility = View.GONE
    deleteOrReportDialog.getView<TextView>(R.id.tv_report)!!.visibility = View.VISIBLE
  }
}

/**
 * Downloads the image at photoUrl on the calling thread and decodes it. It then writes the image
 * as a JPEG at quality 80 into DCIM/Camera under external storage, and broadcasts a media scan for
 * the new file. onResult(true) follows a complete save, and any exception yields onResult(false).
 * An empty URL skips everything, and in that case onResult is not called at all.
 */
fun Activity.savePhoto(context: Context,photoUrl: String, onResult: (Boolean) -> Unit){
  try {
    if (!TextUtils.isEmpty(photoUrl)) {
      val url = URL(photoUrl)
      val inputStream = url.openStream()
      // decodeStream returns null for data it cannot decode; assigning that to the non-null Bitmap
      // throws, and the generic catch below turns it into onResult(false).
      val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
      inputStream.close()
      //保存图片到DCIM
      val sdcardDir: File = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera")
      if (!sdcardDir.exists()) {
        sdcardDir.mkdirs()
      }
      //随机UUID命名
      val fileName: String = UUID.randomUUID().toString() + ".jpg"
      // The random name keeps earlier saves from being overwritten.
      val bmpFile = File(Environment.getExternalStorageDirectory().path + "/DCIM/Camera/" + fileName)
      val out = BufferedOutputStream(FileOutputStream(bmpFile))
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
      out.flush();
      out.close();
      // 广播通知系统媒体库有更新
      val intent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      intent.setData(Uri.fromFile(bmpFile));
      context.sendBroadcast(intent);

      onResult(true)
    }
  } catch (e: IOException) {
    onResult(false)
    e.printStackTrace()
  } catch (e: java.lang.Exception) {
    onResult(false)
    e.printStackTrace()
  }

}


/**
 * 页面跳转
 */
fun Activity.readyGo(clazz: Class<*>?) {
    // Starts the activity for clazz with no extras, leaving the current one on the back stack.
    startActivity(Intent(this, clazz))
}

/**
 * View多個控件點擊事件
 */
fun Activity.setOnClickListener(vararg v: View?, block: (it: View) -> Unit) {
    // Null entries in the vararg are skipped, so optional views can be passed without checks.
    // Every non-null view shares the same block, which receives the clicked view so it can tell
    // them apart.
    v.forEach {
        it?.setOnClickListener(block)
    }
}

/**
 * Fragment多個控件點擊事件
 */
fun Fragment.setOnClickListener(vararg v: View?, block: (it: View) -> Unit) {
    // Fragment counterpart of the Activity helper above; the fragment receiver itself is not used
    // by the body.
    v.forEach {
        it?.setOnClickListener(block)
    }
}

/**
 * 页面跳转（带有参数的）
 */
fun Activity.readyGo(clazz: Class<*>?, bundle: Bundle?) {
    val intent = Intent(this, clazz)
    // A null bundle yields the same intent as readyGo(clazz).
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
}

/**
 * 页面跳转并把页面kill
 */
fun Activity.readyGoThenKill(clazz: Class<*>?) {
    // finish() comes after startActivity, so the current screen leaves the back stack once the new
    // one has been launched.
    startActivity(Intent(this, clazz))
    this.finish()
}

/**
 * 页面跳转（带有参数的）并把页面kill
 */
fun Activity.readyGoThenKill(clazz: Class<*>?, bundle: Bundle?) {
    val intent = Intent(this, clazz)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    startActivity(intent)
    this.finish()
}


/**
 * Subscribes on the io scheduler and delivers every callback on the Android main thread, so
 * ApiCallBack methods can touch views. The subscription starts immediately, and this function
 * returns nothing to the caller.
 */
fun <T> Observable<T>.execute(subscriber: ApiCallBack<T>) {
    //io线程订阅，主线程回调
    this.subscribeOn(Schedulers.io())//被观察者
            .observeOn(AndroidSchedulers.mainThread())//观察者
            .subscribe(subscriber)
}


/**
 * Each BaseRsp<T> emitted upstream goes through BaseFunc via flatMap, and the Observable<T> that
 * BaseFunc returns replaces it. Whatever BaseFunc emits or signals is what reaches the subscriber.
 */
fun <T> Observable<BaseRsp<T>>.convert(): Observable<T> {
    return this.flatMap(BaseFunc())
}

/**
 * 分享弹框
 */
fun Activity.showShareDialog( webUrl:String,title:String,thumbImage:String="") {
    // Bottom share sheet with four channels plus cancel. Every tap, including cancel, ends by
    // reporting a "share_shareButton_click" event whose attParams is the channel label set in that
    // branch. Cancel leaves the label empty.
    AnyLayer.dialog(this)
            .contentView(R.layout.dialog_share)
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
            .onClick(object : Layer.OnClickListener {
                override fun onClick(anyLayer: Layer, v: View) {
                  var channel = ""

                    when (v.id) {
                        R.id.tv_share_wechat -> {
                            anyLayer.dismiss()
                            // This button and the next call the same ShareUtils method with the
                            // same url, title and thumbnail; they differ only in the integer
                            // second argument.
                            ShareUtils.shareUrlToWechate(this@showShareDialog, 0,webUrl,title,thumbImage)
                          channel = "微信"
                        }
                        R.id.tv_share_wechat_moments -> {
                            anyLayer.dismiss()
                            ShareUtils.shareUrlToWechate(this@showShareDialog, 1,webUrl,title,thumbImage)
                          channel = "朋友圈"
                        }
                        R.id.tv_share_qq -> {
                            anyLayer.dismiss()
                            QQLoginUtils.shareToqq(title,webUrl,this@showShareDialog,thumbImage)
                          channel = "QQ"
                        }
                        R.id.tv_share_link -> {
                            anyLayer.dismiss()
                            // The link branch hands webUrl to ShareUtils.copyText and then
                            // confirms with the custom toast from showToast.
                            ShareUtils.copyText(this@showShareDialog,webUrl)
                            this@showShareDialog.showToast( "链接复制成功")
                          channel = "链接"
                        }
                        R.id.tv_cancel->{
                            anyLayer.dismiss()
                        }
                    }
                  buriedPoint("share_shareButton_click", "分享渠道点击-分享组件","click",attParams = channel)

                }

            }, R.id.tv_share_wechat, R.id.tv_share_wechat_moments, R.id.tv_share_qq, R.id.tv_share_link, R.id.tv_cancel)
            .show()
}

/**
 * 自定义Toast
 */
fun Activity.showToast(str: String) {
  // Builds a Toast from the custom layout, inflated with no parent, centered with zero offsets and
  // shown for the short duration. The show call goes through runOnUiThread, so it lands on the
  // main thread even when the caller is elsewhere. If the layout lacks tv_toastMessage nothing is
  // shown. Any exception is caught and dropped, so the caller never learns of a failure.
  try {
    val layoutInflate= LayoutInflater.from(this).inflate(R.layout.toast_layout, null)
    var toast = Toast(applicationContext)
    var x: Int = 0
    var y: Int = 0
    toast.setGravity(Gravity.CENTER, x, y)
    toast.setDuration(Toast.LENGTH_SHORT)
    toast.setView(layoutInflate)

    val tvToastMessage = layoutInflate.findViewById<TextView>(R.id.tv_toastMessage)
    if (tvToastMessage != null) {
      tvToastMessage.text = str

      runOnUiThread(Runnable {
        toast.show()
      })
    }
  }
   catch (e:Exception)
  {

  }

}

/**
 * 自定义Toast
 */
fun Activity.showShotrToast(str:String) {

  // Builds the same centered, short custom toast as showToast with an identical body, so a change
  // to one does not carry over to the other.
  try {
    val layoutInflate= LayoutInflater.from(this).inflate(R.layout.toast_layout, null)
    var toast = Toast(applicationContext)
    var x: Int = 0
    var y: Int = 0
    toast.setGravity(Gravity.CENTER, x, y)
    toast.setDuration(Toast.LENGTH_SHORT)
    toast.setView(layoutInflate)

    val tvToastMessage = layoutInflate.findViewById<TextView>(R.id.tv_toastMessage)
    if (tvToastMessage != null) {
      tvToastMessage.text = str
      runOnUiThread(Runnable {
        toast.show()
      })

    }
  }
  catch (e :Exception) {

  }
}

/**
 * 设置列表为空的样式
 */
fun getEmptyView(context: Context, imgRes:Int=0):View{
    // Inflates the empty-state layout with no parent and loads imgRes into its IV_Icon through
    // GlideApp; the caller attaches the returned view where it is needed.
    val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null)
    val img = emptyView.findViewById<ImageView>(R.id.IV_Icon)
    GlideApp.with(context)
            .load(imgRes)
            .into(img)
    return emptyView
}

/**
 * Formats in the device's default time zone and locale as "yyyy-MM-dd HH:mm", dropping seconds.
 */
fun getDateToString(time: Long): String {
    val d = Date(time)
    val sf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    return sf.format(d)
}

/**
 * Produces a short label relative to today in the device time zone. Today and the timestamp are
 * both formatted to strings. Years are compared by their first four characters, and days by
 * parsing both dates back to midnight and subtracting. Same day gives "HH:mm"; exactly one day
 * earlier gives 昨天 plus " HH:mm", because substring(10) keeps the space. Other days in the same
 * year give "MM-dd", and other years give "yyyy-MM-dd".
 */
fun getTimeString(time: Long): String {
    val df = SimpleDateFormat("yyyy-MM-dd")
    val date = df.format(Date(System.currentTimeMillis()));
    val d = Date(time)
    val sf = SimpleDateFormat("yyyy-MM-dd HH:mm")
    val date1 = sf.format(d)
    val y1 = date.substring(0,4)
    val y2 = date1.substring(0,4)
    var times=""
    if (y1==y2) {
        // s is today's midnight minus the target's midnight, in milliseconds. One day is
        // 1000*60*60*24 = 86,400,000 ms, so a target from yesterday evening gives exactly that
        // value and takes the 昨天 branch.
        val s = df.parse(date).time - df.parse(date1.substring(0, 10)).time
        if (s < 1000 * 60 * 60 * 24) times = date1.substring(11, date1.length)
        else if (s == 1000 * 60 * 60 * 24L) times =
            "昨天" + date1.substring(10, date1.length)
        else times =date1.substring(5, 10)
    }else{
        times=date1.substring(0, 10)
    }
    return  times
}

/**
 * Applies the same rules to a string that must start with "yyyy-MM-dd". The same-day and yesterday
 * branches read a time part from index 11 onward and return all of it, so "… 14:05:30" yields
 * "14:05:30" with the seconds kept. A malformed date throws ParseException, and a string shorter
 * than the indexes used throws StringIndexOutOfBoundsException.
 */
fun getTimeString(time: String): String {
    val df = SimpleDateFormat("yyyy-MM-dd")
    val date = df.format(Date(System.currentTimeMillis()));
    val y1 = date.substring(0,4)
    val y2 = time.substring(0,4)
    var times=""
    if (y1==y2) {
        val s = df.parse(date).time - df.parse(time.substring(0, 10)).time
        if (s < 1000 * 60 * 60 * 24) times = time.substring(11, time.length)
        else if (s == 1000 * 60 * 60 * 24L) times =
            "昨天" + time.substring(10, time.length)
        else times =time.substring(5, 10)
    }else{
        times=time.substring(0, 10)
    }
    return  times
}
/**
 * recyclerView 的点击时间
 */
inline fun <T> BaseQuickAdapter<T, BaseViewHolder>.onItemClick(crossinline method: (BaseQuickAdapter<*, *>, position: Int) -> Unit) {
  // Adapts a two-argument lambda to OnItemClickListener and drops the clicked view. crossinline is
  // required because the lambda is called from inside an anonymous object rather than directly in
  // the inline body.
  setOnItemClickListener(object : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      method(adapter, position)
    }
  })
}




/**
 * 将事件加入到被管理者的管理集合中
 */
fun Disposable.addToEventStream(compositeDisposable: CompositeDisposable){
    // Registers this Disposable so that clearing or disposing the CompositeDisposable also cancels
    // it; onclick below relies on this to tie click subscriptions to their owner.
    compositeDisposable.add(this)
}


/**
 * 防抖点击
 * onclick 锁的周期为1S
 */
fun View.onclick(compositeDisposable: CompositeDisposable,onclick:()->Unit){
    // throttleFirst passes the first click and ignores further clicks for the next second, so a
    // double tap runs onclick once. RxView.clicks installs the view's click listener, so a later
    // setOnClickListener on the same view replaces it. Disposing compositeDisposable stops clicks
    // from reaching onclick.
    RxView.clicks(this)//返回指定view的按钮点击事件
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                onclick()
            }
        }).addToEventStream(compositeDisposable)

}


/**
 * 默认设置开始日期
 */
fun Activity.showDayDialog(str: String, listener: OnTimeSelectListener) {
    // str must match "yyyy-MM-dd"; otherwise format.parse throws ParseException after the picker
    // is built but before it is shown. The six setType flags enable the year, month and day
    // columns and hide hour, minute and second. The chosen date goes to listener, which
    // TimePickerBuilder received at construction.
    val format = SimpleDateFormat("yyyy-MM-dd")
    val calendar: Calendar = Calendar.getInstance()
    val pvTime = TimePickerBuilder(this, listener)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setItemVisibleCount(7)
            .setLineSpacingMultiplier(3f)
            .setSubmitColor(Color.parseColor("#333333"))
            .setCancelColor(Color.parseColor("#999999"))
            .build()
    val startTime = format.parse(str)
    calendar.time = startTime
    pvTime.setDate(calendar)
    pvTime.show()
}

fun Activity.getWhiteStyle(): PictureSelectorUIStyle {
    // Creates a fresh style object on every call, so callers can adjust the result without
    // affecting other screens. Colors, sizes, drawables and texts are set unconditionally. Bar
    // heights and isCompleteReplaceNum are set only when PictureAppMaster has an application
    // context; otherwise they keep the style's defaults.
    val mPictureParameterStyle = PictureSelectorUIStyle()
    mPictureParameterStyle.picture_switchSelectTotalStyle = true
    mPictureParameterStyle.picture_statusBarChangeTextColor = true
    // 状态栏背景色
    mPictureParameterStyle.picture_statusBarBackgroundColor = Color.parseColor("#FFFFFF")

    // 选择器默认样式
    mPictureParameterStyle.picture_container_backgroundColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_navBarColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_check_style = R.drawable.picture_checkbox_selector
    mPictureParameterStyle.picture_top_leftBack = R.mipmap.image_back
    // Each two-element array holds two color entries. Here the two title-right entries are
    // identical, while the preview and complete text arrays below use two different entries.
    mPictureParameterStyle.picture_top_titleRightTextColor = intArrayOf(Color.parseColor("#000000"), Color.parseColor("#000000"))
    mPictureParameterStyle.picture_top_titleRightTextSize = 18
    mPictureParameterStyle.picture_top_titleTextSize = 18
    mPictureParameterStyle.picture_top_titleArrowUpDrawable = R.mipmap.picture_icon_orange_arrow_up
    mPictureParameterStyle.picture_top_titleArrowDownDrawable = R.mipmap.picture_icon_orange_arrow_down
    mPictureParameterStyle.picture_top_titleTextColor = Color.parseColor("#000000")

    mPictureParameterStyle.picture_top_titleBarBackgroundColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_album_textSize = 18
    mPictureParameterStyle.picture_album_backgroundStyle = R.drawable.picture_item_select_bg
    mPictureParameterStyle.picture_album_textColor = Color.parseColor("#4d4d4d")
    mPictureParameterStyle.picture_album_checkDotStyle = R.drawable.picture_num_oval_blue_nor

    mPictureParameterStyle.picture_bottom_previewTextSize = 18
    mPictureParameterStyle.picture_bottom_previewTextColor = intArrayOf(Color.parseColor("#9b9b9b"), Color.parseColor("#FA632D"))
    mPictureParameterStyle.picture_bottom_completeTextColor = intArrayOf(Color.parseColor("#9b9b9b"), Color.parseColor("#FA632D"))
    mPictureParameterStyle.picture_bottom_barBackgroundColor = Color.parseColor("#FAFAFA")
    mPictureParameterStyle.picture_adapter_item_camera_backgroundColor = Color.parseColor("#999999")
    mPictureParameterStyle.picture_adapter_item_camera_textColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_adapter_item_camera_textSize = 18
    mPictureParameterStyle.picture_adapter_item_camera_textTopDrawable = R.drawable.picture_icon_camera
    mPictureParameterStyle.picture_adapter_item_textSize = 18//图片视频播放标签上的字体
    mPictureParameterStyle.picture_adapter_item_textColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_adapter_item_video_textLeftDrawable = R.drawable.picture_icon_video
    mPictureParameterStyle.picture_adapter_item_audio_textLeftDrawable = R.drawable.picture_icon_audio
    mPictureParameterStyle.picture_bottom_originalPictureTextSize = 18
    mPictureParameterStyle.picture_bottom_originalPictureCheckStyle = R.drawable.picture_original_checkbox
    mPictureParameterStyle.picture_bottom_originalPictureTextColor = Color.parseColor("#53575e")
    //// 对外提供属性 String 部分
    mPictureParameterStyle.picture_bottom_previewNormalText = R.string.picture_preview_num
    mPictureParameterStyle.picture_bottom_originalPictureText = R.string.picture_original_image
    mPictureParameterStyle.picture_bottom_completeDefaultText = R.string.picture_style_confirm
    mPictureParameterStyle.picture_bottom_completeNormalText = R.string.picture_style_confirm
    mPictureParameterStyle.picture_adapter_item_camera_text = R.string.picture_style_shoot
    mPictureParameterStyle.picture_top_titleRightDefaultText = R.string.picture_style_empty
    mPictureParameterStyle.picture_top_titleRightNormalText = R.string.picture_style_empty
    mPictureParameterStyle.picture_bottom_previewDefaultText = R.string.picture_preview
    // 数值 int 部分
    val instance: PictureAppMaster = PictureAppMaster.getInstance()
    instance.getAppContext()?.also {
        // dip2px converts dp to pixels using the app context's density, so 48f and 45f become
        // device-dependent pixel heights.
        mPictureParameterStyle.picture_top_titleBarHeight = ScreenUtils.dip2px(it, 48f)
        mPictureParameterStyle.picture_bottom_barHeight = ScreenUtils.dip2px(it, 45f)
        mPictureParameterStyle.isCompleteReplaceNum = true
    }
    return mPictureParameterStyle
}

/**
 *
 * 这是图片选择器的新风格
 *
 */
fun Activity.getNewStyle(): PictureSelectorUIStyle {
    // Creates another fresh style, with isNewSelectStyle and numbered selection turned on. Unlike
    // getWhiteStyle, most string resources here are set inside the app-context block. Without a
    // context, the send, preview, original, complete and selected texts therefore stay unset,
    // along with the heights and the gallery settings.
    val mPictureParameterStyle = PictureSelectorUIStyle()


    // 这个新风格与选择方式有关系，是图片编号的新风格
    mPictureParameterStyle.isNewSelectStyle=true
    // 状态栏背景色
    mPictureParameterStyle.picture_statusBarBackgroundColor = Color.parseColor("#FFFFFF")

    // 选择器默认样式
    mPictureParameterStyle.picture_container_backgroundColor = Color.parseColor("#FFFFFF")
    mPictureParameterStyle.picture_navBarColor = Color.parseColor("#FFFFFF")

    mPictureParameterStyle.picture_switchSelectNumberStyle = true

    mPictureParameterStyle.picture_check_style = R.drawable.picture_wechat_num_selector

    mPictureParameterStyle.picture_top_leftBack = R.mipmap.image_back
    mPictureParameterStyle.picture_top_titleRightTextColor = intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"))
    mPictureParameterStyle.picture_top_titleRightTextSize = 18
    mPictureParameterStyle.picture_top_titleTextSize = 18
    mPictureParameterStyle.picture_top_titleArrowUpDrawable = R.mipmap.picture_icon_orange_arrow_up
    mPictureParameterStyle.picture_top_titleArrowDownDrawable = R.mipmap.picture_icon_orange_arrow_down
    mPictureParameterStyle.picture_top_titleTextColor = Color.parseColor("#333333")
    mPictureParameterStyle.picture_top_titleBarBackgroundColor = Color.parseColor("#ffffff")
    mPictureParameterStyle.picture_top_titleAlbumBackground = R.drawable.picture_album_bg
    // 切换相册样式
    mPictureParameterStyle.picture_album_textSize = 18
    mPictureParameterStyle.picture_album_backgroundStyle = R.drawable.picture_item_select_bg
    mPictureParameterStyle.picture_album_textColor = Color.parseColor("#4d4d4d")
    mPictureParameterStyle.picture_album_checkDotStyle = R.drawable.picture_green_oval

    mPictureParameterStyle.picture_bottom_previewTextSize = 18
    mPictureParameterStyle.picture_bottom_previewTextColor = intArrayOf(Color.parseColor("#000000"), Color.parseColor("#000000"))
    mPictureParameterStyle.picture_bottom_completeTextColor = intArrayOf(Color.parseColor("#9b9b9b"), Color.parseColor("#FA632D"))
    mPictureParameterStyle.picture_bottom_barBackgroundColor = Color.parseColor("#FAFAFA")
    mPictureParameterStyle.picture_adapter_item_camera_backgroundColor = Color.parseColor("#999999")
    mPictureParameterStyle.picture_adapter_item_camera_textColor = Color.parseColor("#ffffff")
    mPictureParameterStyle.picture_adapter_item_camera_textSize = 14
    mPictureParameterStyle.picture_adapter_item_camera_textTopDrawable = R.drawable.picture_icon_camera
    mPictureParameterStyle.picture_adapter_item_textSize = 12
    mPictureParameterStyle.picture_adapter_item_textColor = Color.parseColor("#ffffff")
    mPictureParameterStyle.picture_adapter_item_video_textLeftDrawable = R.drawable.picture_icon_video
    mPictureParameterStyle.picture_adapter_item_audio_textLeftDrawable = R.drawable.picture_icon_audio
    mPictureParameterStyle.picture_bottom_originalPictureTextSize = 18
    mPictureParameterStyle.picture_bottom_originalPictureCheckStyle = R.drawable.picture_original_wechat_checkbox
    mPictureParameterStyle.picture_bottom_originalPictureTextColor = Color.parseColor("#333333")
    mPictureParameterStyle.picture_top_titleRightTextDefaultBackground=R.drawable.picture_send_button_default_bg
    mPictureParameterStyle.picture_top_titleRightTextNormalBackground=R.drawable.picture_send_button_bg
    mPictureParameterStyle.picture_bottom_selectedTextColor= Color.parseColor("#333333")
    mPictureParameterStyle.picture_bottom_selectedTextSize=16


    //// 对外提供属性 String 部分
    val instance: PictureAppMaster = PictureAppMaster.getInstance()
    instance.getAppContext()?.also {
        mPictureParameterStyle.picture_top_titleBarHeight = ScreenUtils.dip2px(it, 48f)
        mPictureParameterStyle.picture_top_titleRightDefaultText= R.string.picture_send
        mPictureParameterStyle.picture_top_titleRightNormalText= R.string.picture_send_num
        mPictureParameterStyle.picture_bottom_barHeight = ScreenUtils.dip2px(it, 45f)
        mPictureParameterStyle.picture_bottom_previewDefaultText = R.string.picture_preview
        mPictureParameterStyle.picture_bottom_previewNormalText = R.string.picture_preview_num
        // 原图
        mPictureParameterStyle.picture_bottom_originalPictureText= R.string.picture_style_original
        // 完成新样式的未选或已选字符
        mPictureParameterStyle.picture_bottom_completeDefaultText= R.string.picture_style_please_select
        mPictureParameterStyle.picture_bottom_completeNormalText= R.string.picture_style_confirm
        mPictureParameterStyle.picture_adapter_item_camera_text = R.string.picture_style_shoot
        mPictureParameterStyle.picture_bottom_selectedText= R.string.picture_style_select
        mPictureParameterStyle.picture_bottom_selectedCheckStyle=R.drawable.picture_wechat_select_cb
        mPictureParameterStyle.isCompleteReplaceNum=false
        // 新样式的相册左箭头与文字间距
        mPictureParameterStyle.picture_top_titleArrowLeftPadding= ScreenUtils.dip2px(it,3f)

        // 预览图底部列表的高度
        mPictureParameterStyle.picture_bottom_gallery_height = ScreenUtils.dip2px(it, 80f)
        // Color.parseColor reads eight hex digits as #AARRGGBB, so this gallery background carries
        // its own alpha byte.
        mPictureParameterStyle.picture_bottom_gallery_backgroundColor = Color.parseColor("#a0393a3e")
        mPictureParameterStyle.picture_bottom_gallery_frameBackground = R.drawable.picture_preview_gallery_border_bg
    }
    return mPictureParameterStyle
}

/**
 * Observable<BaseData>拓展
 */
fun <T : BaseData> Observable<T>.convertT(): Observable<T> {
    // Follows the same flatMap pattern as convert, but for items that are themselves BaseData
    // subtypes: each one goes through BaseFuncT, and the element type stays T.
    return this.flatMap(BaseFuncT())
}

fun SmartRefreshLayout.onRefreshListener(onRefresh: () -> Unit, onLoadMore: () -> Unit) {
    // Each listener runs the caller's callback and then schedules its header or footer to close
    // after 1500 ms. That timing does not depend on when the callback's own work ends.
    this.setOnRefreshListener(object : OnRefreshListener {
        override fun onRefresh(it: RefreshLayout) {
            onRefresh()
            this@onRefreshListener.finishRefresh(1500)
        }
    })
    this.setOnLoadMoreListener(object : OnLoadMoreListener {
        override fun onLoadMore(it: RefreshLayout) {
            onLoadMore()
            this@onRefreshListener.finishLoadMore(1500)
        }
    })
}

fun SmartRefreshLayout.finishAction() {
    // Closes both the refresh header and the load-more footer immediately, whichever is active;
    // this lets a request that finishes early close them before the 1500 ms delay set in
    // onRefreshListener.
    finishRefresh()
    finishLoadMore()
}


/**
 * Reports an analytics event as a POST whose result is ignored, and sends nothing when the network
 * is unavailable. The payload combines the caller's event fields with the app version name, the OS
 * release, "brand-model", the phone saved under user_phone and a device id. BuriedPointData takes
 * these positionally, with two fields passed as empty strings. BaseApplication.instance must
 * already be set, or the !! throws.
 */
fun buriedPoint( eventId:String, eventDes:String, reportRule:String, eventType:String? = "0",attParams:String = ""){
  if(!NetWorkUtils.isNetWorkAvailable(BaseApplication.instance!!))
    return
  //版本
  val version = getVersionName(BaseApplication.instance!!)
  //操作系统
  val osVersion = Build.VERSION.RELEASE
  // 品牌码
  val brandModel = Build.BRAND + "-" + Build.MODEL
  // 手机号
  val user_phone = AppPrefsUtils.getString("user_phone")
  // 设备ID：优先取 ANDROID_ID，读取不到则取本地保存的UUID，仍为空则新建一个UUID并保存到本地
  var uuid = Settings.System.getString(BaseApplication.instance!!.contentResolver, Settings.Secure.ANDROID_ID)
  // TextUtils.isEmpty also treats null as empty. Storing a generated UUID means later events from
  // this install reuse the same id.
  if(TextUtils.isEmpty(uuid)){
    uuid = AppPrefsUtils.getString("uuid")
    if(TextUtils.isEmpty(uuid)){
      uuid = UUID.randomUUID().toString()
      AppPrefsUtils.putString("uuid", uuid)
    }
  }

  val buriedPointData= BuriedPointData(eventId, eventDes, eventType, reportRule, version,osVersion, "",brandModel,
    "", uuid, user_phone, attParams)

  // Gson serializes the event's fields to JSON, which is sent as an application/json UTF-8 body to
  // ServiceApi.buriedPoint through execute, so the request runs on the io scheduler.
  val toJson = Gson().toJson(buriedPointData)
  val service = ApiManager.create(ServiceApi::class.java)!!
  val body: RequestBody = toJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
  service.buriedPoint(body).execute(object : ApiCallBack<BaseRsp<Any>>() {
    // All four callbacks are empty, so success, failure and token expiry produce no visible
    // effect.
    override fun add(d: io.reactivex.rxjava3.disposables.Disposable) {

    }

    override fun onSuccess(m: BaseRsp<Any>) {

    }

    override fun onFail(msg: String) {

    }

    override fun onTokenInvalid() {

    }
  })


}
/**
 * Looks up this package's versionName through the application context; if the package is not
 * found, the exception is printed and "" is returned.
 */
fun getVersionName(context: Context): String {
  var versionName = ""
  val applicationContext: Context = context.applicationContext
  val pm: PackageManager = applicationContext.packageManager
  try {
    versionName= pm.getPackageInfo(applicationContext.packageName, 0).versionName
  } catch (e: PackageManager.NameNotFoundException) {
    e.printStackTrace()
  }
  return versionName
}

/**
 * Moves a ViewPager2 to item over a chosen duration and interpolator by driving a fake drag. The
 * distance is the page width times the page difference: with width 1080, going from page 1 to page
 * 3 gives 2160 px, and going back to page 0 gives -1080. pagePxWidth defaults to the view's width
 * at call time, so calling before layout gives a distance of 0.
 */
fun ViewPager2.setCurrentItem(item : Int, duration : Long, interpolator : TimeInterpolator = AccelerateDecelerateInterpolator(),pagePxWidth: Int = width) {
  val pxToDrag: Int = pagePxWidth * (item - currentItem)
  val animator = ValueAnimator.ofInt(0, pxToDrag)
  var previousValue = 0

  animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator?) {
      // ValueAnimator reports the total distance covered so far; subtracting previousValue turns
      // that into this frame's step. The step is negated because a negative fake-drag offset moves
      // toward later pages, like a finger swiping left. For example, values 0, 700 and 2160 give
      // steps of -700 and -1460.
      val currentValue = valueAnimator?.getAnimatedValue() as Int
      val currentPxToDrag = (currentValue - previousValue).toFloat()
      fakeDragBy(-currentPxToDrag)
      previousValue = currentValue
    }
  })

  animator.addListener(object : Animator.AnimatorListener {
    // The fake drag must begin before the first fakeDragBy and end after the last one, so that
    // ViewPager2 settles on a page when the animation finishes.
    override fun onAnimationStart(animation: Animator?) {
      beginFakeDrag()
    }

    override fun onAnimationEnd(animation: Animator?) {
      endFakeDrag()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
  })
  animator.interpolator = interpolator
  animator.duration = duration
  animator.start()

}
