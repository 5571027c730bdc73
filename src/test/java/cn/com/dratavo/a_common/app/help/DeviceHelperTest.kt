/*
 * Checks how DeviceHelper fills the device SN header across runs. After the application start on a
 * first install, the header is empty and no special device kind is detected. Once first_install is
 * stored as false, a second init must put an SN into HttpConfig that is non-empty, lowercase and
 * equal to the value kept under device.sn.v1.
 */
package cn.com.dratavo.a_common.app.help

import androidx.test.core.app.ApplicationProvider
import cn.com.dratavo.a_common.app.config.HttpConfig
import cn.com.dratavo.a_common.app.util.KvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Device type and the SN/MAC pair that every request carries. */
@RunWith(RobolectricTestRunner::class)
class DeviceHelperTest {

    @Test
    fun afterTheFirstRunTheDeviceIdsAreStoredAndSentAsHeaders() {
        // the application start ran DeviceHelper.init on a first install: nothing detected or stored
        assertEquals("", HttpConfig.HTTP_HEADER_DEVICE_SN)
        assertFalse(DeviceHelper.isControlledDevice())
        assertFalse(DeviceHelper.isPocketPhone)

        KvUtils.setValue("first_install", false)
        DeviceHelper.init(ApplicationProvider.getApplicationContext())
        assertTrue(HttpConfig.HTTP_HEADER_DEVICE_SN.isNotEmpty())
        assertEquals(KvUtils.getValueString("device.sn.v1"), HttpConfig.HTTP_HEADER_DEVICE_SN)
        assertEquals(HttpConfig.HTTP_HEADER_DEVICE_SN.lowercase(), HttpConfig.HTTP_HEADER_DEVICE_SN)
    }
}
