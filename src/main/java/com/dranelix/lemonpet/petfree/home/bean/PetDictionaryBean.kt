/*
 * Immutable record of one dictionary entry, made of code, name, type and value strings.
 */
package com.dranelix.lemonpet.petfree.home.bean

import androidx.annotation.Keep

@Keep
data class PetDictionaryBean(val code: String, val name: String, val type: String,val value: String)
