/*
 * Builds a bottom-sheet date picker out of three vertical pager wheels. WheelDatePicker parses the
 * incoming value into a remembered MutableState<LocalDate> and shows it in a ModalBottomSheet.
 * WheelDatePickerSheetContent reads that state to position the year, month and day wheels, and it
 * gives each wheel a DatePickerChangeHandler holding the same state. The day list is computed from
 * the current year and month on every recomposition. WheelPicker moves its page back into range
 * when the list gets shorter.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.time.LocalDate
import java.time.YearMonth
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Background of the sheet's header row.
 */
val containerColor = Color(0xFFF5F7FA)
/**
 * Page a wheel starts on when its selected value is not among its items, which is the first item.
 */
val defaultIndex = 0

/**
 * value is read as ISO yyyy-MM-dd, the format LocalDate.parse accepts. Null, empty or unparsable
 * text falls back to today. The state is remembered without a key, so a later change of value does
 * not reset the wheels while the sheet stays composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WheelDatePicker(
    title: String,
    value: String?,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // 解析当前值，默认今天
    val currentDate = remember {
        var current = LocalDate.now()
        if (value != null && value.isNotEmpty())
            try {
                current = LocalDate.parse(value)
            } catch (e: Exception) {
            }
        mutableStateOf(current)
    }

    // Skipping the partially expanded state opens the sheet fully in one step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        containerColor = Color.Unspecified,
    ) {
        WheelDatePickerSheetContent(
            title,
            onConfirm,
            onDismissRequest,
            currentDate
        )
    }
}

/**
 * Builds one wheel as a vertical pager of fixed 48.dp pages in a 150.dp box. The 51.dp padding
 * above and below (51 + 48 + 51 = 150) centres the current page.
 */
@Composable
fun WheelPicker(
    modifier: Modifier,
    items: List<Int>,
    selected: Int?,
    value: Any? = null,
    onSelect: (Any) -> Unit = {},
    label: String,
    onSelectionChanged: (Int) -> Unit,
) {
    // indexOf returns -1 when selected is null or not in items, for example a year outside the
    // 60-year span. The wheel then starts at defaultIndex.
    val selectedIndex = items.indexOf(selected)
    val pagerState = rememberPagerState(
        initialPage = if (selectedIndex >= 0) selectedIndex else defaultIndex,
        pageCount = { items.size })
    // 当前页变化时回调选中的值
    LaunchedEffect(key1 = pagerState.currentPage) {
        onSelectionChanged(items[pagerState.currentPage])
    }
    // The day wheel passes its YearMonth as value. When the month becomes shorter and the page is
    // past the new end, the wheel jumps to the last item. For example, day 31 (page 30) scrolls to
    // page 29 when switching to a 30-day month.
    LaunchedEffect(value) {
        if (pagerState.currentPage >= items.size)
            pagerState.scrollToPage(items.size - 1)
    }
    VerticalPager(
        modifier = modifier.height(150.dp),
        state = pagerState,
        pageSize = PageSize.Fixed(48.dp),
        contentPadding = PaddingValues(vertical = 51.dp),
    ) { page ->
        PagerItemContent(items, pagerState, { it.toString() }, label)(this, page)
    }
}

/**
 * 日期弹窗的内容：取消 / 标题 / 确定，下方年、月、日三列滚轮。滚动时改写 currentDate（日数按月份截断），
 * 确定时把 yyyy-MM-dd 交给 onConfirm。
 */
@Composable
fun WheelDatePickerSheetContent(
    title: String,
    onConfirm: (String) -> Unit,
    onDismissRequest: () -> Unit,
    currentDate: MutableState<LocalDate>,
) {
    // Read once per composition. The wheels' selected values and the day count all come from this
    // snapshot.
    val date: LocalDate = currentDate.value
    @Suppress("UNCHECKED_CAST")
    val dateState = currentDate as MutableState<Any>
    // The year wheel spans Y-60 through Y+60 around the current year Y, which gives 121 items.
    val thisYear = LocalDate.now().year
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(bottom = 24.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(containerColor, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("取消", color = MutedText, fontSize = 16.sp, modifier = Modifier.clickable(onClick = onDismissRequest))
            Text(
                title,
                color = LabelText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f)
            )
            // Confirm sends LocalDate.toString(), which is yyyy-MM-dd, the same format
            // WheelDatePicker parses. This click does not call onDismissRequest.
            Text("确定", color = cursorColor, fontSize = 16.sp, modifier = Modifier.clickable { onConfirm(currentDate.value.toString()) })
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            WheelPicker(
                modifier = Modifier.weight(1f),
                items = ((thisYear - 60)..(thisYear + 60)).toList(),
                selected = date.year,
                label = "年",
                onSelectionChanged = DatePickerChangeHandler(dateState, 1)
            )
            WheelPicker(
                modifier = Modifier.weight(1f),
                items = (1..12).toList(),
                selected = date.monthValue,
                label = "月",
                onSelectionChanged = DatePickerChangeHandler(dateState, 2)
            )
            // The day count follows the year and month in date, for example 29 items for February
            // in a leap year. Passing the YearMonth as value makes WheelPicker re-check its page
            // when the month changes.
            WheelPicker(
                modifier = Modifier.weight(1f),
                items = (1..YearMonth.of(date.year, date.monthValue).lengthOfMonth()).toList(),
                selected = date.dayOfMonth,
                value = YearMonth.of(date.year, date.monthValue),
                label = "日",
                onSelectionChanged = DatePickerChangeHandler(dateState, 3)
            )
        }
    }
}
