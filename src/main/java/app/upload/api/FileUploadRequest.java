/*
 * Builds, at construction, a multipart form holding one file plus the user's name and email.
 * request() returns a legacy-API upload call that sends that body.
 */
package app.upload.api;

import cn.com.dranelix.network.respon.HttpResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.net.BaseApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class FileUploadRequest extends BaseApi<String> {
    public String userName;

    public String userEmail;
    public MultipartBody body;

    public FileUploadRequest(String filePath, String userName,String userEmail) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        try {
            // The file name is URL-encoded as UTF-8, so "my pet.jpg" is sent as "my+pet.jpg".
            // Every Java platform must support UTF-8, so the catch is not expected to run.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);

            this.userName = userName;
            this.userEmail = userEmail;
            body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addPart(part)
                    .addFormDataPart("userName", userName)
                    .addFormDataPart("userEmail", userEmail)
                    .build();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Call<HttpResponse<String>> request() {
        return getLegacyApi().uploadFile(body);
    }
}
