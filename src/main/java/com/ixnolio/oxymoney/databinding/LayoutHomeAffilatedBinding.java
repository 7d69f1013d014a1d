/*
 * Binds the layout_home_affilated layout, a RelativeLayout root holding the ViewPager
 * pagerPaymentSource and a CirclePageIndicator. bind finds circlePageIndicator first and
 * pagerPaymentSource second. If either is absent it throws a NullPointerException naming that ID;
 * otherwise it stores both with the root. The two inflate overloads only build the view tree and
 * delegate to bind.
 */
package com.ixnolio.oxymoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnolio.oxymoney.R;
import com.ixnolio.oxymoney.widgets.CirclePageIndicator;

public final class LayoutHomeAffilatedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CirclePageIndicator circlePageIndicator;

    @NonNull
    public final ViewPager pagerPaymentSource;

    private LayoutHomeAffilatedBinding(@NonNull RelativeLayout rootView,
                                               @NonNull CirclePageIndicator circlePageIndicator,
                                               @NonNull ViewPager pagerPaymentSource) {
        this.rootView = rootView;
        this.circlePageIndicator = circlePageIndicator;
        this.pagerPaymentSource = pagerPaymentSource;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeAffilatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflater call. Attaching happens through addView only when
     * attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static LayoutHomeAffilatedBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_affilated, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeAffilatedBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup. If circlePageIndicator is missing,
        // pagerPaymentSource is never searched and the message names circlePageIndicator.
        int id;
        missingId: {
            id = R.id.circlePageIndicator;
            CirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circlePageIndicator != null) {
                id = R.id.pagerPaymentSource;
                ViewPager pagerPaymentSource = ViewBindings.findChildViewById(rootView, id);
                if (pagerPaymentSource != null) {
                    // The root must be a RelativeLayout, or this cast throws a ClassCastException.
                    return new LayoutHomeAffilatedBinding((RelativeLayout) rootView, circlePageIndicator,
                            pagerPaymentSource);
                }
            }
            break missingId;
        }
        // Resolves the numeric ID to its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
