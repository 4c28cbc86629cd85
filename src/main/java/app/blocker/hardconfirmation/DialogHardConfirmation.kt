/*
 * Shows a bottom sheet that makes the user retype a confirmation text before a protected option is
 * disabled or reset, and reports the outcome through one of two callbacks kept in the companion
 * object. bindState picks a screen from the daily attempt count and the accountability partner
 * read from UserPreferences: no attempts left, Team (contact support), or a typing form. For
 * Myself, the first keystroke starts a countdown whose remaining seconds submitConfirmation uses
 * to reject entries finished too early, and a mismatch, an early finish or a timeout each cost one
 * attempt. create must run before the fragment is shown, since the callbacks live in shared static
 * fields.
 */
package app.blocker.hardconfirmation

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.text.parseAsHtml
import androidx.lifecycle.lifecycleScope
import app.databinding.FormBinding
import app.preferences.BlockedAppInfo
import app.preferences.UserPreferences
import app.ui2.dpToPx
import app.ui2.formatMinutesSeconds
import app.ui2.makeGone
import app.ui2.secondsToMillis
import app.ui2.show
import app.ui2.showToast
import app.ui2.todayDateKey
import app.ui2.trimmedText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selvetix.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import ui.base.BindingBottomSheetFragment

class DialogHardConfirmation : BindingBottomSheetFragment<FormBinding>(BottomSheetBehavior.STATE_EXPANDED) {

    // Static callback to pass actions
    companion object {
        /**
         * Because these are static, a recreated fragment still finds them, and each create call
         * overwrites both, so only the most recently created dialog's callbacks are kept.
         */
        private var abortCallback: (() -> Unit)? = null
        private var successCallback: (() -> Unit)? = null

        /**
         * Stores both callbacks before returning a fresh instance; a null argument clears the
         * earlier callback rather than keeping it.
         */
        fun create(
            onAbort: (() -> Unit)? = null,
            onSuccess: (() -> Unit)? = null
        ): DialogHardConfirmation {
            abortCallback = onAbort
            successCallback = onSuccess
            return DialogHardConfirmation()
        }

        /** create() under the names BlockingFragment uses: onCheckConfirm runs on success, onCancelClick on every abort. */
        fun newInstance(onCancelClick: (() -> Unit)? = null, onCheckConfirm: (() -> Unit)? = null) =
            create(onAbort = onCancelClick, onSuccess = onCheckConfirm)
    }

    override val layoutId = R.layout.dialog_hard_confirmation

    private val preferences: UserPreferences by lazy { get() }

    /**
     * Read from preferences on every access, so a value saved by saveAttemptsLeft shows at once.
     * The key is prefixed with todayDateKey(), and with nothing stored under it the count starts
     * at 10.
     */
    private val attemptsLeft get() = preferences.getInt(todayDateKey() + "KEY_HARD_CONFIRMATION_ATTEMPTS_LEFT", 10)
    /**
     * Countdown length in seconds, 300 unless a value is stored; it is also the divisor in
     * hasMoreThanHalfLeft.
     */
    private val timerSeconds get() = preferences.getInt("KEY_HARD_CONFIRMATION_TIMER_SECONDS", 300)

    /**
     * Written by the countdown on the main thread each tick; it stays 0 until the countdown first
     * starts.
     */
    private var remainingSeconds = 0
    private var timerActive = false
    /**
     * Read by onDestroy so that a dialog that succeeded does not also run abortCallback.
     */
    private var confirmed = false

    private fun hasAttemptsLeft() = attemptsLeft > 0

    /**
     * True when more than half the time is still remaining. For example,
     * 200 of 300 seconds left gives 66.7%, which is over 50. For partners other than "Myself" the
     * countdown never starts, so remainingSeconds stays 0 and this returns false.
     */
    private fun hasMoreThanHalfLeft(): Boolean {
        val percent = (remainingSeconds.toDouble() / timerSeconds) * 100
        return percent > 50.0
    }

    private fun saveAttemptsLeft(value: Int) =
        preferences.putInt(todayDateKey() + "KEY_HARD_CONFIRMATION_ATTEMPTS_LEFT", value)

    /**
     * Replaces the form with a message and an okay button that aborts; used when the daily count
     * is already 0.
     */
    private fun showNoAttemptsLeft() = with(binding!!) {
        textNoAttemptsLeft.text = "No attempts left to disable/reset this option, try again tomorrow.".parseAsHtml()
        layoutNoAttemptLeft.show()
        layoutTimer.makeGone()
        layoutConfirmation.makeGone()
        buttonOkay.setOnClickListener {
            abortCallback?.invoke()
            dismiss()
        }
    }

    private fun buildMessageFor(partner: String): CharSequence {
        return if (partner == "Myself") {
            var message = ""
            (0..getWords().size).forEach {
                message += " " + getWords().random()
            }
            message.trim()
        } else {
            "از ته قلبم قول می دهم که با غیرفعال کردن این گزینه محتوای مستهجن و غیر اخلاقی را نخواهم دید زیرا خودم را خیلی دوست دارم و نمی خواهم وقت گرانبهایم را با تماشای محتوای مستهجن و دور از کرامت انسانی تلف کنم."
        }
    }

    private fun submitConfirmation(partner: String): Unit = with(binding!!) {
        val inputText = editTextMessage.trimmedText
        if (inputText.isEmpty()) {
            showToast("متن بالا را بصورت کامل وارد کنید")
            return
        }

        // A mismatch costs an attempt only for Myself; for other partners, or while attempts
        // remain, the method returns and the dialog stays open for another try. When the count
        // reaches 0 the abort runs and control falls through to dismiss.
        if (inputText != textConfirmation.text) {
            showToast("متن وارد شده مطابقت ندارد")
            if (partner == "Myself") {
                // Example: with 3 left this saves 2, and the getter on the next line already reads
                // 2.
                saveAttemptsLeft(attemptsLeft - 1)
                textTotalAttempts.text = "سعی های باقی مانده در روز: <b>$attemptsLeft</b>".parseAsHtml()
                if (!hasAttemptsLeft()) {
                    showToast("هیچ سعی ای باقی نمانده، لطفاً فردا امتحان کنید.")
                    abortCallback?.invoke()
                } else return
            } else return
        } else if (hasMoreThanHalfLeft()) {
            // Finishing with more than half of the time left means the text was pasted
            saveAttemptsLeft(attemptsLeft - 1)
            abortCallback?.invoke()
            showToast("رونوشت و جای\u200cگذاری مجاز نیست")
        } else {
            // This is the only path that runs successCallback and sets confirmed. Every other exit
            // runs abortCallback.
            confirmed = true
            successCallback?.invoke()
        }
        dismiss()
    }

    private fun startCountdown() {
        remainingSeconds = timerSeconds
        timerActive = true
        lifecycleScope.launch(Dispatchers.IO) {
            // Counts from timerSeconds down to 0 inclusive, so 300 gives 301 one-second ticks
            // before the timeout steps run. Each tick switches to the main thread because it
            // touches the view.
            for (i in timerSeconds downTo 0) {
                withContext(Dispatchers.Main) {
                    remainingSeconds = i
                    binding!!.textTimer.text = "Time Left for this Attempt: <b>${i.secondsToMillis().formatMinutesSeconds()}</b>".parseAsHtml()
                }
                delay(1000)
            }
            // Reached only if the coroutine was not cancelled; lifecycleScope cancels it when the
            // fragment's lifecycle ends, so a dialog already gone does not time out later.
            withContext(Dispatchers.Main) {
                try {
                    timerActive = false
                    showToast("Oh no, timeout.")
                    saveAttemptsLeft(attemptsLeft - 1)
                    abortCallback?.invoke()
                    dismiss()
                } catch (_: Throwable) {
                }
            }
        }
    }

    private fun bindState(): Unit = with(binding!!) {
        // A count of 0 takes precedence over every partner setting.
        if (!hasAttemptsLeft()) return showNoAttemptsLeft()
        val partner = BlockedAppInfo.accountabilityPartner(preferences)

        // Team gets no form at all: the only way out is the okay button, which aborts.
        if (partner == "Team") {
            layoutNoAttemptLeft.show()
            layoutTimer.makeGone()
            layoutConfirmation.makeGone()
            textNoAttemptsLeft.text = "To disable/reset this option, please contact the support team, because you have chosen <b>Team</b> as your accountability partner.".parseAsHtml()
            buttonOkay.setOnClickListener {
                abortCallback?.invoke()
                dismiss()
            }
            return
        }

        // Only Myself fills in the timer and attempt count; other partners leave those views as
        // the layout sets them.
        if (partner == "Myself") {
            layoutTimer.show()
            textTotalAttempts.text = "Attempts left for the day: <b>$attemptsLeft</b>".parseAsHtml()
            textTimer.text = "زمان باقی مانده برای این سعی: <b>${timerSeconds.secondsToMillis().formatMinutesSeconds()}</b>".parseAsHtml()
        }

        textConfirmation.text = buildMessageFor(partner)
        // The text is filled in before the TextWatcher below is attached, so autofill does not
        // start the countdown.
        if (preferences.isAutoFillEnabled()) {
            editTextMessage.setText(textConfirmation.text)
        }

        editTextMessage.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // timerActive is set before the countdown is launched, so the first keystroke
                // starts the timer and later ones do not restart it.
                if (!timerActive && partner == "Myself") {
                    startCountdown()
                }
            }
        })

        // While the field has focus and the partner is Myself, the scroll area is held at 220 dp;
        // otherwise it wraps its content.
        editTextMessage.setOnFocusChangeListener { _, hasFocus ->
            scrollLayout.layoutParams = scrollLayout.layoutParams.apply {
                height = if (hasFocus && partner == "Myself") dpToPx(220) else ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        buttonCancel.setOnClickListener {
            abortCallback?.invoke()
            dismiss()
        }

        // partner is captured once in bindState, so a change to the preference while the dialog is
        // open is not seen here.
        buttonConfirm.setOnClickListener {
            submitConfirmation(partner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindState()
    }

    /**
     * Runs when the user cancels the sheet, such as with back or a tap outside, rather than when
     * code dismisses it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        abortCallback?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Buttons, onCancel and the timeout run a callback before they remove the dialog, and a
        // dialog destroyed for a configuration change is recreated, so only a dialog that goes
        // with its screen runs abortCallback here; that screen has stopped, so the dismissal
        // allows state loss.
        val recreated = activity?.isChangingConfigurations == true
        if (!confirmed && !isRemoving && !recreated) {
            abortCallback?.invoke()
            dismissAllowingStateLoss()
        }
        // The callbacks hold the caller's screen; only a recreated dialog uses them again.
        if (!recreated) {
            abortCallback = null
            successCallback = null
        }
    }
}
