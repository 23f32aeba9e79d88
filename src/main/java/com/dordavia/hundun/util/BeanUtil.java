/*
 * Parses JSON with Gson and can route map and list targets through NumberTypeAdapter, so untyped
 * numbers keep an integer form instead of Gson's default Double. The adapter reads recursively:
 * arrays become ArrayList and objects become LinkedHashMap in source order. It only reads; writing
 * is not supported.
 */
package com.dordavia.hundun.util;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Json to beans; with NumberTypeAdapter whole numbers come out as Long, others as Double.
 */
public class BeanUtil {
    public static <T> T fromJson(String json, Class<T> cls, NumberTypeAdapter adapter) {
        GsonBuilder builder = new GsonBuilder();
        // The adapter is registered only when cls is a supertype of LinkedHashMap or ArrayList,
        // such as Map, List or Object, because those are the types it builds; for other bean
        // classes it is ignored.
        if (cls.isAssignableFrom(LinkedHashMap.class) || cls.isAssignableFrom(ArrayList.class)) {
            builder.registerTypeAdapter(cls, adapter);
        }
        return builder.create().fromJson(json, cls);
    }

    public static class NumberTypeAdapter extends TypeAdapter<Object> {
        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;
                case BEGIN_OBJECT:
                    Map<String, Object> map = new LinkedHashMap<>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;
                case NUMBER:
                    double d = in.nextDouble();
                    // Example: 3 and 3.0 come back as Long 3, and 2.5 as Double 2.5; infinities
                    // fail the check and stay Double.
                    return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
                case STRING:
                    return in.nextString();
                case BOOLEAN:
                    return in.nextBoolean();
                default:
                    // The remaining value token is a JSON null, which nextNull consumes before
                    // null is stored.
                    in.nextNull();
                    return null;
            }
        }
    }
}
