/*
 * Wires an activity's user-management screen to its layout: the two-argument constructor looks up
 * each row and the exit button by resource id, stores the rows in the activity's fields, and
 * routes every click to the activity's single onViewClicked method. The one-argument constructor
 * only supplies the window's decor view as the search root. Each clickable view is also kept in a
 * field of this binder, so that unbind can later detach its listener. unbind must come after
 * construction and only once; it clears the activity's fields, removes the listeners and drops
 * every reference.
 */
package com.talvenix.mobile.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class UserManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind sets it to null, and unbind
   * uses that null to detect a second call.
   */
  private UserManagerActivity target;

  /**
   * This and the other View fields hold the clickable views only for unbind, which needs them to
   * remove listeners without searching the layout again.
   */
  private View infoView;

  private View mobileView;

  private View bankView;

  private View passwordView;

  private View tradeView;

  private View riskView;

  private View assertView;

  private View inviteFriendsView;

  private View aboutZlView;

  private View feedbackView;

  private View btnExitLoginView;

  @UiThread
  public UserManagerActivity_ViewBinding(UserManagerActivity target) {
    // The decor view is the window's top-level view, so lookups by id cover the whole content the
    // activity has set; setContentView must already have run, or the required views will not be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserManagerActivity_ViewBinding(final UserManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent under source, and the
    // description string names the field and method in that error, so a layout missing this row
    // stops binding here.
    view = Utils.findRequiredView(source, R.id.item_user_manage_info, "field 'mItemUserManageInfo' and method 'onViewClicked'");
    // The row must be a ViewGroup; the cast check fails with the field name if the layout uses
    // another view type for this id.
    target.mItemUserManageInfo = Utils.castView(view, R.id.item_user_manage_info, "field 'mItemUserManageInfo'", ViewGroup.class);
    infoView = view;
    // The debouncing listener ignores a second click that lands before the first has been handled,
    // so a quick double tap does not run onViewClicked twice; every listener passes the clicked
    // view, so the activity must tell rows apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_mobile, "field 'mItemUserManageMobile' and method 'onViewClicked'");
    target.mItemUserManageMobile = Utils.castView(view, R.id.item_user_manage_mobile, "field 'mItemUserManageMobile'", ViewGroup.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_bank, "field 'mItemUserManageBank' and method 'onViewClicked'");
    target.mItemUserManageBank = Utils.castView(view, R.id.item_user_manage_bank, "field 'mItemUserManageBank'", ViewGroup.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_password, "field 'mItemUserManagePassword' and method 'onViewClicked'");
    target.mItemUserManagePassword = Utils.castView(view, R.id.item_user_manage_password, "field 'mItemUserManagePassword'", ViewGroup.class);
    passwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_trade, "field 'mItemUserManageTrade' and method 'onViewClicked'");
    target.mItemUserManageTrade = Utils.castView(view, R.id.item_user_manage_trade, "field 'mItemUserManageTrade'", ViewGroup.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_risk, "field 'mItemUserManageRisk' and method 'onViewClicked'");
    target.mItemUserManageRisk = Utils.castView(view, R.id.item_user_manage_risk, "field 'mItemUserManageRisk'", ViewGroup.class);
    riskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_assert, "field 'mItemUserManageAssert' and method 'onViewClicked'");
    target.mItemUserManageAssert = Utils.castView(view, R.id.item_user_manage_assert, "field 'mItemUserManageAssert'", ViewGroup.class);
    assertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_invite_friends, "field 'mItemInviteFriends' and method 'onViewClicked'");
    target.mItemInviteFriends = Utils.castView(view, R.id.item_invite_friends, "field 'mItemInviteFriends'", ViewGroup.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_about_zl, "field 'mItemUserManageAboutZl' and method 'onViewClicked'");
    target.mItemUserManageAboutZl = Utils.castView(view, R.id.item_user_manage_about_zl, "field 'mItemUserManageAboutZl'", ViewGroup.class);
    aboutZlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_manage_feedback, "field 'mItemUserManageFeedBack' and method 'onViewClicked'");
    target.mItemUserManageFeedBack = Utils.castView(view, R.id.item_user_manage_feedback, "field 'mItemUserManageFeedBack'", ViewGroup.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The version row gets a field but no listener, so it is not clickable through this binder and
    // unbind only clears its field.
    target.mItemUserManageCurrentVersion = Utils.findRequiredViewAsType(source, R.id.item_user_manage_current_version, "field 'mItemUserManageCurrentVersion'", ViewGroup.class);
    // The exit button is the reverse case: it gets a listener but no activity field, which is why
    // its description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "method 'onViewClicked'");
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first means that a repeated call hits the check
    // below and throws IllegalStateException instead of nulling fields twice.
    UserManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Eleven activity fields are cleared; the exit button has none, so it is absent here.
    target.mItemUserManageInfo = null;
    target.mItemUserManageMobile = null;
    target.mItemUserManageBank = null;
    target.mItemUserManagePassword = null;
    target.mItemUserManageTrade = null;
    target.mItemUserManageRisk = null;
    target.mItemUserManageAssert = null;
    target.mItemInviteFriends = null;
    target.mItemUserManageAboutZl = null;
    target.mItemUserManageFeedBack = null;
    target.mItemUserManageCurrentVersion = null;

    // Each listener captures the activity, so it is removed before the reference is dropped; a
    // view that outlives the activity then no longer holds the activity through its click
    // listener.
    infoView.setOnClickListener(null);
    infoView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    bankView.setOnClickListener(null);
    bankView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    riskView.setOnClickListener(null);
    riskView = null;
    assertView.setOnClickListener(null);
    assertView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    aboutZlView.setOnClickListener(null);
    aboutZlView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
  }
}
