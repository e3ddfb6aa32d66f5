package com.dalnelin.engine.driver;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.dalnelin.engine.event.EventController;

import java.util.Map;

import unnamed.NetworkDriverConditionalErrorListener;
import unnamed.NetworkDriverErrorListener;
import unnamed.NetworkDriverResponseListener;

/**
 * The engine's HTTP client: the native side asks for a request, the response body is pushed back
 * to it under the request's callback id, and then the given message type is sent.
 */
public class NetworkDriver {

    private final EventController eventController;
    private final RequestQueue requestQueue;

    public NetworkDriver(Context context, EventController eventController) {
        this.eventController = eventController;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * With reportErrors false, a failed request with callback id 0 is dropped.
     */
    public void sendRequest(int method, String url, final byte[] body, final Map<String, String> headers,
                            final long callbackId, int messageType, boolean reportErrors) {
        Response.ErrorListener errorListener = reportErrors
                ? new NetworkDriverErrorListener(this, callbackId, messageType)
                : new NetworkDriverConditionalErrorListener(this, callbackId, messageType);
        final NetworkDriverResponseListener responseListener = new NetworkDriverResponseListener(this, callbackId, messageType);
        requestQueue.add(new Request<byte[]>(method, url, errorListener) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                pushResponsePayload(NetworkDriver.this, callbackId, response.data,
                        response.data == null ? 0 : response.data.length);
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] response) {
                responseListener.onResponse(response);
            }

            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        });
    }

    public static EventController getEventController(NetworkDriver driver) {
        return driver.eventController;
    }

    /**
     * Hands a response body (null for none) to native code under its callback id.
     */
    public static void pushResponsePayload(NetworkDriver driver, long callbackId, byte[] payload, int length) {
        nativePushResponsePayload(callbackId, payload, length);
    }

    private static native void nativePushResponsePayload(long callbackId, byte[] payload, int length);
}
