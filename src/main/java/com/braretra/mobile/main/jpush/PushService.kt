package com.braretra.mobile.main.jpush

import cn.jpush.android.service.JCommonService

/**
 * 自定义service
 */
class PushService : JCommonService()
