package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * A message of the MTalk (group talk) store; LocalDataEntity carries a list of them.
 * No caller reads a member of it yet.
 */
public class MTalkMsgEntity implements Serializable {
}
