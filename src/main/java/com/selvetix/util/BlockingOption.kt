package com.selvetix.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import app.databinding.BlockingOptionBinding
import com.selvetix.R

/**
 * One option row of the blocking screen: title, optional sub text, end drawable, info icon and a
 * switch (layout `blocking_option`).
 */
class BlockingOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = BlockingOptionBinding.inflate(LayoutInflater.from(context), this)

    val subText: TextView get() = binding.subText

    var text: CharSequence
        get() = binding.text.text
        set(value) {
            binding.text.text = value
        }

    init {
        context.withStyledAttributes(attrs, R.styleable.BlockingOption) {
            text = getText(R.styleable.BlockingOption_text) ?: ""
            subText.text = getText(R.styleable.BlockingOption_subText)
            setSubTextVisibility(getBoolean(R.styleable.BlockingOption_subTextVisibility, false))
            setDrawableEnd(getDrawable(R.styleable.BlockingOption_drawableEnd))
            setChecked(getBoolean(R.styleable.BlockingOption_isChecked, false))
            setVisibleSwitch(getBoolean(R.styleable.BlockingOption_switchVisible, true))
            binding.divider.isVisible = getBoolean(R.styleable.BlockingOption_dividerVisible, true)
        }
    }

    fun setChecked(checked: Boolean) {
        binding.switchCompat.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchCompat.setOnCheckedChangeListener(listener)
    }

    fun setSubTextVisibility(visible: Boolean) {
        binding.subText.isVisible = visible
    }

    fun setDrawableEnd(drawable: Drawable?) {
        binding.text.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
    }

    fun setVisibleSwitch(visible: Boolean) {
        binding.switchCompat.isVisible = visible
    }

    /** The info icon's click (the binding's tooltip callbacks). */
    fun setInfoClickListener(listener: View.OnClickListener?) {
        binding.buttonInfo.setOnClickListener(listener)
    }
}
