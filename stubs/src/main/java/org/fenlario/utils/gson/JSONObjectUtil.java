// Stand-in for the host server: JSON text to and from objects, on Gson.
package org.fenlario.utils.gson;

import com.google.gson.Gson;

public class JSONObjectUtil {
    private static final Gson gson = new Gson();

    public static String toJsonString(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
