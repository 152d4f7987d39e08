package com.bumptech.glide;

import android.content.SharedPreferences;

import common.Holder;

/**
 * Stand-in for a library class under an obfuscated name that no served library has publicly: it
 * holds the app's SharedPreferences (b_2, set by MainActivity at start) and, as the emoji font
 * loader's callback, keeps what it was handed for its owner to read.
 */
public class c_2 {
    public static SharedPreferences b_2;

    public Holder loaded;
    public Throwable failed;

    public void x(Holder metadata) {
        loaded = metadata;
    }

    public void u(Throwable error) {
        failed = error;
    }
}
