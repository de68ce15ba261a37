/*
 * Converts method calls and their answers between Java values and UTF-8 JSON text held in direct
 * little-endian buffers. Encoding builds org.json objects and arrays from the values. Decoding
 * parses the text and passes every value through unwrap, so callers get plain HashMaps, ArrayLists
 * and Java null rather than org.json types. Each JSONException is rethrown as
 * IllegalArgumentException, so malformed JSON always ends in that one exception type.
 */
package app.messaging;

import io.flutter.plugin.common.Result;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Method calls as UTF-8 JSON: {"method": name, "args": arguments}. A success envelope is
 * [value] and an error envelope [code, message, details].
 */
public final class JsonMethodCodec implements MethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", call.method);
            json.put("args", JSONObject.wrap(call.arguments));
            return toBuffer(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject json = new JSONObject(toText(message));
            // get throws JSONException when the key is absent, which surfaces as the Invalid JSON
            // error below; a name that is present but not a string is rejected separately.
            Object method = json.get("method");
            if (!(method instanceof String)) {
                throw new IllegalArgumentException("Invalid method call: " + json);
            }
            // opt returns null for a missing args key, so a call without arguments and one with
            // JSON null arguments both decode to null.
            return new MethodCall((String) method, unwrap(json.opt("args")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return toBuffer(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return toBuffer(new JSONArray()
                .put(errorCode)
                .put(JSONObject.wrap(errorMessage))
                .put(JSONObject.wrap(errorDetails))
                .toString());
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, Result result) {
        try {
            JSONArray array = new JSONArray(toText(envelope));
            // A one-element array is a success whatever its value; [null] gives a null result.
            if (array.length() == 1) {
                result.success(unwrap(array.opt(0)));
                return;
            }
            // Three elements led by a string are an error; a non-string message such as 5 is
            // passed on as the text "5", while details keep their unwrapped form.
            if (array.length() == 3 && array.get(0) instanceof String) {
                Object message = unwrap(array.opt(1));
                result.error(array.getString(0), message == null ? null : message.toString(), unwrap(array.opt(2)));
                return;
            }
            // Any other shape, such as an empty array or three elements led by a number, is
            // rejected.
            throw new IllegalArgumentException("Invalid envelope: " + array);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /** JSON objects become HashMaps, arrays ArrayLists and JSON null null. */
    private static Object unwrap(Object value) throws JSONException {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // The recursion converts nested objects and arrays at every depth; key order is
                // not kept, since the result is a HashMap.
                map.put(key, unwrap(json.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray json = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>(json.length());
            for (int i = 0; i < json.length(); i++) {
                list.add(unwrap(json.get(i)));
            }
            return list;
        }
        return value;
    }

    private static ByteBuffer toBuffer(String text) {
        return StandardMessageCodec.toBuffer(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String toText(ByteBuffer buffer) {
        // Reading from a duplicate leaves the caller's position unchanged; only the bytes between
        // position and limit are decoded.
        ByteBuffer copy = buffer.duplicate();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
