/*
 * On click, reports the given bullet-screen item through the fragment's view model and, after a
 * short pause, hides the like-or-report panel in the fragment's view.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.dranelix.lemonpet.pet.api.bean.BulletScreenItem
import com.dranelix.lemonpet.petfree.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LikeOrReportClick(
    private val fragment: FreePetDetailFragment,
    private val bulletScreenItem: BulletScreenItem
) :
    (View) -> Unit {

    override fun invoke(view: View) {
        fragment.petBulletScreenViewModel.reportBulletScreenItem(bulletScreenItem.id)
        fragment.lifecycleScope.launch {
            // The 400 ms wait runs in lifecycleScope, so it is cancelled if the fragment's
            // lifecycle is destroyed first.
            delay(400)
            fragment.requireView().findViewById<ConstraintLayout>(R.id.mLikeOrReportContent)
                .visibility = View.GONE
        }
    }

}
