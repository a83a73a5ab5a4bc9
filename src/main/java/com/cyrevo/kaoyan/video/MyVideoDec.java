/*
 * Restores locally stored lesson videos whose first 8 KB were transformed by XOR with 5. XOR with
 * the same value undoes itself, so applying it again writes the original bytes back in place.
 * RestoreVideo always applies it to an existing file, while DecryptVideo first loads the playing
 * lesson through LessonManager, transforms the file only when its encstat is 1, and then records
 * encstat 2 so a later call does not transform the file back. Both return the given path
 * unchanged, or "" when the file does not exist.
 */
package com.cyrevo.kaoyan.video;

import android.content.Context;

import com.cyrevo.kaoyan.constants.Constant;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.network_mvp.childmvp.model.Lesson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class MyVideoDec {
    private final String videoFileName = "qpad.mp4";
    private final String encFileName = "mynec.dat";

    private DesSecurity dec;
    public LessonManager lessonManager;

    /**
     * The LessonManager built here is the one DecryptVideo uses to read and update the lesson's
     * encstat.
     */
    public MyVideoDec(Context mContext) throws Exception {
        lessonManager = new LessonManager(mContext);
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

    public String RestoreVideo(String OrigFile) {
        if (fileIsExists(OrigFile) == false) {
            return "";
        }
        // 解密文件，并恢复
        try {
            RandomAccessFile fos = new RandomAccessFile(OrigFile, "rw");
            byte[] buffer = new byte[8 * 1024];
            try {
                fos.read(buffer);
                for (int i = 0; i < buffer.length; i++) {
                    buffer[i] = (byte) (5 ^ buffer[i]);
                }
                // Seeking back to 0 makes the write overwrite the bytes just read instead of
                // continuing after them.
                fos.seek(0);
                fos.write(buffer);
                fos.close();

            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return OrigFile;
    }

    // 根据加密的文件还原出视频文件
    public String DecryptVideo(String OrigFile) throws Exception {

        // Constant.PLAYING_LESSON_ID is parsed as an integer; a non-numeric value makes
        // Integer.valueOf throw NumberFormatException, which leaves this method.
        Lesson lesson = lessonManager.get(Integer.valueOf(Constant.PLAYING_LESSON_ID));
        if (lesson.getEncstat() == 1) {
            if (fileIsExists(OrigFile) == false) {
                return "";
            }
            // 解密文件，并恢复
            try {
                RandomAccessFile fos = new RandomAccessFile(OrigFile, "rw");
                byte[] buffer = new byte[8 * 1024];
                try {
                    fos.read(buffer);
                    for (int i = 0; i < buffer.length; i++) {
                        buffer[i] = (byte) (5 ^ buffer[i]);
                    }
                    fos.seek(0);
                    fos.write(buffer);
                    fos.close();

                    // The status changes only after the in-place write finished; an IOException
                    // skips both lines and leaves encstat at 1.
                    lesson.setEncstat(2);
                    lessonManager.updateEenStatus(lesson);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return OrigFile;
    }

    // 从加密文件中读取视频正文部分
    private void copyEncFile(String srcfilePath, String targetPath)
            throws IOException {
        File targetFile = new File(targetPath);

        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }

        RandomAccessFile fos = new RandomAccessFile(srcfilePath, "r");
        FileChannel fc = fos.getChannel();

        // Skips the first 1168 bytes and maps the rest read-only; a file shorter than that makes
        // the size argument negative, and map throws IllegalArgumentException.
        int epPosition = 1168;
        MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY,
                epPosition, fc.size() - epPosition);
        // Closing the file and channel here is allowed because a mapped buffer stays valid after
        // the channel that created it is closed.
        fos.close();
        fc.close();

        FileOutputStream decout;
        try {
            // Opened in append mode, so the copied bytes go after whatever the target file already
            // holds.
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
