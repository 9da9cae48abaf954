/*
 * Lets the user pick a file with the system chooser, resolve it to a local path, and upload it
 * with a name and an email, at most three times a day. selectFile opens the chooser.
 * onActivityResult turns the returned Uri into a path through getPath and getDataColumn, and if
 * the file exists it stores filePath and fileName and shows the reselect link. The commit click
 * checks the inputs in order, reads today's count from CommonDBCache, and sends a
 * FileUploadRequest through HttpMaster. On success it stores the count plus one and resets the
 * form; the reselect link's visibility doubles as the "file chosen" flag.
 */
package cn.com.dranelix.lemonpet.business.uploadpet.fragment;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.dranelix.db.CommonDBCache;
import cn.com.dranelix.lemonpet.business.widget.BaseFragmentWithToolbar;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import app.common.ToastUtil;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;
import app.upload.api.FileUploadRequest;
import app.util.FileUtils;
import app.util.time.TimeUtil;
import app.ui.base.BaseToolbar;

import java.io.File;
import java.util.regex.Pattern;

public class UploadPetFragment extends BaseFragmentWithToolbar {
    @BindView(2131296403)
    public TextView mBtnCommit;
    @BindView(2131296501)
    public EditText mContactEt;
    @BindView(2131297433)
    public EditText mNameEt;
    @BindView(2131297552)
    public TextView mReselectTv;
    @BindView(2131297618)
    public ImageView mSelectPetFileIv;
    @BindView(2131297619)
    public LinearLayout mSelectPetFileLl;
    @BindView(2131297620)
    public TextView mSelectPetFileNameTv;
    public String fileName;
    public String filePath;
    /**
     * Holds the count read at commit time; the success callback writes uploadCount + 1, so this
     * value must stay as read until the response arrives.
     */
    public int uploadCount;
    /**
     * Built once when the content is created, from the date at that moment, so a screen left open
     * past midnight keeps counting under the earlier day's key.
     */
    public String uploadCountKey;

    @Override
    public void onCreateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(2131493288);
        // The uploads are counted per day.
        uploadCountKey = "upload_pet_count_" + TimeUtil.formatDate(System.currentTimeMillis());
        // 下划线
        mReselectTv.getPaint().setFlags(8);
        mReselectTv.getPaint().setAntiAlias(true);
    }

    @Override
    public void configureToolbar(BaseToolbar toolbar) {
        super.configureToolbar(toolbar);
        toolbar.setTitle("\u5ba0\u7269\u4e0a\u4f20");
    }

    /**
     * Reads the _data column of the first matching row, which holds the file path. It returns null
     * when the cursor is null or empty or when the query throws, and it closes any cursor it
     * opened.
     */
    public String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    // 将选择结果的Uri转换为文件的绝对路径
    public String getPath(Context context, Uri uri) {
        Uri contentUri = null;
        // Every branch sits inside this check, so below API 19 every Uri resolves to null.
        if (Build.VERSION.SDK_INT >= 19) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // Ids look like "primary:Download/pet.zip", which gives the external storage
                    // root + "/Download/pet.zip"; ids for other volumes fall through to null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else {
                    if (isDownloadsDocument(uri)) {
                        // Ids are a download's number, "raw:" and the file's path, or "msf:" and
                        // the file's id in MediaStore.
                        String documentId = DocumentsContract.getDocumentId(uri);
                        // For example, "raw:/storage/emulated/0/pet.zip" gives the path after the
                        // four-character prefix.
                        if (documentId.startsWith("raw:")) {
                            return documentId.substring(4);
                        }
                        if (documentId.startsWith("msf:")) {
                            return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?",
                                    new String[]{documentId.substring(4)});
                        }
                        // Any other id is treated as a download number under public_downloads. A
                        // non-numeric id makes Long.valueOf throw; onActivityResult catches it,
                        // and the previous selection stays.
                        return getDataColumn(context,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId)), null, null);
                    }
                    if (isMediaDocument(uri)) {
                        // Media ids look like "image:42": the prefix picks the collection and the
                        // number after the colon is matched against _id.
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        if ("image".equals(type)) {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    }
                }
            } else {
                // For Uris that aren't documents, content Uris are queried directly for _data, and
                // file Uris already carry the path.
                if ("content".equalsIgnoreCase(uri.getScheme())) {
                    return getDataColumn(context, uri, null, null);
                }
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    return uri.getPath();
                }
            }
        }
        return null;
    }

    public boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public boolean isEmailValid(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$").matcher(email)
                .matches();
    }

    public boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Only the suffix is checked, ignoring case, so "PET.ZIP" passes; the file's contents aren't
     * looked at.
     */
    public final boolean isZipFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.toLowerCase().endsWith(".zip");
    }

    /**
     * Opens a chooser for any openable file, because the zip rule is applied only at commit, and
     * uses request code 0, which onActivityResult checks. If no app can handle it, a toast is
     * shown instead.
     */
    public final void selectFile() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            startActivityForResult(Intent.createChooser(intent,
                    "\u8bf7\u9009\u62e9\u4e00\u4e2a\u8981\u4e0a\u4f20\u7684\u6587\u4ef6"), 0);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showLongMessage("\u8bf7\u5b89\u88c5\u6587\u4ef6\u7ba1\u7406\u5668");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // -1 is Activity.RESULT_OK; any other result, such as a cancelled chooser, is logged
            // and passed on without touching the current selection.
            if (resultCode != -1) {
                Log.e("upload", "onActivityResult() error, resultCode: " + resultCode);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (requestCode == 0) {
                Uri uri = data.getData();
                if (uri != null) {
                    String path = getPath(getContext(), uri);
                    if (path != null) {
                        File file = new File(path);
                        // Only an existing file replaces the selection; a Uri that resolves to
                        // null or to a missing file leaves the previous file and UI unchanged.
                        if (file.exists()) {
                            filePath = file.toString();
                            fileName = file.getName();
                            mSelectPetFileNameTv.setText(fileName);
                            mSelectPetFileIv.setImageResource(2131231171);
                            // 0 is VISIBLE. The visible reselect link is what the commit check
                            // reads as "a file is selected".
                            mReselectTv.setVisibility(0);
                        }
                    }
                }
            }
        } catch (Exception e) {}
        // Runs after a normal result and also after a caught exception, so the superclass sees
        // every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({2131297619, 2131296403, 2131297552})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The reselect link and the file row both reopen the chooser. The commit button runs the
        // checks below in order and stops at the first one that fails, showing a toast.
        if (id != 2131296403) {
            if (id == 2131297552 || id == 2131297619) {
                selectFile();
            }
        } else {
            String name = mNameEt.getText().toString();
            String email = mContactEt.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showLongMessage("\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            if (TextUtils.isEmpty(email)) {
                ToastUtil.showLongMessage("\u90ae\u7bb1\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            // The link is hidden again after a successful upload while fileName and filePath keep
            // their values, so the visibility test is what blocks a resend of the same file.
            if (mReselectTv.getVisibility() != 0 || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
                ToastUtil.showLongMessage("\u6587\u4ef6\u4e0d\u80fd\u4e3a\u7a7a");
                return;
            }
            // 文件大小上限 3M
            if (FileUtils.getFileSize(filePath) > 3145728L) {
                ToastUtil.showLongMessage("\u6587\u4ef6\u5927\u5c0f\u4e0d\u80fd\u5927\u4e8e3M");
                return;
            }
            if (!isZipFile(fileName)) {
                ToastUtil.showLongMessage("\u4ec5\u652f\u6301ZIP\u538b\u7f29\u5305\u683c\u5f0f\u6587\u4ef6\u4e0a\u4f20");
                return;
            }
            if (!isEmailValid(email)) {
                ToastUtil.showLongMessage("\u8bf7\u68c0\u67e5\u90ae\u7bb1\u683c\u5f0f");
                return;
            }
            // A missing key reads as 1, and each success stores the count plus one. So reads of 1,
            // 2 and 3 pass, and the fourth attempt reads 4 and is refused: three uploads per day.
            if ((uploadCount = CommonDBCache.INSTANCE.getInt(uploadCountKey, 1)) > 3) {
                ToastUtil.showLongMessage("\u4e00\u5929\u6700\u591a\u4e0a\u4f20\u4e09\u6b21");
                return;
            }
            showLoading();
            FileUploadRequest request = new FileUploadRequest(filePath, name, email);
            HttpMaster.INSTANCE.request(request, new Callback<String>() {
                @Override
                public void onError(DataFrom from, ErrorInfo error) {
                    // The count isn't changed here, so a failed upload doesn't use up a daily
                    // slot.
                    dismissLoading();
                    ToastUtil.showLongMessage("\u4e0a\u4f20\u5931\u8d25\uff1a" + error.message);
                }

                @Override
                public void onSuccess(DataFrom from, String result) {
                    // The count is stored only in this branch, so an upload that completes while
                    // isDetached() is true is not counted.
                    if (!UploadPetFragment.this.isDetached()) {
                        dismissLoading();
                        ToastUtil.showLongMessage("\u4e0a\u4f20\u6210\u529f");
                        // Writes the value read during the check plus one, without reading the
                        // cache again.
                        CommonDBCache.INSTANCE.put(uploadCountKey, uploadCount + 1);
                        mNameEt.setText("");
                        mContactEt.setText("");
                        mSelectPetFileNameTv.setText("\u4ec5\u652f\u6301ZIP\u538b\u7f29\u5305\u6587\u4ef6\u683c\u5f0f");
                        mSelectPetFileIv.setImageResource(2131231155);
                        // 4 is INVISIBLE: the link keeps its space but is hidden, which also marks
                        // "no file" for the next commit.
                        mReselectTv.setVisibility(4);
                    }
                }
            });
        }
    }
}
