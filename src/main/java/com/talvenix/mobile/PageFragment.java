/*
 * Shows one center-cropped image whose resource id comes from the int argument under key "1".
 */
package com.talvenix.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页的一页：参数 "1" 为图片
 */
public class PageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle args = getArguments();
        // getInt gives 0 for a missing key, so a missing or zero id leaves the image empty.
        if (args != null && args.getInt("1") != 0) {
            image.setImageResource(args.getInt("1"));
        }
        return image;
    }
}
