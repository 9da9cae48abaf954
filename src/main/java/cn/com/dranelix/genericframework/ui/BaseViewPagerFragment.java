/*
 * Base page that shows child pages in a ViewPager whose adapter takes the count, titles and pages
 * from the subclass's three abstract methods. The pager is built on the first onCreateView and
 * kept, so later view creations return the same pager and its adapter. Each child page is given
 * this fragment's RouteManager before the adapter hands it over.
 */
package cn.com.dranelix.genericframework.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.util2.IdGenerator;

public abstract class BaseViewPagerFragment extends BaseFragment {
    public ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.pager == null) {
            View view = this.createPager(inflater, container);
            return view;
        } else {
            // The kept pager may still sit in the previous container, and a view with a parent
            // can't be added to another, so it is detached first.
            ViewGroup parent = (ViewGroup)this.pager.getParent();
            if (parent != null) {
                parent.removeView(this.pager);
            }

            return this.pager;
        }
    }

    public void setPreloadEnabled(boolean isPreloadAll) {
        if (isPreloadAll) {
            // Needs the pager, so call it after onCreateView. A limit equal to the page count
            // keeps every page alive, e.g. 5 pages gives a limit of 5.
            this.pager.setOffscreenPageLimit(this.getPageCount());
        } else {
            this.pager.setOffscreenPageLimit(1);
        }

    }

    public final View createPager(LayoutInflater inflater, ViewGroup container) {
        this.pager = this.createViewPager(inflater, container);
        this.pager.setAdapter(new FragmentPagerAdapter(this.getChildFragmentManager()) {
            @Override
            public int getCount() {
                return BaseViewPagerFragment.this.getPageCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return BaseViewPagerFragment.this.getPageTitle(position);
            }

            @Override
            public Fragment getItem(int position) {
                BaseFragment page = BaseViewPagerFragment.this.getPage(position);
                // getItem runs before the page is added, so the page's onCreate sees a controller
                // and skips self-registration.
                page.attachEnvironment(BaseViewPagerFragment.this.getController());
                return page;
            }
        });
        return this.pager;
    }

    public ViewPager createViewPager(LayoutInflater inflater, ViewGroup container) {
        ViewPager pager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter names each page fragment using the pager's view id, so a pager
        // built in code needs an id.
        pager.setId(IdGenerator.next());
        return pager;
    }

    public abstract int getPageCount();

    public abstract CharSequence getPageTitle(int position);

    public abstract BaseFragment getPage(int position);
}
