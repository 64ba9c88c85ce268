package com.belnevia.njue.common.activity;

/**
 * Base of the screens that send a user's picture with their form; the requests go through
 * UMActivity.
 */
public class ImageUploadActivity extends UMActivity {
}
