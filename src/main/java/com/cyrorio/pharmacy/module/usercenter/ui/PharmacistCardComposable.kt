/*
 * Draws a pharmacist card in Jetpack Compose: a round avatar loaded with Coil, then the name and
 * mobile number, then an edit icon. One class plays two roles through mode. Content casts the
 * scope it receives and, in mode 0, lays out the card. The avatar slot then creates a second
 * instance in mode 1, whose Content runs inside the image loader's scope. The avatar request sends
 * the user token as a bearer header.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import coil.request.ImageRequest
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.data.AppAccount

class PharmacistCardComposable(val pharmacist: Pharmacist, val mode: Int) {

    // Mode 0 renders the card body, any other mode the avatar image content
    @Composable
    fun Content(scope: Any) {
        when (mode) {
            // The cast must match the mode: passing a scope of the other type throws
            // ClassCastException.
            0 -> with(scope as ColumnScope) { cardContent() }
            else -> with(scope as SubcomposeAsyncImageScope) { avatarContent() }
        }
    }

    @Composable
    fun ColumnScope.cardContent() {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            val avatarUrl = pharmacist.fullPhotoUrl
            // A missing token becomes an empty string, so the Authorization header is still sent.
            val userToken = AppAccount.getInstance().getUserToken() ?: ""
            // The box is clipped to a circle before the background is drawn, so the grey fill
            // shows round even though its own shape is rectangular.
            Box(
                modifier = Modifier.size(60.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color(0xFFE1E4E8),
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The request is rebuilt on every recomposition of this row from the current URL
                // and token.
                val requestBuilder = ImageRequest.Builder(context)
                    .data(avatarUrl)
                requestBuilder.crossfade(true)
                requestBuilder.addHeader("Authorization", "Bearer $userToken")
                // The content lambda passes its own image scope to a mode 1 instance for the same
                // pharmacist.
                SubcomposeAsyncImage(
                    model = requestBuilder.build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        PharmacistCardComposable(pharmacist, 1).Content(this)
                    }
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // The weight makes this column take the leftover width of the row, which pushes the
            // edit icon to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = pharmacist.name,
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = pharmacist.mobile,
                    color = Color(0xFF999999),
                    fontSize = 14.sp
                )
            }

            Icon(
                painter = painterResource(id = R.mipmap.ic_edit_2),
                contentDescription = "Edit",
                modifier = Modifier.size(24.dp),
                tint = Color(0xFFCCCCCC)
            )
        }
    }

    // Shows the loaded photo, or the name as a placeholder while loading or on failure
    @Composable
    fun SubcomposeAsyncImageScope.avatarContent() {
        val state = painter.state
        // Any state other than Success falls through to the name, including Empty before loading
        // starts.
        if (state is AsyncImagePainter.State.Success) {
            SubcomposeAsyncImageContent()
        } else {
            NameText(pharmacist.name)
        }
    }
}
