/*
 * Holds one shared Gson instance and the reflected type of a list of TV, so callers that parse a
 * channel list reuse both.
 */
package com.almevia.mytv1.data;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class Global {
    public static final Global INSTANCE = new Global();

    private static final Gson gson = new Gson();

    /**
     * The anonymous TypeToken subclass keeps the generic list argument, which List.class would
     * lose to erasure.
     */
    private static final Type typeTvList = new TypeToken<List<? extends TV>>() {
    }.getType();

    public static Gson getGson() {
        return gson;
    }

    public static Type getTvListType() {
        return typeTvList;
    }
}
