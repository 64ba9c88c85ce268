package com.belnevia.njue.activity.group;

import java.io.Serializable;

/**
 * A member of a group (社团); LocalDataEntity carries a list of them.
 * No caller reads a member of it yet.
 */
public class GroupMemberEntity implements Serializable {
}
