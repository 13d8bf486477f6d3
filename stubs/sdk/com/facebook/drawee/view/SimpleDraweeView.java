// Stand-in for Fresco (com.facebook.drawee / imagepipeline): the Fresco builds served with this API need
// Android internals that the host SDK lacks, so this small version shows local images only and keeps the URI.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * An ImageView that keeps the last URI it was given. Local URIs (file, content, android.resource,
 * a plain path, Fresco's res://package/id) are shown; remote ones (http, https) are not fetched and
 * show the hierarchy's placeholder, if any.
 */
public class SimpleDraweeView extends ImageView {

	private Uri mUri;
	private DraweeController mController;
	private GenericDraweeHierarchy mHierarchy;

	public SimpleDraweeView(Context context) {
		super(context);
	}

	public SimpleDraweeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageURI(Uri uri) {
		mUri = uri;
		String scheme = uri == null ? null : uri.getScheme();
		if ("http".equals(scheme) || "https".equals(scheme)) {
			int placeholder = mHierarchy == null ? 0 : mHierarchy.getPlaceholderImage();
			if (placeholder != 0) {
				setImageResource(placeholder);
			} else {
				setImageDrawable(null);
			}
		} else if (uri != null && (scheme == null || "file".equals(scheme))) {
			// decoded here, as Fresco does: ImageView's own file decoding needs JDK internals the host lacks
			setImageBitmap(android.graphics.BitmapFactory.decodeFile(uri.getPath()));
		} else if ("res".equals(scheme)) {
			setImageResource(Integer.parseInt(uri.getLastPathSegment()));
		} else {
			super.setImageURI(uri);
		}
	}

	/** The URI last passed to setImageURI or set through a controller (null if none). */
	public Uri getImageUri() {
		return mUri;
	}

	public void setHierarchy(GenericDraweeHierarchy hierarchy) {
		mHierarchy = hierarchy;
		if (hierarchy.getActualImageScaleType() != null) {
			setScaleType(ImageView.ScaleType.valueOf(hierarchy.getActualImageScaleType().name()));
		}
		if (getDrawable() == null && hierarchy.getPlaceholderImage() != 0) {
			setImageResource(hierarchy.getPlaceholderImage());
		}
	}

	public void setController(DraweeController controller) {
		mController = controller;
		if (controller != null) {
			controller.onAttach(this);
		}
	}

	public DraweeController getController() {
		return mController;
	}
}
