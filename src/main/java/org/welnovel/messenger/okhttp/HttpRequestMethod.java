/*
 * Request kinds a caller can choose: POST, GET, and POSTJSON for sending a JSON body.
 */
package org.welnovel.messenger.okhttp;

public enum HttpRequestMethod {
    /**
     * 发送创建资源请求
     */
    POST,

    /**
     * 发送检索资源请求
     */
    GET,

    /**
     * 发送json数据
     */
    POSTJSON,
    ;
}
