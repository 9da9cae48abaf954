/*
 * Declares a single method that returns a fragment's name as a string.
 */
package com.dranelix.lemonpet.pet.mine;

public interface IMineService {
    String getMineFragmentName();
}
