/*
 * Renders one ExpandMoreButton in an AnimatedVisibility scope and picks its label by variant.
 * Variants 0 and 1 have their own labels, and any other value gets the 更多基本信息 label. The content
 * callback is passed through unchanged.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class PharmacistHintLambda(val variant: Int, val content: () -> Unit) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        when (variant) {
            0 -> ExpandMoreButton("填写更多注册证信息", content)
            1 -> ExpandMoreButton("填写资格证信息", content)
            else -> ExpandMoreButton("填写更多基本信息", content)
        }
    }
}
