package com.almevia.mytv1.data;

import json.JsonMapper;

import reflection.TypeCapture;

import java.lang.reflect.Type;
import java.util.List;

public final class Global {
    public static final Global INSTANCE = new Global();

    private static final JsonMapper gson = new JsonMapper();

    /**
     * Captured once, so reading a TV list keeps the element type that a plain List.class would
     * lose.
     */
    private static final Type typeTvList = new TypeCapture<List<? extends TV>>() {
    }.getType();

    public static JsonMapper getGson() {
        return gson;
    }

    public static Type getTvListType() {
        return typeTvList;
    }
}
