/*
 * Stand-in for Alipay's side of a payment (the service behind the Alipay SDK), which can't be had here: it pays
 * nothing unless a test's own call lets the next payment through, and it tells the stand-in server which orders
 * were paid, as Alipay answers a merchant server's order query.
 */
package com.alipay.sdk.app;

import java.util.HashSet;
import java.util.Set;

public final class StandInAlipay {

    private static boolean payNext;
    private static final Set<String> paid = new HashSet<>();

    private StandInAlipay() {
    }

    /** For tests: the next payment goes through. */
    public static synchronized void payNext() {
        payNext = true;
    }

    /** For tests: no payment is let through, none is recorded. */
    public static synchronized void clear() {
        payNext = false;
        paid.clear();
    }

    static synchronized boolean takePayment(String tradeNo) {
        if (!payNext) {
            return false;
        }
        payNext = false;
        paid.add(tradeNo);
        return true;
    }

    /** For the stand-in server: whether this order was paid. */
    public static synchronized boolean isPaid(String tradeNo) {
        return paid.contains(tradeNo);
    }
}
