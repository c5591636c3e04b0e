/*
 * Applies picker and upload results to the pharmacist form, choosing the field by a screen code
 * fixed at construction. Each state change reads formState, builds a copy with one field changed
 * and commits it with compareAndSet. If another write lands between the read and the set, the loop
 * retries on the newer value, so the change is never lost. p1 and p2 carry different things per
 * code: a value, a Uri with an image type, or an image type with an index.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.net.Uri

import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

class PharmacistFormUpdater(private val viewModel: PharmacistFormViewModel,private val screen:Int):
        (Any,Any)->Unit {
    override fun invoke(p1: Any, p2: Any) {
        when(screen){
            0->{
                while (true){
                    val current= viewModel.formState.value
                    if(viewModel.formState.compareAndSet(current,current.copy(gender = p2 as String)))break
                }
            }
            1->{
                while (true){
                    val current= viewModel.formState.value
                    if(viewModel.formState.compareAndSet(current,current.copy(nation = p2 as String)))break
                }
            }
            2->{
                // Only starts the upload; formState is not touched here.
                viewModel.uploadImage(p1 as Uri,p2 as ImageType)
            }
            3->{
                while(true) {
                    val current=viewModel.formState.value
                    // only the two multi-file image types drop an entry; any other type keeps the state
                    val update= when((p1 as ImageType).ordinal){
                        // The removal works on a copy of the list; an index outside the list
                        // throws IndexOutOfBoundsException before anything is committed.
                        3->current.copy(registFileUrls = current.registFileUrls.toMutableList().apply { removeAt(p2 as Int) })
                        4->current.copy(qualificationFileUrls = current.qualificationFileUrls.toMutableList().apply { removeAt(p2 as Int) })
                        else->current
                    }
                    if (viewModel.formState.compareAndSet(current, update)) break
                }
            }
            else->{
                while (true){
                    val current= viewModel.formState.value
                    // p1 is the numeric type code and p2 its display name, as one picker result.
                    if(viewModel.formState.compareAndSet(current,current.copy(pharmacistTypeCode = p1 as Int, pharmacistType = p2 as String)))break
                }
            }
        }

    }
}
