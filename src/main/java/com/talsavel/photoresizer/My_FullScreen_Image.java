/*
 * Shows a swipeable full-screen viewer over the gallery items passed in the launching intent, and
 * lets the user delete or share the current image. The static pos tracks the current page: it is
 * set from the intent, updated by the page listener, and read by the delete and share handlers.
 * Each deletion records its index in posarray and sets flag1. onBackPressed then writes these into
 * the result intent under result code 2. The banner ad loads only while the daily count stays at
 * or below Ad_Global.showcount.
 */
package com.talsavel.photoresizer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsavel.photoresizer.Model.Gallery_Model;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class My_FullScreen_Image extends AppCompatActivity {

    private String image_path;
    /**
     * Static, so the value is shared across instances of this activity.
     */
    static int pos;
    private My_FullScreen_Image_Adapter adapter;
    ArrayList<Gallery_Model> arrayList;
    File imageFile;
    File directory;
    /**
     * Indices as they stood at each deletion, after earlier removals had shifted the list.
     * Deleting index 2 twice from five items records [2, 2].
     */
    ArrayList<Integer> posarray;
    private ViewPager viewPager;
    String image_name;
    /**
     * 0 means nothing was deleted, 1 means the last image was deleted, and 2 means a deletion left
     * images behind.
     */
    int flag1 = 0;
    Toolbar toolbar;
    AdView admob_banner_view;

    //banner ad
    private void loadBannerAd() {
        // With showcount 5, the banner loads for counts 0 through 5 and is skipped from 6 on.
        if (AppPref.getCount(this)>Ad_Global.showcount)
        {
            return;
        }
        final RelativeLayout layout = findViewById(R.id.adView); //finds RelativeLayoutId
        // The container stays hidden until onAdLoaded or onAdOpened shows it, and a failed load
        // hides it again.
        layout.setVisibility(View.GONE);
        admob_banner_view = new AdView(this);
        admob_banner_view.setAdSize(AdSize.SMART_BANNER); //Banner size
        admob_banner_view.setAdUnitId(Ad_Global.AD_Banner); //Banner Ad ids
        AdRequest adRequest = new AdRequest.Builder().build();
        layout.addView(admob_banner_view);
        admob_banner_view.loadAd(adRequest);

        admob_banner_view.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();

            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                layout.setVisibility(View.GONE);

            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();

            }

            public void onAdOpened() {
                layout.setVisibility(View.VISIBLE);
                super.onAdOpened();

            }

            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);

            }

            public void onAdClicked() {
                super.onAdClicked();

            }

            public void onAdImpression() {
                super.onAdImpression();

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fullscreen_image_activity);
        // Wrapped in try so that a failure in the ad setup does not stop the viewer from being
        // built.
        try {
            loadBannerAd();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            Utils.setStatusBarGradiant(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        viewPager = findViewById(R.id.pager);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent i = getIntent();
        // The intent must carry extras: getExtras() returns null without them and this line would
        // throw.
        pos = i.getExtras().getInt("Position");
        image_name = i.getStringExtra("Image_name");
        arrayList = (ArrayList<Gallery_Model>) i.getSerializableExtra("LIST");
        posarray = new ArrayList<>();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The folder under external storage named after Ad_Global.app_name; it is deleted when the
        // last image goes.
        directory = new File(Environment.getExternalStorageDirectory() + "/" + Ad_Global.app_name);
        adapter = new My_FullScreen_Image_Adapter(My_FullScreen_Image.this, arrayList);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so that the starting page exists.
        viewPager.setCurrentItem(pos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // keep the current position and the title in sync with the page
                pos = position;
                setActionBarTitle(pos);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setActionBarTitle(int pos) {
        if(viewPager != null) {
            // The subtitle is 1-based: pos 0 of 7 pages shows "1/7".
            int countPage = viewPager.getAdapter().getCount();
            getSupportActionBar().setSubtitle(String.format("%d/%d", pos+1, countPage));
            getSupportActionBar().setTitle(arrayList.get(pos).getFileName());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

            getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item=menu.findItem(R.id.a_More);
        // The shared action menu also has a More item, which this screen hides.
        item.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == R.id.action_delete) {
                new AlertDialog.Builder(My_FullScreen_Image.this)
                        .setTitle("Delete Image")
                        .setMessage("Are you sure you want to delete this Image?")
                        .setPositiveButton(getResources().getText(R.string.action_delete), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                try {
                                    // Uses pos as it is when the user confirms, not when the
                                    // dialog opened.
                                    File myFile = new File(arrayList.get(pos).getFilePath());
                                    if (myFile.delete()) {
                                        posarray.add(pos);
                                        // pos is an int, so this removes by index. The adapter
                                        // holds this same list, so its count already reflects the
                                        // removal.
                                        arrayList.remove(pos);
                                        if (adapter.getCount() == 0) {
                                            // File.delete removes a directory only when it is
                                            // empty, so other files keep it in place.
                                            directory.delete();
                                            flag1 = 1;
                                            onBackPressed();
                                        } else {
                                            // A new adapter forces every page to be rebuilt.
                                            // setCurrentItem(pos) then shows the image that moved
                                            // into the deleted slot, and ViewPager clamps it to
                                            // the last page when the last item was deleted.
                                            adapter = new My_FullScreen_Image_Adapter(My_FullScreen_Image.this, arrayList);
                                            viewPager.setAdapter(adapter);
                                            viewPager.setCurrentItem(pos);
                                            adapter.notifyDataSetChanged();
                                            flag1 = 2;
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNeutralButton(getResources().getText(R.string.action_cancle), null)
                        .show();


                return true;
            } else if(id== R.id.action_share){
                try {

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    File file = new File(arrayList.get(pos).getFilePath());
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.talsavel.photoresizer.provider", file));
                    else
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    startActivity(Intent.createChooser(share, "Share image using"));
                    // Returns true only once the chooser has started; an exception falls through
                    // to the super call.
                    return true;

                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        }
        catch (Exception e) {

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed finishes the activity and returns the result before the super call runs.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        //passing posarray back to the caller.
        Intent intent=getIntent();
        // The launching intent is reused, so its original extras go back too. The integer list
        // replaces the int "Position" extra only when flag1 is 2.
        if (flag1== 2) {
            intent.putIntegerArrayListExtra("Position", posarray);
            intent.putExtra("Flag",2);



        }
        else if(flag1==1)
        {
            intent.putExtra("Flag",1);
        }
        // Result code 2 is fixed, and the caller tells the outcomes apart by the "Flag" extra; it
        // is absent when nothing was deleted.
        setResult(2, intent);
        finish();
        super.onBackPressed();
    }

    private boolean IsSupportedFile(String filePath) {
        // Takes the text after the last dot and compares it without case: "b.JPG" gives "JPG",
        // which matches "jpg". A path with no dot makes the whole path the extension.
        String ext = filePath.substring((filePath.lastIndexOf(".") + 1), filePath.length());

        return Arrays.asList("jpg", "jpeg", "png")
                .contains(ext.toLowerCase(Locale.getDefault()));

    }

}
