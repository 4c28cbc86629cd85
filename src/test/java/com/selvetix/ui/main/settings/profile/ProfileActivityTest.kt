package com.selvetix.ui.main.settings.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dao.UserDao
import app.preferences.UserPreferences
import com.selvetix.R
import com.selvetix.data.db.entities.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    @Test
    fun showsTheUserWithNotFoundForAMissingEmailAndGoesBack() {
        runBlocking { GlobalContext.get().get<UserDao>().insert(User(id = 7, name = "Ann")) }
        GlobalContext.get().get<UserPreferences>().putString("KEY_LOGIN_TIME", "1700000000000")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        repeat(250) { if (text(R.id.text_user_name) != "Ann") { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }

        assertEquals("Ann", text(R.id.text_user_name))
        assertEquals("Not found", text(R.id.text_user_email))
        assertTrue(text(R.id.text_login_time).startsWith("2023-11-1"))
        activity.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
