/*
 * Renders a RecyclerView list of Row items in five layouts. Each row's praiseType chooses the
 * layout and the holder class. RecyclerView asks getItemViewType for the type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder casts the holder back and fills it
 * from the row. Every type shows the sender's avatar and name state, a formatted time and a
 * checkbox. Types 2, 4 and 5 add a comment line that starts with the stored user name and
 * userDrawable. The mData list is the only shared state; setList, addList and setData change it
 * and send the matching notify call, and clicks go to an optional listener.
 */
package com.braretra.mobile.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.braretra.mobile.R
import com.braretra.mobile.bean.Row
import com.braretra.mobile.commond.getTimeString
import com.braretra.mobile.main.widget.VerticalImageSpan
import com.braretra.mobile.utils.AppPrefsUtils

import de.hdodenhof.circleimageview.CircleImageView

//点赞信息适配器
class PraiseInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once in the constructor from context, then reused by onCreateViewHolder for every
     * inflate.
     */
    var mInflater: LayoutInflater
    var context: Context
    /**
     * Backing list for getItemCount, getItemViewType and onBindViewHolder, all indexed by adapter
     * position. Any change to it must be followed by a notify call, as the three mutators below
     * do, or the views fall out of step with it.
     */
    var mData: MutableList<Row>
    /**
     * One drawable instance shared by all comment rows. Each bind wraps it in a new
     * VerticalImageSpan that is placed over a single character of the comment text.
     */
    var userDrawable:Drawable
    /**
     * Stays null until setmOnClickListener is called. The safe calls in the click lambdas drop
     * clicks that happen before then.
     */
    private var mOnClickListener: onClickListener? = null

    /**
     * The context is used both to create the inflater and as the scope passed to every Glide.with
     * call in onBindViewHolder.
     */
    constructor(context: Context, mData: MutableList<Row>, userDrawable: Drawable){
        this.mData = mData
        this.context = context
        this.userDrawable = userDrawable
        mInflater = LayoutInflater.from(context)
    }


    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes the caller makes to it
     * reach this adapter. notifyDataSetChanged redraws every row because nothing records which
     * rows differ.
     */
    fun setList(list: MutableList<Row>) {
        mData = list
        notifyDataSetChanged()
    }

    fun addList(list: MutableList<Row>) {
        mData.addAll(list)
        // The insert start is the old size. For example, with 10 rows plus 5 new ones, the size
        // becomes 15 and the range starts at 15 - 5 = 10 with a count of 5. This must run after
        // addAll, because it reads the grown size.
        notifyItemRangeInserted(mData.size - list.size, list.size)
    }

    fun setData(postion: Int, row: Row) {
        // A position at or beyond the current end returns without any notify. This method only
        // replaces an existing row and never appends one.
        if (postion >= mData.size) return
        this.mData[postion] = row
        notifyItemChanged(postion)
    }

    /**
     * The row's praiseType is the view type. RecyclerView hands it to onCreateViewHolder and
     * reuses a holder only for rows with the same value, which is what keeps the holder casts in
     * onBindViewHolder valid for types 1 to 5.
     */
    override fun getItemViewType(position: Int): Int {
        return mData.get(position).praiseType
    }


    /**
     * Branches on the same type value as onCreateViewHolder. Each branch fills the sender header,
     * click handlers, time and checkbox, then its own content block. A type outside 1 to 5 gets
     * the type-1 layout from onCreateViewHolder's fallback but no branch here, so its views keep
     * their layout defaults.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = mData[position]

       when(getItemViewType(position)){
           1 ->{
               val type1ViewHolder = holder as Type1ViewHolder
               // isLock 0 means a normal account: remote avatar, nickname in dark text, and the
               // badge only when vip is 1. Any other value shows the default avatar, grey text and
               // no badge. Within that case, 1 still shows the nickname and every other value
               // shows a fixed placeholder name.
               if (itemData.sourceUser.isLock == 0) {
                   Glide.with(context).load(itemData.sourceUser.pictureUrl).error(R.mipmap.head_nor)
                       .placeholder(R.mipmap.head_nor).into(type1ViewHolder.iv_head)
                   type1ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   type1ViewHolder.tv_name.setTextColor(Color.parseColor("#333333"))
                   if (itemData.sourceUser.vip == 1) {
                       type1ViewHolder.iv_vip.visibility = View.VISIBLE
                   } else {
                       type1ViewHolder.iv_vip.visibility = View.GONE
                   }

               } else {
                   // Starting a new Glide load on iv_head replaces any earlier request on that
                   // recycled view, so an avatar from a previous row cannot appear here later.
                   Glide.with(context).load(R.mipmap.head_nor).into(type1ViewHolder.iv_head)

                   if (itemData.sourceUser.isLock == 1)type1ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   else type1ViewHolder.tv_name.text = "注销账号"
                   type1ViewHolder.iv_vip.visibility = View.GONE
                   type1ViewHolder.tv_name.setTextColor(Color.parseColor("#999999"))
               }

               // Both listeners are set again on every bind, so they capture this row's itemData.
               // onItemClick receives the position this holder was bound with.
               type1ViewHolder.iv_head.setOnClickListener {
                   mOnClickListener?.onHeadClick(itemData)
               }

               type1ViewHolder.rl_content.setOnClickListener {
                   mOnClickListener?.onItemClick(itemData, position)
               }

               // Drops the last three characters of praiseTime before formatting; a 19-character
               // value is passed on as its first 16. praiseTime must have at least three
               // characters, because otherwise the end index would be negative.
               type1ViewHolder.tv_time.text = getTimeString(itemData.praiseTime.substring(0, itemData.praiseTime.length - 3))

               // Only the first URL in imgUrl is shown. A null or empty list hides the thumbnail
               // entirely.
               if (itemData.obj.imgUrl != null && itemData.obj.imgUrl?.isNotEmpty()!!) {
                   type1ViewHolder.iv_pictureUrl.visibility = View.VISIBLE
                   Glide.with(context).load(itemData.obj.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                       .placeholder(R.mipmap.ic_load_normal)
                       .into(type1ViewHolder.iv_pictureUrl)
               } else {
                   type1ViewHolder.iv_pictureUrl.visibility = View.GONE
               }

               // The post author's avatar uses head_nor both while loading and on error, so the
               // circle is never blank.
               Glide.with(context).load(itemData.obj.userImg).error(R.mipmap.head_nor)
                   .placeholder(R.mipmap.head_nor)
                   .into(type1ViewHolder.iv_dynamicUser)
               type1ViewHolder.tv_dynamicUser.text = itemData.obj.name

               // Empty content clears the text even when topicInfo is set. The topic is only ever
               // shown in front of non-empty content.
               if (!TextUtils.isEmpty(itemData.obj.content)) {
                   if (!TextUtils.isEmpty(itemData.obj.topicInfo)){
                       // With topicInfo "run" and content "today", the text is "#runtoday" and the
                       // span [0, 4) colours "#run". There is no separator between the topic and
                       // the content. The exclusive-exclusive flag keeps text inserted at either
                       // edge of the span uncoloured.
                       val sb = "#" + itemData.obj.topicInfo!!
                       val content = sb + itemData.obj.content
                       val spannableStringBuilder = SpannableString(content)
                       val colorSpan = ForegroundColorSpan(Color.parseColor("#24B224"))
                       spannableStringBuilder.setSpan(
                           colorSpan,
                           0,
                           sb.length,
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                       )
                       type1ViewHolder.tv_dynamicContent.text = spannableStringBuilder
                   }else{
                       type1ViewHolder.tv_dynamicContent.text = itemData.obj.content
                   }
               } else {
                   type1ViewHolder.tv_dynamicContent.text = ""
               }

               // The checkbox is visible only while isOperation is set. Its selected state is
               // re-applied from isCheck on every bind so recycled holders carry no earlier state.
               // Nothing in this adapter writes isCheck; callers change the Row and then call
               // setData or a notify method.
               if(itemData.isOperation){
                   type1ViewHolder.item_check.visibility = View.VISIBLE
               }else{
                   type1ViewHolder.item_check.visibility = View.GONE
               }
               type1ViewHolder.item_check.isSelected = itemData.isCheck
           }
           // Type 2 repeats the type-1 binding and then adds the comment line below.
           2 ->{
               val type2ViewHolder = holder as Type2ViewHolder
               if (itemData.sourceUser.isLock == 0) {
                   Glide.with(context).load(itemData.sourceUser.pictureUrl).error(R.mipmap.head_nor)
                       .placeholder(R.mipmap.head_nor).into(type2ViewHolder.iv_head)
                   type2ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   type2ViewHolder.tv_name.setTextColor(Color.parseColor("#333333"))
                   if (itemData.sourceUser.vip == 1) {
                       type2ViewHolder.iv_vip.visibility = View.VISIBLE
                   } else {
                       type2ViewHolder.iv_vip.visibility = View.GONE
                   }

               } else {
                   Glide.with(context).load(R.mipmap.head_nor).into(type2ViewHolder.iv_head)

                   if (itemData.sourceUser.isLock == 1)type2ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   else type2ViewHolder.tv_name.text = "注销账号"
                   type2ViewHolder.iv_vip.visibility = View.GONE
                   type2ViewHolder.tv_name.setTextColor(Color.parseColor("#999999"))
               }

               type2ViewHolder.iv_head.setOnClickListener {
                   mOnClickListener?.onHeadClick(itemData)
               }

               type2ViewHolder.rl_content.setOnClickListener {
                   mOnClickListener?.onItemClick(itemData, position)
               }

               type2ViewHolder.tv_time.text = getTimeString(itemData.praiseTime.substring(0, itemData.praiseTime.length - 3))

               if (itemData.obj.imgUrl != null && itemData.obj.imgUrl?.isNotEmpty()!!) {
                   type2ViewHolder.iv_pictureUrl.visibility = View.VISIBLE
                   Glide.with(context).load(itemData.obj.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                       .placeholder(R.mipmap.ic_load_normal)
                       .into(type2ViewHolder.iv_pictureUrl)
               } else {
                   type2ViewHolder.iv_pictureUrl.visibility = View.GONE
               }

               Glide.with(context).load(itemData.obj.userImg).error(R.mipmap.head_nor)
                   .placeholder(R.mipmap.head_nor)
                   .into(type2ViewHolder.iv_dynamicUser)
               type2ViewHolder.tv_dynamicUser.text = itemData.obj.name

               if (!TextUtils.isEmpty(itemData.obj.content)) {
                   if (!TextUtils.isEmpty(itemData.obj.topicInfo)){
                       val sb = "#" + itemData.obj.topicInfo!!
                       val content = sb + itemData.obj.content
                       val spannableStringBuilder = SpannableString(content)
                       val colorSpan = ForegroundColorSpan(Color.parseColor("#24B224"))
                       spannableStringBuilder.setSpan(
                           colorSpan,
                           0,
                           sb.length,
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                       )
                       type2ViewHolder.tv_dynamicContent.text = spannableStringBuilder
                   }else{
                       type2ViewHolder.tv_dynamicContent.text = itemData.obj.content
                   }
               } else {
                   type2ViewHolder.tv_dynamicContent.text = ""
               }

               // The stored user name is read from preferences on each bind. For example, "Amy"
               // with comment "nice" gives "Amy   : nice". The image span covers index 4, the
               // second space, and the colour span [0, 7) covers the name, the three spaces and
               // the colon, leaving the comment in the default colour.
               if (!TextUtils.isEmpty(itemData.obj.commentContent)) {
                   val userName = AppPrefsUtils.getString("user_name")
                   val total = userName +"   : "+ itemData.obj.commentContent
                   val spannableStringBuilder = SpannableString(total)

                   // Start userName.length + 1 and end userName.length + 2 cover exactly one
                   // character, so the drawable replaces one of the three spaces and the visible
                   // gap around it stays.
                   spannableStringBuilder.setSpan(
                       VerticalImageSpan(userDrawable),
                       userName.length + 1,
                       userName.length + 2,
                       Spannable.SPAN_INCLUSIVE_INCLUSIVE
                   )
                   val colorSpan = ForegroundColorSpan(Color.parseColor("#5A97FF"))
                   spannableStringBuilder.setSpan(
                       colorSpan,
                       0,
                       userName.length + 4,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   type2ViewHolder.tv_comment.text = spannableStringBuilder

               }

               if(itemData.isOperation){
                   type2ViewHolder.item_check.visibility = View.VISIBLE
               }else{
                   type2ViewHolder.item_check.visibility = View.GONE
               }
               type2ViewHolder.item_check.isSelected = itemData.isCheck
           }
           // Type 3 has no post author, post text or comment views. It loads obj.pictureUrl
           // directly into the thumbnail and adds an optional duration and title.
           3 ->{
               val type3ViewHolder = holder as Type3ViewHolder
               if (itemData.sourceUser.isLock == 0) {
                   Glide.with(context).load(itemData.sourceUser.pictureUrl).error(R.mipmap.head_nor)
                       .placeholder(R.mipmap.head_nor).into(type3ViewHolder.iv_head)
                   type3ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   type3ViewHolder.tv_name.setTextColor(Color.parseColor("#333333"))
                   if (itemData.sourceUser.vip == 1) {
                       type3ViewHolder.iv_vip.visibility = View.VISIBLE
                   } else {
                       type3ViewHolder.iv_vip.visibility = View.GONE
                   }

               } else {
                   Glide.with(context).load(R.mipmap.head_nor).into(type3ViewHolder.iv_head)

                   if (itemData.sourceUser.isLock == 1)type3ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   else type3ViewHolder.tv_name.text = "注销账号"
                   type3ViewHolder.iv_vip.visibility = View.GONE
                   type3ViewHolder.tv_name.setTextColor(Color.parseColor("#999999"))
               }

               type3ViewHolder.iv_head.setOnClickListener {
                   mOnClickListener?.onHeadClick(itemData)
               }

               type3ViewHolder.rl_content.setOnClickListener {
                   mOnClickListener?.onItemClick(itemData, position)
               }

               type3ViewHolder.tv_time.text = getTimeString(itemData.praiseTime.substring(0, itemData.praiseTime.length - 3))

               // The thumbnail is always visible here. A null or failing URL shows ic_load_normal
               // through the error fallback.
               Glide.with(context).load(itemData.obj.pictureUrl).error(R.mipmap.ic_load_normal)
                   .placeholder(R.mipmap.ic_load_normal)
                   .into(type3ViewHolder.iv_pictureUrl)
               // The duration label is shown only when obj.time is non-empty and is hidden
               // otherwise.
               if (!TextUtils.isEmpty(itemData.obj.time)) {
                   type3ViewHolder.tv_video_time.visibility= View.VISIBLE
                   type3ViewHolder.tv_video_time.text = itemData.obj.time
               }else{
                   type3ViewHolder.tv_video_time.visibility= View.GONE
               }

               // The title is written only when it is non-empty.
               if (!TextUtils.isEmpty(itemData.obj.title)) {
                   type3ViewHolder.tv_video_title.text = itemData.obj.title
               }

               if(itemData.isOperation){
                   type3ViewHolder.item_check.visibility = View.VISIBLE
               }else{
                   type3ViewHolder.item_check.visibility = View.GONE
               }
               type3ViewHolder.item_check.isSelected = itemData.isCheck
           }
           // Type 4 binds the same fields as type 3 plus the comment line. The checkbox is set
           // before the time here, but the calls are independent, so their order does not matter.
           4 ->{
               val type4ViewHolder = holder as Type4ViewHolder
               if (itemData.sourceUser.isLock == 0) {
                   Glide.with(context).load(itemData.sourceUser.pictureUrl).error(R.mipmap.head_nor)
                       .placeholder(R.mipmap.head_nor).into(type4ViewHolder.iv_head)
                   type4ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   type4ViewHolder.tv_name.setTextColor(Color.parseColor("#333333"))
                   if (itemData.sourceUser.vip == 1) {
                       type4ViewHolder.iv_vip.visibility = View.VISIBLE
                   } else {
                       type4ViewHolder.iv_vip.visibility = View.GONE
                   }

               } else {
                   Glide.with(context).load(R.mipmap.head_nor).into(type4ViewHolder.iv_head)

                   if (itemData.sourceUser.isLock == 1)type4ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   else type4ViewHolder.tv_name.text = "注销账号"
                   type4ViewHolder.iv_vip.visibility = View.GONE
                   type4ViewHolder.tv_name.setTextColor(Color.parseColor("#999999"))
               }

               type4ViewHolder.iv_head.setOnClickListener {
                   mOnClickListener?.onHeadClick(itemData)
               }

               type4ViewHolder.rl_content.setOnClickListener {
                   mOnClickListener?.onItemClick(itemData, position)
               }

               if(itemData.isOperation){
                   type4ViewHolder.item_check.visibility = View.VISIBLE
               }else{
                   type4ViewHolder.item_check.visibility = View.GONE
               }
               type4ViewHolder.item_check.isSelected = itemData.isCheck

               type4ViewHolder.tv_time.text = getTimeString(itemData.praiseTime.substring(0, itemData.praiseTime.length - 3))

               Glide.with(context).load(itemData.obj.pictureUrl).error(R.mipmap.ic_load_normal)
                   .placeholder(R.mipmap.ic_load_normal)
                   .into(type4ViewHolder.iv_pictureUrl)
               if (!TextUtils.isEmpty(itemData.obj.time)) {
                   type4ViewHolder.tv_video_time.visibility= View.VISIBLE
                   type4ViewHolder.tv_video_time.text = itemData.obj.time
               }else{
                   type4ViewHolder.tv_video_time.visibility= View.GONE
               }
               if (!TextUtils.isEmpty(itemData.obj.title)) {
                   type4ViewHolder.tv_video_title.text = itemData.obj.title
               }
               // Builds the same name, inline image and colour layout as the type-2 comment line,
               // with the same index arithmetic.
               if (!TextUtils.isEmpty(itemData.obj.commentContent)) {
                   val userName = AppPrefsUtils.getString("user_name")
                   val total = userName +"   : "+ itemData.obj.commentContent
                   val spannableStringBuilder = SpannableString(total)

                   spannableStringBuilder.setSpan(
                       VerticalImageSpan(userDrawable),
                       userName.length + 1,
                       userName.length + 2,
                       Spannable.SPAN_INCLUSIVE_INCLUSIVE
                   )
                   val colorSpan = ForegroundColorSpan(Color.parseColor("#5A97FF"))
                   spannableStringBuilder.setSpan(
                       colorSpan,
                       0,
                       userName.length + 4,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   type4ViewHolder.tv_comment.text = spannableStringBuilder

               }
           }
           // Type 5 shows a thumbnail, a title and the comment line, with no duration or post
           // text.
           5 ->{
               val type5ViewHolder = holder as Type5ViewHolder
               if (itemData.sourceUser.isLock == 0) {
                   Glide.with(context).load(itemData.sourceUser.pictureUrl).error(R.mipmap.head_nor)
                       .placeholder(R.mipmap.head_nor).into(type5ViewHolder.iv_head)
                   type5ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   type5ViewHolder.tv_name.setTextColor(Color.parseColor("#333333"))
                   if (itemData.sourceUser.vip == 1) {
                       type5ViewHolder.iv_vip.visibility = View.VISIBLE
                   } else {
                       type5ViewHolder.iv_vip.visibility = View.GONE
                   }

               } else {
                   Glide.with(context).load(R.mipmap.head_nor).into(type5ViewHolder.iv_head)

                   if (itemData.sourceUser.isLock == 1)type5ViewHolder.tv_name.text = itemData.sourceUser.nickName
                   else type5ViewHolder.tv_name.text = "注销账号"
                   type5ViewHolder.iv_vip.visibility = View.GONE
                   type5ViewHolder.tv_name.setTextColor(Color.parseColor("#999999"))
               }

               type5ViewHolder.iv_head.setOnClickListener {
                   mOnClickListener?.onHeadClick(itemData)
               }

               type5ViewHolder.rl_content.setOnClickListener {
                   mOnClickListener?.onItemClick(itemData, position)
               }

               if(itemData.isOperation){
                   type5ViewHolder.item_check.visibility = View.VISIBLE
               }else{
                   type5ViewHolder.item_check.visibility = View.GONE
               }
               type5ViewHolder.item_check.isSelected = itemData.isCheck

               type5ViewHolder.tv_time.text = getTimeString(itemData.praiseTime.substring(0, itemData.praiseTime.length - 3))

               // Unlike types 1 and 2, the thumbnail never hides. An empty or null image list
               // loads the fixed icon_information resource instead.
               if (itemData.obj.imgUrl != null && itemData.obj.imgUrl?.isNotEmpty()!!) {
                   type5ViewHolder.iv_pictureUrl.visibility = View.VISIBLE
                   Glide.with(context).load(itemData.obj.imgUrl!![0]).error(R.mipmap.ic_load_normal)
                       .placeholder(R.mipmap.ic_load_normal)
                       .into(type5ViewHolder.iv_pictureUrl)
               } else {
                   Glide.with(context).load(R.mipmap.icon_information)
                       .into(type5ViewHolder.iv_pictureUrl)
               }

               // The title is written only when it is non-empty.
               if (!TextUtils.isEmpty(itemData.obj.title)) {
                   type5ViewHolder.tv_information_title.text = itemData.obj.title
               }
               // Same comment layout as types 2 and 4: name, one space replaced by userDrawable,
               // the colon coloured, then the comment text.
               if (!TextUtils.isEmpty(itemData.obj.commentContent)) {
                   val userName = AppPrefsUtils.getString("user_name")
                   val total = userName +"   : "+ itemData.obj.commentContent
                   val spannableStringBuilder = SpannableString(total)

                   spannableStringBuilder.setSpan(
                       VerticalImageSpan(userDrawable),
                       userName.length + 1,
                       userName.length + 2,
                       Spannable.SPAN_INCLUSIVE_INCLUSIVE
                   )
                   val colorSpan = ForegroundColorSpan(Color.parseColor("#5A97FF"))
                   spannableStringBuilder.setSpan(
                       colorSpan,
                       0,
                       userName.length + 4,
                       Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   type5ViewHolder.tv_comment.text = spannableStringBuilder

               }
           }
       }

    }

    /**
     * Inflating with the parent but attachToRoot false applies the parent's layout params while
     * leaving RecyclerView to attach the view itself. Any type other than 1 to 5 falls back to the
     * type-1 layout and holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view: View
        var rowHolder: RecyclerView.ViewHolder
       when(viewType){
           1 ->{
               //动态
               view = mInflater.inflate(R.layout.item_praise_type1, parent, false)
               rowHolder = Type1ViewHolder(view)
           }
           2 ->{
               //动态评论
               view = mInflater.inflate(R.layout.item_praise_type2, parent, false)
               rowHolder = Type2ViewHolder(view)
           }
           3 ->{
               //视频
               view = mInflater.inflate(R.layout.item_praise_type3, parent, false)
               rowHolder = Type3ViewHolder(view)
           }
           4 ->{
               //视频评论
               view = mInflater.inflate(R.layout.item_praise_type4, parent, false)
               rowHolder = Type4ViewHolder(view)
           }
           5 ->{
               //资讯评论
               view = mInflater.inflate(R.layout.item_praise_type5, parent, false)
               rowHolder = Type5ViewHolder(view)
           }
           else ->{
               //动态
               view = mInflater.inflate(R.layout.item_praise_type1, parent, false)
               rowHolder = Type1ViewHolder(view)
           }
       }
        return rowHolder
    }
    //动态
    inner class Type1ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       /**
        * All holder fields are lateinit and assigned once in init through findViewById, so they
        * are set before any bind. This holder covers the sender header, one thumbnail, the post
        * author and text, the content area and the checkbox.
        */
       lateinit var iv_head: ImageView
       lateinit var tv_name: TextView
       lateinit var iv_vip: ImageView
       lateinit var tv_time: TextView
       lateinit var iv_pictureUrl: ImageView
       lateinit var iv_dynamicUser: CircleImageView
       lateinit var tv_dynamicUser: TextView
       lateinit var tv_dynamicContent: TextView
       lateinit var rl_content: RelativeLayout
        lateinit var item_check: ImageView
        init {
            iv_head = view.findViewById(R.id.iv_head)
            tv_name = view.findViewById(R.id.tv_name)
            iv_vip = view.findViewById(R.id.iv_vip)
            tv_time = view.findViewById(R.id.tv_time)
            iv_pictureUrl = view.findViewById(R.id.iv_pictureUrl)
            iv_dynamicUser = view.findViewById(R.id.iv_dynamicUser)
            tv_dynamicUser= view.findViewById(R.id.tv_dynamicUser)
            tv_dynamicContent= view.findViewById(R.id.tv_dynamicContent)
            rl_content= view.findViewById(R.id.rl_content)
            item_check= view.findViewById(R.id.item_check)
        }
    }
    /**
     * Same views as Type1ViewHolder plus tv_comment, which the type-2 branch fills with the
     * spanned comment line.
     */
    inner class Type2ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var iv_head: ImageView
        lateinit var tv_name: TextView
        lateinit var tv_time: TextView
        lateinit var iv_vip: ImageView
        lateinit var iv_pictureUrl: ImageView
        lateinit var iv_dynamicUser: CircleImageView
        lateinit var tv_dynamicUser: TextView
        lateinit var tv_dynamicContent: TextView
        lateinit var tv_comment: TextView
        lateinit var rl_content: RelativeLayout
        lateinit var item_check: ImageView
        init {
            iv_head = view.findViewById(R.id.iv_head)
            tv_name = view.findViewById(R.id.tv_name)
            tv_time = view.findViewById(R.id.tv_time)
            iv_vip = view.findViewById(R.id.iv_vip)
            iv_pictureUrl = view.findViewById(R.id.iv_pictureUrl)
            iv_dynamicUser = view.findViewById(R.id.iv_dynamicUser)
            tv_dynamicUser= view.findViewById(R.id.tv_dynamicUser)
            tv_dynamicContent= view.findViewById(R.id.tv_dynamicContent)
            tv_comment= view.findViewById(R.id.tv_comment)
            rl_content= view.findViewById(R.id.rl_content)
            item_check= view.findViewById(R.id.item_check)
        }
    }
    //视频
    inner class Type3ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the sender header, a thumbnail with duration and title labels, the content area
         * and the checkbox. There are no post author or comment views.
         */
        lateinit var iv_head: ImageView
        lateinit var tv_name: TextView
        lateinit var tv_time: TextView
        lateinit var iv_vip: ImageView
        lateinit var iv_pictureUrl: ImageView
        lateinit var tv_video_time: TextView
        lateinit var tv_video_title: TextView
        lateinit var rl_content: RelativeLayout
        lateinit var item_check: ImageView
        init {
            iv_head = view.findViewById(R.id.iv_head)
            tv_name = view.findViewById(R.id.tv_name)
            tv_time = view.findViewById(R.id.tv_time)
            iv_vip = view.findViewById(R.id.iv_vip)
            iv_pictureUrl = view.findViewById(R.id.iv_pictureUrl)
            tv_video_time= view.findViewById(R.id.tv_video_time)
            tv_video_title= view.findViewById(R.id.tv_video_title)
            rl_content= view.findViewById(R.id.rl_content)
            item_check= view.findViewById(R.id.item_check)
        }
    }
    //视频评论
    inner class Type4ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Same views as Type3ViewHolder plus tv_comment, matching the extra comment block in the
         * type-4 branch.
         */
        lateinit var iv_head: ImageView
        lateinit var tv_name: TextView
        lateinit var tv_time: TextView
        lateinit var iv_vip: ImageView
        lateinit var iv_pictureUrl: ImageView
        lateinit var tv_video_time: TextView
        lateinit var tv_video_title: TextView
        lateinit var tv_comment: TextView
        lateinit var rl_content: RelativeLayout
        lateinit var item_check: ImageView
        init {
            iv_head = view.findViewById(R.id.iv_head)
            tv_name = view.findViewById(R.id.tv_name)
            tv_time = view.findViewById(R.id.tv_time)
            iv_vip = view.findViewById(R.id.iv_vip)
            iv_pictureUrl = view.findViewById(R.id.iv_pictureUrl)
            tv_video_time= view.findViewById(R.id.tv_video_time)
            tv_video_title= view.findViewById(R.id.tv_video_title)
            tv_comment= view.findViewById(R.id.tv_comment)
            rl_content= view.findViewById(R.id.rl_content)
            item_check= view.findViewById(R.id.item_check)
        }
    }
    //资讯评论
    inner class Type5ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the sender header, the thumbnail, tv_information_title and tv_comment, along with
         * the content area and the checkbox.
         */
        lateinit var iv_head: ImageView
        lateinit var tv_name: TextView
        lateinit var tv_time: TextView
        lateinit var iv_vip: ImageView
        lateinit var iv_pictureUrl: ImageView
        lateinit var tv_information_title: TextView
        lateinit var tv_comment: TextView
        lateinit var rl_content: RelativeLayout
        lateinit var item_check: ImageView
        init {
            iv_head = view.findViewById(R.id.iv_head)
            tv_name = view.findViewById(R.id.tv_name)
            tv_time = view.findViewById(R.id.tv_time)
            iv_vip = view.findViewById(R.id.iv_vip)
            iv_pictureUrl = view.findViewById(R.id.iv_pictureUrl)
            tv_information_title= view.findViewById(R.id.tv_information_title)
            tv_comment= view.findViewById(R.id.tv_comment)
            rl_content= view.findViewById(R.id.rl_content)
            item_check= view.findViewById(R.id.item_check)
        }
    }

    /**
     * Replaces any earlier listener. Rows that are already bound use the new one, because their
     * lambdas read the field when a click happens rather than when the row is bound.
     */
    fun setmOnClickListener(mOnClickListener: onClickListener) {
        this.mOnClickListener = mOnClickListener
    }

    /**
     * onItemClick is fired from a row's rl_content with the Row and its bound position.
     * onHeadClick is fired from iv_head with the Row only.
     */
    interface onClickListener {
        fun onItemClick(data: Row, postion: Int)
        fun onHeadClick(data: Row)
    }

}
