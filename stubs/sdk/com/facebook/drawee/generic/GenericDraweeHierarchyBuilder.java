// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.generic;

import android.content.res.Resources;

public class GenericDraweeHierarchyBuilder {

	public GenericDraweeHierarchyBuilder(Resources resources) {
	}

	public GenericDraweeHierarchy build() {
		return new GenericDraweeHierarchy();
	}
}
