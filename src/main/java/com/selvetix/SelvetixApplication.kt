package com.selvetix

import accountability.AccountabilityPartnerViewModel
import android.app.Application
import app.blocker.BlockingViewModel
import app.blocker.focus.FocusModeViewModel
import app.dialogs.SettingsViewModel
import app.debugapp.DebugAppViewModel
import app.notifications.NotificationViewModel
import auth.signin.LoginViewModel
import blocklist.BlocklistViewModel
import com.selvetix.di.dataModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import state.BlockedScreenState

/** The screens' view models, built from the data module's repositories and preferences. */
val viewModelModule = module {
    viewModel { SettingsViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BlocklistViewModel(get(), get(), get(), get()) }
    viewModel { DebugAppViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel { BlockingViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { FocusModeViewModel(get(), get(), get()) }
    viewModel { AccountabilityPartnerViewModel(get()) }
    viewModel { NotificationViewModel(get(), get()) }
    viewModel { BlockedScreenState(get()) }
}

class SelvetixApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // One process starts one application; a JVM test host starts one per test, so a context
        // left by an earlier one is closed first.
        stopKoin()
        startKoin {
            androidContext(this@SelvetixApplication)
            modules(dataModule, viewModelModule)
        }
    }
}
