package org.welnovel.tgnet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Supplier;

/**
 * The messenger server's TL types. Each writes its constructor id and then its fields in
 * serializeToStream, reads them back in readParams, and its TLdeserialize picks the class by
 * constructor id. A missing object is written as TLNull's constructor, a list as a vector.
 */
public class TLRPC {

    /** Reads the body of result, or answers a constructor no class of this type has. */
    static <T extends TLObject> T read(T result, TlStream stream, int constructor, boolean exception, String type) {
        if (result == null) {
            if (exception && constructor != TLNull.constructor) {
                throw new RuntimeException(String.format("can't parse magic %x in %s", constructor, type));
            }
            return null;
        }
        result.readParams(stream, exception);
        if (result instanceof User user && "".equals(user.username)) {
            // a TL string has no null: the "" a user with no username is written with is none
            user.username = null;
        }
        return result;
    }

    /** Parses one object of the type that parser stands for. */
    public interface Parser<T> {
        T parse(TlStream stream, int constructor, boolean exception);
    }

    /** An object with its constructor, or TLNull's constructor for null. */
    public static void writeObject(TlStream stream, TLObject object) {
        if (object == null) {
            stream.writeInt32(TLNull.constructor);
        } else {
            object.serializeToStream(stream);
        }
    }

    public static void writeVector(TlStream stream, ArrayList<? extends TLObject> list) {
        stream.writeInt32(TLVector.constructor);
        stream.writeInt32(list == null ? 0 : list.size());
        if (list != null) {
            for (TLObject object : list) {
                writeObject(stream, object);
            }
        }
    }

    /** Reads the vector constructor and count, or fails on another constructor. */
    static int readVectorCount(TlStream stream, boolean exception) {
        int magic = stream.readInt32(exception);
        if (magic != TLVector.constructor) {
            if (exception) {
                throw new RuntimeException(String.format("wrong Vector magic, got %x", magic));
            }
            return 0;
        }
        return stream.readInt32(exception);
    }

    public static <T> ArrayList<T> readVector(TlStream stream, boolean exception, Parser<T> parser) {
        ArrayList<T> list = new ArrayList<>();
        int count = readVectorCount(stream, exception);
        for (int a = 0; a < count; a++) {
            T object = parser.parse(stream, stream.readInt32(exception), exception);
            if (object == null) {
                return list;
            }
            list.add(object);
        }
        return list;
    }

    public static void writeIntVector(TlStream stream, ArrayList<Integer> list) {
        stream.writeInt32(TLVector.constructor);
        stream.writeInt32(list == null ? 0 : list.size());
        if (list != null) {
            for (Integer value : list) {
                stream.writeInt32(value);
            }
        }
    }

    public static ArrayList<Integer> readIntVector(TlStream stream, boolean exception) {
        ArrayList<Integer> list = new ArrayList<>();
        int count = readVectorCount(stream, exception);
        for (int a = 0; a < count; a++) {
            list.add(stream.readInt32(exception));
        }
        return list;
    }

    public static void writeLongVector(TlStream stream, ArrayList<Long> list) {
        stream.writeInt32(TLVector.constructor);
        stream.writeInt32(list == null ? 0 : list.size());
        if (list != null) {
            for (Long value : list) {
                stream.writeInt64(value);
            }
        }
    }

    public static ArrayList<Long> readLongVector(TlStream stream, boolean exception) {
        ArrayList<Long> list = new ArrayList<>();
        int count = readVectorCount(stream, exception);
        for (int a = 0; a < count; a++) {
            list.add(stream.readInt64(exception));
        }
        return list;
    }

    public static void writeStringVector(TlStream stream, ArrayList<String> list) {
        stream.writeInt32(TLVector.constructor);
        stream.writeInt32(list == null ? 0 : list.size());
        if (list != null) {
            for (String value : list) {
                stream.writeString(value);
            }
        }
    }

    public static ArrayList<String> readStringVector(TlStream stream, boolean exception) {
        ArrayList<String> list = new ArrayList<>();
        int count = readVectorCount(stream, exception);
        for (int a = 0; a < count; a++) {
            list.add(stream.readString(exception));
        }
        return list;
    }

    private static final HashMap<Integer, Supplier<TLObject>> classes = new HashMap<>();

    /** Any type of these holders, picked by its constructor id. */
    public static TLObject TLdeserializeAny(TlStream stream, int constructor, boolean exception) {
        if (classes.isEmpty()) {
            synchronized (classes) {
                if (classes.isEmpty()) {
                    classes.putIfAbsent(PTRPC2.SentCode.constructor, PTRPC2.SentCode::new);
                    classes.putIfAbsent(TL_auth_authorization.constructor, TL_auth_authorization::new);
                    classes.putIfAbsent(TL_auth_sentEmailCode.constructor, TL_auth_sentEmailCode::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_sentCodeCaptcha.constructor, PTRPC2.PT_auth_sentCodeCaptcha::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_captchaInfo.constructor, PTRPC2.PT_auth_captchaInfo::new);
                    classes.putIfAbsent(MessageAction.constructor, MessageAction::new);
                    classes.putIfAbsent(AdDialog.constructor, AdDialog::new);
                    classes.putIfAbsent(AdminRights.constructor, AdminRights::new);
                    classes.putIfAbsent(AllStickers.constructor, AllStickers::new);
                    classes.putIfAbsent(AppUpdate.constructor, AppUpdate::new);
                    classes.putIfAbsent(ArchivedStickersCount.constructor, ArchivedStickersCount::new);
                    classes.putIfAbsent(AuthResult.constructor, AuthResult::new);
                    classes.putIfAbsent(Authorization.constructor, Authorization::new);
                    classes.putIfAbsent(AvailableReaction.constructor, AvailableReaction::new);
                    classes.putIfAbsent(BaseRequestA.constructor, BaseRequestA::new);
                    classes.putIfAbsent(BaseRequestB.constructor, BaseRequestB::new);
                    classes.putIfAbsent(Bool.constructor, Bool::new);
                    classes.putIfAbsent(BoolSuccess.constructor, BoolSuccess::new);
                    classes.putIfAbsent(BotInfo.constructor, BotInfo::new);
                    classes.putIfAbsent(BotPeerEntry.constructor, BotPeerEntry::new);
                    classes.putIfAbsent(Builder.constructor, Builder::new);
                    classes.putIfAbsent(ChannelMessageUpdate.constructor, ChannelMessageUpdate::new);
                    classes.putIfAbsent(ChannelMessages.constructor, ChannelMessages::new);
                    classes.putIfAbsent(ChannelParticipant.constructor, ChannelParticipant::new);
                    classes.putIfAbsent(ChannelParticipantAdmin.constructor, ChannelParticipantAdmin::new);
                    classes.putIfAbsent(ChannelParticipantRegular.constructor, ChannelParticipantRegular::new);
                    classes.putIfAbsent(ChannelParticipantUser.constructor, ChannelParticipantUser::new);
                    classes.putIfAbsent(ChannelParticipants.constructor, ChannelParticipants::new);
                    classes.putIfAbsent(ChannelParticipantsSearch.constructor, ChannelParticipantsSearch::new);
                    classes.putIfAbsent(ChannelPayload.constructor, ChannelPayload::new);
                    classes.putIfAbsent(Chat.constructor, Chat::new);
                    classes.putIfAbsent(ChatActionRequest.constructor, ChatActionRequest::new);
                    classes.putIfAbsent(ChatAdminRights.constructor, ChatAdminRights::new);
                    classes.putIfAbsent(ChatBannedRights.constructor, ChatBannedRights::new);
                    classes.putIfAbsent(ChatEmpty.constructor, ChatEmpty::new);
                    classes.putIfAbsent(ChatForbidden.constructor, ChatForbidden::new);
                    classes.putIfAbsent(ChatForbiddenLegacy.constructor, ChatForbiddenLegacy::new);
                    classes.putIfAbsent(ChatFull.constructor, ChatFull::new);
                    classes.putIfAbsent(ChatFullResponse.constructor, ChatFullResponse::new);
                    classes.putIfAbsent(ChatFullWithTags.constructor, ChatFullWithTags::new);
                    classes.putIfAbsent(ChatIdRequest.constructor, ChatIdRequest::new);
                    classes.putIfAbsent(ChatParticipant.constructor, ChatParticipant::new);
                    classes.putIfAbsent(ChatParticipant2.constructor, ChatParticipant2::new);
                    classes.putIfAbsent(ChatParticipantBasic.constructor, ChatParticipantBasic::new);
                    classes.putIfAbsent(ChatParticipants.constructor, ChatParticipants::new);
                    classes.putIfAbsent(ChatParticipantsBase.constructor, ChatParticipantsBase::new);
                    classes.putIfAbsent(ChatPhoto.constructor, ChatPhoto::new);
                    classes.putIfAbsent(ChatPhotoSet.constructor, ChatPhotoSet::new);
                    classes.putIfAbsent(ChatReactions.constructor, ChatReactions::new);
                    classes.putIfAbsent(ChatReactionsNone.constructor, ChatReactionsNone::new);
                    classes.putIfAbsent(ChatReactionsSome.constructor, ChatReactionsSome::new);
                    classes.putIfAbsent(ChatRequest.constructor, ChatRequest::new);
                    classes.putIfAbsent(ChatUser.constructor, ChatUser::new);
                    classes.putIfAbsent(CheckPasswordRequest.constructor, CheckPasswordRequest::new);
                    classes.putIfAbsent(CheckRecoveryCodeRequest.constructor, CheckRecoveryCodeRequest::new);
                    classes.putIfAbsent(CheckUsernameRequest.constructor, CheckUsernameRequest::new);
                    classes.putIfAbsent(CodeNextType.constructor, CodeNextType::new);
                    classes.putIfAbsent(CodeType.constructor, CodeType::new);
                    classes.putIfAbsent(ConstructorType.constructor, ConstructorType::new);
                    classes.putIfAbsent(Contact.constructor, Contact::new);
                    classes.putIfAbsent(ContactIdBase.constructor, ContactIdBase::new);
                    classes.putIfAbsent(ContactParser.constructor, ContactParser::new);
                    classes.putIfAbsent(ContactResult.constructor, ContactResult::new);
                    classes.putIfAbsent(ContactsImportResult.constructor, ContactsImportResult::new);
                    classes.putIfAbsent(ContactsListResult.constructor, ContactsListResult::new);
                    classes.putIfAbsent(ContactsResult.constructor, ContactsResult::new);
                    classes.putIfAbsent(DecryptedMessage.constructor, DecryptedMessage::new);
                    classes.putIfAbsent(DecryptedMessageLayer.constructor, DecryptedMessageLayer::new);
                    classes.putIfAbsent(DecryptedServiceMessage.constructor, DecryptedServiceMessage::new);
                    classes.putIfAbsent(Dialog.constructor, Dialog::new);
                    classes.putIfAbsent(Dialog2Ad.constructor, Dialog2Ad::new);
                    classes.putIfAbsent(Dialog2Folder.constructor, Dialog2Folder::new);
                    classes.putIfAbsent(Dialog2Peer.constructor, Dialog2Peer::new);
                    classes.putIfAbsent(DialogAd.constructor, DialogAd::new);
                    classes.putIfAbsent(DialogsResult.constructor, DialogsResult::new);
                    classes.putIfAbsent(DifferenceResult.constructor, DifferenceResult::new);
                    classes.putIfAbsent(Document.constructor, Document::new);
                    classes.putIfAbsent(DocumentAttribute.constructor, DocumentAttribute::new);
                    classes.putIfAbsent(DocumentAttributeAudio.constructor, DocumentAttributeAudio::new);
                    classes.putIfAbsent(DocumentAttributeFilename.constructor, DocumentAttributeFilename::new);
                    classes.putIfAbsent(DocumentBase.constructor, DocumentBase::new);
                    classes.putIfAbsent(DraftMessage.constructor, DraftMessage::new);
                    classes.putIfAbsent(EmailPasswordUpdateRequest.constructor, EmailPasswordUpdateRequest::new);
                    classes.putIfAbsent(EmailPatternResponse.constructor, EmailPatternResponse::new);
                    classes.putIfAbsent(EmptyBaseA.constructor, EmptyBaseA::new);
                    classes.putIfAbsent(EmptyBaseB.constructor, EmptyBaseB::new);
                    classes.putIfAbsent(EmptyGeoPoint.constructor, EmptyGeoPoint::new);
                    classes.putIfAbsent(EmptyPassword.constructor, EmptyPassword::new);
                    classes.putIfAbsent(EmptyResult.constructor, EmptyResult::new);
                    classes.putIfAbsent(EmptyTLObject.constructor, EmptyTLObject::new);
                    classes.putIfAbsent(EncryptedChat.constructor, EncryptedChat::new);
                    classes.putIfAbsent(ErrorInfo.constructor, ErrorInfo::new);
                    classes.putIfAbsent(ExportedChatInvite.constructor, ExportedChatInvite::new);
                    classes.putIfAbsent(FileLocation.constructor, FileLocation::new);
                    classes.putIfAbsent(FileLocationLocal.constructor, FileLocationLocal::new);
                    classes.putIfAbsent(FileLocationPhoto.constructor, FileLocationPhoto::new);
                    classes.putIfAbsent(FileLocationUnavailable.constructor, FileLocationUnavailable::new);
                    classes.putIfAbsent(FilterHolder.constructor, FilterHolder::new);
                    classes.putIfAbsent(FilterResult.constructor, FilterResult::new);
                    classes.putIfAbsent(FlagsBase.constructor, FlagsBase::new);
                    classes.putIfAbsent(FolderDialog.constructor, FolderDialog::new);
                    classes.putIfAbsent(GeoPlace.constructor, GeoPlace::new);
                    classes.putIfAbsent(GeoPoint.constructor, GeoPoint::new);
                    classes.putIfAbsent(GeoPointEmpty.constructor, GeoPointEmpty::new);
                    classes.putIfAbsent(GetPasswordRequest.constructor, GetPasswordRequest::new);
                    classes.putIfAbsent(HasPasswordInfo.constructor, HasPasswordInfo::new);
                    classes.putIfAbsent(HeadedTLObject.constructor, HeadedTLObject::new);
                    classes.putIfAbsent(InputChannel.constructor, InputChannel::new);
                    classes.putIfAbsent(InputChannelEmpty.constructor, InputChannelEmpty::new);
                    classes.putIfAbsent(InputChat.constructor, InputChat::new);
                    classes.putIfAbsent(InputContact.constructor, InputContact::new);
                    classes.putIfAbsent(InputEncryptedChat.constructor, InputEncryptedChat::new);
                    classes.putIfAbsent(InputEncryptedFile.constructor, InputEncryptedFile::new);
                    classes.putIfAbsent(InputEntity.constructor, InputEntity::new);
                    classes.putIfAbsent(InputFile.constructor, InputFile::new);
                    classes.putIfAbsent(InputFileLocation.constructor, InputFileLocation::new);
                    classes.putIfAbsent(InputGeoPoint.constructor, InputGeoPoint::new);
                    classes.putIfAbsent(InputPaymentCredentials.constructor, InputPaymentCredentials::new);
                    classes.putIfAbsent(InputPeer.constructor, InputPeer::new);
                    classes.putIfAbsent(InputPeerChannel.constructor, InputPeerChannel::new);
                    classes.putIfAbsent(InputPeerChat.constructor, InputPeerChat::new);
                    classes.putIfAbsent(InputPhoto.constructor, InputPhoto::new);
                    classes.putIfAbsent(InputRequestBase.constructor, InputRequestBase::new);
                    classes.putIfAbsent(InputStickerSet.constructor, InputStickerSet::new);
                    classes.putIfAbsent(InputStickerSetById.constructor, InputStickerSetById::new);
                    classes.putIfAbsent(InputStickerSetShortName.constructor, InputStickerSetShortName::new);
                    classes.putIfAbsent(InputUser.constructor, InputUser::new);
                    classes.putIfAbsent(InputUserEntity.constructor, InputUserEntity::new);
                    classes.putIfAbsent(InputUserRef.constructor, InputUserRef::new);
                    classes.putIfAbsent(InputUserSelf.constructor, InputUserSelf::new);
                    classes.putIfAbsent(InvalidPhoneCodeError.constructor, InvalidPhoneCodeError::new);
                    classes.putIfAbsent(KeyboardButton.constructor, KeyboardButton::new);
                    classes.putIfAbsent(ListenAudioUpdate.constructor, ListenAudioUpdate::new);
                    classes.putIfAbsent(MediaBase.constructor, MediaBase::new);
                    classes.putIfAbsent(MediaEmpty.constructor, MediaEmpty::new);
                    classes.putIfAbsent(Message.constructor, Message::new);
                    classes.putIfAbsent(MessageEntity.constructor, MessageEntity::new);
                    classes.putIfAbsent(MessageMedia.constructor, MessageMedia::new);
                    classes.putIfAbsent(MessageMediaDocument.constructor, MessageMediaDocument::new);
                    classes.putIfAbsent(MessageMediaPhoto.constructor, MessageMediaPhoto::new);
                    classes.putIfAbsent(TL_inputMediaUploadedPhoto.constructor, TL_inputMediaUploadedPhoto::new);
                    classes.putIfAbsent(TL_inputMediaUploadedDocument.constructor, TL_inputMediaUploadedDocument::new);
                    classes.putIfAbsent(MessageMediaVenue.constructor, MessageMediaVenue::new);
                    classes.putIfAbsent(MessageMediaWebDocument.constructor, MessageMediaWebDocument::new);
                    classes.putIfAbsent(MessageMediaWebPage.constructor, MessageMediaWebPage::new);
                    classes.putIfAbsent(MessageService.constructor, MessageService::new);
                    classes.putIfAbsent(MessagesResponse.constructor, MessagesResponse::new);
                    classes.putIfAbsent(MessagesViews.constructor, MessagesViews::new);
                    classes.putIfAbsent(NearbyObjectFactory.constructor, NearbyObjectFactory::new);
                    classes.putIfAbsent(NewMessageUpdate.constructor, NewMessageUpdate::new);
                    classes.putIfAbsent(NewSettings.constructor, NewSettings::new);
                    classes.putIfAbsent(NoPasswordInfo.constructor, NoPasswordInfo::new);
                    classes.putIfAbsent(ObjectRef.constructor, ObjectRef::new);
                    classes.putIfAbsent(PasswordCheckRequest.constructor, PasswordCheckRequest::new);
                    classes.putIfAbsent(PasswordCheckResult.constructor, PasswordCheckResult::new);
                    classes.putIfAbsent(PasswordInfo.constructor, PasswordInfo::new);
                    classes.putIfAbsent(PasswordInputSettings.constructor, PasswordInputSettings::new);
                    classes.putIfAbsent(PasswordSetAccount.constructor, PasswordSetAccount::new);
                    classes.putIfAbsent(PasswordSettings.constructor, PasswordSettings::new);
                    classes.putIfAbsent(PaymentForm.constructor, PaymentForm::new);
                    classes.putIfAbsent(Peer.constructor, Peer::new);
                    classes.putIfAbsent(PeerConfigDelete.constructor, PeerConfigDelete::new);
                    classes.putIfAbsent(PeerConfigUpdate.constructor, PeerConfigUpdate::new);
                    classes.putIfAbsent(PeerDialog.constructor, PeerDialog::new);
                    classes.putIfAbsent(PeerEntity.constructor, PeerEntity::new);
                    classes.putIfAbsent(PeerNotifySettings.constructor, PeerNotifySettings::new);
                    classes.putIfAbsent(PeerRef2.constructor, PeerRef2::new);
                    classes.putIfAbsent(PeerRefImpl.constructor, PeerRefImpl::new);
                    classes.putIfAbsent(PeerSwitch.constructor, PeerSwitch::new);
                    classes.putIfAbsent(PeerTtlBase.constructor, PeerTtlBase::new);
                    classes.putIfAbsent(PendingDocument.constructor, PendingDocument::new);
                    classes.putIfAbsent(PhoneCall.constructor, PhoneCall::new);
                    classes.putIfAbsent(PhoneCallDiscardReason.constructor, PhoneCallDiscardReason::new);
                    classes.putIfAbsent(PhoneCallRequest.constructor, PhoneCallRequest::new);
                    classes.putIfAbsent(Photo.constructor, Photo::new);
                    classes.putIfAbsent(PhotoCachedSize.constructor, PhotoCachedSize::new);
                    classes.putIfAbsent(PhotoPathSize.constructor, PhotoPathSize::new);
                    classes.putIfAbsent(PhotoResponse.constructor, PhotoResponse::new);
                    classes.putIfAbsent(PhotoSize.constructor, PhotoSize::new);
                    classes.putIfAbsent(PhotoSizeEmpty.constructor, PhotoSizeEmpty::new);
                    classes.putIfAbsent(PhotoStrippedSize.constructor, PhotoStrippedSize::new);
                    classes.putIfAbsent(PhotosResult.constructor, PhotosResult::new);
                    classes.putIfAbsent(PrivacyRule.constructor, PrivacyRule::new);
                    classes.putIfAbsent(PrivacyRuleList.constructor, PrivacyRuleList::new);
                    classes.putIfAbsent(PrivacyValueAllowAll.constructor, PrivacyValueAllowAll::new);
                    classes.putIfAbsent(PrivacyValueAllowChatParticipants.constructor, PrivacyValueAllowChatParticipants::new);
                    classes.putIfAbsent(PrivacyValueAllowContacts.constructor, PrivacyValueAllowContacts::new);
                    classes.putIfAbsent(PrivacyValueAllowUsers.constructor, PrivacyValueAllowUsers::new);
                    classes.putIfAbsent(PrivacyValueContacts.constructor, PrivacyValueContacts::new);
                    classes.putIfAbsent(PrivacyValueDisallowUsers.constructor, PrivacyValueDisallowUsers::new);
                    classes.putIfAbsent(PrivacyValueEverybody.constructor, PrivacyValueEverybody::new);
                    classes.putIfAbsent(PrivacyValueGroupAndContacts.constructor, PrivacyValueGroupAndContacts::new);
                    classes.putIfAbsent(PrivacyValueNobody.constructor, PrivacyValueNobody::new);
                    classes.putIfAbsent(PromoDialog.constructor, PromoDialog::new);
                    classes.putIfAbsent(Reaction.constructor, Reaction::new);
                    classes.putIfAbsent(ReactionCustomEmoji.constructor, ReactionCustomEmoji::new);
                    classes.putIfAbsent(ReactionEmoji.constructor, ReactionEmoji::new);
                    classes.putIfAbsent(ReadHistoryResult.constructor, ReadHistoryResult::new);
                    classes.putIfAbsent(RecoveryInfoRequest.constructor, RecoveryInfoRequest::new);
                    classes.putIfAbsent(ReplyMarkup.constructor, ReplyMarkup::new);
                    classes.putIfAbsent(ReplyMarkupBase.constructor, ReplyMarkupBase::new);
                    classes.putIfAbsent(RequestObject.constructor, RequestObject::new);
                    classes.putIfAbsent(RobotInfo.constructor, RobotInfo::new);
                    classes.putIfAbsent(RpcError.constructor, RpcError::new);
                    classes.putIfAbsent(SearchMessagesRequest.constructor, SearchMessagesRequest::new);
                    classes.putIfAbsent(SecretMessageUpdate.constructor, SecretMessageUpdate::new);
                    classes.putIfAbsent(SendEncrypted.constructor, SendEncrypted::new);
                    classes.putIfAbsent(SendEncryptedFile.constructor, SendEncryptedFile::new);
                    classes.putIfAbsent(SendEncryptedService.constructor, SendEncryptedService::new);
                    classes.putIfAbsent(SendMediaRequest.constructor, SendMediaRequest::new);
                    classes.putIfAbsent(SendMessageRequest.constructor, SendMessageRequest::new);
                    classes.putIfAbsent(SentCodeType.constructor, SentCodeType::new);
                    classes.putIfAbsent(SentMessageResult.constructor, SentMessageResult::new);
                    classes.putIfAbsent(SetDiscoverySettings.constructor, SetDiscoverySettings::new);
                    classes.putIfAbsent(SignInRequest.constructor, SignInRequest::new);
                    classes.putIfAbsent(SimpleType.constructor, SimpleType::new);
                    classes.putIfAbsent(SpecialChat.constructor, SpecialChat::new);
                    classes.putIfAbsent(StaticMagic.constructor, StaticMagic::new);
                    classes.putIfAbsent(StatusBase.constructor, StatusBase::new);
                    classes.putIfAbsent(StatusHolder.constructor, StatusHolder::new);
                    classes.putIfAbsent(StatusInfo.constructor, StatusInfo::new);
                    classes.putIfAbsent(StatusNotifySettings.constructor, StatusNotifySettings::new);
                    classes.putIfAbsent(StatusResult.constructor, StatusResult::new);
                    classes.putIfAbsent(StickerDoc.constructor, StickerDoc::new);
                    classes.putIfAbsent(StickerDocument.constructor, StickerDocument::new);
                    classes.putIfAbsent(StickerDocuments.constructor, StickerDocuments::new);
                    classes.putIfAbsent(StickerPack.constructor, StickerPack::new);
                    classes.putIfAbsent(StickerSet.constructor, StickerSet::new);
                    classes.putIfAbsent(StickerSetCovered.constructor, StickerSetCovered::new);
                    classes.putIfAbsent(StickerSetInfo.constructor, StickerSetInfo::new);
                    classes.putIfAbsent(StickersNotFound.constructor, StickersNotFound::new);
                    classes.putIfAbsent(TLAuthSentCode.constructor, TLAuthSentCode::new);
                    classes.putIfAbsent(TLBase.constructor, TLBase::new);
                    classes.putIfAbsent(TLChannelParticipantsBanned.constructor, TLChannelParticipantsBanned::new);
                    classes.putIfAbsent(TLChannelParticipantsKicked.constructor, TLChannelParticipantsKicked::new);
                    classes.putIfAbsent(TLChannelParticipantsRecent.constructor, TLChannelParticipantsRecent::new);
                    classes.putIfAbsent(TLChannelParticipantsRequest.constructor, TLChannelParticipantsRequest::new);
                    classes.putIfAbsent(TLChannelParticipantsResponse.constructor, TLChannelParticipantsResponse::new);
                    classes.putIfAbsent(TLChannelParticipantsSearch.constructor, TLChannelParticipantsSearch::new);
                    classes.putIfAbsent(TLChat.constructor, TLChat::new);
                    classes.putIfAbsent(TLContactsFound.constructor, TLContactsFound::new);
                    classes.putIfAbsent(TLContactsSearch.constructor, TLContactsSearch::new);
                    classes.putIfAbsent(TLConvertSpeechRequest.constructor, TLConvertSpeechRequest::new);
                    classes.putIfAbsent(TLDataObject.constructor, TLDataObject::new);
                    classes.putIfAbsent(TLGetWallpapers.constructor, TLGetWallpapers::new);
                    classes.putIfAbsent(TLMessageFwdHeader.constructor, TLMessageFwdHeader::new);
                    classes.putIfAbsent(TLMessageMediaEmpty.constructor, TLMessageMediaEmpty::new);
                    classes.putIfAbsent(TLNull.constructor, TLNull::new);
                    classes.putIfAbsent(TLParamsObjectAlt.constructor, TLParamsObjectAlt::new);
                    classes.putIfAbsent(TLPeerUser.constructor, TLPeerUser::new);
                    classes.putIfAbsent(TLReadAudioRequest.constructor, TLReadAudioRequest::new);
                    classes.putIfAbsent(TLRecentHashtag.constructor, TLRecentHashtag::new);
                    classes.putIfAbsent(TLReplyMarkup.constructor, TLReplyMarkup::new);
                    classes.putIfAbsent(TLSpeechTextContent.constructor, TLSpeechTextContent::new);
                    classes.putIfAbsent(TLTypeVector.constructor, TLTypeVector::new);
                    classes.putIfAbsent(TLUserImpl.constructor, TLUserImpl::new);
                    classes.putIfAbsent(TLVector.constructor, TLVector::new);
                    classes.putIfAbsent(TLVideoSize.constructor, TLVideoSize::new);
                    classes.putIfAbsent(TLWallpaper.constructor, TLWallpaper::new);
                    classes.putIfAbsent(TLWallpaperColor.constructor, TLWallpaperColor::new);
                    classes.putIfAbsent(TLWallpaperPhoto.constructor, TLWallpaperPhoto::new);
                    classes.putIfAbsent(TL_accountDeleteAccount.constructor, TL_accountDeleteAccount::new);
                    classes.putIfAbsent(TL_accountGetTtl.constructor, TL_accountGetTtl::new);
                    classes.putIfAbsent(TL_accountSetTtl.constructor, TL_accountSetTtl::new);
                    classes.putIfAbsent(TL_account_checkPassword.constructor, TL_account_checkPassword::new);
                    classes.putIfAbsent(TL_account_getPassword.constructor, TL_account_getPassword::new);
                    classes.putIfAbsent(TL_account_password.constructor, TL_account_password::new);
                    classes.putIfAbsent(TL_account_passwordInputSettings.constructor, TL_account_passwordInputSettings::new);
                    classes.putIfAbsent(TL_account_updatePasswordSettings.constructor, TL_account_updatePasswordSettings::new);
                    classes.putIfAbsent(TL_account_updateNotifySettings.constructor, TL_account_updateNotifySettings::new);
                    classes.putIfAbsent(TL_account_updateProfile.constructor, TL_account_updateProfile::new);
                    classes.putIfAbsent(TL_account_updateUsername.constructor, TL_account_updateUsername::new);
                    classes.putIfAbsent(TL_auth_authorization.constructor, TL_auth_authorization::new);
                    classes.putIfAbsent(TL_auth_passwordRecovery.constructor, TL_auth_passwordRecovery::new);
                    classes.putIfAbsent(TL_auth_recoverPassword.constructor, TL_auth_recoverPassword::new);
                    classes.putIfAbsent(TL_auth_requestPasswordRecovery.constructor, TL_auth_requestPasswordRecovery::new);
                    classes.putIfAbsent(TL_auth_sentCode.constructor, TL_auth_sentCode::new);
                    classes.putIfAbsent(TL_auth_sentEmailCode.constructor, TL_auth_sentEmailCode::new);
                    classes.putIfAbsent(TL_authorization.constructor, TL_authorization::new);
                    classes.putIfAbsent(TL_boolFalse.constructor, TL_boolFalse::new);
                    classes.putIfAbsent(TL_boolTrue.constructor, TL_boolTrue::new);
                    classes.putIfAbsent(TL_botInfo.constructor, TL_botInfo::new);
                    classes.putIfAbsent(TL_captchaAnswer.constructor, TL_captchaAnswer::new);
                    classes.putIfAbsent(TL_cdnFileHash.constructor, TL_cdnFileHash::new);
                    classes.putIfAbsent(TL_channel.constructor, TL_channel::new);
                    classes.putIfAbsent(TL_channelAdminRights.constructor, TL_channelAdminRights::new);
                    classes.putIfAbsent(TL_channelBannedRights.constructor, TL_channelBannedRights::new);
                    classes.putIfAbsent(TL_channelForbidden.constructor, TL_channelForbidden::new);
                    classes.putIfAbsent(TL_channelFull.constructor, TL_channelFull::new);
                    classes.putIfAbsent(TL_channelParticipant.constructor, TL_channelParticipant::new);
                    classes.putIfAbsent(TL_channelParticipantAdmin.constructor, TL_channelParticipantAdmin::new);
                    classes.putIfAbsent(TL_channelParticipantBanned.constructor, TL_channelParticipantBanned::new);
                    classes.putIfAbsent(TL_channelParticipantCreator.constructor, TL_channelParticipantCreator::new);
                    classes.putIfAbsent(TL_channelParticipantsAdmins.constructor, TL_channelParticipantsAdmins::new);
                    classes.putIfAbsent(TL_channelParticipantsKicked.constructor, TL_channelParticipantsKicked::new);
                    classes.putIfAbsent(TL_channelParticipantsRecent.constructor, TL_channelParticipantsRecent::new);
                    classes.putIfAbsent(TL_channelParticipantsSearch.constructor, TL_channelParticipantsSearch::new);
                    classes.putIfAbsent(TL_channels_channelParticipants.constructor, TL_channels_channelParticipants::new);
                    classes.putIfAbsent(TL_channels_checkUsername.constructor, TL_channels_checkUsername::new);
                    classes.putIfAbsent(TL_channels_editAdmin.constructor, TL_channels_editAdmin::new);
                    classes.putIfAbsent(TL_channels_editBanned.constructor, TL_channels_editBanned::new);
                    classes.putIfAbsent(TL_channels_getParticipants.constructor, TL_channels_getParticipants::new);
                    classes.putIfAbsent(TL_chatBannedRights.constructor, TL_chatBannedRights::new);
                    classes.putIfAbsent(TL_chatChannelParticipant.constructor, TL_chatChannelParticipant::new);
                    classes.putIfAbsent(TL_chatFull.constructor, TL_chatFull::new);
                    classes.putIfAbsent(TL_chatParticipant.constructor, TL_chatParticipant::new);
                    classes.putIfAbsent(TL_chatParticipantAdmin.constructor, TL_chatParticipantAdmin::new);
                    classes.putIfAbsent(TL_chatParticipantCreator.constructor, TL_chatParticipantCreator::new);
                    classes.putIfAbsent(TL_chatParticipants.constructor, TL_chatParticipants::new);
                    classes.putIfAbsent(TL_chatParticipantsForbidden.constructor, TL_chatParticipantsForbidden::new);
                    classes.putIfAbsent(TL_chatPhoto.constructor, TL_chatPhoto::new);
                    classes.putIfAbsent(TL_contact.constructor, TL_contact::new);
                    classes.putIfAbsent(TL_dataJSON.constructor, TL_dataJSON::new);
                    classes.putIfAbsent(TL_decryptedMessageActionSetMessageTTL.constructor, TL_decryptedMessageActionSetMessageTTL::new);
                    classes.putIfAbsent(TL_dialog.constructor, TL_dialog::new);
                    classes.putIfAbsent(TL_dialogFolder.constructor, TL_dialogFolder::new);
                    classes.putIfAbsent(TL_document.constructor, TL_document::new);
                    classes.putIfAbsent(TL_documentAttributeAudio.constructor, TL_documentAttributeAudio::new);
                    classes.putIfAbsent(TL_documentEmpty.constructor, TL_documentEmpty::new);
                    classes.putIfAbsent(TL_documentEncrypted.constructor, TL_documentEncrypted::new);
                    classes.putIfAbsent(TL_encryptedChat.constructor, TL_encryptedChat::new);
                    classes.putIfAbsent(TL_fileLocation.constructor, TL_fileLocation::new);
                    classes.putIfAbsent(TL_fileLocationLayer.constructor, TL_fileLocationLayer::new);
                    classes.putIfAbsent(TL_inputChannel.constructor, TL_inputChannel::new);
                    classes.putIfAbsent(TL_inputChannelEmpty.constructor, TL_inputChannelEmpty::new);
                    classes.putIfAbsent(TL_inputChat.constructor, TL_inputChat::new);
                    classes.putIfAbsent(TL_inputDocument.constructor, TL_inputDocument::new);
                    classes.putIfAbsent(TL_inputFileLocation.constructor, TL_inputFileLocation::new);
                    classes.putIfAbsent(TL_inputGeoPoint.constructor, TL_inputGeoPoint::new);
                    classes.putIfAbsent(TL_inputGeoPointEmpty.constructor, TL_inputGeoPointEmpty::new);
                    classes.putIfAbsent(TL_inputMessageEntityMentionName.constructor, TL_inputMessageEntityMentionName::new);
                    classes.putIfAbsent(TL_inputMessagesFilterPhoneCalls.constructor, TL_inputMessagesFilterPhoneCalls::new);
                    classes.putIfAbsent(TL_inputPeerChannel.constructor, TL_inputPeerChannel::new);
                    classes.putIfAbsent(TL_inputPeerChat.constructor, TL_inputPeerChat::new);
                    classes.putIfAbsent(TL_inputPeerEmpty.constructor, TL_inputPeerEmpty::new);
                    classes.putIfAbsent(TL_inputPeerSelf.constructor, TL_inputPeerSelf::new);
                    classes.putIfAbsent(TL_inputStickerSetID.constructor, TL_inputStickerSetID::new);
                    classes.putIfAbsent(TL_inputStickerSetShortName.constructor, TL_inputStickerSetShortName::new);
                    classes.putIfAbsent(TL_inputUser.constructor, TL_inputUser::new);
                    classes.putIfAbsent(TL_inputUserEntity.constructor, TL_inputUserEntity::new);
                    classes.putIfAbsent(TL_invalidPhoneCode.constructor, TL_invalidPhoneCode::new);
                    classes.putIfAbsent(TL_message.constructor, TL_message::new);
                    classes.putIfAbsent(TL_messageActionHistoryClear.constructor, TL_messageActionHistoryClear::new);
                    classes.putIfAbsent(TL_messageActionPhoneCall.constructor, TL_messageActionPhoneCall::new);
                    classes.putIfAbsent(TL_messageEncryptedAction.constructor, TL_messageEncryptedAction::new);
                    classes.putIfAbsent(TL_messageEntityBold.constructor, TL_messageEntityBold::new);
                    classes.putIfAbsent(TL_messageEntityCode.constructor, TL_messageEntityCode::new);
                    classes.putIfAbsent(TL_messageEntityItalic.constructor, TL_messageEntityItalic::new);
                    classes.putIfAbsent(TL_messageEntityPre.constructor, TL_messageEntityPre::new);
                    classes.putIfAbsent(TL_messageMediaDocument.constructor, TL_messageMediaDocument::new);
                    classes.putIfAbsent(TL_messageMediaEmpty.constructor, TL_messageMediaEmpty::new);
                    classes.putIfAbsent(TL_messages_archivedStickers.constructor, TL_messages_archivedStickers::new);
                    classes.putIfAbsent(TL_messages_getStickerSet.constructor, TL_messages_getStickerSet::new);
                    classes.putIfAbsent(TL_messages_getUnreadMentions.constructor, TL_messages_getUnreadMentions::new);
                    classes.putIfAbsent(TL_messages_search.constructor, TL_messages_search::new);
                    classes.putIfAbsent(TL_messages_stickerSet.constructor, TL_messages_stickerSet::new);
                    classes.putIfAbsent(TL_messages_stickerSetNotModified.constructor, TL_messages_stickerSetNotModified::new);
                    classes.putIfAbsent(TL_peerChannel.constructor, TL_peerChannel::new);
                    classes.putIfAbsent(TL_peerChat.constructor, TL_peerChat::new);
                    classes.putIfAbsent(TL_peerNotifySettings.constructor, TL_peerNotifySettings::new);
                    classes.putIfAbsent(TL_peerUser.constructor, TL_peerUser::new);
                    classes.putIfAbsent(TL_phoneCallDiscardReasonAllowGroupCall.constructor, TL_phoneCallDiscardReasonAllowGroupCall::new);
                    classes.putIfAbsent(TL_phoneCallDiscardReasonBusy.constructor, TL_phoneCallDiscardReasonBusy::new);
                    classes.putIfAbsent(TL_phoneCallDiscardReasonDisconnect.constructor, TL_phoneCallDiscardReasonDisconnect::new);
                    classes.putIfAbsent(TL_phoneCallDiscardReasonHangup.constructor, TL_phoneCallDiscardReasonHangup::new);
                    classes.putIfAbsent(TL_phoneCallDiscardReasonMissed.constructor, TL_phoneCallDiscardReasonMissed::new);
                    classes.putIfAbsent(TL_phoneCallRequested.constructor, TL_phoneCallRequested::new);
                    classes.putIfAbsent(TL_photoSizeEmpty.constructor, TL_photoSizeEmpty::new);
                    classes.putIfAbsent(TL_photos_photo.constructor, TL_photos_photo::new);
                    classes.putIfAbsent(TL_photos_uploadProfilePhoto.constructor, TL_photos_uploadProfilePhoto::new);
                    classes.putIfAbsent(TL_replyInlineMarkup.constructor, TL_replyInlineMarkup::new);
                    classes.putIfAbsent(TL_stickerPack.constructor, TL_stickerPack::new);
                    classes.putIfAbsent(TL_topPeer.constructor, TL_topPeer::new);
                    classes.putIfAbsent(TL_updateServiceNotification.constructor, TL_updateServiceNotification::new);
                    classes.putIfAbsent(TL_updates.constructor, TL_updates::new);
                    classes.putIfAbsent(TL_user.constructor, TL_user::new);
                    classes.putIfAbsent(TL_userFull.constructor, TL_userFull::new);
                    classes.putIfAbsent(TL_userProfilePhoto.constructor, TL_userProfilePhoto::new);
                    classes.putIfAbsent(TL_webFile.constructor, TL_webFile::new);
                    classes.putIfAbsent(TL_webPageEmpty.constructor, TL_webPageEmpty::new);
                    classes.putIfAbsent(TLdeserializeAny.constructor, TLdeserializeAny::new);
                    classes.putIfAbsent(TTLValue.constructor, TTLValue::new);
                    classes.putIfAbsent(TableRow.constructor, TableRow::new);
                    classes.putIfAbsent(TagField.constructor, TagField::new);
                    classes.putIfAbsent(TlDocumentAttributeAudio.constructor, TlDocumentAttributeAudio::new);
                    classes.putIfAbsent(TlDocumentAttributeFilename.constructor, TlDocumentAttributeFilename::new);
                    classes.putIfAbsent(TlDocumentAttributeVideo.constructor, TlDocumentAttributeVideo::new);
                    classes.putIfAbsent(Topic.constructor, Topic::new);
                    classes.putIfAbsent(Update.constructor, Update::new);
                    classes.putIfAbsent(UpdateReadChannelInbox.constructor, UpdateReadChannelInbox::new);
                    classes.putIfAbsent(UpdateReadChannelOutbox.constructor, UpdateReadChannelOutbox::new);
                    classes.putIfAbsent(UpdateUserBlocked.constructor, UpdateUserBlocked::new);
                    classes.putIfAbsent(Updates.constructor, Updates::new);
                    classes.putIfAbsent(UpdatesDifference.constructor, UpdatesDifference::new);
                    classes.putIfAbsent(UpdatesStateBase.constructor, UpdatesStateBase::new);
                    classes.putIfAbsent(User.constructor, User::new);
                    classes.putIfAbsent(UserBase.constructor, UserBase::new);
                    classes.putIfAbsent(UserBlockUpdate.constructor, UserBlockUpdate::new);
                    classes.putIfAbsent(UserContact.constructor, UserContact::new);
                    classes.putIfAbsent(UserDeleted.constructor, UserDeleted::new);
                    classes.putIfAbsent(UserDetails.constructor, UserDetails::new);
                    classes.putIfAbsent(UserEmpty.constructor, UserEmpty::new);
                    classes.putIfAbsent(UserEntity.constructor, UserEntity::new);
                    classes.putIfAbsent(UserFull.constructor, UserFull::new);
                    classes.putIfAbsent(UserPhoto.constructor, UserPhoto::new);
                    classes.putIfAbsent(UserPhotos.constructor, UserPhotos::new);
                    classes.putIfAbsent(UserProfilePhoto.constructor, UserProfilePhoto::new);
                    classes.putIfAbsent(UserSelf.constructor, UserSelf::new);
                    classes.putIfAbsent(UserStatus.constructor, UserStatus::new);
                    classes.putIfAbsent(UserUsername.constructor, UserUsername::new);
                    classes.putIfAbsent(Vector.constructor, Vector::new);
                    classes.putIfAbsent(VectorMagic.constructor, VectorMagic::new);
                    classes.putIfAbsent(Venue.constructor, Venue::new);
                    classes.putIfAbsent(VerifyResponse.constructor, VerifyResponse::new);
                    classes.putIfAbsent(WebDocument.constructor, WebDocument::new);
                    classes.putIfAbsent(WebPage.constructor, WebPage::new);
                    classes.putIfAbsent(account_Password.constructor, account_Password::new);
                    classes.putIfAbsent(messages_Chats.constructor, messages_Chats::new);
                    classes.putIfAbsent(messages_Messages.constructor, messages_Messages::new);
                    classes.putIfAbsent(read.constructor, read::new);
                    classes.putIfAbsent(readIntVector.constructor, readIntVector::new);
                    classes.putIfAbsent(readVector.constructor, readVector::new);
                    classes.putIfAbsent(writeIntVector.constructor, writeIntVector::new);
                    classes.putIfAbsent(writeObject.constructor, writeObject::new);
                    classes.putIfAbsent(writeVector.constructor, writeVector::new);
                    classes.putIfAbsent(PTRPC2.AllBotsRequest.constructor, PTRPC2.AllBotsRequest::new);
                    classes.putIfAbsent(PTRPC2.BotInfo.constructor, PTRPC2.BotInfo::new);
                    classes.putIfAbsent(PTRPC2.BotInfoRequest.constructor, PTRPC2.BotInfoRequest::new);
                    classes.putIfAbsent(PTRPC2.BotsModified.constructor, PTRPC2.BotsModified::new);
                    classes.putIfAbsent(PTRPC2.FanPostAlt.constructor, PTRPC2.FanPostAlt::new);
                    classes.putIfAbsent(PTRPC2.FanProfileAlt.constructor, PTRPC2.FanProfileAlt::new);
                    classes.putIfAbsent(PTRPC2.FraudAlert.constructor, PTRPC2.FraudAlert::new);
                    classes.putIfAbsent(PTRPC2.GameTagField.constructor, PTRPC2.GameTagField::new);
                    classes.putIfAbsent(PTRPC2.GeoAddress.constructor, PTRPC2.GeoAddress::new);
                    classes.putIfAbsent(PTRPC2.GroupListReq.constructor, PTRPC2.GroupListReq::new);
                    classes.putIfAbsent(PTRPC2.GroupQrCode.constructor, PTRPC2.GroupQrCode::new);
                    classes.putIfAbsent(PTRPC2.GroupQrCodeChangeReq.constructor, PTRPC2.GroupQrCodeChangeReq::new);
                    classes.putIfAbsent(PTRPC2.GroupQrCodeReq.constructor, PTRPC2.GroupQrCodeReq::new);
                    classes.putIfAbsent(PTRPC2.MomentToken.constructor, PTRPC2.MomentToken::new);
                    classes.putIfAbsent(PTRPC2.MomentTokenReq.constructor, PTRPC2.MomentTokenReq::new);
                    classes.putIfAbsent(PTRPC2.OAuthRequest.constructor, PTRPC2.OAuthRequest::new);
                    classes.putIfAbsent(PTRPC2.PT_Authorization.constructor, PTRPC2.PT_Authorization::new);
                    classes.putIfAbsent(PTRPC2.PT_BotFloatAction.constructor, PTRPC2.PT_BotFloatAction::new);
                    classes.putIfAbsent(PTRPC2.PT_BotIdInfo.constructor, PTRPC2.PT_BotIdInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_Botlists.constructor, PTRPC2.PT_Botlists::new);
                    classes.putIfAbsent(PTRPC2.PT_CollectBotIdInfo.constructor, PTRPC2.PT_CollectBotIdInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_CollectedBots.constructor, PTRPC2.PT_CollectedBots::new);
                    classes.putIfAbsent(PTRPC2.PT_CollectionBot.constructor, PTRPC2.PT_CollectionBot::new);
                    classes.putIfAbsent(PTRPC2.PT_ContactApply.constructor, PTRPC2.PT_ContactApply::new);
                    classes.putIfAbsent(PTRPC2.PT_ContactApplyFromNear.constructor, PTRPC2.PT_ContactApplyFromNear::new);
                    classes.putIfAbsent(PTRPC2.PT_DialogInfo.constructor, PTRPC2.PT_DialogInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_DialogList.constructor, PTRPC2.PT_DialogList::new);
                    classes.putIfAbsent(PTRPC2.PT_MessageMediaCNYRedPacket.constructor, PTRPC2.PT_MessageMediaCNYRedPacket::new);
                    classes.putIfAbsent(PTRPC2.PT_MessageMediaRpm.constructor, PTRPC2.PT_MessageMediaRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_NearMsgInfo.constructor, PTRPC2.PT_NearMsgInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_NearMsgUserInfo.constructor, PTRPC2.PT_NearMsgUserInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_NearMsgUserInfos.constructor, PTRPC2.PT_NearMsgUserInfos::new);
                    classes.putIfAbsent(PTRPC2.PT_NearResponse.constructor, PTRPC2.PT_NearResponse::new);
                    classes.putIfAbsent(PTRPC2.PT_ReceiveRpm.constructor, PTRPC2.PT_ReceiveRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_ReceiveRpm_v2.constructor, PTRPC2.PT_ReceiveRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_ReportUserGuidance.constructor, PTRPC2.PT_ReportUserGuidance::new);
                    classes.putIfAbsent(PTRPC2.PT_StickersUsageAmonutInfo.constructor, PTRPC2.PT_StickersUsageAmonutInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_Svg.constructor, PTRPC2.PT_Svg::new);
                    classes.putIfAbsent(PTRPC2.PT_UnReadNum.constructor, PTRPC2.PT_UnReadNum::new);
                    classes.putIfAbsent(PTRPC2.PT_UpdateRpm.constructor, PTRPC2.PT_UpdateRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_UserGuidanceReq.constructor, PTRPC2.PT_UserGuidanceReq::new);
                    classes.putIfAbsent(PTRPC2.PT_UserGuidanceRes.constructor, PTRPC2.PT_UserGuidanceRes::new);
                    classes.putIfAbsent(PTRPC2.PT_acceptLoginToken.constructor, PTRPC2.PT_acceptLoginToken::new);
                    classes.putIfAbsent(PTRPC2.PT_account_BindInfo.constructor, PTRPC2.PT_account_BindInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_account_checkCaptchaAnswer.constructor, PTRPC2.PT_account_checkCaptchaAnswer::new);
                    classes.putIfAbsent(PTRPC2.PT_account_checkGuid.constructor, PTRPC2.PT_account_checkGuid::new);
                    classes.putIfAbsent(PTRPC2.PT_accout_Sms.constructor, PTRPC2.PT_accout_Sms::new);
                    classes.putIfAbsent(PTRPC2.PT_accunt_LoginPassword.constructor, PTRPC2.PT_accunt_LoginPassword::new);
                    classes.putIfAbsent(PTRPC2.PT_addNeighbor.constructor, PTRPC2.PT_addNeighbor::new);
                    classes.putIfAbsent(PTRPC2.PT_addNeighbor_V2.constructor, PTRPC2.PT_addNeighbor_V2::new);
                    classes.putIfAbsent(PTRPC2.PT_alert_fraudAlertEmpty.constructor, PTRPC2.PT_alert_fraudAlertEmpty::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_captchaInfo.constructor, PTRPC2.PT_auth_captchaInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_sendCode_Captcha.constructor, PTRPC2.PT_auth_sendCode_Captcha::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_sendEmailCodeCaptcha.constructor, PTRPC2.PT_auth_sendEmailCodeCaptcha::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_sentCodeCaptcha.constructor, PTRPC2.PT_auth_sentCodeCaptcha::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_signInPushSms.constructor, PTRPC2.PT_auth_signInPushSms::new);
                    classes.putIfAbsent(PTRPC2.PT_auth_signUpEmail.constructor, PTRPC2.PT_auth_signUpEmail::new);
                    classes.putIfAbsent(PTRPC2.PT_cancelNeighbor.constructor, PTRPC2.PT_cancelNeighbor::new);
                    classes.putIfAbsent(PTRPC2.PT_cancelNeighbor_V2.constructor, PTRPC2.PT_cancelNeighbor_V2::new);
                    classes.putIfAbsent(PTRPC2.PT_channel_ChannelExpansion.constructor, PTRPC2.PT_channel_ChannelExpansion::new);
                    classes.putIfAbsent(PTRPC2.PT_channels_getRecommend.constructor, PTRPC2.PT_channels_getRecommend::new);
                    classes.putIfAbsent(PTRPC2.PT_checkAndUpdateUserSex.constructor, PTRPC2.PT_checkAndUpdateUserSex::new);
                    classes.putIfAbsent(PTRPC2.PT_checkLoginToken.constructor, PTRPC2.PT_checkLoginToken::new);
                    classes.putIfAbsent(PTRPC2.PT_checkRpm.constructor, PTRPC2.PT_checkRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_checkRpm_v2.constructor, PTRPC2.PT_checkRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_cleanMessage.constructor, PTRPC2.PT_cleanMessage::new);
                    classes.putIfAbsent(PTRPC2.PT_cleanMessageOne.constructor, PTRPC2.PT_cleanMessageOne::new);
                    classes.putIfAbsent(PTRPC2.PT_cleanUnReadMsg.constructor, PTRPC2.PT_cleanUnReadMsg::new);
                    classes.putIfAbsent(PTRPC2.PT_confirmAdd.constructor, PTRPC2.PT_confirmAdd::new);
                    classes.putIfAbsent(PTRPC2.PT_contactApplyFromRecommendFriend.constructor, PTRPC2.PT_contactApplyFromRecommendFriend::new);
                    classes.putIfAbsent(PTRPC2.PT_contacts_deleteRecommendFriend.constructor, PTRPC2.PT_contacts_deleteRecommendFriend::new);
                    classes.putIfAbsent(PTRPC2.PT_contacts_getRecommendFriend.constructor, PTRPC2.PT_contacts_getRecommendFriend::new);
                    classes.putIfAbsent(PTRPC2.PT_contacts_recommendFriendInfo.constructor, PTRPC2.PT_contacts_recommendFriendInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_contacts_recommendFriends.constructor, PTRPC2.PT_contacts_recommendFriends::new);
                    classes.putIfAbsent(PTRPC2.PT_contacts_requestApplySource.constructor, PTRPC2.PT_contacts_requestApplySource::new);
                    classes.putIfAbsent(PTRPC2.PT_everyoneQuiet.constructor, PTRPC2.PT_everyoneQuiet::new);
                    classes.putIfAbsent(PTRPC2.PT_getBotlist.constructor, PTRPC2.PT_getBotlist::new);
                    classes.putIfAbsent(PTRPC2.PT_getCollectedBots.constructor, PTRPC2.PT_getCollectedBots::new);
                    classes.putIfAbsent(PTRPC2.PT_getLocated.constructor, PTRPC2.PT_getLocated::new);
                    classes.putIfAbsent(PTRPC2.PT_getMessageList.constructor, PTRPC2.PT_getMessageList::new);
                    classes.putIfAbsent(PTRPC2.PT_getNeighbor.constructor, PTRPC2.PT_getNeighbor::new);
                    classes.putIfAbsent(PTRPC2.PT_getNeighborList.constructor, PTRPC2.PT_getNeighborList::new);
                    classes.putIfAbsent(PTRPC2.PT_getRpm.constructor, PTRPC2.PT_getRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_getRpm_v2.constructor, PTRPC2.PT_getRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_getUnReadMsgNum.constructor, PTRPC2.PT_getUnReadMsgNum::new);
                    classes.putIfAbsent(PTRPC2.PT_getUserBotlist.constructor, PTRPC2.PT_getUserBotlist::new);
                    classes.putIfAbsent(PTRPC2.PT_inputFullGeoPoint.constructor, PTRPC2.PT_inputFullGeoPoint::new);
                    classes.putIfAbsent(PTRPC2.PT_inputResetAuthorization.constructor, PTRPC2.PT_inputResetAuthorization::new);
                    classes.putIfAbsent(PTRPC2.PT_inputSmsChangePhone.constructor, PTRPC2.PT_inputSmsChangePhone::new);
                    classes.putIfAbsent(PTRPC2.PT_messageMediaFansPost.constructor, PTRPC2.PT_messageMediaFansPost::new);
                    classes.putIfAbsent(PTRPC2.PT_messageMediaFansUser.constructor, PTRPC2.PT_messageMediaFansUser::new);
                    classes.putIfAbsent(PTRPC2.PT_messageMediaPcPay.constructor, PTRPC2.PT_messageMediaPcPay::new);
                    classes.putIfAbsent(PTRPC2.PT_messageTip.constructor, PTRPC2.PT_messageTip::new);
                    classes.putIfAbsent(PTRPC2.PT_nearfulluserinfos.constructor, PTRPC2.PT_nearfulluserinfos::new);
                    classes.putIfAbsent(PTRPC2.PT_neighborUser.constructor, PTRPC2.PT_neighborUser::new);
                    classes.putIfAbsent(PTRPC2.PT_oauth2Token.constructor, PTRPC2.PT_oauth2Token::new);
                    classes.putIfAbsent(PTRPC2.PT_peerExtraInfo.constructor, PTRPC2.PT_peerExtraInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_peerLocated.constructor, PTRPC2.PT_peerLocated::new);
                    classes.putIfAbsent(PTRPC2.PT_personalizedStatus.constructor, PTRPC2.PT_personalizedStatus::new);
                    classes.putIfAbsent(PTRPC2.PT_ping.constructor, PTRPC2.PT_ping::new);
                    classes.putIfAbsent(PTRPC2.PT_privateChat.constructor, PTRPC2.PT_privateChat::new);
                    classes.putIfAbsent(PTRPC2.PT_queryRPMYearHistory_v2.constructor, PTRPC2.PT_queryRPMYearHistory_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_queryRpm.constructor, PTRPC2.PT_queryRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_queryRpm_v2.constructor, PTRPC2.PT_queryRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_rpmExchangePubKey.constructor, PTRPC2.PT_rpmExchangePubKey::new);
                    classes.putIfAbsent(PTRPC2.PT_rpmExchangePubKey_v2.constructor, PTRPC2.PT_rpmExchangePubKey_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_sendMessage.constructor, PTRPC2.PT_sendMessage::new);
                    classes.putIfAbsent(PTRPC2.PT_sendRpm.constructor, PTRPC2.PT_sendRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_sendRpm_v2.constructor, PTRPC2.PT_sendRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_svgEmpty.constructor, PTRPC2.PT_svgEmpty::new);
                    classes.putIfAbsent(PTRPC2.PT_tagGameTagField.constructor, PTRPC2.PT_tagGameTagField::new);
                    classes.putIfAbsent(PTRPC2.PT_updateGetRpm.constructor, PTRPC2.PT_updateGetRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_updateGetRpm_v2.constructor, PTRPC2.PT_updateGetRpm_v2::new);
                    classes.putIfAbsent(PTRPC2.PT_updateIsConfirm.constructor, PTRPC2.PT_updateIsConfirm::new);
                    classes.putIfAbsent(PTRPC2.PT_updatePeerExtraInfo.constructor, PTRPC2.PT_updatePeerExtraInfo::new);
                    classes.putIfAbsent(PTRPC2.PT_updateSendRpm.constructor, PTRPC2.PT_updateSendRpm::new);
                    classes.putIfAbsent(PTRPC2.PT_userInfoDialogList.constructor, PTRPC2.PT_userInfoDialogList::new);
                    classes.putIfAbsent(PTRPC2.SentCode.constructor, PTRPC2.SentCode::new);
                    classes.putIfAbsent(PTRPC2.TL_UserGuidanceInfo.constructor, PTRPC2.TL_UserGuidanceInfo::new);
                    classes.putIfAbsent(PTRPC2.WalletRelay.constructor, PTRPC2.WalletRelay::new);
                    classes.putIfAbsent(PTRPC.PT_ReportColletMessage.constructor, PTRPC.PT_ReportColletMessage::new);
                    classes.putIfAbsent(AdRPC.TL_adEventReport.constructor, AdRPC.TL_adEventReport::new);
                    classes.putIfAbsent(AdRPC.TL_ad_info.constructor, AdRPC.TL_ad_info::new);
                    classes.putIfAbsent(RedPacketTLRPC.DataResult.constructor, RedPacketTLRPC.DataResult::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketHolder.constructor, RedPacketTLRPC.RedPacketHolder::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketMessageRef.constructor, RedPacketTLRPC.RedPacketMessageRef::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketPeerMessage.constructor, RedPacketTLRPC.RedPacketPeerMessage::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketQueryResultV1.constructor, RedPacketTLRPC.RedPacketQueryResultV1::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketSendRequestV1.constructor, RedPacketTLRPC.RedPacketSendRequestV1::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketSendResultAlt.constructor, RedPacketTLRPC.RedPacketSendResultAlt::new);
                    classes.putIfAbsent(RedPacketTLRPC.RedPacketUpdates.constructor, RedPacketTLRPC.RedPacketUpdates::new);
                    classes.putIfAbsent(RedPacketTLRPC.UpdateRedPacket.constructor, RedPacketTLRPC.UpdateRedPacket::new);
                    classes.putIfAbsent(RedPacketTLRPC.UpdateRpmAck.constructor, RedPacketTLRPC.UpdateRpmAck::new);
                    classes.putIfAbsent(TLRequests.ResendCodeRequest.constructor, TLRequests.ResendCodeRequest::new);
                    classes.putIfAbsent(TlObjects.HashNickname.constructor, TlObjects.HashNickname::new);
                    classes.putIfAbsent(TlObjects.ChannelNickname.constructor, TlObjects.ChannelNickname::new);
                    classes.putIfAbsent(TlObjects.ChannelRealName.constructor, TlObjects.ChannelRealName::new);
                    classes.putIfAbsent(TlObjects.ChannelNicknameFlagged.constructor, TlObjects.ChannelNicknameFlagged::new);
                    classes.putIfAbsent(TlObjects.TitledTtlTags.constructor, TlObjects.TitledTtlTags::new);
                    classes.putIfAbsent(TlObjects.RandomNicknameRequest.constructor, TlObjects.RandomNicknameRequest::new);
                    classes.putIfAbsent(TlObjects.RandomNickname.constructor, TlObjects.RandomNickname::new);
                    classes.putIfAbsent(TlObjects.ClientSessionStatus.constructor, TlObjects.ClientSessionStatus::new);
                    classes.putIfAbsent(TlObjects.FanProfile.constructor, TlObjects.FanProfile::new);
                    classes.putIfAbsent(TlObjects.FanPost.constructor, TlObjects.FanPost::new);
                    classes.putIfAbsent(TlObjects.FanProfileAlt.constructor, TlObjects.FanProfileAlt::new);
                    classes.putIfAbsent(TlObjects.FanPostAlt.constructor, TlObjects.FanPostAlt::new);
                    classes.putIfAbsent(TlObjects.ScopeList.constructor, TlObjects.ScopeList::new);
                    classes.putIfAbsent(TlObjects.OAuthToken.constructor, TlObjects.OAuthToken::new);
                    classes.putIfAbsent(TlObjects.OAuthRequest.constructor, TlObjects.OAuthRequest::new);
                    classes.putIfAbsent(TlObjects.PremiumExpire.constructor, TlObjects.PremiumExpire::new);
                    classes.putIfAbsent(TlObjects.PremiumExpireRequest.constructor, TlObjects.PremiumExpireRequest::new);
                    classes.putIfAbsent(TlObjects.MessageRepliesData.constructor, TlObjects.MessageRepliesData::new);
                    classes.putIfAbsent(TlObjects.UrlPhoto.constructor, TlObjects.UrlPhoto::new);
                    classes.putIfAbsent(TlObjects.UrlPhotoAlt.constructor, TlObjects.UrlPhotoAlt::new);
                    classes.putIfAbsent(TlObjects.SystemNotificationRequest.constructor, TlObjects.SystemNotificationRequest::new);
                    classes.putIfAbsent(TlObjects.SystemNotification.constructor, TlObjects.SystemNotification::new);
                    classes.putIfAbsent(TlObjects.EmptyRequest.constructor, TlObjects.EmptyRequest::new);
                    classes.putIfAbsent(TlObjects.ChatCreation.constructor, TlObjects.ChatCreation::new);
                    classes.putIfAbsent(TlObjects.Period.constructor, TlObjects.Period::new);
                    classes.putIfAbsent(TlObjects.PeerPeriod.constructor, TlObjects.PeerPeriod::new);
                    classes.putIfAbsent(TlObjects.HistoryTtlChoice.constructor, TlObjects.HistoryTtlChoice::new);
                    classes.putIfAbsent(TlObjects.HistoryTtlPeriod.constructor, TlObjects.HistoryTtlPeriod::new);
                    classes.putIfAbsent(TlObjects.PeerTtlPeriod.constructor, TlObjects.PeerTtlPeriod::new);
                    classes.putIfAbsent(TlObjects.EmailChange.constructor, TlObjects.EmailChange::new);
                    classes.putIfAbsent(TlObjects.TipMessage.constructor, TlObjects.TipMessage::new);
                    classes.putIfAbsent(TlObjects.TipActionSvg.constructor, TlObjects.TipActionSvg::new);
                    classes.putIfAbsent(TlObjects.EmptyMediaSvg.constructor, TlObjects.EmptyMediaSvg::new);
                    classes.putIfAbsent(TlObjects.MediaSvgFile.constructor, TlObjects.MediaSvgFile::new);
                    classes.putIfAbsent(TlObjects.MediaSvgCaption.constructor, TlObjects.MediaSvgCaption::new);
                    classes.putIfAbsent(TlObjects.TipActionMetaSvgs.constructor, TlObjects.TipActionMetaSvgs::new);
                    classes.putIfAbsent(TlObjects.TipActionEmpty.constructor, TlObjects.TipActionEmpty::new);
                    classes.putIfAbsent(TlObjects.TipActionCopywriting.constructor, TlObjects.TipActionCopywriting::new);
                    classes.putIfAbsent(TlObjects.ChannelToggle.constructor, TlObjects.ChannelToggle::new);
                    classes.putIfAbsent(TlObjects.ResizableRows.constructor, TlObjects.ResizableRows::new);
                    classes.putIfAbsent(TlObjects.StatusFlag.constructor, TlObjects.StatusFlag::new);
                    classes.putIfAbsent(TlObjects.BotCommand.constructor, TlObjects.BotCommand::new);
                    classes.putIfAbsent(TlObjects.Timestamp.constructor, TlObjects.Timestamp::new);
                    classes.putIfAbsent(TlObjects.FileLocationVector.constructor, TlObjects.FileLocationVector::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestC7.constructor, TlObjects.EmptyRequestC7::new);
                    classes.putIfAbsent(TlObjects.StatusRequest.constructor, TlObjects.StatusRequest::new);
                    classes.putIfAbsent(TlObjects.ChatInfo.constructor, TlObjects.ChatInfo::new);
                    classes.putIfAbsent(TlObjects.PeerRequest2.constructor, TlObjects.PeerRequest2::new);
                    classes.putIfAbsent(TlObjects.CountResult.constructor, TlObjects.CountResult::new);
                    classes.putIfAbsent(TlObjects.CountRequest.constructor, TlObjects.CountRequest::new);
                    classes.putIfAbsent(TlObjects.UserGuidanceInfo.constructor, TlObjects.UserGuidanceInfo::new);
                    classes.putIfAbsent(TlObjects.UserGuidanceRequest.constructor, TlObjects.UserGuidanceRequest::new);
                    classes.putIfAbsent(TlObjects.LangRequest.constructor, TlObjects.LangRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestD7.constructor, TlObjects.EmptyRequestD7::new);
                    classes.putIfAbsent(TlObjects.IdStatusRequest.constructor, TlObjects.IdStatusRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestS6.constructor, TlObjects.EmptyRequestS6::new);
                    classes.putIfAbsent(TlObjects.OrderRequest.constructor, TlObjects.OrderRequest::new);
                    classes.putIfAbsent(TlObjects.StatusSettings.constructor, TlObjects.StatusSettings::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestB8.constructor, TlObjects.EmptyRequestB8::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestA8.constructor, TlObjects.EmptyRequestA8::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestC8.constructor, TlObjects.EmptyRequestC8::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestX7.constructor, TlObjects.EmptyRequestX7::new);
                    classes.putIfAbsent(TlObjects.NotifyStatusSettings.constructor, TlObjects.NotifyStatusSettings::new);
                    classes.putIfAbsent(TlObjects.NotifyStatusSettingsV2.constructor, TlObjects.NotifyStatusSettingsV2::new);
                    classes.putIfAbsent(TlObjects.OrderVectorRequest.constructor, TlObjects.OrderVectorRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestXb.constructor, TlObjects.EmptyRequestXb::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestT7.constructor, TlObjects.EmptyRequestT7::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestE6.constructor, TlObjects.EmptyRequestE6::new);
                    classes.putIfAbsent(TlObjects.ContactLinkInfo.constructor, TlObjects.ContactLinkInfo::new);
                    classes.putIfAbsent(TlObjects.ContactsImport.constructor, TlObjects.ContactsImport::new);
                    classes.putIfAbsent(TlObjects.OffsetRequest.constructor, TlObjects.OffsetRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestEa.constructor, TlObjects.EmptyRequestEa::new);
                    classes.putIfAbsent(TlObjects.RecommendFriendInfo.constructor, TlObjects.RecommendFriendInfo::new);
                    classes.putIfAbsent(TlObjects.HashPageRequest.constructor, TlObjects.HashPageRequest::new);
                    classes.putIfAbsent(TlObjects.HashPageResult.constructor, TlObjects.HashPageResult::new);
                    classes.putIfAbsent(TlObjects.UserIdRequest.constructor, TlObjects.UserIdRequest::new);
                    classes.putIfAbsent(TlObjects.InputUserRequest.constructor, TlObjects.InputUserRequest::new);
                    classes.putIfAbsent(TlObjects.EnableRequest.constructor, TlObjects.EnableRequest::new);
                    classes.putIfAbsent(TlObjects.PasswordInputSettings.constructor, TlObjects.PasswordInputSettings::new);
                    classes.putIfAbsent(TlObjects.InputSmsTypeEmpty.constructor, TlObjects.InputSmsTypeEmpty::new);
                    classes.putIfAbsent(TlObjects.TypeWithStatus.constructor, TlObjects.TypeWithStatus::new);
                    classes.putIfAbsent(TlObjects.EmptyMessage.constructor, TlObjects.EmptyMessage::new);
                    classes.putIfAbsent(TlObjects.StickerSetInfo.constructor, TlObjects.StickerSetInfo::new);
                    classes.putIfAbsent(TlObjects.CaptchaCheckRequest.constructor, TlObjects.CaptchaCheckRequest::new);
                    classes.putIfAbsent(TlObjects.CaptchaInfo.constructor, TlObjects.CaptchaInfo::new);
                    classes.putIfAbsent(TlObjects.CheckTypeRequest.constructor, TlObjects.CheckTypeRequest::new);
                    classes.putIfAbsent(TlObjects.VerifyRequest.constructor, TlObjects.VerifyRequest::new);
                    classes.putIfAbsent(TlObjects.ContactList.constructor, TlObjects.ContactList::new);
                    classes.putIfAbsent(TlObjects.InputContact.constructor, TlObjects.InputContact::new);
                    classes.putIfAbsent(TlObjects.EmptyAuthRequest.constructor, TlObjects.EmptyAuthRequest::new);
                    classes.putIfAbsent(TlObjects.TokenRequest.constructor, TlObjects.TokenRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneChangeRequest.constructor, TlObjects.PhoneChangeRequest::new);
                    classes.putIfAbsent(TlObjects.EmailChangeRequest.constructor, TlObjects.EmailChangeRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneCaptchaRequest.constructor, TlObjects.PhoneCaptchaRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneOnlyRequest.constructor, TlObjects.PhoneOnlyRequest::new);
                    classes.putIfAbsent(TlObjects.EmailOnlyRequest.constructor, TlObjects.EmailOnlyRequest::new);
                    classes.putIfAbsent(TlObjects.SignUpRequest.constructor, TlObjects.SignUpRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneCaptchaSendRequest.constructor, TlObjects.PhoneCaptchaSendRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneRequest.constructor, TlObjects.PhoneRequest::new);
                    classes.putIfAbsent(TlObjects.PhoneCodeCheckRequest.constructor, TlObjects.PhoneCodeCheckRequest::new);
                    classes.putIfAbsent(TlObjects.EmailRequest.constructor, TlObjects.EmailRequest::new);
                    classes.putIfAbsent(TlObjects.DialogArgs.constructor, TlObjects.DialogArgs::new);
                    classes.putIfAbsent(TlObjects.TokenOnlyRequest.constructor, TlObjects.TokenOnlyRequest::new);
                    classes.putIfAbsent(TlObjects.LoginRequest.constructor, TlObjects.LoginRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyLoginRequest.constructor, TlObjects.EmptyLoginRequest::new);
                    classes.putIfAbsent(TlObjects.AccountStatus.constructor, TlObjects.AccountStatus::new);
                    classes.putIfAbsent(TlObjects.PasswordUpdate.constructor, TlObjects.PasswordUpdate::new);
                    classes.putIfAbsent(TlObjects.PasswordCheck.constructor, TlObjects.PasswordCheck::new);
                    classes.putIfAbsent(TlObjects.PasswordSalts.constructor, TlObjects.PasswordSalts::new);
                    classes.putIfAbsent(TlObjects.AlertUpdate.constructor, TlObjects.AlertUpdate::new);
                    classes.putIfAbsent(TlObjects.AlertNotice.constructor, TlObjects.AlertNotice::new);
                    classes.putIfAbsent(TlObjects.PeerRequest.constructor, TlObjects.PeerRequest::new);
                    classes.putIfAbsent(TlObjects.PeerTypeRequest.constructor, TlObjects.PeerTypeRequest::new);
                    classes.putIfAbsent(TlObjects.FraudAlertEmpty.constructor, TlObjects.FraudAlertEmpty::new);
                    classes.putIfAbsent(TlObjects.FraudAlertCheck.constructor, TlObjects.FraudAlertCheck::new);
                    classes.putIfAbsent(TlObjects.AuthorizationsNum.constructor, TlObjects.AuthorizationsNum::new);
                    classes.putIfAbsent(TlObjects.AuthorizationsNumRequest.constructor, TlObjects.AuthorizationsNumRequest::new);
                    classes.putIfAbsent(TlObjects.EmailSignUp.constructor, TlObjects.EmailSignUp::new);
                    classes.putIfAbsent(TlObjects.PhoneSignUp.constructor, TlObjects.PhoneSignUp::new);
                    classes.putIfAbsent(TlObjects.PhoneCaptchaCheck.constructor, TlObjects.PhoneCaptchaCheck::new);
                    classes.putIfAbsent(TlObjects.PeerSettingsUpdate.constructor, TlObjects.PeerSettingsUpdate::new);
                    classes.putIfAbsent(TlObjects.PeerFilterRequest.constructor, TlObjects.PeerFilterRequest::new);
                    classes.putIfAbsent(TlObjects.PeerList.constructor, TlObjects.PeerList::new);
                    classes.putIfAbsent(TlObjects.ChannelKey.constructor, TlObjects.ChannelKey::new);
                    classes.putIfAbsent(TlObjects.PeerExtraList.constructor, TlObjects.PeerExtraList::new);
                    classes.putIfAbsent(TlObjects.PeerExtraInfo.constructor, TlObjects.PeerExtraInfo::new);
                    classes.putIfAbsent(TlObjects.LastChannelState.constructor, TlObjects.LastChannelState::new);
                    classes.putIfAbsent(TlObjects.UpdateChannelNick.constructor, TlObjects.UpdateChannelNick::new);
                    classes.putIfAbsent(TlObjects.ChannelParticipants.constructor, TlObjects.ChannelParticipants::new);
                    classes.putIfAbsent(TlObjects.ChannelUserNickname.constructor, TlObjects.ChannelUserNickname::new);
                    classes.putIfAbsent(TlObjects.FolderPeers.constructor, TlObjects.FolderPeers::new);
                    classes.putIfAbsent(TlObjects.InputFolderPeer.constructor, TlObjects.InputFolderPeer::new);
                    classes.putIfAbsent(TlObjects.FolderPeer.constructor, TlObjects.FolderPeer::new);
                    classes.putIfAbsent(TlObjects.DeleteFolder.constructor, TlObjects.DeleteFolder::new);
                    classes.putIfAbsent(TlObjects.Folder.constructor, TlObjects.Folder::new);
                    classes.putIfAbsent(TlObjects.ToggleChannelEnabled.constructor, TlObjects.ToggleChannelEnabled::new);
                    classes.putIfAbsent(TlObjects.ChannelPhoto.constructor, TlObjects.ChannelPhoto::new);
                    classes.putIfAbsent(TlObjects.ChannelExpansion.constructor, TlObjects.ChannelExpansion::new);
                    classes.putIfAbsent(TlObjects.GetChannelExpansion.constructor, TlObjects.GetChannelExpansion::new);
                    classes.putIfAbsent(TlObjects.AuthorizationToken.constructor, TlObjects.AuthorizationToken::new);
                    classes.putIfAbsent(TlObjects.SendToken.constructor, TlObjects.SendToken::new);
                    classes.putIfAbsent(TlObjects.Authorization.constructor, TlObjects.Authorization::new);
                    classes.putIfAbsent(TlObjects.RichUrlTitle.constructor, TlObjects.RichUrlTitle::new);
                    classes.putIfAbsent(TlObjects.RichUrlPrice.constructor, TlObjects.RichUrlPrice::new);
                    classes.putIfAbsent(TlObjects.RichUrlHeader.constructor, TlObjects.RichUrlHeader::new);
                    classes.putIfAbsent(TlObjects.RichUrlMusic.constructor, TlObjects.RichUrlMusic::new);
                    classes.putIfAbsent(TlObjects.RichUrl.constructor, TlObjects.RichUrl::new);
                    classes.putIfAbsent(TlObjects.RichUrlCached.constructor, TlObjects.RichUrlCached::new);
                    classes.putIfAbsent(TlObjects.RichUrlUpdate.constructor, TlObjects.RichUrlUpdate::new);
                    classes.putIfAbsent(TlObjects.RichUrlMessage.constructor, TlObjects.RichUrlMessage::new);
                    classes.putIfAbsent(TlObjects.FolderPeersResult.constructor, TlObjects.FolderPeersResult::new);
                    classes.putIfAbsent(TlObjects.TransferFromUser.constructor, TlObjects.TransferFromUser::new);
                    classes.putIfAbsent(TlObjects.TagCodeList.constructor, TlObjects.TagCodeList::new);
                    classes.putIfAbsent(TlObjects.InputVenue.constructor, TlObjects.InputVenue::new);
                    classes.putIfAbsent(TlObjects.ChannelFull.constructor, TlObjects.ChannelFull::new);
                    classes.putIfAbsent(TlObjects.PeerChatTags.constructor, TlObjects.PeerChatTags::new);
                    classes.putIfAbsent(TlObjects.GeoPointVenue.constructor, TlObjects.GeoPointVenue::new);
                    classes.putIfAbsent(TlObjects.SentCodeCaptcha.constructor, TlObjects.SentCodeCaptcha::new);
                    classes.putIfAbsent(TlObjects.InputStickerTypeMask.constructor, TlObjects.InputStickerTypeMask::new);
                    classes.putIfAbsent(TlObjects.InputStickerTypeRegular.constructor, TlObjects.InputStickerTypeRegular::new);
                    classes.putIfAbsent(TlObjects.ResendCodeRequest.constructor, TlObjects.ResendCodeRequest::new);
                    classes.putIfAbsent(TlObjects.SendEmailCodeRequest.constructor, TlObjects.SendEmailCodeRequest::new);
                    classes.putIfAbsent(TlObjects.VerifyEmailRequest.constructor, TlObjects.VerifyEmailRequest::new);
                    classes.putIfAbsent(TlObjects.SendCodeRequest2.constructor, TlObjects.SendCodeRequest2::new);
                    classes.putIfAbsent(TlObjects.StickerUsageAmount.constructor, TlObjects.StickerUsageAmount::new);
                    classes.putIfAbsent(TlObjects.StickerUsageAmounts.constructor, TlObjects.StickerUsageAmounts::new);
                    classes.putIfAbsent(TlObjects.GetStickerUsageRequest.constructor, TlObjects.GetStickerUsageRequest::new);
                    classes.putIfAbsent(TlObjects.PeerGeoPoint.constructor, TlObjects.PeerGeoPoint::new);
                    classes.putIfAbsent(TlObjects.TLChatLocationInfo.constructor, TlObjects.TLChatLocationInfo::new);
                    classes.putIfAbsent(TlObjects.LangPackTagFieldEmpty.constructor, TlObjects.LangPackTagFieldEmpty::new);
                    classes.putIfAbsent(TlObjects.LangPackTagFieldText.constructor, TlObjects.LangPackTagFieldText::new);
                    classes.putIfAbsent(TlObjects.LangPackTagListEmpty.constructor, TlObjects.LangPackTagListEmpty::new);
                    classes.putIfAbsent(TlObjects.LangPackTagList.constructor, TlObjects.LangPackTagList::new);
                    classes.putIfAbsent(TlObjects.LangPackTagSubjectEmpty.constructor, TlObjects.LangPackTagSubjectEmpty::new);
                    classes.putIfAbsent(TlObjects.LangPackTagSubjectFull.constructor, TlObjects.LangPackTagSubjectFull::new);
                    classes.putIfAbsent(TlObjects.LangPackGameTagListEmpty.constructor, TlObjects.LangPackGameTagListEmpty::new);
                    classes.putIfAbsent(TlObjects.LangPackGameTagList.constructor, TlObjects.LangPackGameTagList::new);
                    classes.putIfAbsent(TlObjects.GetLangPackRequest.constructor, TlObjects.GetLangPackRequest::new);
                    classes.putIfAbsent(TlObjects.GetLangPackGameTags.constructor, TlObjects.GetLangPackGameTags::new);
                    classes.putIfAbsent(TlObjects.InputVerifyEmail.constructor, TlObjects.InputVerifyEmail::new);
                    classes.putIfAbsent(TlObjects.InputVerifyEmail2.constructor, TlObjects.InputVerifyEmail2::new);
                    classes.putIfAbsent(TlObjects.InputVerifyPassword.constructor, TlObjects.InputVerifyPassword::new);
                    classes.putIfAbsent(TlObjects.SendCodeRequest.constructor, TlObjects.SendCodeRequest::new);
                    classes.putIfAbsent(TlObjects.ChannelBannedRightsRequest.constructor, TlObjects.ChannelBannedRightsRequest::new);
                    classes.putIfAbsent(TlObjects.ChatBannedRightsUpdate.constructor, TlObjects.ChatBannedRightsUpdate::new);
                    classes.putIfAbsent(TlObjects.AuthSentSms.constructor, TlObjects.AuthSentSms::new);
                    classes.putIfAbsent(TlObjects.ResendSmsRequest.constructor, TlObjects.ResendSmsRequest::new);
                    classes.putIfAbsent(TlObjects.SendSmsCodeRequest.constructor, TlObjects.SendSmsCodeRequest::new);
                    classes.putIfAbsent(TlObjects.SlowModeRequest.constructor, TlObjects.SlowModeRequest::new);
                    classes.putIfAbsent(TlObjects.InputSmsTypeFirst.constructor, TlObjects.InputSmsTypeFirst::new);
                    classes.putIfAbsent(TlObjects.InputSmsTypeSecond.constructor, TlObjects.InputSmsTypeSecond::new);
                    classes.putIfAbsent(TlObjects.ConfigHosts.constructor, TlObjects.ConfigHosts::new);
                    classes.putIfAbsent(TlObjects.SmsVerifyRequest.constructor, TlObjects.SmsVerifyRequest::new);
                    classes.putIfAbsent(TlObjects.ChannelPasswordCheck.constructor, TlObjects.ChannelPasswordCheck::new);
                    classes.putIfAbsent(TlObjects.SourceInfo.constructor, TlObjects.SourceInfo::new);
                    classes.putIfAbsent(TlObjects.AppChannelConfig.constructor, TlObjects.AppChannelConfig::new);
                    classes.putIfAbsent(TlObjects.EmptyConfig.constructor, TlObjects.EmptyConfig::new);
                    classes.putIfAbsent(TlObjects.SaltResponse.constructor, TlObjects.SaltResponse::new);
                    classes.putIfAbsent(TlObjects.GameRequest.constructor, TlObjects.GameRequest::new);
                    classes.putIfAbsent(TlObjects.HostConfigWrapper.constructor, TlObjects.HostConfigWrapper::new);
                    classes.putIfAbsent(TlObjects.JsonUrls.constructor, TlObjects.JsonUrls::new);
                    classes.putIfAbsent(TlObjects.JsonUrlsWrapper.constructor, TlObjects.JsonUrlsWrapper::new);
                    classes.putIfAbsent(TlObjects.GameShareMessage.constructor, TlObjects.GameShareMessage::new);
                    classes.putIfAbsent(TlTypes.RedPacketLite.constructor, TlTypes.RedPacketLite::new);
                    classes.putIfAbsent(TlObjects.RedPacketMessage.constructor, TlObjects.RedPacketMessage::new);
                    classes.putIfAbsent(TlObjects.RedPacketMessageRequest.constructor, TlObjects.RedPacketMessageRequest::new);
                    classes.putIfAbsent(TlObjects.RedPacketPeerBase.constructor, TlObjects.RedPacketPeerBase::new);
                    classes.putIfAbsent(TlObjects.RedPacketPeerMessage.constructor, TlObjects.RedPacketPeerMessage::new);
                    classes.putIfAbsent(TlObjects.RedPacketMessageUpdate.constructor, TlObjects.RedPacketMessageUpdate::new);
                    classes.putIfAbsent(TlObjects.RedPacketUpdate2.constructor, TlObjects.RedPacketUpdate2::new);
                    classes.putIfAbsent(TlObjects.RedPacketSendAck.constructor, TlObjects.RedPacketSendAck::new);
                    classes.putIfAbsent(TlObjects.RedPacketSendRequest.constructor, TlObjects.RedPacketSendRequest::new);
                    classes.putIfAbsent(TlObjects.RedPacketSendRequestLite.constructor, TlObjects.RedPacketSendRequestLite::new);
                    classes.putIfAbsent(TlObjects.RedPacketSendResult.constructor, TlObjects.RedPacketSendResult::new);
                    classes.putIfAbsent(TlObjects.RedPacketGetUpdate.constructor, TlObjects.RedPacketGetUpdate::new);
                    classes.putIfAbsent(TlObjects.RedPacketGetUpdateV2.constructor, TlObjects.RedPacketGetUpdateV2::new);
                    classes.putIfAbsent(TlObjects.RedPacketCreated.constructor, TlObjects.RedPacketCreated::new);
                    classes.putIfAbsent(TlObjects.RedPacketQueryResponse.constructor, TlObjects.RedPacketQueryResponse::new);
                    classes.putIfAbsent(TlObjects.RedPacketQueryV1Response.constructor, TlObjects.RedPacketQueryV1Response::new);
                    classes.putIfAbsent(TlObjects.RedPacketReceiveUpdate.constructor, TlObjects.RedPacketReceiveUpdate::new);
                    classes.putIfAbsent(TlObjects.RedPacketReceiveV1Update.constructor, TlObjects.RedPacketReceiveV1Update::new);
                    classes.putIfAbsent(TlObjects.RedPacketUpdate.constructor, TlObjects.RedPacketUpdate::new);
                    classes.putIfAbsent(TlObjects.UserFull.constructor, TlObjects.UserFull::new);
                    classes.putIfAbsent(TlObjects.UpdateProfileRequest.constructor, TlObjects.UpdateProfileRequest::new);
                    classes.putIfAbsent(TlObjects.GetFullUser.constructor, TlObjects.GetFullUser::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestA.constructor, TlObjects.EmptyRequestA::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestC.constructor, TlObjects.EmptyRequestC::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestD.constructor, TlObjects.EmptyRequestD::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFull.constructor, TlObjects.ContactApplyFull::new);
                    classes.putIfAbsent(TlObjects.ContactApplyShort.constructor, TlObjects.ContactApplyShort::new);
                    classes.putIfAbsent(TlObjects.ContactApplyEmpty.constructor, TlObjects.ContactApplyEmpty::new);
                    classes.putIfAbsent(TlObjects.ContactApplyUpdate.constructor, TlObjects.ContactApplyUpdate::new);
                    classes.putIfAbsent(TlObjects.ContactApplyState.constructor, TlObjects.ContactApplyState::new);
                    classes.putIfAbsent(TlObjects.UpdatesStateContactsApply.constructor, TlObjects.UpdatesStateContactsApply::new);
                    classes.putIfAbsent(TlObjects.ContactInputPeer.constructor, TlObjects.ContactInputPeer::new);
                    classes.putIfAbsent(TlObjects.ContactIdRef.constructor, TlObjects.ContactIdRef::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromPeer700BF0F4.constructor, TlObjects.ContactApplyFromPeer700BF0F4::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromPeer65B687EF.constructor, TlObjects.ContactApplyFromPeer65B687EF::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUser270E816C.constructor, TlObjects.ContactApplyFromUser270E816C::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUser5CA52BDC.constructor, TlObjects.ContactApplyFromUser5CA52BDC::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUser6E10379B.constructor, TlObjects.ContactApplyFromUser6E10379B::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUser0B467426.constructor, TlObjects.ContactApplyFromUser0B467426::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromEmptyA398DBD7.constructor, TlObjects.ContactApplyFromEmptyA398DBD7::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUser106F9280.constructor, TlObjects.ContactApplyFromUser106F9280::new);
                    classes.putIfAbsent(TlObjects.ContactApplyFromUserA064B8E4.constructor, TlObjects.ContactApplyFromUserA064B8E4::new);
                    classes.putIfAbsent(TlObjects.ContactApplyRequest.constructor, TlObjects.ContactApplyRequest::new);
                    classes.putIfAbsent(TlObjects.ContactApplyIdRequest.constructor, TlObjects.ContactApplyIdRequest::new);
                    classes.putIfAbsent(TlObjects.ContactPhoneList.constructor, TlObjects.ContactPhoneList::new);
                    classes.putIfAbsent(TlObjects.ContactMaxApplyIdRequest.constructor, TlObjects.ContactMaxApplyIdRequest::new);
                    classes.putIfAbsent(TlObjects.ContactUpdateDate.constructor, TlObjects.ContactUpdateDate::new);
                    classes.putIfAbsent(TlObjects.ContactUpdatesFull.constructor, TlObjects.ContactUpdatesFull::new);
                    classes.putIfAbsent(TlObjects.ContactApplyLimit.constructor, TlObjects.ContactApplyLimit::new);
                    classes.putIfAbsent(TlObjects.ContactPeerUpdate.constructor, TlObjects.ContactPeerUpdate::new);
                    classes.putIfAbsent(TlObjects.ContactPeerRequest.constructor, TlObjects.ContactPeerRequest::new);
                    classes.putIfAbsent(TlObjects.ContactFlagsRequest.constructor, TlObjects.ContactFlagsRequest::new);
                    classes.putIfAbsent(TlObjects.ContactCollectionRequest.constructor, TlObjects.ContactCollectionRequest::new);
                    classes.putIfAbsent(TlObjects.EmptyRequestE.constructor, TlObjects.EmptyRequestE::new);
                    classes.putIfAbsent(TlObjects.PhoneCodeCheckRequest2.constructor, TlObjects.PhoneCodeCheckRequest2::new);
                    classes.putIfAbsent(TlObjects.TL_auth_checkPhoneCode.constructor, TlObjects.TL_auth_checkPhoneCode::new);
                    classes.putIfAbsent(TlObjects.TL_auth_sendCode.constructor, TlObjects.TL_auth_sendCode::new);
                    classes.putIfAbsent(TlObjects.TL_account_sendPasswordEmail.constructor, TlObjects.TL_account_sendPasswordEmail::new);
                    classes.putIfAbsent(TlObjects.TL_getCdnFileHashes.constructor, TlObjects.TL_getCdnFileHashes::new);
                    classes.putIfAbsent(TlObjects.PeerLocated.constructor, TlObjects.PeerLocated::new);
                    classes.putIfAbsent(TlObjects.PeerLocatedList.constructor, TlObjects.PeerLocatedList::new);
                    classes.putIfAbsent(TlObjects.EmptyPeerSet.constructor, TlObjects.EmptyPeerSet::new);
                    classes.putIfAbsent(TlObjects.NearExpansion.constructor, TlObjects.NearExpansion::new);
                    classes.putIfAbsent(TlObjects.GeoPointRequest.constructor, TlObjects.GeoPointRequest::new);
                    classes.putIfAbsent(TlObjects.NearResponse.constructor, TlObjects.NearResponse::new);
                    classes.putIfAbsent(TlObjects.PaymentStatus.constructor, TlObjects.PaymentStatus::new);
                    classes.putIfAbsent(TlObjects.InputPeerSelf.constructor, TlObjects.InputPeerSelf::new);
                    classes.putIfAbsent(TlObjects.ContactApply2.constructor, TlObjects.ContactApply2::new);
                    classes.putIfAbsent(TlObjects.DataPayment.constructor, TlObjects.DataPayment::new);
                    classes.putIfAbsent(TlObjects.DataWrapper.constructor, TlObjects.DataWrapper::new);
                    classes.putIfAbsent(TlObjects.ChannelMute.constructor, TlObjects.ChannelMute::new);
                    classes.putIfAbsent(TlObjects.NearMsgInfo.constructor, TlObjects.NearMsgInfo::new);
                    classes.putIfAbsent(TlObjects.NearMsgUserInfo.constructor, TlObjects.NearMsgUserInfo::new);
                    classes.putIfAbsent(TlObjects.NearMsgUserInfos.constructor, TlObjects.NearMsgUserInfos::new);
                    classes.putIfAbsent(TlObjects.UserAccess.constructor, TlObjects.UserAccess::new);
                    classes.putIfAbsent(TlObjects.UnreadCount.constructor, TlObjects.UnreadCount::new);
                    classes.putIfAbsent(TlObjects.DialogAccess.constructor, TlObjects.DialogAccess::new);
                    classes.putIfAbsent(TlObjects.DialogList.constructor, TlObjects.DialogList::new);
                    classes.putIfAbsent(TlObjects.DialogInfo.constructor, TlObjects.DialogInfo::new);
                    classes.putIfAbsent(TlObjects.NearbyCallInfo.constructor, TlObjects.NearbyCallInfo::new);
                    classes.putIfAbsent(TlObjects.DialogUid.constructor, TlObjects.DialogUid::new);
                    classes.putIfAbsent(TlObjects.UserIdRef.constructor, TlObjects.UserIdRef::new);
                    classes.putIfAbsent(TlObjects.UserIdRequest2.constructor, TlObjects.UserIdRequest2::new);
                    classes.putIfAbsent(TlObjects.NearMsgUserInfosRequest.constructor, TlObjects.NearMsgUserInfosRequest::new);
                    classes.putIfAbsent(TlObjects.MessageRef.constructor, TlObjects.MessageRef::new);
                    classes.putIfAbsent(TlObjects.UserSex.constructor, TlObjects.UserSex::new);
                    classes.putIfAbsent(TlObjects.UserDialogRef.constructor, TlObjects.UserDialogRef::new);
                    classes.putIfAbsent(TlObjects.NearUserLocation.constructor, TlObjects.NearUserLocation::new);
                    classes.putIfAbsent(TlObjects.NearFullUserInfo.constructor, TlObjects.NearFullUserInfo::new);
                    classes.putIfAbsent(TlObjects.NearFullUserInfoList.constructor, TlObjects.NearFullUserInfoList::new);
                    classes.putIfAbsent(TlObjects.GetNearbyPeople.constructor, TlObjects.GetNearbyPeople::new);
                    classes.putIfAbsent(TlObjects.GetNearbyCleanup.constructor, TlObjects.GetNearbyCleanup::new);
                    classes.putIfAbsent(TlObjects.NearbyUsers.constructor, TlObjects.NearbyUsers::new);
                    classes.putIfAbsent(TlObjects.NeighborUser.constructor, TlObjects.NeighborUser::new);
                    classes.putIfAbsent(TlObjects.SetNearbyLocation.constructor, TlObjects.SetNearbyLocation::new);
                    classes.putIfAbsent(TlObjects.SetChannelQuiet.constructor, TlObjects.SetChannelQuiet::new);
                    classes.putIfAbsent(TlObjects.InputSwitchFive.constructor, TlObjects.InputSwitchFive::new);
                    classes.putIfAbsent(TlObjects.PaymentReceiptInfo.constructor, TlObjects.PaymentReceiptInfo::new);
                    classes.putIfAbsent(TlObjects.GetPaymentReceipt.constructor, TlObjects.GetPaymentReceipt::new);
                    classes.putIfAbsent(TlObjects.CollectedBot.constructor, TlObjects.CollectedBot::new);
                    classes.putIfAbsent(TlObjects.CollectedBotsEmpty.constructor, TlObjects.CollectedBotsEmpty::new);
                    classes.putIfAbsent(TlObjects.CollectedBotsList.constructor, TlObjects.CollectedBotsList::new);
                    classes.putIfAbsent(TlObjects.BotRecord.constructor, TlObjects.BotRecord::new);
                    classes.putIfAbsent(TlObjects.BotRecordList.constructor, TlObjects.BotRecordList::new);
                    classes.putIfAbsent(TlObjects.BotRecordsEmpty.constructor, TlObjects.BotRecordsEmpty::new);
                    classes.putIfAbsent(TlObjects.BotList.constructor, TlObjects.BotList::new);
                    classes.putIfAbsent(TlObjects.InputContactRequest.constructor, TlObjects.InputContactRequest::new);
                    classes.putIfAbsent(TlObjects.ImportContacts.constructor, TlObjects.ImportContacts::new);
                    classes.putIfAbsent(TlObjects.SetInputSwitch.constructor, TlObjects.SetInputSwitch::new);
                    classes.putIfAbsent(TlObjects.SetInputSwitchState.constructor, TlObjects.SetInputSwitchState::new);
                    classes.putIfAbsent(TlObjects.InputSwitchState.constructor, TlObjects.InputSwitchState::new);
                    classes.putIfAbsent(TlObjects.InputSwitchDefault.constructor, TlObjects.InputSwitchDefault::new);
                    classes.putIfAbsent(TlObjects.InputSwitchAuto.constructor, TlObjects.InputSwitchAuto::new);
                    classes.putIfAbsent(TlObjects.InputSwitchGeneral.constructor, TlObjects.InputSwitchGeneral::new);
                    classes.putIfAbsent(TlObjects.InputSwitchPhoneSearch.constructor, TlObjects.InputSwitchPhoneSearch::new);
                    classes.putIfAbsent(TlObjects.InputSwitchChatInvite.constructor, TlObjects.InputSwitchChatInvite::new);
                    classes.putIfAbsent(TlObjects.InputSwitchGroupInvite.constructor, TlObjects.InputSwitchGroupInvite::new);
                    classes.putIfAbsent(TlObjects.InputSwitchAddByContact.constructor, TlObjects.InputSwitchAddByContact::new);
                    classes.putIfAbsent(TlObjects.InputSwitchEight.constructor, TlObjects.InputSwitchEight::new);
                    classes.putIfAbsent(TlObjects.AllBotsRequest.constructor, TlObjects.AllBotsRequest::new);
                    classes.putIfAbsent(TlObjects.BotsNotModified.constructor, TlObjects.BotsNotModified::new);
                    classes.putIfAbsent(TlObjects.BotsModified.constructor, TlObjects.BotsModified::new);
                    classes.putIfAbsent(TlObjects.BotCategory.constructor, TlObjects.BotCategory::new);
                    classes.putIfAbsent(TlObjects.BotInfo.constructor, TlObjects.BotInfo::new);
                    classes.putIfAbsent(TlObjects.BotInfoRequest.constructor, TlObjects.BotInfoRequest::new);
                    classes.putIfAbsent(TlObjects.LangCodeRequest.constructor, TlObjects.LangCodeRequest::new);
                    classes.putIfAbsent(TlObjects.InputSwitchDelta.constructor, TlObjects.InputSwitchDelta::new);
                    classes.putIfAbsent(TlObjects.InputSwitchBeta.constructor, TlObjects.InputSwitchBeta::new);
                    classes.putIfAbsent(TlObjects.InputSwitchAlpha.constructor, TlObjects.InputSwitchAlpha::new);
                    classes.putIfAbsent(TlObjects.InputSwitchGamma.constructor, TlObjects.InputSwitchGamma::new);
                    classes.putIfAbsent(TlObjects.ChatFull.constructor, TlObjects.ChatFull::new);
                    classes.putIfAbsent(TlObjects.ChatFullWrapper.constructor, TlObjects.ChatFullWrapper::new);
                    classes.putIfAbsent(TlObjects.MomentToken.constructor, TlObjects.MomentToken::new);
                    classes.putIfAbsent(TlObjects.MomentTokenRequest.constructor, TlObjects.MomentTokenRequest::new);
                    classes.putIfAbsent(TlObjects.SearchFilterRequest.constructor, TlObjects.SearchFilterRequest::new);
                    classes.putIfAbsent(TlObjects.GroupQrCodeRequest.constructor, TlObjects.GroupQrCodeRequest::new);
                    classes.putIfAbsent(TlObjects.GroupQrCode.constructor, TlObjects.GroupQrCode::new);
                    classes.putIfAbsent(TlObjects.ResetGroupQrCodeRequest.constructor, TlObjects.ResetGroupQrCodeRequest::new);
                    classes.putIfAbsent(TlObjects.BaseTypeARequest.constructor, TlObjects.BaseTypeARequest::new);
                    classes.putIfAbsent(TlObjects.UniqueNumberRequest.constructor, TlObjects.UniqueNumberRequest::new);
                    classes.putIfAbsent(TlObjects.SimpleRequestA.constructor, TlObjects.SimpleRequestA::new);
                    classes.putIfAbsent(TlObjects.SimpleRequestB.constructor, TlObjects.SimpleRequestB::new);
                    classes.putIfAbsent(TlObjects.HeaderData.constructor, TlObjects.HeaderData::new);
                    classes.putIfAbsent(TlTypes.UserGuidanceInfo.constructor, TlTypes.UserGuidanceInfo::new);
                    classes.putIfAbsent(TlTypes.InputSwitchAlpha.constructor, TlTypes.InputSwitchAlpha::new);
                    classes.putIfAbsent(TlTypes.InputSwitchBeta.constructor, TlTypes.InputSwitchBeta::new);
                    classes.putIfAbsent(TlTypes.InputSwitchGamma.constructor, TlTypes.InputSwitchGamma::new);
                    classes.putIfAbsent(TlTypes.UserIdRequest.constructor, TlTypes.UserIdRequest::new);
                    classes.putIfAbsent(TlTypes.UserPhoneInfo.constructor, TlTypes.UserPhoneInfo::new);
                    classes.putIfAbsent(TlTypes.NotifyPersonalizedStatus.constructor, TlTypes.NotifyPersonalizedStatus::new);
                    classes.putIfAbsent(TlTypes.EnableRequest.constructor, TlTypes.EnableRequest::new);
                    classes.putIfAbsent(TlTypes.ListRequest.constructor, TlTypes.ListRequest::new);
                    classes.putIfAbsent(TlTypes.ContactsMergeRequest.constructor, TlTypes.ContactsMergeRequest::new);
                    classes.putIfAbsent(TlTypes.EmptyConstructorType.constructor, TlTypes.EmptyConstructorType::new);
                    classes.putIfAbsent(TlTypes.EmptySimpleType.constructor, TlTypes.EmptySimpleType::new);
                    classes.putIfAbsent(TlTypes.EmptyUpdate.constructor, TlTypes.EmptyUpdate::new);
                    classes.putIfAbsent(TlTypes.InputUserContactRef.constructor, TlTypes.InputUserContactRef::new);
                    classes.putIfAbsent(TlTypes.GuidanceQuery.constructor, TlTypes.GuidanceQuery::new);
                    classes.putIfAbsent(TlTypes.CountQuery.constructor, TlTypes.CountQuery::new);
                    classes.putIfAbsent(TlTypes.CountResult.constructor, TlTypes.CountResult::new);
                    classes.putIfAbsent(TlTypes.PeerQuery.constructor, TlTypes.PeerQuery::new);
                    classes.putIfAbsent(TlTypes.ChannelInfo.constructor, TlTypes.ChannelInfo::new);
                    classes.putIfAbsent(TlTypes.SystemNotificationRequest.constructor, TlTypes.SystemNotificationRequest::new);
                    classes.putIfAbsent(TlTypes.SystemNotification.constructor, TlTypes.SystemNotification::new);
                    classes.putIfAbsent(TlTypes.MediaSvgWithCaption.constructor, TlTypes.MediaSvgWithCaption::new);
                    classes.putIfAbsent(TlTypes.MediaSvgData.constructor, TlTypes.MediaSvgData::new);
                    classes.putIfAbsent(TlTypes.MediaSvgEmpty.constructor, TlTypes.MediaSvgEmpty::new);
                    classes.putIfAbsent(TlTypes.MessageTipActionCopywriting.constructor, TlTypes.MessageTipActionCopywriting::new);
                    classes.putIfAbsent(TlTypes.MessageTipActionEmpty.constructor, TlTypes.MessageTipActionEmpty::new);
                    classes.putIfAbsent(TlTypes.MessageTipActionSvg.constructor, TlTypes.MessageTipActionSvg::new);
                    classes.putIfAbsent(TlTypes.MessageTip.constructor, TlTypes.MessageTip::new);
                    classes.putIfAbsent(TlTypes.SearchRequest.constructor, TlTypes.SearchRequest::new);
                    classes.putIfAbsent(TlTypes.SearchResult.constructor, TlTypes.SearchResult::new);
                    classes.putIfAbsent(TlTypes.RecommendFriendInfo.constructor, TlTypes.RecommendFriendInfo::new);
                    classes.putIfAbsent(TlTypes.PasswordInputSettings.constructor, TlTypes.PasswordInputSettings::new);
                    classes.putIfAbsent(TlTypes.PasswordSettingsStub.constructor, TlTypes.PasswordSettingsStub::new);
                    classes.putIfAbsent(TlTypes.PasswordSettingsFlagged.constructor, TlTypes.PasswordSettingsFlagged::new);
                    classes.putIfAbsent(TlTypes.OptionalStatus.constructor, TlTypes.OptionalStatus::new);
                    classes.putIfAbsent(TlTypes.StatusRequest.constructor, TlTypes.StatusRequest::new);
                    classes.putIfAbsent(TlTypes.OrderedIdList.constructor, TlTypes.OrderedIdList::new);
                    classes.putIfAbsent(TlTypes.IdWithStatus.constructor, TlTypes.IdWithStatus::new);
                    classes.putIfAbsent(TlTypes.LangCodeRequest.constructor, TlTypes.LangCodeRequest::new);
                    classes.putIfAbsent(TlTypes.EmptyVectorRequest.constructor, TlTypes.EmptyVectorRequest::new);
                    classes.putIfAbsent(TlTypes.OrderedIdListResult.constructor, TlTypes.OrderedIdListResult::new);
                    classes.putIfAbsent(TlTypes.OptionalStatusResult.constructor, TlTypes.OptionalStatusResult::new);
                    classes.putIfAbsent(TlTypes.EmptyResult.constructor, TlTypes.EmptyResult::new);
                    classes.putIfAbsent(TlTypes.IdStatusResult.constructor, TlTypes.IdStatusResult::new);
                    classes.putIfAbsent(TlTypes.StatusEmptyItem.constructor, TlTypes.StatusEmptyItem::new);
                    classes.putIfAbsent(TlTypes.StickerSetInfo.constructor, TlTypes.StickerSetInfo::new);
                    classes.putIfAbsent(TlTypes.CaptchaCheckRequest.constructor, TlTypes.CaptchaCheckRequest::new);
                    classes.putIfAbsent(TlTypes.CaptchaInfo.constructor, TlTypes.CaptchaInfo::new);
                    classes.putIfAbsent(TlTypes.CaptchaRequest.constructor, TlTypes.CaptchaRequest::new);
                    classes.putIfAbsent(TlTypes.InputSmsTypeSimple.constructor, TlTypes.InputSmsTypeSimple::new);
                    classes.putIfAbsent(TlTypes.InputVerifyHashRequest.constructor, TlTypes.InputVerifyHashRequest::new);
                    classes.putIfAbsent(TlTypes.ContactsList.constructor, TlTypes.ContactsList::new);
                    classes.putIfAbsent(TlTypes.ContactEntry.constructor, TlTypes.ContactEntry::new);
                    classes.putIfAbsent(TlTypes.EmptyTokenRequest.constructor, TlTypes.EmptyTokenRequest::new);
                    classes.putIfAbsent(TlTypes.TokenRequest2.constructor, TlTypes.TokenRequest2::new);
                    classes.putIfAbsent(TlTypes.ChangePhoneRequest.constructor, TlTypes.ChangePhoneRequest::new);
                    classes.putIfAbsent(TlTypes.ChangeEmailRequest.constructor, TlTypes.ChangeEmailRequest::new);
                    classes.putIfAbsent(TlTypes.PhoneCaptchaRequest.constructor, TlTypes.PhoneCaptchaRequest::new);
                    classes.putIfAbsent(TlTypes.PhoneRequest.constructor, TlTypes.PhoneRequest::new);
                    classes.putIfAbsent(TlTypes.EmailRequest2.constructor, TlTypes.EmailRequest2::new);
                    classes.putIfAbsent(TlTypes.SignUpRequest.constructor, TlTypes.SignUpRequest::new);
                    classes.putIfAbsent(TlTypes.ReadHistoryRequest.constructor, TlTypes.ReadHistoryRequest::new);
                    classes.putIfAbsent(TlTypes.ClearHistoryUpdate.constructor, TlTypes.ClearHistoryUpdate::new);
                    classes.putIfAbsent(TlTypes.ResendCodeRequest.constructor, TlTypes.ResendCodeRequest::new);
                    classes.putIfAbsent(TlTypes.SignUpRequest2.constructor, TlTypes.SignUpRequest2::new);
                    classes.putIfAbsent(TlTypes.VerifyEmailRequest.constructor, TlTypes.VerifyEmailRequest::new);
                    classes.putIfAbsent(TlTypes.GetAuthorizationsNumberRequest.constructor, TlTypes.GetAuthorizationsNumberRequest::new);
                    classes.putIfAbsent(TlTypes.AuthorizationsNumber.constructor, TlTypes.AuthorizationsNumber::new);
                    classes.putIfAbsent(TlTypes.ChatParticipants.constructor, TlTypes.ChatParticipants::new);
                    classes.putIfAbsent(TlTypes.TokenRequest.constructor, TlTypes.TokenRequest::new);
                    classes.putIfAbsent(TlTypes.FraudAlertEmpty.constructor, TlTypes.FraudAlertEmpty::new);
                    classes.putIfAbsent(TlTypes.FraudAlertData.constructor, TlTypes.FraudAlertData::new);
                    classes.putIfAbsent(TlTypes.PeerIdUpdate.constructor, TlTypes.PeerIdUpdate::new);
                    classes.putIfAbsent(TlTypes.PeerTypeUpdate.constructor, TlTypes.PeerTypeUpdate::new);
                    classes.putIfAbsent(TlTypes.SecureAlertNotice.constructor, TlTypes.SecureAlertNotice::new);
                    classes.putIfAbsent(TlTypes.SecureAlertUpdate.constructor, TlTypes.SecureAlertUpdate::new);
                    classes.putIfAbsent(TlTypes.PasswordSalt.constructor, TlTypes.PasswordSalt::new);
                    classes.putIfAbsent(TlTypes.UpdatePasswordSettingsRequest.constructor, TlTypes.UpdatePasswordSettingsRequest::new);
                    classes.putIfAbsent(TlTypes.AccountPasswordInfo.constructor, TlTypes.AccountPasswordInfo::new);
                    classes.putIfAbsent(TlTypes.GetPasswordRequest.constructor, TlTypes.GetPasswordRequest::new);
                    classes.putIfAbsent(TlTypes.GetPasswordSaltRequest.constructor, TlTypes.GetPasswordSaltRequest::new);
                    classes.putIfAbsent(TlTypes.CheckPasswordRequest2.constructor, TlTypes.CheckPasswordRequest2::new);
                    classes.putIfAbsent(TlTypes.EmailRequest.constructor, TlTypes.EmailRequest::new);
                    classes.putIfAbsent(TlTypes.VerifyEmailWithSettings.constructor, TlTypes.VerifyEmailWithSettings::new);
                    classes.putIfAbsent(TlTypes.SignInRequest.constructor, TlTypes.SignInRequest::new);
                    classes.putIfAbsent(TlTypes.SendCodeRequest.constructor, TlTypes.SendCodeRequest::new);
                    classes.putIfAbsent(TlTypes.SendCodeWithCaptcha.constructor, TlTypes.SendCodeWithCaptcha::new);
                    classes.putIfAbsent(TlTypes.ChannelNickname.constructor, TlTypes.ChannelNickname::new);
                    classes.putIfAbsent(TlTypes.PeerList.constructor, TlTypes.PeerList::new);
                    classes.putIfAbsent(TlTypes.ChannelKeyInfo.constructor, TlTypes.ChannelKeyInfo::new);
                    classes.putIfAbsent(TlTypes.PeerExtraInfoList.constructor, TlTypes.PeerExtraInfoList::new);
                    classes.putIfAbsent(TlTypes.PeerExtraInfo.constructor, TlTypes.PeerExtraInfo::new);
                    classes.putIfAbsent(TlTypes.ChannelPosition.constructor, TlTypes.ChannelPosition::new);
                    classes.putIfAbsent(TlTypes.Authorization.constructor, TlTypes.Authorization::new);
                    classes.putIfAbsent(TlTypes.AuthToken.constructor, TlTypes.AuthToken::new);
                    classes.putIfAbsent(TlTypes.AuthTokenRef.constructor, TlTypes.AuthTokenRef::new);
                    classes.putIfAbsent(TlTypes.TransferInfo.constructor, TlTypes.TransferInfo::new);
                    classes.putIfAbsent(TlTypes.FolderId.constructor, TlTypes.FolderId::new);
                    classes.putIfAbsent(TlTypes.FolderPeers.constructor, TlTypes.FolderPeers::new);
                    classes.putIfAbsent(TlTypes.InputFolderPeer.constructor, TlTypes.InputFolderPeer::new);
                    classes.putIfAbsent(TlTypes.ChannelParticipants.constructor, TlTypes.ChannelParticipants::new);
                    classes.putIfAbsent(TlTypes.ChannelExpansion.constructor, TlTypes.ChannelExpansion::new);
                    classes.putIfAbsent(TlTypes.InputChannelHolder.constructor, TlTypes.InputChannelHolder::new);
                    classes.putIfAbsent(TlTypes.ChannelUserNick.constructor, TlTypes.ChannelUserNick::new);
                    classes.putIfAbsent(TlTypes.FolderPeersState.constructor, TlTypes.FolderPeersState::new);
                    classes.putIfAbsent(TlTypes.FolderPeer.constructor, TlTypes.FolderPeer::new);
                    classes.putIfAbsent(TlTypes.Folder.constructor, TlTypes.Folder::new);
                    classes.putIfAbsent(TlTypes.ChannelEnabled.constructor, TlTypes.ChannelEnabled::new);
                    classes.putIfAbsent(TlTypes.PhotoHolder.constructor, TlTypes.PhotoHolder::new);
                    classes.putIfAbsent(TlTypes.RichTypeCaption.constructor, TlTypes.RichTypeCaption::new);
                    classes.putIfAbsent(TlTypes.RichTypePrice.constructor, TlTypes.RichTypePrice::new);
                    classes.putIfAbsent(TlTypes.RichTypeTitle.constructor, TlTypes.RichTypeTitle::new);
                    classes.putIfAbsent(TlTypes.RichTypeMusic.constructor, TlTypes.RichTypeMusic::new);
                    classes.putIfAbsent(TlTypes.RichUrlEmpty.constructor, TlTypes.RichUrlEmpty::new);
                    classes.putIfAbsent(TlTypes.RichUrlPage.constructor, TlTypes.RichUrlPage::new);
                    classes.putIfAbsent(TlTypes.UpdateRichUrl.constructor, TlTypes.UpdateRichUrl::new);
                    classes.putIfAbsent(TlTypes.UpdateRichUrlPts.constructor, TlTypes.UpdateRichUrlPts::new);
                    classes.putIfAbsent(TlTypes.AuthResendCodeRequest.constructor, TlTypes.AuthResendCodeRequest::new);
                    classes.putIfAbsent(TlTypes.AuthSentCodeApp.constructor, TlTypes.AuthSentCodeApp::new);
                    classes.putIfAbsent(TlTypes.AuthSendEmailCodeRequest.constructor, TlTypes.AuthSendEmailCodeRequest::new);
                    classes.putIfAbsent(TlTypes.AuthSendCodeRequest.constructor, TlTypes.AuthSendCodeRequest::new);
                    classes.putIfAbsent(TlTypes.StickerUsageAmount.constructor, TlTypes.StickerUsageAmount::new);
                    classes.putIfAbsent(TlTypes.StickerUsageAmountList.constructor, TlTypes.StickerUsageAmountList::new);
                    classes.putIfAbsent(TlTypes.GetStickersUsageRequest.constructor, TlTypes.GetStickersUsageRequest::new);
                    classes.putIfAbsent(TlTypes.InputStickerTypeSticker.constructor, TlTypes.InputStickerTypeSticker::new);
                    classes.putIfAbsent(TlTypes.InputStickerTypeEmoji.constructor, TlTypes.InputStickerTypeEmoji::new);
                    classes.putIfAbsent(TlTypes.GeoVenue.constructor, TlTypes.GeoVenue::new);
                    classes.putIfAbsent(TlTypes.MessageTags.constructor, TlTypes.MessageTags::new);
                    classes.putIfAbsent(TlTypes.ChatFull2.constructor, TlTypes.ChatFull2::new);
                    classes.putIfAbsent(TlTypes.PeerLocation.constructor, TlTypes.PeerLocation::new);
                    classes.putIfAbsent(TlTypes.TagFieldFull.constructor, TlTypes.TagFieldFull::new);
                    classes.putIfAbsent(TlTypes.TagFieldEmpty.constructor, TlTypes.TagFieldEmpty::new);
                    classes.putIfAbsent(TlTypes.TagSubjectFull.constructor, TlTypes.TagSubjectFull::new);
                    classes.putIfAbsent(TlTypes.TagSubjectEmpty.constructor, TlTypes.TagSubjectEmpty::new);
                    classes.putIfAbsent(TlTypes.TagSubjectListFull.constructor, TlTypes.TagSubjectListFull::new);
                    classes.putIfAbsent(TlTypes.TagSubjectListEmpty.constructor, TlTypes.TagSubjectListEmpty::new);
                    classes.putIfAbsent(TlTypes.GetLangTagsRequest.constructor, TlTypes.GetLangTagsRequest::new);
                    classes.putIfAbsent(TlTypes.InputVerifyCode.constructor, TlTypes.InputVerifyCode::new);
                    classes.putIfAbsent(TlTypes.InputVerifyPassword.constructor, TlTypes.InputVerifyPassword::new);
                    classes.putIfAbsent(TlTypes.InputSmsTypeCode.constructor, TlTypes.InputSmsTypeCode::new);
                    classes.putIfAbsent(TlTypes.InputSmsTypeCode2.constructor, TlTypes.InputSmsTypeCode2::new);
                    classes.putIfAbsent(TlTypes.ResendCodeRequest2.constructor, TlTypes.ResendCodeRequest2::new);
                    classes.putIfAbsent(TlTypes.SentCodeInfo.constructor, TlTypes.SentCodeInfo::new);
                    classes.putIfAbsent(TlTypes.ChannelBannedRightsRequest.constructor, TlTypes.ChannelBannedRightsRequest::new);
                    classes.putIfAbsent(TlTypes.ChannelSlowModeRequest.constructor, TlTypes.ChannelSlowModeRequest::new);
                    classes.putIfAbsent(TlTypes.CheckPasswordRequest.constructor, TlTypes.CheckPasswordRequest::new);
                    classes.putIfAbsent(TlTypes.ChatDefaultBannedRights.constructor, TlTypes.ChatDefaultBannedRights::new);
                    classes.putIfAbsent(TlTypes.VerifyRequest.constructor, TlTypes.VerifyRequest::new);
                    classes.putIfAbsent(TlTypes.SendCodeRequest2.constructor, TlTypes.SendCodeRequest2::new);
                    classes.putIfAbsent(TlTypes.GameTagListRequest.constructor, TlTypes.GameTagListRequest::new);
                    classes.putIfAbsent(TlTypes.GameTagListEmpty.constructor, TlTypes.GameTagListEmpty::new);
                    classes.putIfAbsent(TlTypes.GameTagListFull.constructor, TlTypes.GameTagListFull::new);
                    classes.putIfAbsent(TlTypes.GameTagField.constructor, TlTypes.GameTagField::new);
                    classes.putIfAbsent(TlTypes.PeerChatTags.constructor, TlTypes.PeerChatTags::new);
                    classes.putIfAbsent(TlTypes.ChatWithUsers.constructor, TlTypes.ChatWithUsers::new);
                    classes.putIfAbsent(TlTypes.GeoAddress.constructor, TlTypes.GeoAddress::new);
                    classes.putIfAbsent(TlTypes.UpdateRedPacket.constructor, TlTypes.UpdateRedPacket::new);
                    classes.putIfAbsent(TlTypes.UserRelation.constructor, TlTypes.UserRelation::new);
                    classes.putIfAbsent(TlTypes.EmailCodeRequest.constructor, TlTypes.EmailCodeRequest::new);
                    classes.putIfAbsent(TlTypes.OfficialHostConfig.constructor, TlTypes.OfficialHostConfig::new);
                    classes.putIfAbsent(TlTypes.GetOfficialHost.constructor, TlTypes.GetOfficialHost::new);
                    classes.putIfAbsent(TlTypes.JsonUrls.constructor, TlTypes.JsonUrls::new);
                    classes.putIfAbsent(TlTypes.GetJsonUrls.constructor, TlTypes.GetJsonUrls::new);
                    classes.putIfAbsent(TlTypes.UserGuidanceList.constructor, TlTypes.UserGuidanceList::new);
                    classes.putIfAbsent(TlTypes.GetUserGuidance.constructor, TlTypes.GetUserGuidance::new);
                    classes.putIfAbsent(TlTypes.UserGuidanceRequest.constructor, TlTypes.UserGuidanceRequest::new);
                    classes.putIfAbsent(TlTypes.PopupNotice.constructor, TlTypes.PopupNotice::new);
                    classes.putIfAbsent(TlTypes.SourceInfo.constructor, TlTypes.SourceInfo::new);
                    classes.putIfAbsent(TlTypes.AppVersionRequest.constructor, TlTypes.AppVersionRequest::new);
                    classes.putIfAbsent(TlTypes.AppChannelConfig.constructor, TlTypes.AppChannelConfig::new);
                    classes.putIfAbsent(TlTypes.EmptyMarker.constructor, TlTypes.EmptyMarker::new);
                    classes.putIfAbsent(TlTypes.GetAppChannelConfig.constructor, TlTypes.GetAppChannelConfig::new);
                    classes.putIfAbsent(TlTypes.SaltedResult.constructor, TlTypes.SaltedResult::new);
                    classes.putIfAbsent(TlTypes.IdListRequest.constructor, TlTypes.IdListRequest::new);
                    classes.putIfAbsent(TlTypes.MaxIdRequest.constructor, TlTypes.MaxIdRequest::new);
                    classes.putIfAbsent(TlTypes.SendActionRequest.constructor, TlTypes.SendActionRequest::new);
                    classes.putIfAbsent(TlTypes.TypedData.constructor, TlTypes.TypedData::new);
                    classes.putIfAbsent(TlTypes.DataResult.constructor, TlTypes.DataResult::new);
                    classes.putIfAbsent(TlTypes.TypedDataResult.constructor, TlTypes.TypedDataResult::new);
                    classes.putIfAbsent(TlTypes.DataWrapper.constructor, TlTypes.DataWrapper::new);
                    classes.putIfAbsent(TlTypes.UpdateRpmResult.constructor, TlTypes.UpdateRpmResult::new);
                    classes.putIfAbsent(TlTypes.UpdateRpmAck.constructor, TlTypes.UpdateRpmAck::new);
                    classes.putIfAbsent(TlTypes.MomentPost.constructor, TlTypes.MomentPost::new);
                    classes.putIfAbsent(TlTypes.GameShareInfo2.constructor, TlTypes.GameShareInfo2::new);
                    classes.putIfAbsent(TlTypes.BotInfo.constructor, TlTypes.BotInfo::new);
                    classes.putIfAbsent(TlTypes.GameShareInfo.constructor, TlTypes.GameShareInfo::new);
                    classes.putIfAbsent(TlTypes.RedPacket.constructor, TlTypes.RedPacket::new);
                    classes.putIfAbsent(TlTypes.RedPacketLite.constructor, TlTypes.RedPacketLite::new);
                    classes.putIfAbsent(TlTypes.RedPacketQueryResultV2.constructor, TlTypes.RedPacketQueryResultV2::new);
                    classes.putIfAbsent(TlTypes.RedPacketQueryResultV1.constructor, TlTypes.RedPacketQueryResultV1::new);
                    classes.putIfAbsent(TlTypes.RedPacketReceiveInfoV2.constructor, TlTypes.RedPacketReceiveInfoV2::new);
                    classes.putIfAbsent(TlTypes.RedPacketReceiveInfoV1.constructor, TlTypes.RedPacketReceiveInfoV1::new);
                    classes.putIfAbsent(TlTypes.RedPacketMessage.constructor, TlTypes.RedPacketMessage::new);
                    classes.putIfAbsent(TlTypes.RedPacketPeerMessage.constructor, TlTypes.RedPacketPeerMessage::new);
                    classes.putIfAbsent(TlTypes.RedPacketMessageUpdate.constructor, TlTypes.RedPacketMessageUpdate::new);
                    classes.putIfAbsent(TlTypes.RedPacketMessageRef.constructor, TlTypes.RedPacketMessageRef::new);
                    classes.putIfAbsent(TlTypes.RedPacketSendResult.constructor, TlTypes.RedPacketSendResult::new);
                    classes.putIfAbsent(TlTypes.RedPacketSendResultAlt.constructor, TlTypes.RedPacketSendResultAlt::new);
                    classes.putIfAbsent(TlTypes.RedPacketSendRequest.constructor, TlTypes.RedPacketSendRequest::new);
                    classes.putIfAbsent(TlTypes.RedPacketSendRequestV1.constructor, TlTypes.RedPacketSendRequestV1::new);
                    classes.putIfAbsent(TlTypes.RedPacketUpdates.constructor, TlTypes.RedPacketUpdates::new);
                    classes.putIfAbsent(TlTypes.RedPacketResult.constructor, TlTypes.RedPacketResult::new);
                    classes.putIfAbsent(TlTypes.PhoneIdRequest.constructor, TlTypes.PhoneIdRequest::new);
                    classes.putIfAbsent(TlTypes.ApplyIdRequest.constructor, TlTypes.ApplyIdRequest::new);
                    classes.putIfAbsent(TlTypes.PhoneRequest2.constructor, TlTypes.PhoneRequest2::new);
                    classes.putIfAbsent(TlTypes.EmptyConstructorA.constructor, TlTypes.EmptyConstructorA::new);
                    classes.putIfAbsent(TlTypes.EmptyConstructorB.constructor, TlTypes.EmptyConstructorB::new);
                    classes.putIfAbsent(TlTypes.EmptyConstructorC.constructor, TlTypes.EmptyConstructorC::new);
                    classes.putIfAbsent(TlTypes.EmptyConstructorD.constructor, TlTypes.EmptyConstructorD::new);
                    classes.putIfAbsent(TlTypes.PeerRequest.constructor, TlTypes.PeerRequest::new);
                    classes.putIfAbsent(TlTypes.FlagsRequest.constructor, TlTypes.FlagsRequest::new);
                    classes.putIfAbsent(TlTypes.ContactIdRef.constructor, TlTypes.ContactIdRef::new);
                    classes.putIfAbsent(TlTypes.MaxApplyIdRequest.constructor, TlTypes.MaxApplyIdRequest::new);
                    classes.putIfAbsent(TlTypes.PeerUpdate.constructor, TlTypes.PeerUpdate::new);
                    classes.putIfAbsent(TlTypes.ContactApplyLimit.constructor, TlTypes.ContactApplyLimit::new);
                    classes.putIfAbsent(TlTypes.UpdatesDifferenceShort.constructor, TlTypes.UpdatesDifferenceShort::new);
                    classes.putIfAbsent(TlTypes.UpdatesDifferenceFull.constructor, TlTypes.UpdatesDifferenceFull::new);
                    classes.putIfAbsent(TlTypes.ContactApplyState.constructor, TlTypes.ContactApplyState::new);
                    classes.putIfAbsent(TlTypes.ContactApplyUpdate.constructor, TlTypes.ContactApplyUpdate::new);
                    classes.putIfAbsent(TlTypes.ContactApplyWithSource.constructor, TlTypes.ContactApplyWithSource::new);
                    classes.putIfAbsent(TlTypes.ContactApplyNoSource.constructor, TlTypes.ContactApplyNoSource::new);
                    classes.putIfAbsent(TlTypes.ContactApplyEmpty.constructor, TlTypes.ContactApplyEmpty::new);
                    classes.putIfAbsent(TlTypes.ContactApplyFromWrapper.constructor, TlTypes.ContactApplyFromWrapper::new);
                    classes.putIfAbsent(TlTypes.ContactEmptyRequest.constructor, TlTypes.ContactEmptyRequest::new);
                    classes.putIfAbsent(TlTypes.ContactUserRequestE.constructor, TlTypes.ContactUserRequestE::new);
                    classes.putIfAbsent(TlTypes.ContactUserRequestD.constructor, TlTypes.ContactUserRequestD::new);
                    classes.putIfAbsent(TlTypes.ContactUserRequestC.constructor, TlTypes.ContactUserRequestC::new);
                    classes.putIfAbsent(TlTypes.ContactUserRequestB.constructor, TlTypes.ContactUserRequestB::new);
                    classes.putIfAbsent(TlTypes.ContactUserRequestA.constructor, TlTypes.ContactUserRequestA::new);
                    classes.putIfAbsent(TlTypes.ContactPeerUserRequest.constructor, TlTypes.ContactPeerUserRequest::new);
                    classes.putIfAbsent(TlTypes.ContactInvitePeerUser.constructor, TlTypes.ContactInvitePeerUser::new);
                    classes.putIfAbsent(TlTypes.ContactInviteUser.constructor, TlTypes.ContactInviteUser::new);
                    classes.putIfAbsent(TlTypes.PeerCollectionPhone.constructor, TlTypes.PeerCollectionPhone::new);
                    classes.putIfAbsent(TlTypes.PeerCollectionRequest.constructor, TlTypes.PeerCollectionRequest::new);
                    classes.putIfAbsent(TlTypes.UserFullInfo.constructor, TlTypes.UserFullInfo::new);
                    classes.putIfAbsent(TlTypes.GetUserFull.constructor, TlTypes.GetUserFull::new);
                    classes.putIfAbsent(TlTypes.InputUserRequest.constructor, TlTypes.InputUserRequest::new);
                    classes.putIfAbsent(TlTypes.ProfileUpdate.constructor, TlTypes.ProfileUpdate::new);
                    classes.putIfAbsent(TlTypes.RedPacketHolder.constructor, TlTypes.RedPacketHolder::new);
                    classes.putIfAbsent(TlTypes.RedPacketMessage2.constructor, TlTypes.RedPacketMessage2::new);
                    classes.putIfAbsent(TlTypes.NearbyEmptyResult.constructor, TlTypes.NearbyEmptyResult::new);
                    classes.putIfAbsent(TlTypes.NearUserRequest.constructor, TlTypes.NearUserRequest::new);
                    classes.putIfAbsent(TlTypes.NearResponse.constructor, TlTypes.NearResponse::new);
                    classes.putIfAbsent(TlTypes.NearUserLocation.constructor, TlTypes.NearUserLocation::new);
                    classes.putIfAbsent(TlTypes.UserIdRequest2.constructor, TlTypes.UserIdRequest2::new);
                    classes.putIfAbsent(TlTypes.UserDialogRequest.constructor, TlTypes.UserDialogRequest::new);
                    classes.putIfAbsent(TlTypes.DialogListRequest.constructor, TlTypes.DialogListRequest::new);
                    classes.putIfAbsent(TlTypes.DialogList.constructor, TlTypes.DialogList::new);
                    classes.putIfAbsent(TlTypes.DialogInfo.constructor, TlTypes.DialogInfo::new);
                    classes.putIfAbsent(TlTypes.NearCallInfo.constructor, TlTypes.NearCallInfo::new);
                    classes.putIfAbsent(TlTypes.DialogRequest.constructor, TlTypes.DialogRequest::new);
                    classes.putIfAbsent(TlTypes.UnreadNumRequest.constructor, TlTypes.UnreadNumRequest::new);
                    classes.putIfAbsent(TlTypes.UnreadNum.constructor, TlTypes.UnreadNum::new);
                    classes.putIfAbsent(TlTypes.PeerLocatedList.constructor, TlTypes.PeerLocatedList::new);
                    classes.putIfAbsent(TlTypes.PeerLocated.constructor, TlTypes.PeerLocated::new);
                    classes.putIfAbsent(TlTypes.NearbyLocationRequest.constructor, TlTypes.NearbyLocationRequest::new);
                    classes.putIfAbsent(TlTypes.PhoneCodeVerification.constructor, TlTypes.PhoneCodeVerification::new);
                    classes.putIfAbsent(TlTypes.PaymentDataWrapper.constructor, TlTypes.PaymentDataWrapper::new);
                    classes.putIfAbsent(TlTypes.DataContainer.constructor, TlTypes.DataContainer::new);
                    classes.putIfAbsent(TlTypes.PaymentMessageInfo.constructor, TlTypes.PaymentMessageInfo::new);
                    classes.putIfAbsent(TlTypes.InputPeerEmpty.constructor, TlTypes.InputPeerEmpty::new);
                    classes.putIfAbsent(TlTypes.ContactApplyRequest.constructor, TlTypes.ContactApplyRequest::new);
                    classes.putIfAbsent(TlTypes.UserSexUpdate.constructor, TlTypes.UserSexUpdate::new);
                    classes.putIfAbsent(TlTypes.NearbyCheckRequest.constructor, TlTypes.NearbyCheckRequest::new);
                    classes.putIfAbsent(TlTypes.NearMsgInfoRequest.constructor, TlTypes.NearMsgInfoRequest::new);
                    classes.putIfAbsent(TlTypes.NearMsgUserInfos.constructor, TlTypes.NearMsgUserInfos::new);
                    classes.putIfAbsent(TlTypes.NearMsgUserInfo.constructor, TlTypes.NearMsgUserInfo::new);
                    classes.putIfAbsent(TlTypes.NearMsgInfo.constructor, TlTypes.NearMsgInfo::new);
                    classes.putIfAbsent(TlTypes.NearMsgUserInfosRequest.constructor, TlTypes.NearMsgUserInfosRequest::new);
                    classes.putIfAbsent(TlTypes.ChannelQuietRequest.constructor, TlTypes.ChannelQuietRequest::new);
                    classes.putIfAbsent(TlTypes.InputSwitchDelta.constructor, TlTypes.InputSwitchDelta::new);
                    classes.putIfAbsent(TlTypes.NearExpansion.constructor, TlTypes.NearExpansion::new);
                    classes.putIfAbsent(TlTypes.NearFullUserInfo.constructor, TlTypes.NearFullUserInfo::new);
                    classes.putIfAbsent(TlTypes.NearFullUserInfos.constructor, TlTypes.NearFullUserInfos::new);
                    classes.putIfAbsent(TlTypes.CollectedBot.constructor, TlTypes.CollectedBot::new);
                    classes.putIfAbsent(TlTypes.CollectedBotsEmpty.constructor, TlTypes.CollectedBotsEmpty::new);
                    classes.putIfAbsent(TlTypes.CollectedBots.constructor, TlTypes.CollectedBots::new);
                    classes.putIfAbsent(TlTypes.BotCollectedInfo.constructor, TlTypes.BotCollectedInfo::new);
                    classes.putIfAbsent(TlTypes.BotCollectedList.constructor, TlTypes.BotCollectedList::new);
                    classes.putIfAbsent(TlTypes.NoBotsResult.constructor, TlTypes.NoBotsResult::new);
                    classes.putIfAbsent(TlTypes.BotList.constructor, TlTypes.BotList::new);
                    classes.putIfAbsent(TlTypes.ContactRequest.constructor, TlTypes.ContactRequest::new);
                    classes.putIfAbsent(TlTypes.ContactsRequest.constructor, TlTypes.ContactsRequest::new);
                    classes.putIfAbsent(TlTypes.InputSwitchRequest.constructor, TlTypes.InputSwitchRequest::new);
                    classes.putIfAbsent(TlTypes.InputSwitchToggle.constructor, TlTypes.InputSwitchToggle::new);
                    classes.putIfAbsent(TlTypes.InputSwitchUpdate.constructor, TlTypes.InputSwitchUpdate::new);
                    classes.putIfAbsent(TlTypes.NearbySettings.constructor, TlTypes.NearbySettings::new);
                    classes.putIfAbsent(TlTypes.NearbyEmptyRequest.constructor, TlTypes.NearbyEmptyRequest::new);
                    classes.putIfAbsent(TlTypes.NeighborUser.constructor, TlTypes.NeighborUser::new);
                    classes.putIfAbsent(TlTypes.NeighborUsers.constructor, TlTypes.NeighborUsers::new);
                    classes.putIfAbsent(TlTypes.MuteChannel.constructor, TlTypes.MuteChannel::new);
                    classes.putIfAbsent(TlTypes.SearchNearby.constructor, TlTypes.SearchNearby::new);
                    classes.putIfAbsent(TlTypes.PaymentReceiptResult.constructor, TlTypes.PaymentReceiptResult::new);
                    classes.putIfAbsent(TlTypes.GetPaymentReceipt.constructor, TlTypes.GetPaymentReceipt::new);
                    classes.putIfAbsent(TlTypes.AlphaSwitch.constructor, TlTypes.AlphaSwitch::new);
                    classes.putIfAbsent(TlTypes.BetaSwitch.constructor, TlTypes.BetaSwitch::new);
                    classes.putIfAbsent(TlTypes.GammaSwitch.constructor, TlTypes.GammaSwitch::new);
                    classes.putIfAbsent(TlTypes.DeltaSwitch.constructor, TlTypes.DeltaSwitch::new);
                    classes.putIfAbsent(TlTypes.DeltaSwitch2.constructor, TlTypes.DeltaSwitch2::new);
                    classes.putIfAbsent(TlTypes.EpsilonSwitch.constructor, TlTypes.EpsilonSwitch::new);
                    classes.putIfAbsent(TlTypes.EtaSwitch.constructor, TlTypes.EtaSwitch::new);
                    classes.putIfAbsent(TlTypes.ExtendedPlaceholder.constructor, TlTypes.ExtendedPlaceholder::new);
                    classes.putIfAbsent(TlTypes.MomentToken.constructor, TlTypes.MomentToken::new);
                    classes.putIfAbsent(TlTypes.MomentTokenReq.constructor, TlTypes.MomentTokenReq::new);
                    classes.putIfAbsent(TlTypes.TypedFilter.constructor, TlTypes.TypedFilter::new);
                    classes.putIfAbsent(TlTypes.GroupQrCode.constructor, TlTypes.GroupQrCode::new);
                    classes.putIfAbsent(TlTypes.GroupQrCodeReq.constructor, TlTypes.GroupQrCodeReq::new);
                    classes.putIfAbsent(TlTypes.BotsModified.constructor, TlTypes.BotsModified::new);
                    classes.putIfAbsent(TlTypes.AllBotsEmpty.constructor, TlTypes.AllBotsEmpty::new);
                    classes.putIfAbsent(TlTypes.BotCategory.constructor, TlTypes.BotCategory::new);
                    classes.putIfAbsent(TlTypes.AllBotsRequest.constructor, TlTypes.AllBotsRequest::new);
                    classes.putIfAbsent(TlTypes.LangCodeRequest2.constructor, TlTypes.LangCodeRequest2::new);
                    classes.putIfAbsent(TlTypes.BotInfoRequest.constructor, TlTypes.BotInfoRequest::new);
                    classes.putIfAbsent(TlTypes.GroupQrCodeReset.constructor, TlTypes.GroupQrCodeReset::new);
                    classes.putIfAbsent(TlTypes.PeerConfigRequest.constructor, TlTypes.PeerConfigRequest::new);
                    classes.putIfAbsent(TlTypes.PeerConfigResponse.constructor, TlTypes.PeerConfigResponse::new);
                    classes.putIfAbsent(TlTypes.PeerConfigUpdate.constructor, TlTypes.PeerConfigUpdate::new);
                    classes.putIfAbsent(TlTypes.PeerConfigDelete.constructor, TlTypes.PeerConfigDelete::new);
                    classes.putIfAbsent(TlTypes.HeaderData.constructor, TlTypes.HeaderData::new);
                    classes.putIfAbsent(TlTypes.ColorRgb.constructor, TlTypes.ColorRgb::new);
                    classes.putIfAbsent(TlTypes.EmptyRequest.constructor, TlTypes.EmptyRequest::new);
                    classes.putIfAbsent(TlTypes.ChatFull.constructor, TlTypes.ChatFull::new);
                    classes.putIfAbsent(TlTypes.UniqueNumber.constructor, TlTypes.UniqueNumber::new);
                    classes.putIfAbsent(TlTypes.EmptyVariantA.constructor, TlTypes.EmptyVariantA::new);
                    classes.putIfAbsent(TlTypes.EmptyVariantB.constructor, TlTypes.EmptyVariantB::new);
                    classes.putIfAbsent(TlTypes.BankIcon.constructor, TlTypes.BankIcon::new);
                    classes.putIfAbsent(TlTypes.BankIconHolder.constructor, TlTypes.BankIconHolder::new);
                    classes.putIfAbsent(TlTypes.HeadedDataEnvelope.constructor, TlTypes.HeadedDataEnvelope::new);
                    classes.putIfAbsent(TlTypes.CustomerLists.constructor, TlTypes.CustomerLists::new);
                    classes.putIfAbsent(TlTypes.EmptyCustomerLists.constructor, TlTypes.EmptyCustomerLists::new);
                    classes.putIfAbsent(TlTypes.DataEnvelope.constructor, TlTypes.DataEnvelope::new);
                }
            }
        }
        Supplier<TLObject> make = classes.get(constructor);
        return read(make == null ? null : make.get(), stream, constructor, exception, "TLObject");
    }

    public static class AdDialog extends Dialog {
        public static final int constructor = 0x0ce3091b;
        public String adInfo;

        public static AdDialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AdDialog result = null;
            if (constructor == AdDialog.constructor) result = new AdDialog();
            return TLRPC.read(result, stream, constructor, exception, "AdDialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            adInfo = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            stream.writeString(adInfo);
        }
    }

    public static class AdminRights extends ChatAdminRights {
        public static final int constructor = 0xaa424c84;

        public static AdminRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AdminRights result = null;
            if (constructor == AdminRights.constructor) result = new AdminRights();
            return TLRPC.read(result, stream, constructor, exception, "AdminRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            add_admins = stream.readBool(exception);
            ban_users = stream.readBool(exception);
            change_info = stream.readBool(exception);
            delete_messages = stream.readBool(exception);
            flags = stream.readInt32(exception);
            invite_link = stream.readBool(exception);
            invite_users = stream.readBool(exception);
            post_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(add_admins);
            stream.writeBool(ban_users);
            stream.writeBool(change_info);
            stream.writeBool(delete_messages);
            setRightFlags();
            stream.writeInt32(flags);
            stream.writeBool(invite_link);
            stream.writeBool(invite_users);
            stream.writeBool(post_messages);
        }
    }

    public static class AllStickers extends TLObject {
        public static final int constructor = 0x4914f0a4;
        public int hash;
        public ArrayList<StickerSetInfo> sets = new ArrayList<>();

        public static AllStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AllStickers result = null;
            if (constructor == AllStickers.constructor) result = new AllStickers();
            return TLRPC.read(result, stream, constructor, exception, "AllStickers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
            sets = TLRPC.readVector(stream, exception, StickerSetInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            TLRPC.writeVector(stream, sets);
        }
    }

    public static class AppUpdate extends TLObject {
        public static final int constructor = 0x4193d3bc;

        public static AppUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AppUpdate result = null;
            if (constructor == AppUpdate.constructor) result = new AppUpdate();
            else if (constructor == TlObjects.RichMessage.constructor) result = new TlObjects.RichMessage();
            return TLRPC.read(result, stream, constructor, exception, "AppUpdate");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ArchivedStickersCount extends TLObject {
        public static final int constructor = 0xdd1ccba7;
        public int count;

        public static ArchivedStickersCount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ArchivedStickersCount result = null;
            if (constructor == ArchivedStickersCount.constructor) result = new ArchivedStickersCount();
            return TLRPC.read(result, stream, constructor, exception, "ArchivedStickersCount");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
        }
    }

    public static class AuthResult extends Authorization {
        public static final int constructor = 0xc913c01a;

        public static AuthResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AuthResult result = null;
            if (constructor == AuthResult.constructor) result = new TL_auth_authorization();
            return TLRPC.read(result, stream, constructor, exception, "AuthResult");
        }
    }

    /** The signed-in account: its user. AuthResult and TL_auth_authorization are the same reply under the names their callers use. */
    public static class Authorization extends TLObject {
        public static final int constructor = 0xc913c01a;
        public int flags;
        public boolean phone_registered;
        public User user;

        public static Authorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Authorization result = null;
            if (constructor == Authorization.constructor) result = new TL_auth_authorization();
            return TLRPC.read(result, stream, constructor, exception, "Authorization");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_registered = stream.readBool(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeBool(phone_registered);
            TLRPC.writeObject(stream, user);
        }
    }

    public static class AvailableReaction extends StickerDocument {
        public static final int constructor = 0x8c1c9d73;
        public String reaction;
        public boolean inactive;
        public String title;

        public static AvailableReaction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            AvailableReaction result = null;
            if (constructor == AvailableReaction.constructor) result = new AvailableReaction();
            return TLRPC.read(result, stream, constructor, exception, "AvailableReaction");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            reaction = stream.readString(exception);
            inactive = stream.readBool(exception);
            title = stream.readString(exception);
            select_animation = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(reaction);
            stream.writeBool(inactive);
            stream.writeString(title);
            stream.writeString(select_animation);
        }
    }

    public static class BaseRequestA extends TLObject {
        public static final int constructor = 0x125b6666;

        public static BaseRequestA TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BaseRequestA result = null;
            if (constructor == BaseRequestA.constructor) result = new BaseRequestA();
            else if (constructor == TlObjects.EmptyRequestEa.constructor) result = new TlObjects.EmptyRequestEa();
            else if (constructor == TlObjects.EmptyRequestA.constructor) result = new TlObjects.EmptyRequestA();
            else if (constructor == TlObjects.EmptyRequestC.constructor) result = new TlObjects.EmptyRequestC();
            else if (constructor == TlObjects.SimpleRequestA.constructor) result = new TlObjects.SimpleRequestA();
            return TLRPC.read(result, stream, constructor, exception, "BaseRequestA");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class BaseRequestB extends TLObject {
        public static final int constructor = 0x8b5237dc;

        public static BaseRequestB TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BaseRequestB result = null;
            if (constructor == BaseRequestB.constructor) result = new BaseRequestB();
            else if (constructor == TlObjects.EmptyRequestT7.constructor) result = new TlObjects.EmptyRequestT7();
            else if (constructor == TlObjects.EmptyRequestD.constructor) result = new TlObjects.EmptyRequestD();
            else if (constructor == TlObjects.SimpleRequestB.constructor) result = new TlObjects.SimpleRequestB();
            return TLRPC.read(result, stream, constructor, exception, "BaseRequestB");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** A yes or no reply: TL_boolTrue (also TL_ok) or TL_boolFalse; EmptyTLObject is the name most requests parse it by. */
    public static class Bool extends EmptyTLObject {
        public static final int constructor = 0xf5b399ac;

        public static Bool TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Bool result = null;
            if (constructor == Bool.constructor) result = new Bool();
            else if (constructor == TL_boolFalse.constructor) result = new TL_boolFalse();
            else if (constructor == TL_boolTrue.constructor) result = new TL_boolTrue();
            return TLRPC.read(result, stream, constructor, exception, "Bool");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class BoolSuccess extends EmptyResult {
        public static final int constructor = 0xfc008cee;

        public static BoolSuccess TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BoolSuccess result = null;
            if (constructor == BoolSuccess.constructor) result = new BoolSuccess();
            return TLRPC.read(result, stream, constructor, exception, "BoolSuccess");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class BotInfo extends TLObject {
        public static final int constructor = 0x291bd075;
        public int user_id;
        public String description;
        public int version;

        public static BotInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotInfo result = null;
            if (constructor == BotInfo.constructor) result = new BotInfo();
            else if (constructor == TL_botInfo.constructor) result = new TL_botInfo();
            return TLRPC.read(result, stream, constructor, exception, "BotInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            description = stream.readString(exception);
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeString(description);
            stream.writeInt32(version);
        }
    }

    public static class BotPeerEntry extends TLObject {
        public static final int constructor = 0xc2fccd54;
        public Peer peer;

        public static BotPeerEntry TLdeserialize(TlStream stream, int constructor, boolean exception) {
            BotPeerEntry result = null;
            if (constructor == BotPeerEntry.constructor) result = new BotPeerEntry();
            return TLRPC.read(result, stream, constructor, exception, "BotPeerEntry");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class Builder extends TLObject {
        public static final int constructor = 0x199a96d5;

        public static Builder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Builder result = null;
            if (constructor == Builder.constructor) result = new Builder();
            return TLRPC.read(result, stream, constructor, exception, "Builder");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChannelMessageUpdate extends Update {
        public static final int constructor = 0x55be90cf;
        public Message message;

        public static ChannelMessageUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelMessageUpdate result = null;
            if (constructor == ChannelMessageUpdate.constructor) result = new ChannelMessageUpdate();
            return TLRPC.read(result, stream, constructor, exception, "ChannelMessageUpdate");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
            TLRPC.writeObject(stream, message);
        }
    }

    public static class ChannelMessages extends TLObject {
        public static final int constructor = 0x69ba9c22;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static ChannelMessages TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelMessages result = null;
            if (constructor == ChannelMessages.constructor) result = new ChannelMessages();
            return TLRPC.read(result, stream, constructor, exception, "ChannelMessages");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            messages = TLRPC.readVector(stream, exception, Message::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, messages);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class ChannelParticipant extends TLObject {
        public static final int constructor = 0xd9c7fc18;
        public ChatAdminRights admin_rights;
        public ChatBannedRights banned_rights;
        public boolean can_edit;
        public int date;
        public int inviter_id;
        public String nick_name;
        public String rank;
        public int user_id;

        public static ChannelParticipant TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipant result = null;
            if (constructor == ChannelParticipant.constructor) result = new ChannelParticipant();
            else if (constructor == TL_channelParticipant.constructor) result = new TL_channelParticipant();
            else if (constructor == TL_channelParticipantAdmin.constructor) result = new TL_channelParticipantAdmin();
            else if (constructor == TL_channelParticipantCreator.constructor) result = new TL_channelParticipantCreator();
            else if (constructor == TL_channelParticipantBanned.constructor) result = new TL_channelParticipantBanned();
            else if (constructor == TlObjects.ChannelUserNickname.constructor) result = new TlObjects.ChannelUserNickname();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipant");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_edit = stream.readBool(exception);
            date = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
            rank = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(can_edit);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(nick_name);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class ChannelParticipantAdmin extends TLObject {
        public static final int constructor = 0x11f5a9bd;

        public static ChannelParticipantAdmin TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipantAdmin result = null;
            if (constructor == ChannelParticipantAdmin.constructor) result = new ChannelParticipantAdmin();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipantAdmin");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChannelParticipantRegular extends TLObject {
        public static final int constructor = 0xb3c4f35b;
        public int date;
        public int inviter_id;
        public String rank;
        public int user_id;

        public static ChannelParticipantRegular TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipantRegular result = null;
            if (constructor == ChannelParticipantRegular.constructor) result = new ChannelParticipantRegular();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipantRegular");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            rank = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class ChannelParticipantUser extends ChatUser {
        public static final int constructor = 0x7f66a74a;
        public ChannelParticipantRegular channelParticipant;
        public int date;

        public static ChannelParticipantUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipantUser result = null;
            if (constructor == ChannelParticipantUser.constructor) result = new ChannelParticipantUser();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipantUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            channelParticipant = ChannelParticipantRegular.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeInt32(date);
        }
    }

    public static class ChannelParticipants extends TLObject {
        public static final int constructor = 0xa8e68187;
        public ArrayList<ChannelParticipant> participants = new ArrayList<>();

        public static ChannelParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipants result = null;
            if (constructor == ChannelParticipants.constructor) result = new ChannelParticipants();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants = TLRPC.readVector(stream, exception, ChannelParticipant::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
        }
    }

    public static class ChannelParticipantsSearch extends TLChannelParticipantsRequest {
        public static final int constructor = 0x747aa3e9;

        public static ChannelParticipantsSearch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelParticipantsSearch result = null;
            if (constructor == ChannelParticipantsSearch.constructor) result = new ChannelParticipantsSearch();
            else if (constructor == TLChannelParticipantsSearch.constructor) result = new TLChannelParticipantsSearch();
            else if (constructor == TL_channelParticipantsSearch.constructor) result = new TL_channelParticipantsSearch();
            return TLRPC.read(result, stream, constructor, exception, "ChannelParticipantsSearch");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    /** The code was sent: how, its hash, and how it may be sent again. */
    public static class ChannelPayload extends TlObjects.AuthCodeType {
        public static final int constructor = 0x5e002502;

        public static ChannelPayload TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChannelPayload result = null;
            if (constructor == ChannelPayload.constructor) result = new PTRPC2.SentCode();
            return TLRPC.read(result, stream, constructor, exception, "ChannelPayload");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_registered = (flags & 1) != 0;
            type = CodeType.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone_code_hash = stream.readString(exception);
            if ((flags & 2) != 0) {
                next_type = CodeNextType.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                timeout = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flags = phone_registered ? (flags | 1) : (flags & ~1);
            flags = next_type != null ? (flags | 2) : (flags & ~2);
            flags = timeout != 0 ? (flags | 4) : (flags & ~4);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, type);
            stream.writeString(phone_code_hash);
            if ((flags & 2) != 0) {
                next_type.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(timeout);
            }
        }
    }

    public static class Chat extends TLObject {
        public static final int constructor = 0xc5af5d94;
        public long access_hash;
        public String address;
        public boolean admin;
        public ChatAdminRights admin_rights;
        public boolean admins_enabled;
        public boolean allBanned;
        public boolean anonymous;
        public ChatBannedRights banned_rights;
        public boolean broadcast;
        public int channel_id;
        public boolean creator;
        public int date;
        public boolean deactivated;
        public ChatBannedRights default_banned_rights;
        public boolean democracy;
        public int flags;
        public int id;
        public boolean isPrivateChat;
        public boolean kicked;
        public boolean left;
        public boolean megagroup;
        public ChatParticipants participants;
        public int participants_count;
        public ChatPhoto photo;
        public String reason;
        public boolean restricted;
        public boolean signatures;
        public String title;
        public int user_id;
        public String username;
        public boolean verified;

        public static Chat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Chat result = null;
            if (constructor == Chat.constructor) result = new Chat();
            else if (constructor == ChatEmpty.constructor) result = new ChatEmpty();
            else if (constructor == ChatForbidden.constructor) result = new ChatForbidden();
            else if (constructor == ChatForbiddenLegacy.constructor) result = new ChatForbiddenLegacy();
            else if (constructor == SpecialChat.constructor) result = new SpecialChat();
            else if (constructor == TLChat.constructor) result = new TLChat();
            else if (constructor == TL_channel.constructor) result = new TL_channel();
            else if (constructor == TL_channelForbidden.constructor) result = new TL_channelForbidden();
            return TLRPC.read(result, stream, constructor, exception, "Chat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class ChatActionRequest extends TLObject {
        public static final int constructor = 0xf64412cc;

        public static ChatActionRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatActionRequest result = null;
            if (constructor == ChatActionRequest.constructor) result = new ChatActionRequest();
            return TLRPC.read(result, stream, constructor, exception, "ChatActionRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChatAdminRights extends TLObject {
        public static final int constructor = 0x863dc7c4;
        public boolean add_admins;
        public boolean ban_users;
        public boolean change_info;
        public boolean delete_messages;
        public int flags;
        public boolean invite_link;
        public boolean invite_users;
        public boolean post_messages;

        /** The rights set, as their bits in flags, which ChatObject and ChatUtils read. */
        protected void setRightFlags() {
            flags = change_info ? (flags | 1) : (flags & ~1);
            flags = post_messages ? (flags | 2) : (flags & ~2);
            flags = delete_messages ? (flags | 8) : (flags & ~8);
            flags = ban_users ? (flags | 16) : (flags & ~16);
            flags = invite_users ? (flags | 32) : (flags & ~32);
            flags = invite_link ? (flags | 64) : (flags & ~64);
            flags = add_admins ? (flags | 512) : (flags & ~512);
        }

        public static ChatAdminRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatAdminRights result = null;
            if (constructor == ChatAdminRights.constructor) result = new ChatAdminRights();
            else if (constructor == TL_channelAdminRights.constructor) result = new TL_channelAdminRights();
            else if (constructor == AdminRights.constructor) result = new AdminRights();
            return TLRPC.read(result, stream, constructor, exception, "ChatAdminRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            add_admins = stream.readBool(exception);
            ban_users = stream.readBool(exception);
            change_info = stream.readBool(exception);
            delete_messages = stream.readBool(exception);
            flags = stream.readInt32(exception);
            invite_link = stream.readBool(exception);
            invite_users = stream.readBool(exception);
            post_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(add_admins);
            stream.writeBool(ban_users);
            stream.writeBool(change_info);
            stream.writeBool(delete_messages);
            setRightFlags();
            stream.writeInt32(flags);
            stream.writeBool(invite_link);
            stream.writeBool(invite_users);
            stream.writeBool(post_messages);
        }
    }

    public static class ChatBannedRights extends TLObject {
        public static final int constructor = 0x4b5445a9;
        public boolean embed_links;
        public boolean invite_user;
        public boolean send_games;
        public boolean send_gifs;
        public boolean send_inline;
        public boolean send_media;
        public boolean send_messages;
        public boolean send_stickers;
        public int until_date;
        public boolean view_messages;

        public static ChatBannedRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatBannedRights result = null;
            if (constructor == ChatBannedRights.constructor) result = new ChatBannedRights();
            else if (constructor == TL_chatBannedRights.constructor) result = new TL_chatBannedRights();
            else if (constructor == TL_channelBannedRights.constructor) result = new TL_channelBannedRights();
            return TLRPC.read(result, stream, constructor, exception, "ChatBannedRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            embed_links = stream.readBool(exception);
            invite_user = stream.readBool(exception);
            send_games = stream.readBool(exception);
            send_gifs = stream.readBool(exception);
            send_inline = stream.readBool(exception);
            send_media = stream.readBool(exception);
            send_messages = stream.readBool(exception);
            send_stickers = stream.readBool(exception);
            until_date = stream.readInt32(exception);
            view_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(embed_links);
            stream.writeBool(invite_user);
            stream.writeBool(send_games);
            stream.writeBool(send_gifs);
            stream.writeBool(send_inline);
            stream.writeBool(send_media);
            stream.writeBool(send_messages);
            stream.writeBool(send_stickers);
            stream.writeInt32(until_date);
            stream.writeBool(view_messages);
        }
    }

    public static class ChatEmpty extends Chat {
        public static final int constructor = 0xd04e7d39;

        public static ChatEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatEmpty result = null;
            if (constructor == ChatEmpty.constructor) result = new ChatEmpty();
            return TLRPC.read(result, stream, constructor, exception, "ChatEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class ChatForbidden extends Chat {
        public static final int constructor = 0x0825afeb;

        public static ChatForbidden TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatForbidden result = null;
            if (constructor == ChatForbidden.constructor) result = new ChatForbidden();
            return TLRPC.read(result, stream, constructor, exception, "ChatForbidden");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class ChatForbiddenLegacy extends Chat {
        public static final int constructor = 0x076ce16a;

        public static ChatForbiddenLegacy TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatForbiddenLegacy result = null;
            if (constructor == ChatForbiddenLegacy.constructor) result = new ChatForbiddenLegacy();
            return TLRPC.read(result, stream, constructor, exception, "ChatForbiddenLegacy");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class ChatFull extends TLObject {
        public static final int constructor = 0x27240966;
        /** Seconds after which the chat's new messages delete themselves (0: never), as the chat's dialog keeps it. */
        public int ttl_period;
        public String about;
        public String address;
        public int admins_count;
        /** The reactions the chat's members may use: all (the base type), some, or none (null: none set). */
        public ChatReactions available_reactions;
        public boolean can_admin_atall;
        public boolean can_view_participants;
        public ChatBannedRights defaultBannedRight;
        public GeoPoint geoPoint;
        public boolean hidden_prehistory;
        public int id;
        public String inviterId;
        public String lat;
        public int linked_chat_id;
        public String lng;
        public int migrated_from_chat_id;
        public int migrated_from_max_id;
        public String name;
        public ChatParticipants participants;
        public int participants_count;
        public long pre_history_date;
        public int pre_history_day;
        public int slowModeSeconds;
        public int flags;
        public boolean can_set_username;
        public boolean can_set_stickers;
        public int kicked_count;
        public int banned_count;
        public int read_inbox_max_id;
        public int read_outbox_max_id;
        public int unread_count;
        public PeerNotifySettings notify_settings;
        public ExportedChatInvite exported_invite;
        public int pinned_msg_id;
        public int available_min_id;
        public boolean rewardEnable;
        public int date;
        public ArrayList<Integer> tagCodes = new ArrayList<>();
        public TLObject chat_photo;
        public InputStickerSet stickerset;
        public ArrayList<BotInfo> bot_info = new ArrayList<>();

        public static ChatFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatFull result = null;
            if (constructor == ChatFull.constructor) result = new ChatFull();
            else if (constructor == ChatFullWithTags.constructor) result = new ChatFullWithTags();
            else if (constructor == TL_channelFull.constructor) result = new TL_channelFull();
            else if (constructor == TL_chatFull.constructor) result = new TL_chatFull();
            else if (constructor == TlObjects.UpdatesStateContactsApply.constructor) result = new TlObjects.UpdatesStateContactsApply();
            return TLRPC.read(result, stream, constructor, exception, "ChatFull");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            address = stream.readString(exception);
            admins_count = stream.readInt32(exception);
            available_reactions = ChatReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_admin_atall = stream.readBool(exception);
            can_view_participants = stream.readBool(exception);
            defaultBannedRight = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            hidden_prehistory = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviterId = stream.readString(exception);
            lat = stream.readString(exception);
            linked_chat_id = stream.readInt32(exception);
            lng = stream.readString(exception);
            migrated_from_chat_id = stream.readInt32(exception);
            migrated_from_max_id = stream.readInt32(exception);
            name = stream.readString(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            pre_history_date = stream.readInt64(exception);
            pre_history_day = stream.readInt32(exception);
            slowModeSeconds = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            can_set_username = stream.readBool(exception);
            can_set_stickers = stream.readBool(exception);
            kicked_count = stream.readInt32(exception);
            banned_count = stream.readInt32(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned_msg_id = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            rewardEnable = stream.readBool(exception);
            date = stream.readInt32(exception);
            tagCodes = TLRPC.readIntVector(stream, exception);
            chat_photo = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            bot_info = TLRPC.readVector(stream, exception, BotInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(address);
            stream.writeInt32(admins_count);
            TLRPC.writeObject(stream, available_reactions);
            stream.writeBool(can_admin_atall);
            stream.writeBool(can_view_participants);
            TLRPC.writeObject(stream, defaultBannedRight);
            TLRPC.writeObject(stream, geoPoint);
            stream.writeBool(hidden_prehistory);
            stream.writeInt32(id);
            stream.writeString(inviterId);
            stream.writeString(lat);
            stream.writeInt32(linked_chat_id);
            stream.writeString(lng);
            stream.writeInt32(migrated_from_chat_id);
            stream.writeInt32(migrated_from_max_id);
            stream.writeString(name);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            stream.writeInt64(pre_history_date);
            stream.writeInt32(pre_history_day);
            stream.writeInt32(slowModeSeconds);
            stream.writeInt32(flags);
            stream.writeBool(can_set_username);
            stream.writeBool(can_set_stickers);
            stream.writeInt32(kicked_count);
            stream.writeInt32(banned_count);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, exported_invite);
            stream.writeInt32(pinned_msg_id);
            stream.writeInt32(available_min_id);
            stream.writeBool(rewardEnable);
            stream.writeInt32(date);
            TLRPC.writeIntVector(stream, tagCodes);
            TLRPC.writeObject(stream, chat_photo);
            TLRPC.writeObject(stream, stickerset);
            TLRPC.writeVector(stream, bot_info);
        }
    }

    public static class ChatFullResponse extends TLObject {
        public static final int constructor = 0x8ead345f;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ChatFull full_chat;
        public ArrayList<User> users = new ArrayList<>();

        public static ChatFullResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatFullResponse result = null;
            if (constructor == ChatFullResponse.constructor) result = new ChatFullResponse();
            return TLRPC.read(result, stream, constructor, exception, "ChatFullResponse");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            full_chat = ChatFull.TLdeserialize(stream, stream.readInt32(exception), exception);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeObject(stream, full_chat);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class ChatFullWithTags extends ChatFull {
        public static final int constructor = 0xba74e62d;

        public static ChatFullWithTags TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatFullWithTags result = null;
            if (constructor == ChatFullWithTags.constructor) result = new ChatFullWithTags();
            return TLRPC.read(result, stream, constructor, exception, "ChatFullWithTags");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            address = stream.readString(exception);
            admins_count = stream.readInt32(exception);
            available_reactions = ChatReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_admin_atall = stream.readBool(exception);
            can_view_participants = stream.readBool(exception);
            defaultBannedRight = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            hidden_prehistory = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviterId = stream.readString(exception);
            lat = stream.readString(exception);
            linked_chat_id = stream.readInt32(exception);
            lng = stream.readString(exception);
            migrated_from_chat_id = stream.readInt32(exception);
            migrated_from_max_id = stream.readInt32(exception);
            name = stream.readString(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            pre_history_date = stream.readInt64(exception);
            pre_history_day = stream.readInt32(exception);
            slowModeSeconds = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            can_set_username = stream.readBool(exception);
            can_set_stickers = stream.readBool(exception);
            kicked_count = stream.readInt32(exception);
            banned_count = stream.readInt32(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned_msg_id = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            rewardEnable = stream.readBool(exception);
            date = stream.readInt32(exception);
            tagCodes = TLRPC.readIntVector(stream, exception);
            chat_photo = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            bot_info = TLRPC.readVector(stream, exception, BotInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(address);
            stream.writeInt32(admins_count);
            TLRPC.writeObject(stream, available_reactions);
            stream.writeBool(can_admin_atall);
            stream.writeBool(can_view_participants);
            TLRPC.writeObject(stream, defaultBannedRight);
            TLRPC.writeObject(stream, geoPoint);
            stream.writeBool(hidden_prehistory);
            stream.writeInt32(id);
            stream.writeString(inviterId);
            stream.writeString(lat);
            stream.writeInt32(linked_chat_id);
            stream.writeString(lng);
            stream.writeInt32(migrated_from_chat_id);
            stream.writeInt32(migrated_from_max_id);
            stream.writeString(name);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            stream.writeInt64(pre_history_date);
            stream.writeInt32(pre_history_day);
            stream.writeInt32(slowModeSeconds);
            stream.writeInt32(flags);
            stream.writeBool(can_set_username);
            stream.writeBool(can_set_stickers);
            stream.writeInt32(kicked_count);
            stream.writeInt32(banned_count);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, exported_invite);
            stream.writeInt32(pinned_msg_id);
            stream.writeInt32(available_min_id);
            stream.writeBool(rewardEnable);
            stream.writeInt32(date);
            TLRPC.writeIntVector(stream, tagCodes);
            TLRPC.writeObject(stream, chat_photo);
            TLRPC.writeObject(stream, stickerset);
            TLRPC.writeVector(stream, bot_info);
        }
    }

    public static class ChatIdRequest extends ChatRequest {
        public static final int constructor = 0x0043bf6b;

        public static ChatIdRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatIdRequest result = null;
            if (constructor == ChatIdRequest.constructor) result = new ChatIdRequest();
            return TLRPC.read(result, stream, constructor, exception, "ChatIdRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
        }
    }

    public static class ChatParticipant extends TLObject {
        public static final int constructor = 0x7d7c6f86;
        public int inviter_id;
        public int user_id;

        public static ChatParticipant TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatParticipant result = null;
            if (constructor == ChatParticipant.constructor) result = new ChatParticipant();
            else if (constructor == ChatParticipantBasic.constructor) result = new ChatParticipantBasic();
            else if (constructor == TL_chatChannelParticipant.constructor) result = new TL_chatChannelParticipant();
            else if (constructor == TL_chatParticipant.constructor) result = new TL_chatParticipant();
            else if (constructor == TL_chatParticipantAdmin.constructor) result = new TL_chatParticipantAdmin();
            else if (constructor == TL_chatParticipantCreator.constructor) result = new TL_chatParticipantCreator();
            return TLRPC.read(result, stream, constructor, exception, "ChatParticipant");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
        }
    }

    public static class ChatParticipant2 extends TLObject {
        public static final int constructor = 0x1e73e477;
        public int id;
        public int user_id;

        public static ChatParticipant2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatParticipant2 result = null;
            if (constructor == ChatParticipant2.constructor) result = new ChatParticipant2();
            return TLRPC.read(result, stream, constructor, exception, "ChatParticipant2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeInt32(user_id);
        }
    }

    public static class ChatParticipantBasic extends ChatParticipant {
        public static final int constructor = 0xcb216ebf;

        public static ChatParticipantBasic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatParticipantBasic result = null;
            if (constructor == ChatParticipantBasic.constructor) result = new ChatParticipantBasic();
            return TLRPC.read(result, stream, constructor, exception, "ChatParticipantBasic");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
        }
    }

    public static class ChatParticipants extends TLObject {
        public static final int constructor = 0x910f5b85;
        public ArrayList<ChatParticipant> participants = new ArrayList<>();

        public static ChatParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatParticipants result = null;
            if (constructor == ChatParticipants.constructor) result = new ChatParticipants();
            else if (constructor == TL_chatParticipantsForbidden.constructor) result = new TL_chatParticipantsForbidden();
            else if (constructor == TL_chatParticipants.constructor) result = new TL_chatParticipants();
            return TLRPC.read(result, stream, constructor, exception, "ChatParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants = TLRPC.readVector(stream, exception, ChatParticipant::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
        }
    }

    public static class ChatParticipantsBase extends TLObject {
        public static final int constructor = 0xa30bd7a9;
        public ArrayList<TLObject> participants = new ArrayList<>();

        public static ChatParticipantsBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatParticipantsBase result = null;
            if (constructor == ChatParticipantsBase.constructor) result = new ChatParticipantsBase();
            else if (constructor == TlTypes.ChatParticipants.constructor) result = new TlTypes.ChatParticipants();
            return TLRPC.read(result, stream, constructor, exception, "ChatParticipantsBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
        }
    }

    public static class ChatPhoto extends TLObject {
        public static final int constructor = 0xac3ec4e5;
        public long access_hash;
        public int dc_id;
        public byte[] file_reference;
        public int id;
        public FileLocation photo_big;
        public FileLocation photo_small;
        public ArrayList<UserPhoto> users = new ArrayList<>();

        public static ChatPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatPhoto result = null;
            if (constructor == ChatPhoto.constructor) result = new ChatPhoto();
            else if (constructor == TL_chatPhoto.constructor) result = new TL_chatPhoto();
            return TLRPC.read(result, stream, constructor, exception, "ChatPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt32(exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            users = TLRPC.readVector(stream, exception, UserPhoto::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, photo_big);
            TLRPC.writeObject(stream, photo_small);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class ChatPhotoSet extends TLObject {
        public static final int constructor = 0x1f877e3a;

        public static ChatPhotoSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatPhotoSet result = null;
            if (constructor == ChatPhotoSet.constructor) result = new ChatPhotoSet();
            return TLRPC.read(result, stream, constructor, exception, "ChatPhotoSet");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChatReactions extends TLObject {
        public static final int constructor = 0x131e24b5;

        public static ChatReactions TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatReactions result = null;
            if (constructor == ChatReactions.constructor) result = new ChatReactions();
            else if (constructor == ChatReactionsNone.constructor) result = new ChatReactionsNone();
            else if (constructor == ChatReactionsSome.constructor) result = new ChatReactionsSome();
            return TLRPC.read(result, stream, constructor, exception, "ChatReactions");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChatReactionsNone extends ChatReactions {
        public static final int constructor = 0x9ab58164;

        public static ChatReactionsNone TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatReactionsNone result = null;
            if (constructor == ChatReactionsNone.constructor) result = new ChatReactionsNone();
            return TLRPC.read(result, stream, constructor, exception, "ChatReactionsNone");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ChatReactionsSome extends ChatReactions {
        public static final int constructor = 0x13eb5de5;
        public ArrayList<Reaction> reactions = new ArrayList<>();

        public static ChatReactionsSome TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatReactionsSome result = null;
            if (constructor == ChatReactionsSome.constructor) result = new ChatReactionsSome();
            return TLRPC.read(result, stream, constructor, exception, "ChatReactionsSome");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            reactions = TLRPC.readVector(stream, exception, Reaction::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, reactions);
        }
    }

    public static class ChatRequest extends TLObject {
        public static final int constructor = 0xec59e976;
        public int chat_id;

        public static ChatRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatRequest result = null;
            if (constructor == ChatRequest.constructor) result = new ChatRequest();
            else if (constructor == ChatIdRequest.constructor) result = new ChatIdRequest();
            return TLRPC.read(result, stream, constructor, exception, "ChatRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
        }
    }

    public static class ChatUser extends TLObject {
        public static final int constructor = 0xb976247e;
        public int user_id;

        public static ChatUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ChatUser result = null;
            if (constructor == ChatUser.constructor) result = new ChatUser();
            else if (constructor == ChannelParticipantUser.constructor) result = new ChannelParticipantUser();
            return TLRPC.read(result, stream, constructor, exception, "ChatUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
        }
    }

    public static class CheckPasswordRequest extends TLObject {
        public static final int constructor = 0x689b0f2e;
        public byte[] current_password_hash;

        public static CheckPasswordRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CheckPasswordRequest result = null;
            if (constructor == CheckPasswordRequest.constructor) result = new CheckPasswordRequest();
            return TLRPC.read(result, stream, constructor, exception, "CheckPasswordRequest");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_password_hash = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_password_hash);
        }
    }

    public static class CheckRecoveryCodeRequest extends TLObject {
        public static final int constructor = 0xb8803ca2;
        public String code;

        public static CheckRecoveryCodeRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CheckRecoveryCodeRequest result = null;
            if (constructor == CheckRecoveryCodeRequest.constructor) result = new CheckRecoveryCodeRequest();
            return TLRPC.read(result, stream, constructor, exception, "CheckRecoveryCodeRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(code);
        }
    }

    public static class CheckUsernameRequest extends TLObject {
        public static final int constructor = 0x27263bcf;
        public InputChannel channel;
        public InputChannel inputChannel;
        public String nickName;
        public boolean quiet;
        public String username;

        public static CheckUsernameRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CheckUsernameRequest result = null;
            if (constructor == CheckUsernameRequest.constructor) result = new CheckUsernameRequest();
            return TLRPC.read(result, stream, constructor, exception, "CheckUsernameRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            inputChannel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            nickName = stream.readString(exception);
            quiet = stream.readBool(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, inputChannel);
            stream.writeString(nickName);
            stream.writeBool(quiet);
            stream.writeString(username);
        }
    }

    public static class CodeNextType extends TLObject {
        public static final int constructor = 0x32eefc45;

        public static CodeNextType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CodeNextType result = null;
            if (constructor == CodeNextType.constructor) result = new CodeNextType();
            return TLRPC.read(result, stream, constructor, exception, "CodeNextType");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class CodeType extends TLObject {
        public static final int constructor = 0x70d1b411;
        public int length;
        public String push_number;
        public String code;

        public static CodeType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            CodeType result = null;
            if (constructor == CodeType.constructor) result = new CodeType();
            return TLRPC.read(result, stream, constructor, exception, "CodeType");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            length = stream.readInt32(exception);
            push_number = stream.readString(exception);
            code = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(length);
            stream.writeString(push_number);
            stream.writeString(code);
        }
    }

    public static class ConstructorType extends TLObject {
        public static final int constructor = 0x46f524d3;

        public static ConstructorType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ConstructorType result = null;
            if (constructor == ConstructorType.constructor) result = new ConstructorType();
            else if (constructor == TlTypes.EmptyConstructorType.constructor) result = new TlTypes.EmptyConstructorType();
            return TLRPC.read(result, stream, constructor, exception, "ConstructorType");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class Contact extends TLObject {
        public static final int constructor = 0x83dfdfa4;

        public static Contact TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Contact result = null;
            if (constructor == Contact.constructor) result = new Contact();
            else if (constructor == TL_contact.constructor) result = new TL_contact();
            else if (constructor == TlObjects.ContactLinkInfo.constructor) result = new TlObjects.ContactLinkInfo();
            return TLRPC.read(result, stream, constructor, exception, "Contact");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactIdBase extends TLObject {
        public static final int constructor = 0xa08912af;

        public static ContactIdBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactIdBase result = null;
            if (constructor == ContactIdBase.constructor) result = new ContactIdBase();
            else if (constructor == TlTypes.TransferInfo.constructor) result = new TlTypes.TransferInfo();
            else if (constructor == TlTypes.GeoVenue.constructor) result = new TlTypes.GeoVenue();
            else if (constructor == TlTypes.MessageTags.constructor) result = new TlTypes.MessageTags();
            else if (constructor == TlTypes.UserRelation.constructor) result = new TlTypes.UserRelation();
            else if (constructor == TlTypes.RedPacketReceiveInfoV2.constructor) result = new TlTypes.RedPacketReceiveInfoV2();
            else if (constructor == TlTypes.RedPacketReceiveInfoV1.constructor) result = new TlTypes.RedPacketReceiveInfoV1();
            else if (constructor == TlTypes.ContactIdRef.constructor) result = new TlTypes.ContactIdRef();
            return TLRPC.read(result, stream, constructor, exception, "ContactIdBase");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactParser extends TLObject {
        public static final int constructor = 0x3c727123;

        public static ContactParser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactParser result = null;
            if (constructor == ContactParser.constructor) result = new ContactParser();
            return TLRPC.read(result, stream, constructor, exception, "ContactParser");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactResult extends TLObject {
        public static final int constructor = 0x00aa7343;

        public static ContactResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactResult result = null;
            if (constructor == ContactResult.constructor) result = new ContactResult();
            return TLRPC.read(result, stream, constructor, exception, "ContactResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactsImportResult extends TLObject {
        public static final int constructor = 0x7415ccbe;

        public static ContactsImportResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactsImportResult result = null;
            if (constructor == ContactsImportResult.constructor) result = new ContactsImportResult();
            return TLRPC.read(result, stream, constructor, exception, "ContactsImportResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactsListResult extends TLObject {
        public static final int constructor = 0x1e4943dd;

        public static ContactsListResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactsListResult result = null;
            if (constructor == ContactsListResult.constructor) result = new ContactsListResult();
            return TLRPC.read(result, stream, constructor, exception, "ContactsListResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ContactsResult extends TLObject {
        public static final int constructor = 0x412dd894;
        public ArrayList<TL_contact> contacts = new ArrayList<>();
        public int saved_count;
        public ArrayList<User> users = new ArrayList<>();

        public static ContactsResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ContactsResult result = null;
            if (constructor == ContactsResult.constructor) result = new ContactsResult();
            return TLRPC.read(result, stream, constructor, exception, "ContactsResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            contacts = TLRPC.readVector(stream, exception, TL_contact::TLdeserialize);
            saved_count = stream.readInt32(exception);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, contacts);
            stream.writeInt32(saved_count);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class DecryptedMessage extends TLObject {
        public static final int constructor = 0x5303193e;
        public long random_id;

        public static DecryptedMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DecryptedMessage result = null;
            if (constructor == DecryptedMessage.constructor) result = new DecryptedMessage();
            else if (constructor == DecryptedMessageLayer.constructor) result = new DecryptedMessageLayer();
            else if (constructor == DecryptedServiceMessage.constructor) result = new DecryptedServiceMessage();
            else if (constructor == TL_decryptedMessageActionSetMessageTTL.constructor) result = new TL_decryptedMessageActionSetMessageTTL();
            return TLRPC.read(result, stream, constructor, exception, "DecryptedMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(random_id);
        }
    }

    public static class DecryptedMessageLayer extends DecryptedMessage {
        public static final int constructor = 0x85caa022;
        public int in_seq_no;
        public int layer;
        public String message;
        public String out_seq_no;
        public byte[] random_bytes;

        public static DecryptedMessageLayer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DecryptedMessageLayer result = null;
            if (constructor == DecryptedMessageLayer.constructor) result = new DecryptedMessageLayer();
            return TLRPC.read(result, stream, constructor, exception, "DecryptedMessageLayer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            random_id = stream.readInt64(exception);
            in_seq_no = stream.readInt32(exception);
            layer = stream.readInt32(exception);
            message = stream.readString(exception);
            out_seq_no = stream.readString(exception);
            random_bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(random_id);
            stream.writeInt32(in_seq_no);
            stream.writeInt32(layer);
            stream.writeString(message);
            stream.writeString(out_seq_no);
            stream.writeByteArray(random_bytes);
        }
    }

    public static class DecryptedServiceMessage extends DecryptedMessage {
        public static final int constructor = 0x327dc61a;

        public static DecryptedServiceMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DecryptedServiceMessage result = null;
            if (constructor == DecryptedServiceMessage.constructor) result = new DecryptedServiceMessage();
            return TLRPC.read(result, stream, constructor, exception, "DecryptedServiceMessage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(random_id);
        }
    }

    public static class Dialog extends TLObject {
        public static final int constructor = 0x42cddd54;
        public String draft;
        public int flags;
        public int folder_id;
        public long id;
        /** Unread mentions of the account in the dialog, counted on this device. */
        public int unread_mentions_count;
        public PeerNotifySettings notify_settings;
        public Peer peer;
        public boolean pinned;
        public int top_message;
        public int ttl_period;
        public int unread_count;
        public boolean unread_mark;

        public static Dialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Dialog result = null;
            if (constructor == Dialog.constructor) result = new Dialog();
            else if (constructor == AdDialog.constructor) result = new AdDialog();
            else if (constructor == Dialog2Ad.constructor) result = new Dialog2Ad();
            else if (constructor == Dialog2Folder.constructor) result = new Dialog2Folder();
            else if (constructor == Dialog2Peer.constructor) result = new Dialog2Peer();
            else if (constructor == DialogAd.constructor) result = new DialogAd();
            else if (constructor == FolderDialog.constructor) result = new FolderDialog();
            else if (constructor == PeerDialog.constructor) result = new PeerDialog();
            else if (constructor == PromoDialog.constructor) result = new PromoDialog();
            else if (constructor == TL_dialog.constructor) result = new TL_dialog();
            else if (constructor == TL_dialogFolder.constructor) result = new TL_dialogFolder();
            return TLRPC.read(result, stream, constructor, exception, "Dialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
        }
    }

    public static class Dialog2Ad extends Dialog {
        public static final int constructor = 0xc1e5b098;
        public org.welnovel.messenger.ad.AdDetailInfo adInfo;

        public static Dialog2Ad TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Dialog2Ad result = null;
            if (constructor == Dialog2Ad.constructor) result = new Dialog2Ad();
            return TLRPC.read(result, stream, constructor, exception, "Dialog2Ad");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            adInfo = new com.google.gson.Gson().fromJson(stream.readString(exception), org.welnovel.messenger.ad.AdDetailInfo.class);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            stream.writeString(adInfo == null ? null : new com.google.gson.Gson().toJson(adInfo));
        }
    }

    public static class Dialog2Folder extends Dialog {
        public static final int constructor = 0xa1feb8d4;
        public TlObjects.Folder folder;

        public static Dialog2Folder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Dialog2Folder result = null;
            if (constructor == Dialog2Folder.constructor) result = new Dialog2Folder();
            return TLRPC.read(result, stream, constructor, exception, "Dialog2Folder");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            folder = TlObjects.Folder.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            TLRPC.writeObject(stream, folder);
        }
    }

    public static class Dialog2Peer extends Dialog {
        public static final int constructor = 0x7cc6b5bb;

        public static Dialog2Peer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Dialog2Peer result = null;
            if (constructor == Dialog2Peer.constructor) result = new Dialog2Peer();
            return TLRPC.read(result, stream, constructor, exception, "Dialog2Peer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
        }
    }

    public static class DialogAd extends Dialog {
        public static final int constructor = 0xc4d1bd0e;

        public static DialogAd TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DialogAd result = null;
            if (constructor == DialogAd.constructor) result = new DialogAd();
            return TLRPC.read(result, stream, constructor, exception, "DialogAd");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
        }
    }

    public static class DialogsResult extends TLObject {
        public static final int constructor = 0xbc4a0ec7;
        public ArrayList<Dialog> dialogs = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int count;

        public static DialogsResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DialogsResult result = null;
            if (constructor == DialogsResult.constructor) result = new DialogsResult();
            return TLRPC.read(result, stream, constructor, exception, "DialogsResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            dialogs = TLRPC.readVector(stream, exception, Dialog::TLdeserialize);
            messages = TLRPC.readVector(stream, exception, Message::TLdeserialize);
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, dialogs);
            TLRPC.writeVector(stream, messages);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, users);
            stream.writeInt32(count);
        }
    }

    /**
     * What the account got after the pts it asked from: the new messages, the other updates, their
     * users and chats, and the account's state now (pts, date, qts, seq).
     */
    public static class DifferenceResult extends TLObject {
        public static final int constructor = 0x6f8fa60c;
        public ArrayList<Message> new_messages = new ArrayList<>();
        public ArrayList<Update> other_updates = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public int pts;
        public int date;
        public int qts;
        public int seq;

        public static DifferenceResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DifferenceResult result = null;
            if (constructor == DifferenceResult.constructor) result = new DifferenceResult();
            return TLRPC.read(result, stream, constructor, exception, "DifferenceResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            new_messages = TLRPC.readVector(stream, exception, Message::TLdeserialize);
            other_updates = TLRPC.readVector(stream, exception, Update::TLdeserialize);
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
            pts = stream.readInt32(exception);
            date = stream.readInt32(exception);
            qts = stream.readInt32(exception);
            seq = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, new_messages);
            TLRPC.writeVector(stream, other_updates);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, users);
            stream.writeInt32(pts);
            stream.writeInt32(date);
            stream.writeInt32(qts);
            stream.writeInt32(seq);
        }
    }

    /** updates.getDifference: what the account got after the pts, date and qts it keeps; answers a DifferenceResult. */
    public static class TL_updates_getDifference extends TLObject {
        public static final int constructor = 0x95ca5d7;
        public int pts;
        public int date;
        public int qts;

        public static TL_updates_getDifference TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_updates_getDifference result = null;
            if (constructor == TL_updates_getDifference.constructor) result = new TL_updates_getDifference();
            return TLRPC.read(result, stream, constructor, exception, "TL_updates_getDifference");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return DifferenceResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            pts = stream.readInt32(exception);
            date = stream.readInt32(exception);
            qts = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(pts);
            stream.writeInt32(date);
            stream.writeInt32(qts);
        }
    }


    public static class Document extends TLObject {
        public static final int constructor = 0x211fe820;
        public long access_hash;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public boolean canCdn;
        public String caption;
        public int dc_id;
        public String file_name;
        public byte[] file_reference;
        public long id;
        public byte[] iv;
        public byte[] key;
        public String mime_type;
        public int size;
        public FileLocation thumb;
        public int version;

        public static Document TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Document result = null;
            if (constructor == Document.constructor) result = new Document();
            else if (constructor == MediaEmpty.constructor) result = new MediaEmpty();
            else if (constructor == TL_document.constructor) result = new TL_document();
            else if (constructor == TL_documentEmpty.constructor) result = new TL_documentEmpty();
            return TLRPC.read(result, stream, constructor, exception, "Document");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            attributes = TLRPC.readVector(stream, exception, DocumentAttribute::TLdeserialize);
            canCdn = stream.readBool(exception);
            caption = stream.readString(exception);
            dc_id = stream.readInt32(exception);
            file_name = stream.readString(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt64(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            thumb = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            TLRPC.writeVector(stream, attributes);
            stream.writeBool(canCdn);
            stream.writeString(caption);
            stream.writeInt32(dc_id);
            stream.writeString(file_name);
            stream.writeByteArray(file_reference);
            stream.writeInt64(id);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            TLRPC.writeObject(stream, thumb);
            stream.writeInt32(version);
        }
    }

    public static class DocumentAttribute extends TLObject {
        public static final int constructor = 0xf729eb9b;
        public int duration;
        public String file_name;
        public String performer;
        public String title;
        public byte[] waveform;

        public static DocumentAttribute TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DocumentAttribute result = null;
            if (constructor == DocumentAttribute.constructor) result = new DocumentAttribute();
            else if (constructor == DocumentAttributeAudio.constructor) result = new DocumentAttributeAudio();
            else if (constructor == TlDocumentAttributeAudio.constructor) result = new TlDocumentAttributeAudio();
            else if (constructor == DocumentAttributeFilename.constructor) result = new DocumentAttributeFilename();
            else if (constructor == TL_documentAttributeAudio.constructor) result = new TL_documentAttributeAudio();
            else if (constructor == TlDocumentAttributeFilename.constructor) result = new TlDocumentAttributeFilename();
            else if (constructor == TlDocumentAttributeVideo.constructor) result = new TlDocumentAttributeVideo();
            return TLRPC.read(result, stream, constructor, exception, "DocumentAttribute");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class DocumentAttributeAudio extends DocumentAttribute {
        public static final int constructor = 0x1275c3bc;

        public static DocumentAttributeAudio TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DocumentAttributeAudio result = null;
            if (constructor == DocumentAttributeAudio.constructor) result = new DocumentAttributeAudio();
            else if (constructor == TlDocumentAttributeAudio.constructor) result = new TlDocumentAttributeAudio();
            return TLRPC.read(result, stream, constructor, exception, "DocumentAttributeAudio");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class DocumentAttributeFilename extends DocumentAttribute {
        public static final int constructor = 0x6c8709ca;

        public static DocumentAttributeFilename TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DocumentAttributeFilename result = null;
            if (constructor == DocumentAttributeFilename.constructor) result = new DocumentAttributeFilename();
            return TLRPC.read(result, stream, constructor, exception, "DocumentAttributeFilename");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class DocumentBase extends TLObject {
        public static final int constructor = 0xe67661b9;

        public static DocumentBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DocumentBase result = null;
            if (constructor == DocumentBase.constructor) result = new DocumentBase();
            return TLRPC.read(result, stream, constructor, exception, "DocumentBase");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class DraftMessage extends TLObject {
        public static final int constructor = 0x33d47f45;

        public static DraftMessage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            DraftMessage result = null;
            if (constructor == DraftMessage.constructor) result = new DraftMessage();
            return TLRPC.read(result, stream, constructor, exception, "DraftMessage");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmailPasswordUpdateRequest extends TLObject {
        public static final int constructor = 0xca8bbfe9;
        public int code;
        public byte[] current_password_hash;
        public int flags;
        public PasswordSettings new_settings;
        public String phone_code;
        public String phone_code_hash;

        public static EmailPasswordUpdateRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmailPasswordUpdateRequest result = null;
            if (constructor == EmailPasswordUpdateRequest.constructor) result = new EmailPasswordUpdateRequest();
            return TLRPC.read(result, stream, constructor, exception, "EmailPasswordUpdateRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readInt32(exception);
            current_password_hash = stream.readByteArray(exception);
            flags = stream.readInt32(exception);
            new_settings = PasswordSettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone_code = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeByteArray(current_password_hash);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, new_settings);
            stream.writeString(phone_code);
            stream.writeString(phone_code_hash);
        }
    }

    public static class EmailPatternResponse extends TLObject {
        public static final int constructor = 0xee52b773;
        public String email_pattern;

        public static EmailPatternResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmailPatternResponse result = null;
            if (constructor == EmailPatternResponse.constructor) result = new EmailPatternResponse();
            return TLRPC.read(result, stream, constructor, exception, "EmailPatternResponse");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            email_pattern = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email_pattern);
        }
    }

    public static class EmptyBaseA extends TLObject {
        public static final int constructor = 0x40205862;

        public static EmptyBaseA TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyBaseA result = null;
            if (constructor == EmptyBaseA.constructor) result = new EmptyBaseA();
            else if (constructor == TlTypes.EmptyConstructorA.constructor) result = new TlTypes.EmptyConstructorA();
            else if (constructor == TlTypes.EmptyConstructorC.constructor) result = new TlTypes.EmptyConstructorC();
            else if (constructor == TlTypes.EmptyVariantA.constructor) result = new TlTypes.EmptyVariantA();
            return TLRPC.read(result, stream, constructor, exception, "EmptyBaseA");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyBaseB extends TLObject {
        public static final int constructor = 0xd92909d8;

        public static EmptyBaseB TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyBaseB result = null;
            if (constructor == EmptyBaseB.constructor) result = new EmptyBaseB();
            else if (constructor == TlTypes.EmptyConstructorB.constructor) result = new TlTypes.EmptyConstructorB();
            else if (constructor == TlTypes.EmptyConstructorD.constructor) result = new TlTypes.EmptyConstructorD();
            else if (constructor == TlTypes.EmptyVariantB.constructor) result = new TlTypes.EmptyVariantB();
            return TLRPC.read(result, stream, constructor, exception, "EmptyBaseB");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyGeoPoint extends GeoPoint {
        public static final int constructor = 0xf7993547;

        public static EmptyGeoPoint TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyGeoPoint result = null;
            if (constructor == EmptyGeoPoint.constructor) result = new EmptyGeoPoint();
            return TLRPC.read(result, stream, constructor, exception, "EmptyGeoPoint");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            address = stream.readString(exception);
            name = stream.readString(exception);
            country = stream.readString(exception);
            city = stream.readString(exception);
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(address);
            stream.writeString(name);
            stream.writeString(country);
            stream.writeString(city);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    public static class EmptyPassword extends account_Password {
        public static final int constructor = 0xed3df0a9;

        public static EmptyPassword TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyPassword result = null;
            if (constructor == EmptyPassword.constructor) result = new EmptyPassword();
            return TLRPC.read(result, stream, constructor, exception, "EmptyPassword");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_salt);
        }
    }

    public static class EmptyResult extends TLObject {
        public static final int constructor = 0xeccc2740;

        public static EmptyResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyResult result = null;
            if (constructor == EmptyResult.constructor) result = new EmptyResult();
            else if (constructor == BoolSuccess.constructor) result = new BoolSuccess();
            return TLRPC.read(result, stream, constructor, exception, "EmptyResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EmptyTLObject extends TLObject {
        public static final int constructor = 0x08afe60b;

        public static EmptyTLObject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EmptyTLObject result = null;
            if (constructor == EmptyTLObject.constructor) result = new EmptyTLObject();
            else if (constructor == TL_boolTrue.constructor) result = new TL_boolTrue();
            else if (constructor == TL_boolFalse.constructor) result = new TL_boolFalse();
            return TLRPC.read(result, stream, constructor, exception, "EmptyTLObject");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class EncryptedChat extends TLObject {
        public static final int constructor = 0x6d28a37a;
        public int id;
        /** The hash of the chat's key, worked out on this device when the key is made (not sent). */
        public transient byte[] key_hash;
        public String title;
        public int ttl;
        public int user_id;

        public static EncryptedChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            EncryptedChat result = null;
            if (constructor == EncryptedChat.constructor) result = new EncryptedChat();
            else if (constructor == TL_encryptedChat.constructor) result = new TL_encryptedChat();
            return TLRPC.read(result, stream, constructor, exception, "EncryptedChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            title = stream.readString(exception);
            ttl = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeString(title);
            stream.writeInt32(ttl);
            stream.writeInt32(user_id);
        }
    }

    public static class ErrorInfo extends TLObject {
        public static final int constructor = 0xd7c14a5c;
        public String text;

        public static ErrorInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ErrorInfo result = null;
            if (constructor == ErrorInfo.constructor) result = new ErrorInfo();
            return TLRPC.read(result, stream, constructor, exception, "ErrorInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(text);
        }
    }

    public static class ExportedChatInvite extends TLObject {
        public static final int constructor = 0xb4748a58;

        public static ExportedChatInvite TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ExportedChatInvite result = null;
            if (constructor == ExportedChatInvite.constructor) result = new ExportedChatInvite();
            return TLRPC.read(result, stream, constructor, exception, "ExportedChatInvite");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class FileLocation extends TLObject {
        public static final int constructor = 0x90f76823;
        public boolean canCdn;
        public int dc_id;
        public byte[] file_reference;
        public byte[] iv;
        public byte[] key;
        public int local_id;
        public FileLocation location;
        public String mime_type;
        public long secret;
        public long volume_id;

        public static FileLocation TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FileLocation result = null;
            if (constructor == FileLocation.constructor) result = new FileLocation();
            else if (constructor == FileLocationLocal.constructor) result = new FileLocationLocal();
            else if (constructor == FileLocationPhoto.constructor) result = new FileLocationPhoto();
            else if (constructor == FileLocationUnavailable.constructor) result = new FileLocationUnavailable();
            else if (constructor == TL_fileLocation.constructor) result = new TL_fileLocation();
            else if (constructor == TL_fileLocationLayer.constructor) result = new TL_fileLocationLayer();
            return TLRPC.read(result, stream, constructor, exception, "FileLocation");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class FileLocationLocal extends FileLocation {
        public static final int constructor = 0xf32ec29b;

        public static FileLocationLocal TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FileLocationLocal result = null;
            if (constructor == FileLocationLocal.constructor) result = new FileLocationLocal();
            return TLRPC.read(result, stream, constructor, exception, "FileLocationLocal");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class FileLocationPhoto extends FileLocation {
        public static final int constructor = 0x6c4fce6b;

        public static FileLocationPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FileLocationPhoto result = null;
            if (constructor == FileLocationPhoto.constructor) result = new FileLocationPhoto();
            return TLRPC.read(result, stream, constructor, exception, "FileLocationPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class FileLocationUnavailable extends FileLocation {
        public static final int constructor = 0xee9ff392;

        public static FileLocationUnavailable TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FileLocationUnavailable result = null;
            if (constructor == FileLocationUnavailable.constructor) result = new FileLocationUnavailable();
            return TLRPC.read(result, stream, constructor, exception, "FileLocationUnavailable");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class FilterHolder extends TLObject {
        public static final int constructor = 0x6abca910;

        public static FilterHolder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FilterHolder result = null;
            if (constructor == FilterHolder.constructor) result = new FilterHolder();
            return TLRPC.read(result, stream, constructor, exception, "FilterHolder");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class FilterResult extends TLObject {
        public static final int constructor = 0xaf7e00be;

        public static FilterResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FilterResult result = null;
            if (constructor == FilterResult.constructor) result = new FilterResult();
            return TLRPC.read(result, stream, constructor, exception, "FilterResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class FlagsBase extends TLObject {
        public static final int constructor = 0x0b45b738;

        public static FlagsBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FlagsBase result = null;
            if (constructor == FlagsBase.constructor) result = new FlagsBase();
            return TLRPC.read(result, stream, constructor, exception, "FlagsBase");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class FolderDialog extends Dialog {
        public static final int constructor = 0xbd0091fd;
        public String folder;

        public static FolderDialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            FolderDialog result = null;
            if (constructor == FolderDialog.constructor) result = new FolderDialog();
            return TLRPC.read(result, stream, constructor, exception, "FolderDialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            folder = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            stream.writeString(folder);
        }
    }

    public static class GeoPlace extends TLObject {
        public static final int constructor = 0x15a84184;

        public static GeoPlace TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GeoPlace result = null;
            if (constructor == GeoPlace.constructor) result = new GeoPlace();
            else if (constructor == TlObjects.TransferFromUser.constructor) result = new TlObjects.TransferFromUser();
            else if (constructor == TlObjects.TagCodeList.constructor) result = new TlObjects.TagCodeList();
            else if (constructor == TlObjects.InputVenue.constructor) result = new TlObjects.InputVenue();
            else if (constructor == TlObjects.TLOwnerToUser.constructor) result = new TlObjects.TLOwnerToUser();
            else if (constructor == TlObjects.RedPacketReceiveUpdate.constructor) result = new TlObjects.RedPacketReceiveUpdate();
            else if (constructor == TlObjects.RedPacketReceiveV1Update.constructor) result = new TlObjects.RedPacketReceiveV1Update();
            else if (constructor == TlObjects.ContactIdRef.constructor) result = new TlObjects.ContactIdRef();
            return TLRPC.read(result, stream, constructor, exception, "GeoPlace");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class GeoPoint extends TLObject {
        public static final int constructor = 0xd610e16d;
        public String address;
        public String name;
        public String country;
        public String city;
        public double lat;
        public double _long;

        public static GeoPoint TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GeoPoint result = null;
            if (constructor == GeoPoint.constructor) result = new GeoPoint();
            else if (constructor == EmptyGeoPoint.constructor) result = new EmptyGeoPoint();
            else if (constructor == GeoPointEmpty.constructor) result = new GeoPointEmpty();
            else if (constructor == TlObjects.GeoPointVenue.constructor) result = new TlObjects.GeoPointVenue();
            return TLRPC.read(result, stream, constructor, exception, "GeoPoint");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            address = stream.readString(exception);
            name = stream.readString(exception);
            country = stream.readString(exception);
            city = stream.readString(exception);
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(address);
            stream.writeString(name);
            stream.writeString(country);
            stream.writeString(city);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    public static class GeoPointEmpty extends GeoPoint {
        public static final int constructor = 0x6d234688;

        public static GeoPointEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GeoPointEmpty result = null;
            if (constructor == GeoPointEmpty.constructor) result = new GeoPointEmpty();
            return TLRPC.read(result, stream, constructor, exception, "GeoPointEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            address = stream.readString(exception);
            name = stream.readString(exception);
            country = stream.readString(exception);
            city = stream.readString(exception);
            lat = stream.readDouble(exception);
            _long = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(address);
            stream.writeString(name);
            stream.writeString(country);
            stream.writeString(city);
            stream.writeDouble(lat);
            stream.writeDouble(_long);
        }
    }

    /** The two-step password's state: its own id (CRC32 of its name), not the login password's request's. */
    public static class GetPasswordRequest extends TLObject {
        public static final int constructor = 0x6f420c94;

        public static GetPasswordRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            GetPasswordRequest result = null;
            if (constructor == GetPasswordRequest.constructor) result = new GetPasswordRequest();
            return TLRPC.read(result, stream, constructor, exception, "GetPasswordRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class HasPasswordInfo extends account_Password {
        public static final int constructor = 0x06f080c0;

        public static HasPasswordInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            HasPasswordInfo result = null;
            if (constructor == HasPasswordInfo.constructor) result = new HasPasswordInfo();
            return TLRPC.read(result, stream, constructor, exception, "HasPasswordInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_salt);
        }
    }

    public static class HeadedTLObject extends TLObject {
        public static final int constructor = 0x9938ce44;
        public TL_dataJSON data;

        public static HeadedTLObject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            HeadedTLObject result = null;
            if (constructor == HeadedTLObject.constructor) result = new HeadedTLObject();
            else if (constructor == TlTypes.PopupNotice.constructor) result = new TlTypes.PopupNotice();
            else if (constructor == TlTypes.PaymentDataWrapper.constructor) result = new TlTypes.PaymentDataWrapper();
            return TLRPC.read(result, stream, constructor, exception, "HeadedTLObject");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }

    public static class InputChannel extends TLObject {
        public static final int constructor = 0x40f202fd;
        public int channel_id;
        public long access_hash;

        public static InputChannel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputChannel result = null;
            if (constructor == InputChannel.constructor) result = new InputChannel();
            else if (constructor == InputChannelEmpty.constructor) result = new InputChannelEmpty();
            else if (constructor == TL_inputChannelEmpty.constructor) result = new TL_inputChannelEmpty();
            else if (constructor == TL_inputChannel.constructor) result = new TL_inputChannel();
            return TLRPC.read(result, stream, constructor, exception, "InputChannel");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class InputChannelEmpty extends InputChannel {
        public static final int constructor = 0xf592a61c;

        public static InputChannelEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputChannelEmpty result = null;
            if (constructor == InputChannelEmpty.constructor) result = new InputChannelEmpty();
            else if (constructor == TL_inputChannelEmpty.constructor) result = new TL_inputChannelEmpty();
            return TLRPC.read(result, stream, constructor, exception, "InputChannelEmpty");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class InputChat extends TLObject {
        public static final int constructor = 0x0e679ba5;
        public long access_hash;
        public int channel_id;
        public int chat_id;

        public static InputChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputChat result = null;
            if (constructor == InputChat.constructor) result = new InputChat();
            else if (constructor == TL_inputChat.constructor) result = new TL_inputChat();
            return TLRPC.read(result, stream, constructor, exception, "InputChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class InputContact extends TLObject {
        public static final int constructor = 0x8b318fc3;

        public static InputContact TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputContact result = null;
            if (constructor == InputContact.constructor) result = new InputContact();
            return TLRPC.read(result, stream, constructor, exception, "InputContact");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputEncryptedChat extends TLObject {
        public static final int constructor = 0x6c7606c0;
        public long access_hash;
        public int chat_id;

        public static InputEncryptedChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputEncryptedChat result = null;
            if (constructor == InputEncryptedChat.constructor) result = new InputEncryptedChat();
            return TLRPC.read(result, stream, constructor, exception, "InputEncryptedChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(chat_id);
        }
    }

    public static class InputEncryptedFile extends TLObject {
        public static final int constructor = 0x8574c27a;

        public static InputEncryptedFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputEncryptedFile result = null;
            if (constructor == InputEncryptedFile.constructor) result = new InputEncryptedFile();
            return TLRPC.read(result, stream, constructor, exception, "InputEncryptedFile");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputEntity extends TLObject {
        public static final int constructor = 0xbddeeaa1;

        public static InputEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputEntity result = null;
            if (constructor == InputEntity.constructor) result = new InputEntity();
            return TLRPC.read(result, stream, constructor, exception, "InputEntity");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputFile extends TLObject {
        public static final int constructor = 0xe7655f1f;

        public static InputFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputFile result = null;
            if (constructor == InputFile.constructor) result = new InputFile();
            else if (constructor == InputFileLocation.constructor) result = new InputFileLocation();
            else if (constructor == TL_inputFileLocation.constructor) result = new TL_inputFileLocation();
            else if (constructor == TL_inputFile.constructor) result = new TL_inputFile();
            else if (constructor == TL_inputDocumentFileLocation.constructor) result = new TL_inputDocumentFileLocation();
            return TLRPC.read(result, stream, constructor, exception, "InputFile");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputFileLocation extends InputFile {
        public static final int constructor = 0x1523d462;
        public int local_id;
        public long secret;
        public long volume_id;

        public static InputFileLocation TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputFileLocation result = null;
            if (constructor == InputFileLocation.constructor) result = new InputFileLocation();
            else if (constructor == TL_inputFileLocation.constructor) result = new TL_inputFileLocation();
            return TLRPC.read(result, stream, constructor, exception, "InputFileLocation");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            local_id = stream.readInt32(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(local_id);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class InputGeoPoint extends TLObject {
        public static final int constructor = 0x0430d225;
        public String _long;
        public String address;
        public String lat;
        public String name;

        public static InputGeoPoint TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputGeoPoint result = null;
            if (constructor == InputGeoPoint.constructor) result = new InputGeoPoint();
            else if (constructor == PTRPC2.PT_inputFullGeoPoint.constructor) result = new PTRPC2.PT_inputFullGeoPoint();
            else if (constructor == TL_inputGeoPoint.constructor) result = new TL_inputGeoPoint();
            else if (constructor == TL_inputGeoPointEmpty.constructor) result = new TL_inputGeoPointEmpty();
            return TLRPC.read(result, stream, constructor, exception, "InputGeoPoint");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            _long = stream.readString(exception);
            address = stream.readString(exception);
            lat = stream.readString(exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(_long);
            stream.writeString(address);
            stream.writeString(lat);
            stream.writeString(name);
        }
    }

    public static class InputPaymentCredentials extends TLObject {
        public static final int constructor = 0x2899a53d;
        public TL_dataJSON data;

        public static InputPaymentCredentials TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputPaymentCredentials result = null;
            if (constructor == InputPaymentCredentials.constructor) result = new InputPaymentCredentials();
            return TLRPC.read(result, stream, constructor, exception, "InputPaymentCredentials");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }

    public static class InputPeer extends TLObject {
        public static final int constructor = 0xc91c90b6;
        public long access_hash;
        public int channel_id;
        public int chat_id;
        /** The user of a TL_inputPeerUser. */
        public int user_id;

        public static InputPeer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputPeer result = null;
            if (constructor == InputPeer.constructor) result = new InputPeer();
            else if (constructor == InputPeerChannel.constructor) result = new InputPeerChannel();
            else if (constructor == TL_inputPeerChannel.constructor) result = new TL_inputPeerChannel();
            else if (constructor == InputPeerChat.constructor) result = new InputPeerChat();
            else if (constructor == TL_inputPeerChat.constructor) result = new TL_inputPeerChat();
            else if (constructor == TL_inputPeerEmpty.constructor) result = new TL_inputPeerEmpty();
            else if (constructor == TL_inputPeerSelf.constructor) result = new TL_inputPeerSelf();
            else if (constructor == TL_inputPeerUser.constructor) result = new TL_inputPeerUser();
            return TLRPC.read(result, stream, constructor, exception, "InputPeer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class InputPeerChannel extends InputPeer {
        public static final int constructor = 0x9dd2000d;

        public static InputPeerChannel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputPeerChannel result = null;
            if (constructor == InputPeerChannel.constructor) result = new InputPeerChannel();
            else if (constructor == TL_inputPeerChannel.constructor) result = new TL_inputPeerChannel();
            return TLRPC.read(result, stream, constructor, exception, "InputPeerChannel");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class InputPeerChat extends InputPeer {
        public static final int constructor = 0x046ad36b;

        public static InputPeerChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputPeerChat result = null;
            if (constructor == InputPeerChat.constructor) result = new InputPeerChat();
            else if (constructor == TL_inputPeerChat.constructor) result = new TL_inputPeerChat();
            return TLRPC.read(result, stream, constructor, exception, "InputPeerChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class InputPhoto extends TLObject {
        public static final int constructor = 0x846363e0;

        public static InputPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputPhoto result = null;
            if (constructor == InputPhoto.constructor) result = new InputPhoto();
            return TLRPC.read(result, stream, constructor, exception, "InputPhoto");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputRequestBase extends TLObject {
        public static final int constructor = 0xd7d71f6c;

        public static InputRequestBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputRequestBase result = null;
            if (constructor == InputRequestBase.constructor) result = new InputRequestBase();
            else if (constructor == TlObjects.EmptyRequest.constructor) result = new TlObjects.EmptyRequest();
            return TLRPC.read(result, stream, constructor, exception, "InputRequestBase");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class InputStickerSet extends TLObject {
        public static final int constructor = 0x3da389aa;
        public long access_hash;
        public boolean archived;
        public int hash;
        public long id;
        public boolean installed;
        public boolean masks;
        public boolean official;
        public String short_name;
        public String title;

        public static InputStickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputStickerSet result = null;
            if (constructor == InputStickerSet.constructor) result = new InputStickerSet();
            else if (constructor == InputStickerSetById.constructor) result = new InputStickerSetById();
            else if (constructor == InputStickerSetShortName.constructor) result = new InputStickerSetShortName();
            else if (constructor == TL_inputStickerSetShortName.constructor) result = new TL_inputStickerSetShortName();
            else if (constructor == StickerSetInfo.constructor) result = new StickerSetInfo();
            else if (constructor == TL_inputStickerSetID.constructor) result = new TL_inputStickerSetID();
            return TLRPC.read(result, stream, constructor, exception, "InputStickerSet");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class InputStickerSetById extends InputStickerSet {
        public static final int constructor = 0x316d372d;

        public static InputStickerSetById TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputStickerSetById result = null;
            if (constructor == InputStickerSetById.constructor) result = new InputStickerSetById();
            return TLRPC.read(result, stream, constructor, exception, "InputStickerSetById");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class InputStickerSetShortName extends InputStickerSet {
        public static final int constructor = 0xb59241fd;

        public static InputStickerSetShortName TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputStickerSetShortName result = null;
            if (constructor == InputStickerSetShortName.constructor) result = new InputStickerSetShortName();
            else if (constructor == TL_inputStickerSetShortName.constructor) result = new TL_inputStickerSetShortName();
            return TLRPC.read(result, stream, constructor, exception, "InputStickerSetShortName");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class InputUser extends TLObject {
        public static final int constructor = 0xe669bf46;
        public long access_hash;
        public int user_id;

        public static InputUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputUser result = null;
            if (constructor == InputUser.constructor) result = new InputUser();
            else if (constructor == InputUserEntity.constructor) result = new InputUserEntity();
            else if (constructor == InputUserRef.constructor) result = new InputUserRef();
            else if (constructor == InputUserSelf.constructor) result = new InputUserSelf();
            else if (constructor == TL_inputUser.constructor) result = new TL_inputUser();
            else if (constructor == TL_inputUserEntity.constructor) result = new TL_inputUserEntity();
            return TLRPC.read(result, stream, constructor, exception, "InputUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class InputUserEntity extends InputUser {
        public static final int constructor = 0xa9532371;

        public static InputUserEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputUserEntity result = null;
            if (constructor == InputUserEntity.constructor) result = new InputUserEntity();
            return TLRPC.read(result, stream, constructor, exception, "InputUserEntity");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class InputUserRef extends InputUser {
        public static final int constructor = 0x0f06e25c;

        public static InputUserRef TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputUserRef result = null;
            if (constructor == InputUserRef.constructor) result = new InputUserRef();
            return TLRPC.read(result, stream, constructor, exception, "InputUserRef");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class InputUserSelf extends InputUser {
        public static final int constructor = 0x5652bf32;

        public static InputUserSelf TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputUserSelf result = null;
            if (constructor == InputUserSelf.constructor) result = new InputUserSelf();
            return TLRPC.read(result, stream, constructor, exception, "InputUserSelf");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class InvalidPhoneCodeError extends TLObject {
        public static final int constructor = 0x9144ad85;

        public static InvalidPhoneCodeError TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InvalidPhoneCodeError result = null;
            if (constructor == InvalidPhoneCodeError.constructor) result = new InvalidPhoneCodeError();
            return TLRPC.read(result, stream, constructor, exception, "InvalidPhoneCodeError");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class KeyboardButton extends TLObject {
        public static final int constructor = 0x0bad74a3;

        public static KeyboardButton TLdeserialize(TlStream stream, int constructor, boolean exception) {
            KeyboardButton result = null;
            if (constructor == KeyboardButton.constructor) result = new KeyboardButton();
            return TLRPC.read(result, stream, constructor, exception, "KeyboardButton");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ListenAudioUpdate extends Update {
        public static final int constructor = 0x49ee6bbb;
        public Message message;

        public static ListenAudioUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ListenAudioUpdate result = null;
            if (constructor == ListenAudioUpdate.constructor) result = new ListenAudioUpdate();
            return TLRPC.read(result, stream, constructor, exception, "ListenAudioUpdate");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, message);
        }
    }

    public static class MediaBase extends MessageMedia {
        public static final int constructor = 0xe44db8fb;

        public static MediaBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MediaBase result = null;
            if (constructor == MediaBase.constructor) result = new MediaBase();
            else if (constructor == TlObjects.FanProfile.constructor) result = new TlObjects.FanProfile();
            else if (constructor == TlObjects.FanPost.constructor) result = new TlObjects.FanPost();
            else if (constructor == TlObjects.UrlPhoto.constructor) result = new TlObjects.UrlPhoto();
            else if (constructor == TlObjects.MediaSvgCaption.constructor) result = new TlObjects.MediaSvgCaption();
            else if (constructor == TlObjects.RichUrlMessage.constructor) result = new TlObjects.RichUrlMessage();
            else if (constructor == TlObjects.DataMessage.constructor) result = new TlObjects.DataMessage();
            else if (constructor == TlObjects.TypedDataMessage.constructor) result = new TlObjects.TypedDataMessage();
            else if (constructor == TlObjects.MomentPost.constructor) result = new TlObjects.MomentPost();
            else if (constructor == TlObjects.GameShareMessage.constructor) result = new TlObjects.GameShareMessage();
            else if (constructor == TlObjects.RedPacketMessageLite.constructor) result = new TlObjects.RedPacketMessageLite();
            else if (constructor == TlObjects.RedPacketMessage.constructor) result = new TlObjects.RedPacketMessage();
            else if (constructor == TlObjects.PaymentStatus.constructor) result = new TlObjects.PaymentStatus();
            else if (constructor == TlObjects.DataWrapper.constructor) result = new TlObjects.DataWrapper();
            return TLRPC.read(result, stream, constructor, exception, "MediaBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeString(caption);
            stream.writeInt32(ttl_seconds);
        }
    }

    public static class MediaEmpty extends Document {
        public static final int constructor = 0x7839bed8;

        public static MediaEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MediaEmpty result = null;
            if (constructor == MediaEmpty.constructor) result = new MediaEmpty();
            return TLRPC.read(result, stream, constructor, exception, "MediaEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            attributes = TLRPC.readVector(stream, exception, DocumentAttribute::TLdeserialize);
            canCdn = stream.readBool(exception);
            caption = stream.readString(exception);
            dc_id = stream.readInt32(exception);
            file_name = stream.readString(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt64(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            thumb = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            TLRPC.writeVector(stream, attributes);
            stream.writeBool(canCdn);
            stream.writeString(caption);
            stream.writeInt32(dc_id);
            stream.writeString(file_name);
            stream.writeByteArray(file_reference);
            stream.writeInt64(id);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            TLRPC.writeObject(stream, thumb);
            stream.writeInt32(version);
        }
    }

    public static class Message extends TLObject {
        public static final int constructor = 0x790009e3;
        public MessageAction action;
        public String attachPath;
        public int date;
        public long dialog_id;
        public int edit_date;
        public boolean edit_hide;
        public ArrayList<TLObject> entities = new ArrayList<>();
        public int flags;
        public int from_id;
        public Peer from_peer;
        public TLMessageFwdHeader fwd_from;
        public long grouped_id;
        public int id;
        /** The id the message had before the server gave it one. */
        public int local_id;
        public int inbox_date;
        public boolean isOutOwner;
        public MessageMedia media;
        public String message;
        public Message messageOwner;
        public boolean out;
        public boolean popup;
        public boolean post;
        public String post_author;
        public long random_id;
        public String replyMessage;
        public ReplyMarkup reply_markup;
        public MessageReplyHeader reply_to;
        public int reply_to_msg_id;
        public int send_state;
        public int seq_in;
        public int seq_out;
        public int ttl_period;
        public String type;
        public boolean unread;
        public int via_bot_id;
        public boolean mentioned;
        public boolean media_unread;
        public boolean silent;
        public Peer to_id;
        /** Voice to text: 0 not shown, 1 converting, 2 converted_string shown. */
        public int convert_state;
        public String converted_string;
        /** 1 once the voice message has been played. */
        public int audio_played;

        public static Message TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Message result = null;
            if (constructor == Message.constructor) result = new Message();
            else if (constructor == MessageService.constructor) result = new MessageService();
            else if (constructor == TL_message.constructor) result = new TL_message();
            else if (constructor == TlObjects.TipMessage.constructor) result = new TlObjects.TipMessage();
            return TLRPC.read(result, stream, constructor, exception, "Message");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            action = MessageAction.TLdeserialize(stream, stream.readInt32(exception), exception);
            attachPath = stream.readString(exception);
            date = stream.readInt32(exception);
            dialog_id = stream.readInt64(exception);
            edit_date = stream.readInt32(exception);
            edit_hide = stream.readBool(exception);
            entities = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            flags = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            from_peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            fwd_from = TLMessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            grouped_id = stream.readInt64(exception);
            id = stream.readInt32(exception);
            inbox_date = stream.readInt32(exception);
            isOutOwner = stream.readBool(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            // a message without media carries an empty one
            if (media == null) {
                media = new TL_messageMediaEmpty();
            }
            message = stream.readString(exception);
            messageOwner = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            out = stream.readBool(exception);
            popup = stream.readBool(exception);
            post = stream.readBool(exception);
            post_author = stream.readString(exception);
            random_id = stream.readInt64(exception);
            replyMessage = stream.readString(exception);
            reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to_msg_id = stream.readInt32(exception);
            send_state = stream.readInt32(exception);
            seq_in = stream.readInt32(exception);
            seq_out = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            local_id = stream.readInt32(exception);
            type = stream.readString(exception);
            unread = stream.readBool(exception);
            via_bot_id = stream.readInt32(exception);
            mentioned = stream.readBool(exception);
            media_unread = stream.readBool(exception);
            silent = stream.readBool(exception);
            to_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            convert_state = stream.readInt32(exception);
            converted_string = stream.readString(exception);
            audio_played = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, action);
            stream.writeString(attachPath);
            stream.writeInt32(date);
            stream.writeInt64(dialog_id);
            stream.writeInt32(edit_date);
            stream.writeBool(edit_hide);
            TLRPC.writeVector(stream, entities);
            stream.writeInt32(flags);
            stream.writeInt32(from_id);
            TLRPC.writeObject(stream, from_peer);
            TLRPC.writeObject(stream, fwd_from);
            stream.writeInt64(grouped_id);
            stream.writeInt32(id);
            stream.writeInt32(inbox_date);
            stream.writeBool(isOutOwner);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            TLRPC.writeObject(stream, messageOwner);
            stream.writeBool(out);
            stream.writeBool(popup);
            stream.writeBool(post);
            stream.writeString(post_author);
            stream.writeInt64(random_id);
            stream.writeString(replyMessage);
            TLRPC.writeObject(stream, reply_markup);
            TLRPC.writeObject(stream, reply_to);
            stream.writeInt32(reply_to_msg_id);
            stream.writeInt32(send_state);
            stream.writeInt32(seq_in);
            stream.writeInt32(seq_out);
            stream.writeInt32(ttl_period);
            stream.writeInt32(local_id);
            stream.writeString(type);
            stream.writeBool(unread);
            stream.writeInt32(via_bot_id);
            stream.writeBool(mentioned);
            stream.writeBool(media_unread);
            stream.writeBool(silent);
            TLRPC.writeObject(stream, to_id);
            stream.writeInt32(convert_state);
            stream.writeString(converted_string);
            stream.writeInt32(audio_played);
        }
    }

    public static class MessageEntity extends TLObject {
        public static final int constructor = 0xcf6419dc;
        public int offset;
        public int length;

        public static MessageEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageEntity result = null;
            if (constructor == MessageEntity.constructor) result = new MessageEntity();
            else if (constructor == TL_inputMessageEntityMentionName.constructor) result = new TL_inputMessageEntityMentionName();
            else if (constructor == TL_messageEntityBold.constructor) result = new TL_messageEntityBold();
            else if (constructor == TL_messageEntityCode.constructor) result = new TL_messageEntityCode();
            else if (constructor == TL_messageEntityItalic.constructor) result = new TL_messageEntityItalic();
            else if (constructor == TL_messageEntityPre.constructor) result = new TL_messageEntityPre();
            return TLRPC.read(result, stream, constructor, exception, "MessageEntity");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class MessageMedia extends TLObject {
        public static final int constructor = 0x476cbe32;
        public Document document;
        public Photo photo;
        public String provider;
        public int ttl_seconds;
        public String venue_id;
        public String venue_type;
        public WebPage webpage;
        public int flags;
        public String caption;

        public static MessageMedia TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMedia result = null;
            if (constructor == MessageMedia.constructor) result = new MessageMedia();
            else if (constructor == MediaBase.constructor) result = new MediaBase();
            else if (constructor == MessageMediaDocument.constructor) result = new MessageMediaDocument();
            else if (constructor == TL_messageMediaDocument.constructor) result = new TL_messageMediaDocument();
            else if (constructor == MessageMediaPhoto.constructor) result = new MessageMediaPhoto();
            else if (constructor == MessageMediaVenue.constructor) result = new MessageMediaVenue();
            else if (constructor == MessageMediaWebDocument.constructor) result = new MessageMediaWebDocument();
            else if (constructor == MessageMediaWebPage.constructor) result = new MessageMediaWebPage();
            else if (constructor == TLMessageMediaEmpty.constructor) result = new TLMessageMediaEmpty();
            else if (constructor == TL_messageMediaEmpty.constructor) result = new TL_messageMediaEmpty();
            else if (constructor == PTRPC2.PT_MessageMediaCNYRedPacket.constructor) result = new PTRPC2.PT_MessageMediaCNYRedPacket();
            else if (constructor == PTRPC2.PT_messageMediaPcPay.constructor) result = new PTRPC2.PT_messageMediaPcPay();
            else if (constructor == TlObjects.FanProfile.constructor) result = new TlObjects.FanProfile();
            else if (constructor == TlObjects.FanPost.constructor) result = new TlObjects.FanPost();
            else if (constructor == TlObjects.UrlPhoto.constructor) result = new TlObjects.UrlPhoto();
            else if (constructor == TlObjects.MediaSvgCaption.constructor) result = new TlObjects.MediaSvgCaption();
            else if (constructor == TlObjects.RichUrlMessage.constructor) result = new TlObjects.RichUrlMessage();
            else if (constructor == TlObjects.DataMessage.constructor) result = new TlObjects.DataMessage();
            else if (constructor == TlObjects.TypedDataMessage.constructor) result = new TlObjects.TypedDataMessage();
            else if (constructor == TlObjects.MomentPost.constructor) result = new TlObjects.MomentPost();
            else if (constructor == TlObjects.GameShareMessage.constructor) result = new TlObjects.GameShareMessage();
            else if (constructor == TlTypes.RedPacketLite.constructor) result = new TlTypes.RedPacketLite();
            else if (constructor == TlObjects.RedPacketMessage.constructor) result = new TlObjects.RedPacketMessage();
            else if (constructor == TlObjects.PaymentStatus.constructor) result = new TlObjects.PaymentStatus();
            else if (constructor == TlObjects.DataWrapper.constructor) result = new TlObjects.DataWrapper();
            else if (constructor == TlTypes.MediaSvgWithCaption.constructor) result = new TlTypes.MediaSvgWithCaption();
            else if (constructor == TlTypes.UpdateRichUrl.constructor) result = new TlTypes.UpdateRichUrl();
            else if (constructor == TlTypes.TypedDataResult.constructor) result = new TlTypes.TypedDataResult();
            else if (constructor == TlTypes.DataWrapper.constructor) result = new TlTypes.DataWrapper();
            else if (constructor == TlTypes.MomentPost.constructor) result = new TlTypes.MomentPost();
            else if (constructor == TlTypes.GameShareInfo2.constructor) result = new TlTypes.GameShareInfo2();
            else if (constructor == TlTypes.GameShareInfo.constructor) result = new TlTypes.GameShareInfo();
            else if (constructor == TlTypes.RedPacket.constructor) result = new TlTypes.RedPacket();
            else if (constructor == TlTypes.RedPacketLite.constructor) result = new TlTypes.RedPacketLite();
            else if (constructor == TlTypes.DataContainer.constructor) result = new TlTypes.DataContainer();
            else if (constructor == TlTypes.PaymentMessageInfo.constructor) result = new TlTypes.PaymentMessageInfo();
            return TLRPC.read(result, stream, constructor, exception, "MessageMedia");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class MessageMediaDocument extends MessageMedia {
        public static final int constructor = 0x0358c3a5;

        public static MessageMediaDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMediaDocument result = null;
            if (constructor == MessageMediaDocument.constructor) result = new MessageMediaDocument();
            else if (constructor == TL_messageMediaDocument.constructor) result = new TL_messageMediaDocument();
            return TLRPC.read(result, stream, constructor, exception, "MessageMediaDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class MessageMediaPhoto extends MessageMedia {
        public static final int constructor = 0x0dcf92d5;

        public static MessageMediaPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMediaPhoto result = null;
            if (constructor == MessageMediaPhoto.constructor) result = new MessageMediaPhoto();
            return TLRPC.read(result, stream, constructor, exception, "MessageMediaPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class MessageMediaVenue extends MessageMedia {
        public static final int constructor = 0x88e90dc0;
        public String emoji;

        public static MessageMediaVenue TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMediaVenue result = null;
            if (constructor == MessageMediaVenue.constructor) result = new MessageMediaVenue();
            return TLRPC.read(result, stream, constructor, exception, "MessageMediaVenue");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
            emoji = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
            stream.writeString(emoji);
        }
    }

    public static class MessageMediaWebDocument extends MessageMedia {
        public static final int constructor = 0x4252d807;
        /** The web document this media shows, in place of MessageMedia's photo. */
        public WebDocument photo;

        public static MessageMediaWebDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMediaWebDocument result = null;
            if (constructor == MessageMediaWebDocument.constructor) result = new MessageMediaWebDocument();
            return TLRPC.read(result, stream, constructor, exception, "MessageMediaWebDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = WebDocument.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class MessageMediaWebPage extends MessageMedia {
        public static final int constructor = 0x10944837;

        public static MessageMediaWebPage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageMediaWebPage result = null;
            if (constructor == MessageMediaWebPage.constructor) result = new MessageMediaWebPage();
            return TLRPC.read(result, stream, constructor, exception, "MessageMediaWebPage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    /** What a message replies to: the message, and the top of its thread when it is in one. */
    public static class MessageReplyHeader extends TLObject {
        public static final int constructor = 0x5b4d9167;
        public int reply_to_msg_id;
        public int reply_to_top_id;

        public static MessageReplyHeader TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageReplyHeader result = null;
            if (constructor == MessageReplyHeader.constructor) result = new MessageReplyHeader();
            return TLRPC.read(result, stream, constructor, exception, "MessageReplyHeader");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            reply_to_msg_id = stream.readInt32(exception);
            reply_to_top_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(reply_to_msg_id);
            stream.writeInt32(reply_to_top_id);
        }
    }

    public static class MessageService extends Message {
        public static final int constructor = 0x2d50a11a;

        public static MessageService TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageService result = null;
            if (constructor == MessageService.constructor) result = new MessageService();
            return TLRPC.read(result, stream, constructor, exception, "MessageService");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            action = MessageAction.TLdeserialize(stream, stream.readInt32(exception), exception);
            attachPath = stream.readString(exception);
            date = stream.readInt32(exception);
            dialog_id = stream.readInt64(exception);
            edit_date = stream.readInt32(exception);
            edit_hide = stream.readBool(exception);
            entities = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            flags = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            from_peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            fwd_from = TLMessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            grouped_id = stream.readInt64(exception);
            id = stream.readInt32(exception);
            inbox_date = stream.readInt32(exception);
            isOutOwner = stream.readBool(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            messageOwner = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            out = stream.readBool(exception);
            popup = stream.readBool(exception);
            post = stream.readBool(exception);
            post_author = stream.readString(exception);
            random_id = stream.readInt64(exception);
            replyMessage = stream.readString(exception);
            reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to_msg_id = stream.readInt32(exception);
            send_state = stream.readInt32(exception);
            seq_in = stream.readInt32(exception);
            seq_out = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            local_id = stream.readInt32(exception);
            type = stream.readString(exception);
            unread = stream.readBool(exception);
            via_bot_id = stream.readInt32(exception);
            mentioned = stream.readBool(exception);
            media_unread = stream.readBool(exception);
            silent = stream.readBool(exception);
            to_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            convert_state = stream.readInt32(exception);
            converted_string = stream.readString(exception);
            audio_played = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, action);
            stream.writeString(attachPath);
            stream.writeInt32(date);
            stream.writeInt64(dialog_id);
            stream.writeInt32(edit_date);
            stream.writeBool(edit_hide);
            TLRPC.writeVector(stream, entities);
            stream.writeInt32(flags);
            stream.writeInt32(from_id);
            TLRPC.writeObject(stream, from_peer);
            TLRPC.writeObject(stream, fwd_from);
            stream.writeInt64(grouped_id);
            stream.writeInt32(id);
            stream.writeInt32(inbox_date);
            stream.writeBool(isOutOwner);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            TLRPC.writeObject(stream, messageOwner);
            stream.writeBool(out);
            stream.writeBool(popup);
            stream.writeBool(post);
            stream.writeString(post_author);
            stream.writeInt64(random_id);
            stream.writeString(replyMessage);
            TLRPC.writeObject(stream, reply_markup);
            TLRPC.writeObject(stream, reply_to);
            stream.writeInt32(reply_to_msg_id);
            stream.writeInt32(send_state);
            stream.writeInt32(seq_in);
            stream.writeInt32(seq_out);
            stream.writeInt32(ttl_period);
            stream.writeInt32(local_id);
            stream.writeString(type);
            stream.writeBool(unread);
            stream.writeInt32(via_bot_id);
            stream.writeBool(mentioned);
            stream.writeBool(media_unread);
            stream.writeBool(silent);
            TLRPC.writeObject(stream, to_id);
            stream.writeInt32(convert_state);
            stream.writeString(converted_string);
            stream.writeInt32(audio_played);
        }
    }

    public static class MessagesResponse extends TLObject {
        public static final int constructor = 0xbdd1a776;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static MessagesResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessagesResponse result = null;
            if (constructor == MessagesResponse.constructor) result = new MessagesResponse();
            return TLRPC.read(result, stream, constructor, exception, "MessagesResponse");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            messages = TLRPC.readVector(stream, exception, Message::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, messages);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class MessagesViews extends TLObject {
        public static final int constructor = 0xec87c2d0;
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static MessagesViews TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessagesViews result = null;
            if (constructor == MessagesViews.constructor) result = new MessagesViews();
            return TLRPC.read(result, stream, constructor, exception, "MessagesViews");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class NearbyObjectFactory extends TLObject {
        public static final int constructor = 0x3d7a45b7;
        public String phone_code_hash;

        public static NearbyObjectFactory TLdeserialize(TlStream stream, int constructor, boolean exception) {
            NearbyObjectFactory result = null;
            if (constructor == NearbyObjectFactory.constructor) result = new NearbyObjectFactory();
            return TLRPC.read(result, stream, constructor, exception, "NearbyObjectFactory");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_code_hash);
        }
    }

    public static class NewMessageUpdate extends Update {
        public static final int constructor = 0x4a4187a7;
        public Message message;

        public static NewMessageUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            NewMessageUpdate result = null;
            if (constructor == NewMessageUpdate.constructor) result = new NewMessageUpdate();
            return TLRPC.read(result, stream, constructor, exception, "NewMessageUpdate");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
            TLRPC.writeObject(stream, message);
        }
    }

    /** The password a sign-up sets: TlTypes.PasswordInputSettings under the name EmailSignUp holds it by. */
    public static class NewSettings extends TlTypes.PasswordInputSettings {
        public static NewSettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            NewSettings result = null;
            if (constructor == NewSettings.constructor) result = new NewSettings();
            return TLRPC.read(result, stream, constructor, exception, "NewSettings");
        }
    }

    public static class NoPasswordInfo extends PasswordSettings {
        public static final int constructor = 0xb0a79e15;

        public static NoPasswordInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            NoPasswordInfo result = null;
            if (constructor == NoPasswordInfo.constructor) result = new NoPasswordInfo();
            return TLRPC.read(result, stream, constructor, exception, "NoPasswordInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email = stream.readString(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            flags = stream.readInt32(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_password_hash = stream.readByteArray(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeInt32(flags);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_password_hash);
            stream.writeByteArray(new_salt);
        }
    }

    public static class ObjectRef extends TLObject {
        public static final int constructor = 0xebbf69fb;

        public static ObjectRef TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ObjectRef result = null;
            if (constructor == ObjectRef.constructor) result = new ObjectRef();
            return TLRPC.read(result, stream, constructor, exception, "ObjectRef");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PasswordCheckRequest extends TLObject {
        public static final int constructor = 0x982ae98d;

        public static PasswordCheckRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordCheckRequest result = null;
            if (constructor == PasswordCheckRequest.constructor) result = new PasswordCheckRequest();
            return TLRPC.read(result, stream, constructor, exception, "PasswordCheckRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PasswordCheckResult extends TLObject {
        public static final int constructor = 0x120ca771;

        public static PasswordCheckResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordCheckResult result = null;
            if (constructor == PasswordCheckResult.constructor) result = new PasswordCheckResult();
            return TLRPC.read(result, stream, constructor, exception, "PasswordCheckResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PasswordInfo extends PasswordSettings {
        public static final int constructor = 0xb9688ca7;

        public static PasswordInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordInfo result = null;
            if (constructor == PasswordInfo.constructor) result = new PasswordInfo();
            return TLRPC.read(result, stream, constructor, exception, "PasswordInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email = stream.readString(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            flags = stream.readInt32(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_password_hash = stream.readByteArray(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeInt32(flags);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_password_hash);
            stream.writeByteArray(new_salt);
        }
    }

    /** The new password settings of a two-step password change. */
    public static class PasswordInputSettings extends TLObject {
        public static final int constructor = 0x4555bbab;
        public String email;
        public int flags;
        public String hint;
        public byte[] new_password_hash;
        public byte[] new_salt;

        public static PasswordInputSettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordInputSettings result = null;
            if (constructor == PasswordInputSettings.constructor) result = new PasswordInputSettings();
            else if (constructor == TL_account_passwordInputSettings.constructor) result = new TL_account_passwordInputSettings();
            return TLRPC.read(result, stream, constructor, exception, "PasswordInputSettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            email = stream.readString(exception);
            flags = stream.readInt32(exception);
            hint = stream.readString(exception);
            new_password_hash = stream.readByteArray(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email);
            stream.writeInt32(flags);
            stream.writeString(hint);
            stream.writeByteArray(new_password_hash);
            stream.writeByteArray(new_salt);
        }
    }

    public static class PasswordSetAccount extends account_Password {
        public static final int constructor = 0x2b8ef2f5;

        public static PasswordSetAccount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordSetAccount result = null;
            if (constructor == PasswordSetAccount.constructor) result = new PasswordSetAccount();
            return TLRPC.read(result, stream, constructor, exception, "PasswordSetAccount");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_salt);
        }
    }

    /** The reply to TL_account_getPassword, which the group screens read as account_Password. */
    public static class PasswordSettings extends account_Password {
        public static final int constructor = 0x57cb099c;
        public String email;
        public int flags;
        public byte[] new_password_hash;

        public static PasswordSettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PasswordSettings result = null;
            if (constructor == PasswordSettings.constructor) result = new PasswordSettings();
            else if (constructor == NoPasswordInfo.constructor) result = new NoPasswordInfo();
            else if (constructor == PasswordInfo.constructor) result = new PasswordInfo();
            return TLRPC.read(result, stream, constructor, exception, "PasswordSettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email = stream.readString(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            flags = stream.readInt32(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_password_hash = stream.readByteArray(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeInt32(flags);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_password_hash);
            stream.writeByteArray(new_salt);
        }
    }

    public static class PaymentForm extends TLObject {
        public static final int constructor = 0x0e2e0568;
        public TL_dataJSON data;

        public static PaymentForm TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PaymentForm result = null;
            if (constructor == PaymentForm.constructor) result = new PaymentForm();
            else if (constructor == TlObjects.DataPayment.constructor) result = new TlObjects.DataPayment();
            return TLRPC.read(result, stream, constructor, exception, "PaymentForm");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, data);
        }
    }

    public static class Peer extends TLObject {
        public static final int constructor = 0x02d45687;
        public int channel_id;
        public int chat_id;
        public int user_id;

        public static Peer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Peer result = null;
            if (constructor == Peer.constructor) result = new Peer();
            else if (constructor == PeerRefImpl.constructor) result = new PeerRefImpl();
            else if (constructor == TLPeerUser.constructor) result = new TLPeerUser();
            else if (constructor == TL_peerChannel.constructor) result = new TL_peerChannel();
            else if (constructor == TL_peerChat.constructor) result = new TL_peerChat();
            else if (constructor == TL_peerUser.constructor) result = new TL_peerUser();
            return TLRPC.read(result, stream, constructor, exception, "Peer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class PeerConfigDelete extends TLObject {
        public static final int constructor = 0xa28a7c67;

        public static PeerConfigDelete TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerConfigDelete result = null;
            if (constructor == PeerConfigDelete.constructor) result = new PeerConfigDelete();
            return TLRPC.read(result, stream, constructor, exception, "PeerConfigDelete");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PeerConfigUpdate extends TLObject {
        public static final int constructor = 0xb1ee3ade;

        public static PeerConfigUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerConfigUpdate result = null;
            if (constructor == PeerConfigUpdate.constructor) result = new PeerConfigUpdate();
            return TLRPC.read(result, stream, constructor, exception, "PeerConfigUpdate");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PeerDialog extends Dialog {
        public static final int constructor = 0x5c9939ff;

        public static PeerDialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerDialog result = null;
            if (constructor == PeerDialog.constructor) result = new PeerDialog();
            return TLRPC.read(result, stream, constructor, exception, "PeerDialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
        }
    }

    public static class PeerEntity extends TLObject {
        public static final int constructor = 0x17d0a5f5;

        public static PeerEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerEntity result = null;
            if (constructor == PeerEntity.constructor) result = new PeerEntity();
            return TLRPC.read(result, stream, constructor, exception, "PeerEntity");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PeerNotifySettings extends TLObject {
        public static final int constructor = 0xcf20c074;
        public int mute_until;
        public int flags;
        public boolean notifyWhenPersonlizedStatus;

        public static PeerNotifySettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerNotifySettings result = null;
            if (constructor == PeerNotifySettings.constructor) result = new PeerNotifySettings();
            else if (constructor == TL_peerNotifySettings.constructor) result = new TL_peerNotifySettings();
            else if (constructor == TlObjects.NotifyStatusSettingsV2.constructor) result = new TlObjects.NotifyStatusSettingsV2();
            return TLRPC.read(result, stream, constructor, exception, "PeerNotifySettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            mute_until = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(mute_until);
            stream.writeInt32(flags);
            stream.writeBool(notifyWhenPersonlizedStatus);
        }
    }

    public static class PeerRef2 extends TLObject {
        public static final int constructor = 0xe6c931e8;
        public int user_id;
        public int chat_id;
        public int channel_id;

        public static PeerRef2 TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerRef2 result = null;
            if (constructor == PeerRef2.constructor) result = new PeerRef2();
            return TLRPC.read(result, stream, constructor, exception, "PeerRef2");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            channel_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(channel_id);
        }
    }

    public static class PeerRefImpl extends Peer {
        public static final int constructor = 0xeb5f0e21;

        public static PeerRefImpl TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerRefImpl result = null;
            if (constructor == PeerRefImpl.constructor) result = new PeerRefImpl();
            return TLRPC.read(result, stream, constructor, exception, "PeerRefImpl");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class PeerSwitch extends TLObject {
        public static final int constructor = 0x7611aa85;

        public static PeerSwitch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerSwitch result = null;
            if (constructor == PeerSwitch.constructor) result = new PeerSwitch();
            return TLRPC.read(result, stream, constructor, exception, "PeerSwitch");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PeerTtlBase extends TLObject {
        public static final int constructor = 0x865f6786;
        public int flags;
        public Peer peer;
        public int ttl_period;

        public static PeerTtlBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PeerTtlBase result = null;
            if (constructor == PeerTtlBase.constructor) result = new PeerTtlBase();
            else if (constructor == TlObjects.PeerTtlPeriod.constructor) result = new TlObjects.PeerTtlPeriod();
            return TLRPC.read(result, stream, constructor, exception, "PeerTtlBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            ttl_period = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(ttl_period);
        }
    }

    public static class PendingDocument extends TLObject {
        public static final int constructor = 0x16fdc052;

        public static PendingDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PendingDocument result = null;
            if (constructor == PendingDocument.constructor) result = new PendingDocument();
            return TLRPC.read(result, stream, constructor, exception, "PendingDocument");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PhoneCall extends TLObject {
        public static final int constructor = 0xc47f1bd1;
        public int date;
        public long id;

        public static PhoneCall TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhoneCall result = null;
            if (constructor == PhoneCall.constructor) result = new PhoneCall();
            return TLRPC.read(result, stream, constructor, exception, "PhoneCall");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt64(id);
        }
    }

    public static class PhoneCallDiscardReason extends TLObject {
        public static final int constructor = 0xd89bad3d;

        public static PhoneCallDiscardReason TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhoneCallDiscardReason result = null;
            if (constructor == PhoneCallDiscardReason.constructor) result = new PhoneCallDiscardReason();
            else if (constructor == TL_phoneCallDiscardReasonAllowGroupCall.constructor) result = new TL_phoneCallDiscardReasonAllowGroupCall();
            else if (constructor == TL_phoneCallDiscardReasonBusy.constructor) result = new TL_phoneCallDiscardReasonBusy();
            else if (constructor == TL_phoneCallDiscardReasonDisconnect.constructor) result = new TL_phoneCallDiscardReasonDisconnect();
            else if (constructor == TL_phoneCallDiscardReasonHangup.constructor) result = new TL_phoneCallDiscardReasonHangup();
            else if (constructor == TL_phoneCallDiscardReasonMissed.constructor) result = new TL_phoneCallDiscardReasonMissed();
            return TLRPC.read(result, stream, constructor, exception, "PhoneCallDiscardReason");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class PhoneCallRequest extends TLObject {
        public static final int constructor = 0x122242e5;
        public String callId;
        public int date;
        public long id;

        public static PhoneCallRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhoneCallRequest result = null;
            if (constructor == PhoneCallRequest.constructor) result = new PhoneCallRequest();
            return TLRPC.read(result, stream, constructor, exception, "PhoneCallRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            callId = stream.readString(exception);
            date = stream.readInt32(exception);
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(callId);
            stream.writeInt32(date);
            stream.writeInt64(id);
        }
    }

    public static class Photo extends TLObject {
        public static final int constructor = 0xd576ab1c;
        public int id;
        public FileLocation photo_big;
        public FileLocation photo_small;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
        public long access_hash;
        public int dc_id;
        public byte[] file_reference;

        public static Photo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Photo result = null;
            if (constructor == Photo.constructor) result = new Photo();
            return TLRPC.read(result, stream, constructor, exception, "Photo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            sizes = TLRPC.readVector(stream, exception, PhotoSize::TLdeserialize);
            access_hash = stream.readInt64(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, photo_big);
            TLRPC.writeObject(stream, photo_small);
            TLRPC.writeVector(stream, sizes);
            stream.writeInt64(access_hash);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
        }
    }

    public static class PhotoCachedSize extends PhotoSize {
        public static final int constructor = 0xb1b83666;

        public static PhotoCachedSize TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoCachedSize result = null;
            if (constructor == PhotoCachedSize.constructor) result = new PhotoCachedSize();
            return TLRPC.read(result, stream, constructor, exception, "PhotoCachedSize");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
            stream.writeInt32(size);
        }
    }

    public static class PhotoPathSize extends PhotoSize {
        public static final int constructor = 0xa054f1e8;

        public static PhotoPathSize TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoPathSize result = null;
            if (constructor == PhotoPathSize.constructor) result = new PhotoPathSize();
            return TLRPC.read(result, stream, constructor, exception, "PhotoPathSize");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
            stream.writeInt32(size);
        }
    }

    public static class PhotoResponse extends TLObject {
        public static final int constructor = 0x35dbd4a8;
        public Photo photo;

        public static PhotoResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoResponse result = null;
            if (constructor == PhotoResponse.constructor) result = new PhotoResponse();
            return TLRPC.read(result, stream, constructor, exception, "PhotoResponse");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, photo);
        }
    }

    public static class PhotoSize extends TLObject {
        public static final int constructor = 0x17cc29d9;
        public byte[] bytes;
        public int h;
        public byte[] key;
        public int local_id;
        public FileLocation location;
        public int type;
        public long volume_id;
        public int w;
        public int size;

        public static PhotoSize TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoSize result = null;
            if (constructor == PhotoSize.constructor) result = new PhotoSize();
            else if (constructor == PhotoCachedSize.constructor) result = new PhotoCachedSize();
            else if (constructor == PhotoPathSize.constructor) result = new PhotoPathSize();
            else if (constructor == PhotoSizeEmpty.constructor) result = new PhotoSizeEmpty();
            else if (constructor == TL_photoSizeEmpty.constructor) result = new TL_photoSizeEmpty();
            else if (constructor == PhotoStrippedSize.constructor) result = new PhotoStrippedSize();
            return TLRPC.read(result, stream, constructor, exception, "PhotoSize");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
            stream.writeInt32(size);
        }
    }

    public static class PhotoSizeEmpty extends PhotoSize {
        public static final int constructor = 0x6def04ee;

        public static PhotoSizeEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoSizeEmpty result = null;
            if (constructor == PhotoSizeEmpty.constructor) result = new PhotoSizeEmpty();
            else if (constructor == TL_photoSizeEmpty.constructor) result = new TL_photoSizeEmpty();
            return TLRPC.read(result, stream, constructor, exception, "PhotoSizeEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
            stream.writeInt32(size);
        }
    }

    public static class PhotoStrippedSize extends PhotoSize {
        public static final int constructor = 0x003b3bf7;

        public static PhotoStrippedSize TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotoStrippedSize result = null;
            if (constructor == PhotoStrippedSize.constructor) result = new PhotoStrippedSize();
            return TLRPC.read(result, stream, constructor, exception, "PhotoStrippedSize");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
            stream.writeInt32(size);
        }
    }

    public static class PhotosResult extends TLObject {
        public static final int constructor = 0x51553b1d;
        public ArrayList<Photo> photos = new ArrayList<>();

        public static PhotosResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PhotosResult result = null;
            if (constructor == PhotosResult.constructor) result = new PhotosResult();
            else if (constructor == UserPhotos.constructor) result = new UserPhotos();
            return TLRPC.read(result, stream, constructor, exception, "PhotosResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            photos = TLRPC.readVector(stream, exception, Photo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, photos);
        }
    }

    public static class PrivacyRule extends TLObject {
        public static final int constructor = 0xebb7f270;
        public ArrayList<User> users = new ArrayList<>();

        public static PrivacyRule TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyRule result = null;
            if (constructor == PrivacyRule.constructor) result = new PrivacyRule();
            else if (constructor == PrivacyValueAllowAll.constructor) result = new PrivacyValueAllowAll();
            else if (constructor == PrivacyValueAllowChatParticipants.constructor) result = new PrivacyValueAllowChatParticipants();
            else if (constructor == PrivacyValueAllowContacts.constructor) result = new PrivacyValueAllowContacts();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyRule");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyRuleList extends TLObject {
        public static final int constructor = 0xa5d9538b;
        public ArrayList<User> users = new ArrayList<>();

        public static PrivacyRuleList TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyRuleList result = null;
            if (constructor == PrivacyRuleList.constructor) result = new PrivacyRuleList();
            else if (constructor == PrivacyValueAllowUsers.constructor) result = new PrivacyValueAllowUsers();
            else if (constructor == PrivacyValueContacts.constructor) result = new PrivacyValueContacts();
            else if (constructor == PrivacyValueDisallowUsers.constructor) result = new PrivacyValueDisallowUsers();
            else if (constructor == PrivacyValueEverybody.constructor) result = new PrivacyValueEverybody();
            else if (constructor == PrivacyValueGroupAndContacts.constructor) result = new PrivacyValueGroupAndContacts();
            else if (constructor == PrivacyValueNobody.constructor) result = new PrivacyValueNobody();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyRuleList");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueAllowAll extends PrivacyRule {
        public static final int constructor = 0x0bc11a60;

        public static PrivacyValueAllowAll TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueAllowAll result = null;
            if (constructor == PrivacyValueAllowAll.constructor) result = new PrivacyValueAllowAll();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueAllowAll");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueAllowChatParticipants extends PrivacyRule {
        public static final int constructor = 0xad89da4a;

        public static PrivacyValueAllowChatParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueAllowChatParticipants result = null;
            if (constructor == PrivacyValueAllowChatParticipants.constructor) result = new PrivacyValueAllowChatParticipants();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueAllowChatParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueAllowContacts extends PrivacyRule {
        public static final int constructor = 0x6a2e9198;

        public static PrivacyValueAllowContacts TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueAllowContacts result = null;
            if (constructor == PrivacyValueAllowContacts.constructor) result = new PrivacyValueAllowContacts();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueAllowContacts");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueAllowUsers extends PrivacyRuleList {
        public static final int constructor = 0x9f88fd15;

        public static PrivacyValueAllowUsers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueAllowUsers result = null;
            if (constructor == PrivacyValueAllowUsers.constructor) result = new PrivacyValueAllowUsers();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueAllowUsers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueContacts extends PrivacyRuleList {
        public static final int constructor = 0x635c0f79;

        public static PrivacyValueContacts TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueContacts result = null;
            if (constructor == PrivacyValueContacts.constructor) result = new PrivacyValueContacts();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueContacts");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueDisallowUsers extends PrivacyRuleList {
        public static final int constructor = 0xb219e8b4;

        public static PrivacyValueDisallowUsers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueDisallowUsers result = null;
            if (constructor == PrivacyValueDisallowUsers.constructor) result = new PrivacyValueDisallowUsers();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueDisallowUsers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueEverybody extends PrivacyRuleList {
        public static final int constructor = 0xeb0d24ce;

        public static PrivacyValueEverybody TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueEverybody result = null;
            if (constructor == PrivacyValueEverybody.constructor) result = new PrivacyValueEverybody();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueEverybody");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueGroupAndContacts extends PrivacyRuleList {
        public static final int constructor = 0xb71b784d;

        public static PrivacyValueGroupAndContacts TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueGroupAndContacts result = null;
            if (constructor == PrivacyValueGroupAndContacts.constructor) result = new PrivacyValueGroupAndContacts();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueGroupAndContacts");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PrivacyValueNobody extends PrivacyRuleList {
        public static final int constructor = 0x65b2fa2d;

        public static PrivacyValueNobody TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PrivacyValueNobody result = null;
            if (constructor == PrivacyValueNobody.constructor) result = new PrivacyValueNobody();
            return TLRPC.read(result, stream, constructor, exception, "PrivacyValueNobody");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class PromoDialog extends Dialog {
        public static final int constructor = 0xa7408289;

        public static PromoDialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            PromoDialog result = null;
            if (constructor == PromoDialog.constructor) result = new PromoDialog();
            return TLRPC.read(result, stream, constructor, exception, "PromoDialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
        }
    }

    public static class Reaction extends TLObject {
        public static final int constructor = 0x5da165a1;

        public static Reaction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Reaction result = null;
            if (constructor == Reaction.constructor) result = new Reaction();
            else if (constructor == ReactionCustomEmoji.constructor) result = new ReactionCustomEmoji();
            else if (constructor == ReactionEmoji.constructor) result = new ReactionEmoji();
            return TLRPC.read(result, stream, constructor, exception, "Reaction");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ReactionCustomEmoji extends Reaction {
        public static final int constructor = 0x97843403;

        public static ReactionCustomEmoji TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ReactionCustomEmoji result = null;
            if (constructor == ReactionCustomEmoji.constructor) result = new ReactionCustomEmoji();
            return TLRPC.read(result, stream, constructor, exception, "ReactionCustomEmoji");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ReactionEmoji extends Reaction {
        public static final int constructor = 0xe19a7c6f;
        public String emoticon;

        public static ReactionEmoji TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ReactionEmoji result = null;
            if (constructor == ReactionEmoji.constructor) result = new ReactionEmoji();
            return TLRPC.read(result, stream, constructor, exception, "ReactionEmoji");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(emoticon);
        }
    }

    public static class ReadHistoryResult extends TLObject {
        public static final int constructor = 0x01247ef2;

        public static ReadHistoryResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ReadHistoryResult result = null;
            if (constructor == ReadHistoryResult.constructor) result = new ReadHistoryResult();
            return TLRPC.read(result, stream, constructor, exception, "ReadHistoryResult");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class RecoveryInfoRequest extends TLObject {
        public static final int constructor = 0x065ffa61;

        public static RecoveryInfoRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RecoveryInfoRequest result = null;
            if (constructor == RecoveryInfoRequest.constructor) result = new RecoveryInfoRequest();
            return TLRPC.read(result, stream, constructor, exception, "RecoveryInfoRequest");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ReplyMarkup extends TLObject {
        public static final int constructor = 0xe2e10ef2;

        public static ReplyMarkup TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ReplyMarkup result = null;
            if (constructor == ReplyMarkup.constructor) result = new ReplyMarkup();
            else if (constructor == TLReplyMarkup.constructor) result = new TLReplyMarkup();
            return TLRPC.read(result, stream, constructor, exception, "ReplyMarkup");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class ReplyMarkupBase extends TLObject {
        public static final int constructor = 0x4f16e380;
        public int flags;
        public boolean resize;
        public boolean single_use;
        public boolean selective;
        public ArrayList<TLObject> rows = new ArrayList<>();

        public static ReplyMarkupBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ReplyMarkupBase result = null;
            if (constructor == ReplyMarkupBase.constructor) result = new ReplyMarkupBase();
            else if (constructor == TlObjects.ResizableRows.constructor) result = new TlObjects.ResizableRows();
            return TLRPC.read(result, stream, constructor, exception, "ReplyMarkupBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            resize = stream.readBool(exception);
            single_use = stream.readBool(exception);
            selective = stream.readBool(exception);
            rows = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeBool(resize);
            stream.writeBool(single_use);
            stream.writeBool(selective);
            TLRPC.writeVector(stream, rows);
        }
    }

    public static class RequestObject extends SignInRequest {
        public static final int constructor = 0x3d8ba0ac;

        public static RequestObject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RequestObject result = null;
            if (constructor == RequestObject.constructor) result = new RequestObject();
            return TLRPC.read(result, stream, constructor, exception, "RequestObject");
        }
    }

    public static class RobotInfo extends TLObject {
        public static final int constructor = 0x10402870;
        public Peer peer;

        public static RobotInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RobotInfo result = null;
            if (constructor == RobotInfo.constructor) result = new RobotInfo();
            return TLRPC.read(result, stream, constructor, exception, "RobotInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class RpcError extends TLObject {
        public static final int constructor = 0x4a17e265;
        public int code;
        public String text;

        public static RpcError TLdeserialize(TlStream stream, int constructor, boolean exception) {
            RpcError result = null;
            if (constructor == RpcError.constructor) result = new RpcError();
            return TLRPC.read(result, stream, constructor, exception, "RpcError");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readInt32(exception);
            text = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeString(text);
        }
    }

    public static class SearchMessagesRequest extends TLObject {
        public static final int constructor = 0x0e0305f5;
        public int offset_id;

        public static SearchMessagesRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SearchMessagesRequest result = null;
            if (constructor == SearchMessagesRequest.constructor) result = new SearchMessagesRequest();
            return TLRPC.read(result, stream, constructor, exception, "SearchMessagesRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset_id);
        }
    }

    public static class SecretMessageUpdate extends Update {
        public static final int constructor = 0x88fb42db;

        public static SecretMessageUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SecretMessageUpdate result = null;
            if (constructor == SecretMessageUpdate.constructor) result = new SecretMessageUpdate();
            return TLRPC.read(result, stream, constructor, exception, "SecretMessageUpdate");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class SendEncrypted extends TLObject {
        public static final int constructor = 0xe2ebc96f;

        public static SendEncrypted TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SendEncrypted result = null;
            if (constructor == SendEncrypted.constructor) result = new SendEncrypted();
            return TLRPC.read(result, stream, constructor, exception, "SendEncrypted");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SendEncryptedFile extends TLObject {
        public static final int constructor = 0x22187ac7;
        public String data;
        public String file;
        public Peer peer;
        public long random_id;

        public static SendEncryptedFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SendEncryptedFile result = null;
            if (constructor == SendEncryptedFile.constructor) result = new SendEncryptedFile();
            return TLRPC.read(result, stream, constructor, exception, "SendEncryptedFile");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            data = stream.readString(exception);
            file = stream.readString(exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(data);
            stream.writeString(file);
            TLRPC.writeObject(stream, peer);
            stream.writeInt64(random_id);
        }
    }

    public static class SendEncryptedService extends TLObject {
        public static final int constructor = 0x464baf43;

        public static SendEncryptedService TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SendEncryptedService result = null;
            if (constructor == SendEncryptedService.constructor) result = new SendEncryptedService();
            return TLRPC.read(result, stream, constructor, exception, "SendEncryptedService");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SendMediaRequest extends TLObject {
        public static final int constructor = 0x271b7003;
        public InputPeer peer;
        /** An InputMedia, or an object the server makes the media from (a link card, a shared post). */
        public TLObject media;
        public String message;
        public long random_id;
        public int reply_to_msg_id;

        public static SendMediaRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SendMediaRequest result = null;
            if (constructor == SendMediaRequest.constructor) result = new SendMediaRequest();
            return TLRPC.read(result, stream, constructor, exception, "SendMediaRequest");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            media = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            random_id = stream.readInt64(exception);
            reply_to_msg_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            stream.writeInt64(random_id);
            stream.writeInt32(reply_to_msg_id);
        }
    }

    /** messages.forwardMessages: the messages of from_peer with these ids, sent again to peer, each with its random id. */
    public static class ForwardMessagesRequest extends TLObject {
        public static final int constructor = 0xc85a0f03;
        public InputPeer from_peer;
        public ArrayList<Integer> id = new ArrayList<>();
        public ArrayList<Long> random_id = new ArrayList<>();
        public InputPeer peer;

        public static ForwardMessagesRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            ForwardMessagesRequest result = null;
            if (constructor == ForwardMessagesRequest.constructor) result = new ForwardMessagesRequest();
            return TLRPC.read(result, stream, constructor, exception, "ForwardMessagesRequest");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            from_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            id = TLRPC.readIntVector(stream, exception);
            random_id = TLRPC.readLongVector(stream, exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, from_peer);
            TLRPC.writeIntVector(stream, id);
            TLRPC.writeLongVector(stream, random_id);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class SendMessageRequest extends TLObject {
        public static final int constructor = 0x699813e9;
        public InputPeer peer;
        public String message;
        public long random_id;
        public int reply_to_msg_id;

        public static SendMessageRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SendMessageRequest result = null;
            if (constructor == SendMessageRequest.constructor) result = new SendMessageRequest();
            return TLRPC.read(result, stream, constructor, exception, "SendMessageRequest");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            if (constructor == SentMessageResult.constructor) {
                return SentMessageResult.TLdeserialize(stream, constructor, exception);
            }
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            random_id = stream.readInt64(exception);
            reply_to_msg_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeString(message);
            stream.writeInt64(random_id);
            stream.writeInt32(reply_to_msg_id);
        }
    }

    public static class SentCodeType extends TLObject {
        public static final int constructor = 0x6621b98b;

        public static SentCodeType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SentCodeType result = null;
            if (constructor == SentCodeType.constructor) result = new SentCodeType();
            return TLRPC.read(result, stream, constructor, exception, "SentCodeType");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SentMessageResult extends TLObject {
        public static final int constructor = 0x12a6bdcc;
        public int date;
        public ArrayList<TLObject> entities = new ArrayList<>();
        public int id;
        public MessageMedia media;
        public String message;
        public boolean out;
        public int pts;
        public int pts_count;

        public static SentMessageResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SentMessageResult result = null;
            if (constructor == SentMessageResult.constructor) result = new SentMessageResult();
            return TLRPC.read(result, stream, constructor, exception, "SentMessageResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            entities = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            id = stream.readInt32(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            out = stream.readBool(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            TLRPC.writeVector(stream, entities);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            stream.writeBool(out);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
        }
    }

    public static class SetDiscoverySettings extends TLObject {
        public static final int constructor = 0xdbb77e2d;
        public boolean show_applet;
        public boolean show_bot_mall;
        public boolean show_fansx;
        public boolean show_game_center;
        public boolean show_live_streaming;
        public boolean show_market;
        public boolean show_nearby_people;
        public boolean show_scan;
        public boolean show_sticker;
        public boolean show_stories;
        public boolean show_user_moment;

        public static SetDiscoverySettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SetDiscoverySettings result = null;
            if (constructor == SetDiscoverySettings.constructor) result = new SetDiscoverySettings();
            return TLRPC.read(result, stream, constructor, exception, "SetDiscoverySettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            show_applet = stream.readBool(exception);
            show_bot_mall = stream.readBool(exception);
            show_fansx = stream.readBool(exception);
            show_game_center = stream.readBool(exception);
            show_live_streaming = stream.readBool(exception);
            show_market = stream.readBool(exception);
            show_nearby_people = stream.readBool(exception);
            show_scan = stream.readBool(exception);
            show_sticker = stream.readBool(exception);
            show_stories = stream.readBool(exception);
            show_user_moment = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(show_applet);
            stream.writeBool(show_bot_mall);
            stream.writeBool(show_fansx);
            stream.writeBool(show_game_center);
            stream.writeBool(show_live_streaming);
            stream.writeBool(show_market);
            stream.writeBool(show_nearby_people);
            stream.writeBool(show_scan);
            stream.writeBool(show_sticker);
            stream.writeBool(show_stories);
            stream.writeBool(show_user_moment);
        }
    }

    /** Signs in with the code sent to the phone; RequestObject is the same request under another name. */
    public static class SignInRequest extends TLObject {
        public static final int constructor = 0x3d8ba0ac;
        public String phone_number;
        public String phone_code;
        public String phone_code_hash;

        public static SignInRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SignInRequest result = null;
            if (constructor == SignInRequest.constructor) result = new SignInRequest();
            else if (constructor == RequestObject.constructor) result = new RequestObject();
            return TLRPC.read(result, stream, constructor, exception, "SignInRequest");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            phone_number = stream.readString(exception);
            phone_code = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone_number);
            stream.writeString(phone_code);
            stream.writeString(phone_code_hash);
        }
    }

    public static class SimpleType extends TLObject {
        public static final int constructor = 0xc5a31794;

        public static SimpleType TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SimpleType result = null;
            if (constructor == SimpleType.constructor) result = new SimpleType();
            else if (constructor == TlTypes.EmptySimpleType.constructor) result = new TlTypes.EmptySimpleType();
            return TLRPC.read(result, stream, constructor, exception, "SimpleType");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class SpecialChat extends Chat {
        public static final int constructor = 0x51ad21ef;

        public static SpecialChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            SpecialChat result = null;
            if (constructor == SpecialChat.constructor) result = new SpecialChat();
            return TLRPC.read(result, stream, constructor, exception, "SpecialChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class StaticMagic extends TLObject {
        public static final int constructor = 0x1cb5c415;

        public static StaticMagic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StaticMagic result = null;
            if (constructor == StaticMagic.constructor) result = new StaticMagic();
            return TLRPC.read(result, stream, constructor, exception, "StaticMagic");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class StatusBase extends UserStatus {
        public static final int constructor = 0xbcdf1bd7;
        public long duration;
        public StickerDoc sticker_doc;

        public static StatusBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusBase result = null;
            if (constructor == StatusBase.constructor) result = new StatusBase();
            else if (constructor == TlObjects.EmptyMessage.constructor) result = new TlObjects.EmptyMessage();
            else if (constructor == PTRPC2.PT_personalizedStatus.constructor) result = new PTRPC2.PT_personalizedStatus();
            return TLRPC.read(result, stream, constructor, exception, "StatusBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);
            onlineStatus = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            sticker_doc = StickerDoc.TLdeserialize(stream, stream.readInt32(exception), exception);
            sticker_doc_desc = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);
            TLRPC.writeObject(stream, onlineStatus);
            TLRPC.writeObject(stream, sticker_doc);
            TLRPC.writeObject(stream, sticker_doc_desc);
        }
    }

    public static class StatusHolder extends TLObject {
        public static final int constructor = 0xb4570b1f;
        public int flags;
        public StatusBase status;

        public static StatusHolder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusHolder result = null;
            if (constructor == StatusHolder.constructor) result = new StatusHolder();
            else if (constructor == TlObjects.TypeWithStatus.constructor) result = new TlObjects.TypeWithStatus();
            return TLRPC.read(result, stream, constructor, exception, "StatusHolder");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            status = StatusBase.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class StatusInfo extends UserStatus {
        public static final int constructor = 0xb7e2d4e1;
        public long duration;
        public StickerDoc sticker_doc;

        public static StatusInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusInfo result = null;
            if (constructor == StatusInfo.constructor) result = new StatusInfo();
            else if (constructor == TlTypes.StatusEmptyItem.constructor) result = new TlTypes.StatusEmptyItem();
            else if (constructor == TlTypes.StickerSetInfo.constructor) result = new TlTypes.StickerSetInfo();
            return TLRPC.read(result, stream, constructor, exception, "StatusInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            duration = stream.readInt64(exception);
            onlineStatus = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            sticker_doc = StickerDoc.TLdeserialize(stream, stream.readInt32(exception), exception);
            sticker_doc_desc = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt64(duration);
            TLRPC.writeObject(stream, onlineStatus);
            TLRPC.writeObject(stream, sticker_doc);
            TLRPC.writeObject(stream, sticker_doc_desc);
        }
    }

    public static class StatusNotifySettings extends TLObject {
        public static final int constructor = 0x1f439b18;
        public int flags;
        public boolean notifyWhenPersonlizedStatus;

        public static StatusNotifySettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusNotifySettings result = null;
            if (constructor == StatusNotifySettings.constructor) result = new StatusNotifySettings();
            else if (constructor == TlTypes.PasswordSettingsFlagged.constructor) result = new TlTypes.PasswordSettingsFlagged();
            return TLRPC.read(result, stream, constructor, exception, "StatusNotifySettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeBool(notifyWhenPersonlizedStatus);
        }
    }

    public static class StatusResult extends TLObject {
        public static final int constructor = 0x7195a2b1;
        public int flags;
        public StatusInfo status;

        public static StatusResult TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StatusResult result = null;
            if (constructor == StatusResult.constructor) result = new StatusResult();
            else if (constructor == TlTypes.OrderedIdListResult.constructor) result = new TlTypes.OrderedIdListResult();
            else if (constructor == TlTypes.OptionalStatusResult.constructor) result = new TlTypes.OptionalStatusResult();
            else if (constructor == TlTypes.EmptyResult.constructor) result = new TlTypes.EmptyResult();
            else if (constructor == TlTypes.IdStatusResult.constructor) result = new TlTypes.IdStatusResult();
            return TLRPC.read(result, stream, constructor, exception, "StatusResult");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            status = StatusInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class StickerDoc extends TLObject {
        public static final int constructor = 0xda862729;

        public static StickerDoc TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerDoc result = null;
            if (constructor == StickerDoc.constructor) result = new StickerDoc();
            else if (constructor == TL_inputDocument.constructor) result = new TL_inputDocument();
            return TLRPC.read(result, stream, constructor, exception, "StickerDoc");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class StickerDocument extends TLObject {
        public static final int constructor = 0xb30dddee;
        public String select_animation;

        public static StickerDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerDocument result = null;
            if (constructor == StickerDocument.constructor) result = new StickerDocument();
            return TLRPC.read(result, stream, constructor, exception, "StickerDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            select_animation = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(select_animation);
        }
    }

    public static class StickerDocuments extends TLObject {
        public static final int constructor = 0x5c0f0da9;
        public ArrayList<Document> documents = new ArrayList<>();

        public static StickerDocuments TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerDocuments result = null;
            if (constructor == StickerDocuments.constructor) result = new StickerDocuments();
            return TLRPC.read(result, stream, constructor, exception, "StickerDocuments");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            documents = TLRPC.readVector(stream, exception, Document::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, documents);
        }
    }

    public static class StickerPack extends TLObject {
        public static final int constructor = 0x9fefa4d4;
        public ArrayList<Long> documents = new ArrayList<>();
        public String emoticon;

        public static StickerPack TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerPack result = null;
            if (constructor == StickerPack.constructor) result = new StickerPack();
            else if (constructor == TL_stickerPack.constructor) result = new TL_stickerPack();
            return TLRPC.read(result, stream, constructor, exception, "StickerPack");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            documents = TLRPC.readLongVector(stream, exception);
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeLongVector(stream, documents);
            stream.writeString(emoticon);
        }
    }

    public static class StickerSet extends TLObject {
        public static final int constructor = 0xbad3ff91;
        public int id;
        public String short_name;
        public String title;

        public static StickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerSet result = null;
            if (constructor == StickerSet.constructor) result = new StickerSet();
            return TLRPC.read(result, stream, constructor, exception, "StickerSet");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class StickerSetCovered extends TLObject {
        public static final int constructor = 0x7f86e4e5;
        public Document cover;
        public ArrayList<Document> covers = new ArrayList<>();
        public InputStickerSet set;

        public static StickerSetCovered TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerSetCovered result = null;
            if (constructor == StickerSetCovered.constructor) result = new StickerSetCovered();
            return TLRPC.read(result, stream, constructor, exception, "StickerSetCovered");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            cover = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            covers = TLRPC.readVector(stream, exception, Document::TLdeserialize);
            set = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, cover);
            TLRPC.writeVector(stream, covers);
            TLRPC.writeObject(stream, set);
        }
    }

    public static class StickerSetInfo extends InputStickerSet {
        public static final int constructor = 0x28782e2e;

        public static StickerSetInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickerSetInfo result = null;
            if (constructor == StickerSetInfo.constructor) result = new StickerSetInfo();
            return TLRPC.read(result, stream, constructor, exception, "StickerSetInfo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class StickersNotFound extends TLObject {
        public static final int constructor = 0xd55eb657;

        public static StickersNotFound TLdeserialize(TlStream stream, int constructor, boolean exception) {
            StickersNotFound result = null;
            if (constructor == StickersNotFound.constructor) result = new StickersNotFound();
            return TLRPC.read(result, stream, constructor, exception, "StickersNotFound");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** The sent code under the reply base of TlTypes' requests. */
    public static class TLAuthSentCode extends TlTypes.AuthObjectFactory {
        public static final int constructor = 0x5e002502;

        public static TLAuthSentCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLAuthSentCode result = null;
            if (constructor == TLAuthSentCode.constructor) result = new TLAuthSentCode();
            return TLRPC.read(result, stream, constructor, exception, "TLAuthSentCode");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_registered = (flags & 1) != 0;
            type = SentCodeType.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone_code_hash = stream.readString(exception);
            if ((flags & 2) != 0) {
                next_type = CodeType.TLdeserialize(stream, stream.readInt32(exception), exception);
            }
            if ((flags & 4) != 0) {
                timeout = stream.readInt32(exception);
            }
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flags = phone_registered ? (flags | 1) : (flags & ~1);
            flags = next_type != null ? (flags | 2) : (flags & ~2);
            flags = timeout != 0 ? (flags | 4) : (flags & ~4);
            stream.writeInt32(flags);
            TLRPC.writeObject(stream, type);
            stream.writeString(phone_code_hash);
            if ((flags & 2) != 0) {
                next_type.serializeToStream(stream);
            }
            if ((flags & 4) != 0) {
                stream.writeInt32(timeout);
            }
        }
    }

    public static class TLBase extends TLObject {
        public static final int constructor = 0xfa1cd049;

        public static TLBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLBase result = null;
            if (constructor == TLBase.constructor) result = new TLBase();
            return TLRPC.read(result, stream, constructor, exception, "TLBase");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLChannelParticipantsBanned extends TLChannelParticipantsRequest {
        public static final int constructor = 0x8e879e80;

        public static TLChannelParticipantsBanned TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsBanned result = null;
            if (constructor == TLChannelParticipantsBanned.constructor) result = new TLChannelParticipantsBanned();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsBanned");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TLChannelParticipantsKicked extends TLChannelParticipantsRequest {
        public static final int constructor = 0x6d599ebf;

        public static TLChannelParticipantsKicked TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsKicked result = null;
            if (constructor == TLChannelParticipantsKicked.constructor) result = new TLChannelParticipantsKicked();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsKicked");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TLChannelParticipantsRecent extends TLChannelParticipantsRequest {
        public static final int constructor = 0x78adc448;

        public static TLChannelParticipantsRecent TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsRecent result = null;
            if (constructor == TLChannelParticipantsRecent.constructor) result = new TLChannelParticipantsRecent();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsRecent");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TLChannelParticipantsRequest extends TLObject {
        public static final int constructor = 0xf438d495;
        public String q;
        public String query;

        public static TLChannelParticipantsRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsRequest result = null;
            if (constructor == TLChannelParticipantsRequest.constructor) result = new TLChannelParticipantsRequest();
            else if (constructor == ChannelParticipantsSearch.constructor) result = new ChannelParticipantsSearch();
            else if (constructor == TLChannelParticipantsSearch.constructor) result = new TLChannelParticipantsSearch();
            else if (constructor == TL_channelParticipantsSearch.constructor) result = new TL_channelParticipantsSearch();
            else if (constructor == TLChannelParticipantsRecent.constructor) result = new TLChannelParticipantsRecent();
            else if (constructor == TL_channelParticipantsRecent.constructor) result = new TL_channelParticipantsRecent();
            else if (constructor == TL_channelParticipantsAdmins.constructor) result = new TL_channelParticipantsAdmins();
            else if (constructor == TL_channelParticipantsKicked.constructor) result = new TL_channelParticipantsKicked();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TLChannelParticipantsResponse extends TLObject {
        public static final int constructor = 0xde614dbe;
        public ArrayList<ChannelParticipant> participants = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TLChannelParticipantsResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsResponse result = null;
            if (constructor == TLChannelParticipantsResponse.constructor) result = new TLChannelParticipantsResponse();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsResponse");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants = TLRPC.readVector(stream, exception, ChannelParticipant::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class TLChannelParticipantsSearch extends ChannelParticipantsSearch {
        public static final int constructor = 0xa13e4891;

        public static TLChannelParticipantsSearch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChannelParticipantsSearch result = null;
            if (constructor == TLChannelParticipantsSearch.constructor) result = new TLChannelParticipantsSearch();
            return TLRPC.read(result, stream, constructor, exception, "TLChannelParticipantsSearch");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TLChat extends Chat {
        public static final int constructor = 0x5f35dc82;

        public static TLChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLChat result = null;
            if (constructor == TLChat.constructor) result = new TLChat();
            return TLRPC.read(result, stream, constructor, exception, "TLChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class TLContactsFound extends TLObject {
        public static final int constructor = 0xc87bc82d;
        public ArrayList<Peer> results = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TLContactsFound TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLContactsFound result = null;
            if (constructor == TLContactsFound.constructor) result = new TLContactsFound();
            return TLRPC.read(result, stream, constructor, exception, "TLContactsFound");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            results = TLRPC.readVector(stream, exception, Peer::TLdeserialize);
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, results);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class TLContactsSearch extends TLObject {
        public static final int constructor = 0x48d1a6c8;
        public int limit;
        public String q;

        public static TLContactsSearch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLContactsSearch result = null;
            if (constructor == TLContactsSearch.constructor) result = new TLContactsSearch();
            return TLRPC.read(result, stream, constructor, exception, "TLContactsSearch");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            limit = stream.readInt32(exception);
            q = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(limit);
            stream.writeString(q);
        }
    }

    public static class TLConvertSpeechRequest extends TLObject {
        public static final int constructor = 0x4c1f0e33;
        public long access_hash;
        public long id;
        public String lang_code;
        public int msg_id;
        public InputPeer peer;

        public static TLConvertSpeechRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLConvertSpeechRequest result = null;
            if (constructor == TLConvertSpeechRequest.constructor) result = new TLConvertSpeechRequest();
            return TLRPC.read(result, stream, constructor, exception, "TLConvertSpeechRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            id = stream.readInt64(exception);
            lang_code = stream.readString(exception);
            msg_id = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt64(id);
            stream.writeString(lang_code);
            stream.writeInt32(msg_id);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class TLDataObject extends TLObject {
        public static final int constructor = 0x5fabc94b;
        public ArrayList<TLObject> updates = new ArrayList<>();
        public TL_dataJSON data;

        public static TLDataObject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLDataObject result = null;
            if (constructor == TLDataObject.constructor) result = new TLDataObject();
            else if (constructor == TlTypes.HeadedDataEnvelope.constructor) result = new TlTypes.HeadedDataEnvelope();
            else if (constructor == TlTypes.DataEnvelope.constructor) result = new TlTypes.DataEnvelope();
            return TLRPC.read(result, stream, constructor, exception, "TLDataObject");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            updates = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            data = TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, updates);
            TLRPC.writeObject(stream, data);
        }
    }

    public static class TLGetWallpapers extends TLObject {
        public static final int constructor = 0x035a13da;

        public static TLGetWallpapers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLGetWallpapers result = null;
            if (constructor == TLGetWallpapers.constructor) result = new TLGetWallpapers();
            return TLRPC.read(result, stream, constructor, exception, "TLGetWallpapers");
        }

        /** A vector of TLWallpaper, as the wallpaper screen reads it. */
        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return VectorMagic.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLMessageFwdHeader extends TLObject {
        public static final int constructor = 0xa6501ac7;
        public int channel_id;
        /** The id of the message forwarded, in its first dialog. */
        public int channel_post;
        public int date;
        public int flags;
        public int from_id;
        public String post_author;

        public static TLMessageFwdHeader TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLMessageFwdHeader result = null;
            if (constructor == TLMessageFwdHeader.constructor) result = new TLMessageFwdHeader();
            return TLRPC.read(result, stream, constructor, exception, "TLMessageFwdHeader");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            channel_post = stream.readInt32(exception);
            date = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            post_author = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(channel_post);
            stream.writeInt32(date);
            stream.writeInt32(flags);
            stream.writeInt32(from_id);
            stream.writeString(post_author);
        }
    }

    public static class TLMessageMediaEmpty extends MessageMedia {
        public static final int constructor = 0x730ec071;

        public static TLMessageMediaEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLMessageMediaEmpty result = null;
            if (constructor == TLMessageMediaEmpty.constructor) result = new TLMessageMediaEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TLMessageMediaEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class TLNull extends TLObject {
        public static final int constructor = 0x1f63d267;

        public static TLNull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLNull result = null;
            if (constructor == TLNull.constructor) result = new TLNull();
            return TLRPC.read(result, stream, constructor, exception, "TLNull");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLParamsObjectAlt extends TLObject {
        public static final int constructor = 0x382b23d5;
        public TLParamsObjectAlt element;
        public String let;
        public int flags;

        public static TLParamsObjectAlt TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLParamsObjectAlt result = null;
            if (constructor == TLParamsObjectAlt.constructor) result = new TLParamsObjectAlt();
            else if (constructor == PTRPC2.FanPostAlt.constructor) result = new PTRPC2.FanPostAlt();
            else if (constructor == PTRPC2.FanProfileAlt.constructor) result = new PTRPC2.FanProfileAlt();
            else if (constructor == TlObjects.UrlPhotoAlt.constructor) result = new TlObjects.UrlPhotoAlt();
            else if (constructor == TlObjects.GameRequest.constructor) result = new TlObjects.GameRequest();
            return TLRPC.read(result, stream, constructor, exception, "TLParamsObjectAlt");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            element = TLParamsObjectAlt.TLdeserialize(stream, stream.readInt32(exception), exception);
            let = stream.readString(exception);
            flags = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, element);
            stream.writeString(let);
            stream.writeInt32(flags);
        }
    }

    public static class TLPeerUser extends Peer {
        public static final int constructor = 0x30b5a5fe;

        public static TLPeerUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLPeerUser result = null;
            if (constructor == TLPeerUser.constructor) result = new TLPeerUser();
            return TLRPC.read(result, stream, constructor, exception, "TLPeerUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TLReadAudioRequest extends TLObject {
        public static final int constructor = 0xbde9bcdf;
        public int msg_id;
        public InputPeer peer;

        public static TLReadAudioRequest TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLReadAudioRequest result = null;
            if (constructor == TLReadAudioRequest.constructor) result = new TLReadAudioRequest();
            return TLRPC.read(result, stream, constructor, exception, "TLReadAudioRequest");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            msg_id = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(msg_id);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class TLRecentHashtag extends TLObject {
        public static final int constructor = 0x2b7a4b9a;
        public String address;
        public String title;

        public static TLRecentHashtag TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLRecentHashtag result = null;
            if (constructor == TLRecentHashtag.constructor) result = new TLRecentHashtag();
            return TLRPC.read(result, stream, constructor, exception, "TLRecentHashtag");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            address = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(address);
            stream.writeString(title);
        }
    }

    public static class TLReplyMarkup extends ReplyMarkup {
        public static final int constructor = 0x7a485e0a;

        public static TLReplyMarkup TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLReplyMarkup result = null;
            if (constructor == TLReplyMarkup.constructor) result = new TLReplyMarkup();
            return TLRPC.read(result, stream, constructor, exception, "TLReplyMarkup");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLSpeechTextContent extends TLObject {
        public static final int constructor = 0xd9c9f1e5;
        public String content;

        public static TLSpeechTextContent TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLSpeechTextContent result = null;
            if (constructor == TLSpeechTextContent.constructor) result = new TLSpeechTextContent();
            return TLRPC.read(result, stream, constructor, exception, "TLSpeechTextContent");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            content = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(content);
        }
    }

    public static class TLTypeVector extends TLObject {
        public static final int constructor = 0x1cb5c415;

        public static TLTypeVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLTypeVector result = null;
            if (constructor == TLTypeVector.constructor) result = new TLTypeVector();
            return TLRPC.read(result, stream, constructor, exception, "TLTypeVector");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLUserImpl extends TLObject {
        public static final int constructor = 0xbd96bf44;
        public String first_name;

        public static TLUserImpl TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLUserImpl result = null;
            if (constructor == TLUserImpl.constructor) result = new TLUserImpl();
            return TLRPC.read(result, stream, constructor, exception, "TLUserImpl");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(first_name);
        }
    }

    public static class TLVector extends Vector {
        public static final int constructor = 0x1cb5c415;

        public static TLVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLVector result = null;
            if (constructor == TLVector.constructor) result = new TLVector();
            return TLRPC.read(result, stream, constructor, exception, "TLVector");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            objects = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, objects);
        }
    }

    public static class TLVideoSize extends TLObject {
        public static final int constructor = 0xa39e39c3;

        public static TLVideoSize TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLVideoSize result = null;
            if (constructor == TLVideoSize.constructor) result = new TLVideoSize();
            return TLRPC.read(result, stream, constructor, exception, "TLVideoSize");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TLWallpaper extends TLObject {
        public static final int constructor = 0x960c0a45;
        public int bg_color;
        public int id;
        public ArrayList<PhotoSize> sizes = new ArrayList<>();

        public static TLWallpaper TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLWallpaper result = null;
            if (constructor == TLWallpaper.constructor) result = new TLWallpaper();
            else if (constructor == TLWallpaperColor.constructor) result = new TLWallpaperColor();
            else if (constructor == TLWallpaperPhoto.constructor) result = new TLWallpaperPhoto();
            return TLRPC.read(result, stream, constructor, exception, "TLWallpaper");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bg_color = stream.readInt32(exception);
            id = stream.readInt32(exception);
            sizes = TLRPC.readVector(stream, exception, PhotoSize::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bg_color);
            stream.writeInt32(id);
            TLRPC.writeVector(stream, sizes);
        }
    }

    public static class TLWallpaperColor extends TLWallpaper {
        public static final int constructor = 0x76388448;

        public static TLWallpaperColor TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLWallpaperColor result = null;
            if (constructor == TLWallpaperColor.constructor) result = new TLWallpaperColor();
            return TLRPC.read(result, stream, constructor, exception, "TLWallpaperColor");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bg_color = stream.readInt32(exception);
            id = stream.readInt32(exception);
            sizes = TLRPC.readVector(stream, exception, PhotoSize::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bg_color);
            stream.writeInt32(id);
            TLRPC.writeVector(stream, sizes);
        }
    }

    public static class TLWallpaperPhoto extends TLWallpaper {
        public static final int constructor = 0x04d948b9;

        public static TLWallpaperPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLWallpaperPhoto result = null;
            if (constructor == TLWallpaperPhoto.constructor) result = new TLWallpaperPhoto();
            return TLRPC.read(result, stream, constructor, exception, "TLWallpaperPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bg_color = stream.readInt32(exception);
            id = stream.readInt32(exception);
            sizes = TLRPC.readVector(stream, exception, PhotoSize::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(bg_color);
            stream.writeInt32(id);
            TLRPC.writeVector(stream, sizes);
        }
    }

    public static class TL_accountDeleteAccount extends TLObject {
        public static final int constructor = 0xd3bc5211;
        public String reason;

        public static TL_accountDeleteAccount TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_accountDeleteAccount result = null;
            if (constructor == TL_accountDeleteAccount.constructor) result = new TL_accountDeleteAccount();
            return TLRPC.read(result, stream, constructor, exception, "TL_accountDeleteAccount");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            reason = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(reason);
        }
    }

    public static class TL_accountGetTtl extends TLObject {
        public static final int constructor = 0xcf735247;

        public static TL_accountGetTtl TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_accountGetTtl result = null;
            if (constructor == TL_accountGetTtl.constructor) result = new TL_accountGetTtl();
            return TLRPC.read(result, stream, constructor, exception, "TL_accountGetTtl");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_accountSetTtl extends TLObject {
        public static final int constructor = 0x573412ca;
        public TTLValue ttl;

        public static TL_accountSetTtl TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_accountSetTtl result = null;
            if (constructor == TL_accountSetTtl.constructor) result = new TL_accountSetTtl();
            return TLRPC.read(result, stream, constructor, exception, "TL_accountSetTtl");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            ttl = TTLValue.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, ttl);
        }
    }

    public static class TL_account_checkPassword extends TLObject {
        public static final int constructor = 0x09be29f2;
        public byte[] current_password_hash;

        public static TL_account_checkPassword TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_checkPassword result = null;
            if (constructor == TL_account_checkPassword.constructor) result = new TL_account_checkPassword();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_checkPassword");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_password_hash = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_password_hash);
        }
    }

    public static class TL_account_getPassword extends TLObject {
        public static final int constructor = 0xd74ad174;
        public Chat channel;
        public TLChannelParticipantsRequest filter;
        public InputChannel inputChannel;
        public int limit;
        public int offset;
        public boolean quiet;
        public int type;

        public static TL_account_getPassword TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_getPassword result = null;
            if (constructor == TL_account_getPassword.constructor) result = new TL_account_getPassword();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_getPassword");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
            filter = TLChannelParticipantsRequest.TLdeserialize(stream, stream.readInt32(exception), exception);
            inputChannel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
            offset = stream.readInt32(exception);
            quiet = stream.readBool(exception);
            type = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, filter);
            TLRPC.writeObject(stream, inputChannel);
            stream.writeInt32(limit);
            stream.writeInt32(offset);
            stream.writeBool(quiet);
            stream.writeInt32(type);
        }
    }

    /** account.getPrivacy: the rules of one privacy key (last seen 0 ... avatar 6); a vector of them. */
    public static class TL_account_getPrivacy extends TLObject {
        public static final int constructor = 0xf369acc1;
        public int key;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Vector.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            key = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(key);
        }
    }

    public static class TL_account_password extends account_Password {
        public static final int constructor = 0xe67c3aaf;

        public static TL_account_password TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_password result = null;
            if (constructor == TL_account_password.constructor) result = new TL_account_password();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_password");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_salt);
        }
    }

    public static class TL_account_passwordInputSettings extends PasswordInputSettings {
        public static final int constructor = 0xcaad296b;

        public static TL_account_passwordInputSettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_passwordInputSettings result = null;
            if (constructor == TL_account_passwordInputSettings.constructor) result = new TL_account_passwordInputSettings();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_passwordInputSettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            email = stream.readString(exception);
            flags = stream.readInt32(exception);
            hint = stream.readString(exception);
            new_password_hash = stream.readByteArray(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email);
            stream.writeInt32(flags);
            stream.writeString(hint);
            stream.writeByteArray(new_password_hash);
            stream.writeByteArray(new_salt);
        }
    }

    /** account.registerDevice: the push service's token of this device (its type names the service); true. */
    public static class TL_account_registerDevice extends TLObject {
        public static final int constructor = 0xb6400a75;
        public int token_type;
        public String token;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            token_type = stream.readInt32(exception);
            token = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(token_type);
            stream.writeString(token);
        }
    }

    /** account.setPrivacy: the rules of one privacy key, which the server keeps; the rules kept, a vector. */
    public static class TL_account_setPrivacy extends TL_account_getPrivacy {
        public static final int constructor = 0xdd2c8d53;
        public ArrayList<PrivacyRuleList> rules = new ArrayList<>();

        @Override
        public void readParams(TlStream stream, boolean exception) {
            key = stream.readInt32(exception);
            rules = TLRPC.readVector(stream, exception, PrivacyRuleList::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(key);
            TLRPC.writeVector(stream, rules);
        }
    }

    /** account.unregisterDevice: the token registerDevice sent no longer reaches the account signed out; true. */
    public static class TL_account_unregisterDevice extends TL_account_registerDevice {
        public static final int constructor = 0x9d06da5c;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(token_type);
            stream.writeString(token);
        }
    }

    public static class TL_account_updatePasswordSettings extends TLObject {
        public static final int constructor = 0x1043d464;
        public int code;
        public byte[] current_password_hash;
        public int flags;
        public String forEmail;
        public TL_account_passwordInputSettings new_settings;
        public String phone_code;
        public String phone_code_hash;

        public static TL_account_updatePasswordSettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_updatePasswordSettings result = null;
            if (constructor == TL_account_updatePasswordSettings.constructor) result = new TL_account_updatePasswordSettings();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_updatePasswordSettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readInt32(exception);
            current_password_hash = stream.readByteArray(exception);
            flags = stream.readInt32(exception);
            forEmail = stream.readString(exception);
            new_settings = TL_account_passwordInputSettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            phone_code = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeByteArray(current_password_hash);
            stream.writeInt32(flags);
            stream.writeString(forEmail);
            TLRPC.writeObject(stream, new_settings);
            stream.writeString(phone_code);
            stream.writeString(phone_code_hash);
        }
    }

    /** Stores a dialog's notification settings on the server; the reply is a Bool. */
    public static class TL_account_updateNotifySettings extends TLObject {
        public static final int constructor = 0x20f1fac9;
        public InputPeer peer;
        public PeerNotifySettings settings;

        public static TL_account_updateNotifySettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_updateNotifySettings result = null;
            if (constructor == TL_account_updateNotifySettings.constructor) result = new TL_account_updateNotifySettings();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_updateNotifySettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            TLRPC.writeObject(stream, settings);
        }
    }

    public static class TL_account_updateProfile extends TLObject {
        public static final int constructor = 0x43515072;
        public String about;
        public boolean sync2Moment;

        public static TL_account_updateProfile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_updateProfile result = null;
            if (constructor == TL_account_updateProfile.constructor) result = new TL_account_updateProfile();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_updateProfile");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            sync2Moment = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeBool(sync2Moment);
        }
    }

    /** account.updateUsername: the account's new username (empty to remove it); returns the user. */
    public static class TL_account_updateUsername extends TLObject {
        public static final int constructor = 0xd6280d0c;
        public String username;

        public static TL_account_updateUsername TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_account_updateUsername result = null;
            if (constructor == TL_account_updateUsername.constructor) result = new TL_account_updateUsername();
            return TLRPC.read(result, stream, constructor, exception, "TL_account_updateUsername");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(username);
        }
    }

    public static class TL_auth_authorization extends AuthResult {
        public static final int constructor = 0xc913c01a;
        public String email_pattern;
        public String phone_code_hash;

        public static TL_auth_authorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_authorization result = null;
            if (constructor == TL_auth_authorization.constructor) result = new TL_auth_authorization();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_authorization");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            phone_registered = stream.readBool(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            email_pattern = stream.readString(exception);
            phone_code_hash = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeBool(phone_registered);
            TLRPC.writeObject(stream, user);
            stream.writeString(email_pattern);
            stream.writeString(phone_code_hash);
        }
    }

    /** Where the recovery code went; TL_auth_sentEmailCode is the same reply. */
    public static class TL_auth_passwordRecovery extends TLObject {
        public static final int constructor = 0x45a0b47a;
        public String email_pattern;

        public static TL_auth_passwordRecovery TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_passwordRecovery result = null;
            if (constructor == TL_auth_passwordRecovery.constructor) result = new TL_auth_sentEmailCode();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_passwordRecovery");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            email_pattern = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(email_pattern);
        }
    }

    public static class TL_auth_recoverPassword extends TLObject {
        public static final int constructor = 0xae98c7a5;
        public String code;

        public static TL_auth_recoverPassword TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_recoverPassword result = null;
            if (constructor == TL_auth_recoverPassword.constructor) result = new TL_auth_recoverPassword();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_recoverPassword");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Authorization.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(code);
        }
    }

    public static class TL_auth_requestPasswordRecovery extends TLObject {
        public static final int constructor = 0xf00cfe17;

        public static TL_auth_requestPasswordRecovery TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_requestPasswordRecovery result = null;
            if (constructor == TL_auth_requestPasswordRecovery.constructor) result = new TL_auth_requestPasswordRecovery();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_requestPasswordRecovery");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_auth_sentEmailCode.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_auth_sentCode extends ChannelPayload {
        public static final int constructor = 0x5e002502;

        public static TL_auth_sentCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_sentCode result = null;
            if (constructor == TL_auth_sentCode.constructor) result = new PTRPC2.SentCode();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_sentCode");
        }
    }

    public static class TL_auth_sentEmailCode extends TL_auth_passwordRecovery {
        public static final int constructor = 0x45a0b47a;

        public static TL_auth_sentEmailCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_auth_sentEmailCode result = null;
            if (constructor == TL_auth_sentEmailCode.constructor) result = new TL_auth_sentEmailCode();
            return TLRPC.read(result, stream, constructor, exception, "TL_auth_sentEmailCode");
        }
    }

    public static class TL_authorization extends TLObject {
        public static final int constructor = 0xad01d61d;
        public boolean phone_registered;
        public String country;

        public static TL_authorization TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_authorization result = null;
            if (constructor == TL_authorization.constructor) result = new TL_authorization();
            return TLRPC.read(result, stream, constructor, exception, "TL_authorization");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            phone_registered = stream.readBool(exception);
            country = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(phone_registered);
            stream.writeString(country);
        }
    }

    public static class TL_boolFalse extends Bool {
        public static final int constructor = 0xbc799737;

        public static TL_boolFalse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_boolFalse result = null;
            if (constructor == TL_boolFalse.constructor) result = new TL_boolFalse();
            return TLRPC.read(result, stream, constructor, exception, "TL_boolFalse");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_boolTrue extends TL_ok {
        public static final int constructor = 0x997275b5;

        public static TL_boolTrue TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_boolTrue result = null;
            if (constructor == TL_boolTrue.constructor) result = new TL_boolTrue();
            return TLRPC.read(result, stream, constructor, exception, "TL_boolTrue");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_botInfo extends BotInfo {
        public static final int constructor = 0x291bd075;

        public static TL_botInfo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_botInfo result = null;
            if (constructor == TL_botInfo.constructor) result = new TL_botInfo();
            return TLRPC.read(result, stream, constructor, exception, "TL_botInfo");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** A captcha answer: a TL_dataJSON under the name its callers use. */
    public static class TL_captchaAnswer extends TL_dataJSON {
        public static final int constructor = 0xbbda9914;

        public static TL_captchaAnswer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_captchaAnswer result = null;
            if (constructor == TL_captchaAnswer.constructor) result = new TL_captchaAnswer();
            return TLRPC.read(result, stream, constructor, exception, "TL_captchaAnswer");
        }
    }

    public static class TL_cdnFileHash extends TLObject {
        public static final int constructor = 0x8ca939b3;
        /** The part of the file, from offset, of limit bytes, that hash names on the CDN. */
        public int offset;
        public int limit;
        public byte[] hash;

        public static TL_cdnFileHash TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_cdnFileHash result = null;
            if (constructor == TL_cdnFileHash.constructor) result = new TL_cdnFileHash();
            return TLRPC.read(result, stream, constructor, exception, "TL_cdnFileHash");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            hash = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
            stream.writeByteArray(hash);
        }
    }

    public static class TL_channel extends Chat {
        public static final int constructor = 0xd8400e04;

        public static TL_channel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channel result = null;
            if (constructor == TL_channel.constructor) result = new TL_channel();
            return TLRPC.read(result, stream, constructor, exception, "TL_channel");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class TL_channelAdminRights extends ChatAdminRights {
        public static final int constructor = 0x0f38611b;

        public static TL_channelAdminRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelAdminRights result = null;
            if (constructor == TL_channelAdminRights.constructor) result = new TL_channelAdminRights();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelAdminRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            add_admins = stream.readBool(exception);
            ban_users = stream.readBool(exception);
            change_info = stream.readBool(exception);
            delete_messages = stream.readBool(exception);
            flags = stream.readInt32(exception);
            invite_link = stream.readBool(exception);
            invite_users = stream.readBool(exception);
            post_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(add_admins);
            stream.writeBool(ban_users);
            stream.writeBool(change_info);
            stream.writeBool(delete_messages);
            setRightFlags();
            stream.writeInt32(flags);
            stream.writeBool(invite_link);
            stream.writeBool(invite_users);
            stream.writeBool(post_messages);
        }
    }

    public static class TL_channelBannedRights extends ChatBannedRights {
        public static final int constructor = 0x5db18f4a;

        public static TL_channelBannedRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelBannedRights result = null;
            if (constructor == TL_channelBannedRights.constructor) result = new TL_channelBannedRights();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelBannedRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            embed_links = stream.readBool(exception);
            invite_user = stream.readBool(exception);
            send_games = stream.readBool(exception);
            send_gifs = stream.readBool(exception);
            send_inline = stream.readBool(exception);
            send_media = stream.readBool(exception);
            send_messages = stream.readBool(exception);
            send_stickers = stream.readBool(exception);
            until_date = stream.readInt32(exception);
            view_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(embed_links);
            stream.writeBool(invite_user);
            stream.writeBool(send_games);
            stream.writeBool(send_gifs);
            stream.writeBool(send_inline);
            stream.writeBool(send_media);
            stream.writeBool(send_messages);
            stream.writeBool(send_stickers);
            stream.writeInt32(until_date);
            stream.writeBool(view_messages);
        }
    }

    public static class TL_channelForbidden extends Chat {
        public static final int constructor = 0x53b9de4b;

        public static TL_channelForbidden TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelForbidden result = null;
            if (constructor == TL_channelForbidden.constructor) result = new TL_channelForbidden();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelForbidden");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            address = stream.readString(exception);
            admin = stream.readBool(exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            admins_enabled = stream.readBool(exception);
            allBanned = stream.readBool(exception);
            anonymous = stream.readBool(exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            broadcast = stream.readBool(exception);
            channel_id = stream.readInt32(exception);
            creator = stream.readBool(exception);
            date = stream.readInt32(exception);
            deactivated = stream.readBool(exception);
            default_banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            democracy = stream.readBool(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            isPrivateChat = stream.readBool(exception);
            kicked = stream.readBool(exception);
            left = stream.readBool(exception);
            megagroup = stream.readBool(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            photo = ChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = stream.readString(exception);
            restricted = stream.readBool(exception);
            signatures = stream.readBool(exception);
            title = stream.readString(exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeString(address);
            stream.writeBool(admin);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeBool(admins_enabled);
            stream.writeBool(allBanned);
            stream.writeBool(anonymous);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(broadcast);
            stream.writeInt32(channel_id);
            stream.writeBool(creator);
            stream.writeInt32(date);
            stream.writeBool(deactivated);
            TLRPC.writeObject(stream, default_banned_rights);
            stream.writeBool(democracy);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            stream.writeBool(isPrivateChat);
            stream.writeBool(kicked);
            stream.writeBool(left);
            stream.writeBool(megagroup);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            TLRPC.writeObject(stream, photo);
            stream.writeString(reason);
            stream.writeBool(restricted);
            stream.writeBool(signatures);
            stream.writeString(title);
            stream.writeInt32(user_id);
            stream.writeString(username);
            stream.writeBool(verified);
        }
    }

    public static class TL_channelFull extends ChatFull {
        public static final int constructor = 0x5d81b2b2;
        public String nick_name;

        public static TL_channelFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelFull result = null;
            if (constructor == TL_channelFull.constructor) result = new TL_channelFull();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelFull");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            address = stream.readString(exception);
            admins_count = stream.readInt32(exception);
            available_reactions = ChatReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_admin_atall = stream.readBool(exception);
            can_view_participants = stream.readBool(exception);
            defaultBannedRight = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            hidden_prehistory = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviterId = stream.readString(exception);
            lat = stream.readString(exception);
            linked_chat_id = stream.readInt32(exception);
            lng = stream.readString(exception);
            migrated_from_chat_id = stream.readInt32(exception);
            migrated_from_max_id = stream.readInt32(exception);
            name = stream.readString(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            pre_history_date = stream.readInt64(exception);
            pre_history_day = stream.readInt32(exception);
            slowModeSeconds = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            can_set_username = stream.readBool(exception);
            can_set_stickers = stream.readBool(exception);
            kicked_count = stream.readInt32(exception);
            banned_count = stream.readInt32(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned_msg_id = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            rewardEnable = stream.readBool(exception);
            date = stream.readInt32(exception);
            tagCodes = TLRPC.readIntVector(stream, exception);
            chat_photo = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            bot_info = TLRPC.readVector(stream, exception, BotInfo::TLdeserialize);
            nick_name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(address);
            stream.writeInt32(admins_count);
            TLRPC.writeObject(stream, available_reactions);
            stream.writeBool(can_admin_atall);
            stream.writeBool(can_view_participants);
            TLRPC.writeObject(stream, defaultBannedRight);
            TLRPC.writeObject(stream, geoPoint);
            stream.writeBool(hidden_prehistory);
            stream.writeInt32(id);
            stream.writeString(inviterId);
            stream.writeString(lat);
            stream.writeInt32(linked_chat_id);
            stream.writeString(lng);
            stream.writeInt32(migrated_from_chat_id);
            stream.writeInt32(migrated_from_max_id);
            stream.writeString(name);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            stream.writeInt64(pre_history_date);
            stream.writeInt32(pre_history_day);
            stream.writeInt32(slowModeSeconds);
            stream.writeInt32(flags);
            stream.writeBool(can_set_username);
            stream.writeBool(can_set_stickers);
            stream.writeInt32(kicked_count);
            stream.writeInt32(banned_count);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, exported_invite);
            stream.writeInt32(pinned_msg_id);
            stream.writeInt32(available_min_id);
            stream.writeBool(rewardEnable);
            stream.writeInt32(date);
            TLRPC.writeIntVector(stream, tagCodes);
            TLRPC.writeObject(stream, chat_photo);
            TLRPC.writeObject(stream, stickerset);
            TLRPC.writeVector(stream, bot_info);
            stream.writeString(nick_name);
        }
    }

    public static class TL_channelParticipant extends ChannelParticipant {
        public static final int constructor = 0xf479c959;

        public static TL_channelParticipant TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipant result = null;
            if (constructor == TL_channelParticipant.constructor) result = new TL_channelParticipant();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipant");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_edit = stream.readBool(exception);
            date = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
            rank = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(can_edit);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(nick_name);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_channelParticipantAdmin extends ChannelParticipant {
        public static final int constructor = 0x5c795922;

        public static TL_channelParticipantAdmin TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantAdmin result = null;
            if (constructor == TL_channelParticipantAdmin.constructor) result = new TL_channelParticipantAdmin();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantAdmin");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_edit = stream.readBool(exception);
            date = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
            rank = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(can_edit);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(nick_name);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_channelParticipantBanned extends ChannelParticipant {
        public static final int constructor = 0xf79bef0f;

        public static TL_channelParticipantBanned TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantBanned result = null;
            if (constructor == TL_channelParticipantBanned.constructor) result = new TL_channelParticipantBanned();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantBanned");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(can_edit);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(nick_name);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_channelParticipantCreator extends ChannelParticipant {
        public static final int constructor = 0x0ed733a9;

        public static TL_channelParticipantCreator TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantCreator result = null;
            if (constructor == TL_channelParticipantCreator.constructor) result = new TL_channelParticipantCreator();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantCreator");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_edit = stream.readBool(exception);
            date = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            nick_name = stream.readString(exception);
            rank = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            stream.writeBool(can_edit);
            stream.writeInt32(date);
            stream.writeInt32(inviter_id);
            stream.writeString(nick_name);
            stream.writeString(rank);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_channelParticipantsAdmins extends TLChannelParticipantsRequest {
        public static final int constructor = 0x290e4404;

        public static TL_channelParticipantsAdmins TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantsAdmins result = null;
            if (constructor == TL_channelParticipantsAdmins.constructor) result = new TL_channelParticipantsAdmins();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantsAdmins");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TL_channelParticipantsKicked extends TLChannelParticipantsRequest {
        public static final int constructor = 0xf3795c82;

        public static TL_channelParticipantsKicked TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantsKicked result = null;
            if (constructor == TL_channelParticipantsKicked.constructor) result = new TL_channelParticipantsKicked();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantsKicked");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TL_channelParticipantsRecent extends TLChannelParticipantsRequest {
        public static final int constructor = 0xe68d0675;

        public static TL_channelParticipantsRecent TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantsRecent result = null;
            if (constructor == TL_channelParticipantsRecent.constructor) result = new TL_channelParticipantsRecent();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantsRecent");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
        }
    }

    public static class TL_channelParticipantsSearch extends ChannelParticipantsSearch {
        public static final int constructor = 0x3f1e8aac;

        public static TL_channelParticipantsSearch TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channelParticipantsSearch result = null;
            if (constructor == TL_channelParticipantsSearch.constructor) result = new TL_channelParticipantsSearch();
            return TLRPC.read(result, stream, constructor, exception, "TL_channelParticipantsSearch");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            q = stream.readString(exception);
            query = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(q);
            stream.writeString(query);
        }
    }

    public static class TL_channels_channelParticipants extends TLObject {
        public static final int constructor = 0x245cae64;
        public ArrayList<Chat> chats = new ArrayList<>();
        public int count;
        public ArrayList<ChannelParticipant> participants = new ArrayList<>();
        public ArrayList<TLObject> results = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_channels_channelParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channels_channelParticipants result = null;
            if (constructor == TL_channels_channelParticipants.constructor) result = new TL_channels_channelParticipants();
            return TLRPC.read(result, stream, constructor, exception, "TL_channels_channelParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            count = stream.readInt32(exception);
            participants = TLRPC.readVector(stream, exception, ChannelParticipant::TLdeserialize);
            results = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            stream.writeInt32(count);
            TLRPC.writeVector(stream, participants);
            TLRPC.writeVector(stream, results);
            TLRPC.writeVector(stream, users);
        }
    }

    /** channels.editAdmin: the member's admin rights and title in the group; returns Updates. */
    public static class TL_channels_editAdmin extends TLObject {
        public static final int constructor = 0xa2078c60;
        public InputChannel channel;
        public InputUser user_id;
        public ChatAdminRights admin_rights;
        public String rank;

        public static TL_channels_editAdmin TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channels_editAdmin result = null;
            if (constructor == TL_channels_editAdmin.constructor) result = new TL_channels_editAdmin();
            return TLRPC.read(result, stream, constructor, exception, "TL_channels_editAdmin");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            admin_rights = ChatAdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            rank = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, user_id);
            TLRPC.writeObject(stream, admin_rights);
            stream.writeString(rank);
        }
    }

    /** channels.editBanned: what the member may not do in the group (view_messages removes it); returns Updates. */
    public static class TL_channels_editBanned extends TLObject {
        public static final int constructor = 0x6fb7b166;
        public InputChannel channel;
        public InputUser user_id;
        public ChatBannedRights banned_rights;

        public static TL_channels_editBanned TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channels_editBanned result = null;
            if (constructor == TL_channels_editBanned.constructor) result = new TL_channels_editBanned();
            return TLRPC.read(result, stream, constructor, exception, "TL_channels_editBanned");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, user_id);
            TLRPC.writeObject(stream, banned_rights);
        }
    }

    public static class TL_channels_checkUsername extends TLObject {
        public static final int constructor = 0x2bbfa35d;
        public InputChannel channel;
        public String filter;
        public int limit;
        public int offset;
        public String username;

        public static TL_channels_checkUsername TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channels_checkUsername result = null;
            if (constructor == TL_channels_checkUsername.constructor) result = new TL_channels_checkUsername();
            return TLRPC.read(result, stream, constructor, exception, "TL_channels_checkUsername");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            filter = stream.readString(exception);
            limit = stream.readInt32(exception);
            offset = stream.readInt32(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            stream.writeString(filter);
            stream.writeInt32(limit);
            stream.writeInt32(offset);
            stream.writeString(username);
        }
    }

    public static class TL_channels_getParticipants extends TLObject {
        public static final int constructor = 0x0fa38bee;
        public InputChannel channel;
        public TLChannelParticipantsRequest filter;
        public InputChannel inputChannel;
        public int limit;
        public int offset;
        public boolean quiet;
        public String username;

        public static TL_channels_getParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_channels_getParticipants result = null;
            if (constructor == TL_channels_getParticipants.constructor) result = new TL_channels_getParticipants();
            return TLRPC.read(result, stream, constructor, exception, "TL_channels_getParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            filter = TLChannelParticipantsRequest.TLdeserialize(stream, stream.readInt32(exception), exception);
            inputChannel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
            offset = stream.readInt32(exception);
            quiet = stream.readBool(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, filter);
            TLRPC.writeObject(stream, inputChannel);
            stream.writeInt32(limit);
            stream.writeInt32(offset);
            stream.writeBool(quiet);
            stream.writeString(username);
        }
    }

    public static class TL_chatBannedRights extends ChatBannedRights {
        public static final int constructor = 0xf71ba018;

        public static TL_chatBannedRights TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatBannedRights result = null;
            if (constructor == TL_chatBannedRights.constructor) result = new TL_chatBannedRights();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatBannedRights");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            embed_links = stream.readBool(exception);
            invite_user = stream.readBool(exception);
            send_games = stream.readBool(exception);
            send_gifs = stream.readBool(exception);
            send_inline = stream.readBool(exception);
            send_media = stream.readBool(exception);
            send_messages = stream.readBool(exception);
            send_stickers = stream.readBool(exception);
            until_date = stream.readInt32(exception);
            view_messages = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(embed_links);
            stream.writeBool(invite_user);
            stream.writeBool(send_games);
            stream.writeBool(send_gifs);
            stream.writeBool(send_inline);
            stream.writeBool(send_media);
            stream.writeBool(send_messages);
            stream.writeBool(send_stickers);
            stream.writeInt32(until_date);
            stream.writeBool(view_messages);
        }
    }

    public static class TL_chatChannelParticipant extends ChatParticipant {
        public static final int constructor = 0x464ccd82;
        public AdminRights admin_rights;
        public ChatBannedRights banned_rights;
        public ChannelParticipant channelParticipant;
        public int date;

        public static TL_chatChannelParticipant TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatChannelParticipant result = null;
            if (constructor == TL_chatChannelParticipant.constructor) result = new TL_chatChannelParticipant();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatChannelParticipant");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            admin_rights = AdminRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            banned_rights = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
            TLRPC.writeObject(stream, admin_rights);
            TLRPC.writeObject(stream, banned_rights);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeInt32(date);
        }
    }

    public static class TL_chatFull extends ChatFull {
        public static final int constructor = 0x27240966;

        public static TL_chatFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatFull result = null;
            if (constructor == TL_chatFull.constructor) result = new TL_chatFull();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatFull");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            address = stream.readString(exception);
            admins_count = stream.readInt32(exception);
            available_reactions = ChatReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
            can_admin_atall = stream.readBool(exception);
            can_view_participants = stream.readBool(exception);
            defaultBannedRight = ChatBannedRights.TLdeserialize(stream, stream.readInt32(exception), exception);
            geoPoint = GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception);
            hidden_prehistory = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviterId = stream.readString(exception);
            lat = stream.readString(exception);
            linked_chat_id = stream.readInt32(exception);
            lng = stream.readString(exception);
            migrated_from_chat_id = stream.readInt32(exception);
            migrated_from_max_id = stream.readInt32(exception);
            name = stream.readString(exception);
            participants = ChatParticipants.TLdeserialize(stream, stream.readInt32(exception), exception);
            participants_count = stream.readInt32(exception);
            pre_history_date = stream.readInt64(exception);
            pre_history_day = stream.readInt32(exception);
            slowModeSeconds = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            can_set_username = stream.readBool(exception);
            can_set_stickers = stream.readBool(exception);
            kicked_count = stream.readInt32(exception);
            banned_count = stream.readInt32(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = ExportedChatInvite.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned_msg_id = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            rewardEnable = stream.readBool(exception);
            date = stream.readInt32(exception);
            tagCodes = TLRPC.readIntVector(stream, exception);
            chat_photo = TLRPC.TLdeserializeAny(stream, stream.readInt32(exception), exception);
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            bot_info = TLRPC.readVector(stream, exception, BotInfo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            stream.writeString(address);
            stream.writeInt32(admins_count);
            TLRPC.writeObject(stream, available_reactions);
            stream.writeBool(can_admin_atall);
            stream.writeBool(can_view_participants);
            TLRPC.writeObject(stream, defaultBannedRight);
            TLRPC.writeObject(stream, geoPoint);
            stream.writeBool(hidden_prehistory);
            stream.writeInt32(id);
            stream.writeString(inviterId);
            stream.writeString(lat);
            stream.writeInt32(linked_chat_id);
            stream.writeString(lng);
            stream.writeInt32(migrated_from_chat_id);
            stream.writeInt32(migrated_from_max_id);
            stream.writeString(name);
            TLRPC.writeObject(stream, participants);
            stream.writeInt32(participants_count);
            stream.writeInt64(pre_history_date);
            stream.writeInt32(pre_history_day);
            stream.writeInt32(slowModeSeconds);
            stream.writeInt32(flags);
            stream.writeBool(can_set_username);
            stream.writeBool(can_set_stickers);
            stream.writeInt32(kicked_count);
            stream.writeInt32(banned_count);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            stream.writeInt32(unread_count);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, exported_invite);
            stream.writeInt32(pinned_msg_id);
            stream.writeInt32(available_min_id);
            stream.writeBool(rewardEnable);
            stream.writeInt32(date);
            TLRPC.writeIntVector(stream, tagCodes);
            TLRPC.writeObject(stream, chat_photo);
            TLRPC.writeObject(stream, stickerset);
            TLRPC.writeVector(stream, bot_info);
        }
    }

    public static class TL_chatParticipant extends ChatParticipant {
        public static final int constructor = 0x541ac437;

        public static TL_chatParticipant TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatParticipant result = null;
            if (constructor == TL_chatParticipant.constructor) result = new TL_chatParticipant();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatParticipant");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_chatParticipantAdmin extends ChatParticipant {
        public static final int constructor = 0x6c878143;

        public static TL_chatParticipantAdmin TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatParticipantAdmin result = null;
            if (constructor == TL_chatParticipantAdmin.constructor) result = new TL_chatParticipantAdmin();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatParticipantAdmin");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_chatParticipantCreator extends ChatParticipant {
        public static final int constructor = 0xfa390357;

        public static TL_chatParticipantCreator TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatParticipantCreator result = null;
            if (constructor == TL_chatParticipantCreator.constructor) result = new TL_chatParticipantCreator();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatParticipantCreator");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            inviter_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(inviter_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_chatParticipants extends ChatParticipants {
        public static final int constructor = 0x910f5b85;

        public static TL_chatParticipants TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatParticipants result = null;
            if (constructor == TL_chatParticipants.constructor) result = new TL_chatParticipants();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatParticipants");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            participants = TLRPC.readVector(stream, exception, ChatParticipant::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
        }
    }

    public static class TL_chatParticipantsForbidden extends ChatParticipants {
        public static final int constructor = 0xeca11f4f;

        public static TL_chatParticipantsForbidden TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatParticipantsForbidden result = null;
            if (constructor == TL_chatParticipantsForbidden.constructor) result = new TL_chatParticipantsForbidden();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatParticipantsForbidden");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, participants);
        }
    }

    public static class TL_chatPhoto extends ChatPhoto {
        public static final int constructor = 0x1823a319;

        public static TL_chatPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_chatPhoto result = null;
            if (constructor == TL_chatPhoto.constructor) result = new TL_chatPhoto();
            return TLRPC.read(result, stream, constructor, exception, "TL_chatPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt32(exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            users = TLRPC.readVector(stream, exception, UserPhoto::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, photo_big);
            TLRPC.writeObject(stream, photo_small);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class TL_contact extends Contact {
        public static final int constructor = 0x36db667b;
        public String phone;
        public int user_id;
        public boolean mutual;

        public static TL_contact TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contact result = null;
            if (constructor == TL_contact.constructor) result = new TL_contact();
            else if (constructor == TlObjects.ContactLinkInfo.constructor) result = new TlObjects.ContactLinkInfo();
            return TLRPC.read(result, stream, constructor, exception, "TL_contact");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            phone = stream.readString(exception);
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(phone);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
        }
    }

    public static class TL_dataJSON extends TLObject {
        public static final int constructor = 0xbbda9914;
        public int code;
        public String data;
        public int e;
        public String message;
        public User result;

        public static TL_dataJSON TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_dataJSON result = null;
            if (constructor == TL_dataJSON.constructor) result = new TL_dataJSON();
            return TLRPC.read(result, stream, constructor, exception, "TL_dataJSON");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            code = stream.readInt32(exception);
            data = stream.readString(exception);
            e = stream.readInt32(exception);
            message = stream.readString(exception);
            result = User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(code);
            stream.writeString(data);
            stream.writeInt32(e);
            stream.writeString(message);
            TLRPC.writeObject(stream, result);
        }
    }

    public static class TL_decryptedMessageActionSetMessageTTL extends DecryptedMessage {
        public static final int constructor = 0x884adf52;

        public static TL_decryptedMessageActionSetMessageTTL TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_decryptedMessageActionSetMessageTTL result = null;
            if (constructor == TL_decryptedMessageActionSetMessageTTL.constructor) result = new TL_decryptedMessageActionSetMessageTTL();
            return TLRPC.read(result, stream, constructor, exception, "TL_decryptedMessageActionSetMessageTTL");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            random_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(random_id);
        }
    }

    public static class TL_dialog extends Dialog {
        public static final int constructor = 0x96bb33e9;
        public int unread_mentions_count;

        public static TL_dialog TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_dialog result = null;
            if (constructor == TL_dialog.constructor) result = new TL_dialog();
            else if (constructor == TL_dialogFolder.constructor) result = new TL_dialogFolder();
            return TLRPC.read(result, stream, constructor, exception, "TL_dialog");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            unread_mentions_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            stream.writeInt32(unread_mentions_count);
        }
    }

    public static class TL_dialogFolder extends TL_dialog {
        public static final int constructor = 0x0f29893e;

        public static TL_dialogFolder TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_dialogFolder result = null;
            if (constructor == TL_dialogFolder.constructor) result = new TL_dialogFolder();
            return TLRPC.read(result, stream, constructor, exception, "TL_dialogFolder");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            draft = stream.readString(exception);
            flags = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
            id = stream.readInt64(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            pinned = stream.readBool(exception);
            top_message = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
            unread_mark = stream.readBool(exception);
            unread_mentions_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(draft);
            stream.writeInt32(flags);
            stream.writeInt32(folder_id);
            stream.writeInt64(id);
            TLRPC.writeObject(stream, notify_settings);
            TLRPC.writeObject(stream, peer);
            stream.writeBool(pinned);
            stream.writeInt32(top_message);
            stream.writeInt32(ttl_period);
            stream.writeInt32(unread_count);
            stream.writeBool(unread_mark);
            stream.writeInt32(unread_mentions_count);
        }
    }

    public static class TL_document extends Document {
        public static final int constructor = 0x37c623dc;

        public static TL_document TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_document result = null;
            if (constructor == TL_document.constructor) result = new TL_document();
            return TLRPC.read(result, stream, constructor, exception, "TL_document");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            attributes = TLRPC.readVector(stream, exception, DocumentAttribute::TLdeserialize);
            canCdn = stream.readBool(exception);
            caption = stream.readString(exception);
            dc_id = stream.readInt32(exception);
            file_name = stream.readString(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt64(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            thumb = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            TLRPC.writeVector(stream, attributes);
            stream.writeBool(canCdn);
            stream.writeString(caption);
            stream.writeInt32(dc_id);
            stream.writeString(file_name);
            stream.writeByteArray(file_reference);
            stream.writeInt64(id);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            TLRPC.writeObject(stream, thumb);
            stream.writeInt32(version);
        }
    }

    public static class TL_documentAttributeAudio extends DocumentAttribute {
        public static final int constructor = 0x2ce404dc;

        public static TL_documentAttributeAudio TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_documentAttributeAudio result = null;
            if (constructor == TL_documentAttributeAudio.constructor) result = new TL_documentAttributeAudio();
            return TLRPC.read(result, stream, constructor, exception, "TL_documentAttributeAudio");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class TL_documentEmpty extends Document {
        public static final int constructor = 0x52a1ca8e;

        public static TL_documentEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_documentEmpty result = null;
            if (constructor == TL_documentEmpty.constructor) result = new TL_documentEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_documentEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            attributes = TLRPC.readVector(stream, exception, DocumentAttribute::TLdeserialize);
            canCdn = stream.readBool(exception);
            caption = stream.readString(exception);
            dc_id = stream.readInt32(exception);
            file_name = stream.readString(exception);
            file_reference = stream.readByteArray(exception);
            id = stream.readInt64(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            mime_type = stream.readString(exception);
            size = stream.readInt32(exception);
            thumb = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            version = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            TLRPC.writeVector(stream, attributes);
            stream.writeBool(canCdn);
            stream.writeString(caption);
            stream.writeInt32(dc_id);
            stream.writeString(file_name);
            stream.writeByteArray(file_reference);
            stream.writeInt64(id);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeString(mime_type);
            stream.writeInt32(size);
            TLRPC.writeObject(stream, thumb);
            stream.writeInt32(version);
        }
    }

    public static class TL_documentEncrypted extends TLObject {
        public static final int constructor = 0xe6f188ec;

        public static TL_documentEncrypted TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_documentEncrypted result = null;
            if (constructor == TL_documentEncrypted.constructor) result = new TL_documentEncrypted();
            return TLRPC.read(result, stream, constructor, exception, "TL_documentEncrypted");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_encryptedChat extends EncryptedChat {
        public static final int constructor = 0xdf60cc49;

        public static TL_encryptedChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_encryptedChat result = null;
            if (constructor == TL_encryptedChat.constructor) result = new TL_encryptedChat();
            return TLRPC.read(result, stream, constructor, exception, "TL_encryptedChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            title = stream.readString(exception);
            ttl = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeString(title);
            stream.writeInt32(ttl);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_fileLocation extends FileLocation {
        public static final int constructor = 0x6593739a;

        public static TL_fileLocation TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_fileLocation result = null;
            if (constructor == TL_fileLocation.constructor) result = new TL_fileLocation();
            return TLRPC.read(result, stream, constructor, exception, "TL_fileLocation");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class TL_fileLocationLayer extends FileLocation {
        public static final int constructor = 0x20f9a796;

        public static TL_fileLocationLayer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_fileLocationLayer result = null;
            if (constructor == TL_fileLocationLayer.constructor) result = new TL_fileLocationLayer();
            return TLRPC.read(result, stream, constructor, exception, "TL_fileLocationLayer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            canCdn = stream.readBool(exception);
            dc_id = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
            iv = stream.readByteArray(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(canCdn);
            stream.writeInt32(dc_id);
            stream.writeByteArray(file_reference);
            stream.writeByteArray(iv);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeString(mime_type);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class TL_inputChannel extends InputChannel {
        public static final int constructor = 0xb5961944;

        public static TL_inputChannel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputChannel result = null;
            if (constructor == TL_inputChannel.constructor) result = new TL_inputChannel();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputChannel");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class TL_inputChannelEmpty extends InputChannelEmpty {
        public static final int constructor = 0x49486ae3;

        public static TL_inputChannelEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputChannelEmpty result = null;
            if (constructor == TL_inputChannelEmpty.constructor) result = new TL_inputChannelEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputChannelEmpty");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class TL_inputChat extends InputChat {
        public static final int constructor = 0xba7afc59;

        public static TL_inputChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputChat result = null;
            if (constructor == TL_inputChat.constructor) result = new TL_inputChat();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class TL_inputDocument extends StickerDoc {
        public static final int constructor = 0x4177b45b;
        public long id;
        public long access_hash;
        public byte[] file_reference;

        public static TL_inputDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputDocument result = null;
            if (constructor == TL_inputDocument.constructor) result = new TL_inputDocument();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
        }
    }

    public static class TL_inputFileLocation extends InputFileLocation {
        public static final int constructor = 0xa9f9189d;

        public static TL_inputFileLocation TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputFileLocation result = null;
            if (constructor == TL_inputFileLocation.constructor) result = new TL_inputFileLocation();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputFileLocation");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            local_id = stream.readInt32(exception);
            secret = stream.readInt64(exception);
            volume_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(local_id);
            stream.writeInt64(secret);
            stream.writeInt64(volume_id);
        }
    }

    public static class TL_inputGeoPoint extends InputGeoPoint {
        public static final int constructor = 0xb678bd16;

        public static TL_inputGeoPoint TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputGeoPoint result = null;
            if (constructor == TL_inputGeoPoint.constructor) result = new TL_inputGeoPoint();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputGeoPoint");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            _long = stream.readString(exception);
            address = stream.readString(exception);
            lat = stream.readString(exception);
            name = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(_long);
            stream.writeString(address);
            stream.writeString(lat);
            stream.writeString(name);
        }
    }

    public static class TL_inputGeoPointEmpty extends InputGeoPoint {
        public static final int constructor = 0x41c3d673;

        public static TL_inputGeoPointEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputGeoPointEmpty result = null;
            if (constructor == TL_inputGeoPointEmpty.constructor) result = new TL_inputGeoPointEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputGeoPointEmpty");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessageEntityMentionName extends MessageEntity {
        public static final int constructor = 0x60a45783;
        public int user_id;

        public static TL_inputMessageEntityMentionName TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessageEntityMentionName result = null;
            if (constructor == TL_inputMessageEntityMentionName.constructor) result = new TL_inputMessageEntityMentionName();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessageEntityMentionName");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(user_id);
            stream.writeInt32(length);
        }
    }

    public static class TL_inputMessagesFilterPhoneCalls extends MessagesFilter {
        public static final int constructor = 0x883b704a;

        public static TL_inputMessagesFilterPhoneCalls TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterPhoneCalls result = null;
            if (constructor == TL_inputMessagesFilterPhoneCalls.constructor) result = new TL_inputMessagesFilterPhoneCalls();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterPhoneCalls");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputPeerChannel extends InputPeerChannel {
        public static final int constructor = 0x219de5bc;

        public static TL_inputPeerChannel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputPeerChannel result = null;
            if (constructor == TL_inputPeerChannel.constructor) result = new TL_inputPeerChannel();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputPeerChannel");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class TL_inputPeerChat extends InputPeerChat {
        public static final int constructor = 0xb622bc58;

        public static TL_inputPeerChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputPeerChat result = null;
            if (constructor == TL_inputPeerChat.constructor) result = new TL_inputPeerChat();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputPeerChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class TL_inputPeerEmpty extends InputPeer {
        public static final int constructor = 0x3ba711ba;

        public static TL_inputPeerEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputPeerEmpty result = null;
            if (constructor == TL_inputPeerEmpty.constructor) result = new TL_inputPeerEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputPeerEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class TL_inputPeerSelf extends InputPeer {
        public static final int constructor = 0xffdb9c83;

        public static TL_inputPeerSelf TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputPeerSelf result = null;
            if (constructor == TL_inputPeerSelf.constructor) result = new TL_inputPeerSelf();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputPeerSelf");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
        }
    }

    public static class TL_inputStickerSetID extends InputStickerSet {
        public static final int constructor = 0x6d85fd81;

        public static TL_inputStickerSetID TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputStickerSetID result = null;
            if (constructor == TL_inputStickerSetID.constructor) result = new TL_inputStickerSetID();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputStickerSetID");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class TL_inputStickerSetShortName extends InputStickerSetShortName {
        public static final int constructor = 0xd56f43d8;

        public static TL_inputStickerSetShortName TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputStickerSetShortName result = null;
            if (constructor == TL_inputStickerSetShortName.constructor) result = new TL_inputStickerSetShortName();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputStickerSetShortName");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            archived = stream.readBool(exception);
            hash = stream.readInt32(exception);
            id = stream.readInt64(exception);
            installed = stream.readBool(exception);
            official = stream.readBool(exception);
            masks = stream.readBool(exception);
            short_name = stream.readString(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(archived);
            stream.writeInt32(hash);
            stream.writeInt64(id);
            stream.writeBool(installed);
            stream.writeBool(official);
            stream.writeBool(masks);
            stream.writeString(short_name);
            stream.writeString(title);
        }
    }

    public static class TL_inputUser extends InputUser {
        public static final int constructor = 0x5274d8ba;

        public static TL_inputUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputUser result = null;
            if (constructor == TL_inputUser.constructor) result = new TL_inputUser();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_inputUserEntity extends InputUser {
        public static final int constructor = 0x803588c0;

        public static TL_inputUserEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputUserEntity result = null;
            if (constructor == TL_inputUserEntity.constructor) result = new TL_inputUserEntity();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputUserEntity");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_invalidPhoneCode extends TLObject {
        public static final int constructor = 0x8a54cd99;

        public static TL_invalidPhoneCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_invalidPhoneCode result = null;
            if (constructor == TL_invalidPhoneCode.constructor) result = new TL_invalidPhoneCode();
            return TLRPC.read(result, stream, constructor, exception, "TL_invalidPhoneCode");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_message extends Message {
        public static final int constructor = 0xcc04b03c;

        public static TL_message TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_message result = null;
            if (constructor == TL_message.constructor) result = new TL_message();
            return TLRPC.read(result, stream, constructor, exception, "TL_message");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            action = MessageAction.TLdeserialize(stream, stream.readInt32(exception), exception);
            attachPath = stream.readString(exception);
            date = stream.readInt32(exception);
            dialog_id = stream.readInt64(exception);
            edit_date = stream.readInt32(exception);
            edit_hide = stream.readBool(exception);
            entities = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            flags = stream.readInt32(exception);
            from_id = stream.readInt32(exception);
            from_peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            fwd_from = TLMessageFwdHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            grouped_id = stream.readInt64(exception);
            id = stream.readInt32(exception);
            inbox_date = stream.readInt32(exception);
            isOutOwner = stream.readBool(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            // a message without media carries an empty one
            if (media == null) {
                media = new TL_messageMediaEmpty();
            }
            message = stream.readString(exception);
            messageOwner = Message.TLdeserialize(stream, stream.readInt32(exception), exception);
            out = stream.readBool(exception);
            popup = stream.readBool(exception);
            post = stream.readBool(exception);
            post_author = stream.readString(exception);
            random_id = stream.readInt64(exception);
            replyMessage = stream.readString(exception);
            reply_markup = ReplyMarkup.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to = MessageReplyHeader.TLdeserialize(stream, stream.readInt32(exception), exception);
            reply_to_msg_id = stream.readInt32(exception);
            send_state = stream.readInt32(exception);
            seq_in = stream.readInt32(exception);
            seq_out = stream.readInt32(exception);
            ttl_period = stream.readInt32(exception);
            local_id = stream.readInt32(exception);
            type = stream.readString(exception);
            unread = stream.readBool(exception);
            via_bot_id = stream.readInt32(exception);
            mentioned = stream.readBool(exception);
            media_unread = stream.readBool(exception);
            silent = stream.readBool(exception);
            to_id = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            convert_state = stream.readInt32(exception);
            converted_string = stream.readString(exception);
            audio_played = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, action);
            stream.writeString(attachPath);
            stream.writeInt32(date);
            stream.writeInt64(dialog_id);
            stream.writeInt32(edit_date);
            stream.writeBool(edit_hide);
            TLRPC.writeVector(stream, entities);
            stream.writeInt32(flags);
            stream.writeInt32(from_id);
            TLRPC.writeObject(stream, from_peer);
            TLRPC.writeObject(stream, fwd_from);
            stream.writeInt64(grouped_id);
            stream.writeInt32(id);
            stream.writeInt32(inbox_date);
            stream.writeBool(isOutOwner);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            TLRPC.writeObject(stream, messageOwner);
            stream.writeBool(out);
            stream.writeBool(popup);
            stream.writeBool(post);
            stream.writeString(post_author);
            stream.writeInt64(random_id);
            stream.writeString(replyMessage);
            TLRPC.writeObject(stream, reply_markup);
            TLRPC.writeObject(stream, reply_to);
            stream.writeInt32(reply_to_msg_id);
            stream.writeInt32(send_state);
            stream.writeInt32(seq_in);
            stream.writeInt32(seq_out);
            stream.writeInt32(ttl_period);
            stream.writeInt32(local_id);
            stream.writeString(type);
            stream.writeBool(unread);
            stream.writeInt32(via_bot_id);
            stream.writeBool(mentioned);
            stream.writeBool(media_unread);
            stream.writeBool(silent);
            TLRPC.writeObject(stream, to_id);
            stream.writeInt32(convert_state);
            stream.writeString(converted_string);
            stream.writeInt32(audio_played);
        }
    }

    /** What a service message tells of: a call, a new photo, a secret chat's action. */
    public static class MessageAction extends TLObject {
        public static final int constructor = 0x8680d126;
        public long call_id;
        public Photo photo;
        public PhoneCallDiscardReason reason;
        public DecryptedMessage encryptedAction;

        public static MessageAction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessageAction result = null;
            if (constructor == MessageAction.constructor) result = new MessageAction();
            else if (constructor == TL_messageActionHistoryClear.constructor) result = new TL_messageActionHistoryClear();
            else if (constructor == TL_messageActionPhoneCall.constructor) result = new TL_messageActionPhoneCall();
            else if (constructor == TL_messageEncryptedAction.constructor) result = new TL_messageEncryptedAction();
            return TLRPC.read(result, stream, constructor, exception, "MessageAction");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            call_id = stream.readInt64(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = PhoneCallDiscardReason.TLdeserialize(stream, stream.readInt32(exception), exception);
            encryptedAction = DecryptedMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(call_id);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, reason);
            TLRPC.writeObject(stream, encryptedAction);
        }
    }

    public static class TL_messageActionHistoryClear extends MessageAction {
        public static final int constructor = 0xeba2157f;

        public static TL_messageActionHistoryClear TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageActionHistoryClear result = null;
            if (constructor == TL_messageActionHistoryClear.constructor) result = new TL_messageActionHistoryClear();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageActionHistoryClear");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            call_id = stream.readInt64(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = PhoneCallDiscardReason.TLdeserialize(stream, stream.readInt32(exception), exception);
            encryptedAction = DecryptedMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(call_id);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, reason);
            TLRPC.writeObject(stream, encryptedAction);
        }
    }

    public static class TL_messageActionPhoneCall extends MessageAction {
        public static final int constructor = 0x814d4c2d;

        public static TL_messageActionPhoneCall TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageActionPhoneCall result = null;
            if (constructor == TL_messageActionPhoneCall.constructor) result = new TL_messageActionPhoneCall();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageActionPhoneCall");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            call_id = stream.readInt64(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = PhoneCallDiscardReason.TLdeserialize(stream, stream.readInt32(exception), exception);
            encryptedAction = DecryptedMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(call_id);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, reason);
            TLRPC.writeObject(stream, encryptedAction);
        }
    }

    public static class TL_messageEncryptedAction extends MessageAction {
        public static final int constructor = 0xee787c3e;

        public static TL_messageEncryptedAction TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageEncryptedAction result = null;
            if (constructor == TL_messageEncryptedAction.constructor) result = new TL_messageEncryptedAction();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageEncryptedAction");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            call_id = stream.readInt64(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            reason = PhoneCallDiscardReason.TLdeserialize(stream, stream.readInt32(exception), exception);
            encryptedAction = DecryptedMessage.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(call_id);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, reason);
            TLRPC.writeObject(stream, encryptedAction);
        }
    }

    public static class TL_messageEntityBold extends MessageEntity {
        public static final int constructor = 0x19a061fe;

        public static TL_messageEntityBold TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageEntityBold result = null;
            if (constructor == TL_messageEntityBold.constructor) result = new TL_messageEntityBold();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageEntityBold");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityCode extends MessageEntity {
        public static final int constructor = 0x1ec2bc05;

        public static TL_messageEntityCode TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageEntityCode result = null;
            if (constructor == TL_messageEntityCode.constructor) result = new TL_messageEntityCode();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageEntityCode");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityItalic extends MessageEntity {
        public static final int constructor = 0x1059a99b;

        public static TL_messageEntityItalic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageEntityItalic result = null;
            if (constructor == TL_messageEntityItalic.constructor) result = new TL_messageEntityItalic();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageEntityItalic");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageEntityPre extends MessageEntity {
        public static final int constructor = 0x5a2f5c72;

        public static TL_messageEntityPre TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageEntityPre result = null;
            if (constructor == TL_messageEntityPre.constructor) result = new TL_messageEntityPre();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageEntityPre");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset = stream.readInt32(exception);
            length = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset);
            stream.writeInt32(length);
        }
    }

    public static class TL_messageMediaDocument extends MessageMediaDocument {
        public static final int constructor = 0xbc89547c;

        public static TL_messageMediaDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageMediaDocument result = null;
            if (constructor == TL_messageMediaDocument.constructor) result = new TL_messageMediaDocument();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageMediaDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class TL_messageMediaEmpty extends MessageMedia {
        public static final int constructor = 0xcd65e7f6;

        public static TL_messageMediaEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messageMediaEmpty result = null;
            if (constructor == TL_messageMediaEmpty.constructor) result = new TL_messageMediaEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_messageMediaEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            provider = stream.readString(exception);
            ttl_seconds = stream.readInt32(exception);
            venue_id = stream.readString(exception);
            venue_type = stream.readString(exception);
            webpage = WebPage.TLdeserialize(stream, stream.readInt32(exception), exception);
            flags = stream.readInt32(exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, document);
            TLRPC.writeObject(stream, photo);
            stream.writeString(provider);
            stream.writeInt32(ttl_seconds);
            stream.writeString(venue_id);
            stream.writeString(venue_type);
            TLRPC.writeObject(stream, webpage);
            stream.writeInt32(flags);
            stream.writeString(caption);
        }
    }

    public static class TL_messages_archivedStickers extends TLObject {
        public static final int constructor = 0x7df1cea5;
        public int count;

        public static TL_messages_archivedStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_archivedStickers result = null;
            if (constructor == TL_messages_archivedStickers.constructor) result = new TL_messages_archivedStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_archivedStickers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(count);
        }
    }

    public static class TL_messages_getStickerSet extends TLObject {
        public static final int constructor = 0x515ee1b5;
        public InputStickerSet stickerset;

        public static TL_messages_getStickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getStickerSet result = null;
            if (constructor == TL_messages_getStickerSet.constructor) result = new TL_messages_getStickerSet();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getStickerSet");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, stickerset);
        }
    }

    public static class TL_messages_getUnreadMentions extends TLObject {
        public static final int constructor = 0xb22e35ab;
        public int add_offset;
        public int limit;
        public InputPeer peer;

        public static TL_messages_getUnreadMentions TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getUnreadMentions result = null;
            if (constructor == TL_messages_getUnreadMentions.constructor) result = new TL_messages_getUnreadMentions();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getUnreadMentions");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            add_offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(add_offset);
            stream.writeInt32(limit);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class TL_messages_search extends TLObject {
        public static final int constructor = 0xd231e41e;
        public MessagesFilter filter;
        public int limit;
        public int offset_id;
        public InputPeer peer;
        public String q;

        public static TL_messages_search TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_search result = null;
            if (constructor == TL_messages_search.constructor) result = new TL_messages_search();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_search");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            filter = MessagesFilter.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            q = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, filter);
            stream.writeInt32(limit);
            stream.writeInt32(offset_id);
            TLRPC.writeObject(stream, peer);
            stream.writeString(q);
        }
    }

    public static class TL_messages_stickerSet extends TLObject {
        public static final int constructor = 0xccf37d9e;
        public Document cover;
        public ArrayList<TLObject> covers = new ArrayList<>();
        public ArrayList<Document> documents = new ArrayList<>();
        public ArrayList<TL_stickerPack> packs = new ArrayList<>();
        public StickerSetInfo set;

        public static TL_messages_stickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_stickerSet result = null;
            if (constructor == TL_messages_stickerSet.constructor) result = new TL_messages_stickerSet();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_stickerSet");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            cover = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
            covers = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
            documents = TLRPC.readVector(stream, exception, Document::TLdeserialize);
            packs = TLRPC.readVector(stream, exception, TL_stickerPack::TLdeserialize);
            set = StickerSetInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, cover);
            TLRPC.writeVector(stream, covers);
            TLRPC.writeVector(stream, documents);
            TLRPC.writeVector(stream, packs);
            TLRPC.writeObject(stream, set);
        }
    }

    public static class TL_messages_stickerSetNotModified extends TLObject {
        public static final int constructor = 0xab81e6ef;

        public static TL_messages_stickerSetNotModified TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_stickerSetNotModified result = null;
            if (constructor == TL_messages_stickerSetNotModified.constructor) result = new TL_messages_stickerSetNotModified();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_stickerSetNotModified");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_ok extends Bool {
        public static final int constructor = 0x997275b5;

        public static TL_ok TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_ok result = null;
            if (constructor == TL_ok.constructor) result = new TL_ok();
            return TLRPC.read(result, stream, constructor, exception, "TL_ok");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_peerChannel extends Peer {
        public static final int constructor = 0x47817708;

        public static TL_peerChannel TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_peerChannel result = null;
            if (constructor == TL_peerChannel.constructor) result = new TL_peerChannel();
            return TLRPC.read(result, stream, constructor, exception, "TL_peerChannel");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_peerChat extends Peer {
        public static final int constructor = 0xc0932bdf;

        public static TL_peerChat TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_peerChat result = null;
            if (constructor == TL_peerChat.constructor) result = new TL_peerChat();
            return TLRPC.read(result, stream, constructor, exception, "TL_peerChat");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_peerNotifySettings extends PeerNotifySettings {
        public static final int constructor = 0xe29ef535;

        public static TL_peerNotifySettings TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_peerNotifySettings result = null;
            if (constructor == TL_peerNotifySettings.constructor) result = new TL_peerNotifySettings();
            return TLRPC.read(result, stream, constructor, exception, "TL_peerNotifySettings");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            mute_until = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            notifyWhenPersonlizedStatus = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(mute_until);
            stream.writeInt32(flags);
            stream.writeBool(notifyWhenPersonlizedStatus);
        }
    }

    public static class TL_peerUser extends Peer {
        public static final int constructor = 0x289d0f3c;

        public static TL_peerUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_peerUser result = null;
            if (constructor == TL_peerUser.constructor) result = new TL_peerUser();
            return TLRPC.read(result, stream, constructor, exception, "TL_peerUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            chat_id = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(chat_id);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_phoneCallDiscardReasonAllowGroupCall extends PhoneCallDiscardReason {
        public static final int constructor = 0x24f2b0c6;

        public static TL_phoneCallDiscardReasonAllowGroupCall TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallDiscardReasonAllowGroupCall result = null;
            if (constructor == TL_phoneCallDiscardReasonAllowGroupCall.constructor) result = new TL_phoneCallDiscardReasonAllowGroupCall();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallDiscardReasonAllowGroupCall");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_phoneCallDiscardReasonBusy extends PhoneCallDiscardReason {
        public static final int constructor = 0xa00930f2;

        public static TL_phoneCallDiscardReasonBusy TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallDiscardReasonBusy result = null;
            if (constructor == TL_phoneCallDiscardReasonBusy.constructor) result = new TL_phoneCallDiscardReasonBusy();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallDiscardReasonBusy");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_phoneCallDiscardReasonDisconnect extends PhoneCallDiscardReason {
        public static final int constructor = 0x3b70c166;

        public static TL_phoneCallDiscardReasonDisconnect TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallDiscardReasonDisconnect result = null;
            if (constructor == TL_phoneCallDiscardReasonDisconnect.constructor) result = new TL_phoneCallDiscardReasonDisconnect();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallDiscardReasonDisconnect");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_phoneCallDiscardReasonHangup extends PhoneCallDiscardReason {
        public static final int constructor = 0xc3f7eef6;

        public static TL_phoneCallDiscardReasonHangup TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallDiscardReasonHangup result = null;
            if (constructor == TL_phoneCallDiscardReasonHangup.constructor) result = new TL_phoneCallDiscardReasonHangup();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallDiscardReasonHangup");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_phoneCallDiscardReasonMissed extends PhoneCallDiscardReason {
        public static final int constructor = 0x4a0e7646;

        public static TL_phoneCallDiscardReasonMissed TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallDiscardReasonMissed result = null;
            if (constructor == TL_phoneCallDiscardReasonMissed.constructor) result = new TL_phoneCallDiscardReasonMissed();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallDiscardReasonMissed");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_phoneCallRequested extends TLObject {
        public static final int constructor = 0x85e9282a;
        public int date;
        public long id;

        public static TL_phoneCallRequested TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_phoneCallRequested result = null;
            if (constructor == TL_phoneCallRequested.constructor) result = new TL_phoneCallRequested();
            return TLRPC.read(result, stream, constructor, exception, "TL_phoneCallRequested");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt64(id);
        }
    }

    /** phone.requestCall: a voice or video call to the peer; the call the server made of it. */
    public static class TL_phone_requestCall extends TLObject {
        public static final int constructor = 0xfec94abe;
        public InputPeer peer;
        public int random_id;
        public boolean video;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_phoneCallRequested.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            random_id = stream.readInt32(exception);
            video = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(random_id);
            stream.writeBool(video);
        }
    }

    /** phone.discardCall: ends the call, after duration seconds, for the reason; the call's service message. */
    public static class TL_phone_discardCall extends TLObject {
        public static final int constructor = 0x6967d4a6;
        public long id;
        public int duration;
        public PhoneCallDiscardReason reason;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            duration = stream.readInt32(exception);
            reason = PhoneCallDiscardReason.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(duration);
            TLRPC.writeObject(stream, reason);
        }
    }

    public static class TL_photoSizeEmpty extends PhotoSizeEmpty {
        public static final int constructor = 0xd28d2d97;

        public static TL_photoSizeEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_photoSizeEmpty result = null;
            if (constructor == TL_photoSizeEmpty.constructor) result = new TL_photoSizeEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_photoSizeEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bytes = stream.readByteArray(exception);
            h = stream.readInt32(exception);
            key = stream.readByteArray(exception);
            local_id = stream.readInt32(exception);
            location = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            volume_id = stream.readInt64(exception);
            w = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(bytes);
            stream.writeInt32(h);
            stream.writeByteArray(key);
            stream.writeInt32(local_id);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(type);
            stream.writeInt64(volume_id);
            stream.writeInt32(w);
        }
    }

    public static class TL_photos_photo extends TLObject {
        public static final int constructor = 0x2e788c05;
        public Photo photo;

        public static TL_photos_photo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_photos_photo result = null;
            if (constructor == TL_photos_photo.constructor) result = new TL_photos_photo();
            return TLRPC.read(result, stream, constructor, exception, "TL_photos_photo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, photo);
        }
    }

    public static class TL_photos_uploadProfilePhoto extends TLObject {
        public static final int constructor = 0x9ca8c12e;
        public InputFile file;

        public static TL_photos_uploadProfilePhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_photos_uploadProfilePhoto result = null;
            if (constructor == TL_photos_uploadProfilePhoto.constructor) result = new TL_photos_uploadProfilePhoto();
            return TLRPC.read(result, stream, constructor, exception, "TL_photos_uploadProfilePhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, file);
        }
    }

    public static class TL_replyInlineMarkup extends TLObject {
        public static final int constructor = 0x2de276da;

        public static TL_replyInlineMarkup TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_replyInlineMarkup result = null;
            if (constructor == TL_replyInlineMarkup.constructor) result = new TL_replyInlineMarkup();
            return TLRPC.read(result, stream, constructor, exception, "TL_replyInlineMarkup");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_stickerPack extends StickerPack {
        public static final int constructor = 0xf4304a83;

        public static TL_stickerPack TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_stickerPack result = null;
            if (constructor == TL_stickerPack.constructor) result = new TL_stickerPack();
            return TLRPC.read(result, stream, constructor, exception, "TL_stickerPack");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            documents = TLRPC.readLongVector(stream, exception);
            emoticon = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeLongVector(stream, documents);
            stream.writeString(emoticon);
        }
    }

    public static class TL_topPeer extends TLObject {
        public static final int constructor = 0xdc127fde;
        public Peer peer;
        public double rating;

        public static TL_topPeer TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_topPeer result = null;
            if (constructor == TL_topPeer.constructor) result = new TL_topPeer();
            return TLRPC.read(result, stream, constructor, exception, "TL_topPeer");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = Peer.TLdeserialize(stream, stream.readInt32(exception), exception);
            rating = stream.readDouble(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeDouble(rating);
        }
    }

    public static class TL_updateServiceNotification extends Update {
        public static final int constructor = 0x1d3883c2;
        public int inbox_date;
        public MessageMedia media;
        public String message;
        public boolean popup;
        public String type;

        public static TL_updateServiceNotification TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_updateServiceNotification result = null;
            if (constructor == TL_updateServiceNotification.constructor) result = new TL_updateServiceNotification();
            return TLRPC.read(result, stream, constructor, exception, "TL_updateServiceNotification");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            inbox_date = stream.readInt32(exception);
            media = MessageMedia.TLdeserialize(stream, stream.readInt32(exception), exception);
            message = stream.readString(exception);
            popup = stream.readBool(exception);
            type = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(inbox_date);
            TLRPC.writeObject(stream, media);
            stream.writeString(message);
            stream.writeBool(popup);
            stream.writeString(type);
        }
    }

    public static class TL_updates extends Updates {
        public static final int constructor = 0x3ff19373;

        public static TL_updates TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_updates result = null;
            if (constructor == TL_updates.constructor) result = new TL_updates();
            return TLRPC.read(result, stream, constructor, exception, "TL_updates");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            id = stream.readInt32(exception);
            updates = TLRPC.readVector(stream, exception, Update::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            stream.writeInt32(id);
            TLRPC.writeVector(stream, updates);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class TL_user extends User {
        public static final int constructor = 0x24f88982;

        public static TL_user TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_user result = null;
            if (constructor == TL_user.constructor) result = new TL_user();
            return TLRPC.read(result, stream, constructor, exception, "TL_user");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class TL_userFull extends UserFull {
        public static final int constructor = 0xb54a96cb;
        public String exported_invite;
        public String inviterId;
        public int read_inbox_max_id;
        public int read_outbox_max_id;
        public StickerSet stickerset;

        public static TL_userFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_userFull result = null;
            if (constructor == TL_userFull.constructor) result = new TL_userFull();
            return TLRPC.read(result, stream, constructor, exception, "TL_userFull");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            bot_info = BotInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            common_chats_count = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            ttl_period = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            exported_invite = stream.readString(exception);
            inviterId = stream.readString(exception);
            read_inbox_max_id = stream.readInt32(exception);
            read_outbox_max_id = stream.readInt32(exception);
            stickerset = StickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            TLRPC.writeObject(stream, bot_info);
            stream.writeInt32(common_chats_count);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, notify_settings);
            stream.writeInt32(ttl_period);
            TLRPC.writeObject(stream, user);
            stream.writeString(exported_invite);
            stream.writeString(inviterId);
            stream.writeInt32(read_inbox_max_id);
            stream.writeInt32(read_outbox_max_id);
            TLRPC.writeObject(stream, stickerset);
        }
    }

    public static class TL_userProfilePhoto extends UserProfilePhoto {
        public static final int constructor = 0x7a7c6acc;

        public static TL_userProfilePhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_userProfilePhoto result = null;
            if (constructor == TL_userProfilePhoto.constructor) result = new TL_userProfilePhoto();
            return TLRPC.read(result, stream, constructor, exception, "TL_userProfilePhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_id = stream.readInt64(exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(first_name);
            stream.writeString(last_name);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, photo_big);
            stream.writeInt64(photo_id);
            TLRPC.writeObject(stream, photo_small);
            stream.writeInt32(user_id);
        }
    }

    public static class TL_webFile extends TLObject {
        public static final int constructor = 0x78384d6e;
        public String url;

        public static TL_webFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_webFile result = null;
            if (constructor == TL_webFile.constructor) result = new TL_webFile();
            return TLRPC.read(result, stream, constructor, exception, "TL_webFile");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            url = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(url);
        }
    }

    public static class TL_webPageEmpty extends WebPage {
        public static final int constructor = 0x25dc686e;

        public static TL_webPageEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_webPageEmpty result = null;
            if (constructor == TL_webPageEmpty.constructor) result = new TL_webPageEmpty();
            return TLRPC.read(result, stream, constructor, exception, "TL_webPageEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            description = stream.readString(exception);
            embed_height = stream.readString(exception);
            embed_url = stream.readString(exception);
            embed_width = stream.readString(exception);
            site_name = stream.readString(exception);
            url = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(description);
            stream.writeString(embed_height);
            stream.writeString(embed_url);
            stream.writeString(embed_width);
            stream.writeString(site_name);
            stream.writeString(url);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, document);
        }
    }

    public static class TLdeserializeAny extends TLObject {
        public static final int constructor = 0xea92304b;

        public static TLdeserializeAny TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TLdeserializeAny result = null;
            if (constructor == TLdeserializeAny.constructor) result = new TLdeserializeAny();
            return TLRPC.read(result, stream, constructor, exception, "TLdeserializeAny");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TTLValue extends TLObject {
        public static final int constructor = 0x01daa5cb;
        public int days;

        public static TTLValue TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TTLValue result = null;
            if (constructor == TTLValue.constructor) result = new TTLValue();
            return TLRPC.read(result, stream, constructor, exception, "TTLValue");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            days = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(days);
        }
    }

    public static class TableRow extends TLObject {
        public static final int constructor = 0xcfb53f01;

        public static TableRow TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TableRow result = null;
            if (constructor == TableRow.constructor) result = new TableRow();
            return TLRPC.read(result, stream, constructor, exception, "TableRow");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TagField extends TLObject {
        public static final int constructor = 0xd068c7a7;

        public static TagField TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TagField result = null;
            if (constructor == TagField.constructor) result = new TagField();
            return TLRPC.read(result, stream, constructor, exception, "TagField");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TlDocumentAttributeAudio extends DocumentAttributeAudio {
        public static final int constructor = 0x2ee654b6;

        public static TlDocumentAttributeAudio TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TlDocumentAttributeAudio result = null;
            if (constructor == TlDocumentAttributeAudio.constructor) result = new TlDocumentAttributeAudio();
            return TLRPC.read(result, stream, constructor, exception, "TlDocumentAttributeAudio");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class TlDocumentAttributeFilename extends DocumentAttribute {
        public static final int constructor = 0x36165203;

        public static TlDocumentAttributeFilename TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TlDocumentAttributeFilename result = null;
            if (constructor == TlDocumentAttributeFilename.constructor) result = new TlDocumentAttributeFilename();
            return TLRPC.read(result, stream, constructor, exception, "TlDocumentAttributeFilename");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class TlDocumentAttributeVideo extends DocumentAttribute {
        public static final int constructor = 0x4a5cb80f;

        public static TlDocumentAttributeVideo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TlDocumentAttributeVideo result = null;
            if (constructor == TlDocumentAttributeVideo.constructor) result = new TlDocumentAttributeVideo();
            return TLRPC.read(result, stream, constructor, exception, "TlDocumentAttributeVideo");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            duration = stream.readInt32(exception);
            file_name = stream.readString(exception);
            performer = stream.readString(exception);
            title = stream.readString(exception);
            waveform = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(duration);
            stream.writeString(file_name);
            stream.writeString(performer);
            stream.writeString(title);
            stream.writeByteArray(waveform);
        }
    }

    public static class Topic extends TLObject {
        public static final int constructor = 0x5c81f11f;

        public static Topic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Topic result = null;
            if (constructor == Topic.constructor) result = new Topic();
            return TLRPC.read(result, stream, constructor, exception, "Topic");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class Update extends TLObject {
        public static final int constructor = 0x9f89304e;
        public int channel_id;
        public int id;
        public int max_id;
        public long random_id;
        public int flags;
        public int available_min_id;
        public int pts;
        public int pts_count;
        public UserStatus status;

        public static Update TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Update result = null;
            if (constructor == Update.constructor) result = new Update();
            else if (constructor == PTRPC2.PT_UpdateRpm.constructor) result = new PTRPC2.PT_UpdateRpm();
            else if (constructor == PTRPC2.PT_updateSendRpm.constructor) result = new PTRPC2.PT_updateSendRpm();
            else if (constructor == ChannelMessageUpdate.constructor) result = new ChannelMessageUpdate();
            else if (constructor == NewMessageUpdate.constructor) result = new NewMessageUpdate();
            else if (constructor == SecretMessageUpdate.constructor) result = new SecretMessageUpdate();
            else if (constructor == ListenAudioUpdate.constructor) result = new ListenAudioUpdate();
            else if (constructor == TL_updateServiceNotification.constructor) result = new TL_updateServiceNotification();
            else if (constructor == UpdateReadChannelInbox.constructor) result = new UpdateReadChannelInbox();
            else if (constructor == UpdateReadChannelOutbox.constructor) result = new UpdateReadChannelOutbox();
            else if (constructor == UpdateUserBlocked.constructor) result = new UpdateUserBlocked();
            else if (constructor == RedPacketTLRPC.UpdateRedPacket.constructor) result = new RedPacketTLRPC.UpdateRedPacket();
            else if (constructor == TlObjects.StatusSettings.constructor) result = new TlObjects.StatusSettings();
            else if (constructor == TlObjects.NotifyStatusSettings.constructor) result = new TlObjects.NotifyStatusSettings();
            else if (constructor == TlObjects.OrderVectorRequest.constructor) result = new TlObjects.OrderVectorRequest();
            else if (constructor == TlObjects.EmptyRequestXb.constructor) result = new TlObjects.EmptyRequestXb();
            else if (constructor == TlObjects.EmptyRequestE6.constructor) result = new TlObjects.EmptyRequestE6();
            else if (constructor == TlObjects.AlertUpdate.constructor) result = new TlObjects.AlertUpdate();
            else if (constructor == TlObjects.AlertNotice.constructor) result = new TlObjects.AlertNotice();
            else if (constructor == TlObjects.PeerSettingsUpdate.constructor) result = new TlObjects.PeerSettingsUpdate();
            else if (constructor == TlObjects.PeerList.constructor) result = new TlObjects.PeerList();
            else if (constructor == TlObjects.PeerExtraList.constructor) result = new TlObjects.PeerExtraList();
            else if (constructor == TlObjects.ChannelParticipants.constructor) result = new TlObjects.ChannelParticipants();
            else if (constructor == TlObjects.RichUrlUpdate.constructor) result = new TlObjects.RichUrlUpdate();
            else if (constructor == TlObjects.FolderPeersResult.constructor) result = new TlObjects.FolderPeersResult();
            else if (constructor == TlObjects.ChatBannedRightsUpdate.constructor) result = new TlObjects.ChatBannedRightsUpdate();
            else if (constructor == TlObjects.RedPacketSendAck.constructor) result = new TlObjects.RedPacketSendAck();
            else if (constructor == TlObjects.RedPacketGetUpdate.constructor) result = new TlObjects.RedPacketGetUpdate();
            else if (constructor == TlObjects.ContactApplyUpdate.constructor) result = new TlObjects.ContactApplyUpdate();
            else if (constructor == TlObjects.ContactApplyState.constructor) result = new TlObjects.ContactApplyState();
            else if (constructor == TlObjects.ContactPeerUpdate.constructor) result = new TlObjects.ContactPeerUpdate();
            else if (constructor == TlObjects.PeerLocatedList.constructor) result = new TlObjects.PeerLocatedList();
            else if (constructor == TlObjects.EmptyPeerSet.constructor) result = new TlObjects.EmptyPeerSet();
            else if (constructor == TlObjects.InputSwitchState.constructor) result = new TlObjects.InputSwitchState();
            else if (constructor == TlObjects.BaseTypeARequest.constructor) result = new TlObjects.BaseTypeARequest();
            return TLRPC.read(result, stream, constructor, exception, "Update");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class UpdateReadChannelInbox extends Update {
        public static final int constructor = 0xcc4576b8;

        public static UpdateReadChannelInbox TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdateReadChannelInbox result = null;
            if (constructor == UpdateReadChannelInbox.constructor) result = new UpdateReadChannelInbox();
            return TLRPC.read(result, stream, constructor, exception, "UpdateReadChannelInbox");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class UpdateReadChannelOutbox extends Update {
        public static final int constructor = 0xf0ea3243;

        public static UpdateReadChannelOutbox TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdateReadChannelOutbox result = null;
            if (constructor == UpdateReadChannelOutbox.constructor) result = new UpdateReadChannelOutbox();
            return TLRPC.read(result, stream, constructor, exception, "UpdateReadChannelOutbox");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
        }
    }

    public static class UpdateUserBlocked extends Update {
        public static final int constructor = 0xdf8e01ed;
        public int user_id;
        public boolean blocked;

        public static UpdateUserBlocked TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdateUserBlocked result = null;
            if (constructor == UpdateUserBlocked.constructor) result = new UpdateUserBlocked();
            return TLRPC.read(result, stream, constructor, exception, "UpdateUserBlocked");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel_id = stream.readInt32(exception);
            id = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            random_id = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            available_min_id = stream.readInt32(exception);
            pts = stream.readInt32(exception);
            pts_count = stream.readInt32(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            blocked = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(channel_id);
            stream.writeInt32(id);
            stream.writeInt32(max_id);
            stream.writeInt64(random_id);
            stream.writeInt32(flags);
            stream.writeInt32(available_min_id);
            stream.writeInt32(pts);
            stream.writeInt32(pts_count);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(user_id);
        }
    }

    public static class Updates extends TLObject {
        public static final int constructor = 0x8af52aac;
        public ArrayList<Chat> chats = new ArrayList<>();
        public int id;
        public ArrayList<Update> updates = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static Updates TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Updates result = null;
            if (constructor == Updates.constructor) result = new Updates();
            else if (constructor == TL_updates.constructor) result = new TL_updates();
            else if (constructor == TlObjects.PaymentReceiptInfo.constructor) result = new TlObjects.PaymentReceiptInfo();
            else if (constructor == TlTypes.UpdatesDifferenceShort.constructor) result = new TlTypes.UpdatesDifferenceShort();
            else if (constructor == TlTypes.UpdatesDifferenceFull.constructor) result = new TlTypes.UpdatesDifferenceFull();
            return TLRPC.read(result, stream, constructor, exception, "Updates");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            id = stream.readInt32(exception);
            updates = TLRPC.readVector(stream, exception, Update::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
            stream.writeInt32(id);
            TLRPC.writeVector(stream, updates);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class UpdatesDifference extends TLObject {
        public static final int constructor = 0xa33d04ae;
        public int date;

        public static UpdatesDifference TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdatesDifference result = null;
            if (constructor == UpdatesDifference.constructor) result = new UpdatesDifference();
            else if (constructor == TlObjects.ContactUpdateDate.constructor) result = new TlObjects.ContactUpdateDate();
            else if (constructor == TlObjects.ContactUpdatesFull.constructor) result = new TlObjects.ContactUpdatesFull();
            return TLRPC.read(result, stream, constructor, exception, "UpdatesDifference");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
        }
    }

    public static class UpdatesStateBase extends TLObject {
        public static final int constructor = 0xcbe5a529;
        public int date;
        public int unread_count;

        public static UpdatesStateBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UpdatesStateBase result = null;
            if (constructor == UpdatesStateBase.constructor) result = new UpdatesStateBase();
            return TLRPC.read(result, stream, constructor, exception, "UpdatesStateBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            date = stream.readInt32(exception);
            unread_count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(date);
            stream.writeInt32(unread_count);
        }
    }

    /** The same request as TL_photos_uploadProfilePhoto, under the name some callers use. */
    public static class UploadProfilePhoto extends TL_photos_uploadProfilePhoto {
    }

    public static class User extends TLObject {
        public static final int constructor = 0x2da17977;
        public long access_hash;
        public boolean bot;
        public boolean bot_chat_history;
        public boolean bot_nochats;
        public boolean calls;
        public ChannelParticipant channelParticipant;
        public boolean contact;
        public boolean deleted;
        public String first_name;
        /** The account's marks on the user (AndroidUtilities.USER_FLAG_STAR), as the server sends them to the account. */
        public int flags;
        public boolean hasAlias;
        public int id;
        public int inviter_id;
        public String last_name;
        public boolean mutual_contact;
        public String operResult;
        public String phone;
        public UserPhoto photo;
        /** The pinyin of the names, worked out on this device (not sent). */
        public transient org.welnovel.messenger.UserPinyin pinyin;
        public boolean premium;
        public boolean self;
        public boolean showPhoto;
        public UserStatus status;
        public int type;
        public User user;
        public int user_id;
        public String username;
        public ArrayList<UserUsername> usernames = new ArrayList<>();
        public boolean verified;

        public static User TLdeserialize(TlStream stream, int constructor, boolean exception) {
            User result = null;
            if (constructor == User.constructor) result = new User();
            else if (constructor == TL_user.constructor) result = new TL_user();
            else if (constructor == UserContact.constructor) result = new UserContact();
            else if (constructor == UserDeleted.constructor) result = new UserDeleted();
            else if (constructor == UserDetails.constructor) result = new UserDetails();
            else if (constructor == UserEmpty.constructor) result = new UserEmpty();
            else if (constructor == UserSelf.constructor) result = new UserSelf();
            return TLRPC.read(result, stream, constructor, exception, "User");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            flags = stream.readInt32(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeInt32(flags);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserBase extends TLObject {
        public static final int constructor = 0x3f8d4b78;
        public int user_id;
        public boolean mutual;
        public String phone;

        public static UserBase TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserBase result = null;
            if (constructor == UserBase.constructor) result = new UserBase();
            else if (constructor == TlTypes.UserPhoneInfo.constructor) result = new TlTypes.UserPhoneInfo();
            return TLRPC.read(result, stream, constructor, exception, "UserBase");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            mutual = stream.readBool(exception);
            phone = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeBool(mutual);
            stream.writeString(phone);
        }
    }

    public static class UserBlockUpdate extends TLObject {
        public static final int constructor = 0x18d59de9;
        public String blocked;
        public int user_id;

        public static UserBlockUpdate TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserBlockUpdate result = null;
            if (constructor == UserBlockUpdate.constructor) result = new UserBlockUpdate();
            return TLRPC.read(result, stream, constructor, exception, "UserBlockUpdate");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            blocked = stream.readString(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(blocked);
            stream.writeInt32(user_id);
        }
    }

    public static class UserContact extends User {
        public static final int constructor = 0x9922accd;

        public static UserContact TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserContact result = null;
            if (constructor == UserContact.constructor) result = new UserContact();
            return TLRPC.read(result, stream, constructor, exception, "UserContact");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserDeleted extends User {
        public static final int constructor = 0x3e7b04c6;

        public static UserDeleted TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserDeleted result = null;
            if (constructor == UserDeleted.constructor) result = new UserDeleted();
            return TLRPC.read(result, stream, constructor, exception, "UserDeleted");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserDetails extends User {
        public static final int constructor = 0xa766417f;

        public static UserDetails TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserDetails result = null;
            if (constructor == UserDetails.constructor) result = new UserDetails();
            return TLRPC.read(result, stream, constructor, exception, "UserDetails");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserEmpty extends User {
        public static final int constructor = 0x0c53acb1;

        public static UserEmpty TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserEmpty result = null;
            if (constructor == UserEmpty.constructor) result = new UserEmpty();
            return TLRPC.read(result, stream, constructor, exception, "UserEmpty");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserEntity extends TLObject {
        public static final int constructor = 0x2e23554a;
        public long access_hash;
        public int admin_id;
        public byte[] auth_key;
        public long exchange_id;
        public long future_key_fingerprint;
        public int id;
        public int key_create_date;
        public long key_fingerprint;
        public int key_use_count_out;
        public int layer;
        public int seq_in;
        public int seq_out;
        public int user_id;

        public static UserEntity TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserEntity result = null;
            if (constructor == UserEntity.constructor) result = new UserEntity();
            return TLRPC.read(result, stream, constructor, exception, "UserEntity");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            admin_id = stream.readInt32(exception);
            auth_key = stream.readByteArray(exception);
            exchange_id = stream.readInt64(exception);
            future_key_fingerprint = stream.readInt64(exception);
            id = stream.readInt32(exception);
            key_create_date = stream.readInt32(exception);
            key_fingerprint = stream.readInt64(exception);
            key_use_count_out = stream.readInt32(exception);
            layer = stream.readInt32(exception);
            seq_in = stream.readInt32(exception);
            seq_out = stream.readInt32(exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeInt32(admin_id);
            stream.writeByteArray(auth_key);
            stream.writeInt64(exchange_id);
            stream.writeInt64(future_key_fingerprint);
            stream.writeInt32(id);
            stream.writeInt32(key_create_date);
            stream.writeInt64(key_fingerprint);
            stream.writeInt32(key_use_count_out);
            stream.writeInt32(layer);
            stream.writeInt32(seq_in);
            stream.writeInt32(seq_out);
            stream.writeInt32(user_id);
        }
    }

    public static class UserFull extends TLObject {
        public static final int constructor = 0xb54a96cb;
        public String about;
        public BotInfo bot_info;
        /** How many groups the user shares with the account. */
        public int common_chats_count;
        public int flags;
        public int id;
        public PeerNotifySettings notify_settings;
        public int ttl_period;
        public User user;

        public static UserFull TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserFull result = null;
            if (constructor == UserFull.constructor) result = new UserFull();
            else if (constructor == TL_userFull.constructor) result = new TL_userFull();
            return TLRPC.read(result, stream, constructor, exception, "UserFull");
        }

        /** As TLdeserialize; with ignoreUserPhoto the user's photo is dropped after reading. */
        public static UserFull TLdeserialize(TlStream stream, int constructor, boolean exception, boolean ignoreUserPhoto) {
            UserFull result = TLdeserialize(stream, constructor, exception);
            if (result != null && ignoreUserPhoto && result.user != null) {
                result.user.photo = null;
            }
            return result;
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            about = stream.readString(exception);
            bot_info = BotInfo.TLdeserialize(stream, stream.readInt32(exception), exception);
            common_chats_count = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            id = stream.readInt32(exception);
            notify_settings = PeerNotifySettings.TLdeserialize(stream, stream.readInt32(exception), exception);
            ttl_period = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(about);
            TLRPC.writeObject(stream, bot_info);
            stream.writeInt32(common_chats_count);
            stream.writeInt32(flags);
            stream.writeInt32(id);
            TLRPC.writeObject(stream, notify_settings);
            stream.writeInt32(ttl_period);
            TLRPC.writeObject(stream, user);
        }
    }

    public static class UserPhoto extends TLObject {
        public static final int constructor = 0x7023156d;
        public String first_name;
        public String last_name;
        public Photo photo;
        public FileLocation photo_big;
        public long photo_id;
        public FileLocation photo_small;
        public int user_id;

        public static UserPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserPhoto result = null;
            if (constructor == UserPhoto.constructor) result = new UserPhoto();
            else if (constructor == UserProfilePhoto.constructor) result = new UserProfilePhoto();
            else if (constructor == TL_userProfilePhoto.constructor) result = new TL_userProfilePhoto();
            return TLRPC.read(result, stream, constructor, exception, "UserPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_id = stream.readInt64(exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(first_name);
            stream.writeString(last_name);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, photo_big);
            stream.writeInt64(photo_id);
            TLRPC.writeObject(stream, photo_small);
            stream.writeInt32(user_id);
        }
    }

    public static class UserPhotos extends PhotosResult {
        public static final int constructor = 0x287df1fb;

        public static UserPhotos TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserPhotos result = null;
            if (constructor == UserPhotos.constructor) result = new UserPhotos();
            return TLRPC.read(result, stream, constructor, exception, "UserPhotos");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            photos = TLRPC.readVector(stream, exception, Photo::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, photos);
        }
    }

    public static class UserProfilePhoto extends UserPhoto {
        public static final int constructor = 0xc6338f7d;

        public static UserProfilePhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserProfilePhoto result = null;
            if (constructor == UserProfilePhoto.constructor) result = new UserProfilePhoto();
            else if (constructor == TL_userProfilePhoto.constructor) result = new TL_userProfilePhoto();
            return TLRPC.read(result, stream, constructor, exception, "UserProfilePhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            first_name = stream.readString(exception);
            last_name = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_big = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo_id = stream.readInt64(exception);
            photo_small = FileLocation.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(first_name);
            stream.writeString(last_name);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, photo_big);
            stream.writeInt64(photo_id);
            TLRPC.writeObject(stream, photo_small);
            stream.writeInt32(user_id);
        }
    }

    public static class UserSelf extends User {
        public static final int constructor = 0x84728c7a;

        public static UserSelf TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserSelf result = null;
            if (constructor == UserSelf.constructor) result = new UserSelf();
            return TLRPC.read(result, stream, constructor, exception, "UserSelf");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            access_hash = stream.readInt64(exception);
            bot = stream.readBool(exception);
            bot_chat_history = stream.readBool(exception);
            bot_nochats = stream.readBool(exception);
            calls = stream.readBool(exception);
            channelParticipant = ChannelParticipant.TLdeserialize(stream, stream.readInt32(exception), exception);
            contact = stream.readBool(exception);
            deleted = stream.readBool(exception);
            first_name = stream.readString(exception);
            hasAlias = stream.readBool(exception);
            id = stream.readInt32(exception);
            inviter_id = stream.readInt32(exception);
            last_name = stream.readString(exception);
            mutual_contact = stream.readBool(exception);
            operResult = stream.readString(exception);
            phone = stream.readString(exception);
            photo = UserPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
            premium = stream.readBool(exception);
            self = stream.readBool(exception);
            showPhoto = stream.readBool(exception);
            status = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            type = stream.readInt32(exception);
            user = User.TLdeserialize(stream, stream.readInt32(exception), exception);
            user_id = stream.readInt32(exception);
            username = stream.readString(exception);
            usernames = TLRPC.readVector(stream, exception, UserUsername::TLdeserialize);
            verified = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(access_hash);
            stream.writeBool(bot);
            stream.writeBool(bot_chat_history);
            stream.writeBool(bot_nochats);
            stream.writeBool(calls);
            TLRPC.writeObject(stream, channelParticipant);
            stream.writeBool(contact);
            stream.writeBool(deleted);
            stream.writeString(first_name);
            stream.writeBool(hasAlias);
            stream.writeInt32(id);
            stream.writeInt32(inviter_id);
            stream.writeString(last_name);
            stream.writeBool(mutual_contact);
            stream.writeString(operResult);
            stream.writeString(phone);
            TLRPC.writeObject(stream, photo);
            stream.writeBool(premium);
            stream.writeBool(self);
            stream.writeBool(showPhoto);
            TLRPC.writeObject(stream, status);
            stream.writeInt32(type);
            TLRPC.writeObject(stream, user);
            stream.writeInt32(user_id);
            stream.writeString(username);
            TLRPC.writeVector(stream, usernames);
            stream.writeBool(verified);
        }
    }

    public static class UserStatus extends TLObject {
        public static final int constructor = 0x5b0b743e;
        public int flags;
        public int id;
        public String emoji;
        public String title;
        public int expires;
        public UserStatus onlineStatus;
        public Document sticker_doc_desc;

        public static UserStatus TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserStatus result = null;
            if (constructor == UserStatus.constructor) result = new UserStatus();
            else if (constructor == StatusBase.constructor) result = new StatusBase();
            else if (constructor == StatusInfo.constructor) result = new StatusInfo();
            else if (constructor == PTRPC2.PT_personalizedStatus.constructor) result = new PTRPC2.PT_personalizedStatus();
            else if (constructor == TlObjects.StickerSetInfoV2.constructorId2) result = new TlObjects.StickerSetInfoV2();
            else if (constructor == TlObjects.EmptyMessage.constructor) result = new TlObjects.EmptyMessage();
            return TLRPC.read(result, stream, constructor, exception, "UserStatus");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt32(exception);
            emoji = stream.readString(exception);
            title = stream.readString(exception);
            expires = stream.readInt32(exception);
            onlineStatus = UserStatus.TLdeserialize(stream, stream.readInt32(exception), exception);
            sticker_doc_desc = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(id);
            stream.writeString(emoji);
            stream.writeString(title);
            stream.writeInt32(expires);
            TLRPC.writeObject(stream, onlineStatus);
            TLRPC.writeObject(stream, sticker_doc_desc);
        }
    }

    public static class UserUsername extends TLObject {
        public static final int constructor = 0x355c40ae;
        public boolean active;
        public boolean editable;
        public String username;

        public static UserUsername TLdeserialize(TlStream stream, int constructor, boolean exception) {
            UserUsername result = null;
            if (constructor == UserUsername.constructor) result = new UserUsername();
            return TLRPC.read(result, stream, constructor, exception, "UserUsername");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            active = stream.readBool(exception);
            editable = stream.readBool(exception);
            username = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(active);
            stream.writeBool(editable);
            stream.writeString(username);
        }
    }

    public static class Vector extends TLObject {
        public static final int constructor = 0x1cb5c415;
        public ArrayList<TLObject> objects = new ArrayList<>();

        public static Vector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Vector result = null;
            if (constructor == Vector.constructor) result = new Vector();
            else if (constructor == TLVector.constructor) result = new TLVector();
            return TLRPC.read(result, stream, constructor, exception, "Vector");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            objects = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, objects);
        }
    }

    public static class VectorMagic extends TLObject {
        public static final int constructor = 0x1cb5c415;
        public ArrayList<TLObject> objects = new ArrayList<>();

        public static VectorMagic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            VectorMagic result = null;
            if (constructor == VectorMagic.constructor) result = new VectorMagic();
            return TLRPC.read(result, stream, constructor, exception, "VectorMagic");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            objects = TLRPC.readVector(stream, exception, TLRPC::TLdeserializeAny);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, objects);
        }
    }

    public static class Venue extends TLObject {
        public static final int constructor = 0x50503409;
        public String provider;
        public String venue_id;
        public String title;
        public String address;

        public static Venue TLdeserialize(TlStream stream, int constructor, boolean exception) {
            Venue result = null;
            if (constructor == Venue.constructor) result = new Venue();
            return TLRPC.read(result, stream, constructor, exception, "Venue");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            provider = stream.readString(exception);
            venue_id = stream.readString(exception);
            title = stream.readString(exception);
            address = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(provider);
            stream.writeString(venue_id);
            stream.writeString(title);
            stream.writeString(address);
        }
    }

    public static class VerifyResponse extends TLObject {
        public static final int constructor = 0xdc90900a;

        public static VerifyResponse TLdeserialize(TlStream stream, int constructor, boolean exception) {
            VerifyResponse result = null;
            if (constructor == VerifyResponse.constructor) result = new VerifyResponse();
            return TLRPC.read(result, stream, constructor, exception, "VerifyResponse");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class WebDocument extends TLObject {
        public static final int constructor = 0x3b642814;
        public String mime_type;
        public String url;
        public int size;

        public static WebDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            WebDocument result = null;
            if (constructor == WebDocument.constructor) result = new WebDocument();
            return TLRPC.read(result, stream, constructor, exception, "WebDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            mime_type = stream.readString(exception);
            url = stream.readString(exception);
            size = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(mime_type);
            stream.writeString(url);
            stream.writeInt32(size);
        }
    }

    public static class WebPage extends TLObject {
        public static final int constructor = 0x55a97481;
        public String description;
        public String embed_height;
        public String embed_url;
        public String embed_width;
        public String site_name;
        public String url;
        public Photo photo;
        public Document document;

        public static WebPage TLdeserialize(TlStream stream, int constructor, boolean exception) {
            WebPage result = null;
            if (constructor == WebPage.constructor) result = new WebPage();
            else if (constructor == TL_webPageEmpty.constructor) result = new TL_webPageEmpty();
            return TLRPC.read(result, stream, constructor, exception, "WebPage");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            description = stream.readString(exception);
            embed_height = stream.readString(exception);
            embed_url = stream.readString(exception);
            embed_width = stream.readString(exception);
            site_name = stream.readString(exception);
            url = stream.readString(exception);
            photo = Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
            document = Document.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeString(description);
            stream.writeString(embed_height);
            stream.writeString(embed_url);
            stream.writeString(embed_width);
            stream.writeString(site_name);
            stream.writeString(url);
            TLRPC.writeObject(stream, photo);
            TLRPC.writeObject(stream, document);
        }
    }

    public static class account_Password extends TLObject {
        public static final int constructor = 0xb47ac635;
        public byte[] current_salt;
        public String email_unconfirmed_pattern;
        public boolean has_recovery;
        public String hint;
        public byte[] new_salt;

        public static account_Password TLdeserialize(TlStream stream, int constructor, boolean exception) {
            account_Password result = null;
            if (constructor == account_Password.constructor) result = new account_Password();
            else if (constructor == EmptyPassword.constructor) result = new EmptyPassword();
            else if (constructor == HasPasswordInfo.constructor) result = new HasPasswordInfo();
            else if (constructor == PasswordSetAccount.constructor) result = new PasswordSetAccount();
            else if (constructor == TL_account_password.constructor) result = new TL_account_password();
            return TLRPC.read(result, stream, constructor, exception, "account_Password");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            current_salt = stream.readByteArray(exception);
            email_unconfirmed_pattern = stream.readString(exception);
            has_recovery = stream.readBool(exception);
            hint = stream.readString(exception);
            new_salt = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeByteArray(current_salt);
            stream.writeString(email_unconfirmed_pattern);
            stream.writeBool(has_recovery);
            stream.writeString(hint);
            stream.writeByteArray(new_salt);
        }
    }

    public static class messages_Chats extends TLObject {
        public static final int constructor = 0x59ab1570;
        public ArrayList<Chat> chats = new ArrayList<>();

        public static messages_Chats TLdeserialize(TlStream stream, int constructor, boolean exception) {
            messages_Chats result = null;
            if (constructor == messages_Chats.constructor) result = new messages_Chats();
            return TLRPC.read(result, stream, constructor, exception, "messages_Chats");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, chats);
        }
    }

    public static class messages_Messages extends TLObject {
        public static final int constructor = 0x336cdcc8;
        public ArrayList<Message> messages = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public int count;

        public static messages_Messages TLdeserialize(TlStream stream, int constructor, boolean exception) {
            messages_Messages result = null;
            if (constructor == messages_Messages.constructor) result = new messages_Messages();
            return TLRPC.read(result, stream, constructor, exception, "messages_Messages");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            messages = TLRPC.readVector(stream, exception, Message::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            count = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, messages);
            TLRPC.writeVector(stream, users);
            TLRPC.writeVector(stream, chats);
            stream.writeInt32(count);
        }
    }

    public static class read extends TLObject {
        public static final int constructor = 0x98574167;

        public static read TLdeserialize(TlStream stream, int constructor, boolean exception) {
            read result = null;
            if (constructor == read.constructor) result = new read();
            return TLRPC.read(result, stream, constructor, exception, "read");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class readIntVector extends TLObject {
        public static final int constructor = 0x2e0c6684;

        public static readIntVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            readIntVector result = null;
            if (constructor == readIntVector.constructor) result = new readIntVector();
            return TLRPC.read(result, stream, constructor, exception, "readIntVector");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class readVector extends TLObject {
        public static final int constructor = 0xc97add25;

        public static readVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            readVector result = null;
            if (constructor == readVector.constructor) result = new readVector();
            return TLRPC.read(result, stream, constructor, exception, "readVector");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class writeIntVector extends TLObject {
        public static final int constructor = 0x4a080e72;

        public static writeIntVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            writeIntVector result = null;
            if (constructor == writeIntVector.constructor) result = new writeIntVector();
            return TLRPC.read(result, stream, constructor, exception, "writeIntVector");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class writeObject extends TLObject {
        public static final int constructor = 0x51b56797;

        public static writeObject TLdeserialize(TlStream stream, int constructor, boolean exception) {
            writeObject result = null;
            if (constructor == writeObject.constructor) result = new writeObject();
            return TLRPC.read(result, stream, constructor, exception, "writeObject");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class writeVector extends TLObject {
        public static final int constructor = 0xe2768420;

        public static writeVector TLdeserialize(TlStream stream, int constructor, boolean exception) {
            writeVector result = null;
            if (constructor == writeVector.constructor) result = new writeVector();
            return TLRPC.read(result, stream, constructor, exception, "writeVector");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_messages_getAllStickers extends TLObject {
        public static final int constructor = 0x75fc996b;
        public int type;
        public int hash;

        public static TL_messages_getAllStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getAllStickers result = null;
            if (constructor == TL_messages_getAllStickers.constructor) result = new TL_messages_getAllStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getAllStickers");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            if (constructor == TL_messages_stickerSetNotModified.constructor) {
                return TL_messages_stickerSetNotModified.TLdeserialize(stream, constructor, exception);
            }
            return AllStickers.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            type = stream.readInt32(exception);
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
            stream.writeInt32(hash);
        }
    }

    public static class TL_messages_reorderStickerSets extends TLObject {
        public static final int constructor = 0x66ab3344;
        public ArrayList<Long> order = new ArrayList<>();

        public static TL_messages_reorderStickerSets TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_reorderStickerSets result = null;
            if (constructor == TL_messages_reorderStickerSets.constructor) result = new TL_messages_reorderStickerSets();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_reorderStickerSets");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            order = TLRPC.readLongVector(stream, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeLongVector(stream, order);
        }
    }

    public static class TL_messages_installStickerSet extends TLObject {
        public static final int constructor = 0xdf314307;
        public InputStickerSet stickerset;
        public boolean archived;

        public static TL_messages_installStickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_installStickerSet result = null;
            if (constructor == TL_messages_installStickerSet.constructor) result = new TL_messages_installStickerSet();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_installStickerSet");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
            archived = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, stickerset);
            stream.writeBool(archived);
        }
    }

    public static class TL_messages_uninstallStickerSet extends TLObject {
        public static final int constructor = 0x8a974626;
        public InputStickerSet stickerset;

        public static TL_messages_uninstallStickerSet TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_uninstallStickerSet result = null;
            if (constructor == TL_messages_uninstallStickerSet.constructor) result = new TL_messages_uninstallStickerSet();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_uninstallStickerSet");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            stickerset = InputStickerSet.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, stickerset);
        }
    }

    public static class TL_messages_featuredStickers extends TLObject {
        public static final int constructor = 0x2973aef6;
        public int hash;
        public ArrayList<StickerSetCovered> sets = new ArrayList<>();
        public ArrayList<Long> unread = new ArrayList<>();

        public static TL_messages_featuredStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_featuredStickers result = null;
            if (constructor == TL_messages_featuredStickers.constructor) result = new TL_messages_featuredStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_featuredStickers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
            sets = TLRPC.readVector(stream, exception, StickerSetCovered::TLdeserialize);
            unread = TLRPC.readLongVector(stream, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            TLRPC.writeVector(stream, sets);
            TLRPC.writeLongVector(stream, unread);
        }
    }

    public static class TL_messages_getFeaturedStickers extends TLObject {
        public static final int constructor = 0x1a247b69;
        public int hash;

        public static TL_messages_getFeaturedStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getFeaturedStickers result = null;
            if (constructor == TL_messages_getFeaturedStickers.constructor) result = new TL_messages_getFeaturedStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getFeaturedStickers");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_messages_featuredStickers.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
        }
    }

    public static class TL_messages_readFeaturedStickers extends TLObject {
        public static final int constructor = 0x8dc7049f;
        public ArrayList<Long> id = new ArrayList<>();

        public static TL_messages_readFeaturedStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_readFeaturedStickers result = null;
            if (constructor == TL_messages_readFeaturedStickers.constructor) result = new TL_messages_readFeaturedStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_readFeaturedStickers");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = TLRPC.readLongVector(stream, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeLongVector(stream, id);
        }
    }

    public static class TL_messages_recentStickers extends TLObject {
        public static final int constructor = 0xcac50318;
        public int hash;
        public ArrayList<Document> stickers = new ArrayList<>();

        public static TL_messages_recentStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_recentStickers result = null;
            if (constructor == TL_messages_recentStickers.constructor) result = new TL_messages_recentStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_recentStickers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
            stickers = TLRPC.readVector(stream, exception, Document::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            TLRPC.writeVector(stream, stickers);
        }
    }

    public static class TL_messages_getRecentStickers extends TLObject {
        public static final int constructor = 0xdce847ee;
        public int type;
        public int hash;

        public static TL_messages_getRecentStickers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getRecentStickers result = null;
            if (constructor == TL_messages_getRecentStickers.constructor) result = new TL_messages_getRecentStickers();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getRecentStickers");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_messages_recentStickers.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            type = stream.readInt32(exception);
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
            stream.writeInt32(hash);
        }
    }

    /** Sets which reactions the chat's members may use; the server answers true once it keeps them. */
    public static class TL_messages_setChatAvailableReactions extends TLObject {
        public static final int constructor = 0x9c11fab2;
        public InputPeer peer;
        public ChatReactions available_reactions;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            available_reactions = ChatReactions.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            TLRPC.writeObject(stream, available_reactions);
        }
    }

    public static class TL_messages_availableReactions extends TLObject {
        public static final int constructor = 0x65190a3e;
        public int hash;
        public ArrayList<AvailableReaction> reactions = new ArrayList<>();

        public static TL_messages_availableReactions TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_availableReactions result = null;
            if (constructor == TL_messages_availableReactions.constructor) result = new TL_messages_availableReactions();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_availableReactions");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
            reactions = TLRPC.readVector(stream, exception, AvailableReaction::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
            TLRPC.writeVector(stream, reactions);
        }
    }

    public static class TL_messages_getAvailableReactions extends TLObject {
        public static final int constructor = 0x657989e7;
        public int hash;

        public static TL_messages_getAvailableReactions TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getAvailableReactions result = null;
            if (constructor == TL_messages_getAvailableReactions.constructor) result = new TL_messages_getAvailableReactions();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getAvailableReactions");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_messages_availableReactions.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(hash);
        }
    }

    public static class TL_inputPeerUser extends InputPeer {
        public static final int constructor = 0x5e2c98bb;

        public static TL_inputPeerUser TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputPeerUser result = null;
            if (constructor == TL_inputPeerUser.constructor) result = new TL_inputPeerUser();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputPeerUser");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = stream.readInt32(exception);
            access_hash = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(user_id);
            stream.writeInt64(access_hash);
        }
    }

    public static class MessagesFilter extends TLObject {
        public static final int constructor = 0x8a36ec14;

        public static MessagesFilter TLdeserialize(TlStream stream, int constructor, boolean exception) {
            MessagesFilter result = null;
            if (constructor == MessagesFilter.constructor) result = new MessagesFilter();
            else if (constructor == TL_inputMessagesFilterPhotos.constructor) result = new TL_inputMessagesFilterPhotos();
            else if (constructor == TL_inputMessagesFilterVideo.constructor) result = new TL_inputMessagesFilterVideo();
            else if (constructor == TL_inputMessagesFilterDocument.constructor) result = new TL_inputMessagesFilterDocument();
            else if (constructor == TL_inputMessagesFilterVoice.constructor) result = new TL_inputMessagesFilterVoice();
            else if (constructor == TL_inputMessagesFilterUrl.constructor) result = new TL_inputMessagesFilterUrl();
            else if (constructor == TL_inputMessagesFilterMusic.constructor) result = new TL_inputMessagesFilterMusic();
            else if (constructor == TL_inputMessagesFilterPhoneCalls.constructor) result = new TL_inputMessagesFilterPhoneCalls();
            return TLRPC.read(result, stream, constructor, exception, "MessagesFilter");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterPhotos extends MessagesFilter {
        public static final int constructor = 0xfa7419ae;

        public static TL_inputMessagesFilterPhotos TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterPhotos result = null;
            if (constructor == TL_inputMessagesFilterPhotos.constructor) result = new TL_inputMessagesFilterPhotos();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterPhotos");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterVideo extends MessagesFilter {
        public static final int constructor = 0x1c3ee37f;

        public static TL_inputMessagesFilterVideo TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterVideo result = null;
            if (constructor == TL_inputMessagesFilterVideo.constructor) result = new TL_inputMessagesFilterVideo();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterVideo");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterDocument extends MessagesFilter {
        public static final int constructor = 0x7c76ddfd;

        public static TL_inputMessagesFilterDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterDocument result = null;
            if (constructor == TL_inputMessagesFilterDocument.constructor) result = new TL_inputMessagesFilterDocument();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterDocument");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterVoice extends MessagesFilter {
        public static final int constructor = 0x87026168;

        public static TL_inputMessagesFilterVoice TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterVoice result = null;
            if (constructor == TL_inputMessagesFilterVoice.constructor) result = new TL_inputMessagesFilterVoice();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterVoice");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterUrl extends MessagesFilter {
        public static final int constructor = 0x2ab79748;

        public static TL_inputMessagesFilterUrl TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterUrl result = null;
            if (constructor == TL_inputMessagesFilterUrl.constructor) result = new TL_inputMessagesFilterUrl();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterUrl");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMessagesFilterMusic extends MessagesFilter {
        public static final int constructor = 0xadab1b19;

        public static TL_inputMessagesFilterMusic TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMessagesFilterMusic result = null;
            if (constructor == TL_inputMessagesFilterMusic.constructor) result = new TL_inputMessagesFilterMusic();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMessagesFilterMusic");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_topPeerCategoryPeers extends TLObject {
        public static final int constructor = 0xbb7f5ee9;
        public int category;
        public int count;
        public ArrayList<TL_topPeer> peers = new ArrayList<>();

        public static TL_topPeerCategoryPeers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_topPeerCategoryPeers result = null;
            if (constructor == TL_topPeerCategoryPeers.constructor) result = new TL_topPeerCategoryPeers();
            return TLRPC.read(result, stream, constructor, exception, "TL_topPeerCategoryPeers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            category = stream.readInt32(exception);
            count = stream.readInt32(exception);
            peers = TLRPC.readVector(stream, exception, TL_topPeer::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(category);
            stream.writeInt32(count);
            TLRPC.writeVector(stream, peers);
        }
    }

    public static class TL_contacts_topPeers extends TLObject {
        public static final int constructor = 0x123ff04d;
        public ArrayList<TL_topPeerCategoryPeers> categories = new ArrayList<>();
        public ArrayList<Chat> chats = new ArrayList<>();
        public ArrayList<User> users = new ArrayList<>();

        public static TL_contacts_topPeers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contacts_topPeers result = null;
            if (constructor == TL_contacts_topPeers.constructor) result = new TL_contacts_topPeers();
            return TLRPC.read(result, stream, constructor, exception, "TL_contacts_topPeers");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            categories = TLRPC.readVector(stream, exception, TL_topPeerCategoryPeers::TLdeserialize);
            chats = TLRPC.readVector(stream, exception, Chat::TLdeserialize);
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, categories);
            TLRPC.writeVector(stream, chats);
            TLRPC.writeVector(stream, users);
        }
    }

    public static class TL_contacts_topPeersNotModified extends TLObject {
        public static final int constructor = 0x63a37e96;

        public static TL_contacts_topPeersNotModified TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contacts_topPeersNotModified result = null;
            if (constructor == TL_contacts_topPeersNotModified.constructor) result = new TL_contacts_topPeersNotModified();
            return TLRPC.read(result, stream, constructor, exception, "TL_contacts_topPeersNotModified");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_contacts_getTopPeers extends TLObject {
        public static final int constructor = 0x7f48ec9e;
        public boolean bots_inline;
        public int offset;
        public int limit;
        public int hash;

        public static TL_contacts_getTopPeers TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contacts_getTopPeers result = null;
            if (constructor == TL_contacts_getTopPeers.constructor) result = new TL_contacts_getTopPeers();
            return TLRPC.read(result, stream, constructor, exception, "TL_contacts_getTopPeers");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            if (constructor == TL_contacts_topPeersNotModified.constructor) {
                return TL_contacts_topPeersNotModified.TLdeserialize(stream, constructor, exception);
            }
            return TL_contacts_topPeers.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            bots_inline = stream.readBool(exception);
            offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            hash = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bots_inline);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
            stream.writeInt32(hash);
        }
    }

    public static class TL_contacts_resetTopPeerRating extends TLObject {
        public static final int constructor = 0x50d0efd4;
        public int category;
        public InputPeer peer;

        public static TL_contacts_resetTopPeerRating TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contacts_resetTopPeerRating result = null;
            if (constructor == TL_contacts_resetTopPeerRating.constructor) result = new TL_contacts_resetTopPeerRating();
            return TLRPC.read(result, stream, constructor, exception, "TL_contacts_resetTopPeerRating");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            category = stream.readInt32(exception);
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(category);
            TLRPC.writeObject(stream, peer);
        }
    }

    public static class TL_inputFile extends InputFile {
        public static final int constructor = 0x537838e3;
        public long id;
        public int parts;
        public String name;
        public String md5_checksum;

        public static TL_inputFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputFile result = null;
            if (constructor == TL_inputFile.constructor) result = new TL_inputFile();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputFile");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            parts = stream.readInt32(exception);
            name = stream.readString(exception);
            md5_checksum = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt32(parts);
            stream.writeString(name);
            stream.writeString(md5_checksum);
        }
    }

    public static class TL_inputDocumentFileLocation extends InputFile {
        public static final int constructor = 0xef301285;
        public long id;
        public long access_hash;
        public int version;
        public byte[] file_reference;

        public static TL_inputDocumentFileLocation TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputDocumentFileLocation result = null;
            if (constructor == TL_inputDocumentFileLocation.constructor) result = new TL_inputDocumentFileLocation();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputDocumentFileLocation");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            version = stream.readInt32(exception);
            file_reference = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeInt32(version);
            stream.writeByteArray(file_reference);
        }
    }

    public static class TL_upload_file extends TLObject {
        public static final int constructor = 0xe558d0e9;
        public int type;
        public int mtime;
        public byte[] bytes;

        public static TL_upload_file TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_upload_file result = null;
            if (constructor == TL_upload_file.constructor) result = new TL_upload_file();
            return TLRPC.read(result, stream, constructor, exception, "TL_upload_file");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            type = stream.readInt32(exception);
            mtime = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(type);
            stream.writeInt32(mtime);
            stream.writeByteArray(bytes);
        }
    }

    public static class TL_upload_getFile extends TLObject {
        public static final int constructor = 0x3dce788e;
        public InputFile location;
        public int offset;
        public int limit;

        public static TL_upload_getFile TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_upload_getFile result = null;
            if (constructor == TL_upload_getFile.constructor) result = new TL_upload_getFile();
            return TLRPC.read(result, stream, constructor, exception, "TL_upload_getFile");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_upload_file.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            location = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, location);
            stream.writeInt32(offset);
            stream.writeInt32(limit);
        }
    }

    public static class TL_upload_saveFilePart extends TLObject {
        public static final int constructor = 0x5b22bf7f;
        public long file_id;
        public int file_part;
        public byte[] bytes;

        public static TL_upload_saveFilePart TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_upload_saveFilePart result = null;
            if (constructor == TL_upload_saveFilePart.constructor) result = new TL_upload_saveFilePart();
            return TLRPC.read(result, stream, constructor, exception, "TL_upload_saveFilePart");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            file_id = stream.readInt64(exception);
            file_part = stream.readInt32(exception);
            bytes = stream.readByteArray(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(file_id);
            stream.writeInt32(file_part);
            stream.writeByteArray(bytes);
        }
    }

    public static class InputMedia extends TLObject {
        public static final int constructor = 0xfaf846f4;

        public static InputMedia TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputMedia result = null;
            if (constructor == InputMedia.constructor) result = new InputMedia();
            else if (constructor == TL_inputMediaUploadedPhoto.constructor) result = new TL_inputMediaUploadedPhoto();
            else if (constructor == TL_inputMediaUploadedDocument.constructor) result = new TL_inputMediaUploadedDocument();
            else if (constructor == TL_inputMediaDocument.constructor) result = new TL_inputMediaDocument();
            return TLRPC.read(result, stream, constructor, exception, "InputMedia");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputMediaUploadedPhoto extends InputMedia {
        public static final int constructor = 0x7f241a4c;
        public InputFile file;
        public String caption;

        public static TL_inputMediaUploadedPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMediaUploadedPhoto result = null;
            if (constructor == TL_inputMediaUploadedPhoto.constructor) result = new TL_inputMediaUploadedPhoto();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMediaUploadedPhoto");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, file);
            stream.writeString(caption);
        }
    }

    public static class TL_inputMediaUploadedDocument extends InputMedia {
        public static final int constructor = 0x3518691b;
        public InputFile file;
        public String mime_type;
        public ArrayList<DocumentAttribute> attributes = new ArrayList<>();
        public String caption;

        public static TL_inputMediaUploadedDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMediaUploadedDocument result = null;
            if (constructor == TL_inputMediaUploadedDocument.constructor) result = new TL_inputMediaUploadedDocument();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMediaUploadedDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
            mime_type = stream.readString(exception);
            attributes = TLRPC.readVector(stream, exception, DocumentAttribute::TLdeserialize);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, file);
            stream.writeString(mime_type);
            TLRPC.writeVector(stream, attributes);
            stream.writeString(caption);
        }
    }

    public static class TL_inputMediaDocument extends InputMedia {
        public static final int constructor = 0xab1e541a;
        public TL_inputDocument id;
        public String caption;

        public static TL_inputMediaDocument TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_inputMediaDocument result = null;
            if (constructor == TL_inputMediaDocument.constructor) result = new TL_inputMediaDocument();
            return TLRPC.read(result, stream, constructor, exception, "TL_inputMediaDocument");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = TL_inputDocument.TLdeserialize(stream, stream.readInt32(exception), exception);
            caption = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, id);
            stream.writeString(caption);
        }
    }

    public static class TL_messages_getDialogs extends TLObject {
        public static final int constructor = 0x3d04e564;
        public int offset_date;
        public int offset_id;
        public InputPeer offset_peer;
        public int limit;
        public int folder_id;

        public static TL_messages_getDialogs TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getDialogs result = null;
            if (constructor == TL_messages_getDialogs.constructor) result = new TL_messages_getDialogs();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getDialogs");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return DialogsResult.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            offset_date = stream.readInt32(exception);
            offset_id = stream.readInt32(exception);
            offset_peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            limit = stream.readInt32(exception);
            folder_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(offset_date);
            stream.writeInt32(offset_id);
            TLRPC.writeObject(stream, offset_peer);
            stream.writeInt32(limit);
            stream.writeInt32(folder_id);
        }
    }

    /** messages.deleteMessages: deletes the messages, for the other side too when revoke is set; answers Bool. */
    public static class TL_messages_deleteMessages extends TLObject {
        public static final int constructor = 0xae991e20;
        public int flags;
        public boolean revoke;
        public ArrayList<Integer> id = new ArrayList<>();

        public static TL_messages_deleteMessages TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_deleteMessages result = null;
            if (constructor == TL_messages_deleteMessages.constructor) result = new TL_messages_deleteMessages();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_deleteMessages");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            flags = stream.readInt32(exception);
            revoke = (flags & 1) != 0;
            id = TLRPC.readIntVector(stream, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            flags = revoke ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            TLRPC.writeIntVector(stream, id);
        }
    }

    public static class TL_messages_getHistory extends TLObject {
        public static final int constructor = 0xa2493b88;
        public InputPeer peer;
        public int offset_id;
        public int offset_date;
        public int add_offset;
        public int limit;
        public int max_id;
        public int min_id;

        public static TL_messages_getHistory TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_messages_getHistory result = null;
            if (constructor == TL_messages_getHistory.constructor) result = new TL_messages_getHistory();
            return TLRPC.read(result, stream, constructor, exception, "TL_messages_getHistory");
        }

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return messages_Messages.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            offset_id = stream.readInt32(exception);
            offset_date = stream.readInt32(exception);
            add_offset = stream.readInt32(exception);
            limit = stream.readInt32(exception);
            max_id = stream.readInt32(exception);
            min_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(offset_id);
            stream.writeInt32(offset_date);
            stream.writeInt32(add_offset);
            stream.writeInt32(limit);
            stream.writeInt32(max_id);
            stream.writeInt32(min_id);
        }
    }

    /** Tells the server the dialog's received messages up to max_id are read (its own id: the CRC32 of its name). */
    public static class TL_messages_readHistory extends TLObject {
        public static final int constructor = 0x86808a21;
        public InputPeer peer;
        public int max_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            max_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeInt32(max_id);
        }
    }

    /** Adds a user to a basic group; the reply is the updates of the change. */
    public static class TL_messages_addChatUser extends TLObject {
        public static final int constructor = 0xe95fc565;
        public int chat_id;
        public InputUser user_id;
        public int fwd_limit;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            fwd_limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
            TLRPC.writeObject(stream, user_id);
            stream.writeInt32(fwd_limit);
        }
    }

    /** Removes a user (the account itself: leaves) from a basic group. */
    public static class TL_messages_deleteChatUser extends TLObject {
        public static final int constructor = 0x359b469e;
        public int chat_id;
        public InputUser user_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
            TLRPC.writeObject(stream, user_id);
        }
    }

    /** Adds users to a channel or supergroup. */
    public static class TL_channels_inviteToChannel extends TLObject {
        public static final int constructor = 0xc5aa022c;
        public InputChannel channel;
        public ArrayList<InputUser> users = new ArrayList<>();

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            users = TLRPC.readVector(stream, exception, InputUser::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeVector(stream, users);
        }
    }

    /** The account leaves a channel or supergroup. */
    public static class TL_channels_leaveChannel extends TLObject {
        public static final int constructor = 0xd69e3820;
        public InputChannel channel;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
        }
    }

    /** The full info of a basic group. */
    public static class TL_messages_getFullChat extends TLObject {
        public static final int constructor = 0x08013e7d;
        public int chat_id;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return ChatFullResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
        }
    }

    /** The full info of a channel or supergroup. */
    public static class TL_channels_getFullChannel extends TLObject {
        public static final int constructor = 0x753acda7;
        public InputChannel channel;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return ChatFullResponse.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
        }
    }

    /** The photo a chat is to show: a file just uploaded, or none. */
    public static class InputChatPhoto extends TLObject {
        public static final int constructor = 0xd4eb2d74;

        public static InputChatPhoto TLdeserialize(TlStream stream, int constructor, boolean exception) {
            InputChatPhoto result = null;
            if (constructor == InputChatPhoto.constructor) result = new InputChatPhoto();
            else if (constructor == TL_inputChatPhotoEmpty.constructor) result = new TL_inputChatPhotoEmpty();
            else if (constructor == TL_inputChatUploadedPhoto.constructor) result = new TL_inputChatUploadedPhoto();
            return TLRPC.read(result, stream, constructor, exception, "InputChatPhoto");
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** No photo: the chat's photo is removed. */
    public static class TL_inputChatPhotoEmpty extends InputChatPhoto {
        public static final int constructor = 0xb619d345;

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_inputChatUploadedPhoto extends InputChatPhoto {
        public static final int constructor = 0x497ede34;
        public InputFile file;

        @Override
        public void readParams(TlStream stream, boolean exception) {
            file = InputFile.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, file);
        }
    }

    /** Renames a basic group; the reply is the updates of the change. */
    public static class TL_messages_editChatTitle extends TLObject {
        public static final int constructor = 0x1c880f60;
        public int chat_id;
        public String title;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
            stream.writeString(title);
        }
    }

    /** Renames a channel or supergroup; the reply is the updates of the change. */
    public static class TL_channels_editTitle extends TLObject {
        public static final int constructor = 0x013ff97d;
        public InputChannel channel;
        public String title;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            title = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            stream.writeString(title);
        }
    }

    /** Sets the about text of a group or channel; answers Bool. */
    public static class TL_messages_editChatAbout extends TLObject {
        public static final int constructor = 0x824a55e8;
        public InputPeer peer;
        public String about;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            peer = InputPeer.TLdeserialize(stream, stream.readInt32(exception), exception);
            about = stream.readString(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, peer);
            stream.writeString(about);
        }
    }

    /** Sets or removes the photo of a basic group; the reply is the updates of the change. */
    public static class TL_messages_editChatPhoto extends TLObject {
        public static final int constructor = 0x2309f313;
        public int chat_id;
        public InputChatPhoto photo;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            chat_id = stream.readInt32(exception);
            photo = InputChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(chat_id);
            TLRPC.writeObject(stream, photo);
        }
    }

    /** Sets or removes the photo of a channel or supergroup; the reply is the updates of the change. */
    public static class TL_channels_editPhoto extends TLObject {
        public static final int constructor = 0x3ebe050e;
        public InputChannel channel;
        public InputChatPhoto photo;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Updates.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            channel = InputChannel.TLdeserialize(stream, stream.readInt32(exception), exception);
            photo = InputChatPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, channel);
            TLRPC.writeObject(stream, photo);
        }
    }

    /** Whether a personalized status may be posted to moments too: the reply is TL_boolTrue when it may. */
    public static class TL_account_checkStatusSync2Moment extends TLObject {
        public static final int constructor = 0x236ff5b3;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** Whether a new bio may be posted to moments too (TL_account_updateProfile.sync2Moment): TL_boolTrue when it may. */
    public static class TL_account_checkAboutSync2Moment extends TLObject {
        public static final int constructor = 0xc05352d9;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    /** The groups the account shares with a user (max_id: below which chat id, limit: at most how many); the reply is messages_Chats. */
    public static class TL_messages_getCommonChats extends TLObject {
        public static final int constructor = 0xbb60b999;
        public InputUser user_id;
        public int max_id;
        public int limit;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return messages_Chats.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            user_id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            max_id = stream.readInt32(exception);
            limit = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, user_id);
            stream.writeInt32(max_id);
            stream.writeInt32(limit);
        }
    }

    /** Star-marks a contact or takes the mark away: the reply is TL_boolTrue once the server keeps it. */
    public static class TL_contacts_starMarkContact extends TLObject {
        public static final int constructor = 0xdf0ab492;
        public InputUser id;
        public boolean star;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            star = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, id);
            stream.writeBool(star);
        }
    }

    /** Blocks a user or unblocks them: the reply is TL_boolTrue once the server keeps it. */
    public static class TL_contacts_setBlocked extends TLObject {
        public static final int constructor = 0x7f306096;
        public InputUser id;
        public boolean blocked;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return Bool.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            id = InputUser.TLdeserialize(stream, stream.readInt32(exception), exception);
            blocked = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeObject(stream, id);
            stream.writeBool(blocked);
        }
    }

    /** The users the account blocked, as the server keeps them: the reply is TL_contacts_blocked. */
    public static class TL_contacts_getBlocked extends TLObject {
        public static final int constructor = 0x51754104;

        @Override
        public TLObject deserializeResponse(TlStream stream, int constructor, boolean exception) {
            return TL_contacts_blocked.TLdeserialize(stream, constructor, exception);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
        }
    }

    public static class TL_contacts_blocked extends TLObject {
        public static final int constructor = 0xfb8d7911;
        public ArrayList<User> users = new ArrayList<>();

        public static TL_contacts_blocked TLdeserialize(TlStream stream, int constructor, boolean exception) {
            TL_contacts_blocked result = null;
            if (constructor == TL_contacts_blocked.constructor) result = new TL_contacts_blocked();
            return TLRPC.read(result, stream, constructor, exception, "TL_contacts_blocked");
        }

        @Override
        public void readParams(TlStream stream, boolean exception) {
            users = TLRPC.readVector(stream, exception, User::TLdeserialize);
        }

        @Override
        public void serializeToStream(TlStream stream) {
            stream.writeInt32(constructor);
            TLRPC.writeVector(stream, users);
        }
    }
}
