package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * The unread state of the MTalk (group talk) store; LocalDataEntity carries one.
 * No caller reads a member of it yet.
 */
public class MTalkNoReadEntity implements Serializable {
}
