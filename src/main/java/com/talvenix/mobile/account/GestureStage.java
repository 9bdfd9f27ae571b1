/*
 * Each stage fixes what the create screen shows: the header text, the behaviour of the left and
 * right buttons, and whether the pattern view accepts input. CreatePatternListener moves the
 * screen between stages as drawings finish.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.R;

/**
 * 设置手势的各阶段：提示文字、左右按钮的作用、是否接受绘制
 */
enum GestureStage {
    Introduction(R.string.lockpattern_recording_intro_header, LeftButtonAct.Cancel, RightButtonAct.ContinueDisabled, true),
    ChoiceTooShort(R.string.lockpattern_recording_incorrect_too_short, LeftButtonAct.Retry, RightButtonAct.ContinueDisabled, true),
    FirstChoiceValid(R.string.lockpattern_pattern_entered_header, LeftButtonAct.Retry, RightButtonAct.Continue, false),
    NeedToConfirm(R.string.lockpattern_need_to_confirm, LeftButtonAct.Cancel, RightButtonAct.ConfirmDisabled, true),
    ConfirmWrong(R.string.lockpattern_need_to_unlock_wrong, LeftButtonAct.Cancel, RightButtonAct.ConfirmDisabled, true),
    ChoiceConfirmed(R.string.lockpattern_pattern_confirmed_header, LeftButtonAct.Cancel, RightButtonAct.Confirm, false);

    final int messageResId;
    final LeftButtonAct footerAction;
    final RightButtonAct buttonAction;
    /**
     * False only in FirstChoiceValid and ChoiceConfirmed, the two stages reached after a drawing
     * has been accepted.
     */
    final boolean patternEnabled;

    GestureStage(int messageResId, LeftButtonAct footerAction, RightButtonAct buttonAction, boolean patternEnabled) {
        this.messageResId = messageResId;
        this.footerAction = footerAction;
        this.buttonAction = buttonAction;
        this.patternEnabled = patternEnabled;
    }
}
