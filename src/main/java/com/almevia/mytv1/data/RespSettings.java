/*
 * Immutable value object carrying a channel URI, a channel text and a default channel number. All
 * three are set once through the constructor and used together by equals, hashCode and toString.
 */
package com.almevia.mytv1.data;

import common.Equality;

public final class RespSettings {
    private final String channelUri;

    private final String channelText;

    private final int channelDefault;

    /**
     * The argument order differs from the field order: the int default comes first, then URI, then
     * text.
     */
    public RespSettings(int channelDefault, String channelUri, String channelText) {
        this.channelUri = channelUri;
        this.channelText = channelText;
        this.channelDefault = channelDefault;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RespSettings)) return false;
        RespSettings otherObj = (RespSettings) other;

        if (!Equality.areEqual(channelUri, otherObj.channelUri)) return false;
        if (!Equality.areEqual(channelText, otherObj.channelText)) return false;
        if (!(channelDefault == otherObj.channelDefault)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields fold in declaration order with multiplier 31; e.g. URI hash 1, text hash 2 and
        // default 3 give (1*31+2)*31+3 = 1026.
        int result = channelUri.hashCode();
        result = 31 * result + channelText.hashCode();
        result = 31 * result + Integer.hashCode(channelDefault);
        return result;
    }

    @Override
    public final String toString() {
        return "RespSettings(channelUri=" + channelUri + ", channelText=" + channelText + ", channelDefault="
                + channelDefault + ")";
    }
}
