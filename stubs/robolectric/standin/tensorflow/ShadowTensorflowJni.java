/*
 * Stand-in for the tensorflow_jni native model runner, which can't be had here: a Robolectric
 * shadow of its JNI class. Its model file (an asset) is a linear model in JSON, one row of
 * weights a label and one bias a label; a classification scores each label as the weights
 * times the features plus the bias, and turns the scores into probabilities (softmax). The
 * classifiers and the vectors it answers with live in a small address space of its own.
 * Registered in robolectric.properties.
 */
package standin.tensorflow;

import android.content.res.AssetManager;

import com.melsazo.hereone.timbre.generated.FloatVector;
import com.melsazo.hereone.timbre.generated.TimbreNativeClassifier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@Implements(className = "com.melsazo.hereone.timbre.generated.tensorflow_jniJNI", isInAndroidSdk = false)
public class ShadowTensorflowJni {

    private static final Map<Long, float[][]> models = new HashMap<>();
    private static final Map<Long, float[]> vectors = new HashMap<>();
    private static long next = 1;

    /** Reads the model; it must have one row of featureSize weights and a bias for each label. */
    @Implementation
    protected static synchronized long new_TimbreNativeClassifier(Object assetManager, String modelFile, int featureSize, int numLabels) {
        try (InputStream in = ((AssetManager) assetManager).open(modelFile)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int read = in.read(chunk); read != -1; read = in.read(chunk)) {
                bytes.write(chunk, 0, read);
            }
            JSONObject model = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            JSONArray weights = model.getJSONArray("weights");
            JSONArray biases = model.getJSONArray("biases");
            if (weights.length() != numLabels || biases.length() != numLabels) {
                throw new IllegalArgumentException(modelFile + " has no " + numLabels + " labels");
            }
            float[][] rows = new float[numLabels][featureSize + 1];
            for (int label = 0; label < numLabels; label++) {
                JSONArray row = weights.getJSONArray(label);
                if (row.length() != featureSize) {
                    throw new IllegalArgumentException(modelFile + " takes no " + featureSize + " features");
                }
                for (int i = 0; i < featureSize; i++) {
                    rows[label][i] = (float) row.getDouble(i);
                }
                rows[label][featureSize] = (float) biases.getDouble(label);
            }
            models.put(next, rows);
            return next++;
        } catch (IOException | JSONException e) {
            throw new IllegalArgumentException("Could not read the model " + modelFile, e);
        }
    }

    @Implementation
    protected static synchronized void delete_TimbreNativeClassifier(long jarg1) {
        models.remove(jarg1);
    }

    @Implementation
    protected static synchronized long TimbreNativeClassifier_classify(long jarg1, TimbreNativeClassifier jarg1_, float[] jarg2) {
        float[][] rows = models.get(jarg1);
        float[] scores = new float[rows.length];
        double total = 0;
        for (int label = 0; label < rows.length; label++) {
            double score = rows[label][jarg2.length];
            for (int i = 0; i < jarg2.length; i++) {
                score += rows[label][i] * jarg2[i];
            }
            scores[label] = (float) Math.exp(score);
            total += scores[label];
        }
        for (int label = 0; label < scores.length; label++) {
            scores[label] /= total;
        }
        vectors.put(next, scores);
        return next++;
    }

    @Implementation
    protected static synchronized float FloatVector_get(long jarg1, FloatVector jarg1_, int jarg2) {
        return vectors.get(jarg1)[jarg2];
    }

    @Implementation
    protected static synchronized long FloatVector_size(long jarg1, FloatVector jarg1_) {
        return vectors.get(jarg1).length;
    }

    @Implementation
    protected static synchronized void delete_FloatVector(long jarg1) {
        vectors.remove(jarg1);
    }
}
