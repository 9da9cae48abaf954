/*
 * Adds nothing to AdCallback; AdProvider.loadAd takes this type.
 */
package app.ad.listener;

public interface AdEventListener extends AdCallback {
}
