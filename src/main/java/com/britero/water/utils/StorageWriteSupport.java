/*
 * Base for classes that keep files in a per-feature folder under the external storage root. The
 * sdcard field is set during field initialization, before any constructor body runs, so the
 * directory constructor can build the water/dirname path, create it when the card is mounted, and
 * let getFile resolve names inside it.
 */
package com.britero.water.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 外部存储器相关操作类
 */
public abstract class StorageWriteSupport {

    protected static final String MIMETYPE = "application/vnd.android.package-archive";
    public static final String LOG_TAG = StorageWriteSupport.class.getName();
    public static final String ROOT = "/water/";
    protected Context context;
    protected File sdcard = getSdcardpath();
    /**
     * Stays null when the card is not mounted, directory creation is disabled, or the no-argument
     * constructor is used.
     */
    private File parent;

    protected StorageWriteSupport() {
    }

    protected StorageWriteSupport(String dirname, boolean createDir) {
        if (isCardMounted() && createDir) {
            try {
                // sdcard/water/dirname
                parent = new File(sdcard.getAbsolutePath() + ROOT + dirname);
                // A failed mkdirs is not treated as an error; only a successful creation is
                // logged.
                if (!parent.exists() && parent.mkdirs()) {
                    Log.v(LOG_TAG, "create parent path " + parent.getAbsolutePath() + " successful");
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "init StorageWriteSupport error:", e);
            }
        } else {
            Log.i(LOG_TAG, "sdcard not mounted,ignore");
        }
    }

    protected StorageWriteSupport(String dirname) {
        this(dirname, true);
    }

    protected class StorageException extends RuntimeException {
        private static final long serialVersionUID = -6476414514112045348L;

        public StorageException() {
            super();
        }

        public StorageException(String detailMessage) {
            super(detailMessage);
        }

        public StorageException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }

        public StorageException(Throwable throwable) {
            super(throwable);
        }

    }

    protected File getFile(String fileName) {
        // With a null parent, new File(null, name) resolves the name as a plain relative path
        // instead of inside the storage directory.
        return new File(this.parent, fileName);
    }

    private File getSdcardpath() {
        return Environment.getExternalStorageDirectory();
    }

    protected boolean isCardMounted() {
        // Only the fully mounted state counts; read-only or absent storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
