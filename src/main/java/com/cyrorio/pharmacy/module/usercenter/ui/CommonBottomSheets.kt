/*
 * Shows a modal bottom sheet that lists DictItem options for picking one, with an optional prompt
 * and an optional search field. Text typed into the search field is kept in local state and
 * filters the options by name, ignoring case. Each option is drawn by OptionRow, which highlights
 * the row whose code equals selectedCode. Tapping a row only calls onItemClick with that item, so
 * the caller decides whether to close the sheet.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrorio.pharmacy.bean.mine.DictItem

/**
 * 逐项渲染的选择项
 */
@Composable
private fun OptionRow(title: String, selected: Boolean, onClick: () -> Unit) {
    // The selected row uses the blue color and bold text, and the others use dark gray.
    val highlightColor = androidx.compose.ui.graphics.Color(0xFF4096FF)
    val normalColor = androidx.compose.ui.graphics.Color(0xFF2D2D2D)
    val dividerColor = androidx.compose.ui.graphics.Color(0xFFF5F5F5)
    // The whole full-width box is the click target, so a tap anywhere on the row selects it, not
    // only a tap on the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            color = if (selected) highlightColor else normalColor,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.align(Alignment.Center)
        )
    }
    // A divider is drawn under every row, including the last one.
    Divider(modifier = Modifier.padding(horizontal = 16.dp), color = dividerColor, thickness = 0.5.dp)
}

/**
 * 单选列表弹窗
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleSelectionBottomSheet(
    prompt: String?,
    options: List<DictItem>,
    selectedCode: String?,
    showInput: Boolean,
    onDismissRequest: () -> Unit,
    onItemClick: (DictItem) -> Unit
) {
    // The search text starts empty and is remembered across recompositions while the sheet stays
    // in composition.
    val searchText = remember { mutableStateOf("") }

    // Because the block is keyed on the current keyword, it is rebuilt on each edit. An empty
    // keyword returns the list unchanged; the keyword "ab" keeps an item named "xAbc".
    val filteredOptions = remember(options, searchText.value) {
        derivedStateOf {
            val keyword = searchText.value
            when {
                keyword.isEmpty() -> options
                else -> options.filter { it.name.contains(keyword, ignoreCase = true) }
            }
        }
    }
    // The sheet opens fully expanded and skips the half-open state.
    val modalState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Screen height in dp; for an 800dp screen, the content column is capped at 400dp.
    val screenH = LocalConfiguration.current.screenHeightDp.dp
    val bg = androidx.compose.ui.graphics.Color(0xFFE4EEFF)

    // The default drag handle is replaced by an empty box in the container's color, which leaves
    // only a 24dp top gap.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = modalState,
        containerColor = bg,
        dragHandle = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFE4EEFF), shape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ) {

            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = screenH / 2)
        ) {
            // The prompt is shown only when it is neither null nor empty.
            if (!prompt.isNullOrEmpty()) {
                Text(
                    text = prompt,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // 搜索框仅在需要时显示
            if (showInput) {
                // Each edit updates searchText, which changes the filtered list below.
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { searchText.value = it },
                    singleLine = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
            // The list scrolls inside the half-screen height limit.
            LazyColumn {
                items(filteredOptions.value) { item ->
                    OptionRow(
                        title = item.name,
                        selected = item.code == selectedCode,
                        onClick = { onItemClick(item) }
                    )
                }
            }
        }
    }
}
