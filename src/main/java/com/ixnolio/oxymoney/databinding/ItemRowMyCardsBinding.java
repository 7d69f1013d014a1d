/*
 * Binds the item_row_my_cards layout: a LinearLayout root holding the image ivOptions and the list
 * rvAdapter. inflate creates the tree and delegates to bind, which finds iv_options first and
 * rvAdapter second. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class ItemRowMyCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOptions;

    @NonNull
    public final RecyclerView rvAdapter;

    private ItemRowMyCardsBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView ivOptions,
                                          @NonNull RecyclerView rvAdapter) {
        this.rootView = rootView;
        this.ivOptions = ivOptions;
        this.rvAdapter = rvAdapter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowMyCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the new root is appended to parent, which must then be non-null.
     * With false, the caller is responsible for attaching the returned root.
     */
    @NonNull
    public static ItemRowMyCardsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_row_my_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRowMyCardsBinding bind(@NonNull View rootView) {
        // Last ID attempted. If iv_options is missing, the value stays R.id.iv_options and the
        // later message reports that name without rvAdapter ever being looked up.
        int id;
        missingId: {
            id = R.id.iv_options;
            ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
            if (ivOptions != null) {
                id = R.id.rvAdapter;
                RecyclerView rvAdapter = ViewBindings.findChildViewById(rootView, id);
                if (rvAdapter != null) {
                    return new ItemRowMyCardsBinding((LinearLayout) rootView, ivOptions, rvAdapter);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
