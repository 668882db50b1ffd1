/*
 * Handles taps in the join and add-to-bill quantity popups by reading and rewriting the activity's
 * shared numberInput text, together with the activity fields pendingCount, currentAmount,
 * selectedIndex and remainPriceText. The preset buttons add their own label value to the current
 * number, capped at pendingCount. Plus and minus step by selectedIndex, which the branches first
 * set from currentAmount when it is 1, 10, 50 or 100. The two confirm buttons clamp the number,
 * round it down to a whole step, and hand the result to confirmAddBill or joinAndGoToCart. Numbers
 * are parsed with Integer.valueOf, which throws NumberFormatException on text that isn't a decimal
 * int.
 */
package com.prisatra.yiyuanqiangbao.activity.grabtreature;

import android.text.TextUtils;
import android.view.View;

import com.prisatra.yiyuanqiangbao.R;

/**
 * 各种数量点击
 *
 */
class AmountClickListener implements View.OnClickListener {
    /**
     * Back-reference to the owning activity. Its popups, buttons and fields are read at click
     * time, so they must be set before any click arrives.
     */
    TreatureDetailActivity activity;

    AmountClickListener(TreatureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Either close icon dismisses both popups, whichever one is showing.
            case R.id.iv_join_cancle:
            case R.id.iv_add_cancel:
                activity.joinPopup.dismiss();
                activity.addBillPopup.dismiss();
                break;
            case R.id.btn_join_1:
            case R.id.btn_addbill_1:
                // An empty field takes the button's label as it is. Otherwise the label is added
                // and the sum is capped at pendingCount: input 30 plus label 50 with pendingCount
                // 60 gives 80, and 60 is written.
                if (TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    activity.numberInput.setText(activity.amountButton1.getText().toString());
                } else {
                    //加上当前选中的amount1，
                    int num = Integer.valueOf(activity.numberInput.getText().toString()) + Integer.valueOf(
                            activity.amountButton1.getText().toString
                                    ());
                    if (num >= activity.pendingCount) {
                        activity.numberInput.setText(String.valueOf(activity.pendingCount));
                    } else {
                        activity.numberInput.setText(String.valueOf(num));
                    }
                }
                break;
            // Same add-and-cap rule as the first preset, using amountButton2's label.
            case R.id.btn_join_2:
            case R.id.btn_addbill_2:
                if (TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    activity.numberInput.setText(activity.amountButton2.getText().toString());
                } else {
                    //加上当前选中的amount2，
                    int num = Integer.valueOf(activity.numberInput.getText().toString()) + Integer.valueOf(
                            activity.amountButton2.getText().toString
                                    ());
                    if (num >= activity.pendingCount) {
                        activity.numberInput.setText(String.valueOf(activity.pendingCount));
                    } else {
                        activity.numberInput.setText(String.valueOf(num));
                    }
                }
                break;
            // Same add-and-cap rule, using amountButton3's label.
            case R.id.btn_join_3:
            case R.id.btn_addbill_3:
                if (TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    activity.numberInput.setText(activity.amountButton3.getText().toString());
                } else {
                    //加上当前选中的amount3，
                    int num = Integer.valueOf(activity.numberInput.getText().toString()) + Integer.valueOf(
                            activity.amountButton3.getText().toString
                                    ());
                    if (num >= activity.pendingCount) {
                        activity.numberInput.setText(String.valueOf(activity.pendingCount));
                    } else {
                        activity.numberInput.setText(String.valueOf(num));
                    }
                }
                break;
            // Tapping the number field re-clamps it. selectedIndex is refreshed from
            // currentAmount, and if currentAmount is none of 1, 10, 50 or 100, the previous
            // selectedIndex stays.
            case R.id.tv_join_num:
            case R.id.tv_addbill_num:
                if (activity.currentAmount == 10) {
                    activity.selectedIndex = 10;
                } else if (activity.currentAmount == 1) {
                    activity.selectedIndex = 1;
                } else if (activity.currentAmount == 50) {
                    activity.selectedIndex = 50;
                } else if (activity.currentAmount == 100) {
                    activity.selectedIndex = 100;
                }
                if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    // The upper check compares against remainPriceText's number but writes
                    // pendingCount. Below one step the field is raised to selectedIndex, so 3 with
                    // step 10 becomes 10.
                    if (Integer.valueOf(activity.numberInput.getText().toString()) > Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        activity.numberInput.setText(activity.pendingCount + "");
                    } else if (Integer.valueOf(activity.numberInput.getText().toString()) < activity.selectedIndex) {
                        activity.numberInput.setText(activity.selectedIndex + "");
                    }
                }
                break;
            // The all buttons fill in pendingCount with no further checks.
            case R.id.tv_join_all:
            case R.id.tv_addbill_all:
                activity.numberInput.setText(String.valueOf(activity.pendingCount));
                break;
            case R.id.iv_addbill_plus:
            case R.id.iv_detail_plus:
                if (activity.currentAmount == 10) {
                    activity.selectedIndex = 10;
                } else if (activity.currentAmount == 1) {
                    activity.selectedIndex = 1;
                } else if (activity.currentAmount == 50) {
                    activity.selectedIndex = 50;
                } else if (activity.currentAmount == 100) {
                    activity.selectedIndex = 100;
                }
                // Plus acts only on an existing number; an empty field stays empty.
                if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    int num = Integer.valueOf(activity.numberInput.getText().toString());
                    //判断当前选中的自动转换的额度条件
                    if (num >= Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        activity.numberInput.setText(activity.remainPriceText.getText().toString());
                    } else {
                        activity.numberInput.setText((num + activity.selectedIndex) + "");
                    }
                }
                break;
            case R.id.iv_addbill_reduce:
            case R.id.iv_detail_reduce:
                // For each of the four step sizes, this sets selectedIndex. When the value is
                // already at or below that step, it pins the field to the step and breaks out of
                // the switch, so for these sizes the value never drops below one step.
                if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    if (activity.currentAmount == 10) {
                        activity.selectedIndex = 10;
                        if (Integer.valueOf(activity.numberInput.getText().toString()) <= 10) {
                            activity.numberInput.setText("10");
                            break;
                        }
                    }
                    if (activity.currentAmount == 1) {
                        activity.selectedIndex = 1;
                        if (Integer.valueOf(activity.numberInput.getText().toString()) <= 1) {
                            activity.numberInput.setText("1");
                            break;
                        }
                    }
                    if (activity.currentAmount == 50) {
                        activity.selectedIndex = 50;
                        if (Integer.valueOf(activity.numberInput.getText().toString()) <= 50) {
                            activity.numberInput.setText("50");
                            break;
                        }
                    }
                    if (activity.currentAmount == 100) {
                        activity.selectedIndex = 100;
                        if (Integer.valueOf(activity.numberInput.getText().toString()) <= 100) {
                            activity.numberInput.setText("100");
                            break;
                        }
                    }
                    // Past the pins, one step is subtracted only when the value does not exceed
                    // remainPriceText's number, so 40 with step 10 becomes 30. Otherwise the field
                    // is left as it is.
                    int num = Integer.valueOf(activity.numberInput.getText().toString());
                    if (num <= Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        activity.numberInput.setText((num - activity
                                .selectedIndex) + "");
                    }
                }
                break;

            // Confirming the add-to-bill popup clamps the number between selectedIndex and the
            // remaining value, rounds it down to a multiple of selectedIndex, writes it back and
            // passes it to confirmAddBill. An empty field submits nothing.
            case R.id.btn_popup_add:
                if (activity.currentAmount == 10) {
                    activity.selectedIndex = 10;
                } else if (activity.currentAmount == 1) {
                    activity.selectedIndex = 1;
                } else if (activity.currentAmount == 50) {
                    activity.selectedIndex = 50;
                } else if (activity.currentAmount == 100) {
                    activity.selectedIndex = 100;
                }
                if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    int num = Integer.valueOf(activity.numberInput.getText().toString());
                    // Above the remaining value, that value is both written and submitted without
                    // rounding to the step.
                    if (num > Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        activity.numberInput.setText(activity.remainPriceText.getText().toString());
                        activity.confirmAddBill(Integer.valueOf(activity.remainPriceText.getText().toString()));
                    } else if (num < activity.selectedIndex) {
                        activity.numberInput.setText(activity.selectedIndex + "");
                        activity.confirmAddBill(activity.selectedIndex);
                    } else if (num >= activity.selectedIndex && num <= Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        // Within range, a value not divisible by the step is rounded down by
                        // subtracting the remainder: 57 with step 10 becomes 57 - 7 = 50. That
                        // value is written back, then re-read for the call.
                        if (Integer.valueOf(activity.numberInput.getText().toString()) % activity.selectedIndex == 0) {
                            activity.confirmAddBill(Integer.valueOf(activity.numberInput.getText().toString()));
                        } else {
                            activity.numberInput.setText(Integer.valueOf(activity.numberInput.getText().toString()) - Integer.valueOf(activity
                                    .numberInput.getText().toString()) % activity.selectedIndex + "");
                            activity.confirmAddBill(Integer.valueOf(activity.numberInput.getText().toString()));
                        }
                    }
                }
                break;
            // Same clamp and round-down as the add button, but the result goes to joinAndGoToCart.
            case R.id.btn_popup_immediateJoin:
                if (activity.currentAmount == 10) {
                    activity.selectedIndex = 10;
                } else if (activity.currentAmount == 1) {
                    activity.selectedIndex = 1;
                } else if (activity.currentAmount == 50) {
                    activity.selectedIndex = 50;
                } else if (activity.currentAmount == 100) {
                    activity.selectedIndex = 100;
                }
                if (!TextUtils.isEmpty(activity.numberInput.getText().toString())) {
                    int num = Integer.valueOf(activity.numberInput.getText().toString());
                    if (num > Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        activity.numberInput.setText(activity.remainPriceText.getText().toString());
                        activity.joinAndGoToCart(Integer.valueOf(activity.remainPriceText.getText().toString()));
                    } else if (num < activity.selectedIndex) {
                        activity.numberInput.setText(activity.selectedIndex + "");
                        activity.joinAndGoToCart(activity.selectedIndex);
                    } else if (num >= activity.selectedIndex && num <= Integer.valueOf(activity.remainPriceText.getText().toString())) {
                        if (Integer.valueOf(activity.numberInput.getText().toString()) % activity.selectedIndex == 0) {
                            activity.joinAndGoToCart(Integer.valueOf(activity.numberInput.getText().toString()));
                        } else {
                            activity.numberInput.setText(Integer.valueOf(activity.numberInput.getText().toString()) - Integer.valueOf(activity
                                    .numberInput.getText().toString()) % activity.selectedIndex + "");
                            activity.joinAndGoToCart(Integer.valueOf(activity.numberInput.getText().toString()));
                        }
                    }
                }
                break;

            // Any other view id is ignored.
            default:
                break;
        }
    }
}
