package server;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;
import org.welnovel.tgnet.TlTypes;

/**
 * The stand-in server's answers for binding a phone number or an email to the signed-in account
 * (part of MessengerServer, which registers them; Account security's phone and email rows): a code
 * goes to the new number or address, and that code binds it to the account's login, which
 * LoginHandlers keeps by phone and by email. A number takes the place of the account's old one; the
 * account then signs in with either, and its status reads the email. The same requests reset the
 * login password (the login screen's Forgot password?): a code goes to a registered number, is
 * checked, and with it the new password's salt and hash are the account's.
 */
public class AccountBindHandlers {

    private final LoginHandlers login;

    AccountBindHandlers(MessengerServer server) {
        this.login = server.login;
        server.on(TlObjects.PhoneOnlyRequest.constructor, (session, params) -> sendCode(session, LoginHandlers.phone(params.readString(true))));
        server.on(TlObjects.EmailOnlyRequest.constructor, (session, params) -> sendCode(session, LoginHandlers.email(params.readString(true))));
        server.on(TlObjects.PhoneCaptchaRequest.constructor, this::sendResetCode);
        server.on(TlObjects.PhoneChangeRequest.constructor, (session, params) -> change(session, params, false));
        server.on(TlObjects.EmailChangeRequest.constructor, (session, params) -> change(session, params, true));
    }

    /** A code to the number or address, unless another account has it. */
    private TLObject sendCode(MessengerServer.Session session, String to) throws MessengerServer.RpcException {
        LoginHandlers.Login own = login.signedIn(session);
        LoginHandlers.Login other = to.contains("@") ? login.loginByEmail(to) : login.login(to);
        if (other != null && other != own) {
            throw new MessengerServer.RpcException(400, to.contains("@") ? "EMAIL_OCCUPIED" : "PHONE_NUMBER_OCCUPIED");
        }
        return login.sentCode(false, to);
    }

    /** A code to reset the login password of the account registered with the number (flags 1 adds a captcha answer, never asked here). */
    private TLObject sendResetCode(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        params.readInt32(true);
        String phone = LoginHandlers.phone(params.readString(true));
        if (login.login(phone) == null) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_UNOCCUPIED");
        }
        return login.sentCode(true, phone);
    }

    /**
     * Reads flags, the number or address, the code sent to it and its hash, then password settings,
     * and checks the code. A code-only check (flags 1) ends there; settings with a new password
     * hash make it the login password of the account registered with the number or address; else
     * the number or address is bound to the signed-in account.
     */
    private TLObject change(MessengerServer.Session session, TlStream params, boolean isEmail) throws MessengerServer.RpcException {
        int flags = params.readInt32(true);
        String account = isEmail ? LoginHandlers.email(params.readString(true)) : LoginHandlers.phone(params.readString(true));
        String code = params.readString(true);
        String codeHash = params.readString(true);
        params.readInt32(true);
        TlTypes.PasswordInputSettings settings = new TlTypes.PasswordInputSettings();
        settings.readParams(params, true);
        if (!account.equals(login.checkCode(codeHash, code))) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_INVALID");
        }
        if ((flags & 1) != 0) {
            return new TLRPC.TL_boolTrue();
        }
        if (settings.newPasswordHash.length > 0) {
            LoginHandlers.Login reset = isEmail ? login.loginByEmail(account) : login.login(account);
            if (reset == null) {
                throw new MessengerServer.RpcException(400, isEmail ? "EMAIL_UNOCCUPIED" : "PHONE_NUMBER_UNOCCUPIED");
            }
            reset.passwordSalt = settings.newSalt;
            reset.passwordHash = settings.newPasswordHash;
            return new TLRPC.TL_boolTrue();
        }
        return isEmail ? bindEmail(session, account) : bindPhone(session, account);
    }

    /** The number the code went to is the account's number now. */
    private TLObject bindPhone(MessengerServer.Session session, String phone) throws MessengerServer.RpcException {
        LoginHandlers.Login own = login.signedIn(session);
        if (own.user.phone != null) {
            login.byPhone.remove(own.user.phone);
        }
        own.user.phone = phone;
        login.byPhone.put(phone, own);
        return new TLRPC.TL_boolTrue();
    }

    /** The address the code went to is the account's email now. */
    private TLObject bindEmail(MessengerServer.Session session, String email) throws MessengerServer.RpcException {
        LoginHandlers.Login own = login.signedIn(session);
        String old = login.emailOf(session);
        if (old != null) {
            login.byEmail.remove(old);
        }
        login.byEmail.put(email, own);
        return new TLRPC.TL_boolTrue();
    }
}
