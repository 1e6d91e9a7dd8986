/*
 * Checks under Robolectric that the generated resource ids, the manifest's application entry, the
 * themes and the ad styleable all resolve as the build declares them. Every test reads through one
 * shared application context, and no test depends on another or on run order.
 */
package com.evvazo.stellaradventure;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getClasses()) {
      // Styleable fields hold int arrays and attribute indexes rather than resource ids, so getInt
      // or getResourceName would fail on them.
      if (type == R.styleable.class) continue;
      for (Field field : type.getFields()) {
        String name = context.getResources().getResourceName(field.getInt(null));
        int slash = name.indexOf('/');
        // Resource names keep dots where R field names use underscores, so only the text after the
        // slash is rewritten: "pkg:style/Theme.IAPTheme" becomes "pkg:style/Theme_IAPTheme". The
        // package part keeps its dots.
        assertEquals(context.getPackageName() + ":" + type.getSimpleName() + "/" + field.getName(),
            name.substring(0, slash) + name.substring(slash).replace('.', '_'));
      }
    }
  }

  @Test
  public void applicationDeclaresNameBannerThemeAndVersion() throws Exception {
    PackageManager pm = context.getPackageManager();
    ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    assertEquals("Program", info.loadLabel(pm).toString());
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
    assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
        info.metaData.getInt("com.google.android.gms.version"));
  }

  @Test
  public void themesApplyAndAdAttributesAreRead() {
    int[] window = {android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen};
    // Indexes follow the window array order: 1 is windowFullscreen and 0 is windowIsTranslucent.
    // The false default makes a missing attribute fail the test.
    assertTrue(context.obtainStyledAttributes(R.style.UnityThemeSelector, window).getBoolean(1, false));
    assertTrue(context.obtainStyledAttributes(R.style.UnityThemeSelector_Translucent, window).getBoolean(0, false));
    assertTrue(context.obtainStyledAttributes(R.style.Theme_IAPTheme, window).getBoolean(0, false));
    assertEquals("BANNER", context.obtainStyledAttributes(
        Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "BANNER").build(), R.styleable.AdsAttrs)
        .getString(R.styleable.AdsAttrs_adSize));
  }
}
