/*
 * Declares home actions: opening the voucher center, showing a gift dialog, and an
 * advertisement-protection check.
 */
package com.dranelix.lemonpet.pet.api.lemon;

import androidx.annotation.Keep;

@Keep
public interface IHomeService {
    void launchVoucherCenterFragment(int VOUCHER_CENTER_NEW_USER_FREE_GET_PRODUCT_IDX);

    void showGiftDialog();
    boolean inAdvertisementProtectionTime();
}
