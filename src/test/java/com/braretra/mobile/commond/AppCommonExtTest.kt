/*
 * Checks app-wide helpers under Robolectric. It tests that the manifest's application class is
 * created and exposed as BaseApplication.instance, how getnum shortens large counts, and how
 * getTimeString chooses between a clock time, a yesterday form and a date.
 */
package com.braretra.mobile.commond

import com.braretra.mobile.application.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AppCommonExtTest {

    @Test
    fun applicationFromTheManifestIsCreated() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue("application is ${app.javaClass}", app is BaseApplication)
        // It must be the same object, so code that reaches the application through instance sees
        // the test's one.
        assertSame(app, BaseApplication.instance)
    }

    @Test
    fun countsFromTenThousandShowInWanCutToOneDecimal() {
        // Below 10000 the number prints as it is. From 10000 it is divided and cut, not rounded:
        // 19999 gives 1.9999, shown as 1.9.
        assertEquals("9999", getnum(9999))
        assertEquals("1.0万", getnum(10000))
        assertEquals("1.9万", getnum(19999))
    }

    @Test
    fun timesShowTheClockTodayYesterdayOrTheDate() {
        val minute = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val now = Calendar.getInstance()
        // For the current time only the clock part is expected; substring(11) of "yyyy-MM-dd
        // HH:mm" leaves HH:mm.
        assertEquals(minute.format(now.time).substring(11), getTimeString(now.timeInMillis))

        val yesterday = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
        val text = minute.format(yesterday.time)
        // substring(10) keeps the space before the time, so the 昨天 prefix is followed by " HH:mm".
        // On 1 January, yesterday falls in the previous year and only the date is expected.
        val expected = if (yesterday.get(Calendar.YEAR) == now.get(Calendar.YEAR)) "昨天" + text.substring(10) else text.substring(0, 10)
        assertEquals(expected, getTimeString(yesterday.timeInMillis))

        // A date-time string from another year shows only its date part.
        assertEquals("2001-05-06", getTimeString("2001-05-06 08:30:00"))
    }
}
