package com.bumptech.glide;

import common.Holder;

/**
 * Stand-in for a library class that no served library has publicly: the emoji font loader's
 * callback, which keeps what it was handed for its owner to read.
 */
public class MetadataLoaderCallback {
    public Holder loaded;
    public Throwable failed;

    public void onLoaded(Holder metadata) {
        loaded = metadata;
    }

    public void onFailed(Throwable error) {
        failed = error;
    }
}
