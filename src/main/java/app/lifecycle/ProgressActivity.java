/*
 * Activity base that wraps any content view in a fixed frame. The given view sits at the bottom of
 * a vertical column, topped by one hidden progress bar and one hidden text strip for each color
 * variant. A bound layout is laid centered over that column. The bars and strips are kept in
 * arrays indexed by variant ordinal so later code can reveal and update them. onDestroy empties
 * the frame and drops the reference.
 */
package app.lifecycle;

import app.log.Logger2;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.android42.types.J42ProgressView;
import com.symevex.j42randomrangegenerator.R;

import app.binding.LayoutBinding;
import app.velnotix.ConnectorOverlay;
import app.log.TracingActivity;
import app.ui.DeviceInfo;
import app.util.ColorVariants;

public class ProgressActivity extends TracingActivity {
	public LayoutBinding binding;
	/**
	 * Sized by the same variant list the loops in setContentView walk, one slot per entry.
	 */
	public final J42ProgressView[] progressBars = 
	new J42ProgressView[ColorVariants.values(4).length];
	public final TextView[] textViews = 
	new TextView[ColorVariants.values(4).length];
	public ConnectorOverlay container;
	public final ProgressState state;
	public final class ProgressState{
	}
	public final boolean ready;
	public ProgressActivity(){
		System.currentTimeMillis();
		this.state = 
			new ProgressState();
		this.ready = true;
	}
	@Override public void onLowMemory(){
		super.onLowMemory();
		try{
			boolean pended = this.ready;
		}catch(Exception ex){
			Logger2.error("J42MM0045E:",ex);
		}
	}
	@Override public void onTrimMemory(int level){
		super.onTrimMemory(level);
		boolean isReady = this.ready;
	}
	@Override public void setContentView(View v){
		LinearLayout base = 
		new LinearLayout(this);
		base.setTag(getString(
		R.string.j42tag_DYNAMIC_COLOR_BYPASS));
		base.setOrientation(LinearLayout.VERTICAL
		);
		ViewGroup.LayoutParams params = 
		new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		);
		v.setLayoutParams(params);
		base.addView(v);
		// Each strip is 20 dp tall and inserted at position 0, so the column ends up with the
		// strips above the content view and the last variant's strip on top.
		for (int index:ColorVariants.values(4)){
			TextView tv = new TextView(this);
		int height = DeviceInfo.dpToPxSystem(20);
			LinearLayout.LayoutParams tvp = new 
LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			tv.setLayoutParams(tvp);
			tv.setTag(getString(
R.string.j42tag_DYNAMIC_COLOR_BYPASS));
			tv.setTextColor(0xFFFFFFFF);
			tv.setBackgroundColor(0xFF003F3F);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.
COMPLEX_UNIT_DIP,12.0F);
			
			base.addView(tv, 0);
			textViews[ColorVariants.ordinal(index)] = tv;
			textViews[ColorVariants.ordinal(index)].
			setVisibility(View.GONE);
		}
		// Bars are inserted at position 0 after the strips, so they stack above all strips, again
		// with the last variant topmost. Each is 10 dp tall and starts hidden at half progress.
		for (int index:ColorVariants.values(4)){
			J42ProgressView pb = 
			new J42ProgressView(this);
			int height = DeviceInfo.dpToPxSystem(10);
			LinearLayout.LayoutParams barParams = new 
LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			pb.setLayoutParams(barParams);
			pb.setTag(getString(
R.string.j42tag_DYNAMIC_COLOR_BYPASS));
			pb.setBackgroundColor(0xFF003F3F);
			pb.setGravity(Gravity.CENTER);
			
			base.addView(pb, 0);
			pb.getManager().setProgress((float)0.5);
			progressBars[ColorVariants.ordinal(index)] = pb
			;
			progressBars[ColorVariants.ordinal(index)].
			getManager().setProgress((float)0.5);
			progressBars[ColorVariants.ordinal(index)].
			setVisibility(View.GONE);
		}
		container = new ConnectorOverlay(this);
		FrameLayout.LayoutParams params2 = 
		new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		);
		container.setLayoutParams(params2);
		container.setTag(
		getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));
		container.addView(base);
		// The bound layout is added after the column, so it is the later child of the frame and
		// sits centered at wrap-content size over the full-size column.
		binding = LayoutBinding.inflate(getLayoutInflater());
		FrameLayout.LayoutParams rootParams = 
		new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);
		rootParams.gravity = Gravity.CENTER;
		binding.root.setLayoutParams(rootParams);
		container.addView(binding.root);
		super.setContentView(container);
	}
	
	@Override public void onCreate(Bundle istate){
		super.onCreate(istate);
		
	}
	@Override public void onDestroy(){
		super.onDestroy();
		
		final ViewGroup view = container;
		// container is null if setContentView was never called; clearing it afterwards drops the
		// reference to the view tree.
		if (view != null){
			view.removeAllViews();
			container = null;
			
		}
		
	}
}
