/*
 * Wraps the inflated item_card_adapter_row layout, whose root must be a LinearLayout, in a binding
 * object. inflate builds the view tree and hands it to bind, which looks up no child views and
 * only checks the root for null and casts it.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnolio.oxymoney.R;

public final class ItemCardAdapterRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemCardAdapterRowBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;

    }

    @NonNull
    public static ItemCardAdapterRowBinding bind(@NonNull View rootView) {
        // Fails at once with the parameter name as the message. A root of any type other than
        // LinearLayout gets past this check and fails on the cast below with a ClassCastException.
        if (rootView ==  null) throw new NullPointerException("rootView");
        return new ItemCardAdapterRowBinding((LinearLayout) rootView);
    }

    @NonNull
    public static ItemCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

    @NonNull
    public static ItemCardAdapterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_card_adapter_row, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @Override public @NonNull LinearLayout getRoot() { return rootView; }
}
