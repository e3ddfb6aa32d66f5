/*
 * Converts Java values into engine values by writing them into numbered native slots, and reads
 * call results back through the _result_* natives. pushArguments gives argument i slot i.
 * pushArgument picks the native push to use from the value's runtime class and recurses through
 * pushMap and pushArray. Those two build a container at a slot and use higher slots as scratch for
 * each element before inserting it. A static main-looper Handler lets the class post work to the
 * Android main thread.
 */
package mocl;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import unnamed.IdRunnable;
import unnamed.PostedRunnable;

public class CLBase {

    public native static void _setup_repl(long start);

    protected native static void _push_int(int value, int pos);

    protected native static void _push_char(int value, int pos);

    protected native static void _push_double(double value, int pos);

    protected native static void _push_string(String value, int pos);

    protected native static void _push_nil(int pos);

    protected native static void _make_vector(int size, int type, int pos);

    protected native static void _make_float_vector(int size, double[] array, int pos);

    protected native static void _make_ffloat_vector(int size, float[] array, int pos);

    protected native static void _make_fixnum_vector(int size, int[] array, int pos);

    protected native static void _make_byte_vector(int size, byte[] array, int pos);

    protected native static void _insert_vector(int pos);

    protected native static void _make_hashtable(int size, int pos);

    protected native static void _insert_hashtable(int pos);

    public native static void _eval_repl_buffer();

    protected native static int _result_int();

    protected native static double _result_double();

    protected native static boolean _result_boolean();

    protected native static Object _result_object();

    protected native static String _result_stringify();

    /**
     * Bound to the main looper when the class loads, so posted tasks run on the main thread
     * whatever thread calls post.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A single shared instance, so every postRunnable call posts the same object.
     */
    static Runnable postedTask = new PostedRunnable();

    protected static void postRunnable() {
        mainHandler.post(postedTask);
    }

    /**
     * Unlike postRunnable, this creates a new IdRunnable on each call, carrying the given id.
     */
    protected static void postTask(long id) {
        IdRunnable task = new IdRunnable(id);
        mainHandler.post(task);
    }

    /**
     * An empty map yields an empty hashtable. For each entry the value goes in pos+1 and the key
     * in pos+2, then _insert_hashtable adds them to the table at pos, so nested maps recurse into
     * still higher slots.
     */
    protected static void pushMap(Map map, int pos) {
        Set<Map.Entry> entries = map.entrySet();
        _make_hashtable(entries.size(), pos);
        for (Map.Entry entry : entries) {
            Object value = entry.getValue();
            Object key = entry.getKey();
            pushArgument(value, pos + 1);
            pushArgument(key, pos + 2);
            _insert_hashtable(pos);
        }
    }


    /**
     * Dispatch is by exact class rather than instanceof, except for arrays and Map. Any other
     * value, such as Boolean.TRUE or a Long 5, is sent as its toString text, "true" or "5". An
     * exception thrown inside the branch is rethrown as EngineException naming the value and its
     * class.
     */
    protected static void pushArgument(Object argument, int pos) {
        if (argument == null) {
            _push_nil(pos);
        } else {
            Class clazz = argument.getClass();
            try {
                if (clazz == Byte.class) {
                    // Masking makes the byte unsigned, so (byte) -1 becomes 255.
                    int value = ((byte) argument) & 0xFF;
                    _push_int(value, pos);
                } else if (clazz == Character.class) {
                    _push_char((Character) argument, pos);
                } else if (clazz == String.class) {
                    _push_string((String) argument, pos);
                } else if (clazz == Integer.class) {
                    _push_int((Integer) argument, pos);
                } else if (clazz == Double.class) {
                    _push_double((Double) argument, pos);
                } else if (clazz == Float.class) {
                    // Floats are passed on as doubles
                    _push_double(((Float) argument).doubleValue(), pos);
                } else if (clazz.isArray()) {
                    pushArray(argument, pos);
                } else if (Map.class.isAssignableFrom(clazz)) {
                    pushMap((Map) argument, pos);
                } else {
                    Method m = argument.getClass().getMethod("toString");
                    String value = (String) m.invoke(argument);
                    _push_string(value, pos);
                }
            } catch (Exception ex) {
                String message = String.format(
                        "Unsupported argument type passed to call-in function. " +
                                "Value: [%s] Class: [%s]",
                        argument, argument.getClass());
                throw new EngineException(message);
            }
        }
    }

    /**
     * Arguments are pushed in ascending order because a container at slot i uses the slots above i
     * as scratch. If a later argument were written first, that scratch work would overwrite it.
     */
    protected static void pushArguments(Object... arguments) {
        for (int i = 0; i < arguments.length; i++) {
            pushArgument(arguments[i], i);
        }
    }

    protected static void pushArray(Object arrayObject, int pos) {
        Class type = arrayObject.getClass().getComponentType();
        int length = Array.getLength(arrayObject);
        if (type == byte.class) {
            _make_byte_vector(length, (byte[]) arrayObject, pos);
        } else if (type == int.class) {
            _make_fixnum_vector(length, (int[]) arrayObject, pos);
        } else if (type == double.class) {
            _make_float_vector(length, (double[]) arrayObject, pos);
        } else if (type == float.class) {
            _make_ffloat_vector(length, (float[]) arrayObject, pos);
        } else {
            // Arrays of any other element type, including Object, boolean and long arrays, are
            // built element by element. char arrays get type code 3 and all others get 0.
            int cType;
            if (type == char.class) {
                cType = 3;
            } else {
                cType = 0;
            }
            _make_vector(length, cType, pos);
            for (int i = 0; i < length; i++) {
                Object item = Array.get(arrayObject, i);
                // The element goes in pos+1 and its index in pos+3. A map element uses pos+1 and
                // pos+2 as scratch and finishes before the index is written, so the two never
                // overwrite each other.
                pushArgument(item, pos + 1);
                _push_int(i, pos + 3);
                _insert_vector(pos);
            }
        }
    }
}
