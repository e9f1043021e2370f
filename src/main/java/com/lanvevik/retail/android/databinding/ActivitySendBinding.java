/*
 * Holds typed references to the nine child views of the activity_send layout plus its root
 * ConstraintLayout, which is private and returned by getRoot. inflate creates the view tree and
 * hands it to bind. bind finds each child by id in declaration order and builds the holder only
 * when every child is present. Otherwise it throws NullPointerException naming the first missing
 * id.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class ActivitySendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button activitySendCloseButton;

  @NonNull
  public final TextView activitySendFirstTitle;

  @NonNull
  public final ProgressBar activitySendProgressBar;

  @NonNull
  public final TextView activitySendReceivedDataSize;

  @NonNull
  public final Button activitySendReprintButton;

  @NonNull
  public final TextView activitySendSecondTitle;

  @NonNull
  public final Space activitySendSpaceOne;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final WebView webView;

  /**
   * Private, so only bind creates instances, and it does so once all nine views are found.
   */
  private ActivitySendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button activitySendCloseButton, @NonNull TextView activitySendFirstTitle,
      @NonNull ProgressBar activitySendProgressBar, @NonNull TextView activitySendReceivedDataSize,
      @NonNull Button activitySendReprintButton, @NonNull TextView activitySendSecondTitle,
      @NonNull Space activitySendSpaceOne, @NonNull ScrollView scrollView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.activitySendCloseButton = activitySendCloseButton;
    this.activitySendFirstTitle = activitySendFirstTitle;
    this.activitySendProgressBar = activitySendProgressBar;
    this.activitySendReceivedDataSize = activitySendReceivedDataSize;
    this.activitySendReprintButton = activitySendReprintButton;
    this.activitySendSecondTitle = activitySendSecondTitle;
    this.activitySendSpaceOne = activitySendSpaceOne;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the result is the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.activity_send, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendBinding bind(@NonNull View rootView) {
    // Records the id being searched so the error after the block can report it.
    int id;
    // Any break leaves this block, skips the constructor and goes to the exception below.
    missingId: {
      id = R.id.activity_send_close_button;
      // The generic result is cast to Button on assignment, so a view of another class on this id
      // throws ClassCastException.
      Button activitySendCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySendCloseButton == null) {
        break missingId;
      }

      id = R.id.activity_send_first_title;
      TextView activitySendFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySendFirstTitle == null) {
        break missingId;
      }

      id = R.id.activity_send_progress_bar;
      ProgressBar activitySendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activitySendProgressBar == null) {
        break missingId;
      }

      id = R.id.activity_send_received_data_size;
      TextView activitySendReceivedDataSize = ViewBindings.findChildViewById(rootView, id);
      if (activitySendReceivedDataSize == null) {
        break missingId;
      }

      id = R.id.activity_send_reprint_button;
      Button activitySendReprintButton = ViewBindings.findChildViewById(rootView, id);
      if (activitySendReprintButton == null) {
        break missingId;
      }

      id = R.id.activity_send_second_title;
      TextView activitySendSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySendSecondTitle == null) {
        break missingId;
      }

      id = R.id.activity_send_space_one;
      Space activitySendSpaceOne = ViewBindings.findChildViewById(rootView, id);
      if (activitySendSpaceOne == null) {
        break missingId;
      }

      // These two ids, scrollView and webView, lack the activity_send_ prefix, and bind looks them
      // up exactly as the R.id constants name them.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; casting rootView requires the layout root to be
      // a ConstraintLayout.
      return new ActivitySendBinding((ConstraintLayout) rootView, activitySendCloseButton,
          activitySendFirstTitle, activitySendProgressBar, activitySendReceivedDataSize,
          activitySendReprintButton, activitySendSecondTitle, activitySendSpaceOne, scrollView,
          webView);
    }
    // For example, if activity_send_space_one is missing, scrollView and webView are never
    // searched and this name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception reaches callers of both inflate overloads, because each of them ends in
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
