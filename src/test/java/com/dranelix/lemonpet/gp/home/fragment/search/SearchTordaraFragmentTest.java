/*
 * Drives the search page opened from the pet list and checks what it finds. openSearch reaches the
 * page through GpTalnoLinPageTest.openList and the list's search button; search then types a
 * query, taps search and reads the pet names out of the result adapter, so one page serves a run
 * of queries. Each step idles or awaits the main looper so that the page's posted work runs before
 * the asserts.
 */
package com.dranelix.lemonpet.gp.home.fragment.search;

import static com.dranelix.lemonpet.gp.detail.GpPetDetailFragmentTest.pause;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.holder.HomeListAdapter;
import app.home.list.item.ListItem;
import app.home.list.item.PetItem;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/** The list's search button opens the search page, which finds pets of the loaded list. */
@RunWith(RobolectricTestRunner.class)
public class SearchTordaraFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void searchFindsAPetByNameAndOpensItsDetail() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        View page = openSearch(home);
        assertEquals(List.of("Berry Bunny"), search(page, "bunny"));

        // The only result row is Berry Bunny's, whose detail carries the group id g103.
        RecyclerView results = page.findViewById(R.id.mRv);
        results.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g103", ((GpPetDetailFragment) home.getTopFragment()).getBundleArguments().getString("groupId"));
    }

    /** Name, source and tags match without case; an empty query runs no search; no match shows the empty view. */
    @Test
    public void searchMatchesNameSourceAndTagsAndRefusesAnEmptyQuery() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        View page = openSearch(home);
        assertEquals(List.of("Plum Fox"), search(page, "FOX"));
        assertEquals(List.of("Berry Bunny"), search(page, "SPRING"));
        assertEquals(List.of("Berry Bunny"), search(page, "cute"));

        ((EditText) page.findViewById(R.id.mEtInputSearch)).setText("");
        // The field is now empty and the list still holds the one result of "cute"; after the tap
        // the count stays at 1, which shows that an empty query starts no search and leaves the
        // last results in place.
        pause();
        page.findViewById(R.id.mTvBtnSearch).performClick();
        idle();
        assertEquals(1, page.<RecyclerView>findViewById(R.id.mRv).getAdapter().getItemCount());

        // A query with no match leaves the adapter with no items, so search returns an empty list
        // and the empty layout shows.
        assertEquals(List.of(), search(page, "zebra"));
        assertTrue(page.findViewById(R.id.mEmptyLayout).isShown());
    }

    /**
     * Opens the list tab first, with its wait for the list to load, then the search page over it;
     * fails unless that page is on top, and returns its root view for the finders.
     */
    private static View openSearch(HomeActivity home) {
        GpTalnoLinPageTest.openList(home);
        home.findViewById(R.id.iv_btn_search).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof SearchTordaraFragment);
        return home.getTopFragment().getView();
    }

    /** Searches with the query and returns the names found. */
    private static List<String> search(View page, String query) {
        RecyclerView results = page.findViewById(R.id.mRv);
        HomeListAdapter adapter = (HomeListAdapter) results.getAdapter();
        // Kept by reference: a finished search gives the adapter a new data list, so the await
        // below compares identity, not contents. If no new list arrives, await stops after its 10
        // s and the old items are read back.
        List<ListItem> before = adapter.getData();
        ((EditText) page.findViewById(R.id.mEtInputSearch)).setText(query);
        pause(); // a click within 300 ms is dropped
        page.findViewById(R.id.mTvBtnSearch).performClick();
        await(() -> adapter.getData() != before);
        List<String> names = new ArrayList<>();
        for (ListItem item : adapter.getData()) {
            // Every result item is cast to PetItem; any other item type would throw here.
            names.add(((PetItem) item).getPet().getName());
        }
        return names;
    }
}
