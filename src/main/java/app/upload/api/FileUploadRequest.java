package app.upload.api;

import cn.com.dranelix.network.respon.HttpResponse;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.net.BaseApi;

import l.b0;
import l.c0;
import l.g0;

import p.d_2;

public class FileUploadRequest extends BaseApi<String> {
    public String userName;

    public String userEmail;
    public c0 body;

    /**
     * Builds a multipart body with the file part plus userName and userEmail form fields.
     */
    public FileUploadRequest(String filePath, String userName,String userEmail) {
        File file = new File(filePath);
        g0 requestFile = g0.c(b0.d("multipart/form-data"), file);
        try {
            // The file name is URL-encoded as UTF-8, so "a b.png" is sent as "a+b.png".
            c0.b_2 part = c0.b_2.c("file", URLEncoder.encode(file.getName(), "UTF-8"), requestFile);

            this.userName = userName;
            this.userEmail = userEmail;
            body = new c0.a()
                    .c(part)
                    .a("userName", userName)
                    .a("userEmail", userEmail)
                    .d();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public d_2<HttpResponse<String>> request() {
        return getLegacyApi().uploadFile(body);
    }
}
