/*
 * Holds a control code and a URL, written to a Parcel by writeToParcel and rebuilt through
 * CREATOR.
 */
package app.subtitle;

import app.dispatch.PinTextUtils;
import app.metadata.MetadataEntry;
import app.parcel.EntryCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class AitEntry implements MetadataEntry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new EntryCreator(4);
    public final int controlCode;

    public final String url;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return PinTextUtils.appendAndBuild(sb, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }
}
