/*
 * Maps a tab position to a newly built fragment for four separate tab groups. Each method builds a
 * new instance on every call, so callers that cache fragments must do it themselves. Each create
 * method returns null for any index outside its cases, so a caller asking for a tab that does not
 * exist gets null rather than an exception. The local variable is typed StatefulFragment, so every
 * fragment these methods create is a StatefulFragment subclass and inherits its saved-state
 * handling.
 */
package com.prisatra.yiyuanqiangbao.fragment;

import android.support.v4.app.Fragment;

import com.prisatra.yiyuanqiangbao.grabrecord.AllGrabRecordFragment;
import com.prisatra.yiyuanqiangbao.grabrecord.GrabRecordFragment;
import com.prisatra.yiyuanqiangbao.grabrecord.PrizeRecordFragment;
import com.prisatra.yiyuanqiangbao.redkick.RedKickFragment;
import com.prisatra.yiyuanqiangbao.redkick.UsedRedKickFragment;
import com.prisatra.yiyuanqiangbao.sharebill2.HasShareFragment;
import com.prisatra.yiyuanqiangbao.sharebill2.UnsharedBillFragment;
import com.prisatra.yiyuanqiangbao.sharebill.MyShareBillFragment;
import com.prisatra.yiyuanqiangbao.sharebill.ShareBillFragment;

public class FragmentFactory {

    /**
     * Index 0 gives GrabRecordFragment, 1 gives AllGrabRecordFragment and 2 gives
     * PrizeRecordFragment; for example, index 3 or -1 returns null.
     */
    public static Fragment createTabFragment(int index) {
        StatefulFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new GrabRecordFragment();
                break;
            case 1:
                fragment = new AllGrabRecordFragment();
                break;
            case 2:
                fragment = new PrizeRecordFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Index 0 gives HasShareFragment and 1 gives UnsharedBillFragment; any other index returns
     * null.
     */
    public static Fragment createSubTabFragment(int index) {
        StatefulFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new HasShareFragment();
                break;
            case 1:
                fragment = new UnsharedBillFragment();
                break;
            default:
                break;
        }
        return fragment;
    }


    /**
     * Index 0 gives ShareBillFragment and 1 gives MyShareBillFragment; any other index returns
     * null.
     */
    public static Fragment createCenterFragment(int index) {
        StatefulFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new ShareBillFragment();
                break;
            case 1:
                fragment = new MyShareBillFragment();
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * Index 0 gives UsedRedKickFragment and 1 gives RedKickFragment; any other index returns null.
     */
    public static Fragment createOrderFragment(int index) {
        StatefulFragment fragment = null;
        switch (index) {
            case 0:
                fragment = new UsedRedKickFragment();
                break;
            case 1:
                fragment = new RedKickFragment();
                break;
            default:
                break;
        }
        return fragment;
    }
}
