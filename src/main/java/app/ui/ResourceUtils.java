/*
 * Converts Serializable objects to and from GZIP-compressed Java serialization, either as bytes or
 * as ISO-8859-1 strings. It also loads flag bitmaps from a zip raw resource. deserialize reverses
 * compressObject for either form, since ISO-8859-1 maps each byte to exactly one char and back.
 * loadFlagBitmap keeps decoded bitmaps in flagBitmapCache, keyed first by raw resource id and then
 * by file name.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.core.AppException;
import app.log.Logger2;

import com.symevex.j42randomrangegenerator.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ResourceUtils {

    /**
     * 플래그 비트맵 캐시
     */
    public static HashMap flagBitmapCache = new HashMap();

    /**
     * When false, loadFlagBitmap neither reads nor fills the cache and decodes on every call.
     */
    public static boolean cacheEnabled = true;

    /**
     * The result form follows returnType. byte[] gives the compressed bytes; Object.class also
     * takes this branch, since Object is assignable from byte[]. String gives the bytes as an
     * ISO-8859-1 string, and any other type throws AppException. If serialization fails, the
     * result is an empty array or an empty string.
     */
    public static <T, O> T compressObject(Class<T> returnType, O object) {
        byte[] compress = new byte[0];
        ObjectOutputStream objectOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            objectOutputStream = new ObjectOutputStream(gZIPOutputStream);
            objectOutputStream.writeObject(object);
            // Closing flushes the GZIP trailer into the buffer; bytes read before this would form
            // a truncated stream.
            objectOutputStream.close();
            compress = byteArrayOutputStream.toByteArray();
            object = (O) new String(compress, "ISO-8859-1");
        } catch (Exception e) {
            object = (O) "";
            e.printStackTrace();
        }

        if (returnType.isAssignableFrom(byte[].class)) {
            object = (O) compress;
        } else if (!returnType.isAssignableFrom(String.class)) {
            object = null;
        }

        // VALIDATION
        if (object == null) {
            throw new AppException("");
        }
        return (T) object;
    }

    /**
     * <pre>
     * Desirialize regardless of whether the contents of object are properly desirialized
     * </pre>
     */
    public static Serializable deserialize(Object object) {
        // Null input returns null without logging. Any other input type, an outdated class or a
        // read failure is logged and also returns null.
        Serializable returnValue = null;
        InputStream inputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            if (object != null) {
                if (object instanceof byte[]) {
                    inputStream = new ByteArrayInputStream((byte[]) object);
                }
                if (object instanceof String) {
                    inputStream = new ByteArrayInputStream(((String) object).getBytes("ISO-8859-1"));
                }
                // For input that is neither byte[] nor String, this AppException lands in the
                // general catch below.
                if (inputStream == null) {
                    throw new AppException("");
                }
                gZIPInputStream = new GZIPInputStream(inputStream);
                objectInputStream = new ObjectInputStream(gZIPInputStream);
                returnValue = (Serializable) objectInputStream.readObject();
            }
        } catch (InvalidClassException e) {
            Logger2.info("**************************************** J42Utility_IO");
            Logger2.info("J42IO0133W: Out dated object. " + e.getMessage());
            Logger2.info("**************************************** J42Utility_IO");
            Logger2.error(e);
        } catch (Exception e) {
            Logger2.info("**************************************** J42Utility_IO");
            Logger2.info("J42IO0134W: Deserialize exception. " + e.getMessage() + " " + object);
            Logger2.info("**************************************** J42Utility_IO");
            Logger2.error(e);
        } finally {
            // Streams are closed outermost first; errors on close are printed and ignored.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (gZIPInputStream != null) {
                try {
                    gZIPInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnValue;
    }


    /**
     * 비트맵 파일 획득<br>
     * 파일 비트맵 이미지를 얻음
     */
    public static Bitmap loadFlagBitmap(Context context, String file) {
        // The cache is checked first, then the archive is scanned. The result is null when no
        // entry matches, the entry does not decode, or reading fails.
        Bitmap bm = null;

        // CHECK CACHE REGION
        Map cache = (Map) ResourceUtils.flagBitmapCache.get(R.raw.j42_world_flags_64x64);
        if (ResourceUtils.cacheEnabled) {
            if (cache == null) {
                cache = new HashMap();
                ResourceUtils.flagBitmapCache.put(R.raw.j42_world_flags_64x64, cache);
            }
            bm = (Bitmap) cache.get(file);
        }

        // LOAD FROM APK
        if (bm == null) {
            ZipEntry entry = null;
            ZipInputStream zipIs = null;
            try {
                try (InputStream is = context.getResources().openRawResource(R.raw.j42_world_flags_64x64)) {
                    zipIs = new ZipInputStream(is);
                    while (true) {
                        entry = zipIs.getNextEntry();
                        if (entry == null) {
                            break;
                        }
                        // Matching is by suffix, so an entry stored under a folder matches a bare
                        // file name, and the first match in archive order wins.
                        if (entry.getName().endsWith(file)) {
                            entry.getSize();
                            bm = BitmapFactory.decodeStream(zipIs);
                            if (ResourceUtils.cacheEnabled) {
                                // Only found entries are cached, so a name with no entry costs a
                                // full archive scan on every call.
                                cache.put(file, bm); // ADD CACHE
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.error(e);
            } finally {
                if (zipIs != null) {
                    try {
                        zipIs.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bm;
    }
}
