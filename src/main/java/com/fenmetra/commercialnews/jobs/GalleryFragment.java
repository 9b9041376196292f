package com.fenmetra.commercialnews.jobs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenmetra.commercialnews.R;
import com.fenmetra.commercialnews.loader.ImageLoader;

public class GalleryFragment extends Fragment {

    private String imageLink;

    /**
     * The link travels in the arguments under "link" so it comes back with the fragment; onCreate() reads
     * it out.
     */
    public static GalleryFragment newInstance(String link) {
        GalleryFragment galleryFragment = new GalleryFragment();
        Bundle args = new Bundle();
        args.putString("link", link);
        galleryFragment.setArguments(args);
        return galleryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_galleryview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.imageView);
        // imageLink stays null when no arguments were set, since onCreate() assigns it only when they
        // exist.
        ImageLoader imageLoader = new ImageLoader(getActivity());
        imageLoader.displaySubsampled(imageLink, imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            imageLink = getArguments().getString("link");
        }
    }
}
