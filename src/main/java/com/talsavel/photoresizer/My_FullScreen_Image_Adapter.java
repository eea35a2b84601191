package com.talsavel.photoresizer;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talsavel.photoresizer.Model.Gallery_Model;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/*
 * Adapter between the ViewPager and the full screen image pages. Each page
 * layout is inflated here and its image is loaded from the file path of the
 * matching Gallery_Model.
 */
public class My_FullScreen_Image_Adapter extends PagerAdapter {

    private Activity _activity;
    /**
     * Reassigned for every page created, so it refers to the most recently instantiated page.
     */
    TouchImageView imgDisplay;
    private LayoutInflater inflater;
    private ArrayList<Gallery_Model> list;

    // constructor
    public My_FullScreen_Image_Adapter(Activity activity, ArrayList<Gallery_Model> list) {
        this._activity = activity;
        this.list = list;

    }

    @Override
    public int getCount() {
        // Reads the list shared with the activity, so removals there change the count.
        return this.list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the page is added to the pager explicitly below.
        View viewLayout = inflater.inflate(R.layout.my_fullscreen_image_adapter, container, false);
        imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

        Gallery_Model model=list.get(position);

        try {
            // Loads the image from the model's file path into this page's TouchImageView.
            Glide.with(_activity).load(model.getFilePath())
                    .into(imgDisplay);
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        container.addView(viewLayout);

        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);

    }

}
