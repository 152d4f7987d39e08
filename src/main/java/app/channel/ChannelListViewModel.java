/*
 * Holds LiveData for a TV channel list, a selected group position and a status value that the UI
 * observes. The constructor seeds position from the "position_group" preference, defaulting to 0,
 * so shared preferences must be set up before the view model is created. addChannel publishes a
 * new list on every add instead of mutating the old one. getChannel and getChannelCount treat an
 * unset list as empty.
 */
package app.channel;

import checks.NullChecks;

import collections.ArrayConversions;
import collections.CollectionConversions;

import com.almevia.mytv1.data.TV;
import com.bumptech.glide.AppPreferences;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChannelListViewModel extends ViewModel {
    public final MutableLiveData channels = new MutableLiveData();

    public final MutableLiveData position = new MutableLiveData();

    public final MutableLiveData status = new MutableLiveData();

    public ChannelListViewModel() {
        SharedPreferences sharedPreferences = AppPreferences.sp;
        if (sharedPreferences == null) {
            NullChecks.throwUninitialized("sp");
            throw null;
        }
        this.position.setValue(Integer.valueOf(sharedPreferences.getInt("position_group", 0)));
    }

    public final void addChannel(TV channel) {
        MutableLiveData liveData = this.channels;
        if (liveData.getValue() == null) {
            // The first add creates a one-element list rather than appending to null.
            liveData.setValue(ArrayConversions.listOf(new TV[]{channel}));
            return;
        }
        Object current = liveData.getValue();
        NullChecks.checkNotNull(current);
        // Copying before adding leaves the list already handed to observers unchanged, and
        // setValue then delivers the new list as a fresh value.
        ArrayList copy = CollectionConversions.toArrayList((Collection) current);
        copy.add(channel);
        liveData.setValue(copy);
    }

    public final TV getChannel(int position) {
        // An index at or past the end returns null instead of throwing; with 3 channels,
        // getChannel(3) gives null.
        if (position >= getChannelCount()) {
            return null;
        }
        List list = (List) this.channels.getValue();
        if (list != null) {
            return (TV) list.get(position);
        }
        return null;
    }

    public final int getChannelCount() {
        MutableLiveData liveData = this.channels;
        if (liveData.getValue() == null) {
            return 0;
        }
        Object current = liveData.getValue();
        NullChecks.checkNotNull(current);
        return ((List) current).size();
    }

    /**
     * Only the LiveData changes; the "position_group" preference is read once in the constructor
     * and is not written here.
     */
    public final void setPosition(int position) {
        this.position.setValue(Integer.valueOf(position));
    }
}
