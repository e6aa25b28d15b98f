/*
 * Holds one user's profile; as a data class its equals, hashCode, toString and copy include every
 * constructor property, the private isLock among them.
 */
package com.braretra.mobile.bean

/**
 * 用户信息. The whole object is sent back by updateUserInfo, so it keeps the server's field names.
 * isLock is read through isLock(): 0 正常 1 封禁 2 注销.
 */
data class UserInfo(
    var id: String,//用户id
    var nickName: String,//用户昵称
    var name: String?,//修改昵称时提交的名称
    var pictureUrl: String?,//头像地址
    var birthday: String?,//生日 yyyy-MM-dd
    var gender: String?,//性别 1男 2女
    var introduce: String?,//个人简介
    var describes: String?,//标签
    var followNumber: Int,//关注人数
    var fansNumber: Int,//粉丝人数
    var vip: Int,//0 非会员 1会员
    var follow: String?,//是否已关注 0未关注
    private var isLock: Int//账号状态
) {
    /**
     * The only public read of isLock, which has no accessor of its own.
     */
    fun isLock(): Int = isLock
}
