/*
 * Material button that drops extra font padding and picks a medium or regular typeface from a
 * layout attribute.
 */
package com.zoho.livechat.android.modules.common.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig

internal class MobilistenButton : MaterialButton {
    private var textStylesAttributes: TypedArray? = null

    /**
     * The two-argument constructor first runs the three-argument one with the text view style,
     * then reads the styled attributes and sets the typeface.
     */
    @SuppressLint("PrivateResource")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle) {

        textStylesAttributes= context.obtainStyledAttributes(attrs, R.styleable.MobilistenButton, 0, 0)

        // An attribute value of 1 picks the medium font; any other value, including the missing
        // default of -1, gives the regular font.
        typeface = if (textStylesAttributes?.getInt(R.styleable.MobilistenButton_buttonTextTypeface, -1) == 1) {
                    DeviceConfig.getMediumFont()
                } else {
                    DeviceConfig.getRegularFont()
                }
        // The typed array is recycled once read and the field cleared, so it is never reused after
        // recycling.
        textStylesAttributes?.recycle()
        textStylesAttributes = null
    }

    /**
     * Layouts built with an explicit style attribute use this constructor alone, so they keep the
     * default typeface.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super (
        context, attrs, defStyleAttr
    ) {

        /*
          Removes the extra top and bottom font padding of the MobilistenButton Text, so that it can be
          vertically aligned in layouts without negative dimens.
         */
        includeFontPadding = false
    }
}
