/*
 * Shows one image in a zoomable PhotoView, loaded by Picasso from the IMAGE_PATH_KEY intent extra.
 * The sync-problem drawable appears both when the path has no text and when loading fails.
 */
package com.dalveno.generic.ui.imageViewer;

import android.os.Bundle;

import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.robiSfa.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import app.util2.AppUtils;

public class ImageViewerActivity extends DalveNoBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    PhotoView photoView = findViewById(R.id.photo_view);
    Bundle bundle = getIntent().getExtras();
    // A missing bundle or extra leaves the path as a single space, which then goes through the
    // same hasText check.
    String imagePath = " ";
    if (bundle != null) {
      imagePath = bundle.getString("IMAGE_PATH_KEY", " ");
    }
    if (!AppUtils.hasText(imagePath)) {
      photoView.setImageDrawable(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48));
      return;
    }
    String url = !AppUtils.isEmpty(imagePath) ? imagePath : " ";
    Picasso.get()
        .load(url)
        .error(getResources().getDrawable(R.drawable.baseline_sync_problem_black_48))
        .into(photoView);
  }
}
