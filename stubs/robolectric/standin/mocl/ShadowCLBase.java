/*
 * Stand-in for the mocl native library, which can't be had here: a Robolectric shadow of the
 * call-in bridge's argument slots and results. Arguments land in numbered slots as Java values
 * (integers, characters, doubles, strings, nil as null, vectors as arrays, hash tables as
 * HashMaps); a call-in function (see ShadowCL) reads them and leaves one result, which the
 * _result_* readers convert. Registered in robolectric.properties.
 */
package standin.mocl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

@Implements(className = "mocl.CLBase", isInAndroidSdk = false)
public class ShadowCLBase {

    static final Map<Integer, Object> slots = new HashMap<>();
    static Object result;

    static synchronized Object slot(int pos) {
        return slots.get(pos);
    }

    @Implementation
    protected static synchronized void _push_int(int value, int pos) {
        slots.put(pos, value);
    }

    @Implementation
    protected static synchronized void _push_char(int value, int pos) {
        slots.put(pos, (char) value);
    }

    @Implementation
    protected static synchronized void _push_double(double value, int pos) {
        slots.put(pos, value);
    }

    @Implementation
    protected static synchronized void _push_string(String value, int pos) {
        slots.put(pos, value);
    }

    @Implementation
    protected static synchronized void _push_nil(int pos) {
        slots.put(pos, null);
    }

    /** Type 3 is a string of characters; any other a vector of any values. */
    @Implementation
    protected static synchronized void _make_vector(int size, int type, int pos) {
        slots.put(pos, type == 3 ? new char[size] : new Object[size]);
    }

    @Implementation
    protected static synchronized void _make_float_vector(int size, double[] array, int pos) {
        slots.put(pos, array.clone());
    }

    @Implementation
    protected static synchronized void _make_ffloat_vector(int size, float[] array, int pos) {
        slots.put(pos, array.clone());
    }

    @Implementation
    protected static synchronized void _make_fixnum_vector(int size, int[] array, int pos) {
        slots.put(pos, array.clone());
    }

    @Implementation
    protected static synchronized void _make_byte_vector(int size, byte[] array, int pos) {
        slots.put(pos, array.clone());
    }

    /** Stores the element held at pos+1 at the index held at pos+3. */
    @Implementation
    protected static synchronized void _insert_vector(int pos) {
        Array.set(slots.get(pos), (Integer) slots.get(pos + 3), slots.get(pos + 1));
    }

    @Implementation
    protected static synchronized void _make_hashtable(int size, int pos) {
        slots.put(pos, new HashMap<Object, Object>());
    }

    /** Adds the key held at pos+2 with the value held at pos+1. */
    @Implementation
    @SuppressWarnings("unchecked")
    protected static synchronized void _insert_hashtable(int pos) {
        ((Map<Object, Object>) slots.get(pos)).put(slots.get(pos + 2), slots.get(pos + 1));
    }

    @Implementation
    protected static synchronized int _result_int() {
        return ((Number) result).intValue();
    }

    @Implementation
    protected static synchronized double _result_double() {
        return ((Number) result).doubleValue();
    }

    /** Anything but nil and false is true. */
    @Implementation
    protected static synchronized boolean _result_boolean() {
        return result != null && !Boolean.FALSE.equals(result);
    }

    @Implementation
    protected static synchronized Object _result_object() {
        return result;
    }

    @Implementation
    protected static synchronized String _result_stringify() {
        return result == null ? null : String.valueOf(result);
    }
}
