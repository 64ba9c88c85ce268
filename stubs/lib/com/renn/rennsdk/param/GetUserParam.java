/* Stand-in of the Renren SDK (a sign-in service that cannot be had here): the signed-in user's profile (/v2/user/get). */
package com.renn.rennsdk.param;

public class GetUserParam extends RennParam {
}
