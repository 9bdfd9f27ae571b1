package com.talvenix.mobile.view;

import com.talvenix.mobile.widget.LockPatternView;

/**
 * 旧版页面的手势监听：开始、清除、连上一点、完成（连上的各点）
 */
public interface PatternListener extends LockPatternView.OnPatternListener {
}
