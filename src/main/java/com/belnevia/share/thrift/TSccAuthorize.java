/*
 * Serializable holder for a domain key and an app key, which the class exposes only through
 * setters.
 */
package com.belnevia.share.thrift;

import java.io.Serializable;

public class TSccAuthorize implements Serializable, Cloneable{
  private String domainKey;
  private String appKey;
  
  public void setDomainKey(String domainKey) {
    this.domainKey = domainKey;
  }
  
  public void setAppKey(String appKey) {
    this.appKey = appKey;
  }
}
