/*
 * Loads a list of edge-flash entries from the network into LiveData, and downloads flash files
 * into a local cache or checks whether they are already there. loadFlashList sends a
 * PetEdgeFlashRequest for the given key. A non-null list is stored in edgeFlashLiveData and
 * reported to the optional callback as true; a null list or an error is reported as false, and an
 * error also shows a toast. downloadFlash and isFlashCached build the cache path the same way from
 * folder and file name, so a file downloaded by one is found by the other.
 */
package app.pet.hometop.flash;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;

import cn.com.dranelix.network.DataFrom;
import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean;

import app.config.UrlResolver;
import app.common.ToastUtil;
import app.cache.flash.FlashResourceCache;
import app.pet.request.PetEdgeFlashRequest;
import app.http.callback.Callback;
import app.net.error.ErrorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.List;

public final class PetEdgeFlashViewModel extends ViewModel {

    public final MutableLiveData<List<PetEdgeFlashBean>> edgeFlashLiveData;

    public PetEdgeFlashViewModel() {
        this.edgeFlashLiveData = new MutableLiveData<>();
    }

    // Default-argument bridge: bit 2 set means the callback was omitted
    public static void loadFlashList$default(PetEdgeFlashViewModel viewModel, String key, Function1 onResult, int mask, Object obj) {
        if ((mask & 2) != 0) {
            onResult = null;
        }
        viewModel.loadFlashList(key, (Function1<? super Boolean, Unit>) onResult);
    }

    public final void downloadFlash(String fileName, String folder, Function2<? super Boolean, ? super String, Unit> onComplete) {
        FlashResourceCache c = FlashResourceCache.instance;
        // The cache path and the download URL both come from the same folder and file name pair.
        String cachePath = c.buildCachePath(folder, fileName);
        String url = UrlResolver.instance.resolveResourceUrl(folder, fileName);
        c.downloadFile(cachePath, url, onComplete);
    }

    public final MutableLiveData<List<PetEdgeFlashBean>> getEdgeFlashLiveData() {
        return this.edgeFlashLiveData;
    }

    public final boolean isFlashCached(String fileName, String folder) {
        // Tests only that a file exists at the cache path; its size and content are not checked.
        return new File(FlashResourceCache.instance.buildCachePath(folder, fileName)).exists();
    }

    public final void loadFlashList(String key) {
        loadFlashList(key, null);
    }

    public final void loadFlashList(String key, Function1<? super Boolean, Unit> onResult) {
        // A null key returns without a request and without calling onResult, so a caller waiting
        // on the callback gets no answer.
        if (key == null) {
            return;
        }

        HttpMaster instance = HttpMaster.INSTANCE;
        PetEdgeFlashRequest request = new PetEdgeFlashRequest(key);
        instance.request(request, new Callback<List<PetEdgeFlashBean>>() {
            @Override
            public void onError(DataFrom dataFrom, ErrorInfo errorInfo) {
                // The toast text is null when no ErrorInfo is supplied.
                ToastUtil.showLongMessage(errorInfo != null ? errorInfo.message : null);
                Function1<? super Boolean, Unit> callback = onResult;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }

            @Override
            public void onSuccess(DataFrom dataFrom, List<PetEdgeFlashBean> list) {

                MutableLiveData<List<PetEdgeFlashBean>> pets;

                if (list != null) {
                    PetEdgeFlashViewModel pm = PetEdgeFlashViewModel.this;
                    pets = pm.getEdgeFlashLiveData();
                    // Observers of edgeFlashLiveData receive the new list before the callback
                    // runs.
                    pets.setValue(list);
                    Function1<? super Boolean, Unit> callback = onResult;
                    // invoke returns Unit, which is never null, so this returns whenever a
                    // callback exists; with no callback, control falls through to a null check
                    // that does nothing.
                    if (((callback != null ? callback.invoke(Boolean.TRUE) : null) != null)) {
                        return;
                    }
                }

                // Reached with a callback only when the list is null, which is reported as a
                // failure.
                Function1<? super Boolean, Unit> callback = onResult;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        });
    }
}
