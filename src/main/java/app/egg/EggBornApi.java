/*
 * Retrofit declaration of a GET to /activity/egg/born that sends the token as a query parameter
 * and returns a list of EggBornInfo wrapped in HttpResponse.
 */
package app.egg;

import cn.com.dranelix.lemonpet.business.hatchdialog.pojo.EggBornInfo;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EggBornApi {

    @GET("/activity/egg/born")
    public Call<HttpResponse<ArrayList<EggBornInfo>>> getEggBorn(
                                    @Query("token") String token);
}
