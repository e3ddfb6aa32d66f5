/*
 * Runs two Robolectric tests against the engine's building blocks. The first registers two
 * TEST_EVENT handlers and one DEBUG_MESSAGE handler on an EventController. It then posts a
 * NEW_CONFIG and a TEST_EVENT, and checks that only the two TEST_EVENT handlers fire, in
 * registration order. The second checks how numeric codes become EngineError values, in
 * FactualEngineError and EngineException, and that unregistering an unknown action throws.
 */
package com.dalnelin.engine;

import static com.melsazo.hereone.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dalnelin.engine.api.EngineException;
import com.dalnelin.engine.api.FactualEngineError;
import com.dalnelin.engine.error.EngineError;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.event.EventListener;
import com.dalnelin.engine.event.EventMessage;
import com.dalnelin.engine.event.EventType;
import com.dalnelin.engine.event.PlatformMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The engine's message routing and how its error codes are read.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

    @Test
    public void aMessageReachesEveryHandlerOfItsTypeInOrderAndNoOther() throws Exception {
        EventController controller = new EventController();
        // A synchronized list, because the handlers may append from another thread while the test
        // thread polls its size.
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        // Each handler captures its own name, which is what lets the assertion show registration
        // order.
        for (final String name : new String[]{"first", "second"}) {
            controller.registerTypedHandler(EventType.TEST_EVENT, new EventListener() {
                @Override
                public void onMessage(EventMessage message) {
                    seen.add(name + " " + message.getType());
                }
            });
        }
        controller.registerTypedHandler(EventType.DEBUG_MESSAGE, new EventListener() {
            @Override
            public void onMessage(EventMessage message) {
                seen.add("debug");
            }
        });
        // No handler is registered for NEW_CONFIG. Any entry it produced would appear in the final
        // string.
        controller.postEvent(new PlatformMessage(EventType.NEW_CONFIG, null));
        controller.postEvent(new PlatformMessage(EventType.TEST_EVENT, "payload"));
        // Waits for two entries, then compares the whole list. A stray "debug" entry or a wrong
        // order fails the equality check.
        waitUntil("both handlers", 5, () -> seen.size() == 2);
        assertEquals("[first TEST_EVENT, second TEST_EVENT]", seen.toString());
    }

    @Test
    public void errorCodesAreReadAsEngineErrorsAndAnUnknownActionIsRefused() {
        // Code 7 maps to API_VERIFY_PLACES_ERROR. Code 12 has no mapping and leaves error null.
        assertEquals(EngineError.API_VERIFY_PLACES_ERROR, new FactualEngineError(7).error);
        assertNull(new FactualEngineError(12).error);
        EngineException exception = new EngineException(2, "no start");
        assertEquals(EngineError.ENGINE_START_FAILED, exception.getEngineError());
        // The message takes the form "ENUM_NAME: text".
        assertEquals("ENGINE_START_FAILED: no start", exception.getMessage());
        try {
            new ActionRegistry().unregister("never-registered");
            // Reached only if unregister returned normally.
            fail();
        } catch (EngineException refused) {
            assertEquals(EngineError.ACTION_NOT_REGISTERED_ERROR, refused.getEngineError());
        }
    }
}
