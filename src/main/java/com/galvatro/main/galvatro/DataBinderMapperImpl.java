/*
 * Maps layout ids and layout tag strings to the binding classes for 34 layouts, and maps numeric
 * binding-variable ids to their names. The view overload of getDataBinder turns an incoming layout
 * id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against
 * the one string accepted for that layout, and constructs the matching binding class. getLayoutId
 * runs the other way, from a tag string back to a layout id, using InnerLayoutIdLookup, while
 * convertBrIdToString reads names from InnerBrLookup. All shared state is static, filled once in
 * static initializers and only read afterwards. collectDependencies names two further mappers that
 * sit alongside this one.
 */
package com.galvatro.main.galvatro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galvatro.main.galvatro.databinding.AdsNotificationItemBindingImpl;
import com.galvatro.main.galvatro.databinding.AdvMoreItemBindingImpl;
import com.galvatro.main.galvatro.databinding.CommentItemBindingImpl;
import com.galvatro.main.galvatro.databinding.CommentNotyItemBindingImpl;
import com.galvatro.main.galvatro.databinding.GiftCollectionHeaderBindingImpl;
import com.galvatro.main.galvatro.databinding.ItemBlockedUserBindingImpl;
import com.galvatro.main.galvatro.databinding.ItemGridGiftBindingImpl;
import com.galvatro.main.galvatro.databinding.ItemMyGiftBindingImpl;
import com.galvatro.main.galvatro.databinding.ItemUserGiftsBindingImpl;
import com.galvatro.main.galvatro.databinding.ItemUserLikeBlockBindingImpl;
import com.galvatro.main.galvatro.databinding.LoadingProgressBindingImpl;
import com.galvatro.main.galvatro.databinding.MessagesItemChatBindingImpl;
import com.galvatro.main.galvatro.databinding.MoreItemBindingImpl;
import com.galvatro.main.galvatro.databinding.MyProfileItemBindingImpl;
import com.galvatro.main.galvatro.databinding.NotificationItemBindingImpl;
import com.galvatro.main.galvatro.databinding.PeopleNewItemMiniBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemBalanceBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemButtonBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemElementBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemEmailConfirmBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemFeedbackBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemHeaderBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemPhotosSliderBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemStatusBindingImpl;
import com.galvatro.main.galvatro.databinding.ProfileItemSwitchBindingImpl;
import com.galvatro.main.galvatro.databinding.RegionItemBindingImpl;
import com.galvatro.main.galvatro.databinding.SendButtonGiftBindingImpl;
import com.galvatro.main.galvatro.databinding.SeparatorViewBindingImpl;
import com.galvatro.main.galvatro.databinding.SimpleItemBindingImpl;
import com.galvatro.main.galvatro.databinding.SimpleMoreItemBindingImpl;
import com.galvatro.main.galvatro.databinding.StreamItemBindingImpl;
import com.galvatro.main.galvatro.databinding.StreamItemNewBindingImpl;
import com.galvatro.main.galvatro.databinding.StreamItemNewPeopleBindingImpl;
import com.galvatro.main.galvatro.databinding.StreamItemPollBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A DataBinderMapper that knows 34 layouts. Adding a layout takes five matching edits: a LAYOUT_
 * constant, an INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder, an
 * InnerLayoutIdLookup entry and the import of its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 34 with no gaps. None may be 0, because 0 is what SparseIntArray.get
   * returns for a missing key, and getDataBinder reads 0 as "unknown layout".
   */
  private static final int LAYOUT_ADSNOTIFICATIONITEM = 1;

  private static final int LAYOUT_ADVMOREITEM = 2;

  private static final int LAYOUT_COMMENTITEM = 3;

  private static final int LAYOUT_COMMENTNOTYITEM = 4;

  private static final int LAYOUT_GIFTCOLLECTIONHEADER = 5;

  private static final int LAYOUT_ITEMBLOCKEDUSER = 6;

  private static final int LAYOUT_ITEMGRIDGIFT = 7;

  private static final int LAYOUT_ITEMMYGIFT = 8;

  private static final int LAYOUT_ITEMUSERGIFTS = 9;

  private static final int LAYOUT_ITEMUSERLIKEBLOCK = 10;

  private static final int LAYOUT_LOADINGPROGRESS = 11;

  private static final int LAYOUT_MESSAGESITEMCHAT = 12;

  private static final int LAYOUT_MOREITEM = 13;

  private static final int LAYOUT_MYPROFILEITEM = 14;

  private static final int LAYOUT_NOTIFICATIONITEM = 15;

  private static final int LAYOUT_PEOPLENEWITEMMINI = 16;

  private static final int LAYOUT_PROFILEITEMBALANCE = 17;

  private static final int LAYOUT_PROFILEITEMBUTTON = 18;

  private static final int LAYOUT_PROFILEITEMELEMENT = 19;

  private static final int LAYOUT_PROFILEITEMEMAILCONFIRM = 20;

  private static final int LAYOUT_PROFILEITEMFEEDBACK = 21;

  private static final int LAYOUT_PROFILEITEMHEADER = 22;

  private static final int LAYOUT_PROFILEITEMPHOTOSSLIDER = 23;

  private static final int LAYOUT_PROFILEITEMSTATUS = 24;

  private static final int LAYOUT_PROFILEITEMSWITCH = 25;

  private static final int LAYOUT_REGIONITEM = 26;

  private static final int LAYOUT_SENDBUTTONGIFT = 27;

  private static final int LAYOUT_SEPARATORVIEW = 28;

  private static final int LAYOUT_SIMPLEITEM = 29;

  private static final int LAYOUT_SIMPLEMOREITEM = 30;

  private static final int LAYOUT_STREAMITEM = 31;

  private static final int LAYOUT_STREAMITEMNEW = 32;

  private static final int LAYOUT_STREAMITEMNEWPEOPLE = 33;

  private static final int LAYOUT_STREAMITEMPOLL = 34;

  /**
   * Turns layout ids, which are large and sparse, into the local ids 1 to 34 so the switch in
   * getDataBinder can branch on them. It is sized for 34 entries, one for each constant above, and
   * is only read after the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each layout id is paired with exactly one local id. A layout left out here is never bound by
    // this mapper, even if a switch case exists for its local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ads_notification_item, LAYOUT_ADSNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adv_more_item, LAYOUT_ADVMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_noty_item, LAYOUT_COMMENTNOTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_collection_header, LAYOUT_GIFTCOLLECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_blocked_user, LAYOUT_ITEMBLOCKEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_gift, LAYOUT_ITEMGRIDGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_gift, LAYOUT_ITEMMYGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_gifts, LAYOUT_ITEMUSERGIFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_like_block, LAYOUT_ITEMUSERLIKEBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_progress, LAYOUT_LOADINGPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_item_chat, LAYOUT_MESSAGESITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_item, LAYOUT_MOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_item, LAYOUT_MYPROFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_item, LAYOUT_NOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.people_new_item_mini, LAYOUT_PEOPLENEWITEMMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_balance, LAYOUT_PROFILEITEMBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_button, LAYOUT_PROFILEITEMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_element, LAYOUT_PROFILEITEMELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_email_confirm, LAYOUT_PROFILEITEMEMAILCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_feedback, LAYOUT_PROFILEITEMFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_header, LAYOUT_PROFILEITEMHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_photos_slider, LAYOUT_PROFILEITEMPHOTOSSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_status, LAYOUT_PROFILEITEMSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_item_switch, LAYOUT_PROFILEITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.region_item, LAYOUT_REGIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_button_gift, LAYOUT_SENDBUTTONGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.separator_view, LAYOUT_SEPARATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_item, LAYOUT_SIMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_more_item, LAYOUT_SIMPLEMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item, LAYOUT_STREAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item_new, LAYOUT_STREAMITEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item_new_people, LAYOUT_STREAMITEMNEWPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item_poll, LAYOUT_STREAMITEMPOLL);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id yields null. A known id whose
   * view has a null tag throws RuntimeException, and a known id with any other tag than its
   * expected string throws IllegalArgumentException. Otherwise it returns a new binding built from
   * the component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is missing. For example, the id of
    // ads_notification_item gives 1, while an id that was never registered gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Ids not in the table skip the whole block and fall through to the null return. The tag is
    // not read at all for them, so a view without a tag causes no error in that case.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. It is compared by
      // String.equals, so any tag that is not a String, or a String with different text, counts as
      // invalid.
      final Object tag = view.getTag();
      // A missing tag gets a separate RuntimeException, before any layout-specific check, so a
      // view with no tag is reported differently from a view with the wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one tag, made of "layout/", the layout name and the suffix "_0". It
      // either returns its binding or throws, so no case falls through to the next one.
      switch(localizedLayoutId) {
        // Local id 1. The literal is the receiver of equals, so the comparison never throws on a
        // non-String tag. Such a tag simply fails the match and reaches the throw below.
        case  LAYOUT_ADSNOTIFICATIONITEM: {
          if ("layout/ads_notification_item_0".equals(tag)) {
            return new AdsNotificationItemBindingImpl(component, view);
          }
          // The message includes the tag actually received, which can be any object. It is turned
          // into text by string concatenation, so the mismatch shows in the exception.
          throw new IllegalArgumentException("The tag for ads_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADVMOREITEM: {
          if ("layout/adv_more_item_0".equals(tag)) {
            return new AdvMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adv_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTITEM: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTNOTYITEM: {
          if ("layout/comment_noty_item_0".equals(tag)) {
            return new CommentNotyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_noty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTCOLLECTIONHEADER: {
          if ("layout/gift_collection_header_0".equals(tag)) {
            return new GiftCollectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_collection_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKEDUSER: {
          if ("layout/item_blocked_user_0".equals(tag)) {
            return new ItemBlockedUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blocked_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDGIFT: {
          if ("layout/item_grid_gift_0".equals(tag)) {
            return new ItemGridGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYGIFT: {
          if ("layout/item_my_gift_0".equals(tag)) {
            return new ItemMyGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERGIFTS: {
          if ("layout/item_user_gifts_0".equals(tag)) {
            return new ItemUserGiftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_gifts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERLIKEBLOCK: {
          if ("layout/item_user_like_block_0".equals(tag)) {
            return new ItemUserLikeBlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_like_block is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGPROGRESS: {
          if ("layout/loading_progress_0".equals(tag)) {
            return new LoadingProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_progress is invalid. Received: " + tag);
        }
        // Local id 12. Like every other case, it needs the exact tag text: a tag with another
        // numeric suffix, such as "_1", is rejected here.
        case  LAYOUT_MESSAGESITEMCHAT: {
          if ("layout/messages_item_chat_0".equals(tag)) {
            return new MessagesItemChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_item_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREITEM: {
          if ("layout/more_item_0".equals(tag)) {
            return new MoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYPROFILEITEM: {
          if ("layout/my_profile_item_0".equals(tag)) {
            return new MyProfileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_profile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONITEM: {
          if ("layout/notification_item_0".equals(tag)) {
            return new NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PEOPLENEWITEMMINI: {
          if ("layout/people_new_item_mini_0".equals(tag)) {
            return new PeopleNewItemMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for people_new_item_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMBALANCE: {
          if ("layout/profile_item_balance_0".equals(tag)) {
            return new ProfileItemBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMBUTTON: {
          if ("layout/profile_item_button_0".equals(tag)) {
            return new ProfileItemButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_button is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMELEMENT: {
          if ("layout/profile_item_element_0".equals(tag)) {
            return new ProfileItemElementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_element is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMEMAILCONFIRM: {
          if ("layout/profile_item_email_confirm_0".equals(tag)) {
            return new ProfileItemEmailConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_email_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMFEEDBACK: {
          if ("layout/profile_item_feedback_0".equals(tag)) {
            return new ProfileItemFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMHEADER: {
          if ("layout/profile_item_header_0".equals(tag)) {
            return new ProfileItemHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_header is invalid. Received: " + tag);
        }
        // Local id 23. The tag text and the layout name in the exception message must stay in step
        // with the string registered for this layout in InnerLayoutIdLookup.
        case  LAYOUT_PROFILEITEMPHOTOSSLIDER: {
          if ("layout/profile_item_photos_slider_0".equals(tag)) {
            return new ProfileItemPhotosSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_photos_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMSTATUS: {
          if ("layout/profile_item_status_0".equals(tag)) {
            return new ProfileItemStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_status is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILEITEMSWITCH: {
          if ("layout/profile_item_switch_0".equals(tag)) {
            return new ProfileItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_REGIONITEM: {
          if ("layout/region_item_0".equals(tag)) {
            return new RegionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for region_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDBUTTONGIFT: {
          if ("layout/send_button_gift_0".equals(tag)) {
            return new SendButtonGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_button_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_SEPARATORVIEW: {
          if ("layout/separator_view_0".equals(tag)) {
            return new SeparatorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for separator_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEITEM: {
          if ("layout/simple_item_0".equals(tag)) {
            return new SimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEMOREITEM: {
          if ("layout/simple_more_item_0".equals(tag)) {
            return new SimpleMoreItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_more_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMITEM: {
          if ("layout/stream_item_0".equals(tag)) {
            return new StreamItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMITEMNEW: {
          if ("layout/stream_item_new_0".equals(tag)) {
            return new StreamItemNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_item_new is invalid. Received: " + tag);
        }
        case  LAYOUT_STREAMITEMNEWPEOPLE: {
          if ("layout/stream_item_new_people_0".equals(tag)) {
            return new StreamItemNewPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_item_new_people is invalid. Received: " + tag);
        }
        // Local id 34, the highest one in use. A new layout would take id 35 and needs its own
        // case here, or its local id would match nothing and the method would return null.
        case  LAYOUT_STREAMITEMPOLL: {
          if ("layout/stream_item_poll_0".equals(tag)) {
            return new StreamItemPollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stream_item_poll is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP. Every switch case either
    // returns or throws, so null here always means the layout id is unknown to this mapper.
    return null;
  }

  /**
   * The overload for several root views. A null or empty array yields null. For a known layout id
   * it still requires a non-null tag on the first view only, and then throws if that tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] is read. Without it, an empty array would throw
    // ArrayIndexOutOfBoundsException instead of returning null.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same table lookup as in the single-view overload, so an unknown id again maps to 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. Tags on later views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so for every known id whose first view has a tag, the method
      // goes on to return null.
      switch(localizedLayoutId) {
      }
    }
    // For every input that gets past the checks above, this overload returns null and never builds
    // a binding.
    return null;
  }

  /**
   * The reverse mapping, from a tag string to a layout id. Both a null tag and an unregistered tag
   * give 0. For example, "layout/stream_item_0" gives the stream_item layout id, and
   * "layout/stream_item_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first because it returns 0 without reading InnerLayoutIdLookup.sKeys.
    // That field's class is then initialised on its first use, under ordinary Java class
    // initialisation.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The ternary turns that null into 0, so the
    // Integer is never auto-unboxed while null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a numeric variable id, for example 0 gives "_all" and 23 gives
   * "emailNotConfirmedModel". SparseArray.get returns null for any id not in the table, such as 58
   * or a negative number, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new two-element list on each call: the base adapters mapper first, then the image
   * picker library's mapper. Neither instance is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the id-to-name table. As a static nested class it is initialised on first
   * use, which happens the first time convertBrIdToString runs, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 57 are filled, 58 entries in all, while 59 is only the starting capacity. A name is
     * found only for an id that has an entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(59);

    static {
      // Id 0 holds "_all", which is kept apart from the variable names that follow.
      sKeys.put(0, "_all");
      // Ids 1 to 22 hold short property names, and ids 23 to 57 hold names ending mostly in
      // ViewModel. Each id appears once, so the mapping is one-to-one.
      sKeys.put(1, "showZoom");
      sKeys.put(2, "buttonText");
      sKeys.put(3, "imageCountFormat");
      sKeys.put(4, "buttonGravity");
      sKeys.put(5, "isOpened");
      sKeys.put(6, "album");
      sKeys.put(7, "selectedNumber");
      sKeys.put(8, "buttonDrawableOnly");
      sKeys.put(9, "isAlbumOpened");
      sKeys.put(10, "media");
      sKeys.put(11, "textColor");
      sKeys.put(12, "uri");
      sKeys.put(13, "buttonBackground");
      sKeys.put(14, "mediaCountText");
      sKeys.put(15, "selectedAlbum");
      sKeys.put(16, "showButton");
      sKeys.put(17, "background");
      sKeys.put(18, "isSelected");
      sKeys.put(19, "selectType");
      sKeys.put(20, "buttonTextColor");
      sKeys.put(21, "text");
      sKeys.put(22, "items");
      // The names are stored exactly as written. convertBrIdToString applies no case change or
      // trimming, so callers get back these strings unchanged.
      sKeys.put(23, "emailNotConfirmedModel");
      sKeys.put(24, "feedbackViewModel");
      sKeys.put(25, "regionItemViewModel");
      sKeys.put(26, "moreItemViewModel");
      sKeys.put(27, "profileElementViewModel");
      sKeys.put(28, "commentNotifyItemViewModel");
      sKeys.put(29, "simpleTextViewModel");
      sKeys.put(30, "statusViewModel");
      sKeys.put(31, "profileHeaderViewModel");
      sKeys.put(32, "simpleMoreViewModel");
      sKeys.put(33, "streamPollViewModel");
      sKeys.put(34, "myGiftViewModel");
      sKeys.put(35, "streamItemViewModel");
      sKeys.put(36, "messageListItemViewModel");
      sKeys.put(37, "notificationVariable");
      sKeys.put(38, "presenter");
      sKeys.put(39, "profileButtonViewModel");
      sKeys.put(40, "balanceViewModel");
      sKeys.put(41, "separatorViewModel");
      sKeys.put(42, "notificationAdsItemViewModel");
      sKeys.put(43, "loadingViewModel");
      sKeys.put(44, "profileSwitchViewModel");
      sKeys.put(45, "miniPeopleViewModel");
      sKeys.put(46, "blockedUserViewModel");
      sKeys.put(47, "commentViewModel");
      sKeys.put(48, "myProfileViewModel");
      sKeys.put(49, "newPeopleViewModel");
      sKeys.put(50, "gridGiftViewModel");
      sKeys.put(51, "sendGiftButtonViewModel");
      sKeys.put(52, "userGiftsViewModel");
      sKeys.put(53, "profilePhotoSliderViewModel");
      sKeys.put(54, "moreAdsItemViewModel");
      sKeys.put(55, "userLikeBlockViewModel");
      sKeys.put(56, "giftSwipeCollectionViewModel");
      sKeys.put(57, "streamViewModel");
    }
  }

  /**
   * Nested holder for the tag-to-layout-id table used by getLayoutId. It is initialised on first
   * access, so a null tag passed to getLayoutId never triggers it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for 34 entries, one per layout. Each key must match, character for character, the tag
     * that getDataBinder accepts for the same layout, or getLayoutId and getDataBinder will
     * disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Keys follow the pattern "layout/" plus the layout name plus "_0", the same shape as the
      // literals in the switch cases of getDataBinder.
      sKeys.put("layout/ads_notification_item_0", com.galvatro.main.galvatro.R.layout.ads_notification_item);
      sKeys.put("layout/adv_more_item_0", com.galvatro.main.galvatro.R.layout.adv_more_item);
      sKeys.put("layout/comment_item_0", com.galvatro.main.galvatro.R.layout.comment_item);
      sKeys.put("layout/comment_noty_item_0", com.galvatro.main.galvatro.R.layout.comment_noty_item);
      sKeys.put("layout/gift_collection_header_0", com.galvatro.main.galvatro.R.layout.gift_collection_header);
      sKeys.put("layout/item_blocked_user_0", com.galvatro.main.galvatro.R.layout.item_blocked_user);
      sKeys.put("layout/item_grid_gift_0", com.galvatro.main.galvatro.R.layout.item_grid_gift);
      sKeys.put("layout/item_my_gift_0", com.galvatro.main.galvatro.R.layout.item_my_gift);
      sKeys.put("layout/item_user_gifts_0", com.galvatro.main.galvatro.R.layout.item_user_gifts);
      sKeys.put("layout/item_user_like_block_0", com.galvatro.main.galvatro.R.layout.item_user_like_block);
      sKeys.put("layout/loading_progress_0", com.galvatro.main.galvatro.R.layout.loading_progress);
      sKeys.put("layout/messages_item_chat_0", com.galvatro.main.galvatro.R.layout.messages_item_chat);
      sKeys.put("layout/more_item_0", com.galvatro.main.galvatro.R.layout.more_item);
      sKeys.put("layout/my_profile_item_0", com.galvatro.main.galvatro.R.layout.my_profile_item);
      sKeys.put("layout/notification_item_0", com.galvatro.main.galvatro.R.layout.notification_item);
      sKeys.put("layout/people_new_item_mini_0", com.galvatro.main.galvatro.R.layout.people_new_item_mini);
      sKeys.put("layout/profile_item_balance_0", com.galvatro.main.galvatro.R.layout.profile_item_balance);
      sKeys.put("layout/profile_item_button_0", com.galvatro.main.galvatro.R.layout.profile_item_button);
      sKeys.put("layout/profile_item_element_0", com.galvatro.main.galvatro.R.layout.profile_item_element);
      sKeys.put("layout/profile_item_email_confirm_0", com.galvatro.main.galvatro.R.layout.profile_item_email_confirm);
      sKeys.put("layout/profile_item_feedback_0", com.galvatro.main.galvatro.R.layout.profile_item_feedback);
      sKeys.put("layout/profile_item_header_0", com.galvatro.main.galvatro.R.layout.profile_item_header);
      sKeys.put("layout/profile_item_photos_slider_0", com.galvatro.main.galvatro.R.layout.profile_item_photos_slider);
      sKeys.put("layout/profile_item_status_0", com.galvatro.main.galvatro.R.layout.profile_item_status);
      sKeys.put("layout/profile_item_switch_0", com.galvatro.main.galvatro.R.layout.profile_item_switch);
      sKeys.put("layout/region_item_0", com.galvatro.main.galvatro.R.layout.region_item);
      sKeys.put("layout/send_button_gift_0", com.galvatro.main.galvatro.R.layout.send_button_gift);
      sKeys.put("layout/separator_view_0", com.galvatro.main.galvatro.R.layout.separator_view);
      sKeys.put("layout/simple_item_0", com.galvatro.main.galvatro.R.layout.simple_item);
      sKeys.put("layout/simple_more_item_0", com.galvatro.main.galvatro.R.layout.simple_more_item);
      sKeys.put("layout/stream_item_0", com.galvatro.main.galvatro.R.layout.stream_item);
      sKeys.put("layout/stream_item_new_0", com.galvatro.main.galvatro.R.layout.stream_item_new);
      sKeys.put("layout/stream_item_new_people_0", com.galvatro.main.galvatro.R.layout.stream_item_new_people);
      // Last of the 34 entries. HashMap.put replaces the value on a duplicate key, so a repeated
      // tag string here would silently keep only the later layout id.
      sKeys.put("layout/stream_item_poll_0", com.galvatro.main.galvatro.R.layout.stream_item_poll);
    }
  }
}
