package com.prisatra.yiyuanqiangbao;

import com.prisatra.yiyuanqiangbao.framework.b.VolleyQueueHolder;
import com.prisatra.yiyuanqiangbao.global.YiYuanDuoBaoApplication;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's Application for the tests (robolectric.properties). After each test it cancels the server requests still in
 * flight on the shared Volley queue, so that a late answer is not delivered into the next test.
 */
public class TestApplication extends YiYuanDuoBaoApplication implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		VolleyQueueHolder.getQueue(this).cancelAll(request -> true);
	}
}
