/*
 * Three sync targets, each holding an int code from 0 to 2.
 */
package com.belnevia.scc.api.center.open.ecom.product;

public enum TAssessingSync {
  SNS_FEED(0),

  SINA_WEIBO(1),

  RENREN(2);

  private final int value;

  private TAssessingSync(int value) {
    this.value = value;
  }
}
