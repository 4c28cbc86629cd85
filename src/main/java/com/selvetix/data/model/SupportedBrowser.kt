package com.selvetix.data.model

import androidx.annotation.DrawableRes

/** A browser the blocker works with, shown with its icon and name. */
data class SupportedBrowser(
    @DrawableRes val icon: Int,
    val name: String
)
