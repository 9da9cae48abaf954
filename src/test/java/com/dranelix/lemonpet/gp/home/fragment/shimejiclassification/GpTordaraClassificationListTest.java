package com.dranelix.lemonpet.gp.home.fragment.shimejiclassification;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.holder.HomeListAdapter;
import app.home.list.item.ListItem;
import app.home.list.item.PetItem;
import app.home.list.title.TitleItem;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import com.dranelix.appbase.activity.HomeActivity;
import com.dranelix.lemonpet.gp.detail.GpPetDetailFragment;
import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest;
import com.dranelix.lemonpet.petfree.R;
import server.StandInServer;

/** "More" on a list section opens that category's pets (GET /v5/pet/list); a pet opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class GpTordaraClassificationListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Test
    public void moreOpensTheCategoryAndAPetOpensItsDetail() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        View newTitle = titleRow(list, "New");
        View popularTitle = titleRow(list, "Popular");
        // "New" shows all 3 of its 4 places; "Popular" fills its 4 and may hold more
        assertFalse(newTitle.findViewById(R.id.tv_more).isShown());
        popularTitle.findViewById(R.id.tv_more).performClick();
        idle();

        assertTrue(home.getTopFragment() instanceof GpTordaraClassificationListFragment);
        View page = home.getTopFragment().getView();
        assertEquals("Popular", ((TextView) page.findViewById(R.id.mTvTitle)).getText().toString());
        RecyclerView pets = page.findViewById(R.id.mRvShimejis);
        // Waits for the four Popular pets; if fewer arrive, await gives up after 10 s and the name
        // checks below fail instead.
        await(() -> pets.getAdapter().getItemCount() == 4);
        HomeListAdapter adapter = (HomeListAdapter) pets.getAdapter();
        assertEquals("Mint Dog", ((PetItem) adapter.getData().get(0)).getPet().getName());
        assertEquals("Cocoa Bear", ((PetItem) adapter.getData().get(3)).getPet().getName());

        // Position 1 is the category's second pet; its detail opens with the group id g103.
        pets.getLayoutManager().findViewByPosition(1).performClick();
        idle();
        assertTrue(home.getTopFragment() instanceof GpPetDetailFragment);
        assertEquals("g103", ((GpPetDetailFragment) home.getTopFragment()).getBundleArguments().getString("groupId"));
    }

    /** Every section that shows "more" names a category whose page lists pets. */
    @Test
    public void moreOnEverySectionListsPets() {
        HomeActivity home = FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        RecyclerView list = GpTalnoLinPageTest.openList(home);
        // Iterates over a copy, so the loop keeps the sections as first loaded even if the
        // adapter's data list changes while category pages open and close.
        for (ListItem item : new ArrayList<>(((HomeListAdapter) list.getAdapter()).getData())) {
            if (item instanceof TitleItem && ((TitleItem) item).isShowMore()) {
                titleRow(list, ((TitleItem) item).getTitle()).findViewById(R.id.tv_more).performClick();
                idle();
                RecyclerView pets = home.getTopFragment().getView().findViewById(R.id.mRvShimejis);
                await(() -> pets.getAdapter().getItemCount() > 0);
                // The section title is the failure message, naming the section whose page stayed
                // empty.
                assertTrue(((TitleItem) item).getTitle(), pets.getAdapter().getItemCount() > 0);
                // Goes back to the list before the next title, so titleRow looks the next row up
                // on the list again.
                home.onBackPressed();
                idle();
            }
        }
    }

    /**
     * Finds the first TitleItem with exactly that title and returns the row view at its position,
     * or fails with the title when no section has it; findViewByPosition gives null for a row that
     * is not laid out.
     */
    private static View titleRow(RecyclerView list, String title) {
        HomeListAdapter adapter = (HomeListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            ListItem item = adapter.getData().get(i);
            if (item instanceof TitleItem && title.equals(((TitleItem) item).getTitle())) {
                return list.getLayoutManager().findViewByPosition(i);
            }
        }
        throw new AssertionError("no title " + title);
    }
}
