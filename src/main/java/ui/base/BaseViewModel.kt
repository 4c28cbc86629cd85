package ui.base

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import androidx.lifecycle.viewModelScope
import app.ui2.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    private val mutableLoading = l0_2(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSilentLoading = l0_2(false)
    val silentLoading: LiveData<Boolean> = mutableSilentLoading
    val errorMessage = SingleLiveEvent<String>()


    /**
     * Only isSilent == false clears loading and publishes the message; a null isSilent counts as
     * silent. Silent failures are only logged.
     */
    private fun exceptionHandler(isSilent: Boolean? = false) =
        CoroutineExceptionHandler { _, exception ->
            Log.d("BaseViewModel 1", "$exception: ")
            if (isSilent == false) {
                hideLoading()
                errorMessage.m(exception.message)
            }
        }

    /**
     * If call throws, the trailing hideLoading is skipped and the exception handler clears loading
     * instead.
     */
    fun <T : Any?> async(call: suspend () -> T) {
        viewModelScope.launch(exceptionHandler()) {
            showLoading()
            call.invoke()
            hideLoading()
        }
    }

    /**
     * Neither loading nor silentLoading is changed here; show/hideSilentLoading must be called
     * separately.
     */
    fun <T : Any?> asyncSilent(call: suspend () -> T) {
        viewModelScope.launch(exceptionHandler(true)) {
            call.invoke()
        }
    }

    fun hideLoading() {
        mutableLoading.m(false)
    }

    fun hideSilentLoading() {
        mutableSilentLoading.m(false)
    }

    fun showLoading() {
        mutableLoading.m(true)
    }

    fun showSilentLoading() {
        mutableSilentLoading.m(true)
    }

}
