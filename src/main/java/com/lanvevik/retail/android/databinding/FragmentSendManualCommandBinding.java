/*
 * Holds typed references to the six named views of the send-manual-command fragment layout and to
 * its ConstraintLayout root. inflate builds the view tree and passes it to bind. bind looks up
 * each view by id and either returns a new binding or throws, naming the first missing id. The
 * private constructor only stores the views it is given.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class FragmentSendManualCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mainDim;

  @NonNull
  public final ProgressBar sendManualCommandProgressBar;

  @NonNull
  public final RelativeLayout sendManualCommandProgressLayout;

  @NonNull
  public final TextView sendManualCommandProgressMessage;

  @NonNull
  public final RecyclerView sendManualCommandRecyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutPaired;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragmentSendManualCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainDim, @NonNull ProgressBar sendManualCommandProgressBar,
      @NonNull RelativeLayout sendManualCommandProgressLayout,
      @NonNull TextView sendManualCommandProgressMessage,
      @NonNull RecyclerView sendManualCommandRecyclerview,
      @NonNull SwipeRefreshLayout swipeLayoutPaired) {
    this.rootView = rootView;
    this.mainDim = mainDim;
    this.sendManualCommandProgressBar = sendManualCommandProgressBar;
    this.sendManualCommandProgressLayout = sendManualCommandProgressLayout;
    this.sendManualCommandProgressMessage = sendManualCommandProgressMessage;
    this.sendManualCommandRecyclerview = sendManualCommandRecyclerview;
    this.swipeLayoutPaired = swipeLayoutPaired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and nothing is attached.
   */
  @NonNull
  public static FragmentSendManualCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendManualCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and then adds the view itself, so the returned root
    // is the inflated layout and not the parent. attachToParent set to true needs a non-null
    // parent, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.fragment_send_manual_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendManualCommandBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves this labeled block as soon as a lookup returns null. Only a full set of
    // lookups reaches the return inside it, so after the block id holds the id that failed.
    missingId: {
      id = R.id.main_dim;
      View mainDim = ViewBindings.findChildViewById(rootView, id);
      if (mainDim == null) {
        break missingId;
      }

      id = R.id.send_manual_command_progress_bar;
      ProgressBar sendManualCommandProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendManualCommandProgressBar == null) {
        break missingId;
      }

      id = R.id.send_manual_command_progress_layout;
      RelativeLayout sendManualCommandProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendManualCommandProgressLayout == null) {
        break missingId;
      }

      id = R.id.send_manual_command_progress_message;
      TextView sendManualCommandProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendManualCommandProgressMessage == null) {
        break missingId;
      }

      id = R.id.send_manual_command_recyclerview;
      RecyclerView sendManualCommandRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (sendManualCommandRecyclerview == null) {
        break missingId;
      }

      id = R.id.swipe_layout_paired;
      SwipeRefreshLayout swipeLayoutPaired = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutPaired == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; any other type throws
      // ClassCastException even when all six children are found.
      return new FragmentSendManualCommandBinding((ConstraintLayout) rootView, mainDim,
          sendManualCommandProgressBar, sendManualCommandProgressLayout,
          sendManualCommandProgressMessage, sendManualCommandRecyclerview, swipeLayoutPaired);
    }
    // Turns the failing id into its resource name so the exception message names the view, for
    // example R.id.main_dim when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
