/*
 * Rebuilds many parcelable types from a Parcel, and the kind fixed at construction picks the
 * reader. Kinds 0 through 28 each have their own case, and every other kind reads a ContentKey.
 * createFromParcel and newArray switch on the same kind, so an array from newArray holds the type
 * that createFromParcel builds. Each plain case reads its fields in the exact order the matching
 * writer wrote them, so reordering one read shifts every value after it. Kinds 25 to 28 read the
 * SafeParcelReader format instead: tagged fields that may come in any order, with unknown ones
 * skipped.
 */
package app.parcelable;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jw.jwlanguage.data.model.ContentKey;

import app.analytics.PageViewTimer;
import app.analytics2.GaldaRaAnalytics;
import app.analytics2.ChallengeAnalytics;
import app.analytics2.ChallengeSessionAnalytics;
import app.analytics2.ElementPlayedAnalytics;
import app.analytics2.GrammarSessionAnalytics;
import app.content2.EntityType;
import app.downloads.ContentType;
import app.keyvalue.KeyValueMap;
import app.rpc.RequestParcel;
import app.rpc.ResponseParcel;
import challenge.ChallengeType;

/* One creator shared by several parcelable types; kind selects the type to build. */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once per instance. Values outside 0 to 28 all fall to the ContentKey default in both
     * methods.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Only kind 20 uses this; it is declared here because two branches assign it.
        Intent intent;
        switch (this.kind) {
            case 0:
                // The app's own types check the parcel first, so a null parcel fails with a
                // message that names the parameter.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A null string read back here is rejected by the SearchResultsScreenNavArgs
                // constructor's own null check.
                return new SearchResultsScreenNavArgs(parcel.readString());
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The two longs reach the constructor in read order, so swapping the writes would
                // swap the fields.
                return new PageViewTimer(parcel.readLong(), parcel.readLong());
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The string is written before the three ints.
                String text = parcel.readString();
                return new GaldaRaAnalytics(parcel.readInt(), parcel.readInt(), parcel.readInt(), text);
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The challenge type is stored by enum name, and valueOf throws on a name it does
                // not know. Each boolean is an int where any nonzero value means true. The order
                // is string, int, int, long, boolean, boolean, int, int, boolean.
                return new ChallengeAnalytics(ChallengeType.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0);
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Layout: enum name, then an element count, then that many ChallengeAnalytics
                // records written inline in their own creator format.
                ChallengeType challengeType = ChallengeType.valueOf(parcel.readString());
                int count = parcel.readInt();
                // The count sizes the list exactly: a count of 3 reads three nested records, and 0
                // gives an empty list. A negative count makes the ArrayList constructor throw
                // before any record is read.
                ArrayList challenges = new ArrayList(count);
                for (int index = 0; index != count; index++) {
                    challenges.add(ChallengeAnalytics.CREATOR.createFromParcel(parcel));
                }
                return new ChallengeSessionAnalytics(challengeType, challenges);
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The order is string, entity type name, string, boolean as int, long, and this is
                // also the constructor's argument order.
                String firstText = parcel.readString();
                EntityType entityType = EntityType.valueOf(parcel.readString());
                String secondText = parcel.readString();
                return new ElementPlayedAnalytics(firstText, entityType, secondText, parcel.readInt() != 0, parcel.readLong());
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // createStringArrayList returns null when the writer wrote a null list, so either
                // list may be null. The order is long, list, list, int, int.
                return new GrammarSessionAnalytics(parcel.readLong(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt(), parcel.readInt());
            case 7:
                // Fragment back-stack types read themselves through their parcel constructors, so
                // this case adds no layout of its own.
                return new androidx.fragment.app.BackStackRecordState(parcel);
            case 8:
                return new androidx.fragment.app.BackStackState(parcel);
            case 9:
                // LaunchedFragmentInfo is built empty and then filled directly: a string first,
                // then an int.
                androidx.fragment.app.FragmentManager.LaunchedFragmentInfo info = new androidx.fragment.app.FragmentManager.LaunchedFragmentInfo();
                info.w = parcel.readString();
                info.x = parcel.readInt();
                return info;
            case 10:
                androidx.fragment.app.FragmentManagerState state = new androidx.fragment.app.FragmentManagerState();
                state.A = null;
                state.B = new ArrayList<>();
                state.C = new ArrayList<>();
                // Fields are read in a fixed order: two string lists, a typed array, an int, a
                // string, a string list, then two typed lists. The typed array and lists are each
                // rebuilt by the creator of their element type. The defaults set just above are
                // all overwritten by these reads.
                state.w = parcel.createStringArrayList();
                state.x = parcel.createStringArrayList();
                state.y = parcel.createTypedArray(androidx.fragment.app.BackStackRecordState.CREATOR);
                state.z = parcel.readInt();
                state.A = parcel.readString();
                state.B = parcel.createStringArrayList();
                state.C = parcel.createTypedArrayList(androidx.fragment.app.BackStackState.CREATOR);
                state.D = parcel.createTypedArrayList(androidx.fragment.app.FragmentManager.LaunchedFragmentInfo.CREATOR);
                return state;
            case 11:
                return new androidx.fragment.app.FragmentState(parcel);
            case 12:
                // The media item reads itself through its parcel constructor.
                return new MediaBrowserCompat$MediaItem(parcel);
            case 13:
                // The framework MediaDescription is read first and then converted to the compat
                // type. If its creator returns null, that null passes through the cast and is
                // returned.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    MediaDescription mediaDescription = (MediaDescription) createFromParcel;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence descriptionText = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.b0(extras);
                    }
                    Uri uri = null;
                    if (extras != null) {
                        uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    // A media URI stored in the extras is taken out of them.
                    if (uri != null) {
                        // When exactly these two keys make up the extras (size 2), nothing else is
                        // left and the extras become null. For example, a bundle with the URI, the
                        // flag and one more key keeps only that extra key.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Only when the extras held no URI is the description's own media URI consulted.
                    if (uri == null) {
                        uri = mediaDescription.getMediaUri();
                    }
                    // Every field is carried over unchanged except the extras and the media URI,
                    // which are adjusted above.
                    MediaDescriptionCompat mediaDescriptionCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri);
                    createFromParcel = mediaDescriptionCompat;
                    mediaDescriptionCompat.E = mediaDescription;
                }
                return (MediaDescriptionCompat) createFromParcel;
            case 14:
                return new MediaMetadataCompat(parcel);
            case 15:
                // The style int comes before the float value in the parcel.
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            case 16:
                android.support.v4.os.ResultReceiver receiver = new android.support.v4.os.ResultReceiver();
                // A null binder leaves the receiver's remote interface null.
                IBinder binder = parcel.readStrongBinder();
                int stubConstant = android.support.v4.os.IResultReceiver.Stub.TRANSACTION_send;
                android.support.v4.os.IResultReceiver remoteInterface = null;
                if (binder != null) {
                    // If the binder lives in this process and implements IResultReceiver, the
                    // local object is used directly. Otherwise calls go through a Proxy that wraps
                    // the binder.
                    IInterface localInterface = binder.queryLocalInterface(android.support.v4.os.IResultReceiver.DESCRIPTOR);
                    if (localInterface == null || !(localInterface instanceof android.support.v4.os.IResultReceiver)) {
                        android.support.v4.os.IResultReceiver.Stub.Proxy proxy = new android.support.v4.os.IResultReceiver.Stub.Proxy();
                        proxy.b = binder;
                        remoteInterface = proxy;
                    } else {
                        remoteInterface = (android.support.v4.os.IResultReceiver) localInterface;
                    }
                }
                receiver.w = remoteInterface;
                return receiver;
            case 17:
                // Each month and the validator are read with the class loader of their declared
                // type. The read order is start, end, open, validator, then an int, while the
                // constructor takes the validator before the open month.
                com.google.android.material.datepicker.Month startMonth = (com.google.android.material.datepicker.Month) parcel.readParcelable(com.google.android.material.datepicker.Month.class.getClassLoader());
                com.google.android.material.datepicker.Month endMonth = (com.google.android.material.datepicker.Month) parcel.readParcelable(com.google.android.material.datepicker.Month.class.getClassLoader());
                com.google.android.material.datepicker.Month openMonth = (com.google.android.material.datepicker.Month) parcel.readParcelable(com.google.android.material.datepicker.Month.class.getClassLoader());
                com.google.android.material.datepicker.CalendarConstraints.DateValidator validator = (com.google.android.material.datepicker.CalendarConstraints.DateValidator) parcel.readParcelable(com.google.android.material.datepicker.CalendarConstraints.DateValidator.class.getClassLoader());
                return new com.google.android.material.datepicker.CalendarConstraints(startMonth, endMonth, validator, openMonth, parcel.readInt());
            case 18:
                // A single long is this validator's whole state.
                return new com.google.android.material.datepicker.DateValidatorPointForward(parcel.readLong());
            case 19:
                // Month is rebuilt through its factory from two ints taken in write order.
                return com.google.android.material.datepicker.Month.create(parcel.readInt(), parcel.readInt());
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int resultCode = parcel.readInt();
                // A presence int comes before the intent: 0 means no intent was written, and any
                // other value means an Intent follows inline.
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                } else {
                    intent = null;
                }
                // The constructor takes the intent first, even though the result code was read
                // first.
                return new androidx.activity.result.ActivityResult(intent, resultCode);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The sender must be present, so a null read makes checkNotNull throw. The fill-in
                // intent that follows may be null, and after it come two ints.
                Intrinsics.checkNotNull(senderParcelable);
                return new androidx.activity.result.IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 22:
                String name = parcel.readString();
                // Layout: a non-null name, an entry count, then that many key and value string
                // pairs. A null name, key or value fails its check.
                Intrinsics.checkNotNull(name);
                int size = parcel.readInt();
                // LinkedHashMap keeps entries in parcel order. A repeated key overwrites its
                // earlier value, so the map can end up with fewer entries than size. A negative
                // size makes the constructor throw.
                LinkedHashMap map = new LinkedHashMap(size);
                for (int index = 0; index < size; index++) {
                    String entryKey = parcel.readString();
                    Intrinsics.checkNotNull(entryKey);
                    String entryValue = parcel.readString();
                    Intrinsics.checkNotNull(entryValue);
                    map.put(entryKey, entryValue);
                }
                return new KeyValueMap(name, map);
            case 23:
                // Request and response parcels read themselves through their own constructors.
                return new RequestParcel(parcel);
            case 24:
                return new ResponseParcel(parcel);
            case 25:
                // validateObjectHeader reads the object header and returns the parcel position
                // where this object's fields end. The loop reads tagged fields up to that
                // position.
                int statusEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                // A field missing from the parcel keeps its default here: null intent, status 0,
                // version 0, null message.
                PendingIntent pendingIntent = null;
                int statusCode = 0;
                int versionCode = 0;
                String message = null;
                while (parcel.dataPosition() < statusEnd) {
                    int header = parcel.readInt();
                    // The low 16 bits of the header hold the field id.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        versionCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        statusCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent = (PendingIntent) com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId != 4) {
                        // An unknown id is skipped by its encoded size, so the fields after it are
                        // still read from the right position.
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        message = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                // ensureAtEnd throws unless the reads stopped exactly at the end position, which
                // keeps the parcel aligned for whatever follows.
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, statusEnd);
                // The constructor takes version, status code, intent, then message, whatever order
                // the ids arrived in.
                return new com.google.android.gms.common.ConnectionResult(versionCode, statusCode, pendingIntent, message);
            case 26:
                int featureEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                String featureName = null;
                // A missing version field leaves -1, while a missing name stays null and a missing
                // code stays 0.
                long featureVersion = -1;
                int featureCode = 0;
                while (parcel.dataPosition() < featureEnd) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        featureName = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 2) {
                        featureCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 3) {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        featureVersion = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, featureEnd);
                // The code is passed before the version and the name, which is the reverse of the
                // id order.
                return new com.google.android.gms.common.Feature(featureCode, featureVersion, featureName);
            case 27:
                // Same tagged-field scheme: id 1 is a boolean, id 2 a string, ids 3 and 4 ints,
                // and any other id is skipped.
                int stateEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                int secondCode = 0;
                String stateText = null;
                int firstCode = 0;
                boolean flag = false;
                while (parcel.dataPosition() < stateEnd) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        flag = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
                    } else if (fieldId == 2) {
                        stateText = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    } else if (fieldId == 3) {
                        firstCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 4) {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        secondCode = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, stateEnd);
                // The constructor takes the fields in id order: the flag, the text, firstCode, secondCode.
                return new com.google.android.gms.common.zzq(flag, stateText, firstCode, secondCode);
            case 28:
                // Id 1 holds an int and id 2 a string, and the constructor takes the string first.
                // With no fields present, this gives a null string and 0.
                int scopeEnd = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
                int scopeVersion = 0;
                String scopeUri = null;
                while (parcel.dataPosition() < scopeEnd) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        scopeVersion = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
                    } else if (fieldId != 2) {
                        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        scopeUri = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
                    }
                }
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, scopeEnd);
                return new Scope(scopeUri, scopeVersion);
            default:
                // Reads a ContentKey in this order: string, content type by enum name, two
                // strings, then an optional int. An unknown type name makes valueOf throw.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                ContentKey.Companion companion = ContentKey.Companion;
                String contentFirst = parcel.readString();
                ContentType contentType = ContentType.valueOf(parcel.readString());
                String contentSecond = parcel.readString();
                String contentThird = parcel.readString();
                Integer contentNumber;
                // A presence int of 0 gives a null number. Any other value means the int follows,
                // so 1 followed by 7 yields 7.
                if (parcel.readInt() != 0) {
                    contentNumber = Integer.valueOf(parcel.readInt());
                } else {
                    contentNumber = null;
                }
                return new ContentKey(contentFirst, contentType, contentSecond, contentThird, contentNumber);
        }
    }

    /**
     * Maps each kind to the type that createFromParcel builds for it, with the default again
     * covering ContentKey.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The size goes straight into the array allocation, so a negative size throws
        // NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new SearchResultsScreenNavArgs[i];
            case 1:
                return new PageViewTimer[i];
            case 2:
                return new GaldaRaAnalytics[i];
            case 3:
                return new ChallengeAnalytics[i];
            case 4:
                return new ChallengeSessionAnalytics[i];
            case 5:
                return new ElementPlayedAnalytics[i];
            case 6:
                return new GrammarSessionAnalytics[i];
            case 7:
                return new androidx.fragment.app.BackStackRecordState[i];
            case 8:
                return new androidx.fragment.app.BackStackState[i];
            case 9:
                return new androidx.fragment.app.FragmentManager.LaunchedFragmentInfo[i];
            case 10:
                return new androidx.fragment.app.FragmentManagerState[i];
            case 11:
                return new androidx.fragment.app.FragmentState[i];
            case 12:
                return new MediaBrowserCompat$MediaItem[i];
            case 13:
                return new MediaDescriptionCompat[i];
            case 14:
                return new MediaMetadataCompat[i];
            case 15:
                return new RatingCompat[i];
            case 16:
                return new android.support.v4.os.ResultReceiver[i];
            case 17:
                return new com.google.android.material.datepicker.CalendarConstraints[i];
            case 18:
                return new com.google.android.material.datepicker.DateValidatorPointForward[i];
            case 19:
                return new com.google.android.material.datepicker.Month[i];
            case 20:
                return new androidx.activity.result.ActivityResult[i];
            case 21:
                return new androidx.activity.result.IntentSenderRequest[i];
            case 22:
                return new KeyValueMap[i];
            case 23:
                return new RequestParcel[i];
            case 24:
                return new ResponseParcel[i];
            case 25:
                return new com.google.android.gms.common.ConnectionResult[i];
            case 26:
                return new com.google.android.gms.common.Feature[i];
            case 27:
                return new com.google.android.gms.common.zzq[i];
            case 28:
                return new Scope[i];
            default:
                return new ContentKey[i];
        }
    }
}
