/*
 * Value object pairing a URI with an optional channel number. Equality, hashing and the text form
 * all use both fields in that order, and neither has a setter.
 */
package com.almevia.mytv1.data;

import common.Equality;

public final class ReqSettings {
    private String uri;

    private Integer channel;

    public final Integer getChannel() {
        return channel;
    }

    public final String getUri() {
        return uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReqSettings)) return false;
        ReqSettings otherObj = (ReqSettings) other;

        if (!Equality.areEqual(uri, otherObj.uri)) return false;
        if (!Equality.areEqual(channel, otherObj.channel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null uri or channel contributes 0, so an instance with both fields null hashes to 0.
        int result = (uri == null ? 0 : uri.hashCode());
        result = 31 * result + (channel == null ? 0 : channel.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ReqSettings(uri=" + uri + ", channel=" + channel + ")";
    }
}
