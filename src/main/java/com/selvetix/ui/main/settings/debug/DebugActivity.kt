package com.selvetix.ui.main.settings.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.dao.BlockedDataLogDao
import app.databinding.DebugActivityBinding
import app.debugapp.DebugAppDialogFragment
import app.debugapp.DebugAppViewModel
import app.preferences.UserPreferences
import app.ui.ShareTextProvider
import app.ui.shareAsFile
import app.ui2.PackageUtilsKt
import com.selvetix.R
import com.selvetix.data.model.DebugApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Debug tools for the accessibility service: debugging and toast switches, the app whose events
 * are logged, the text to find on screen, and sharing or clearing the stored logs.
 */
class DebugActivity : AppCompatActivity() {

    private val viewModel: DebugAppViewModel by viewModel()
    private val preferences: UserPreferences by inject()
    private val logDao: BlockedDataLogDao by inject()
    private lateinit var binding: DebugActivityBinding
    private var logs = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug)
        binding.includedSection.titleText.text = "Debugging"
        binding.includedSection.backButton.setOnClickListener { finish() }

        // The binding's names, by view: inputEdit = edit_find_node_by_text, actionButton =
        // button_select_app, contentLayout/iconImage = the chosen app's row.
        binding.switchDebug.isChecked = preferences.getBoolean("KEY_IS_DEBUGGING_TAB_ENABLED")
        binding.switchDebug.setOnCheckedChangeListener { _, checked -> preferences.putBoolean("KEY_IS_DEBUGGING_TAB_ENABLED", checked) }
        binding.switchShowToast.isChecked = preferences.getBoolean("KEY_IS_DEBUG_TOAST_ENABLED")
        binding.switchShowToast.setOnCheckedChangeListener { _, checked -> preferences.putBoolean("KEY_IS_DEBUG_TOAST_ENABLED", checked) }

        binding.inputEdit.setText(preferences.getString("KEY_FIND_NODE_BY_TEXT"))
        binding.inputEdit.doAfterTextChanged { preferences.putString("KEY_FIND_NODE_BY_TEXT", it.toString()) }

        showDebugApp()
        viewModel.appSelected.observe(this) { showDebugApp() }
        binding.actionButton.setOnClickListener { selectApp() }
        binding.imageRemoveDebugApp.setOnClickListener {
            preferences.putString("KEY_DEBUG_APP_PACKAGE", null)
            showDebugApp()
        }

        logDao.getAll().asLiveData().observe(this) { list ->
            logs = list.joinToString("\n\n") { "${it.created_at}\n${it.summery}" }
            binding.textNoDebugInfo.isVisible = list.isEmpty()
        }
        binding.buttonShare.setOnClickListener { shareLogs() }
        binding.buttonClearAllLogs.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) { logDao.deleteAll() }
        }
    }

    /** Shows the chosen app's icon, name and package, or hides the row when none is chosen. */
    private fun showDebugApp() {
        val packageName = preferences.getString("KEY_DEBUG_APP_PACKAGE")
        binding.contentLayout.isVisible = packageName != null
        if (packageName == null) return
        binding.textAppName.text = PackageUtilsKt.getAppLabel(this, packageName)
        binding.textAppPackage.text = packageName
        binding.iconImage.setImageDrawable(PackageUtilsKt.getAppIcon(this, packageName))
    }

    private fun selectApp() {
        viewModel.appsData.value = PackageUtilsKt.queryLaunchableActivities(this, android.content.Intent.CATEGORY_LAUNCHER).map {
            DebugApp(it.activityInfo.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager))
        }
        DebugAppDialogFragment().show(supportFragmentManager, "DebugAppDialog")
    }

    private fun shareLogs() {
        lifecycleScope.launch {
            shareAsFile(ShareTextProvider { logs }, this@DebugActivity, "debug_logs.txt", "Share logs", "Debug logs", "DebugActivity")
                ?.let { startActivity(it) }
        }
    }
}
