/*
 * Supplies the host activity's ViewModelStore, so ViewModels stored there are shared by its
 * fragments. The fragment must be attached.
 */
package com.dranelix.lemonpet.petfree.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(
    ): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
