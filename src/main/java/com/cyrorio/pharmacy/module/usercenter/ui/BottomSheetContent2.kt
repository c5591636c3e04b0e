/*
 * Renders a bottom-sheet body as a Compose column with a centred bold title, an optional search
 * field bound to inputState, a divider, and a lazily built list of UserCountStatisticsVO rows. The
 * list is read from listState and redrawn whenever that state changes. The row whose uniqueKey
 * equals itemKey is shaded and ticked. Tapping a row first empties inputState and then hands the
 * row to onItemSelected, so the caller receives the selection with the search text already
 * cleared. The caller owns both states: this class reads listState and writes inputState.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 底部弹出框的内容：标题、可选的输入框和列表
 */
class BottomSheetContent2(
    val screenHeight: Float, // 高度基准（dp），内容最大高度为其 70%
    val showInputField: Boolean, // 是否显示输入框
    val listState: State<List<UserCountStatisticsVO>>,
    val itemKey: String,
    val onItemSelected: (UserCountStatisticsVO) -> Unit,
    val hintText: String,
    val inputState: MutableState<String> // 输入框状态
) {
    /**
     * The weight on the list below resolves against the inner Column. The list therefore takes
     * whatever height is left inside that column after the title, search field and divider.
     */
    @Composable
    fun ColumnScope.BottomSheetContent() {
        // Padding comes before heightIn, so the 70% cap limits only the content. With screenHeight
        // 800, the content stops at 560 dp, and the whole block may reach 560 dp plus 20 dp plus
        // the navigation-bar inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 20.dp)  // 适当增加底部间距
                .heightIn(max = (screenHeight * 0.7f).dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题区域
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                Text(
                    text = hintText,
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // 输入框区域 - 根据参数决定是否显示
            if (showInputField) {
                // Reading the value here makes the field recompose when inputState changes.
                // Because onValueChange writes every keystroke straight back, the field always
                // shows what the state holds.
                val inputValue = inputState.value
                OutlinedTextField(
                    value = inputValue,
                    onValueChange = { inputState.value = it },
                    placeholder = { Text("搜索以查找文档") }, // 默认提示文本
                    leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = Color(0xFFF5F5F5),
                        unfocusedContainerColor = Color(0xFFF5F5F5),
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent
                    )
                )
            }

            // 添加分隔线
            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFEEEEEE)
            )

            // 分类列表 - 使用弹性空间
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true),
            ) {
                // The list is read inside the builder, so a new listState value rebuilds the
                // items.
                val list = listState.value
                // Items are keyed by uniqueKey, so keys must be distinct within the list because
                // LazyColumn rejects duplicates. Scroll position and remembered values follow the
                // item rather than its index.
                itemsIndexed(list, key = { _, it -> it.uniqueKey }) { _, health ->
                    val isSelected = health.uniqueKey == itemKey
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                color = if (isSelected) Color(0xFFEEEEEE) else Color.White
                            )
                            .clickable {
                                // The search text is cleared before the callback runs, so
                                // onItemSelected already sees an empty inputState.
                                inputState.value = ""
                                onItemSelected(health)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // This is recomputed only when health changes. It is true only if height,
                        // latest weight, a positive age and BMI are all present. For example, age
                        // 0 or a null BMI makes it false.
                        val bmiIntegrity = remember(health) {
                            with(health) {
                                statureCm != null &&
                                        latestWeightKg != null &&
                                        age != null &&
                                        age > 0 &&
                                        BMI != null
                            }
                        }
                        // An incomplete record gets a leading asterisk: a record with no BMI shows
                        // as "*" followed by its monthYear text.
                        Text(
                            "${if (bmiIntegrity) "" else "*"}${health.monthYear}",
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                            fontSize = 16.sp
                        )
                        // Only the selected row shows the tick icon.
                        if (isSelected) {
                            Icon(
                                imageVector = Icons.Default.Check,
                                contentDescription = "已选中",
                            )
                        }
                    }
                    // Every row, including the last, is followed by its own divider.
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = Color(0xFFE0E0E0)
                    )
                }
            }
        }
    }
}
