/*
 * Drives gesture creation from the pattern view's callbacks. A finished drawing either records a
 * first choice or is checked against it, and the outcome moves CreateGestureActivity to a new
 * GestureStage. Which branch runs depends on the activity's current stage, so changeStage must
 * keep activity.stage current. pendingList holds the first choice between the two drawings.
 */
package com.talvenix.mobile.account;

import com.talvenix.mobile.view.PatternListener;
import com.talvenix.mobile.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势：第一次绘制（至少4个点）记下，第二次须与之一致
 */
class CreatePatternListener implements PatternListener {
    private final CreateGestureActivity activity;

    CreatePatternListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Cancels any delayed clear that is still pending, so it cannot wipe the pattern the user
        // has just begun drawing.
        activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {
        activity.lockPatternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        GestureStage stage = activity.stage;
        if (stage == GestureStage.NeedToConfirm || stage == GestureStage.ConfirmWrong) {
            // List.equals compares element by element in order, so the same cells drawn in a
            // different order give ConfirmWrong.
            CreateGestureActivity.changeStage(activity, pattern.equals(activity.pendingList)
                    ? GestureStage.ChoiceConfirmed : GestureStage.ConfirmWrong);
        } else if (stage == GestureStage.Introduction || stage == GestureStage.ChoiceTooShort) {
            // Example: three cells give ChoiceTooShort, while four or more are accepted as the
            // first choice.
            if (pattern.size() < 4) {
                CreateGestureActivity.changeStage(activity, GestureStage.ChoiceTooShort);
            } else {
                // Stores a copy, so later changes to the list passed in do not alter the saved
                // choice.
                activity.pendingList = new ArrayList<>(pattern);
                CreateGestureActivity.changeStage(activity, GestureStage.FirstChoiceValid);
            }
        }
    }
}
