/*
 * Class with no members; nothing here reads or stores a token.
 */
package com.sina.weibo.android;

public class AccessTokenKeeper {
}
