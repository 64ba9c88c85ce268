/* Stand-in of the Renren SDK (a sign-in service that cannot be had here): the parameters of one API call. */
package com.renn.rennsdk.param;

public abstract class RennParam {
}
