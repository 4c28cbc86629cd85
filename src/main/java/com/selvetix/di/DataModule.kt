package com.selvetix.di

import androidx.room.Room
import app.network.ApiClient
import app.preferences.UserPreferences
import app.repository.AccountabilityPartnerRepository
import app.repository.AuthRepository
import app.repository.BlockerRepository
import app.repository.FocusModeRepository
import app.repository.InAppPurchaseRepository
import app.repository.GlobalBlocklistRepository
import app.repository.NotificationStore
import app.repository.UserBlocklistRepository
import app.repository.UserRepository
import app.repository.WronglyBlockedDataRepository
import com.selvetix.data.db.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The data layer: the Room database and its DAOs, the backend API, the preferences and the repositories. */
val dataModule = module {
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "selvetix.db")
            .addMigrations(*AppDatabase.getMigrations())
            .build()
    }
    single { get<AppDatabase>().userDao() }
    single { get<AppDatabase>().focusTimeDao() }
    single { get<AppDatabase>().userBlockedItemDao() }
    single { get<AppDatabase>().userSubscriptionDao() }
    single { get<AppDatabase>().globalBlockedDao() }
    single { get<AppDatabase>().notificationDao() }
    single { get<AppDatabase>().blockedDataLogDao() }

    single { ApiClient.create() }
    single { UserPreferences(androidContext()) }

    single { AccountabilityPartnerRepository(get()) }
    single { AuthRepository(get(), get(), get(), get(), get()) }
    single { BlockerRepository(get()) }
    single { FocusModeRepository(get(), get(), get()) }
    single { InAppPurchaseRepository(get(), get(), get()) }
    single { GlobalBlocklistRepository(get(), get(), get()) }
    single { NotificationStore(get()) }
    single { UserBlocklistRepository(get(), get(), get()) }
    single { UserRepository(get(), get(), get()) }
    single { WronglyBlockedDataRepository(get()) }
}
