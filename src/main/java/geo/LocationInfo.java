/*
 * A parcelable pair of country and region, either possibly null, compared by value.
 */
package geo;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a session's client is. */
public final class LocationInfo implements Parcelable {
    public final String country;
    public final String region;

    public LocationInfo(String country, String region) {
        this.country = country;
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Country is written first, and createFromParcel reads the two strings in the same order.
        dest.writeString(country);
        dest.writeString(region);
    }

    @Override
    public boolean equals(Object other) {
        // A null field matches only null, through Objects.equals; hashCode uses the same two
        // fields, so equal values hash alike.
        return other instanceof LocationInfo && java.util.Objects.equals(country, ((LocationInfo) other).country)
                && java.util.Objects.equals(region, ((LocationInfo) other).region);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(country, region);
    }

    public static final Parcelable.Creator<LocationInfo> CREATOR = new Parcelable.Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first string read becomes the
            // country.
            return new LocationInfo(source.readString(), source.readString());
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
