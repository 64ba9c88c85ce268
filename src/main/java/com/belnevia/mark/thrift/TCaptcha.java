/*
 * Holds a captcha image address and the cookies that MarkLoginActivity sends as a Cookie header
 * when fetching that image.
 */
package com.belnevia.mark.thrift;

import java.io.Serializable;
import java.util.Map;

public class TCaptcha implements Serializable, Cloneable {
    
    private String url;
    private Map<String, String> cookies;
    
    public String getUrl() {
        return url;
    }
    
    public Map<String, String> getCookies() {
        return cookies;
    }
}
