package app.home.tabs;

import androidx.lifecycle.ViewModel;

import c.n.v;

import com.dranelix.lemonpet.gp.home.fragment.HomeLawnFragment;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageFragment;

import i.i.i_2;

import java.util.List;

public final class HomeTabsViewModel extends ViewModel {
    public final v<List<Class<?>>> fragments = new v<>();

    public final v<List<Class<?>>> getFragments() {
        return fragments;
    }

    public final void loadFragments() {
        // Tab order follows this array: HomeLawnFragment at index 0 and GpTalnoLinPageFragment at
        // index 1.
        List list = i_2.h(new Class[]{HomeLawnFragment.class, GpTalnoLinPageFragment.class});
        fragments.l(list);
    }
}
