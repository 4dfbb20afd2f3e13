package com.web.browser.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the browser keeps per site; faviconPath is the site's icon file, once one was stored.
 */
@Entity(tableName = "hosts")
class HostConfig(
    @PrimaryKey
    @ColumnInfo(name = "host") var host: String,
    @ColumnInfo(name = "faviconPath") var faviconPath: String?
)
