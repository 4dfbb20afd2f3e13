/*
 * Routes int-keyed events from posters to registered observers. The int constants are the keys:
 * addObserver files an observer under an id in a center's observers map, and postNotificationName
 * looks that id up, copies the list under the same lock, and calls each observer that is still
 * registered, passing the center's account. A post made off the main looper re-enters itself
 * through AndroidUtilities.runOnUIThread and returns at once, so delivery happens later. Several
 * constants are aliases of others and share their observer lists. The animation flag is stored
 * beside the observers but takes no part in dispatch.
 */
package org.welnovel.messenger;

import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Event bus of the app: one center per account and one global center. Observers register for an
 * id and are called on the main thread; a post from another thread is handed to the main thread.
 */
public class NotificationCenter {

    /**
     * Each constant is an id used as the key into a center's observers map, so a post reaches only
     * the observers added under the same number. For example, addObserver(o,
     * accountSettingsChanged) files o under key 1, and only a post with id 1, under any name
     * holding 1, reaches it. The numbers carry no order or meaning for the dispatcher. A new id
     * has to differ from every number used here, or its events land in another name's list.
     */
    public static final int accountSettingsChanged = 1;
    public static final int accountStatusUpdated = 2;
    public static final int activeCodeConnectSuccessful = 3;
    public static final int activeCodeStateChanged = 4;
    public static final int addUpdowFailed = 5;
    public static final int addUserFailed = 6;
    public static final int adInfoLoaded = 7;
    public static final int AlbumLoadMore = 8;
    public static final int AlbumQueryCover = 9;
    public static final int albumsDidLoaded = 10;
    public static final int albumshowposition = 11;
    public static final int allStickersDidLoad = 12;
    public static final int apkDownloaded = 13;
    public static final int apkDownloadSuccess = 14;
    public static final int appConfigUpdated = 15;
    public static final int applyAuthReceived = 16;
    public static final int archivedStickersCountDidLoad = 17;
    public static final int assetsLoaded = 18;
    public static final int audioDidSent = 19;
    public static final int audioPlaybackFailed = 20;
    public static final int audioPlaybackStopped = 21;
    public static final int audioPlayingReset = 22;
    public static final int audioPlayingStarted = 23;
    public static final int audioPlayStateChanged = 24;
    public static final int AUDIO_PROGRESS = 25;
    public static final int authorizationsNumberLoaded = 26;
    /**
     * The value 27 is also published as oauthTokenReceived, so both names share one observer list.
     * oauthTokenLoaded (462) and oauthTokenResult (463) have their own keys and are not reached by
     * a post under 27.
     */
    public static final int authTokenReceived = 27;
    public static final int autoDeleteChanged = 28;
    public static final int avatarUpdated = 29;
    public static final int backupAddressResult = 30;
    public static final int bankIconLoaded = 31;
    public static final int bankInfoLoaded = 32;
    public static final int bankInfoLoadFailed = 33;
    public static final int bankListItemSelected = 34;
    public static final int bankListLoaded = 35;
    public static final int bankListLoadFailed = 36;
    public static final int bankSelected = 37;
    public static final int bindAccount = 38;
    /**
     * Shares 39 with bindAccountFail. A post under either name reaches observers registered under
     * either, because both resolve to the same key.
     */
    public static final int bindAccountFailed = 39;
    public static final int bindAccountResult = 40;
    public static final int bindAccountSubmitted = 41;
    public static final int bindAccountSuccess = 42;
    public static final int bindInfoChanged = 43;
    public static final int bindInfoLoaded = 44;
    public static final int bindInfoLoadFailed = 45;
    public static final int bindStatusUpdated = 46;
    /**
     * Shares 47 with blockedUsersDidLoad, which is declared with the aliases further down.
     */
    public static final int blockedUsersDidLoaded = 47;
    public static final int botInfoDidLoad = 48;
    public static final int botListUpdated = 49;
    public static final int bottomBarHiddenChanged = 50;
    public static final int btcQrScanResult = 51;
    public static final int btcScanResult = 52;
    public static final int callBackToMiniProgramForShare = 53;
    public static final int callUplaunchActivityForLaunchMiniProgram = 54;
    public static final int callUpLaunchActivityForOAuth = 55;
    /**
     * Differs from callUplaunchActivityForPayment only in the case of one letter, yet the two hold
     * 56 and 57. An observer added for one never receives posts made under the other.
     */
    public static final int callUpLaunchActivityForPayment = 56;
    public static final int callUplaunchActivityForPayment = 57;
    public static final int callUplaunchActivitySuccessfulForOAuth = 58;
    public static final int callUplaunchActivitySuccessfulForPayment = 59;
    public static final int callUplaunchActivitySuccessfulForShare = 60;
    /**
     * cameraInitialized (61) and cameraInitied (62) are separate keys with separate observer
     * lists.
     */
    public static final int cameraInitialized = 61;
    public static final int cameraInitied = 62;
    public static final int cameraStateChanged = 63;
    public static final int canAdminAtAllChanged = 64;
    public static final int canAdminAtAllUpdated = 65;
    public static final int cancelNeighbor = 66;
    public static final int cancelTransactionOrderFailure = 67;
    public static final int cancelTransactionOrderSuccess = 68;
    public static final int carouselViewAnimate = 69;
    /**
     * changePwdFailed (70) and CHANGE_PWD_FAILED (72) are separate ids, as are changePwdSuccess
     * (71) and CHANGE_PWD_SUCCESS (74). The lower-case and upper-case spellings do not reach each
     * other's observers.
     */
    public static final int changePwdFailed = 70;
    public static final int changePwdSuccess = 71;
    public static final int CHANGE_PWD_FAILED = 72;
    public static final int CHANGE_PWD_RESULT = 73;
    public static final int CHANGE_PWD_SUCCESS = 74;
    public static final int channelContentInfo = 75;
    public static final int channelExpansionLoaded = 76;
    public static final int chatActionDone = 77;
    public static final int chatAvatarUpdated = 78;
    public static final int chatChanged = 79;
    public static final int chatDidCreated = 80;
    public static final int chatDidFailCreate = 81;
    public static final int chatDisbanded = 82;
    public static final int chatInfoChanged = 83;
    /**
     * The value 84 is also reachable as chatInfoDidLoaded, declared just below, so observers
     * registered under either name sit in one list.
     */
    public static final int chatInfoDidLoad = 84;
    /** chatInfoDidLoad under the name the group screens observe. */
    public static final int chatInfoDidLoaded = chatInfoDidLoad;
    public static final int chatInfoUpdated = 86;
    public static final int chatLockToggled = 87;
    public static final int chatParticipantsChanged = 88;
    public static final int chatSettingUpdated = 89;
    public static final int chatTagsLocationUpdated = 90;
    public static final int chatTagsOrLocationUpdated = 91;
    public static final int chatTitleUpdated = 92;
    public static final int chatUserAddResult = 93;
    public static final int CHAT_BROADCAST_SENT = 94;
    public static final int checkKeyboardIfShowed = 95;
    public static final int checkOldPwdFail = 96;
    public static final int checkOldPwdSuccess = 97;
    public static final int checkSmsCode = 98;
    public static final int checkSmsCodeFail = 99;
    public static final int checkTransactionOrderFailure = 100;
    public static final int checkTransactionOrderSuccess = 101;
    public static final int checkUpdateResult = 102;
    public static final int CHECK_CODE_RESULT = 103;
    public static final int CHECK_PWD_RESULT = 104;
    public static final int cleanMessage = 105;
    public static final int cleanMessageOne = 106;
    public static final int clickDisplayDialogFolderOrNot = 107;
    public static final int clickedChatAttachViewButton = 108;
    public static final int closeActivityForMiniProgram = 109;
    public static final int closeArchivedDialogsActivity = 110;
    public static final int closeChats = 111;
    public static final int closeDialogOperateWindow = 112;
    public static final int closeDialogViewSelectMode = 113;
    public static final int closeDrawerMenu = 114;
    public static final int closeMiniProgram = 115;
    public static final int closeMiniProgramDropdownList = 116;
    public static final int closeOAuthActivity = 117;
    public static final int closeOAuthActivityForMiniProgram = 118;
    public static final int closeOrderPayActivity = 119;
    public static final int closePayForMiniProgram = 120;
    public static final int closePaymentSetting = 121;
    public static final int closePotato = 122;
    public static final int closeQrScanActivity = 123;
    public static final int coinFocusChanged = 124;
    public static final int collectedBotsChange = 125;
    public static final int collectedLoaded = 126;
    public static final int collectResult = 127;
    public static final int collectsChanged = 128;
    public static final int commentAdd = 129;
    /**
     * Shares 130 with commentDeleted. commentAdd (129) is a separate key.
     */
    public static final int commentDelete = 130;
    public static final int configFromMiniProgram = 131;
    public static final int confirmAdd = 132;
    public static final int confirmReceiveFailed = 133;
    public static final int confirmReceiveSuccess = 134;
    public static final int confirmTransactionOrderFailure = 135;
    public static final int confirmTransactionOrderSuccess = 136;
    public static final int connectionReady = 137;
    public static final int connectionStateChanged = 138;
    public static final int connectionStateDidChange = 139;
    public static final int contactApplyFailed = 140;
    public static final int contactApplyNeedReload = 141;
    public static final int contactApplySent = 142;
    public static final int contactApplySuccessed = 143;
    public static final int contactLinkHasChange = 144;
    public static final int contactsChanged = 145;
    /**
     * contactsDidLoad (146) and contactsDidLoaded (147) are separate keys. A post under one leaves
     * observers of the other untouched.
     */
    public static final int contactsDidLoad = 146;
    public static final int contactsDidLoaded = 147;
    public static final int contactsErrorNotification = 148;
    public static final int contactsImported = 149;
    public static final int contactsMenuChanged = 150;
    public static final int contactsReloadNeeded = 151;
    public static final int contactsUnreadCountChanged = 152;
    public static final int coverFileLoaded = 153;
    public static final int coverImageSelected = 154;
    public static final int createTransactionOrderFailure = 155;
    public static final int createTransactionOrderSuccess = 156;
    public static final int currencyIconsLoaded = 157;
    public static final int customizedPersonalizedStatusListLoaded = 158;
    public static final int devicesLoaded = 159;
    public static final int dialogsChanged = 160;
    public static final int dialogsNeedReload = 161;
    public static final int dialogsPageLoaded = 162;
    public static final int dialogsUnreadChanged = 163;
    public static final int dialogsUnreadCounterChanged = 164;
    public static final int dialogsUpdated = 165;
    public static final int didCallActivityShowded = 166;
    public static final int didHomeKeyPressed = 167;
    public static final int didReceiveCall = 168;
    /**
     * didReceivedNewMessages (169) and didReceiveNewMessages (170) differ by one letter but hold
     * different ids, so each has its own observers. newMessagesReceived (439) is a third, separate
     * key.
     */
    public static final int didReceivedNewMessages = 169;
    public static final int didReceiveNewMessages = 170;
    public static final int didReceivePhoneCodeResult = 171;
    public static final int didReplacedPhotoInMemCache = 172;
    public static final int didStartRinging = 173;
    /**
     * didUpdateConnectionState (174), didUpdatedConnectionState (175), connectionStateChanged
     * (138) and connectionStateDidChange (139) are four distinct keys. None of them is aliased to
     * another.
     */
    public static final int didUpdateConnectionState = 174;
    public static final int didUpdatedConnectionState = 175;
    public static final int discoverRedDotUpdated = 176;
    public static final int dismissDialogs = 177;
    public static final int dismissLoadingDialog = 178;
    public static final int displaySizeChanged = 179;
    public static final int doneUserGuidance = 180;
    public static final int drawerLayoutContainerOpenDrawer = 181;
    public static final int editGroupSuccess = 182;
    public static final int emailCodeSent = 183;
    public static final int emailVerifyResult = 184;
    public static final int emailVerifySuccess = 185;
    public static final int EMAIL_CODE_FAILED = 186;
    public static final int EMAIL_CODE_SENT = 187;
    public static final int EMAIL_SET_RESULT = 188;
    public static final int EMAIL_VERIFY_RESULT = 189;
    public static final int EMOJI_BUTTON_REFRESH = 190;
    public static final int encryptedChatCreated = 191;
    public static final int encryptedChatUpdated = 192;
    public static final int exchgPubKeyFail = 193;
    public static final int exchgPubKeySuccess = 194;
    public static final int externalFileChange = 195;
    public static final int favoriteUpdated = 196;
    /**
     * Shares 197 with featuredStickersDidLoad.
     */
    public static final int featuredStickersDidLoaded = 197;
    /**
     * Shares 199 with FileDidFailedLoad, which differs only in its capital first letter.
     * fileDidFailUpload (797) is a separate id.
     */
    public static final int fileDidFailedLoad = 199;
    public static final int fileDidLoad = 200;
    public static final int fingerprintPaySetFailed = 201;
    public static final int fingerprintPayStatusChanged = 202;
    public static final int finishScan = 203;
    public static final int floatingMiniProgram = 204;
    public static final int floatingViewRemove = 205;
    public static final int floatingViewTouchDown = 206;
    public static final int floatingWindowCleared = 207;
    public static final int floatingWindowHide = 208;
    public static final int floatingWindowTouchDown = 209;
    public static final int floatWindowTouchDown = 210;
    public static final int friendAlbumBackgroundChanged = 211;
    public static final int friendCicleLoadSuccess = 212;
    public static final int friendCicleUpdateCommentInfo = 213;
    public static final int friendCicleUpdateInfo = 214;
    public static final int friendCicleUpdateMessageInfo = 215;
    public static final int friendCircleDidloaded = 216;
    public static final int friendCircleDidloadedError = 217;
    public static final int friendCircleGetMommentBymid = 218;
    public static final int friendCircleMsgDidLoaded2 = 219;
    public static final int friendCirclePersonAlbumLoaded = 220;
    public static final int friendCirclePhotograph = 221;
    public static final int friendCirclePostSend = 222;
    public static final int friendCircleRecord = 223;
    public static final int friendCircleRecordException = 224;
    public static final int friendCircleRecordProgressChanged = 225;
    public static final int friendCircleRecordShort = 226;
    public static final int friendCircleSendSuccess = 227;
    public static final int friendCircleTextSend = 228;
    public static final int friendCircleUpdateInterface = 229;
    public static final int friendCircleUreadMsgLoad = 230;
    public static final int friendCircleVideoThumb = 231;
    public static final int friendRequestFailed = 232;
    public static final int friendRequestSent = 233;
    public static final int gameGroupConfigChanged = 234;
    public static final int gameTagLoaded = 235;
    public static final int getAdDetail = 236;
    public static final int getConfig = 237;
    public static final int getCurrencyIcon = 238;
    public static final int getEmailCodeFailed = 239;
    public static final int getEmailCodeSuccess = 240;
    public static final int getKeyboardIfShowed = 241;
    public static final int getMessageList = 242;
    public static final int getNearbyGroup = 243;
    public static final int getNearByPeople = 244;
    public static final int getNosecretpayStatus = 245;
    public static final int getOrderDetail = 246;
    public static final int getPayConfig = 247;
    public static final int getPayResult = 248;
    public static final int getPayWaySetSuccess = 249;
    public static final int getStickersUsageAmonutOfficial = 250;
    public static final int getStickersUsageAmonutUser = 251;
    public static final int getTransactionConfigFailure = 252;
    public static final int getTransactionConfigSuccessful = 253;
    public static final int getTransactionHandlingFeeFailure = 254;
    public static final int getTransactionHandlingFeeSuccess = 255;
    public static final int getTransferConfig = 256;
    public static final int getTransferInfo = 257;
    public static final int getUpdateInfo = 258;
    public static final int getUserInfoDialogList = 259;
    public static final int globalStateChanged = 260;
    public static final int greetingSent = 261;
    public static final int groupBlocklistChanged = 262;
    public static final int groupDisbanded = 263;
    public static final int groupExpansionLoaded = 264;
    public static final int groupNickNameChanged = 265;
    public static final int groupTagLoaded = 266;
    public static final int guidanceCheckRequested = 267;
    public static final int guidanceClosed = 268;
    public static final int guidanceReady = 269;
    public static final int guidanceRequested = 270;
    public static final int guidanceShowStep = 271;
    public static final int guidanceSyncStart = 273;
    public static final int guidanceUpdated = 274;
    public static final int hasPwdState = 276;
    public static final int hiddenCoverAfterDialogFolderLongClick = 277;
    public static final int hiddenKeyboard = 278;
    /**
     * Four names resolve to 279: this one, guideDismissed, guidanceStepFinished and
     * userGuidanceClosed. A post under any of them reaches observers added under any of them.
     * guidanceClosed (268) and userGuidanceDone (706) are not part of that group.
     */
    public static final int hiddenUserGuidance = 279;
    public static final int hideDappLoading = 280;
    public static final int hideFloatWindow = 281;
    public static final int hideLoading = 282;
    public static final int hideMiniProgramEntry = 283;
    public static final int HISTORY_BY_YEAR_FAILED = 284;
    public static final int HISTORY_BY_YEAR_LOADED = 285;
    public static final int inviteCodeConnectSuccess = 286;
    public static final int inviteCodeStateChanged = 287;
    public static final int ipUpdateStateChanged = 288;
    public static final int jsonNull = 289;
    public static final int k6 = 290;
    public static final int KEYBOARD_CHANGED = 291;
    public static final int knockAudioSent = 292;
    public static final int knockBannedBySpeedLimit = 293;
    public static final int knockConnecting = 294;
    public static final int knockDoorOpened = 295;
    public static final int knockFetching = 296;
    public static final int knockFetchSuccess = 297;
    public static final int knockKicked = 298;
    public static final int knockLeaveAddContactTip = 299;
    public static final int knockMatched = 300;
    public static final int knockReadyToKick = 301;
    public static final int knockReceivedMessage = 302;
    public static final int knockReset = 303;
    public static final int knockSendError = 304;
    public static final int knockSendMessage = 305;
    public static final int knockTokenInvalid = 306;
    public static final int knockUnBannedBySpeedLimit = 307;
    public static final int languageChanged = 308;
    public static final int launchActivityReadyForPayment = 309;
    public static final int launchMiniGame = 310;
    public static final int launchMiniProgram = 311;
    public static final int layoutChanged = 312;
    public static final int linkStatusChanged = 313;
    public static final int loadBankIcon = 314;
    public static final int loadBankList = 315;
    public static final int loadBankListFail = 316;
    public static final int loadMiniProgramRecentList = 317;
    public static final int loadRechargeLimitFail = 318;
    public static final int loadRechargeLimitSuccess = 319;
    public static final int loadSmsCode = 320;
    public static final int loadSmsCodeFail = 321;
    public static final int loadSystemArgs = 322;
    public static final int loadSystemArgsFail = 323;
    public static final int loadWalletDataEnd = 324;
    public static final int loadWithdrawLimitFail = 325;
    public static final int loadWithdrawLimitSuccess = 326;
    public static final int localAudioLoaded = 327;
    public static final int localFileLoaded = 328;
    public static final int localMessagesCleared = 329;
    public static final int loginVerifyResult = 330;
    public static final int lookupByPhoneChanged = 331;
    public static final int lookupByUsernameChanged = 332;
    public static final int lookupByUsernameEnabled = 333;
    public static final int M6 = 334;
    public static final int m6 = 335;
    public static final int mainScreenResumed = 336;
    public static final int mainUserInfoChanged = 337;
    public static final int majoFlagStatuschange = 338;
    public static final int mediaCacheReset = 339;
    /**
     * Shares 341 with mediaDidLoad. mediaLoaded (342) is a separate key, so an observer of
     * mediaDidLoad does not receive posts made under mediaLoaded.
     */
    public static final int mediaDidLoaded = 341;
    public static final int mediaLoaded = 342;
    public static final int mediaUpdated = 343;
    public static final int messagePlayingDidReset = 344;
    public static final int messagePlayingDidStarted = 345;
    public static final int messagePlayingPlayStateChanged = 346;
    public static final int messagePlayingProgressDidChanged = 347;
    public static final int messageReceivedByAck = 348;
    /**
     * Shares 349 with MESSAGE_ID_UPDATED. messageReceivedByAck (348) is a separate key.
     */
    public static final int messageReceivedByServer = 349;
    public static final int messagesDeleted = 350;
    public static final int messagesDidLoad = 351;
    /**
     * Shares 352 with MESSAGE_SEND_ERROR.
     */
    public static final int messageSendError = 352;
    public static final int messagesRead = 353;
    public static final int messagesReadContent = 354;
    public static final int messagesViewsDidUpdate = 355;
    public static final int messageThumbGenerated = 356;
    public static final int miniProgramConfigChanged = 358;
    public static final int miniProgramEntryChanged = 359;
    public static final int miniProgramEvent = 360;
    public static final int miniProgramLaunchMiniProgram = 361;
    public static final int miniProgramMenuClose = 362;
    public static final int miniProgramMenuOpen = 363;
    public static final int miniProgramNoFullScreen = 364;
    public static final int miniProgramNotNeedFullScreen = 365;
    public static final int miniProgramObjectReceived = 366;
    public static final int miniProgramPayEnded = 367;
    public static final int miniProgramPayFinished = 368;
    public static final int miniProgramPaymentStarted = 369;
    public static final int miniProgramRecentChanged = 370;
    public static final int miniProgramRecentLoaded = 371;
    public static final int miniProgramRelaunch = 372;
    public static final int miniProgramReport = 373;
    public static final int miniProgramResult = 374;
    public static final int miniProgramShareMenu = 375;
    public static final int miniProgramShareToFriends = 376;
    public static final int miniProgramShareToMoments = 377;
    public static final int miniProgramSystemConfig = 378;
    public static final int MINI_PROGRAM_USED_APPS_UPDATED = 379;
    public static final int modifyNosecretTokenFailed = 380;
    public static final int modifyNosecretTokenSuccess = 381;
    public static final int momentAdClicked = 382;
    public static final int momentAddTextComment = 383;
    public static final int momentAudioDeleted = 384;
    public static final int momentCancelSend = 385;
    public static final int momentCommentPublished = 386;
    public static final int momentConfigChanged = 387;
    public static final int momentDeleted = 388;
    public static final int momentDeleteMom = 389;
    public static final int MomentDeleteTextComment = 390;
    public static final int momentDownEvent = 391;
    public static final int momentLikeChanged = 392;
    public static final int momentLoaded = 393;
    public static final int momentLoadMore = 394;
    public static final int momentMoreNearbyLocation = 395;
    public static final int momentNearbyLocation = 396;
    public static final int momentPermissionPaused = 397;
    public static final int MomentQueryCover = 398;
    public static final int momentReplyComment = 399;
    public static final int momentResendStatus = 400;
    public static final int momentResent = 401;
    public static final int momentsClosePersonAlbumActivity = 402;
    public static final int momentSend = 403;
    public static final int momentSendSuccess = 404;
    public static final int momentSendThenBackToMiniProgram = 405;
    public static final int momentSent = 406;
    public static final int momentSettingChanged = 407;
    public static final int momentSettingsChanged = 408;
    public static final int momentSettingsSaved = 409;
    public static final int momentSettingUpdated = 410;
    public static final int momentsUpdated = 411;
    public static final int momentUnlikeChanged = 412;
    public static final int momentUnreadMessageCount = 413;
    public static final int momentUnreadUpdated = 414;
    public static final int momentUpEvent = 415;
    public static final int momentUploadImage = 416;
    public static final int momentUploadVideo = 417;
    public static final int MOMENT_VISIBILITY_CHANGED = 418;
    public static final int monthSumFail = 419;
    public static final int multiDeviceLoginChanged = 420;
    public static final int musicDidLoad = 421;
    public static final int N6 = 422;
    public static final int n6 = 423;
    public static final int nameUpdated = 424;
    public static final int nearbyContactAccept = 425;
    public static final int nearbyNotifyUpdated = 426;
    public static final int needReloadStatusList = 427;
    public static final int needShowAlert = 428;
    public static final int networkDiagnosisStart = 429;
    public static final int networkDisconnected = 430;
    public static final int netWorkError = 431;
    public static final int networkHealthConnectionSpeed = 432;
    public static final int networkHealthOperation = 433;
    public static final int networkHealthStateChanged = 434;
    public static final int networkHealthTestResult = 435;
    public static final int networkHealthUpdateFooter = 436;
    public static final int networkSpeedUpdated = 437;
    public static final int NETWORK_STATE_CHANGED = 438;
    public static final int newMessagesReceived = 439;
    public static final int nosecretPayPassword = 440;
    public static final int noSecretPayPwdVerified = 441;
    public static final int nosecretpayVerifyPwdSuccess = 442;
    public static final int nosecretTokenModified = 443;
    public static final int notificationsPending = 444;
    public static final int notificationsSettingsUpdated = 445;
    public static final int o6 = 446;
    public static final int oauthApplyAuthLoaded = 447;
    public static final int oauthAuthorizationLoaded = 448;
    public static final int oauthBitmapLoaded = 449;
    /**
     * oauthCanceled (450) and oauthCancelled (451) are spelled differently and keyed differently.
     * An observer must use the same spelling as the poster.
     */
    public static final int oauthCanceled = 450;
    public static final int oauthCancelled = 451;
    public static final int oauthClientIconLoaded = 452;
    public static final int oauthClientInfo = 453;
    public static final int oauthClientInfoLoaded = 454;
    public static final int oauthClientInfoResult = 455;
    public static final int oauthClientLoaded = 456;
    public static final int oauthFinish = 457;
    public static final int oauthHideLoading = 458;
    public static final int oauthResult = 459;
    public static final int oauthResultReceived = 460;
    public static final int oauthSessionIdResult = 461;
    public static final int oauthTokenLoaded = 462;
    public static final int oauthTokenResult = 463;
    public static final int officialPersonalizedStatusListLoaded = 464;
    public static final int openFloatingUrl = 465;
    public static final int openFloatingWindow = 466;
    public static final int openOauthActivityForMiniProgram = 467;
    public static final int openOAuthForMiniProgram = 468;
    public static final int openPayForMiniProgram = 469;
    public static final int openQrScanner = 470;
    public static final int openQRScannerForMiniProgram = 471;
    public static final int openScanForMiniProgram = 472;
    public static final int openShareForMiniProgram = 473;
    public static final int openUrlInApp = 474;
    public static final int openUrlInAppDeferred = 475;
    public static final int openUrlInAppWithFlag = 476;
    public static final int openWalletTab = 477;
    public static final int orderDetailFail = 478;
    public static final int orderDetailLoaded = 479;
    public static final int orderHistoryFail = 480;
    public static final int otherAccountsChanged = 481;
    public static final int otherAccountsUnread = 482;
    public static final int pageReset = 484;
    public static final int pagerSwipeDisabled = 485;
    public static final int pagerSwipeEnabled = 486;
    public static final int participantsUpdated = 487;
    public static final int passcodeDidChanged = 488;
    /**
     * passwordSet (490), PASSWORD_SET (494) and payPasswordSet (512) are three separate keys.
     */
    public static final int passwordChanged = 489;
    public static final int passwordSet = 490;
    public static final int passwordStateChanged = 491;
    public static final int passwordStateUpdated = 492;
    public static final int passwordVerifyDismiss = 493;
    public static final int PASSWORD_SET = 494;
    public static final int PASSWORD_VERIFIED = 495;
    public static final int payByQrCodeFailure = 496;
    public static final int payByQrCodeSuccessful = 497;
    public static final int payConfigDidLoad = 498;
    public static final int payConfigLoaded = 499;
    public static final int paymentErrorMessage = 500;
    public static final int paymentFinished = 501;
    public static final int paymentListLoaded = 502;
    public static final int paymentLoadError = 503;
    public static final int paymentRequested = 504;
    public static final int paymentStatusUnchanged = 505;
    public static final int paymentVerifyError = 506;
    public static final int paymentVerifySuccess = 507;
    public static final int payOrderClose = 508;
    public static final int payOrderError = 509;
    public static final int payOrderFinished = 510;
    public static final int payOrderUpdated = 511;
    public static final int payPasswordSet = 512;
    public static final int payRequestFailed = 513;
    public static final int payResult = 514;
    public static final int payResultReceived = 515;
    public static final int paySetActionResult = 516;
    public static final int paySetResult = 517;
    public static final int paySetUpdated = 518;
    public static final int peopleNearbyDeleteContact = 519;
    public static final int PeopleNearbyUnReadCount = 520;
    public static final int personalizedNotifySwitchChanged = 521;
    public static final int personalizedStatusChanged = 522;
    public static final int phoneBookChanged = 523;
    public static final int phoneBookDidLoad = 524;
    public static final int phoneBookSynced = 525;
    public static final int phoneNumberChanged = 526;
    public static final int phoneNumSetSuccess = 527;
    public static final int pictureSaved = 528;
    public static final int PLAYING_PROGRESS_CHANGED = 529;
    public static final int PLAYING_RESET = 530;
    public static final int premiumStatusChanged = 531;
    public static final int privacyChanged = 532;
    public static final int privacyRulesUpdated = 533;
    public static final int privacySwitchesUpdated = 534;
    public static final int pushMessagesUpdated = 535;
    public static final int pwdReset = 536;
    public static final int pwdResetFail = 537;
    public static final int pwdRpConfigUpdated = 538;
    public static final int q6 = 539;
    public static final int qrCodeScanned = 540;
    public static final int qrLoginViewCreated = 541;
    public static final int qrScanResult = 542;
    public static final int queryBagBind = 543;
    public static final int queryBagBindFail = 544;
    public static final int querySystemConfig = 545;
    public static final int querySystemConfigFailure = 546;
    public static final int reactionsUpdated = 548;
    public static final int RECEIVED_MESSAGE = 549;
    public static final int recentDocumentsDidLoad = 550;
    public static final int RECENT_USE_REFRESH = 551;
    public static final int recharge = 552;
    public static final int rechargeFail = 553;
    public static final int rechargeForOther = 554;
    public static final int rechargeSuccess = 555;
    public static final int recommendFriendsUpdate = 556;
    public static final int recordAudioFirstWave = 557;
    public static final int recordDurationTooShort = 558;
    public static final int RECORDED_AUDIO = 559;
    public static final int recordProgressChanged = 560;
    public static final int recordStartError = 561;
    /**
     * recordStopped (562) and RECORD_STOPPED (565) are separate keys. By contrast, RECORD_STARTED
     * (564) and recordStarted are the same key through the alias below.
     */
    public static final int recordStopped = 562;
    public static final int recordTooShort = 563;
    public static final int RECORD_STARTED = 564;
    public static final int RECORD_STOPPED = 565;
    public static final int redDotStateChanged = 566;
    /**
     * redPacketHistoryLoaded (567) and redpacketHistoryLoaded (568) differ only in the case of one
     * letter and are separate keys.
     */
    public static final int redPacketHistoryLoaded = 567;
    public static final int redpacketHistoryLoaded = 568;
    public static final int redPacketReceived = 569;
    public static final int refundTransferFaile = 570;
    public static final int reloadHints = 571;
    public static final int reloadInlineHints = 572;
    public static final int remindReceiveFaile = 573;
    public static final int remindReceiveSuccess = 574;
    public static final int removedItemFromFloatingWindow = 575;
    public static final int replaceMessagesObjects = 576;
    public static final int REPLIES_UPDATED = 577;
    public static final int requestedReadContactPermission = 578;
    public static final int requestOauth = 579;
    public static final int requestOauthFallback = 580;
    public static final int REQUEST_FAILED = 581;
    public static final int resetQrScanResult = 582;
    public static final int resetScanResult = 583;
    public static final int RESET_PWD_FAILED = 584;
    public static final int RESET_PWD_SUCCESS = 585;
    public static final int restOAuthActivity = 586;
    public static final int resumeMiniProgram = 587;
    public static final int returnToMiniProgram = 588;
    public static final int robotListUpdated = 589;
    public static final int rpmArgsUpdated = 590;
    public static final int rpmPayConfigLoaded = 591;
    public static final int rpmPayWaysLoaded = 592;
    public static final int scanResultChanged = 593;
    public static final int screenOrientationLandscape = 594;
    public static final int screenOrientationPortrait = 595;
    public static final int screenRecordDetected = 596;
    public static final int screenRotatedLandscape = 597;
    public static final int screenRotatedPortrait = 598;
    public static final int screenshotTaken = 599;
    public static final int sdkLaunched = 600;
    public static final int sdkQrScanCancelled = 601;
    public static final int sdkScanDone = 602;
    public static final int sdkStateChanged = 603;
    public static final int searchSettingsLoaded = 604;
    public static final int searchSettingsUpdated = 605;
    public static final int searchSwitchError = 606;
    public static final int searchSwitchLoaded = 607;
    public static final int searchSwitchUpdated = 608;
    public static final int selectBank = 609;
    public static final int selfUserUpdated = 610;
    public static final int sendCodeResult = 611;
    public static final int sendGreeting = 612;
    public static final int sensitiveSettingsUpdated = 613;
    public static final int serverCheckFailure = 614;
    public static final int serverCheckSuccess = 615;
    public static final int serverConnectTimeout = 616;
    public static final int setNickNameInChannel = 617;
    public static final int setPwdFail = 618;
    public static final int setPwdSuccess = 619;
    public static final int setStatusBarLignt = 620;
    public static final int settingsChanged = 621;
    public static final int settingsUpdated = 622;
    public static final int sharedDocumentsLoaded = 623;
    public static final int sharedLinksLoaded = 626;
    public static final int shareMessageCanceled = 627;
    public static final int shareMessageCompleted = 628;
    public static final int shareMessageSent = 629;
    public static final int shareToAppMessage = 630;
    public static final int shareToFrendSuccessfulForMiniProgram = 631;
    public static final int showAlert = 632;
    public static final int showCameraView = 633;
    public static final int showCoverAfterDialogFolderLongClick = 634;
    public static final int showErrorAlert = 635;
    public static final int showFloatingPermissionReqDialog = 636;
    public static final int showLoadingDialog = 637;
    public static final int showMiniProgramEntry = 638;
    public static final int showPointForMiniProgramAd = 639;
    public static final int showToast = 640;
    public static final int showUserGuidance = 641;
    public static final int showWalletMainPage = 642;
    public static final int signatureSetSuccess = 643;
    public static final int SIGN_IN_MODE_2 = 644;
    public static final int SIGN_IN_MODE_3 = 645;
    public static final int smsCodeSent = 646;
    public static final int smsSendError = 647;
    public static final int SPEAKER_CHANGED = 648;
    public static final int startAllHeavyAnimate = 649;
    public static final int startAllHeavyOperations = 650;
    public static final int statePrivacyDeleteUser = 651;
    public static final int stickersAddFailed = 652;
    public static final int stickersAddOrDelete = 653;
    /**
     * Shares 654 with stickersDidLoad.
     */
    public static final int stickersDidLoaded = 654;
    public static final int stickersUpdated = 655;
    public static final int stopAllHeavyAnimate = 656;
    public static final int stopAllHeavyOperations = 657;
    public static final int storiesLoaded = 658;
    public static final int storiesUpdated = 659;
    public static final int takeMiniProgramToFront = 660;
    public static final int takePotatoToFront = 661;
    public static final int THEME_CHANGED = 662;
    public static final int thirdClientIconLoaded = 663;
    public static final int thirdPartyClientReceived = 664;
    public static final int toggleAdminAtAll = 665;
    public static final int topDialogDismissed = 666;
    public static final int topDialogShown = 667;
    public static final int transferDetailClose = 668;
    public static final int transferFaile = 669;
    public static final int transferGroupFailed = 670;
    public static final int transferGroupSuccess = 671;
    public static final int transferInfoLoaded = 672;
    public static final int transferReceiveConfirmed = 673;
    public static final int transferRemindResult = 674;
    public static final int transferRevokeResult = 675;
    public static final int transferSuccess = 676;
    public static final int twoStepEmailUnconfirmed = 677;
    public static final int twoStepPasswordChanged = 678;
    public static final int twoStepPasswordRemoved = 679;
    public static final int TWO_STEP_PASSWORD_CHANGED = 680;
    public static final int TWO_STEP_PASSWORD_CLEARED = 681;
    public static final int TWO_STEP_PASSWORD_SET = 682;
    public static final int UNREAD_COUNT_CHANGED = 683;
    public static final int updateAccountInfo = 684;
    public static final int updateAccountInfoFail = 685;
    public static final int updateAvailable = 686;
    public static final int updateBindInfo = 687;
    public static final int updateCheckResult = 688;
    public static final int updateDialogList = 689;
    public static final int updateFullWalleInfo = 690;
    public static final int updateIncludeMute = 691;
    public static final int updateInterfaces = 692;
    public static final int updateIsConfirm = 693;
    public static final int updateMoment = 694;
    public static final int updateMonthSum = 695;
    public static final int updateNotificationDot = 696;
    public static final int updateOrderDetail = 697;
    public static final int updateOrderHistroy = 698;
    public static final int updateRecommendFriendsInfo = 699;
    public static final int userBioChanged = 700;
    public static final int userConfigUpdated = 701;
    public static final int userFullReloadRequested = 702;
    public static final int userFullUpdated = 703;
    public static final int userGuidanceCacheWasOK = 704;
    public static final int userGuidanceDone = 706;
    public static final int userGuidanceHighlightClicked = 707;
    public static final int userInfoChanged = 708;
    /**
     * userInfoDidLoad (709) and userInfoDidLoaded (710) are separate keys. Unlike the
     * chatInfoDidLoad pair, they are not aliased.
     */
    public static final int userInfoDidLoad = 709;
    public static final int userInfoDidLoaded = 710;
    public static final int userInfoUpdated = 711;
    public static final int usernameChanged = 712;
    public static final int userSettingsChanged = 713;
    public static final int userStatusChanged = 714;
    public static final int UUID_UPDATED = 715;
    public static final int videoSaved = 716;
    public static final int voipCallResumed = 717;
    public static final int voipCallStarted = 718;
    public static final int walletAccountListLoaded = 719;
    public static final int walletAccountListLoadFailed = 720;
    public static final int walletAssetChanged = 721;
    /**
     * Shares 722 with walletAssetsLoaded. walletAssetsUpdated (723) is a separate key.
     */
    public static final int walletAssetsDidLoad = 722;
    public static final int walletAssetsUpdated = 723;
    public static final int walletBackIntercepted = 724;
    public static final int walletBalanceChanged = 725;
    public static final int walletBalanceUpdated = 726;
    public static final int walletChanged = 727;
    public static final int walletCheckTransactionFailed = 728;
    public static final int walletClosed = 729;
    public static final int walletCoinDetailUpdated = 730;
    public static final int walletCoinFocusChanged = 731;
    public static final int walletCurrencyChanged = 732;
    public static final int walletDispatchFailed = 733;
    public static final int walletEmailCodeFailed = 734;
    public static final int walletEmailCodeSent = 735;
    public static final int walletEmailUpdated = 736;
    public static final int walletEmailUpdateFailed = 737;
    public static final int walletError = 738;
    public static final int walletFocusListChanged = 739;
    public static final int walletInfoChanged = 740;
    public static final int walletInfoDidLoad = 741;
    public static final int walletInfoLoaded = 742;
    public static final int walletInfoLoadFailed = 743;
    public static final int walletInfoUpdated = 744;
    public static final int walletLimitsDidLoad = 745;
    public static final int walletLoadingEnd = 746;
    public static final int walletLoadingStart = 747;
    public static final int walletMenuChanged = 748;
    public static final int walletModeChanged = 749;
    public static final int walletPageClosed = 750;
    public static final int walletPasswordChanged = 751;
    public static final int walletPayConfigLoaded = 752;
    public static final int walletPayFailed = 753;
    public static final int walletPaymentUpdated = 754;
    public static final int walletPaySettingLoaded = 755;
    public static final int walletPaySettingsError = 756;
    public static final int walletPaySettingsOk = 757;
    public static final int walletPaySettingsRefresh = 758;
    public static final int walletPaySucceeded = 759;
    public static final int walletPwdChanged = 760;
    public static final int walletPwdChangeFailed = 761;
    public static final int walletPwdChecked = 762;
    public static final int walletPwdCheckFailed = 763;
    public static final int walletPwdReset = 764;
    public static final int walletPwdResetFailed = 765;
    public static final int walletPwdSet = 766;
    public static final int walletPwdSetFailed = 767;
    public static final int walletPwdUpdateFailed = 768;
    public static final int walletRatesUpdated = 769;
    public static final int walletRequestCompleted = 770;
    public static final int walletRequestDidFail = 771;
    public static final int walletRequestEnded = 772;
    /**
     * WalletRequestErr (773), walletRequestError (774) and walletRequestFailed (775) are three
     * separate keys.
     */
    public static final int WalletRequestErr = 773;
    public static final int walletRequestError = 774;
    public static final int walletRequestFailed = 775;
    public static final int walletRequestLoaded = 776;
    public static final int walletRequestTimeout = 777;
    public static final int walletSessionStateChanged = 778;
    public static final int walletSettingChanged = 779;
    public static final int walletStatusChanged = 780;
    public static final int walletStatusDidLoad = 781;
    public static final int walletStatusUpdated = 782;
    public static final int walletSystemArgsLoaded = 783;
    public static final int walletSystemArgsLoadFailed = 784;
    public static final int walletTransactionChecked = 785;
    public static final int walletTransactionConfigLoaded = 786;
    public static final int walletTypeChanged = 787;
    public static final int wallpapersDidLoad = 788;
    public static final int web3LinkReceived = 789;
    public static final int web3QrScanResult = 790;
    public static final int WebBuyCoinBackTo = 791;
    public static final int willLeftOrDeleteDialog = 792;
    public static final int withdraw = 793;
    public static final int withdrawFail = 794;
    public static final int X6 = 795;
    /**
     * The numbers continue past X6 at 795. The four ids from 796 to 799 are the highest values
     * here. fileDidUpload (796) and fileDidLoad (200) are unrelated keys.
     */
    public static final int fileDidUpload = 796;
    public static final int fileDidFailUpload = 797;
    public static final int fileUploadProgressChanged = 798;
    public static final int fileLoadProgressChanged = 799;

    // Posted under the first name and observed under the second: one event, one id.
    public static final int MESSAGE_SEND_ERROR = messageSendError;
    /**
     * Each alias copies the value of a constant declared above it. Java rejects such a reference
     * by simple name in a static initializer placed before the target's declaration, so an alias
     * has to come after the constant it names. Both names are compile-time constants with equal
     * values. A switch on the id therefore cannot list both as case labels, because Java treats
     * that as a duplicate label.
     */
    public static final int MESSAGE_ID_UPDATED = messageReceivedByServer;
    /**
     * The value is 39, so registering under bindAccountFail and posting bindAccountFailed meet in
     * one list.
     */
    public static final int bindAccountFail = bindAccountFailed;
    public static final int blockedUsersDidLoad = blockedUsersDidLoaded;
    public static final int featuredStickersDidLoad = featuredStickersDidLoaded;
    public static final int stickersDidLoad = stickersDidLoaded;
    /**
     * recordStarted becomes 564, the same key as RECORD_STARTED. There is no matching alias for
     * the stop event, where recordStopped and RECORD_STOPPED stay apart.
     */
    public static final int recordStarted = RECORD_STARTED;
    public static final int commentDeleted = commentDelete;
    public static final int walletAssetsLoaded = walletAssetsDidLoad;
    /**
     * The value is 27. The alias crosses name prefixes: oauth here, plain auth in the target.
     */
    public static final int oauthTokenReceived = authTokenReceived;
    /**
     * The value is 341, the mediaDidLoaded key. It is not mediaLoaded.
     */
    public static final int mediaDidLoad = mediaDidLoaded;
    public static final int FileDidFailedLoad = fileDidFailedLoad;
    /**
     * With the two lines below, three aliases point at hiddenUserGuidance. Because addObserver
     * skips an observer already in the list, adding one observer under two of these names leaves a
     * single entry in the 279 list. One removeObserver under any of the four names then removes
     * it.
     */
    public static final int guideDismissed = hiddenUserGuidance;
    public static final int guidanceStepFinished = hiddenUserGuidance;
    public static final int userGuidanceClosed = hiddenUserGuidance;

    /**
     * Maps each account number to its center. All reads and writes go through getInstance under
     * this object's monitor, because SparseArray is not thread-safe. Nothing shown removes an
     * entry, so a center stays reachable once it is created.
     */
    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();
    /**
     * volatile makes the double-checked locking in getGlobalInstance correct. A thread that sees a
     * non-null value also sees the center fully constructed, under the Java memory model.
     */
    private static volatile NotificationCenter globalInstance;

    /**
     * Per-center map from event id to the observers registered for it, in registration order.
     * Every access, including isObserving, holds this map's monitor. Lists are created on the
     * first add and dropped once they become empty, so a present key always has at least one
     * observer.
     */
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    /**
     * Handed to every observer as the account argument of the delivery. It is -1 for the global
     * center.
     */
    private final int currentAccount;
    /**
     * Only setAnimationInProgress writes this field and only isAnimationInProgress reads it.
     * Posting does not consult it.
     */
    private boolean animationInProgress;

    /**
     * Implementers override one of the two forms: the center calls the form with the account,
     * which by default hands on to the form without it.
     */
    public interface NotificationCenterDelegate {
        /**
         * This is the form the center calls. Its default drops the account and hands on to the
         * two-argument form.
         */
        default void didReceivedNotification(int id, int account, Object... args) {
            didReceivedNotification(id, args);
        }

        /**
         * The account is filled in from UserConfig.selectedAccount at the moment of the call, not
         * from the posting center. That account reaches a delivery only when something calls this
         * form directly, because postNotificationName always uses the three-argument form with the
         * center's own account.
         */
        default void didReceivedNotification(int id, Object... args) {
            didReceivedNotification(id, UserConfig.selectedAccount, args);
        }
    }

    /**
     * Creates each account's center lazily on first request and returns the same object on every
     * later call. For example, getInstance(0) twice yields one instance. getInstance(-1) creates a
     * per-account entry distinct from getGlobalInstance, even though both carry account -1.
     */
    public static NotificationCenter getInstance(int account) {
        synchronized (instances) {
            NotificationCenter center = instances.get(account);
            if (center == null) {
                // The check and the put happen under one lock, so two threads asking for the same
                // new account cannot end up with two centers.
                center = new NotificationCenter(account);
                instances.put(account, center);
            }
            return center;
        }
    }

    /**
     * The center of the selected account.
     */
    public static NotificationCenter getInstance() {
        // UserConfig.selectedAccount is read on every call. After the selected account changes,
        // this returns a different center, while references taken earlier keep pointing at the old
        // one.
        return getInstance(UserConfig.selectedAccount);
    }

    public static NotificationCenter getGlobalInstance() {
        // The volatile field is read into a local once, so the common path after creation costs a
        // single volatile read and takes no lock.
        NotificationCenter center = globalInstance;
        if (center == null) {
            synchronized (NotificationCenter.class) {
                // Reread under the class lock, because another thread may have created the center
                // between the unlocked check and acquiring the lock. Without this recheck, two
                // global centers could be created, and observers added to one would miss posts
                // made to the other.
                center = globalInstance;
                if (center == null) {
                    // The global center uses account -1 and is kept apart from the instances map.
                    globalInstance = center = new NotificationCenter(-1);
                }
            }
        }
        return center;
    }

    /**
     * A center built directly with this constructor is not stored in instances. getInstance
     * therefore never returns it, and it only delivers to observers added to that very object.
     */
    public NotificationCenter(int account) {
        currentAccount = account;
    }

    /**
     * Files the observer under the id, creating the list on first use. Adding the same observer
     * again for the same id is ignored, so adding o twice for id 5 leaves a list of size 1 that a
     * single removeObserver empties. The same observer under different ids is stored once per id.
     */
    public void addObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            // contains compares with equals and scans the list linearly, so the cost of the
            // duplicate check grows with the number of observers for that id.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    /**
     * Removing an observer that is not registered, or using an id with no list, changes nothing.
     * ArrayList.remove drops the first equal entry, and because addObserver keeps entries unique,
     * that is the only one.
     */
    public void removeObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list != null) {
                list.remove(observer);
                // Dropping the emptied list keeps the invariant that every key has observers. A
                // later post for this id then returns at the null check without copying anything.
                if (list.isEmpty()) {
                    observers.remove(id);
                }
            }
        }
    }

    /**
     * Delivers synchronously on the main thread: each observer's three-argument method runs before
     * the next one starts, in the order they were added.
     */
    public void postNotificationName(final int id, final Object... args) {
        // The check compares loopers, so any thread without the main looper takes the deferred
        // path, including threads with loopers of their own.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The lambda captures the same id and the same args array reference, not a copy.
            // Changes made to the array or its elements before the queued call runs are what the
            // observers will see. Because this call returns right away, a background caller cannot
            // rely on any observer having run when it returns.
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        // Copying under the lock and calling observers outside it lets an observer add or remove
        // observers during delivery without a ConcurrentModificationException. It also means no
        // observer code runs while the lock is held.
        ArrayList<NotificationCenterDelegate> snapshot;
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            // An id with no registered observers returns before any allocation. That includes ids
            // no one has ever observed.
            if (list == null || list.isEmpty()) {
                return;
            }
            // The copy holds the observers registered at this moment. One added during the
            // broadcast is not called for this post, even though it is already in the live list.
            snapshot = new ArrayList<>(list);
        }
        for (int i = 0; i < snapshot.size(); i++) {
            NotificationCenterDelegate observer = snapshot.get(i);
            // An observer removed by an earlier one during this broadcast is skipped.
            if (isObserving(observer, id)) {
                // The center's own account is passed through, for example -1 from the global
                // center. A post with no extra arguments gives observers a zero-length array.
                observer.didReceivedNotification(id, currentAccount, args);
            }
        }
    }

    /**
     * Same behaviour as postNotificationName, including the deferral off the main thread.
     */
    public void postNotification(int id, Object... args) {
        postNotificationName(id, args);
    }

    /**
     * The sender is handed to the observers as the only argument.
     */
    public void postNotification(Object sender, int id) {
        // Note the argument order: sender first, id second. Java picks overloads by phase, and the
        // boxing phase comes before varargs, so postNotification(3, 5) lands here, with 5 as the
        // id and 3 boxed as the only argument. postNotificationName(3, 5) posts id 3 with 5 as its
        // argument.
        postNotificationName(id, sender);
    }

    /**
     * Takes the lock for each check, so it sees removals made by observers earlier in the same
     * broadcast as well as those from other threads. An observer that was removed and added again
     * before its turn counts as observing and is called.
     */
    private boolean isObserving(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            return list != null && list.contains(observer);
        }
    }

    /**
     * Only stores the value. No shown code reads it except isAnimationInProgress, and the field is
     * neither volatile nor guarded by a lock.
     */
    public void setAnimationInProgress(boolean value) {
        animationInProgress = value;
    }

    /**
     * Returns the last value passed to setAnimationInProgress, which is false until the first
     * call.
     */
    public boolean isAnimationInProgress() {
        return animationInProgress;
    }
}
