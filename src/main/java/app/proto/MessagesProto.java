package app.proto;

import app.proto.Descriptors;
import io.liftoff.google.protobuf.ExtensionRegistry;
import io.liftoff.google.protobuf.u_2;

public abstract class MessagesProto {
    private static Descriptors.FileDescriptor fileDescriptor;
    private static final Descriptors.Descriptor firstDescriptor;
    private static final u_2.f firstAccessorTable;
    private static final Descriptors.Descriptor secondDescriptor;
    private static final u_2.f secondAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                new String[]{""},
                new Descriptors.FileDescriptor[]{ExtensionProto.getDescriptor()});
        firstDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        firstAccessorTable = new u_2.f(firstDescriptor,
                new String[]{});

        secondDescriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        secondAccessorTable = new u_2.f(secondDescriptor, new String[]{});

        // Register the dependency's extension and update the built file descriptor with it
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(ExtensionProto.extension);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(fileDescriptor, registry);
        ExtensionProto.getDescriptor();
    }
}
