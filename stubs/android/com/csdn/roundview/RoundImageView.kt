// Stands in for com.csdn.roundview.RoundImageView (not served): a plain ImageView.
package com.csdn.roundview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
