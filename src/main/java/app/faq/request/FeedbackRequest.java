/*
 * Holds a feedback message and turns it into a send-feedback API call that returns a string
 * result.
 */
package app.faq.request;

import app.http.master.BaseRequest;
import app.net.ApiHelper;

import cn.com.dranelix.network.respon.HttpResponse;

import retrofit2.Call;

public class FeedbackRequest extends BaseRequest<String> {
    public String title;
    public String content;
    public String contact;
    public String imageUrl;

    public FeedbackRequest(String title, String content) {
        // Sends feedback with no contact and no image by passing null for both.
        this(title, content, null, null);
    }

    public FeedbackRequest(String title, String content, String contact, String imageUrl) {
        this.title = title;
        this.content = content;
        this.contact = contact;
        this.imageUrl = imageUrl;
    }

    @Override
    public void reset() {

    }

    @Override
    public Call<HttpResponse<String>> createObservable() {
        // The API takes title, contact, imageUrl and content in that order, which is not the order
        // the fields are declared in.
        return ApiHelper.getApi().sendFeedback(title, contact, imageUrl, content);
    }
}
