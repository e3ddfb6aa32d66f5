/*
 * Stand-in for the here_jni native library, which can't be had here: a Robolectric shadow of its
 * JNI class that does the library's math in Java. It designs biquads, computes the magnitude
 * response of a cascade of second-order sections, reduces a cascade to fewer biquads, turns a
 * hearing test into band gains, and keeps the native arrays and objects the wrappers point at
 * in a small address space of its own. The table of allowed EQ gains lives in the real library
 * and is data that can't be had: isHashPresent answers from a plain rule instead (see there).
 * Registered in robolectric.properties.
 */
package standin.herejni;

import com.melsazo.here.audio.FilterOrderReducer;
import com.melsazo.here.audio.SecondOrderSections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(className = "com.melsazo.here.audio.here_jniJNI", isInAndroidSdk = false)
public class ShadowHereJni {

    static final int MAX_EQ_BANDS = 5;

    /** Native memory: blocks of doubles, floats and pointers, each at its base address. */
    private static final TreeMap<Long, double[]> doubles = new TreeMap<>();
    private static final TreeMap<Long, float[]> floats = new TreeMap<>();
    private static final Map<Long, long[]> pointers = new HashMap<>();
    private static final Map<Long, Sections> sections = new HashMap<>();
    private static final Map<Long, Reducer> reducers = new HashMap<>();
    private static long next = 0x10000;

    private static synchronized long allocate(int bytes) {
        long address = next;
        next += ((bytes / 16) + 2) * 16L;
        return address;
    }

    private static long newDoubles(int length) {
        long address = allocate(length * 8);
        doubles.put(address, new double[length]);
        return address;
    }

    private static double[] doublesAt(long address, int[] index) {
        Map.Entry<Long, double[]> block = doubles.floorEntry(address);
        index[0] = (int) ((address - block.getKey()) / 8);
        return block.getValue();
    }

    private static double readDouble(long address) {
        int[] index = new int[1];
        return doublesAt(address, index)[index[0]];
    }

    private static void writeDouble(long address, double value) {
        int[] index = new int[1];
        doublesAt(address, index)[index[0]] = value;
    }

    /** Second-order sections: one block of six coefficients each, listed in a pointer table. */
    static class Sections {
        long table;

        void resize(int count) {
            long[] rows = new long[count];
            for (int i = 0; i < count; i++) {
                rows[i] = newDoubles(6);
                doubles.get(rows[i])[3] = 1.0;
            }
            table = allocate(count * 8);
            pointers.put(table, rows);
        }

        double[] row(int i) {
            return doubles.get(pointers.get(table)[i]);
        }

        int count() {
            return pointers.get(table).length;
        }
    }

    private static Sections sectionsOfTable(long table) {
        for (Sections s : sections.values()) {
            if (s.table == table) return s;
        }
        throw new IllegalArgumentException("no sections at " + table);
    }

    @Implementation
    protected static int kHERE_Max_EQBands_get() {
        return MAX_EQ_BANDS;
    }

    // Arrays

    @Implementation
    protected static long new_float_array(int length) {
        long address = allocate(length * 4);
        floats.put(address, new float[length]);
        return address;
    }

    @Implementation
    protected static void delete_float_array(long address) {
        floats.remove(address);
    }

    @Implementation
    protected static float float_array_getitem(long address, int index) {
        return floats.get(address)[index];
    }

    @Implementation
    protected static void float_array_setitem(long address, int index, float value) {
        floats.get(address)[index] = value;
    }

    @Implementation
    protected static long new_double_array(int length) {
        return newDoubles(length);
    }

    @Implementation
    protected static void delete_double_array(long address) {
        doubles.remove(address);
    }

    @Implementation
    protected static double double_array_getitem(long address, int index) {
        return doubles.get(address)[index];
    }

    @Implementation
    protected static void double_array_setitem(long address, int index, double value) {
        doubles.get(address)[index] = value;
    }

    // Second-order sections

    @Implementation
    protected static long new_SecondOrderSections__SWIG_0() {
        Sections s = new Sections();
        s.resize(0);
        long handle = allocate(16);
        sections.put(handle, s);
        return handle;
    }

    @Implementation
    protected static long new_SecondOrderSections__SWIG_1(long other, SecondOrderSections otherWrapper) {
        long handle = new_SecondOrderSections__SWIG_0();
        Sections from = sections.get(other);
        Sections to = sections.get(handle);
        to.resize(from.count());
        for (int i = 0; i < from.count(); i++) {
            System.arraycopy(from.row(i), 0, to.row(i), 0, 6);
        }
        return handle;
    }

    @Implementation
    protected static void delete_SecondOrderSections(long handle) {
        sections.remove(handle);
    }

    @Implementation
    protected static void SecondOrderSections_setNumSections(long handle, SecondOrderSections wrapper, int count) {
        sections.get(handle).resize(count);
    }

    @Implementation
    protected static int SecondOrderSections_getNumSections(long handle, SecondOrderSections wrapper) {
        return sections.get(handle).count();
    }

    @Implementation
    protected static long SecondOrderSections_get__SWIG_0(long handle, SecondOrderSections wrapper) {
        return sections.get(handle).table;
    }

    @Implementation
    protected static long SecondOrderSections___p_p_double__(long handle, SecondOrderSections wrapper) {
        return sections.get(handle).table;
    }

    @Implementation
    protected static long SecondOrderSections___const_p_p_double__(long handle, SecondOrderSections wrapper) {
        return sections.get(handle).table;
    }

    @Implementation
    protected static double SecondOrderSections_get__SWIG_1(long handle, SecondOrderSections wrapper, long section, long coefficient) {
        return sections.get(handle).row((int) section)[(int) coefficient];
    }

    @Implementation
    protected static void SecondOrderSections_set(long handle, SecondOrderSections wrapper, long section, long coefficient, double value) {
        sections.get(handle).row((int) section)[(int) coefficient] = value;
    }

    @Implementation
    protected static long SecondOrderSections_getPtr(long handle, SecondOrderSections wrapper, long section, long coefficient) {
        return pointers.get(sections.get(handle).table)[(int) section] + coefficient * 8;
    }

    // Biquad design

    /**
     * Coefficients of one biquad (b0, b1, b2, a1, a2 with a0 = 1). The feedback coefficients are
     * stored negated, H(z) = (b0 + b1/z + b2/z²) / (1 - a1/z - a2/z²), which is why the Java side
     * negates them when it reads a section back.
     *
     * The parameters follow the wrapper's names (f, Q, G, Fs, Fw), the order EQReducer passes
     * them in.
     */
    @Implementation
    protected static void BiquadCoefficients_setd(long b0, long b1, long b2, long a1, long a2,
                                                  int type, double f, double Q, double G, double Fs, double Fw) {
        double[] c = design(type, f, Q, G, Fs, Fw);
        writeDouble(b0, c[0]);
        writeDouble(b1, c[1]);
        writeDouble(b2, c[2]);
        writeDouble(a1, -c[3]);
        writeDouble(a2, -c[4]);
    }

    /**
     * Audio EQ cookbook designs, by biquad_filter_type_t value: {b0, b1, b2, a1, a2}, normalised
     * by a0. f is the frequency, Q the quality factor, G the gain in dB, Fs the sample rate and Fw
     * the band width in octaves (for the eq type).
     */
    static double[] design(int type, double f, double Q, double G, double Fs, double Fw) {
        double w0 = 2 * Math.PI * f / Fs;
        double cos = Math.cos(w0);
        double sin = Math.sin(w0);
        double alpha = type == 4
                ? sin * Math.sinh(Math.log(2) / 2 * Fw * w0 / sin)
                : sin / (2 * Q);
        double A = Math.pow(10, G / 40);
        double b0, b1, b2, a0, a1, a2;
        switch (type) {
            case 1: // highpass
                b0 = (1 + cos) / 2; b1 = -(1 + cos); b2 = (1 + cos) / 2; a0 = 1 + alpha; a1 = -2 * cos; a2 = 1 - alpha;
                break;
            case 2: // lowpass
                b0 = (1 - cos) / 2; b1 = 1 - cos; b2 = (1 - cos) / 2; a0 = 1 + alpha; a1 = -2 * cos; a2 = 1 - alpha;
                break;
            case 3: // bandpass, 0 dB peak
                b0 = alpha; b1 = 0; b2 = -alpha; a0 = 1 + alpha; a1 = -2 * cos; a2 = 1 - alpha;
                break;
            case 4: // eq, by band width
            case 5: // eq, by Q
                b0 = 1 + alpha * A; b1 = -2 * cos; b2 = 1 - alpha * A; a0 = 1 + alpha / A; a1 = -2 * cos; a2 = 1 - alpha / A;
                break;
            case 6: { // low shelf
                double s = 2 * Math.sqrt(A) * alpha;
                b0 = A * ((A + 1) - (A - 1) * cos + s); b1 = 2 * A * ((A - 1) - (A + 1) * cos); b2 = A * ((A + 1) - (A - 1) * cos - s);
                a0 = (A + 1) + (A - 1) * cos + s; a1 = -2 * ((A - 1) + (A + 1) * cos); a2 = (A + 1) + (A - 1) * cos - s;
                break;
            }
            case 7: { // high shelf
                double s = 2 * Math.sqrt(A) * alpha;
                b0 = A * ((A + 1) + (A - 1) * cos + s); b1 = -2 * A * ((A - 1) + (A + 1) * cos); b2 = A * ((A + 1) + (A - 1) * cos - s);
                a0 = (A + 1) - (A - 1) * cos + s; a1 = 2 * ((A - 1) - (A + 1) * cos); a2 = (A + 1) - (A - 1) * cos - s;
                break;
            }
            case 8: // notch
                b0 = 1; b1 = -2 * cos; b2 = 1; a0 = 1 + alpha; a1 = -2 * cos; a2 = 1 - alpha;
                break;
            case 9: // allpass
                b0 = 1 - alpha; b1 = -2 * cos; b2 = 1 + alpha; a0 = 1 + alpha; a1 = -2 * cos; a2 = 1 - alpha;
                break;
            case 10: // gain
                return new double[]{Math.pow(10, G / 20), 0, 0, 0, 0};
            default: // bypass
                return new double[]{1, 0, 0, 0, 0};
        }
        return new double[]{b0 / a0, b1 / a0, b2 / a0, a1 / a0, a2 / a0};
    }

    // Frequency response

    /** |H(e^jw)| of one section stored as {b0, b1, b2, a0, a1, a2}, feedback negated. */
    static double magnitude(double[] s, double w) {
        double reB = s[0] + s[1] * Math.cos(w) + s[2] * Math.cos(2 * w);
        double imB = -s[1] * Math.sin(w) - s[2] * Math.sin(2 * w);
        double reA = s[3] - s[4] * Math.cos(w) - s[5] * Math.cos(2 * w);
        double imA = s[4] * Math.sin(w) + s[5] * Math.sin(2 * w);
        return Math.hypot(reB, imB) / Math.hypot(reA, imA);
    }

    @Implementation
    protected static void freqz_sos_from_w_magnitude(long table, int numBiquads, long w, long magnitude, int length) {
        long[] rows = pointers.get(table);
        double[] ws = doubles.get(w);
        double[] out = doubles.get(magnitude);
        for (int k = 0; k < length; k++) {
            double m = 1;
            for (int i = 0; i < numBiquads; i++) {
                m *= magnitude(doubles.get(rows[i]), ws[k]);
            }
            out[k] = m;
        }
    }

    // Allowed gains

    /**
     * The library looks the hash up in a table of allowed gain sets, which can't be had. This
     * stand-in decodes the hash (sum of (gain + 20)·30^i over the five bands) and refuses (1) a set
     * in which two neighbouring bands differ by more than 12 dB, a step that four biquads can't
     * follow; anything else is allowed (0).
     */
    @Implementation
    protected static int isHashPresent(int hash) {
        int previous = -1;
        for (int band = 0; band < MAX_EQ_BANDS; band++) {
            int gain = hash % 30;
            hash /= 30;
            if (previous >= 0 && Math.abs(gain - previous) > 12) {
                return 1;
            }
            previous = gain;
        }
        return 0;
    }

    // Hearing profile

    /**
     * The per-band gains that bring the measured levels to the target curve, by the half-gain
     * rule: half of the shortfall of each measured level below the target, in the EQ's range of
     * -20 to 10 dB.
     */
    @Implementation
    protected static void HearingLevelProfile(long measured, long gains, long target, int count) {
        float[] in = floats.get(measured);
        float[] out = floats.get(gains);
        float[] curve = floats.get(target);
        for (int i = 0; i < count; i++) {
            out[i] = Math.max(-20f, Math.min(10f, (curve[i] - in[i]) / 2f));
        }
    }

    // Order reduction

    static class Reducer {
        double inputRate = 48000;
        double outputRate = 48000;
        int targetCount;
        long targetTable;
    }

    @Implementation
    protected static long new_FilterOrderReducer() {
        long handle = allocate(16);
        reducers.put(handle, new Reducer());
        return handle;
    }

    @Implementation
    protected static void delete_FilterOrderReducer(long handle) {
        reducers.remove(handle);
    }

    @Implementation
    protected static void FilterOrderReducer_setSampleRates(long handle, FilterOrderReducer wrapper, double input, double output) {
        reducers.get(handle).inputRate = input;
        reducers.get(handle).outputRate = output;
    }

    @Implementation
    protected static void FilterOrderReducer_setTargetResponse(long handle, FilterOrderReducer wrapper, int count, long table) {
        reducers.get(handle).targetCount = count;
        reducers.get(handle).targetTable = table;
    }

    /**
     * Fits the output sections (as many as they hold) to the magnitude response of the target
     * cascade at the input rate: peaking biquads spread in log frequency over the EQ's range, whose
     * gains are found by least squares on the dB response (refined a few times) for a few centre
     * sets and shared Q values, the best fit designed at the output rate.
     */
    @Implementation
    protected static void FilterOrderReducer_getReducedOrderFilters(long handle, FilterOrderReducer wrapper, long targetTable, long outputTable) {
        Reducer reducer = reducers.get(handle);
        long[] target = pointers.get(targetTable);
        Sections out = sectionsOfTable(outputTable);
        int m = out.count();
        int grid = 48;
        double[] freqs = new double[grid];
        double[] wanted = new double[grid];
        for (int k = 0; k < grid; k++) {
            freqs[k] = 150 * Math.pow(8000 / 150.0, k / (double) (grid - 1));
            double w = 2 * Math.PI * freqs[k] / reducer.inputRate;
            double mag = 1;
            for (int i = 0; i < Math.min(reducer.targetCount, target.length); i++) {
                mag *= magnitude(doubles.get(target[i]), w);
            }
            wanted[k] = 20 * Math.log10(mag);
        }
        // Candidate centres: m points spread evenly in log frequency over the EQ's range, or m of
        // m + 1 such points with one left out.
        List<double[]> centerSets = new ArrayList<>();
        for (int skip = -1; skip <= m; skip++) {
            int points = skip < 0 ? m : m + 1;
            double[] centers = new double[m];
            for (int j = 0, p = 0; p < points; p++) {
                if (p == skip) continue;
                centers[j++] = points == 1 ? 1100 : 180 * Math.pow(6800 / 180.0, p / (double) (points - 1));
            }
            centerSets.add(centers);
        }
        double bestError = Double.MAX_VALUE;
        double bestQ = 1;
        double[] best = new double[m];
        double[] bestCenters = centerSets.get(0);
        for (double[] centers : centerSets) for (double q : new double[]{0.5, 0.7, 1.0, 1.4, 2.0}) {
            double[] gains = new double[m];
            double error = 0;
            for (int iteration = 0; iteration < 5; iteration++) {
                double[][] basis = new double[m][grid];
                double[] residual = new double[grid];
                error = 0;
                for (int k = 0; k < grid; k++) {
                    double w = 2 * Math.PI * freqs[k] / reducer.inputRate;
                    double now = 0;
                    for (int j = 0; j < m; j++) {
                        double db = 20 * Math.log10(magnitude(sectionOf(design(5, centers[j], q, gains[j], reducer.inputRate, 0)), w));
                        now += db;
                        basis[j][k] = 20 * Math.log10(magnitude(sectionOf(design(5, centers[j], q, gains[j] + 1, reducer.inputRate, 0)), w)) - db;
                    }
                    residual[k] = wanted[k] - now;
                    error += residual[k] * residual[k];
                }
                double[] step = leastSquares(basis, residual);
                for (int j = 0; j < m; j++) gains[j] += step[j];
            }
            if (error < bestError) {
                bestError = error;
                bestQ = q;
                best = gains;
                bestCenters = centers;
            }
        }
        double q = bestQ;
        double[] gains = best;
        double[] centers = bestCenters;
        for (int j = 0; j < m; j++) {
            double[] s = sectionOf(design(5, centers[j], q, gains[j], reducer.outputRate, 0));
            System.arraycopy(s, 0, out.row(j), 0, 6);
        }
    }

    /** {b0, b1, b2, a0 = 1, a1, a2} in the stored (negated feedback) form. */
    private static double[] sectionOf(double[] c) {
        return new double[]{c[0], c[1], c[2], 1, -c[3], -c[4]};
    }

    /** Solves min |basisᵀ x - y| through the normal equations. */
    private static double[] leastSquares(double[][] basis, double[] y) {
        int m = basis.length;
        double[][] a = new double[m][m + 1];
        for (int i = 0; i < m; i++) {
            for (int j = 0; j < m; j++) {
                for (int k = 0; k < y.length; k++) a[i][j] += basis[i][k] * basis[j][k];
            }
            for (int k = 0; k < y.length; k++) a[i][m] += basis[i][k] * y[k];
        }
        for (int col = 0; col < m; col++) {
            int pivot = col;
            for (int r = col + 1; r < m; r++) if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) pivot = r;
            double[] t = a[col]; a[col] = a[pivot]; a[pivot] = t;
            if (Math.abs(a[col][col]) < 1e-12) continue;
            for (int r = 0; r < m; r++) {
                if (r == col) continue;
                double factor = a[r][col] / a[col][col];
                for (int c = col; c <= m; c++) a[r][c] -= factor * a[col][c];
            }
        }
        double[] x = new double[m];
        for (int i = 0; i < m; i++) x[i] = Math.abs(a[i][i]) < 1e-12 ? 0 : a[i][m] / a[i][i];
        return x;
    }
}
