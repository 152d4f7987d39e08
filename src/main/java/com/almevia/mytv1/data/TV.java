/*
 * Serializable record of one TV channel. It holds names, a logo, candidate stream URIs, request
 * headers, a group, a block list, a selector, an optional index and started, script and finished
 * strings. Only id has a setter, so a caller can renumber a channel while every other field stays
 * as it was loaded. Beyond accessors the class offers only equality, hashing and a text form.
 */
package com.almevia.mytv1.data;

import common.Equality;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class TV implements Serializable {
    /**
     * The only mutable field through Java; it takes part in equals and hashCode, so changing it
     * alters both results for this instance.
     */
    private int id;
    private String name;
    private String title;
    private String started;

    private String script;

    private String finished;
    private String logo;
    private List<String> uris;
    /**
     * There is no getter, so the headers are seen only through equals, hashCode and toString.
     */
    private Map<String, String> headers;

    private String group;

    private List<String> block;

    private String selector;

    /**
     * Boxed, so a missing index stays null and is distinct from 0.
     */
    private Integer index;

    /**
     * Returns the stored list itself with a raw type, so changes made through the result affect
     * this object.
     */
    public final List getBlock() {
        return block;
    }

    public final String getFinished() {
        return finished;
    }

    public final String getGroup() {
        return group;
    }

    public final int getId() {
        return id;
    }

    public final Integer getIndex() {
        return index;
    }

    public final String getName() {
        return name;
    }

    public final String getLogo() {
        return logo;
    }

    public final String getScript() {
        return script;
    }

    public final String getSelector() {
        return selector;
    }

    public final String getStarted() {
        return started;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Like getBlock, this hands out the field's own list as a raw List.
     */
    public final List getUris() {
        return uris;
    }

    public final void setId(int id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        // Prints ten fields from id through group; block, selector and index do not appear in this
        // text.
        return "TV{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", started='" + started + '\'' +
                ", script='" + script + '\'' +
                ", finished='" + finished + '\'' +
                ", logo='" + logo + '\'' +
                ", uris='" + uris + '\'' +
                ", headers='" + headers + '\'' +
                ", group='" + group + '\'' +
                '}';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TV)) return false;
        TV otherObj = (TV) other;

        // Compares id as a primitive first, then each other field through Equality.areEqual, and
        // returns false at the first difference.
        if (!(id == otherObj.id)) return false;
        if (!Equality.areEqual(name, otherObj.name)) return false;
        if (!Equality.areEqual(title, otherObj.title)) return false;
        if (!Equality.areEqual(started, otherObj.started)) return false;
        if (!Equality.areEqual(script, otherObj.script)) return false;
        if (!Equality.areEqual(finished, otherObj.finished)) return false;
        if (!Equality.areEqual(logo, otherObj.logo)) return false;
        if (!Equality.areEqual(uris, otherObj.uris)) return false;
        if (!Equality.areEqual(headers, otherObj.headers)) return false;
        if (!Equality.areEqual(group, otherObj.group)) return false;
        if (!Equality.areEqual(block, otherObj.block)) return false;
        if (!Equality.areEqual(selector, otherObj.selector)) return false;
        if (!Equality.areEqual(index, otherObj.index)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds all thirteen fields in declaration order with multiplier 31; the null-checked
        // fields add 0 when absent. For example, id 2 followed by a name hashing to 5 gives 2*31+5
        // = 67 before title is added.
        int result = Integer.hashCode(id);
        result = 31 * result + name.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (started == null ? 0 : started.hashCode());
        result = 31 * result + (script == null ? 0 : script.hashCode());
        result = 31 * result + (finished == null ? 0 : finished.hashCode());
        result = 31 * result + logo.hashCode();
        result = 31 * result + uris.hashCode();
        result = 31 * result + (headers == null ? 0 : headers.hashCode());
        result = 31 * result + group.hashCode();
        result = 31 * result + block.hashCode();
        result = 31 * result + (selector == null ? 0 : selector.hashCode());
        result = 31 * result + (index == null ? 0 : index.hashCode());
        return result;
    }
}
