/*
 * Loads the emoji strings from a bundled property list and provides helpers that decode a Base64
 * image into a Drawable and insert text at an EditText's cursor.
 */
package com.cyrevo.module.commentnew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.EditText;

import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSString;
import com.dd.plist.PropertyListFormatException;
import com.dd.plist.PropertyListParser;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.cyrevo.kaoyan.app.base.MyApp;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class EmojiUtils {
    public static List<String> getEmojiList(Context context) {
        NSDictionary rootDict = null;
        try {
            // The asset is opened through the application context from MyApp; any parse failure is
            // printed and leaves rootDict null, so the method returns null.
            rootDict = (NSDictionary) PropertyListParser.parse(MyApp.getContext().getAssets().open("emojilist.plist"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (PropertyListFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        List<String> emojiList = new ArrayList<>();
        if (rootDict != null) {
            // Only the "People" array is read, and each entry becomes one emoji string in order.
            NSArray myArray = (NSArray) rootDict.objectForKey("People");
            for (int i = 0; i < myArray.count(); i++) {
                NSString string = (NSString) myArray.objectAtIndex(i);
                emojiList.add(string.getContent());
            }
            return emojiList;
        }
        return null;
    }
    public synchronized static Drawable StringToDrawable(String headPortrait) {
        if (null == headPortrait) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception is
        // not caught here.
        byte[] input = Base64.decode(headPortrait.getBytes(), Base64.DEFAULT);

        if (null != input) {
             Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(input, 0, input.length);
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    public static void insertEmotion(String emotion, EditText rEditText) {
        String text = rEditText.getText().toString();
        // getSelectionStart returns -1 when the field has no selection, so it is clamped to 0 and
        // the text is inserted at the start.
        int insertPos = Math.max(rEditText.getSelectionStart(), 0);
        StringBuilder stringBuilder = new StringBuilder(text);
        stringBuilder.insert(insertPos, emotion);
        text = stringBuilder.toString();
        rEditText.setText(text);
        // Puts the cursor just after the insert. For example, at position 1 with a 2-char emotion,
        // the cursor moves to 3.
        rEditText.setSelection(insertPos + emotion.length());
    }
}
