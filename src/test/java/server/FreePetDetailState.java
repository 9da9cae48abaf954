package server;

import com.google.gson.JsonArray;

/** Tests' view of the stand-in server's state (free-pet detail area). */
public final class FreePetDetailState {

    private FreePetDetailState() {
    }

    public static synchronized JsonArray array(String key) {
        synchronized (StandInServer.class) {
            return StandInServer.state.getAsJsonArray(key).deepCopy();
        }
    }
}
