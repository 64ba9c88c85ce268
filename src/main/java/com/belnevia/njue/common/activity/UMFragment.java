package com.belnevia.njue.common.activity;

import net.tsz.afinal.FinalFragment;

/**
 * Base of the main screen's tabs: requests and messages through FinalFragment, with the app's
 * server config from the Application.
 */
public class UMFragment extends FinalFragment {
}
