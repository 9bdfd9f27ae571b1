/*
 * Links CardManagerActivity's mRvCardManager field to the rv_card_manager view, found under the
 * given view or under the window's decor view by default. unbind clears the field and the target,
 * and a second unbind throws.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class CardManagerActivity_ViewBinding implements Unbinder {
    private CardManagerActivity target;

    @UiThread
    public CardManagerActivity_ViewBinding(CardManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardManagerActivity_ViewBinding(CardManagerActivity target, View source) {
        this.target = target;

        // The lookup fails instead of returning null if the view is absent or not a RecyclerView.
        target.mRvCardManager = Utils.findRequiredViewAsType(source, R.id.rv_card_manager, "field 'mRvCardManager'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardManagerActivity target = this.target;
        // The target is nulled below, so calling unbind twice reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCardManager = null;
    }
}
