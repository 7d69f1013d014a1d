/*
 * Binds the layout_home_cards layout: a RelativeLayout root with descriptionTextView,
 * rotatingImage and titleTextView. inflate builds the tree and passes it to bind, which looks the
 * three children up in that order and stops at the first one not found, throwing a
 * NullPointerException that names its resource ID. A returned binding therefore holds all three
 * views as non-null final fields.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnolio.oxymoney.R;

public final class LayoutHomeCardsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView rotatingImage;

    @NonNull
    public final TextView titleTextView;

    private LayoutHomeCardsBinding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView descriptionTextView,
                                           @NonNull ImageView rotatingImage, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.rotatingImage = rotatingImage;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent with attachToRoot false so its layout parameters apply, then
     * attaches the root with addView when asked. A null parent with attachToParent true throws a
     * NullPointerException there.
     */
    @NonNull
    public static LayoutHomeCardsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeCardsBinding bind(@NonNull View rootView) {
        // Updated before each lookup. For example, with rotatingImage absent, the description
        // lookup succeeds, id becomes R.id.rotatingImage, titleTextView is never searched, and the
        // message reports rotatingImage.
        int id;
        missingId: {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.rotatingImage;
                ImageView rotatingImage = ViewBindings.findChildViewById(rootView, id);
                if (rotatingImage != null) {
                    id = R.id.titleTextView;
                    TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
                    if (titleTextView != null) {
                        return new LayoutHomeCardsBinding((RelativeLayout) rootView, descriptionTextView,
                                rotatingImage, titleTextView);
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
