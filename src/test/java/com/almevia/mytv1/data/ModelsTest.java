/*
 * Plain JUnit tests, without Robolectric, of the data classes. They check that CopiedExtras copies
 * values and that ResettableViewModel entries are released when the ViewModelStore clears. They
 * check how TV, ReleaseResponse, ReqSettings and RespSettings map to JSON through Global.getGson,
 * and that equals and hashCode follow their fields.
 */
package com.almevia.mytv1.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.extras.CopiedExtras;
import app.extras.EmptyExtras;
import app.store.ResettableViewModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModelsTest {
    @Test
    public void copiedExtrasKeepTheirOwnValues() {
        CopiedExtras source = new CopiedExtras();
        source.values.put("k", 1);
        // The copy keeps its own map, so the later put of 2 on the source leaves the copy at 1.
        CopiedExtras copy = new CopiedExtras(source);
        source.values.put("k", 2);
        assertEquals(1, copy.values.get("k"));
        assertTrue(EmptyExtras.EMPTY.values.isEmpty() && new CopiedExtras().values.isEmpty());
    }

    @Test
    public void resettableViewModelIsClearedByItsStore() {
        ViewModelStore store = new ViewModelStore();
        ViewModelProvider provider = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory());
        ResettableViewModel empty = provider.get("empty", ResettableViewModel.class);
        // Clearing the store clears its models; a model that holds nothing ends with size 0.
        store.clear();
        assertEquals(0, empty.entries.size);

        ResettableViewModel holding = provider.get("holding", ResettableViewModel.class);
        boolean[] closed = new boolean[1];
        // The entries are filled by hand: a plain string and an AutoCloseable, with size 2 marking
        // both slots as live.
        holding.entries.elements[0] = "entry";
        holding.entries.elements[1] = (AutoCloseable) () -> closed[0] = true;
        holding.entries.size = 2;
        // Clearing closes the AutoCloseable entry, nulls both slots and resets size to 0; the
        // string is dropped without a close.
        store.clear();
        assertTrue(closed[0]);
        assertEquals(Arrays.asList(0, null, null), Arrays.asList(holding.entries.size,
                holding.entries.elements[0], holding.entries.elements[1]));
    }

    @Test
    public void jsonModelsReadAndWrite() {
        // Global.getTvListType supplies the generic list type that Gson needs to build a List of
        // TV.
        List<TV> channels = Global.getGson().fromJson("[{\"id\":7,\"name\":\"n\",\"title\":\"t\",\"uris\":[\"u\"],"
                + "\"headers\":{\"h\":\"v\"},\"group\":\"g\"}]", Global.getTvListType());
        TV tv = channels.get(0);
        assertEquals(Arrays.asList(7, "n", "t", Collections.singletonList("u"), "g"),
                Arrays.asList(tv.getId(), tv.getName(), tv.getTitle(), tv.getUris(), tv.getGroup()));
        // toString prints the headers map in the form headers='{h=v}'.
        assertTrue(tv.toString().contains("headers='{h=v}'"));

        // The snake_case keys version_code and version_name fill getVersionCode and
        // getVersionName.
        ReleaseResponse release = Global.getGson().fromJson("{\"version_code\":3,\"version_name\":\"1.3\"}",
                ReleaseResponse.class);
        assertEquals(Arrays.asList(3, "1.3"), Arrays.asList(release.getVersionCode(), release.getVersionName()));
        ReqSettings request = Global.getGson().fromJson("{\"uri\":\"http://x\",\"channel\":2}", ReqSettings.class);
        assertEquals(Arrays.asList("http://x", 2), Arrays.asList(request.getUri(), request.getChannel()));
        // The constructor takes default, uri and text, but the JSON lists channelUri, channelText
        // and then channelDefault.
        assertEquals("{\"channelUri\":\"u\",\"channelText\":\"[]\",\"channelDefault\":1}",
                Global.getGson().toJson(new RespSettings(1, "u", "[]")));
    }

    @Test
    public void equalityFollowsTheFields() {
        String json = "{\"id\":1,\"name\":\"n\",\"title\":\"t\",\"logo\":\"l\",\"uris\":[],\"group\":\"g\",\"block\":[]}";
        TV first = Global.getGson().fromJson(json, TV.class);
        TV second = Global.getGson().fromJson(json, TV.class);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        // Changing only the id breaks equality between otherwise identical channels.
        second.setId(2);
        assertNotEquals(first, second);
        assertEquals(new RespSettings(1, "u", "t"), new RespSettings(1, "u", "t"));
        assertNotEquals(new RespSettings(1, "u", "t"), new RespSettings(1, "u", "x"));
        assertEquals(new ReleaseResponse(), new ReleaseResponse());
        assertEquals(new ReqSettings().hashCode(), new ReqSettings().hashCode());
        // ReqSettings with channel 1 differs from a default one, so equality covers the channel
        // field.
        assertNotEquals(new ReqSettings(), Global.getGson().fromJson("{\"channel\":1}", ReqSettings.class));
        // A TV parsed from {} and a RespSettings with a null uri both throw from hashCode; fail()
        // runs only if no exception is thrown.
        for (Object nullFields : new Object[]{Global.getGson().fromJson("{}", TV.class), new RespSettings(0, null, "t")}) {
            try {
                nullFields.hashCode();
                fail();
            } catch (NullPointerException expected) {
                // the fields that their hashCode comments name are not null-checked
            }
        }
    }
}
