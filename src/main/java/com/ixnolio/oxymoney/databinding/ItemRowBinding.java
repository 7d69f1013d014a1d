/*
 * Binds the item_row layout, whose root is a LinearLayout, to three children found by ID: the list
 * rvAdapter and two plain views, viewEnd and viewStartir. bind checks them in that order and
 * throws a NullPointerException naming the first missing ID, so a constructed binding never holds
 * a null field.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvAdapter;

    @NonNull
    public final View viewEnd;

    @NonNull
    public final View viewStartir;

    private ItemRowBinding(@NonNull LinearLayout rootView,
                                   @NonNull RecyclerView rvAdapter,
                                   @NonNull View viewEnd,
                                   @NonNull View viewStartir) {
        this.rootView = rootView;
        this.rvAdapter = rvAdapter;
        this.viewEnd = viewEnd;
        this.viewStartir = viewStartir;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the parent only shapes the layout parameters. Attaching is
     * done by hand afterwards and needs a non-null parent.
     */
    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched so the failure path after the labeled block can name it.
        // For example, with viewEnd absent, id equals R.id.viewEnd when control breaks out and
        // viewStartir is never searched.
        int id;
        missingId: {
            id = R.id.rvAdapter;
            RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rvAdapter != null) {
                id = R.id.viewEnd;
                View viewEnd = ViewBindings.findChildViewById(rootView, id);
                if (viewEnd != null) {
                    id = R.id.viewStartir;
                    View viewStartir = ViewBindings.findChildViewById(rootView, id);
                    if (viewStartir != null) {
                        // The root is cast without a lookup, so a root that is not a LinearLayout
                        // throws a ClassCastException here even after all children were found.
                        return new ItemRowBinding((LinearLayout) rootView, rvAdapter, viewEnd, viewStartir);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
