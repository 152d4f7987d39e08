package app.channel;

import checks.NullChecks;

import collections.ArrayConversions;
import collections.CollectionConversions;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.y_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelListViewModel extends ViewModel {
    public final y_2 channels = new y_2();

    public final y_2 position = new y_2();

    public final y_2 status = new y_2();

    /**
     * Construction throws if the shared preferences are unset, so they must be assigned first. The
     * saved "position_group" value seeds position and defaults to 0.
     */
    public ChannelListViewModel() {
        SharedPreferences sharedPreferences = com.bumptech.glide.c_2.b_2;
        if (sharedPreferences == null) {
            NullChecks.throwUninitialized("sp");
            throw null;
        }
        this.position.g(Integer.valueOf(sharedPreferences.getInt("position_group", 0)));
    }

    public final void addChannel(Channel channel) {
        y_2 liveData = this.channels;
        // With no list yet, the first channel starts a one-element list.
        if (liveData.d() == null) {
            liveData.g(ArrayConversions.listOf(new Channel[]{channel}));
            return;
        }
        Object current = liveData.d();
        NullChecks.checkNotNull(current);
        ArrayList copy = CollectionConversions.toArrayList((Collection) current);
        copy.add(channel);
        liveData.g(copy);
    }

    public final Channel getChannel(int position) {
        // Positions at or past the count give null. Negative positions are not checked and reach
        // list.get.
        if (position >= getChannelCount()) {
            return null;
        }
        List list = (List) this.channels.d();
        if (list != null) {
            return (Channel) list.get(position);
        }
        return null;
    }

    public final int getChannelCount() {
        y_2 liveData = this.channels;
        if (liveData.d() == null) {
            return 0;
        }
        Object current = liveData.d();
        NullChecks.checkNotNull(current);
        return ((List) current).size();
    }

    /**
     * Only the held value changes; the "position_group" preference is not written here.
     */
    public final void setPosition(int v) {
        this.position.g(Integer.valueOf(v));
    }
}
