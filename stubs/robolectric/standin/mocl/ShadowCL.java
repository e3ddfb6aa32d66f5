/*
 * Stand-in for the mocl native library, which can't be had here (see ShadowCLBase): the
 * engine's key-value store behind the call-in functions. It reads its arguments from the slots
 * and leaves its result there. The store lives in memory and is written to, and read back from,
 * the file its start names. The dataflow, location and circumstance functions of the library
 * are not stood in for. Registered in robolectric.properties.
 */
package standin.mocl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

@Implements(className = "mocl.CL", isInAndroidSdk = false)
public class ShadowCL {

    private static HashMap<Object, Object> store = new HashMap<>();
    private static File file;

    /** Starts the store kept in the file slot 0 names, empty when there is none yet. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected static void engine_store_start__native() {
        synchronized (ShadowCLBase.class) {
            file = new File((String) ShadowCLBase.slot(0));
            store = new HashMap<>();
            if (file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                    store = (HashMap<Object, Object>) in.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("Could not read the store", e);
                }
            }
            ShadowCLBase.result = null;
        }
    }

    @Implementation
    protected static void engine_store_contains_key__native() {
        synchronized (ShadowCLBase.class) {
            ShadowCLBase.result = store.containsKey(ShadowCLBase.slot(0));
        }
    }

    @Implementation
    protected static void engine_store_get_string__native() {
        synchronized (ShadowCLBase.class) {
            ShadowCLBase.result = store.get(ShadowCLBase.slot(0));
        }
    }

    /** A number kept as text (as a long is pushed) is read as the number it spells. */
    @Implementation
    protected static void engine_store_get_double__native() {
        synchronized (ShadowCLBase.class) {
            Object value = store.get(ShadowCLBase.slot(0));
            ShadowCLBase.result = value instanceof String ? Double.parseDouble((String) value) : value;
        }
    }

    @Implementation
    protected static void engine_store_get_long__native() {
        synchronized (ShadowCLBase.class) {
            Object value = store.get(ShadowCLBase.slot(0));
            ShadowCLBase.result = value instanceof String ? Long.parseLong((String) value) : value;
        }
    }

    @Implementation
    protected static void engine_store_get_bytes__native() {
        synchronized (ShadowCLBase.class) {
            ShadowCLBase.result = store.get(ShadowCLBase.slot(0));
        }
    }

    /** Keeps the value of slot 1 under the key of slot 0 and answers the value. */
    @Implementation
    protected static void engine_store_set__native() {
        synchronized (ShadowCLBase.class) {
            store.put(ShadowCLBase.slot(0), ShadowCLBase.slot(1));
            ShadowCLBase.result = ShadowCLBase.slot(1);
        }
    }

    /** Empties the store and answers what it held. */
    @Implementation
    protected static void engine_store_clear__native() {
        synchronized (ShadowCLBase.class) {
            ShadowCLBase.result = store;
            store = new HashMap<>();
        }
    }

    /** Writes the store to the file slot 0 names, or to its start's, and answers whether it could. */
    @Implementation
    protected static void engine_store_persist__native() {
        synchronized (ShadowCLBase.class) {
            if (ShadowCLBase.slot(0) instanceof String) {
                file = new File((String) ShadowCLBase.slot(0));
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(store);
                ShadowCLBase.result = true;
            } catch (IOException e) {
                ShadowCLBase.result = false;
            }
        }
    }
}
