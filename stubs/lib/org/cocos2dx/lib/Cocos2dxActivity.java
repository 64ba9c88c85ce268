/*
 * Stand-in of cocos2d-x's Cocos2dxActivity (an engine, not served): a plain Activity, so that the app's
 * cocos screens run without the native renderer. It draws no scene; the app's base screen
 * (CocoaUMActivity) reports the view area and the end of the animation as the engine would.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
