/*
 * Turns a list of adopted pets into animated pet controllers hosted by this stateful layout.
 * loadAdoptedPets fetches details for every pet id and copies each nickname onto its detail. It
 * builds a controller at once when the animation is already cached, and downloads the pet
 * resources first otherwise. Every controller created is kept in petControllers until
 * releaseControllers removes its pet and empties the list, which onDetachedFromWindow does.
 * Loading, showing and state updates are posted to the main thread, so the loading itself can run
 * on a worker thread.
 */
package com.dranelix.lemonpet.petfree.userhome.view

import android.content.Context
import android.util.AttributeSet
import cn.com.dranelix.uilib.stateview.SimpleStatefulLayout
import com.dranelix.lemonpet.pet.api.bean.PetAttrBean
import com.dranelix.lemonpet.pet.api.bean.PetDetailBean
import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean
import com.dranelix.lemonpet.petfree.userhome.toppet.UserTopPetController
import app.base.thread.AppExecutors
import app.util.display.DensityUtil
import app.pet.desktop.PetAnimCache
import app.pet.desktop.PetAnimDrawableData
import app.pet.detail.PetDetailLoader
import pet.attr2.PetAttrManager

class UserHomePetMotionAreaView : SimpleStatefulLayout {
    /**
     * Controllers in creation order. Whether the list is empty decides the flag passed to showPet,
     * so it must be cleared whenever its pets are removed.
     */
    private val petControllers = mutableListOf<UserTopPetController>()

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseControllers()
    }

    fun loadAdoptedPets(list: List<AdoptedPetBean>) {
        // An empty list returns before the loading state is shown, so the layout state is left
        // untouched.
        if (list.isEmpty()) return

        AppExecutors.postToMain { showLoading() }

        val userPetList = list.map {
            it.petId
        }.toTypedArray()

        PetDetailLoader.loadPetDetails(userPetList) { petDetails ->
            val needLoadPetDetails = mutableListOf<PetDetailBean>()
            petDetails?.forEach {

                // Matches the adopted entry by id. With no match the receiver is null and the
                // detail's nickname becomes null.
                list.firstOrNull { pet ->
                    pet.petId == it.id
                }.apply {
                    it.petNickname = this?.petNickname
                }

                val newPet = createPetAttrBean(it)
                val petAnimData = PetAnimCache.getAnimData(newPet)

                if (petAnimData != null) {
                    // Read before the add, so only a controller added to an empty list gets true.
                    val noControllers = hasNoControllers()
                    petControllers.add(createController(newPet, petAnimData)
                        .also { nC ->
                            showController(nC, noControllers)
                        })
                } else {
                    needLoadPetDetails.add(it)
                }
            }

            // The layout state is refreshed here only when every pet had cached animation data;
            // otherwise loadPetImages does it.
            if (needLoadPetDetails.isNotEmpty()) {
                loadPetImages(needLoadPetDetails)
            } else {
                refreshLayout()
            }
        }

    }

    private fun createPetAttrBean(it: PetDetailBean): PetAttrBean {
        return PetAttrBean(it).apply {
            // Each pet is drawn at a size of 92 dp and at full opacity (255).
            petSize = DensityUtil.dipToPx(92f)
            petAlpha = 255
        }
    }

    private fun createController(
        newPet: PetAttrBean,
        petAnimData: PetAnimDrawableData
    ): UserTopPetController {
        return UserTopPetController(newPet, petAnimData, this@UserHomePetMotionAreaView)
    }

    fun releaseControllers() {
        petControllers.forEach {
            it.removePet()
        }
        petControllers.clear()
    }

    /**
     * 下载宠物资源，成功后创建并展示宠物
     */
    private fun loadPetImages(list: List<PetDetailBean>) {
        list.forEach {
            PetAttrManager.downloadPetResource(
                it.resourcesUrl,
                it.id,
            { success, _ ->
                if (success) {
                    val newPet = createPetAttrBean(it)
                    val petAnimData = PetAnimCache.getAnimData(newPet)
                    // A controller is created only when the download succeeded and the cache then
                    // yields animation data; other pets are skipped without notice.
                    if (petAnimData != null) {
                        val noControllers = hasNoControllers()
                        petControllers.add(createController(newPet, petAnimData).also {
                            showController(it, noControllers)
                        })
                    }
                }
            })
        }
        refreshLayout()
    }

    private fun refreshLayout() {
        AppExecutors.postToMain { updateState() }
    }

    private fun hasNoControllers() = petControllers.size <= 0

    fun showController(petController: UserTopPetController, no: Boolean) {
        AppExecutors.postToMain {
            petController.showPet(no)
        }

    }
}
