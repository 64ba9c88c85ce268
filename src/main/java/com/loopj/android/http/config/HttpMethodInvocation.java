/*
 * Runs a chain of AOP Alliance interceptors: each proceed call passes this invocation to the next
 * interceptor, which continues the chain by calling proceed again. Once the iterator is exhausted,
 * proceed returns null.
 */
package com.loopj.android.http.config;

import java.util.Iterator;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

final class HttpMethodInvocation implements MethodInvocation {

  private final Iterator<MethodInterceptor> iterator;

  public HttpMethodInvocation(final Iterator<MethodInterceptor> iterator) {
    this.iterator = iterator;
  }

  @Override
  public Object proceed() throws Throwable {

    // The iterator is shared and never reset, so a single instance walks the chain just once.
    return this.iterator.hasNext() ? this.iterator.next().invoke(this) : null;
  }

  // The chain wraps an HTTP request, not a method call: there is no method, target or arguments.
  @Override
  public java.lang.reflect.Method getMethod() {
    return null;
  }

  @Override
  public Object[] getArguments() {
    return new Object[0];
  }

  @Override
  public Object getThis() {
    return null;
  }

  @Override
  public java.lang.reflect.AccessibleObject getStaticPart() {
    return null;
  }
}
