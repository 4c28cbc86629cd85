/*
 * Maps inflated layout resources to their generated data binding classes. A static table turns
 * each known layout resource id into a small key from 1 to 37. getDataBinder switches on that key,
 * checks that the root view carries the exact tag expected for that layout, and constructs the
 * matching binding around the view. Unknown layouts yield null, while a known layout with a
 * missing or wrong tag fails with an exception. collectDependencies adds the base adapters mapper
 * from the data binding library.
 */
package com.selvetix;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountBinding;
import app.databinding.AddPartnerBinding;
import app.databinding.AppSearchBinding;
import app.databinding.BlockWindowOverlayBinding;
import app.databinding.BlockedUsersTabsBinding;
import app.databinding.CardsLayoutBindingImpl;
import app.databinding.ChangeSubscriptionBinding;
import app.databinding.ChipGroupLayoutBindingImpl;
import app.databinding.ChooseBrowserBinding;
import app.databinding.CodeInputBindingImpl;
import app.databinding.ConfirmDialogBinding;
import app.databinding.ConfirmationBinding;
import app.databinding.ConfirmationDialogBindingImpl;
import app.databinding.DebugSettingsBinding;
import app.databinding.DialogMessageBindingImpl;
import app.databinding.FocusTimeItemBinding;
import app.databinding.FragmentBlockingOptionsBindingImpl;
import app.databinding.KeywordSheetBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.MainFragmentBinding;
import app.databinding.MessageDialogBindingImpl;
import app.databinding.PrivacyPolicyBinding;
import app.databinding.PrivacyPolicyBindingImpl;
import app.databinding.RequestActionsBinding;
import app.databinding.ScheduleBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchFragmentBinding;
import app.databinding.SearchListBinding;
import app.databinding.SelectionSearchBinding;
import app.databinding.TabsBinding;
import app.databinding.UninstallProtectionBindingImpl;
import app.databinding.UninstallTimeBinding;
import app.databinding.UninstallTimeBindingImpl;
import app.databinding.UrlUninstallBinding;
import app.databinding.UserInfoBinding;
import app.databinding.VersionInfoBinding;
import app.databinding.VideoDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys run densely from 1 to 37. None is 0 because SparseIntArray.get returns 0 for an absent
     * id, and getDataBinder treats 0 as not found.
     */
    private static final int LAYOUT_ACTIVITYAUTH = 1;
    private static final int LAYOUT_ACTIVITYDEBUG = 2;
    private static final int LAYOUT_ACTIVITYFOCUSMODE = 3;
    private static final int LAYOUT_ACTIVITYLAUNCHER = 4;
    private static final int LAYOUT_ACTIVITYONBOARDING = 5;
    private static final int LAYOUT_ACTIVITYPERMISSIONS = 6;
    private static final int LAYOUT_ACTIVITYPROFILE = 7;
    private static final int LAYOUT_BLOCKWINDOWOVERLAY = 8;
    private static final int LAYOUT_BOTTOMDIALOGCONFIRMATION = 9;
    private static final int LAYOUT_DIALOGACCOUNTABILITYPARTER = 10;
    private static final int LAYOUT_DIALOGADDNEWAPP = 11;
    private static final int LAYOUT_DIALOGADDNEWKEYWORD = 12;
    private static final int LAYOUT_DIALOGBLOCKULTRABATTERYSAVERCONFIRMATION = 13;
    private static final int LAYOUT_DIALOGBLOCKUNSUPPORTEDBROWSERSCONFIRMATION = 14;
    private static final int LAYOUT_DIALOGCHANGESUBSCRIPTION = 15;
    private static final int LAYOUT_DIALOGCHECKBOXCONFIRMATION = 16;
    private static final int LAYOUT_DIALOGCONFIRMATION = 17;
    private static final int LAYOUT_DIALOGCUSTOMERSUPPORT = 18;
    private static final int LAYOUT_DIALOGHARDCONFIRMATION = 19;
    private static final int LAYOUT_DIALOGLOGINWITHGOOGLE = 20;
    private static final int LAYOUT_DIALOGMOREOPTIONS = 21;
    private static final int LAYOUT_DIALOGSCHEDULEFOCUSTIME = 22;
    private static final int LAYOUT_DIALOGSELECTDEBUGAPP = 23;
    private static final int LAYOUT_DIALOGSELECTFOCUSTIMEALLOEDAPPS = 24;
    private static final int LAYOUT_DIALOGSENDREQUESTTOPARENTPARTNER = 25;
    private static final int LAYOUT_DIALOGSETBLOCKEDSCREENCOUNTDOWN = 26;
    private static final int LAYOUT_DIALOGSETCUSTOMBLOCKEDMSG = 27;
    private static final int LAYOUT_DIALOGSETCUSTOMREDIRECTURL = 28;
    private static final int LAYOUT_DIALOGSETUNINSTALLPROTECTION = 29;
    private static final int LAYOUT_DIALOGUPDATESETTINGSBYCODE = 30;
    private static final int LAYOUT_DIALOGUSERGUIDE = 31;
    private static final int LAYOUT_FRAGMENTBLOCKING = 32;
    private static final int LAYOUT_FRAGMENTBLOCKLIST = 33;
    private static final int LAYOUT_FRAGMENTGBLOCKLIST = 34;
    private static final int LAYOUT_FRAGMENTLISTTABS = 35;
    private static final int LAYOUT_ITEMFOCUSTIME = 36;
    /**
     * The highest key, 37, equals both the table capacity and the number of put calls in the
     * static block.
     */
    private static final int LAYOUT_SETTINGSFRAGMENT = 37;

    /**
     * Filled once in the static initializer and only read afterwards; it maps R.layout ids to the
     * keys above.
     */
    private static final SparseIntArray layoutKeys;

    static {
        // Initial capacity 37 matches the number of entries, so the array need not grow during
        // setup. A second put for the same resource id would replace the earlier key.
        layoutKeys = new SparseIntArray(37);
        // Example: inflating R.layout.activity_auth finds this entry and gets key 1, so
        // getDataBinder then takes the LAYOUT_ACTIVITYAUTH case.
        layoutKeys.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
        layoutKeys.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
        layoutKeys.put(R.layout.activity_focus_mode, LAYOUT_ACTIVITYFOCUSMODE);
        layoutKeys.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
        layoutKeys.put(R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
        layoutKeys.put(R.layout.activity_permissions, LAYOUT_ACTIVITYPERMISSIONS);
        layoutKeys.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        layoutKeys.put(R.layout.block_window_overlay, LAYOUT_BLOCKWINDOWOVERLAY);
        layoutKeys.put(R.layout.bottom_dialog_confirmation, LAYOUT_BOTTOMDIALOGCONFIRMATION);
        layoutKeys.put(R.layout.dialog_accountability_parter, LAYOUT_DIALOGACCOUNTABILITYPARTER);
        layoutKeys.put(R.layout.dialog_add_new_app, LAYOUT_DIALOGADDNEWAPP);
        layoutKeys.put(R.layout.dialog_add_new_keyword, LAYOUT_DIALOGADDNEWKEYWORD);
        layoutKeys.put(R.layout.dialog_block_ultra_battery_saver_confirmation, LAYOUT_DIALOGBLOCKULTRABATTERYSAVERCONFIRMATION);
        layoutKeys.put(R.layout.dialog_block_unsupported_browsers_confirmation, LAYOUT_DIALOGBLOCKUNSUPPORTEDBROWSERSCONFIRMATION);
        layoutKeys.put(R.layout.dialog_change_subscription, LAYOUT_DIALOGCHANGESUBSCRIPTION);
        layoutKeys.put(R.layout.dialog_checkbox_confirmation, LAYOUT_DIALOGCHECKBOXCONFIRMATION);
        layoutKeys.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
        layoutKeys.put(R.layout.dialog_customer_support, LAYOUT_DIALOGCUSTOMERSUPPORT);
        layoutKeys.put(R.layout.dialog_hard_confirmation, LAYOUT_DIALOGHARDCONFIRMATION);
        layoutKeys.put(R.layout.dialog_login_with_google, LAYOUT_DIALOGLOGINWITHGOOGLE);
        layoutKeys.put(R.layout.dialog_more_options, LAYOUT_DIALOGMOREOPTIONS);
        layoutKeys.put(R.layout.dialog_schedule_focus_time, LAYOUT_DIALOGSCHEDULEFOCUSTIME);
        layoutKeys.put(R.layout.dialog_select_debug_app, LAYOUT_DIALOGSELECTDEBUGAPP);
        layoutKeys.put(R.layout.dialog_select_focus_time_alloed_apps, LAYOUT_DIALOGSELECTFOCUSTIMEALLOEDAPPS);
        layoutKeys.put(R.layout.dialog_send_request_to_parent_partner, LAYOUT_DIALOGSENDREQUESTTOPARENTPARTNER);
        layoutKeys.put(R.layout.dialog_set_blocked_screen_count_down, LAYOUT_DIALOGSETBLOCKEDSCREENCOUNTDOWN);
        layoutKeys.put(R.layout.dialog_set_custom_blocked_msg, LAYOUT_DIALOGSETCUSTOMBLOCKEDMSG);
        layoutKeys.put(R.layout.dialog_set_custom_redirect_url, LAYOUT_DIALOGSETCUSTOMREDIRECTURL);
        layoutKeys.put(R.layout.dialog_set_uninstall_protection, LAYOUT_DIALOGSETUNINSTALLPROTECTION);
        layoutKeys.put(R.layout.dialog_update_settings_by_code, LAYOUT_DIALOGUPDATESETTINGSBYCODE);
        layoutKeys.put(R.layout.dialog_user_guide, LAYOUT_DIALOGUSERGUIDE);
        layoutKeys.put(R.layout.fragment_blocking, LAYOUT_FRAGMENTBLOCKING);
        layoutKeys.put(R.layout.fragment_blocklist, LAYOUT_FRAGMENTBLOCKLIST);
        layoutKeys.put(R.layout.fragment_g_blocklist, LAYOUT_FRAGMENTGBLOCKLIST);
        layoutKeys.put(R.layout.fragment_list_tabs, LAYOUT_FRAGMENTLISTTABS);
        layoutKeys.put(R.layout.item_focus_time, LAYOUT_ITEMFOCUSTIME);
        // Any layout id absent from this list maps to 0 and is ignored by both getDataBinder
        // overloads.
        layoutKeys.put(R.layout.settings_fragment, LAYOUT_SETTINGSFRAGMENT);
    }

    /**
     * Returns a new one-element list on each call, holding the library's base adapters mapper so
     * the data binding runtime also consults it.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent params, View view, int layoutId) {
        // SparseIntArray.get without a default returns 0 for an id that was never put, so a layout
        // not listed above gives id 0.
        int id = layoutKeys.get(layoutId);
        // Only positive keys enter the switch. For id 0 the method skips every tag check and
        // returns null at the end.
        if(id > 0) {
            // The tag is read once and shared by all cases, each of which compares it against its
            // own expected string.
            final Object tag = view.getTag();
            // A known layout with a null tag fails here with a RuntimeException before any case
            // runs, instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case pairs one key with one expected tag string and one binding class. The tag
            // string is layout/, then the layout name, then _0.
            switch(id) {
                // Every case block ends in a return or a throw, so no case falls through into the
                // next.
                case  LAYOUT_ACTIVITYAUTH: {
                    // equals is called on the literal, so a tag of another type, or a String
                    // naming another layout, fails the test.
                    if("layout/activity_auth_0".equals(tag)) {
                        // A new binding object is built on each call; nothing in this class caches
                        // bindings per view or per layout.
                        return new LoginBindingImpl(params, view);
                    }
                    // Reached when the layout is known but the tag differs, for example a view
                    // tagged layout/activity_debug_0 passed with R.layout.activity_auth. The
                    // message includes the received tag.
                    throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDEBUG: {
                    if("layout/activity_debug_0".equals(tag)) {
                        return new DebugSettingsBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFOCUSMODE: {
                    if("layout/activity_focus_mode_0".equals(tag)) {
                        // The class is fixed by this switch, not derived from the layout name: key
                        // 3, activity_focus_mode, yields MainFragmentBinding.
                        return new MainFragmentBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_focus_mode is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYLAUNCHER: {
                    if("layout/activity_launcher_0".equals(tag)) {
                        return new VersionInfoBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYONBOARDING: {
                    if("layout/activity_on_boarding_0".equals(tag)) {
                        // Some cases construct a class ending in Impl and others a plain binding
                        // class; the caller receives it as ViewDataBinding either way.
                        return new PrivacyPolicyBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPERMISSIONS: {
                    if("layout/activity_permissions_0".equals(tag)) {
                        // Example: R.layout.activity_permissions maps to key 6, and a root tagged
                        // layout/activity_permissions_0 gets a new TabsBinding built from params
                        // and that view.
                        return new TabsBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPROFILE: {
                    if("layout/activity_profile_0".equals(tag)) {
                        return new UserInfoBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_BLOCKWINDOWOVERLAY: {
                    if("layout/block_window_overlay_0".equals(tag)) {
                        return new BlockWindowOverlayBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for block_window_overlay is invalid. Received: " + tag);
                }
                // The params argument is passed unchanged into every binding constructor; this
                // method neither reads nor checks it.
                case  LAYOUT_BOTTOMDIALOGCONFIRMATION: {
                    if("layout/bottom_dialog_confirmation_0".equals(tag)) {
                        return new ConfirmDialogBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_dialog_confirmation is invalid. Received: " + tag);
                }
                // The tag string must match the layout name letter for letter, including its
                // spelling, since the comparison is exact and case sensitive.
                case  LAYOUT_DIALOGACCOUNTABILITYPARTER: {
                    if("layout/dialog_accountability_parter_0".equals(tag)) {
                        return new AddPartnerBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_accountability_parter is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGADDNEWAPP: {
                    if("layout/dialog_add_new_app_0".equals(tag)) {
                        return new SearchFragmentBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_new_app is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGADDNEWKEYWORD: {
                    if("layout/dialog_add_new_keyword_0".equals(tag)) {
                        return new KeywordSheetBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_new_keyword is invalid. Received: " + tag);
                }
                // Example: a view tagged layout/dialog_block_ultra_battery_saver_confirmation_0
                // with the matching layout id resolves to key 13 and returns a
                // VideoDialogBindingImpl.
                case  LAYOUT_DIALOGBLOCKULTRABATTERYSAVERCONFIRMATION: {
                    if("layout/dialog_block_ultra_battery_saver_confirmation_0".equals(tag)) {
                        return new VideoDialogBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_block_ultra_battery_saver_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGBLOCKUNSUPPORTEDBROWSERSCONFIRMATION: {
                    if("layout/dialog_block_unsupported_browsers_confirmation_0".equals(tag)) {
                        return new ChooseBrowserBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_block_unsupported_browsers_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCHANGESUBSCRIPTION: {
                    if("layout/dialog_change_subscription_0".equals(tag)) {
                        return new ChangeSubscriptionBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_change_subscription is invalid. Received: " + tag);
                }
                // Keys 16, 17 and 19 are three confirmation layouts, each bound to its own class.
                // The layout id selects the case and the tag only confirms it.
                case  LAYOUT_DIALOGCHECKBOXCONFIRMATION: {
                    if("layout/dialog_checkbox_confirmation_0".equals(tag)) {
                        return new ConfirmationDialogBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_checkbox_confirmation is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGCONFIRMATION: {
                    if("layout/dialog_confirmation_0".equals(tag)) {
                        return new DialogMessageBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
                }
                // Example of a failure: key 18 with tag layout/dialog_confirmation_0 throws The
                // tag for dialog_customer_support is invalid. Received:
                // layout/dialog_confirmation_0.
                case  LAYOUT_DIALOGCUSTOMERSUPPORT: {
                    if("layout/dialog_customer_support_0".equals(tag)) {
                        return new ChipGroupLayoutBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_customer_support is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHARDCONFIRMATION: {
                    if("layout/dialog_hard_confirmation_0".equals(tag)) {
                        return new ConfirmationBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_hard_confirmation is invalid. Received: " + tag);
                }
                // Key 20 returns PrivacyPolicyBinding while key 5 returns
                // PrivacyPolicyBindingImpl. They are separate entries, so editing one case leaves
                // the other unchanged.
                case  LAYOUT_DIALOGLOGINWITHGOOGLE: {
                    if("layout/dialog_login_with_google_0".equals(tag)) {
                        return new PrivacyPolicyBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_login_with_google is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMOREOPTIONS: {
                    if("layout/dialog_more_options_0".equals(tag)) {
                        return new RequestActionsBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_more_options is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSCHEDULEFOCUSTIME: {
                    if("layout/dialog_schedule_focus_time_0".equals(tag)) {
                        return new ScheduleBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_schedule_focus_time is invalid. Received: " + tag);
                }
                // A failed tag check throws IllegalArgumentException, unlike the RuntimeException
                // for a null tag above, so a wrong tag and a missing one differ by exception type.
                case  LAYOUT_DIALOGSELECTDEBUGAPP: {
                    if("layout/dialog_select_debug_app_0".equals(tag)) {
                        return new SearchListBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_debug_app is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSELECTFOCUSTIMEALLOEDAPPS: {
                    if("layout/dialog_select_focus_time_alloed_apps_0".equals(tag)) {
                        return new SelectionSearchBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_focus_time_alloed_apps is invalid. Received: " + tag);
                }
                // The error text names the layout from this case, not the one the tag points to,
                // so the message shows which layout id was passed.
                case  LAYOUT_DIALOGSENDREQUESTTOPARENTPARTNER: {
                    if("layout/dialog_send_request_to_parent_partner_0".equals(tag)) {
                        return new MessageDialogBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_send_request_to_parent_partner is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSETBLOCKEDSCREENCOUNTDOWN: {
                    if("layout/dialog_set_blocked_screen_count_down_0".equals(tag)) {
                        // UninstallTimeBindingImpl, UninstallTimeBinding and
                        // UninstallProtectionBindingImpl belong to three different layouts. Each
                        // is paired with exactly one tag, so swapping them hands a view to a
                        // binding made for another layout.
                        return new UninstallTimeBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_set_blocked_screen_count_down is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSETCUSTOMBLOCKEDMSG: {
                    if("layout/dialog_set_custom_blocked_msg_0".equals(tag)) {
                        return new UninstallTimeBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_set_custom_blocked_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSETCUSTOMREDIRECTURL: {
                    if("layout/dialog_set_custom_redirect_url_0".equals(tag)) {
                        return new UrlUninstallBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_set_custom_redirect_url is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSETUNINSTALLPROTECTION: {
                    if("layout/dialog_set_uninstall_protection_0".equals(tag)) {
                        return new UninstallProtectionBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_set_uninstall_protection is invalid. Received: " + tag);
                }
                // Adding a layout needs three edits kept in step: a LAYOUT_ constant, a put in the
                // static block and a case here. A put with no case falls past the switch and
                // returns null.
                case  LAYOUT_DIALOGUPDATESETTINGSBYCODE: {
                    if("layout/dialog_update_settings_by_code_0".equals(tag)) {
                        return new CodeInputBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_settings_by_code is invalid. Received: " + tag);
                }
                // String concatenation calls toString on the tag, so a non-String tag is still
                // printed in the message.
                case  LAYOUT_DIALOGUSERGUIDE: {
                    if("layout/dialog_user_guide_0".equals(tag)) {
                        return new CardsLayoutBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_user_guide is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTBLOCKING: {
                    if("layout/fragment_blocking_0".equals(tag)) {
                        return new FragmentBlockingOptionsBindingImpl(params, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blocking is invalid. Received: " + tag);
                }
                // Keys 33 and 34 differ only by a g in the layout name, and each checks its own
                // full tag, so layout/fragment_blocklist_0 never satisfies key 34.
                case  LAYOUT_FRAGMENTBLOCKLIST: {
                    if("layout/fragment_blocklist_0".equals(tag)) {
                        return new SearchBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_blocklist is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGBLOCKLIST: {
                    if("layout/fragment_g_blocklist_0".equals(tag)) {
                        return new AppSearchBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_g_blocklist is invalid. Received: " + tag);
                }
                // Key 35 depends on layoutKeys mapping fragment_list_tabs to 35, so the constant
                // and the put must agree for this case to be reached.
                case  LAYOUT_FRAGMENTLISTTABS: {
                    if("layout/fragment_list_tabs_0".equals(tag)) {
                        return new BlockedUsersTabsBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list_tabs is invalid. Received: " + tag);
                }
                // item_focus_time is the only item layout in the table; its binding is built the
                // same way as the screens and dialogs, once per call with the given view.
                case  LAYOUT_ITEMFOCUSTIME: {
                    if("layout/item_focus_time_0".equals(tag)) {
                        return new FocusTimeItemBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for item_focus_time is invalid. Received: " + tag);
                }
                // Key 37 is the last case. With no default branch, a future key without a case
                // would leave the switch and return null.
                case  LAYOUT_SETTINGSFRAGMENT: {
                    if("layout/settings_fragment_0".equals(tag)) {
                        return new AccountBinding(params, view);
                    }
                    throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unknown layouts, because every known key either returns a binding or
        // throws inside the switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent params, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so index 0 is never read in that
        // case.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: 0 means unknown and leads straight to null.
        int id = layoutKeys.get(layoutId);
        if(id > 0) {
            // Only views[0] is read; the remaining views are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first root has no tag throws, just as in the single-view
                // overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        // There are no cases here, so after the tag check every path returns null, even for a
        // known layout with a valid tag.
        return null;
    }
}
