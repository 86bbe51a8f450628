/*
 * Holds one menu row's icon resource, title, action, divider flags, switch flag and, once it is
 * set, that row's binding.
 */
package com.obvovan.profile

import com.obvovan.profile.databinding.ItemPrileActionViewBinding

/** One row of the profile menu. A switch row toggles its switch instead of running [action]. */
class ProfileItemAction {
    var resId = 0
    var title: String? = null
    var action: () -> Unit = {}
    var line = false
    var isShowLine = false
    var switchButton = false
    var profileBinding: ItemPrileActionViewBinding? = null
}
