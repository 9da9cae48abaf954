/*
 * A click handler that holds one Pet and can stand in wherever a (View) -> Unit is expected.
 */
package com.dranelix.lemonpet.petfree.detail

import android.view.View
import com.dranelix.lemonpet.pet.api.bean.Pet

class AuthorClickThree(private val pet: Pet) : (View) -> Unit {
    override fun invoke(view: View) {
        val authorId = pet.authorId
    }
}
