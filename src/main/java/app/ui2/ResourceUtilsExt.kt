package app.ui2

// Kotlin forms of the ResourceUtilsKt helpers.

fun <E> List<E>?.countItems(): Int = ResourceUtilsKt.countItems(this)

fun dpToPx(dp: Int): Int = ResourceUtilsKt.dpToPx(dp)

val Int.dpToPx: Int
    get() = ResourceUtilsKt.dpToPx(this)

fun dialogTag(): String = ResourceUtilsKt.getDialogTag()

fun getSimpleClassName(receiver: Any): String = ResourceUtilsKt.getSimpleClassName(receiver)

/** The receiver's simple class name, for log and fragment tags; the full name for an anonymous class. */
val Any.logTag: String
    get() = ResourceUtilsKt.simpleClassName(this) ?: javaClass.name

@JvmName("logTagFunction")
fun Any.getLogTag(): String = logTag

val Any.TAG: String
    get() = logTag
