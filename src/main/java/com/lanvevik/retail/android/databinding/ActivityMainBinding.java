/*
 * View binding for the main activity layout. bind looks up each required child by id in a fixed
 * order and wraps them in an immutable holder, and the root CoordinatorLayout doubles as
 * mainCoordinatorLayout. Unlike the data binding classes, it needs no tag on the root and keeps no
 * dirty state. inflate inflates R.layout.activity_main without attaching, adds it to the parent
 * only on request, then binds it.
 */
package com.lanvevik.retail.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvevik.retail.android.R;
import com.lanvevik.retail.android.view.viewpager.NonSwipeableViewPager;

public final class ActivityMainBinding implements ViewBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Returned by getRoot; it is the same object as mainCoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final ConstraintLayout mainConstraintLayout;
    public final NonSwipeableViewPager mainContainer;
    public final CoordinatorLayout mainCoordinatorLayout;
    public final Toolbar mainToolbar;
    public final NonSwipeableViewPager subContainer;
    public final Toolbar subToolbar;

    private ActivityMainBinding(CoordinatorLayout rootView, AppBarLayout appBarLayout, ConstraintLayout mainConstraintLayout, NonSwipeableViewPager mainContainer, CoordinatorLayout mainCoordinatorLayout, Toolbar mainToolbar, NonSwipeableViewPager subContainer, Toolbar subToolbar) {
        super();
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.mainConstraintLayout = mainConstraintLayout;
        this.mainContainer = mainContainer;
        this.mainCoordinatorLayout = mainCoordinatorLayout;
        this.mainToolbar = mainToolbar;
        this.subContainer = subContainer;
        this.subToolbar = subToolbar;
    }

    /**
     * The lookups are nested, so the first missing view stops the search. missingId always holds
     * the id just searched, so the exception names the view that was not found. Example: if
     * main_constraint_layout is absent, the message names that resource.
     */
    public static ActivityMainBinding bind(View rootView) {
        // Tracks the ID of the view being looked up, for the error message
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if(appBarLayout != null) {
            missingId = R.id.main_constraint_layout;
            ConstraintLayout mainConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.main_constraint_layout);
            if(mainConstraintLayout != null) {
                // Some ids appear as numeric literals; getResourceName still resolves them for the
                // error message.
                missingId = 2131297025;
                NonSwipeableViewPager mainContainer = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, 2131297025);
                if(mainContainer != null) {
                    // No lookup is done here: the root itself must be a CoordinatorLayout, or the
                    // cast throws ClassCastException.
                    CoordinatorLayout mainCoordinatorLayout = (CoordinatorLayout) rootView;
                    missingId = 2131297029;
                    Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297029);
                    if(mainToolbar != null) {
                        missingId = 2131297366;
                        NonSwipeableViewPager subContainer = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, 2131297366);
                        if(subContainer != null) {
                            missingId = 2131297367;
                            Toolbar subToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131297367);
                            if(subToolbar != null) {
                                // The root is passed twice, as rootView and as
                                // mainCoordinatorLayout.
                                return new ActivityMainBinding(mainCoordinatorLayout, appBarLayout, mainConstraintLayout, mainContainer, mainCoordinatorLayout, mainToolbar, subContainer, subToolbar);
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name of the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater, null, false);
    }

    /**
     * Inflating with attach set to false still uses the parent to build layout params. parent must
     * be non-null when attachToParent is true, since addView is called on it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return ActivityMainBinding.bind(view);
    }
}
