package app.storage;

import java.io.File;

/** Tells a cache where its files live. */
public interface StorageProvider {
	/** The directory under which the cache keeps its files. */
	File getRootDir();
}
