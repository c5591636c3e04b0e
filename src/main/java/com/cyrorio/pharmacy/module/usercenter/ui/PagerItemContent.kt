/*
 * Renders one page of a pager as a centered 48dp row with the item's label and an optional
 * subtitle. The page equal to pagerState.currentPage is drawn in LabelText at full opacity, with a
 * semibold label. Every other page uses MutedText at 30% opacity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PagerItemContent<T>(
    private val items: List<T>,
    private val pagerState: PagerState,
    private val labelOf: (T) -> String,
    private val subtitle: String
) :
    @Composable (PagerScope, Int) -> Unit {
  @Composable
  override fun invoke(init: PagerScope, index: Int) {
    // Reading currentPage here makes each item recompose and restyle as the pager settles on a new
    // page; index must be a valid position in items, or items[index] throws.
    val isSelected = pagerState.currentPage == index
    Box(
        modifier = Modifier.fillMaxWidth().height(48.dp),
        contentAlignment = Alignment.Center,
    ) {
      Row(
          verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
            text = labelOf(items[index]),
            fontSize = 18.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            color = if (isSelected) LabelText else MutedText,
            modifier = Modifier.alpha(if (isSelected) 1f else 0.3f),
        )
        // An empty subtitle skips the second Text, so no blank padded element sits beside the
        // label.
        if (subtitle.isNotEmpty()) {
          Text(
              text = subtitle,
              fontSize = 14.sp,
              color = if (isSelected) LabelText else MutedText,
              modifier =
                  Modifier.padding(start = 2.dp).alpha(if (isSelected) 1f else 0.3f),
          )
        }
      }
    }
  }
}
