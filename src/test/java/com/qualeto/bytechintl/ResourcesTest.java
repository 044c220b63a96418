/*
 * Inflates two of the app's generated view bindings under the app theme and checks that the
 * compiled resources match what the bindings and the settings toolbar read. Both tests get their
 * inflater from one helper, built fresh for each call from the Robolectric application.
 */
package com.qualeto.bytechintl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import com.qualeto.bytechintl.databinding.ActivityLoginBinding;
import com.qualeto.bytechintl.databinding.ActivitySettingsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources that aapt compiled, as the app's bindings and CustomToolbar read them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Wrapping the application in AppTheme lets theme attributes that the layouts refer to resolve
     * while inflating.
     */
    private LayoutInflater inflater() {
        Application app = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
    }

    @Test
    public void loginLayoutHoldsEveryViewItsBindingLooksUp() {
        ActivityLoginBinding binding = ActivityLoginBinding.inflate(inflater());
        assertNotNull(binding.etNameLogin);
        // Comparing ids checks that the binding field points at the layout view with that id, not
        // only that some view was found.
        assertEquals(R.id.txt_sign_in, binding.txtSignIn.getId());
    }

    @Test
    public void customToolbarShowsTheTitleReadByStyleableIndex() {
        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(inflater());
        String title = binding.getRoot().getContext().getString(R.string.title_settings);
        assertEquals(title, binding.toolbar.getTitle().toString());
        boolean shown = false;
        // The title must also appear as text in a child TextView, not only in the toolbar's title
        // property; the OR over all children lets any one match pass.
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            View child = binding.toolbar.getChildAt(i);
            shown |= child instanceof TextView && title.contentEquals(((TextView) child).getText());
        }
        assertTrue(shown);
    }
}
