/*
 * Receives WeChat open SDK callbacks for login and sharing. On creation it registers the app and
 * hands the launching intent to the SDK, finishing at once if the SDK does not handle it. The SDK
 * then calls onResp, which shows a toast on cancel or refusal and publishes a successful login
 * code on the LiveEventBus channel "wechat_code". onResp finishes the activity in every case. The
 * activity is passed to ActivityManager.addActivity on create and to removeActivity on destroy.
 */
package com.braretra.mobile.wxapi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.braretra.mobile.commond.ActivityManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        ActivityManager.addActivity(this)
        try {
            // 接收到分享以及登录的intent传递handleIntent方法，处理结果
            val intent: Intent = intent
            // When handleIntent returns false there is no result to wait for, so the activity
            // closes instead of staying open with nothing to show.
            if (!api.handleIntent(intent, this)) {
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 微信发送的请求将回调到onReq方法
    override fun onReq(baseReq: BaseReq) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        api.handleIntent(data, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent just delivered before the SDK
        // processes it.
        setIntent(intent);
        api.handleIntent(intent, this)
        finish()
    }

    // 微信返回的结果回调到onResp方法
    override fun onResp(baseResp: BaseResp) {
        // 判断用户的行为是什么
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                Toast.makeText(application, "取消微信登录", Toast.LENGTH_LONG).show()
                finish()
            }
            // Both an auth refusal and a ban show the same failure toast.
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_BAN -> {
                Toast.makeText(application, "微信登录失败", Toast.LENGTH_LONG).show()
                finish()
            }
            BaseResp.ErrCode.ERR_OK -> {
                // Any successful response other than a share is taken as a login and cast to
                // SendAuth.Resp; a successful share only closes the activity.
                if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    // 登录回调
                    val code = (baseResp as SendAuth.Resp).code
                    // 将code通过事件总线发送出去
                    LiveEventBus.get<String>("wechat_code")
                        .post(code)
                }
                finish()
            }
            else -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeActivity(this)
    }
}
