/*
 * Shows one zoomable image for the pager gallery. The URL travels in the fragment arguments, and
 * the inflated layout gets a PhotoViewAttacher on its image, with taps routed to PhotoTapListener.
 * Once the activity exists, the image loader fills the view and reports to a listener that
 * receives this fragment.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prisatra.yiyuanqiangbao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

	private String imageUrl;
	private ImageView imageView;
	PhotoViewAttacher photoViewAttacher;
	ProgressBar progressBar;
	/**
	 * Puts the URL in the arguments bundle under "url" so onCreate can read it back, including
	 * when the system recreates the fragment.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// imageUrl stays null when no arguments were set, and that null is what the image loader
		// is later given.
		this.imageUrl = getArguments() != null ? getArguments().getString("url")
						: null;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		this.imageView = (ImageView) v.findViewById(R.id.image);
		this.photoViewAttacher = new PhotoViewAttacher(this.imageView);
		this.photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
		this.progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so imageView already exists when the loader is asked to fill
		// it.
		ImageLoader.getInstance().displayImage(this.imageUrl, this.imageView, new ImageDetailLoadingListener(this));
	}
}
