package app.ui2

import android.widget.TextView

// Kotlin forms of the TextViewKt helpers.

fun TextView.getTrimmedText(): String = TextViewKt.getTrimmedText(this)

@get:JvmName("trimmedTextOf")
val TextView.trimmedText: String
    get() = TextViewKt.getTrimmedText(this)

/** Compound drawables by resource id; 0 leaves a side empty. */
fun TextView.setDrawableResIds(start: Int? = 0, top: Int? = 0, end: Int? = 0, bottom: Int? = 0) =
    TextViewKt.setDrawableResIds(this, start, top, end, bottom)

/** The same as setDrawableResIds. */
fun TextView.setDrawables(start: Int? = 0, top: Int? = 0, end: Int? = 0, bottom: Int? = 0) =
    setDrawableResIds(start, top, end, bottom)
