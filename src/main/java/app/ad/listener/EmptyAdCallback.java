/*
 * Supplies empty load, failure and display handlers, so subclasses implement only the remaining
 * events.
 */
package app.ad.listener;

public abstract class EmptyAdCallback implements AdEventListener {

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed(int code, String msg) {

    }

    @Override
    public void onAdShown(long exposureTime) {

    }
}
