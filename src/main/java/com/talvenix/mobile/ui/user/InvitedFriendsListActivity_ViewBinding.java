/*
 * Connects the three views the activity uses to its fields by looking them up by ID, and clears
 * them again on unbind.
 */
package com.talvenix.mobile.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;

public class InvitedFriendsListActivity_ViewBinding implements Unbinder {
  private InvitedFriendsListActivity target;

  @UiThread
  public InvitedFriendsListActivity_ViewBinding(InvitedFriendsListActivity target) {
    // Without an explicit root view, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitedFriendsListActivity_ViewBinding(InvitedFriendsListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name
    // appears in the error when it does not.
    target.mRvInviteFriendsList = Utils.findRequiredViewAsType(source, R.id.rv_invite_friends_list, "field 'mRvInviteFriendsList'", RecyclerView.class);
    target.mRlInviteFriends = Utils.findRequiredViewAsType(source, R.id.rl_invite_friends, "field 'mRlInviteFriends'", RelativeLayout.class);
    target.mSwiplayoutHome = Utils.findRequiredViewAsType(source, R.id.swiplayout_home, "field 'mSwiplayoutHome'", VpSwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    InvitedFriendsListActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.mRvInviteFriendsList = null;
    target.mRlInviteFriends = null;
    target.mSwiplayoutHome = null;
  }
}
