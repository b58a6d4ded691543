/*
 * Button callbacks for prompt dialogs, each call carrying the dialog's id.
 */
package com.velrorel.activity;

/** 提示框按键的回调：界面（BaseActivity）与 Fragment（BaseFragment）都有 */
public interface DialogHandler {
    void dialogOK(int dialogId);

    void dialogCancel(int dialogId);
}
