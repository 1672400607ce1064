/*
 * Interface fields are implicitly static final and fixed at class load. debug picks the test or
 * production bases, and each page address is built on webBaseUrl.
 */
package com.alnorex.android.httplibrary.config;

public interface ApiUrls {

    Boolean debug = false;
    String apiBaseUrl = debug ? "http://api-test.example/" : "https://api.example/";
    String webBaseUrl = debug ? "http://web-test.example" : "https://web.example";

    /**
     * Both end in an open query parameter, so callers append the token or id value directly.
     */
    String noticeDetailUrl = webBaseUrl+"/h5/app/notice-details.html?token=";
    String articleDetailUrl = webBaseUrl+"/h5/app/article-details.html?id=";
    String protocolUrl=webBaseUrl+"/h5/app/protocol.html";
    //    隐私政策
    String privacyPolicyUrl=webBaseUrl+"/h5/app/privacy-policy.html";
    String selfExaminationUrl=webBaseUrl+"/h5/app/self-examination.html";
}
