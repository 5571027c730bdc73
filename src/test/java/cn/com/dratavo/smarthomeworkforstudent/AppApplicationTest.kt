/*
 * Checks that starting the process under Robolectric registers the AppApplication instance in
 * BaseApplication and fills the global config: project code, cloud server URL, store and debug
 * flags, the style switch and the class switch. The class switch is compared against
 * DeviceHelper.isTablet() rather than a fixed value, so the test holds on either screen size.
 */
package cn.com.dratavo.smarthomeworkforstudent

import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.app.application.BaseApplication
import cn.com.dratavo.a_common.app.config.ENV
import cn.com.dratavo.a_common.app.help.DeviceHelper
import cn.com.dratavo.a_common.app.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The process start runs AppApplication (named by the manifest) through BaseApplication. */
@RunWith(RobolectricTestRunner::class)
class AppApplicationTest {

    @Test
    fun startSetsGlobalConfigAndInitialisesTheBase() {
        val app = ApplicationProvider.getApplicationContext<AppApplication>()
        // assertSame demands the very instance, not an equal one.
        assertSame(app, BaseApplication.app)
        // style and flavour values set before the base initialisation, device suffixes after it
        assertEquals("qlschool_android_zhzystu", ENV.PROJECT_CODE)
        assertEquals("https://api-cloud.example/", ApiService.SERVER_URL_CLOUD)
        assertTrue(ENV.isAppStore)
        assertFalse(ENV.DEBUG_TEST_CHANGE)
        assertFalse(ENV.isDzAiStyle)
        // enableClass follows whether the device is found to be a tablet.
        assertEquals(DeviceHelper.isTablet(), ENV.enableClass)
    }
}
