package app.router;

import android.os.Bundle;

/**
 * Route interceptor; returns true when the route was handled
 */

public interface RouteInterceptor {
    boolean intercept(String page, Bundle params);
}
