/*
 * Navigation arguments for the search results screen, holding one non-null query string that
 * travels through a Parcel. writeToParcel writes only the query and CREATOR reads it back, so both
 * sides must stay a single string. Equality, hash code and text form all depend on the query
 * alone.
 */
package app.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsScreenNavArgs implements Parcelable {
    public static final Parcelable.Creator<SearchResultsScreenNavArgs> CREATOR = new Parcelable.Creator<SearchResultsScreenNavArgs>() {
        // Reads back the single string writeToParcel writes (kind 0 of app/parcelable/ParcelCreator).
        @Override
        public SearchResultsScreenNavArgs createFromParcel(Parcel parcel) {
            // A null string in the parcel is rejected by the constructor's null check.
            return new SearchResultsScreenNavArgs(parcel.readString());
        }

        @Override
        public SearchResultsScreenNavArgs[] newArray(int size) {
            return new SearchResultsScreenNavArgs[size];
        }
    };
    public final String searchQuery;

    public SearchResultsScreenNavArgs(String searchQuery) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        this.searchQuery = searchQuery;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // Nothing such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsScreenNavArgs)) {
            return false;
        }
        SearchResultsScreenNavArgs searchResultsScreenNavArgs = (SearchResultsScreenNavArgs) obj;
        // Two instances are equal exactly when their query strings are equal.
        if (!Intrinsics.areEqual(this.searchQuery, searchResultsScreenNavArgs.searchQuery)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // This agrees with equals: equal queries give equal hashes.
        return this.searchQuery.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return new StringBuilder("SearchResultsScreenNavArgs(searchQuery=").append(this.searchQuery).append(")").toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Only the query is written, and it must stay the sole field read by both creators.
        out.writeString(this.searchQuery);
    }
}
