/*
 * Value object for a release's numeric version code and version name. The fields have no setters
 * and no constructor here, so instances only ever carry values assigned from outside plain Java
 * calls. Equality, hashing and text form all use both fields.
 */
package com.almevia.mytv1.data;

import common.Equality;

public final class ReleaseResponse {
    private Integer version_code;

    private String version_name;

    public final Integer getVersionCode() {
        return version_code;
    }

    public final String getVersionName() {
        return version_name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReleaseResponse)) return false;
        ReleaseResponse otherObj = (ReleaseResponse) other;

        if (!Equality.areEqual(version_code, otherObj.version_code)) return false;
        if (!Equality.areEqual(version_name, otherObj.version_name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0 and the multiplier 31 folds in the name; e.g. version_code 5
        // with a null name gives 5*31 = 155.
        int result = (version_code == null ? 0 : version_code.hashCode());
        result = 31 * result + (version_name == null ? 0 : version_name.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ReleaseResponse(version_code=" + version_code + ", version_name=" + version_name + ")";
    }
}
