package com.obvovan.base.widget.dialog

import android.app.Dialog
import android.content.Context
import com.obvovan.base.R

/** The app's dialog: no title, transparent window around the given layout, dimmed behind. */
open class CusDialog(context: Context) : Dialog(context, R.style.TransparentDialog)
