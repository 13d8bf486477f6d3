package com.galmelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmelio.ui.LoginActivity;
import com.galmelio.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher's first run shows the guide, then the login screen. */
public class StartTest extends AppTest {

	@Test
	public void firstRunShowsGuideThenLogin() throws Exception {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		SplashActivity guide = next(start);
		System.out.println("guide: " + screen(guide));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.splash_viewpage);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).hasOnClickListeners())
				pager.getChildAt(i).performClick();
		StartActivity again = next(guide);
		LoginActivity login = next(again);
		System.out.println("login: " + screen(login));
		assertTrue(screen(login).length() > 0);
	}
}
