/*
 * A horizontal RecyclerView gallery that snaps items into place and shrinks each item the farther
 * it sits from the view's horizontal midpoint. Both constructors route to init, which installs a
 * horizontal LinearLayoutManager, attaches a LinearSnapHelper and registers a scroll listener. On
 * every scroll callback, the listener recomputes the scale of each child that is currently
 * attached.
 */
package com.mcxtzhang.layoutmanager.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.View;

public class BaseLoopGallery<T> extends RecyclerView {
    LinearLayoutManager layoutManager;
    SnapHelper snapHelper;
    Context context;

    public BaseLoopGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLoopGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        snapHelper = new LinearSnapHelper();
        // LinearSnapHelper settles on the child whose center is nearest the RecyclerView's center,
        // which is the same point the scaling below measures from.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scale each child by its distance from the gallery's center
                int parentCenter = BaseLoopGallery.this.getWidth() / 2;
                for (int i = 0; i < BaseLoopGallery.this.getChildCount(); i++) {
                    View view = BaseLoopGallery.this.getChildAt(i);
                    int childCenter = (int) (view.getX() + view.getWidth() / 2);
                    float diff = Math.abs(parentCenter - childCenter);
                    // This divides by the width and then by 2, so the fraction is diff / (2 *
                    // width); with width 1000 and a child center at 200, diff 300 gives 0.15.
                    float scaleFraction = diff / BaseLoopGallery.this.getWidth() / 2.0f;
                    scaleChild(view, scaleFraction);
                }
            }

            private void scaleChild(View view, float fraction) {
                float min = 0.65f;
                float max = 1.0f;
                // Scale falls linearly from 1.0 at fraction 0 toward 0.65 at fraction 1; fraction
                // 0.15 gives 0.65 + 0.35 * 0.85 = 0.9475.
                float scale = min + (max - min) * (1 - Math.abs(fraction));
                view.setScaleX(scale);
                view.setScaleY(scale);
            }

        });
    }
    public interface BindDataListener<T>{
        
    }
    BindDataListener bindDataListener;

    /**
     * Returns the field as it is.
     */
    public BindDataListener getBindDataListener() {
        return bindDataListener;
    }
}
