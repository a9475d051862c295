/*
 * Defines an immutable protobuf message that carries an unsigned version number and a repeated
 * list of nested Entry messages, along with a mutable builder for each message type. Parsing goes
 * through the static PARSER into a private stream constructor, which reads tags until the input
 * ends. Serialization goes through writeTo and getSerializedSize, and both skip fields that hold
 * their default value. Builders collect field values, and buildPartial passes them into a new
 * message; merging copies only non-default scalars and appends entries. Descriptors and accessor
 * tables come from BatchProtos, and each default instance is a shared empty prototype that
 * toBuilder recognizes by identity.
 */
package com.google.cache.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Protobuf message holding a version number and a list of entries. */
final public class Batch extends GeneratedMessageV3 implements BatchOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Holds field 1 as a Java int. Because the wire type is uint32, values above Integer.MAX_VALUE
     * read back as negative here, and 0 counts as unset, so it is never written.
     */
    private int version;

    /**
     * Holds Collections.emptyList, an unmodifiable list wrapped at the end of parsing, or whatever
     * list a builder handed over in buildPartial.
     */
    private List<Entry> entries;

    /**
     * Memo for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used only by buildPartial, which assigns every field right after this call; until then
     * entries is still null.
     */
    private Batch(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * The default instance, newInstance and the stream constructor all start here, so entries is
     * never null on those paths.
     */
    private Batch() {
        entries = Collections.emptyList();
    }

    @Override
    protected Object newInstance(UnusedPrivateParameter unused) {
        return new Batch();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reads one tag at a time and dispatches on it. The finally block freezes entries and unknown
     * fields even when parsing fails, so the partial message attached to the exception is complete
     * enough to merge.
     */
    private Batch(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) throw new NullPointerException();
        // Bit 1 records whether entries has been replaced by an ArrayList owned by this parse; it
        // drives both the lazy allocation and the final unmodifiable wrap.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and case 0 then ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint; if the tag appears
                    // more than once, the last value wins.
                    case 8: {

                        version = input.readUInt32();
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), one length-delimited Entry.
                    // Each occurrence appends, so three such records produce a list of three
                    // entries.
                    case 18: {
                        // Allocates on the first entry only, because the shared empty list set by
                        // the no-arg constructor cannot be added to.
                        if(((mutable_bitField0_ & 1)) == 0) {
                            entries = new ArrayList<Entry>();
                            mutable_bitField0_ |= 1;
                        }
                        entries.add(
                                input.readMessage(Entry.parser(), extensionRegistry));
                        break;
                    }
                    default: {
                        // Tags not listed above are kept in unknownFields so that writeTo emits
                        // them again; a false return from parseUnknownField stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as the builder's mergeFrom
            // can recover the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Wraps plain I/O failures in the protobuf exception type so callers deal with only
            // one checked exception.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Only a list this parse allocated is wrapped; with no tag 18, entries stays the empty
            // list from the no-arg constructor.
            if (((mutable_bitField0_ & 1)) != 0) {
                entries = Collections.unmodifiableList(entries);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    /**
     * Reflection and the accessor table both depend on this descriptor, which BatchProtos holds.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return BatchProtos.batchDescriptor;
    }

    /**
     * Binds the reflective accessors to Batch and BatchBuilder on first use and returns the same
     * table on later calls.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return BatchProtos.batchFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Batch.class, BatchBuilder.class);
    }

    // <editor-fold desc="Entries">
    /**
     * {@code uint32 version = 1;}
     * @return The version.
     */
    public int getVersion() { return version; }

    /**
     * {@code repeated .cache.Batch.Entry entries = 2;}
     */
    public List<Entry> getEntriesList() {
        // Returns the stored list itself rather than a copy.
        return entries;
    }
    /**
     * {@code repeated .cache.Batch.Entry entries = 2;}
     */
    public int getEntriesCount() {
        return entries.size();
    }
    // </editor-fold desc="Entries">

    @Override
    public final boolean isInitialized() {
        // Batch has no required fields, so the first call stores 1 and every call returns true.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }


    @Override
    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // A version of 0 is the default and is omitted, so a message with version 0 and one with
        // no tag 8 serialize to the same bytes.
        if (version != 0) {
            output.writeUInt32(1, version);
        }
        // Each entry is written as its own length-delimited field 2 in list order, so parsing the
        // output gives back the same order.
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(2, entries.get(i));
        }
        // Unknown fields kept from parsing are written after the known ones.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed; the result is stored at the end and returned
        // directly on later calls.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (version != 0) {
            // Counts the tag byte plus the varint. For example, version 300 needs 9 bits and so
            // two varint bytes, giving 1 + 2 = 3 bytes.
            size += CodedOutputStream
                    .computeUInt32Size(1, version);
        }
        for (int i = 0; i < entries.size(); i++) {
            // Each entry costs its tag, its length prefix and the entry's own getSerializedSize.
            size += CodedOutputStream
                    .computeMessageSize(2, entries.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        // An object that is not a Batch is handed to the base class comparison instead of
        // returning false here.
        if (!(o instanceof Batch)) return super.equals(o);

        Batch other = (Batch) o;

        if (getVersion() != other.getVersion()) return false;
        // List.equals compares element by element with Entry.equals, so two batches with the same
        // entries in a different order are not equal.
        if (!getEntriesList().equals(other.getEntriesList())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash;

        // 0 means not computed, so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) return memoizedHashCode;

        // Starts from the descriptor hash. Each field then adds 37 times the running hash plus its
        // field number, then 53 times that plus its value, and unknown fields are mixed in last
        // with 29.
        hash = 779 + getDescriptor().hashCode();

        // version is always mixed in, even when it is 0, whereas entries are mixed in only when
        // present.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getVersion();

        if (getEntriesCount() > 0) {
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getEntriesList().hashCode();
        }

        hash = (29 * hash) + unknownFields.hashCode();

        memoizedHashCode = hash;
        return hash;
    }

    public BatchBuilder newBuilderForType() { return newBuilder(); }

    public
    static BatchBuilder newBuilder() {
        // defaultInstance.toBuilder takes the identity branch and returns a blank builder without
        // merging.
        return defaultInstance.toBuilder();
    }
    public
    static BatchBuilder newBuilderFrom(Batch prototype) {
        // Starts from a blank builder and merges the prototype, so only a non-zero version, a
        // non-empty entry list and unknown fields carry over.
        return defaultInstance.toBuilder()
                .mergeBatch(prototype);
    }

    public BatchBuilder toBuilder() {
        // The identity check skips a pointless merge of the all-default message.
        return this == defaultInstance
                ? new BatchBuilder()
                : new BatchBuilder().mergeBatch(this);
    }

    @Override
    protected Message.Builder newBuilderForType(BuilderParent parent) {
        // The parent passed here is told about changes when this message is edited as a nested
        // field.
        return newBuilderWithParent(parent);
    }

    protected BatchBuilder
    newBuilderWithParent(BuilderParent parent) {
        return new BatchBuilder(parent);
    }

    /**
     * Built with the no-arg constructor, so it has version 0 and an empty entry list; mergeBatch
     * and toBuilder compare against it by identity.
     */
    @SuppressWarnings("serial")
    private static final Batch
            defaultInstance = new Batch();

    public static Batch
    getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * parsePartialFrom runs the stream constructor directly and does not check isInitialized.
     */
    private static final com.google.protobuf.Parser<Batch>
            PARSER = new com.google.protobuf.AbstractParser<Batch>() {
        @Override
        public Batch parsePartialFrom(CodedInputStream input,
                                                           com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return new Batch(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<Batch> parser() {
        return PARSER;
    }

    public com.google.protobuf.Parser<Batch> getParserForType() {
        return PARSER;
    }

    public Batch getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Mutable counterpart of Batch. Entries live either in the plain entries list or, once
     * getEntriesFieldBuilder has run, in entriesBuilder. Only one of the two is used at a time,
     * and every entries operation branches on entriesBuilder being null.
     */
    final public static class BatchBuilder
            extends GeneratedMessageV3.Builder<BatchBuilder>
            implements BatchOrBuilder {
        // <editor-fold desc="Message Machinery">
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return BatchProtos.batchFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Batch.class, BatchBuilder.class);
        }

        // Construct using com.google.cache.proto.Batch.newBuilder()
        private BatchBuilder() {
            maybeForceBuilderInitialization();
        }

        private
        BatchBuilder(BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When the runtime flag alwaysUseFieldBuilders is set, the builder switches to
            // field-builder mode for entries at construction instead of on demand.
            if (Batch.alwaysUseFieldBuilders) {
                getEntriesFieldBuilder();
            }
        }

        public BatchBuilder clear() {
            super.clear();
            version = 0;

            // In list mode, entries is reset to the shared empty list and bit 1 is cleared,
            // because that list is not owned by this builder. In builder mode, the field builder
            // is cleared instead.
            if (entriesBuilder == null) {
                entries = Collections.emptyList();
                bitField0_ = (bitField0_ & ~1);
            } else {
                entriesBuilder.clear();
            }
            return this;
        }


        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return BatchProtos.batchDescriptor;
        }

        public Batch getDefaultInstanceForType() {
            return Batch.getDefaultInstance();
        }

        /**
         * Batch.isInitialized always returns true, so the exception branch is not reached.
         */
        public Batch build() {
            Batch result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        public Batch buildPartial() {
            Batch result = new Batch(this);
            int from_bitField0_ = bitField0_;
            result.version = version;

            // Hands the list over to the message. An owned list is wrapped as unmodifiable and bit
            // 1 is cleared, so a later addEntries copies it through ensureEntriesIsMutable instead
            // of changing the list the built message now shares.
            if (entriesBuilder == null) {
                if (((bitField0_ & 1) != 0)) {
                    entries = Collections.unmodifiableList(entries);
                    bitField0_ = (bitField0_ & ~1);
                }
                result.entries = entries;
            } else {
                // In builder mode, the field builder produces the list that goes into the message.
                result.entries = entriesBuilder.build();
            }
            // onBuilt comes from the base Builder and runs once the result is complete.
            onBuilt();
            return result;
        }

        /**
         * This method and the four after it only narrow the return type to BatchBuilder for
         * chaining; the base class does the work.
         */
        public BatchBuilder clone() {
            return super.clone();
        }
        public BatchBuilder
        setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }
        public BatchBuilder
        clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        public BatchBuilder
        clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        public BatchBuilder
        setRepeatedField(Descriptors.FieldDescriptor field,
                         int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        public BatchBuilder
        addRepeatedField(Descriptors.FieldDescriptor field,
                         Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A Batch takes the typed mergeBatch path; any other Message goes through the base class's
         * reflective field-by-field merge.
         */
        public BatchBuilder mergeFrom(Message other) {
            if (other instanceof Batch) {
                return mergeBatch((Batch)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public BatchBuilder mergeFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Batch parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // On a parse error, the partial message attached by the stream constructor is
                // recovered and still merged in the finally block, so fields read before the error
                // stay in this builder. The error is then rethrown, unwrapped to the underlying
                // IOException when there is one.
                parsedMessage = (Batch) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeBatch(parsedMessage);
                }
            }
            return this;
        }
        /**
         * Bit 1 set means entries is an ArrayList owned by this builder and may be changed in
         * place; clear means it may be shared and must be copied first.
         */
        private int bitField0_;
        // </editor-fold desc="Message Machinery">

        // <editor-fold desc="Footer">
        public BatchBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        public BatchBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        /**
         * There are no required fields, so the builder always reports itself as initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        public BatchBuilder mergeBatch(Batch other) {
            // Merging the shared default instance changes nothing, so it returns at once.
            if (other == Batch.getDefaultInstance())
                return this;
            // Only a non-zero version overwrites, so merging a message with version 0 keeps this
            // builder's version instead of resetting it.
            if (other.getVersion() != 0) {
                setVersion(other.getVersion());
            }

            if (entriesBuilder == null) {
                if (!other.entries.isEmpty()) {
                    // An empty local list adopts the other message's list by reference and clears
                    // bit 1. For example, merging [a, b] into an empty builder stores that same
                    // list, and a later addEntries(c) copies it into a new [a, b, c], leaving the
                    // other message untouched.
                    if (entries.isEmpty()) {
                        entries = other.entries;
                        bitField0_ = (bitField0_ & ~1);
                    } else {
                        // A non-empty local list is made owned and then extended: [x] merged with
                        // [a, b] becomes [x, a, b].
                        ensureEntriesIsMutable();
                        entries.addAll(other.entries);
                    }
                    onChanged();
                }
            } else {
                if (!other.entries.isEmpty()) {
                    // With an empty field builder, the builder is disposed and the other list is
                    // adopted as in list mode. A field builder is recreated only if the runtime
                    // flag forces one.
                    if (entriesBuilder.isEmpty()) {
                        entriesBuilder.dispose();
                        entriesBuilder = null;
                        entries = other.entries;
                        bitField0_ = (bitField0_ & ~1);
                        entriesBuilder =
                                Batch.alwaysUseFieldBuilders
                                        ? getEntriesFieldBuilder()
                                        : null;
                    } else {
                        // A non-empty field builder appends the other entries after its current
                        // ones.
                        entriesBuilder.addAllMessages(other.entries);
                    }
                }
            }
            // Unknown fields are merged every time, including when both known fields were left
            // alone.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }
        // </editor-fold desc="Footer">

        // <editor-fold desc="Fields">
        // <editor-fold desc="Version">
        private int version;

        /**
         * {@code uint32 version = 1;}
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public BatchBuilder setVersion(int value) {
            // Any int is accepted; negative values stand for uint32 values above
            // Integer.MAX_VALUE.
            version = value;
            onChanged();
            return this;
        }
        // </editor-fold desc="Version">

        // <editor-fold desc="Entries">
        private List<Entry> entries =
                java.util.Collections.emptyList();
        /**
         * Copy on write: a list this builder does not own is copied into a new ArrayList once, and
         * bit 1 then marks it as owned so later calls do nothing.
         */
        private void ensureEntriesIsMutable() {
            if (!((bitField0_ & 1) != 0)) {
                entries = new ArrayList<Entry>(entries);
                bitField0_ |= 1;
            }
        }
        /**
         * Null until getEntriesFieldBuilder runs; after that, it rather than entries holds the
         * list.
         */
        private RepeatedFieldBuilderV3<
                Entry, Entry.EntryBuilder, EntryOrBuilder>
                entriesBuilder;

        public BatchBuilder addEntries(Entry value) {
            if (entriesBuilder == null) {
                // In list mode a null entry is rejected here, before the list is touched; in
                // builder mode the value goes straight to the field builder.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureEntriesIsMutable();
                entries.add(value);
                onChanged();
            } else {
                entriesBuilder.addMessage(value);
            }
            return this;
        }
        /**
         * Switches to builder mode once. It passes the current list and whether bit 1 marks it as
         * owned, so the field builder knows whether it may change that list in place.
         */
        private RepeatedFieldBuilderV3<
                Entry, Entry.EntryBuilder, EntryOrBuilder>
        getEntriesFieldBuilder() {
            if (entriesBuilder == null) {
                entriesBuilder = new RepeatedFieldBuilderV3<>(
                        entries, ((bitField0_ & 1) != 0),
                        getParentForChildren(),
                        isClean());
                // entries is cleared so that only entriesBuilder holds the data from now on; every
                // later branch takes the builder path.
                entries = null;
            }
            return entriesBuilder;
        }
        // </editor-fold desc="Entries">
        // </editor-fold desc="Fields">
    }

    /**
     * Declares no accessors of its own and only links Entry and EntryBuilder to MessageOrBuilder.
     */
    public interface EntryOrBuilder extends com.google.protobuf.MessageOrBuilder { }

    /** Entry of the batch. */
    final public static class Entry extends GeneratedMessageV3
            implements EntryOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Holds either a String or a ByteString. Each getter converts on demand and stores the
         * converted form back, and volatile makes that stored form visible across threads.
         */
        private volatile Object typeUrl_;
        /**
         * Stores the raw enum number, so numbers with no matching StatusCode constant survive
         * parsing and writing.
         */
        private /* enum<StatusCode> */ int status;
        /**
         * A uint32 on the wire, held as a Java int with the same bits.
         */
        private int retryCount;
        /**
         * Raw enum number, kept the same way as status.
         */
        private /* enum<OutputPrefixType> */ int prefixKind;

        /**
         * Same -1, 0, 1 memo scheme as in Batch.
         */
        private byte memoizedIsInitialized = -1;

        private
        Entry(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets type URL to the empty string and both enum numbers to 0; retryCount starts at 0 as
         * a Java default.
         */
        private Entry() {
            typeUrl_ = "";
            status = 0;
            prefixKind = 0;
        }

        @Override
        protected Object
        newInstance(UnusedPrivateParameter unused) {
            return new Entry();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Same tag loop as the Batch stream constructor, with one case per scalar field; the
         * finally block keeps unknown fields even when parsing fails.
         */
        private Entry(CodedInputStream input,
                                       com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2. readStringRequireUtf8 rejects bytes
                        // that are not valid UTF-8 by throwing, which ends up in the catch below.
                        case 10: {
                            String s = input.readStringRequireUtf8();

                            typeUrl_ = s;
                            break;
                        }
                        // Tag 16 is field 2 as a varint. The number is stored without checking it
                        // against StatusCode.
                        case 16: {
                            int rawValue = input.readEnum();

                            status = rawValue;
                            break;
                        }
                        // Tag 32 is field 4 (4 << 3). Cases match by value, so listing it before
                        // field 3 makes no difference.
                        case 32: {
                            int rawValue = input.readEnum();

                            prefixKind = rawValue;
                            break;
                        }
                        // Tag 24 is field 3 (3 << 3) as a varint.
                        case 24: {

                            retryCount = input.readUInt32();
                            break;
                        }
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches the partial Entry for callers that recover it.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on both success and failure, so the message always has its unknown fields
                // set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BatchProtos.entryDescriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds reflection to Entry and EntryBuilder on first use.
            return BatchProtos.entryFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Entry.class, EntryBuilder.class);
        }

        // <editor-fold desc="Entries">
        /**
         * {@code string type_url = 1;}
         * @return The typeUrl.
         */
        public String getTypeUrl() {
            // If the field holds a ByteString, it is decoded as UTF-8 and the resulting String
            // replaces it, so the next call returns at once.
            Object ref = typeUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                typeUrl_ = s;
                return s;
            }
        }
        /**
         * {@code string type_url = 1;}
         * @return The bytes for typeUrl.
         */
        public ByteString
        getTypeUrlBytes() {
            // The reverse of getTypeUrl: a String is encoded as UTF-8 and the ByteString is stored
            // back, so the field switches form depending on which getter ran last.
            Object ref = typeUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                typeUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * {@code .cache.StatusCode status = 2;}
         * @return The enum numeric value on the wire for status.
         */
        public int getStatus() {
            // Returns the raw wire number, which may have no StatusCode constant.
            return status;
        }

        /**
         * {@code uint32 retry_count = 3;}
         * @return The retryCount.
         */
        public int getRetryCount() { return retryCount; }

        /**
         * {@code .cache.OutputPrefixType prefix_kind = 4;}
         * @return The enum numeric value on the wire for prefixKind.
         */
        public int getPrefixKind() {
            // Returns the raw wire number, which may have no OutputPrefixType constant.
            return prefixKind;
        }
        // </editor-fold desc="Entries">

        @Override
        public final boolean isInitialized() {
            // No required fields, so this always ends up true.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Checking emptiness through getTypeUrlBytes leaves typeUrl_ as a ByteString, which
            // writeString then writes without encoding again; an empty type URL is omitted.
            if (!getTypeUrlBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, typeUrl_);
            }
            // Omitted when equal to the UNKNOWN_STATUS number, the value this field treats as
            // unset.
            if (status != StatusCode.UNKNOWN_STATUS.getNumber()) {
                output.writeEnum(2, status);
            }
            // A retry count of 0 is the default and is not written.
            if (retryCount != 0) {
                output.writeUInt32(3, retryCount);
            }
            // Omitted when equal to the UNKNOWN_PREFIX number.
            if (prefixKind != OutputPrefixType.UNKNOWN_PREFIX.getNumber()) {
                output.writeEnum(4, prefixKind);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size that has not been computed; the result is stored for later calls.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Follows the same skip rules as writeTo, so the size matches exactly the bytes
            // written.
            if (!getTypeUrlBytes().isEmpty()) {
                size += computeStringSize(1, typeUrl_);
            }
            if (status != StatusCode.UNKNOWN_STATUS.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, status);
            }
            if (retryCount != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, retryCount);
            }
            if (prefixKind != OutputPrefixType.UNKNOWN_PREFIX.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(4, prefixKind);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            // An object that is not an Entry falls back to the base class comparison.
            if (!(o instanceof Entry)) {
                return super.equals(o);
            }
            Entry other = (Entry) o;

            // Compared as decoded strings, so an Entry holding a String equals one holding the
            // same text as a ByteString.
            if (!getTypeUrl()
                    .equals(other.getTypeUrl())) return false;
            // Raw numbers are compared, so two unrecognized status numbers count as equal only
            // when identical.
            if (status != other.status) return false;
            if (getRetryCount() != other.getRetryCount()) return false;
            if (prefixKind != other.prefixKind) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // 0 means not computed; a hash that happens to be 0 is recomputed each time.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Unlike in Batch, every field is mixed in unconditionally, including an empty type
            // URL and zero values.
            int hash = 779 + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getTypeUrl().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + status;
            hash = (37 * hash) + 3;
            hash = (53 * hash) + getRetryCount();
            hash = (37 * hash) + 4;
            hash = (53 * hash) + prefixKind;
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public EntryBuilder newBuilderForType() {
            return newBuilder();
        }

        public static EntryBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        public EntryBuilder toBuilder() {
            // The identity check gives a blank builder for the default instance and skips the
            // merge.
            return this == defaultInstance
                    ? new EntryBuilder()
                    : new EntryBuilder().mergeEntry(this);
        }

        @Override
        protected Message.Builder newBuilderForType(BuilderParent parent) {
            return newBuilderWithParent(parent);
        }

        protected EntryBuilder
        newBuilderWithParent(BuilderParent parent) {
            return new EntryBuilder(parent);
        }

        /**
         * Shared all-default Entry that newBuilder and mergeEntry compare against by identity.
         */
        @SuppressWarnings("serial")
        private static final Entry
                defaultInstance = new Entry();

        public static Entry
        getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Creates each Entry through the stream constructor, without an initialization check.
         */
        private static final com.google.protobuf.Parser<Entry>
                PARSER = new com.google.protobuf.AbstractParser<Entry>() {
            @Override
            public Entry parsePartialFrom(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws com.google.protobuf.InvalidProtocolBufferException {
                return new Entry(input, extensionRegistry);
            }
        };

        public static
        com.google.protobuf.Parser<Entry> parser() {
            return PARSER;
        }

        public com.google.protobuf.Parser<Entry> getParserForType() {
            return PARSER;
        }

        public Entry getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Mutable builder for Entry. It holds only scalar fields and has no nested field builders,
         * so it has none of the list and ownership handling that BatchBuilder needs.
         */
        final public static class EntryBuilder
                extends GeneratedMessageV3.Builder<EntryBuilder>
                implements EntryOrBuilder {

            // <editor-fold desc="Builder Machinery">
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return BatchProtos.entryFieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Entry.class, EntryBuilder.class);
            }

            // Construct using com.google.cache.proto.Batch.Entry.newBuilder()
            private EntryBuilder() {
                maybeForceBuilderInitialization();
            }

            private
            EntryBuilder(BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // Entry has no message-typed fields, so there is nothing to create even when the
                // flag is set.
                if (Entry.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Resets all four fields to the values the no-arg Entry constructor uses.
             */
            public EntryBuilder clear() {
                super.clear();
                typeUrl_ = "";

                status = 0;

                retryCount = 0;

                prefixKind = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return BatchProtos.entryDescriptor;
            }

            @Override
            public Entry getDefaultInstanceForType() {
                return Entry.getDefaultInstance();
            }

            @Override
            public Entry build() {
                Entry result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Entry buildPartial() {
                // Copies the four fields straight across; typeUrl_ keeps whichever String or
                // ByteString form the builder holds.
                Entry result = new Entry(this);
                result.typeUrl_ = typeUrl_;
                result.status = status;
                result.retryCount = retryCount;
                result.prefixKind = prefixKind;
                onBuilt();
                return result;
            }

            @Override
            public EntryBuilder clone() {
                return super.clone();
            }

            public EntryBuilder
            setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public EntryBuilder
            clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public EntryBuilder
            clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public EntryBuilder
            setRepeatedField(Descriptors.FieldDescriptor field,
                             int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public EntryBuilder
            addRepeatedField(Descriptors.FieldDescriptor field,
                             Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public EntryBuilder mergeFrom(Message other) {
                // An Entry takes the typed mergeEntry path; other messages use the base reflective
                // merge.
                if (other instanceof Entry) {
                    return mergeEntry((Entry) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public EntryBuilder mergeFrom(
                    CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                Entry parsedMessage = null;
                try {
                    parsedMessage =
                            PARSER.parsePartialFrom(
                                    input, extensionRegistry);
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    // As in BatchBuilder, the partial Entry is merged in the finally block before
                    // the error propagates.
                    parsedMessage = (Entry) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeEntry(parsedMessage);
                    }
                }
                return this;
            }
            // </editor-fold desc="Builder Machinery">

            // <editor-fold desc="Footer">
            @Override
            public final EntryBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final EntryBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * No required fields, so the builder always reports itself as initialized.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            public EntryBuilder mergeEntry(Entry other) {
                // The default instance has no non-default fields, so merging it returns at once.
                if (other == Entry.getDefaultInstance()) return this;
                // The emptiness check decodes the string, but the stored object is copied in
                // whatever form it has, with no conversion.
                if (!other.getTypeUrl().isEmpty()) {
                    typeUrl_ = other.typeUrl_;
                    onChanged();
                }
                // Enums are compared with 0 directly and copied through the Value setters, so raw
                // numbers with no enum constant carry over.
                if (other.status != 0) {
                    setStatusValue(other.getStatus());
                }
                // A retry count of 0 never overwrites, so a merge cannot reset a non-zero count.
                if (other.getRetryCount() != 0) {
                    setRetryCount(other.getRetryCount());
                }
                if (other.prefixKind != 0) {
                    setPrefixKindValue(other.getPrefixKind());
                }
                // Unknown fields are always merged, and onChanged runs even when no known field
                // changed.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }
            // </editor-fold desc="Footer">

            // <editor-fold desc="Fields">
            // <editor-fold desc="Entries">
            private Object typeUrl_ = "";

            /**
             * {@code string type_url = 1;}
             * @param value The typeUrl to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setTypeUrl(
                    String value) {
                // Null is rejected, but an empty string is accepted and counts as unset, so
                // writeTo omits it.
                if (value == null) {
                    throw new NullPointerException();
                }

                typeUrl_ = value;
                onChanged();
                return this;
            }

            private int status = 0;

            /**
             * {@code .cache.StatusCode status = 2;}
             * @param value The enum numeric value on the wire for status to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setStatusValue(int value) {
                // Accepts any int, including numbers with no StatusCode constant; nothing is
                // validated.
                status = value;
                onChanged();
                return this;
            }

            /**
             * {@code .cache.StatusCode status = 2;}
             * @param value The status to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setStatus(StatusCode value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // The enum is stored as its number, the same form that parsing and setStatusValue
                // use.
                status = value.getNumber();
                onChanged();
                return this;
            }

            private int retryCount = 0;

            /**
             * {@code uint32 retry_count = 3;}
             * @param value The retryCount to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setRetryCount(int value) {
                // Any int is accepted; negative values stand for uint32 values above
                // Integer.MAX_VALUE.
                retryCount = value;
                onChanged();
                return this;
            }

            private /* enum<OutputPrefixType> */ int prefixKind = 0;

            /**
             * {@code .cache.OutputPrefixType prefix_kind = 4;}
             * @param value The enum numeric value on the wire for prefixKind to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setPrefixKindValue(int value) {
                // Accepts any int without validation, the same as setStatusValue.
                prefixKind = value;
                onChanged();
                return this;
            }

            /**
             * {@code .cache.OutputPrefixType prefix_kind = 4;}
             * @param value The prefixKind to set.
             * @return This builder for chaining.
             */
            public EntryBuilder setPrefixKind(OutputPrefixType value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // The enum is stored as its number, so getPrefixKind returns the same value that
                // parsing would give.
                prefixKind = value.getNumber();
                onChanged();
                return this;
            }
            // </editor-fold desc="Entries">
            // </editor-fold desc="Fields">
        }
    }
}
