/*
 * A single shared instance usable wherever a no-argument function is expected.
 */
package com.dranelix.lemonpet.petfree.detail

object BulletScreenManagerInit : () -> Unit {
    override fun invoke() {

    }

}
