package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import app.api.ApiService;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.business.startup.pop.StartUpManager;
import cn.com.dranelix.network.CachePolicy;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.R;
import com.dranelix.lemonpet.pet.api.bean.Pet;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import server.StandInServer;

/**
 * At start the install checks ask the server for the static domains, the website and the server time, and
 * resource URLs resolve against them; then the HTTP rules that every job rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainConfigTest {

    private static String serverUrl;

    @BeforeClass
    public static void startServer() throws IOException {
        serverUrl = StandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    /** FMApplication has set up HTTP against the server; statics outlive a test here, so a fetch whose answer an
     * earlier test dropped must not block this one. */
    @Before
    public void forgetDroppedFetch() {
        DomainConfig.setRequesting(DomainConfig.INSTANCE, false);
    }

    @Test
    public void installChecksFetchDomainsAndUrlsResolveAgainstThem() {
        String staticDomain = serverUrl + "static";
        StartUpManager.INSTANCE.init();
        StartUpManager.INSTANCE.start();
        waitUntil(() -> staticDomain.equals(CommonDBCache.INSTANCE.getString(R.string.db_static_domain)));

        assertEquals(staticDomain, DomainConfig.INSTANCE.getStaticDomain());
        assertEquals(serverUrl + "site", CommonDBCache.INSTANCE.getString(R.string.db_website));
        assertTrue(Math.abs(ServerTime.now() - System.currentTimeMillis() / 1000) <= 2);

        String encoded = Base64.encodeToString("/pets/101/frames.zip".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(staticDomain + "/pets/101/frames1.2.zip", UrlResolver.instance.resolveResourceUrl(encoded, "1.2"));
        assertEquals("https://cdn.example/a.png", UrlResolver.instance.resolveUrl("https://cdn.example/a.png"));
    }

    /** A category the server does not know: code and msg of the envelope reach onError. */
    @Test
    public void envelopeErrorCodeReachesOnError() {
        Recorder<List<Pet>> recorder = new Recorder<>();
        HttpMaster.request(new PetPage("nope"), recorder);
        waitUntil(() -> !recorder.errors.isEmpty());

        ErrorInfo error = recorder.errors.get(0);
        assertEquals(404, error.code);
        assertEquals("no such category: nope", error.message);
        assertTrue(recorder.from.isEmpty());
    }

    /** CACHE_NET: the first answer comes from the net and is kept; a second request within maxAge is served from it. */
    @Test
    public void cacheNetServesAFreshCacheWithoutTheNet() throws InterruptedException {
        Recorder<List<Pet>> first = new Recorder<>();
        HttpMaster.request(new PetPage("new"), CachePolicy.CACHE_NET, first);
        waitUntil(() -> first.from.contains(DataFrom.Net));
        assertEquals(3, first.data.get(0).size());

        Recorder<List<Pet>> second = new Recorder<>();
        HttpMaster.request(new PetPage("new"), CachePolicy.CACHE_NET, second);
        waitUntil(() -> !second.from.isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(DataFrom.Cache), second.from);
        assertNotNull(second.data.get(0));
        assertEquals(first.data.get(0).get(0).getId(), second.data.get(0).get(0).getId());
    }

    /** A failed HTTP status: code and msg of the error body's "text" become the error. */
    @Test
    public void httpErrorBodyIsParsed() {
        okhttp3.ResponseBody body = okhttp3.ResponseBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"text\":{\"code\":1002,\"msg\":\"token expired\"}}");
        ErrorInfo error = ErrorInfo.parseResponse(retrofit2.Response.error(401, body));

        assertEquals(1002, error.code);
        assertEquals("token expired", error.message);
    }

    /** The pets of one category, kept in the cache for an hour. */
    static final class PetPage extends ServiceCache<List<Pet>> {
        final String category;

        PetPage(String category) {
            this.category = category;
        }

        @Override
        public void configure() {
            cacheConfig.key = category;
            cacheConfig.maxAgeSeconds = 3600;
        }

        @Override
        public Call<HttpResponse<List<Pet>>> createCall() {
            return getApi(ApiService.class).getPetList(category, 0, 100, null, false);
        }
    }

    static final class Recorder<T> implements Callback<T> {
        final List<DataFrom> from = new CopyOnWriteArrayList<>();
        final List<T> data = new CopyOnWriteArrayList<>();
        final List<ErrorInfo> errors = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(DataFrom dataFrom, T value) {
            from.add(dataFrom);
            data.add(value);
        }

        @Override
        public void onError(DataFrom dataFrom, ErrorInfo error) {
            errors.add(error);
        }
    }

    /** Runs the main looper (where HttpMaster posts its callbacks) until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
