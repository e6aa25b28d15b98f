/*
 * Declares the app's backend HTTP calls as a Retrofit interface, covering login and account
 * actions, video, information, health, encyclopedia and dynamic-post content, likes, comments,
 * collections, drafts, messages and search. Retrofit generates the implementation, so each method
 * becomes exactly one request built from its verb annotation, path, path or query values and an
 * optional body. Writes mostly take a RequestBody the caller has already serialized, while reads
 * mostly pass ids and paging numbers in the path. Every result is an RxJava 3 Observable that
 * parses the response into BaseRsp<T> or BaseData, which requires an RxJava 3 call adapter on the
 * Retrofit instance.
 */
package com.braretra.mobile.base.network.services

import com.braretra.mobile.base.data.BaseData
import com.braretra.mobile.base.data.BaseRsp
import com.braretra.mobile.bean.ArticleDetilBean
import com.braretra.mobile.bean.ArticleListBean
import com.braretra.mobile.bean.BannerBean
import com.braretra.mobile.bean.DataBean
import com.braretra.mobile.bean.DraftBean
import com.braretra.mobile.bean.DynamicDataBean
import com.braretra.mobile.bean.DynamicDetailsData
import com.braretra.mobile.bean.EatHelthyDataBean
import com.braretra.mobile.bean.EncyclopediasCollectionListBean
import com.braretra.mobile.bean.EncyclopediasContentBean
import com.braretra.mobile.bean.EncyclopediasTabBean
import com.braretra.mobile.bean.EncyclopediasintroduceBean
import com.braretra.mobile.bean.FollowListBean
import com.braretra.mobile.bean.HelthTabBean
import com.braretra.mobile.bean.HelthyDetilBean
import com.braretra.mobile.bean.HelthyFoodBean
import com.braretra.mobile.bean.HomeFragmentTabBean
import com.braretra.mobile.bean.InforMationListData
import com.braretra.mobile.bean.InformationDetilBean
import com.braretra.mobile.bean.InfromationCommentBean
import com.braretra.mobile.bean.MarketingBean
import com.braretra.mobile.bean.PriaiseMessageCountBean
import com.braretra.mobile.bean.QuickExerciseBean
import com.braretra.mobile.bean.RecommendUserBean
import com.braretra.mobile.bean.RecommendVideoBean
import com.braretra.mobile.bean.RecommendedVideoBean
import com.braretra.mobile.bean.ReplyListBean
import com.braretra.mobile.bean.SearchResultBean
import com.braretra.mobile.bean.SplashBean
import com.braretra.mobile.bean.SuggestionBean
import com.braretra.mobile.bean.TopicBean
import com.braretra.mobile.bean.TopicDetilBean
import com.braretra.mobile.bean.UserBean
import com.braretra.mobile.bean.UserInfo
import com.braretra.mobile.bean.VersionBean
import com.braretra.mobile.bean.VideoCollectionListBean
import com.braretra.mobile.bean.VideoCommunicationBean
import com.braretra.mobile.bean.VideoInfoBean
import com.braretra.mobile.bean.WatchHistoryListBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ServiceApi {
    /**
    获取topic详情 ：selectTopicDetailById/{id}
     */
    @Headers("Content-Type: application/json")
    @POST("v1/topic/selectTopicDetailById/{id}")
    fun getTopicDetil(@Path("id") id: String): Observable<BaseRsp<TopicDetilBean>>

    /**
    视频首页tab ：/selectFirstType
     */
    @GET("v1/video/selectFirstType")
    fun getHomeTab(): Observable<BaseRsp<HomeFragmentTabBean>>

    /**
     * Fills all three path segments from the arguments, with page and size written as decimal
     * text. For example, typeId "3", page 1 and size 20 give v1/video/selectHomePageVideo/3/1/20.
     * Unlike most endpoints here, it declares no Content-Type header, which matters little because
     * a GET sends no body.
     */
    @GET("v1/video/selectHomePageVideo/{typeId}/{page}/{size}")
    fun getQuickExercisePageVideo(
        @Path("typeId") typeId: String,
        @Path("page") page: Int,
        @Path("size") size: Int
    ): Observable<BaseRsp<QuickExerciseBean>>


    /**
    获取topic列表 ：selectHotTopicAll
     */
    @Headers("Content-Type: application/json")
    @GET("v1/topic/selectHotTopicAll")
    fun getTopicList(): Observable<BaseRsp<TopicBean>>

    /**
    查询资讯详情
    /information/informationDetailById/{id}
     */
    @Headers("Content-Type: application/json")
    @GET("v1/information/informationDetailById/{id}")
    fun getInformationDetil(@Path("id") id: String): Observable<BaseRsp<InformationDetilBean>>

    /**
    日志上传
    /track/insertTrackPoint
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/track/insertTrackPoint")
    fun buriedPoint(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**第三方手机号登录
    /v1/login/bindByThirdPartyPhone
     */
    @Headers("Content-Type: application/json")
    @POST("v1/login/bindByThirdPartyPhone")
    fun bindByThirdPartyPhone(@Body req: RequestBody): Observable<BaseRsp<UserBean>>

    /**
    查询资讯列表
    /information/listInformationByType
     */
    @POST("v1/information/listInformationByType")
    fun getInformationList(@Body req: RequestBody): Observable<BaseRsp<InforMationListData>>

    /**
    获取banner图
    /v1/banner/selectBrand
     */
    @POST("v1/banner/selectBrand")
    fun getBanner(@Body req: RequestBody): Observable<BaseRsp<BannerBean>>

    /**
    查看健康列表的tab
    /messageType/listMsgType
     */
    @Headers("Content-Type: application/json")
    @POST("v1/messageType/listMsgType")
    fun getHealthTab(@Body req: RequestBody): Observable<BaseRsp<HelthTabBean>>

    /**
    查询健康列表 /health/selectHealthHomePage
     */
    @GET("v1/health/selectHealthHomePage")
    fun getEathealthData(): Observable<BaseRsp<EatHelthyDataBean>>

    /**
    健康列表详情
    /health/selectHealthDetail
     */
    @Headers("Content-Type: application/json")
    @POST("v1/health/selectHealthDetail")
    fun selectHealthDetail(@Body req: RequestBody): Observable<BaseRsp<HelthyDetilBean>>

    /**
    获取最新版本 /appVersion/latestVersion
     */
    @Headers("Content-Type: application/json")
    @POST("v1/appVersion/latestVersion")
    fun getLatestVersion(@Body req: RequestBody): Observable<BaseRsp<VersionBean>>


    /**
    获取当前点赞数 /praiseInfo/countPraise
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/countPraise")
    fun getPraisecount(): Observable<BaseRsp<PriaiseMessageCountBean>>

    /**
    获取当前评论数 /praiseInfo/countComment
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/countComment")
    fun getCommmentcount(): Observable<BaseRsp<PriaiseMessageCountBean>>

    /**
     * Unlike the count calls above it, this one sends a body. The type argument Any leaves the
     * data field untyped, so callers can rely only on BaseRsp's own fields to learn whether the
     * update succeeded. The response Observable is cold: the POST is sent only when something
     * subscribes, and each new subscription sends it again.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/updatePraiseInfo")
    fun updatePraiseInfo(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    获取消息数 /praiseInfo/countMessage
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/countMessage")
    fun getMessagecount(): Observable<BaseRsp<Int>>

    /**
    获取点赞消息 /praiseInfo/queryPraiseInfo
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/queryPraiseInfo")
    fun queryPraiseInfo(@Body req: RequestBody): Observable<BaseRsp<DataBean>>

    /**
    获取评论消息 /praiseInfo/queryCommentInfo
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/queryCommentInfo")
    fun queryCommentInfo(@Body req: RequestBody): Observable<BaseRsp<DataBean>>

    /**
    删除点赞评论消息 /praiseInfo/deleteMessage
     */
    @Headers("Content-Type: application/json")
    @POST("v1/praiseInfo/deleteMessage")
    fun deletePraiseInfo(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    获取手机号码发送验证码 ：sendCode
     */
    @Headers("Content-Type: application/json")
    @POST("v1/login/sendCode")
    fun getCode(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    验证码登录 ：loginByCode
     */
    @Headers("Content-Type: application/json")
    @POST("v1/login/loginByCode")
    fun loginByCode(@Body req: RequestBody): Observable<BaseRsp<UserBean>>

    /**
    微信登录 ：loginByWx
     */
    @Headers("Content-Type: application/json")
    @POST("v1/login/loginByWx")
    fun loginByWx(@Body req: RequestBody): Observable<BaseRsp<UserBean>>

    /**手机号登录 loginByPhone/{accessToken}
     */
    @GET("/v1/login/loginByPhone/{accessToken}")
    @Headers("Content-Type: application/json")
    fun loginByPhone(@Path("accessToken")accessToken:String): Observable<BaseRsp<UserBean>>

    /**
    qq登录 ：loginByQQ
     */
    @Headers("Content-Type: application/json")
    @POST("v1/login/loginByQQ")
    fun loginByQQ(@Body req: RequestBody): Observable<BaseRsp<UserBean>>

    /**
    退出登录 ：logout
     */
    @Headers("Content-Type: application/json")
    @GET("v1/login/logout")
    fun logout(): Observable<BaseData>

    /**
    注销 ：/user/deleteUserInfo
     */
    @Headers("Content-Type: application/json")
    @POST("v1/user/deleteUserInfo")
    fun cancellation(): Observable<BaseRsp<Any>>

    /**
    修改手机号码 user/updatePhone
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/user/updatePhone")
    fun updatePhone(@Body req: RequestBody): Observable<BaseRsp<String>>

    /**
    修改用户信息 /user/updateUserInfo
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/user/updateUserInfo")
    fun updateUserInfo(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    用户设置 user/setUserSetting
     */
    @Headers("Content-Type: application/json")
    @POST("v1/user/setUserSetting")
    fun setUserInfo(@Body req: RequestBody): Observable<BaseRsp<Any>>


    /**
    展示个人信息 user/showPersonalPage
     */
    @Headers("Content-Type: application/json")
    @GET("v1/user/showPersonalPage")
    fun getUserInfo(): Observable<BaseRsp<UserInfo>>

    /**
    显示其他用户主页 user/showOtherPage/{otherId}
     */
    @Headers("Content-Type: application/json")
    @GET("v1/user/showOtherPage/{otherId}")
    fun getOtherUserInfo(@Path("otherId") id: String): Observable<BaseRsp<UserInfo>>

    /**
    关注用户 user/addFollow
     */
    @Headers("Content-Type: application/json")
    @POST("v1/user/addFollow")
    fun addFollow(@Body req: RequestBody): Observable<BaseData>

    /**
    取关用户 user/cancelFollow/{id}
     */
    @Headers("Content-Type: application/json")
    @DELETE("v1/user/cancelFollow/{id}")
    fun cancelFollow(@Path("id") id: String): Observable<BaseData>

    /**
    反馈  feedback/addFeedback
     */
    @Headers("Content-Type: application/json")
    @POST("v1/feedback/addFeedback")
    fun addFeedback(@Body req: RequestBody): Observable<BaseData>

    /**
    查询关注用户 user/selectFollow/{userId}/{page}/{size}
     */
    @Headers("Content-Type: application/json")
    @POST("v1/user/selectFollow/{userId}/{page}/{size}")
    fun getFollowList(@Path("userId") userId: String, @Path("page") page: Int, @Path("size") size: Int): Observable<BaseRsp<FollowListBean>>

    /**
    查询粉丝 user/selectFans/{userId}/{page}/{size}
     */
    @Headers("Content-Type: application/json")
    @POST("v1/user/selectFans/{userId}/{page}/{size}")
    fun getFansList(@Path("userId") userId: String, @Path("page") page: Int, @Path("size") size: Int): Observable<BaseRsp<FollowListBean>>


    /**
    百科首页tab encyclopediaType/listEncyTypeFather
     */
    @GET("v1/encyclopediaType/listEncyTypeFather")
    fun getEncyclopediasTab(): Observable<BaseRsp<EncyclopediasTabBean>>


    /**
    百科内容 encyclopediaType/selectAllNextEncyType
     */
    @GET("v1/encyclopediaType/selectAllNextEncyType")
    fun getEncyclopediasContent(): Observable<BaseRsp<EncyclopediasContentBean>>

    /**
    百科分类介绍 encyclopediaType/selectOneEncyTypeById/{id}
     */
    @GET("v1/encyclopediaType/selectOneEncyTypeById/{id}")
    fun selectOneEncyTypeById(@Path("id") id: String): Observable<BaseRsp<EncyclopediasintroduceBean>>

    /**
    百科收藏列表 selectEncyclopediasCollect/{page}/{size}
     */
    @Headers("Content-Type: application/json")
    @GET("v1/collect/selectEncyclopediasCollect/{page}/{size}")
    fun getEncyclopediasCollection(
        @Path("page") page: Int,
        @Path("size") size: Int
    ): Observable<BaseRsp<EncyclopediasCollectionListBean>>


    /**
    观看历史 selectWatchHistory/{page}/10，每页固定10条
     */
    @Headers("Content-Type: application/json")
    @GET("v1/watchRecord/selectWatchHistory/{page}/10")
    fun getWatchHistory(
        @Path("page") page: Int
    ): Observable<BaseRsp<WatchHistoryListBean>>



    /**
    视频收藏列表 selectVideoCollectContent/{page}/{size}
     */
    @Headers("Content-Type: application/json")
    @GET("v1/collect/selectVideoCollectContent/{page}/{size}")
    fun getVideoCollection(
        @Path("page") page: Int,
        @Path("size") size: Int
    ): Observable<BaseRsp<VideoCollectionListBean>>


    /**
    取消视频收藏 cancelVideoCollection
     */
    @Headers("Content-Type: application/json")
    @POST("v1/video/cancelVideoCollection")
    fun cancelVideoCollection(@Body req: RequestBody): Observable<BaseData>

    /**
    视频加入收藏 addVideoCollect
     */
    @Headers("Content-Type: application/json")
    @POST("v1/video/addVideoCollect")
    fun addVideoCollect(@Body req: RequestBody): Observable<BaseData>

    /**
    视频点赞 addVideoPraise/{videoId}
     */
    @GET("v1/video/addVideoPraise/{videoId}")
    @Headers("Content-Type: application/json")
    fun doVideoPraise(@Path("videoId") videoId: String): Observable<BaseData>

    /**
    视频取消点赞 cancelVideoPraise/{videoId}
     */
    @DELETE("v1/video/cancelVideoPraise/{videoId}")
    @Headers("Content-Type: application/json")
    fun doVideoCanclePraise(@Path("videoId") videoId: String): Observable<BaseData>

    /**
    视频详情 selectVideoDetails/{videoId}
     */
    @Headers("Content-Type: application/json")
    @GET("v1/video/selectVideoDetails/{videoId}")
    fun getVideoInfo(@Path("videoId") videoId: String): Observable<BaseRsp<VideoInfoBean>>

    /**
    查看推荐视频 selectRecommendedVideoNew
     */
    @Headers("Content-Type: application/json")
    @POST("v1/video/selectRecommendedVideoNew")
    fun getRecommendVideo(@Body req: RequestBody): Observable<BaseRsp<RecommendVideoBean>>

    /**
    查看推荐视频 selectRecommendedVideoOpenExerciseTogether
     */
    @Headers("Content-Type: application/json")
    @POST("v1/video/selectRecommendedVideoOpenExerciseTogether")
    fun getRecommendVideoTG(@Body req: RequestBody): Observable<BaseRsp<RecommendVideoBean>>

    /**
    视频评论点赞 addVideoCommentsPraise/{commentsId}
     */
    @Headers("Content-Type: application/json")
    @GET("/v1/video/addVideoCommentsPraise/{commentsId}")
    fun doVideoCommunicationPraise(@Path("commentsId") commentsId: String): Observable<BaseData>

    /**
    视频评论取消点赞 cancelVideoCommentsPraise/{commentsId}
     */
    @Headers("Content-Type: application/json")
    @DELETE("/v1/video/cancelVideoCommentsPraise/{commentsId}")
    fun doVideoCommunicationCanclePraise(@Path("commentsId") commentsId: String): Observable<BaseData>

    /**
    视频的评论查询 /video/selectCommentsByPage
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/video/selectCommentsByPage")
    fun getVideoCommunication(@Body req: RequestBody): Observable<BaseRsp<VideoCommunicationBean>>

    /**
    视频的发表评论  addVideoComments
     */
    @Headers("Content-Type: application/json")
    @POST("v1/video/addVideoComments")
    fun addVideoComments(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    视频评论的删除 deleteVideoComments
     */
    @HTTP(hasBody = true, method = "DELETE", path = "v1/video/deleteVideoComments")
    @Headers("Content-Type: application/json")
    fun deleteVideoComments(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    删除观看历史  deleteWatchHistory
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/v1/watchRecord/deleteWatchHistory")
    @Headers("Content-Type: application/json")
    fun deleteWatchHistory(@Body req: RequestBody): Observable<BaseRsp<Any>>

    /**
    食材 ingredients
     */
    @Headers("Content-Type: application/json")
    @POST("v1/health/ingredients")
    fun ingredients(@Body req: RequestBody): Observable<BaseRsp<HelthyFoodBean>>


    /**
    百科文章加入收藏 addCollection
     */
    @Headers("Content-Type: application/json")
    @POST("v1/encyclopedia/addCollection")
    fun collectionArticle(@Body req: RequestBody): Observable<BaseData>


    /**
    百科文章取消收藏 encyclopedia/cancelCollection
     */
    @Headers("Content-Type: application/json")
    @HTTP(method = "DELETE", hasBody = true, path = "v1/encyclopedia/cancelCollection")
    fun cancleCollectionArticle(@Body req: RequestBody): Observable<BaseData>

    /**
    百科文章列表  /encyclopedia/selectAllEncyByTypeId
     */
    @Headers("Content-Type: application/json")
    @POST("v1/encyclopedia/selectAllEncyByTypeId")
    fun getArticleList(@Body req: RequestBody): Observable<BaseRsp<ArticleListBean>>

    /**
    取消收藏    deleteEncyclopediasCollect
     */
    @HTTP(method = "DELETE", hasBody = true, path = "v1/collect/deleteEncyclopediasCollect")
    @Headers("Content-Type: application/json")
    fun cancleCollectionArticlList(@Body req: RequestBody): Observable<BaseData>


    /**
    获取文章详情    /encyclopedia/selectEncyById/{id}
     */
    @GET("v1/encyclopedia/selectEncyById/{id}")
    @Headers("Content-Type: application/json")
    fun getArticleDetil(@Path("id") id: String): Observable<BaseRsp<ArticleDetilBean>>

    /**
     * 获取资讯评论
     * /v1/information/listMsgComments
     */

    @Headers("Content-Type: application/json")
    @POST("v1/information/listMsgComments")
    fun getInformationComment(@Body req: RequestBody): Observable<BaseRsp<InfromationCommentBean>>

    /**
     * 获取草稿箱
     *  /dynamic/drafts/{page}/{size}
     */
    @Headers("Content-Type: application/json")
    @GET("/v1/dynamic/drafts/{page}/{size}")
    fun getDrafts(
        @Path("page") page: Int,
        @Path("size") size: Int
    ): Observable<BaseRsp<DraftBean>>


    /**
     * 获取二级视频信息
     *  /v1/video/selectSecondVideoInfo
     */
    @POST("v1/video/selectSecondVideoInfo")
    fun selectSecondVideoInfo(@Body req: RequestBody): Observable<BaseRsp<RecommendedVideoBean>>



    /**
     * 获得热门动态列表
     *  /v1/dynamic/listDynamicByHot
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/listDynamicByHot")
    fun getHotDynamic(@Body req: RequestBody): Observable<BaseRsp<DynamicDataBean>>

    /**
     * 获得话题热门动态列表
     *  /v1/dynamic/listDynamicByTopicIdHot
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/listDynamicByTopicIdHot")
    fun getHotDynamicForTopic(@Body req: RequestBody): Observable<BaseRsp<DynamicDataBean>>

    /**
     * 获得话题最新动态列表
     *  /v1/dynamic/listDynamicByTopicIdNew
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/listDynamicByTopicIdNew")
    fun getNewestDynamic(@Body req: RequestBody): Observable<BaseRsp<DynamicDataBean>>

    /**
     * 获得热点话题
     *  /topic/selectHotTopic
     */
    @Headers("Content-Type: application/json")
    @POST("v1/topic/selectHotTopic")
    fun getHotTopicList(@Body req: RequestBody): Observable<BaseRsp<TopicBean>>

    /**
     * 获得关注用户动态
     *  /v1/dynamic/listDynamicByFocus
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/listDynamicByFocus")
    fun getFocusDynamic(@Body req: RequestBody): Observable<BaseRsp<DynamicDataBean>>

    /**
     * 获得动态详情
     *  /v1/dynamic/dynamicDetail
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/dynamic/dynamicDetail")
    fun getDynamicDetail(@Body req: RequestBody): Observable<BaseRsp<DynamicDetailsData>>

    /**
     * 点赞动态
     *  /v1/dynamic/praise
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/praise")
    fun doDynamicPraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 获得动态列表
     *  /v1/dynamic/{page}/{size}
     */
    @GET("v1/dynamic/{page}/{size}")
    @Headers("Content-Type: application/json")
    fun getDynamic(
        @Path("page") page: Int,
        @Path("size") size: Int
    ): Observable<BaseRsp<DynamicDataBean>>

    /**
     * 获得他人主页动态列表列表
     *  /v1/dynamic/other/{id}/{page}/{size}
     */
    @GET("v1/dynamic/other/{id}/{page}/{size}")
    @Headers("Content-Type: application/json")
    fun getOtherDynamic(
        @Path("page") page: Int,
        @Path("size") size: Int,
        @Path("id") id: String
    ): Observable<BaseRsp<DynamicDataBean>>


    /**
     * 取消点赞动态
     *  /v1/dynamic/cancelPraise
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/cancelPraise")
    fun doDynamicCanclePraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 对于动态第一级评论点赞
     *  /v1/dynamic/dynamicCommentsPraise
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/dynamic/dynamicCommentsPraise")
    fun doDynamicCommentsPraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 对于动态第一级评论取消点赞
     *  /v1/dynamic/cancelDynamicCommentsPraise
     */
    @HTTP(method = "DELETE", hasBody = true, path = "v1/dynamic/cancelDynamicCommentsPraise")
    @Headers("Content-Type: application/json")
    fun doDynamicCommentsCanclePraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 获得回复动态列表
     *  /v1/dynamic/listDynamicCommentsReplyAll
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/listDynamicCommentsReplyAll")
    fun getReply(@Body req: RequestBody): Observable<BaseRsp<ReplyListBean>>

    /**
     * 对动态发布新的评论
     *  /v1/dynamic/addComments
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/addComments")
    fun addComments(@Body req: RequestBody): Observable<BaseData>

    /**
     * 回复动态评论
     *  /v1/dynamic/replyDynamicComments
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/replyDynamicComments")
    fun addReply(@Body req: RequestBody): Observable<BaseData>


    /**
     * 删除动态评论
     *  /v1/dynamic/comments
     */
    @HTTP(method = "DELETE", hasBody = true, path = "/v1/dynamic/comments")
    @Headers("Content-Type: application/json")
    fun deleteComment(@Body req: RequestBody): Observable<BaseData>

    /**
     * 删除回复动态评论
     *  /v1/dynamic/deleteDynaCommentsReply
     */
    @HTTP(method = "DELETE", hasBody = true, path = "v1/dynamic/deleteDynaCommentsReply")
    @Headers("Content-Type: application/json")
    fun deleteReply(@Body req: RequestBody): Observable<BaseData>

    /**
     * 发布动态
     *  /v1/dynamic/releaseDynamic
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/releaseDynamic")
    fun sendDynamic(@Body req: RequestBody): Observable<BaseData>

    /**
     * 举报动态
     *  /v1/dynamic/toReport
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/toReport")
    fun toReport(@Body req: RequestBody): Observable<BaseData>

    /**
     * 添加草稿
     *  /dynamic/drafts
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/drafts")
    fun addDrafts(@Body req: RequestBody): Observable<BaseData>

    /**
     * 删除草稿
     *  /v1/dynamic/{id}
     */
    @DELETE("/v1/dynamic/{id}")
    @Headers("Content-Type: application/json")
    fun deleteDraft(@Path("id") id: String): Observable<BaseData>

    /**
     * 修改草稿
     *  /dynamic/drafts
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/dynamic/drafts")
    fun editDrafts(@Body req: RequestBody): Observable<BaseData>

    /**
     * 获得推荐用户信息/v1/dynamic/getRecommendUserInfo
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dynamic/getRecommendUserInfo")
    fun getRecommendUserInfo(@Body req: RequestBody): Observable<BaseRsp<RecommendUserBean>>

    /**
     * 删除个人动态
     *  /v1/dynamic/deleteDynamic/{id}
     */
    @DELETE("v1/dynamic/deleteDynamic/{id}")
    @Headers("Content-Type: application/json")
    fun deleteDynamic(@Path("id") id: String): Observable<BaseData>

    /**
     * Takes no arguments and sends no headers of its own, so the request contains only whatever
     * the shared OkHttp client adds. Because the Observable is cold, the request is made only when
     * it is subscribed to. Its result is read into SplashBean through BaseRsp.
     */
    @GET("v1/screen/showOpenScreenNew")
    fun getshowOpenScreen(): Observable<BaseRsp<SplashBean>>

    /**
     * The argument is sent as a query parameter named exactly "Sid", because query names are
     * case-sensitive. Retrofit URL-encodes the value, so a value of abc gives
     * v1/market_popup/showMarketPopup?Sid=abc. Since the Kotlin type is a non-null String, the
     * parameter is always present in the URL.
     */
    @GET("v1/market_popup/showMarketPopup")
    fun getshowMarketPopup(@Query("Sid")Sid:String): Observable<BaseRsp<MarketingBean>>

    /**
     * 获取搜索联想词
     *  /v1/query/suggestion
     */
    @Headers("Content-Type: application/json")
    @POST("v1/query/suggestion")
    fun getKeyWordList(@Body req: RequestBody): Observable<BaseRsp<SuggestionBean>>

    /**
     * 查询
     *  /v1/query/queryByKeywords
     */
    @Headers("Content-Type: application/json")
    @POST("v1/query/queryByKeywords")
    fun getSearchResult(@Body req: RequestBody): Observable<BaseRsp<SearchResultBean>>

    /**
     * 资讯评论点赞
     *  /v1/information/addCommentsPraise
     */
    @Headers("Content-Type: application/json")
    @PUT("v1/information/addCommentsPraise")
    fun doInformationCommentPraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 取消资讯评论点赞
     *  /v1/information/cancelCommentsPraise
     */
    @HTTP(method = "DELETE", hasBody = true, path = "v1/information/cancelCommentsPraise")
    @Headers("Content-Type: application/json")
    fun doInformationCommentCanclePraise(@Body req: RequestBody): Observable<BaseData>

    /**
     * 新增资讯评论
     *  /v1/information/addComments
     */
    @Headers("Content-Type: application/json")
    @POST("v1/information/addComments")
    fun addInformationComments(@Body req: RequestBody): Observable<BaseData>

    /**
     * 删除资讯评论
     *  /v1/information/deleteComments
     */
    @Headers("Content-Type: application/json")
    @POST("v1/information/deleteComments")
    fun deleteInformationComments(@Body req: RequestBody): Observable<BaseData>

}
