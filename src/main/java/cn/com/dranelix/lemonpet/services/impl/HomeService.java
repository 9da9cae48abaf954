/*
 * Home service implementation registered against IHomeService. It can open the voucher center on a
 * given tab by posting a framework message, and it reports whether the current time is inside a
 * fixed 48-hour advertisement protection window.
 */
package cn.com.dranelix.lemonpet.services.impl;

import android.os.Bundle;

import androidx.annotation.Keep;

import cn.com.dranelix.lemonpet.business.vip.VoucherCenterFragment;

import com.dorrolia.annotation.ServiceRegister;
import com.dranelix.lemonpet.pet.api.lemon.IHomeService;

import app.core.manager.Framework;

@Keep
@ServiceRegister(serviceInterface = IHomeService.class)
public final class HomeService implements IHomeService {

    @Override public void showGiftDialog() {
    }
    @Override public void launchVoucherCenterFragment(int i) {
        Bundle bundle = new Bundle();
        // The requested tab index travels in the bundle under "tabAt", and the message is
        // addressed by the fragment's class name.
        bundle.putInt("tabAt", i);
        Framework.getInstance().getEnvironment().postMessage(
            VoucherCenterFragment.class.getName(),
            bundle
        );
    }
    @Override public boolean inAdvertisementProtectionTime() {
        long protectionTime = Long.parseLong("1670393614143");
        // 48 × 3600 × 1000 = 172,800,000 ms. Any time before the fixed timestamp gives a negative
        // difference, so the method also returns true then.
        return System.currentTimeMillis() - protectionTime <= 48L * 3600L * 1000L;
    }
}
