package app.proto;

import io.liftoff.google.protobuf.e0_2;
import io.liftoff.google.protobuf.h0_2;
import io.liftoff.google.protobuf.j0_2;
import io.liftoff.google.protobuf.k_2;
import io.liftoff.google.protobuf.q_2;
import io.liftoff.google.protobuf.u0_2;
import io.liftoff.google.protobuf.u_2;
import io.liftoff.google.protobuf.w_2;
import io.liftoff.google.protobuf.x_2;

import java.io.IOException;

public abstract class SampleProto {
    private static k_2.h_2 fileDescriptor = k_2.h_2.o(new String[]{""}, new k_2.h_2[0]);
    private static final k_2.b_2 descriptor1 = (k_2.b_2)getDescriptor().j().get(0);
    private static final u_2.f fieldAccessorTable1;
    private static final k_2.b_2 descriptor2;
    private static final u_2.f fieldAccessorTable2;
    private static final k_2.b_2 descriptor3;
    private static final u_2.f fieldAccessorTable3;
    private static final k_2.b_2 descriptor4;
    private static final u_2.f fieldAccessorTable4;
    private static final k_2.b_2 descriptor5;
    private static final u_2.f fieldAccessorTable5;
    private static final k_2.b_2 descriptor6;
    private static final u_2.f fieldAccessorTable6;
    private static final k_2.b_2 descriptor7;
    private static final u_2.f fieldAccessorTable7;
    private static final k_2.b_2 descriptor8;
    private static final u_2.f fieldAccessorTable8;
    private static final k_2.b_2 descriptor9;
    private static final u_2.f fieldAccessorTable9;
    private static final k_2.b_2 descriptor10;
    private static final u_2.f fieldAccessorTable10;

    public static k_2.h_2 getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] fieldNames = new String[]{"Value"};
        fieldAccessorTable1 = new u_2.f(descriptor1, fieldNames);
        descriptor2 = (k_2.b_2)getDescriptor().j().get(1);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable2 = new u_2.f(descriptor2, fieldNames);
        descriptor3 = (k_2.b_2)getDescriptor().j().get(2);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable3 = new u_2.f(descriptor3, fieldNames);
        descriptor4 = (k_2.b_2)getDescriptor().j().get(3);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable4 = new u_2.f(descriptor4, fieldNames);
        descriptor5 = (k_2.b_2)getDescriptor().j().get(4);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable5 = new u_2.f(descriptor5, fieldNames);
        descriptor6 = (k_2.b_2)getDescriptor().j().get(5);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable6 = new u_2.f(descriptor6, fieldNames);
        descriptor7 = (k_2.b_2)getDescriptor().j().get(6);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable7 = new u_2.f(descriptor7, fieldNames);
        descriptor8 = (k_2.b_2)getDescriptor().j().get(7);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable8 = new u_2.f(descriptor8, fieldNames);
        descriptor9 = (k_2.b_2)getDescriptor().j().get(8);
        fieldNames = new String[]{"Value"};
        fieldAccessorTable9 = new u_2.f(descriptor9, fieldNames);
        descriptor10 = (k_2.b_2)getDescriptor().j().get(9);
        fieldNames = new String[0];
        fieldAccessorTable10 = new u_2.f(descriptor10, fieldNames);
    }

    public static final class DoubleValue extends u_2 implements h0_2 {
        private double value;
        private byte memoizedIsInitialized;
        private static final DoubleValue DEFAULT_INSTANCE = new DoubleValue();
        private static final j0_2 PARSER = new io.liftoff.google.protobuf.c_2() {
            @Override
            public DoubleValue a(io.liftoff.google.protobuf.h_2 input, q_2 extensionRegistry) throws x_2 {
                return new DoubleValue(input, extensionRegistry);
            }
        };

        private DoubleValue(u_2.b_2 builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private DoubleValue() {
            this.memoizedIsInitialized = -1;
        }

        @Override
        public final u0_2 j() {
            return this.c;
        }

        private DoubleValue(io.liftoff.google.protobuf.h_2 input, q_2 extensionRegistry) throws x_2 {
            this();
            extensionRegistry.getClass();
            u0_2.b_2 unknownFields = u0_2.t();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.C();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 9:
                            this.value = input.l();
                            break;
                        default:
                            if (!this.Q(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (x_2 e) {
                throw e.i(this);
            } catch (IOException e) {
                throw (new x_2(e)).i(this);
            } finally {
                this.c = unknownFields.build();
                this.M();
            }

        }

        public static final k_2.b_2 getDescriptor() {
            return SampleProto.descriptor6;
        }

        @Override
        protected u_2.f J() {
            return SampleProto.fieldAccessorTable6.d(DoubleValue.class, DoubleValue.Builder.class);
        }

        public double getValue() {
            return this.value;
        }

        @Override
        public final boolean isInitialized() {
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
        public void e(io.liftoff.google.protobuf.i_2 output) throws io.liftoff.google.protobuf.i_2.c_2 {
            if (this.value != 0.0D) {
                output.e0(1, this.value);
            }

            this.c.e(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.b;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.value != 0.0D) {
                    size += io.liftoff.google.protobuf.i_2.i(1, this.value);
                }

                size += this.c.getSerializedSize();
                this.b = size;
                return size;
            }
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DoubleValue)) {
                return super.equals(obj);
            } else {
                DoubleValue other = (DoubleValue)obj;
                if (Double.doubleToLongBits(this.getValue()) != Double.doubleToLongBits(other.getValue())) {
                    return false;
                } else {
                    return this.c.equals(other.c);
                }
            }
        }

        @Override
        public int hashCode() {
            if (this.a_5 != 0) {
                return this.a_5;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + w_2.g(Double.doubleToLongBits(this.getValue()));
                hash = 29 * hash + this.c.hashCode();
                this.a_5 = hash;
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
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder O(u_2.c_2 parent) {
            return new Builder(parent);
        }

        public static DoubleValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static j0_2 parser() {
            return PARSER;
        }

        @Override
        public j0_2 getParserForType() {
            return PARSER;
        }

        @Override
        public DoubleValue getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends u_2.b_2 implements h0_2 {
            private double value;

            @Override
            protected u_2.f O() {
                return SampleProto.fieldAccessorTable6.d(DoubleValue.class, DoubleValue.Builder.class);
            }

            private Builder() {
                this.initialize();
            }

            private Builder(u_2.c_2 parent) {
                super(parent);
                this.initialize();
            }

            private void initialize() {
                boolean alwaysUseFieldBuilders = u_2.d;
            }

            @Override
            public Builder clone() {
                return (Builder)super.J();
            }

            @Override
            public Builder b(k_2.g_2 field, Object value) {
                return (Builder)super.I(field, value);
            }

            @Override
            public Builder d(k_2.g_2 oneof, Object value) {
                return (Builder)super.V(oneof, value);
            }

            @Override
            public Builder B(e0_2 other) {
                if (other instanceof DoubleValue) {
                    return this.mergeFrom((DoubleValue)other);
                } else {
                    super.B(other);
                    return this;
                }
            }

            public Builder mergeFrom(DoubleValue other) {
                if (other == DoubleValue.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getValue() != 0.0D) {
                        this.setValue(other.getValue());
                    }

                    this.F(other.c);
                    this.U();
                    return this;
                }
            }

            @Override
            public Builder l(io.liftoff.google.protobuf.h_2 input, q_2 extensionRegistry) {
                DoubleValue parsedMessage = null;

                try {
                    parsedMessage = (DoubleValue)DoubleValue.PARSER.a(input, extensionRegistry);
                } catch (x_2 e) {
                    parsedMessage = (DoubleValue)e.a();
                    throw sneakyThrow(e.k());
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public final Builder F(u0_2 unknownFields) {
                return (Builder)super.S(unknownFields);
            }

            @Override
            public final Builder W(u0_2 unknownFields) {
                return (Builder)super.W(unknownFields);
            }

            public Builder setValue(double value) {
                this.value = value;
                this.U();
                return this;
            }

            @Override
            public DoubleValue build() {
                DoubleValue result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw io.liftoff.google.protobuf.a_2.a_3.G(result);
                } else {
                    return result;
                }
            }

            @Override
            public DoubleValue buildPartial() {
                DoubleValue result = new DoubleValue(this);
                result.value = this.value;
                this.T();
                return result;
            }

            @Override
            public e0_2.a_2 k(e0_2 other) {
                return this.B(other);
            }

            @Override
            public k_2.b_2 c() {
                return SampleProto.descriptor6;
            }

            @Override
            public DoubleValue getDefaultInstanceForType() {
                return DoubleValue.getDefaultInstance();
            }

            @Override
            public e0_2.a_2 i(u0_2 unknownFields) {
                return this.W(unknownFields);
            }

            @Override
            public io.liftoff.google.protobuf.b_2.a_2 s(io.liftoff.google.protobuf.h_2 input, q_2 extensionRegistry) {
                return this.l(input, extensionRegistry);
            }

            // Rethrows a checked exception without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
