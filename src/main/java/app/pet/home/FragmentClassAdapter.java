/*
 * Feeds a ViewPager2 with fragments described by a list of classes. The page count is the size of
 * that list, and createFragment asks the framework environment for a fragment by the class name at
 * each position.
 */
package app.pet.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.manager.Framework;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class FragmentClassAdapter extends FragmentStateAdapter {

    public final List<Class<?>> fragmentClasses;

    public FragmentClassAdapter(@NotNull Fragment fragment, @NotNull List<? extends Class<?>> data) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(data, "data");
        // The cast keeps the caller's own list, so later changes to it change both the page count
        // and which class each position maps to.
        this.fragmentClasses = (List<Class<?>>) data;
    }

    @NotNull
    @Override
    public Fragment createFragment(int position) {
        Framework framework = Framework.getInstance();
        Intrinsics.checkNotNullExpressionValue(framework, "FrameworkFacade.getInstance()");
        // position indexes the same list that getItemCount measures, so it stays in range as long
        // as the list is not shrunk between the two calls.
        return framework.getEnvironment().getFragment(((Class)this.fragmentClasses.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return this.fragmentClasses.size();
    }
}
