package com.braretra.mobile.bean

/**
 * Banner 推荐列表
 */
class BannerBean : ArrayList<BannerBeanItem>()
