/*
 * Cache-journal helpers: delete removes a file or a whole directory tree depth first, and writeAll
 * rewrites the journal as one path per line, logging any write failure instead of throwing it.
 */
package app.files;

import app.log.Logger2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Collection;

/** File helpers for the cache journal. */
public final class FileUtils {

	/** Deletes a file, or a directory with everything in it. */
	public static void delete(File file) {
		// listFiles gives null for a plain file, so the recursion stops there, and a directory is
		// emptied before it is deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** Replaces the journal with the paths of the given files, one a line, in their order. */
	public static void writeAll(File journal, Collection<File> files) {
		try (Writer writer = new FileWriter(journal)) {
			for (File file : files) {
				writer.write(file.getPath());
				writer.write('\n');
			}
		} catch (IOException e) {
			Logger2.error("J42FU0030E: " + journal, e);
		}
	}
}
