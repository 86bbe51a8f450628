package com.obvovan.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

/** The search tab's bar that stays pinned while the tag rows collapse. */
class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs)
