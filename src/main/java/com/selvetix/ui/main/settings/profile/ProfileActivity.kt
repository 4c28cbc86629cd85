package com.selvetix.ui.main.settings.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ToolbarBinding
import app.preferences.UserPreferences
import app.ui2.DateTimeUtilsKt
import com.selvetix.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.BlockedScreenState
import java.util.Locale

/** The signed-in user's name and e-mail ("Not found" when missing) and the time of the login. */
class ProfileActivity : AppCompatActivity() {

    private val state: BlockedScreenState by viewModel()
    private val preferences: UserPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_profile)
        binding.lifecycleOwner = this
        // 4 is the layout's state variable: the binding shows the user's name and e-mail.
        binding.setVariable(4, state)
        val header = ToolbarBinding.bind(findViewById<View>(R.id.headerLayout)!!)
        header.titleText.text = "Profile"
        header.backButton.setOnClickListener { finish() }
        // The login time is stored as epoch milliseconds.
        findViewById<TextView>(R.id.text_login_time)!!.text = preferences.getString("KEY_LOGIN_TIME")?.toLongOrNull()
            ?.let { DateTimeUtilsKt.formatMillis(it, "yyyy-MM-dd HH:mm", Locale.getDefault()) }
    }
}
