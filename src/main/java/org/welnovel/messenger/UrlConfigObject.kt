package org.welnovel.messenger

import java.io.Serializable
import java.util.ArrayList

// 这个是kotlin的：数据类，和java的类似，但是比java的类代码简洁，不需要另外定义构造函数、getter和setter等
data class UrlConfigObject(
        val coinWalletUrl: String = "",
        val coin_purse_url: String = "",
        val pcpayUrl: String = "",
        val pocTrendsUrl: String = "",
        val universalTokenUrl: String = "",
        val logUploadUrl: String = "",
        val webappUrl: String = "",
        val appCheckUpdate: String = "",    //版本更新检查地址.
        val authorizeUrl: String = "",   //potato授权查看地址.
        val potato_introduction: String = "",
        val officalWebsite: String = "",    //官网.
        val userAgreementUrl: String = "",
        val activation_code_url_github: String = "",
        val activation_code_url_twitter: String = "",
        val complaint_url: String = "",
        val quotesSocketUrl: String = "",   //币价websocket.
        val appMarketUrl: String = "",
        val downloadLinkUrl: String = "",
        val developer_url: String = "",
        val gamecenter_url: String = "",
        val vclub_url: String = "",
        val media_http_url: String = "",
        val live_streaming_url: String = "",
        val history_domains: ArrayList<String>,
        val media_cdn_url: String = "",
        val reporting_url: String = "",
        val applet_heart_url: String = "",
        val customer_url: String = "",
        val web3_url: String = "",
        val bind_email_url: String = "",
        val discovery_page_gamecenter_url: String = "",
        val fansX_url: String = ""
) : Serializable
