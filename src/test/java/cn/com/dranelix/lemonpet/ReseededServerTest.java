package cn.com.dranelix.lemonpet;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import app.auth.session.SessionManager;
import server.StandInServer;

/**
 * A page test against the stand-in server: started before the test's application (which reads its address), seeded
 * afresh before each test, and signed out after it.
 */
public abstract class ReseededServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start(0);
    }

    @Before
    public void reseed() throws Exception {
        StandInServer.start(0);
    }

    @After
    public void signOut() {
        SessionManager.setAccount(null);
    }
}
