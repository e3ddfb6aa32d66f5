/*
 * Exposes the native engine's call-in functions as static Java methods. Each wrapper first loads
 * its arguments into numbered native slots through the inherited pushArguments, which converts
 * every value to an engine type. It then calls the matching private native method and reads the
 * result with one of the _result_* getters, casting it where the return type needs. The slots and
 * the result are shared static native state, so each push, call and read must run as one sequence
 * with no other wrapper in between. Wrappers that take no arguments push nothing before their
 * native call.
 */
package mocl;

import java.util.HashMap;

/**
 * Call-in functions of the native engine. Arguments are pushed to the native side
 * before each call and the result is read back afterwards.
 */
public class CL extends CLBase {

    public native static void cl_init();

    public static String stopDataflow() {
        stop_dataflow__native();
        return _result_stringify();
    }
    private native static void stop_dataflow__native();

    public static Object setEventController(Object arg0) {
        pushArguments(arg0);
        set_event_controller__native();
        return _result_object();
    }
    private native static void set_event_controller__native();

    public static Object externalPropagateEnter(Object arg0, Object arg1) {
        pushArguments(arg0, arg1);
        external_propagate_enter__native();
        return _result_object();
    }
    private native static void external_propagate_enter__native();

    /**
     * The eight arguments fill slots 0 to 7. The reply is cast to Object[], so a reply that is not
     * an object array throws ClassCastException.
     */
    public static Object[] setLocationOverride(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
        pushArguments(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        set_location_override__native();
        return (Object[]) _result_object();
    }
    private native static void set_location_override__native();

    /**
     * Nothing is read back after the native call, so any result the engine leaves is not returned
     * to the caller.
     */
    public static void unsetLocationOverride() {
        unset_location_override__native();
    }
    private native static void unset_location_override__native();

    public static Object setLocationManager(Object arg0) {
        pushArguments(arg0);
        set_location_manager__native();
        return _result_object();
    }
    private native static void set_location_manager__native();

    public static Object propagateButton(Object arg0) {
        pushArguments(arg0);
        propagate_button__native();
        return _result_object();
    }
    private native static void propagate_button__native();

    public static Object getButtonLabels() {
        get_button_labels__native();
        return _result_object();
    }
    private native static void get_button_labels__native();

    public static Object makeCircumstance(Object arg0, Object arg1, Object arg2) {
        pushArguments(arg0, arg1, arg2);
        make_circumstance__native();
        return _result_object();
    }
    private native static void make_circumstance__native();

    public static void removeCircumstance(Object arg0) {
        pushArguments(arg0);
        remove_circumstance__native();
    }
    private native static void remove_circumstance__native();

    public static void startDataflow(Object arg0) {
        pushArguments(arg0);
        start_dataflow__native();
    }
    private native static void start_dataflow__native();

    /**
     * Each parameter is converted by pushArgument. For example, a Float is widened to a double,
     * and a Long is sent as its toString text, so 5L arrives as "5".
     */
    public static Object propagateAccelerometer(Object arg0, Object arg1, Object arg2, Object arg3,
                    Object arg4, Object arg5, Object arg6, Object arg7) {
        pushArguments(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        propagate_accelerometer__native();
        return _result_object();
    }
    private native static void propagate_accelerometer__native();

    public static Object propagateLocationTimed(Object arg0, Object arg1, Object arg2, Object arg3,
                    Object arg4, Object arg5, Object arg6, Object arg7) {
        pushArguments(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        propagate_location_timed__native();
        return _result_object();
    }
    private native static void propagate_location_timed__native();

    public static Object propagateLocationSignificantChange(Object arg0, Object arg1, Object arg2,
                    Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
        pushArguments(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        propagate_location_significant_change__native();
        return _result_object();
    }

    private native static void propagate_location_significant_change__native();

    /**
     * Unlike the other location propagators this one takes five arguments, so only slots 0 to 4
     * are written.
     */
    public static Object propagateLocationVisit(Object arg0, Object arg1, Object arg2, Object arg3,
                    Object arg4) {
        pushArguments(arg0, arg1, arg2, arg3, arg4);
        propagate_location_visit__native();
        return _result_object();
    }

    private native static void propagate_location_visit__native();

    public static void startStore(Object arg0) {
        pushArguments(arg0);
        engine_store_start__native();
    }

    private native static void engine_store_start__native();

    /**
     * Reads the reply with _result_boolean rather than _result_object, so it comes back as a
     * primitive boolean with no cast.
     */
    public static boolean storeContainsKey(Object arg0) {
        pushArguments(arg0);
        engine_store_contains_key__native();
        return _result_boolean();
    }

    private native static void engine_store_contains_key__native();

    public static String storeGetString(Object arg0) {
        pushArguments(arg0);
        engine_store_get_string__native();
        return _result_stringify();
    }

    private native static void engine_store_get_string__native();

    public static double storeGetDouble(Object arg0) {
        pushArguments(arg0);
        engine_store_get_double__native();
        return _result_double();
    }

    private native static void engine_store_get_double__native();

    public static int storeGetLong(Object arg0) {
        pushArguments(arg0);
        engine_store_get_long__native();
        return _result_int();
    }

    private native static void engine_store_get_long__native();

    /**
     * The reply is cast to byte[]. A null reply passes the cast and is returned as null.
     */
    public static byte[] storeGetBytes(Object arg0) {
        pushArguments(arg0);
        engine_store_get_bytes__native();
        return (byte[]) _result_object();
    }

    private native static void engine_store_get_bytes__native();

    /**
     * Both arguments are converted recursively, so a Map or array value reaches the engine as a
     * hashtable or vector.
     */
    public static Object storeSet(Object arg0, Object arg1) {
        pushArguments(arg0, arg1);
        engine_store_set__native();
        return _result_object();
    }

    private native static void engine_store_set__native();

    /**
     * The reply is cast to a raw HashMap. A reply of any other type throws ClassCastException,
     * while null is returned as is.
     */
    public static HashMap clearStore() {
        engine_store_clear__native();
        return (HashMap) _result_object();
    }

    private native static void engine_store_clear__native();

    /**
     * Sends one argument in slot 0 and returns the engine's reply without converting it.
     */
    public static Object storePersist(Object arg0) {
        pushArguments(arg0);
        engine_store_persist__native();
        return _result_object();
    }

    private native static void engine_store_persist__native();
}
