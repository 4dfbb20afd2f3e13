/*
 * Runs the upload service's two call kinds end to end in one process, with no network. The nested
 * Service answers each call, start() registers it on a fresh in-process server and opens a channel
 * to it, and each test calls through a generated stub on that channel before stop() shuts both
 * down. Direct executors run calls and callbacks on the threads that make them, so each test sees
 * replies without a thread pool.
 */
package srv.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import io.grpc.ManagedChannel;
import io.grpc.Server;
import io.grpc.inprocess.InProcessChannelBuilder;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.stub.StreamObserver;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Calls UploadService through its generated stubs against an in-process server: the unary
 * MomentGetPostAuth and the client-streaming UploadFile.
 */
public class UploadServiceGrpcTest {

  /** Answers post authorisation with a label, and an upload with the name and byte count it got. */
  private static final class Service extends UploadServiceGrpc.UploadServiceImplBase {
    @Override
    public void momentGetPostAuth(Upload.PostAuthReq request,
        StreamObserver<Upload.PostAuthReq> responseObserver) {
      // toBuilder copies every request field, so the reply keeps uid and oper and only gains the
      // auth label, e.g. uid 42 gives "label-42".
      responseObserver.onNext(request.toBuilder()
          .setAuth(Upload.Auth.newBuilder().setLabel("label-" + request.getUid()))
          .build());
      responseObserver.onCompleted();
    }

    @Override
    public StreamObserver<Upload.UpPart> uploadFile(
        final StreamObserver<Upload.UpReply> responseObserver) {
      return new StreamObserver<Upload.UpPart>() {
        // Each part overwrites the name and adds its byte count, so an upload with no parts
        // answers ":0".
        private String name = "";
        private int received;

        @Override
        public void onNext(Upload.UpPart part) {
          name = part.getFName();
          received += part.getPart().size();
        }

        @Override
        public void onError(Throwable t) {
          responseObserver.onError(t);
        }

        @Override
        public void onCompleted() {
          // The single reply is sent only when the client closes its stream: parts of 3 and 2
          // bytes named pic.jpg give "pic.jpg:5".
          responseObserver.onNext(Upload.UpReply.newBuilder().setFid(name + ":" + received).build());
          responseObserver.onCompleted();
        }
      };
    }
  }

  private Server server;
  private ManagedChannel channel;

  @Before
  public void start() throws Exception {
    // A generated name keeps each test's server apart from any other in-process server.
    String name = InProcessServerBuilder.generateName();
    server = InProcessServerBuilder.forName(name).directExecutor().addService(new Service()).build().start();
    channel = InProcessChannelBuilder.forName(name).directExecutor().build();
  }

  @After
  public void stop() {
    channel.shutdownNow();
    server.shutdownNow();
  }

  @Test
  public void unaryCallReturnsTheLabel() {
    Upload.PostAuthReq reply = UploadServiceGrpc.newBlockingStub(channel).momentGetPostAuth(
        Upload.PostAuthReq.newBuilder().setUid(42).setOper("1").build());
    assertEquals("label-42", reply.getAuth().getLabel());
    assertEquals("1", reply.getOper());
  }

  @Test
  public void clientStreamingUploadIsAnsweredOnce() throws Exception {
    final AtomicReference<Upload.UpReply> reply = new AtomicReference<>();
    final AtomicReference<Throwable> error = new AtomicReference<>();
    final CountDownLatch done = new CountDownLatch(1);
    // Client streaming needs the asynchronous stub; the returned observer is where the test sends
    // its parts.
    StreamObserver<Upload.UpPart> parts = UploadServiceGrpc.newStub(channel).uploadFile(
        new StreamObserver<Upload.UpReply>() {
          @Override
          public void onNext(Upload.UpReply value) {
            reply.set(value);
          }

          @Override
          public void onError(Throwable t) {
            error.set(t);
            done.countDown();
          }

          @Override
          public void onCompleted() {
            done.countDown();
          }
        });
    // The builder is reused, so the second part keeps uid and name and changes only index, bytes
    // and the last flag.
    Upload.UpPart.Builder part = Upload.UpPart.newBuilder().setUid(42).setFName("pic.jpg");
    parts.onNext(part.setIndex(0).setPart(ByteString.copyFrom(new byte[3])).build());
    parts.onNext(part.setIndex(1).setPart(ByteString.copyFrom(new byte[2])).setIsLast(true).build());
    parts.onCompleted();
    // The latch falls on either onError or onCompleted, so the wait ends whichever way the call
    // closes.
    done.await(5, TimeUnit.SECONDS);
    assertNull(error.get());
    assertEquals("pic.jpg:5", reply.get().getFid());
  }
}
