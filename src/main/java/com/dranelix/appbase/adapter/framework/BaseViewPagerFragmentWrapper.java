/*
 * Fragment base that builds a tabbed ViewPager screen and reuses rootView once it is set.
 * onCreateView fills tabTitles from createTabItems, inflates the content layout and optional
 * header toolbar, takes the pager from the superclass, creates a sliding or common tab bar bound
 * to it, places both in ll_content_container, wires retry and pull-to-refresh, restores a saved
 * tab and calls onCreateContent. Flags go through setFragmentFlags before the first onCreateView.
 * tryLoadData calls onLoadData only once the view exists and the visible hint is true.
 */
package com.dranelix.appbase.adapter.framework;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.viewpager.widget.ViewPager;

import cn.com.dranelix.genericframework.ui.BaseViewPagerFragment;
import cn.com.dranelix.uilib.stateview.SimpleStatefulLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranelix.appbase.R;

import app.ui.base.BaseToolbar;
import app.ui.base.ToolbarListenerAdapter;
import app.ui.base.model.Option;
import app.util.ResourceUtils;
import app.util.net.NetworkUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public abstract class BaseViewPagerFragmentWrapper extends BaseViewPagerFragment {

    /**
     * Called on the first view build only; its items become the tab entries, the page count and
     * the page titles.
     */
    public abstract ArrayList<Option> createTabItems();

    public int getCommonTabLayoutId() {
        return R.layout.view_pager_default_common_tab_layout; // default impl
    }

    public int getSlidingTabLayoutId() {
        return R.layout.view_pager_default_sliding_tab_layout; // default impl
    }

    public int getContentLayoutId() {
        return R.layout.temp_base_viewpager_fragment; // default impl
    }

    {
        // The instance initializer runs on every construction, before any subclass constructor
        // body.
        setKeepAlive(true);
        setAnimations(R.anim.open_slide_in, R.anim.open_slide_out, 0, R.anim.close_slide_out);
    }

    // 0x08 marks the sub toolbar
    public void configureToolbar(BaseToolbar toolbar) {
        // Only the sub toolbar gets a back action; the common toolbar gets no listener here.
        if ((flags & 0x08) != 0) {
            toolbar.setActionListener(new ToolbarListenerAdapter() {
                @Override public void onLeftItem1Click(View v) {
                    super.onLeftItem1Click(v);
                    getActivity().onBackPressed();
                }
            });
        }
    }

    public void onLoadData() {
    }

    /**
     * Called whenever the visible hint turns true; loads only if the view has already been
     * created.
     */
    public void onBecomeVisible() {
        tryLoadData();
    }

    public void onHidden() {
    }

    public final void tryLoadData() {
        // Both onCreateView and setUserVisibleHint reach this, so loading starts on whichever
        // comes second and repeats on each later view creation or visibility change.
        if (!created || !visible) return;
        onLoadData();
    }

    public void onRetry2() {

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("UIWrapper", getClass().getName() + "#onCreateView()");

        if (rootView == null) {
            // Set before anything else, so setFragmentFlags throws from here on.
            initialized = true;
            // Compiles because Option is a CustomTabEntity; filled before the pager is created so
            // page count and titles are ready from the start.
            tabTitles.addAll(createTabItems());
            rootView = inflater.inflate(getContentLayoutId(), container, false);

            // 0x04 adds the header toolbar
            if ((flags & 0x04) != 0) setupHeader(inflater);

            // view pager
            pager = (ViewPager) super.onCreateView(inflater, container, savedInstanceState);

            // Built before the listener below, so in common-tab mode the tab-sync listener is
            // registered first.
            tabView = createTabLayout(inflater, container, pager);

            // setup viewpager
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override public void onPageSelected(int position) {
                    // Forwards page changes to the onPageSelected hook; the tab bars keep their
                    // own sync.
                    BaseViewPagerFragmentWrapper.this.onPageSelected(position);
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });

            contentContainer = findView(R.id.ll_content_container);

            statefulLayout = findView(R.id.state_layout);
            // state_layout is used without a null check, so the content layout has to contain it.
            statefulLayout.setErrorRetryOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View view) {
                    if (!NetworkUtil.isNetworkConnected(getActivity())) return;
                    onRetry2();
                }
            });

            ptrLayout = this.<PtrClassicFrameLayout>findView(R.id.ptr_layout);

            // Zero height with weight 1 gives the pager the container space its siblings leave
            // over.
            contentContainer.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            if (tabView != null) {
                // 0x40 appends the tab bar, otherwise it goes before the last child
                if ((flags & 0x40) != 0) {
                    contentContainer.addView(tabView);
                } else {
                    // The last child is the pager just added; with an otherwise empty container
                    // the pager sits at index 0, so the tabs are inserted at 0, before it, while
                    // 0x40 appends them after.
                    contentContainer.addView(tabView, contentContainer.getChildCount() - 1);
                }
            }

            // Set only when setupHeader found a BaseToolbar.
            if (toolbar != null) {
                configureToolbar(toolbar);
            }

            // Returns at once if ptr_layout is absent.
            setupPtrLayout();

            // Runs after the tab bar is bound, so the restored page also moves the selected tab.
            restoreTabSelection();

            // Subclass content goes into the same container as the pager and tabs.
            onCreateContent(inflater, contentContainer, savedInstanceState);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }

        // Reached on both the first build and reuse, so each view creation while visible triggers
        // onLoadData again.
        created = true;
        tryLoadData();

        return rootView;
    }

    public void restoreTabSelection() {
        // Restore tab selection.
        Bundle b = getFragmentData();
        // Without "tab_select_index" in the fragment data the pager keeps its default page.
        if (b.containsKey("tab_select_index")) {
            selectedIndex = b.getInt("tab_select_index");

            // Not range-checked, unlike setCurrentTab.
            pager.setCurrentItem(selectedIndex);
        }
    }

    // 0x100 selects the common tab layout instead of the sliding one
    public View createTabLayout(final LayoutInflater inflater, ViewGroup container, final ViewPager pager) {
        final View tabLayout;
        if ((flags & 0x100) != 0) {
            final CommonTabLayout ctabLayout = (CommonTabLayout) inflater.inflate(getCommonTabLayoutId(), container, false);
            // Titles come from tabTitles, which onCreateView fills before calling this.
            ctabLayout.setTabData(tabTitles);
            ctabLayout.setOnTabSelectListener(new OnTabSelectListener() {

                @Override public void onTabReselect(int i) {
                    // Tapping the selected tab again calls onTabSelected; a new tab only moves the
                    // pager, whose listener then reports onPageSelected.
                    onTabSelected(i);
                }

                @Override public void onTabSelect(int i) {
                    BaseViewPagerFragmentWrapper.this.pager.setCurrentItem(i);
                }
            });

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override public void onPageSelected(int position) {
                    // Keeps the tab indicator in step when the user swipes pages.
                    ctabLayout.setCurrentTab(position);
                }

                @Override public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout = ctabLayout;
        } else {
            final SlidingTabLayout stabLayout = (SlidingTabLayout) inflater.inflate(getSlidingTabLayoutId(), container, false);
            // The sliding tab layout binds to the pager itself, so no extra listener is added in
            // this branch.
            stabLayout.setViewPager(pager);

            tabLayout = stabLayout;
        }

        return tabLayout;
    }

    public void onTabSelected(int position) {

    }

    public void onPageSelected(int position) {

    }

    public void setCurrentTab(int position) {
        // Out-of-range positions are ignored: with 3 tabs, 3 or -1 does nothing.
        if (position < 0 || position >= tabTitles.size()) return;

        this.selectedIndex = position;
        pager.setCurrentItem(selectedIndex);
    }

    public void setFragmentFlags(int flags) {
        if (initialized) {
            throw new RuntimeException(ResourceUtils.getString2(R.string.exception_request_fragment));
        }

        // check flags consistency: each pair of bits gets a default when none of it is set
        if ((flags & 0x06) == 0) flags |= 0x04;
        // Unlike BaseFragmentWrapper, this pair defaults to 0x08, the sub toolbar; passing 0
        // stores 0x04|0x08|0x20|0x80 = 0xAC.
        if ((flags & 0x18) == 0) flags |= 0x08;
        if ((flags & 0x60) == 0) flags |= 0x20;
        if ((flags & 0x180) == 0) flags |= 0x80;

        this.flags = flags;
    }

    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public View getHeaderView() {
        return null;
    }

    public PtrHandler getPtrHandler() {
        return null;
    }

    public final void setupPtrLayout() {
        if (ptrLayout == null) return;

        final View headerView = getHeaderView();
        if (headerView != null) {
            ptrLayout.setHeaderView(headerView);
        }

        PtrHandler ptrHandler = getPtrHandler();
        if (ptrHandler == null) {
            ptrLayout.setPtrHandler(new PtrHandler() {
                @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return false;
                }

                @Override public void onRefreshBegin(PtrFrameLayout frame) {
                    // not implemented
                }
            });
        } else {
            ptrLayout.setPtrHandler(ptrHandler);
        }
    }


    @Override public void onDestroy() {
        Log.d("UIWrapper", getClass().getName() + "#onDestroy()");
        super.onDestroy();
    }

    @Override public void onDestroyView() {
        Log.d("UIWrapper", getClass().getName() + "#onDestroyView()");
        super.onDestroyView();
    }

    @Override public Class getPageClass() {
        return null;
    }

    public <T extends View> T findView(@IdRes int resId) {
        return rootView != null ? (T) rootView.findViewById(resId) : null;
    }

    /**
     * Used when setFragmentFlags is never called: 180 is 0xB4, giving a header with the common
     * toolbar (0x08 clear), tabs before the pager (0x40 clear) and a sliding tab bar (0x100
     * clear).
     */
    public int flags = 180;

    public View rootView;

    /**
     * Set by every onCreateView call; gates tryLoadData together with visible.
     */
    public boolean created;

    public boolean visible;

    // 0x08 selects the sub toolbar
    public View createToolbar(LayoutInflater inflater, ViewGroup container) {
        // Typed as View so overrides can return any header view; setupHeader keeps it as toolbar
        // only when it is a BaseToolbar.
        return (flags & 0x08) != 0 ? (BaseToolbar) inflater.inflate(R.layout.common_sub_toolbar, container, false) : (BaseToolbar) inflater.inflate(R.layout.common_toolbar, container, false);
    }

    public BaseToolbar toolbar;

    public View tabView;

    public ViewGroup contentContainer;

    public final void setupHeader(LayoutInflater inflater) {
        ViewGroup flHeader = findView(R.id.fragment_header_container);

        View toolbarView = createToolbar(inflater, flHeader);
        if (toolbarView != null) {
            flHeader.addView(toolbarView);
            // A header that is not a BaseToolbar is shown but never configured, because
            // configureToolbar runs only on toolbar.
            if (toolbarView instanceof BaseToolbar) {
                toolbar = (BaseToolbar) toolbarView;
            }
        }
    }



    /**
     * Changed only by restoreTabSelection and setCurrentTab; swipes and tab taps move the pager
     * without updating it.
     */
    public int selectedIndex = 0;

    public ArrayList<CustomTabEntity> tabTitles = new ArrayList<>();

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back from the superclass and mirrored into visible before the hook
        // runs, so tryLoadData sees the new value.
        if (getUserVisibleHint()) {
            visible = true;
            onBecomeVisible();
        } else {
            visible = false;
            onHidden();
        }
    }

    public SimpleStatefulLayout statefulLayout;

    public boolean initialized = false;

    @Override
    public int getPageCount() {
        return tabTitles.size();
    }

    public PtrClassicFrameLayout ptrLayout;

    @Override public CharSequence getPageTitle(int position) {
        // Positions past the end give an empty title: with 2 tabs, position 2 returns "".
        return tabTitles != null && position <= tabTitles.size() - 1 ? tabTitles.get(position).getTabTitle() : "";
    }

    /**
     * Creates view pager for fragment.
     *
     * @param inflater  LayoutInflater instance that may be used to inflate layout
     * @param container ViewGroup parent
     * @return instance of {@code ViewPager}
     */
    @Override public ViewPager createViewPager(LayoutInflater inflater, ViewGroup container) {
        // Inflated unattached with the activity's inflater; the caller decides where the pager is
        // added.
        return (ViewPager) LayoutInflater.from(getActivity()).inflate(R.layout.view_pager_default_layout, container, false);
    }


}
