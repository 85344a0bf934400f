package app.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * The generated outer class of the file whose extension MessagesProto registers. Its descriptor
 * data is absent, like its siblings', so the file it builds is empty and the
 * extension is never bound to a field (its containing and value types are unknown).
 */
public abstract class ExtensionProto {
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
    public static final GeneratedMessage.GeneratedExtension<?, ?> extension = GeneratedMessage.newFileScopedGeneratedExtension(Object.class, null);

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
}
