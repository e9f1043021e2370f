/*
 * Wraps R.layout.custom_spinner_dropdown_layout, a RelativeLayout root holding one TextView, and
 * gives callers typed access to both. inflate builds the tree and passes its root to bind. bind
 * requires the eventText child and throws a NullPointerException naming that ID if it is absent.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvevik.retail.android.R;

public final class CustomSpinnerDropdownLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView eventText;

    private CustomSpinnerDropdownLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView eventText) {
        this.rootView = rootView;
        this.eventText = eventText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSpinnerDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSpinnerDropdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent used only for layout params. The single addView below
        // does any attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_spinner_dropdown_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSpinnerDropdownLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.eventText;
            TextView eventText = ViewBindings.findChildViewById(rootView, R.id.eventText);
            if (eventText == null) {
                break missingId;
            }

            return new CustomSpinnerDropdownLayoutBinding((RelativeLayout) rootView, eventText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
