/*
 * Shows a list of pharmacists taken from the view model's UI state, with a back button at the top
 * and a full-width add button at the bottom. PharmacistListScreen turns the view model's uiState
 * into Compose state and passes each snapshot to the stateless PharmacistListContent.
 * PharmacistListContent places a PharmacistItem card in a lazy column for each entry. A tap on a
 * card sends that pharmacist's userId to the caller. NameText shows a name with its last character
 * removed, centered in the space it is given.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel

@Composable
fun PharmacistListScreen(
    viewModel: PharmacistListViewModel,
    onAddClick: () -> Unit,
    onItemClick: (pharmacistId: String) -> Unit,
    onBackClick: () -> Unit,
) {
    // Each new uiState emission recomposes this screen; collectAsState with no initial value
    // requires uiState to be a StateFlow.
    val state by viewModel.uiState.collectAsState()

    // Passes the snapshot and callbacks through unchanged, so the layout can be previewed with any
    // UiState.
    PharmacistListContent(state, onAddClick, onItemClick, onBackClick)
}

@Composable
fun PharmacistListContent(
    state: PharmacistListViewModel.UiState,
    onAddClick: () -> Unit,
    onItemClick: (pharmacistId: String) -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TextButton(onClick = onBackClick) {
                Text(text = "返回")
            }
        },
        bottomBar = {
            TextButton(
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "添加")
            }
        },
        containerColor = PharmacistPageBackground,
        content = { innerPadding ->
            LazyColumn(modifier = Modifier.padding(innerPadding)) {

                // No key is given, so rows are tracked by position; a tap reports the row's
                // userId, not its index.
                items(state.list) { item ->
                    // 点击之后
                    PharmacistItem(item) {
                        onItemClick(item.userId)
                    }
                }
            }
        }
    )
}

/**
 * 药剂师卡片
 */
@Composable
fun PharmacistItem(item: Pharmacist, onClick: () -> Unit) {
    // The whole card is clickable; an Int in RoundedCornerShape means 8 percent of the shorter
    // side.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(8),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Card content comes from PharmacistCardComposable, drawn with this card's ColumnScope as
        // the receiver.
        PharmacistCardComposable(item, 0).Content(this)
    }
}

@Composable
fun NameText(name: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // dropLast(1) removes the final character, so "ABC" shows as "AB" and an empty name shows
        // nothing.
        Text(
            text = name.dropLast(1),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
