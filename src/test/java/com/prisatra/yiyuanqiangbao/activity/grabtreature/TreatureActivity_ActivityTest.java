/*
 * Opens the web page screen through its two intent extras, "title" and "webUrl", and checks what
 * it shows. A given address is loaded into the WebView under the given title. An empty address
 * loads nothing and also leaves the title empty, even though a title was passed.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisatra.yiyuanqiangbao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen that banners, activity pop-ups and the pages' WebLink messages open. */
@RunWith(RobolectricTestRunner.class)
public class TreatureActivity_ActivityTest {

	@Test
	public void opensTheGivenPageUnderItsTitleAndNothingForAnEmptyAddress() {
		TreatureActivity_Activity page = open("新手指南", "http://h5.shop.example/Help/Guide");
		assertEquals("新手指南", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
		assertEquals("http://h5.shop.example/Help/Guide",
				shadowOf((WebView) page.findViewById(R.id.web_activity)).getLastLoadedUrl());

		// Same title as before, so the blank title checked below comes from the empty address
		// alone.
		TreatureActivity_Activity empty = open("新手指南", "");
		assertNull(shadowOf((WebView) empty.findViewById(R.id.web_activity)).getLastLoadedUrl());
		// The title stays blank here although one was passed: with an empty address the screen
		// shows neither the page nor its title.
		assertEquals("", ((TextView) empty.findViewById(R.id.tv_title_name)).getText().toString());
	}

	/**
	 * Builds the screen the way its callers do, with both extras on an explicit intent. setup()
	 * takes it through create, start and resume, so the title and the load have happened before
	 * any assertion reads them.
	 */
	private static TreatureActivity_Activity open(String title, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TreatureActivity_Activity.class)
				.putExtra("title", title).putExtra("webUrl", url);
		return Robolectric.buildActivity(TreatureActivity_Activity.class, intent).setup().get();
	}
}
