/*
 * Lazily created singleton that declares two native methods to start and stop an Mcp plugin;
 * getInstance is synchronized so concurrent first calls still share one instance.
 */
package org.cocos2dx.cpp;

public class CocosManager {
	public native void setStartMcpPlugin(int scenes,int miEntireVoiceRange,
            int mPubVoiceRange,int miPlayVoiceRange,String NAMESPACE,String ServerProc,int ServerPort);
	public native void setExitMcpPlugin();
   private static  final String TAG="CocoManager";
   private static CocosManager cocoManager;
   private static final int WHAT_STATE = 1;
	public static synchronized CocosManager getInstance(){
		if(cocoManager==null){
			cocoManager=new CocosManager();
		}
		return cocoManager;
	}
	private CocosManager(){
	}
	//cocoj调java的方法
	private static void TouchScene(String protocol, String text) {
	}
}
