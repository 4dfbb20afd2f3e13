package infoserver;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.a2_2;
import io.grpc.d2_2;
import io.grpc.g1_2;
import io.grpc.g_2;
import io.grpc.stub.h_2;
import io.grpc.stub.i_2;

/**
 * Client stubs and server base for the single unary call
 * infoserver.ContactPushService/UpdateMoments.
 */
public final class ContactPushServiceGrpc {
    public static final String SERVICE_NAME = "infoserver.ContactPushService";
    /**
     * Server dispatch depends on the id 0 given to MethodHandlers at registration matching the
     * branch in MethodHandlers.a.
     */
    private static final int METHODID_UPDATE_MOMENTS = 0;
    /**
     * Volatile so the double-checked locking below hands other threads a fully built value.
     */
    private static volatile d2_2 serviceDescriptor;
    private static volatile g1_2<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> updateMomentsMethod;

    private ContactPushServiceGrpc() {
    }

    /**
     * Built lazily and only once. The second read under the lock stops two threads from each
     * building one.
     */
    public static d2_2 getServiceDescriptor() {
        d2_2 result = serviceDescriptor;
        if (result == null) {
            synchronized (ContactPushServiceGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // getUpdateMomentsMethod takes the same class lock. Java monitors are
                    // reentrant, so this nesting cannot deadlock.
                    d2_2 result2 = d2_2.d("infoserver.ContactPushService").f(getUpdateMomentsMethod()).g();
                    result = result2;
                    serviceDescriptor = result2;
                }
            }
        }
        return result;
    }

    @m2.a_2(fullMethodName = "infoserver.ContactPushService/UpdateMoments", methodType = g1_2.d_2.UNARY, requestType = ContactMomentsProto.UpdateMomentsRequest.class, responseType = ContactMomentsProto.StatusReply.class)
    public static g1_2<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> getUpdateMomentsMethod() {
        // Same double-checked pattern, so every caller shares one instance once it is built.
        g1_2<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> method = updateMomentsMethod;
        if (method == null) {
            synchronized (ContactPushServiceGrpc.class) {
                method = updateMomentsMethod;
                if (method == null) {
                    // SERVICE_NAME joined with UpdateMoments must stay equal to fullMethodName in
                    // the annotation above.
                    g1_2<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply> created = g1_2.<ContactMomentsProto.UpdateMomentsRequest, ContactMomentsProto.StatusReply>n().i(g1_2.d_2.UNARY).b(g1_2.c(SERVICE_NAME, "UpdateMoments")).g(true).d(io.grpc.protobuf.lite.b_2.b(ContactMomentsProto.UpdateMomentsRequest.getDefaultInstance())).e(io.grpc.protobuf.lite.b_2.b(ContactMomentsProto.StatusReply.getDefaultInstance())).a();
                    method = created;
                    updateMomentsMethod = created;
                }
            }
        }
        return method;
    }

    public static ContactPushServiceBlockingStub newBlockingStub(g_2 channel) {
        return new ContactPushServiceBlockingStub(channel);
    }

    public static ContactPushServiceAsyncStub newStub(g_2 channel) {
        return new ContactPushServiceAsyncStub(channel);
    }

    public static ContactPushServiceFutureStub newFutureStub(g_2 channel) {
        return new ContactPushServiceFutureStub(channel);
    }

    public static abstract class ContactPushServiceImplBase implements io.grpc.c_2 {
        /**
         * Subclasses override this to serve the call. The base body only passes the method and
         * observer to h_2.h.
         */
        public void updateMoments(ContactMomentsProto.UpdateMomentsRequest request, i_2<ContactMomentsProto.StatusReply> responseObserver) {
            h_2.h(ContactPushServiceGrpc.getUpdateMomentsMethod(), responseObserver);
        }

        @Override // io.grpc.c_2
        public final a2_2 a() {
            // Binds updateMoments under the shared service descriptor. The 0 here selects the
            // branch in MethodHandlers.a.
            return a2_2.a(ContactPushServiceGrpc.getServiceDescriptor()).a(ContactPushServiceGrpc.getUpdateMomentsMethod(), h_2.e(new MethodHandlers<>(this, 0))).c();
        }
    }

    public static final class ContactPushServiceBlockingStub extends io.grpc.stub.a_2<ContactPushServiceBlockingStub> {
        private ContactPushServiceBlockingStub(g_2 channel) {
            super(channel);
        }

        private ContactPushServiceBlockingStub(g_2 channel, io.grpc.f_2 callOptions) {
            super(channel, callOptions);
        }

        /**
         * Each stub variant returns a new stub here, so changing call options leaves the existing
         * stub as it was.
         */
        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceBlockingStub a(g_2 channel, io.grpc.f_2 callOptions) {
            return new ContactPushServiceBlockingStub(channel, callOptions);
        }

        /**
         * Returns the reply directly, unlike the future and async variants below.
         */
        public ContactMomentsProto.StatusReply updateMoments(ContactMomentsProto.UpdateMomentsRequest request) {
            return io.grpc.stub.d_2.j(c(), ContactPushServiceGrpc.getUpdateMomentsMethod(), b(), request);
        }
    }

    public static final class ContactPushServiceFutureStub extends io.grpc.stub.a_2<ContactPushServiceFutureStub> {
        private ContactPushServiceFutureStub(g_2 channel) {
            super(channel);
        }

        private ContactPushServiceFutureStub(g_2 channel, io.grpc.f_2 callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceFutureStub a(g_2 channel, io.grpc.f_2 callOptions) {
            return new ContactPushServiceFutureStub(channel, callOptions);
        }

        /**
         * Returns at once, and the reply or error arrives through the ListenableFuture.
         */
        public ListenableFuture<ContactMomentsProto.StatusReply> updateMoments(ContactMomentsProto.UpdateMomentsRequest request) {
            return io.grpc.stub.d_2.m(c().i(ContactPushServiceGrpc.getUpdateMomentsMethod(), b()), request);
        }
    }

    public static final class ContactPushServiceAsyncStub extends io.grpc.stub.a_2<ContactPushServiceAsyncStub> {
        private ContactPushServiceAsyncStub(g_2 channel) {
            super(channel);
        }

        private ContactPushServiceAsyncStub(g_2 channel, io.grpc.f_2 callOptions) {
            super(channel, callOptions);
        }

        @Override // io.grpc.stub.AbstractStub
        protected ContactPushServiceAsyncStub a(g_2 channel, io.grpc.f_2 callOptions) {
            return new ContactPushServiceAsyncStub(channel, callOptions);
        }

        /**
         * The result goes to responseObserver rather than being returned.
         */
        public void updateMoments(ContactMomentsProto.UpdateMomentsRequest request, i_2<ContactMomentsProto.StatusReply> responseObserver) {
            io.grpc.stub.d_2.e(c().i(ContactPushServiceGrpc.getUpdateMomentsMethod(), b()), request, responseObserver);
        }
    }

    /**
     * Routes incoming server calls to serviceImpl by methodId.
     */
    private static final class MethodHandlers<Req, Resp> implements h_2.h_3<Req, Resp>, h_2.e_2<Req, Resp>, h_2.b_2<Req, Resp>, h_2.a_2<Req, Resp> {
        private final int methodId;
        private final ContactPushServiceImplBase serviceImpl;

        MethodHandlers(ContactPushServiceImplBase serviceImpl2, int methodId2) {
            this.serviceImpl = serviceImpl2;
            this.methodId = methodId2;
        }

        @Override // io.grpc.stub.h_2.e_2
        public void a(Req request, i_2<Resp> responseObserver) {
            if (this.methodId == 0) {
                this.serviceImpl.updateMoments((ContactMomentsProto.UpdateMomentsRequest) request, (i_2) responseObserver);
                return;
            }
            // Any other id means the registration and this dispatch are out of step.
            throw new AssertionError();
        }

        @Override // io.grpc.stub.h_2.b_2
        public i_2<Req> b(i_2<Resp> responseObserver) {
            // UpdateMoments is unary, so this entry always throws.
            throw new AssertionError();
        }
    }
}
