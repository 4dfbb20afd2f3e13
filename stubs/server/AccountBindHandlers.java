package server;

import java.util.Locale;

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
 * account then signs in with either, and its status reads the email.
 */
public class AccountBindHandlers {

    private final LoginHandlers login;

    AccountBindHandlers(MessengerServer server) {
        this.login = server.login;
        server.on(TlObjects.PhoneOnlyRequest.constructor, (session, params) -> sendCode(session, phone(params.readString(true))));
        server.on(TlObjects.EmailOnlyRequest.constructor, (session, params) -> sendCode(session, email(params.readString(true))));
        server.on(TlObjects.PhoneChangeRequest.constructor, this::bindPhone);
        server.on(TlObjects.EmailChangeRequest.constructor, this::bindEmail);
    }

    private static String phone(String number) throws MessengerServer.RpcException {
        String phone = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (phone.length() < 5) {
            throw new MessengerServer.RpcException(400, "PHONE_NUMBER_INVALID");
        }
        return phone;
    }

    private static String email(String address) throws MessengerServer.RpcException {
        String email = address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new MessengerServer.RpcException(400, "EMAIL_INVALID");
        }
        return email;
    }

    /** A code to the number or address, unless another account has it. */
    private TLObject sendCode(MessengerServer.Session session, String to) throws MessengerServer.RpcException {
        LoginHandlers.Login own = login.signedIn(session);
        LoginHandlers.Login other = login.byPhone.containsKey(to) ? login.byPhone.get(to) : login.byEmail.get(to);
        if (other != null && other != own) {
            throw new MessengerServer.RpcException(400, to.contains("@") ? "EMAIL_OCCUPIED" : "PHONE_NUMBER_OCCUPIED");
        }
        return login.sentCode(false, to);
    }

    /**
     * Reads flags, the number or address, the code sent to it and its hash, then password settings,
     * and checks the code: the number or address to bind. The same requests check a code only
     * (flags 1) or reset the login password with one (settings with a new password hash): no
     * binding, and not answered here.
     */
    private String codeChecked(TlStream params, boolean isEmail) throws MessengerServer.RpcException {
        int flags = params.readInt32(true);
        String account = isEmail ? email(params.readString(true)) : phone(params.readString(true));
        String code = params.readString(true);
        String codeHash = params.readString(true);
        params.readInt32(true);
        TlTypes.PasswordInputSettings settings = new TlTypes.PasswordInputSettings();
        settings.readParams(params, true);
        if ((flags & 1) != 0 || settings.newPasswordHash.length > 0) {
            throw new MessengerServer.RpcException(400, "METHOD_NOT_SUPPORTED");
        }
        if (!account.equals(login.checkCode(codeHash, code))) {
            throw new MessengerServer.RpcException(400, "PHONE_CODE_INVALID");
        }
        return account;
    }

    /** The number the code went to is the account's number now. */
    private TLObject bindPhone(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        String phone = codeChecked(params, false);
        LoginHandlers.Login own = login.signedIn(session);
        if (own.user.phone != null) {
            login.byPhone.remove(own.user.phone);
        }
        own.user.phone = phone;
        login.byPhone.put(phone, own);
        return new TLRPC.TL_boolTrue();
    }

    /** The address the code went to is the account's email now. */
    private TLObject bindEmail(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        String email = codeChecked(params, true);
        LoginHandlers.Login own = login.signedIn(session);
        String old = login.emailOf(session);
        if (old != null) {
            login.byEmail.remove(old);
        }
        login.byEmail.put(email, own);
        return new TLRPC.TL_boolTrue();
    }
}
