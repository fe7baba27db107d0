/*
 * Reads a text file from the app's assets and returns its lines joined into one string.
 */
package com.rentenex.zebra.tool;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {
    /**
     * 从assets文件夹中读取文件，将各行拼接为一个字符串返回
     */
  public String getJson(Context context,String fileName){
         StringBuilder stringBuilder=new StringBuilder();
         AssetManager assetManager=context.getAssets();
         try (BufferedReader bf=new BufferedReader(new InputStreamReader(
                     assetManager.open(fileName)))) {
             String line;
             // readLine drops line terminators, and lines are appended with no separator, so "a"
             // then "b" becomes "ab".
             while ((line=bf.readLine()) !=null){
                 stringBuilder.append(line);
             }
         } catch (IOException e) {
             // On failure, such as a missing asset, whatever was read so far is returned, possibly
             // an empty string.
             e.printStackTrace();
         }
         return stringBuilder.toString() ;
  }
}
