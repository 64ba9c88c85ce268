/*
 * The concrete share picker: it inflates share_selection_dialog as the content view, then calls
 * BaseDialog.onCreate, which needs share_grid present, and fetches the ShareManager singleton.
 * Each onStart builds a new grid adapter from that manager, which BaseDialog's onStop closes
 * again, and plays a grow animation on the root view.
 */
package com.belnevia.share.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.belnevia.share.R;
import com.belnevia.share.ShareManager;

public class ShareDialog extends BaseDialog 
{
	private ShareManager mShareManager;
	private View root;
	
    public ShareDialog(Context context, int theme) 
    {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		root = inflater.inflate(R.layout.share_selection_dialog, null);
		setContentView(root);
    	// This must come after setContentView, because the base onCreate looks up share_grid in
    	// that content.
    	super.onCreate(savedInstanceState);
    	
    	mShareManager = ShareManager.getInstance(getContext());
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
    	// A new adapter is built on every start, since onStop in the base class closes the
    	// previous one.
    	ShareAdapter adapter = ShareAdapter.createGridAdapter(new CorpusViewInflater(getContext()), getContext(), mShareManager);
		
		super.setAdapter(adapter);
		
		Animation trackAnim = AnimationUtils.loadAnimation(getContext(),R.anim.grow_from_topleft_to_bottomright);
		// An identity interpolator makes the grow animation run at constant speed, whatever
		// interpolator the animation resource declares.
		trackAnim.setInterpolator(new Interpolator(){
	            @Override
	            public float getInterpolation(float input)
	            {
	               return input;
	            }
	        });
	    
	    root.startAnimation(trackAnim);
    }
}
