/*
 * Decrypts the first 8 KB of an encrypted video with DES in CBC mode and writes a playable copy to
 * the app cache directory. The constructor builds one Cipher in decrypt mode from a fixed key and
 * IV. DecryptVideo copies the original's first 8 KB into a temporary file and streams that file
 * through the cipher into the target. It then appends the rest of the original unchanged from the
 * same input stream and deletes the temporary file. The target path is the same on every call, so
 * each decryption overwrites the previous copy.
 */
package com.cyrevo.kaoyan.video;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VideoDec {

    private final String videoFileName = "qpad.mp4";
    private final String encFileName = "mynec.dat";

    private Cipher dec;

    private final Context context;

    public VideoDec(Context mContext) {
        context = mContext;
        byte[] keyBytes = null;
        byte[] ivBytes = null;
        try {
            keyBytes = "DES_KEY_PLACEHOLDER".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            ivBytes = "fedcba9876543210".getBytes("UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // 设置密钥，初始化 Cipher 对象
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");
        // DES uses an 8-byte block, so only the first 8 bytes of ivBytes become the IV.
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes, 0, 8);

        try {
            dec = Cipher.getInstance("DES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        try {
            dec.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }

    }

    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public String DecryptVideo(String OrigFile) {
        if (fileIsExists(OrigFile) == false) {
            return "";
        }

        // Both paths are fixed names under getCacheDir(), so every call reuses and overwrites the
        // same two files.
        String targetPath = context.getCacheDir().getPath()
                + File.separator + videoFileName;
        String encFilePath = context.getCacheDir()
                .getPath() + File.separator + encFileName;

        FileOutputStream decOut = null;
        try {
            decOut = new FileOutputStream(targetPath);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        FileOutputStream encOut = null;
        FileInputStream encIn = null;
        File encFile = new File(encFilePath);
        try {
            encOut = new FileOutputStream(encFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        // 先把开头的加密块单独写到临时文件
        FileInputStream fi = null;
        try {
            fi = new FileInputStream(OrigFile);
            byte[] buffer = new byte[8 * 1024];
            try {
                // This single read leaves fi positioned just after the head, where the tail copy
                // below continues, so fi must stay open until then.
                fi.read(buffer);
                encOut.write(buffer);
                encOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


        try {
            encIn = new FileInputStream(encFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (decOut != null) {
            // CipherInputStream decrypts the temporary file block by block; with PKCS5 padding the
            // pad bytes of the last block are removed, so the decrypted head comes out shorter
            // than the 8 KB of ciphertext.
            CipherInputStream decIn = new CipherInputStream(encIn, dec);
            byte[] buf = new byte[1024 * 1024];
            int n;
            try {
                while ((n = decIn.read(buf)) != -1) {
                    decOut.write(buf, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 剩余部分原样追加
            try {
                byte[] buf2 = new byte[5 * 1024 * 1024];
                int n2;
                // Reads continue from fi's current position, so the tail starts right after the
                // encrypted head; the 5 MB buffer only sets the chunk size.
                while ((n2 = fi.read(buf2)) != -1) {
                    decOut.write(buf2, 0, n2);
                }
                decOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }


            try {
                decOut.close();
                fi.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                decIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The temporary ciphertext is deleted only when decOut was opened; otherwise it stays
            // in the cache directory.
            encFile.delete();
        }
        // Returns the target path even when the output could not be opened, whereas a missing
        // source returns "".
        return targetPath;
    }

    private void copyEncFile(String srcfilePath, String targetPath)
            throws IOException {
        File targetFile = new File(targetPath);

        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        RandomAccessFile fos = new RandomAccessFile(srcfilePath, "r");
        FileChannel fc = fos.getChannel();

        // Skips the first 1168 bytes of the source and appends the remainder to the target through
        // a read-only mapping; a source shorter than 1168 bytes makes map throw
        // IllegalArgumentException.
        int epPosition = 1168;
        MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY,
                epPosition, fc.size() - epPosition);
        fos.close();
        fc.close();

        FileOutputStream decout;
        try {
            decout = new FileOutputStream(targetPath, true);
            FileChannel decco = decout.getChannel();
            decco.write(buffer);
            decco.force(true);
            decco.close();
            decout.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
