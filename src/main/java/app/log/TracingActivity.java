/*
 * Base activity that overrides a long list of framework callbacks so each can log a trace line
 * before delegating to the superclass and returning its result unchanged. Every override captures
 * the current thread's stack and hands it to logTrace, which reads fixed frames from it:
 * lifecycleTrace sends the callback and its two callers to Logger2 at four levels, and
 * sequenceTrace prints one line with the activity's class name, the callback name and an optional
 * detail to standard output. Both flags are final and set false in the constructor, so as shown
 * every guarded trace is skipped. Overrides marked final cannot be replaced by subclasses; the
 * rest can.
 */
package app.log;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.app.assist.AssistContent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.core.CallSiteInfo;
import app.reflect.FieldReflector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;

public abstract class TracingActivity extends androidx.appcompat.app.AppCompatActivity {
	
	/**
	 * Taken from the runtime class, so traces name the concrete subclass rather than this base
	 * class.
	 */
	public final String simpleName;
	/**
	 * Turns on the three-frame Logger2 output in logTrace.
	 */
	public final boolean lifecycleTrace;
	
	/**
	 * Turns on the single sequence line on standard output, the only output that carries the
	 * optional detail argument.
	 */
	public final boolean sequenceTrace;
	
	/**
	 * Precondition: stackTrace comes from Thread.currentThread().getStackTrace() inside an
	 * override here and has at least five elements, or indexing throws
	 * ArrayIndexOutOfBoundsException. Only args[0] is used; further arguments are ignored.
	 */
	public final void logTrace(final StackTraceElement[] stackTrace, final String... args) {
		
		// Index 2 is taken as the override that captured the trace, 3 as its caller and 4 as that
		// caller's caller. If a subclass overrides onResume and calls super.onResume(), then with
		// index 2 being this class's onResume, index 3 is the subclass method.
		final StackTraceElement methodSignature = stackTrace[2];
		final StackTraceElement callingFrameSignature = stackTrace[3];
		final StackTraceElement rootFrameSignature = stackTrace[4];
		
		if (lifecycleTrace) {
			
			// The three frames go out at DEBUG, INFO and WARN with growing indentation so they
			// read as a call chain; the VERBOSE line closes the group.
			Logger2.log(Log.DEBUG, "J42TRACE_LIFECYCLE_ACTIVITY3: " + methodSignature.getMethodName() + //
					"        (" + methodSignature.getFileName());
			
			Logger2.log(Log.INFO, "J42TRACE_LIFECYCLE_ACTIVITY4: " + "   " + callingFrameSignature.getMethodName() + //
					"     (" + callingFrameSignature.getFileName());
			
			Logger2.log(Log.WARN, "J42TRACE_LIFECYCLE_ACTIVITY5: " + "       " + rootFrameSignature.getMethodName() + //
					" (" + rootFrameSignature.getFileName());
			
			Logger2.log(Log.VERBOSE, "J42TRACE_LIFECYCLE_ACTIVITY2:  -----------\n");
			
		}
		
		if (sequenceTrace) {
			
			// Stays empty when no argument or a null first argument is passed, leaving a trailing
			// space on the message.
			String additionalInfo = "";
			
			if (args.length > 0 && args[0] != null) {
				additionalInfo = args[0];
			}
			
			// For a subclass MainActivity in onResume with no detail this is
			// "J42TRACE__SEQUENCE_ACTIVITY: MainActivity onResume ".
			final String message = "J42TRACE__SEQUENCE_ACTIVITY: " + simpleName + " " + methodSignature.getMethodName() + " " + additionalInfo;
			final boolean enabled = Logger2.enabled;
			// prefix the line with the caller's location
			final CallSiteInfo callSite = new CallSiteInfo(3);
			// Shape of the prefix: file name and line number in parentheses, then the method name
			// and a space, each part taken from CallSiteInfo.
			final String location = "(" + callSite.fileName + ":" + callSite.lineNumber + ") " + callSite.methodName + " ";
			// Written with System.out.println rather than Logger2, so this line carries no log
			// level.
			System.out.println(location + message);
			
		}
		
	}
	
	@Override
	public final void onWindowAttributesChanged(final WindowManager.LayoutParams attributes) {
		// The field dump is built when either flag is on, although only the sequence line prints
		// it.
		if (lifecycleTrace || sequenceTrace) {
			// only the public instance fields about display cutouts are traced
			final String fieldValues = FieldReflector.dump(false, attributes, new FieldReflector.FieldVisitor() {
				@Override
				public final boolean visit(Object object, Field f) {
					return Modifier.isPublic(f.getModifiers()) && ! Modifier.isStatic(f.getModifiers()) //
							&& f.getName().toUpperCase().contains("CUTOUT");
				}
			}).replace("\n", " ").replace("  ", "");
			// The flattened dump goes in as the detail: newlines became spaces and each pair of
			// spaces was dropped, so three spaces leave one and four leave none.
			logTrace(Thread.currentThread().getStackTrace(), fieldValues);
		}
		// Delegates whether or not tracing ran.
		super.onWindowAttributesChanged(attributes);
	}
	
	public TracingActivity() {
		
		super();
		
		new HashMap<>();
		
		this.simpleName = getClass().getSimpleName();
		
		// The only assignments of the two final flags; each guard below reads these values.
		lifecycleTrace = false;
		sequenceTrace = false;
	}
	
	@Override
	public final void onSupportActionModeStarted(androidx.appcompat.view.ActionMode mode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
	}
	
	@Override
	public final void onSupportActionModeFinished(androidx.appcompat.view.ActionMode mode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
	}
	
	@Override
	public final void onSupportContentChanged() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
	}
	
	@Override
	public final boolean onSupportNavigateUp() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onSupportNavigateUp();
	}
	
	/**
	 * The trace is logged before super, so it appears ahead of whatever the framework does for the
	 * callback; the same order holds in each override below that calls super.
	 */
	@Override
	public final void onActionModeFinished(ActionMode mode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onActionModeFinished(mode);
	}
	
	@Override
	public final void onActionModeStarted(ActionMode mode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onActionModeStarted(mode);
	}
	
	@Override
	public final void onActivityReenter(int resultCode, Intent data) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onActivityReenter(resultCode, data);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public final void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onApplyThemeResource(theme, resid, first);
	}
	
	@Override
	public final void onAttachFragment(Fragment fragment) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onAttachFragment(fragment);
	}
	
	@Override
	public void onAttachedToWindow() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onAttachedToWindow();
	}
	
	@Override
	public void onBackPressed() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onBackPressed();
	}
	
	@Override
	public final void onChildTitleChanged(Activity childActivity, CharSequence title) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onChildTitleChanged(childActivity, title);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onContextItemSelected(item);
	}
	
	@Override
	public final void onContextMenuClosed(Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onContextMenuClosed(menu);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onCreate(savedInstanceState, persistentState);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public final CharSequence onCreateDescription() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onCreateDescription();
	}
	
	@Override
	public final void onCreateNavigateUpTaskStack(TaskStackBuilder builder) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onCreateNavigateUpTaskStack(builder);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onCreatePanelMenu(int featureId, Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onCreatePanelMenu(featureId, menu);
	}
	
	@Override
	public final View onCreatePanelView(int featureId) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onCreatePanelView(featureId);
	}
	
	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace(), name);
		}
		return super.onCreateView(name, context, attrs);
	}
	
	@Override
	public void onDestroy() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onDestroy();
	}
	
	@Override
	public final void onDetachedFromWindow() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onEnterAnimationComplete() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onEnterAnimationComplete();
	}
	
	@Override
	public final boolean onGenericMotionEvent(MotionEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onGenericMotionEvent(event);
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onKeyLongPress(keyCode, event);
	}
	
	@Override
	public final boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onKeyMultiple(keyCode, repeatCount, event);
	}
	
	@Override
	public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onKeyShortcut(keyCode, event);
	}
	
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	public final void onLocalVoiceInteractionStarted() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onLocalVoiceInteractionStarted();
	}
	
	@Override
	public final void onLocalVoiceInteractionStopped() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onLocalVoiceInteractionStopped();
	}
	
	@Override
	public final boolean onMenuOpened(int featureId, Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onMultiWindowModeChanged(isInMultiWindowMode);
	}
	
	@Override
	public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
	}
	
	@Override
	public final boolean onNavigateUp() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onNavigateUp();
	}
	
	@Override
	public final boolean onNavigateUpFromChild(Activity child) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onNavigateUpFromChild(child);
	}
	
	@Override
	public final void onNewIntent(Intent intent) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onNewIntent(intent);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onOptionsMenuClosed(Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onOptionsMenuClosed(menu);
	}
	
	@Override
	public final void onPanelClosed(int featureId, Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPanelClosed(featureId, menu);
	}
	
	@Override
	public void onPause() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPause();
	}
	
	@Override
	public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);
	}
	
	@Override
	public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
	}
	
	@Override
	public final void onPointerCaptureChanged(boolean hasCapture) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPostCreate(savedInstanceState, persistentState);
	}
	
	@Override
	public void onPostResume() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPostResume();
	}
	
	@Override
	public final void onPrepareNavigateUpTaskStack(TaskStackBuilder builder) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onPrepareNavigateUpTaskStack(builder);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public final boolean onPreparePanel(int featureId, View view, Menu menu) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onPreparePanel(featureId, view, menu);
	}
	
	@Override
	public final void onProvideAssistContent(AssistContent outContent) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onProvideAssistContent(outContent);
	}
	
	@Override
	public final void onProvideAssistData(Bundle data) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onProvideAssistData(data);
	}
	
	@Override
	public final void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onProvideKeyboardShortcuts(data, menu, deviceId);
	}
	
	@Override
	public final Uri onProvideReferrer() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onProvideReferrer();
	}
	
	@Override
	public void onRestart() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onRestart();
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onRestoreInstanceState(savedInstanceState, persistentState);
	}
	
	@Override
	public void onResume() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onResume();
	}
	
	@Override
	public void onResumeFragments() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onResumeFragments();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onSaveInstanceState(outState, outPersistentState);
	}
	
	@Override
	public final boolean onSearchRequested() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onSearchRequested();
	}
	
	@Override
	public final boolean onSearchRequested(SearchEvent searchEvent) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onSearchRequested(searchEvent);
	}
	
	@Override
	public void onStart() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onStart();
	}
	
	@Override
	public void onStop() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onStop();
	}
	
	@Override
	public final void onTitleChanged(CharSequence title, int color) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onTitleChanged(title, color);
	}
	
	@Override
	public final boolean onTrackballEvent(MotionEvent event) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onTrackballEvent(event);
	}
	
	@Override
	public void onTrimMemory(int level) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onTrimMemory(level);
	}
	
	@Override
	public final void onUserInteraction() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onUserInteraction();
	}
	
	@Override
	public final void onUserLeaveHint() {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onUserLeaveHint();
	}
	
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onWindowStartingActionMode(callback);
	}
	
	@Override
	public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		if (lifecycleTrace || sequenceTrace) {
			logTrace(Thread.currentThread().getStackTrace());
		}
		return super.onWindowStartingActionMode(callback, type);
	}
	
}
