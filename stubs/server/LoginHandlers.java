package server;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TlTypes;

/**
 * The stand-in server's login answers (part of MessengerServer, which registers them): codes sent
 * to a phone or an email (kept here, where a test reads them as the user would read the SMS or the
 * mail), signing up and in by code, signing in by the login password, the account's status, and
 * the two-step password with its recovery by email. The users it keeps are in {@link Login}, by
 * phone number; a session signed in takes the user of its login. The app hashes passwords
 * (SHA-256 of salt, password, salt); the server keeps the salt and hash it was given and compares
 * what it is sent with them.
 */
public class LoginHandlers {

    /** What the server keeps for one registered user. */
    public static class Login {
        public final TLRPC.User user;
        /** The login password (sign-in by phone and password): its salt and hash; empty for none. */
        volatile byte[] passwordSalt = new byte[0];
        volatile byte[] passwordHash = new byte[0];
        /** The two-step password, its hint and recovery email. */
        volatile byte[] twoStepSalt = new byte[0];
        volatile byte[] twoStepHash = new byte[0];
        volatile String hint = "";
        public volatile String recoveryEmail = "";

        Login(TLRPC.User user) {
            this.user = user;
        }

        public boolean hasTwoStepPassword() {
            return twoStepHash.length > 0;
        }
    }

    /** A code sent to a phone or an email, known by its hash. */
    private static class SentCode {
        final String to;
        final String code;
        final long expires;

        SentCode(String to, String code) {
            this.to = to;
            this.code = code;
            this.expires = System.currentTimeMillis() + CODE_LIFETIME;
        }
    }

    private static final long CODE_LIFETIME = 5 * 60_000;
    private static final int CODE_LENGTH = 5;
    /** Constructor ids of the requests whose classes read no fields (written here as the app writes them). */
    private static final int PHONE_SIGN_UP = 453408309;
    private static final int SEND_CODE = 328234501;
    private static final int SEND_PASSWORD_EMAIL = -1470179392;
    private static final int CHECK_PHONE_CODE = -573974885;
    private static final int EMAIL_SIGN_UP = 309120757;

    private final MessengerServer server;
    final Map<String, Login> byPhone = new ConcurrentHashMap<>();
    /** The users by email: those who signed up by email (their accounts have no phone) and those who bound one. */
    final Map<String, Login> byEmail = new ConcurrentHashMap<>();
    private final Map<String, SentCode> codes = new ConcurrentHashMap<>();
    /** The code last sent to each phone or email: what the user would read there. */
    private final Map<String, String> inbox = new ConcurrentHashMap<>();
    /** The login a session asked for that waits for its two-step password. */
    private final Map<Long, Login> awaitingPassword = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    LoginHandlers(MessengerServer server) {
        this.server = server;
        server.on(PTRPC2.PT_auth_sendCode_Captcha.constructor, this::sendPhoneCode);
        server.on(TlObjects.ResendCodeRequest.constructor, this::resendPhoneCode);
        server.on(PTRPC2.PT_auth_sendEmailCodeCaptcha.constructor, this::sendEmailCode);
        server.on(EMAIL_SIGN_UP, this::signUpEmail);
        server.on(TLRPC.SignInRequest.constructor, this::signIn);
        server.on(PHONE_SIGN_UP, this::signUp);
        server.on(TlTypes.GetPasswordSaltRequest.constructor, this::passwordSalt);
        server.on(TlTypes.CheckPasswordRequest2.constructor, this::signInWithPassword);
        server.on(TlTypes.GetPasswordRequest.constructor, (session, params) -> passwordInfo(session));
        server.on(TlTypes.UpdatePasswordSettingsRequest.constructor, this::setLoginPassword);
        server.on(TLRPC.TL_account_getPassword.constructor, (session, params) -> twoStepState(signedIn(session), false));
        server.on(TLRPC.GetPasswordRequest.constructor, (session, params) -> twoStepState(signedIn(session), true));
        server.on(TLRPC.PasswordCheckRequest.constructor, (session, params) -> twoStepState(awaiting(session), false));
        server.on(SEND_CODE, (session, params) -> {
            String email = emailOf(session);
            return sendCodeFor(email == null ? signedIn(session).user.phone : email);
        });
        server.on(SEND_PASSWORD_EMAIL, (session, params) -> sendCodeFor(signedIn(session).recoveryEmail));
        server.on(CHECK_PHONE_CODE, this::updateTwoStep);
        server.on(TLRPC.TL_account_updatePasswordSettings.constructor, this::updateRecoveryEmail);
        server.on(TLRPC.TL_account_checkPassword.constructor, (session, params) -> {
            checkTwoStep(signedIn(session), params.readByteArray(true), "INVALID_PASSWORD");
            return new TLRPC.TL_ok();
        });
        server.on(TLRPC.CheckPasswordRequest.constructor, (session, params) -> {
            Login login = awaiting(session);
            checkTwoStep(login, params.readByteArray(true), "PASSWORD_HASH_INVALID");
            return authorize(session, login, false);
        });
        server.on(TLRPC.TL_auth_requestPasswordRecovery.constructor, this::requestRecovery);
        server.on(TLRPC.TL_auth_recoverPassword.constructor, this::recover);
    }

    /** The code last sent to a phone number or an email address; null if none was. */
    public String lastCode(String phoneOrEmail) {
        return inbox.get(phoneOrEmail);
    }

    /** The user registered with the phone number; null if none is. */
    public Login login(String phone) {
        return byPhone.get(phone);
    }

    /** Every registered user, by phone and by email, signed in or not. */
    public java.util.stream.Stream<TLRPC.User> users() {
        return java.util.stream.Stream.concat(byPhone.values().stream(), byEmail.values().stream()).map(login -> login.user);
    }

    // ---- codes

    private String issueCode(String to) {
        StringBuilder code = new StringBuilder();
        for (int a = 0; a < CODE_LENGTH; a++) {
            code.append(random.nextInt(10));
        }
        String codeHash = Long.toHexString(random.nextLong());
        codes.put(codeHash, new SentCode(to, code.toString()));
        inbox.put(to, code.toString());
        return codeHash;
    }

    /** Checks a code against its hash: the phone or email it went to. */
    String checkCode(String codeHash, String code) throws MessengerServer.RpcException {
        SentCode sent = codeHash == null ? null : codes.get(codeHash);
        if (code == null || code.isEmpty()) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_EMPTY");
        }
        if (sent == null || sent.expires < System.currentTimeMillis()) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_EXPIRED");
        }
        if (!sent.code.equals(code)) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_INVALID");
        }
        return sent.to;
    }

    /** auth.sendCode with its captcha fields: a code goes to the phone. */
    private TLObject sendPhoneCode(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        PTRPC2.PT_auth_sendCode_Captcha request = new PTRPC2.PT_auth_sendCode_Captcha();
        request.readParams(params, true);
        String phone = phone(request.phone_number);
        return sentCode(byPhone.containsKey(phone), phone);
    }

    /** auth.resendCode: a new code goes to the phone under the hash the request names; the old one is void. */
    private TLObject resendPhoneCode(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readInt32(true);
        String phone = phone(params.readString(true));
        String codeHash = params.readString(true);
        SentCode sent = codes.get(codeHash);
        if (sent == null || sent.expires < System.currentTimeMillis()) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_EXPIRED");
        }
        if (!sent.to.equals(phone)) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_INVALID");
        }
        PTRPC2.SentCode sentCode = (PTRPC2.SentCode) sentCode(byPhone.containsKey(phone), phone);
        codes.put(codeHash, codes.remove(sentCode.phone_code_hash));
        sentCode.phone_code_hash = codeHash;
        return sentCode;
    }

    /** auth.sendEmailCode with its captcha fields: a code goes to the mailbox. */
    private TLObject sendEmailCode(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        PTRPC2.PT_auth_sendEmailCodeCaptcha request = new PTRPC2.PT_auth_sendEmailCodeCaptcha();
        request.readParams(params, true);
        String email = email(request.email);
        return sentCode(byEmail.containsKey(email), email);
    }

    /** The number's digits; at least five, else PHONE_NUMBER_INVALID. */
    static String phone(String number) throws MessengerServer.RpcException {
        String phone = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (phone.length() < 5) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_INVALID");
        }
        return phone;
    }

    /** The address, trimmed and in lower case; EMAIL_INVALID unless it reads as one. */
    static String email(String address) throws MessengerServer.RpcException {
        String email = address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new MessengerServer.RpcException(400, "EMAIL_INVALID");
        }
        return email;
    }

    TLObject sentCode(boolean registered, String to) {
        PTRPC2.SentCode sentCode = new PTRPC2.SentCode();
        sentCode.phone_registered = registered;
        sentCode.phone_code_hash = issueCode(to);
        sentCode.type = new TLRPC.CodeType();
        sentCode.type.length = CODE_LENGTH;
        sentCode.type.push_number = "";
        sentCode.type.code = "";
        sentCode.timeout = 60;
        return sentCode;
    }

    /** A code to the phone or email of a signed-in user, before a two-step password change. */
    private TLObject sendCodeFor(String to) {
        TLRPC.TL_auth_authorization result = new TLRPC.TL_auth_authorization();
        result.phone_code_hash = issueCode(to);
        result.email_pattern = "";
        return result;
    }

    // ---- signing up and in

    /** auth.signIn: the code must be the one sent; an account with a two-step password asks for it. */
    private TLObject signIn(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.SignInRequest request = new TLRPC.SignInRequest();
        request.readParams(params, true);
        String phone = checkCode(request.phone_code_hash, request.phone_code);
        Login login = byPhone.get(phone);
        if (login == null) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_UNOCCUPIED");
        }
        if (login.hasTwoStepPassword()) {
            awaitingPassword.put(session.authKeyId, login);
            throw new MessengerServer.RpcException(401, "SESSION_PASSWORD_NEEDED");
        }
        codes.remove(request.phone_code_hash);
        return authorize(session, login, false);
    }

    /** A new account for the phone the code went to, with its names. */
    private TLObject signUp(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readString(true);
        String code = params.readString(true);
        String codeHash = params.readString(true);
        String firstName = params.readString(true);
        String lastName = params.readString(true);
        String phone = checkCode(codeHash, code);
        if (byPhone.containsKey(phone)) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_OCCUPIED");
        }
        codes.remove(codeHash);
        // the session's own user registers, unless it already belongs to an account
        TLRPC.User user = session.user.phone == null ? session.user : server.newUser();
        user.phone = phone;
        user.first_name = firstName;
        user.last_name = lastName;
        Login login = new Login(user);
        byPhone.put(phone, login);
        return authorize(session, login, true);
    }

    /**
     * Sign-up by email: the emailed code signs a registered email in; for a new email the names and
     * a login password (salt and hash, as the password step sends them) make the account, and
     * without them (the code step) the code stays good and EMAIL_UNOCCUPIED asks for them.
     */
    private TLObject signUpEmail(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        String email = params.readString(true).trim().toLowerCase(Locale.ROOT);
        String codeHash = params.readString(true);
        String code = params.readString(true);
        String firstName = params.readString(true).trim();
        String lastName = params.readString(true).trim();
        TlTypes.PasswordInputSettings password = new TlTypes.PasswordInputSettings();
        if (params.readInt32(true) == TlTypes.PasswordInputSettings.constructor) {
            password.readParams(params, true);
        }
        if (!email.equals(checkCode(codeHash, code))) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_INVALID");
        }
        Login login = byEmail.get(email);
        if (login == null && (firstName.isEmpty() || password.newPasswordHash.length == 0)) {
            throw new MessengerServer.RpcException(400, "EMAIL_UNOCCUPIED");
        }
        codes.remove(codeHash);
        if (login != null) {
            return authorize(session, login, false);
        }
        // the session's own user registers, unless it already belongs to an account
        boolean taken = session.user.phone != null || byEmail.values().stream().anyMatch(other -> other.user == session.user);
        TLRPC.User user = taken ? server.newUser() : session.user;
        user.first_name = firstName;
        user.last_name = lastName;
        login = new Login(user);
        login.passwordSalt = password.newSalt;
        login.passwordHash = password.newPasswordHash;
        byEmail.put(email, login);
        return authorize(session, login, true);
    }

    /** The user registered with the email; null if none is. */
    public Login loginByEmail(String email) {
        return byEmail.get(email);
    }

    /** The session is now the login's user. */
    private TLObject authorize(MessengerServer.Session session, Login login, boolean registered) {
        awaitingPassword.remove(session.authKeyId);
        session.user = login.user;
        TLRPC.TL_auth_authorization result = new TLRPC.TL_auth_authorization();
        result.phone_registered = registered;
        result.user = login.user;
        result.email_pattern = "";
        result.phone_code_hash = "";
        return result;
    }

    /** The email the session's user signed up with or bound; null for one that has none. */
    String emailOf(MessengerServer.Session session) {
        return byEmail.entrySet().stream().filter(entry -> entry.getValue().user == session.user)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The login of the session's user, by its phone or its email; an error when it signed in to none. */
    Login signedIn(MessengerServer.Session session) throws MessengerServer.RpcException {
        String email = emailOf(session);
        Login login = email != null ? byEmail.get(email) : session.user.phone == null ? null : byPhone.get(session.user.phone);
        if (login == null || login.user != session.user) {
            throw new MessengerServer.RpcException(401, "AUTH_KEY_UNREGISTERED");
        }
        return login;
    }

    /** The login whose two-step password the session is asked for. */
    private Login awaiting(MessengerServer.Session session) throws MessengerServer.RpcException {
        Login login = awaitingPassword.get(session.authKeyId);
        if (login == null) {
            throw new MessengerServer.RpcException(400, "PASSWORD_NOT_ASKED");
        }
        return login;
    }

    // ---- the login password

    private Login loginOf(String account) throws MessengerServer.RpcException {
        Login login = account == null ? null : byPhone.get(account.replaceAll("[^0-9]", ""));
        if (login == null) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_UNOCCUPIED");
        }
        return login;
    }

    /**
     * The salts of an account's login password: the current one and the start of a new one. The
     * signed-in account sends its phone, or none when it was made by email: then it is the session's.
     */
    private TLObject passwordSalt(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readInt32(true);
        String account = params.readString(true);
        Login login = account.isEmpty() ? signedIn(session) : loginOf(account);
        TlTypes.PasswordSalt salt = new TlTypes.PasswordSalt();
        salt.currentSalt = login.passwordSalt;
        salt.newSalt = new byte[8];
        random.nextBytes(salt.newSalt);
        return salt;
    }

    /** Signs in with the hash of the login password. */
    private TLObject signInWithPassword(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readInt32(true);
        Login login = loginOf(params.readString(true));
        byte[] hash = params.readByteArray(true);
        if (login.passwordHash.length == 0 || !MessageDigest.isEqual(login.passwordHash, hash)) {
            throw new MessengerServer.RpcException(400, "PASSWORD_HASH_INVALID");
        }
        return authorize(session, login, false);
    }

    /**
     * What the signed-in account has (the account status, TlObjects.EmptyLoginRequest, has this
     * request's id): flags 4 for a login password, then its email, the one it signed up with or
     * else its recovery email.
     */
    private TLObject passwordInfo(MessengerServer.Session session) throws MessengerServer.RpcException {
        String email = emailOf(session);
        Login login = signedIn(session);
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(TlTypes.AccountPasswordInfo.constructor);
                stream.writeInt32(login.passwordHash.length > 0 ? 4 : 0);
                stream.writeString(email == null ? login.recoveryEmail : email);
            }
        };
    }

    /** Sets the login password; changing one takes the hash of the old one. */
    private TLObject setLoginPassword(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        Login login = signedIn(session);
        params.readInt32(true);
        TlTypes.PasswordInputSettings settings = new TlTypes.PasswordInputSettings();
        settings.readParams(params, true);
        if (login.passwordHash.length > 0 && !MessageDigest.isEqual(login.passwordHash, settings.oldPasswordHash)) {
            throw new MessengerServer.RpcException(400, "PASSWORD_HASH_INVALID");
        }
        if (settings.newSalt.length == 0 || settings.newPasswordHash.length == 0) {
            throw new MessengerServer.RpcException(400, "NEW_SETTINGS_INVALID");
        }
        login.passwordSalt = settings.newSalt;
        login.passwordHash = settings.newPasswordHash;
        return new TLRPC.BoolSuccess();
    }

    // ---- the two-step password

    /**
     * The two-step password's state: its salt, hint and recovery, with the start of a new salt.
     * account_Password (HasPasswordInfo / EmptyPassword) or PasswordSettings (PasswordInfo /
     * NoPasswordInfo), as the request's screens read it.
     */
    private TLObject twoStepState(Login login, boolean accountPassword) {
        byte[] newSalt = new byte[8];
        random.nextBytes(newSalt);
        boolean has = login.hasTwoStepPassword();
        byte[] currentSalt = has ? login.twoStepSalt : new byte[0];
        if (accountPassword) {
            TLRPC.account_Password result = has ? new TLRPC.HasPasswordInfo() : new TLRPC.EmptyPassword();
            result.current_salt = currentSalt;
            result.new_salt = newSalt;
            result.hint = login.hint;
            result.has_recovery = !login.recoveryEmail.isEmpty();
            result.email_unconfirmed_pattern = "";
            return result;
        }
        TLRPC.PasswordSettings result = has ? new TLRPC.PasswordInfo() : new TLRPC.NoPasswordInfo();
        result.current_salt = currentSalt;
        result.new_salt = newSalt;
        result.hint = login.hint;
        result.has_recovery = !login.recoveryEmail.isEmpty();
        result.email = "";
        result.email_unconfirmed_pattern = "";
        result.new_password_hash = new byte[0];
        return result;
    }

    /** Refuses a hash other than the two-step password's with error, the code that the asking screen words. */
    private static void checkTwoStep(Login login, byte[] hash, String error) throws MessengerServer.RpcException {
        if (!login.hasTwoStepPassword() || !MessageDigest.isEqual(login.twoStepHash, hash)) {
            throw new MessengerServer.RpcException(400, error);
        }
    }

    /**
     * The code sent before a two-step change is checked (flags 1); with flags 2 the new settings
     * are taken: password (settings flags 1), recovery email (2). A set password is changed only
     * with the hash of the current one.
     */
    private TLObject updateTwoStep(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        Login login = signedIn(session);
        int flags = params.readInt32(true);
        String codeHash = params.readString(true);
        String code = params.readString(true);
        byte[] currentHash = params.readByteArray(true);
        params.readInt32(true);
        TLRPC.PasswordInputSettings settings = new TLRPC.PasswordInputSettings();
        settings.readParams(params, true);
        String to = checkCode(codeHash, code);
        if (!to.equals(login.user.phone) && !to.equals(login.recoveryEmail) && !to.equals(emailOf(session))) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_INVALID");
        }
        if ((flags & 2) != 0) {
            if (login.hasTwoStepPassword()) {
                checkTwoStep(login, currentHash, "PASSWORD_HASH_INVALID");
            }
            codes.remove(codeHash);
            applyTwoStep(login, settings);
        }
        return new TLRPC.TL_ok();
    }

    /** Sets the recovery email of the two-step password (the current password's hash with it). */
    private TLObject updateRecoveryEmail(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        Login login = signedIn(session);
        TLRPC.TL_account_updatePasswordSettings request = new TLRPC.TL_account_updatePasswordSettings();
        request.readParams(params, true);
        if (login.hasTwoStepPassword()) {
            checkTwoStep(login, request.current_password_hash, "PASSWORD_HASH_INVALID");
        }
        applyTwoStep(login, request.new_settings);
        return new TLRPC.TL_ok();
    }

    private static void applyTwoStep(Login login, TLRPC.PasswordInputSettings settings) {
        if ((settings.flags & 1) != 0) {
            login.twoStepSalt = settings.new_salt == null ? new byte[0] : settings.new_salt;
            login.twoStepHash = settings.new_password_hash == null ? new byte[0] : settings.new_password_hash;
            login.hint = settings.hint == null ? "" : settings.hint;
        }
        if ((settings.flags & 2) != 0) {
            login.recoveryEmail = settings.email == null ? "" : settings.email;
        }
    }

    /** A recovery code goes to the email of the two-step password being asked for (or the signed-in user's). */
    private TLObject requestRecovery(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        Login login = awaitingPassword.containsKey(session.authKeyId) ? awaiting(session) : signedIn(session);
        if (login.recoveryEmail.isEmpty()) {
            throw new MessengerServer.RpcException(400, "PASSWORD_RECOVERY_NA");
        }
        issueCode(login.recoveryEmail);
        TLRPC.TL_auth_passwordRecovery result = new TLRPC.TL_auth_passwordRecovery();
        result.email_pattern = maskEmail(login.recoveryEmail);
        return result;
    }

    /** The emailed recovery code turns the two-step password off and signs the session in. */
    private TLObject recover(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        Login login = awaitingPassword.containsKey(session.authKeyId) ? awaiting(session) : signedIn(session);
        String code = params.readString(true);
        if (!code.equals(inbox.get(login.recoveryEmail))) {
            throw new MessengerServer.RpcException(400, "CODE_INVALID");
        }
        inbox.remove(login.recoveryEmail);
        login.twoStepSalt = new byte[0];
        login.twoStepHash = new byte[0];
        login.hint = "";
        return authorize(session, login, false);
    }

    private static String maskEmail(String email) {
        int at = email.indexOf('@');
        return at <= 1 ? email : email.charAt(0) + "***" + email.substring(at);
    }
}
