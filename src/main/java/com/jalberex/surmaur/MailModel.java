/*
 * Holds the fields of one submitted report and converts them into a JSON object for sending.
 * returnJson stores each field under a capitalised key. An empty email or mobile and a missing
 * photo are replaced with blank strings, so every key is always present. A photo is scaled so its
 * longer side is 500 pixels and encoded as Base64 PNG text.
 */
package com.jalberex.surmaur;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class MailModel {
    private String name;
    private String mobile;
    private String email;
    private String dept;
    private String loc;
    private String lat;
    private String lon;
    private String type;
    private String desc;
    private Bitmap bitmap;


    public MailModel(String name, String mobile, String email,String dept,String desc, String lat, String lon,String loc,String type,Bitmap bitmap) {
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.dept = dept;
        this.desc = desc;
        this.lat = lat;
        this.lon = lon;
        this.loc = loc;
        this.type = type;
        this.bitmap = bitmap;
    }

    public JSONObject returnJson(){
        JSONObject object = new JSONObject();
        // Any exception stops filling at the key that threw and returns the object built so far.
        // This includes email or mobile being null, which makes equals throw.
        try {
            object.put("Name",name);
            object.put("Department",dept);
            object.put("Description",desc);
            object.put("Type",type);
            // Empty email and mobile become two spaces, while a missing photo becomes one space.
            if (email.equals("")){
                object.put("EmailID","  ");
            }else {
                object.put("EmailID",email);
            }
            if (mobile.equals("")){
                object.put("MobileNo","  ");
            }else {
                object.put("MobileNo",mobile);
            }
            object.put("Location",loc);
            object.put("Latitude",lat);
            object.put("Longitude",lon);
            if (bitmap == null){
                object.put("Photo"," ");
            }else {
                object.put("Photo",BitMapToString(bitmap));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    public String BitMapToString(Bitmap bitmap){
        Bitmap resizedBitmap = getResizedBitmap(bitmap,500);
        ByteArrayOutputStream baos = new  ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect. Base64.DEFAULT breaks the
        // encoded text into lines.
        resizedBitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        // For 1000x600 the ratio is 1.67, so the result is 500x299. For 600x1000 the ratio is 0.6,
        // so the result is 300x500. A square image takes the else branch and becomes 500x500.
        // Images smaller than 500 pixels are scaled up.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }




}
