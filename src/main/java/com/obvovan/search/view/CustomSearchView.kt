package com.obvovan.search.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView

/** The search screen's keyword box. */
class CustomSearchView(context: Context, attrs: AttributeSet?) : SearchView(context, attrs)
