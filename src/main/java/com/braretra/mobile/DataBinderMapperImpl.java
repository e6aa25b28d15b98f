/*
 * Maps layout resource ids to binding classes for the app's screens, and maps view tags back to
 * layout ids. A layout id from R.layout is first turned into a dense internal id from 1 to 60
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then uses that internal id to pick one of two
 * switch methods, which check the root view's tag before building the matching binding class.
 * getLayoutId runs the reverse path, from a tag string such as "layout/activity_main_0" to its
 * R.layout id, and convertBrIdToString turns binding variable ids into names. Every table is
 * static and filled once by a static initializer, so the instance methods share no mutable state;
 * collectDependencies returns the library mappers used alongside this one.
 */
package com.braretra.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braretra.mobile.databinding.ActivityArticleDetilBindingImpl;
import com.braretra.mobile.databinding.ActivityBindPhoneBindingImpl;
import com.braretra.mobile.databinding.ActivityCancellationBindingImpl;
import com.braretra.mobile.databinding.ActivityChangeNikeNameBindingImpl;
import com.braretra.mobile.databinding.ActivityChangePhoneBindingImpl;
import com.braretra.mobile.databinding.ActivityCollectionBindingImpl;
import com.braretra.mobile.databinding.ActivityCommentMessageBindingImpl;
import com.braretra.mobile.databinding.ActivityContinueEditingBindingImpl;
import com.braretra.mobile.databinding.ActivityDraftsBindingImpl;
import com.braretra.mobile.databinding.ActivityDynamicDetailsctivityBindingImpl;
import com.braretra.mobile.databinding.ActivityEatHealthyBindingImpl;
import com.braretra.mobile.databinding.ActivityEathelthDetilectivityBindingImpl;
import com.braretra.mobile.databinding.ActivityEncyclopediasBindingImpl;
import com.braretra.mobile.databinding.ActivityEncyclopediasDetilAtivityBindingImpl;
import com.braretra.mobile.databinding.ActivityFeedbackBindingImpl;
import com.braretra.mobile.databinding.ActivityFriendsListBindingImpl;
import com.braretra.mobile.databinding.ActivityHomepageBindingImpl;
import com.braretra.mobile.databinding.ActivityInfromationDetilBindingImpl;
import com.braretra.mobile.databinding.ActivityIntroductActiityBindingImpl;
import com.braretra.mobile.databinding.ActivityLogingBindingImpl;
import com.braretra.mobile.databinding.ActivityMainBindingImpl;
import com.braretra.mobile.databinding.ActivityMessageBindingImpl;
import com.braretra.mobile.databinding.ActivityMorePracticeBindingImpl;
import com.braretra.mobile.databinding.ActivityPersonalDataBindingImpl;
import com.braretra.mobile.databinding.ActivityPraiseInfoBindingImpl;
import com.braretra.mobile.databinding.ActivityRecommendUserBindingImpl;
import com.braretra.mobile.databinding.ActivityReplyDetaileBindingImpl;
import com.braretra.mobile.databinding.ActivityReportBindingImpl;
import com.braretra.mobile.databinding.ActivitySearchBindingImpl;
import com.braretra.mobile.databinding.ActivitySendDynamicBindingImpl;
import com.braretra.mobile.databinding.ActivitySettingBindingImpl;
import com.braretra.mobile.databinding.ActivitySplashBindingImpl;
import com.braretra.mobile.databinding.ActivitySystemMessageBindingImpl;
import com.braretra.mobile.databinding.ActivityTopicDetilBindingImpl;
import com.braretra.mobile.databinding.ActivityTopicListBindingImpl;
import com.braretra.mobile.databinding.ActivityUserPhoneBindingImpl;
import com.braretra.mobile.databinding.ActivityWatchHistoryBindingImpl;
import com.braretra.mobile.databinding.FragmentCommunicationBindingImpl;
import com.braretra.mobile.databinding.FragmentCommunityfragmentBindingImpl;
import com.braretra.mobile.databinding.FragmentCommunitytabfragmentBindingImpl;
import com.braretra.mobile.databinding.FragmentEncyclopediascollectionBindingImpl;
import com.braretra.mobile.databinding.FragmentFanslistBindingImpl;
import com.braretra.mobile.databinding.FragmentFollowdynamicBindingImpl;
import com.braretra.mobile.databinding.FragmentFollowlistBindingImpl;
import com.braretra.mobile.databinding.FragmentHelthBindingImpl;
import com.braretra.mobile.databinding.FragmentHomeBindingImpl;
import com.braretra.mobile.databinding.FragmentHotdynamicBindingImpl;
import com.braretra.mobile.databinding.FragmentHottabBindingImpl;
import com.braretra.mobile.databinding.FragmentInformationBindingImpl;
import com.braretra.mobile.databinding.FragmentNewesttabBindingImpl;
import com.braretra.mobile.databinding.FragmentQuickexrciseBindingImpl;
import com.braretra.mobile.databinding.FragmentRecommendvideoBindingImpl;
import com.braretra.mobile.databinding.FragmentSearcharticleBindingImpl;
import com.braretra.mobile.databinding.FragmentSearchdynamicBindingImpl;
import com.braretra.mobile.databinding.FragmentSearchresultBindingImpl;
import com.braretra.mobile.databinding.FragmentSearchuserBindingImpl;
import com.braretra.mobile.databinding.FragmentSearchvideoBindingImpl;
import com.braretra.mobile.databinding.FragmentVideoBindingImpl;
import com.braretra.mobile.databinding.FragmentVideocollectionBindingImpl;
import com.braretra.mobile.databinding.FrgmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in four places that must agree: a LAYOUT_ constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method for its group of 50, and a tag entry in
 * InnerLayoutIdLookup. Adding, renaming or removing a layout means changing all four. If one is
 * missed, getDataBinder returns null, throws on the tag, or getLayoutId returns 0 for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats only values above 0 as known layouts; a layout given internal id 0 would
   * look exactly like an unknown one.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETIL = 1;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 2;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 3;

  private static final int LAYOUT_ACTIVITYCHANGENIKENAME = 4;

  private static final int LAYOUT_ACTIVITYCHANGEPHONE = 5;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 6;

  private static final int LAYOUT_ACTIVITYCOMMENTMESSAGE = 7;

  private static final int LAYOUT_ACTIVITYCONTINUEEDITING = 8;

  private static final int LAYOUT_ACTIVITYDRAFTS = 9;

  private static final int LAYOUT_ACTIVITYDYNAMICDETAILSCTIVITY = 10;

  private static final int LAYOUT_ACTIVITYEATHEALTHY = 11;

  private static final int LAYOUT_ACTIVITYEATHELTHDETILECTIVITY = 12;

  private static final int LAYOUT_ACTIVITYENCYCLOPEDIAS = 13;

  private static final int LAYOUT_ACTIVITYENCYCLOPEDIASDETILATIVITY = 14;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 15;

  private static final int LAYOUT_ACTIVITYFRIENDSLIST = 16;

  private static final int LAYOUT_ACTIVITYHOMEPAGE = 17;

  private static final int LAYOUT_ACTIVITYINFROMATIONDETIL = 18;

  private static final int LAYOUT_ACTIVITYINTRODUCTACTIITY = 19;

  private static final int LAYOUT_ACTIVITYLOGING = 20;

  private static final int LAYOUT_ACTIVITYMAIN = 21;

  private static final int LAYOUT_ACTIVITYMESSAGE = 22;

  private static final int LAYOUT_ACTIVITYMOREPRACTICE = 23;

  private static final int LAYOUT_ACTIVITYPERSONALDATA = 24;

  private static final int LAYOUT_ACTIVITYPRAISEINFO = 25;

  private static final int LAYOUT_ACTIVITYRECOMMENDUSER = 26;

  private static final int LAYOUT_ACTIVITYREPLYDETAILE = 27;

  private static final int LAYOUT_ACTIVITYREPORT = 28;

  private static final int LAYOUT_ACTIVITYSEARCH = 29;

  private static final int LAYOUT_ACTIVITYSENDDYNAMIC = 30;

  private static final int LAYOUT_ACTIVITYSETTING = 31;

  private static final int LAYOUT_ACTIVITYSPLASH = 32;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 33;

  private static final int LAYOUT_ACTIVITYTOPICDETIL = 34;

  private static final int LAYOUT_ACTIVITYTOPICLIST = 35;

  private static final int LAYOUT_ACTIVITYUSERPHONE = 36;

  private static final int LAYOUT_ACTIVITYWATCHHISTORY = 37;

  /**
   * First fragment layout, internal id 38; the activity layouts take ids 1 to 37.
   */
  private static final int LAYOUT_FRAGMENTCOMMUNICATION = 38;

  private static final int LAYOUT_FRAGMENTCOMMUNITYFRAGMENT = 39;

  private static final int LAYOUT_FRAGMENTCOMMUNITYTABFRAGMENT = 40;

  private static final int LAYOUT_FRAGMENTENCYCLOPEDIASCOLLECTION = 41;

  private static final int LAYOUT_FRAGMENTFANSLIST = 42;

  private static final int LAYOUT_FRAGMENTFOLLOWDYNAMIC = 43;

  private static final int LAYOUT_FRAGMENTFOLLOWLIST = 44;

  private static final int LAYOUT_FRAGMENTHELTH = 45;

  private static final int LAYOUT_FRAGMENTHOME = 46;

  private static final int LAYOUT_FRAGMENTHOTDYNAMIC = 47;

  private static final int LAYOUT_FRAGMENTHOTTAB = 48;

  private static final int LAYOUT_FRAGMENTINFORMATION = 49;

  /**
   * Last id served by internalGetViewDataBinding0: (50 - 1) / 50 is 0.
   */
  private static final int LAYOUT_FRAGMENTNEWESTTAB = 50;

  /**
   * First id of the second group: (51 - 1) / 50 is 1, so this layout is built by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTQUICKEXRCISE = 51;

  private static final int LAYOUT_FRAGMENTRECOMMENDVIDEO = 52;

  private static final int LAYOUT_FRAGMENTSEARCHARTICLE = 53;

  private static final int LAYOUT_FRAGMENTSEARCHDYNAMIC = 54;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 55;

  private static final int LAYOUT_FRAGMENTSEARCHUSER = 56;

  private static final int LAYOUT_FRAGMENTSEARCHVIDEO = 57;

  private static final int LAYOUT_FRAGMENTVIDEO = 58;

  private static final int LAYOUT_FRAGMENTVIDEOCOLLECTION = 59;

  /**
   * Highest internal id, giving 60 layouts in total; that count matches the initial capacity of
   * both lookup tables.
   */
  private static final int LAYOUT_FRGMENTMINE = 60;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 60
   * equals the number of entries put in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(60);

  static {
    // Runs once when the class is initialized. Entries are added in internal-id order, but lookups
    // do not depend on that order, since SparseIntArray keeps its keys sorted and searches them
    // itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_detil, LAYOUT_ACTIVITYARTICLEDETIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_nike_name, LAYOUT_ACTIVITYCHANGENIKENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_phone, LAYOUT_ACTIVITYCHANGEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_message, LAYOUT_ACTIVITYCOMMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_continue_editing, LAYOUT_ACTIVITYCONTINUEEDITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drafts, LAYOUT_ACTIVITYDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dynamic_detailsctivity, LAYOUT_ACTIVITYDYNAMICDETAILSCTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eat_healthy, LAYOUT_ACTIVITYEATHEALTHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_eathelth_detilectivity, LAYOUT_ACTIVITYEATHELTHDETILECTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_encyclopedias, LAYOUT_ACTIVITYENCYCLOPEDIAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_encyclopedias_detil_ativity, LAYOUT_ACTIVITYENCYCLOPEDIASDETILATIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friends_list, LAYOUT_ACTIVITYFRIENDSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_homepage, LAYOUT_ACTIVITYHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_infromation_detil, LAYOUT_ACTIVITYINFROMATIONDETIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_introduct_actiity, LAYOUT_ACTIVITYINTRODUCTACTIITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loging, LAYOUT_ACTIVITYLOGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_practice, LAYOUT_ACTIVITYMOREPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_data, LAYOUT_ACTIVITYPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_praise_info, LAYOUT_ACTIVITYPRAISEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_user, LAYOUT_ACTIVITYRECOMMENDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reply_detaile, LAYOUT_ACTIVITYREPLYDETAILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_dynamic, LAYOUT_ACTIVITYSENDDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_detil, LAYOUT_ACTIVITYTOPICDETIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_list, LAYOUT_ACTIVITYTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_phone, LAYOUT_ACTIVITYUSERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_history, LAYOUT_ACTIVITYWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communication, LAYOUT_FRAGMENTCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communityfragment, LAYOUT_FRAGMENTCOMMUNITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_communitytabfragment, LAYOUT_FRAGMENTCOMMUNITYTABFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_encyclopediascollection, LAYOUT_FRAGMENTENCYCLOPEDIASCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fanslist, LAYOUT_FRAGMENTFANSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followdynamic, LAYOUT_FRAGMENTFOLLOWDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_followlist, LAYOUT_FRAGMENTFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_helth, LAYOUT_FRAGMENTHELTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hotdynamic, LAYOUT_FRAGMENTHOTDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hottab, LAYOUT_FRAGMENTHOTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information, LAYOUT_FRAGMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_newesttab, LAYOUT_FRAGMENTNEWESTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quickexrcise, LAYOUT_FRAGMENTQUICKEXRCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommendvideo, LAYOUT_FRAGMENTRECOMMENDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searcharticle, LAYOUT_FRAGMENTSEARCHARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searchdynamic, LAYOUT_FRAGMENTSEARCHDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searchresult, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searchuser, LAYOUT_FRAGMENTSEARCHUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searchvideo, LAYOUT_FRAGMENTSEARCHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videocollection, LAYOUT_FRAGMENTVIDEOCOLLECTION);
    // Last entry. Each R.layout id and each internal id occurs once in this block, so no put
    // overwrites an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frgment_mine, LAYOUT_FRGMENTMINE);
  }

  /**
   * Builds the binding for a layout with a single root view. The path is: R.layout id to internal
   * id, then a tag check, then one of two switch methods chosen by the group index. For a layout
   * id that is not in the table, the method returns null without reading the view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 21 and R.layout.fragment_video gives 58; an id not in
    // the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal ids run from 1 to 60, so any positive value is a known layout.
    if(localizedLayoutId > 0) {
      // The tag is read once here, before dispatch, and both switch methods compare it with their
      // expected tag string. A view without a tag fails at this point with RuntimeException rather
      // than inside those methods.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in groups of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked cases: internal id 21 gives (21 - 1) / 50 = 0, and id 58 gives 57 / 50 = 1. Ids 1
      // to 60 only ever produce 0 or 1, so a known layout always hits one of the two cases.
      switch(methodIndex) {
        case 0: {
          // The full internal id is passed on, not an offset within the group, so both switch
          // methods can use the LAYOUT_ constants directly as case labels.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached only for a layout id this mapper does not list.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. For a layout known to this
   * mapper, the first view must carry a tag or RuntimeException is thrown. That tag is not
   * compared with anything, and the method returns null for every layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: a result of 0 means the layout is unknown here, and
    // nothing else is checked.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views are left untouched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, through InnerLayoutIdLookup. A null tag
   * returns 0 before the map is touched. A tag not in the map, such as "layout/activity_main_1",
   * also returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the first read of InnerLayoutIdLookup.sKeys, which loads that nested class and runs
    // its static block. The map is therefore built on the first call that passes a non-null tag,
    // not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional keeps a missing key from unboxing null into a NullPointerException. 0 is the
    // not-found value here, the same value SparseIntArray returns for a missing key above.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name through InnerBrLookup. The table holds only id 0, named
   * "_all". SparseArray.get returns null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the library mappers that cover layouts outside this mapper's table. Each call builds a
   * new list holding new mapper instances. The capacity of 5 matches the five add calls, one from
   * the base-adapters library and four from the other binding libraries imported by package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal ids 1 to 50. In each case the tag must equal "layout/<layout name>_0"
   * exactly. Because the string constant is on the left of equals, a non-String tag compares false
   * and ends in IllegalArgumentException, whose message names the layout and shows the tag
   * received. The same "_0" strings are the keys of InnerLayoutIdLookup, so any tag accepted here
   * also resolves in getLayoutId.
   */
  private  ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view,int internalId, Object tag) {
    // An id from the other group, such as 55, matches no case here and falls through to return
    // null.
    switch(internalId) {
        // Example: a view tagged "layout/activity_article_detil_0" gives
        // ActivityArticleDetilBindingImpl. The same request with a view tagged
        // "layout/activity_bind_phone_0" throws, because the tag must belong to the requested
        // layout, not just to any known layout.
        case  LAYOUT_ACTIVITYARTICLEDETIL: {
          if ("layout/activity_article_detil_0".equals(tag)) {
            return new ActivityArticleDetilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_detil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATION: {
          if ("layout/activity_cancellation_0".equals(tag)) {
            return new ActivityCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENIKENAME: {
          if ("layout/activity_change_nike_name_0".equals(tag)) {
            return new ActivityChangeNikeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_nike_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPHONE: {
          if ("layout/activity_change_phone_0".equals(tag)) {
            return new ActivityChangePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTMESSAGE: {
          if ("layout/activity_comment_message_0".equals(tag)) {
            return new ActivityCommentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTINUEEDITING: {
          if ("layout/activity_continue_editing_0".equals(tag)) {
            return new ActivityContinueEditingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_continue_editing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTS: {
          if ("layout/activity_drafts_0".equals(tag)) {
            return new ActivityDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICDETAILSCTIVITY: {
          if ("layout/activity_dynamic_detailsctivity_0".equals(tag)) {
            return new ActivityDynamicDetailsctivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_detailsctivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEATHEALTHY: {
          if ("layout/activity_eat_healthy_0".equals(tag)) {
            return new ActivityEatHealthyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eat_healthy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEATHELTHDETILECTIVITY: {
          if ("layout/activity_eathelth_detilectivity_0".equals(tag)) {
            return new ActivityEathelthDetilectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_eathelth_detilectivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENCYCLOPEDIAS: {
          if ("layout/activity_encyclopedias_0".equals(tag)) {
            return new ActivityEncyclopediasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_encyclopedias is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENCYCLOPEDIASDETILATIVITY: {
          if ("layout/activity_encyclopedias_detil_ativity_0".equals(tag)) {
            return new ActivityEncyclopediasDetilAtivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_encyclopedias_detil_ativity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDSLIST: {
          if ("layout/activity_friends_list_0".equals(tag)) {
            return new ActivityFriendsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friends_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPAGE: {
          if ("layout/activity_homepage_0".equals(tag)) {
            return new ActivityHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFROMATIONDETIL: {
          if ("layout/activity_infromation_detil_0".equals(tag)) {
            return new ActivityInfromationDetilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_infromation_detil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRODUCTACTIITY: {
          if ("layout/activity_introduct_actiity_0".equals(tag)) {
            return new ActivityIntroductActiityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_introduct_actiity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGING: {
          if ("layout/activity_loging_0".equals(tag)) {
            return new ActivityLogingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loging is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGE: {
          if ("layout/activity_message_0".equals(tag)) {
            return new ActivityMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREPRACTICE: {
          if ("layout/activity_more_practice_0".equals(tag)) {
            return new ActivityMorePracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALDATA: {
          if ("layout/activity_personal_data_0".equals(tag)) {
            return new ActivityPersonalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAISEINFO: {
          if ("layout/activity_praise_info_0".equals(tag)) {
            return new ActivityPraiseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_praise_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDUSER: {
          if ("layout/activity_recommend_user_0".equals(tag)) {
            return new ActivityRecommendUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLYDETAILE: {
          if ("layout/activity_reply_detaile_0".equals(tag)) {
            return new ActivityReplyDetaileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_detaile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDDYNAMIC: {
          if ("layout/activity_send_dynamic_0".equals(tag)) {
            return new ActivitySendDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new ActivitySystemMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETIL: {
          if ("layout/activity_topic_detil_0".equals(tag)) {
            return new ActivityTopicDetilBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICLIST: {
          if ("layout/activity_topic_list_0".equals(tag)) {
            return new ActivityTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPHONE: {
          if ("layout/activity_user_phone_0".equals(tag)) {
            return new ActivityUserPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHHISTORY: {
          if ("layout/activity_watch_history_0".equals(tag)) {
            return new ActivityWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_history is invalid. Received: " + tag);
        }
        // The switch is split by internal id, not by kind of screen, so fragment layouts continue
        // past id 50 into internalGetViewDataBinding1.
        case  LAYOUT_FRAGMENTCOMMUNICATION: {
          if ("layout/fragment_communication_0".equals(tag)) {
            return new FragmentCommunicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communication is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYFRAGMENT: {
          if ("layout/fragment_communityfragment_0".equals(tag)) {
            return new FragmentCommunityfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communityfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITYTABFRAGMENT: {
          if ("layout/fragment_communitytabfragment_0".equals(tag)) {
            return new FragmentCommunitytabfragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_communitytabfragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENCYCLOPEDIASCOLLECTION: {
          if ("layout/fragment_encyclopediascollection_0".equals(tag)) {
            return new FragmentEncyclopediascollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_encyclopediascollection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFANSLIST: {
          if ("layout/fragment_fanslist_0".equals(tag)) {
            return new FragmentFanslistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fanslist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWDYNAMIC: {
          if ("layout/fragment_followdynamic_0".equals(tag)) {
            return new FragmentFollowdynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followdynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOWLIST: {
          if ("layout/fragment_followlist_0".equals(tag)) {
            return new FragmentFollowlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_followlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELTH: {
          if ("layout/fragment_helth_0".equals(tag)) {
            return new FragmentHelthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_helth is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTDYNAMIC: {
          if ("layout/fragment_hotdynamic_0".equals(tag)) {
            return new FragmentHotdynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hotdynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOTTAB: {
          if ("layout/fragment_hottab_0".equals(tag)) {
            return new FragmentHottabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hottab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATION: {
          if ("layout/fragment_information_0".equals(tag)) {
            return new FragmentInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information is invalid. Received: " + tag);
        }
        // Last case of this group, internal id 50.
        case  LAYOUT_FRAGMENTNEWESTTAB: {
          if ("layout/fragment_newesttab_0".equals(tag)) {
            return new FragmentNewesttabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newesttab is invalid. Received: " + tag);
        }
    }
    // Reached only for an id with no case in this group; a matching id either returns a binding or
    // throws.
    return null;
  }

  /**
   * Handles internal ids 51 to 60, using the same exact-tag rule as internalGetViewDataBinding0.
   * getDataBinder calls it only when (id - 1) / 50 is 1. Moving a case between the two methods
   * without changing that formula would make the layout return null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view,int internalId, Object tag) {
    switch(internalId) {
        // First case here, internal id 51: (51 - 1) / 50 = 1.
        case  LAYOUT_FRAGMENTQUICKEXRCISE: {
          if ("layout/fragment_quickexrcise_0".equals(tag)) {
            return new FragmentQuickexrciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quickexrcise is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDVIDEO: {
          if ("layout/fragment_recommendvideo_0".equals(tag)) {
            return new FragmentRecommendvideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommendvideo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHARTICLE: {
          if ("layout/fragment_searcharticle_0".equals(tag)) {
            return new FragmentSearcharticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searcharticle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHDYNAMIC: {
          if ("layout/fragment_searchdynamic_0".equals(tag)) {
            return new FragmentSearchdynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searchdynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_searchresult_0".equals(tag)) {
            return new FragmentSearchresultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searchresult is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHUSER: {
          if ("layout/fragment_searchuser_0".equals(tag)) {
            return new FragmentSearchuserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searchuser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHVIDEO: {
          if ("layout/fragment_searchvideo_0".equals(tag)) {
            return new FragmentSearchvideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_searchvideo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOCOLLECTION: {
          if ("layout/fragment_videocollection_0".equals(tag)) {
            return new FragmentVideocollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videocollection is invalid. Received: " + tag);
        }
        // Internal id 60, the last one. Its expected tag keeps the same spelling as the layout
        // name frgment_mine, as every tag here does.
        case  LAYOUT_FRGMENTMINE: {
          if ("layout/frgment_mine_0".equals(tag)) {
            return new FrgmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frgment_mine is invalid. Received: " + tag);
        }
    }
    // Ids 1 to 50 would end here if passed directly, since this switch has no cases for them.
    return null;
  }

  /**
   * Holds the binding-variable name table in a nested class, so the table is built on the first
   * read of sKeys from convertBrIdToString, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1, matching the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table read only by getLayoutId. It inverts the pairing in the switch methods:
   * each key is the tag one case accepts, and each value is the R.layout id that
   * INTERNAL_LAYOUT_ID_LOOKUP maps to that case's internal id. Keeping it in a nested class delays
   * building the map until getLayoutId first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are distinct tag strings, so each put adds an entry; a repeated key would replace the
     * earlier layout id without any error.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Full round trip: "layout/activity_article_detil_0" gives R.layout.activity_article_detil,
      // which INTERNAL_LAYOUT_ID_LOOKUP maps to internal id 1, which internalGetViewDataBinding0
      // builds as ActivityArticleDetilBindingImpl.
      sKeys.put("layout/activity_article_detil_0", R.layout.activity_article_detil);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_cancellation_0", R.layout.activity_cancellation);
      sKeys.put("layout/activity_change_nike_name_0", R.layout.activity_change_nike_name);
      sKeys.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_comment_message_0", R.layout.activity_comment_message);
      sKeys.put("layout/activity_continue_editing_0", R.layout.activity_continue_editing);
      sKeys.put("layout/activity_drafts_0", R.layout.activity_drafts);
      sKeys.put("layout/activity_dynamic_detailsctivity_0", R.layout.activity_dynamic_detailsctivity);
      sKeys.put("layout/activity_eat_healthy_0", R.layout.activity_eat_healthy);
      sKeys.put("layout/activity_eathelth_detilectivity_0", R.layout.activity_eathelth_detilectivity);
      sKeys.put("layout/activity_encyclopedias_0", R.layout.activity_encyclopedias);
      sKeys.put("layout/activity_encyclopedias_detil_ativity_0", R.layout.activity_encyclopedias_detil_ativity);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_friends_list_0", R.layout.activity_friends_list);
      sKeys.put("layout/activity_homepage_0", R.layout.activity_homepage);
      sKeys.put("layout/activity_infromation_detil_0", R.layout.activity_infromation_detil);
      sKeys.put("layout/activity_introduct_actiity_0", R.layout.activity_introduct_actiity);
      sKeys.put("layout/activity_loging_0", R.layout.activity_loging);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_more_practice_0", R.layout.activity_more_practice);
      sKeys.put("layout/activity_personal_data_0", R.layout.activity_personal_data);
      sKeys.put("layout/activity_praise_info_0", R.layout.activity_praise_info);
      sKeys.put("layout/activity_recommend_user_0", R.layout.activity_recommend_user);
      sKeys.put("layout/activity_reply_detaile_0", R.layout.activity_reply_detaile);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_send_dynamic_0", R.layout.activity_send_dynamic);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_topic_detil_0", R.layout.activity_topic_detil);
      sKeys.put("layout/activity_topic_list_0", R.layout.activity_topic_list);
      sKeys.put("layout/activity_user_phone_0", R.layout.activity_user_phone);
      sKeys.put("layout/activity_watch_history_0", R.layout.activity_watch_history);
      sKeys.put("layout/fragment_communication_0", R.layout.fragment_communication);
      sKeys.put("layout/fragment_communityfragment_0", R.layout.fragment_communityfragment);
      sKeys.put("layout/fragment_communitytabfragment_0", R.layout.fragment_communitytabfragment);
      sKeys.put("layout/fragment_encyclopediascollection_0", R.layout.fragment_encyclopediascollection);
      sKeys.put("layout/fragment_fanslist_0", R.layout.fragment_fanslist);
      sKeys.put("layout/fragment_followdynamic_0", R.layout.fragment_followdynamic);
      sKeys.put("layout/fragment_followlist_0", R.layout.fragment_followlist);
      sKeys.put("layout/fragment_helth_0", R.layout.fragment_helth);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_hotdynamic_0", R.layout.fragment_hotdynamic);
      sKeys.put("layout/fragment_hottab_0", R.layout.fragment_hottab);
      sKeys.put("layout/fragment_information_0", R.layout.fragment_information);
      sKeys.put("layout/fragment_newesttab_0", R.layout.fragment_newesttab);
      sKeys.put("layout/fragment_quickexrcise_0", R.layout.fragment_quickexrcise);
      sKeys.put("layout/fragment_recommendvideo_0", R.layout.fragment_recommendvideo);
      sKeys.put("layout/fragment_searcharticle_0", R.layout.fragment_searcharticle);
      sKeys.put("layout/fragment_searchdynamic_0", R.layout.fragment_searchdynamic);
      sKeys.put("layout/fragment_searchresult_0", R.layout.fragment_searchresult);
      sKeys.put("layout/fragment_searchuser_0", R.layout.fragment_searchuser);
      sKeys.put("layout/fragment_searchvideo_0", R.layout.fragment_searchvideo);
      sKeys.put("layout/fragment_video_0", R.layout.fragment_video);
      sKeys.put("layout/fragment_videocollection_0", R.layout.fragment_videocollection);
      // Last entry, matching internal id 60; 60 entries in all, the same count as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/frgment_mine_0", R.layout.frgment_mine);
    }
  }
}
