package app.coroutines

import app.keywords.AppInfo
import kotlinx.coroutines.CoroutineExceptionHandler

/** The app's global coroutine exception handler (AppInfo.exceptionHandler). */
val coroutineExceptionHandler: CoroutineExceptionHandler
    get() = AppInfo.getExceptionHandler()
