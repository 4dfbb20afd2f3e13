// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

import java.io.Serializable;

/**
 * Base of what a caller keeps about a movie (title, cover ...) in a download task. The task saves
 * it with its info file, so a subclass holds plain fields that Gson can write and read.
 */
public class MovieInfo implements Serializable {
}
