/*
 * Draws a keypad for identity-card entry as four rows of three keys and sends each tap to a caller
 * callback. A digit or "X" key passes its label string to onInput, while the "Del" key calls
 * onDelete and shows a delete icon instead of text.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun IDCardKeyboard(
    modifier: Modifier,
    onInput: (String) -> Unit,
    onDelete: () -> Unit
) {
    // chunked(3) splits these twelve labels into four rows, so list order sets grid position; for
    // example "X", "0" and "Del" form the bottom row.
    val keys = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "Del")

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFFF0F0F0))
            .padding(6.dp)
    ) {
        keys.chunked(3).forEach { rowKeys ->
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
            ) {
                rowKeys.forEach { key ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(4.dp)
                            .fillMaxHeight()
                            .background(Color.White, RoundedCornerShape(4.dp))
                            .clickable {
                                // The "Del" literal is checked here and again below, so renaming
                                // it in keys means changing both checks.
                                if (key == "Del") onDelete() else onInput(key)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        if (key == "Del") {
                            Icon(Icons.Default.Delete, contentDescription = null)
                        } else {
                            Text(key, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}
