/*
 * Checks under Robolectric that the packaged resources agree with the R constants and that each
 * generated binding class can inflate its layout. The binding test lists binding source files,
 * loads each class by reflection and calls its static inflate with an activity's inflater. It
 * gathers every failure, so one run names all broken bindings. The other test looks up one sample
 * name per resource type.
 */
package com.bradaria.sdkplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compiled resources agree with the given R class, and every layout fits its binding. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Used both to build the binding class names and to scope the getIdentifier lookups.
     */
    private static final String PACKAGE = "com.bradaria.sdkplay";

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A set-up Activity gives an inflater with a themed context, which layouts that refer to
        // theme attributes need.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The binding classes are listed from their source folder (surefire runs in the project
        // folder), so a new binding is checked without editing this test.
        String[] sources = new File("src/main/java/com/bradaria/sdkplay/databinding").list();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String source : sources) {
            if (!source.endsWith("Binding.java")) {
                continue;
            }
            count++;
            // substring drops the five characters of .java, so FooBinding.java becomes
            // com.bradaria.sdkplay.databinding.FooBinding.
            String name = PACKAGE + ".databinding." + source.substring(0, source.length() - 5);
            try {
                Class<?> binding = Class.forName(name);
                // inflate is static, so invoke gets null as its receiver.
                Object instance = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                if (instance == null || binding.getMethod("getRoot").invoke(instance) == null) {
                    failures.add(name + ": no binding or no root");
                }
            } catch (Exception e) {
                // An exception thrown inside inflate arrives wrapped in InvocationTargetException,
                // whose cause is the real error; an exception with no cause is reported as it is.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        // Pins the binding count at 30, so adding or removing a binding file fails here until the
        // number is changed.
        assertEquals("binding classes", 30, count);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void resourceNamesResolveToTheNumbersOfR() {
        // Each line compares the R constant with the id the runtime resources find for the same
        // name and type; getIdentifier answers 0 for a missing name, so a missing resource fails
        // as well.
        Resources res = Robolectric.buildActivity(Activity.class).setup().get().getResources();
        assertEquals(R.layout.bradaria_login_act, res.getIdentifier("bradaria_login_act", "layout", PACKAGE));
        assertEquals(R.layout.bradaria_title_info, res.getIdentifier("bradaria_title_info", "layout", PACKAGE));
        assertEquals(R.id.close, res.getIdentifier("close", "id", PACKAGE));
        assertEquals(R.id.uet_phone_account, res.getIdentifier("uet_phone_account", "id", PACKAGE));
        assertEquals(R.string.bradaria_last_login_time, res.getIdentifier("bradaria_last_login_time", "string", PACKAGE));
        assertEquals(R.string.bradaria_network_unavailable, res.getIdentifier("bradaria_network_unavailable", "string", PACKAGE));
        assertEquals(R.style.MyDialogStyle, res.getIdentifier("MyDialogStyle", "style", PACKAGE));
        assertEquals(R.style.MyDialogAnimation, res.getIdentifier("MyDialogAnimation", "style", PACKAGE));
        assertEquals(R.color.title_color, res.getIdentifier("title_color", "color", PACKAGE));
        assertEquals(R.dimen.bradaria_title_size, res.getIdentifier("bradaria_title_size", "dimen", PACKAGE));
        assertEquals(R.drawable.bradaria_shape_btn, res.getIdentifier("bradaria_shape_btn", "drawable", PACKAGE));
        assertEquals(R.anim.dialog_center_enlarge_enter, res.getIdentifier("dialog_center_enlarge_enter", "anim", PACKAGE));
    }
}
