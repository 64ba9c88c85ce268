/*
 * Enumerates share platforms, each tagged with a fixed integer from 0 to 4.
 */
package com.belnevia.share.thrift;

public enum TThirdparty {
    SINA_WEIBO(0),
    QQ_QZONE(1),
    QQ_WEIBO(2),
    RENREN(3),
    WEIXIN(4);
    private final int value;

    private TThirdparty(int value) {
        this.value = value;
    }
  }
