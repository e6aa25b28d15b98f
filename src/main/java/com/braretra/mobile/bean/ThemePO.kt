/*
 * Immutable holder for one theme: icon values for several screens, a name, creation, start and end
 * times, and colours for the exercise screen, all kept as strings.
 */
package com.braretra.mobile.bean

/**
 * As a data class, equals, hashCode and copy() cover all fifteen constructor properties, so two
 * themes with the same id still differ if any other field differs; every property is val, so a
 * change needs copy().
 */
data class ThemePO(
        /**
         * 背景图标
         */
        val backgroundIcon: String,

        /**
         * 安康圈的图标
         */
        val communityIcon: String,

        /**
         * 创建时间
         */
        val createTime: String,

        /**
         * 结束时间
         */
        val endTime: String,

        /**
         * 健康运动的图标
         */
        val exerciseIcon: String,

        /**
         * 首页的图标
         */
        val firstPageIcon: String,

        val healthIcon: String,
        val id: String,

        /**
         * 名称
         */
        val name: String,

        /**
         * 开始时间
         */
        val startTime: String,

        /**
         * 我的的图标
         */
        val userIcon: String,

        // 运动header的背景色
        val exersizeHeaderColor: String,

        // 运动分类的背景色
        val exersizeClassColor: String,

        // 运动Item选中时的颜色
        val exersizeSelectedColor: String,

        // 运动Item选中时图标的颜色
        val exersizeSelectedIconColor: String
)
