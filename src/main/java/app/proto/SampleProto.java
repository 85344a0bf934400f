/*
 * Holds a protobuf file descriptor and ten message descriptors with their reflection accessor
 * tables, plus one concrete message type with a single double field and its builder. The static
 * fields are filled in declaration order when the class loads, and every message and builder reads
 * its descriptor and accessor table from those fields. A message is built either by parsing a
 * CodedInputStream through PARSER or by setting fields on a Builder and calling build. Messages
 * are never changed after construction, so their serialized size and hash code can be computed
 * once and cached.
 */
package app.proto;

import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Only a holder for static descriptor state and nested message classes; being abstract, it is
 * never instantiated.
 */
public abstract class SampleProto {
    /**
     * Must be declared and assigned before descriptor1, because static initializers run in text
     * order and descriptor1 reads it through getDescriptor(); moving it lower would make that call
     * return null.
     */
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
    /**
     * Index 0 of the file's message types; the static block below reads indexes 1 to 9 in the same
     * order.
     */
    private static final Descriptors.Descriptor descriptor1 = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable1;
    private static final Descriptors.Descriptor descriptor2;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable2;
    private static final Descriptors.Descriptor descriptor3;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable3;
    private static final Descriptors.Descriptor descriptor4;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable4;
    private static final Descriptors.Descriptor descriptor5;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable5;
    private static final Descriptors.Descriptor descriptor6;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable6;
    private static final Descriptors.Descriptor descriptor7;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable7;
    private static final Descriptors.Descriptor descriptor8;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable8;
    private static final Descriptors.Descriptor descriptor9;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable9;
    private static final Descriptors.Descriptor descriptor10;
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable10;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // Each table pairs a message descriptor with the camel-case field names that reflection
        // turns into getX/setX accessors, so "Value" resolves to getValue and setValue.
        fieldAccessorTable1 = new GeneratedMessageV3.FieldAccessorTable(descriptor1, new String[]{"Value"});
        descriptor2 = getDescriptor().getMessageTypes().get(1);
        fieldAccessorTable2 = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Value"});
        descriptor3 = getDescriptor().getMessageTypes().get(2);
        fieldAccessorTable3 = new GeneratedMessageV3.FieldAccessorTable(descriptor3, new String[]{"Value"});
        descriptor4 = getDescriptor().getMessageTypes().get(3);
        fieldAccessorTable4 = new GeneratedMessageV3.FieldAccessorTable(descriptor4, new String[]{"Value"});
        descriptor5 = getDescriptor().getMessageTypes().get(4);
        fieldAccessorTable5 = new GeneratedMessageV3.FieldAccessorTable(descriptor5, new String[]{"Value"});
        descriptor6 = getDescriptor().getMessageTypes().get(5);
        fieldAccessorTable6 = new GeneratedMessageV3.FieldAccessorTable(descriptor6, new String[]{"Value"});
        descriptor7 = getDescriptor().getMessageTypes().get(6);
        fieldAccessorTable7 = new GeneratedMessageV3.FieldAccessorTable(descriptor7, new String[]{"Value"});
        descriptor8 = getDescriptor().getMessageTypes().get(7);
        fieldAccessorTable8 = new GeneratedMessageV3.FieldAccessorTable(descriptor8, new String[]{"Value"});
        descriptor9 = getDescriptor().getMessageTypes().get(8);
        fieldAccessorTable9 = new GeneratedMessageV3.FieldAccessorTable(descriptor9, new String[]{"Value"});
        descriptor10 = getDescriptor().getMessageTypes().get(9);
        // The tenth table is given no field names, so its message exposes no reflective field
        // accessors.
        fieldAccessorTable10 = new GeneratedMessageV3.FieldAccessorTable(descriptor10, new String[0]);
    }

    /**
     * Immutable message with one double field, field number 1, bound to the sixth descriptor
     * (index 5).
     */
    public static final class DoubleValue extends GeneratedMessageV3 implements MessageOrBuilder {
        /**
         * Defaults to 0.0, which is also the value that is left out when serializing.
         */
        private double value;
        /**
         * Tri-state cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
         */
        private byte memoizedIsInitialized;
        /**
         * Shared empty message; toBuilder and the builder's mergeFrom compare against it by
         * identity to take shortcuts.
         */
        private static final DoubleValue DEFAULT_INSTANCE = new DoubleValue();
        /**
         * parsePartialFrom does not check initialization; callers that use the parse methods of
         * AbstractParser get that check added on top.
         */
        private static final Parser<DoubleValue> PARSER = new com.google.protobuf.AbstractParser<DoubleValue>() {
            @Override
            public DoubleValue parsePartialFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new DoubleValue(input, extensionRegistry);
            }
        };

        /**
         * Used by buildPartial; the superclass takes the builder's unknown fields, and this
         * class's constructor copies nothing else.
         */
        private DoubleValue(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DoubleValue() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input or an end-group tag, storing field 1 and keeping every
         * other field as an unknown field.
         */
        private DoubleValue(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Calling getClass() throws NullPointerException at once if no registry was passed,
            // instead of failing later inside parseUnknownField.
            extensionRegistry.getClass();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    // A tag packs field number and wire type as (number << 3) | type.
                    int tag = input.readTag();
                    switch(tag) {
                        // readTag returns 0 at end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Field 1 with wire type 1 (64-bit): (1 << 3) | 1 = 9. The same field sent
                        // with any other wire type gets another tag and falls to default.
                        case 9:
                            this.value = input.readDouble();
                            break;
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message when it is nested as a group.
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this half-filled message lets callers such as Builder.mergeFrom
                // recover the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so an unfinished message still carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SampleProto.descriptor6;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // The accessor table is initialized lazily on first reflective use, with the message
            // and builder classes used to find the accessor methods.
            return SampleProto.fieldAccessorTable6.ensureFieldAccessorsInitialized(DoubleValue.class, DoubleValue.Builder.class);
        }

        public double getValue() {
            return this.value;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist here, and nothing in this class sets the flag to 0, so the
            // first call records 1 and every call returns true.
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output) throws IOException {
            // Proto3-style defaulting: a value equal to 0.0 is not written, so an empty message
            // serializes to just its unknown fields.
            if (this.value != 0.0D) {
                output.writeDouble(1, this.value);
            }

            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until computed; safe to cache because the message cannot change.
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                // One tag byte plus eight data bytes: for value 2.5 and no unknown fields, the
                // size is 9.
                if (this.value != 0.0D) {
                    size += com.google.protobuf.CodedOutputStream.computeDoubleSize(1, this.value);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            // Comparing raw bits means NaN equals NaN here, while 0.0 and -0.0 are unequal even
            // though == treats them as equal.
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DoubleValue)) {
                return super.equals(obj);
            } else {
                DoubleValue other = (DoubleValue)obj;
                if (Double.doubleToLongBits(this.getValue()) != Double.doubleToLongBits(other.getValue())) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        @Override
        public int hashCode() {
            // A stored 0 means not yet computed, so a hash that really comes out as 0 is computed
            // again on every call.
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                // Mixes descriptor, field number 1, the value's bits and the unknown fields, so
                // messages that equals accepts hash alike.
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getValue()));
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DoubleValue prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so it skips the merge and returns a fresh
            // builder.
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static DoubleValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DoubleValue> parser() {
            return PARSER;
        }

        @Override
        public Parser<DoubleValue> getParserForType() {
            return PARSER;
        }

        @Override
        public DoubleValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable counterpart that collects a value and unknown fields and produces a new
         * DoubleValue on each build.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
            /**
             * Starts at 0.0 and is copied into the message by buildPartial.
             */
            private double value;

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SampleProto.fieldAccessorTable6.ensureFieldAccessorsInitialized(DoubleValue.class, DoubleValue.Builder.class);
            }

            private Builder() {
                this.initialize();
            }

            /**
             * A parent is given when this builder is nested in another builder; onChanged then
             * notifies that parent.
             */
            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.initialize();
            }

            private void initialize() {
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A DoubleValue takes the typed merge below; any other message goes through the
                // superclass's descriptor-based merge.
                if (other instanceof DoubleValue) {
                    return this.mergeFrom((DoubleValue)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(DoubleValue other) {
                // Merging the default instance changes nothing, so it returns without calling
                // onChanged.
                if (other == DoubleValue.getDefaultInstance()) {
                    return this;
                } else {
                    // Only a nonzero value overwrites: merging a message holding 0.0 leaves this
                    // builder's current value in place.
                    if (other.getValue() != 0.0D) {
                        this.setValue(other.getValue());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            /**
             * Even when parsing fails, the fields read before the failure are merged in the
             * finally block before the error reaches the caller.
             */
            @Override
            public Builder mergeFrom(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
                DoubleValue parsedMessage = null;

                try {
                    parsedMessage = DoubleValue.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The parser's constructor attached the partial message; the IOException is
                    // then thrown unchecked, since this override declares no checked exceptions.
                    parsedMessage = (DoubleValue)e.getUnfinishedMessage();
                    throw sneakyThrow(e.unwrapIOException());
                } finally {
                    // Null only when no message, not even a partial one, is available.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * onChanged marks the builder dirty and tells any parent builder that it changed.
             */
            public Builder setValue(double value) {
                this.value = value;
                this.onChanged();
                return this;
            }

            @Override
            public DoubleValue build() {
                DoubleValue result = this.buildPartial();
                // Because isInitialized always returns true for this type, this branch does not
                // throw for messages built here.
                if (!result.isInitialized()) {
                    throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public DoubleValue buildPartial() {
                // Each call makes a new message, so later changes to the builder do not affect
                // messages already built.
                DoubleValue result = new DoubleValue(this);
                result.value = this.value;
                this.onBuilt();
                return result;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SampleProto.descriptor6;
            }

            @Override
            public DoubleValue getDefaultInstanceForType() {
                return DoubleValue.getDefaultInstance();
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
