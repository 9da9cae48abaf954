/*
 * Wraps EggBornApi as a BaseApi request. The constructor reads the session token once, and
 * createCall gets an EggBornApi implementation from getApi and builds the GET with that stored
 * token, so a token change after construction is not seen.
 */
package app.egg.request;

import app.auth.session.SessionManager;
import app.egg.EggBornApi;
import app.net.BaseApi;

import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import retrofit2.Call;

public class EggBornRequest extends BaseApi<ArrayList<EggBornInfo>> {

    public String token;

    public EggBornRequest() {
        this.token = SessionManager.getToken();
    }

    @Override
    public Call<HttpResponse<ArrayList<EggBornInfo>>> createCall() {
        EggBornApi api = getApi(EggBornApi.class);
        return api.getEggBorn(token);
    }
}
