package com.selvetix.ui.main.blocker.notification

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.NotificationsActivityBinding
import app.notifications.NotificationAdapter
import app.notifications.NotificationClickListener
import app.notifications.NotificationViewModel
import app.ui.ConfirmationDialogBuilder
import app.ui2.showToast
import com.selvetix.R
import com.selvetix.data.db.entities.Notification
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stored notifications, all or only the partner's requests; a partner request is accepted or
 * rejected on the server and its status stored. The header's end button clears them all.
 */
class NotificationsActivity : AppCompatActivity(), NotificationClickListener {

    private val viewModel: NotificationViewModel by viewModel()

    private lateinit var binding: NotificationsActivityBinding

    private val adapter = NotificationAdapter(this)

    private var notifications: List<Notification> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.headerLayout) {
            titleText.text = "Notifications"
            backButton.setOnClickListener { finish() }
            endButton.setImageResource(R.drawable.ic_delete)
            endButton.setOnClickListener { confirmClearAll() }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.allChip.isChecked = true
        binding.chipGroup.setOnCheckedChangeListener { _, _ -> showNotifications() }
        lifecycleScope.launch {
            viewModel.notifications.collect {
                notifications = it
                binding.progressBar.isVisible = false
                showNotifications()
            }
        }
    }

    private fun showNotifications() {
        val shown = if (binding.partnerChip.isChecked) notifications.filter { it.isPartnerRequest() } else notifications
        adapter.submitList(shown)
        binding.emptyText.isVisible = shown.isEmpty()
    }

    /** Partner requests are the notifications with a numeric type, the ones the adapter offers accept/reject for. */
    private fun Notification.isPartnerRequest() = (type?.toIntOrNull() ?: -1) >= 0

    override fun onNotificationAction(notification: Notification, action: String, status: Int) {
        val requestId = notification.requestId ?: return showToast("This request can no longer be answered")
        lifecycleScope.launch {
            binding.progressBar.isVisible = true
            try {
                val response = viewModel.respondToPartner(requestId, action)
                viewModel.saveNotification(notification.copy(status = status))
                showToast(response.message)
            } catch (e: Throwable) {
                showToast(e.message.toString())
            } finally {
                binding.progressBar.isVisible = false
            }
        }
    }

    private fun confirmClearAll() {
        ConfirmationDialogBuilder(supportFragmentManager)
            .setMessage("Delete all notifications?")
            .setDestructiveButton("Delete") {
                lifecycleScope.launch { viewModel.clearAllNotifications() }
            }
            .setCancelButton()
            .show()
    }
}
