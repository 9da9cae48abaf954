/*
 * Checks how pet resource zips are downloaded, unzipped, turned into animation data and cached,
 * using a server started once for the class. petOfGroup fetches a group's detail the way the
 * detail page does and takes its first pet. download calls PetAttrManager.downloadPetResource and
 * waits for the first callback's ok flag. attrOf builds the PetAttrBean that both PetFloatService
 * and PetAnimCache take. Each test launches the app first, then follows the path pet to download
 * to frames. The last test blocks the HTTP request in an interceptor so it can cancel the download
 * while the request is open.
 */
package app.pet.desktop;

import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.await;
import static com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.GpTalnoLinPageTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.UrlResolver;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.pet.detail.request.PetDetailRequest;
import cn.com.dranelix.fileloader.FileLoader;
import cn.com.dranelix.lemonpet.FMApplicationStartTest;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;
import com.dorrolia.core.axis.Axis;
import com.dranelix.lemonpet.pet.api.bean.Pet;
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean;
import com.dranelix.lemonpet.pet.api.bean.PetDetail;
import com.dranelix.lemonpet.pet.api.bean.PetPreviewSettingBean;
import com.dranelix.lemonpet.pet.api.free.IFreePetCommonService;
import com.dranelix.lemonpet.petfree.dorneren.anims.PetAnimType;
import com.dranelix.lemonpet.petfree.petservice.float_.PetFloatService;
import kotlin.Unit;
import pet.attr2.PetAttrManager;
import server.StandInServer;

/**
 * Opening a pet downloads its resource zip from the server (FileLoader, DownloadManager), unzips it, and
 * PetAnimCache makes each state's animation from the plain PNG frames; then the caching and failure rules.
 */
@RunWith(RobolectricTestRunner.class)
public class PetResourceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port.
        StandInServer.start(0);
    }

    @Test
    public void openedPetGetsItsFramesFromTheServer() {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        Pet pet = petOfGroup("g101");
        // Blocks until the callback has fired once. done.get(0) is true when the zip was fetched
        // and unzipped.
        List<Boolean> done = download(pet.getResourcesUrl(), pet.getId());
        assertEquals(true, done.get(0));
        // The unzipped folder is found from the same URL and pet id that were used for the
        // download; a frame file inside it shows the unzip ran.
        File folder = PetAttrManager.INSTANCE.getPetFile(pet.getResourcesUrl(), pet.getId());
        assertTrue(new File(folder, "walk_left_2.png").isFile());

        // The preview dialog's open: the service is asked to add the pet, and opens it with the unzipped frames.
        PetFloatService.Companion.addPet(RuntimeEnvironment.getApplication(), attrOf(pet));
        // Robolectric queues every started service intent in order. The loop skips any that come
        // before the add_pet one.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!"add_pet".equals(add.getAction())) {
            add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // startCommand(0, 1) passes no flags and a start id of 1.
        Robolectric.buildService(PetFloatService.class, add).create().startCommand(0, 1);
        await(() -> PetAttrManager.INSTANCE.hasPetAttrs());
        assertEquals("101", PetAttrManager.getPetAttrList().get(0).getPetId());
        // The cache is keyed by pet id, here "101".
        PetAnimDrawableData frames = PetAnimCache.animDataCache.get("101");
        assertEquals(3, frames.getFrameMap().get(PetAnimType.WALK_LEFT).size());
        assertEquals(48, frames.getBottomFrame().getBitmap().getWidth());
    }

    /** A second open finds the zip on disk and the frames in the cache; a zip the server lacks is reported failed. */
    @Test
    public void resourcesAreCachedAndAMissingZipFails() {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        Pet pet = petOfGroup("g102");
        download(pet.getResourcesUrl(), pet.getId());
        PetAttrBean attr = attrOf(pet);
        // A second call with the same attr returns the identical instance, which shows the data
        // was cached rather than rebuilt.
        PetAnimDrawableData first = PetAnimCache.getAnimData(attr);
        assertNotNull(first);
        assertSame(first, PetAnimCache.getAnimData(attr));

        List<Object> again = new ArrayList<>();
        // The zip is already on disk, so the callback's message is the saved file's absolute path,
        // as the next assert compares.
        PetAttrManager.INSTANCE.downloadPetResource(pet.getResourcesUrl(), pet.getId(), (ok, message) -> {
            again.add(message);
            return Unit.INSTANCE;
        }, false);
        assertEquals(PetAttrManager.INSTANCE.getSaveFile(pet.getResourcesUrl(), pet.getId()).getAbsolutePath(),
                again.get(0));

        // Removing the entry also empties the data object. The reference the test still holds
        // loses its left frame.
        PetAnimCache.removeAnimData("102");
        assertFalse(PetAnimCache.animDataCache.containsKey("102"));
        assertNull(first.getLeftFrame());

        // Same URL with the pet id segment swapped. The server has no zip there, so the callback
        // reports false.
        String missing = pet.getResourcesUrl().replace("/102/", "/999/");
        assertEquals(false, download(missing, "999").get(0));
    }

    /**
     * A download cancelled while its request is open: a listener that joined it meanwhile hears nothing more,
     * and the same zip asked for again is downloaded anew.
     */
    @Test
    public void aCancelledDownloadAskedForAgainIsDownloadedAnew() throws Exception {
        FMApplicationStartTest.launch(new Intent(Intent.ACTION_MAIN));
        Pet pet = petOfGroup("g101");
        CountDownLatch opened = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // The interceptor counts down opened and then holds the request's thread until release, so
        // the download stays open while the test acts.
        FileLoader.INSTANCE.setHttpClient(HttpMaster.getHttpClient().newBuilder().addInterceptor(chain -> {
            opened.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build(), RuntimeEnvironment.getApplication());
        try {
            PetAttrManager.INSTANCE.downloadPetResource(pet.getResourcesUrl(), pet.getId(), null, false);
            assertTrue(opened.await(10, TimeUnit.SECONDS));
            // The normal client is restored first, so the later downloads are not blocked by the
            // interceptor.
            FileLoader.INSTANCE.setHttpClient(HttpMaster.getHttpClient(), RuntimeEnvironment.getApplication());
            // A second request for the same zip while the first is still open; per the test's
            // description, it joins as a listener.
            PetAttrManager.INSTANCE.downloadPetResource(pet.getResourcesUrl(), pet.getId(), null, false);
            // cancel is keyed by the resolved URL, not the raw resources URL.
            String url = UrlResolver.instance.resolveResourceUrl(pet.getResourcesUrl(), pet.getId());
            // The pause gives the joined request time to register before the cancel.
            Thread.sleep(500);
            FileLoader.INSTANCE.cancel(url);
            idle();

            // Asked for again after the cancel, the zip must download afresh and succeed rather
            // than attach to the cancelled one.
            assertEquals(true, download(pet.getResourcesUrl(), pet.getId()).get(0));
        } finally {
            // Releases the blocked interceptor thread whether or not the asserts pass.
            release.countDown();
        }
    }

    private static List<Boolean> download(String url, String petId) {
        List<Boolean> done = new ArrayList<>();
        PetAttrManager.INSTANCE.downloadPetResource(url, petId, (ok, message) -> {
            done.add(ok);
            return Unit.INSTANCE;
        }, false);
        await(() -> !done.isEmpty());
        return done;
    }

    private static PetAttrBean attrOf(Pet pet) {
        PetPreviewSettingBean setting = new PetPreviewSettingBean();
        // A fixed preview setting: size 65, alpha 255, time type 2.
        setting.setSize(65);
        setting.setAlpha(255);
        setting.setTimeType(2);
        // The Pet is first converted to detail form by the common service, whose implementation
        // comes from Axis.
        return PetAttrManager.INSTANCE.buildPetAttr(
                Axis.getService(IFreePetCommonService.class).transferPetDetail(pet), setting);
    }

    /** The group's first pet, as the detail page loads it. */
    private static Pet petOfGroup(String groupId) {
        List<PetDetail> detail = new ArrayList<>();
        // Only success adds to the list. An error leaves it empty, so the await below stays
        // unsatisfied.
        HttpMaster.request(new PetDetailRequest(groupId, false), new Callback<PetDetail>() {
            @Override
            public void onSuccess(DataFrom from, PetDetail data) {
                detail.add(data);
            }

            @Override
            public void onError(DataFrom from, ErrorInfo error) {
            }
        });
        await(() -> !detail.isEmpty());
        return detail.get(0).getPets().get(0);
    }
}
