// Stand-in for the app maker's SDK (com.bafenyi.zh.bafenyilib): the kinds of pages it opens.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeMoreApp, UrlTypeFeedBack, UrlTypeUserAgreement, UrlTypePrivacy
    }
}
