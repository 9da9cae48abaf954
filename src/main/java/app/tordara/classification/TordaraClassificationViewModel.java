/*
 * Loads one category's pets through HttpMaster and publishes them as list items in petsLiveData.
 * loadPets starts the request, and the callback logs timing and statistics. On success it replaces
 * the LiveData value; on error it leaves the value untouched, so observers keep the last list.
 * Each loadPets call makes its own request and posts its own result.
 */
package app.tordara.classification;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.com.dranelix.network.CachePolicy;
import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.common.LogUtil;
import app.home.list.item.ListItem;
import app.home.list.item.PetItem;
import app.http.callback.Callback;
import app.log.sink.StatisticsUtil;
import app.net.error.ErrorInfo;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Tordara 分类页 ViewModel
 * - 使用 HttpMaster.request 调用 TordaraClassificationListProtocol
 * - 将 List<Pet> 转换为 List<ListItem>
 */
public final class TordaraClassificationViewModel extends ViewModel {

    public final MutableLiveData<List<ListItem>> petsLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<ListItem>> getPetsLiveData() {
        return petsLiveData;
    }

    /**
     * 根据 category 加载对应分类的 Tordara 列表
     */
    public final void loadPets(String category) {
        // Taken before the request, so the logged duration covers the whole round trip to the
        // callback.
        final long startTime = System.currentTimeMillis();
        // Hidden pets are never requested from this screen.
        TordaraClassificationListProtocol protocol =
                new TordaraClassificationListProtocol(category, false);

        HttpMaster.INSTANCE.request(
            protocol,
            CachePolicy.CACHE_NET,
            new Callback<List<Pet>>() {
                @Override
                public void onSuccess(DataFrom dataFrom, List<Pet> petList) {
                    // 耗时统计
                    LogUtil.logDuration("tordara_classification_list_req_time", startTime, "success");
                    StatisticsUtil.onEventWithLabel("tordara_classification_list_req", "success");
                    Logger.debug("getTordaraClassificationList success " + dataFrom + ", resp=" + petList);
                    // An empty list is still posted, so observers clear what they show.
                    if (petList == null || petList.isEmpty()) {
                        petsLiveData.setValue(new ArrayList<>());
                        return;
                    }

                    List<ListItem> items = new ArrayList<>();
                    for (Pet pet : petList) {
                        // Every pet becomes one PetItem with the same fixed arguments, in the
                        // order of the response.
                        items.add(new PetItem(401, 20, pet));
                    }
                    // LiveData.setValue works only on the main thread.
                    petsLiveData.setValue(items);
                }

                @Override
                public void onError(DataFrom dataFrom, ErrorInfo info) {
                    LogUtil.logDuration("tordara_classification_list_req_time", startTime, "failed");
                    // info may be null, so code and message fall back to null in the log.
                    Logger.debug("getTordaraClassificationList failed " + dataFrom + ", code=" + (info != null ? info.code : null) + ", msg=" + (info != null ? info.message : null));
                    StatisticsUtil.onEventWithLabel("tordara_classification_list_req", "failed");
                }
            }
        );
    }
}
