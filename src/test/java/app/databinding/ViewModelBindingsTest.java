package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.selvetix.R;
import com.selvetix.backend.LocalBackend;
import com.selvetix.data.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.blocker.BlockingViewModel;
import app.dialogs.SettingsViewModel;
import app.network.ApiClient;
import app.preferences.PreferenceKeys;
import app.preferences.UserPreferences;
import app.ui2.ResumedOwner;
import blocklist.BlocklistViewModel;

import org.koin.java.KoinJavaComponent;

/** The data bindings of part A that follow a view model, each inflated through DataBindingUtil on its layout. */
@RunWith(RobolectricTestRunner.class)
public class ViewModelBindingsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Selvetix);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);
    private LocalBackend backend;

    @After
    public void tearDown() {
        get(AppDatabase.class).close();
        GlobalContext.INSTANCE.stopKoin();
        if (backend != null) {
            backend.stop();
            System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        }
    }

    private static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void sql(String statement, Object... args) throws InterruptedException {
        AppDatabase db = get(AppDatabase.class);
        Thread writer = new Thread(() -> db.runInTransaction(() -> db.getOpenHelper().getWritableDatabase().execSQL(statement, args)));
        writer.start();
        writer.join();
    }

    @Test
    public void globalListShowsRefreshOrProgressAndRefetchesOnClick() throws InterruptedException {
        backend = new LocalBackend();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start(0));
        backend.addGlobalBlockedItem("casino", 3, false);
        get(UserPreferences.class).putBoolean("KEY_IS_GLOBAL_BLOCKLIST_VISIBLE", true);
        AppSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_g_blocklist, parent, false);
        binding.setLifecycleOwner(new ResumedOwner());
        BlocklistViewModel viewModel = get(BlocklistViewModel.class);
        binding.setVariable(4, viewModel);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        assertEquals(View.VISIBLE, binding.buttonRefreshList.getVisibility());
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        binding.buttonRefreshList.performClick();
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.progressBar.getVisibility());
        assertEquals(View.GONE, binding.buttonRefreshList.getVisibility());
        idleUntil(() -> Boolean.FALSE.equals(viewModel.getLoading().getValue()));
        assertTrue(get(UserPreferences.class).getBoolean(PreferenceKeys.GLOBAL_BLOCKLIST_FETCHED, false));
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonRefreshList.getVisibility());
    }

    @Test
    public void settingsOffersLogoutAndUserRowsOnlyWhenSignedIn() throws InterruptedException {
        FloatingActionLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, parent, false);
        binding.setLifecycleOwner(new ResumedOwner());
        binding.setVariable(4, get(SettingsViewModel.class));
        idleUntil(() -> !binding.hasPendingBindings());
        assertEquals("ورود به حساب کاربری", binding.textTitle.getText().toString());
        assertEquals(View.GONE, binding.layoutOption5.getVisibility());
        assertEquals(View.GONE, binding.buttonUpdateSettings.getVisibility());
        assertNotNull(binding.textTitle.getCompoundDrawables()[0]);
        sql("INSERT INTO user (id, name, email) VALUES (?, ?, ?)", 7, "Ana", "ana@example.org");
        idleUntil(() -> binding.textTitle.getText().toString().equals("خروج"));
        assertEquals("خروج", binding.textTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.layoutOption5.getVisibility());
        assertEquals(View.VISIBLE, binding.buttonUpdateSettings.getVisibility());
    }

    @Test
    public void tabsOfferAutoSyncOnlyForItemsWithoutUser() throws InterruptedException {
        BlockedUsersTabsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_tabs, parent, false);
        binding.setLifecycleOwner(new ResumedOwner());
        binding.setVariable(4, get(BlocklistViewModel.class));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.layout.getVisibility());
        sql("INSERT INTO user_blocked_items (user_id, app_id_or_keyword, type, access_type) VALUES (?, ?, ?, ?)", 0, "casino", 3, 0);
        idleUntil(() -> binding.layout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, binding.layout.getVisibility());
        sql("INSERT INTO user (id, name, email) VALUES (?, ?, ?)", 7, "Ana", "ana@example.org");
        idleUntil(() -> binding.layout.getVisibility() == View.GONE);
        assertEquals(View.GONE, binding.layout.getVisibility());
    }

    @Test
    public void codeAndPartnerDialogsShowProgressWhileLoading() {
        AbstractTextInputBinding code = DataBindingUtil.inflate(inflater, R.layout.dialog_update_settings_by_code, parent, false);
        code.setLifecycleOwner(new ResumedOwner());
        SettingsViewModel settings = get(SettingsViewModel.class);
        code.setVariable(4, settings);
        code.executePendingBindings();
        assertEquals(View.VISIBLE, code.titleText.getVisibility());
        assertEquals(View.GONE, code.progressBar.getVisibility());
        settings.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, code.titleText.getVisibility());
        assertEquals(View.VISIBLE, code.progressBar.getVisibility());
        BaseScreenBinding partner = DataBindingUtil.inflate(inflater, R.layout.dialog_accountability_parter, parent, false);
        partner.setLifecycleOwner(new ResumedOwner());
        BlockingViewModel blocking = get(BlockingViewModel.class);
        partner.setVariable(4, blocking);
        partner.executePendingBindings();
        assertEquals(View.GONE, partner.progressBar.getVisibility());
        blocking.showLoading();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, partner.progressBar.getVisibility());
    }

    @Test
    public void blockedOverlaySetsItsFonts() {
        AbstractBlockWindowOverlayBinding overlay = AbstractBlockWindowOverlayBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        overlay.executePendingBindings();
        assertSame(ResourcesCompat.getFont(context, R.font.cagliostro), overlay.titleText.getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.cagliostro), overlay.messageText.getTypeface());
        assertSame(ResourcesCompat.getFont(context, R.font.product_sans_regular), overlay.subtitleText.getTypeface());
        assertEquals(R.id.button_close, overlay.closeButton.getId());
    }
}
