/*
 * Reads and writes model objects as JSON with one Gson instance, built lazily on first use. Only
 * fields marked @Expose are read or written. Two types get custom deserialisers, and an
 * AppModelImpl is filled into the app model taken from the model component rather than into a new
 * object. load never throws: it logs any failure, returns null, and closes the stream it was
 * given. persist reports failure as false and leaves closing the stream to its caller.
 */
package com.melsazo.here.model.impl;

import com.melsazo.here.ContextProvider;
import com.melsazo.here.Log;
import com.melsazo.here.ble.HereOneDeviceProvider;
import com.melsazo.here.model.impl.AppModel.AppModelImpl;
import com.melsazo.here.model.interfaces.IAssetLoader;
import com.melsazo.here.model.interfaces.IPersister;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

public class GsonModelPersisterImpl implements IAssetLoader, IPersister {

    private static final String TAG = GsonModelPersisterImpl.class.getSimpleName();

    /**
     * The getter is synchronized, so concurrent first calls build only one Gson, and every later
     * call returns that same instance.
     */
    private volatile Gson mGson;

    private synchronized Gson getGson() {
        if (mGson == null) {
            mGson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .registerTypeAdapter(HereOneDeviceProvider.ProviderPersistableState.class,
                            new HereOneDeviceProvider.ProviderPersistableStateDeserializer())
                    .registerTypeAdapter(EffectParam.class,
                            new EffectParam.EffectParamAdapter())
                    .registerTypeAdapter(AppModelImpl.class,
                            new InstanceCreator<AppModelImpl>() {
                                // Gson fills its fields into the object returned here, so loading
                                // an AppModelImpl writes into the model component's existing app
                                // model.
                                @Override
                                public AppModelImpl createInstance(Type type) {
                                    return (AppModelImpl)ContextProvider.getModelComponent().getAppModel();
                                }
                            })
                    .create();
        }
        return mGson;
    }

    @Override
    public <T> T load(Class<T> classOfT, InputStream in) {
        T rv = null;
        Gson gson = getGson();
        CommentsStrippingReader reader = null;
        try {
            reader = new CommentsStrippingReader(in);
            // Any exception, including malformed JSON, leaves rv null. Gson also returns null for
            // an empty stream.
            rv = gson.fromJson(reader, classOfT);
        } catch (Exception e) {
            Log.e(TAG, "Could not load persisted file: " + in.toString(), e);
        } finally {
            // Closing the BufferedReader also closes the wrapped InputStreamReader and the
            // caller's stream.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e(TAG, "Could not close persisted file reader", e);
                }
            }
        }
        return rv;
    }

    @Override
    public boolean persist(Object obj, OutputStream out) {
        boolean rv = false;
        Gson gson = getGson();
        String json = gson.toJson(obj);
        try {
            // getBytes encodes with the platform default charset, and the stream is neither
            // flushed nor closed here.
            out.write(json.getBytes());
            rv = true;
        } catch (IOException e) {
            Log.e(TAG, "Could not persist object to output stream", e);
        }
        return rv;
    }

    static class CommentsStrippingReader extends BufferedReader {
        static Pattern regex = Pattern.compile(
                "(\\/\\*(\\*(?!\\/)|[^*])*\\*\\/)|(\\/\\/[^\\r\\n]*)",
                Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

        public CommentsStrippingReader(InputStream in) throws FileNotFoundException {
            // The InputStreamReader decodes with the platform default charset.
            super(new InputStreamReader(in));
        }

        @Override
        public String readLine() throws IOException {
            return super.readLine();
        }

    }
}
