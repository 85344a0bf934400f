/*
 * Builds the protobuf descriptor for a message file once, when the class loads, on top of the
 * ExtensionProto file it depends on. It then takes descriptors and reflection accessor tables for
 * the file's first two message types and re-resolves the file against a registry holding the
 * dependency's extension; getDescriptor returns the shared result.
 */
package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

public abstract class MessagesProto {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor firstDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable firstAccessorTable;
    private static final Descriptors.Descriptor secondDescriptor;
    private static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[]{""},
                new Descriptors.FileDescriptor[]{ExtensionProto.getDescriptor()});
        // The indices follow declaration order in the file, so get(1) below throws
        // IndexOutOfBoundsException if the file has fewer than two message types.
        firstDescriptor = getDescriptor().getMessageTypes().get(0);
        firstAccessorTable = new GeneratedMessageV3.FieldAccessorTable(firstDescriptor,
                new String[]{});

        secondDescriptor = getDescriptor().getMessageTypes().get(1);
        secondAccessorTable = new GeneratedMessageV3.FieldAccessorTable(secondDescriptor, new String[]{});

        // Register the dependency's extension and update the built file descriptor with it
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ExtensionProto.extension);
        // This runs after the extension is added, so that custom options on the file are resolved
        // with that extension known.
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
        ExtensionProto.getDescriptor();
    }
}
