/*
 * Loads pet details for a set of ids over HttpMaster and hands the result to a Kotlin function.
 */
package app.pet.detail;

import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import app.pet.request.PetDetailsRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 获取Pet详情数据的加载器
 */
public final class PetDetailLoader {
    public static final PetDetailLoader INSTANCE = new PetDetailLoader();

    /**
     * The callback receives the list on success, or null after an error toast.
     */
    public static void loadPetDetails(String[] petIds, Function1<? super List<? extends PetDetailBean>, Unit> callback) {
        PetDetailsRequest request = new PetDetailsRequest(petIds);
        HttpMaster.INSTANCE.request(request, new PetDetailCallback(callback));
    }
}
