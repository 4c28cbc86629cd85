package auth.signin

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.AuthRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.launch
import ui.base.BaseViewModel

/**
 * Signs in with a Google ID token through the app's backend. The sign-in dialog shows [message];
 * the full-screen sign-in leaves errors to LoginNavigator.
 */
class LoginViewModel(private val authRepository: AuthRepository) : BaseViewModel() {

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String> = mutableMessage

    fun onSignInStarted() {
        showLoading()
    }

    fun onSignInFailed() {
        hideLoading()
        mutableMessage.value = "Sign-in failed or was cancelled."
    }

    fun signInWithGoogle(context: Context, dialog: DialogFragment?, fromDialog: Boolean, client: GoogleSignInClient, idToken: String) {
        viewModelScope.launch {
            val result = runCatching { authRepository.loginWithGoogle(idToken) }
            hideLoading()
            val message = result.getOrNull()?.message ?: result.exceptionOrNull()?.message
            val isError = result.getOrNull()?.user == null
            // A failed login forgets the chosen account so the next attempt offers the picker again.
            if (isError) client.signOut()
            if (fromDialog) message?.let { mutableMessage.value = it }
            if (isError && fromDialog) return@launch
            dialog?.dismiss()
            LoginNavigator.routeAfterLogin(context, isError, message)
        }
    }
}
