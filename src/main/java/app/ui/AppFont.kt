package app.ui

import androidx.annotation.FontRes
import com.selvetix.R

/** Fonts the binding adapters can set on a TextView (ViewBindingAdapters.setFont). */
enum class AppFont(@FontRes val fontRes: Int) {
    CAGLIOSTRO(R.font.cagliostro),
    PRODUCT_SANS_REGULAR(R.font.product_sans_regular)
}
