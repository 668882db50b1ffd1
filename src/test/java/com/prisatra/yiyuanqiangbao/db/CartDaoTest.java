package com.prisatra.yiyuanqiangbao.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.prisatra.yiyuanqiangbao.bean.Treature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartDaoTest {

	private static Treature.Data.TreatureList period(int orderId, int vipType) {
		Treature.Data.TreatureList t = new Treature.Data.TreatureList();
		t.setOrderId(orderId);
		t.setGoodsId(orderId * 10);
		t.setGoodsName("goods " + orderId);
		t.setListImage("http://images.example/g" + orderId + ".png");
		t.setNumber(3);
		t.setPrice(100);
		t.setCompleted(40);
		t.setVipType(vipType);
		return t;
	}

	@Test
	public void localCartAddsCountsFindsAndDeletes() {
		CartDao dao = new CartDao(RuntimeEnvironment.getApplication());
		dao.insertItem(period(7, 10), 10);
		dao.insertItem(period(8, 0), 1);

		Treature.Data.TreatureList found = dao.findByOrderId(7);
		assertEquals("goods 7", found.getGoodsName());
		assertEquals(70, found.getGoodsId());
		assertEquals(10, found.getVipType());
		assertEquals(10, found.getCount());

		dao.updateCount(7, 30);
		assertEquals(30, dao.findByOrderId(7).getCount());
		assertEquals(2, dao.findAll().size());

		dao.deleteByOrderId(7);
		assertNull(dao.findByOrderId(7));
		assertEquals(8, dao.findAll().get(0).getOrderId());

		dao.deleteAll();
		assertEquals(0, dao.findAll().size());
	}
}
