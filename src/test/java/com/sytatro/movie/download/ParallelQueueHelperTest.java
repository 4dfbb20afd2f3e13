package com.sytatro.movie.download;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.sytatro.movie.download.data.DloadTaskHelper;
import com.sytatro.movie.download.data.DloadTaskInfo;
import com.sytatro.movie.download.data.MovieInfo;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The scan of the movies on the phone gives each its task again, with the size of the segments it has. */
@RunWith(RobolectricTestRunner.class)
public class ParallelQueueHelperTest {

    @Test
    public void aScannedMovieOfMoreThanTwoGigabytesKeepsItsSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OkDownloadProvider.context = app;
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        M3U8ParallelDloader.with().setRootPath(new File(app.getExternalFilesDir(null), "movies").getPath() + File.separator);
        // a movie saved before, with three segments of a gigabyte each on the phone (sparse, so they take no room)
        DloadTaskHelper files = new DloadTaskHelper();
        DloadTaskInfo<MovieInfo> saved = new DloadTaskInfo<>("http://127.0.0.1/movie/index.m3u8");
        files.createDloadTaskInfo(saved);
        files.writeMovieInfoSDCard(saved);
        for (int segment = 0; segment < 3; segment++) {
            try (RandomAccessFile ts = new RandomAccessFile(new File(saved.getMoviePath(), segment + ".ts"), "rw")) {
                ts.setLength(1L << 30);
            }
        }
        ParallelQueueHelper helper = M3U8ParallelDloader.with().parallelQueueHelper();
        assertEquals(3, helper.scanLocalMovieTask(new TypeToken<DloadTaskInfo<MovieInfo>>() {}.getType()));
        DloadTaskInfo<?> scanned = helper.queryTaskById(saved.getId()).getmDloadTaskInfo();
        assertEquals(3, scanned.getDloadTsCount());
        assertEquals(3L << 30, scanned.getDloadSize());
    }
}
