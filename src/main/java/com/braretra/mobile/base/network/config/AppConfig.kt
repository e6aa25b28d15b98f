package com.braretra.mobile.base.network.config

/**
 * 通用参数配置类,在不同项目中可以不一样
 */
 object AppConfig {
    /**
     * 是否打印网络相关日志
     */
     var isDebug = false

    /**
     * 后台返回业务处理正确的code
     */
     const val BIZCODE_OK = "OK"

}
