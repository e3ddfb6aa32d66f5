package mocl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The call-in bridge's store, on the mocl stand-in: arguments pushed into slots, the call, and
 * its result read back, across a restart of the store.
 */
@RunWith(RobolectricTestRunner.class)
public class CallInTest {

    @Test
    public void valuesGoInAsTheBridgePushesThemAndComeBackAfterARestart() {
        String file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "store").getPath();
        CL.startStore(file);
        assertFalse(CL.storeContainsKey("name"));
        CL.storeSet("name", "Ada");
        // A long goes in as its text, a byte unsigned, a byte array whole.
        CL.storeSet("visits", 12L);
        CL.storeSet("flag", (byte) -1);
        CL.storeSet("bytes", new byte[]{1, -2, 3});
        Map<String, Double> weights = new HashMap<>();
        weights.put("home", 0.75);
        CL.storeSet("weights", weights);
        assertEquals(true, CL.storePersist(null));

        CL.startStore(file);
        assertEquals("Ada", CL.storeGetString("name"));
        assertEquals(12, CL.storeGetLong("visits"));
        assertEquals(12.0, CL.storeGetDouble("visits"), 0);
        assertEquals(255, CL.storeGetLong("flag"));
        assertArrayEquals(new byte[]{1, -2, 3}, CL.storeGetBytes("bytes"));
        HashMap cleared = CL.clearStore();
        assertEquals(weights, cleared.get("weights"));
        assertNull(CL.storeGetString("name"));
    }
}
