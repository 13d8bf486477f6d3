// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public interface ControllerListener<INFO> {

	void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);

	void onFailure(String id, Throwable throwable);
}
