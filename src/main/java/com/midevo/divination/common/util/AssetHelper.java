/*
 * Copies a bundled asset into PathConfig.storageDir and unpacks it there as a zip, reporting a
 * failed unzip as an IOException. Files can be opened by name from that directory, falling back to
 * the packaged assets when no copy exists. existsInStorage and openStream look only at storageDir
 * joined with the name.
 */
package com.midevo.divination.common.util;

import android.content.Context;

import com.midevo.divination.PathConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetHelper {
    private Context context;
    private String assetName;

    public AssetHelper(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    public void extractAsset() throws IOException {
        String zippedAssetPath = copyAssetToStorage();
        if (!unzip(PathConfig.storageDir, zippedAssetPath)) {
            throw new IOException("cannot extract " + zippedAssetPath);
        }
    }

    public String copyAssetToStorage() throws IOException {
        // Paths are built by plain concatenation, so storageDir needs a trailing separator. An
        // existing file of the same name is overwritten.
        String zippedAssetPath = PathConfig.storageDir + assetName;
        File privateFile = new File(zippedAssetPath);

        OutputStream os = new FileOutputStream(privateFile);
        InputStream is = context.getAssets().open(assetName);
        int read;
        byte[] buffer = new byte[1024];

        while (true) {
            read = is.read(buffer);
            if (read <= 0) {
                break;
            }
            os.write(buffer, 0, read);
        }

        os.flush();
        is.close();
        os.close();
        return zippedAssetPath;
    }

    /**
     * Each entry goes to targetLocation plus its name. Returns true only if every entry was
     * written. Any exception stops extraction and yields false, leaving the earlier entries on
     * disk.
     */
    public static boolean unzip(String targetLocation, String zipFile) {
        boolean result = false;
        byte[] buffer = new byte[8192];
        ZipInputStream zin = null;

        try {
            zin = new ZipInputStream(
                    new BufferedInputStream(new FileInputStream(zipFile)));


            ZipEntry ze = null;

            while ((ze = zin.getNextEntry()) != null) {
                // Entry names are used as given. A file entry whose parent folder does not exist
                // yet fails to open, which ends the unzip.
                File efile = new File(targetLocation + ze.getName());
                if (!ze.isDirectory()) {
                    FileOutputStream fout = new FileOutputStream(efile.getAbsolutePath());
                    int read;
                    // This loop reads only the current entry, since ZipInputStream returns -1 at
                    // each entry's end.
                    while ((read = zin.read(buffer)) > 0) {
                        fout.write(buffer, 0, read);
                    }
                    fout.flush();
                    fout.close();
                } else {
                    efile.mkdirs();
                }
                zin.closeEntry();
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean existsInStorage(String fileName) {
        File file = new File(PathConfig.storageDir + fileName);
        return file.exists();
    }

    /**
     * Prefers the stored copy over the packaged asset of the same name. Returns null if opening
     * fails, and the caller closes the stream.
     */
    public static InputStream openStream(Context context, String fileName) {
        File file = new File(PathConfig.storageDir + fileName);
        InputStream inputStream = null;

        try {
            if (file.exists()) {
                inputStream = new FileInputStream(file);
            } else {
                inputStream = context.getAssets().open(fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputStream;
    }
}
