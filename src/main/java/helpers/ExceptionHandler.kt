package helpers

import app.keywords.AppInfo
import kotlinx.coroutines.CoroutineExceptionHandler

/** The app's global coroutine exception handler (AppInfo.exceptionHandler). */
val exceptionHandler: CoroutineExceptionHandler
    get() = AppInfo.getExceptionHandler()
