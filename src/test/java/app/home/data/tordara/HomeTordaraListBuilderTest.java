/*
 * Checks how HomeTordaraListBuilder turns a category response into list rows. Each test writes the
 * response as JSON, Gson parses it into HomeTordaraListResp, and build collects every row the
 * builder hands to its callback. The asserts then read each row's view type and span and the
 * show-more flag on title rows. Category entries name pets by petId, and only pets found in the
 * response's petList give rows.
 */
package app.home.data.tordara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.HomeTordaraListResp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.list.item.ListItem;
import app.home.list.title.TitleItem;

/** The section builder: view types and spans per category type, the show count and its "more", skipped entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeTordaraListBuilderTest {

    /**
     * Shared petList with ids 1, 2 and 3. An entry whose petId is missing from here, like "9",
     * gives no row.
     */
    private static final String PETS = "\"petList\": [{\"id\": \"1\", \"name\": \"a\"}, {\"id\": \"2\", \"name\": \"b\"},"
            + " {\"id\": \"3\", \"name\": \"c\"}]";

    @Test
    public void categoriesBecomeRowsWithTheirTypesAndSpans() {
        // Hot names four pets, but only three are known, and its showCount of 2 lets two through.
        // That leaves one pet unshown, so its title shows "more". New's single pet fits its
        // showCount of 5, so its title does not.
        List<ListItem> rows = build("{\"category\": ["
                + "{\"type\": 9, \"title\": \"Hot\", \"category\": \"hot\", \"showCount\": 2, \"hasDivider\": true,"
                + " \"data\": [{\"petId\": \"1\"}, {\"petId\": \"9\"}, {\"petId\": \"2\"}, {\"petId\": \"3\"}]},"
                + "{\"type\": 1, \"title\": \"New\", \"category\": \"new\", \"showCount\": 5, \"hasDivider\": false,"
                + " \"data\": [{\"petId\": \"3\"}]},"
                + "{\"type\": 7, \"title\": \"Unknown\", \"category\": \"x\", \"showCount\": 1, \"data\": [{\"petId\": \"1\"}]},"
                + "{\"type\": 2, \"title\": \"\", \"category\": \"b\", \"showCount\": 1, \"hasDivider\": false,"
                + " \"data\": [{\"pic1\": \"\"}, {\"ad_id\": 4, \"pic1\": \"p.png\", \"url\": \"u\"}]},"
                + "{\"type\": 13, \"title\": \"Kinds\", \"category\": \"k\", \"showCount\": -1, \"hasDivider\": false,"
                + " \"data\": [{\"pic1\": \"k.png\"}]}], " + PETS + "}");
        // Types and spans are gathered in row order so the whole sequence can be checked by one
        // assert.
        List<Integer> types = new ArrayList<>();
        List<Integer> spans = new ArrayList<>();
        for (ListItem row : rows) {
            types.add(row.getItemType());
            spans.add(row.getSpanSize());
        }
        // Hot: title, 2 of its 3 known pets at 1x2 (span 30), divider; New: title, grid (span 20);
        // the unknown type is skipped; the untitled banner has no title row; Kinds is one module row.
        assertEquals(List.of(200, 400, 400, 201, 200, 401, 403, 200, 300), types);
        // Only the pet rows carry the spans under test: indices 1 and 2 are Hot's two pets, and
        // index 5 is New's grid.
        assertEquals(List.of(30, 30, 20), List.of(spans.get(1), spans.get(2), spans.get(5)));
        // By the expected type list, indices 0, 4 and 7 are the title rows of Hot, New and Kinds.
        assertTrue(((TitleItem) rows.get(0)).isShowMore());
        assertFalse(((TitleItem) rows.get(4)).isShowMore());
        assertFalse(((TitleItem) rows.get(7)).isShowMore());
        // The title factory carries the category key "hot", not the display title "Hot".
        assertEquals("hot", ((TitleItem) rows.get(0)).getFactory().getTitle());
    }

    @Test
    public void aPetWithoutAnIdLeavesTheLaterPetsListed() {
        // The first pet has an empty id. New's pet "3" still resolves, so the result is New's
        // title row plus one grid row.
        List<ListItem> rows = build("{\"category\": [{\"type\": 1, \"title\": \"New\", \"category\": \"new\","
                + " \"showCount\": 5, \"hasDivider\": false, \"data\": [{\"petId\": \"3\"}]}],"
                + " \"petList\": [{\"id\": \"\", \"name\": \"x\"}, {\"id\": \"3\", \"name\": \"c\"}]}");
        assertEquals(2, rows.size());
    }

    @Test
    public void noPetsGiveNoRows() {
        // A banner with a picture still yields nothing when petList is empty.
        assertTrue(build("{\"category\": [{\"type\": 2, \"data\": [{\"pic1\": \"p.png\"}]}], \"petList\": []}").isEmpty());
    }

    /**
     * Rows are read right after buildTordaraList returns, so the asserts rely on the callback
     * running before then. The callback is a Kotlin function type, so it must return
     * Unit.INSTANCE.
     */
    private static List<ListItem> build(String json) {
        List<ListItem> rows = new ArrayList<>();
        new HomeTordaraListBuilder().buildTordaraList(new Gson().fromJson(json, HomeTordaraListResp.class),
                (pets, items) -> {
                    rows.addAll(items);
                    return kotlin.Unit.INSTANCE;
                });
        return rows;
    }
}
