/*
 * Tests of the generated DoubleValue message: its wire bytes and round trip, keeping unknown
 * fields, builder copying and merging, and the failure of descriptor-based features. The last test
 * depends on Java class initialization: the first descriptor lookup fails inside SampleProto's
 * static initializer, and every later use of the class throws NoClassDefFoundError.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import org.junit.Test;

public class SampleProtoTest {

    @Test
    public void doubleValueWritesAndParsesBackItsBytes() throws Exception {
        SampleProto.DoubleValue message = SampleProto.DoubleValue.newBuilder().setValue(1.5).build();

        byte[] bytes = message.toByteArray();

        // Tag 9 (field 1, fixed64), then 1.5 as a little-endian double.
        assertArrayEquals(new byte[]{9, 0, 0, 0, 0, 0, 0, -8, 63}, bytes);
        SampleProto.DoubleValue parsed = SampleProto.DoubleValue.parser().parseFrom(bytes);
        assertEquals(1.5, parsed.getValue(), 0);
        assertEquals(message, parsed);
        // A value equal to the default is not written, so the default instance serializes to no
        // bytes.
        assertEquals(0, SampleProto.DoubleValue.getDefaultInstance().toByteArray().length);
    }

    @Test
    public void parsingKeepsUnknownFieldsAndEqualityComparesThem() throws Exception {
        byte[] withUnknown = {9, 0, 0, 0, 0, 0, 0, 2, 64, 16, 5}; // 2.25, then field 2 = 5

        SampleProto.DoubleValue parsed = SampleProto.DoubleValue.parser().parseFrom(withUnknown);

        assertEquals(2.25, parsed.getValue(), 0);
        // The unknown field is written back unchanged.
        assertArrayEquals(withUnknown, parsed.toByteArray());
        // Equality includes unknown fields, so a message with the same value but no unknown field
        // differs.
        assertNotEquals(SampleProto.DoubleValue.newBuilder().setValue(2.25).build(), parsed);
        // Doubles are compared by bit pattern, so -0.0 differs from the default 0.0.
        assertNotEquals(SampleProto.DoubleValue.newBuilder().setValue(-0.0).build(),
                SampleProto.DoubleValue.getDefaultInstance());
    }

    @Test
    public void buildersMergeMessagesAndStreams() throws Exception {
        SampleProto.DoubleValue source = SampleProto.DoubleValue.newBuilder().setValue(4).build();

        assertEquals(source, SampleProto.DoubleValue.newBuilder(source).build());
        assertEquals(7, source.toBuilder().setValue(7).build().getValue(), 0);
        // Merging in a default instance leaves the value at 4, because default fields are not
        // copied.
        assertEquals(4, source.toBuilder().mergeFrom(SampleProto.DoubleValue.getDefaultInstance()).build().getValue(), 0);
        assertEquals(source, source.toBuilder().clone().build());

        SampleProto.DoubleValue.Builder builder = SampleProto.DoubleValue.newBuilder()
                .mergeFrom(CodedInputStream.newInstance(source.toByteArray()), ExtensionRegistryLite.getEmptyRegistry());
        assertEquals(4, builder.build().getValue(), 0);
    }

    /**
     * The descriptor data is absent (the file descriptor is built from ""),
     * so the first descriptor lookup fails and every later one finds the class unusable: the
     * descriptors, reflection, hashCode and toString cannot work.
     */
    @Test
    public void descriptorsFailBecauseTheirDataIsAbsent() {
        try {
            // This must be the class's first initialization in the JVM for
            // ExceptionInInitializerError to appear; later lookups report NoClassDefFoundError
            // instead.
            SampleProto.getDescriptor();
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IndexOutOfBoundsException);
        }
        SampleProto.DoubleValue message = SampleProto.DoubleValue.newBuilder().setValue(1).build();
        for (Runnable call : new Runnable[]{message::hashCode, message::toString, message::getAllFields,
                SampleProto.DoubleValue::getDescriptor}) {
            try {
                call.run();
                fail();
            } catch (NoClassDefFoundError expected) {
                assertTrue(expected.getMessage().contains("app.proto.SampleProto"));
            }
        }
        try {
            // MessagesProto fails the same way on its own first lookup.
            MessagesProto.getDescriptor();
            fail();
        } catch (ExceptionInInitializerError e) {
            assertTrue(e.getCause() instanceof IndexOutOfBoundsException);
        }
    }
}
