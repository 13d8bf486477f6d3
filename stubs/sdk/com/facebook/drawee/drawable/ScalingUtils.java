// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.drawable;

public class ScalingUtils {

	// Named as android.widget.ImageView.ScaleType names them, so SimpleDraweeView maps them by name.
	public enum ScaleType {
		FIT_XY, CENTER_CROP
	}
}
