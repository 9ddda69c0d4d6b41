/*
 * Combines two jobs in one holder: an ordered record of files kept under a storage root, and view
 * and geometry holders for a favourite label and an arrow rectangle. Which fields are set depends
 * on the constructor. The StorageProvider constructor prepares the journal set. bind and the
 * three-view constructor fill the view fields. The int constructor allocates the Point, Rect and
 * RectF. addFile and removeFile change only the in-memory set, and nothing reaches disk until
 * save, which resolves the file path through journalFile on every call.
 */
package app.velnotix;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import views.ViewFinder;
import app.files.FileUtils;
import app.storage.StorageProvider;

import com.symevex.j42randomrangegenerator.R;

import java.io.File;
import java.util.LinkedHashSet;

public final class CacheJournal
{
	private StorageProvider sp;
	private String directoryName;
	/**
	 * A LinkedHashSet keeps each file once, in insertion order, and that order is the order save
	 * writes.
	 */
	private LinkedHashSet<File> cacheJournal;

	/**
	 * Allocates fresh Point, Rect and RectF holders and sets every edge of the Rect to 0.
	 */
	public CacheJournal(int left, int top, int right, int bottom)
	{
		mWindowSize = new Point();
		appRect = new Rect();
		mArrowRect = new RectF();
		appRect.left = 0;
		appRect.top = 0;
		appRect.right = 0;
		appRect.bottom = 0;
	}

	public CacheJournal(StorageProvider sp)
	{
		cacheJournal = new LinkedHashSet<>();
		this.sp = sp;
		this.directoryName = "clever_cache";
	}
	public static CacheJournal bind(View v)
	{
		// The cast throws ClassCastException when v is not a FrameLayout. The same root is passed
		// as both rootView and favoriteRoot.
		FrameLayout root = (FrameLayout) v;
		TextView textView = (TextView)ViewFinder.findChildViewById(v,R.id.appFavoriteTextView);
		// A missing label fails at once with a NullPointerException that names the resource, so a
		// wrong layout is not found only at a later use.
		if (textView == null) {
			String missingId = v.getResources().getResourceName(R.id.appFavoriteTextView);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		return new CacheJournal(root,root,textView);
	}

	public CacheJournal(FrameLayout root, FrameLayout favoriteRoot, @NonNull TextView appFavoriteTextView)  {
		this.rootView = root;
		this.favoriteRoot = favoriteRoot;
		this.appFavoriteTextView = appFavoriteTextView;
	}

	private FrameLayout rootView;

	public FrameLayout favoriteRoot;

	public TextView appFavoriteTextView;

	public Point mWindowSize;
	public Rect appRect;
	RectF mArrowRect;

	public File journalFile() {
		File sc = sp.getRootDir();
		File cacheDir = new File(sc, directoryName);
		// A plain file with the directory's name is deleted first, because mkdirs cannot create a
		// directory over an existing file.
		if ( cacheDir.exists() && ! cacheDir.isDirectory() ) {
			FileUtils.delete( cacheDir );
		}
		if ( ! cacheDir.exists() ) {
			cacheDir.mkdirs();
		}
		// Every call recomputes the path and recreates the directory when needed, so a directory
		// deleted between saves is restored.
		return new File(cacheDir, "cache_policy_journal");
	}

	public void addFile(Object o,long millis) {
		File file = (File) o;
		// Re-adding an existing element does not move it in a LinkedHashSet. Removing it first
		// moves the file to the end. For example, [a, b, c] becomes [b, c, a] after addFile(a, 5),
		// and stays [a, b, c] after addFile(a, 0).
		if ( millis > 0 ) {
			cacheJournal.remove(file);
		}
		cacheJournal.add(file);
	}

	public void removeFile(Object o) {
		File file = (File) o;
		cacheJournal.remove(file);
	}
	public void save( ) {
		FileUtils.writeAll(journalFile(),cacheJournal);
	}
	/**
	 * Changes and returns the same RectF each time, so any caller that kept an earlier result sees
	 * the new edges.
	 */
	public RectF setRect(float left, float top, float right, float bottom) {
		mArrowRect.left = left;
		mArrowRect.top = top;
		mArrowRect.right = right;
		mArrowRect.bottom =bottom;
		return mArrowRect;
	}

}
