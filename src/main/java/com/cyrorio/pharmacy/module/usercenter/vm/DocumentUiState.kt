/*
 * Holds a document screen's loading flag, local PDF Uri and error text.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.net.Uri

data class DocumentUiState(
    val isLoading: Boolean,
    val localPdfUri: Uri?,
    val error: String?
)
