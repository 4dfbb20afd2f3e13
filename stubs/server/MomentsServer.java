package server;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.protobuf.ByteString;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.GrpcSslContexts;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.netty.shaded.io.netty.handler.ssl.SslContextBuilder;
import io.grpc.stub.StreamObserver;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import service.contact.ContactProto;
import service.contact.ContactServiceRpc;
import srv.comment.Comment;
import srv.comment.CommentServiceGrpc;
import srv.download.Download;
import srv.operating.Operating;
import srv.operating.OperatingServiceGrpc;
import srv.schema.Schema;
import srv.upload.Upload;
import srv.upload.UploadServiceGrpc;

/**
 * Stand-in for the moments server (the gRPC services of MomentsProtoController: operating,
 * comments, contacts, upload and download), which can't be had: a gRPC server on loopback over
 * TLS with a certificate made for the run ({@link #certificate}, for 127.0.0.1 and localhost).
 * Every call carries "authorization: Bearer token", a moments token of the messenger server
 * (MomentHandlers.userOf names its user). It keeps, in memory, each user's moments with their
 * files, comments and likes, the uploaded files, covers, notices and privacy settings, and
 * answers from them. A user's album is the user's own moments; the feed adds those of the user's
 * contacts on the messenger server it is made with. Point the app's "momentServerAddress" setting
 * (main config) at it.
 */
public class MomentsServer implements Closeable {

    /** Moments in one page of the feed, an album or the notices. */
    static final int PAGE = 10;
    /** Bytes of one download part. */
    private static final int BLOCK = 128 * 1024;

    private static final Context.Key<Integer> USER = Context.key("moments-user");
    private static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static KeyPair keyPair;
    private static X509Certificate certificate;

    /** A file as uploaded: its name and bytes, kept AES-encrypted with its own key. */
    private static class StoredFile {
        final String name;
        final long size;
        final String key;
        final byte[] encrypted;

        StoredFile(String name, byte[] bytes, String key) throws Exception {
            this.name = name;
            this.size = bytes.length;
            this.key = key;
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            this.encrypted = cipher.doFinal(bytes);
        }
    }

    /** The original and thumbnail of one file of a moment, as uploaded under its auth label. */
    private static class Slot {
        String fid = "";
        String thumbnailFid = "";
        /** A recording's length and wave, as uploadSound sends them. */
        String duration = "";
        String wave = "";
    }

    private final Server server;
    private final Function<String, Integer> tokens;
    /** The users whose moments join each user's feed (the user's contacts). */
    private final Function<Integer, Collection<Integer>> friends;
    private final SecureRandom random = new SecureRandom();
    private long lastMid;
    private long lastAid;
    private long lastCmid;
    private long lastPostTime;

    /** Every moment by mid, in posting order. */
    private final Map<Long, Schema.MomentInfo> moments = new java.util.LinkedHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    /** The files uploaded under each auth label, by their index in the moment. */
    private final Map<String, Map<Integer, Slot>> labels = new ConcurrentHashMap<>();
    /** The cover file of each user. */
    private final Map<Integer, String> covers = new ConcurrentHashMap<>();
    /** The notices of each user (comments and likes of others on the user's moments), newest last. */
    private final Map<Integer, List<Comment.MsgInfo>> notices = new ConcurrentHashMap<>();
    /** The notices each user has not confirmed as seen. */
    private final Map<Integer, Set<Long>> unread = new ConcurrentHashMap<>();
    private final Map<Integer, ContactProto.Contact> settings = new ConcurrentHashMap<>();
    /** The strangers each user hides the moments from. */
    private final Map<Integer, Set<Integer>> hiddenFrom = new ConcurrentHashMap<>();
    /** The devices that have loaded each user's feed. */
    private final Map<Integer, Set<String>> devices = new ConcurrentHashMap<>();

    /**
     * Serves on the loopback port (0: any free one); tokens names the user of a token, or null
     * for one it does not know. Each feed is the user's own moments.
     */
    public MomentsServer(int port, Function<String, Integer> tokens) throws Exception {
        this(port, tokens, uid -> Collections.emptySet());
    }

    /** Serves the users of the messenger server, each feed with the moments of the user's contacts there. */
    public MomentsServer(int port, MessengerServer messenger) throws Exception {
        this(port, messenger.moments::userOf, uid -> messenger.contacts.contactsOf(uid).stream().map(contact -> contact.id).collect(Collectors.toSet()));
    }

    private MomentsServer(int port, Function<String, Integer> tokens, Function<Integer, Collection<Integer>> friends) throws Exception {
        this.tokens = tokens;
        this.friends = friends;
        ServerInterceptor auth = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                String value = headers.get(AUTHORIZATION);
                Integer user = value == null || !value.startsWith("Bearer ") ? null : MomentsServer.this.tokens.apply(value.substring(7));
                if (user == null) {
                    call.close(Status.UNAUTHENTICATED.withDescription("unknown token"), new Metadata());
                    return new ServerCall.Listener<Q>() {
                    };
                }
                return Contexts.interceptCall(Context.current().withValue(USER, user), call, headers, next);
            }
        };
        server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), port))
                .sslContext(GrpcSslContexts.configure(SslContextBuilder.forServer(identity().getPrivate(), certificate)).build())
                .addService(ServerInterceptors.intercept(new Operating_(), auth))
                .addService(ServerInterceptors.intercept(new Comments(), auth))
                .addService(ServerInterceptors.intercept(new Contacts(), auth))
                .addService(ServerInterceptors.intercept(new Files(), auth))
                .build()
                .start();
    }

    public static void main(String[] args) throws Exception {
        MessengerServer messenger = new MessengerServer(args.length > 0 ? Integer.parseInt(args[0]) : 4430);
        MomentsServer moments = new MomentsServer(args.length > 1 ? Integer.parseInt(args[1]) : 19527, messenger);
        System.out.println("messenger server on 127.0.0.1:" + messenger.getPort() + ", moments server on 127.0.0.1:" + moments.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return server.getPort();
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    /** The certificate the server shows, made once for the run; a client of the run trusts it. */
    public static X509Certificate certificate() throws Exception {
        identity();
        return certificate;
    }

    static synchronized KeyPair identity() throws Exception {
        // one identity for the run, kept in the JVM's properties: each Robolectric sandbox loads this class anew, while
        // the run's TLS trust is set once
        Object[] kept = (Object[]) System.getProperties().get("moments.identity");
        if (keyPair == null && kept != null) {
            keyPair = (KeyPair) kept[0];
            certificate = (X509Certificate) kept[1];
        }
        if (keyPair == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            X500Name name = new X500Name("CN=localhost");
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                    new Date(now - 60_000L), new Date(now + 7 * 86_400_000L), name, pair.getPublic());
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                    new GeneralName(GeneralName.iPAddress, "127.0.0.1"), new GeneralName(GeneralName.dNSName, "localhost")}));
            certificate = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
            keyPair = pair;
            System.getProperties().put("moments.identity", new Object[]{keyPair, certificate});
        }
        return keyPair;
    }

    private static int user() {
        return USER.get();
    }

    private static <T> void reply(StreamObserver<T> observer, T value) {
        observer.onNext(value);
        observer.onCompleted();
    }

    private static Status notFound(String what) {
        return Status.NOT_FOUND.withDescription(what);
    }

    // ---- moments

    /** The user's moments as kept, oldest first. */
    public synchronized List<Schema.MomentInfo> momentsOf(int uid) {
        ArrayList<Schema.MomentInfo> list = new ArrayList<>();
        for (Schema.MomentInfo moment : moments.values()) {
            if (moment.getUid() == uid) {
                list.add(moment);
            }
        }
        return list;
    }

    /** The user's moments privacy setting as kept; null when the user has set none. */
    public ContactProto.Contact settingOf(int uid) {
        return settings.get(uid);
    }

    /** The user's moments older than mid (0: from the newest), at most a page, the last marked isPull when more are left. */
    private List<Schema.MomentInfo> page(int uid, long beforeMid) {
        return page(Collections.singleton(uid), beforeMid);
    }

    /** As above, of the moments of these users. */
    private synchronized List<Schema.MomentInfo> page(Collection<Integer> uids, long beforeMid) {
        ArrayList<Schema.MomentInfo> older = new ArrayList<>();
        for (Schema.MomentInfo moment : moments.values()) {
            if (uids.contains(moment.getUid()) && (beforeMid == 0 || moment.getMid() < beforeMid)) {
                older.add(0, moment);
            }
        }
        ArrayList<Schema.MomentInfo> page = new ArrayList<>(older.subList(0, Math.min(PAGE, older.size())));
        if (older.size() > PAGE) {
            int last = page.size() - 1;
            page.set(last, page.get(last).toBuilder().setIsPull(true).build());
        }
        return page;
    }

    private class Operating_ extends OperatingServiceGrpc.OperatingServiceImplBase {

        /** The feed, the user's moments and the contacts': operation 1 the newest page, 2 the page older than xyzId. */
        @Override
        public void momentList(Operating.OpRequest request, StreamObserver<Operating.MomentsResp> observer) {
            long before = request.getOperation() == 2 ? request.getXyzId() : 0;
            Set<Integer> authors = new HashSet<>(friends.apply(user()));
            authors.add(user());
            reply(observer, Operating.MomentsResp.newBuilder().addAllList(page(authors, before)).build());
        }

        /** A user's album as moments, paged like the feed; hidden from a stranger the user chose. */
        @Override
        public void momentUserList(Operating.OpRequest request, StreamObserver<Operating.MomentsResp> observer) {
            int uid = request.getBase().getUid();
            Set<Integer> hidden = hiddenFrom.get(uid);
            Operating.MomentsResp.Builder response = Operating.MomentsResp.newBuilder();
            if (uid == user() || hidden == null || !hidden.contains(user())) {
                response.addAllList(page(uid, request.getOperation() == 2 ? request.getXyzId() : 0));
            }
            reply(observer, response.build());
        }

        @Override
        public void momentDetail(Operating.Base request, StreamObserver<Schema.MomentInfo> observer) {
            Schema.MomentInfo moment;
            synchronized (MomentsServer.this) {
                moment = moments.get(request.getMid());
            }
            if (moment == null) {
                observer.onError(notFound("no moment " + request.getMid()).asRuntimeException());
            } else {
                reply(observer, moment);
            }
        }

        /** Publishes the moment with the files uploaded under its auth label; answers it as stored. */
        @Override
        public void momentPost(Schema.MomentInfo request, StreamObserver<Schema.MomentInfo> observer) {
            Schema.MomentInfo.Builder moment = request.toBuilder().clearMomentFile().clearComment().setIsPull(false).setUid(user());
            // the type of the files follows the moment's: 3 video, 5 voice, else pictures
            int type = request.getTextTp() == 3 ? 2 : request.getTextTp() == 5 ? 3 : 1;
            synchronized (MomentsServer.this) {
                long mid = ++lastMid;
                lastPostTime = Math.max(System.currentTimeMillis() / 1000, lastPostTime + 1);
                moment.setMid(mid).setId(mid).setPostTime(lastPostTime).setUpdateTime(lastPostTime);
                Map<Integer, Slot> slots = labels.remove(request.getAuthLabel());
                if (slots != null) {
                    for (Map.Entry<Integer, Slot> slot : new java.util.TreeMap<>(slots).entrySet()) {
                        StoredFile file = files.get(slot.getValue().fid);
                        StoredFile thumbnail = files.get(slot.getValue().thumbnailFid);
                        moment.addMomentFile(Schema.MomentFile.newBuilder()
                                .setMid(mid).setUid(user()).setIndex(slot.getKey()).setType(type)
                                .setFileKey(slot.getValue().fid).setFileName(file == null ? "" : file.name)
                                .setFileSize(file == null ? 0 : file.size)
                                .setThumbnailKey(type == 3 ? slot.getValue().wave : slot.getValue().thumbnailFid).setThumbnailSize(thumbnail == null ? 0 : thumbnail.size)
                                .setVideoDuration(slot.getValue().duration)
                                .setCreateTime(lastPostTime).setThCreateTime(lastPostTime));
                    }
                }
                moments.put(mid, moment.build());
            }
            reply(observer, moment.build());
        }

        @Override
        public void momentDel(Operating.Base request, StreamObserver<Operating.Response> observer) {
            synchronized (MomentsServer.this) {
                Schema.MomentInfo moment = moments.get(request.getMid());
                if (moment == null || moment.getUid() != user()) {
                    observer.onError(notFound("no moment " + request.getMid() + " of the user").asRuntimeException());
                    return;
                }
                moments.remove(request.getMid());
            }
            reply(observer, Operating.Response.newBuilder().setCode(200).setMsg("deleted").build());
        }

        /** Makes the file uploaded under the auth label the user's cover. */
        @Override
        public void momentCoverChange(Schema.CoversInfo request, StreamObserver<Schema.CoversInfo> observer) {
            Map<Integer, Slot> slots = labels.remove(request.getAuthLabel());
            if (slots == null || slots.isEmpty()) {
                observer.onError(notFound("nothing uploaded under " + request.getAuthLabel()).asRuntimeException());
                return;
            }
            covers.put(user(), slots.values().iterator().next().fid);
            reply(observer, cover(user()));
        }

        @Override
        public void momentCoverQuery(Operating.CoverReq request, StreamObserver<Schema.CoversInfo> observer) {
            reply(observer, cover((int) request.getUid()));
        }

        /** The user's cover (if any) first, then the files of the user's moments, newest first. */
        @Override
        public void momentAlbumIndex(Operating.AlbumReq request, StreamObserver<Operating.AlbumRes> observer) {
            Operating.AlbumRes.Builder album = Operating.AlbumRes.newBuilder();
            String cover = covers.get(request.getUid());
            if (cover != null) {
                album.addList(Operating.AlbumInfo.newBuilder().setFid(cover).setName(files.get(cover).name).setFType(1));
            }
            Set<Integer> hidden = hiddenFrom.get(request.getUid());
            if (request.getUid() == user() || hidden == null || !hidden.contains(user())) {
                synchronized (MomentsServer.this) {
                    ArrayList<Schema.MomentInfo> all = new ArrayList<>(moments.values());
                    for (int i = all.size() - 1; i >= 0; i--) {
                        if (all.get(i).getUid() != request.getUid()) {
                            continue;
                        }
                        for (Schema.MomentFile file : all.get(i).getMomentFileList()) {
                            // a video is shown by its cover picture
                            String fid = file.getType() == 2 && !file.getThumbnailKey().isEmpty() ? file.getThumbnailKey() : file.getFileKey();
                            album.addList(Operating.AlbumInfo.newBuilder().setFid(fid).setName(file.getFileName()).setFType(file.getType()));
                        }
                    }
                }
            }
            reply(observer, album.build());
        }
    }

    private Schema.CoversInfo cover(int uid) {
        String fid = covers.get(uid);
        Schema.CoversInfo.Builder info = Schema.CoversInfo.newBuilder().setUid(uid);
        if (fid != null) {
            info.setFileKey(fid).setFileName(files.get(fid).name).setStatus(1);
        }
        return info.build();
    }

    // ---- comments and likes

    private class Comments extends CommentServiceGrpc.CommentServiceImplBase {

        /** Adds a comment (type 1) or a like (type 2) to the moment; a notice goes to its author. */
        @Override
        public void commentAdd(Schema.CommentInfo request, StreamObserver<Schema.CommentInfo> observer) {
            Schema.CommentInfo comment;
            synchronized (MomentsServer.this) {
                Schema.MomentInfo moment = moments.get(request.getMid());
                if (moment == null) {
                    observer.onError(notFound("no moment " + request.getMid()).asRuntimeException());
                    return;
                }
                comment = request.toBuilder().setAid(++lastAid).setUid(user()).setMuid(moment.getUid())
                        .setCreateTime(System.currentTimeMillis() / 1000).build();
                moments.put(moment.getMid(), moment.toBuilder().addComment(comment).build());
                if (moment.getUid() != user()) {
                    Comment.MsgInfo notice = Comment.MsgInfo.newBuilder().setCmid(++lastCmid).setCid(comment.getAid())
                            .setUid(moment.getUid()).setCommentUid(user()).setToUid(comment.getToUid()).setMid(moment.getMid())
                            .setType(comment.getCommentType()).setCommentType(comment.getCommentType())
                            .setCommentOperation(comment.getOperation()).setContent(comment.getContent())
                            .setTextType(moment.getTextTp()).setMomentText(moment.getText())
                            .setMomentFid(moment.getMomentFileCount() > 0 ? moment.getMomentFile(0).getThumbnailKey() : "")
                            .setPostTime(comment.getCreateTime()).setUpdateTime(comment.getCreateTime()).build();
                    notices.computeIfAbsent(moment.getUid(), key -> new ArrayList<>()).add(notice);
                    unread.computeIfAbsent(moment.getUid(), key -> new HashSet<>()).add(notice.getCmid());
                }
            }
            reply(observer, comment);
        }

        /** Removes a comment or like: its writer or the moment's author may. */
        @Override
        public void commentDel(Comment.DelRequest request, StreamObserver<Comment.Response> observer) {
            synchronized (MomentsServer.this) {
                Schema.MomentInfo moment = moments.get(request.getMid());
                List<Schema.CommentInfo> comments = moment == null ? new ArrayList<>() : moment.getCommentList();
                for (int i = 0; i < comments.size(); i++) {
                    Schema.CommentInfo comment = comments.get(i);
                    if (comment.getAid() == request.getAid() && (comment.getUid() == user() || moment.getUid() == user())) {
                        moments.put(moment.getMid(), moment.toBuilder().removeComment(i).build());
                        reply(observer, Comment.Response.newBuilder().setCode(200).setMessage("deleted").build());
                        return;
                    }
                }
            }
            observer.onError(notFound("no comment " + request.getAid() + " the user may delete").asRuntimeException());
        }

        /**
         * The user's notices older than cmid (0: from the newest), a page oldest first (the app pages on from the
         * first), the oldest isPull when more are left.
         */
        @Override
        public void commentMessageList(Comment.MsgReq request, StreamObserver<Comment.MsgRes> observer) {
            List<Comment.MsgInfo> page = new ArrayList<>();
            synchronized (MomentsServer.this) {
                List<Comment.MsgInfo> all = notices.getOrDefault(user(), new ArrayList<>());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Comment.MsgInfo notice = all.get(i);
                    if (request.getCmid() != 0 && notice.getCmid() >= request.getCmid()) {
                        continue;
                    }
                    if (page.size() == PAGE) {
                        page.set(PAGE - 1, page.get(PAGE - 1).toBuilder().setIsPull(true).build());
                        break;
                    }
                    page.add(notice);
                }
            }
            Collections.reverse(page);
            reply(observer, Comment.MsgRes.newBuilder().addAllMsgInfoList(page).build());
        }

        /** The notices the user has not confirmed as seen. */
        @Override
        public void commentMessagePushList(Comment.PushMsgReq request, StreamObserver<Comment.MsgRes> observer) {
            Comment.MsgRes.Builder response = Comment.MsgRes.newBuilder();
            synchronized (MomentsServer.this) {
                Set<Long> open = unread.getOrDefault(user(), new HashSet<>());
                for (Comment.MsgInfo notice : notices.getOrDefault(user(), new ArrayList<>())) {
                    if (open.contains(notice.getCmid())) {
                        response.addMsgInfoList(notice);
                    }
                }
            }
            reply(observer, response.build());
        }

        @Override
        public void commentMessageDel(Comment.MsgReq request, StreamObserver<Comment.Response> observer) {
            synchronized (MomentsServer.this) {
                notices.remove(user());
                unread.remove(user());
            }
            reply(observer, Comment.Response.newBuilder().setCode(200).setMessage("cleared").build());
        }
    }

    // ---- privacy and the device's cache

    private class Contacts extends ContactServiceRpc.ContactServiceImplBase {

        /** A device that loads the user's feed for the first time drops what it has cached. */
        @Override
        public void clearLocalMoments(ContactProto.ContactEntry request, StreamObserver<ContactProto.EnabledFlag> observer) {
            boolean first = devices.computeIfAbsent(user(), key -> ConcurrentHashMap.newKeySet()).add(request.getDeviceId());
            reply(observer, ContactProto.EnabledFlag.newBuilder().setIsClear(first).build());
        }

        /** clearType 1: the user has seen the notices. */
        @Override
        public void confirmClearUnRead(ContactProto.ContactField request, StreamObserver<ContactProto.Failure> observer) {
            if (request.getClearType() == 1) {
                unread.remove(user());
            }
            reply(observer, ContactProto.Failure.newBuilder().setCode(200).build());
        }

        /** The user's privacy setting; code 300 when the user has set none. */
        @Override
        public void getUserPrivateSetting(ContactProto.Level2 request, StreamObserver<ContactProto.Notice> observer) {
            ContactProto.Contact setting = settings.get(request.getUserId());
            reply(observer, setting == null ? ContactProto.Notice.newBuilder().setCode(300).setMsg("no setting").build()
                    : ContactProto.Notice.newBuilder().setCode(200).setSetting(setting).build());
        }

        @Override
        public void upsertPrivateSetting(ContactProto.Contact request, StreamObserver<ContactProto.Notice> observer) {
            ContactProto.Contact setting = request.toBuilder().setUserId(user()).build();
            settings.put(user(), setting);
            reply(observer, ContactProto.Notice.newBuilder().setCode(200).setSetting(setting).build());
        }

        /** type 1 hides the user's moments from the stranger (priority), 0 shows them again. */
        @Override
        public void setStrangerNotView(ContactProto.RecordRef request, StreamObserver<ContactProto.ErrorInfo> observer) {
            Set<Integer> hidden = hiddenFrom.computeIfAbsent(user(), key -> ConcurrentHashMap.newKeySet());
            if (request.getType() == 1) {
                hidden.add(request.getPriority());
            } else {
                hidden.remove(request.getPriority());
            }
            reply(observer, ContactProto.ErrorInfo.newBuilder().build());
        }
    }

    // ---- files

    private class Files extends UploadServiceGrpc.UploadServiceImplBase {

        /** A new auth label: the files uploaded under it go with the moment posted under it. */
        @Override
        public void momentGetPostAuth(Upload.PostAuthReq request, StreamObserver<Upload.PostAuthReq> observer) {
            String label = UUID.randomUUID().toString();
            labels.put(label, new ConcurrentHashMap<>());
            reply(observer, request.toBuilder().setUid(user()).setAuth(Upload.Auth.newBuilder().setLabel(label)).build());
        }

        /**
         * Parts of files, each file's parts in order (a file ends when the next begins or the
         * stream ends). Files sent under an auth label wait for its moment; one sent without is the
         * user's new cover. The reply names the last file stored.
         */
        @Override
        public StreamObserver<Upload.UpPart> uploadPicture(StreamObserver<Upload.UpReply> observer) {
            int uid = user();
            return new StreamObserver<Upload.UpPart>() {
                private Upload.UpPart current;
                private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                private String lastFid = "";

                @Override
                public void onNext(Upload.UpPart part) {
                    if (current != null && (current.getIndex() != part.getIndex() || current.getIsThumb() != part.getIsThumb()
                            || !current.getFName().equals(part.getFName()))) {
                        store();
                    }
                    current = part;
                    bytes.write(part.getPart().toByteArray(), 0, part.getPart().size());
                    if (bytes.size() >= part.getSize()) {
                        store();
                    }
                }

                private void store() {
                    try {
                        String fid = UUID.randomUUID().toString().replace("-", "");
                        files.put(fid, new StoredFile(current.getFName(), bytes.toByteArray(), newKey()));
                        if (current.getAuthLabel().isEmpty()) {
                            covers.put(uid, fid);
                        } else {
                            Slot slot = labels.computeIfAbsent(current.getAuthLabel(), key -> new ConcurrentHashMap<>())
                                    .computeIfAbsent(current.getIndex(), key -> new Slot());
                            if (current.getIsThumb()) {
                                slot.thumbnailFid = fid;
                            } else {
                                slot.fid = fid;
                                slot.duration = current.getDuration();
                                slot.wave = current.getWave();
                            }
                        }
                        lastFid = fid;
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    bytes.reset();
                    current = null;
                }

                @Override
                public void onError(Throwable t) {
                    bytes.reset();
                }

                @Override
                public void onCompleted() {
                    if (current != null) {
                        store();
                    }
                    reply(observer, Upload.UpReply.newBuilder().setFid(lastFid).build());
                }
            };
        }

        /** A recording in parts, kept as uploadPicture keeps a picture, with its duration and wave. */
        @Override
        public StreamObserver<Upload.UpPart> uploadSound(StreamObserver<Upload.UpReply> observer) {
            return uploadPicture(observer);
        }

        /** The file in parts of encrypted bytes (URL-safe base64), the key in each part. */
        @Override
        public void downloadFile(Download.FileReq request, StreamObserver<Download.DownPart> observer) {
            StoredFile file = files.get(request.getFid());
            if (file == null) {
                observer.onError(notFound("no file " + request.getFid()).asRuntimeException());
                return;
            }
            Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
            int total = file.encrypted.length;
            for (int offset = 0; offset < total; offset += BLOCK) {
                int end = Math.min(total, offset + BLOCK);
                observer.onNext(Download.DownPart.newBuilder().setFid(request.getFid()).setSize(total)
                        .setBlock(encoder.encodeToString(java.util.Arrays.copyOfRange(file.encrypted, offset, end)))
                        .setProcess(end).setPercentNum(end * 100f / total).setKey(file.key).build());
            }
            observer.onCompleted();
        }
    }

    /** A 16-character AES key. */
    private String newKey() {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(letters.charAt(random.nextInt(letters.length())));
        }
        return key.toString();
    }
}
