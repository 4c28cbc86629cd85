/*
 * Runs suspend work for subclass view models in viewModelScope and reports progress and failures
 * through LiveData. launchAsync sets loading to true, runs the call, then clears loading. If the
 * call throws, the handler from exceptionHandler clears loading and posts the exception message to
 * errorMessage. launchSilent leaves both of these alone and only logs failures. The silent-loading
 * flag changes only through its own show and hide methods.
 */
package ui.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui2.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSilentLoading = MutableLiveData(false)
    val silentLoading: LiveData<Boolean> = mutableSilentLoading
    val errorMessage = SingleLiveEvent<String>()


    private fun exceptionHandler(isSilent: Boolean? = false) =
        CoroutineExceptionHandler { _, exception ->
            Log.d("BaseViewModel 1", "$exception: ")
            // Only an explicit false reports the error, so true or null only logs the exception.
            if (isSilent == false) {
                hideLoading()
                errorMessage.setValue(exception.message)
            }
        }

    fun <T : Any?> launchAsync(call: suspend () -> T) {
        viewModelScope.launch(exceptionHandler()) {
            showLoading()
            call.invoke()
            // Skipped when call throws; the exception handler clears the flag instead.
            hideLoading()
        }
    }

    fun <T : Any?> launchSilent(call: suspend () -> T) {
        viewModelScope.launch(exceptionHandler(true)) {
            call.invoke()
        }
    }

    fun hideLoading() {
        mutableLoading.setValue(false)
    }

    fun hideSilentLoading() {
        mutableSilentLoading.setValue(false)
    }

    fun showLoading() {
        mutableLoading.setValue(true)
    }

    fun showSilentLoading() {
        mutableSilentLoading.setValue(true)
    }

}
