package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * A movement (活动) row; LocalDataEntity carries a list of them.
 * No caller reads a member of it yet.
 */
public class MovementEntity implements Serializable {
}
