/*
 * Keeps the blocking options screen in step with a BlockingViewModel and a UserPreferences state.
 * The constructors collect the layout's views into a 40-slot array and hand them to the base
 * class. They then create one ClickHandler per info icon and call invalidateAll. The setters and
 * the two LiveData callbacks record dirty bits under a lock, and the setters also request a
 * rebind. executeBindings later takes those bits in one step and rewrites only the view groups
 * whose inputs changed. Info clicks come back through onCallbackClick, which builds the help text
 * for the clicked option and passes it to the view model's showTooltip.
 */
package app.databinding;

import android.content.res.Resources;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.TextBindingAdapter;
import app.blocker.BlockingStrings;
import app.blocker.BlockingViewModel;
import callback.ClickHandler;
import app.preferences.BlockedAppInfo;
import app.preferences.UserPreferences;
import app.ui.ViewBindingAdapters;

import com.selvetix.R;
import com.selvetix.util.BlockingOption;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Binds the blocking options layout to a BlockingViewModel and a UserPreferences state.
 * executeBindings combines the dirty bits into masks: 0x14 is view model or initial bind, 0x15
 * adds loading, 0x16 adds count, and 0x18 is state or initial bind. Every info-icon listener
 * funnels into onCallbackClick.
 */
public class FragmentBlockingOptionsBindingImpl extends FragmentBlockingOptionsBinding implements ClickHandler.ClickHandlerListener {
  /**
   * Static, so every instance shares one table. It is filled once in the static block below and
   * passed to mapBindings, which uses it to find views that carry no binding tag.
   */
  private static final SparseIntArray viewIdMap;

  // 0x1 loading, 0x2 count, 0x4 viewModel, 0x8 state, 0x10 initial bind
  private long mDirtyFlags = -1L;

  /**
   * Slot 0 of the bindings array, the outermost view of the layout. It is not passed to the base
   * constructor, so it is assigned after super returns. Apart from clearing its tag, no binding
   * step uses it.
   */
  private final ConstraintLayout rootLayout;

  /**
   * Each info listener is a ClickHandler built once in the constructor with a fixed source id. The
   * id, not the field name, decides which case of onCallbackClick runs. Swapping two ids would
   * show one option's help text on another option's icon.
   */
  private final View.OnClickListener mNotificationPanelInfoCallback;

  private final View.OnClickListener mAdultContentInfoCallback;

  private final View.OnClickListener mCountdownInfoCallback;

  private final View.OnClickListener mUninstallProtectionInfoCallback;

  /**
   * Source id 1. Unlike the others, it is attached with a plain setOnClickListener, because
   * partnerInfoIcon is an ImageView and not a BlockingOption.
   */
  private final View.OnClickListener mPartnerInfoCallback;

  private final View.OnClickListener mUnsupportedBrowsersInfoCallback;

  private final View.OnClickListener mSnapchatInfoCallback;

  private final View.OnClickListener mNewlyInstalledInfoCallback;

  private final View.OnClickListener mTelegramInfoCallback;

  private final View.OnClickListener mRebootInfoCallback;

  private final View.OnClickListener mYoutubeShortsInfoCallback;

  private final View.OnClickListener mRecentAppsInfoCallback;

  private final View.OnClickListener mInstaSearchInfoCallback;

  private final View.OnClickListener mCustomMessageInfoCallback;

  private final View.OnClickListener mReelsInfoCallback;

  private final View.OnClickListener mBatterySaverInfoCallback;

  private final View.OnClickListener mCustomRedirectInfoCallback;

  private final View.OnClickListener mImageSearchInfoCallback;

  static {
    // Maps the ids of views without binding tags to their slot in the bindings array. Slots 25 to
    // 39 come from here; lower slots come from layout tags.
    viewIdMap = new SparseIntArray();
    // The trailing comment on each entry names the constructor parameter that receives the slot. A
    // slot number here must match the index that the private constructor casts, or the cast fails
    // or a wrong view is bound.
    viewIdMap.put(R.id.scrollView2, 25); //scrollView
    viewIdMap.put(R.id.layout1, 26); //contentLayout
    viewIdMap.put(R.id.layout_header, 27); //headerLayout
    viewIdMap.put(R.id.button_premium, 28); //premiumButton
    viewIdMap.put(R.id.button_user_guide, 29); //userGuideButton

    // Slots 30 to 32 are only handed to the base class. None of them is written in
    // executeBindings; only their enclosing layout, slot 4, gets a visibility.
    viewIdMap.put(R.id.text_push_notification_title, 30); //pushTitleText
    viewIdMap.put(R.id.text_push_notification_description, 31); //pushDescriptionText
    viewIdMap.put(R.id.button_allow_push_notification, 32); //allowPushButton

    // Slots 33 to 36 are likewise exposed as fields without any binding.
    viewIdMap.put(R.id.layout_accessibility_off_layout, 33); //accessibilityOffLayout
    viewIdMap.put(R.id.text_title_accessibility_off, 34); //accessibilityTitleText
    viewIdMap.put(R.id.text_description_accessibility_off, 35); //accessibilityDescriptionText
    viewIdMap.put(R.id.button_turn_on_accessibility, 36); //turnOnAccessibilityButton

    // Slot 39 is the focus mode button. It is exposed as buttonFocusMode and never bound here.
    viewIdMap.put(R.id.text_title, 37); //titleText
    viewIdMap.put(R.id.linearLayoutCompat, 38); //linearLayout
    viewIdMap.put(R.id.button_focus_mode, 39); //focusModeFab
  }

  /**
   * Builds the slot array in a separate call before delegating. A constructor cannot compute a
   * local value before this(...), so the array is passed as an argument.
   */
  public FragmentBlockingOptionsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 40 is the size of the bindings array, one slot for each index 0 to 39 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, null, viewIdMap));
  }

  /**
   * Each slot is cast to its declared view type. A layout whose view at a slot has another type
   * throws ClassCastException here. A null slot makes the setTag calls below throw
   * NullPointerException.
   */
  private FragmentBlockingOptionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of LiveData slots: 0 is loading and 1 is the notification count.
    super(bindingComponent, root, 2
        , (com.google.android.material.button.MaterialButton) bindings[6] //addButton
        , (com.google.android.material.button.MaterialButton) bindings[32] //allowPushButton
        , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[39] //focusModeFab
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2] //countLayout
        , (android.widget.ImageView) bindings[7] //partnerInfoIcon
        , (com.google.android.material.button.MaterialButton) bindings[28] //premiumButton
        , (com.google.android.material.button.MaterialButton) bindings[36] //turnOnAccessibilityButton
        , (com.google.android.material.button.MaterialButton) bindings[29] //userGuideButton
        , (android.widget.LinearLayout) bindings[26] //contentLayout
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33] //accessibilityOffLayout
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27] //headerLayout
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4] //notificationLayout
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38] //linearLayout
        , (android.widget.ProgressBar) bindings[1] //progressBar
        , (android.widget.ScrollView) bindings[25] //scrollView
        , (com.selvetix.util.BlockingOption) bindings[8] //adultContentOption
        , (com.selvetix.util.BlockingOption) bindings[9] //imageSearchOption
        , (com.selvetix.util.BlockingOption) bindings[10] //reelsOption
        , (com.selvetix.util.BlockingOption) bindings[11] //instaSearchOption
        , (com.selvetix.util.BlockingOption) bindings[20] //newlyInstalledOption
        , (com.selvetix.util.BlockingOption) bindings[21] //notificationPanelOption
        , (com.selvetix.util.BlockingOption) bindings[17] //rebootOption
        , (com.selvetix.util.BlockingOption) bindings[18] //recentAppsOption
        , (com.selvetix.util.BlockingOption) bindings[14] //snapchatOption
        , (com.selvetix.util.BlockingOption) bindings[13] //telegramOption
        , (com.selvetix.util.BlockingOption) bindings[16] //batterySaverOption
        , (com.selvetix.util.BlockingOption) bindings[19] //unsupportedBrowsersOption
        , (com.selvetix.util.BlockingOption) bindings[12] //youtubeShortsOption
        , (com.selvetix.util.BlockingOption) bindings[22] //countdownOption
        , (com.selvetix.util.BlockingOption) bindings[23] //customMessageOption
        , (com.selvetix.util.BlockingOption) bindings[24] //customRedirectOption
        , (com.selvetix.util.BlockingOption) bindings[15] //uninstallProtectionOption
        , (android.widget.TextView) bindings[35] //accessibilityDescriptionText
        , (android.widget.TextView) bindings[3] //countText
        , (android.widget.TextView) bindings[5] //partnerInfoText
        , (android.widget.TextView) bindings[31] //pushDescriptionText
        , (android.widget.TextView) bindings[30] //pushTitleText
        , (android.widget.TextView) bindings[37] //titleText
        , (android.widget.TextView) bindings[34] //accessibilityTitleText
        );
    // Views found through binding tags have the tag cleared after lookup. Views found by id
    // through viewIdMap carry no tag.
    this.addButton.setTag(null);
    // The tag clearing covers the tagged slots 0 to 24. Slots 25 to 39 come from viewIdMap and are
    // left untouched.
    this.countLayout.setTag(null);
    this.partnerInfoIcon.setTag(null);
    this.layoutPushNotification.setTag(null);
    // Assigned only here, after super, because this subclass field is not part of the base
    // constructor's parameters.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.adultContentOption.setTag(null);
    this.imageVideoSearchOption.setTag(null);
    this.instagramReelsOption.setTag(null);
    this.instagramSearchOption.setTag(null);
    this.newlyInstalledOption.setTag(null);
    this.notificationPanelOption.setTag(null);
    this.rebootOption.setTag(null);
    this.recentAppsOption.setTag(null);
    this.snapchatOption.setTag(null);
    this.telegramOption.setTag(null);
    this.batterySaverOption.setTag(null);
    this.unsupportedBrowsersOption.setTag(null);
    this.youtubeShortsOption.setTag(null);
    this.countdownOption.setTag(null);
    this.customMessageOption.setTag(null);
    this.customRedirectOption.setTag(null);
    this.uninstallProtectionOption.setTag(null);
    this.countText.setTag(null);
    this.partnerInfoText.setTag(null);
    // Links the root view to this binding so the binding can be retrieved from the view.
    setRootTag(root);
    // listeners
    this.mNotificationPanelInfoCallback = new ClickHandler(this, 15);
    // The ids 1 to 18 mirror the cases of onCallbackClick. For example, id 2 reaches case 2, which
    // reads R.string.info_block_adult_content from the adult content option's resources. The order
    // of these assignments does not matter.
    this.mAdultContentInfoCallback = new ClickHandler(this, 2);
    this.mCountdownInfoCallback = new ClickHandler(this, 16);
    this.mUninstallProtectionInfoCallback = new ClickHandler(this, 9);
    this.mPartnerInfoCallback = new ClickHandler(this, 1);
    this.mUnsupportedBrowsersInfoCallback = new ClickHandler(this, 13);
    this.mSnapchatInfoCallback = new ClickHandler(this, 8);
    this.mNewlyInstalledInfoCallback = new ClickHandler(this, 14);
    this.mTelegramInfoCallback = new ClickHandler(this, 7);
    this.mRebootInfoCallback = new ClickHandler(this, 11);
    this.mYoutubeShortsInfoCallback = new ClickHandler(this, 6);
    this.mRecentAppsInfoCallback = new ClickHandler(this, 12);
    this.mInstaSearchInfoCallback = new ClickHandler(this, 5);
    this.mCustomMessageInfoCallback = new ClickHandler(this, 17);
    this.mReelsInfoCallback = new ClickHandler(this, 4);
    this.mBatterySaverInfoCallback = new ClickHandler(this, 10);
    this.mCustomRedirectInfoCallback = new ClickHandler(this, 18);
    this.mImageSearchInfoCallback = new ClickHandler(this, 3);
    // Replaces the -1 start value with the initial-bind flag, so the first executeBindings writes
    // every view.
    invalidateAll();
  }

  /**
   * Handles slot 1. Only fieldId 0, a change of the whole value, marks the count dirty; any other
   * id is reported as unhandled.
   */
  private boolean onCountChanged(LiveData<Integer> countLiveData, int fieldId) {
    if (fieldId == 0) {
      // The lock guards mDirtyFlags against the take-and-clear step in executeBindings and the
      // read in hasPendingBindings.
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          // Returning true signals the base class that the change was handled, so it schedules a
          // rebind. This method does not call requestRebind itself.
          return true;
      }
    }
    return false;
  }

  /**
   * Handles slot 0, the loading LiveData. Setting 0x1 rebinds only the progress bar.
   */
  private boolean onLoadingChanged(LiveData<Boolean> loadingLiveData, int fieldId) {
    // Same pattern as onCountChanged. Only bit 0x1 is set, so a loading change alone leaves the
    // count, battery saver and state blocks untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The ids 4 and 3 are the same ids the setters pass to notifyPropertyChanged.
    if (4 == variableId) {
      // A variable of the wrong type throws ClassCastException here rather than returning false.
      setViewModel((BlockingViewModel) variable);
    }
    else if (3 == variableId) {
      setUserPreferences((UserPreferences) variable);
    }
    else {
      // An unknown id changes no flags and requests no rebind.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserPreferences(UserPreferences blockingState) {
    // The field is written outside the lock. executeBindings reads it only after taking the flags,
    // so a pass that sees bit 0x8 sees this value or a later one.
    this.mBlockingState = blockingState;
    synchronized(this) {
      // Bit 0x8 reaches only the 0x18 mask, so a new state rewrites the check states, the add
      // button and the partner text. It leaves loading, count and the battery saver label alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    // Only schedules executeBindings. The views still show the old state until that pass runs.
    super.requestRebind();
  }

  /**
   * Overwrites rather than ORs. 0x10 alone enters every branch of executeBindings, so the other
   * bits are not needed.
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // Needed even in the constructor, because setting the flag alone would not schedule the first
    // pass.
    requestRebind();
  }

  /**
   * Setting 0x4 recomputes loading, battery saver and count, and re-registers both LiveData slots
   * against the new model.
   */
  public void setViewModel(BlockingViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x4 matches the 0x17, 0x15, 0x14 and 0x16 masks but not 0x18. Swapping the model keeps the
      // current check states and recomputes loading, count and the battery saver label.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public final void onCallbackClick(int sourceId, View callbackView) {
    // mViewModel is read at click time, not at bind time, so a model set after the last pass is
    // still used. With no model, every case returns without showing anything.
    BlockingViewModel viewModel;
    Resources resources;
    int infoResId;
    String info;
    switch(sourceId) {
      case 1:
        viewModel = mViewModel;
        if (viewModel != null) {
          // Resources are taken from the clicked option's own view. They come from the same
          // context as the layout.
          resources = partnerInfoIcon.getResources();
          infoResId = R.string.info_partner_info;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 2:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = adultContentOption.getResources();
          infoResId = R.string.info_block_adult_content;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 3:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = imageVideoSearchOption.getResources();
          infoResId = R.string.info_block_img_vid_search;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 4:
        viewModel = mViewModel;
        if (viewModel != null) {
          // Formats the help text with the same reels app name that executeBindings uses for this
          // option's label, so the label and its help text name the same app.
          info = instagramReelsOption
              .getResources()
              .getString(R.string.info_block_insta_reels, BlockingStrings.getReelsAppName(getRoot().getContext()));
          break;
        }
        return;
      case 5:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = instagramSearchOption.getResources();
          infoResId = R.string.info_block_insta_search;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 6:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = youtubeShortsOption.getResources();
          infoResId = R.string.info_block_youtube_shorts;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 7:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = telegramOption.getResources();
          infoResId = R.string.info_block_telegram_search;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 8:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = snapchatOption.getResources();
          infoResId = R.string.info_block_snapchat_stories;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 9:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = uninstallProtectionOption.getResources();
          infoResId = R.string.info_uninstall_protection;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 10: {
        viewModel = mViewModel;
        if (viewModel != null) {
          // Uses the same name that executeBindings puts in the label. When the name is null,
          // executeBindings hides this option.
          String batterySaverName = viewModel.getBatterySaverName();
          info = batterySaverOption
              .getResources()
              .getString(R.string.info_block_ultra_battery_saver, batterySaverName);
          break;
        }
        return;
      }
      case 11:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = rebootOption.getResources();
          infoResId = R.string.info_block_phone_reboot;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 12: {
        viewModel = mViewModel;
        // state is read but not checked for null. It is passed to getRecentAppsLabel as is, just
        // as executeBindings passes a possibly null state to the other BlockedAppInfo helpers.
        UserPreferences state = mBlockingState;
        if (viewModel != null) {
          String recentAppsLabel = BlockedAppInfo.getRecentAppsLabel(state);
          info = recentAppsOption
              .getResources()
              .getString(R.string.info_block_recent_apps_screen, recentAppsLabel);
          break;
        }
        return;
      }
      case 13:
        viewModel = mViewModel;
        if (viewModel != null) {
          // The list of browsers is a literal passed as the format argument rather than read from
          // resources. Changing the list means editing this line.
          info = unsupportedBrowsersOption
              .getResources()
              .getString(R.string.info_block_unsupported_browsers, "Chrome, Firefox, Firefox Lite, Brave, Opera, Opera Mini, DuckDuckGo, Vivaldi, Tor Browser, Spin, Ecosia, Free Adblocker Browser, 1DM, and Web video cast");
          break;
        }
        return;
      case 14:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = newlyInstalledOption.getResources();
          infoResId = R.string.info_block_newly_installed_apps;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 15:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = notificationPanelOption.getResources();
          infoResId = R.string.info_block_notification_panel;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 16:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = countdownOption.getResources();
          infoResId = R.string.info_blocked_screen_countdown;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 17:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = customMessageOption.getResources();
          infoResId = R.string.info_custom_blocked_msg;
          info = resources.getString(infoResId);
          break;
        }
        return;
      case 18:
        viewModel = mViewModel;
        if (viewModel != null) {
          resources = customRedirectOption.getResources();
          infoResId = R.string.info_custom_redirect_url;
          info = resources.getString(infoResId);
          break;
        }
        return;
      // Source ids outside 1 to 18 are ignored.
      default:
        return;
    }
    // Reached only through a break, so viewModel is non-null and info is assigned.
    viewModel.showTooltip(callbackView, info);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags in one locked step. Changes arriving during this pass set fresh
    // bits and lead to another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Both variables are read once, after the flags are taken. Every block below then works on the
    // same model and state.
    BlockingViewModel viewModel = mViewModel;
    UserPreferences state = mBlockingState;
    String batterySaverText;
    boolean batterySaverVisible;
    String countValue;
    boolean loading;
    boolean countVisible;

    // 0x17 covers loading, count, view model and initial bind, which are the inputs read from the
    // view model.
    if ((dirtyFlags & 0x17L) != 0L) {
        // 0x15 is loading, view model or initial bind. Registering slot 0 with a different
        // LiveData stops observing the previous one.
        if ((dirtyFlags & 0x15L) != 0L) {
            LiveData<Boolean> viewModelLoading;
            if (viewModel != null) {
                viewModelLoading = viewModel.getLoading();
            } else {
                viewModelLoading = null;
            }
            // With no model this passes null, which leaves slot 0 with nothing to observe. Later
            // loading changes then set no dirty bit.
            updateLiveDataRegistration(0, viewModelLoading);
            // getValue is null until a first value is set, and safeUnbox turns that null into
            // false.
            loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        } else {
            // This default is never written to a view. The progress bar block uses the same 0x15
            // mask and is skipped whenever this branch runs.
            loading = false;
        }
        // 0x14 is view model or initial bind.
        if ((dirtyFlags & 0x14L) != 0L) {
            String batterySaverName;
            if (viewModel != null) {
                batterySaverName = viewModel.getBatterySaverName();
            } else {
                batterySaverName = null;
            }
            // For example, a name "X" gives "Block X". A null name marks the option as not
            // visible.
            batterySaverText = "Block " + batterySaverName;
            batterySaverVisible = batterySaverName != null;
        } else {
            batterySaverText = null;
            batterySaverVisible = false;
        }
        // 0x16 is count, view model or initial bind.
        if ((dirtyFlags & 0x16L) != 0L) {
            LiveData<Integer> viewModelCount;
            if (viewModel != null) {
                viewModelCount = viewModel.getNotificationCount();
            } else {
                viewModelCount = null;
            }
            // Slot 1 pairs with onFieldChange case 1. Registering a new LiveData here routes its
            // later changes to onCountChanged.
            updateLiveDataRegistration(1, viewModelCount);
            // A null count unboxes to 0. A count of 0 hides the count layout; a count of 3 shows
            // it with the text "3".
            int count = ViewDataBinding.safeUnbox(viewModelCount != null ? viewModelCount.getValue() : null);
            // Any count of 0 or less hides the layout. For example, -2 gives countVisible false,
            // although countValue is still "-2".
            countVisible = count > 0;
            countValue = String.valueOf(count);
        } else {
            countValue = null;
            countVisible = false;
        }
    } else {
        countValue = null;
        loading = false;
        batterySaverText = null;
        batterySaverVisible = false;
        countVisible = false;
    }

    // 0x18 is state or initial bind. The BlockedAppInfo helpers receive state even while it is
    // null.
    long stateDirtyFlags = dirtyFlags & 0x18L;
    String addButtonText;
    String statePartnerInfo;
    boolean statePartnerInfoVisible;
    boolean stateAdultContent;
    boolean stateImageSearch;
    boolean stateReels;
    boolean stateInstaSearch;
    boolean stateNewlyInstalled;
    boolean stateNotificationPanel;
    boolean statePhoneReboot;
    boolean stateRecentApps;
    boolean stateSnapchat;
    boolean stateTelegram;
    boolean stateBatterySaver;
    boolean stateUnsupportedBrowsers;
    boolean stateYoutubeShorts;
    boolean stateUninstallProtection;
    if (stateDirtyFlags != 0L) {
        // Every helper is called with the same state snapshot. The order of these calls has no
        // effect on the results.
        statePartnerInfo = BlockedAppInfo.getPartnerInfo(state);
        stateImageSearch = BlockedAppInfo.isImageSearchBlocked(state);
        // This is the only check that also needs a context. It receives the root view's context.
        stateUninstallProtection = BlockedAppInfo.isUninstallProtected(state, getRoot().getContext());
        statePhoneReboot = BlockedAppInfo.isRebootBlocked(state);
        stateUnsupportedBrowsers = BlockedAppInfo.isUnsupportedBrowsersBlocked(state);
        stateInstaSearch = BlockedAppInfo.isInstaSearchBlocked(state);
        stateNotificationPanel = BlockedAppInfo.isNotificationPanelBlocked(state);
        stateAdultContent = BlockedAppInfo.isAdultContentBlocked(state);
        stateYoutubeShorts = BlockedAppInfo.isYoutubeShortsBlocked(state);
        stateNewlyInstalled = BlockedAppInfo.isNewlyInstalledBlocked(state);
        stateBatterySaver = BlockedAppInfo.isBatterySaverBlocked(state);
        stateRecentApps = BlockedAppInfo.isRecentAppsBlocked(state);
        stateTelegram = BlockedAppInfo.isTelegramBlocked(state);
        stateSnapchat = BlockedAppInfo.isSnapchatBlocked(state);
        stateReels = BlockedAppInfo.isReelsBlocked(state);
        int statePartnerInfoLength;
        if (statePartnerInfo != null) {
            // For example, partner info "ab" gives length 2, so the text is shown and the add
            // button gets the second label.
            statePartnerInfoLength = statePartnerInfo.length();
        } else {
            statePartnerInfoLength = 0;
        }
        // Null and empty partner info are treated alike: the text is hidden and the add button
        // gets the first label.
        statePartnerInfoVisible = statePartnerInfoLength > 0;
        boolean statePartnerInfoEmpty = statePartnerInfoLength == 0;
        if (stateDirtyFlags != 0L) {
            dirtyFlags |= statePartnerInfoEmpty ? 0x40L : 0x20L;
        }
        // Both labels are fixed literals in the code, not string resources.
        addButtonText = statePartnerInfoEmpty ? "\u0627\u0641\u0632\u0648\u062f\u0646" : "\u062d\u0630\u0641";
    } else {
        stateAdultContent = false;
        stateReels = false;
        stateNotificationPanel = false;
        stateImageSearch = false;
        statePhoneReboot = false;
        stateInstaSearch = false;
        stateTelegram = false;
        addButtonText = null;
        stateNewlyInstalled = false;
        stateSnapchat = false;
        stateRecentApps = false;
        statePartnerInfo = null;
        stateUninstallProtection = false;
        stateYoutubeShorts = false;
        stateUnsupportedBrowsers = false;
        stateBatterySaver = false;
        statePartnerInfoVisible = false;
    }

    // Each write block must use the same mask as the block that computed its inputs. Otherwise a
    // view receives the null or false defaults.
    if ((dirtyFlags & 0x18L) != 0L) {
        TextBindingAdapter.setText(this.addButton, addButtonText);
        // Each option's check state is set on every state or initial pass. countdownOption,
        // customMessageOption and customRedirectOption receive only info listeners from this
        // binding and no check state.
        this.adultContentOption.setChecked(stateAdultContent);
        this.imageVideoSearchOption.setChecked(stateImageSearch);
        this.instagramReelsOption.setChecked(stateReels);
        this.instagramSearchOption.setChecked(stateInstaSearch);
        this.newlyInstalledOption.setChecked(stateNewlyInstalled);
        this.notificationPanelOption.setChecked(stateNotificationPanel);
        this.rebootOption.setChecked(statePhoneReboot);
        this.recentAppsOption.setChecked(stateRecentApps);
        this.snapchatOption.setChecked(stateSnapchat);
        this.telegramOption.setChecked(stateTelegram);
        this.batterySaverOption.setChecked(stateBatterySaver);
        this.unsupportedBrowsersOption.setChecked(stateUnsupportedBrowsers);
        this.youtubeShortsOption.setChecked(stateYoutubeShorts);
        this.uninstallProtectionOption.setChecked(stateUninstallProtection);
        // Text and visibility are written together, so null or empty partner info leaves the text
        // view hidden.
        TextBindingAdapter.setText(this.partnerInfoText, statePartnerInfo);
        ViewBindingAdapters.setVisible(this.partnerInfoText, statePartnerInfoVisible);
    }
    if ((dirtyFlags & 0x16L) != 0L) {
        // Shares the 0x16 mask with the block that computed countVisible and countValue, so both
        // values are always fresh here.
        ViewBindingAdapters.setVisible(this.countLayout, countVisible);
        TextBindingAdapter.setText(this.countText, countValue);
    }
    // Runs only after invalidateAll. Listeners, the API-level check and the supported-app checks
    // are not re-evaluated when the state or the view model change.
    if ((dirtyFlags & 0x10L) != 0L) {
        // Listeners are attached only on the initial pass. They never need replacing, because each
        // ClickHandler reads mViewModel when clicked.
        this.partnerInfoIcon.setOnClickListener(this.mPartnerInfoCallback);
        // The notification layout is visible only on API level 33 and above.
        ViewBindingAdapters.setVisible(this.layoutPushNotification,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
        ViewBindingAdapters.setInfoClickListener(this.adultContentOption, this.mAdultContentInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.imageVideoSearchOption, this.mImageSearchInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.instagramReelsOption, this.mReelsInfoCallback);
        // For a reels app name "X", the label reads "Block X reels".
        this.instagramReelsOption.setText("Block " + BlockingStrings.getReelsAppName(getRoot().getContext()) + " reels");
        // The label and this visibility are computed once per invalidateAll. If reels support
        // changes at runtime, the option keeps its first visibility until the next full
        // invalidation.
        ViewBindingAdapters.setVisible(this.instagramReelsOption, BlockingStrings.isReelsSupported(getRoot().getContext()));
        ViewBindingAdapters.setInfoClickListener(this.instagramSearchOption, this.mInstaSearchInfoCallback);
        ViewBindingAdapters.setVisible(this.instagramSearchOption, BlockingStrings.isInstaSearchSupported(getRoot().getContext()));
        ViewBindingAdapters.setInfoClickListener(this.newlyInstalledOption, this.mNewlyInstalledInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.notificationPanelOption, this.mNotificationPanelInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.rebootOption, this.mRebootInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.recentAppsOption, this.mRecentAppsInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.snapchatOption, this.mSnapchatInfoCallback);
        ViewBindingAdapters.setVisible(this.snapchatOption, BlockingStrings.isSnapchatSupported(getRoot().getContext()));
        ViewBindingAdapters.setInfoClickListener(this.telegramOption, this.mTelegramInfoCallback);
        ViewBindingAdapters.setVisible(this.telegramOption, BlockingStrings.isTelegramSupported(getRoot().getContext()));
        ViewBindingAdapters.setInfoClickListener(this.batterySaverOption, this.mBatterySaverInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.unsupportedBrowsersOption, this.mUnsupportedBrowsersInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.youtubeShortsOption, this.mYoutubeShortsInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.countdownOption, this.mCountdownInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.customMessageOption, this.mCustomMessageInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.customRedirectOption, this.mCustomRedirectInfoCallback);
        ViewBindingAdapters.setInfoClickListener(this.uninstallProtectionOption, this.mUninstallProtectionInfoCallback);
    }
    if ((dirtyFlags & 0x15L) != 0L) {
        // Runs on a loading change as well as on a new model, so the progress bar follows every
        // value the loading LiveData emits.
        ViewBindingAdapters.setVisible(this.progressBar, loading);
    }
    if ((dirtyFlags & 0x14L) != 0L) {
        // Runs after the initial-pass block. The battery saver listener is attached there, while
        // its text and visibility are set here on each model change.
        this.batterySaverOption.setText(batterySaverText);
        ViewBindingAdapters.setVisible(this.batterySaverOption, batterySaverVisible);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True right after construction, because invalidateAll leaves 0x10 set until the first
    // executeBindings clears the flags.
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids 0 and 1 are the slots used with updateLiveDataRegistration in
    // executeBindings. Changing a slot number in one place requires the same change in the other.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onCountChanged((LiveData<Integer>) object, fieldId);
    }
    // Any other slot is reported unhandled, so no rebind follows.
    return false;
  }
}
