/*
 * Mutable holder for one request's URL, parameters, method and headers. Each setter stores the
 * reference it is given and returns this, so calls can be chained, and each getter returns that
 * same object without copying it.
 */
package org.welnovel.messenger.okhttp.builder;

import org.welnovel.messenger.okhttp.HttpHeaders;
import org.welnovel.messenger.okhttp.HttpParams;
import org.welnovel.messenger.okhttp.HttpRequestMethod;

/**
 * 功能描述:http请求的建造者，将请求会用到的请求方式、请求参数、请求头链式存储，最后构建一个方便的核心类，对这些数据链式设置，进行管理
 */
public class HttpRequestBuilder {
    //地址
    private String requestUrl;
    //参数
    private HttpParams requestParams;
    //请求方法
    private HttpRequestMethod requestMethod = HttpRequestMethod.GET;
    //请求头
    private HttpHeaders httpHeaders;


    /**
     * Returns GET if setRequestMethod was never called; the URL, parameters and headers stay null
     * until they are set.
     */
    public HttpRequestMethod getRequestMethod() {
        return requestMethod;
    }

    /**
     * A null argument is stored as is, so afterwards getRequestMethod returns null instead of the
     * GET default.
     */
    public HttpRequestBuilder setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public HttpParams getRequestParams() {
        return requestParams;
    }

    public HttpRequestBuilder setRequestParams(HttpParams requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public HttpRequestBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public HttpHeaders getHttpHeaders() {
        return httpHeaders;
    }

    public HttpRequestBuilder setHttpHeaders(HttpHeaders httpHeaders) {
        this.httpHeaders = httpHeaders;
        return this;
    }


}
