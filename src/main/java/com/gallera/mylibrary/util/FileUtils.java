/*
 * Two static helpers that write a string to a file and read a text file back into one string.
 * Errors are logged rather than thrown, so callers cannot tell a failure from empty content.
 */
package com.gallera.mylibrary.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    public static void writeTxtToFile(String strcontent, File file) {
        FileOutputStream os = null;
        try {
            // createNewFile runs only when the file is missing; if it returns false nothing is
            // written.
            if(file.exists() || file.createNewFile()){
                // Opening without append truncates any existing content.
                os = new FileOutputStream(file);
                byte[] bytes = strcontent.getBytes();
                os.write(bytes);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("FileUtils","Error on write File:" + e);
        } finally {
            if(os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static String getTxtFileContent(File file){
        StringBuilder content = new StringBuilder();
        if(!file.isDirectory()){
            // A suffix match on "txt" with no dot, so "notes.txt" and "backuptxt" both pass; any
            // other name, or a directory, yields "".
            if(file.getName().endsWith("txt")){
                InputStream is = null;
                try {
                    is = new FileInputStream(file);
                    InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
                    String mimeTypeLine = null ;
                    // readLine drops line terminators and lines are joined with no separator, so
                    // "a\nb" returns "ab".
                    while((mimeTypeLine = br.readLine()) != null){
                        content.append(mimeTypeLine);
                    }
                } catch (FileNotFoundException e){
                    e.printStackTrace();
                    Log.e("FileUtils","The File doesn't not exist.");
                } catch (IOException e){
                    e.printStackTrace();
                    Log.e("FileUtils", e.getMessage());
                } finally {
                    if(is != null){
                        try {
                            is.close();
                        } catch (IOException e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // After a read error this returns whatever was read before it.
        return content.toString();
    }

}
