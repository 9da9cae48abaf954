/*
 * Wraps a product-use callback so that a result with a response first updates the in-memory pet
 * through IPetInfoService and broadcasts a use-product notification, and only then reaches the
 * caller.
 */
package com.dranelix.lemonpet.petfree.petservice.info

import com.dorrolia.core.axis.Axis
import app.core.manager.Framework
import app.core.manager.Notification2
import app.util2.BundleBuilder

class UseProductCallback constructor(
    private val callback: ((PetInfoModel.UseProductInfo?) -> Unit)?
) : (PetInfoModel.UseProductInfo?) -> Unit {

    override fun invoke(info: PetInfoModel.UseProductInfo?) {
        onUseProductResult(info)
    }

    /**
     * When info or its rsp is null, only the caller's callback is invoked.
     */
    private fun onUseProductResult(info: PetInfoModel.UseProductInfo?) {
        // 首先更新内存数据
        if (info != null && info.rsp != null) {
            Axis.getService(IPetInfoService::class.java)?.updateAdoptedPetInfo(info.rsp)
            Framework.getInstance().environment.dispatchEvent(
                Notification2.ofWithData(
                    "notification_use_product_successful",
                    BundleBuilder()
                        .putParcelable(
                            "bundle_key_pet_info",
                            info.rsp.apply {
                                // apply mutates rsp itself, so the stamped time lands on the same
                                // object already handed to updateAdoptedPetInfo.
                                this?.getDataLocalTime = System.currentTimeMillis()
                            }
                        )
                        .bundle
                )
            )
        }
        // The caller always runs last, and it also receives a null info.
        callback?.invoke(info)
    }
}
