package app.ui2

import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView

// Kotlin forms of the ScrollViewsKt helpers.

fun ScrollView.fadeOnScroll(vararg views: View) = ScrollViewsKt.fadeOnScroll(this, *views)

fun RecyclerView.fadeOnRecyclerScroll(vararg views: View) = ScrollViewsKt.fadeOnRecyclerScroll(this, *views)
