/*
 * Supplies the host activity's default ViewModel factory, for ViewModels scoped to the activity.
 * It works only while the fragment is attached, because requireActivity throws otherwise.
 */
package com.dranelix.lemonpet.petfree.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(
    ): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
