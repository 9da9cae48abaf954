/*
 * Opens the upload page from the Mine tab, picks files through the page's file picker and commits
 * the form. The first test sends a real ZIP picked through a Downloads document URI. The second
 * test walks the page's refusals one at a time and then checks the daily limit of three uploads.
 * pick answers the picker's started activity with a URI and waits until the page takes the file.
 * commit fills the name and email fields, taps the button and compares the toast shown at once.
 * The server's "fphomeUploads" state records each upload that gets through.
 */
package cn.com.dranelix.lemonpet.business.uploadpet.fragment;

import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.await;
import static cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cn.com.dranelix.lemonpet.R;
import cn.com.dranelix.lemonpet.ReseededServerTest;
import cn.com.dranelix.lemonpet.business.personal.mine.MineTabTest;
import com.dranelix.appbase.activity.HomeActivity;
import server.StandInServer;

/** Uploading one's own pet (a ZIP with a name and an email) from the Mine tab, and the page's limits. */
@RunWith(RobolectricTestRunner.class)
public class UploadPetFragmentTest extends ReseededServerTest {

    @Test
    public void petZipIsUploadedFromTheMineTab() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        UploadPetFragment upload = openUpload(home);
        // Picked in Downloads, whose provider gives a newer file's id as "raw:" and its path.
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = downloads;
        // A documents provider is registered for the Downloads authority, so the package manager
        // knows one answers the provider interface and the picked URI counts as a document URI.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        File picked = zip("plum-fox.zip", 100);
        // The document id is "raw:" followed by the file's absolute path.
        pick(home, upload, picked, DocumentsContract.buildDocumentUri(downloads.authority, "raw:" + picked));
        assertEquals("plum-fox.zip", upload.mSelectPetFileNameTv.getText().toString());
        upload.mNameEt.setText("Plum Fox");
        upload.mContactEt.setText("mia@example.org");
        upload.mBtnCommit.performClick();

        await(() -> StandInServer.stateOf("fphomeUploads") != null);
        JsonObject sent = StandInServer.stateOf("fphomeUploads").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Plum Fox", sent.get("userName").getAsString());
        assertEquals("mia@example.org", sent.get("userEmail").getAsString());
        assertEquals("plum-fox.zip", sent.get("fileName").getAsString());
        // The size sent is the picked file's length on disk.
        assertEquals(new File(upload.filePath).length(), sent.get("size").getAsLong());
        // Waits for the success toast, which arrives after the server answers.
        await(() -> "\u4e0a\u4f20\u6210\u529f".equals(toastText()));
        // A successful upload clears the form and hides the reselect row.
        assertEquals("", upload.mNameEt.getText().toString());
        assertEquals(View.INVISIBLE, upload.mReselectTv.getVisibility());
    }

    /** Each check refuses on the page, in the code's order; three uploads go through a day, the fourth is refused. */
    @Test
    public void uploadLimits() throws Exception {
        HomeActivity home = MineTabTest.openMineTab();
        UploadPetFragment upload = openUpload(home);
        // The checks run in this order: name, email, file picked, size, extension, email format;
        // each call leaves only the checked field wrong.
        commit(upload, "", "mia@example.org", "\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
        commit(upload, "Plum Fox", "", "\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
        commit(upload, "Plum Fox", "mia@example.org", "\u6587\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
        // 3 * 1024 * 1024 + 1 = 3,145,729 bytes of entry data plus ZIP headers, one byte past
        // three mebibytes before the headers.
        pick(home, upload, zip("big.zip", 3 * 1024 * 1024 + 1));
        commit(upload, "Plum Fox", "mia@example.org", "\u6587\u4ef6\u5927\u5c0f\u4e0d\u80fd\u5927\u4e8e3M");
        // This name holds ".zip" but ends in ".png", and it must be refused like a plain image.
        File zipInTheMiddle = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pet.zip.png");
        assertTrue(zipInTheMiddle.createNewFile());
        pick(home, upload, zipInTheMiddle);
        commit(upload, "Plum Fox", "mia@example.org", "\u4ec5\u652f\u6301ZIP\u538b\u7f29\u5305\u683c\u5f0f\u6587\u4ef6\u4e0a\u4f20");
        File notZip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pet.png");
        assertTrue(notZip.createNewFile());
        pick(home, upload, notZip);
        commit(upload, "Plum Fox", "mia@example.org", "\u4ec5\u652f\u6301ZIP\u538b\u7f29\u5305\u683c\u5f0f\u6587\u4ef6\u4e0a\u4f20");
        File pet = zip("plum-fox.zip", 100);
        pick(home, upload, pet);
        // An address without a dot after the @ fails only the format check.
        commit(upload, "Plum Fox", "mia@example", "\u8bf7\u68c0\u67e5\u90ae\u7bb1\u683c\u5f0f");
        // None of the refused commits reached the server.
        assertNull(StandInServer.stateOf("fphomeUploads"));

        // Each pass waits until the server holds i uploads and the form has reset before picking
        // again.
        for (int i = 1; i <= 3; i++) {
            pick(home, upload, pet);
            // A final copy of i for the lambda below.
            int sent = i;
            commit(upload, "Plum Fox " + i, "mia@example.org", null);
            await(() -> StandInServer.stateOf("fphomeUploads") != null
                    && StandInServer.stateOf("fphomeUploads").getAsJsonArray().size() == sent);
            await(() -> upload.mReselectTv.getVisibility() == View.INVISIBLE);
        }
        pick(home, upload, pet);
        // The fourth upload of the day is refused on the page, with the expected toast text.
        commit(upload, "Plum Fox 4", "mia@example.org", "\u4e00\u5929\u6700\u591a\u4e0a\u4f20\u4e09\u6b21");
        JsonArray uploads = StandInServer.stateOf("fphomeUploads").getAsJsonArray();
        // The refused fourth upload left the server's count at three.
        assertEquals(3, uploads.size());
    }

    private static UploadPetFragment openUpload(HomeActivity home) throws InterruptedException {
        MineTabTest.visibleMine(home).getView().findViewById(R.id.layout_upload_pet).performClick();
        await(() -> home.getTopFragment() instanceof UploadPetFragment);
        return (UploadPetFragment) home.getTopFragment();
    }

    /** Taps the file row, then answers the file picker that it opens with the file. */
    private static void pick(HomeActivity home, UploadPetFragment upload, File file) throws InterruptedException {
        // Without a provider URI, the file's own file: URI is handed to the page.
        pick(home, upload, file, Uri.fromFile(file));
    }

    private static void pick(HomeActivity home, UploadPetFragment upload, File file, Uri uri) throws InterruptedException {
        upload.mSelectPetFileLl.performClick();
        // The started intent wraps the picker, so the GET_CONTENT intent is read from its
        // EXTRA_INTENT.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        Intent picker = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The result goes back under the started intent with RESULT_OK and the URI as its data.
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The name check matters when the same file is picked again, since the reselect row alone
        // could be left over from before.
        await(() -> upload.mReselectTv.getVisibility() == View.VISIBLE && file.getName().equals(upload.fileName));
    }

    /**
     * A null toast skips the check, for commits that are expected to go through.
     */
    private static void commit(UploadPetFragment upload, String name, String email, String toast) throws InterruptedException {
        upload.mNameEt.setText(name);
        upload.mContactEt.setText(email);
        upload.mBtnCommit.performClick();
        if (toast != null) {
            // The toast is read right after the click, so each refusal must show its toast without
            // waiting on the looper.
            assertEquals(toast, toastText());
        }
        // Runs the looper and re-enables debounced clicks, so the next commit's click registers.
        await(() -> true);
    }

    /** A ZIP file of about this many bytes in the app's cache. */
    private static File zip(String name, int bytes) throws IOException {
        // A file of the same name is overwritten, since FileOutputStream truncates it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Level 0 stores the zero bytes uncompressed: compressed, 3 MiB of zeros would shrink
            // to a few kilobytes and pass the size check.
            out.setLevel(0);
            out.putNextEntry(new ZipEntry("frames/0.png"));
            out.write(new byte[bytes]);
            out.closeEntry();
        }
        return file;
    }
}
