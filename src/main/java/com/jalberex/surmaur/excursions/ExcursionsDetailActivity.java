/*
 * Shows one excursion chosen by the 1-based "number" intent extra. The toolbar title and detail
 * text come from entry number-1 of ExcursionData's getData1 list, the app-bar background from a
 * fixed drawable per number, and four photos from assets under the entry's imgCode folder.
 * onCreate reads the extra, sets the title and installs the toolbar with an up arrow, then makeUI
 * fills the rest after setContentView has made the views findable.
 */
package com.jalberex.surmaur.excursions;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberex.surmaur.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class ExcursionsDetailActivity extends AppCompatActivity {

    private AppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excursions_detail);
        final Toolbar toolbar = findViewById(R.id.toolbar);

        Intent intent=getIntent();
        // The number is 1-based: 1 selects list index 0.
        int num=intent.getIntExtra("number",0);
        toolbar.setTitle(new ExcursionData().getData1().get(num-1).getName());

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed; requireNonNull turns an
        // unexpected null into an immediate NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        makeUI(num);
    }

    private void makeUI(int num) {
        // Must be assigned before setBackImage, which sets the background on this field.
        appBarLayout=findViewById(R.id.app_bar);
        setBackImage(num);
        ((TextView)findViewById(R.id.detail_text)).setText(new ExcursionData().getData1().get(num-1).getDetails());

        // Photos are read from paths built from imgCode; for example imgCode "x" loads "x/1.jpg"
        // through "x/4.jpg".
        String imgPath = new ExcursionData().getData1().get(num-1).getImgCode();
        ((ImageView)findViewById(R.id.image1)).setImageBitmap(getBitmapFromAssets(imgPath+"/1.jpg"));
        ((ImageView)findViewById(R.id.image2)).setImageBitmap(getBitmapFromAssets(imgPath+"/2.jpg"));
        ((ImageView)findViewById(R.id.image3)).setImageBitmap(getBitmapFromAssets(imgPath+"/3.jpg"));
        ((ImageView)findViewById(R.id.image4)).setImageBitmap(getBitmapFromAssets(imgPath+"/4.jpg"));
    }

    /**
     * Numbers 1 to 9 each pick a drawable; any other number leaves the app bar background as the
     * layout defined it.
     */
    private void setBackImage(int num) {
        switch (num)
        {
            case 1:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.paonta));
                break;

            case 2:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.mahamaya));
                break;

            case 3:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bhagyani));
                break;

            case 4:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.chudeswar));
                break;

            case 5:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.paudiwala));
                break;

            case 6:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.bhureswar));
                break;

            case 7:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.renukaji));
                break;

            case 8:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.jaitk));
                break;

            case 9:appBarLayout.setBackground(ContextCompat.getDrawable(this,R.drawable.shivalik));
                break;
        }
    }

    /**
     * Opens an asset by its relative path and decodes it. On IOException the stack trace is
     * printed and the stream stays null, which is still passed to decodeStream.
     */
    public Bitmap getBitmapFromAssets(String fileName) {
        AssetManager am = getAssets();
        InputStream istr = null;
        try {
            istr = am.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decoding must happen before close because decodeStream reads from the open stream.
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        if (istr != null) {
            try {
                // A close failure is only logged and the decoded bitmap is still returned.
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
