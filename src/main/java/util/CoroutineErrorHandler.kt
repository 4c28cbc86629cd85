package util

import app.keywords.AppInfo
import kotlinx.coroutines.CoroutineExceptionHandler

/** The app's global coroutine exception handler (AppInfo.exceptionHandler). */
fun coroutineErrorHandler(): CoroutineExceptionHandler = AppInfo.getExceptionHandler()
