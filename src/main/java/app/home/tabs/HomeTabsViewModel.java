/*
 * Publishes the home tab fragment classes through LiveData, filled only when loadFragments runs.
 */
package app.home.tabs;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import com.dranelix.lemonpet.gp.home.fragment.HomeLawnFragment;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class HomeTabsViewModel extends ViewModel {
    /**
     * Holds null until loadFragments is called, so observers should handle an empty value.
     */
    public final MutableLiveData<List<Class<?>>> fragments = new MutableLiveData<>();

    public final MutableLiveData<List<Class<?>>> getFragments() {
        return fragments;
    }

    public final void loadFragments() {
        // Tab order follows this array: HomeLawnFragment at index 0 and GpTalnoLinPageFragment at
        // index 1.
        List list = CollectionsKt.listOf(new Class[]{HomeLawnFragment.class, GpTalnoLinPageFragment.class});
        // setValue must run on the main thread, and every call notifies observers again even
        // though the list is the same.
        fragments.setValue(list);
    }
}
