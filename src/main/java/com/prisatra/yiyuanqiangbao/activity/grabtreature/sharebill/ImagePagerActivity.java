/*
 * Full-screen image gallery. The launching intent supplies a URL array and a start index, and an
 * adapter builds one ImageDetailFragment per URL. PageIndicatorListener rewrites the position text
 * whenever a page is selected. The current page is saved across recreation, and the saved page
 * wins over the intent index.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature.sharebill;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;
import com.umeng.analytics.MobclickAgent;

public class ImagePagerActivity extends FragmentActivity {
  public static final String EXTRA_IMAGE_INDEX = "image_index";
  public static final String EXTRA_IMAGE_URLS = "image_urls";
  private static final String STATE_POSITION_KEY = "STATE_POSITION";
  HackyViewPager pager;
  private int currentPosition;
  TextView indicator;
  private class ImagePagerAdapter extends FragmentStatePagerAdapter{
    public String[] imageUrls;
    public ImagePagerAdapter(FragmentManager fm, String[] urls) {
      super(fm);
      this.imageUrls = urls;
    }
    @Override
    public int getCount() {
      // A missing URL array yields zero pages rather than a null dereference.
      return this.imageUrls == null ? 0 : this.imageUrls.length;
    }
    @Override
    public Fragment getItem(int i) {
      return ImageDetailFragment.newInstance(imageUrls[i]);
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.image_detail_pager);
    this.currentPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
    String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
    this.pager = (HackyViewPager) findViewById(R.id.pager);
    ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
    this.pager.setAdapter(pagerAdapter);
    this.indicator = (TextView) findViewById(R.id.indicator);
    // Starts as page 1 of the count. For a start index of 2 with five URLs, the later
    // setCurrentItem selects page 2, and the listener rewrites the arguments to 3 and 5.
    String text = getString(R.string.viewpager_indicator, 1, this.pager.getAdapter().getCount());
    this.indicator.setText(text);
    // The listener is attached before setCurrentItem so that the jump to a saved or requested page
    // updates the indicator.
    this.pager.setOnPageChangeListener(new PageIndicatorListener(this));
    if (savedInstanceState != null) {
      this.currentPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
    }
    this.pager.setCurrentItem(this.currentPosition);
  }
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the page actually shown, which onCreate reads back ahead of the intent index.
    outState.putInt(STATE_POSITION_KEY, this.pager.getCurrentItem());
  }

    //友盟统计页面打开
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
