/*
 * Client and server plumbing for one unary RPC, infoserver.ContactPushService/UpdateMoments, which
 * sends an UpdateMomentsRequest and gets back a StatusReply. The method and service descriptors
 * are each built once on first use and shared. The three client stubs (blocking, future and async)
 * and bindService all fetch the method descriptor through getUpdateMomentsMethod. On the server
 * side, a subclass of ContactPushServiceImplBase overrides updateMoments. bindService wraps that
 * subclass in a MethodHandlers with id 0, and the gRPC runtime calls the handler for each incoming
 * request.
 */
package infoserver;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.MethodDescriptor;
import io.grpc.Channel;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public final class ContactPushServiceGrpc {
    public static final String SERVICE_NAME = "infoserver.ContactPushService";
    private static final int METHODID_UPDATE_MOMENTS = 0;
    /**
     * Both descriptors are created on first use under the class lock; volatile makes the finished
     * object visible to other threads.
     */
    private static volatile ServiceDescriptor serviceDescriptor;
    private static volatile MethodDescriptor<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> updateMomentsMethod;

    private ContactPushServiceGrpc() {
    }

    public static ServiceDescriptor getServiceDescriptor() {
        // Reads the volatile field once into a local so the fast path costs one read; the second
        // check inside the lock stops two threads from both building it.
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (ContactPushServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // The service descriptor lists only UpdateMoments, which matches the single
                    // method bindService registers under it.
                    ServiceDescriptor result2 = ServiceDescriptor.newBuilder("infoserver.ContactPushService").addMethod(getUpdateMomentsMethod()).build();
                    result = result2;
                    serviceDescriptor = result2;
                }
            }
        }
        return result;
    }

    @io.grpc.stub.annotations.RpcMethod(fullMethodName = "infoserver.ContactPushService/UpdateMoments", methodType = MethodDescriptor.MethodType.UNARY, requestType = ContactMomentsProto.UpdateMomentsRequest.class, responseType = ContactMomentsProto.StatusReply.class)
    public static MethodDescriptor<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> getUpdateMomentsMethod() {
        MethodDescriptor<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> method = updateMomentsMethod;
        if (method == null) {
            synchronized (ContactPushServiceGrpc.class) {
                method = updateMomentsMethod;
                if (method == null) {
                    // Unary call whose full name is the service name, a slash and UpdateMoments.
                    // Both sides use protobuf-lite marshallers built from each type's default
                    // instance. setSampledToLocalTracing marks the calls for local trace sampling.
                    MethodDescriptor<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> created = MethodDescriptor.<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "UpdateMoments")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(ContactMomentsProto.UpdateMomentsRequest.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(ContactMomentsProto.StatusReply.getDefaultInstance())).build();
                    method = created;
                    updateMomentsMethod = created;
                }
            }
        }
        return method;
    }

    /**
     * Blocking stub: updateMoments waits on the calling thread for the reply.
     */
    public static ContactPushServiceBlockingStub newBlockingStub(Channel channel) {
        return new ContactPushServiceBlockingStub(channel);
    }

    public static ContactPushServiceAsyncStub newStub(Channel channel) {
        return new ContactPushServiceAsyncStub(channel);
    }

    /**
     * Future stub: updateMoments returns at once with a ListenableFuture for the reply.
     */
    public static ContactPushServiceFutureStub newFutureStub(Channel channel) {
        return new ContactPushServiceFutureStub(channel);
    }

    public static abstract class ContactPushServiceImplBase implements io.grpc.BindableService {
        /**
         * Subclasses override this to serve the call. The base body only passes the method and
         * observer to ServerCalls.asyncUnimplementedUnaryCall.
         */
        public void updateMoments(ContactMomentsProto.UpdateMomentsRequest request, StreamObserver<ContactMomentsProto.StatusReply> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(ContactPushServiceGrpc.getUpdateMomentsMethod(), responseObserver);
        }

        @Override // io.grpc.BindableService
        public final ServerServiceDefinition bindService() {
            return ServerServiceDefinition.builder(ContactPushServiceGrpc.getServiceDescriptor()).addMethod(ContactPushServiceGrpc.getUpdateMomentsMethod(), ServerCalls.asyncUnaryCall(new MethodHandlers<>(this, 0))).build();
        }
    }

    public static final class ContactPushServiceBlockingStub extends io.grpc.stub.AbstractStub<ContactPushServiceBlockingStub> {
        private ContactPushServiceBlockingStub(Channel channel) {
            super(channel);
        }

        private ContactPushServiceBlockingStub(Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls build to make a copy with changed CallOptions, such as a deadline;
         * the copy keeps the same channel.
         */
        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceBlockingStub build(Channel channel, io.grpc.CallOptions callOptions) {
            return new ContactPushServiceBlockingStub(channel, callOptions);
        }

        public ContactMomentsProto.StatusReply updateMoments(ContactMomentsProto.UpdateMomentsRequest request) {
            // Blocks until the reply arrives; a failed call is thrown as StatusRuntimeException
            // instead of being returned.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(getChannel(), ContactPushServiceGrpc.getUpdateMomentsMethod(), getCallOptions(), request);
        }
    }

    public static final class ContactPushServiceFutureStub extends io.grpc.stub.AbstractStub<ContactPushServiceFutureStub> {
        private ContactPushServiceFutureStub(Channel channel) {
            super(channel);
        }

        private ContactPushServiceFutureStub(Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceFutureStub build(Channel channel, io.grpc.CallOptions callOptions) {
            return new ContactPushServiceFutureStub(channel, callOptions);
        }

        public ListenableFuture<ContactMomentsProto.StatusReply> updateMoments(ContactMomentsProto.UpdateMomentsRequest request) {
            // Opens a new call on each invocation; the future completes with the reply or fails
            // with the call's status.
            return io.grpc.stub.ClientCalls.futureUnaryCall(getChannel().newCall(ContactPushServiceGrpc.getUpdateMomentsMethod(), getCallOptions()), request);
        }
    }

    public static final class ContactPushServiceAsyncStub extends io.grpc.stub.AbstractStub<ContactPushServiceAsyncStub> {
        private ContactPushServiceAsyncStub(Channel channel) {
            super(channel);
        }

        private ContactPushServiceAsyncStub(Channel channel, io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceAsyncStub build(Channel channel, io.grpc.CallOptions callOptions) {
            return new ContactPushServiceAsyncStub(channel, callOptions);
        }

        public void updateMoments(ContactMomentsProto.UpdateMomentsRequest request, StreamObserver<ContactMomentsProto.StatusReply> responseObserver) {
            // Returns at once; the reply reaches responseObserver through onNext and onCompleted,
            // and a failure through onError.
            io.grpc.stub.ClientCalls.asyncUnaryCall(getChannel().newCall(ContactPushServiceGrpc.getUpdateMomentsMethod(), getCallOptions()), request, responseObserver);
        }
    }

    /**
     * One handler type for all four call shapes; this service only uses the unary path.
     */
    private static final class MethodHandlers<Req, Resp> implements ServerCalls.UnaryMethod<Req, Resp>, ServerCalls.ServerStreamingMethod<Req, Resp>, ServerCalls.ClientStreamingMethod<Req, Resp>, ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final int methodId;
        private final ContactPushServiceImplBase serviceImpl;

        MethodHandlers(ContactPushServiceImplBase serviceImpl2, int methodId2) {
            this.serviceImpl = serviceImpl2;
            this.methodId = methodId2;
        }

        /**
         * Routes by methodId; 0 is the only id bindService passes, and any other id throws
         * AssertionError.
         */
        @Override // io.grpc.stub.ServerCalls.ServerStreamingMethod
        public void invoke(Req request, StreamObserver<Resp> responseObserver) {
            if (this.methodId == 0) {
                // Raw cast because the handler is generic while updateMoments takes the concrete
                // StatusReply observer.
                this.serviceImpl.updateMoments((ContactMomentsProto.UpdateMomentsRequest) request, (StreamObserver) responseObserver);
                return;
            }
            throw new AssertionError();
        }

        @Override // io.grpc.stub.ServerCalls.ClientStreamingMethod
        public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
            throw new AssertionError();
        }
    }
}
