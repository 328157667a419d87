/*
 * Checks that SessionManager keeps each of its five values apart and that a second instance on the
 * same application reads back what the first one wrote, as after an app restart.
 */
package info.dalmedor.navvp.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void storedValuesAreKeptApartAndSurviveARestart() {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.setForInterstitial(1);
        session.setForInterstitialfav(2);
        session.setForMenuRecent(3);
        session.setForMenufav(4);
        session.setfirstencr_afen("abc");

        // A new instance holds none of the first one's fields in memory, so these values must come
        // from storage.
        SessionManager restarted = new SessionManager(RuntimeEnvironment.getApplication());
        assertEquals(1, restarted.getForInterstitial());
        assertEquals(2, restarted.getForInterstitialfav());
        assertEquals(3, restarted.getForMenuRecent());
        assertEquals(4, restarted.getForMenufav());
        assertEquals("abc", restarted.getfirstencr_afen());
    }
}
