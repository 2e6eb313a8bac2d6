/*
 * Binds the views of one PersonViewHolder. The constructor looks up each required view of the
 * inflated item layout by id and stores it in the matching holder field, and unbind clears them
 * again. Utils.findRequiredViewAsType fails if a view is absent or of another type, and its
 * message names the field described here.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class TeacherModelCoureListAdapter2$PersonViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after the first unbind, and that null is what marks the binding as cleared.
     */
    private TeacherModelCoureListAdapter2.PersonViewHolder target;

    @UiThread
    public TeacherModelCoureListAdapter2$PersonViewHolder_ViewBinding(TeacherModelCoureListAdapter2.PersonViewHolder target, View source) {
        this.target = target;

        target.txtChaptersName = Utils.findRequiredViewAsType(source, R.id.txt_chapters_name, "field 'txtChaptersName'", TextView.class);
        target.txtChaptersContents = Utils.findRequiredViewAsType(source, R.id.txt_chapters_contents, "field 'txtChaptersContents'", TextView.class);
        target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
        target.txtPalyerNum = Utils.findRequiredViewAsType(source, R.id.txt_palyer_num, "field 'txtPalyerNum'", TextView.class);
        target.ivCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_cover_img, "field 'ivCoverImg'", ImageView.class);
        // The delete control is bound as an ImageView, and the holder field is declared to match.
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", ImageView.class);
        target.txtWhetherFree = Utils.findRequiredViewAsType(source, R.id.txt_whether_free, "field 'txtWhetherFree'", TextView.class);
        target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
        // The overlay layout that is shown over banned or withdrawn cards is bound to the field
        // named mBackgroundColor.
        target.mBackgroundColor = Utils.findRequiredViewAsType(source, R.id.to_report_rl, "field 'mBackgroundColor'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherModelCoureListAdapter2.PersonViewHolder target = this.target;
        // A second unbind on the same binding throws, because the first call has already set
        // target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so even this call leaves the
        // binding marked as cleared.
        this.target = null;

        target.txtChaptersName = null;
        target.txtChaptersContents = null;
        target.txtLabel = null;
        target.txtPalyerNum = null;
        target.ivCoverImg = null;
        target.txtDelete = null;
        target.txtWhetherFree = null;
        target.ivState = null;
        target.mBackgroundColor = null;
    }
}
