package server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.google.protobuf.ByteString;

import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

import cyrivo.KnockSessionServiceGrpc;
import cyrivo.SessionProtos;
import cyrivo.SessionProtos.SessionState;
import pelrovik.KnockMessageProto;
import pelrovik.KnockMessageServiceGrpc;
import solnetra.KnockMatchingGrpc;
import solnetra.KnockMatchingProto;
import solvavel.KnockMediaServiceGrpc;
import solvavel.Knockmedia;

/**
 * Stand-in for the knock-knock server (SessionManager's gRPC services: sessions, matching,
 * messages and media), which can't be had: a plaintext gRPC server on loopback. A user builds a
 * session for a device (another device is refused unless forced, which puts the old one out),
 * knocks to join the matching queue, and is matched with the next other user who knocks. Texts,
 * images, audio and friend requests of one go to the other's message stream; leaving ends the
 * match for both (the other's state becomes PeerLeave). Uploaded files are kept in memory and
 * sent back in parts. The app reaches it at the messenger server's host, on the port of the
 * "knock_port" setting (SharedPreferences "dataconfig"). KnockSettings serves the settings' help.
 */
public class KnockServer implements Closeable {

    /** Bytes of one download part. */
    private static final int BLOCK = 128 * 1024;

    /** A built session: its user and device, where it stands, its match and the messages for it. */
    private static class KnockSession {
        final String id = UUID.randomUUID().toString();
        final int uid;
        final String device;
        volatile SessionState state = SessionState.SessionBuild;
        volatile KnockSession peer;
        volatile boolean contactAsked;
        final List<KnockMessageProto.MediaMessage> inbox = new ArrayList<>();

        KnockSession(int uid, String device) {
            this.uid = uid;
            this.device = device;
        }
    }

    private final Server server;
    /** The help's questions and answers. */
    public final KnockSettings settings = new KnockSettings();
    private final Map<String, KnockSession> sessions = new ConcurrentHashMap<>();
    private final Deque<KnockSession> waiting = new ArrayDeque<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicLong lastMessageId = new AtomicLong();

    public KnockServer(int port) throws IOException {
        server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .addService(new Sessions())
                .addService(new Matching())
                .addService(new Messages())
                .addService(new Media())
                .addService(settings)
                .build()
                .start();
    }

    public int getPort() {
        return server.getPort();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    private static <T> void reply(StreamObserver<T> observer, T value) {
        observer.onNext(value);
        observer.onCompleted();
    }

    /** The session of id if it belongs to uid, else null. */
    private KnockSession session(String id, int uid) {
        KnockSession session = sessions.get(id);
        return session != null && session.uid == uid ? session : null;
    }

    /** Takes the session out of the queue and its match; the other one's peer has left. */
    private synchronized void leave(KnockSession session) {
        waiting.remove(session);
        KnockSession peer = session.peer;
        session.peer = null;
        if (peer != null) {
            peer.peer = null;
            peer.state = SessionState.PeerLeave;
            deliver(peer, null);
        }
        deliver(session, null);
    }

    /** Adds message (if any) to the session's inbox and wakes its stream. */
    private static void deliver(KnockSession session, KnockMessageProto.MediaMessage message) {
        synchronized (session.inbox) {
            if (message != null) {
                session.inbox.add(message);
            }
            session.inbox.notifyAll();
        }
    }

    private void sendToPeer(KnockSession session, int type, String text, KnockMessageProto.VideoDetail media) {
        KnockMessageProto.MediaMessage.Builder message = KnockMessageProto.MediaMessage.newBuilder()
                .setCode(0)
                .setType(type)
                .setText(text)
                .setTimestamp(lastMessageId.incrementAndGet());
        if (media != null) {
            message.setMediaInfo(media);
        }
        deliver(session.peer, message.build());
    }

    private class Sessions extends KnockSessionServiceGrpc.KnockSessionServiceImplBase {

        /** A new session for the user's device; code 1 while another device holds one (count 2 forces). */
        @Override
        public void buildSession(SessionProtos.SessionInfo request, StreamObserver<SessionProtos.ErrorResult> observer) {
            synchronized (KnockServer.this) {
                for (KnockSession old : sessions.values()) {
                    if (old.uid != request.getUid() || old.state == SessionState.DeviceOut) {
                        continue;
                    }
                    if (!old.device.equals(request.getToken()) && request.getCount() < 2) {
                        reply(observer, SessionProtos.ErrorResult.newBuilder().setCode(1).setMessage("").build());
                        return;
                    }
                    leave(old);
                    if (old.device.equals(request.getToken())) {
                        sessions.remove(old.id);
                    } else {
                        old.state = SessionState.DeviceOut;
                    }
                }
                KnockSession session = new KnockSession(request.getUid(), request.getToken());
                sessions.put(session.id, session);
                reply(observer, SessionProtos.ErrorResult.newBuilder().setCode(0).setMessage(session.id).build());
            }
        }

        @Override
        public void sessionKeepAlive(SessionProtos.PeerInfo request, StreamObserver<SessionProtos.SessionStatusMessage> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            SessionState state = session == null ? SessionState.SessionNotBuild : session.state;
            reply(observer, SessionProtos.SessionStatusMessage.newBuilder().setStatus(state).build());
        }

        @Override
        public void sessionDestroy(SessionProtos.SessionAlias request, StreamObserver<SessionProtos.CodeReply> observer) {
            KnockSession session = session(request.getAlias(), request.getUid());
            if (session != null) {
                sessions.remove(session.id);
                leave(session);
                session.state = SessionState.SessionNotBuild;
            }
            reply(observer, SessionProtos.CodeReply.newBuilder().setCode(session == null ? 1 : 0).build());
        }

        @Override
        public void leaveChatting(SessionProtos.DeviceId request, StreamObserver<SessionProtos.CodeResult> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            if (session != null) {
                leave(session);
                session.state = SessionState.SessionBuild;
            }
            reply(observer, SessionProtos.CodeResult.newBuilder().setCode(session == null ? 1 : 0).build());
        }
    }

    private class Matching extends KnockMatchingGrpc.KnockMatchingImplBase {

        /** Queues the session, or matches it with the first other user waiting; code 1 without a session. */
        @Override
        public void joinMatching(KnockMatchingProto.JoinRequest request, StreamObserver<KnockMatchingProto.JoinResponse> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            if (session == null || session.state == SessionState.DeviceOut) {
                reply(observer, KnockMatchingProto.JoinResponse.newBuilder().setCode(1).build());
                return;
            }
            leave(session);
            synchronized (KnockServer.this) {
                KnockSession other = null;
                for (KnockSession candidate : waiting) {
                    if (candidate.uid != session.uid) {
                        other = candidate;
                        break;
                    }
                }
                if (other == null) {
                    session.state = SessionState.Matching;
                    waiting.add(session);
                } else {
                    waiting.remove(other);
                    for (KnockSession matched : new KnockSession[]{session, other}) {
                        synchronized (matched.inbox) {
                            matched.inbox.clear();
                        }
                        matched.contactAsked = false;
                        matched.state = SessionState.Matched;
                    }
                    session.peer = other;
                    other.peer = session;
                }
            }
            reply(observer, KnockMatchingProto.JoinResponse.newBuilder().setCode(0).build());
        }
    }

    private class Messages extends KnockMessageServiceGrpc.KnockMessageServiceImplBase {

        /** A text (type 0), image (1) or audio (2, its fid as text) to the match; code 1 when unmatched. */
        @Override
        public void messageSend(KnockMessageProto.MediaPacket request, StreamObserver<KnockMessageProto.StatusCode> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            if (session == null || session.peer == null) {
                reply(observer, KnockMessageProto.StatusCode.newBuilder().setCode(1).build());
                return;
            }
            KnockMessageProto.VideoDetail media = null;
            if (request.hasMediaInfo()) {
                KnockMessageProto.MediaMeta meta = request.getMediaInfo();
                byte[] file = files.get(request.getText());
                media = KnockMessageProto.VideoDetail.newBuilder()
                        .setTitle(request.getText())
                        .setCaption(meta.getCaption())
                        .setWidth(meta.getWidth())
                        .setHeight(meta.getHeight())
                        .setDuration(meta.getDuration())
                        .setLabel(meta.getLabel())
                        .setSize(file == null ? 0 : file.length)
                        .build();
            }
            sendToPeer(session, request.getType(), request.getText(), media);
            reply(observer, KnockMessageProto.StatusCode.newBuilder().setCode(0).build());
        }

        /** Streams the messages after timestamp while the session is matched. */
        @Override
        public void messageRecv(KnockMessageProto.Session request, StreamObserver<KnockMessageProto.MediaMessage> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            ServerCallStreamObserver<KnockMessageProto.MediaMessage> call = (ServerCallStreamObserver<KnockMessageProto.MediaMessage>) observer;
            long last = request.getTimestamp();
            while (session != null && !call.isCancelled()) {
                List<KnockMessageProto.MediaMessage> fresh = new ArrayList<>();
                synchronized (session.inbox) {
                    for (KnockMessageProto.MediaMessage message : session.inbox) {
                        if (message.getTimestamp2() > last) {
                            fresh.add(message);
                        }
                    }
                    if (fresh.isEmpty()) {
                        if (session.state != SessionState.Matched) {
                            break;
                        }
                        try {
                            session.inbox.wait(1000);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                for (KnockMessageProto.MediaMessage message : fresh) {
                    observer.onNext(message);
                    last = message.getTimestamp2();
                }
            }
            if (!call.isCancelled()) {
                observer.onCompleted();
            }
        }

        /** Asks the match to become contacts (type 11, the asker's id); code 1 when asked already. */
        @Override
        public void joinContact(KnockMessageProto.Credential request, StreamObserver<KnockMessageProto.ReplyCode> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            if (session == null || session.peer == null || session.contactAsked) {
                reply(observer, KnockMessageProto.ReplyCode.newBuilder().setCode(1).build());
                return;
            }
            session.contactAsked = true;
            sendToPeer(session, 11, String.valueOf(session.uid), null);
            reply(observer, KnockMessageProto.ReplyCode.newBuilder().setCode(0).build());
        }

        /** Accepts the match's request (type 12 to the asker). */
        @Override
        public void allowContact(KnockMessageProto.Profile request, StreamObserver<KnockMessageProto.AckReply> observer) {
            KnockSession session = session(request.getName(), request.getUid());
            if (session == null || session.peer == null || !session.peer.contactAsked) {
                reply(observer, KnockMessageProto.AckReply.newBuilder().setCode(1).build());
                return;
            }
            sendToPeer(session, 12, String.valueOf(session.uid), null);
            reply(observer, KnockMessageProto.AckReply.newBuilder().setCode(0).build());
        }
    }

    private class Media extends KnockMediaServiceGrpc.KnockMediaServiceImplBase {

        /** Keeps the uploaded parts as one file and answers its fid. */
        @Override
        public StreamObserver<Knockmedia.UploadReq> upload(StreamObserver<Knockmedia.UploadRes> observer) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            return new StreamObserver<Knockmedia.UploadReq>() {
                @Override
                public void onNext(Knockmedia.UploadReq part) {
                    data.write(part.getData().toByteArray(), 0, part.getData().size());
                }

                @Override
                public void onError(Throwable t) {
                    // the client gave up: nothing is kept
                }

                @Override
                public void onCompleted() {
                    String fid = UUID.randomUUID().toString().replace("-", "");
                    files.put(fid, data.toByteArray());
                    reply(observer, Knockmedia.UploadRes.newBuilder().setFid(fid).build());
                }
            };
        }

        @Override
        public void download(Knockmedia.DownloadReq request, StreamObserver<Knockmedia.DownloadRes> observer) {
            byte[] file = files.get(request.getFid());
            if (file == null) {
                observer.onError(Status.NOT_FOUND.withDescription(request.getFid()).asRuntimeException());
                return;
            }
            for (int offset = 0; offset < file.length; offset += BLOCK) {
                observer.onNext(Knockmedia.DownloadRes.newBuilder().setPart(ByteString.copyFrom(file, offset, Math.min(BLOCK, file.length - offset))).build());
            }
            observer.onCompleted();
        }
    }
}
