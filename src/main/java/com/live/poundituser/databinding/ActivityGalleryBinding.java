/*
 * Binds the gallery layout: exposes its back button, tab indicator and HackyViewPager as final
 * fields and holds one bindable GalleryEventHandler. The setter is abstract and left to a concrete
 * subclass, and the static inflate and bind factories all target the activity_gallery layout.
 */
package com.live.poundituser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.live.poundituser.R;
import com.live.poundituser.activity.gallery.presenter.GalleryEventHandler;
import com.live.poundituser.customviews.HackyViewPager;

public abstract class ActivityGalleryBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TabLayout tabDots;
    @NonNull
    public final HackyViewPager viewPager;
    /**
     * Null until the subclass setter assigns it; the getter returns it unchanged.
     */
    @Bindable
    protected GalleryEventHandler mMGalleryEventHandler;

    /**
     * Views must be passed in the order ivBack, tabDots, viewPager; they are stored only after the
     * base constructor has run.
     */
    protected ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, TabLayout tabDots, HackyViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tabDots = tabDots;
        this.viewPager = viewPager;
    }

    /**
     * Abstract so the concrete binding can record the change and schedule a rebind.
     */
    public abstract void setMGalleryEventHandler(@Nullable GalleryEventHandler mGalleryEventHandler);

    @Nullable
    public GalleryEventHandler getMGalleryEventHandler() {
        return mMGalleryEventHandler;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated root is added
     * to root or only takes its layout parameters.
     */
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant taking an explicit component; the other inflate overloads delegate here or to the
     * two-argument form.
     */
    @NonNull
    @Deprecated
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false.
     */
    @NonNull
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGalleryBinding>inflateInternal(inflater, R.layout.activity_gallery, null, false, component);
    }

    /**
     * For a view already inflated from activity_gallery, using the default component.
     */
    public static ActivityGalleryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGalleryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind returns the binding for the activity_gallery layout id.
        return (ActivityGalleryBinding)bind(component, view, R.layout.activity_gallery);
    }
}
