/*
 * Checks the link helpers under a plain Application, so no start task fills RouterConfig.
 * QueryParser splits a URL's query into a string map, and UrlUtils.toBundle turns that map into
 * page arguments. UrlUtils.isShareUrl tests a link against RouterConfig's static scheme and host.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that an app link rests on: its query becomes the page's arguments, less the page type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // FMApplication's start task would set RouterConfig meanwhile
public class RouterUrlTest {

    @Test
    public void queryBecomesPageArgumentsWithoutPageType() {
        // A key written as "from=" is kept in the map with an empty string, not dropped.
        HashMap<String, String> params = QueryParser.parseParams("lemonpet://app/open?pageType=detail&petId=42&from=");
        assertEquals("detail", params.get("pageType"));
        assertEquals("42", params.get("petId"));
        assertEquals("a key with no value is kept with an empty value", "", params.get("from"));

        // pageType is dropped from the arguments, the other keys are copied as strings, and
        // from_url_jump is added as true.
        Bundle args = UrlUtils.toBundle(params);
        assertFalse(args.containsKey("pageType"));
        assertEquals("42", args.getString("petId"));
        assertTrue(args.getBoolean("from_url_jump"));
    }

    @Test
    public void urlWithoutQueryHasNoParams() {
        assertNull(QueryParser.extractQuery("lemonpet://app/open"));
        assertTrue(QueryParser.parseParams("lemonpet://app/open").isEmpty());
    }

    @Test
    public void shareLinkNeedsTheRouteSchemeAndHost() {
        // RouterConfig is static and nothing in this test's application sets it, so the route
        // scheme and host are set before matching.
        RouterConfig.scheme = "lemonpet";
        RouterConfig.host = "app";
        assertTrue(UrlUtils.isShareUrl("lemonpet://app/share?pageType=x"));
        // The scheme matches regardless of case, and https passes as well as the route scheme; the
        // host must still equal app.
        assertTrue(UrlUtils.isShareUrl("HTTPS://app/share"));
        assertFalse(UrlUtils.isShareUrl("lemonpet://other/share"));
        assertFalse(UrlUtils.isShareUrl("ftp://app/share"));
        assertFalse(UrlUtils.isRouteScheme(""));
    }
}
