/*
 * Registers itself at run time for three screen broadcasts and maps each one to one listener call;
 * screen on and off reach only receivers registered this way. register stores the context it used,
 * and unregister undoes that registration. Calling unregister before register, or a second time,
 * does nothing.
 */
package app.main.pet.free.service.window;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.pet.control.PetWindowListener;

/**
 * Passes screen changes on to the pet windows: screen on opens, screen off closes, and unlocking
 * (user present) replaces them.
 */
public final class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final PetWindowListener listener;
    private Context registeredContext;

    public ScreenBroadcastReceiver(PetWindowListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(this, filter);
        // Kept so that unregister detaches the receiver from the same context it was registered
        // with.
        registeredContext = context;
    }

    public void unregister() {
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            // Cleared so that a repeated unregister skips unregisterReceiver, which throws
            // IllegalArgumentException for a receiver that is no longer registered.
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            listener.onOpen();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onClose();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            listener.onReplace();
        }
    }
}
