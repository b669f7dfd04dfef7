/*
 * Resolves Android layout resource ids to data binding classes for 37 layouts, and maps binding
 * tag strings and numeric binding variable ids back to names. The static INTERNAL_LAYOUT_ID_LOOKUP
 * table turns a resource id into a small local constant. getDataBinder switches on that constant
 * and checks the root view's tag before constructing the matching *BindingImpl. getLayoutId and
 * convertBrIdToString go the other way through the two nested lookup tables. All tables are filled
 * once in static initializers and only read afterwards, so lookups need no locking and no setup
 * call beforehand.
 */
package com.live.poundituser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.live.poundituser.databinding.ActivityChatWindowBindingImpl;
import com.live.poundituser.databinding.ActivityGalleryBindingImpl;
import com.live.poundituser.databinding.ActivityRepliesBindingImpl;
import com.live.poundituser.databinding.ActivitySelectLanguageBindingImpl;
import com.live.poundituser.databinding.ActivityThankYouBindingImpl;
import com.live.poundituser.databinding.ActivityVendorProfileProposalDetailBindingImpl;
import com.live.poundituser.databinding.ActivityVendorProfileWithEstimatesBindingImpl;
import com.live.poundituser.databinding.ContentDashboardBindingImpl;
import com.live.poundituser.databinding.FragmentCategoriesBindingImpl;
import com.live.poundituser.databinding.FragmentContactUsBindingImpl;
import com.live.poundituser.databinding.FragmentEditProfileBindingImpl;
import com.live.poundituser.databinding.FragmentQuestionSingleChoiceBindingImpl;
import com.live.poundituser.databinding.FragmentTrackerBindingImpl;
import com.live.poundituser.databinding.FragmentVendorsBindingImpl;
import com.live.poundituser.databinding.ItemCallCardBindingImpl;
import com.live.poundituser.databinding.ItemCategoriesBindingImpl;
import com.live.poundituser.databinding.ItemCategoryInRepliesBindingImpl;
import com.live.poundituser.databinding.ItemCategoryInfoBindingImpl;
import com.live.poundituser.databinding.ItemChatListBindingImpl;
import com.live.poundituser.databinding.ItemCompanyNameBindingImpl;
import com.live.poundituser.databinding.ItemDateBindingImpl;
import com.live.poundituser.databinding.ItemIncomingAudioBindingImpl;
import com.live.poundituser.databinding.ItemIncomingDialogBindingImpl;
import com.live.poundituser.databinding.ItemIncomingDocumentBindingImpl;
import com.live.poundituser.databinding.ItemIncomingImageBindingImpl;
import com.live.poundituser.databinding.ItemIncomingTxtBindingImpl;
import com.live.poundituser.databinding.ItemOfRepliesProposalBindingImpl;
import com.live.poundituser.databinding.ItemOfRepliesProposalWithoutSwipeBindingImpl;
import com.live.poundituser.databinding.ItemOutgoingAudioBindingImpl;
import com.live.poundituser.databinding.ItemOutgoingDialogBindingImpl;
import com.live.poundituser.databinding.ItemOutgoingDocumentBindingImpl;
import com.live.poundituser.databinding.ItemOutgoingImageBindingImpl;
import com.live.poundituser.databinding.ItemOutgoingTxtBindingImpl;
import com.live.poundituser.databinding.ItemQuestionSummaryBindingImpl;
import com.live.poundituser.databinding.ItemSubCategoryHeaderBindingImpl;
import com.live.poundituser.databinding.ItemSubjectTitleOfRepliesBindingImpl;
import com.live.poundituser.databinding.ItemTrackerScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants run densely from 1 to 37 with no gaps. 0 is kept free because
   * SparseIntArray.get returns 0 for an absent key, so 0 means "not one of ours". A new layout
   * must take the next unused number, get a put in the static block below and get a case in
   * getDataBinder; otherwise it can never be bound.
   */
  private static final int LAYOUT_ACTIVITYCHATWINDOW = 1;

  private static final int LAYOUT_ACTIVITYGALLERY = 2;

  private static final int LAYOUT_ACTIVITYREPLIES = 3;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 4;

  private static final int LAYOUT_ACTIVITYTHANKYOU = 5;

  private static final int LAYOUT_ACTIVITYVENDORPROFILEPROPOSALDETAIL = 6;

  private static final int LAYOUT_ACTIVITYVENDORPROFILEWITHESTIMATES = 7;

  /**
   * Only the prefix of each constant name shows the layout kind. The numbers follow the
   * alphabetical order of the layout file names, not any grouping by screen or feature.
   */
  private static final int LAYOUT_CONTENTDASHBOARD = 8;

  private static final int LAYOUT_FRAGMENTCATEGORIES = 9;

  private static final int LAYOUT_FRAGMENTCONTACTUS = 10;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 11;

  private static final int LAYOUT_FRAGMENTQUESTIONSINGLECHOICE = 12;

  private static final int LAYOUT_FRAGMENTTRACKER = 13;

  private static final int LAYOUT_FRAGMENTVENDORS = 14;

  /**
   * From here on the constants cover the item_* layouts. Each one is used as the key of its own
   * switch case in getDataBinder, so no two constants may share a value or the switch will not
   * compile.
   */
  private static final int LAYOUT_ITEMCALLCARD = 15;

  private static final int LAYOUT_ITEMCATEGORIES = 16;

  private static final int LAYOUT_ITEMCATEGORYINREPLIES = 17;

  private static final int LAYOUT_ITEMCATEGORYINFO = 18;

  private static final int LAYOUT_ITEMCHATLIST = 19;

  private static final int LAYOUT_ITEMCOMPANYNAME = 20;

  private static final int LAYOUT_ITEMDATE = 21;

  private static final int LAYOUT_ITEMINCOMINGAUDIO = 22;

  private static final int LAYOUT_ITEMINCOMINGDIALOG = 23;

  private static final int LAYOUT_ITEMINCOMINGDOCUMENT = 24;

  private static final int LAYOUT_ITEMINCOMINGIMAGE = 25;

  private static final int LAYOUT_ITEMINCOMINGTXT = 26;

  private static final int LAYOUT_ITEMOFREPLIESPROPOSAL = 27;

  private static final int LAYOUT_ITEMOFREPLIESPROPOSALWITHOUTSWIPE = 28;

  private static final int LAYOUT_ITEMOUTGOINGAUDIO = 29;

  private static final int LAYOUT_ITEMOUTGOINGDIALOG = 30;

  private static final int LAYOUT_ITEMOUTGOINGDOCUMENT = 31;

  private static final int LAYOUT_ITEMOUTGOINGIMAGE = 32;

  private static final int LAYOUT_ITEMOUTGOINGTXT = 33;

  private static final int LAYOUT_ITEMQUESTIONSUMMARY = 34;

  private static final int LAYOUT_ITEMSUBCATEGORYHEADER = 35;

  private static final int LAYOUT_ITEMSUBJECTTITLEOFREPLIES = 36;

  /**
   * 37 is the highest local id, and it matches both the capacity of INTERNAL_LAYOUT_ID_LOOKUP and
   * the number of entries InnerLayoutIdLookup holds.
   */
  private static final int LAYOUT_ITEMTRACKERSCREEN = 37;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the dense local constants above.
   * SparseIntArray is keyed by int, so lookups avoid boxing. Its initial capacity equals the 37
   * entries put in the static block, so no resize happens while it is being filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each put pairs one layout's resource id with its local constant. If a layout were left out
    // here, its switch case would never be reached and getDataBinder would return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_window, LAYOUT_ACTIVITYCHATWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_replies, LAYOUT_ACTIVITYREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thank_you, LAYOUT_ACTIVITYTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vendor_profile_proposal_detail, LAYOUT_ACTIVITYVENDORPROFILEPROPOSALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vendor_profile_with_estimates, LAYOUT_ACTIVITYVENDORPROFILEWITHESTIMATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_dashboard, LAYOUT_CONTENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_question_single_choice, LAYOUT_FRAGMENTQUESTIONSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tracker, LAYOUT_FRAGMENTTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vendors, LAYOUT_FRAGMENTVENDORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_call_card, LAYOUT_ITEMCALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_categories, LAYOUT_ITEMCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_in_replies, LAYOUT_ITEMCATEGORYINREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_info, LAYOUT_ITEMCATEGORYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_list, LAYOUT_ITEMCHATLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_name, LAYOUT_ITEMCOMPANYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_date, LAYOUT_ITEMDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_incoming_audio, LAYOUT_ITEMINCOMINGAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_incoming_dialog, LAYOUT_ITEMINCOMINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_incoming_document, LAYOUT_ITEMINCOMINGDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_incoming_image, LAYOUT_ITEMINCOMINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_incoming_txt, LAYOUT_ITEMINCOMINGTXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_replies_proposal, LAYOUT_ITEMOFREPLIESPROPOSAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_replies_proposal_without_swipe, LAYOUT_ITEMOFREPLIESPROPOSALWITHOUTSWIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outgoing_audio, LAYOUT_ITEMOUTGOINGAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outgoing_dialog, LAYOUT_ITEMOUTGOINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outgoing_document, LAYOUT_ITEMOUTGOINGDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outgoing_image, LAYOUT_ITEMOUTGOINGIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_outgoing_txt, LAYOUT_ITEMOUTGOINGTXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_summary, LAYOUT_ITEMQUESTIONSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_category_header, LAYOUT_ITEMSUBCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subject_title_of_replies, LAYOUT_ITEMSUBJECTTITLEOFREPLIES);
    // Last of the 37 puts. Every local constant from 1 to 37 now has exactly one resource id
    // pointing to it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tracker_screen, LAYOUT_ITEMTRACKERSCREEN);
  }

  /**
   * Single-root variant. It returns null for layout ids this mapper does not know, and it throws
   * when the view's tag is missing or does not match the expected tag for a known layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get yields its default of 0. The > 0 test below then
    // fails and the method falls through to return null, with no exception. For example, a layout
    // id from another module gives 0 and therefore null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from foreign layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding variant, so this fails
      // loudly with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule: the tag must equal exactly "layout/<name>_0" for that
      // layout, or an IllegalArgumentException is thrown that quotes the received tag. Only the
      // "_0" form is accepted, so any other suffix on a known layout is rejected.
      switch(localizedLayoutId) {
        // Example trace: a layoutId of R.layout.activity_chat_window maps to 1 and lands here. A
        // tag of "layout/activity_chat_window_0" builds ActivityChatWindowBindingImpl over the
        // view with the given component. Any other non-null tag throws.
        case  LAYOUT_ACTIVITYCHATWINDOW: {
          if ("layout/activity_chat_window_0".equals(tag)) {
            return new ActivityChatWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGALLERY: {
          if ("layout/activity_gallery_0".equals(tag)) {
            return new ActivityGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLIES: {
          if ("layout/activity_replies_0".equals(tag)) {
            return new ActivityRepliesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new ActivitySelectLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHANKYOU: {
          if ("layout/activity_thank_you_0".equals(tag)) {
            return new ActivityThankYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thank_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVENDORPROFILEPROPOSALDETAIL: {
          if ("layout/activity_vendor_profile_proposal_detail_0".equals(tag)) {
            return new ActivityVendorProfileProposalDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vendor_profile_proposal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVENDORPROFILEWITHESTIMATES: {
          if ("layout/activity_vendor_profile_with_estimates_0".equals(tag)) {
            return new ActivityVendorProfileWithEstimatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vendor_profile_with_estimates is invalid. Received: " + tag);
        }
        // content_dashboard is the only layout with the content_ prefix. It is handled exactly
        // like the activity and fragment layouts, with the same exact tag check.
        case  LAYOUT_CONTENTDASHBOARD: {
          if ("layout/content_dashboard_0".equals(tag)) {
            return new ContentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new FragmentCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTUS: {
          if ("layout/fragment_contact_us_0".equals(tag)) {
            return new FragmentContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new FragmentEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        // The tag must match in full, including underscores. equals is called on the string
        // literal, so the call is well-defined whatever type the tag object has, though a
        // non-String tag will never be equal to it.
        case  LAYOUT_FRAGMENTQUESTIONSINGLECHOICE: {
          if ("layout/fragment_question_single_choice_0".equals(tag)) {
            return new FragmentQuestionSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKER: {
          if ("layout/fragment_tracker_0".equals(tag)) {
            return new FragmentTrackerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVENDORS: {
          if ("layout/fragment_vendors_0".equals(tag)) {
            return new FragmentVendorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vendors is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALLCARD: {
          if ("layout/item_call_card_0".equals(tag)) {
            return new ItemCallCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_call_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORIES: {
          if ("layout/item_categories_0".equals(tag)) {
            return new ItemCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYINREPLIES: {
          if ("layout/item_category_in_replies_0".equals(tag)) {
            return new ItemCategoryInRepliesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_in_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORYINFO: {
          if ("layout/item_category_info_0".equals(tag)) {
            return new ItemCategoryInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLIST: {
          if ("layout/item_chat_list_0".equals(tag)) {
            return new ItemChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPANYNAME: {
          if ("layout/item_company_name_0".equals(tag)) {
            return new ItemCompanyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_name is invalid. Received: " + tag);
        }
        // Example: R.layout.item_date maps to 21. A tag of "layout/item_date_0" returns a new
        // ItemDateBindingImpl, while "layout/item_date_1" throws IllegalArgumentException with
        // "Received: layout/item_date_1" in its message.
        case  LAYOUT_ITEMDATE: {
          if ("layout/item_date_0".equals(tag)) {
            return new ItemDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_date is invalid. Received: " + tag);
        }
        // The incoming_* layouts (cases 22 to 26) and the outgoing_* layouts (cases 29 to 33) come
        // in parallel pairs of audio, dialog, document, image and txt. Each pair member still has
        // its own constant, tag and binding class.
        case  LAYOUT_ITEMINCOMINGAUDIO: {
          if ("layout/item_incoming_audio_0".equals(tag)) {
            return new ItemIncomingAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incoming_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINCOMINGDIALOG: {
          if ("layout/item_incoming_dialog_0".equals(tag)) {
            return new ItemIncomingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incoming_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINCOMINGDOCUMENT: {
          if ("layout/item_incoming_document_0".equals(tag)) {
            return new ItemIncomingDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incoming_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINCOMINGIMAGE: {
          if ("layout/item_incoming_image_0".equals(tag)) {
            return new ItemIncomingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incoming_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINCOMINGTXT: {
          if ("layout/item_incoming_txt_0".equals(tag)) {
            return new ItemIncomingTxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_incoming_txt is invalid. Received: " + tag);
        }
        // The two replies-proposal layouts are separate entries with distinct tags. A view
        // inflated from item_of_replies_proposal_without_swipe cannot be bound through this case,
        // because its tag carries the longer name.
        case  LAYOUT_ITEMOFREPLIESPROPOSAL: {
          if ("layout/item_of_replies_proposal_0".equals(tag)) {
            return new ItemOfRepliesProposalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_of_replies_proposal is invalid. Received: " + tag);
        }
        // The tag check here requires the full "without_swipe" name, so the plain proposal tag is
        // rejected even though the name is a prefix of this one.
        case  LAYOUT_ITEMOFREPLIESPROPOSALWITHOUTSWIPE: {
          if ("layout/item_of_replies_proposal_without_swipe_0".equals(tag)) {
            return new ItemOfRepliesProposalWithoutSwipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_of_replies_proposal_without_swipe is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTGOINGAUDIO: {
          if ("layout/item_outgoing_audio_0".equals(tag)) {
            return new ItemOutgoingAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outgoing_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTGOINGDIALOG: {
          if ("layout/item_outgoing_dialog_0".equals(tag)) {
            return new ItemOutgoingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outgoing_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTGOINGDOCUMENT: {
          if ("layout/item_outgoing_document_0".equals(tag)) {
            return new ItemOutgoingDocumentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outgoing_document is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTGOINGIMAGE: {
          if ("layout/item_outgoing_image_0".equals(tag)) {
            return new ItemOutgoingImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outgoing_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOUTGOINGTXT: {
          if ("layout/item_outgoing_txt_0".equals(tag)) {
            return new ItemOutgoingTxtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_outgoing_txt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONSUMMARY: {
          if ("layout/item_question_summary_0".equals(tag)) {
            return new ItemQuestionSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBCATEGORYHEADER: {
          if ("layout/item_sub_category_header_0".equals(tag)) {
            return new ItemSubCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sub_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBJECTTITLEOFREPLIES: {
          if ("layout/item_subject_title_of_replies_0".equals(tag)) {
            return new ItemSubjectTitleOfRepliesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subject_title_of_replies is invalid. Received: " + tag);
        }
        // Last case, local id 37. After the switch there is no default branch, so a positive local
        // id with no case would reach the final return null. That cannot happen while each of the
        // 37 constants has its case.
        case  LAYOUT_ITEMTRACKERSCREEN: {
          if ("layout/item_tracker_screen_0".equals(tag)) {
            return new ItemTrackerScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tracker_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every matched case
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant. A null or empty views array returns null at once, before any lookup is
   * done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant: unknown ids give 0 and skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined, and only to require a non-null tag for known layouts. No switch
      // follows.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both paths end here. Once the tag check passes, or when the layout is unknown, this method
    // returns null for every input rather than a binding.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout resource id. A null tag returns 0 before
   * the map is consulted.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here loads InnerLayoutIdLookup and runs its static initializer, so the
    // 37-entry map is built lazily on the first getLayoutId call. The Java runtime guarantees that
    // class initialization runs only once, even across threads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives a null Integer, which becomes 0. This keeps unboxing from throwing and
    // uses the same 0-means-absent convention as INTERNAL_LAYOUT_ID_LOOKUP. For example,
    // "layout/item_date_0" returns R.layout.item_date, while "layout/item_date_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a numeric binding variable id into its name through InnerBrLookup. SparseArray.get
   * returns null for an id it does not hold, so any id outside 0 to 8 yields null, which is passed
   * on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one extra mapper, from the data binding base adapters library, which the data binding
   * framework can consult alongside this one. A fresh list and a fresh mapper instance are built
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name,
    // DataBinderMapperImpl, as this one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for variable-id names. Being a nested static class, it is initialized only when
   * convertBrIdToString first touches sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the consecutive int ids 0 to 8, and values are the variable names as they appear in
     * layouts. Ids and names must stay in step with the ids used by the binding classes, or
     * convertBrIdToString will report the wrong name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is mapped to "_all", apart from the named variables that follow.
      sKeys.put(0, "_all");
      sKeys.put(1, "mLabels");
      sKeys.put(2, "mChatWindowEventHandler");
      sKeys.put(3, "vm");
      sKeys.put(4, "isEng");
      sKeys.put(5, "mGalleryEventHandler");
      sKeys.put(6, "isHighlightedMsg");
      sKeys.put(7, "mVendorProfileEstimatesEventHandler");
      sKeys.put(8, "shouldShowDate");
    }
  }

  /**
   * Holder for the tag-to-layout map read by getLayoutId. It is the inverse of the tag checks in
   * getDataBinder, pairing each "layout/<name>_0" string with the R.layout id of <name>.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap with an initial capacity of 37 for 37 entries. Under the default load factor it may
     * still resize once while being filled. It is written only in the static block below and only
     * read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each tag string here must match, character for character, the literal that getDataBinder
      // compares against for the same layout. If the two drift apart, getLayoutId and
      // getDataBinder will disagree about which tags are valid.
      sKeys.put("layout/activity_chat_window_0", R.layout.activity_chat_window);
      sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
      sKeys.put("layout/activity_replies_0", R.layout.activity_replies);
      sKeys.put("layout/activity_select_language_0", R.layout.activity_select_language);
      sKeys.put("layout/activity_thank_you_0", R.layout.activity_thank_you);
      sKeys.put("layout/activity_vendor_profile_proposal_detail_0", R.layout.activity_vendor_profile_proposal_detail);
      sKeys.put("layout/activity_vendor_profile_with_estimates_0", R.layout.activity_vendor_profile_with_estimates);
      sKeys.put("layout/content_dashboard_0", R.layout.content_dashboard);
      sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
      sKeys.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_question_single_choice_0", R.layout.fragment_question_single_choice);
      sKeys.put("layout/fragment_tracker_0", R.layout.fragment_tracker);
      sKeys.put("layout/fragment_vendors_0", R.layout.fragment_vendors);
      sKeys.put("layout/item_call_card_0", R.layout.item_call_card);
      sKeys.put("layout/item_categories_0", R.layout.item_categories);
      sKeys.put("layout/item_category_in_replies_0", R.layout.item_category_in_replies);
      sKeys.put("layout/item_category_info_0", R.layout.item_category_info);
      sKeys.put("layout/item_chat_list_0", R.layout.item_chat_list);
      sKeys.put("layout/item_company_name_0", R.layout.item_company_name);
      sKeys.put("layout/item_date_0", R.layout.item_date);
      sKeys.put("layout/item_incoming_audio_0", R.layout.item_incoming_audio);
      sKeys.put("layout/item_incoming_dialog_0", R.layout.item_incoming_dialog);
      sKeys.put("layout/item_incoming_document_0", R.layout.item_incoming_document);
      sKeys.put("layout/item_incoming_image_0", R.layout.item_incoming_image);
      sKeys.put("layout/item_incoming_txt_0", R.layout.item_incoming_txt);
      sKeys.put("layout/item_of_replies_proposal_0", R.layout.item_of_replies_proposal);
      sKeys.put("layout/item_of_replies_proposal_without_swipe_0", R.layout.item_of_replies_proposal_without_swipe);
      sKeys.put("layout/item_outgoing_audio_0", R.layout.item_outgoing_audio);
      sKeys.put("layout/item_outgoing_dialog_0", R.layout.item_outgoing_dialog);
      sKeys.put("layout/item_outgoing_document_0", R.layout.item_outgoing_document);
      sKeys.put("layout/item_outgoing_image_0", R.layout.item_outgoing_image);
      sKeys.put("layout/item_outgoing_txt_0", R.layout.item_outgoing_txt);
      sKeys.put("layout/item_question_summary_0", R.layout.item_question_summary);
      sKeys.put("layout/item_sub_category_header_0", R.layout.item_sub_category_header);
      sKeys.put("layout/item_subject_title_of_replies_0", R.layout.item_subject_title_of_replies);
      // Final entry. Together with INTERNAL_LAYOUT_ID_LOOKUP, this map gives a round trip: tag to
      // R.layout id here, then R.layout id to local constant there, which selects the case whose
      // tag check accepts the same tag.
      sKeys.put("layout/item_tracker_screen_0", R.layout.item_tracker_screen);
    }
  }
}
