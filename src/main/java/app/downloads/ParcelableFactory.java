/*
 * A single Parcelable.Creator serves many types, and the int given to the constructor picks which
 * one; createFromParcel and newArray switch on that same id. Ids 0 to 26 read app model objects
 * field by field, in the order each type's writer put them. Ids 27, 28 and every other value read
 * Play Services telemetry objects in the SafeParcel layout: a header, then tagged fields until the
 * object's end offset. A nested object is read by handing the same parcel to another CREATOR,
 * which consumes its fields in place. The reading position therefore moves strictly forward and
 * every read depends on the ones before it.
 */
package app.downloads;

import android.os.Bundle;
import android.os.Parcel;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.content2.AppString;
import app.content2.CategoryTranslation;
import app.content2.ChapterState;
import org.jw.jwlanguage.data.model.publication.FileType;
import org.jw.jwlanguage.data.model.publication.CrudType;
import app.content2.Document2;
import org.jw.jwlanguage.data.model.publication.ElementType;
import app.content2.FileInfo;
import org.jw.jwlanguage.data.model.publication.FilePurpose;
import org.jw.jwlanguage.data.model.publication.FileStatus;
import app.content2.LessonElement;
import app.content2.QuizState;
import app.content2.RankingBox;
import app.content2.ScenePairView;
import app.content2.Sentence;
import app.content2.Sentence2;
import org.jw.jwlanguage.data.model.publication.SentenceControl;
import org.jw.jwlanguage.data.model.publication.SentenceControlValue;
import org.jw.jwlanguage.data.model.publication.SentenceControlValuePairView;
import org.jw.jwlanguage.data.model.publication.SentenceControlViewItem;
import org.jw.jwlanguage.data.model.publication.SentenceLanguage;
import app.content2.SentencePermutation;
import app.content2.SentencePermutationPairView;
import app.content2.SentenceTag;
import app.content2.SentenceTagAssociation;
import app.content2.SentenceTagLanguage;
import app.content2.SentenceTagPair;
import app.content2.VideoCard;
import app.content2.VideoItem;
import app.content2.VideoLanguage;
import app.content2.VideoResolutionItem;
import kotlin.jvm.internal.Intrinsics;

public final class ParcelableFactory implements android.os.Parcelable.Creator {
    // Selects which type this creator reads and allocates.
    public final int classId;

    public ParcelableFactory(int i) {
        this.classId = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Any id that is not 0 to 28, including a negative one, falls to the default branch and is
        // read as a ConnectionTelemetryConfiguration.
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString = parcel.readString();
                int readInt = parcel.readInt();
                // The count sizes the map. A negative count makes the LinkedHashMap constructor
                // throw before any pair is read.
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                for (int i = 0; i != readInt; i++) {
                    // Java evaluates arguments left to right, so the key name is read before its
                    // value. An unknown or null name makes valueOf throw.
                    linkedHashMap.put(org.jw.jwlanguage.data.model.AppStringKey.valueOf(parcel.readString()), parcel.readString());
                }
                return new LocalizedStringDictionary(readString, linkedHashMap);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString2 = parcel.readString();
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                // A nullable enum is sent as a presence int: 0 means null with nothing after it,
                // and any other value means a constant name string follows. For example, 1
                // followed by a name gives that constant.
                return new AppString(readString2, readString3, readString4, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString5 = parcel.readString();
                int readInt2 = parcel.readInt();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                return new CategoryTranslation(readString5, readInt2, readString6, readString7, readString8, readString9, readString10, readString11, readString12);
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, so this argument order is also the wire
                // order. Moving one argument shifts every later read onto the wrong field.
                return new FileInfo(parcel.readInt(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), FilePurpose.valueOf(parcel.readString()), FileType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A boolean travels as an int, and any nonzero value reads as true.
                return new Document2(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readLong());
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The argument list is the wire layout here too, so it must match the writer field
                // for field.
                return new LessonElement(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), ElementType.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readInt() != 0);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                int readInt13 = parcel.readInt();
                float readFloat = parcel.readFloat();
                float readFloat2 = parcel.readFloat();
                // The wire order (the int, then the two floats) differs from the constructor
                // order, so the locals keep the reads in wire order before the values are passed.
                return new RankingBox(readFloat, readFloat2, readInt13);
            case 7:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ScenePairView(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readString(), parcel.readString(), FileStatus.valueOf(parcel.readString()), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong());
            case 8:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // createStringArrayList reads its own length prefix followed by that many strings.
                return new Sentence2(parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.createStringArrayList(), parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 9:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString13 = parcel.readString();
                String readString14 = parcel.readString();
                int readInt3 = parcel.readInt();
                ArrayList arrayList;
                // The optional list is sent as a presence int, then the element count, then the
                // elements. A 0 flag leaves the list null and reads no count.
                if (parcel.readInt() == 0) {
                    arrayList = null;
                } else {
                    int readInt14 = parcel.readInt();
                    arrayList = new ArrayList(readInt14);
                    for (int i = 0; i != readInt14; i++) {
                        // Each element's creator reads its own fields from the current position,
                        // leaving the parcel at the start of the next element.
                        arrayList.add(SentenceControlValue.CREATOR.createFromParcel(parcel));
                    }
                }
                return new SentenceControl(readString13, readString14, readInt3, arrayList, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 10:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                int readInt4 = parcel.readInt();
                int readInt5 = parcel.readInt();
                // The enum is read into a local before readString17 because on the wire it comes
                // between the two ints and the trailing strings.
                CrudType valueOf = parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString());
                String readString17 = parcel.readString();
                return new SentenceControlValue(readString15, readString16, readInt4, readInt5, valueOf, readString17, parcel.readString());
            case 11:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SentenceControlValuePairView(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The nested pair view is read first, and the two flags that follow it are read
                // after it.
                return new SentenceControlViewItem(SentenceControlValuePairView.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SentenceLanguage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString18 = parcel.readString();
                int readInt6 = parcel.readInt();
                boolean z = parcel.readInt() != 0;
                String readString19 = parcel.readString();
                String readString20 = parcel.readString();
                String readString21 = parcel.readString();
                String readString22 = parcel.readString();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                return new Sentence(readString18, readInt6, z, readString19, readString20, readString21, readString22, createStringArrayList);
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString23 = parcel.readString();
                String readString24 = parcel.readString();
                String readString25 = parcel.readString();
                String readString26 = parcel.readString();
                return new SentencePermutation(readString23, readString24, readString25, readString26, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new SentencePermutationPairView(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString27 = parcel.readString();
                int readInt7 = parcel.readInt();
                return new SentenceTag(readString27, readInt7, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString28 = parcel.readString();
                String readString29 = parcel.readString();
                return new SentenceTagAssociation(readString28, readString29, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString30 = parcel.readString();
                String readString31 = parcel.readString();
                String readString32 = parcel.readString();
                return new SentenceTagLanguage(readString30, readString31, readString32, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString33 = parcel.readString();
                int readInt8 = parcel.readInt();
                String readString34 = parcel.readString();
                String readString35 = parcel.readString();
                String readString36 = parcel.readString();
                return new SentenceTagPair(readString33, readInt8, readString34, readString35, readString36);
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The nested tag pair is optional and is read only when its presence int is
                // nonzero. The three flags follow either way.
                return new ChapterState(parcel.readInt() == 0 ? null : SentenceTagPair.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Same layout as the chapter state: an optional nested sentence, then two boolean
                // ints.
                return new QuizState(parcel.readInt() == 0 ? null : Sentence.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0);
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new VideoItem(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                long readLong = parcel.readLong();
                String readString41 = parcel.readString();
                // The video item and language are read without a presence flag, so the writer must
                // always include them.
                VideoItem videoItem = VideoItem.CREATOR.createFromParcel(parcel);
                VideoLanguage videoLanguage = VideoLanguage.CREATOR.createFromParcel(parcel);
                // Only this first file info is optional.
                FileInfo fileInfo = parcel.readInt() == 0 ? null : FileInfo.CREATOR.createFromParcel(parcel);
                int readInt15 = parcel.readInt();
                // The map is sent as a count, then pairs of a string key followed by a full
                // FileInfo. A negative count throws in the constructor.
                AbstractMap fileInfoMap = new LinkedHashMap(readInt15);
                for (int i = 0; i != readInt15; i++) {
                    fileInfoMap.put(parcel.readString(), FileInfo.CREATOR.createFromParcel(parcel));
                }
                // The trailing int is read last, after every map entry.
                return new VideoCard(readLong, readString41, videoItem, videoLanguage, fileInfo, fileInfoMap, parcel.readInt());
            case 25:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String readString37 = parcel.readString();
                String readString38 = parcel.readString();
                String readString39 = parcel.readString();
                String readString40 = parcel.readString();
                int readInt9 = parcel.readInt();
                // Four strings come before the int on the wire, but the constructor takes the int
                // first.
                return new VideoLanguage(readInt9, readString37, readString38, readString39, readString40, parcel.readInt() == 0 ? null : CrudType.valueOf(parcel.readString()));
            case 26:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new VideoResolutionItem(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString());
            case 27:
                // Reads the object header and returns the absolute position where this object's
                // bytes end, which bounds the field loop.
                int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
                boolean z2 = false;
                boolean z3 = false;
                int i2 = 0;
                int i3 = 0;
                int i4 = 0;
                while (parcel.dataPosition() < objectEnd) {
                    // Each field begins with a header int. The char cast keeps its low 16 bits as
                    // the field id, and the whole header is passed to the reader so it can find
                    // the field's size.
                    int readInt10 = parcel.readInt();
                    char c = (char) readInt10;
                    if (c == 1) {
                        i2 = SafeParcelReader.readInt(parcel, readInt10);
                    } else if (c == 2) {
                        z2 = SafeParcelReader.readBoolean(parcel, readInt10);
                    } else if (c == 3) {
                        z3 = SafeParcelReader.readBoolean(parcel, readInt10);
                    } else if (c == 4) {
                        i3 = SafeParcelReader.readInt(parcel, readInt10);
                    } else if (c != 5) {
                        // Skipping unknown ids lets a writer with more fields still be read. A
                        // field that never appears keeps its initial value, so a missing field 4
                        // leaves i3 as 0.
                        SafeParcelReader.skipUnknownField(parcel, readInt10);
                    } else {
                        i4 = SafeParcelReader.readInt(parcel, readInt10);
                    }
                }
                // Throws unless the position ends exactly at objectEnd, which catches a field that
                // ran past the object or stopped short of it.
                SafeParcelReader.ensureAtEnd(parcel, objectEnd);
                return new RootTelemetryConfiguration(i2, z2, z3, i3, i4);
            case 28:
                // The start is saved before the header is read so the parcel can be rewound to it
                // later.
                int start2 = parcel.dataPosition();
                int objectEnd2 = SafeParcelReader.validateObjectHeader(parcel);
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Bundle bundle = null;
                int i5 = 0;
                Feature[] features = null;
                while (parcel.dataPosition() < objectEnd2) {
                    int readInt11 = parcel.readInt();
                    char c2 = (char) readInt11;
                    if (c2 == 1) {
                        bundle = SafeParcelReader.createBundle(parcel, readInt11);
                    } else if (c2 == 2) {
                        features = SafeParcelReader.createTypedArray(parcel, readInt11, Feature.CREATOR);
                    } else if (c2 == 3) {
                        i5 = SafeParcelReader.readInt(parcel, readInt11);
                    } else if (c2 != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt11);
                    } else {
                        connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt11, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd2);
                // The object is built only after ensureAtEnd, so a malformed parcel throws before
                // any fields are assigned. Its fields are package-private in Play Services, so its
                // own creator builds it from the same, now checked, bytes.
                parcel.setDataPosition(start2);
                return com.google.android.gms.common.internal.zzk.CREATOR.createFromParcel(parcel);
            default:
                // Same header and field loop as id 27. Fields 4 and 6 are int arrays, and field 1
                // is a nested root configuration read by its own creator.
                int objectEnd3 = SafeParcelReader.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int i6 = 0;
                boolean z4 = false;
                boolean z5 = false;
                int[] iArr = null;
                int[] iArr2 = null;
                while (parcel.dataPosition() < objectEnd3) {
                    int readInt12 = parcel.readInt();
                    switch ((char) readInt12) {
                        case 1:
                            rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt12, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            z4 = SafeParcelReader.readBoolean(parcel, readInt12);
                            break;
                        case 3:
                            z5 = SafeParcelReader.readBoolean(parcel, readInt12);
                            break;
                        case 4:
                            int readSizeField = SafeParcelReader.readSize(parcel, readInt12);
                            int dataPosition = parcel.dataPosition();
                            // A zero size means the writer sent no array, so the field becomes
                            // null and nothing more is read.
                            if (readSizeField == 0) {
                                iArr = null;
                                break;
                            } else {
                                iArr = parcel.createIntArray();
                                // The position is set to the field's start plus its declared size
                                // rather than left where createIntArray stopped. For example, with
                                // a size of 12 read at position p, reading resumes at p + 12
                                // whatever the array's own length prefix held.
                                parcel.setDataPosition(dataPosition + readSizeField);
                                break;
                            }
                        case 5:
                            i6 = SafeParcelReader.readInt(parcel, readInt12);
                            break;
                        case 6:
                            int readSizeField2 = SafeParcelReader.readSize(parcel, readInt12);
                            int dataPosition2 = parcel.dataPosition();
                            if (readSizeField2 == 0) {
                                iArr2 = null;
                                break;
                            } else {
                                iArr2 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition2 + readSizeField2);
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt12);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, objectEnd3);
                // Fields whose id never appeared keep their defaults: null arrays, a null root
                // configuration, false flags and 0.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, z4, z5, iArr, i6, iArr2);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The ids must map to the same types as in createFromParcel, so arrays hold exactly what
        // that id reads.
        switch (this.classId) {
            case 0:
                return new LocalizedStringDictionary[i];
            case 1:
                return new AppString[i];
            case 2:
                return new CategoryTranslation[i];
            case 3:
                return new FileInfo[i];
            case 4:
                return new Document2[i];
            case 5:
                return new LessonElement[i];
            case 6:
                return new RankingBox[i];
            case 7:
                return new ScenePairView[i];
            case 8:
                return new Sentence2[i];
            case 9:
                return new SentenceControl[i];
            case 10:
                return new SentenceControlValue[i];
            case 11:
                return new SentenceControlValuePairView[i];
            case 12:
                return new SentenceControlViewItem[i];
            case 13:
                return new SentenceLanguage[i];
            case 14:
                return new Sentence[i];
            case 15:
                return new SentencePermutation[i];
            case 16:
                return new SentencePermutationPairView[i];
            case 17:
                return new SentenceTag[i];
            case 18:
                return new SentenceTagAssociation[i];
            case 19:
                return new SentenceTagLanguage[i];
            case 20:
                return new SentenceTagPair[i];
            case 21:
                return new ChapterState[i];
            case 22:
                return new QuizState[i];
            case 23:
                return new VideoItem[i];
            case 24:
                return new VideoCard[i];
            case 25:
                return new VideoLanguage[i];
            case 26:
                return new VideoResolutionItem[i];
            case 27:
                return new RootTelemetryConfiguration[i];
            case 28:
                return new com.google.android.gms.common.internal.zzk[i];
            default:
                // Like createFromParcel, every id outside 0 to 28 gets
                // ConnectionTelemetryConfiguration arrays.
                return new ConnectionTelemetryConfiguration[i];
        }
    }
}
