/*
 * AES helpers that use a fixed key built from the KEY string, plus a recursive routine that
 * encrypts each file under a directory into a mirror tree below the relative directory "encoded".
 * The static block creates that directory in the process working directory when the class loads.
 */
package com.midevo.divination.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private static String KEY = "YOUR_AES_KEY_16B";
    private static String ENCODED_DIR = "encoded";
    /**
     * AES accepts only 16, 24 or 32 key bytes. Any other length makes init throw, and encrypt and
     * decrypt then return null.
     */
    private static byte[] keyBytes = KEY.getBytes();

    static {
        File file = new File(ENCODED_DIR);

        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Both this method and decrypt return null rather than throwing when the cipher setup or
     * doFinal fails.
     */
    public static byte[] encrypt(byte[] input) {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        byte[] encBytes = null;

        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            encBytes = cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encBytes;
    }

    public static byte[] decrypt(byte[] input) {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        byte[] decBytes = null;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            decBytes = cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decBytes;
    }

    /**
     * 对文件目录树进行加密
     */
    public static void encryptDirectory(File file) throws Exception {
        // The output tree mirrors the source path under "encoded", e.g. "/data/x" maps to
        // "encoded/data/x". mkdirs creates any missing parent levels too.
        File encodedFile = new File(ENCODED_DIR + file.getPath());

        if (!encodedFile.exists()) {
            encodedFile.mkdirs();
        }

        File[] files = file.listFiles();

        // file must be a listable directory, because listFiles returns null otherwise.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                encryptDirectory(files[i]);
            } else {
                FileInputStream fis = new FileInputStream(files[i]);
                byte[] input = new byte[fis.available()];
                fis.read(input);

                byte[] encBytes = AesCrypto.encrypt(input);

                // The target is built from the child's full path. Example: child "/data/x/a.txt"
                // is written to "encoded//data/x/a.txt", inside the directory made for its parent.
                FileOutputStream fos = new FileOutputStream(ENCODED_DIR + "/" + files[i]);
                fos.write(encBytes);

                fis.close();
                fos.close();
            }
        }
    }
}
