package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * A poster of the selected (表白) store; LocalDataEntity carries a list of them.
 * No caller reads a member of it yet.
 */
public class SelectedPoster implements Serializable {
}
