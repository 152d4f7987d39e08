package com.bumptech.glide;

import android.content.SharedPreferences;

/**
 * Stand-in for a library class that no served library has publicly: it holds the app's
 * SharedPreferences, set by MainActivity at start.
 */
public class AppPreferences {
    public static SharedPreferences sp;
}
