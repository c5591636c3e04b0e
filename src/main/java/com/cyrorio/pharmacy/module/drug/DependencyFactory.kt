package com.cyrorio.pharmacy.module.drug

/**
 * Small callbacks that need nothing from their caller; kind picks which one.
 * Kind 4 is the countdown dialog's re-apply: the dialog closes itself afterwards and the apply form
 * stays open, so the user submits again from there.
 */
class DependencyFactory(private val kind: Int) : () -> Unit {

    override fun invoke() {
    }

    /**
     * A cart row's count changed. The rows edit the cart's own items, so the form already holds the
     * new count.
     */
    fun onDrugStockChange(position: Int) {
    }
}
