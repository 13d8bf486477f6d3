/*
 * Declares nothing, so it keeps Fragment's defaults, including having no view of its own.
 */
package com.galmelio.fragment;

import android.support.v4.app.Fragment;

public class RecommendFragment extends Fragment {
}
