package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * A province or school row; LocalDataEntity carries a list of them.
 * No caller reads a member of it yet.
 */
public class PrivinceSchool implements Serializable {
}
