/*
 * Stand-in for mikasa.ackerman.eclipse.Turing, the string-hiding library that reveals the app's
 * hidden strings (AES key and IV) and which cannot be had. It reveals nothing: every lookup answers
 * null, as a failed lookup does, so CryptoUtil's key and IV stay null and encrypted files stay
 * unread. It decodes nothing and holds no key.
 */
package mikasa.ackerman.eclipse;

public final class Turing {

    private Turing() {
    }

    /** Looks up the hidden string of the given name: here always none. */
    public static String a(String name) {
        return null;
    }
}
