/*
 * Protobuf lite message with two repeated fields: entries at field 1, built from tag-10 records,
 * and numbers at field 5, int32 values written packed. The stream constructor reads tags until the
 * end of input. It freezes both lists as unmodifiable and keeps unrecognized fields as raw bytes
 * in unknownFields. c computes and caches the serialized size, and f writes in the same order that
 * c counts, relying on c to store the packed payload length first.
 */
package brilevan;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brilevan.f_2;
import brilevan.i_2;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class GeneratedMessage extends GeneratedMessageLite {
    public static final kotlin.reflect.jvm.internal.impl.protobuf.Parser fieldNumberTag;

    /**
     * Shared empty message. Its lists are set to empty immutable lists in the static block, since
     * the no-argument constructor leaves them null.
     */
    public static final GeneratedMessage DEFAULT_INSTANCE;

    public final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
    public List entries;
    public List numbers;
    /**
     * Payload length of the packed numbers, filled in by c and read by f for the length prefix. It
     * stays -1 until c has run.
     */
    public int memoizedDataSize = -1;
    public byte memoizedIsInitialized = -1;
    /**
     * Stays -1 until c first runs; after that, c returns this cached value, which holds only as
     * long as entries and numbers are not replaced.
     */
    public int memoizedSize = -1;

    static {
        fieldNumberTag = kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.StringTableTypes.PARSER;
        DEFAULT_INSTANCE = new GeneratedMessage();
        GeneratedMessage.DEFAULT_INSTANCE.entries = Collections.emptyList();
        GeneratedMessage message = GeneratedMessage.DEFAULT_INSTANCE;
        message.numbers = Collections.emptyList();
    }

    public GeneratedMessage() {
        this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.EMPTY;
    }

    @Override
    public final boolean b() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }

        if (initialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int c() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }

        int entriesSize = 0;
        for (int index = 0; index < this.entries.size(); ++index) {
            entriesSize += CodedOutputStream.p(1, (kotlin.reflect.jvm.internal.impl.protobuf.MessageLite) this.entries.get(index));
        }

        int numbersSize = 0;
        for (int index = 0; index < this.numbers.size(); ++index) {
            numbersSize += CodedOutputStream.o((Integer) this.numbers.get(index));
        }

        // With three numbers whose encodings take one byte each, numbersSize is 3, and the packed
        // form adds a tag byte and a length prefix for 3 on top. With no numbers, neither is added
        // and total is just entriesSize.
        int total = entriesSize + numbersSize;
        if (!this.numbers.isEmpty()) {
            // packed list: one tag byte plus the length prefix
            total++;
            total += CodedOutputStream.o(numbersSize);
        }

        this.memoizedDataSize = numbersSize;
        return this.memoizedSize = this.unknownFields.size() + total;
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder d() {
        return f_2.g();
    }

    @Override
    public final kotlin.reflect.jvm.internal.impl.protobuf.MessageLite.Builder e() {
        f_2 builder = f_2.g();
        builder.h(this);
        return builder;
    }

    @Override
    public final void f(CodedOutputStream output) {
        // c is called first for its side effect: it sets memoizedDataSize, which the length prefix
        // below needs. Without it, a message that was never sized would pass -1.
        this.c();
        for (int index = 0; index < this.entries.size(); ++index) {
            output.Z(1, (kotlin.reflect.jvm.internal.impl.protobuf.MessageLite) this.entries.get(index));
        }

        if (this.numbers.size() > 0) {
            // 42 is field 5 with wire type 2, the packed form, followed by the payload length from
            // c.
            output.g0(42);
            output.g0(this.memoizedDataSize);
        }

        for (int index = 0; index < this.numbers.size(); ++index) {
            output.Y((Integer) this.numbers.get(index));
        }

        output.c0(this.unknownFields);
    }

    public GeneratedMessage(CodedInputStream input, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) {
        try {
            this.entries = Collections.emptyList();
            this.numbers = Collections.emptyList();
            kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output unknownFieldsOutput = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.newOutput();
            CodedOutputStream unknownFieldsStream = CodedOutputStream.H(unknownFieldsOutput, 1);
            // done ends the loop. In mutableBits, bit 1 records that entries was replaced by an
            // ArrayList and bit 2 the same for numbers, so each list is allocated once and only if
            // data arrives.
            int done = 0;
            int mutableBits = 0;
            while (done == 0) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        int tag = input.q();
                        // In protobuf, tag 0 means the end of input; here it falls through to
                        // done.
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2, a length-delimited message.
                            if (tag == 10) {
                                if ((mutableBits & 1) != 1) {
                                    this.entries = new ArrayList<>();
                                    mutableBits |= 1;
                                }
                                this.entries.add(input.j(i_2.J, extensionRegistry));
                                continue;
                            }
                            // Tag 40 is field 5 as a single varint, the unpacked form. Parsers
                            // accept both this and the packed tag 42 for the same repeated field,
                            // and values from both land in one list in arrival order.
                            if (tag == 40) {
                                if ((mutableBits & 2) != 2) {
                                    this.numbers = new ArrayList<>();
                                    mutableBits |= 2;
                                }
                                this.numbers.add(Integer.valueOf(input.n()));
                                continue;
                            }
                            if (tag == 42) {
                                // packed list: read values until the length limit is reached
                                int limit = input.g(input.n());
                                // If unpacked values were read earlier, bit 2 is already set and
                                // the packed values are appended to that same list.
                                if ((mutableBits & 2) != 2 && input.e() > 0) {
                                    this.numbers = new ArrayList<>();
                                    mutableBits |= 2;
                                }
                                while (input.e() > 0) {
                                    this.numbers.add(Integer.valueOf(input.n()));
                                }
                                input.f(limit);
                                continue;
                            }
                            // Any other tag goes to input.t with unknownFieldsStream; a false
                            // result ends parsing, just as tag 0 does.
                            if (input.t(tag, unknownFieldsStream)) {
                                continue;
                            }
                        }
                        done = 1;
                    }
                    catch (InvalidProtocolBufferException e) {
                        e.w = this;
                        throw e;
                    }
                    catch (IOException e) {
                        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                        wrapped.w = this;
                        throw wrapped;
                    }
                }
                catch (Throwable e) {
                    // Even on failure, the lists are frozen and the unknown-field bytes are
                    // captured before rethrowing, leaving this object in the same shape as after a
                    // normal parse.
                    if ((mutableBits & 1) == 1) {
                        this.entries = Collections.unmodifiableList(this.entries);
                    }

                    if ((mutableBits & 2) == 2) {
                        this.numbers = Collections.unmodifiableList(this.numbers);
                    }

                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsStream.A();
                    }
                    catch (IOException ignored) {
                    }
                    finally {
                        this.unknownFields = unknownFieldsOutput.e();
                    }

                    throw e;
                }
            }

            if ((mutableBits & 1) == 1) {
                this.entries = Collections.unmodifiableList(this.entries);
            }

            if ((mutableBits & 2) == 2) {
                this.numbers = Collections.unmodifiableList(this.numbers);
            }

            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsStream.A();
            }
            catch (IOException ignored) {
            }
            finally {
                this.unknownFields = unknownFieldsOutput.e();
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public GeneratedMessage(f_2 builder) {
        this.unknownFields = builder.w;
    }

    // rethrows checked parse errors without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
