/*
 * Binds VerifyActivity's views and click handlers from a finder source. bind looks up each
 * required id, casts it to the field's type and stores it on the target, then attaches debounced
 * listeners that forward taps to target.click. unbind clears the stored fields.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.VerifyLayout;

/**
 * 实名认证
 */
public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws, naming the quoted field, when the id is absent. castView throws
		// the same way when the view is not the field's type, so a layout change shows up at bind
		// time.
		view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
		target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
		view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
		target.mBackTv = (TextView) finder.castView(view, R.id.tv_back, "field 'mBackTv'");
		view = (View) finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
		target.mNameEt = (EditText) finder.castView(view, R.id.et_name, "field 'mNameEt'");
		view = (View) finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'");
		target.mCodeEt = (EditText) finder.castView(view, R.id.et_code, "field 'mCodeEt'");
		view = (View) finder.findRequiredView(source, R.id.layout_card_front, "field 'mCardFrontLayout'");
		target.mCardFrontLayout = (VerifyLayout) finder.castView(view, R.id.layout_card_front, "field 'mCardFrontLayout'");
		view = (View) finder.findRequiredView(source, R.id.layout_card_back, "field 'mCardBackLayout'");
		target.mCardBackLayout = (VerifyLayout) finder.castView(view, R.id.layout_card_back, "field 'mCardBackLayout'");
		view = (View) finder.findRequiredView(source, R.id.layout_more_certificate, "field 'mMoreCertificateLayout'");
		target.mMoreCertificateLayout = (LinearLayout) finder.castView(view, R.id.layout_more_certificate, "field 'mMoreCertificateLayout'");
		// One view is both the mFinishLayout field and a click source, so the lookup description
		// names both.
		view = (View) finder.findRequiredView(source, R.id.layout_finish, "field 'mFinishLayout' and method 'click'");
		target.mFinishLayout = (UnderlineTextView) finder.castView(view, R.id.layout_finish, "field 'mFinishLayout'");
		// The debouncing listener drops further debounced clicks until the main thread re-enables
		// them, so a quick double tap on finish reaches click once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		// layout_back gets a listener but no field; click tells the two sources apart by view id.
		view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'click'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared; the listeners set in bind stay on their views.
		target.mTitleTv = null;
		target.mBackTv = null;
		target.mNameEt = null;
		target.mCodeEt = null;
		target.mCardFrontLayout = null;
		target.mCardBackLayout = null;
		target.mMoreCertificateLayout = null;
		target.mFinishLayout = null;
	}
}
