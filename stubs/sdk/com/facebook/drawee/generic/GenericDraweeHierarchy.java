// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.generic;

import com.facebook.drawee.drawable.ScalingUtils;

/** Scale type and placeholder that SimpleDraweeView.setHierarchy applies. */
public class GenericDraweeHierarchy {

	private ScalingUtils.ScaleType mScaleType;
	private int mPlaceholderResId;

	GenericDraweeHierarchy() {
	}

	public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
		mScaleType = scaleType;
	}

	public ScalingUtils.ScaleType getActualImageScaleType() {
		return mScaleType;
	}

	public void setPlaceholderImage(int resourceId) {
		mPlaceholderResId = resourceId;
	}

	public int getPlaceholderImage() {
		return mPlaceholderResId;
	}
}
