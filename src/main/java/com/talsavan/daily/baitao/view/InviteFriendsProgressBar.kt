package com.talsavan.daily.baitao.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The invitation progress: a horizontal bar whose max and progress come from the layout's
 * android:max and android:progress.
 */
class InviteFriendsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, 0, android.R.style.Widget_ProgressBar_Horizontal)
