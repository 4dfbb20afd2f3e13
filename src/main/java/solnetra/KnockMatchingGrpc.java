package solnetra;

import com.google.common.util.concurrent.ListenableFuture;

import io.grpc.a2_2;
import io.grpc.d2_2;
import io.grpc.g1_2;
import io.grpc.g_2;
import io.grpc.stub.h_2;
import io.grpc.stub.i_2;
import rpc.RpcMethodInfo;

/**
 * Client stubs and server base for solnetra.KnockMatchingService, which has one unary
 * method, JoinMatching.
 */
public final class KnockMatchingGrpc {

  private KnockMatchingGrpc() {}

  public static final String SERVICE_NAME = "solnetra.KnockMatchingService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile g1_2<solnetra.KnockMatchingProto.JoinRequest,
          solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod;

  /**
   * The full name resolves to "solnetra.KnockMatchingService/JoinMatching" and must
   * match the name built below from SERVICE_NAME.
   */
  @RpcMethodInfo(
          fullMethodName = SERVICE_NAME + '/' + "JoinMatching",
          requestType = solnetra.KnockMatchingProto.JoinRequest.class,
          responseType = solnetra.KnockMatchingProto.JoinResponse.class,
          methodType = g1_2.d_2.UNARY)
  public static g1_2<solnetra.KnockMatchingProto.JoinRequest,
          solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod() {
    g1_2<solnetra.KnockMatchingProto.JoinRequest, solnetra.KnockMatchingProto.JoinResponse> getJoinMatchingMethod;
    // Double-checked lazy init. The volatile field is read once into a local, and the recheck
    // under the KnockMatchingGrpc.class lock means the field is assigned only once.
    if ((getJoinMatchingMethod = KnockMatchingGrpc.getJoinMatchingMethod) == null) {
      synchronized (KnockMatchingGrpc.class) {
        if ((getJoinMatchingMethod = KnockMatchingGrpc.getJoinMatchingMethod) == null) {
          KnockMatchingGrpc.getJoinMatchingMethod = getJoinMatchingMethod =
                  g1_2.n()
                          .i(g1_2.d_2.UNARY)
                          .b(g1_2.c(SERVICE_NAME, "JoinMatching"))
                          .g(true)
                          .d(io.grpc.protobuf.lite.b_2.b(solnetra.KnockMatchingProto.JoinRequest.getDefaultInstance()))
                          .e(io.grpc.protobuf.lite.b_2.b(solnetra.KnockMatchingProto.JoinResponse.getDefaultInstance()))
                          .a();
        }
      }
    }
    return getJoinMatchingMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static KnockMatchingStub newStub(g_2 channel) {
    // Each call makes a new stub; none are cached.
    return new KnockMatchingStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static KnockMatchingBlockingStub newBlockingStub(
          g_2 channel) {
    return new KnockMatchingBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static KnockMatchingFutureStub newFutureStub(
          g_2 channel) {
    return new KnockMatchingFutureStub(channel);
  }

  /**
   * Subclasses override joinMatching. a() pairs the JoinMatching descriptor with a MethodHandlers
   * for this object and METHODID_JOIN_MATCHING.
   */
  public static abstract class KnockMatchingImplBase implements io.grpc.c_2 {

    public void joinMatching(
            solnetra.KnockMatchingProto.JoinRequest request,
            io.grpc.stub.i_2<solnetra.KnockMatchingProto.JoinResponse> responseObserver) {
      h_2.h(getJoinMatchingMethod(), responseObserver);
    }

    @Override public final a2_2 a() {
      return a2_2.a(getServiceDescriptor())
              .a(
                      getJoinMatchingMethod(),
                      h_2.e(
                              new MethodHandlers<
                                      solnetra.KnockMatchingProto.JoinRequest,
                                      solnetra.KnockMatchingProto.JoinResponse>(
                                      this, METHODID_JOIN_MATCHING)))
              .c();
    }
  }

  public static final class KnockMatchingStub extends io.grpc.stub.a_2<KnockMatchingStub> {
    private KnockMatchingStub(
            g_2 channel) {
      super(channel);
    }

    private KnockMatchingStub(
            g_2 channel, io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a new stub with the given options; the receiver is left as it was.
     */
    @Override
    protected KnockMatchingStub a(
            g_2 channel, io.grpc.f_2 callOptions) {
      return new KnockMatchingStub(channel, callOptions);
    }

    public void joinMatching(solnetra.KnockMatchingProto.JoinRequest request,
                             io.grpc.stub.i_2<solnetra.KnockMatchingProto.JoinResponse> responseObserver) {
      io.grpc.stub.d_2.e(
              c().i(getJoinMatchingMethod(), b()), request, responseObserver);
    }
  }

  public static final class KnockMatchingBlockingStub extends io.grpc.stub.a_2<KnockMatchingBlockingStub> {
    private KnockMatchingBlockingStub(
            g_2 channel) {
      super(channel);
    }

    private KnockMatchingBlockingStub(
            g_2 channel, io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMatchingBlockingStub a(
            g_2 channel, io.grpc.f_2 callOptions) {
      return new KnockMatchingBlockingStub(channel, callOptions);
    }

    public solnetra.KnockMatchingProto.JoinResponse joinMatching(solnetra.KnockMatchingProto.JoinRequest request) {
      return io.grpc.stub.d_2.j(
              c(), getJoinMatchingMethod(), b(), request);
    }
  }

  public static final class KnockMatchingFutureStub extends io.grpc.stub.a_2<KnockMatchingFutureStub> {
    private KnockMatchingFutureStub(
            g_2 channel) {
      super(channel);
    }

    private KnockMatchingFutureStub(
            g_2 channel, io.grpc.f_2 callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected KnockMatchingFutureStub a(
            g_2 channel, io.grpc.f_2 callOptions) {
      return new KnockMatchingFutureStub(channel, callOptions);
    }

    public ListenableFuture<solnetra.KnockMatchingProto.JoinResponse> joinMatching(
            solnetra.KnockMatchingProto.JoinRequest request) {
      return io.grpc.stub.d_2.m(
              c().i(getJoinMatchingMethod(), b()), request);
    }
  }

  /**
   * Ids pick the branch in MethodHandlers. A new RPC needs its own id and a case there, or its
   * calls end in AssertionError.
   */
  private static final int METHODID_JOIN_MATCHING = 0;

  private static final class MethodHandlers<Req, Resp> implements
          h_2.h_3<Req, Resp>,
          h_2.e_2<Req, Resp>,
          h_2.b_2<Req, Resp>,
          h_2.a_2<Req, Resp> {
    private final KnockMatchingImplBase serviceImpl;
    private final int methodId;

    MethodHandlers(KnockMatchingImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(Req request, i_2<Resp> responseObserver) {
      // An unknown id means the wiring is broken, so it fails hard.
      switch (methodId) {
        case METHODID_JOIN_MATCHING:
          serviceImpl.joinMatching((solnetra.KnockMatchingProto.JoinRequest) request,
                  (i_2<solnetra.KnockMatchingProto.JoinResponse>) responseObserver);
          break;
        default:
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public i_2<Req> b(
            i_2<Resp> responseObserver) {
      // No method here has a case, so every call throws AssertionError.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  private static volatile d2_2 serviceDescriptor;

  /**
   * Uses the same double-checked pattern and lock as getJoinMatchingMethod; it is built once and
   * lists JoinMatching as the only method.
   */
  public static d2_2 getServiceDescriptor() {
    d2_2 result = serviceDescriptor;
    if (result == null) {
      synchronized (KnockMatchingGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = d2_2.d(SERVICE_NAME)
                  .f(getJoinMatchingMethod())
                  .g();
        }
      }
    }
    return result;
  }
}
