/*
 * Uses the Room auxiliary database obtained from AppDatabaseController's shared instance. A device
 * row is stored and read back, then an ad report inserted as failed shows in the pending query
 * until updateReportState marks it successful.
 */
package org.welnovel.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.room.dao.ad.AdReportDao;
import org.welnovel.room.db.AppAuxiliaryDatabase;
import org.welnovel.room.db.AppDatabaseController;
import org.welnovel.room.model.ad.AdDeviceTable;
import org.welnovel.room.model.ad.AdReportTable;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppAuxiliaryDatabaseTest {

    @Test
    public void anAdReportIsPendingUntilItsStateIsUpdated() {
        AppAuxiliaryDatabase database = AppDatabaseController.Companion.getInstance().getDatabase();
        database.adDeviceDao().insertAll(new AdDeviceTable("device-1"));
        assertEquals("device-1", database.adDeviceDao().queryAll().getUuid());

        AdReportDao reports = database.adReportDao();
        // The report starts in the failed state, so queryReportFailed returns it; the same
        // 1700000000 is passed to updateReportState below, where it must match this row.
        reports.insertAll(new AdReportTable("device-1", "ad-7", 1, 1700000000, AdReportTable.Companion.getReportFailed(), 0));
        List<AdReportTable> pending = reports.queryReportFailed();
        assertEquals(1, pending.size());
        assertEquals("ad-7", pending.get(0).getAdId());
        // A positive id shows that the database assigned a key on insert.
        assertTrue(pending.get(0).getId() > 0);

        // updateReportState returns the number of rows it changed, so 1 means exactly this report
        // matched.
        assertEquals(1, reports.updateReportState(AdReportTable.Companion.getReportSuccess(), 1700000000));
        assertTrue(reports.queryReportFailed().isEmpty());
        assertEquals(AdReportTable.Companion.getReportSuccess(), reports.queryAdShowEventByAdId("ad-7", 0).getReportState());
    }
}
